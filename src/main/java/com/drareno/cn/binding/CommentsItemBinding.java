/*
 * Exposes the views of a single comment entry: five TextViews, a RatingBar and a RecyclerView.
 * Seven id entries map those views to slots 1 to 7, and mapBindings returns an eight-slot array
 * with slot 0 as the root LinearLayout. Nothing is bound from data: setVariable and onFieldChange
 * both report false, and executeBindings only resets the dirty flags to zero.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drareno.cn.R;

public class CommentsItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView commentTimeText;
  public final TextView purchaseTimeText;
  public final TextView contentText;
  /**
   * Starts at -1 and is overwritten with 1 by the constructor's invalidateAll before any rebind
   * can read it.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final RecyclerView photoList;
  public final RatingBar ratingBar;
  public final TextView specText;
  public final TextView userNameText;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_name, 1);
    sViewsWithIds.put(R.id.comment_time, 2);
    sViewsWithIds.put(R.id.product_score, 3);
    sViewsWithIds.put(R.id.comments_content, 4);
    sViewsWithIds.put(R.id.product_list, 5);
    sViewsWithIds.put(R.id.spec, 6);
    sViewsWithIds.put(R.id.purchase_time, 7);
  }

  public CommentsItemBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Eight is the largest slot, 7, plus the root; the length must grow with any new slot number.
    Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
    // Order follows the slot numbers, not the fields: userNameText 1, commentTimeText 2,
    // ratingBar 3, contentText 4, photoList 5, specText 6, purchaseTimeText 7.
    this.commentTimeText = (TextView) bindings[2];
    this.contentText = (TextView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root loses its layout tag here, after bind checked it, so a second bind on the same root
    // throws.
    this.rootLayout.setTag(null);
    this.photoList = (RecyclerView) bindings[5];
    this.ratingBar = (RatingBar) bindings[3];
    this.purchaseTimeText = (TextView) bindings[7];
    this.specText = (TextView) bindings[6];
    this.userNameText = (TextView) bindings[1];
    setRootTag(view);
    // Schedules the first rebind, so hasPendingBindings() returns true right after construction.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    // Asks the library to run executeBindings on a later pass rather than now.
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
    // Clearing under the lock pairs with the locked reads in hasPendingBindings() and writes in
    // invalidateAll.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CommentsItemBinding bind(View view, DataBindingComponent component) {
    // A null tag fails too, since equals is called on the literal.
    if (!"layout/comments_item_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsItemBinding binding = new CommentsItemBinding(component, view);

    return binding;
  }
}
