/*
 * Holds one bookable activity as read from JSON through Gson field names, and exposes it through
 * the ActivityDetailBase contract. Separate date and time-of-day fields are merged into full start
 * and end instants, which fall back to the current moment when parts are missing. The same fields
 * feed a one- or two-line timing text. Refund rules turn the cut-off, read as hours, into minutes,
 * while quantity rules are fixed at a maximum of 8 with no limit check. Every method that takes a
 * Context rejects a null context before doing anything else.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.resources2.BookingStrings;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;
import ralberen.utils.DateUtils2;

/**
 * Instances do not change once built: all fields are final and are assigned only in the long
 * constructor, after its defaulting and null checks.
 */
public final class ActivityDetail extends ActivityDetailBase {

  @SerializedName("name") public final String name;
  /**
   * Supplies the calendar day of the start; getStartDateTime passes it through
   * DateUtils2.startOfDay when startTime is present and uses it unchanged otherwise.
   */
  @SerializedName("startDate") public final Date startDate;
  @SerializedName("endDate") public final Date endDate;
  /**
   * Only its hour, minute and second are read, so the day this value carries has no effect on
   * getStartDateTime.
   */
  @SerializedName("startTime") public final Date startTime;
  /**
   * As with startTime, only its clock fields reach getEndDateTime; the day comes from endDate.
   */
  @SerializedName("endTime") public final Date endTime;
  @SerializedName("dailyStartTime1") public final Date dailyStartTime1;
  @SerializedName("dailyEndTime1") public final Date dailyEndTime1;
  @SerializedName("dailyStartTime2") public final Date dailyStartTime2;
  @SerializedName("dailyEndTime2") public final Date dailyEndTime2;
  @SerializedName("activityUnitId") public final int activityUnitId;
  @SerializedName("unitType") public final int unitType;
  @SerializedName("description") public final String description;
  @SerializedName("isShareable") public final boolean isShareable;
  @SerializedName("maxPersonAllowedPerUnit") public final int maxPersonAllowedPerUnit;
  @SerializedName("isRefundable") public final boolean isRefundable;
  /**
   * getRefundCutOffMinutes reads this as a count of whole hours, and treats null there as 0; the
   * mask default is 0.0 rather than null.
   */
  @SerializedName("refundableCutOff") public final Double refundableCutOff;
  @SerializedName("slotDuration") public final int slotDuration;
  @SerializedName("noOfPersonPurchased") public final int noOfPersonPurchased;
  @SerializedName("type") public final String type;
  /**
   * Passed straight to DateUtils2.formatBookingCycle to produce the booking-cycle text.
   */
  @SerializedName("bookingCycle") public final int bookingCycle;
  @SerializedName("locationName") public final String locationName;
  @SerializedName("isOfflineBooking") public final boolean isOfflineBooking;

  /**
   * Builds an instance with every field at its default. 4194303 is 0x3FFFFF, the 22 low bits set,
   * one per field, so each null passed here is replaced before the null checks run. Strings end up
   * empty, dates null, numbers 0, flags false and refundableCutOff 0.0.
   */
  public ActivityDetail() {
    this(null, null, null, null, null, null, null, null, null, 0, 0, null, false, 0, false, null, 0,
        0, null, 0, null, false, 4194303);
  }

  /**
   * Bit n of defaultsMask (value 2^n) belongs to the n-th parameter in declaration order, from 1
   * for name up to 2097152 for isOfflineBooking. For example, mask 2049 (1 + 2048) defaults only
   * name and description to empty strings. Defaults are applied before the checks, so a null
   * string argument passes only when its bit is set.
   */
  public ActivityDetail(String name, Date startDate, Date endDate, Date startTime, Date endTime,
      Date dailyStartTime1, Date dailyEndTime1, Date dailyStartTime2, Date dailyEndTime2,
      int activityUnitId, int unitType, String description, boolean isShareable,
      int maxPersonAllowedPerUnit, boolean isRefundable, Double refundableCutOff, int slotDuration,
      int noOfPersonPurchased, String type, int bookingCycle, String locationName,
      boolean isOfflineBooking, int defaultsMask) {
    // Each set bit of defaultsMask replaces the matching argument with its default value.
    name = (defaultsMask & 1) != 0 ? "" : name;
    startDate = (defaultsMask & 2) != 0 ? null : startDate;
    endDate = (defaultsMask & 4) != 0 ? null : endDate;
    startTime = (defaultsMask & 8) != 0 ? null : startTime;
    endTime = (defaultsMask & 16) != 0 ? null : endTime;
    dailyStartTime1 = (defaultsMask & 32) != 0 ? null : dailyStartTime1;
    dailyEndTime1 = (defaultsMask & 64) != 0 ? null : dailyEndTime1;
    dailyStartTime2 = (defaultsMask & 128) != 0 ? null : dailyStartTime2;
    dailyEndTime2 = (defaultsMask & 256) != 0 ? null : dailyEndTime2;
    activityUnitId = (defaultsMask & 512) != 0 ? 0 : activityUnitId;
    unitType = (defaultsMask & 1024) != 0 ? 0 : unitType;
    description = (defaultsMask & 2048) != 0 ? "" : description;
    isShareable = (defaultsMask & 4096) != 0 ? false : isShareable;
    maxPersonAllowedPerUnit = (defaultsMask & 8192) != 0 ? 0 : maxPersonAllowedPerUnit;
    isRefundable = (defaultsMask & 16384) != 0 ? false : isRefundable;
    refundableCutOff = (defaultsMask & 32768) != 0 ? Double.valueOf(0.0d) : refundableCutOff;
    slotDuration = (defaultsMask & 65536) != 0 ? 0 : slotDuration;
    noOfPersonPurchased = (defaultsMask & 131072) != 0 ? 0 : noOfPersonPurchased;
    type = (defaultsMask & 262144) != 0 ? "" : type;
    bookingCycle = (defaultsMask & 524288) != 0 ? 0 : bookingCycle;
    locationName = (defaultsMask & 1048576) != 0 ? "" : locationName;
    isOfflineBooking = (defaultsMask & 2097152) != 0 ? false : isOfflineBooking;
    // name, description, type and locationName must be non-null here. The trailing throw null
    // raises a NullPointerException should the helper ever return, so construction never completes
    // with one of them null.
    if (name == null) {
      Intrinsics.throwParameterIsNullException("name");
      throw null;
    }
    if (description == null) {
      Intrinsics.throwParameterIsNullException("description");
      throw null;
    }
    if (type == null) {
      Intrinsics.throwParameterIsNullException("type");
      throw null;
    }
    if (locationName == null) {
      // The reported parameter name is location, the same label toString prints for this field.
      Intrinsics.throwParameterIsNullException("location");
      throw null;
    }
    this.name = name;
    this.startDate = startDate;
    this.endDate = endDate;
    this.startTime = startTime;
    this.endTime = endTime;
    this.dailyStartTime1 = dailyStartTime1;
    this.dailyEndTime1 = dailyEndTime1;
    this.dailyStartTime2 = dailyStartTime2;
    this.dailyEndTime2 = dailyEndTime2;
    this.activityUnitId = activityUnitId;
    this.unitType = unitType;
    this.description = description;
    this.isShareable = isShareable;
    this.maxPersonAllowedPerUnit = maxPersonAllowedPerUnit;
    this.isRefundable = isRefundable;
    this.refundableCutOff = refundableCutOff;
    this.slotDuration = slotDuration;
    this.noOfPersonPurchased = noOfPersonPurchased;
    this.type = type;
    this.bookingCycle = bookingCycle;
    this.locationName = locationName;
    this.isOfflineBooking = isOfflineBooking;
  }

  /**
   * Returns endDate's day at endTime's clock time when both are set, and endDate itself when
   * endTime is null. It returns the current moment when endDate is null or either DateUtils2
   * helper yields null. For instance, endTime holding 18:45:30 on any day with endDate on day D
   * gives day D at 18:45:30.
   */
  @Override public Date getEndDateTime() {
    Date date;
    if (this.endTime != null) {
      // Day of endDate combined with the hour, minute and second of endTime.
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "cal");
      calendar.setTime(this.endTime);
      Date endDay = this.endDate;
      if (endDay != null) {
        Date dayStart = DateUtils2.startOfDay(endDay);
        if (dayStart != null) {
          // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so the milliseconds
          // of endTime are not passed on.
          date = DateUtils2.withTime(dayStart, calendar.get(11), calendar.get(12), calendar.get(13));
          if (date != null) {
            return date;
          }
        }
      }
      // Reached when endDate is null or a helper returned null: the end falls back to now, not to
      // endDate.
      date = new Date();
    } else {
      date = this.endDate;
      if (date == null) {
        date = new Date();
      }
    }

    return date;
  }

  /**
   * Returns the participants label whatever the activity. The null check comes first, so a null
   * context always throws.
   */
  @Override public String getQuantityLabel(Context context) {
    if (context != null) {
      String string = context.getString(BookingStrings.participants_label);
      Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.participants_label)");
      return string;
    }
    Intrinsics.throwParameterIsNullException("context");
    throw null;
  }

  /**
   * index is ignored; the text depends only on the bookingCycle field and the context used for
   * formatting.
   */
  @Override public String getBookingCycleText(int index, Context context) {
    if (context != null) {
      return DateUtils2.formatBookingCycle(this.bookingCycle, context);
    }
    Intrinsics.throwParameterIsNullException("context");
    throw null;
  }

  /**
   * Activities have no subtitle: a non-null context always gives null.
   */
  @Override public String getSubtitle(Context context) {
    if (context != null) {
      return null;
    }
    Intrinsics.throwParameterIsNullException("context");
    throw null;
  }

  /**
   * Mirrors getEndDateTime for the start: startDate's day at startTime's hour, minute and second,
   * or startDate alone when startTime is null. The current moment is used whenever that result
   * would be null, including when startTime is set but startDate is missing.
   */
  @Override public Date getStartDateTime() {
    Date date;
    if (this.startTime != null) {
      // Day of startDate combined with the hour, minute and second of startTime.
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "cal");
      calendar.setTime(this.startTime);
      Date startDay = this.startDate;
      if (startDay != null) {
        Date dayStart = DateUtils2.startOfDay(startDay);
        if (dayStart != null) {
          date = DateUtils2.withTime(dayStart, calendar.get(11), calendar.get(12), calendar.get(13));
        } else {
          date = null;
        }
      } else {
        date = null;
      }
    } else {
      date = this.startDate;
    }

    return date == null ? new Date() : date;
  }

  /**
   * Always null for a non-null context.
   */
  @Override public String getExtraInfo(Context context) {
    if (context != null) {
      return null;
    }
    Intrinsics.throwParameterIsNullException("context");
    throw null;
  }

  /**
   * The title is the name field, which the constructor guarantees is non-null.
   */
  @Override public String getTitle(Context context) {
    if (context != null) {
      return this.name;
    }
    Intrinsics.throwParameterIsNullException("context");
    throw null;
  }

  /**
   * Ignores count, even when it is null, and always allows up to 8.
   */
  @Override public int getMaxQuantity(Integer count) {
    return 8;
  }

  /**
   * Never reports a limit, whatever count is.
   */
  @Override public boolean isLimitReached(int count) {
    return false;
  }

  /**
   * Builds one line when startDate and endDate give the same DateUtils2.startOfDay, and two lines
   * otherwise; index is ignored. Same day: date, comma and space, start time, the to string, end
   * time. Different days: start date, to, end date, a newline, then start time, to, end time. The
   * to resource is inserted as is, so any spacing around it comes from the resource text.
   */
  @Override public String getTimingText(int index, Context context) {
    if (context == null) {
      Intrinsics.throwParameterIsNullException("context");
      throw null;
    }
    Date endDay = this.endDate;
    Date startDay = this.startDate;
    if (Intrinsics.areEqual(endDay != null ? DateUtils2.startOfDay(endDay) : null,
        startDay != null ? DateUtils2.startOfDay(startDay) : null)) {
      StringBuilder sb = new StringBuilder();
      Date firstDay = this.startDate;
      // A null date or time is appended by StringBuilder as the text null.
      sb.append(firstDay != null ? DateUtils2.formatDate(firstDay) : null);
      sb.append(", ");
      Date fromTime = this.startTime;
      sb.append(fromTime != null ? DateUtils2.formatTime(fromTime) : null);
      sb.append(context.getString(BookingStrings.to));
      Date toTime = this.endTime;
      sb.append(toTime != null ? DateUtils2.formatTime(toTime) : null);
      return sb.toString();
    }
    StringBuilder sb2 = new StringBuilder();
    Date firstDay = this.startDate;
    sb2.append(firstDay != null ? DateUtils2.formatDate(firstDay) : null);
    sb2.append(context.getString(BookingStrings.to));
    Date lastDay = this.endDate;
    sb2.append(lastDay != null ? DateUtils2.formatDate(lastDay) : null);
    sb2.append("\n");
    Date fromTime = this.startTime;
    sb2.append(fromTime != null ? DateUtils2.formatTime(fromTime) : null);
    sb2.append(context.getString(BookingStrings.to));
    Date toTime = this.endTime;
    sb2.append(toTime != null ? DateUtils2.formatTime(toTime) : null);
    return sb2.toString();
  }

  @Override public boolean isRefundable() {
    return this.isRefundable;
  }

  /**
   * Truncates the hour count toward zero before converting: 2.9 becomes 2 and returns 120, and a
   * null cut-off returns 0.
   */
  @Override public int getRefundCutOffMinutes() {
    Double refundableCutOffHours = refundableCutOff;
    int cutOffHrs = 0
        + (refundableCutOffHours != null ? (int) refundableCutOffHours.doubleValue() : 0);
    return cutOffHrs * 60;
  }

  @Override public String getLocationName() {
    return this.locationName;
  }

  /**
   * Only the same object or another ActivityDetail whose 22 fields all match is equal. Reference
   * fields go through Intrinsics.areEqual and primitives through ==.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ActivityDetail) {
        ActivityDetail other = (ActivityDetail) obj;
        if (Intrinsics.areEqual((Object) this.name, (Object) other.name)
            && Intrinsics.areEqual(this.startDate, other.startDate)
            && Intrinsics.areEqual(this.endDate, other.endDate)
            && Intrinsics.areEqual(this.startTime, other.startTime)
            && Intrinsics.areEqual(this.endTime, other.endTime)
            && Intrinsics.areEqual(this.dailyStartTime1, other.dailyStartTime1)
            && Intrinsics.areEqual(this.dailyEndTime1, other.dailyEndTime1)
            && Intrinsics.areEqual(this.dailyStartTime2, other.dailyStartTime2)
            && Intrinsics.areEqual(this.dailyEndTime2, other.dailyEndTime2)
            && this.activityUnitId == other.activityUnitId
            && this.unitType == other.unitType
            && Intrinsics.areEqual((Object) this.description, (Object) other.description)
            && this.isShareable == other.isShareable
            && this.maxPersonAllowedPerUnit == other.maxPersonAllowedPerUnit
            && this.isRefundable == other.isRefundable
            && Intrinsics.areEqual(this.refundableCutOff, other.refundableCutOff)
            && this.slotDuration == other.slotDuration
            && this.noOfPersonPurchased == other.noOfPersonPurchased
            && Intrinsics.areEqual((Object) this.type, (Object) other.type)
            && this.bookingCycle == other.bookingCycle
            && Intrinsics.areEqual((Object) this.locationName, (Object) other.locationName)
            && this.isOfflineBooking == other.isOfflineBooking) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Folds the fields in declaration order with the multiply-by-31 step, taking 0 for null
   * references and 1 or 0 for flags.
   */
  @Override public int hashCode() {
    String name = this.name;
    int locationHash = 0;
    int result = (name != null ? name.hashCode() : 0) * 31;
    Date startDate = this.startDate;
    int result2 = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
    Date endDate = this.endDate;
    int result3 = (result2 + (endDate != null ? endDate.hashCode() : 0)) * 31;
    Date startTime = this.startTime;
    int result4 = (result3 + (startTime != null ? startTime.hashCode() : 0)) * 31;
    Date endTime = this.endTime;
    int result5 = (result4 + (endTime != null ? endTime.hashCode() : 0)) * 31;
    Date dailyStartTime1 = this.dailyStartTime1;
    int result6 = (result5 + (dailyStartTime1 != null ? dailyStartTime1.hashCode() : 0)) * 31;
    Date dailyEndTime1 = this.dailyEndTime1;
    int result7 = (result6 + (dailyEndTime1 != null ? dailyEndTime1.hashCode() : 0)) * 31;
    Date dailyStartTime2 = this.dailyStartTime2;
    int result8 = (result7 + (dailyStartTime2 != null ? dailyStartTime2.hashCode() : 0)) * 31;
    Date dailyEndTime2 = this.dailyEndTime2;
    int result9 = (((((result8 + (dailyEndTime2 != null ? dailyEndTime2.hashCode() : 0)) * 31)
        + this.activityUnitId) * 31) + this.unitType) * 31;
    String description = this.description;
    int result10 = (result9 + (description != null ? description.hashCode() : 0)) * 31;
    boolean shareable = this.isShareable;
    // Starts at 1 and is cleared only when isOfflineBooking is false, giving 1 for true and 0 for
    // false like the other flags.
    int offlineHash = 1;
    int shareableHash = shareable ? 1 : 0;
    int result11 = (((result10 + shareableHash) * 31) + this.maxPersonAllowedPerUnit) * 31;
    boolean refundable = this.isRefundable;
    int refundableHash = refundable ? 1 : 0;
    int result12 = (result11 + refundableHash) * 31;
    Double refundableCutOff = this.refundableCutOff;
    int result13 =
        (((((result12 + (refundableCutOff != null ? refundableCutOff.hashCode() : 0)) * 31) + this.slotDuration) * 31)
            + this.noOfPersonPurchased) * 31;
    String type = this.type;
    int result14 = (((result13 + (type != null ? type.hashCode() : 0)) * 31)
        + this.bookingCycle) * 31;
    String locationName = this.locationName;
    if (locationName != null) {
      locationHash = locationName.hashCode();
    }
    int result15 = (result14 + locationHash) * 31;
    boolean offline = this.isOfflineBooking;
    if (!offline) {
      offlineHash = offline ? 1 : 0;
    }
    return result15 + offlineHash;
  }

  @Override public boolean isOfflineBooking() {
    return this.isOfflineBooking;
  }

  /**
   * Lists every field in declaration order; locationName appears under the label location.
   */
  @Override public String toString() {
    StringBuilder sb = Strings.newBuilder("ActivityDetail(name=");
    sb.append(this.name);
    sb.append(", startDate=");
    sb.append(this.startDate);
    sb.append(", endDate=");
    sb.append(this.endDate);
    sb.append(", startTime=");
    sb.append(this.startTime);
    sb.append(", endTime=");
    sb.append(this.endTime);
    sb.append(", dailyStartTime1=");
    sb.append(this.dailyStartTime1);
    sb.append(", dailyEndTime1=");
    sb.append(this.dailyEndTime1);
    sb.append(", dailyStartTime2=");
    sb.append(this.dailyStartTime2);
    sb.append(", dailyEndTime2=");
    sb.append(this.dailyEndTime2);
    sb.append(", activityUnitId=");
    sb.append(this.activityUnitId);
    sb.append(", unitType=");
    sb.append(this.unitType);
    sb.append(", description=");
    sb.append(this.description);
    sb.append(", isShareable=");
    sb.append(this.isShareable);
    sb.append(", maxPersonAllowedPerUnit=");
    sb.append(this.maxPersonAllowedPerUnit);
    sb.append(", isRefundable=");
    sb.append(this.isRefundable);
    sb.append(", refundableCutOff=");
    sb.append(this.refundableCutOff);
    sb.append(", slotDuration=");
    sb.append(this.slotDuration);
    sb.append(", noOfPersonPurchased=");
    sb.append(this.noOfPersonPurchased);
    sb.append(", type=");
    sb.append(this.type);
    sb.append(", bookingCycle=");
    sb.append(this.bookingCycle);
    sb.append(", location=");
    sb.append(this.locationName);
    sb.append(", isOfflineBooking=");
    sb.append(this.isOfflineBooking);
    sb.append(")");
    return sb.toString();
  }
}
