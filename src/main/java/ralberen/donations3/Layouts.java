package ralberen.donations3;

import com.jainteerthmathura.myprayer.R;

/** The app's R.layout entries this module's data-binding mapper registers. */
public final class Layouts {
   public static final int donation_details_activity = R.layout.donation_details_activity;
}
