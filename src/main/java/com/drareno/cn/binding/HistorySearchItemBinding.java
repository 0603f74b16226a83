/*
 * Binds one row in which a TextView shows a keyword string supplied through setKeyword or
 * setVariable. With no id table, mapBindings finds the text view through its binding tag at slot
 * 1, with the root at slot 0. Setting the keyword stores it, raises bit 0 of the dirty flags and
 * requests a rebind, and executeBindings copies the stored keyword into the text view when bit 0
 * or bit 1 is set.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HistorySearchItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * null means no view is found by id; both slots come from the root and a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  public final TextView keywordText;
  private long mDirtyFlags = -1L;
  /**
   * Written in setKeyword outside the lock and read once per executeBindings pass.
   */
  private String keyword;
  private final LinearLayout rootLayout;

  public HistorySearchItemBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
    TextView keywordText = (TextView)bindings[1];
    this.keywordText = keywordText;
    // Clears the binding tag that placed this view in slot 1.
    this.keywordText.setTag(null);
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    this.rootLayout.setTag(null);
    setRootTag(view);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // The value 2 is bit 1. This lets executeBindings() set the text after construction even if
      // setKeyword was never called, at that point with a null keyword.
      this.mDirtyFlags = 2L;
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
    boolean handled;
    switch (id) {
      case 2:
        // The value is cast to String, so an object of any other type throws ClassCastException
        // here.
        setKeyword((String)value);
        handled = true;
        break;
      default:
        handled = false;
        break;
    }
    return handled;
  }

  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
    synchronized (this) {
      // ORs in bit 0, so a pending invalidateAll bit survives until executeBindings() runs.
      this.mDirtyFlags |= 1L;
    }

    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // For example, after construction the flags are 2, setKeyword makes them 3, and this pass sees
    // 3, so 3 & 0x3 is nonzero, the text is set once and the flags stay at 0.
    String keyword = this.keyword;

    // Bit 0 is set by setKeyword, bit 1 by invalidateAll.
    if ((dirtyFlags & 0x3) != 0L)
      this.keywordText.setText(keyword);
  }

  public static HistorySearchItemBinding bind(View view, DataBindingComponent component)
  {
    // A null tag fails too, since equals is called on the literal.
    if (!"layout/history_search_item_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    HistorySearchItemBinding binding = new HistorySearchItemBinding(component, view);

    return binding;
  }
}
