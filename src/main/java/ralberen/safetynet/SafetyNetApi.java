/*
 * Declares the deprecated options type and a response class. Its getToken casts result to
 * SafetyNetApiImpl.TokenResult and returns null when that result holds no SignatureToken.
 */
package ralberen.safetynet;

import ralberen.api.ApiResponse;
import ralberen.api.ApiResult;
import ralberen.safetynetimpl.SafetyNetApiImpl;

public interface SafetyNetApi {

    public static class TokenFetcher extends ApiResponse<ApiOptions> {
        public String getToken() {
            SignatureToken token = ((SafetyNetApiImpl.TokenResult) this.result).token;
            return token == null ? null : token.token;
        }
    }

    @Deprecated
    public interface ApiOptions extends ApiResult {
    }
}
