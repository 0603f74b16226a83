/*
 * Finds the views of layout orders_item once, through a table from view ids to slots, and exposes
 * them as public fields. bind() checks the root's layout tag first; the constructor then fills the
 * fields, clears that tag, links the root to this binding and schedules a first pass, which only
 * resets the dirty flags.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

/**
 * Holds the views of layout orders_item. It binds no variables, so setVariable(int, Object) returns
 * false for every field id.
 */
public class OrdersItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView firstText;
    public final ImageView image;
    /**
     * -1L sets all 64 bits, so hasPendingBindings() reports pending from construction until
     * executeBindings() zeroes the flags.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final RecyclerView list;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.first_text, 1);
        // Slot 2 (R.id.buy) is read as the RecyclerView list, and slot 3 (R.id.refund) as
        // secondText.
        sViewsWithIds.put(R.id.buy, 2);
        sViewsWithIds.put(R.id.refund, 3);
        sViewsWithIds.put(R.id.third_text, 4);
        sViewsWithIds.put(R.id.fourth_text, 5);
        sViewsWithIds.put(R.id.image, 6);
    }

    public OrdersItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root at 0 plus indices 1 to 6 from sViewsWithIds; a view at a listed id
        // of another type fails its cast with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.firstText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked from the root view.
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[6];
        this.secondText = (TextView) bindings[3];
        this.thirdText = (TextView) bindings[4];
        this.fourthText = (TextView) bindings[5];
        this.list = (RecyclerView) bindings[2];

        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value with 1, still nonzero, so the binding stays
            // pending until executeBindings() runs.
            mDirtyFlags = 1L;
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
        // Reading and zeroing under one lock means a concurrent invalidateAll() sets a fresh bit
        // that is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrdersItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, including null, throws RuntimeException.
        if (!"layout/orders_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrdersItemBinding(bindingComponent, view);
    }
}
