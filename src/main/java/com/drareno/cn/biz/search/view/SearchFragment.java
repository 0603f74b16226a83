/*
 * Runs the search entry screen: a list of stored history keywords, hot-search tags from the
 * server, and a text input whose action button switches between cancel and search. When the view
 * is created, SearchHistoryPresenter loads history and hot searches and reports back through the
 * SearchView callbacks. Tapping a history row, tapping a hot tag, pressing the action button or
 * pressing the keyboard's done action all follow the same steps. Each saves the keyword to history
 * first, then opens ResultFragment with the keyword as its data. The input listeners are attached
 * only once hot searches have been shown.
 */
package com.drareno.cn.biz.search.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.SearchApi;
import com.drareno.cn.biz.search.presenter.SearchHistoryPresenter;
import com.drareno.cn.vendor.adapter.ItemClickListener;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.widget.OnTagClickListener;
import com.drareno.cn.vendor.widget.TagGroup;

import java.util.List;

public class SearchFragment extends ContentFragment implements View.OnClickListener, SearchView{

    RecyclerView historyList;
    TextView emptyView;
    public LinearLayout clearLayout;
    public SearchHistoryAdapter historyAdapter;
    private TagGroup hotTags;
    private SearchActivity searchActivity;
    private SharedPreferences preferences;
    EditText searchInput;
    TextView actionButton;
    View rootView;
    private SearchApi searchApi;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

        rootView = inflater.inflate(R.layout.fragment_search, container,  false);
        hotTags = (TagGroup)rootView.findViewById(R.id.hotSearchTags);
        actionButton = (TextView)rootView.findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);
        searchInput = (EditText)rootView.findViewById(R.id.search_input);
        historyList = (RecyclerView)rootView.findViewById(R.id.historyList);
        emptyView = (TextView)rootView.findViewById(R.id.historyEmpty);
        clearLayout = (LinearLayout)rootView.findViewById(R.id.clear_history_layout);
        clearLayout.setOnClickListener(this);
        preferences = getActivity().getSharedPreferences("Search", Context.MODE_PRIVATE);
        searchActivity = (SearchActivity) getActivity();
        searchApi = ApiFactory.createService(SearchApi.class);
        // The presenter is created only after every view is found, because its loads call back
        // into showHistory and showHotTags, which use those views.
        presenter = new SearchHistoryPresenter(this, searchApi);
        presenter.loadHistory();
        presenter.loadHotSearch();
        return rootView;
    }

    SearchHistoryPresenter presenter;

    @Override
    public void showHistory(final List<String> histories) {

        // An empty history shows the empty text, but the adapter is still created so later history
        // changes have something to notify.
        if(histories.size() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
        historyAdapter = new SearchHistoryAdapter(SearchFragment.this, R.layout.item_history, histories);
        historyList.setAdapter(historyAdapter);
        // Each call sets a new adapter and layout manager, replacing any earlier ones.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        historyList.setLayoutManager(layoutManager);
        historyAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
            }

            @Override
            public void onItemClick(View v, int position) {

                // Blank keywords are ignored, so an empty row never opens a result screen.
                String keyword = histories.get(position);
                if(!TextUtils.isEmpty(keyword)) {
                    presenter.saveHistory(keyword);
                    getBaseActivity().showFragment(ResultFragment.class, keyword);
                }
            }
        });
    }

    @Override
    public void setClearVisibility(int v) {
        clearLayout.setVisibility(v);
    }

    @Override
    public void onHistoryChanged() {

        // This assumes the history is no longer empty and that showHistory has already created
        // historyAdapter.
        emptyView.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.clear_history_layout:
                presenter.clearHistory();
                // The clear row hides itself right away instead of waiting for a callback from the
                // presenter.
                view.setVisibility(View.GONE);
                break;
            case R.id.action_button:
                // The action depends on the button's current label, which the input listeners keep
                // in step with the text. The cancel label closes the whole search activity. The
                // search label saves the typed text and opens results for it.
                if(getString(R.string.cancel).equals(actionButton.getText().toString()))
                    getBaseActivity().finish();
                if(getString(R.string.search).equals(actionButton.getText().toString())) {
                    presenter.saveHistory(searchInput.getText().toString());
                    getBaseActivity().showFragment(ResultFragment.class, searchInput.getText().toString());
                }
                break;
        }
    }

    private void setupInputListeners(){

        // The label is set once from the current text so it is correct before the first change
        // event.
        if(!TextUtils.isEmpty(searchInput.getText()))
            actionButton.setText(R.string.search);
        else
            actionButton.setText(R.string.cancel);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While the input has text the button reads search; clearing the input brings back
                // cancel.
                if(!TextUtils.isEmpty(charSequence))
                    actionButton.setText(R.string.search);
                else
                    actionButton.setText(R.string.cancel);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                if (i == EditorInfo.IME_ACTION_DONE) {
                    String keyword = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        presenter.saveHistory(keyword);
                        getBaseActivity().showFragment(ResultFragment.class, keyword);
                        return true;
                    }
                }
                // The method returns true in every case, so the editor action is consumed even
                // when the keyword is empty or the action is not DONE.
                return true;
            }
        });
    }

    @Override
    public void showHotTags(List<String> hotSearches) {

        // The list is copied into a String array of the same size because setTags takes an array.
        String[] tags = new String[hotSearches.size()];
        hotSearches.toArray(tags);
        hotTags.setTags(tags);
        hotTags.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(View tagView) {
                // Each tag view is a TextView whose text is the keyword to search.
                String tag = ((TextView) tagView).getText().toString();

                presenter.saveHistory(tag);
                getBaseActivity().showFragment(ResultFragment.class, tag);
            }
        });
        // The input listeners are set up here, so typing does not change the button label until
        // hot searches have been shown.
        setupInputListeners();
    }
}
