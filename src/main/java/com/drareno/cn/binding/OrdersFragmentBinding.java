/*
 * Exposes 27 views of a layout plus its root FrameLayout as typed public fields, among them a
 * SwipyRefreshLayout, a RecyclerView, a RadioGroup with six RadioButtons and several TextViews,
 * ImageViews and layouts. The static table assigns the 27 ids to slots 1 through 27, mapBindings
 * fills a 28-slot array with the root at slot 0, and the constructor casts every slot into a
 * field. The slot number, not the field name, ties each field to its id, so trace a field through
 * its index back to the put() entry. No variables are bound, so a rebind only clears the dirty
 * flags.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import com.drareno.cn.R;

public class OrdersFragmentBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final ImageView emptyImage;
  public final LinearLayout filterLayout;
  public final TextView titleText;
  public final TextView searchText;
  public final RelativeLayout headerLayout;
  public final TextView countText;
  public final RadioButton tabAllButton;
  private long mDirtyFlags = -1L;
  public final TextView subtitleText;
  public final View tabDivider;
  public final TextView statusText;
  public final TextView timeText;
  public final RadioButton tabPendingButton;
  public final RadioButton tabShippedButton;
  public final View dividerTop;
  public final View dividerMiddle;
  public final View dividerBottom;
  public final FrameLayout emptyContainer;
  public final RecyclerView orderList;
  public final RadioButton tabDoneButton;
  public final LinearLayout tabLayout;
  public final RadioButton tabCancelButton;
  public final RadioButton tabRefundButton;
  public final RadioGroup tabRadioGroup;
  public final TextView hintText;
  public final SwipyRefreshLayout refreshLayout;
  public final ImageView backgroundImage;
  public final LinearLayout bottomLayout;
  public final TextView footerText;

  static
  {
    // Each put() value is the array index the constructor later reads; keep values unique and
    // below the array length.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipyrefreshlayout, 1);
    sViewsWithIds.put(R.id.ordersList, 2);
    sViewsWithIds.put(R.id.cancel_order_layout, 3);
    sViewsWithIds.put(R.id.cancel_title, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.reason_list, 6);
    sViewsWithIds.put(R.id.info_wrong, 7);
    sViewsWithIds.put(R.id.product_num_or_spec_need_change, 8);
    sViewsWithIds.put(R.id.cause_cheaper_way, 9);
    sViewsWithIds.put(R.id.product_out_of_stock, 10);
    sViewsWithIds.put(R.id.just_decide_to_cancel, 11);
    sViewsWithIds.put(R.id.other_reason, 12);
    sViewsWithIds.put(R.id.line1, 13);
    sViewsWithIds.put(R.id.receipt_cancel, 14);
    sViewsWithIds.put(R.id.receipt_confirm, 15);
    sViewsWithIds.put(R.id.payment_choose_layout, 16);
    sViewsWithIds.put(R.id.close, 17);
    sViewsWithIds.put(R.id.choose_payment_title, 18);
    sViewsWithIds.put(R.id.done, 19);
    sViewsWithIds.put(R.id.line_under_pay, 20);
    sViewsWithIds.put(R.id.alipay_layout, 21);
    sViewsWithIds.put(R.id.alipay_text_view, 22);
    sViewsWithIds.put(R.id.alipay_chosen_img, 23);
    sViewsWithIds.put(R.id.wechatpay_layout, 24);
    sViewsWithIds.put(R.id.wechatpay_text_view, 25);
    sViewsWithIds.put(R.id.wechatpay_chosen_img, 26);
    sViewsWithIds.put(R.id.sure_to_pay, 27);
  }

  public OrdersFragmentBinding(DataBindingComponent component, View view) {
    super(component, view, 0);
    // 28 is the highest slot, 27, plus one for the root; adding an id means raising this length
    // with it.
    Object[] bindings = mapBindings(component, view, 28, sIncludes, sViewsWithIds);
    // Slot 23 is the view with id alipay_chosen_img; the next two fields take slots 21 and 22, ids
    // alipay_layout and alipay_text_view.
    ImageView emptyImage = (ImageView)bindings[23];
    this.emptyImage = emptyImage;
    LinearLayout filterLayout = (LinearLayout)bindings[21];
    this.filterLayout = filterLayout;
    TextView titleText = (TextView)bindings[22];
    this.titleText = titleText;
    // Slot 14 is receipt_cancel; statusText below takes slot 15, receipt_confirm.
    TextView searchText = (TextView)bindings[14];
    this.searchText = searchText;
    // Slots 3 to 6 hold cancel_order_layout, cancel_title, line and reason_list, read here into
    // headerLayout, countText, dividerTop and tabRadioGroup.
    RelativeLayout headerLayout = (RelativeLayout)bindings[3];
    this.headerLayout = headerLayout;
    TextView countText = (TextView)bindings[4];
    this.countText = countText;
    // Slots 7 through 12 are the six ids from info_wrong to other_reason, each cast to
    // RadioButton; a different view type at any of them makes the cast throw.
    RadioButton tabAllButton = (RadioButton)bindings[9];
    this.tabAllButton = tabAllButton;
    TextView subtitleText = (TextView)bindings[18];
    this.subtitleText = subtitleText;
    // Slot 17 is close, typed as a plain View, so any view class fits.
    View tabDivider = (View)bindings[17];
    this.tabDivider = tabDivider;
    TextView statusText = (TextView)bindings[15];
    this.statusText = statusText;
    // Slot 19 is done and slot 18, read into subtitleText above, is choose_payment_title.
    TextView timeText = (TextView)bindings[19];
    this.timeText = timeText;
    RadioButton tabPendingButton = (RadioButton)bindings[7];
    this.tabPendingButton = tabPendingButton;
    RadioButton tabShippedButton = (RadioButton)bindings[11];
    this.tabShippedButton = tabShippedButton;
    View dividerTop = (View)bindings[5];
    this.dividerTop = dividerTop;
    View dividerMiddle = (View)bindings[13];
    this.dividerMiddle = dividerMiddle;
    View dividerBottom = (View)bindings[20];
    this.dividerBottom = dividerBottom;
    // Slot 0 is the root, so clearing its tag removes the layout tag that bind checked; a second
    // bind on this root fails.
    FrameLayout emptyContainer = (FrameLayout)bindings[0];
    this.emptyContainer = emptyContainer;
    this.emptyContainer.setTag(null);
    // Slot 2 is ordersList, cast to the support RecyclerView.
    RecyclerView orderList = (RecyclerView)bindings[2];
    this.orderList = orderList;
    RadioButton tabDoneButton = (RadioButton)bindings[12];
    this.tabDoneButton = tabDoneButton;
    // Slot 16 is payment_choose_layout; slots 20 and 13 above hold line_under_pay and line1.
    LinearLayout tabLayout = (LinearLayout)bindings[16];
    this.tabLayout = tabLayout;
    RadioButton tabCancelButton = (RadioButton)bindings[8];
    this.tabCancelButton = tabCancelButton;
    RadioButton tabRefundButton = (RadioButton)bindings[10];
    this.tabRefundButton = tabRefundButton;
    RadioGroup tabRadioGroup = (RadioGroup)bindings[6];
    this.tabRadioGroup = tabRadioGroup;
    TextView hintText = (TextView)bindings[27];
    this.hintText = hintText;
    // Slot 1 is the swipyrefreshlayout id; the cast requires that library class or a subclass in
    // the layout.
    SwipyRefreshLayout refreshLayout = (SwipyRefreshLayout)bindings[1];
    this.refreshLayout = refreshLayout;
    ImageView backgroundImage = (ImageView)bindings[26];
    this.backgroundImage = backgroundImage;
    // Slots 24 to 26 are wechatpay_layout, wechatpay_text_view and wechatpay_chosen_img, read into
    // bottomLayout, footerText and backgroundImage; slot 27, sure_to_pay, goes to hintText.
    LinearLayout bottomLayout = (LinearLayout)bindings[24];
    this.bottomLayout = bottomLayout;
    TextView footerText = (TextView)bindings[25];
    this.footerText = footerText;
    setRootTag(view);
    // Sets the flags to 1 and requests a rebind, so hasPendingBindings() is true right after
    // construction.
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
    // Returns true while any flag bit is set. Only executeBindings() returns the flags to 0.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;


      return false;
    }
  }

  @Override
  public boolean setVariable(int id, Object value) {
    // No variables exist, so every id returns false and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the same lock as invalidateAll keeps hasPendingBindings() from seeing a
    // half-finished update.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static OrdersFragmentBinding bind(View view, DataBindingComponent component) {
    // A null tag fails as well, since equals is called on the literal, and the message then ends
    // in null.
    if (!"layout/orders_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    OrdersFragmentBinding binding = new OrdersFragmentBinding(component, view);

    return binding;
  }
}
