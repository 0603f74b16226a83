// Stand-in for Google Play services app indexing (com.google.android.gms.appindexing.AppIndex), which
// no registry serves here. Plain: nothing is indexed.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    /**
     * start does nothing here; in Play services it reports the action to Google's app index.
     */
    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public void start(GoogleApiClient apiClient, Action action) {
        }
    };

    private AppIndex() {
    }
}
