/*
 * Gson-bound error detail with an int code and a String message, which default to 0 and null when
 * the keys are absent.
 */
package ralberen.model;

public final class ErrorViewModel {
    @com.google.gson.annotations.SerializedName("code")
    public int code = 0;
    @com.google.gson.annotations.SerializedName("message")
    public String message = null;

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
