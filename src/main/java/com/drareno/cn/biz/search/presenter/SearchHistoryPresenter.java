/*
 * Drives the search screen's hot tags and locally stored history. Hot tags are fetched from
 * SearchApi on a new thread and delivered to the view on the main thread. History is stored in
 * SharedPreferences under "searchHistory" as one comma-joined string, oldest first, while the
 * in-memory list is kept newest first. saveHistory writes the whole in-memory list back, so
 * loadHistory should run first or the stored history is overwritten.
 */
package com.drareno.cn.biz.search.presenter;

import android.content.SharedPreferences;
import android.view.View;

import com.drareno.cn.App;
import com.drareno.cn.api.SearchApi;
import com.drareno.cn.biz.search.model.SearchResponse;
import com.drareno.cn.biz.search.view.SearchView;
import com.drareno.cn.vendor.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class SearchHistoryPresenter {
    private SharedPreferences prefs;
    SearchView view;
    private List<String> history;
    private SearchApi api;
    private Map<String, String> params;
    private StringBuffer historyBuilder;

    public SearchHistoryPresenter(SearchView view, SearchApi api) {
        this.view = view;
        this.api = api;
        params = new HashMap<>();
        history = new ArrayList<>();
        // Mode 0 opens the preferences file as private to the app.
        prefs = App.getInstance().getSharedPreferences("MaCheng", 0);
    }

    public void loadHotSearch() {
        api.getHotSearch()
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logErrorFrom("xzx", "e=> " + e.toString());
                        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) {
                        }
                    }

                    @Override
                    public void onNext(SearchResponse response) {
                        // Tags are shown only for a successful response with a keyword list;
                        // failures leave the view untouched.
                        if (response.getSuccess() && response.getSearchData() != null && response.getSearchData().keywords != null)
                            view.showHotTags(response.getSearchData().keywords);
                    }
                });
    }

    public void loadHistory() {
        String history = prefs.getString("searchHistory", null);
        this.history = new ArrayList<>();
        if (history == null) {
            view.showHistory(this.history);
            view.setClearVisibility(View.GONE);
            return;
        } else {
            // Reading the stored string backwards makes the list newest first, e.g. "a,b,c"
            // becomes [c, b, a].
            String[] historyArr = history.split(",");
            for (int i = historyArr.length - 1; i >= 0; i--)
                this.history.add(historyArr[i]);
            view.showHistory(this.history);
            view.setClearVisibility(View.VISIBLE);
        }
    }

    public void clearHistory() {
        prefs.edit().remove("searchHistory").apply();
        history.clear();
        view.showHistory(history);
    }

    public void saveHistory(String keyword) {
        historyBuilder = new StringBuffer();
        // Drops the earlier copy of the keyword so it appears once, at the front.
        for (int i = 0; i < history.size(); i++)
            if (keyword.equals(history.get(i)))
                history.remove(keyword);
        history.add(0, keyword);
        view.setClearVisibility(View.VISIBLE);
        view.onHistoryChanged();
        // Written in reverse so storage stays oldest first, e.g. [c, b, a] is saved as "a,b,c"
        // with no trailing comma.
        for (int i = 0; i < history.size(); i++) {
            historyBuilder.append(history.get(history.size() - 1 - i));
            historyBuilder.append((i + 1) == history.size() ? "" : ",");
        }
        prefs.edit().putString("searchHistory", historyBuilder.toString()).apply();
        historyBuilder = null;
    }
}
