/*
 * Stand-in for Play services' com.google.android.gms.common.api.Result (not served on Maven
 * Central), under the name the app's SafetyNet copy imports.
 */
package ralberen.api;

public interface ApiResult {
}
