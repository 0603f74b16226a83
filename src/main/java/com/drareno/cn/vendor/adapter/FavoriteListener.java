/*
 * Callback that ProductAdapter invokes with the button view and adapter position when a favorite
 * button is tapped with a session.
 */
package com.drareno.cn.vendor.adapter;

import android.view.View;

public interface FavoriteListener {
    void onFavoriteClick(View view, int position);
}
