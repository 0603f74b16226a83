/*
 * Builds the chooser from the hosting ProductDetailActivity's productDetail. skuMap keys every SKU
 * by its spec values, and the header shows the first image, the name and the current SKU's price.
 * The quantity starts at 1, or at 0 when that SKU has no stock. chosenSku reads specValues and
 * selectedSpecs to pick the SKU sent to the cart. The fragment stays on the default EventBus from
 * onCreate to onDestroy, so every SetCartRsp posted meanwhile reaches onEventMainThread.
 */
package com.drareno.cn.biz.productdetail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.common.api.CommonCartApi;
import com.drareno.cn.biz.common.model.SetCartRsp;
import com.drareno.cn.biz.common.presenter.CartPresenter;
import com.drareno.cn.biz.productdetail.model.Product;
import com.drareno.cn.biz.productdetail.model.Sku;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The spec chooser: one row of value chips per spec (SpecAdapter). A full choice selects the SKU
 * with those values, whose price and stock (or sold out) SpecAdapter shows; the quantity runs from
 * 1 to that stock, and the chosen SKU goes into the cart.
 */
public class ProductSpecFragment extends ContentFragment implements View.OnClickListener {

    Product product;
    /**
     * Spec name to its values; its size is the number of choices a complete selection needs.
     */
    Map<String, ArrayList<String>> skuSpecs;
    Map<String, String> specValues = new HashMap<>();
    List<String> selectedSpecs = new ArrayList<>();
    /**
     * ArrayList keys compare by contents, so a fresh list with the same values in the same order
     * finds the SKU. When two SKUs share their values, only the later one is kept.
     */
    Map<List<String>, Sku> skuMap = new HashMap<>();
    TextView priceText;
    TextView stockText;
    TextView quantityText;
    int maxQuantity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_spec_fragment, null);
        product = ((ProductDetailActivity) getActivity()).productDetail;
        skuSpecs = product.specs;
        List<String> specNames = new ArrayList<>(skuSpecs.keySet());
        // Each SKU is keyed by its spec values in specNames order, as SpecAdapter builds its choice.
        for (Sku sku : product.skus) {
            List<String> values = new ArrayList<>();
            for (String name : specNames) {
                // A SKU with no value for a spec gets null in that position of its key.
                values.add(sku.spec.get(name));
            }
            skuMap.put(values, sku);
        }
        // The product needs at least one image; an empty list throws here.
        ImageLoader.getInstance().loadImage(product.images.get(0).url, (ImageView) view.findViewById(R.id.spec_image));
        ((TextView) view.findViewById(R.id.spec_name)).setText(product.name);
        priceText = (TextView) view.findViewById(R.id.spec_price);
        // The CNY amount is divided by 100 as a float, e.g. 1990 shows as the rmb sign followed by
        // 19.9.
        priceText.setText(getString(R.string.rmb_char) + (product.currentSku.realPrice.get("CNY") * 1.0f / 100));
        stockText = (TextView) view.findViewById(R.id.spec_stock);
        quantityText = (TextView) view.findViewById(R.id.spec_quantity);
        maxQuantity = product.currentSku.stock;
        quantityText.setText(maxQuantity > 0 ? "1" : "0");
        ((ListView) view.findViewById(R.id.spec_list)).setAdapter(new SpecAdapter(this, getActivity(), R.layout.spec_item, specNames));
        view.findViewById(R.id.spec_reduce).setOnClickListener(this);
        view.findViewById(R.id.spec_add).setOnClickListener(this);
        view.findViewById(R.id.spec_add_cart).setOnClickListener(this);
        return view;
    }

    /**
     * The SKU of the full choice, or the product's current SKU while the choice is incomplete.
     */
    Sku chosenSku() {
        // A choice is complete when every spec name has a value. A complete choice with no
        // matching SKU falls back to currentSku, like an incomplete one.
        Sku sku = specValues.size() == skuSpecs.size() ? skuMap.get(selectedSpecs) : product.currentSku;
        return sku != null ? sku : product.currentSku;
    }

    @Override
    public void onClick(View v) {
        int quantity = Integer.parseInt(quantityText.getText().toString());
        switch (v.getId()) {
            case R.id.spec_reduce:
                // Reduce stops at 1 and add at maxQuantity: with stock 3 the count goes 1, 2, 3
                // and stays there, and with stock 0 it stays at 0.
                if (quantity > 1) quantityText.setText(String.valueOf(quantity - 1));
                break;
            case R.id.spec_add:
                if (quantity < maxQuantity) quantityText.setText(String.valueOf(quantity + 1));
                break;
            case R.id.spec_add_cart:
                // Without a session token the account screen opens and nothing is added.
                if (TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                    return;
                }
                if (quantity == 0) {
                    ((ProductDetailActivity) getActivity()).showMessage(R.string.sold_out);
                    return;
                }
                // The amount sent is the cached count for this SKU plus the chosen quantity, e.g.
                // 2 cached and 3 chosen sends 5.
                int skuId = chosenSku().id;
                Integer had = AppDataCache.getInstance().getSkuQuantities().get(skuId);
                new CartPresenter(null, ApiFactory.createService(CommonCartApi.class))
                        .updateCart(skuId, (had == null ? 0 : had) + quantity);
                break;
        }
    }

    /**
     * The cart took the SKU: the detail page's badge follows.
     */
    public void onEventMainThread(SetCartRsp rsp) {
        // The lookup uses the class-name tag that BaseActivity.showFragment gives fragments. When
        // no fragment has that tag, only the message appears.
        ProductDetailFragment detail = (ProductDetailFragment) getFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.toString());
        if (detail != null) detail.refreshCartCount();
        ((ProductDetailActivity) getActivity()).showMessage(R.string.added_to_cart);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
