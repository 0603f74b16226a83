/*
 * Holds the typed views of one cart product row: a CheckBox, three ImageViews, a LinearLayout
 * container and five TextViews. The static block maps eleven view ids to slots 1 through 11,
 * mapBindings fills a twelve-slot array with the root at 0, and the constructor casts each slot
 * into its field. No variables or observable fields exist, so setVariable and onFieldChange report
 * false and a rebind only clears the flags. Instances come from bind, which checks the root's
 * layout tag first.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class CartProductItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView countText;
  /**
   * Begins at -1; the constructor's invalidateAll sets it to 1 and executeBindings returns it to
   * 0.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView nameText;
  public final TextView reduceText;

  public final LinearLayout specLayout;
  public final CheckBox selectCheckBox;
  public final TextView stockText;
  public final TextView addText;
  public final TextView realPriceText;
  public final ImageView badgeImage;
  public final ImageView thumbnailImage;
  public final ImageView deleteImage;

  static
  {
    sViewsWithIds.put(R.id.choose_button, 1);
    sViewsWithIds.put(R.id.productImg, 2);
    sViewsWithIds.put(R.id.seal, 3);
    sViewsWithIds.put(R.id.name, 4);
    sViewsWithIds.put(R.id.product_real_price, 5);
    sViewsWithIds.put(R.id.spec, 6);
    sViewsWithIds.put(R.id.reduce, 7);
    sViewsWithIds.put(R.id.count, 8);
    sViewsWithIds.put(R.id.add, 9);
    sViewsWithIds.put(R.id.stock, 10);
    sViewsWithIds.put(R.id.delete, 11);
  }

  public CartProductItemBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // Twelve is the highest slot, 11, plus one for the root; adding an id with slot 12 means
    // raising this length to 13.
    Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
    // Indices follow the map values, not field order. For example, selectCheckBox is slot 1 and
    // deleteImage is slot 11. Changing a put() value means changing the matching index here.
    this.addText = (TextView) bindings[9];
    this.selectCheckBox = (CheckBox) bindings[1];
    this.countText = (TextView) bindings[8];
    this.deleteImage = (ImageView) bindings[11];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared here, after bind has checked it, so calling bind again on
    // this root throws.
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.thumbnailImage = (ImageView) bindings[2];
    this.realPriceText = (TextView) bindings[5];
    this.reduceText = (TextView) bindings[7];
    this.badgeImage = (ImageView) bindings[3];
    this.specLayout = (LinearLayout) bindings[6];
    this.stockText = (TextView) bindings[10];
    setRootTag(view);
    // Marks the binding dirty and schedules the first rebind; until it runs, hasPendingBindings()
    // returns true.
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
    // No layout variables exist, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Holding the lock makes the read-and-clear atomic against invalidateAll and
    // hasPendingBindings() on other threads.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CartProductItemBinding bind(View view, DataBindingComponent component) {
    // Fails for any other tag and for a null tag, since equals is called on the literal.
    if (!"layout/cart_product_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    CartProductItemBinding binding = new CartProductItemBinding(component, view);

    return binding;
  }
}
