/* Stand-in for Play services' string resources (obfuscated name; Play services are not served on Maven Central). */
package ralberen.y6;

import com.jainteerthmathura.myprayer.R;

/**
 * Play services' string resources (R.string) that the code names.
 */
public final class i {
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;

    private i() {}
}
