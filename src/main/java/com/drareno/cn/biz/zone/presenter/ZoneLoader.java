/*
 * Loads the topic list for a TopicListView in two phases. First, any ZoneTopics cached under
 * "zone" is shown at once. Then a request on a new thread fetches fresh topics and delivers them
 * on the main thread. Fresh topics are shown only when nothing came from the cache; in both cases
 * they overwrite the cached entry, so the next call starts from them. Failures are only logged.
 */
package com.drareno.cn.biz.zone.presenter;

import com.drareno.cn.App;
import com.drareno.cn.api.ZoneApi;
import com.drareno.cn.biz.zone.model.ZoneData;
import com.drareno.cn.biz.zone.model.ZoneTopics;
import com.drareno.cn.biz.zone.view.TopicListView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZoneLoader {
    TopicListView view;
    ZoneApi api;
    CacheManager cache;

    public ZoneLoader(TopicListView view, ZoneApi api) {
        this.view = view;
        this.api = api;
        cache = CacheManager.getInstance(App.getInstance());
    }

    public void loadTopics() {
        // The cast expects the entry under "zone" to be the ZoneTopics written by onNext below;
        // null means there is no entry, and the screen waits for the network.
        ZoneTopics zoneTopics = (ZoneTopics) cache.get("zone");
        boolean hasCache = false;
        if (zoneTopics != null) {
            hasCache = true;
            view.showTopics(zoneTopics.getTopics());
        }
        // Copied into a final local so the anonymous observer can read it.
        final boolean finalHasCache = hasCache;
        api.getZoneTopics()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ZoneData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is not told about the failure, so it keeps whatever the cache
                        // showed, or stays empty.
                        Logger.logErrorFrom("xzx", "e=> " + e.toString());
                    }

                    @Override
                    public void onNext(ZoneData response) {
                        // An unsuccessful response leaves both the view and the cache unchanged.
                        if (response.getSuccess()) {
                            if (response.getTopics().getTopics() != null && response.getTopics() != null) {
                                // Cached topics are already on screen, so fresh ones only refresh the cache
                                if (finalHasCache) {
                                    cache.put("zone", response.getTopics());
                                } else {
                                    view.showTopics(response.getTopics().getTopics());
                                    cache.put("zone", response.getTopics());
                                }
                            }
                        }
                    }
                });

    }
}
