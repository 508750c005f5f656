/*
 * Holds one booking record whose fields are bound to JSON keys through Gson's SerializedName, and
 * turns its status, amounts and dates into display strings for the refund note and the cancel
 * action. describeRefundPolicy and describeCancelAction both compare bookingStatus with
 * BookingStatus codes. They check the booking end date against the current time and use
 * DateUtils2.addTime to move now forward by the refund cut-off in minutes. For cancelled bookings,
 * paymentStatus is mapped through RefundStatus to pick a message. countGuests, hasTax and
 * paidDifference combine the counts and amounts, and every null amount is read as zero.
 */
package ralberen.booking2

import android.content.Context
import com.google.gson.annotations.SerializedName as c
import ralberen.resources2.BookingStrings
import ralberen.utils.DateUtils2
import java.util.Date

/**
 * Every parameter has a default, so Kotlin callers can leave out any field; the three amounts and
 * the add-on count stay null unless given, and the helpers below read a null amount as 0.0.
 */
data class BookingDetails(
    @c("id")
    val id: Int = 0,
    @c("dated")
    val dated: String = "",
    @c("notes")
    val notes: String = "",
    @c("transactionId")
    val transactionId: String? = null,
    @c("orderNumber")
    val orderNumber: String = "",
    @c("bookingStatus")
    val bookingStatus: Int = 0,
    @c("netAmountPaid")
    val netAmountPaid: Double? = null,
    @c("totalTaxPaid")
    val totalTaxPaid: Double? = null,
    @c("baseAmountPaid")
    val baseAmountPaid: Double? = null,
    @c("bookingType")
    val bookingType: Int = 0,
    @c("memberPurchased")
    val memberPurchased: Int = 0,
    @c("numberOfNonMemberVIP")
    val numberOfNonMemberVIP: Int = 0,
    @c("numberOfNonMemberAdult")
    val numberOfNonMemberAdult: Int = 0,
    @c("numberOfNonMemberChildren")
    val numberOfNonMemberChildren: Int = 0,
    @c("numberOfDependent")
    val numberOfDependent: Int = 0,
    @c("numberOfUnitsBooked")
    val numberOfUnitsBooked: Int = 0,
    @c("qrCodeFilePath")
    val qrCodeFilePath: String = "",
    @c("numberOfAddonsPurchased")
    val numberOfAddonsPurchased: Int? = null,
    @c("status")
    val status: Int = 0,
    @c("paymentStatus")
    val paymentStatus: Int = 0
) {
    /** For Java callers: each set bit of mask (bit 0 = id ... bit 19 = paymentStatus) takes that field's default. */
    constructor(
        id: Int, dated: String?, notes: String?, transactionId: String?, orderNumber: String?, bookingStatus: Int,
        netAmountPaid: Double?, totalTaxPaid: Double?, baseAmountPaid: Double?, bookingType: Int, memberPurchased: Int,
        numberOfNonMemberVIP: Int, numberOfNonMemberAdult: Int, numberOfNonMemberChildren: Int, numberOfDependent: Int,
        numberOfUnitsBooked: Int, qrCodeFilePath: String?, numberOfAddonsPurchased: Int?, status: Int, paymentStatus: Int,
        mask: Int
    ) : this(
        if (mask and 1 != 0) 0 else id,
        if (mask and (1 shl 1) != 0 || dated == null) "" else dated,
        if (mask and (1 shl 2) != 0 || notes == null) "" else notes,
        if (mask and (1 shl 3) != 0) null else transactionId,
        if (mask and (1 shl 4) != 0 || orderNumber == null) "" else orderNumber,
        if (mask and (1 shl 5) != 0) 0 else bookingStatus,
        if (mask and (1 shl 6) != 0) null else netAmountPaid,
        if (mask and (1 shl 7) != 0) null else totalTaxPaid,
        if (mask and (1 shl 8) != 0) null else baseAmountPaid,
        if (mask and (1 shl 9) != 0) 0 else bookingType,
        if (mask and (1 shl 10) != 0) 0 else memberPurchased,
        if (mask and (1 shl 11) != 0) 0 else numberOfNonMemberVIP,
        if (mask and (1 shl 12) != 0) 0 else numberOfNonMemberAdult,
        if (mask and (1 shl 13) != 0) 0 else numberOfNonMemberChildren,
        if (mask and (1 shl 14) != 0) 0 else numberOfDependent,
        if (mask and (1 shl 15) != 0) 0 else numberOfUnitsBooked,
        if (mask and (1 shl 16) != 0 || qrCodeFilePath == null) "" else qrCodeFilePath,
        if (mask and (1 shl 17) != 0) null else numberOfAddonsPurchased,
        if (mask and (1 shl 18) != 0) 0 else status,
        if (mask and (1 shl 19) != 0) 0 else paymentStatus
    )

    /**
     * Represents the confirmation state of a booking.
     */
    enum class BookingStatus(val value: Int) {
        // These codes are matched against the raw bookingStatus Int, not stored as the enum.
        CONFIRMED(1),
        PENDING(2),
        CANCELLED(3),
        OTHER(0);

        companion object {
            /**
             * Any code with no matching constant falls back to OTHER instead of failing; a code of
             * 5 is one such case.
             */
            fun fromValue(value: Int): BookingStatus =
                values().find { it.value == value } ?: OTHER
        }
    }

    fun describeRoomCount(context: Context): String {
        // The unit count is passed as the format argument of the string resource.
        return context.getString(BookingStrings.summary_room_count, numberOfUnitsBooked)
    }

    fun describeRefundPolicy(
        context: Context,
        roomSupportsRefund: Boolean,
        refundCutOffMinutes: Int,
        bookingStartDate: Date,
        bookingEndDate: Date,
        isOfflineBooking: Boolean
    ): String {
        // An offline booking gets its own note before any status check is made.
        if (isOfflineBooking) {
            return context.getString(BookingStrings.offline_booking_refund_note)
        }

        return when {
            // A confirmed booking with a null or zero netAmountPaid skips this branch, and the
            // PENDING and CANCELLED checks can't match it either, so it falls to the else and
            // yields an empty string.
            bookingStatus == BookingStatus.CONFIRMED.value && (netAmountPaid ?: 0.0) > 0 -> {
                // Once the booking has ended, no refund text is shown.
                if (bookingEndDate.before(Date())) {
                    ""
                } else {
                    if (roomSupportsRefund) {
                        // Refunds are no longer possible once the start date falls within the cut-off window
                        if (bookingStartDate.before(
                                DateUtils2.addTime(Date(), 0, refundCutOffMinutes, 0)
                            )
                        ) {
                            context.getString(BookingStrings.expired_refund_cancel_booking)
                        } else {
                            when {
                                // The hour count uses integer division, so 150 minutes shows 2
                                // hours and 90 shows 1; exactly 60 is not above 60 and is shown as
                                // 60 minutes.
                                refundCutOffMinutes > 60 -> context.getString(
                                    BookingStrings.refund_before_hours,
                                    refundCutOffMinutes / 60
                                )
                                refundCutOffMinutes > 0 -> context.getString(
                                    BookingStrings.refund_before_minutes,
                                    refundCutOffMinutes
                                )
                                // With a zero cut-off the start date was compared with now itself,
                                // so reaching this point means the stay hasn't started yet; a
                                // negative cut-off gives an empty string.
                                refundCutOffMinutes == 0 -> context.getString(BookingStrings.booking_refundable)
                                else -> ""
                            }
                        }
                    } else {
                        context.getString(BookingStrings.booking_non_refundable)
                    }
                }
            }
            bookingStatus == BookingStatus.PENDING.value -> context.getString(BookingStrings.enquiry_progress)
            bookingStatus == BookingStatus.CANCELLED.value -> {
                // Codes 4 and 5 choose the in-progress and completed refund messages, while 3 or
                // any unknown code, which fromValue returns as null, shows the plain cancelled
                // message.
                when (RefundStatus.fromValue(paymentStatus)) {
                    RefundStatus.REFUND_INITIATED -> context.getString(BookingStrings.refund_progress)
                    RefundStatus.REFUNDED -> context.getString(BookingStrings.refund_completed)
                    RefundStatus.CANCELLED, null -> context.getString(BookingStrings.booking_cancelled)
                }
            }
            else -> ""
        }
    }

    fun describeCancelAction(
        context: Context,
        roomSupportsRefund: Boolean,
        refundCutOffMinutes: Int,
        bookingStartDate: Date,
        bookingEndDate: Date,
        isOfflineBooking: Boolean
    ): String {
        // Offline bookings never offer a cancel or refund action.
        if (isOfflineBooking) {
            return ""
        }

        if (bookingStatus == BookingStatus.CONFIRMED.value) {
            if (bookingEndDate.before(Date())) {
                return ""
            }
            // A refund request is offered only when the room allows refunds, something was paid
            // and the start date is not yet inside the cut-off window; any other confirmed booking
            // that hasn't ended gets a plain cancel request.
            if (roomSupportsRefund &&
                (netAmountPaid ?: 0.0) > 0 &&
                !bookingStartDate.before(DateUtils2.addTime(Date(), 0, refundCutOffMinutes, 0))
            ) {
                return when {
                    refundCutOffMinutes > 60 -> context.getString(BookingStrings.refund_request)
                    // Both outer branches return the same refund request, so only a negative
                    // cut-off changes the result, to an empty string.
                    refundCutOffMinutes < 0 -> ""
                    else -> context.getString(BookingStrings.refund_request)
                }
            }
            return context.getString(BookingStrings.cancel_request)
        }

        // Pending, cancelled and unknown statuses get no action.
        return ""
    }

    fun countGuests(): Int {
        // The sum counts people only, so numberOfUnitsBooked and the add-ons are not part of it.
        return memberPurchased +
            numberOfNonMemberVIP +
            numberOfNonMemberAdult +
            numberOfNonMemberChildren +
            numberOfDependent
    }

    /**
     * A null tax counts as no tax.
     */
    fun hasTax(): Boolean = (totalTaxPaid ?: 0.0) > 0

    val paidDifference: Double
        get() {
            // Base 100.0 plus tax 15.0 minus net 110.0 gives 5.0; if all three are null the result
            // is 0.0.
            return (baseAmountPaid ?: 0.0) + (totalTaxPaid ?: 0.0) - (netAmountPaid ?: 0.0)
        }
}
