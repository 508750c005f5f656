package ralberen.binding2;

/** The app's layout resources under the name the login screens use (values from R). */
public final class Layouts {
    public static final int login_forgot_pass_activity = R.layout.login_forgot_pass_activity;
    public static final int login_password_activity = R.layout.login_password_activity;
    public static final int login_set_password_activity = R.layout.login_set_password_activity;
}
