package ralberen.booking5

import com.google.gson.annotations.SerializedName

/**
 * The my-bookings list filter, sent as the request body. The list screen fills it by its own names;
 * the dashboard preview asks for the first page of upcoming, active bookings.
 */
class BookingFilter(
    @SerializedName("PageIndex") var page: Int = 1,
    @SerializedName("StartDate") var startDate: String = "",
    @SerializedName("EndDate") var endDate: String = "",
    @SerializedName("Upcoming") var upcoming: Boolean = true,
    @SerializedName("TypeId") var typeId: Int? = null,
    @SerializedName("IncludeCancelled") var includeCancelled: Boolean = false,
    @SerializedName("PageLength") var pageSize: Int = 10
) {
    constructor(pageNumber: Int, upcomingOnly: Boolean, activeOnly: Boolean) :
            this(page = pageNumber, upcoming = upcomingOnly, includeCancelled = !activeOnly)
}
