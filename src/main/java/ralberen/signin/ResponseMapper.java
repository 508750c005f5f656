package ralberen.signin;

import ralberen.z6.i;
import ralberen.z6.j;

/**
 * Turns a finished call's result into the response the task gives: the request, holding it.
 */
public class ResponseMapper<R extends j, T extends i<R>> {
    public final T request;

    public ResponseMapper(T request) {
        this.request = request;
    }

    public T convert(R result) {
        request.a(result);
        return request;
    }
}
