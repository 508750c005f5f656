/*
 * Holds one bookable facility, with fields bound to JSON keys through Gson, and derives from them
 * the values ActivityDetailBase asks for: a title, timing text, start and end instants, quantity
 * limits and refund minutes. Dates and times arrive as separate fields. getTimingText,
 * getStartDateTime and getEndDateTime take the hour, minute and second from a time field and apply
 * them to the matching date through DateUtils2. One constructor swaps arguments picked by a bit
 * mask for defaults, then refuses a null in any of the nine String fields. Every field is final,
 * and equals, hashCode and toString walk all of them in declaration order.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ralberen.utils.DateUtils2;
import ralberen.resources2.BookingStrings;
import ralberen.text.Strings;

/**
 * Methods that take a Context demand a non-null one even where they return a fixed value or a
 * field, as getTitle, getSubtitle, getExtraInfo and getBookingCycleText do.
 */
public final class FacilityDetails extends ActivityDetailBase {
    /**
     * Guaranteed non-null by the constructor and returned unchanged by getTitle; the no-argument
     * constructor leaves it empty.
     */
    @com.google.gson.annotations.SerializedName("name")
    public final String name;

    /**
     * Paired with startTime and endTime: the methods below take the hour, minute and second from
     * the time field and apply them to this date. Either date may be null, and each method has its
     * own fallback for that.
     */
    @com.google.gson.annotations.SerializedName("startDate")
    public final Date startDate;
    @com.google.gson.annotations.SerializedName("endDate")
    public final Date endDate;

    /**
     * Getting a start or end date-time, and mode 2 of getTimingText, read only HOUR_OF_DAY, MINUTE
     * and SECOND from these, through a Calendar in the default time zone. The other timing modes
     * pass them straight to DateUtils2.formatTime.
     */
    @com.google.gson.annotations.SerializedName("startTime")
    public final Date startTime;
    @com.google.gson.annotations.SerializedName("endTime")
    public final Date endTime;

    /**
     * Two daily windows, each a start and an end time; they may be null and, within this class,
     * are read by equals, hashCode and toString.
     */
    @com.google.gson.annotations.SerializedName("dailyStartTime1")
    public final Date dailyStartTime1;
    @com.google.gson.annotations.SerializedName("dailyEndTime1")
    public final Date dailyEndTime1;

    @com.google.gson.annotations.SerializedName("dailyStartTime2")
    public final Date dailyStartTime2;
    @com.google.gson.annotations.SerializedName("dailyEndTime2")
    public final Date dailyEndTime2;

    @com.google.gson.annotations.SerializedName("type")
    public final String type;
    /**
     * Typed as Object, so it holds whatever value Gson builds for the JSON under this key;
     * hashCode calls that value's own hashCode.
     */
    @com.google.gson.annotations.SerializedName("description")
    public final Object description;

    @com.google.gson.annotations.SerializedName("weeklyOff")
    public final String weeklyOff;
    @com.google.gson.annotations.SerializedName("contactPersonName")
    public final String contactPersonName;
    @com.google.gson.annotations.SerializedName("contactPersonMobileNumber")
    public final String contactPersonMobileNumber;
    @com.google.gson.annotations.SerializedName("contactPersonEmailId")
    public final String contactPersonEmailId;
    @com.google.gson.annotations.SerializedName("feeType")
    public final String feeType;
    @com.google.gson.annotations.SerializedName("expr1")
    public final String expr1;

    /**
     * Stored as given; nothing in this class computes or checks one price field from the others.
     */
    @com.google.gson.annotations.SerializedName("baseRate")
    public final double baseRate;
    @com.google.gson.annotations.SerializedName("tax1")
    public final double tax1;
    @com.google.gson.annotations.SerializedName("tax2")
    public final double tax2;
    @com.google.gson.annotations.SerializedName("totalTax")
    public final double totalTax;
    @com.google.gson.annotations.SerializedName("discount")
    public final double discount;

    @com.google.gson.annotations.SerializedName("isRefundable")
    public final boolean isRefundable;
    /**
     * Boxed, so it can be null; getRefundCutOffMinutes treats null as 0 and drops any fraction
     * before multiplying by 60.
     */
    @com.google.gson.annotations.SerializedName("refundableCutOff")
    public final Double refundableCutOff;

    /**
     * Kept as plain ints; getMaxQuantity does not read them and returns its own fixed limits
     * instead.
     */
    @com.google.gson.annotations.SerializedName("maxAvailableQuantity")
    public final int maxAvailableQuantity;
    @com.google.gson.annotations.SerializedName("maxPersonAllowedPerUnit")
    public final int maxPersonAllowedPerUnit;
    @com.google.gson.annotations.SerializedName("maxExtraAddonAllowed")
    public final int maxExtraAddonAllowed;
    @com.google.gson.annotations.SerializedName("perAddonPrice")
    public final int perAddonPrice;

    @com.google.gson.annotations.SerializedName("isShareable")
    public final boolean isShareable;
    /**
     * Boxed Boolean, so it can be null as well as true or false; the default mask sets null, not
     * false.
     */
    @com.google.gson.annotations.SerializedName("bookEntire")
    public final Boolean bookEntire;

    /**
     * Read from the JSON key locationName and exposed by getLocationName; the constructor forbids
     * null.
     */
    @com.google.gson.annotations.SerializedName("locationName")
    public final String location;
    @com.google.gson.annotations.SerializedName("isOfflineBooking")
    public final boolean isOfflineBooking;

    /**
     * Fields are compared in declaration order and the first mismatch ends the check. Each
     * reference field goes with its counterpart to the same two-argument helper, the five doubles
     * through Double.compare, so NaN matches NaN while 0.0 and -0.0 differ, and ints and booleans
     * through ==. An object of another class, or null, fails the instanceof test and gives false
     * before any field is read.
     */
    @Override
    public boolean equals(Object obj) {
        boolean same;
        if (this != obj) {
            if (obj instanceof FacilityDetails) {
                FacilityDetails facilityDetails = (FacilityDetails) obj;
                if (ralberen.le.i.a((Object) this.name, (Object) facilityDetails.name) && ralberen.le.i.a(this.startDate, facilityDetails.startDate) && ralberen.le.i.a(this.endDate, facilityDetails.endDate) && ralberen.le.i.a(this.startTime, facilityDetails.startTime) && ralberen.le.i.a(this.endTime, facilityDetails.endTime) && ralberen.le.i.a(this.dailyStartTime1, facilityDetails.dailyStartTime1) && ralberen.le.i.a(this.dailyEndTime1, facilityDetails.dailyEndTime1) && ralberen.le.i.a(this.dailyStartTime2, facilityDetails.dailyStartTime2) && ralberen.le.i.a(this.dailyEndTime2, facilityDetails.dailyEndTime2) && ralberen.le.i.a((Object) this.type, (Object) facilityDetails.type) && ralberen.le.i.a(this.description, facilityDetails.description) && ralberen.le.i.a((Object) this.weeklyOff, (Object) facilityDetails.weeklyOff) && ralberen.le.i.a((Object) this.contactPersonName, (Object) facilityDetails.contactPersonName) && ralberen.le.i.a((Object) this.contactPersonMobileNumber, (Object) facilityDetails.contactPersonMobileNumber) && ralberen.le.i.a((Object) this.contactPersonEmailId, (Object) facilityDetails.contactPersonEmailId) && ralberen.le.i.a((Object) this.feeType, (Object) facilityDetails.feeType) && ralberen.le.i.a((Object) this.expr1, (Object) facilityDetails.expr1) && Double.compare(this.baseRate, facilityDetails.baseRate) == 0 && Double.compare(this.tax1, facilityDetails.tax1) == 0 && Double.compare(this.tax2, facilityDetails.tax2) == 0 && Double.compare(this.totalTax, facilityDetails.totalTax) == 0 && Double.compare(this.discount, facilityDetails.discount) == 0) {
                    // The boolean result is staged in same before the chain goes on; a mismatch
                    // here skips every later field.
                    if (this.isRefundable == facilityDetails.isRefundable) {
                        same = true;
                    } else {
                        same = false;
                    }
                    if (same && ralberen.le.i.a(this.refundableCutOff, facilityDetails.refundableCutOff) && this.maxAvailableQuantity == facilityDetails.maxAvailableQuantity && this.maxPersonAllowedPerUnit == facilityDetails.maxPersonAllowedPerUnit && this.maxExtraAddonAllowed == facilityDetails.maxExtraAddonAllowed && this.perAddonPrice == facilityDetails.perAddonPrice) {
                        if (this.isShareable == facilityDetails.isShareable) {
                            same = true;
                        } else {
                            same = false;
                        }
                        if (same && ralberen.le.i.a(this.bookEntire, facilityDetails.bookEntire) && ralberen.le.i.a((Object) this.location, (Object) facilityDetails.location)) {
                            if (this.isOfflineBooking == facilityDetails.isOfflineBooking) {
                                same = true;
                            } else {
                                same = false;
                            }
                            if (same) {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached when obj is not a FacilityDetails or when any field check above failed.
            return false;
        }
        // Same reference: equal without comparing any field.
        return true;
    }

    /**
     * Builds the timing text for a display mode. Modes 1 and 2 may return two lines split by a
     * newline; 3 appends the onwards string, 4 appends the to string and the end time, and any
     * other value gives only start date and start time. A missing date or time reaches
     * StringBuilder.append as a null String, so it shows as the literal text null. A null context
     * never yields a result.
     */
    @Override
    public String getTimingText(int mode, Context context) {
        // Starts null and is reused: a branch either fills it with a formatted start or end time
        // or leaves it null, and it is appended last.
        String text = null;
        // Checked before any branch, so a null context fails even in mode 1 and the default
        // branch, which never read it.
        if (context == null) {
            ralberen.le.i.a("context");
            throw null;
        }
        StringBuilder sb;
        Date timeDate;
        if (mode != 1) {
            // Mode 2 formats merged date-times rather than the raw fields, and picks one line or
            // two by comparing the days of the raw dates.
            if (mode == 2) {
                // Combine the start/end dates with the time of day of the start/end times
                Date start = this.startDate;
                // With startTime set, its Calendar fields 11, 12 and 13 (HOUR_OF_DAY, MINUTE,
                // SECOND) are applied to startDate; for a startTime of 10:30:00 the call is
                // withTime(startDate, 10, 30, 0). Without startTime, startDate is used as stored.
                if (this.startTime != null) {
                    Calendar instance = Calendar.getInstance();
                    ralberen.le.i.a(instance, "cal");
                    instance.setTime(this.startTime);
                    // A missing startDate leaves start null even when startTime is set, so this
                    // mode never shows the time on its own; both parts print as null.
                    if (start != null) {
                        start = DateUtils2.withTime(start, instance.get(11), instance.get(12), instance.get(13));
                    } else {
                        start = null;
                    }
                }
                Date end = this.endDate;
                // Same merge for the end side, from endTime onto endDate.
                if (this.endTime != null) {
                    Calendar instance2 = Calendar.getInstance();
                    ralberen.le.i.a(instance2, "cal");
                    instance2.setTime(this.endTime);
                    if (end != null) {
                        end = DateUtils2.withTime(end, instance2.get(11), instance2.get(12), instance2.get(13));
                    } else {
                        end = null;
                    }
                }
                // The raw dates, not the merged ones, decide the layout; both are passed through
                // DateUtils2.startOfDay before being compared.
                Date endDay = this.endDate != null ? DateUtils2.startOfDay(this.endDate) : null;
                Date startDay = this.startDate != null ? DateUtils2.startOfDay(this.startDate) : null;
                // Matching results: one line of start date, start time, the to string and end
                // time, with the end date left out.
                if (ralberen.le.i.a(endDay, startDay)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(start != null ? DateUtils2.formatDate(start) : null);
                    sb2.append(", ");
                    sb2.append(start != null ? DateUtils2.formatTime(start) : null);
                    sb2.append(context.getString(BookingStrings.to));
                    sb2.append(end != null ? DateUtils2.formatTime(end) : text);
                    return sb2.toString();
                }
                // Different results: start and end each on their own line, as date then time.
                StringBuilder sb3 = new StringBuilder();
                sb3.append(start != null ? DateUtils2.formatDate(start) : null);
                sb3.append(", ");
                sb3.append(start != null ? DateUtils2.formatTime(start) : null);
                sb3.append('\n');
                sb3.append(end != null ? DateUtils2.formatDate(end) : null);
                sb3.append(", ");
                sb3.append(end != null ? DateUtils2.formatTime(end) : text);
                return sb3.toString();
            }
            // Mode 3 shows no end at all: start date, start time, then the onwards string; text is
            // still null here, so a missing startTime prints as null.
            if (mode == 3) {
                sb = new StringBuilder();
                Date date = this.startDate;
                sb.append(date != null ? DateUtils2.formatDate(date) : null);
                sb.append(", ");
                Date time = this.startTime;
                sb.append(time != null ? DateUtils2.formatTime(time) : text);
                sb.append(context.getString(BookingStrings.bookings_timing_onwards));
            } else {
                // Any mode other than 1 to 4 lands here and shows only start date and start time;
                // text holds that formatted time or null.
                if (mode != 4) {
                    sb = new StringBuilder();
                    Date date = this.startDate;
                    sb.append(date != null ? DateUtils2.formatDate(date) : null);
                    sb.append(", ");
                    timeDate = this.startTime;
                    if (timeDate != null) {
                        text = DateUtils2.formatTime(timeDate);
                    }
                } else {
                    // Mode 4: start date and time, the to string, then the end time alone; unlike
                    // mode 1, the end date is not shown.
                    sb = new StringBuilder();
                    Date date = this.startDate;
                    sb.append(date != null ? DateUtils2.formatDate(date) : null);
                    sb.append(", ");
                    Date time = this.startTime;
                    sb.append(time != null ? DateUtils2.formatTime(time) : null);
                    sb.append(context.getString(BookingStrings.to));
                    timeDate = this.endTime;
                    if (timeDate != null) {
                        text = DateUtils2.formatTime(timeDate);
                    }
                }
                // Appends the start time in the default branch or the end time in mode 4, or null
                // when that field is absent.
                sb.append(text);
            }
        } else {
            // Mode 1: raw fields on two lines, start date and time, then end date and time, with
            // no merging through Calendar.
            sb = new StringBuilder();
            Date date = this.startDate;
            sb.append(date != null ? DateUtils2.formatDate(date) : null);
            sb.append(", ");
            Date time = this.startTime;
            sb.append(time != null ? DateUtils2.formatTime(time) : null);
            sb.append('\n');
            Date end = this.endDate;
            sb.append(end != null ? DateUtils2.formatDate(end) : null);
            sb.append(", ");
            timeDate = this.endTime;
            if (timeDate != null) {
                text = DateUtils2.formatTime(timeDate);
            }
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Returns the name field unchanged; context is only checked for null.
     */
    @Override
    public String getTitle(Context context) {
        if (context != null) {
            return this.name;
        }
        ralberen.le.i.a("context");
        throw null;
    }

    /**
     * Label for the quantity, taken from the guests_label string resource of the given context.
     */
    @Override
    public String getQuantityLabel(Context context) {
        if (context != null) {
            String string = context.getString(BookingStrings.guests_label);
            ralberen.le.i.a((Object) string, "context.getString(R.string.guests_label)");
            return string;
        }
        ralberen.le.i.a("context");
        throw null;
    }

    /**
     * No subtitle: null for any non-null context.
     */
    @Override
    public String getSubtitle(Context context) {
        if (context != null) {
            return null;
        }
        ralberen.le.i.a("context");
        throw null;
    }

    /**
     * Same pattern as getSubtitle: null whenever context is non-null.
     */
    @Override
    public String getExtraInfo(Context context) {
        if (context != null) {
            return null;
        }
        ralberen.le.i.a("context");
        throw null;
    }

    /**
     * A num of 1 gives a limit of 0; any other value, null included, gives 8. For example
     * getMaxQuantity(1) is 0 and getMaxQuantity(2) is 8.
     */
    @Override
    public int getMaxQuantity(Integer num) {
        if (num != null && num.intValue() == 1) {
            return 0;
        }
        return 8;
    }

    /**
     * Never returns null. With endTime set, the result of DateUtils2.startOfDay(endDate) gets
     * endTime's hour, minute and second through atTime; unlike mode 2 of getTimingText, the day
     * passes through startOfDay first. With endTime absent, endDate is returned as stored, and a
     * null endDate gives new Date(), the current moment.
     */
    @Override
    public Date getEndDateTime() {
        Date date;
        if (this.endTime != null) {
            Calendar instance = Calendar.getInstance();
            ralberen.le.i.a(instance, "cal");
            instance.setTime(this.endTime);
            Date end = this.endDate;
            if (end != null) {
                Date day = DateUtils2.startOfDay(end);
                if (day != null) {
                    date = DateUtils2.atTime(day, instance.get(11), instance.get(12), instance.get(13));
                    if (date != null) {
                        return date;
                    }
                }
            }
            // Reached when endDate is null or either DateUtils2 call gave null; the current time
            // is used in their place.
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
     * Truncates refundableCutOff toward zero before scaling by 60: 2.5 becomes 2 and then 120,
     * -1.5 becomes -1 and then -60, and null gives 0. A value above Integer.MAX_VALUE clamps to it
     * on the cast, and the multiply then wraps around in int arithmetic.
     */
    @Override
    public int getRefundCutOffMinutes() {
        Double d = this.refundableCutOff;
        int i = 0;
        if (d != null) {
            i = (int) d.doubleValue();
        }
        return i * 60;
    }

    /**
     * Mirrors getEndDateTime on the start fields, but each failed step sets date to null and one
     * check at the end swaps null for new Date(). For a startTime of 09:15:00 the result is
     * startOfDay(startDate) at 9, 15, 0. Without startTime, startDate is returned as stored, or
     * the current time when it is null.
     */
    @Override
    public Date getStartDateTime() {
        Date date;
        if (this.startTime != null) {
            Calendar instance = Calendar.getInstance();
            ralberen.le.i.a(instance, "cal");
            instance.setTime(this.startTime);
            Date start = this.startDate;
            if (start != null) {
                Date day = DateUtils2.startOfDay(start);
                if (day != null) {
                    date = DateUtils2.atTime(day, instance.get(11), instance.get(12), instance.get(13));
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
     * A null context never yields a result, even though the returned text does not use it.
     */
    @Override
    public String getBookingCycleText(int mode, Context context) {
        if (context != null) {
            // The fee type is shown only for modes 1 and 3, the same modes that isLimitReached treats
            // as full day. Other modes get an empty string, never null.
            return (mode == 1 || mode == 3) ? this.feeType : "";
        }
        ralberen.le.i.a("context");
        throw null;
    }

    @Override
    public String getLocationName() {
        return this.location;
    }

    /**
     * True only for modes 1 and 3, the modes in which getBookingCycleText returns feeType; every
     * other mode, 0 and negatives included, gives false.
     */
    @Override
    public boolean isLimitReached(int mode) {
        if (mode == 1 || mode == 3) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isOfflineBooking() {
        return this.isOfflineBooking;
    }

    @Override
    public boolean isRefundable() {
        return this.isRefundable;
    }

    /**
     * Folds every field, in declaration order, as result = (result + fieldHash) * 31, with the
     * last field added without the multiply. Null references add 0, booleans add 1 or 0, ints add
     * themselves, and each double adds the int of its bits XOR those bits shifted right by 32, the
     * folding Double.hashCode uses. Overflow wraps, which is normal for a hash.
     */
    @Override
    public int hashCode() {
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.startDate != null ? this.startDate.hashCode() : 0)) * 31;
        result = (result + (this.endDate != null ? this.endDate.hashCode() : 0)) * 31;
        result = (result + (this.startTime != null ? this.startTime.hashCode() : 0)) * 31;
        result = (result + (this.endTime != null ? this.endTime.hashCode() : 0)) * 31;
        result = (result + (this.dailyStartTime1 != null ? this.dailyStartTime1.hashCode() : 0)) * 31;
        result = (result + (this.dailyEndTime1 != null ? this.dailyEndTime1.hashCode() : 0)) * 31;
        result = (result + (this.dailyStartTime2 != null ? this.dailyStartTime2.hashCode() : 0)) * 31;
        result = (result + (this.dailyEndTime2 != null ? this.dailyEndTime2.hashCode() : 0)) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.weeklyOff != null ? this.weeklyOff.hashCode() : 0)) * 31;
        result = (result + (this.contactPersonName != null ? this.contactPersonName.hashCode() : 0)) * 31;
        result = (result + (this.contactPersonMobileNumber != null ? this.contactPersonMobileNumber.hashCode() : 0)) * 31;
        result = (result + (this.contactPersonEmailId != null ? this.contactPersonEmailId.hashCode() : 0)) * 31;
        result = (result + (this.feeType != null ? this.feeType.hashCode() : 0)) * 31;
        result = (result + (this.expr1 != null ? this.expr1.hashCode() : 0)) * 31;
        // Raw IEEE bits are used, so 0.0 and -0.0 hash differently, in line with Double.compare in
        // equals.
        long baseRateBits = Double.doubleToLongBits(this.baseRate);
        long tax1Bits = Double.doubleToLongBits(this.tax1);
        long tax2Bits = Double.doubleToLongBits(this.tax2);
        long totalTaxBits = Double.doubleToLongBits(this.totalTax);
        long discountBits = Double.doubleToLongBits(this.discount);
        result = (result + (int) (baseRateBits ^ baseRateBits >>> 32)) * 31;
        result = (result + (int) (tax1Bits ^ tax1Bits >>> 32)) * 31;
        result = (result + (int) (tax2Bits ^ tax2Bits >>> 32)) * 31;
        result = (result + (int) (totalTaxBits ^ totalTaxBits >>> 32)) * 31;
        result = (result + (int) (discountBits ^ discountBits >>> 32)) * 31;
        result = (result + (this.isRefundable ? 1 : 0)) * 31;
        result = (result + (this.refundableCutOff != null ? this.refundableCutOff.hashCode() : 0)) * 31;
        result = (result + this.maxAvailableQuantity) * 31;
        result = (result + this.maxPersonAllowedPerUnit) * 31;
        result = (result + this.maxExtraAddonAllowed) * 31;
        result = (result + this.perAddonPrice) * 31;
        result = (result + (this.isShareable ? 1 : 0)) * 31;
        result = (result + (this.bookEntire != null ? this.bookEntire.hashCode() : 0)) * 31;
        result = (result + (this.location != null ? this.location.hashCode() : 0)) * 31;
        return result + (this.isOfflineBooking ? 1 : 0);
    }

    /**
     * Renders every field as name=value in declaration order, appended to the StringBuilder that
     * Strings.start returns for the class prefix; null references print as null. The location
     * field is labelled location, not with its JSON key locationName.
     */
    @Override
    public String toString() {
        StringBuilder sb = Strings.start("FacilityDetails(name=");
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
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", weeklyOff=");
        sb.append(this.weeklyOff);
        sb.append(", contactPersonName=");
        sb.append(this.contactPersonName);
        sb.append(", contactPersonMobileNumber=");
        sb.append(this.contactPersonMobileNumber);
        sb.append(", contactPersonEmailId=");
        sb.append(this.contactPersonEmailId);
        sb.append(", feeType=");
        sb.append(this.feeType);
        sb.append(", expr1=");
        sb.append(this.expr1);
        sb.append(", baseRate=");
        sb.append(this.baseRate);
        sb.append(", tax1=");
        sb.append(this.tax1);
        sb.append(", tax2=");
        sb.append(this.tax2);
        sb.append(", totalTax=");
        sb.append(this.totalTax);
        sb.append(", discount=");
        sb.append(this.discount);
        sb.append(", isRefundable=");
        sb.append(this.isRefundable);
        sb.append(", refundableCutOff=");
        sb.append(this.refundableCutOff);
        sb.append(", maxAvailableQuantity=");
        sb.append(this.maxAvailableQuantity);
        sb.append(", maxPersonAllowedPerUnit=");
        sb.append(this.maxPersonAllowedPerUnit);
        sb.append(", maxExtraAddonAllowed=");
        sb.append(this.maxExtraAddonAllowed);
        sb.append(", perAddonPrice=");
        sb.append(this.perAddonPrice);
        sb.append(", isShareable=");
        sb.append(this.isShareable);
        sb.append(", bookEntire=");
        sb.append(this.bookEntire);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", isOfflineBooking=");
        sb.append(this.isOfflineBooking);
        sb.append(")");
        return sb.toString();
    }

    /**
     * All 32 bits of -1 are set, so every argument is swapped for its default: Strings become
     * empty, dates, description and bookEntire null, numbers 0, refundableCutOff 0.0 and booleans
     * false. No String is left null, so the checks in the full constructor pass.
     */
    public FacilityDetails() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, false, null, 0, 0, 0, 0, false, null, null, false, -1);
    }

    // Each set bit of defaultsMask replaces the matching parameter with its default value
    public FacilityDetails(String name, Date startDate, Date endDate, Date startTime, Date endTime, Date dailyStartTime1, Date dailyEndTime1, Date dailyStartTime2, Date dailyEndTime2, String type, Object description, String weeklyOff, String contactPersonName, String contactPersonMobileNumber, String contactPersonEmailId, String feeType, String expr1, double baseRate, double tax1, double tax2, double totalTax, double discount, boolean isRefundable, Double refundableCutOff, int maxAvailableQuantity, int maxPersonAllowedPerUnit, int maxExtraAddonAllowed, int perAddonPrice, boolean isShareable, Boolean bookEntire, String location, boolean isOfflineBooking, int defaultsMask) {
        // Bit n of the mask maps to parameter n, counting from zero: bit 0 is name, bit 17
        // (131072) is baseRate, bit 31 (Integer.MIN_VALUE) is isOfflineBooking. A mask of 3 sets
        // bits 0 and 1, so name becomes empty and startDate null while the other arguments keep
        // the passed values.
        if ((defaultsMask & 1) != 0) {
            name = "";
        }
        if ((defaultsMask & 2) != 0) {
            startDate = null;
        }
        if ((defaultsMask & 4) != 0) {
            endDate = null;
        }
        if ((defaultsMask & 8) != 0) {
            startTime = null;
        }
        if ((defaultsMask & 16) != 0) {
            endTime = null;
        }
        if ((defaultsMask & 32) != 0) {
            dailyStartTime1 = null;
        }
        if ((defaultsMask & 64) != 0) {
            dailyEndTime1 = null;
        }
        if ((defaultsMask & 128) != 0) {
            dailyStartTime2 = null;
        }
        if ((defaultsMask & 256) != 0) {
            dailyEndTime2 = null;
        }
        if ((defaultsMask & 512) != 0) {
            type = "";
        }
        if ((defaultsMask & 1024) != 0) {
            description = null;
        }
        if ((defaultsMask & 2048) != 0) {
            weeklyOff = "";
        }
        if ((defaultsMask & 4096) != 0) {
            contactPersonName = "";
        }
        if ((defaultsMask & 8192) != 0) {
            contactPersonMobileNumber = "";
        }
        if ((defaultsMask & 16384) != 0) {
            contactPersonEmailId = "";
        }
        if ((32768 & defaultsMask) != 0) {
            feeType = "";
        }
        if ((65536 & defaultsMask) != 0) {
            expr1 = "";
        }
        if ((131072 & defaultsMask) != 0) {
            baseRate = 0.0d;
        }
        if ((262144 & defaultsMask) != 0) {
            tax1 = 0.0d;
        }
        if ((524288 & defaultsMask) != 0) {
            tax2 = 0.0d;
        }
        if ((1048576 & defaultsMask) != 0) {
            totalTax = 0.0d;
        }
        if ((2097152 & defaultsMask) != 0) {
            discount = 0.0d;
        }
        if ((4194304 & defaultsMask) != 0) {
            isRefundable = false;
        }
        if ((8388608 & defaultsMask) != 0) {
            // Unlike the other boxed fields, the default here is 0.0 rather than null;
            // getRefundCutOffMinutes gives 0 for both.
            refundableCutOff = Double.valueOf(0.0d);
        }
        if ((16777216 & defaultsMask) != 0) {
            maxAvailableQuantity = 0;
        }
        if ((33554432 & defaultsMask) != 0) {
            maxPersonAllowedPerUnit = 0;
        }
        if ((67108864 & defaultsMask) != 0) {
            maxExtraAddonAllowed = 0;
        }
        if ((134217728 & defaultsMask) != 0) {
            perAddonPrice = 0;
        }
        if ((268435456 & defaultsMask) != 0) {
            isShareable = false;
        }
        if ((536870912 & defaultsMask) != 0) {
            bookEntire = null;
        }
        if ((1073741824 & defaultsMask) != 0) {
            location = "";
        }
        if ((defaultsMask & Integer.MIN_VALUE) != 0) {
            isOfflineBooking = false;
        }
        // Runs after the defaults, so a String swapped for its default never fails it. The nine
        // String fields are tested in parameter order and the first null one stops construction;
        // dates, description, refundableCutOff and bookEntire may stay null.
        if (name == null) {
            ralberen.le.i.a("name");
            throw null;
        } else if (type == null) {
            ralberen.le.i.a("type");
            throw null;
        } else if (weeklyOff == null) {
            ralberen.le.i.a("weeklyOff");
            throw null;
        } else if (contactPersonName == null) {
            ralberen.le.i.a("contactPersonName");
            throw null;
        } else if (contactPersonMobileNumber == null) {
            ralberen.le.i.a("contactPersonMobileNumber");
            throw null;
        } else if (contactPersonEmailId == null) {
            ralberen.le.i.a("contactPersonEmailId");
            throw null;
        } else if (feeType == null) {
            ralberen.le.i.a("feeType");
            throw null;
        } else if (expr1 == null) {
            ralberen.le.i.a("expr1");
            throw null;
        } else if (location == null) {
            ralberen.le.i.a("location");
            throw null;
        }
        // Assignments start only after every check has passed, so this constructor never produces
        // an instance with a null String field.
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dailyStartTime1 = dailyStartTime1;
        this.dailyEndTime1 = dailyEndTime1;
        this.dailyStartTime2 = dailyStartTime2;
        this.dailyEndTime2 = dailyEndTime2;
        this.type = type;
        this.description = description;
        this.weeklyOff = weeklyOff;
        this.contactPersonName = contactPersonName;
        this.contactPersonMobileNumber = contactPersonMobileNumber;
        this.contactPersonEmailId = contactPersonEmailId;
        this.feeType = feeType;
        this.expr1 = expr1;
        this.baseRate = baseRate;
        this.tax1 = tax1;
        this.tax2 = tax2;
        this.totalTax = totalTax;
        this.discount = discount;
        this.isRefundable = isRefundable;
        this.refundableCutOff = refundableCutOff;
        this.maxAvailableQuantity = maxAvailableQuantity;
        this.maxPersonAllowedPerUnit = maxPersonAllowedPerUnit;
        this.maxExtraAddonAllowed = maxExtraAddonAllowed;
        this.perAddonPrice = perAddonPrice;
        this.isShareable = isShareable;
        this.bookEntire = bookEntire;
        this.location = location;
        this.isOfflineBooking = isOfflineBooking;
    }
}
