package com.drareno.cn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The root here is a FrameLayout in slot 0. This class binds no values.
 */
public class CommentsCompleteFragmentBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final View bottomDivider;
  public final LinearLayout contentLayout;
  public final TextView doneText;
  private long mDirtyFlags = -1L;
  private final FrameLayout frameRoot;
  private final LinearLayout footerLayout;
  public final View spacerView;
  public final View topDivider;

  static
  {
    // Keys fill slots 2, 3 and 4. With root slot 0, the length passed below is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131624256, 2);
    sViewsWithIds.put(2131624258, 3);
    sViewsWithIds.put(2131624259, 4);
  }

  public CommentsCompleteFragmentBinding(android.a.d component, View view) {
    super(component, view, 0);
    Object[] bindings = a(component, view, 5, sIncludes, sViewsWithIds);
    View topDivider = (View)bindings[1];
    this.topDivider = topDivider;
    this.topDivider.setTag(null);
    View bottomDivider = (View)bindings[1];
    this.bottomDivider = bottomDivider;
    this.bottomDivider.setTag(null);
    // contentLayout is slot 2, spacerView slot 3 and doneText slot 4, matching the put() values.
    LinearLayout contentLayout = (LinearLayout)bindings[2];
    this.contentLayout = contentLayout;
    TextView doneText = (TextView)bindings[4];
    this.doneText = doneText;
    FrameLayout frameRoot = (FrameLayout)bindings[0];
    this.frameRoot = frameRoot;
    this.frameRoot.setTag(null);
    LinearLayout footerLayout = (LinearLayout)bindings[1];
    this.footerLayout = footerLayout;
    this.footerLayout.setTag(null);
    View spacerView = (View)bindings[3];
    this.spacerView = spacerView;
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Plain assignment, so this overwrites any flags already pending.
      this.mDirtyFlags = 1L;
    }
    f();
  }

  @Override
  public boolean c() {
    synchronized (this) {
      // True until b() has run at least once since the last markDirty.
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

  public static CommentsCompleteFragmentBinding bind(View view, android.a.d component) {
    // equals on the literal means a null tag throws this exception rather than a
    // NullPointerException.
    if (!"layout/comments_complete_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsCompleteFragmentBinding binding = new CommentsCompleteFragmentBinding(component, view);

    return binding;
  }
}
