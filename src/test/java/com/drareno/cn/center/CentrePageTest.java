/*
 * Base for tests of CenterActivity: openCentre starts the centre and waits until its first page,
 * the coupon list, has a view, and the helpers then read views from whatever fragment is now in
 * the centre's container. items binds every row of a RecyclerView so tests can read rows that
 * would be off screen.
 */
package com.drareno.cn.center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.center.view.CenterActivity;
import com.drareno.cn.biz.center.view.CouponListFragment;

import java.util.ArrayList;
import java.util.List;

/** Opening the user centre and reaching what its pages show. */
public abstract class CentrePageTest extends CenterTest {
    protected CenterActivity activity;

    protected CenterActivity openCentre() {
        activity = start(CenterActivity.class, new Intent());
        waitForPage(CouponListFragment.class);
        return activity;
    }

    /**
     * Looks in R.id.container, the centre's own container, not the one the address screen uses.
     */
    protected Fragment page() {
        return page(activity, R.id.container);
    }

    protected void waitForPage(final Class<?> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(page()) && page().getView() != null);
        settle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) page().getView().findViewById(id);
    }

    /**
     * Throws ClassCastException when id is not a text view.
     */
    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A view of each item of a list, bound by its adapter as the list would when it scrolls there. */
    @SuppressWarnings("unchecked")
    protected static List<View> items(RecyclerView list) {
        settle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> items = new ArrayList<>();
        // A list with no adapter yet gives no items. Each position gets a new holder of its own
        // view type, so no view is shared between items.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            items.add(holder.itemView);
        }
        return items;
    }
}
