/*
 * Gives typed access to four views of the comments screen: a Toolbar, a TextView, a FrameLayout
 * and a ProgressBar. A static table assigns their four ids to slots 1 to 4, mapBindings fills a
 * five-slot array with the root at slot 0, and the constructor casts each slot. The dirty flag
 * moves from -1 at field init to 1 in the constructor and to 0 when executeBindings runs; no view
 * is updated during a rebind because the layout has no variables.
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
import android.widget.TextView;

import com.drareno.cn.R;

public class CommentsActivityBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final FrameLayout contentContainer;
  public final TextView toolbarText;
  private long mDirtyFlags = -1L;
  public final ProgressBar loadingProgress;
  private final LinearLayout rootLayout;
  public final Toolbar toolbar;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_text, 2);
    sViewsWithIds.put(R.id.comments_layout, 3);
    sViewsWithIds.put(R.id.loading_bar, 4);
  }

  public CommentsActivityBinding(DataBindingComponent component, View view) {
    // The 0 passed up says the binding observes no local fields; onFieldChange matches this by
    // returning false.
    super(component, view, 0);
    // Five slots cover the highest mapped slot, 4, plus the root.
    Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
    // Slots: toolbar 1, toolbarText 2, contentContainer 3, loadingProgress 4. Each cast must match
    // the view at that slot.
    this.contentContainer = (FrameLayout) bindings[3];
    this.loadingProgress = (ProgressBar) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag from the root after bind's check, so the same root cannot pass bind
    // again.
    this.rootLayout.setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.toolbarText = (TextView) bindings[2];
    setRootTag(view);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with 1. Any nonzero value keeps hasPendingBindings() returning
      // true.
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

  public static CommentsActivityBinding bind(View view, DataBindingComponent component) {
    // A null tag also fails here, since equals is called on the string literal, and the message
    // then ends in null.
    if (!"layout/comments_activity_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsActivityBinding binding = new CommentsActivityBinding(component, view);

    return binding;
  }
}
