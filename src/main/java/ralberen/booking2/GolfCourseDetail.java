/*
 * Holds one golf course booking record filled from JSON through its @SerializedName keys, and
 * answers the ActivityDetailBase queries for it: start and end moments, timing text, titles,
 * labels and the refund cutoff. The start and end moments take the day from startDate or endDate
 * and the clock fields from startTime or endTime, and use the current time when parts are missing.
 * Every method only reads fields and none assigns them. The long constructor fills defaults from a
 * bit mask and rejects a null name, type or locationName, and equals, hashCode and toString cover
 * all 25 fields.
 */
package ralberen.booking2;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.resources2.BookingStrings;
import ralberen.utils.DateUtils2;

public final class GolfCourseDetail extends ActivityDetailBase {
    @SerializedName("isOfflineBooking")
    public final boolean isOfflineBooking;
    @SerializedName("name")
    public final String name;
    /**
     * Only passed on to DateUtils2.bookingCycleText by getBookingCycleText; this class does not
     * interpret the number itself.
     */
    @SerializedName("bookingCycle")
    public final int bookingCycle;
    @SerializedName("dailyEndTime1")
    public final Date dailyEndTime1;
    @SerializedName("dailyEndTime2")
    public final Date dailyEndTime2;
    @SerializedName("dailyStartTime1")
    public final Date dailyStartTime1;
    @SerializedName("dailyStartTime2")
    public final Date dailyStartTime2;
    @SerializedName("endDate")
    public final Date endDate;
    /**
     * getStartDateTime and getEndDateTime read only the hour, minute and second of startTime and
     * endTime; the day part of these two values is not used there.
     */
    @SerializedName("endTime")
    public final Date endTime;
    @SerializedName("startDate")
    public final Date startDate;
    @SerializedName("startTime")
    public final Date startTime;
    @SerializedName("id")
    public final int id;
    @SerializedName("length")
    public final int length;
    /**
     * Typed as Object, so equals and hashCode rely on whatever equals and hashCode the stored
     * value has.
     */
    @SerializedName("maxPersonAllowed")
    public final Object maxPersonAllowed;
    @SerializedName("par")
    public final int par;
    @SerializedName("rating")
    public final double rating;
    /**
     * Boxed so the key can be absent; equals compares it with Intrinsics.areEqual, not
     * Double.compare.
     */
    @SerializedName("refundableCutOff")
    public final Double refundableCutOff;
    @SerializedName("isRefundable")
    public final boolean isRefundable;
    @SerializedName("slope")
    public final double slope;
    @SerializedName("latitude")
    public final double latitude;
    @SerializedName("longitude")
    public final double longitude;
    @SerializedName("holes")
    public final int holes;
    @SerializedName("slotDuration")
    public final int slotDuration;
    @SerializedName("type")
    public final String type;
    @SerializedName("locationName")
    public final String locationName;

    /**
     * Hours of refundableCutOff converted to minutes. The fraction is kept when multiplying,
     * so 2.5 gives 150. A null cutoff gives 0.
     */
    @Override
    public int getRefundCutOffMinutes() {
        int cutoff = 0;
        if (this.refundableCutOff != null) {
            // The cast truncates toward zero after multiplying, so 0.01 gives 0.6 and then 0, and
            // -0.5 gives -30; Java's double-to-int conversion clamps very large values to
            // Integer.MAX_VALUE.
            cutoff = (int) (this.refundableCutOff.doubleValue() * 60);
        }
        return cutoff;
    }

    /**
     * Returns 8 for any subTypeId, including null, so every subtype has the same cap.
     */
    @Override
    public int getMaxQuantity(Integer subTypeId) {
        return 8;
    }

    /**
     * Reports the limit as never reached, whatever subTypeIdPrimary is passed.
     */
    @Override
    public boolean isLimitReached(int subTypeIdPrimary) {
        return false;
    }

    /**
     * There are three cases. When both startTime and startDate are set, startDate goes through
     * DateUtils2.startOfDay and then DateUtils2.withTime with the hour (Calendar field 11), MINUTE
     * and SECOND read from startTime. When startTime is set but startDate is null, the result is
     * the current time. When startTime is null, startDate is returned as stored, without the
     * startOfDay step. Any null left at the end becomes new Date(), so the method never returns
     * null.
     */
    @Override
    public Date getStartDateTime() {
        Date privenets = this.startTime;
        if (privenets != null) {
            // The Calendar only serves to split startTime into fields; setTime overwrites its
            // initial current-time value.
            Calendar now = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(now, "cal");
            now.setTime(this.startTime);
            privenets = this.startDate;
            if (privenets != null) {
                privenets = DateUtils2.startOfDay(privenets);
                // If startOfDay returns null, withTime is skipped and the current-time fallback
                // below applies.
                if (privenets != null) {
                    privenets = DateUtils2.withTime(privenets, now.get(11), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
                }
            } else {
                privenets = null;
            }
        } else {
            privenets = this.startDate;
        }
        // Covers a missing startDate and any null returned by the DateUtils2 helpers.
        if (privenets == null) {
            privenets = new Date();
        }
        return privenets;
    }

    /**
     * Follows getStartDateTime with endDate and endTime, but returns from inside the branch. When
     * endTime is set, a null endDate or a null from startOfDay or withTime yields new Date()
     * directly. When endTime is null, endDate is returned unchanged, or the current time if it is
     * also null.
     */
    @Override
    public Date getEndDateTime() {
        Date privenets;
        if (this.endTime != null) {
            Calendar now = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(now, "cal");
            now.setTime(this.endTime);
            privenets = this.endDate;
            if (privenets != null) {
                Date dp = DateUtils2.startOfDay(privenets);
                if (dp != null) {
                    privenets = DateUtils2.withTime(dp, now.get(11), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
                    if (privenets != null) {
                        return privenets;
                    }
                }
            }
            return new Date();
        }
        privenets = this.endDate;
        return privenets == null ? new Date() : privenets;
    }

    /**
     * Returns the course name; context is only checked and never read. A null context always ends
     * in an exception, because if the Intrinsics helper returns, throw null raises a
     * NullPointerException.
     */
    @Override
    public String getTitle(Context context) {
        if (context != null) {
            return this.name;
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    /**
     * Picks a one-line or a two-line layout. On the same day it writes the start date, a comma,
     * then start time, the to string and end time. On different days it puts the date range on the
     * first line and the time range on the second. No spaces are added around the to string, so
     * any spacing must come from the resource. StringBuilder.append writes a null date or time as
     * the text null, and subTypeId does not affect the result.
     */
    @Override
    public String getTimingText(int subTypeId, Context context) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        StringBuilder stringBuilder;
        // Both sides go through startOfDay before the comparison, so the branch depends on the day
        // values it returns and not on the raw timestamps; a null date compares as null.
        if (Intrinsics.areEqual(this.endDate != null ? DateUtils2.startOfDay(this.endDate) : null, this.startDate != null ? DateUtils2.startOfDay(this.startDate) : null)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.startDate != null ? DateUtils2.formatDate(this.startDate) : null);
            stringBuilder.append(", ");
            stringBuilder.append(this.startTime != null ? DateUtils2.formatTime(this.startTime) : null);
            stringBuilder.append(context.getString(BookingStrings.to));
            stringBuilder.append(this.endTime != null ? DateUtils2.formatTime(this.endTime) : null);
            return stringBuilder.toString();
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(this.startDate != null ? DateUtils2.formatDate(this.startDate) : null);
        stringBuilder.append(context.getString(BookingStrings.to));
        stringBuilder.append(this.endDate != null ? DateUtils2.formatDate(this.endDate) : null);
        stringBuilder.append("\n");
        stringBuilder.append(this.startTime != null ? DateUtils2.formatTime(this.startTime) : null);
        stringBuilder.append(context.getString(BookingStrings.to));
        stringBuilder.append(this.endTime != null ? DateUtils2.formatTime(this.endTime) : null);
        return stringBuilder.toString();
    }

    /**
     * The text depends only on bookingCycle and context, and the subtype argument is not read. The
     * null-context rule is the same as in getTitle.
     */
    @Override
    public String getBookingCycleText(int subTypeIdSecondary, Context context) {
        if (context != null) {
            return DateUtils2.bookingCycleText(this.bookingCycle, context);
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    /**
     * Returns null for every non-null context, so callers must handle a missing subtitle.
     */
    @Override
    public String getSubtitle(Context context) {
        if (context != null) {
            return null;
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    /**
     * Returns the same participants_label text from the given context for every course.
     */
    @Override
    public String getQuantityLabel(Context context) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        String string = context.getString(BookingStrings.participants_label);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.participants_label)");
        return string;
    }

    /**
     * Returns null for every non-null context, like getSubtitle.
     */
    @Override
    public String getExtraInfo(Context context) {
        if (context != null) {
            return null;
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    /**
     * Passes 33554431, which is 2^25 - 1 with all 25 mask bits set, so every argument is replaced
     * by its default. name, type and locationName become empty strings, the other references null,
     * numbers zero and flags false. Those empty strings are what let the constructor's null checks
     * pass even though null is passed for them.
     */
    public GolfCourseDetail() {
        this(null, null, null, null, null, null, null, null, null, 0, 0, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0, 0, false, null, null, null, 0, null, false, 33554431);
    }

    /**
     * The arguments come in a different order from the field declarations. Each defaultsMask bit
     * follows this parameter order, from 0x1 for name up to 0x1000000 for isOfflineBooking.
     */
    public GolfCourseDetail(String name, Date startDate, Date endDate, Date startTime, Date endTime, Date dailyStartTime1, Date dailyEndTime1, Date dailyStartTime2, Date dailyEndTime2, int id, int par, int length, double rating, double slope, double latitude, double longitude, int slotDuration, int holes, boolean isRefundable, Double refundableCutOff, Object maxPersonAllowed, String type, int bookingCycle, String locationName, boolean isOfflineBooking, int defaultsMask) {
        // Each set bit of defaultsMask replaces the matching argument with its default value
        name = (defaultsMask & 0x1) != 0 ? "" : name;
        startDate = (defaultsMask & 0x2) != 0 ? null : startDate;
        endDate = (defaultsMask & 0x4) != 0 ? null : endDate;
        startTime = (defaultsMask & 0x8) != 0 ? null : startTime;
        endTime = (defaultsMask & 0x10) != 0 ? null : endTime;
        dailyStartTime1 = (defaultsMask & 0x20) != 0 ? null : dailyStartTime1;
        dailyEndTime1 = (defaultsMask & 0x40) != 0 ? null : dailyEndTime1;
        dailyStartTime2 = (defaultsMask & 0x80) != 0 ? null : dailyStartTime2;
        dailyEndTime2 = (defaultsMask & 0x100) != 0 ? null : dailyEndTime2;
        id = (defaultsMask & 0x200) != 0 ? 0 : id;
        par = (defaultsMask & 0x400) != 0 ? 0 : par;
        length = (defaultsMask & 0x800) != 0 ? 0 : length;
        rating = (defaultsMask & 0x1000) != 0 ? 0.0d : rating;
        slope = (defaultsMask & 0x2000) != 0 ? 0.0d : slope;
        latitude = (defaultsMask & 0x4000) != 0 ? 0.0d : latitude;
        longitude = (defaultsMask & 0x8000) != 0 ? 0.0d : longitude;
        slotDuration = (defaultsMask & 0x10000) != 0 ? 0 : slotDuration;
        holes = (defaultsMask & 0x20000) != 0 ? 0 : holes;
        isRefundable = (defaultsMask & 0x40000) != 0 ? false : isRefundable;
        refundableCutOff = (defaultsMask & 0x80000) != 0 ? null : refundableCutOff;
        maxPersonAllowed = (defaultsMask & 0x100000) != 0 ? null : maxPersonAllowed;
        type = (defaultsMask & 0x200000) != 0 ? "" : type;
        bookingCycle = (defaultsMask & 0x400000) != 0 ? 0 : bookingCycle;
        locationName = (defaultsMask & 0x800000) != 0 ? "" : locationName;
        isOfflineBooking = (defaultsMask & 0x1000000) != 0 ? false : isOfflineBooking;
        // These checks run after the defaults are applied, so a null name, type or locationName is
        // rejected only when its mask bit is clear. The first null found decides the message, and
        // no field is assigned.
        if (name == null) {
            Intrinsics.throwParameterIsNullException("name");
            throw null;
        } else if (type == null) {
            Intrinsics.throwParameterIsNullException("type");
            throw null;
        } else if (locationName != null) {
            this.name = name;
            this.startDate = startDate;
            this.endDate = endDate;
            this.startTime = startTime;
            this.endTime = endTime;
            this.dailyStartTime1 = dailyStartTime1;
            this.dailyEndTime1 = dailyEndTime1;
            this.dailyStartTime2 = dailyStartTime2;
            this.dailyEndTime2 = dailyEndTime2;
            this.id = id;
            this.par = par;
            this.length = length;
            this.rating = rating;
            this.slope = slope;
            this.latitude = latitude;
            this.longitude = longitude;
            this.slotDuration = slotDuration;
            this.holes = holes;
            this.isRefundable = isRefundable;
            this.refundableCutOff = refundableCutOff;
            this.maxPersonAllowed = maxPersonAllowed;
            this.type = type;
            this.bookingCycle = bookingCycle;
            this.locationName = locationName;
            this.isOfflineBooking = isOfflineBooking;
        } else {
            // The message uses the name location for locationName, the same label toString prints.
            Intrinsics.throwParameterIsNullException("location");
            throw null;
        }
    }

    @Override
    public String getLocationName() {
        return this.locationName;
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
     * Compares all 25 fields. Doubles use Double.compare, so two NaN values count as equal and 0.0
     * differs from -0.0, which matches the Double hash used in hashCode. The nested same flags
     * only hold each int comparison, and any mismatch ends in return false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GolfCourseDetail) {
                GolfCourseDetail o = (GolfCourseDetail) obj;
                if (Intrinsics.areEqual(this.name, o.name) && Intrinsics.areEqual(this.startDate, o.startDate) && Intrinsics.areEqual(this.endDate, o.endDate) && Intrinsics.areEqual(this.startTime, o.startTime) && Intrinsics.areEqual(this.endTime, o.endTime) && Intrinsics.areEqual(this.dailyStartTime1, o.dailyStartTime1) && Intrinsics.areEqual(this.dailyEndTime1, o.dailyEndTime1) && Intrinsics.areEqual(this.dailyStartTime2, o.dailyStartTime2) && Intrinsics.areEqual(this.dailyEndTime2, o.dailyEndTime2)) {
                    boolean same;
                    if (this.id == o.id) {
                        same = true;
                    } else {
                        same = false;
                    }
                    if (same) {
                        if (this.par == o.par) {
                            same = true;
                        } else {
                            same = false;
                        }
                        if (same) {
                            if (this.length == o.length) {
                                same = true;
                            } else {
                                same = false;
                            }
                            if (same && Double.compare(this.rating, o.rating) == 0 && Double.compare(this.slope, o.slope) == 0 && Double.compare(this.latitude, o.latitude) == 0 && Double.compare(this.longitude, o.longitude) == 0) {
                                if (this.slotDuration == o.slotDuration) {
                                    same = true;
                                } else {
                                    same = false;
                                }
                                if (same) {
                                    if (this.holes == o.holes) {
                                        same = true;
                                    } else {
                                        same = false;
                                    }
                                    if (same && this.isRefundable == o.isRefundable && Intrinsics.areEqual(this.refundableCutOff, o.refundableCutOff) && Intrinsics.areEqual(this.maxPersonAllowed, o.maxPersonAllowed) && Intrinsics.areEqual(this.type, o.type)) {
                                        if (this.bookingCycle == o.bookingCycle) {
                                            same = true;
                                        } else {
                                            same = false;
                                        }
                                        if (same && Intrinsics.areEqual(this.locationName, o.locationName)) {
                                            if (this.isOfflineBooking == o.isOfflineBooking) {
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
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and using 0 for
     * a null reference and 1 or 0 for a boolean; int overflow simply wraps. Any field dropped from
     * equals must also be dropped here, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        String str = this.name;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Date date = this.startDate;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.endDate;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.startTime;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.endTime;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyStartTime1;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyEndTime1;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyStartTime2;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dailyEndTime2;
        int hashCode2 = ((((((((hashCode + (date != null ? date.hashCode() : 0)) * 31) + this.id) * 31) + this.par) * 31) + this.length) * 31) + Double.valueOf(this.rating).hashCode();
        hashCode2 = (((((((hashCode2 * 31) + Double.valueOf(this.slope).hashCode()) * 31) + Double.valueOf(this.latitude).hashCode()) * 31) + Double.valueOf(this.longitude).hashCode()) * 31) + this.slotDuration;
        hashCode2 = (hashCode2 * 31) + this.holes;
        int hashCode3 = 31 * ((hashCode2 * 31) + (this.isRefundable ? 1 : 0));
        Double d = this.refundableCutOff;
        int hashCode4 = (hashCode3 + (d != null ? d.hashCode() : 0)) * 31;
        Object obj = this.maxPersonAllowed;
        hashCode3 = (hashCode4 + (obj != null ? obj.hashCode() : 0)) * 31;
        String str2 = this.type;
        int hashCode5 = (((hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.bookingCycle) * 31;
        str2 = this.locationName;
        int hashCode6 = (hashCode5 + (str2 != null ? str2.hashCode() : 0)) * 31;
        return hashCode6 + (this.isOfflineBooking ? 1 : 0);
    }

    /**
     * Lists every field in constructor order, and prints locationName under the label location.
     */
    @Override
    public String toString() {
        return "GolfCourseDetail(name=" + this.name + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", dailyStartTime1=" + this.dailyStartTime1 + ", dailyEndTime1=" + this.dailyEndTime1 + ", dailyStartTime2=" + this.dailyStartTime2 + ", dailyEndTime2=" + this.dailyEndTime2 + ", id=" + this.id + ", par=" + this.par + ", length=" + this.length + ", rating=" + this.rating + ", slope=" + this.slope + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", slotDuration=" + this.slotDuration + ", holes=" + this.holes + ", isRefundable=" + this.isRefundable + ", refundableCutOff=" + this.refundableCutOff + ", maxPersonAllowed=" + this.maxPersonAllowed + ", type=" + this.type + ", bookingCycle=" + this.bookingCycle + ", location=" + this.locationName + ", isOfflineBooking=" + this.isOfflineBooking + ")";
    }
}
