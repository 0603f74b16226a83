package com.drareno.cn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Binds a list view and the root. No values are set on them.
 */
public class MyAddressActivityBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final ListView addressList;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // The single key maps to slot 1. With root slot 0, the constructor passes a length of 2.
    sViewsWithIds.put(2131624394, 1);
  }

  public MyAddressActivityBinding(android.a.d component, View view) {
    super(component, view, 0);
    Object[] bindings = a(component, view, 2, sIncludes, sViewsWithIds);
    // The cast requires a ListView at slot 1, or construction fails.
    ListView addressList = (ListView)bindings[1];
    this.addressList = addressList;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    this.rootLayout.setTag(null);
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Plain assignment, so any previous flags are replaced by 1.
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

  public static MyAddressActivityBinding bind(View view, android.a.d component) {
    // Only a view tagged for this layout is accepted. An untagged view throws with "null" in the
    // message.
    if (!"layout/my_address_activity_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    MyAddressActivityBinding binding = new MyAddressActivityBinding(component, view);

    return binding;
  }
}
