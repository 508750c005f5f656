/*
 * Stand-in for Play services' com.google.android.gms.common.api.Response (not served on Maven
 * Central), under the name the app's SafetyNet copy imports: holds the call's result.
 */
package ralberen.api;

public class ApiResponse<R extends ApiResult> {
    protected R result;

    public ApiResponse() {
    }

    public ApiResponse(R result) {
        this.result = result;
    }

    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }
}
