/*
 * Exposes the views of a layout holding a LinearLayout container, a TextView, a spacer View and
 * two divider Views, plus a private footer layout and a FrameLayout root. Views reach their slots
 * two ways: by id through the three-entry static table, and by binding tags for the others.
 * mapBindings returns seven slots that the constructor casts, and views found through tags have
 * their tags cleared once stored while id-mapped ones keep theirs. The class has no variables, so
 * a rebind just resets the dirty flags.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class CommentsCompleteFragmentBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
    // Keys fill slots 2, 3 and 4. Slots 1, 5 and 6 take the views tagged binding_1, binding_5 and
    // binding_6. With root slot 0, the length passed below is 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comments_item, 2);
    sViewsWithIds.put(R.id.submit_above, 3);
    sViewsWithIds.put(R.id.comments_submit, 4);
  }

  public CommentsCompleteFragmentBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
    // Slot 5 comes from a binding tag, not from the id table.
    View topDivider = (View)bindings[5];
    this.topDivider = topDivider;
    // Clears the binding tag that placed this view in slot 5; slot 6 and slot 1 below get the same
    // treatment.
    this.topDivider.setTag(null);
    View bottomDivider = (View)bindings[6];
    this.bottomDivider = bottomDivider;
    this.bottomDivider.setTag(null);
    LinearLayout contentLayout = (LinearLayout)bindings[2];
    this.contentLayout = contentLayout;
    TextView doneText = (TextView)bindings[4];
    this.doneText = doneText;
    FrameLayout frameRoot = (FrameLayout)bindings[0];
    this.frameRoot = frameRoot;
    // Slot 0 is the root, so this also removes the layout tag that bind checked.
    this.frameRoot.setTag(null);
    LinearLayout footerLayout = (LinearLayout)bindings[1];
    this.footerLayout = footerLayout;
    this.footerLayout.setTag(null);
    // Slot 3 is the id-mapped view, so its tag is left as it is.
    View spacerView = (View)bindings[3];
    this.spacerView = spacerView;
    // Stores this binding on the root view under the library's own key, separate from the plain
    // tag just cleared.
    setRootTag(view);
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
      // True until executeBindings() has run at least once since the last invalidateAll.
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

  public static CommentsCompleteFragmentBinding bind(View view, DataBindingComponent component) {
    // Must run before construction, because the constructor clears the tag being checked; a null
    // tag fails as well.
    if (!"layout/comments_complete_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    CommentsCompleteFragmentBinding binding = new CommentsCompleteFragmentBinding(component, view);

    return binding;
  }
}
