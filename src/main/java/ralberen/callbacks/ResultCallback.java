/*
 * Receives a result under two keys, as an object or Bundle.
 */
package ralberen.callbacks;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(String key1, String key2, Object result);
    void onResult(String key1, String key2, Bundle bundle);
}
