package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drareno.cn.R;

/**
 * Binds layout orders_product_item_pic: the root at index 0 and the picture at index 1, hence the
 * count of 2. There are no variables, so setVariable(int, Object) always returns false.
 */
public class OrdersProductItemPicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings() stays true until executeBindings() zeroes
     * it.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final ImageView image;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.product_pic, 1);
    }

    public OrdersProductItemPicBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public static OrdersProductItemPicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a null tag as well as for a different one.
        if (!"layout/orders_product_item_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrdersProductItemPicBinding(bindingComponent, view);
    }
}
