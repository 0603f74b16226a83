/*
 * Translates between layouts that have bindings and their binding classes, in both directions.
 * getLayoutId turns a root view's tag into a layout id, and getDataBinder turns that id into a
 * binding built on the view. Every id that getLayoutId can return must therefore also be a case in
 * getDataBinder. A layout not listed gets 0 or null, and so no binding. convertBrIdToString gives
 * the text name of a binding variable id.
 */
package android.databinding;

import android.view.View;

import com.drareno.cn.R;
import com.drareno.cn.binding.CartFragmentItemBinding;
import com.drareno.cn.binding.CartProductItemBinding;
import com.drareno.cn.binding.HistorySearchItemBinding;
import com.drareno.cn.binding.OrdersActivityBinding;
import com.drareno.cn.binding.OrdersFragmentBinding;
import com.drareno.cn.binding.OrdersItemBinding;
import com.drareno.cn.binding.OrdersProductItemPicBinding;
import com.drareno.cn.binding.ProductDetailFragmentBinding;

/**
 * Maps the layouts that the app inflates through DataBindingUtil to their binding classes, as the
 * data-binding compiler would generate it. DataBindingUtil and ViewDataBinding call it.
 * group_cart_list and item_history are bound by CartFragmentItemBinding and
 * HistorySearchItemBinding, so their roots carry the tags those classes check.
 */
class DataBinderMapper {
    /**
     * ViewDataBinding keeps the binding under the R.id.dataBinding tag key when this is 14 or more.
     */
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and lets its static bind method build the binding on
     * the already inflated view, passing the component through unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.orders_activity:
                return OrdersActivityBinding.bind(view, bindingComponent);
            case R.layout.orders_fragment:
                return OrdersFragmentBinding.bind(view, bindingComponent);
            case R.layout.orders_item:
                return OrdersItemBinding.bind(view, bindingComponent);
            case R.layout.orders_product_item_pic:
                return OrdersProductItemPicBinding.bind(view, bindingComponent);
            case R.layout.group_cart_list:
                return CartFragmentItemBinding.bind(view, bindingComponent);
            case R.layout.cart_product_item:
                return CartProductItemBinding.bind(view, bindingComponent);
            case R.layout.item_history:
                return HistorySearchItemBinding.bind(view, bindingComponent);
            case R.layout.product_detail_fragment:
                return ProductDetailFragmentBinding.bind(view, bindingComponent);
        }
        // Any other layout id ends here, including the 0 that getLayoutId returns for an unknown
        // tag; null means the layout has no binding.
        return null;
    }

    /**
     * No layout here has a merge root, so no binding takes several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reads the tag on a layout's root view, which has the form layout/<name>_0, and returns its
     * layout id; for example, layout/orders_item_0 gives R.layout.orders_item. Putting the literal
     * first lets a null tag fall through every test without throwing. An unknown tag ends at 0,
     * which is never a resource id.
     */
    int getLayoutId(String tag) {
        if ("layout/orders_activity_0".equals(tag)) {
            return R.layout.orders_activity;
        }
        if ("layout/orders_fragment_0".equals(tag)) {
            return R.layout.orders_fragment;
        }
        if ("layout/orders_item_0".equals(tag)) {
            return R.layout.orders_item;
        }
        if ("layout/orders_product_item_pic_0".equals(tag)) {
            return R.layout.orders_product_item_pic;
        }
        // The tag names cart_fragment_item while the layout is group_cart_list; the two must stay
        // paired here and in getDataBinder for the cart rows to bind.
        if ("layout/cart_fragment_item_0".equals(tag)) {
            return R.layout.group_cart_list;
        }
        if ("layout/cart_product_item_0".equals(tag)) {
            return R.layout.cart_product_item;
        }
        if ("layout/history_search_item_0".equals(tag)) {
            return R.layout.item_history;
        }
        if ("layout/product_detail_fragment_0".equals(tag)) {
            return R.layout.product_detail_fragment;
        }
        return 0;
    }

    /**
     * Names of the binding variable ids the bindings handle: 2 in HistorySearchItemBinding, 3 in
     * ZoneItemBinding. Id 1, which ProductDetailFragmentBinding accepts, has no known name.
     */
    String convertBrIdToString(int id) {
        // 0 is the id that stands for every variable at once; any id not listed here gives null.
        switch (id) {
            case 0:
                return "_all";
            case 2:
                return "keyword";
            case 3:
                return "imageResId";
        }
        return null;
    }
}
