package com.drareno.cn.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds typed references to four child views plus the root. No values are bound to them.
 */
public class CartFragmentItemBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
  /**
   * Four keys fill slots 1 to 4. With root slot 0, that gives the length of 5 passed below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView subtitleText;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView titleText;
  public final TextView totalText;
  public final RecyclerView itemList;

  static
  {
    sViewsWithIds.put(2131624126, 1);
    sViewsWithIds.put(2131624154, 2);
    sViewsWithIds.put(2131624155, 3);
    sViewsWithIds.put(2131624156, 4);
  }

  public CartFragmentItemBinding(android.a.d component, View view) {
    super(component, view, 0);
    Object[] bindings = a(component, view, 5, sIncludes, sViewsWithIds);
    // Slot order differs from field order: totalText is 1, itemList 2, titleText 3 and
    // subtitleText 4. Keep these indices in step with the put() values.
    TextView titleText = (TextView)bindings[3];
    this.titleText = titleText;
    TextView subtitleText = (TextView)bindings[4];
    this.subtitleText = subtitleText;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    this.rootLayout.setTag(null);
    TextView totalText = (TextView)bindings[1];
    this.totalText = totalText;
    RecyclerView itemList = (RecyclerView)bindings[2];
    this.itemList = itemList;
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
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

  public static CartFragmentItemBinding bind(View view, android.a.d component) {
    // Any other tag, or none, throws before a binding is built.
    if (!"layout/cart_fragment_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    CartFragmentItemBinding binding = new CartFragmentItemBinding(component, view);

    return binding;
  }
}
