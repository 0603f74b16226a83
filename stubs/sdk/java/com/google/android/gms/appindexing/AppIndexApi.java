// Stand-in for Google Play services app indexing (com.google.android.gms.appindexing.AppIndexApi),
// which no registry serves here.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

    /**
     * Returns nothing here; in Play services start returns a PendingResult of the call's Status.
     */
    void start(GoogleApiClient apiClient, Action action);
}
