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
    public void uploadImage(RequestBody image, RequestBody description, final int position,String path){
        // Both callbacks get this same config, so the caller's path and position come back on
        // success and on failure alike. imageId starts at 0.
        final CommentConfig config = new CommentConfig();
        config.path = path;
        config.position = position;
        config.imageId = 0;
        api.uploadCommentsImage("comment",image,description)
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
                        view.showUploadResult(commentsResponse,config);
                    }
                });
    }
    /**
     * The reply reaches the view, which shows the server's message when it refuses; a failed call
     * shows the network error.
     */
    public void submit(int skuId,int anonymous,int score,String content,int orderId,String images){
        Logger.logDebugFrom("dev","666");
        api.submitComments(skuId,anonymous,score,content,orderId,images)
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
                        view.showSubmitResult(commentWrapper);
                    }
                });

    }
}
