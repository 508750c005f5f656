/*
 * Stand-in for Play services' GoogleApi base (not served on Maven Central), which the app's
 * SafetyNet client copy (ralberen.safetynet.SafetyNetClient) extends. It also carries the one call
 * that would go to Google, SafetyNetClient.verifyWithRecaptcha: here it answers at once with a
 * fresh token for the given site key.
 */
package com.google.android.gms.common.api;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import ralberen.api.Api;
import ralberen.errors.ErrorMapper;
import ralberen.safetynet.SafetyNetApi;
import ralberen.safetynet.SignatureToken;
import ralberen.safetynetimpl.SafetyNetApiImpl;

public class GoogleApi<O> {
    protected final Activity activity;
    protected final Api<O> api;
    protected final O options;
    protected final ErrorMapper errorMapper;

    public GoogleApi(Activity activity, Api<O> api, O options, ErrorMapper errorMapper) {
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.errorMapper = errorMapper;
    }

    public Task<SafetyNetApi.TokenFetcher> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(errorMapper.getException(12007, "Invalid site key"));
        }
        SafetyNetApi.TokenFetcher response = new SafetyNetApi.TokenFetcher();
        response.setResult(new SafetyNetApiImpl.TokenResult(new SignatureToken("rc-" + UUID.randomUUID())));
        return Tasks.forResult(response);
    }
}
