/*
 * Attaches photos to a review of the received order and checks what the server stores. picture()
 * writes real PNG files, pick() hands them to the form as the image picker's result, and
 * waitForUploads() waits until no photo row shows its progress overlay. The server keeps each
 * photo's width, so the widths read back show which files were sent and in what order. Native
 * graphics mode makes Bitmap drawing and PNG compression run for real.
 */
package com.drareno.cn.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.comment.view.CommentHeaderFragment;
import com.drareno.cn.biz.comment.view.CommentsCompleteFragment;
import com.drareno.cn.biz.comment.view.CommentsMultiFragment;
import com.drareno.cn.vendor.IdRes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: photos in a review, picked, uploaded (retried on failure), viewed and removed; at most six. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewPhotosTest extends OrdersScreenTest {

    /** A PNG of width x 64 in the app's files (the upload is decoded at 1/8: width/8 x 8). */
    private String picture(String name, int width) throws Exception {
        // The height is always 64 and only the width varies, so the stored width names the file:
        // 64 gives 8, 80 gives 10, 96 gives 12.
        Bitmap bitmap = Bitmap.createBitmap(width, 64, Bitmap.Config.ARGB_8888);
        // The blue channel takes the width, so pictures of different widths also differ in colour;
        // the widths used stay within 0 to 255.
        bitmap.eraseColor(Color.rgb(40, 160, width));
        // Needs activity set, so it is called only after openReview.
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void pick(String... paths) {
        tap(R.id.comments_add_pictures);
        // The tap must start the image picker; the intent it started is taken from the queue.
        Intent pick = waitForStarted(MultiImageSelectorActivity.class);
        // The form asks the picker for six photos at most, even when one is already attached.
        assertEquals(6, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // The picker's answer is delivered straight to the review screen as a RESULT_OK result
        // with the paths under select_result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
        // Lets the form add a row for each path and start the uploads.
        idle();
    }

    private LinearLayout photos() {
        // One child per attached photo of the item on show.
        return view(R.id.comments_item);
    }

    private View photo(int row, int id) {
        return photos().getChildAt(row).findViewById(id);
    }

    private void waitForUploads() {
        waitFor("the uploads", () -> {
            for (int i = 0; i < photos().getChildCount(); i++) {
                // An upload still running shows progressbar_layout; the wait ends when no row
                // does.
                if (photo(i, R.id.progressbar_layout).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
    }

    @Test
    public void photosAreUploadedAndOneIsViewedAndRemovedBeforeSending() throws Exception {
        openReview(RECEIVED, 1); // a photo for the other item first, then back to the list
        pick(picture("x.png", 64));
        waitForUploads();
        activity.onBackPressed();
        waitForPage(CommentsMultiFragment.class);
        tap(row(R.id.comments_multi, 0).findViewById(R.id.comments_click));
        waitForPage(CommentsCompleteFragment.class);
        pick(picture("a.png", 64), picture("b.png", 80), picture("c.png", 96));
        // The photo uploaded for item 1 is not on item 0's form, so only the three new ones are
        // listed.
        assertEquals(3, photos().getChildCount());
        waitForUploads();
        for (int i = 0; i < 3; i++) {
            // After a successful upload neither the cover nor the retry button shows.
            assertEquals(View.INVISIBLE, photo(i, R.id.upload_cover).getVisibility());
            assertEquals(View.INVISIBLE, photo(i, R.id.image_refresh).getVisibility());
        }

        // Tapping the first photo, a.png, opens it in CommentHeaderFragment; its complete menu
        // item takes it off the form, leaving b.png and c.png.
        tap(photo(0, R.id.comments_image_show));
        waitForPage(CommentHeaderFragment.class);
        shadowOf(activity).clickMenuItem(R.id.complete);
        waitForPage(CommentsCompleteFragment.class);
        assertEquals(2, photos().getChildCount());
        // the arrow of the form shown again asks to leave, and the draft keeps the photos
        tapToolbarArrow();
        // The leave dialog's title is exist_comment_hint, and the positive answer goes back to the
        // item list.
        assertEquals(activity.getString(R.string.exist_comment_hint), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(IdRes.txt_title)).getText().toString());
        answerDialog(true);
        waitForPage(CommentsMultiFragment.class);
        tap(row(R.id.comments_multi, 0).findViewById(R.id.comments_click));
        waitForPage(CommentsCompleteFragment.class);
        // The two photos are still on item 0's form when it is opened again.
        assertEquals(2, photos().getChildCount());

        ((EditText) photo(0, R.id.comments_image_content)).setText("the green one");
        write(5, "Photos of the tea, as it came.");
        tap(R.id.comments_submit);
        waitFor("the screen to close", () -> activity.isFinishing());
        // Product 4 is the product of item 0, and index 0 is the review just sent.
        JsonArray images = reviewsOf(4).get(0).getAsJsonObject().getAsJsonArray("images");
        // Widths 10 and 12 (80/8 and 96/8) show that b.png and c.png were sent in the form's order
        // and a.png was left out.
        assertEquals(2, images.size());
        JsonObject first = images.get(0).getAsJsonObject();
        assertEquals(10, first.get("w").getAsInt());  // b.png, now the first photo
        assertEquals("the green one", first.get("desc").getAsString());
        assertEquals(12, images.get(1).getAsJsonObject().get("w").getAsInt());
    }

    @Test
    public void aFailedUploadIsRetriedWithThePictureAndASeventhIsNotTaken() throws Exception {
        openReview(RECEIVED, 0);
        // An unknown session id makes the upload fail, so the row shows its retry button.
        App.getInstance().getBizManager().setSessionId("expired");
        pick(picture("a.png", 64));
        waitFor("the failure", () -> photo(0, R.id.image_refresh).getVisibility() == View.VISIBLE);

        // With the real token back, the retry uploads the same picture again.
        App.getInstance().getBizManager().setSessionId(token);
        tap(photo(0, R.id.image_refresh));
        waitForUploads();
        assertEquals(View.INVISIBLE, photo(0, R.id.image_refresh).getVisibility());

        String[] more = new String[6];
        // Six more pictures, widths 64 to 104 in steps of 8, on top of the one already attached.
        for (int i = 0; i < 6; i++) more[i] = picture("m" + i + ".png", 64 + 8 * i);
        pick(more);
        // Seven would go over the limit, so the form keeps six and shows six_images_notice.
        assertEquals(6, photos().getChildCount());
        assertEquals(activity.getString(R.string.six_images_notice), toast());
        waitForUploads();

        write(5, "Six photos of one box of tea.");
        tap(R.id.comments_submit);
        waitFor("the screen to close", () -> activity.isFinishing());
        JsonArray images = reviewsOf(4).get(0).getAsJsonObject().getAsJsonArray("images");
        assertEquals(6, images.size());
        // 64/8 = 8: the retried a.png is still the first photo sent.
        assertEquals(8, images.get(0).getAsJsonObject().get("w").getAsInt());
    }
}
