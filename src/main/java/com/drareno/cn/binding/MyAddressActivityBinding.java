/*
 * Gives typed access to a ListView inside a root LinearLayout. The single id entry puts the list
 * at slot 1, mapBindings fills a two-slot array with the root at slot 0, and the constructor casts
 * both slots. No data is bound: setVariable and onFieldChange report false, and executeBindings
 * just clears the dirty flag that invalidateAll set.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drareno.cn.R;

public class MyAddressActivityBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final ListView addressList;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_address, 1);
  }

  public MyAddressActivityBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Two slots: the root and the one id-mapped list.
    Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
    ListView addressList = (ListView)bindings[1];
    this.addressList = addressList;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    // Clears the root's layout tag after bind checked it, so a second bind on this root throws.
    this.rootLayout.setTag(null);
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

  public static MyAddressActivityBinding bind(View view, DataBindingComponent component) {
    // A null tag fails as well, since equals is called on the string literal.
    if (!"layout/my_address_activity_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    MyAddressActivityBinding binding = new MyAddressActivityBinding(component, view);

    return binding;
  }
}
