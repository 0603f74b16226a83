/*
 * Callbacks through which the history presenter updates history, the clear control and hot tags.
 */
package com.drareno.cn.biz.search.view;

import java.util.List;

public interface SearchView {

    void showHistory(List<String> histories);
    void setClearVisibility(int v);
    void onHistoryChanged();
    void showHotTags(List<String> hotSearches);
}
