/*
 * Binds layout zone_item, whose one variable is an image resource id pushed into an ImageView.
 * Callers set it through setImageResId or setVariable with id 3; both mark bit 0x1 dirty and ask
 * for a rebind, and executeBindings() then copies the stored id into imageIcon with
 * setImageResource. The flag word is shared under the instance lock.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ZoneItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds the two views by their binding tags alone, which the
     * constructor clears afterward.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageIcon;

    /**
     * setImageResource takes an int, so this is unboxed and must be non-null whenever a pass runs
     * with a bit of 0x3 set.
     */
    private Integer imageResId;
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ZoneItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.imageIcon = (ImageView) bindings[1];
        this.imageIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Bit 0x2 is set here and bit 0x1 by setImageResId, and executeBindings() acts on either
     * through mask 0x3. For example, constructing gives 0x2, then setImageResId makes it 0x2 | 0x1
     * = 0x3.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean z;
        switch (fieldId) {
            case 3:
                // A value that is not an Integer throws ClassCastException here.
                setImageResId((Integer) value);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the swap, so it holds any value whose setImageResId bit was just taken.
        Integer imageResId = this.imageResId;

        // For example, flags 0x1 give 0x1 & 0x3 = 0x1, so the image updates; flags 0 skip the
        // call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageIcon.setImageResource(imageResId);
        }
    }

    /**
     * The value is stored before the bit is set under the lock, so an executeBindings() that sees
     * the bit also sees the new value.
     */
    public void setImageResId(Integer imageResId) {
        this.imageResId = imageResId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public static ZoneItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/zone_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZoneItemBinding(bindingComponent, view);
    }
}
