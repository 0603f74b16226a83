/*
 * Binds each Order of the fragment's list into an orders_item row. Status, id and price go into
 * text views, and one action button is set up from statusCode. A nested horizontal RecyclerView
 * gets the order's products through OrderProductAdapter. Every tap listener created here keeps
 * this adapter so it can reach OrdersFragment and its activity, which is how rows start payment,
 * receipt, reminders and comments.
 */
package com.drareno.cn.biz.orders.view;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.binding.OrdersItemBinding;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.vendor.adapter.BindingViewHolder;
import com.drareno.cn.vendor.adapter.ItemAdapter;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

class OrderListAdapter extends ItemAdapter {

    final OrdersFragment fragment;

    /**
     * Holds only the product list of the row bound most recently; every bindItem call overwrites
     * it.
     */
    RecyclerView productList;

    public OrderListAdapter(OrdersFragment fragment, int layoutId, List items) {
        super(layoutId, items);
        this.fragment = fragment;
    }


    /**
     * Routes the framework's bind call to bindItem; the cast requires every holder to be a
     * BindingViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override
    public void bindItem(BindingViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        final Order order = (Order) getItems().get(position);
        Logger.logDebugFrom("xzx", "getList" + getItems().toString());
        final OrdersItemBinding binding = (OrdersItemBinding) viewHolder.getBinding();
        binding.getRoot().setOnClickListener(new OrderClickListener(this, order));
        binding.thirdText.setText(order.status);
        binding.secondText.setText(String.valueOf(order.id));
        // realAmount is divided by 100 as a float, so 1999 shows as the rmb string followed by
        // 19.99, and 2000 as 20.0.
        binding.fourthText.setText(fragment.getString(R.string.rmb) + String.valueOf(order.realAmount / (float) 100));
        Logger.logDebugFrom("xzx", "getList" + getItems().toString());
        Logger.logDebugFrom("xzx", "order=> " + order.toString());
        // Rows are recycled, so each case sets both the visibility and the listener of firstText,
        // and the hidden cases clear the listener so a reused row cannot fire the previous order's
        // action. Codes 0, 4, 6 and 8 show the pay, receipt, remind and comment buttons; 1, 3, -1
        // and any other code hide it.
        switch (order.statusCode) {
            case 0:
                binding.firstText.setVisibility(View.VISIBLE);
                binding.firstText.setText(fragment.getString(R.string.pay_now));
                Logger.logDebugFrom("xzx", "before jump payment order.id=> " + order.id);
                binding.firstText.setOnClickListener(new PayClickListener(this, order));
                break;
            case 1:
                binding.firstText.setVisibility(View.GONE);
                binding.firstText.setOnClickListener(null);
                break;
            case 3:
                binding.firstText.setVisibility(View.GONE);
                binding.firstText.setOnClickListener(null);
                break;
            case 4:
                binding.firstText.setVisibility(View.VISIBLE);
                binding.firstText.setText(fragment.getString(R.string.receipt));
                binding.firstText.setOnClickListener(new ReceiptClickListener(this, order));
                break;
            case 6:
                binding.firstText.setVisibility(View.VISIBLE);
                binding.firstText.setText(fragment.getString(R.string.remind));
                binding.firstText.setOnClickListener(new RemindClickListener(this, order));
                break;
            case -1:
                binding.firstText.setVisibility(View.GONE);
                binding.firstText.setOnClickListener(null);
                break;
            case 8:
                binding.firstText.setVisibility(View.VISIBLE);
                binding.firstText.setText(fragment.getString(R.string.complete_payment));
                binding.firstText.setOnClickListener(new CommentClickListener(this, order));
                break;
            default:
                binding.firstText.setVisibility(View.GONE);
                binding.firstText.setOnClickListener(null);
                break;

        }

        productList = binding.list;
        // A new horizontal LinearLayoutManager and OrderProductAdapter are set on every bind,
        // replacing whatever a recycled row held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
        productList.setLayoutManager(layoutManager);
        productList.setAdapter(new OrderProductAdapter(this, R.layout.orders_product_item_pic, order.items));
        // The product strip's height is set to 92 dp, converted to pixels by dpToPx.
        ViewGroup.LayoutParams params = productList.getLayoutParams();
        params.height = dpToPx(92);
    }
    /**
     * Converts dp to pixels with the fragment's display metrics and truncates the float, so 92 dp
     * gives 138 px at density 1.5 and 241 px at 2.625.
     */
    public int dpToPx(int dp) {
        Resources r = fragment.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }

}
