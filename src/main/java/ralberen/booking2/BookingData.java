/*
 * Holds one booking as read from JSON and turns its date and time fields into a display line.
 * Fields are public and mutable, apart from the raw booking type, which is reachable only through
 * getBookingType as a BookingType. getTimingText uses that type and typeId to decide whether to
 * show an end time. equals, hashCode and toString work on the stored values, including the integer
 * booking type.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.config.BookingType;
import ralberen.resources2.BookingStrings;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;
import ralberen.utils.DateUtils2;

public final class BookingData {

  @SerializedName("bookingId") public int bookingId;
  @SerializedName("title") public String title;
  @SerializedName("subTitle") public String subTitle;
  @SerializedName("startDate") public Date startDate;
  @SerializedName("endDate") public Date endDate;
  @SerializedName("startTime") public Date startTime;
  @SerializedName("endTime") public Date endTime;
  /**
   * Raw integer from JSON. getBookingType converts it anew on each call, while equals and hashCode
   * compare the integer itself.
   */
  @SerializedName("bookingType") private int bookingType;
  @SerializedName("typeId") public int typeId;
  /**
   * Boxed, so it can be null; isCancelled() returns it unchanged, and callers must handle null.
   */
  @SerializedName("isCancelled") public Boolean isCancelled;
  @SerializedName("locationName") public String locationName;

  /**
   * Always starts with the start date label, a spaced hyphen and the start time. Facility bookings
   * with typeId 1 or 2 stop there. Other bookings add the to string and end time, or the onwards
   * text when endTime is null, plus a closing full stop. For example, a facility booking with
   * typeId 2 yields only date - time, while typeId 3 also gets the end part and the period.
   */
  public final String getTimingText(Context context) {
    String endText;
    if (context == null) {
      Intrinsics.throwParameterIsNullException("context");
      throw null;
    }
    int facilityTypeId;
    // Facility bookings of type 1 or 2 show no end time.
    if (getBookingType() == BookingType.FACILITY && ((facilityTypeId = this.typeId) == 1 || facilityTypeId == 2)) {
      StringBuilder sb = new StringBuilder();
      Date start = this.startDate;
      String dateText;
      // A null startDate or startTime, or a null result from the formatter, becomes an empty
      // string, so the hyphen still appears.
      if (start == null || (dateText = DateUtils2.formatDateLabel(start)) == null) {
        dateText = "";
      }
      sb.append(dateText);
      sb.append(" - ");
      Date time = this.startTime;
      String timeText;
      if (time == null || (timeText = DateUtils2.formatTime(time)) == null) {
        timeText = "";
      }
      sb.append(timeText);
      return sb.toString();
    }
    StringBuilder sb2 = new StringBuilder();
    Date start = this.startDate;
    String dateText;
    if (start == null || (dateText = DateUtils2.formatDateLabel(start)) == null) {
      dateText = "";
    }
    sb2.append(dateText);
    sb2.append(" - ");
    Date time = this.startTime;
    String timeText;
    if (time == null || (timeText = DateUtils2.formatTime(time)) == null) {
      timeText = "";
    }
    sb2.append(timeText);
    Date end = this.endTime;
    // Java string concatenation never yields null, so the onwards text is chosen only when endTime
    // is null.
    if (end == null || (endText = context.getString(BookingStrings.to) + DateUtils2.formatTime(end)) == null) {
      endText = context.getString(BookingStrings.bookings_timing_onwards);
    }
    sb2.append(endText);
    sb2.append('.');
    return sb2.toString();
  }

  public final int getBookingId() {
    return this.bookingId;
  }

  /**
   * Maps the stored integer through BookingType.Companion.fromValue on every call; nothing is
   * cached.
   */
  public final BookingType getBookingType() {
    return BookingType.Companion.fromValue(this.bookingType);
  }

  public final int getTypeId() {
    return this.typeId;
  }

  public final String getLocationName() {
    return this.locationName;
  }

  public final Date getStartDate() {
    return this.startDate;
  }


  /**
   * Compares every field, with the booking type as its stored integer rather than the mapped
   * BookingType. The matches flag only chains the bookingType and typeId comparisons before the
   * cancelled and location checks.
   */
  @Override public boolean equals(Object obj) {
    boolean matches;
    if (this != obj) {
      if (obj instanceof BookingData) {
        BookingData bookingData = (BookingData) obj;
        if (this.bookingId == bookingData.bookingId && Intrinsics.areEqual((Object) this.title, (Object) bookingData.title) && Intrinsics.areEqual((Object) this.subTitle, (Object) bookingData.subTitle) && Intrinsics.areEqual(this.startDate, bookingData.startDate) && Intrinsics.areEqual(this.endDate, bookingData.endDate) && Intrinsics.areEqual(this.startTime, bookingData.startTime) && Intrinsics.areEqual(this.endTime, bookingData.endTime)) {
          if (this.bookingType == bookingData.bookingType) {
            matches = true;
          } else {
            matches = false;
          }
          if (matches) {
            matches = false;
            if (this.typeId == bookingData.typeId) {
              matches = true;
            }
            if (matches && Intrinsics.areEqual(this.isCancelled, bookingData.isCancelled) && Intrinsics.areEqual((Object) this.locationName, (Object) bookingData.locationName)) {
              return true;
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  public final String getSubTitle() {
    return this.subTitle;
  }

  public final String getTitle() {
    return this.title;
  }

  public final Boolean isCancelled() {
    return this.isCancelled;
  }

  /**
   * Same multiply-by-31 fold over the fields in declaration order, taking 0 for null references
   * and the raw integers for bookingType and typeId.
   */
  @Override public int hashCode() {
    int result = this.bookingId * 31;
    String title = this.title;
    int locationHash = 0;
    int result2 = 31 * (result + (title != null ? title.hashCode() : 0));
    String subTitle = this.subTitle;
    int result3 = 31 * (result2 + (subTitle != null ? subTitle.hashCode() : 0));
    Date startDate = this.startDate;
    int result4 = 31 * (result3 + (startDate != null ? startDate.hashCode() : 0));
    Date endDate = this.endDate;
    int result5 = 31 * (result4 + (endDate != null ? endDate.hashCode() : 0));
    Date startTime = this.startTime;
    int result6 = 31 * (result5 + (startTime != null ? startTime.hashCode() : 0));
    Date endTime = this.endTime;
    int result7 = (((result6 + (endTime != null ? endTime.hashCode() : 0)) * 31) + this.bookingType) * 31;
    int result8 = this.typeId;
    int result9 = (result7 + result8) * 31;
    Boolean cancelled = this.isCancelled;
    int result10 = (result9 + (cancelled != null ? cancelled.hashCode() : 0)) * 31;
    String locationName = this.locationName;
    if (locationName != null) {
      locationHash = locationName.hashCode();
    }
    return result10 + locationHash;
  }

  /**
   * Prints bookingType, typeId and isCancelled under the labels serverBookingType, facilityTypeId
   * and isCancelledBooking rather than their field names.
   */
  @Override public String toString() {
    StringBuilder sb = Strings.newBuilder("BookingData(bookingId=");
    sb.append(this.bookingId);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", subTitle=");
    sb.append(this.subTitle);
    sb.append(", startDate=");
    sb.append(this.startDate);
    sb.append(", endDate=");
    sb.append(this.endDate);
    sb.append(", startTime=");
    sb.append(this.startTime);
    sb.append(", endTime=");
    sb.append(this.endTime);
    sb.append(", serverBookingType=");
    sb.append(this.bookingType);
    sb.append(", facilityTypeId=");
    sb.append(this.typeId);
    sb.append(", isCancelledBooking=");
    sb.append(this.isCancelled);
    sb.append(", locationName=");
    return Strings.appendAndBuild(sb, this.locationName, ")");
  }
}
