/*
 * Shows one topic's products in a grid below a header with the topic banner and a collapsible
 * description. Its Bundle supplies id, imageUrl and desc: initParams reads the id and loads page
 * 1, and the base list's refresh and paging hooks call ZoneProductPresenter with the same id. Each
 * first page builds a new adapter with the header as its first row, so adapter positions sit one
 * above item indexes. Later pages are appended to the same items list.
 */
package com.drareno.cn.biz.zone.view;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.api.ZoneApi;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.zone.presenter.ZoneProductPresenter;
import com.drareno.cn.manager.DensityUtil;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.adapter.ProductAdapter;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.list.BaseListFragment;

import java.util.List;
import java.util.Map;

public class ZoneProductFragment extends BaseListFragment implements ZoneProductView {
    ZoneProductPresenter presenter;
    private ZoneApi api;
    CollectApi collectApi;
    private ImageView bannerImage;

    private LinearLayout descContainer;
    private View headerView;

    private LinearLayout descLayout;
    TextView descText;
    private ZoneActivity activity;
    ImageView expandIcon;
    /**
     * Tracks the description state; false means the text is collapsed to 45 dp.
     */
    boolean expanded = false;
    private int topicId;

    @Override
    protected void initView() {
        activity = (ZoneActivity) getActivity();
        headerView = View.inflate(activity, R.layout.fragment_zone_banner, null);
        bannerImage = (ImageView) headerView.findViewById(R.id.banner);
        descContainer = (LinearLayout) headerView.findViewById(R.id.desc_container);
        expandIcon = (ImageView) headerView.findViewById(R.id.expand_icon);
        // The description block is screenWidth / 2.5 tall, the same ratio as the topic list
        // images: 1080 px gives 432 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (activity.screenWidth / 2.5));
        descContainer.setLayoutParams(params);
        descLayout = (LinearLayout) headerView.findViewById(R.id.desc_layout);
        descText = (TextView) headerView.findViewById(R.id.desc_text);
        // Without a desc entry, the whole description row is hidden.
        String desc = ((Bundle) data).getString("desc");
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        } else {
            descLayout.setVisibility(View.GONE);
        }
        expandIcon.setImageResource(R.drawable.topic_short_desc);
        descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params;
                // Switches between a full-height text area and a 45 dp one, changing the icon to
                // match.
                if (!expanded) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    expandIcon.setImageResource(R.drawable.topic_full_desc);
                    expanded = true;
                } else {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(45.0F));
                    expandIcon.setImageResource(R.drawable.topic_short_desc);
                    expanded = false;
                }
                descText.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void initParams() {
        api = ApiFactory.createService(ZoneApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);
        presenter = new ZoneProductPresenter(this, api);
        // Kept in a field so that refresh and paging reuse the same topic.
        topicId = ((Bundle) data).getInt("id");
        presenter.loadFirstPage(topicId);
    }

    @Override
    protected void resetParams(Map<String, String> params) {
        presenter.loadFirstPage(topicId);
    }

    @Override
    protected void loadNextPage(Map<String, String> params) {
        presenter.loadNextPage(topicId);
    }

    @Override
    public void showProducts(List<Product> products) {
        showProductList(products);
    }

    @Override
    protected void showProductList(final List<Product> items) {
        this.items = items;
        // The banner is loaded again each time a first page arrives.
        String imageUrl = ((Bundle) data).getString("imageUrl");
        ImageLoader.getInstance().loadImageWithError(imageUrl, bannerImage);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeItemDecoration(itemDecoration);
        // A new adapter on every first page discards earlier pages; the header view is passed in
        // as its first row.
        adapter = new ProductAdapter(headerView, items, activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setFavoriteListener(new FavoriteListener() {
            @Override
            public void onFavoriteClick(View v, int position) {
                // position - 1 turns the adapter position into an item index because the header
                // takes the first row: tapping adapter row 3 acts on items.get(2).
                productMap.put(String.valueOf(items.get(position - 1).id), items.get(position - 1));
                presenter.toggleFavorite(items.get(position - 1).id, collectApi);
            }
        });

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header fills a whole grid row, and each product takes one column.
                return adapter.isHeaderPosition(position)
                        ? layoutManager.getSpanCount() : 1;
            }
        });
        setRefreshing(false);
        setEmptyVisibility(View.INVISIBLE);
        updateEmptyState();
    }

    @Override
    public void appendProducts(List<Product> dataList) {
        // An empty page only stops the spinner.
        if (dataList.size() <= 0) {
            setRefreshing(false);
            return ;
        } else {
            // A page starting with the same product as the list repeats what is already loaded
            if (items.get(0).name.equals(dataList.get(0).name)) {
                setRefreshing(false);
            } else {
                // Adds to the same list the adapter holds, so notifyDataSetChanged shows the new
                // rows.
                items.addAll(dataList);
                adapter.notifyDataSetChanged();
                setRefreshing(false);
            }
        }
    }

    @Override
    public void setEmptyVisibility(int visibility) {
        // In this screen, "empty" visibility is applied to the progress bar, and to the screen's
        // own spinner, which the topic list hides when it opens a topic.
        progressBar.setVisibility(visibility);
        // Also hides the activity's spinner, which ZoneActivity shows and TopicListFragment hides
        // when it opens a topic.
        activity.progressBar.setVisibility(visibility);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }


    @Override
    public void showMessage(@StringRes int msgRes) {
        activity.showMessage(getString(msgRes));
    }

}
