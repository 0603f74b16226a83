/*
 * Binds layout product_detail_spec_item: a LinearLayout root in slot 0, the spec name TextView in
 * slot 1 and a specGroup view in slot 2, exposed as public fields. It declares no variables, so
 * setVariable(int, Object) returns false for every id and executeBindings() only resets the dirty
 * flags.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.widget.specGroup;

public class ProductDetailSpecItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final specGroup specGroupView;
    /**
     * All bits set until the constructor's invalidateAll() lowers it to 0x1; hasPendingBindings()
     * is true either way.
     */
    private long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.text_spec_name, 1);
        sViewsWithIds.put(R.id.spec_group_view, 2);
    }

    private final LinearLayout rootLayout;
    public final TextView textSpecName;

    public ProductDetailSpecItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots, one above the highest index 2 in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked from the root view.
        this.rootLayout.setTag(null);
        this.specGroupView = (specGroup) bindings[2];
        this.textSpecName = (TextView) bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x1, dropping any other bits, then asks for a rebind.
            mDirtyFlags = 0x1L;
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
        return false;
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
    }

    public static ProductDetailSpecItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/product_detail_spec_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailSpecItemBinding(bindingComponent, view);
    }
}
