/*
 * Stand-in for Play services' internal SafetyNet API implementation (not served on Maven
 * Central), under the name the app's SafetyNet copy imports; TokenResult carries a reCAPTCHA token.
 */
package ralberen.safetynetimpl;

import ralberen.safetynet.SafetyNetApi;
import ralberen.safetynet.SignatureToken;

public class SafetyNetApiImpl implements SafetyNetApi {

    public static class TokenResult implements SafetyNetApi.ApiOptions {
        public final SignatureToken token;

        public TokenResult(SignatureToken token) {
            this.token = token;
        }
    }
}
