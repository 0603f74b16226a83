/*
 * The topic list screen inside ZoneActivity. Creating the view builds a ZoneApi and a ZoneLoader
 * and starts loading right away. Each load calls showTopics at most once, with either the cached
 * or the fresh list, and that call builds a new adapter and click listener. Tapping a topic puts
 * its id, image URL and description into a Bundle and opens ZoneProductFragment through the base
 * activity.
 */
package com.drareno.cn.biz.zone.view;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drareno.cn.R;
import com.drareno.cn.api.ZoneApi;
import com.drareno.cn.biz.zone.model.Topic;
import com.drareno.cn.biz.zone.presenter.ZoneLoader;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

public class TopicListFragment extends ContentFragment implements TopicListView {
    private ZoneLoader presenter;
    private ZoneApi api;

    private View rootView;
    private ListView listView;

    ZoneActivity activity;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(container.getContext(), R.layout.fragment_topic, null);
        listView = (ListView) rootView.findViewById(R.id.listview);
        // Must be set before initPresenter, because a cached load calls showTopics during
        // loadTopics itself, and showTopics uses activity.
        activity = (ZoneActivity) getActivity();
        initPresenter();
        return rootView;
    }

    public void initPresenter() {
        api = ApiFactory.createService(ZoneApi.class);
        presenter = new ZoneLoader(this, api);
        presenter.loadTopics();
    }

    @Override
    public void showTopics(final List<Topic> topics) {
        // The adapter and the listener below share the same list, so a clicked row index maps
        // straight to its topic.
        TopicAdapter adapter = new TopicAdapter(activity, topics, activity.screenWidth);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                activity.progressBar.setVisibility(View.INVISIBLE);
                // Unboxing the Integer id throws if the topic arrived without an id.
                int id = topics.get(i).getId();
                String imageUrl = topics.get(i).getImageUrl();
                String desc = topics.get(i).getDesc();
                // The keys id, imageUrl and desc are the ones ZoneProductFragment reads from its
                // Bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                bundle.putString("imageUrl",imageUrl);
                bundle.putString("desc",desc);
                Logger.logDebugFrom("asd","zone_id-->"+id);
                Logger.logDebugFrom("asd","imageUrl-->"+imageUrl);
                Logger.logDebugFrom("asd","desc-->"+desc);
                getBaseActivity().showFragment(ZoneProductFragment.class,bundle);
            }
        });
        listView.setAdapter(adapter);
        // Hides the spinner that ZoneActivity.initViews showed, once the topics are on screen.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(@StringRes int msgRes) {
        activity.showMessage(activity.getString(msgRes));
    }
}
