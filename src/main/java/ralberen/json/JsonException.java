/*
 * A checked IOException that carries just a caller-supplied message.
 */
package ralberen.json;

import java.io.IOException;

public final class JsonException extends IOException {
    public JsonException(String message) {
        super(message);
    }
}
