/*
 * Copies the string resource ids that the my-bookings screens use into constants with the same
 * names as in R.string. Both the Kotlin and the Java files of those screens then reference one
 * class. Each value is read from R when BookingStrings is initialised. A renamed or deleted string
 * in R makes this file fail to compile, which points straight at the affected screens. The
 * constants are ids, not text: callers still resolve them through a Context or Resources.
 */
package ralberen.resources2;

import com.jainteerthmathura.myprayer.R;

/** The app string resources under the name the my-bookings files (Kotlin and Java) use; values from R. */
public final class BookingStrings {
    /**
     * The constants are kept in name order, so a new one goes at its sorted place.
     */
    public static final int attendees_label = R.string.attendees_label;
    public static final int booking_cancel_request_already_canceled = R.string.booking_cancel_request_already_canceled;
    public static final int booking_cancel_request_already_time_exceeded = R.string.booking_cancel_request_already_time_exceeded;
    public static final int booking_cancel_request_title = R.string.booking_cancel_request_title;
    public static final int booking_cancel_success_desc = R.string.booking_cancel_success_desc;
    public static final int booking_cancel_success_title = R.string.booking_cancel_success_title;
    public static final int booking_cancelled = R.string.booking_cancelled;
    public static final int booking_filter_bottom_sheet_title = R.string.booking_filter_bottom_sheet_title;
    public static final int booking_from_date = R.string.booking_from_date;
    public static final int booking_location_name = R.string.booking_location_name;
    public static final int booking_non_refundable = R.string.booking_non_refundable;
    public static final int booking_order_id = R.string.booking_order_id;
    public static final int booking_refundable = R.string.booking_refundable;
    public static final int booking_select_type = R.string.booking_select_type;
    public static final int booking_to_date = R.string.booking_to_date;
    public static final int booking_trans_id = R.string.booking_trans_id;
    public static final int booking_type_not_found = R.string.booking_type_not_found;
    /**
     * Several of these, such as the timing and refund wording, are likely format strings. The
     * arguments a caller passes must match the placeholders in the resource.
     */
    public static final int bookings_timing_onwards = R.string.bookings_timing_onwards;
    public static final int cancel_booking_desc = R.string.cancel_booking_desc;
    public static final int cancel_booking_title = R.string.cancel_booking_title;
    public static final int cancel_no = R.string.cancel_no;
    public static final int cancel_request = R.string.cancel_request;
    public static final int cancel_yes = R.string.cancel_yes;
    public static final int enquiry_progress = R.string.enquiry_progress;
    public static final int expired_refund_cancel_booking = R.string.expired_refund_cancel_booking;
    public static final int general_error_title = R.string.general_error_title;
    public static final int guests_label = R.string.guests_label;
    public static final int my_bookings_past = R.string.my_bookings_past;
    public static final int my_bookings_today = R.string.my_bookings_today;
    public static final int my_bookings_upcoming = R.string.my_bookings_upcoming;
    public static final int offline_booking_refund_note = R.string.offline_booking_refund_note;
    public static final int participant_age_gender = R.string.participant_age_gender;
    public static final int participant_id_proof_label = R.string.participant_id_proof_label;
    public static final int participants_label = R.string.participants_label;
    /**
     * These two ids are distinct resources, so the caller has to choose one.
     */
    public static final int refund_before_hours = R.string.refund_before_hours;
    public static final int refund_before_minutes = R.string.refund_before_minutes;
    public static final int refund_completed = R.string.refund_completed;
    public static final int refund_progress = R.string.refund_progress;
    public static final int refund_request = R.string.refund_request;
    public static final int summary_room_count = R.string.summary_room_count;
    public static final int to = R.string.to;

    /**
     * The private constructor means the class is never instantiated; only its static ids are used.
     */
    private BookingStrings() {
    }
}
