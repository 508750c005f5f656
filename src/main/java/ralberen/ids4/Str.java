/*
 * Republishes R.string ids as public static ints of the same names, each set once when the class
 * is initialised. Every field refers to R.string by its own name, so the names keep the resource's
 * spelling exactly, activity_add_memebrs included, or the reference will not compile. The entries
 * are kept in alphabetical order by name.
 */
package ralberen.ids4;

/**
 * The app R.string entries under the name these files use (Java and Kotlin callers alike; a Kotlin
 * typealias is not visible to Java).
 */
public final class Str {
    /**
     * Private, so the class only holds constants and no instance can be created from outside it.
     */
    private Str() {
    }

    /**
     * A new entry copies the R.string id of the same name. Put it in its alphabetical place so
     * that related names, such as a _title and its _desc, stay side by side.
     */
    public static final int activity_add_memebrs = com.jainteerthmathura.myprayer.R.string.activity_add_memebrs;
    public static final int activity_add_non_memebrs = com.jainteerthmathura.myprayer.R.string.activity_add_non_memebrs;
    public static final int activity_booking_error_invalid_token = com.jainteerthmathura.myprayer.R.string.activity_booking_error_invalid_token;
    public static final int activity_booking_successful = com.jainteerthmathura.myprayer.R.string.activity_booking_successful;
    public static final int activity_booking_time_exceeded = com.jainteerthmathura.myprayer.R.string.activity_booking_time_exceeded;
    public static final int activity_booking_timings_exceeded_desc = com.jainteerthmathura.myprayer.R.string.activity_booking_timings_exceeded_desc;
    public static final int activity_discount_applied = com.jainteerthmathura.myprayer.R.string.activity_discount_applied;
    public static final int activity_golf = com.jainteerthmathura.myprayer.R.string.activity_golf;
    public static final int activity_golf_course_description = com.jainteerthmathura.myprayer.R.string.activity_golf_course_description;
    public static final int activity_golf_course_description_full = com.jainteerthmathura.myprayer.R.string.activity_golf_course_description_full;
    public static final int activity_membership_number_short = com.jainteerthmathura.myprayer.R.string.activity_membership_number_short;
    public static final int activity_multiple_booking_participants = com.jainteerthmathura.myprayer.R.string.activity_multiple_booking_participants;
    public static final int activity_multiple_self_booking_error_desc = com.jainteerthmathura.myprayer.R.string.activity_multiple_self_booking_error_desc;
    public static final int activity_multiple_self_booking_error_title = com.jainteerthmathura.myprayer.R.string.activity_multiple_self_booking_error_title;
    public static final int activity_no_fee_structures_error_desc = com.jainteerthmathura.myprayer.R.string.activity_no_fee_structures_error_desc;
    public static final int activity_no_fee_structures_error_title = com.jainteerthmathura.myprayer.R.string.activity_no_fee_structures_error_title;
    public static final int activity_participant_limit_desc = com.jainteerthmathura.myprayer.R.string.activity_participant_limit_desc;
    public static final int activity_participant_limit_title = com.jainteerthmathura.myprayer.R.string.activity_participant_limit_title;
    public static final int activity_participant_type_dependants = com.jainteerthmathura.myprayer.R.string.activity_participant_type_dependants;
    public static final int activity_remove_participant_desc = com.jainteerthmathura.myprayer.R.string.activity_remove_participant_desc;
    public static final int activity_remove_participant_title = com.jainteerthmathura.myprayer.R.string.activity_remove_participant_title;
    public static final int activity_resource_not_shareable = com.jainteerthmathura.myprayer.R.string.activity_resource_not_shareable;
    public static final int activity_resource_shareable = com.jainteerthmathura.myprayer.R.string.activity_resource_shareable;
    public static final int confirmation_dialog_cancel = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_cancel;
    public static final int confirmation_dialog_invalidate_title = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_invalidate_title;
    public static final int confirmation_dialog_no = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_no;
    public static final int confirmation_dialog_ok = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_ok;
    public static final int confirmation_dialog_time_out_title = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_time_out_title;
    public static final int confirmation_dialog_yes = com.jainteerthmathura.myprayer.R.string.confirmation_dialog_yes;
    public static final int general_error_booking_deactivated_desc = com.jainteerthmathura.myprayer.R.string.general_error_booking_deactivated_desc;
    public static final int general_error_booking_deactivated_title = com.jainteerthmathura.myprayer.R.string.general_error_booking_deactivated_title;
    public static final int general_error_title = com.jainteerthmathura.myprayer.R.string.general_error_title;
    public static final int golf_booking_validate_error_full = com.jainteerthmathura.myprayer.R.string.golf_booking_validate_error_full;
    public static final int golf_booking_validate_error_title = com.jainteerthmathura.myprayer.R.string.golf_booking_validate_error_title;
    public static final int golf_no_courses = com.jainteerthmathura.myprayer.R.string.golf_no_courses;
    public static final int golf_no_courses_desc = com.jainteerthmathura.myprayer.R.string.golf_no_courses_desc;
    public static final int golf_select_tee_time = com.jainteerthmathura.myprayer.R.string.golf_select_tee_time;
    public static final int golf_time_not_available_desc = com.jainteerthmathura.myprayer.R.string.golf_time_not_available_desc;
    public static final int golf_time_not_available_title = com.jainteerthmathura.myprayer.R.string.golf_time_not_available_title;
    public static final int invalidate_booking_confirmation = com.jainteerthmathura.myprayer.R.string.invalidate_booking_confirmation;
    public static final int invalidate_booking_timeout = com.jainteerthmathura.myprayer.R.string.invalidate_booking_timeout;
    public static final int max_general = com.jainteerthmathura.myprayer.R.string.max_general;
    public static final int merchant_not_set = com.jainteerthmathura.myprayer.R.string.merchant_not_set;
    public static final int non_golf_activity_select_resource = com.jainteerthmathura.myprayer.R.string.non_golf_activity_select_resource;
    public static final int non_golf_booking_count_exceeded = com.jainteerthmathura.myprayer.R.string.non_golf_booking_count_exceeded;
    /**
     * This entry ends in _description while its neighbours end in _desc; the field follows the
     * resource name as it stands.
     */
    public static final int non_golf_booking_full_description = com.jainteerthmathura.myprayer.R.string.non_golf_booking_full_description;
    public static final int non_golf_booking_full_title = com.jainteerthmathura.myprayer.R.string.non_golf_booking_full_title;
    public static final int non_golf_no_facilities = com.jainteerthmathura.myprayer.R.string.non_golf_no_facilities;
    public static final int non_golf_no_participants_selected = com.jainteerthmathura.myprayer.R.string.non_golf_no_participants_selected;
    public static final int non_golf_no_participants_selected_desc = com.jainteerthmathura.myprayer.R.string.non_golf_no_participants_selected_desc;
    public static final int non_golf_slot_overlap_error_desc = com.jainteerthmathura.myprayer.R.string.non_golf_slot_overlap_error_desc;
    public static final int non_golf_slot_overlap_error_title = com.jainteerthmathura.myprayer.R.string.non_golf_slot_overlap_error_title;
    public static final int non_golf_start_to_end_time = com.jainteerthmathura.myprayer.R.string.non_golf_start_to_end_time;
    public static final int payment_failed = com.jainteerthmathura.myprayer.R.string.payment_failed;
    public static final int payment_failed_user_cancelled = com.jainteerthmathura.myprayer.R.string.payment_failed_user_cancelled;
    public static final int resource_type_indoor = com.jainteerthmathura.myprayer.R.string.resource_type_indoor;
    public static final int resource_type_outdoor = com.jainteerthmathura.myprayer.R.string.resource_type_outdoor;
    public static final int select_date = com.jainteerthmathura.myprayer.R.string.select_date;
    public static final int select_facility = com.jainteerthmathura.myprayer.R.string.select_facility;
    public static final int select_golf_course = com.jainteerthmathura.myprayer.R.string.select_golf_course;
    public static final int sequential_booking_not_allowed_desc = com.jainteerthmathura.myprayer.R.string.sequential_booking_not_allowed_desc;
    public static final int sequential_booking_not_allowed_title = com.jainteerthmathura.myprayer.R.string.sequential_booking_not_allowed_title;
    public static final int start_date = com.jainteerthmathura.myprayer.R.string.start_date;
    public static final int tax1 = com.jainteerthmathura.myprayer.R.string.tax1;
    /**
     * Each id has its own field with no array or loop behind it, so every string these files read
     * needs a line here under its exact resource name.
     */
    public static final int tax2 = com.jainteerthmathura.myprayer.R.string.tax2;
}
