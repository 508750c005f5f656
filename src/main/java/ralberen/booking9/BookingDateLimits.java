/*
 * Holds a start and an end Date, read from the JSON keys startDateTimeString and
 * endDateTimeString, and compares, hashes and prints by those two values. Either bound may be
 * null; equals and hashCode treat null as a value of its own.
 */
package ralberen.booking9;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;

/**
 * This model is used to store start date and end date limit for booking entity
 */
public final class BookingDateLimits {

    /**
     * Gson's Date handling in use decides how the text under this key becomes a Date.
     */
    @SerializedName("startDateTimeString")
    public Date startDateTime;

    @SerializedName("endDateTimeString")
    public Date endDateTime;

    public final Date getEndDateTime() {
        return this.endDateTime;
    }

    public final Date getStartDateTime() {
        return this.startDateTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BookingDateLimits) {
                BookingDateLimits that = (BookingDateLimits) other;
                if (Intrinsics.areEqual(this.startDateTime, that.startDateTime) && Intrinsics.areEqual(this.endDateTime, that.endDateTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null bound hashes as 0. With no start and an end that hashes to 5, the result is 0 *
        // 31 + 5 = 5.
        int startHash = this.startDateTime != null ? this.startDateTime.hashCode() : 0;
        int result = startHash * 31;
        Date end = this.endDateTime;
        return result + (end != null ? end.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Strings.newBuilder("BookingDateLimits(startDateTime=").append(this.startDateTime)
                .append(", endDateTime=").append(this.endDateTime).append(")").toString();
    }


}
