/*
 * Declares what a bookable item's detail must supply: title and label texts that need an Android
 * Context, start and end instants, quantity and limit rules, a refund cut-off in minutes, a
 * location and an offline flag. ActivityDetail is the implementation shown here.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Date;

public abstract class ActivityDetailBase {

  public abstract Date getEndDateTime();

  public abstract String getQuantityLabel(Context context);

  public abstract String getBookingCycleText(int index, Context context);

  public abstract String getSubtitle(Context context);

  public abstract Date getStartDateTime();

  public abstract String getExtraInfo(Context context);

  public abstract String getTitle(Context context);

  public abstract int getMaxQuantity(Integer count);

  public abstract boolean isLimitReached(int count);

  public abstract String getTimingText(int index, Context context);

  public abstract boolean isRefundable();

  public abstract int getRefundCutOffMinutes();

  public abstract String getLocationName();

  public abstract boolean isOfflineBooking();
}
