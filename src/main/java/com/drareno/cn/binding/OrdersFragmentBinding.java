package com.drareno.cn.binding;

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

/**
 * Holds typed references to 27 child views plus the root. None of them receive values from this
 * class.
 */
public class OrdersFragmentBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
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
  /**
   * This field's type comes from the SwipyRefreshLayout library, so slot 1 must hold that class or
   * the cast fails.
   */
  public final SwipyRefreshLayout refreshLayout;
  public final ImageView backgroundImage;
  public final LinearLayout bottomLayout;
  public final TextView footerText;

  static
  {
    // Keys are not in ascending order. Only the put() values decide the slots, which run from 1 to
    // 27 with no gaps. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131624113, 1);
    sViewsWithIds.put(2131624481, 2);
    sViewsWithIds.put(2131624456, 3);
    sViewsWithIds.put(2131624457, 4);
    sViewsWithIds.put(2131624143, 5);
    sViewsWithIds.put(2131624458, 6);
    sViewsWithIds.put(2131624459, 7);
    sViewsWithIds.put(2131624460, 8);
    sViewsWithIds.put(2131624461, 9);
    sViewsWithIds.put(2131624462, 10);
    sViewsWithIds.put(2131624463, 11);
    sViewsWithIds.put(2131624464, 12);
    sViewsWithIds.put(2131624426, 13);
    sViewsWithIds.put(2131624465, 14);
    sViewsWithIds.put(2131624315, 15);
    sViewsWithIds.put(2131624466, 16);
    sViewsWithIds.put(2131624297, 17);
    sViewsWithIds.put(2131624467, 18);
    sViewsWithIds.put(2131624337, 19);
    sViewsWithIds.put(2131624468, 20);
    sViewsWithIds.put(2131624469, 21);
    sViewsWithIds.put(2131624470, 22);
    sViewsWithIds.put(2131624471, 23);
    sViewsWithIds.put(2131624472, 24);
    sViewsWithIds.put(2131624473, 25);
    sViewsWithIds.put(2131624474, 26);
    sViewsWithIds.put(2131624475, 27);
  }

  public OrdersFragmentBinding(android.a.d component, View view) {
    super(component, view, 0);
    // The length of 28 is root slot 0 plus 27 mapped slots. Adding a put() needs both a larger
    // length and a new cast.
    Object[] bindings = a(component, view, 28, sIncludes, sViewsWithIds);
    // Assignment order is arbitrary. What must match the map is the index, not the line position.
    ImageView emptyImage = (ImageView)bindings[23];
    this.emptyImage = emptyImage;
    LinearLayout filterLayout = (LinearLayout)bindings[21];
    this.filterLayout = filterLayout;
    TextView titleText = (TextView)bindings[22];
    this.titleText = titleText;
    TextView searchText = (TextView)bindings[14];
    this.searchText = searchText;
    RelativeLayout headerLayout = (RelativeLayout)bindings[3];
    this.headerLayout = headerLayout;
    TextView countText = (TextView)bindings[4];
    this.countText = countText;
    // The radio buttons sit in slots 7 to 12: tabPendingButton 7, tabCancelButton 8, tabAllButton
    // 9, tabRefundButton 10, tabShippedButton 11, tabDoneButton 12. tabRadioGroup is slot 6.
    RadioButton tabAllButton = (RadioButton)bindings[9];
    this.tabAllButton = tabAllButton;
    TextView subtitleText = (TextView)bindings[18];
    this.subtitleText = subtitleText;
    View tabDivider = (View)bindings[17];
    this.tabDivider = tabDivider;
    TextView statusText = (TextView)bindings[15];
    this.statusText = statusText;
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
    // Slot 0 is the root. This is the only view whose tag the constructor clears.
    FrameLayout emptyContainer = (FrameLayout)bindings[0];
    this.emptyContainer = emptyContainer;
    this.emptyContainer.setTag(null);
    // orderList is slot 2 and refreshLayout slot 1, matching the first two put() values.
    RecyclerView orderList = (RecyclerView)bindings[2];
    this.orderList = orderList;
    RadioButton tabDoneButton = (RadioButton)bindings[12];
    this.tabDoneButton = tabDoneButton;
    LinearLayout tabLayout = (LinearLayout)bindings[16];
    this.tabLayout = tabLayout;
    RadioButton tabCancelButton = (RadioButton)bindings[8];
    this.tabCancelButton = tabCancelButton;
    RadioButton tabRefundButton = (RadioButton)bindings[10];
    this.tabRefundButton = tabRefundButton;
    RadioGroup tabRadioGroup = (RadioGroup)bindings[6];
    this.tabRadioGroup = tabRadioGroup;
    // hintText takes the highest slot, 27, so it must stay below the length of 28 passed above.
    TextView hintText = (TextView)bindings[27];
    this.hintText = hintText;
    SwipyRefreshLayout refreshLayout = (SwipyRefreshLayout)bindings[1];
    this.refreshLayout = refreshLayout;
    ImageView backgroundImage = (ImageView)bindings[26];
    this.backgroundImage = backgroundImage;
    LinearLayout bottomLayout = (LinearLayout)bindings[24];
    this.bottomLayout = bottomLayout;
    TextView footerText = (TextView)bindings[25];
    this.footerText = footerText;
    a(view);
    this.markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Plain assignment, not OR. Pending bits are overwritten with 1.
      this.mDirtyFlags = 1L;
    }
    f();
  }

  @Override
  public boolean c() {
    // Returns true while any flag bit is set. Only b() returns the flags to 0.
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
    // Clearing under the same lock as markDirty keeps c() from seeing a half-finished update.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static OrdersFragmentBinding bind(View view, android.a.d component) {
    // equals on the literal means a null tag throws this RuntimeException rather than a
    // NullPointerException.
    if (!"layout/orders_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    OrdersFragmentBinding binding = new OrdersFragmentBinding(component, view);

    return binding;
  }
}
