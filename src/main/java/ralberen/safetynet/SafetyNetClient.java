/*
 * Binds an Activity to SafetyNet.API with no options and an ErrorMapper for this client.
 */
package ralberen.safetynet;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;
import ralberen.errors.ErrorMapper;

public class SafetyNetClient extends GoogleApi<Object> {
    public SafetyNetClient(Activity activity) {
        super(activity, SafetyNet.API, null, new ErrorMapper());
    }
}
