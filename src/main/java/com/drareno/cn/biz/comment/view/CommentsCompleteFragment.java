/*
 * Runs the second comment screen for one ordered item: a star rating, a review text, up to six
 * photos with their own captions, and an anonymity box. Picked photos are compressed and uploaded
 * one at a time through the presenter. showUploadResult records the returned id and posts a
 * CommentConfig, which the main-thread handler uses to update that photo's row. Submitting checks
 * the texts and sends the rating, the text and "id:caption" pairs. Leaving by the toolbar opens a
 * dialog that saves or blanks a draft under "orderId-skuId", and restoreDraft reads that draft
 * when the screen is built again.
 */
package com.drareno.cn.biz.comment.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.biz.comment.model.CommentConfig;
import com.drareno.cn.biz.comment.model.CommentDraftBox;
import com.drareno.cn.biz.comment.model.CommentItem;
import com.drareno.cn.biz.comment.model.CommentPayload;
import com.drareno.cn.biz.comment.model.CommentWrapper;
import com.drareno.cn.biz.comment.model.CommentsResponse;
import com.drareno.cn.biz.comment.presenter.CommentPresenter;
import com.drareno.cn.biz.orders.model.Item;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.AlertDialogBuilder;
import com.drareno.cn.vendor.utils.Logger;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Description: 评论下一步界面
 */
public class CommentsCompleteFragment extends ContentFragment implements View.OnClickListener, CommentView {

    @Bind(R.id.comments_icon)
    ImageView commentsIcon;

    @Bind(R.id.comments_score)
    TextView commentsScore;

    @Bind(R.id.comments_ratingbar)
    RatingBar commentsRatingbar;

    @Bind(R.id.comments_text)
    EditText commentsText;

    /**
     * Holds one inflated row per photo. Child i matches activity.comments entry i and imageIds
     * slot i, and the upload, retry, back and submit code all index rows this way.
     */
    @Bind(R.id.comments_item)
    LinearLayout commentsItem;

    @Bind(R.id.comments_add_pictures)
    TextView commentsAddPictures;

    @Bind(R.id.comments_anonymous)
    CheckBox commentsAnonymous;

    @Bind(R.id.include_above)
    View submitAbove;

    @Bind(R.id.comments_submit)
    TextView commentsSubmit;

    /**
     * The ordered item under review, taken from the fragment's data. Its skuId is part of the
     * draft key and is sent with the comment.
     */
    public Item item;
    CommentActivity activity;
    /**
     * Paths from the latest photo selection, or the restored draft's paths. addPictureView reads a
     * row's file from here by index.
     */
    private List<String> selectedPaths;
    /**
     * Cache of CommentDraftBox drafts, keyed "orderId-skuId".
     */
    public CacheManager draftStore;
    CommentPresenter presenter;
    public View uploadProgress;
    public int orderId;
    /**
     * Twice the star count, so four stars become 8; restoreDraft halves it again.
     */
    int rating;
    /**
     * 1 when the anonymous box is checked, 0 otherwise.
     */
    int anonymousFlag;
    String content;
    public int[] imageIds;
    /**
     * Captions as "imageId:caption" pairs built by collectComments, sent on submit and saved with
     * the draft.
     */
    StringBuffer itemComments;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_comments_complete, container, false);
        ButterKnife.bind(this, mRoot);
        activity = (CommentActivity) getActivity();
        // Registers for the CommentPayload and CommentConfig events handled below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Gives the presenter this fragment as its CommentView, together with the activity's api.
        presenter = new CommentPresenter(this, activity.api);
        initViews();
        initData();
        // Must run after initViews and initData, because it reads draftStore, item and orderId.
        restoreDraft();
        return mRoot;
    }

    private void initViews() {

        selectedPaths = new ArrayList<>();
        draftStore = CacheManager.getInstance(activity);
        commentsSubmit.setOnClickListener(this);
        // Back arrow: leaving is refused with a toast while any photo row still shows its progress
        // bar, because that upload has not reported back yet. Otherwise the exit dialog decides
        // what happens to the draft.
        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.comments != null && activity.comments.size() > 0) {
                    for (int i = 0; i < activity.comments.size(); i++) {
                        if (commentsItem.getChildAt(i).findViewById(R.id.progressbar_layout).getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, R.string.uploading_hint, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                showExitDialog();
            }
        });
    }


    private void initData() {
        // item is only replaced when the data carries an order item.
        if (((CommentItem) data).orderItem != null) {
            item = ((CommentItem) data).orderItem;
        }
        // Six slots, matching the selector's limit of six images. Slot i holds the image id the
        // server returned for image i.
        imageIds = new int[6];
        orderId = ((CommentItem) data).orderId;
    }


    private void restoreDraft() {
        ImageLoader.getInstance().loadImage(item.thumbnail, commentsIcon);
        commentsRatingbar.setRating(5.0f);
        commentsRatingbar.setStepSize(0.5f);
        // Step 0.5 lets a touch land on a half star, but this listener truncates every change to a
        // whole star, so 3.5 becomes 3. The setRating call fires the listener once more, but that
        // value is already whole, so it ends there.
        commentsRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            /**
             * The user selected a new rating for this RatingBar.
             *
             * @param ratingBar     The RatingBar whose rating has changed.
             * @param rating        The current rating. This will be in the range 0..numStars.
             * @param fromTouch     True if the rating change was initiated by a user's touch gesture.
             *                      False if the rating was changed from a programmatic call to {@link RatingBar#setRating(float)}.
             */
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromTouch) {
                ratingBar.setRating((int) ratingBar.getRating());
            }
        });
        /**设置点击图片监听器*/
        commentsAddPictures.setOnClickListener(this);

        // Drafts are kept per order and item; for example, order 42 with sku 7 gives the key
        // "42-7".
        CommentDraftBox cdb = (CommentDraftBox) draftStore.get(orderId + "-" + item.skuId);
        activity.comments = new ArrayList<CommentItem>(); // another item's photos stay with that item
        if (cdb == null)
            return;

        // score holds twice the stars, so a saved 8 restores four stars, and the blank draft
        // written with score 10 restores five.
        commentsRatingbar.setRating(cdb.score / 2);
        commentsText.setText(cdb.content);
        activity.comments = cdb.itemList;
        // A draft saved without a list restores as an empty list, so later code can call size and
        // add on it.
        if (activity.comments == null)
            activity.comments = new ArrayList<CommentItem>();
        if (activity.comments.size() > 0) {
            // Image ids are restored only together with photos, so the server ids stay aligned
            // with the rows rebuilt below.
            imageIds = cdb.imageIds;
            for (int i = 0; i < activity.comments.size(); i++) {
                selectedPaths.add(activity.comments.get(i).imageUrl);
                addPictureView(i, i);
                // These rows come from a saved draft, so their progress bar is hidden; otherwise
                // the back and submit checks would treat them as still uploading.
                commentsItem.getChildAt(i).findViewById(R.id.progressbar_layout).setVisibility(View.INVISIBLE);
            }
        }
        commentsAnonymous.setChecked(cdb.anonymous == 1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.comments_add_pictures:
                // 启动多图选择器
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                // 是否显示拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                // 最大图片选择数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                        MultiImageSelectorActivity.MODE_MULTI);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.comments_submit:
                // Submitting is refused with a toast while any row's upload is still in progress.
                if (activity.comments != null && activity.comments.size() > 0) {
                    for (int i = 0; i < activity.comments.size(); i++) {
                        if (commentsItem.getChildAt(i).findViewById(R.id.progressbar_layout).getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, R.string.uploading_hint, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                submit();
                break;
        }

    }

    private void submit() {
        collectComments(true);
    }

    /**
     * Reads the form into rating, anonymousFlag, content and itemComments, checks the lengths, and
     * sends only when finish is true. On a failed check it sets an error on the field, focuses it
     * and returns. Fields set before the failing check keep their new values, and the exit dialog
     * still saves them.
     */
    private void collectComments(boolean finish) {
        itemComments = new StringBuffer();
        // For example, 3 stars give 6.
        rating = (int) (commentsRatingbar.getRating() * 2);
        anonymousFlag = commentsAnonymous.isChecked() ? 1 : 0;
        content = commentsText.getText().toString();
        if (activity.comments != null && activity.comments.size() > 0) {
            for (int i = 0; i < activity.comments.size(); i++) {
                EditText et = (EditText) commentsItem.getChildAt(i).findViewById(R.id.comments_image_content);
                String imageText = et.getText().toString();
                // Each caption must be under 500 characters. A caption of 500 or more stops
                // collection, so nothing is sent.
                if (imageText.length() < 500) {
                    activity.comments.get(i).content = imageText;
                    // Builds a string of "id:text" pairs joined by ';', for example
                    // "12:nice;15:good".
                    itemComments.append((imageIds[i]) + ":" + imageText + ";");
                } else {
                    et.setError("Comments on the content length must be less than 500!");
                    et.requestFocus();
                    return;
                }
            }
            // Drops the trailing ';', so "12:nice;15:good;" becomes "12:nice;15:good". This only
            // runs when at least one photo appended a pair, so the buffer is not empty here.
            itemComments.replace(itemComments.length() - 1, itemComments.length(), "");
        }

        // The accepted review length is 5 to 499 characters; any other length goes to the error
        // branch.
        if (content.length() > 4 && content.length() < 500) {
        } else {
            commentsText.setError("Comments on the content length must be 4 to 500!");
            commentsText.requestFocus();
            return;
        }
        // The exit dialog passes false, which fills the fields for a draft without sending
        // anything.
        if (finish)
            sendComments(anonymousFlag, rating, content, orderId, itemComments.toString());
    }

    // 发表评论
    private void sendComments(int anonymousFlag, int rating, String content, int orderId, String itemComments) {
        // Sends the comment with the item's skuId; the outcome comes back through showSubmitResult
        // or showError.
        presenter.submit(item.skuId, anonymousFlag, rating, content, orderId, itemComments);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        if (requestCode == 0) {
            // No data means the selector returned no result, and the existing rows stay as they
            // are.
            if (data == null)
                return;
            // Replaces the list with only the new selection. Index i below is therefore a position
            // in this selection, while the row's position is the end of activity.comments.
            selectedPaths = data.getStringArrayListExtra("select_result");

            for (int i = 0; i < selectedPaths.size(); i++) {
                // imageIds has six slots, so photos past the sixth are not added.
                if (activity.comments.size() >= 6) {
                    Toast.makeText(activity, R.string.six_images_notice, Toast.LENGTH_LONG).show();
                    break;
                }
                // New photos start with an empty caption; the text is read back from the row's
                // EditText at collect time.
                CommentItem temp = new CommentItem();
                temp.imageUrl = selectedPaths.get(i);
                temp.content = "";
                temp.anonymous = true;
                temp.publish = true;
                activity.comments.add(temp);
                if (activity.comments != null && activity.comments.size() > 0) {
                    // The row and its upload use the new entry's position; for example, with two
                    // photos already present, the first new photo becomes row 2.
                    addPictureView(i, activity.comments.size() - 1);
                    uploadPicture(temp.imageUrl, temp.content, activity.comments.size() - 1, false);
                } else {
                    addPictureView(i, i);
                    uploadPicture(temp.imageUrl, temp.content, i, false);
                }
            }
        }
    }

    /**
     * Appends one photo row to commentsItem. index picks the file from selectedPaths, and tab
     * picks the activity.comments entry whose caption fills the row. Both are needed because a new
     * selection restarts at 0 while rows continue after the existing ones.
     */
    private void addPictureView(int index, final int tab) {
        final View childLayout = View.inflate(activity, R.layout.item_commit_imageview, null);
        ImageView picture = (ImageView) childLayout.findViewById(R.id.comments_image_show);
        // The most recently inflated cover; each upload shows and hides the cover of its own row.
        uploadProgress = childLayout.findViewById(R.id.upload_cover);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The picture and its cover are full width and as tall as the screen is wide in pixels,
        // for example 1080 on a 1080-pixel-wide screen, with 10-pixel margins on every side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.bottomMargin = 10;
        params.topMargin = 10;
        picture.setLayoutParams(params);
        FrameLayout.LayoutParams prParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        prParams.leftMargin = 10;
        prParams.rightMargin = 10;
        prParams.bottomMargin = 10;
        prParams.topMargin = 10;
        uploadProgress.setLayoutParams(prParams);
        final File file = new File(selectedPaths.get(index));
        ImageLoader.getInstance().loadFile(file, picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPayload payload = new CommentPayload();
                payload.image = file;
                // The row's position now, which changes when an earlier photo is removed.
                payload.position = commentsItem.indexOfChild(childLayout);
                activity.showFragment(CommentHeaderFragment.class, payload);
            }
        });
        EditText editText = (EditText) childLayout.findViewById(R.id.comments_image_content);
        // Fills the caption from the comment entry, which holds the saved text for restored rows
        // and "" for new ones.
        if (activity.comments != null && activity.comments.size() > 0) {
            if (activity.comments.get(tab).content != null)
                editText.setText(activity.comments.get(tab).content);
        }
        commentsItem.addView(childLayout);
    }

    // 上传图片+文字
    final void uploadPicture(String url, String content, int index, boolean skipCompression) {
        File filesDir = activity.getFilesDir(); // 获得当前应用程序的私有文件夹内存储空间
        // Named by the current time in milliseconds, so each attempt, retries included, writes to
        // a new file.
        File file = new File(filesDir, System.currentTimeMillis() + ".jpg"); // 在私有文件夹中新建一个文件
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Unless skipCompression is set, the source is decoded at 1/8 scale and written as JPEG
        // at quality 80. For example, 4000x3000 becomes 500x375.
        if (!skipCompression) {
            BitmapFactory.Options bo = new BitmapFactory.Options();
            bo.inSampleSize = 8;
            Bitmap bm = BitmapFactory.decodeFile(url, bo); // 生成压缩的图片
            // If the source cannot be decoded, the method stops here with a toast, before the row
            // is marked as uploading, and nothing is sent.
            if (bm == null) {
                Toast.makeText(activity, R.string.data_error, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Turns the cover and progress bar on and the retry button off. The progress bar is what
        // the back and submit checks look at until the CommentConfig handler hides it.
        commentsItem.getChildAt(index).findViewById(R.id.upload_cover).setVisibility(View.VISIBLE);
        commentsItem.getChildAt(index).findViewById(R.id.progressbar_layout).setVisibility(View.VISIBLE);
        commentsItem.getChildAt(index).findViewById(R.id.image_refresh).setVisibility(View.INVISIBLE);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The caption is sent as a body with no media type.
        RequestBody description = RequestBody.create(null, content);
        presenter.uploadImage(requestFile, description, index, url);
    }

    /**
     * Replaces the comment list with the one another screen posts, so the changes made there apply
     * here.
     */
    public void onEventMainThread(CommentPayload payload) {
        activity.comments = payload.comments;
    }

    /**
     * Runs on the main thread for each upload result that showUploadResult posts; config.position
     * is the row to update.
     */
    public void onEventMainThread(final CommentConfig config) {
        Logger.logDebugFrom("dev", "图片回调");
        // A nonzero imageId, which the server returned, counts as success. Zero shows the refresh
        // button for that row.
        if (config.imageId != 0) {
            commentsItem.getChildAt(config.position).findViewById(R.id.upload_cover).setVisibility(View.INVISIBLE);
            commentsItem.getChildAt(config.position).findViewById(R.id.progressbar_layout).setVisibility(View.INVISIBLE);
            commentsItem.getChildAt(config.position).findViewById(R.id.image_refresh).setVisibility(View.INVISIBLE);
        } else {
            commentsItem.getChildAt(config.position).findViewById(R.id.upload_cover).setVisibility(View.VISIBLE);
            commentsItem.getChildAt(config.position).findViewById(R.id.progressbar_layout).setVisibility(View.INVISIBLE);
            commentsItem.getChildAt(config.position).findViewById(R.id.image_refresh).setVisibility(View.VISIBLE);
            // Retry re-uploads row config.position, using config.path (the picked file) and the
            // row's current text; the file is compressed again.
            commentsItem.getChildAt(config.position).findViewById(R.id.image_refresh).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadPicture(config.path, ((EditText) commentsItem.getChildAt(config.position)
                                            .findViewById(R.id.comments_image_content)).getText().toString(),
                                    config.position, false);
                        }
                    });
        }
    }

    /**
     * Installs the same back-arrow guard as initViews each time tracking resumes, so the arrow
     * leads to this fragment's exit check again.
     */
    @Override
    public void resumeTracking() {

        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.comments != null && activity.comments.size() > 0) {
                    for (int i = 0; i < activity.comments.size(); i++) {
                        if (commentsItem.getChildAt(i).findViewById(R.id.progressbar_layout).getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, R.string.uploading_hint, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                showExitDialog();
            }
        });
        super.resumeTracking();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the cart and badge items on this screen.
        menu.findItem(R.id.menu_cart).setVisible(false);
        menu.findItem(R.id.menu_badge).setVisible(false);
    }

    // 取消评论对话框
    final void showExitDialog() {

        new AlertDialogBuilder(activity).create().setTitle(getString(R.string.exist_comment_hint))
                .setNegativeButton(getString(R.string.not_exit_yet), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button overwrites the draft with a blank one whose score of 10
                        // restores as five stars, then leaves without keeping the entry.
                        CommentDraftBox cdb = new CommentDraftBox();
                        cdb.score = 10;
                        draftStore.put(orderId + "-" + item.skuId, cdb);
                        popBack();
                    }
                }).setPositiveButton(getString(R.string.ok_exit_comment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the form without sending, then saves the rating, text, photos, captions
                // and image ids under the same key before leaving.
                collectComments(false);
                CommentDraftBox cb = new CommentDraftBox();
                cb.imageIcon = item.thumbnail;
                cb.anonymous = anonymousFlag;
                cb.content = content;
                cb.score = rating;
                cb.itemList = activity.comments;
                cb.sb = itemComments;
                cb.orderId = orderId;
                cb.imageIds = imageIds;
                draftStore.put(orderId + "-" + item.skuId, cb);
                popBack();
            }
        }).show();
    }

    @Override
    public void onDestroy() {

        // Pairs with the register call in createView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void showUploadResult(CommentsResponse commentResponse, CommentConfig config) {
        Logger.logDebugFrom("dev", "commentsRsp-->" + commentResponse.toString());
        // Both outcomes post the config: with the new id on success, unchanged otherwise. The
        // main-thread handler then decides between done and retry.
        if (commentResponse.getSuccess() && commentResponse.getPayload() != null) {
            // Stores the returned image id for row config.position before posting, so the
            // main-thread handler sees it in imageId.
            imageIds[config.position] = commentResponse.getPayload().id;
            config.imageId = commentResponse.getPayload().id;
            EventBus.getDefault().post(config);
        } else {
            EventBus.getDefault().post(config);
        }
    }

    @Override
    public void showSubmitResult(CommentWrapper commentResponse) {
        if (commentResponse.getSuccess()) {
            // A successful submit leaves a blank draft (score 10, five stars) under the key, so
            // reopening this item starts fresh, and then closes the activity.
            CommentDraftBox cb = new CommentDraftBox();
            cb.score = 10;
            draftStore.put(orderId + "-" + item.skuId, cb);
            activity.finish();
            Toast.makeText(activity, R.string.comment_success, Toast.LENGTH_SHORT).show();
        } else
            showError(commentResponse.getMsg());
    }

    @Override
    public void showError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
