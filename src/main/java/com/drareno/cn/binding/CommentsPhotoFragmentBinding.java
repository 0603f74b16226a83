/*
 * Gives typed access to the views of a layout with a GridView, a RelativeLayout, a TextView and a
 * ProgressBar inside a root FrameLayout. The four ids in the static block map to slots 1 to 4, and
 * the constructor has mapBindings fill five slots and casts each one. The binding has no
 * variables, so invalidateAll and executeBindings only set and clear the dirty flag.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class CommentsPhotoFragmentBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView emptyText;
  /**
   * -1 at construction start, 1 after invalidateAll, 0 after executeBindings.
   */
  private long mDirtyFlags = -1L;
  public final RelativeLayout contentLayout;
  private final FrameLayout rootFrame;
  public final GridView photoGrid;
  public final ProgressBar loadingProgress;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comments_pictures, 1);
    sViewsWithIds.put(R.id.comments_pictures_bottom, 2);
    sViewsWithIds.put(R.id.comments_click, 3);
    sViewsWithIds.put(R.id.loading_bar, 4);
  }

  public CommentsPhotoFragmentBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Five is the highest slot, 4, plus the root at slot 0.
    Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
    TextView emptyText = (TextView)bindings[3];
    this.emptyText = emptyText;
    GridView photoGrid = (GridView)bindings[1];
    this.photoGrid = photoGrid;
    RelativeLayout contentLayout = (RelativeLayout)bindings[2];
    this.contentLayout = contentLayout;
    ProgressBar loadingProgress = (ProgressBar)bindings[4];
    this.loadingProgress = loadingProgress;
    FrameLayout rootFrame = (FrameLayout)bindings[0];
    this.rootFrame = rootFrame;
    // Clears the root's layout tag after bind has checked it, so a second bind on this root
    // throws.
    this.rootFrame.setTag(null);
    setRootTag(view);
    // Sets the flags to 1 and schedules the first rebind.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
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

  public static CommentsPhotoFragmentBinding bind(View view, DataBindingComponent component) {
    // A null tag fails as well, since equals is called on the literal.
    if (!"layout/comments_photo_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsPhotoFragmentBinding binding = new CommentsPhotoFragmentBinding(component, view);

    return binding;
  }
}
