package ralberen.donations3;

import com.jainteerthmathura.myprayer.R;

/** The app's R.string entries this module uses, under the name its Kotlin and Java files read. */
public final class DonationStringResources {
   public static final int cause_min_amount = R.string.cause_min_amount;
   public static final int donation_for = R.string.donation_for;
   public static final int donation_details_trans_id = R.string.donation_details_trans_id;
   public static final int donation_details_donor_name = R.string.donation_details_donor_name;
   public static final int donations_list_loading = R.string.donations_list_loading;
}
