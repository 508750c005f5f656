/*
 * Gathers the string resource ids that the login, registration and related screens use as int
 * constants copied from R, one per resource and under the same name. Each value equals the
 * matching R.string id, so callers can pass it anywhere a string resource id is taken.
 */
package ralberen.binding2;

/** The app's string resources under the name the login screens use (values from R). */
public final class Strings {
    /**
     * Fields are kept in alphabetical order of resource name; add a new one at its sorted place
     * and name it exactly as its resource.
     */
    public static final int account_blocked = R.string.account_blocked;
    public static final int confirmation_dialog_no = R.string.confirmation_dialog_no;
    public static final int confirmation_dialog_yes = R.string.confirmation_dialog_yes;
    public static final int details_already_registered = R.string.details_already_registered;
    public static final int general_error_title = R.string.general_error_title;
    public static final int login_mob_not_reg = R.string.login_mob_not_reg;
    public static final int login_otp_blocked_error = R.string.login_otp_blocked_error;
    public static final int reg_email_exist = R.string.reg_email_exist;
    public static final int reg_mobile_exist = R.string.reg_mobile_exist;
    public static final int reg_success_desc = R.string.reg_success_desc;
    public static final int reg_success_title = R.string.reg_success_title;
    public static final int registration_invalid_membership_number = R.string.registration_invalid_membership_number;
    public static final int registration_invalid_mobile_number = R.string.registration_invalid_mobile_number;
    public static final int registration_membership_id_not_matches = R.string.registration_membership_id_not_matches;
    public static final int registration_no_location_desc = R.string.registration_no_location_desc;
    public static final int registration_no_location_title = R.string.registration_no_location_title;
    public static final int registration_update_request_sent_desc = R.string.registration_update_request_sent_desc;
    public static final int registration_update_request_sent_title = R.string.registration_update_request_sent_title;
    public static final int resend_otp = R.string.resend_otp;
    public static final int resend_otp_wait = R.string.resend_otp_wait;
    public static final int set_pass_validation = R.string.set_pass_validation;
    public static final int user_un_authorize = R.string.user_un_authorize;
    /**
     * Each field stops compiling if its resource is removed or renamed, so deleting a string means
     * deleting its field here too.
     */
    public static final int video_player_url_error = R.string.video_player_url_error;
}
