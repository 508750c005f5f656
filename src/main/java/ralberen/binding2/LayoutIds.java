package ralberen.binding2;

/** The app's layout resources under the name the login screens use (values from R). */
public final class LayoutIds {
    public static final int login_activity = R.layout.login_activity;
    public static final int login_forgot_pass_activity = R.layout.login_forgot_pass_activity;
    public static final int login_otp_activity = R.layout.login_otp_activity;
    public static final int login_password_activity = R.layout.login_password_activity;
    public static final int login_set_password_activity = R.layout.login_set_password_activity;
    public static final int register_activity = R.layout.register_activity;
    public static final int registration_location_cell = R.layout.registration_location_cell;
}
