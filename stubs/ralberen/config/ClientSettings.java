/*
 * Stand-in for Play services' com.google.android.gms.common.internal.ClientSettings (not served on
 * Maven Central), under the name the app's SafetyNet copy imports.
 */
package ralberen.config;

public final class ClientSettings {
}
