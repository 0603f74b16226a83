package com.drareno.cn.biz.comment.presenter;

import de.greenrobot.event.EventBus;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CommentApi;
import com.drareno.cn.biz.comment.model.CommentConfig;
import com.drareno.cn.biz.comment.model.CommentWrapper;
import com.drareno.cn.biz.comment.model.CommentsResponse;
import com.drareno.cn.biz.comment.view.CommentView;
import com.drareno.cn.vendor.utils.Logger;
import com.squareup.okhttp.RequestBody;

import rx.Observer;
import rx.schedulers.Schedulers;

public class CommentPresenter {
    private CommentApi api;
    CommentView view;

    public CommentPresenter(CommentView view, CommentApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * 上传图片，先根据返回的结果来显示用户界面；失败时通过事件总线发送配置
     */
    public void uploadImage(RequestBody index, RequestBody file, final int position,String ID){
        // Both callbacks get this same config, so the caller's ID (as message) and position (as
        // status) come back on success and on failure alike. count starts at 0.
        final CommentConfig config = new CommentConfig();
        config.message = ID;
        config.status = position;
        config.count = 0;
        api.uploadCommentsImage("comment",index,file)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<CommentsResponse>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable var1) {
                        // On failure the view is never called. Only the config goes to EventBus.getDefault().post,
                        // so the receiver must rely on message and status to know which upload
                        // failed.
                        EventBus.getDefault().post(config);
                    }

                    @Override
                    public void onNext(CommentsResponse commentsResponse) {
                        view.showComments(commentsResponse,config);
                    }
                });
    }
    /**
     * The reply reaches the view, which shows the server's message when it refuses; a failed call
     * shows the network error.
     */
    public void submit(int user_order_id,int goods_order_id,int rate,String text,int showIdentity,String attachments){
        Logger.logDebugFrom("dev","666");
        api.submitComments(user_order_id,goods_order_id,rate,text,showIdentity,attachments)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<CommentWrapper>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(App.getInstance().getString(R.string.error_network));
                    }

                    @Override
                    public void onNext(CommentWrapper commentWrapper) {
                        view.setPresenter(commentWrapper);
                    }
                });

    }
}
