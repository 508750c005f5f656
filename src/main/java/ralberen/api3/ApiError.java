package ralberen.api3;

import ralberen.kotlin.Intrinsics;
import ralberen.model.ErrorViewModel;
import ralberen.util.Strings;

public final class ApiError {
    public final int code;
    public final String message;
    public final Throwable exception;

    public ApiError(ErrorViewModel error) {
        // A null error ends construction with an exception, so the fields are never read from
        // null.
        if (error == null) {
            Intrinsics.a("error");
            throw null;
        }
        int errorCode = error.getCode();
        String errorMessage = error.getMessage();
        this.code = errorCode;
        this.message = errorMessage;
        // An error built from a view model never carries an exception.
        this.exception = null;
    }

    /**
     * The mask picks defaults: bit 1 makes code -1, bit 2 makes message "Unknown Error", bit 4
     * makes exception null. For example, mask 5 keeps only the given message.
     */
    public ApiError(int code, String message, Throwable exception, int mask) {
        // Set default values for missing parameters.
        code = (mask & 1) != 0 ? -1 : code;
        String resolvedMessage = (mask & 2) != 0 ? "Unknown Error" : message;
        // Throwable (Exceptions in Java) can be null.
        exception = (mask & 4) != 0 ? null : exception;

        this.code = code;
        this.message = resolvedMessage;
        this.exception = exception;
    }

    public ApiError() {
        // Mask 7 defaults all three fields, giving code -1, "Unknown Error" and no exception.
        this(0, null, null, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiError) {
                ApiError apiError = (ApiError) other;
                if ((this.code == apiError.code ? 1 : 0) != 0 && Intrinsics.areEqual((Object) this.message, (Object) apiError.message) && Intrinsics.areEqual((Object) this.exception, (Object) apiError.exception)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null message or exception adds 0, so this agrees with equals over the same three
        // fields.
        int result = Integer.hashCode(this.code) * 31;
        String message = this.message;
        int hashCode = (result + (message != null ? message.hashCode() : 0)) * 31;
        Throwable exception = this.exception;
        return hashCode + (exception != null ? exception.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.builderOf("ApiError(code=").append(this.code).append(", message=").append(this.message).append(", exception=").append(this.exception).append(")").toString();
    }
}
