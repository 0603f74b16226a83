/*
 * Sends a favourite toggle for one product through CollectApi and turns the answer into a bus
 * event. toggleFavorite returns nothing, so the caller must listen for SelectionState to learn the
 * outcome.
 */
package com.drareno.cn.biz;

import com.drareno.cn.api.CollectApi;
import com.drareno.cn.biz.common.model.CollectProductRsp;
import com.drareno.cn.biz.common.model.SelectionState;

import de.greenrobot.event.EventBus;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the presenters that let the user favourite a product. The answer goes out on the
 * EventBus as a SelectionState for the product: selected when the server took the toggle.
 */
public class BaseBiz {

    public void toggleFavorite(final int productId, CollectApi collectApi) {
        // Each call runs the request on a fresh thread and handles the answer on the main thread,
        // so the event is posted from the main thread.
        collectApi.collectProduct(productId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectProductRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether of the network or of parsing, is reported the same
                        // way as a refused toggle: selected is false.
                        post(productId, false);
                    }

                    @Override
                    public void onNext(CollectProductRsp response) {
                        post(productId, response.isSuccess());
                    }
                });
    }

    private void post(int productId, boolean selected) {
        SelectionState state = new SelectionState(productId);
        state.selected = selected;
        EventBus.getDefault().post(state);
    }
}
