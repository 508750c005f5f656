package ralberen.model;

/**
 * Without an assigned value, code reads 0 and message reads null.
 */
public final class ErrorViewModel {
    @ralberen.i9.c("code")
    public int code = 0;
    @ralberen.i9.c("message")
    public String message = null;

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
