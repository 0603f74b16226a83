/*
 * Shows each item of one order as a row and sends taps either to that product's detail screen or
 * to the screen for writing a comment on it. The owning fragment supplies the item list and the
 * row layout. onCreateViewHolder inflates that layout, and onBindViewHolder fills the row from the
 * Item at its position and attaches both click handlers. The handlers read the fragment's activity
 * and order only when tapped, not when the row is bound.
 */
package com.drareno.cn.biz.comment.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.biz.comment.model.CommentItem;
import com.drareno.cn.biz.comment.view.CommentsMultiFragment.CommentsMultiViewHolder;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;

import java.util.List;

class CommentAdapter extends RecyclerView.Adapter<CommentsMultiViewHolder> {

    /**
     * Kept by reference to the list passed in, so rows follow that list's order and size.
     */
    List<Item> items;
    final CommentsMultiFragment fragment;
    CommentsMultiViewHolder holder;
    int layoutId;

    public CommentAdapter(CommentsMultiFragment fragment, List dataSource, int resource) {
        this.fragment = fragment;
        // Rejecting null up front means getItemCount never dereferences null; an empty list is
        // allowed and simply gives zero rows.
        if (dataSource == null)
            throw new IllegalArgumentException("dataSource may not be null");
        items = dataSource;
        layoutId = resource;
    }

    @Override
    public CommentsMultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the XML root's layout params resolve against
        // the RecyclerView, which attaches the row itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        holder = new CommentsMultiViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentsMultiViewHolder holder, int pos) {
        // Final so the anonymous listeners can capture it; each rebind of a recycled row replaces
        // both listeners with ones bound to the new item.
        final Item item = items.get(pos);
        holder.commentsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int skuId = item.skuId;
                Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
                // The same sku id is sent under both extras.
                intent.putExtra("productId", skuId);
                intent.putExtra("productCollectId", skuId);
                // Only the name is set on this Product; every other field keeps its default.
                Product product = new Product();
                product.name = item.name;
                intent.putExtra("product", product);
                fragment.startActivity(intent);
            }
        });
        ImageLoader.getInstance().loadImage(item.thumbnail, holder.commentsIcon);
        holder.commentsName.setText(item.name);
        holder.commentsCount.setText("quantity : " + item.quantity);
        // realPrice is in hundredths and is divided as a float, so 1999 shows as "19.99" and 1500
        // as "15.0" after the currency string.
        holder.commentsPrice.setText(fragment.getString(R.string.rmb) + " " + ((float) item.realPrice / 100));
        holder.commentsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentItem commentItem = new CommentItem();
                // The order is read from the fragment at tap time, so it must still be set then.
                commentItem.orderId = fragment.order.id;
                commentItem.orderItem = item;
                fragment.activity.showFragment(CommentsCompleteFragment.class, commentItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
