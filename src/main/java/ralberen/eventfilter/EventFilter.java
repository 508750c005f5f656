/*
 * Holds the paging, date and sort settings of an event listing request, with Gson names for each
 * JSON key. The eleven-argument constructor fills in defaults for any field whose bit is set in a
 * mask, then rejects null strings. The no-argument constructor sets every bit, so it yields the
 * first page of upcoming events from today, six per page. A caller pages forward with
 * incrementPageIndex. equals, hashCode and toString all cover the same ten fields, so two filters
 * that are equal also hash alike.
 */
package ralberen.eventfilter;

import java.util.Calendar;

import com.google.gson.annotations.SerializedName;
import ralberen.kotlin.Intrinsics;
import ralberen.text.Strings;
import ralberen.utils.DateUtils2;

public final class EventFilter {

    /**
     * Sort column; defaults to "StartDate".
     */
    @SerializedName("ColumnName")
    public String colName;

    /**
     * Defaults to "", not null.
     */
    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("Ascending")
    public boolean ascending;

    /**
     * Filter text; defaults to "".
     */
    @SerializedName("Filter")
    public String filter;

    /**
     * Defaults to -1.
     */
    @SerializedName("LocationId")
    public int locationId;

    @SerializedName("FilterByBooking")
    public boolean filterByBooking;

    /**
     * Items per page; defaults to 6.
     */
    @SerializedName("PageLength")
    public int pageLength;

    /**
     * Defaults to 1, so paging starts at 1, not 0.
     */
    @SerializedName("PageIndex")
    public int pageIndex;

    /**
     * Defaults to the construction-time date, formatted by DateUtils2.formatRequestDate.
     */
    @SerializedName("StartDate")
    public String startDate;

    /**
     * Defaults to true.
     */
    @SerializedName("Upcoming")
    public boolean upcoming;

    public final int getPageLength() {
        return pageLength;
    }

    /**
     * No upper bound is checked. Since pageIndex takes part in equals and hashCode, a filter
     * compared or hashed before the call no longer matches itself afterwards.
     */
    public final void incrementPageIndex() {
        pageIndex++;
    }

    /**
     * Identity short-circuits to true. Otherwise all ten fields must match, with the four strings
     * compared through Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EventFilter) {
                EventFilter other = (EventFilter)o;
                if (Intrinsics.areEqual((Object)this.filter, (Object)other.filter) && this.pageIndex == other.pageIndex && Intrinsics.areEqual((Object)this.startDate, (Object)other.startDate) && Intrinsics.areEqual((Object)this.endDate, (Object)other.endDate) && this.locationId == other.locationId && this.filterByBooking == other.filterByBooking && this.pageLength == other.pageLength && Intrinsics.areEqual((Object)this.colName, (Object)other.colName) && this.ascending == other.ascending && this.upcoming == other.upcoming) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in with a factor of 31 in the order filter, pageIndex, startDate, endDate,
     * locationId, filterByBooking, pageLength, colName, ascending, upcoming. A null string counts
     * as 0, and a boolean counts as 1 or 0. Because upcoming is added last without a multiply, two
     * filters that differ only in upcoming have hashes exactly 1 apart.
     */
    public int hashCode() {
        String text = this.filter;
        int result = (text != null ? text.hashCode() : 0) * 31;
        // Boxing is only used to get hashCode; an Integer's hash equals its int value.
        Integer boxed = this.pageIndex;
        result = (result + boxed.hashCode()) * 31;
        text = this.startDate;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.endDate;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = result + fieldHash;
        boxed = this.locationId;
        result = (result * 31 + boxed.hashCode()) * 31;
        int flagValue = this.filterByBooking ? 1 : 0;

        result = (result + flagValue) * 31;
        boxed = this.pageLength;
        result = (result + boxed.hashCode()) * 31;
        text = this.colName;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = result + fieldHash;
        flagValue = this.ascending ? 1 : 0;

        result = (result * 31 + flagValue) * 31;
        flagValue = this.upcoming ? 1 : 0;

        return result + flagValue;
    }

    public String toString() {
        // Some labels differ from the field names: filterByBook, isAscending and isUpcomingEvent.
        StringBuilder builder = Strings.newBuilder("EventFilter(filter=");
        builder.append(this.filter);
        builder.append(", pageIndex=");
        builder.append(this.pageIndex);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", locationId=");
        builder.append(this.locationId);
        builder.append(", filterByBook=");
        builder.append(this.filterByBooking);
        builder.append(", pageLength=");
        builder.append(this.pageLength);
        builder.append(", colName=");
        builder.append(this.colName);
        builder.append(", isAscending=");
        builder.append(this.ascending);
        builder.append(", isUpcomingEvent=");
        builder.append(this.upcoming);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Mask 1023 sets all ten bits, so every argument passed here is replaced by its default.
     */
    public EventFilter() {
        this((String)null, 0, (String)null, (String)null, 0, false, 0, (String)null, false, false, 1023);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public EventFilter(String filter, int pageIndex, String startDate, String endDate, int locationId, boolean filterByBooking, int pageLength, String colName, boolean ascending, boolean upcoming, int defaultsMask) {
        super();
        // Bits follow parameter order, from 1 for filter to 512 for upcoming. For example, mask 68
        // (4 + 64) resets only startDate and pageLength and keeps the other arguments.
        if ((defaultsMask & 1) != 0) {
            filter = "";
        }

        if ((defaultsMask & 2) != 0) {
            pageIndex = 1;
        }

        if ((defaultsMask & 4) != 0) {
            // Read at construction time, so each default-dated filter carries the date on which it
            // was built.
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
            startDate = DateUtils2.formatRequestDate(calendar.getTime());
        }

        if ((defaultsMask & 8) != 0) {
            endDate = "";
        }

        if ((defaultsMask & 16) != 0) {
            locationId = -1;
        }

        if ((defaultsMask & 32) != 0) {
            filterByBooking = false;
        }

        if ((defaultsMask & 64) != 0) {
            pageLength = 6;
        }

        if ((defaultsMask & 128) != 0) {
            colName = "StartDate";
        }

        if ((defaultsMask & 256) != 0) {
            ascending = true;
        }

        if ((defaultsMask & 512) != 0) {
            upcoming = true;
        }

        // The null checks run after the defaults. A null string argument therefore passes only
        // when its mask bit is set; otherwise construction fails, naming that parameter.
        if (filter == null) {
            Intrinsics.throwParameterIsNullException("filter");
            throw null;
        } else if (startDate == null) {
            Intrinsics.throwParameterIsNullException("startDate");
            throw null;
        } else if (endDate == null) {
            Intrinsics.throwParameterIsNullException("endDate");
            throw null;
        } else if (colName == null) {
            Intrinsics.throwParameterIsNullException("colName");
            throw null;
        } else {
            this.filter = filter;
            this.pageIndex = pageIndex;
            this.startDate = startDate;
            this.endDate = endDate;
            this.locationId = locationId;
            this.filterByBooking = filterByBooking;
            this.pageLength = pageLength;
            this.colName = colName;
            this.ascending = ascending;
            this.upcoming = upcoming;
        }
    }
}
