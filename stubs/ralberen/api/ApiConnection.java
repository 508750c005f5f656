/*
 * Stand-in for Play services' GoogleApiClient connection callbacks (not served on Maven Central),
 * under the name the app's SafetyNet copy imports.
 */
package ralberen.api;

import android.os.Bundle;

public interface ApiConnection {
    interface ConnectedListener {
        void onConnected(Bundle connectionHint);
    }

    interface ConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }
}
