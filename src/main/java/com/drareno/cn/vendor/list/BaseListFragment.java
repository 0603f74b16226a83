/*
 * Base for product list screens: a RecyclerView inside a SwipyRefreshLayout, with paging values
 * kept in the params string map. createView inflates the layout, runs the subclass hooks initView
 * and initParams, and shows the progress bar. It also wires a pull listener and a scroll listener,
 * which route to resetParams on a top pull or to loadNextPage at the bottom, but only once the
 * progress bar is hidden. Subclasses deliver data through showProductList, which hides the
 * progress bar, records products by id, and rebuilds the layout manager and adapter for normal or
 * edit mode. SelectionState events update a product's favorite flag by id.
 */
package com.drareno.cn.vendor.list;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.vendor.adapter.DividerDecoration;
import com.drareno.cn.vendor.adapter.ProductAdapter;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.base.ContentFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表类型页面的Fragment基类
 * */
public abstract class BaseListFragment extends ContentFragment{
    protected View rootView;
    protected SwipyRefreshLayout refreshLayout;
    protected OnRefreshListener refreshListener;
    protected RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    protected DividerDecoration itemDecoration;
    public List<Product> items;
    public ProductAdapter adapter;
    /**
     * Keyed by product.id.toString(). This class only adds entries and keeps the first product
     * stored for each id.
     */
    public Map<String,Product> productMap=new HashMap<>();
    protected Map<String, String> params;
    protected ProgressBar progressBar;
    protected TextView emptyView;

    protected Menu menu;
    /**
     * Selects the one-column edit layout instead of the two-column normal layout in
     * showProductList. The options menu toggles it.
     */
    protected boolean editMode=false;
    /**
     * False unless a subclass sets it or overrides isOptionsEnabled. While it is false, the menu
     * items are left as inflated and this class never assigns menu.
     */
    protected boolean optionsEnabled=false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Paired with unregister in onDestroyView. Greenrobot EventBus rejects a second register
        // of the same subscriber, so each view creation must be matched by a view destruction.
        EventBus.getDefault().register(this);

        rootView= inflater.inflate(getLayoutId(), container,false);

        // initView runs before initParams, so on first creation params is still null while
        // initView executes.
        initView();
        initParams();

        progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
        emptyView=(TextView)rootView.findViewById(R.id.show_empty_view);
        refreshLayout=(SwipyRefreshLayout)rootView.findViewById(R.id.swipe_layout);
        // The progress bar is shown before updateEmptyState runs, so the refresh layout and its
        // list start hidden until the first showProductList call.
        progressBar.setVisibility(View.VISIBLE);
        updateEmptyState();
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        // The spinner starts on for the initial load. In this class only showProductList with a
        // non-empty list turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // Pull gestures are ignored while the progress bar is visible, so the first load cannot be
        // reset or paged. showProductList makes it INVISIBLE, which enables both directions.
        refreshListener =new OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction){
                    case TOP:
                        if(progressBar.getVisibility()==View.INVISIBLE||progressBar.getVisibility()==View.GONE){
                            resetParams(params);
                        }
                        break;
                    case BOTTOM:
                        if(progressBar.getVisibility()==View.INVISIBLE||progressBar.getVisibility()==View.GONE){
                            loadNextPage(params);
                        }
                        break;
                }
            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);

        itemDecoration=new DividerDecoration(App.getInstance(), OrientationHelper.VERTICAL,2, getResources().getColor(R.color.divider));

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);

        // This two-column manager is not attached here. showProductList replaces the field and attaches
        // the new manager, and the scroll listener reads the field, so it always checks the
        // current manager.
        layoutManager=new GridLayoutManager(App.getInstance(),2);

        // Added once here. showProductList removes it for the two-column layout, and for edit mode
        // removes it and then re-adds it, so it is attached at most once.
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records the direction of the latest scroll step. It is true only if that step's dy
            // was positive, so a last upward move cancels the bottom load.
            private boolean scrolledDown=false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 20 items, when a downward scroll settles with item 19 fully
                // visible, a bottom refresh fires. If the scroll settles there after an upward
                // step, nothing fires.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastCompletelyVisibleItemPosition()==layoutManager.getItemCount()-1
                        && scrolledDown){
                    // setRefreshing is posted to the layout's queue, while onRefresh runs at once.
                    // onRefresh does nothing while the progress bar is visible.
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    });
                    refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0){
                    scrolledDown=true;
                }else{
                    scrolledDown=false;
                }
            }
        });

        // Hook for subclasses. It is called after all views and listeners are wired and before the
        // view is returned.
        onViewReady();

        return rootView;
    }

    public void onViewReady() {

    }

    protected abstract void initView();

    /**
     * Creates a new map starting at page 1 with 20 items per page. An override can add more keys.
     */
    protected void initParams(){
        params=new HashMap<>();
        params.put("p","1");
        params.put("size","20");
    }
    /**
     * Empties the given map before restoring p=1 and size=20, so a top pull drops any other keys a
     * subclass added.
     */
    protected void resetParams(Map<String,String> params){
        params.clear();
        params.put("p","1");
        params.put("size","20");
    }

    /**
     * Advances p by one in place, for example "1" becomes "2", and starts the spinner; size is
     * kept. Integer.parseInt throws NumberFormatException if p is missing or not a decimal number.
     */
    protected void loadNextPage(Map<String,String> params){
        refreshLayout.setRefreshing(true);
        int currentPageNumber=Integer.parseInt(params.get("p"));
        currentPageNumber=currentPageNumber + 1;
        params.put("p", "" + currentPageNumber);
    }

    /**
     * An override must supply a layout that contains the progressBar, show_empty_view,
     * swipe_layout and recyclerView ids. createView looks them up and uses them without null
     * checks.
     */
    protected int getLayoutId(){
        return R.layout.content_list;
    }

    /**
     * 更新商品(收藏/不收藏)状态
     */
    public void onEventMainThread(SelectionState event){
        if(adapter!=null) adapter.notifyDataSetChanged();
        Log.d("xzx","onEventMainThread ");
        if(productMap==null){
            Log.d("xzx","productMap null ");

        }
        if(productMap.size()==0){
            Log.d("xzx","productMap size 0");
        }
        Log.d("pzh","onEventMainThread productID id "+event.id);
        // Lookup uses the string form of the id, matching the keys stored in showProductList.
        Product product=productMap.get(String.valueOf(event.id));
        if(product==null){
            Log.d("xzx","product null ");
            return;
        }
        // Favorite plus selected becomes false, and not favorite plus selected becomes true. When
        // selected is false, the flag stays as it is.
        if(product.favorite&&event.selected){
            product.favorite=false;
        }else if(product.favorite&&!event.selected){

        }else if(!product.favorite&&event.selected){
            product.favorite=true;
        }else if(!product.favorite&&!event.selected){

        }

        // Any product found in productMap was stored by showProductList with a non-empty list,
        // which also set adapter, so adapter is non-null here.
        product.collecting=false;
        adapter.notifyDataSetChanged();
    }

    protected boolean isOptionsEnabled() {

        return optionsEnabled;

    }

    @Override
    public void onPrepareOptionsMenu(Menu overflow) {

        super.onPrepareOptionsMenu(overflow);

        // Visibility is set the same way on every menu preparation, whatever editMode is: only
        // modify is shown, while complete, copy and delete are hidden.
        if (isOptionsEnabled()) {

            // menu is stored only here. The item handlers below rely on this having run with
            // options enabled.
            menu = overflow;

            MenuItem complete = menu.findItem(R.id.menu_complete);
            complete.setVisible(false);
            MenuItem edit = menu.findItem(R.id.menu_modify);
            edit.setVisible(true);
            MenuItem copy = menu.findItem(R.id.menu_copy);
            copy.setVisible(false);
            MenuItem delete = menu.findItem(R.id.menu_delete);
            delete.setVisible(false);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A loaded but empty list blocks every menu item and returns false. A null list falls
        // through.
        if(items!=null&&items.size()<=0){

            return false;

        }
        if (isOptionsEnabled()) {

            switch (item.getItemId()) {

                case R.id.menu_modify:

                    editMode = true;

                    menu.findItem(R.id.menu_modify).setVisible(false);

                    menu.findItem(R.id.menu_complete).setVisible(true);

                    // Rebuilds the list with the same items, so the layout manager and adapter
                    // switch to the one-column edit form.
                    showProductList(items);

                    break;

                case R.id.menu_complete:

                    editMode = false;

                    menu.findItem(R.id.menu_modify).setVisible(true);

                    menu.findItem(R.id.menu_complete).setVisible(false);

                    showProductList(items);

                    break;

            }

        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);

    }

    protected void showProductList(List<Product> items) {
        // Hidden first, even for a null or empty list, so pull gestures are accepted from then on.
        progressBar.setVisibility(View.INVISIBLE);
        this.items=items;
        // A null list only hides the progress bar and stores null. The refresh layout's visibility
        // and its spinner stay as they were.
        if(items!=null) {
            if (items.size() <= 0) {
                // An empty list hides the whole refresh layout and shows the empty view instead.
                // The spinner is not stopped.
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < items.size(); i++) {
                    Product product = items.get(i);
                    String productId = product.id.toString();
                    // An id already in the map keeps its first stored product, even if a later
                    // list brings a different object with that id.
                    if (!productMap.containsKey(productId)) {
                        productMap.put(productId, product);
                    }
                }

                if (editMode) {
                    // Edit mode uses one column and an adapter created with its flag set to true.
                    // The divider is removed and then re-added, so exactly one copy is attached.
                    layoutManager = new GridLayoutManager(getActivity(), 1);
                    adapter = new ProductAdapter(items, (BaseActivity) getActivity(), true);
                    recyclerView.removeItemDecoration(itemDecoration);
                    recyclerView.addItemDecoration(itemDecoration);
                } else {
                    // Normal mode uses two columns and no divider.
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                    adapter = new ProductAdapter(items, (BaseActivity) getActivity());
                    recyclerView.removeItemDecoration(itemDecoration);
                }
                // A new layout manager and adapter are attached on every call. The scroll listener
                // reads the layoutManager field, so it always checks the current manager.
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
                updateEmptyState();
            }
         }
    }

    public void updateEmptyState(){
        // Shows the refresh layout exactly when the progress bar is not VISIBLE. The empty view is
        // not touched here.
        if(progressBar.getVisibility()==View.INVISIBLE||progressBar.getVisibility()==View.GONE){
            if(refreshLayout!=null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(refreshLayout!=null) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
