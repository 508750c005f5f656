/*
 * Drives the login module's screens with Robolectric: OTP and password login, the country-code
 * picker, forgot and set password, registration with an approval request, and the terms screen.
 * Each test builds a screen from its factory intent, types into fields and clicks through
 * LoginTestSupport's helpers, then checks the intent the screen starts next or the result it
 * returns. LoginRoutes supplies the OTP issued for a number and holds the registered accounts, so
 * tests read codes and assert on accounts directly. Screens that lead home are checked against
 * LaunchConfig.activityClass, which is why each test starts from launched().
 */
package com.elnorix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorix.login.module.forgotPassword.ForgotPassActivity;
import com.elnorix.login.module.login.LoginActivity;
import com.elnorix.login.module.otp.OTPActivity;
import com.elnorix.login.module.password.PasswordActivity;
import com.elnorix.login.module.register.RegisterActivity;
import com.elnorix.login.module.setPassword.SetPasswordActivity;
import com.elnorix.login.module.termsAndConditions.TermsAndConditionsActivity;
import com.elnorix.ralberen.modules.dashboard.Dashboard;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;
import com.jainteerthmathura.myprayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import ralberen.contact.LaunchConfig;
import standin.backend.LoginRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its own screens, and shared backend state is read through LoginRoutes.
 */
public class LoginFlowTest extends LoginTestSupport {

    /** A registered mobile number, OTP login, leads to the OTP screen for that number. */
    @Test
    public void loginByOtpOpensOtpScreen() {
        // launched() runs the app's start first and supplies the application context.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.Companion.createIntent(launched())).setup().get();
        type(login, R.id.eTxtMobileNumber, "9876543210");
        // Lets the text-change handling run so the login button can become enabled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(login, R.id.btnLogin);
        Intent next = nextScreen(login);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // The number is passed without its dial code, and the code defaults to +91.
        assertEquals("9876543210", next.getStringExtra("mobileNumber"));
        assertEquals("+91", next.getStringExtra("code"));
    }

    /** A country picked in the sheet puts its dial code in the field and the request (the account is found). */
    @Test
    public void pickedCountrySendsItsDialCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.Companion.createIntent(launched())).setup().get();
        type(login, R.id.eTxtMobileNumber, "7700900123");
        // Tapping the code field opens the country picker sheet tagged "CountryPickerForLogin".
        click(login, R.id.eTxtCode);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The country list is the second child of the sheet's root view.
        ListView countries = (ListView) ((ViewGroup) login.getSupportFragmentManager().findFragmentByTag("CountryPickerForLogin").getView()).getChildAt(1);
        // Clicks row 10 of the list, which the next assertion expects to set +44.
        countries.performItemClick(null, 10, 0);
        assertEquals("+44", ((TextView) login.findViewById(R.id.eTxtCode)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(login, R.id.btnLogin);
        Intent next = nextScreen(login);
        // With this number and code, login first opens the terms screen, and the picked code
        // travels with it.
        assertEquals(TermsAndConditionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+44", next.getStringExtra("code"));
    }

    /** An empty or short mobile number keeps both login buttons disabled. */
    @Test
    public void shortMobileKeepsLoginDisabled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.Companion.createIntent(launched())).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the field empty, the OTP login button starts disabled.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.eTxtMobileNumber, "123");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        // The password login button is disabled for a short number as well.
        assertFalse(login.findViewById(R.id.btnLoginPass).isEnabled());
    }

    /** The OTP sent to the number logs the user in and opens the home screen. */
    @Test
    public void rightOtpOpensHome() {
        Context context = launched();
        // Login type 2 makes the helper click the OTP login button.
        OTPActivity otp = otpScreenAfterLogin(context, "9876543210", 2);
        // lastOtp reads the code the backend issued to this number, so the test enters the right
        // OTP.
        type(otp, R.id.eTxtOtp, LoginRoutes.INSTANCE.lastOtp("9876543210"));
        click(otp, R.id.btnVerifyOtp);
        Intent next = nextScreen(otp);
        // The home screen is whatever LaunchConfig.activityClass names.
        assertEquals(LaunchConfig.activityClass.getName(), next.getComponent().getClassName());
        // the next start of the app stays signed in
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A fresh launcher goes straight to Dashboard, which shows the login was stored.
        assertEquals(Dashboard.class.getName(), nextScreen(launcher).getComponent().getClassName());
    }

    /** A wrong OTP shows the invalid-OTP sheet and stays on the screen. */
    @Test
    public void wrongOtpShowsError() {
        Context context = launched();
        OTPActivity otp = otpScreenAfterLogin(context, "9876543210", 2);
        String right = LoginRoutes.INSTANCE.lastOtp("9876543210");
        // Enters a code that cannot match: 111111 if the right one happens to be 000000, otherwise
        // 000000.
        type(otp, R.id.eTxtOtp, right.equals("000000") ? "111111" : "000000");
        click(otp, R.id.btnVerifyOtp);
        // The invalid-OTP sheet appears, and the screen is not finishing.
        waitForErrorSheet(otp);
        assertFalse(otp.isFinishing());
    }

    /** The right password logs in and opens the home screen. */
    @Test
    public void passwordLoginOpensHome() {
        Context context = launched();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class,
                PasswordActivity.Companion.newIntent(context, "9123456780", "+91", 1)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Proceed stays disabled until a password is typed.
        assertFalse(screen.findViewById(R.id.btnProceed).isEnabled());
        type(screen, R.id.eTxtPassword, "Secret@12");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen, R.id.btnProceed);
        Intent next = nextScreen(screen);
        assertEquals(LaunchConfig.activityClass.getName(), next.getComponent().getClassName());
    }

    /** Forgot password sends an OTP and opens the OTP screen. */
    @Test
    public void forgotPasswordOpensOtpScreen() {
        Context context = launched();
        ForgotPassActivity screen = Robolectric.buildActivity(ForgotPassActivity.class,
                ForgotPassActivity.Companion.createIntent(context, "9123456780", "+91", 1)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen, R.id.btnSubmit);
        Intent next = nextScreen(screen);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // Forgot password hands login type 1 on to the OTP screen.
        assertEquals(1, next.getIntExtra("loginType", -1));
    }

    /** After the OTP of a password reset, a new password is set and the home screen opens. */
    @Test
    public void setNewPasswordOpensHome() {
        Context context = launched();
        // Login type 1 clicks the password login button, and the OTP that follows leads to setting
        // a new password instead of home.
        OTPActivity otp = otpScreenAfterLogin(context, "9876543210", 1);
        type(otp, R.id.eTxtOtp, LoginRoutes.INSTANCE.lastOtp("9876543210"));
        click(otp, R.id.btnVerifyOtp);
        Intent next = nextScreen(otp);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Set password stays disabled until both fields are filled.
        assertFalse(screen.findViewById(R.id.btnSetPass).isEnabled());
        type(screen, R.id.eTxtNewPassword, "Newpass@1");
        type(screen, R.id.eTxtConfirmPassword, "Newpass@1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen, R.id.btnSetPass);
        assertEquals(LaunchConfig.activityClass.getName(), nextScreen(screen).getComponent().getClassName());
    }

    /** A new user registers as a non-member and sees the success sheet. */
    @Test
    public void registerShowsSuccess() {
        Context context = launched();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.Companion.createIntent(context)).setup().get();
        type(screen, R.id.eTxtFirstName, "Neha");
        type(screen, R.id.eTxtLastName, "Gupta");
        type(screen, R.id.eTxtMobileNumber, "9811122233");
        type(screen, R.id.eTxtEmail, "neha@example.org");
        acceptTerms(screen);
        click(screen, R.id.btnRegister);
        waitForErrorSheet(screen);
        // Accounts are keyed by the dial code, a space, and the number.
        assertTrue(LoginRoutes.INSTANCE.getAccounts().containsKey("+91 9811122233"));
    }

    /** A member whose number is unknown says "Yes" to asking for approval instead, and is registered as a non-member. */
    @Test
    public void approvalRequestRegistersNonMember() {
        Context context = launched();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.Companion.createIntent(context)).setup().get();
        // Chooses the member role, which asks for a membership ID and a location.
        click(screen, R.id.txtRoleMember);
        type(screen, R.id.eTxtFirstName, "Kiran");
        type(screen, R.id.eTxtLastName, "Shah");
        type(screen, R.id.eTxtMobileNumber, "9811122244");
        type(screen, R.id.eTxtEmail, "kiran@example.org");
        type(screen, R.id.eTxtMembershipId, "M9999");
        // Opens the location list, and the next line taps the row holding Mathura Temple.
        click(screen, R.id.txtLocationName);
        rowOf(waitForText(screen, "Mathura Temple")).performClick();
        acceptTerms(screen);
        click(screen, R.id.btnRegister);
        // An unknown membership number brings up a sheet offering to send an approval request.
        View sheet = waitForSheet(screen, screen.getString(R.string.registration_invalid_membership_number)).getView();
        sheet.findViewById(R.id.btnYes).performClick();
        waitForSheet(screen, screen.getString(R.string.registration_update_request_sent_title));
        // The account is registered without a membership number, which makes it a non-member.
        assertNull(LoginRoutes.INSTANCE.getAccounts().get("+91 9811122244").getMembershipNumber());
    }

    /** Accepting the terms for a number returns "accepted" to the login screen. */
    @Test
    public void acceptTermsReturnsAccepted() {
        Context context = launched();
        TermsAndConditionsActivity screen = Robolectric.buildActivity(TermsAndConditionsActivity.class,
                TermsAndConditionsActivity.Factory.createVerificationIntent(context, "7700900123", "+44")).setup().get();
        assertTrue(text(screen, R.id.txtTerms).contains("support@temple.example"));
        click(screen, R.id.chkTerms);
        click(screen, R.id.btnContinue);
        // Continue finishes the screen after ticking the box, so the test waits for that before
        // reading the result.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries isAccepted set to true.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isAccepted", false));
    }

    /** Ticks the terms box: the terms screen opens and returns accepted. */
    private static void acceptTerms(RegisterActivity screen) {
        // Ticking the box starts the terms screen instead of only toggling the box.
        click(screen, R.id.chkTermsAndConditions);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        // The terms screen is not run; its accepted result is delivered to the register screen
        // directly.
        shadowOf(screen).receiveResult(terms, Activity.RESULT_OK, new Intent().putExtra("isAccepted", true));
        // Runs the result handling so the box reads as accepted before registration.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The OTP screen as login opens it, after the number was verified (which sends the OTP). */
    private OTPActivity otpScreenAfterLogin(Context context, String mobile, int loginType) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.Companion.createIntent(context)).setup().get();
        type(login, R.id.eTxtMobileNumber, mobile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Login type 1 uses the password button, and any other value uses the OTP button.
        click(login, loginType == 1 ? R.id.btnLoginPass : R.id.btnLogin);
        Intent next = nextScreen(login);
        return Robolectric.buildActivity(OTPActivity.class, next).setup().get();
    }
}
