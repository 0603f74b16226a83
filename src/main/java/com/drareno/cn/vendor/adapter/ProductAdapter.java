/*
 * Shows Product cards in list or grid style, optionally preceded at position 0 by one
 * caller-supplied header view, which shifts every product index by one. bindProduct fills a card
 * with its price, discount badge, image and favorite state, and in grid mode it also sets margins
 * based on the card's position. Tapping the image or the card notifies the optional
 * OnClickListener and then opens ProductDetailActivity. Tapping favorite either opens
 * AccountActivity or marks the product as collecting, tells the FavoriteListener and redraws the
 * list. The products list is shared by reference and read again inside the click handlers.
 */
package com.drareno.cn.vendor.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Set only through the first constructor; whether it is null alone decides header mode
     * throughout the adapter.
     */
    View header;
    List<Product> products;
    /**
     * True only when the three-argument constructor is given true; it selects the list card layout
     * and the list branch of bindProduct.
     */
    boolean listMode;
    BaseActivity context;
    FavoriteListener listener;
    OnClickListener clickListener;
    public boolean hasMore;
    public boolean withHeader;
    public boolean withFooter;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Told of every tap on a product card, besides the product detail that the card opens.
     */
    public interface OnClickListener {
        void onClick(Product product, View view);
    }

    public ProductAdapter(View header, List<Product> products, BaseActivity context) {
        this.header = header;
        this.withHeader = header != null;
        this.products = products;
        this.context = context;
    }

    public ProductAdapter(List<Product> products, BaseActivity context) {
        this.products = products;
        this.context = context;
    }

    public ProductAdapter(List<Product> products, BaseActivity context, boolean listMode) {
        this.products = products;
        this.context = context;
        this.listMode = listMode;
    }

    public boolean isHeaderPosition(int position) {
        return header != null && position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        if (header != null) {
            if (isHeaderPosition(position)) {
                type = TYPE_HEADER;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Counts one row for the header plus one per product: a header with 3 products gives 4, a
        // header alone gives 1, and no header gives products.size(), or 0 for a null or empty
        // list. With a header, products must be non-null.
        if (header != null && products.size() > 0) {
            count = products.size() + 1;
        } else if (header != null && products.size() <= 0) {
            count = 1;
        } else if (header == null && products != null && products.size() > 0) {
            count = products.size();
        } else if (header == null && products == null) {
            // empty
        }
        return count;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
        ProductViewHolder holder;
        // The header holder reuses the caller's view instead of inflating one; otherwise listMode
        // picks cardview_product and grid mode picks cardview_product_style2.
        if (header != null && viewType == TYPE_HEADER) {
            holder = new ProductViewHolder(this, header);
        } else if (listMode) {
            holder = new ProductViewHolder(this, LayoutInflater.from(context).inflate(R.layout.cardview_product, parent, false));
        } else {
            holder = new ProductViewHolder(this, LayoutInflater.from(context).inflate(R.layout.cardview_product_style2, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        bindProduct(holder, position);
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {
        Product product;
        if (header != null) {
            if (isHeaderPosition(position)) {
                // The header row has nothing to bind, and its holder's card fields are null, so
                // the method returns here.
                return;
            } else {
                // With a header, products start at adapter position 1; for example, position 3
                // shows products.get(2).
                product = products.get(position - 1);
            }
        } else {
            product = products.get(position);
        }

        // The price value is divided by 100 for display; for example, 1999 shows as ￥ 19.99.
        float price = product.currentSku.realPrice.cny / 100f;
        float discount;
        int productDiscount = product.currentSku.discount;
        Logger.logDebugFrom("jdoe", "productDiscount=> " + productDiscount);
        // Turns the SKU discount into the badge value: 20 gives (100 - 20) / 10 = 8.0, 0 gives
        // 10.0, and 100 gives 0.0.
        discount = (float) ((100 - productDiscount) / 10.0);

        Logger.logDebugFrom("jdoe", "discount=> " + discount + " discount == 0=> " + (discount == 0f));
        // A value of 10 hides the badge, and INVISIBLE keeps its space. A value of 0 shows the
        // publicity string. Any other value shows the number above the hot string, for example
        // "8.0", a newline, then hot.
        if (discount == 10) {
            holder.discountText.setVisibility(View.INVISIBLE);
        } else if (discount == 0) {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(context.getString(R.string.publicity));
        } else {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(discount + "\n" + context.getString(R.string.hot));
        }
        holder.priceText.setText("￥ " + price);

        // Grid mode only. Margins start at 8 top and bottom, then become 16 on one side and 8 on
        // the other by position parity, with 16 on top for the first two positions and 16 on the
        // bottom for the last two.
        if (!listMode) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.container.getLayoutParams();
            layoutParams.bottomMargin = 8;
            layoutParams.topMargin = 8;
            // With a header, product positions run from 1 to size, so the first row is positions 1
            // and 2 and the last row is size - 1 and size; with 5 products, positions 4 and 5 get
            // the 16 bottom margin.
            if (header != null) {
                if (position % 2 == 0) { // 居右
                    layoutParams.leftMargin = 8;
                    layoutParams.rightMargin = 16;
                } else { // 居左
                    layoutParams.leftMargin = 16;
                    layoutParams.rightMargin = 8;
                }
                // 第一行
                if (position == 1 || position == 2) {
                    layoutParams.topMargin = 16;
                }
                // 最后一行
                if (position == products.size() - 1 || position == products.size()) {
                    layoutParams.bottomMargin = 16;
                }
            } else {
                // Without a header, even positions get 16 on the left and 8 on the right, and odd
                // positions the reverse; with 5 products, positions 3 and 4 get the 16 bottom
                // margin.
                if (position % 2 == 0) { // 居左
                    layoutParams.leftMargin = 16;
                    layoutParams.rightMargin = 8;
                } else { // 居右
                    layoutParams.leftMargin = 8;
                    layoutParams.rightMargin = 16;
                }
                // 第一行
                if (position == 0 || position == 1) {
                    layoutParams.topMargin = 16;
                }
                // 最后一行
                if (position == products.size() - 2 || position == products.size() - 1) {
                    layoutParams.bottomMargin = 16;
                }
            }
            holder.container.setLayoutParams(layoutParams);
            holder.titleText.setText(product.name);

            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // The image height is half the screen width in pixels, so a screen 1080 wide gives
            // 540; it is set again on every bind.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);
            holder.imageView.setLayoutParams(imageParams);

        } else {
            holder.listTitleText.setText(product.name);
            // The score is halved for the rating bar; for example, a score of 7 sets a rating of
            // 3.5.
            holder.ratingBar.setRating(product.score / 2f);
        }

        // 加载商品图片
        ImageLoader.getInstance().loadImage(product.images.get(0).url, holder.imageView);

        // 设置商品收藏按钮
        if (product.favorite) {
            holder.favoriteIcon.setImageResource(R.drawable.favorite_active);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.favorite_normal);
        }

        // 设置商品收藏的转圈状态
        if (product.collecting) {
            // While a favorite request is pending, the spinner replaces the icon and the button
            // stops taking clicks and focus; the else branch restores all four, which recycled
            // holders need.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.favoriteIcon.setVisibility(View.INVISIBLE);
            holder.favoriteButton.setClickable(false);
            holder.favoriteButton.setFocusable(false);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            holder.favoriteButton.setClickable(true);
            holder.favoriteButton.setFocusable(true);
        }

        // 点击跳转到商品详情
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionTemp;
                // Uses the position captured at bind time, shifted by the header the same way as
                // in binding.
                if (header != null) {
                    positionTemp = position - 1;
                } else {
                    positionTemp = position;
                }
                // productId comes from the current SKU, productCollectId is the product's own id,
                // and the Product itself is also passed as an extra.
                int productId = products.get(positionTemp).currentSku.id;
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productCollectId", products.get(positionTemp).id);
                intent.putExtra("product", product);
                // The optional listener runs before the detail screen is started; the card
                // container below repeats these same steps.
                if (clickListener != null) {
                    clickListener.onClick(product, v);
                }
                context.startActivity(intent);
            }
        });

        // 点击跳转到商品详情
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionTemp;
                if (header != null) {
                    positionTemp = position - 1;
                } else {
                    positionTemp = position;
                }
                int productId = products.get(positionTemp).currentSku.id;
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productCollectId", products.get(positionTemp).id);
                intent.putExtra("product", product);
                if (clickListener != null) {
                    clickListener.onClick(product, v);
                }
                context.startActivity(intent);
            }
        });

        // 收藏商品
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BizBrain bizBrain = App.getInstance().getBizManager();
                // Only a present BizBrain with an empty session id sends the user to
                // AccountActivity; a null BizBrain falls through to the favorite request.
                if (bizBrain != null && TextUtils.isEmpty(bizBrain.getSessionId())) {
                    Intent intent = new Intent(context, AccountActivity.class);
                    context.startActivity(intent);
                } else {
                    // Shows the spinner at once, then marks the product so that the rebind from
                    // notifyDataSetChanged keeps the spinner and disables the button.
                    // setFavoriteListener must have been called first, and the listener receives
                    // the bind-time position, which includes any header offset.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.favoriteIcon.setVisibility(View.INVISIBLE);
                    product.collecting = true;
                    listener.onFavoriteClick(v, position);
                    notifyDataSetChanged();
                }
            }
        });

    }

    public void setFavoriteListener(FavoriteListener listener) {
        this.listener = listener;
    }

    public void setListener(OnClickListener listener) {
        this.clickListener = listener;
    }

}
