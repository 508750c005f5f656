/*
 * Stand-in for Play services' ApiExceptionMapper (not served on Maven Central), under the name the
 * app's SafetyNet client copy imports: turns a failed call's status code into an exception.
 */
package ralberen.errors;

public class ErrorMapper {
    public Exception getException(int statusCode, String message) {
        return new Exception(statusCode + ": " + message);
    }
}
