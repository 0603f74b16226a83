/*
 * Builds the help menu: a list of five topics with a toolbar whose navigation pops back. Tapping
 * the first topic shows the about fragment inside the host activity; each other topic opens the
 * web screen with the topic title and a page address as extras. Titles live in a field shared with
 * the adapter, which reads them for row count and text.
 */
package com.drareno.cn.biz.help.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.vendor.adapter.ClickListener;
import com.drareno.cn.vendor.list.BaseFragment;

public class HelpListFragment extends BaseFragment {

    String[] titles;
    private RecyclerView recyclerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_list, container, false);
        // Filled before the adapter is created; the array order fixes the positions that the click
        // switch below relies on.
        titles = new String[] {
            getString(R.string.about_us),
                getString(R.string.tc),
                getString(R.string.privacy),
                getString(R.string.delivery),
                getString(R.string.returnTc),};
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.settingTitleBar);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        // Casts the host, so this fragment expects to run inside HelpActivity; the reference is
        // used as the context of the web intent.
        helpActivity = (HelpActivity) getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        HelpAdapter adapter = new HelpAdapter(this);
        adapter.setItemClickListener(new ClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The intent is built on every tap, but only positions 1 to 4 start it; e.g.
                // position 2 sends the privacy title with its address under "urlIn".
                Intent intent = new Intent(helpActivity, WebActivity.class);
                intent.putExtra("title", titles[position]);
                switch (position) {
                    case 0:
                        // Position 0 replaces this fragment with the about screen instead of
                        // opening a web page.
                        getBaseActivity().showFragment(AboutFragment.class, null);
                        break;
                    case 1:
                        intent.putExtra("urlIn", "http://shop.example/term");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("urlIn", "http://shop.example/privacy");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("urlIn", "http://shop.example/delivery");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("urlIn", "http://shop.example/return-policy");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Set in createView and read later by the row click listener.
     */
    HelpActivity helpActivity;

}
