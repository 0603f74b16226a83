/*
 * Binds a single ImageView inside a root LinearLayout. The one id entry puts the image at slot 1,
 * so mapBindings fills a two-slot array with the root at slot 0. No variables or observed fields
 * exist, and the dirty flag only moves between 1 after invalidateAll and 0 after executeBindings.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drareno.cn.R;

public class CommentsProductItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final ImageView productImage;

  static
  {
    sViewsWithIds.put(R.id.product_img, 1);
  }

  public CommentsProductItemBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Two slots: the root and the one id-mapped image.
    Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    // Clears the layout tag on the root after bind's check, so bind cannot succeed twice on the
    // same root.
    this.rootLayout.setTag(null);
    ImageView productImage = (ImageView)bindings[1];
    this.productImage = productImage;
    setRootTag(view);
    // Schedules the first rebind, so hasPendingBindings() returns true right after construction.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with 1, so hasPendingBindings() reports pending work.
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
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CommentsProductItemBinding bind(View view, DataBindingComponent component) {
    // A null tag fails here too, and the message then ends in null.
    if (!"layout/comments_product_item_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsProductItemBinding binding = new CommentsProductItemBinding(component, view);

    return binding;
  }
}
