package com.quadenix.macademy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Billing;

/**
 * Test-only: the billing that pays, and the way a learner gets past the subscription check, through the app's own
 * screens: sign in (refused, not subscribed), choose SMS payment, verify the number, pay, then sign in again.
 */
public final class PaidLearner implements Billing {

    public static final String USER = "learner";
    public static final String PASSWORD = "learner123";

    @Override
    public boolean pay(String learnerId, String method, double amount) {
        return true;
    }

    /** Pays the subscription of the seeded learner by SMS and signs in; returns the dashboard reached. */
    public static DashboardActivity payAndSignIn() {
        Activity login = signIn(USER, PASSWORD);
        clickPositive(alert());
        Activity mode = AppTestSupport.follow(login);
        mode.findViewById(R.id.rlSms).performClick();
        Activity sms = AppTestSupport.follow(mode);
        // The screen asks for the providers, then the charge; it is ready once the charge shows.
        AppTestSupport.waitFor(() -> ((EditText) sms.findViewById(R.id.etSubscription)).length() > 0);
        ((EditText) sms.findViewById(R.id.etMobileNumber)).setText("8031234567");
        sms.findViewById(R.id.tvVerifyMobile).performClick();
        AppTestSupport.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(sms).peekNextStartedActivity();
        Activity verify = AppTestSupport.follow(sms);
        String code = codeIntent.getStringExtra(verify.getString(R.string.intent_verification_code));
        ((EditText) verify.findViewById(R.id.etVerificationCode)).setText(code);
        verify.findViewById(R.id.tvActivateAccount).performClick();
        AppTestSupport.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        Activity again = signIn(USER, PASSWORD);
        AppTestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        return (DashboardActivity) AppTestSupport.follow(again);
    }

    /** Opens the sign-in screen, types the user name and password and taps sign in. */
    public static LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etSignInEmail)).setText(user);
        ((EditText) login.findViewById(R.id.etSignInPassword)).setText(password);
        login.findViewById(R.id.tvGetStarted).performClick();
        return login;
    }

    /** Waits for the alert dialog that the screen shows and returns it. */
    public static AlertDialog alert() {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of an AppCompat alert dialog. */
    public static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(0);
    }
}
