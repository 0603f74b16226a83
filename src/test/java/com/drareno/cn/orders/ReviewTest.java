/*
 * Sends reviews from the review form for the items of the received order and checks them in the
 * server's review list for the product. Item 0 is reviewed under product 4 and item 1 under
 * product 9. The tests also cover a review the server refuses, a text the form rejects, and
 * leaving the screen from the item list.
 */
package com.drareno.cn.orders;

import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.comment.view.CommentsMultiFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 6: writing a review of an item of a received order (order 10001: Sencha Green Tea, Dish Sponge Set). */
public class ReviewTest extends OrdersScreenTest {

    @Test
    public void aReviewIsSentWithItsStarsTextAndAnonymity() {
        // The count is taken first so the check does not depend on reviews already seeded.
        int before = reviewsOf(4).size();
        openReview(RECEIVED, 0);
        write(4, "Fresh leaves, a calm cup.");
        // Tapping comments_anonymous turns anonymity on, so the server lists the review under
        // Anonymous.
        tap(R.id.comments_anonymous);
        tap(R.id.comments_submit);

        waitFor("the screen to close", () -> activity.isFinishing());
        assertEquals(activity.getString(R.string.comment_success), toast());
        assertEquals(before + 1, reviewsOf(4).size());
        JsonObject review = reviewsOf(4).get(0).getAsJsonObject();
        assertEquals("Fresh leaves, a calm cup.", review.get("content").getAsString());
        // The score sent is twice the stars: 4 stars become 8.
        assertEquals(8, review.get("score").getAsInt());
        assertEquals("Anonymous", review.getAsJsonObject("user").get("nickname").getAsString());
    }

    @Test
    public void aReviewTheServerRefusesShowsItsMessageAndTheScreenStays() {
        // Reviewing SKU 401 of this order directly on the server first makes the form's own submit
        // a repeat.
        assertTrue(call("/product/sku/401/review", token, "anonymous=0&score=8&content=Sent+before.&order_id=" + RECEIVED)
                .get("success").getAsBoolean()); // the same item reviewed on another device
        openReview(RECEIVED, 0);
        write(4, "Fresh leaves, a calm cup.");
        tap(R.id.comments_submit);
        // The toast carries the server's message.
        waitFor("the refusal", () -> "You have already reviewed this product".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theToolbarArrowOfTheItemListShownAgainClosesTheScreen() {
        openReview(RECEIVED, 0);
        // Going back from the form returns to the item list, whose toolbar title is sku_comment.
        activity.onBackPressed();
        waitForPage(CommentsMultiFragment.class);
        assertEquals(activity.getString(R.string.sku_comment), OrdersScreenTest.<TextView>field(activity, "toolbarText").getText().toString());
        // From the item list, the arrow closes the review screen.
        tapToolbarArrow();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTooShortReviewIsRefusedWithItsMessage() {
        openReview(RECEIVED, 1);
        // A three-character text is refused by the form: the text field gets an error and nothing
        // reaches the server.
        write(5, "Ok!");
        tap(R.id.comments_submit);
        idle();
        assertNotNull(((EditText) view(R.id.comments_text)).getError());
        assertFalse(activity.isFinishing());
        // Product 9 has no reviews, before or after.
        assertEquals(0, reviewsOf(9).size());
    }
}
