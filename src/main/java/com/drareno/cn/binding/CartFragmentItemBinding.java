/*
 * Exposes the views of one cart group row as typed fields: a merchant name, a RecyclerView of
 * items and two delivery TextViews. mapBindings fills a five-slot array from the four id entries
 * in the static block plus the root at slot 0, and the constructor casts each slot. There are no
 * variables or observed fields, so executeBindings only clears the dirty flags that the
 * constructor's invalidateAll set.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class CartFragmentItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Filled by the static block when the class loads, before any constructor reads it.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView deliveryPriceText;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView expressDeliveryText;
  public final TextView merchantNameText;
  public final RecyclerView itemList;

  static
  {
    sViewsWithIds.put(R.id.merchant_name, 1);
    sViewsWithIds.put(R.id.shoppingProductList, 2);
    sViewsWithIds.put(R.id.ExpressDelivery, 3);
    sViewsWithIds.put(R.id.deliveryPrice, 4);
  }

  public CartFragmentItemBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // The length 5 is the highest slot in the table, 4, plus one for the root, so a larger put
    // value would need a larger length here.
    Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
    // Slot order differs from field order: merchantNameText is 1, itemList 2,
    // expressDeliveryText 3 and deliveryPriceText 4. Keep these indices in step with the put()
    // values.
    this.expressDeliveryText = (TextView) bindings[3];
    this.deliveryPriceText = (TextView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag after bind has checked it, so bind cannot succeed twice on the
    // same root.
    this.rootLayout.setTag(null);
    this.merchantNameText = (TextView) bindings[1];
    this.itemList = (RecyclerView) bindings[2];
    setRootTag(view);
    // Sets the flags to 1 and schedules a rebind, so hasPendingBindings() returns true until the
    // first executeBindings pass.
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

  public static CartFragmentItemBinding bind(View view, DataBindingComponent component) {
    // A null tag also fails, since equals is called on the literal, and the message then ends in
    // null.
    if (!"layout/cart_fragment_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    CartFragmentItemBinding binding = new CartFragmentItemBinding(component, view);

    return binding;
  }
}
