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

/**
 * Holds typed references to eleven child views plus the root. No values are bound to them.
 */
public class CartProductItemBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Keys fill slots 1 to 11 in put() order. Slot 0 is the root, hence the length of 12 in the
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView priceText;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView quantityText;
  public final TextView discountText;

  public final LinearLayout actionLayout;
  public final CheckBox selectCheckBox;
  public final TextView removeText;
  public final TextView nameText;
  public final TextView originalPriceText;
  public final ImageView badgeImage;
  public final ImageView thumbnailImage;
  public final ImageView productImage;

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
    Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
    // Indices follow the map values, not field order. For example, selectCheckBox is slot 1 and
    // productImage is slot 11. Changing a put() value means changing the matching index here.
    TextView nameText = (TextView)bindings[9];
    this.nameText = nameText;
    CheckBox selectCheckBox = (CheckBox)bindings[1];
    this.selectCheckBox = selectCheckBox;
    TextView priceText = (TextView)bindings[8];
    this.priceText = priceText;
    ImageView productImage = (ImageView)bindings[11];
    this.productImage = productImage;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    // Slot 0's tag is cleared only here, after bind() has already read the view tag.
    this.rootLayout.setTag(null);
    TextView quantityText = (TextView)bindings[4];
    this.quantityText = quantityText;
    ImageView thumbnailImage = (ImageView)bindings[2];
    this.thumbnailImage = thumbnailImage;
    TextView originalPriceText = (TextView)bindings[5];
    this.originalPriceText = originalPriceText;
    TextView discountText = (TextView)bindings[7];
    this.discountText = discountText;
    ImageView badgeImage = (ImageView)bindings[3];
    this.badgeImage = badgeImage;
    LinearLayout actionLayout = (LinearLayout)bindings[6];
    this.actionLayout = actionLayout;
    TextView removeText = (TextView)bindings[10];
    this.removeText = removeText;
    setRootTag(view);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Overwrites whatever flags are pending rather than adding to them.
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
    // Holding the lock makes the read-and-clear atomic against invalidateAll and
    // hasPendingBindings() on other threads.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CartProductItemBinding bind(View view, DataBindingComponent component) {
    // Rejects views inflated from any other layout, and views with no tag.
    if (!"layout/cart_product_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    CartProductItemBinding binding = new CartProductItemBinding(component, view);

    return binding;
  }
}
