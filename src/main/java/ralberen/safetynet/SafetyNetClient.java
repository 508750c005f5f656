package ralberen.safetynet;

import android.app.Activity;

import ralberen.api.ApiClient;
import ralberen.errors.ErrorMapper;

public class SafetyNetClient extends ApiClient<Object> {
    public SafetyNetClient(Activity activity) {
        // No API options are passed to the client; ErrorMapper maps its errors.
        super(activity, SafetyNet.API, null, new ErrorMapper());
    }
}
