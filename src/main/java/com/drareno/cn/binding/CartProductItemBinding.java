package com.drareno.cn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds typed references to eleven child views plus the root. No values are bound to them.
 */
public class CartProductItemBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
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
    sViewsWithIds.put(2131624157, 1);
    sViewsWithIds.put(2131624158, 2);
    sViewsWithIds.put(2131624159, 3);
    sViewsWithIds.put(2131624160, 4);
    sViewsWithIds.put(2131624161, 5);
    sViewsWithIds.put(2131624162, 6);
    sViewsWithIds.put(2131624163, 7);
    sViewsWithIds.put(2131624164, 8);
    sViewsWithIds.put(2131624165, 9);
    sViewsWithIds.put(2131624166, 10);
    sViewsWithIds.put(2131624167, 11);
  }

  public CartProductItemBinding(android.a.d component, View view) {
    super(component, view, 0);
    Object[] bindings = a(component, view, 12, sIncludes, sViewsWithIds);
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
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Overwrites whatever flags are pending rather than adding to them.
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
    // Holding the lock makes the read-and-clear atomic against markDirty and c() on other threads.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static CartProductItemBinding bind(View view, android.a.d component) {
    // Rejects views inflated from any other layout, and views with no tag.
    if (!"layout/cart_product_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    CartProductItemBinding binding = new CartProductItemBinding(component, view);

    return binding;
  }
}
