package ralberen.api3;

import ralberen.kotlin.Intrinsics;
import ralberen.util.Strings;

/**
 * This class represents the result from an API call. It is a generic type
 * called <T> that represents the expected return type from the API call.
 *
 * If the API call is in progress, the loading boolean is set to true.
 *
 * If the API call has succeeded, the data property will contain a value for <T>
 * created from the API result.
 *
 * If the API call fails, the error property will contain an object describing the error.
 */
public final class ApiResult<T> {
    public final T data;
    public final boolean loading;
    public final ApiError error;

    /**
     * The mask works as in ApiError. Bit 1 makes data null, bit 2 makes loading false and bit 4
     * makes error null.
     */
    public ApiResult(Object data, boolean loading, ApiError error, int mask) {
        data = (mask & 1) != 0 ? null : data;
        loading = (mask & 2) != 0 ? false : loading;
        error = (mask & 4) != 0 ? null : error;
        // The cast to T is unchecked, so a wrong data type only fails where the caller reads data
        // as T.
        this.data = (T) data;
        this.loading = loading;
        this.error = error;
    }

    public ApiResult() {
        // Mask 7 gives an empty result: no data, not loading and no error.
        this(null, false, null, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiResult) {
                ApiResult apiResult = (ApiResult) other;
                if (Intrinsics.areEqual(this.data, apiResult.data)) {
                    if (!(this.loading == apiResult.loading) || !Intrinsics.areEqual(this.error, apiResult.error)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        T data = this.data;
        int hashCode = (data != null ? data.hashCode() : 0) * 31;
        boolean loadingFlag = this.loading;
        if (loadingFlag) {
            loadingFlag = true;
        }
        // Loading adds 1 when true and 0 when false. For example, null data, loading true and no
        // error hash to (0*31+1)*31+0 = 31.
        int result = (hashCode + (loadingFlag ? 1 : 0)) * 31;
        ApiError apiError = this.error;
        return result + (apiError != null ? apiError.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.builderOf("ApiResult(data=").append(this.data).append(", loading=").append(this.loading).append(", error=").append(this.error).append(")").toString();
    }
}
