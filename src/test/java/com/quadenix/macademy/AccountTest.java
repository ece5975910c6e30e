package com.quadenix.macademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.ChangeLanguageActivity;
import com.quadenix.macademy.prelogin.forgotpassword.ForgotPasswordActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.prelogin.register.RegisterActivity;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.firebase.BilyakMessagingService;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** Job 2: register, sign in, recover a password, change the language, log out; and the device token at login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Locale startLocale = Locale.getDefault();
    private StubServer server;

    @After
    public void tearDown() {
        try {
            // Runs what a failed step left queued, such as ButterKnife re-enabling clicks, which is static.
            AppTestSupport.idle(0);
        } catch (RuntimeException ignored) {
            // The failure itself is reported by the test.
        }
        server.stop();
        AppTestSupport.endProcess();
        Locale.setDefault(startLocale);
    }

    @Test
    public void registerCreatesLearnerAndOpensPaymentMode() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        RegisterActivity register = fillRegister("amaka@example.com", "amaka", "amaka123");
        click(register, R.id.tvCreateAccount);
        AppTestSupport.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SelectPaymentModeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isRenewMyAccount", true));
        Object learner = serverLearner("amaka");
        assertEquals("amaka@example.com", field(learner, "email"));
        assertEquals(String.valueOf(field(learner, "learnerId")), pref(R.string.prefs_learner_id));
    }

    @Test
    public void registerWithTakenEmailShowsServerError() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        RegisterActivity register = fillRegister("learner@example.com", "someone", "someone123");
        click(register, R.id.tvCreateAccount);
        assertEquals(str(R.string.e4), message(PaidLearner.alert()));
        assertNull(serverLearner("someone"));
    }

    @Test
    public void registerRefusesInvalidFieldsBeforeAnyCall() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        RegisterActivity register = fillRegister("not-an-email", "nobody", "nobody123");
        click(register, R.id.tvCreateAccount);
        assertEquals(str(R.string.enter_valid_email), error(register, R.id.ilEmail));
        ((EditText) register.findViewById(R.id.etEmail)).setText("nobody@example.com");
        ((EditText) register.findViewById(R.id.etUserName)).setText(" ");
        click(register, R.id.tvCreateAccount);
        assertEquals(str(R.string.enter_valid_username), error(register, R.id.ilUsername));
        assertNull(error(register, R.id.ilEmail));
        AppTestSupport.idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(serverLearner("nobody@example.com"));
    }

    @Test
    public void termsDialogOpensAndCloses() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tvTermsConditions);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertTrue(texts(terms).contains(str(R.string.terms_conditions_desc)));
        terms.findViewById(R.id.tvCloseIcon).performClick();
        assertFalse(terms.isShowing());
    }

    @Test
    public void paidLearnerSignsInAndRememberMeFillsFieldsNextTime() {
        server = AppTestSupport.startServer(new PaidLearner());
        PaidLearner.payAndSignIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cbRememberMe).performClick();
        ((EditText) login.findViewById(R.id.etSignInEmail)).setText(PaidLearner.USER);
        ((EditText) login.findViewById(R.id.etSignInPassword)).setText(PaidLearner.PASSWORD);
        click(login, R.id.tvGetStarted);
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class, AppTestSupport.follow(login).getClass());
        assertTrue(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) next.findViewById(R.id.cbRememberMe)).isChecked());
        assertEquals(PaidLearner.USER, text(next, R.id.etSignInEmail));
        assertEquals(PaidLearner.PASSWORD, text(next, R.id.etSignInPassword));
    }

    @Test
    public void wrongPasswordShowsErrorText() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        LoginActivity login = PaidLearner.signIn(PaidLearner.USER, "wrong");
        assertEquals(str(R.string.e1), message(PaidLearner.alert()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void notSubscribedAndExpiredLeadToPayment() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        assertLeadsToPayment("newlearner", "newlearner123", R.string.title_not_subscribed, false);
        assertLeadsToPayment("expired", "expired123", R.string.title_your_subscription_expired, true);
    }

    private void assertLeadsToPayment(String user, String password, int title, boolean renew) {
        LoginActivity login = PaidLearner.signIn(user, password);
        AlertDialog dialog = PaidLearner.alert();
        assertTrue(texts(dialog).contains(str(title)));
        PaidLearner.clickPositive(dialog);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectPaymentModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(renew, next.getBooleanExtra("isRenewMyAccount", !renew));
        assertFalse(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));
    }

    @Test
    public void signInOfflineShowsNoInternetDialog() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        server.stop();
        PaidLearner.signIn(PaidLearner.USER, PaidLearner.PASSWORD);
        assertTrue(texts(PaidLearner.alert()).contains(str(R.string.title_no_internet_connection)));
    }

    @Test
    public void forgotPasswordForKnownEmailShowsSuccessAndCloses() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        ForgotPasswordActivity forgot = recover("learner@example.com");
        AlertDialog dialog = PaidLearner.alert();
        assertTrue(texts(dialog).contains(str(R.string.instruction_sent_successfully)));
        PaidLearner.clickPositive(dialog);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesInvalidAndUnknownEmail() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        ForgotPasswordActivity forgot = recover("learner");
        assertEquals(str(R.string.enter_valid_email), error(forgot, R.id.ilForgotEmail));
        AppTestSupport.idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        recover("nobody@example.com");
        assertEquals(str(R.string.e5), message(PaidLearner.alert()));
    }

    @Test
    public void changeLanguageStoresAndShowsFrench() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        ActivityController<ChangeLanguageActivity> screen = Robolectric.buildActivity(ChangeLanguageActivity.class).setup();
        screen.get().findViewById(R.id.rbFrench).performClick();
        click(screen.get(), R.id.tvChangeNow);
        assertEquals("fr-FR", pref(R.string.prefs_language));
        // The library relaunched the screen in the new language.
        List<String> shown = AppTestSupport.visibleTexts(screen.get().getWindow().getDecorView());
        assertTrue(shown.contains("Changer de langue"));
        assertTrue(shown.contains("Changer maintenant"));
    }

    @Test
    public void pushTokenFromBeforeLoginReachesServerAfterLogin() {
        server = AppTestSupport.startServer(new PaidLearner());
        Robolectric.buildService(BilyakMessagingService.class).create().get().onNewToken("device-1");
        PaidLearner.payAndSignIn();
        Collection<?> devices = (Collection<?>) field(serverLearner(PaidLearner.USER), "devices");
        AppTestSupport.waitFor(() -> devices.contains("device-1"));
        assertTrue(devices.contains("device-1"));
    }

    @Test
    public void logoutSendsProgressRemovesDeviceAndKeepsOnlyKeptPreferences() {
        server = AppTestSupport.startServer(new PaidLearner());
        Robolectric.buildService(BilyakMessagingService.class).create().get().onNewToken("device-1");
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        Collection<?> devices = (Collection<?>) field(serverLearner(PaidLearner.USER), "devices");
        AppTestSupport.waitFor(() -> devices.contains("device-1"));
        // As a person would, let the dashboard finish loading the learner (days remaining) before logging out.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(dashboard.getWindow().getDecorView()).contains("30"));
        CourseSyncRequestTable row = new CourseSyncRequestTable();
        row.setLearnerCourseId(2);
        row.setSyncStatus(false);
        row.setStatus("incomplete");
        row.setScoData("cmi.core.lesson_location=page-4");
        AppDbRepository.getInstance().insertCourseSyncRequest(row, cls -> { });
        AppTestSupport.waitFor(() -> AppDbRepository.getInstance().getAllCourseRequestForSync("1") != null);

        dashboard.findViewById(R.id.tvMenu).performClick();
        drawerRow(dashboard.getWindow().getDecorView(), str(R.string.menu_logout)).performClick();
        AlertDialog confirm = shownAlert();
        assertTrue(texts(confirm).contains(str(R.string.sure_to_logout)));
        PaidLearner.clickPositive(confirm);
        Object learnerCourse = ((Map<?, ?>) field(field(server, "store"), "learnerCourses")).get(2);
        AppTestSupport.waitFor(() -> devices.isEmpty() && "cmi.core.lesson_location=page-4".equals(field(learnerCourse, "scoData")));
        assertTrue(devices.isEmpty());
        assertEquals("cmi.core.lesson_location=page-4", field(learnerCourse, "scoData"));
        assertEquals(PreLoginScreenActivity.class, AppTestSupport.follow(dashboard).getClass());
        assertFalse(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));
        assertEquals("", pref(R.string.prefs_learner_id));
        assertEquals("", pref(R.string.prefs_username));
        assertEquals("device-1", pref(R.string.prefs_push_token));
        assertEquals("en-US", pref(R.string.prefs_language));
    }

    // ---- helpers ----

    /** Taps a view; the idle lets ButterKnife's click debouncing re-enable clicks, as it does between taps. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.idle(0);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String pref(int key) {
        return PreferencesManager.getInstance().getStringValue(str(key));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error a text input layout shows, or null. */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static List<String> texts(Dialog dialog) {
        return AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The last alert dialog that is showing, waited for; a progress HUD the dashboard shows later doesn't hide it. */
    private static AlertDialog shownAlert() {
        AlertDialog[] found = new AlertDialog[1];
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static RegisterActivity fillRegister(String email, String userName, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etEmail)).setText(email);
        ((EditText) register.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        return register;
    }

    private static ForgotPasswordActivity recover(String email) {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.etForgotEmail)).setText(email);
        click(forgot, R.id.tvRecoverPass);
        return forgot;
    }

    /** The drawer row whose label is the given text. */
    private static View drawerRow(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = drawerRow(((ViewGroup) view).getChildAt(i), label);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The server's learner with this user name or e-mail address, or null. */
    private Object serverLearner(String name) {
        try {
            Object store = field(server, "store");
            java.lang.reflect.Method byLogin = store.getClass().getDeclaredMethod("byLogin", String.class);
            byLogin.setAccessible(true);
            return byLogin.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the server's state, which the stand-in keeps package-private. */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
