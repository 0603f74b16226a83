package com.drareno.cn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The root is a FrameLayout in slot 0, and four children are bound by id. No values are set on
 * them.
 */
public class CommentsPhotoFragmentBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView emptyText;
  private long mDirtyFlags = -1L;
  public final RelativeLayout contentLayout;
  private final FrameLayout rootFrame;
  public final GridView photoGrid;
  public final ProgressBar loadingProgress;

  static
  {
    // Keys are not in ascending order, but only the values matter: photoGrid 1, contentLayout 2,
    // emptyText 3, loadingProgress 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131624281, 1);
    sViewsWithIds.put(2131624282, 2);
    sViewsWithIds.put(2131624279, 3);
    sViewsWithIds.put(2131624252, 4);
  }

  public CommentsPhotoFragmentBinding(android.a.d component, View view) {
    super(component, view, 0);
    // The length of 5 covers root slot 0 plus the four mapped slots.
    Object[] bindings = a(component, view, 5, sIncludes, sViewsWithIds);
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
    this.rootFrame.setTag(null);
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Overwrites the flags instead of OR-ing, so earlier bits are lost.
      this.mDirtyFlags = 1L;
    }
    f();
  }

  @Override
  public boolean c() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;


      return false;
    }
  }

  @Override
  public boolean a(int id, Object value) {
    return false;
  }

  @Override
  protected void b() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CommentsPhotoFragmentBinding bind(View view, android.a.d component) {
    // The tag must name this layout, or a RuntimeException is thrown before construction.
    if (!"layout/comments_photo_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsPhotoFragmentBinding binding = new CommentsPhotoFragmentBinding(component, view);

    return binding;
  }
}
