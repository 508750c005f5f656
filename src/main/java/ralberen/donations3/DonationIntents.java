/*
 * Builds intents for the donations screen through a singleton instance. createIntent requires a
 * non-null context and passes all arguments unchanged to DonationsActivity.Companion.createIntent.
 * createIntent$default resolves a defaulted last flag from defaultsMask and then calls
 * createIntent on the given instance.
 */
package ralberen.donations3;

import android.content.Context;
import android.content.Intent;

import com.elnorix.donations.modules.donate.DonationsActivity;

import ralberen.kotlin.Intrinsics;

public final class DonationIntents {
   public static final DonationIntents INSTANCE = new DonationIntents();

   public static Intent createIntent$default(DonationIntents intents, Context context, Integer id, String title, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int defaultsMask) {
      // Bit 0x20 set means the last flag was omitted and defaults to false.
      boolean lastFlag = false;
      // Only bit 0x20 is read, so mask 0x20 gives false, while mask 0x1F passes thirdFlag through
      // unchanged.
      if ((defaultsMask & 32) == 0) {
         lastFlag = thirdFlag;
      }

      return intents.createIntent(context, id, title, firstFlag, secondFlag, lastFlag);
   }

   public final Intent createIntent(Context context, Integer id, String title, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      // A null context throws through Intrinsics instead of reaching the activity's factory.
      if (context != null) {
         return DonationsActivity.Companion.createIntent(context, id, title, firstFlag, secondFlag, thirdFlag);
      } else {
         Intrinsics.throwParameterIsNullException("context");
         throw null;
      }
   }
}
