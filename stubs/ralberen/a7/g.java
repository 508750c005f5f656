/* Stand-in for Play services' LifecycleFragment (obfuscated name; Play services are not served on Maven Central). */
package ralberen.a7;

import android.content.Intent;

/**
 * Play services' LifecycleFragment: the fragment a resolution is started from.
 */
public interface g {
    void startActivityForResult(Intent intent, int requestCode);
}
