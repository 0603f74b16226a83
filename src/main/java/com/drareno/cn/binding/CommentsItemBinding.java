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

/**
 * Holds typed references to seven child views plus the root. It sets no values on them.
 */
public class CommentsItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView authorText;
  public final TextView contentText;
  public final TextView dateText;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final RecyclerView photoList;
  public final RatingBar ratingBar;
  public final TextView replyText;
  public final TextView likeText;

  static
  {
    // Keys fill slots 1 to 7. Slot 0 is the root, hence the length of 8 below.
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
    Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
    // Order follows the slot numbers, not the fields: likeText 1, authorText 2, ratingBar 3,
    // dateText 4, photoList 5, replyText 6, contentText 7.
    TextView authorText = (TextView)bindings[2];
    this.authorText = authorText;
    TextView dateText = (TextView)bindings[4];
    this.dateText = dateText;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    this.rootLayout.setTag(null);
    RecyclerView photoList = (RecyclerView)bindings[5];
    this.photoList = photoList;
    RatingBar ratingBar = (RatingBar)bindings[3];
    this.ratingBar = ratingBar;
    TextView contentText = (TextView)bindings[7];
    this.contentText = contentText;
    TextView replyText = (TextView)bindings[6];
    this.replyText = replyText;
    TextView likeText = (TextView)bindings[1];
    this.likeText = likeText;
    setRootTag(view);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Sets the flags to exactly 1, dropping any other pending bits.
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
    // Clearing under the lock pairs with the locked reads in hasPendingBindings() and writes in
    // invalidateAll.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CommentsItemBinding bind(View view, DataBindingComponent component) {
    // Throws for any view not tagged for this layout, including an untagged one.
    if (!"layout/comments_item_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsItemBinding binding = new CommentsItemBinding(component, view);

    return binding;
  }
}
