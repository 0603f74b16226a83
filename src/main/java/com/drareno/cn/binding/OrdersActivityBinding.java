/*
 * Exposes three views of a layout as typed fields: a Toolbar, a FrameLayout and a ProgressBar. The
 * three ids map to slots 1 to 3, mapBindings fills a four-slot array with the root LinearLayout at
 * slot 0, and the constructor casts each slot. The layout binds no data, so a rebind, first
 * requested from the constructor, only resets the dirty flags to zero.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drareno.cn.R;

public class OrdersActivityBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final FrameLayout contentContainer;
  public final ProgressBar loadingProgress;
  /**
   * -1 at field init, then 1 from the constructor's invalidateAll, then 0 after each
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final Toolbar toolbar;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.order_Layout, 2);
    sViewsWithIds.put(R.id.loading_bar, 3);
  }

  public OrdersActivityBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Four is the highest slot, 3, plus the root.
    Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
    ProgressBar loadingProgress = (ProgressBar)bindings[3];
    this.loadingProgress = loadingProgress;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    // Slot 0 is the root, so this clears the layout tag that bind checked; binding the same root
    // twice throws.
    this.rootLayout.setTag(null);
    FrameLayout contentContainer = (FrameLayout)bindings[2];
    this.contentContainer = contentContainer;
    Toolbar toolbar = (Toolbar)bindings[1];
    this.toolbar = toolbar;
    setRootTag(view);
    // Schedules the first rebind, so hasPendingBindings() returns true right after construction.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with 1. hasPendingBindings() stays true until executeBindings()
      // clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;


      return false;
    }
  }

  @Override
  public boolean setVariable(int id, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The lock makes this clear atomic with respect to invalidateAll and hasPendingBindings().
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static OrdersActivityBinding bind(View view, DataBindingComponent component) {
    // A null tag fails too, since equals is called on the literal, and the message ends in null.
    if (!"layout/orders_activity_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    OrdersActivityBinding binding = new OrdersActivityBinding(component, view);

    return binding;
  }
}
