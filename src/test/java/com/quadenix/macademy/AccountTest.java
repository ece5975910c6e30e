/*
 * Drives the account screens under Robolectric against a local test server that each test starts
 * through AppTestSupport.startServer, choosing a billing mode. A test builds an activity, types
 * into fields, taps through AppTestSupport.click, then checks the next started intent, dialog
 * texts, stored preferences and the server's state, which it reads by reflection. Server answers
 * arrive asynchronously, so steps that depend on them go through AppTestSupport.waitFor, which
 * runs the main looper until a condition holds. tearDown stops the server and resets process-wide
 * singletons, so each test must assign server before anything else.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.error;
import static com.quadenix.macademy.AppTestSupport.field;
import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.message;
import static com.quadenix.macademy.AppTestSupport.pref;
import static com.quadenix.macademy.AppTestSupport.text;
import static com.quadenix.macademy.AppTestSupport.texts;
import static com.quadenix.macademy.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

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

/** Register, sign in, recover a password, change the language, log out; and the device token at login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit builds a new instance for each test, so this is the default locale in force before the
     * test ran; a language change in the test alters the JVM default.
     */
    private final Locale startLocale = Locale.getDefault();
    /**
     * Assigned first by every test; tearDown calls stop() on it unconditionally.
     */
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
        // Runs after endProcess, which sets Locale.US, so the locale captured at construction is
        // the one left in place.
        Locale.setDefault(startLocale);
    }

    @Test
    public void registerCreatesLearnerAndOpensPaymentMode() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        RegisterActivity register = fillRegister("amaka@example.com", "amaka", "amaka123");
        click(register, R.id.tvCreateAccount);
        // Registration goes through the server, so the next screen appears only after its answer
        // has been handed to the main thread.
        AppTestSupport.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SelectPaymentModeActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("isRenewMyAccount", true));
        // serverLearner matches by user name or e-mail, here the user name.
        Object learner = serverLearner("amaka");
        assertEquals("amaka@example.com", field(learner, "email"));
        // String.valueOf turns the server's id into the string form the preference stores, e.g. 7
        // becomes "7".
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
        // "not-an-email" has no @, so the e-mail check fails before any server call.
        RegisterActivity register = fillRegister("not-an-email", "nobody", "nobody123");
        click(register, R.id.tvCreateAccount);
        assertEquals(str(R.string.enter_valid_email), error(register, R.id.ilEmail));
        type(register, R.id.etEmail, "nobody@example.com");
        // A single space trims to empty, so the user-name check now fails while the e-mail passes.
        type(register, R.id.etUserName, " ");
        click(register, R.id.tvCreateAccount);
        assertEquals(str(R.string.enter_valid_username), error(register, R.id.ilUsername));
        assertNull(error(register, R.id.ilEmail));
        // Gives 500 ms for any delayed work to show a dialog; none must appear, since no call was
        // made.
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
        // A direct performClick toggles the box without the idle that click() adds, which the
        // checkbox does not need.
        login.findViewById(R.id.cbRememberMe).performClick();
        type(login, R.id.etSignInEmail, PaidLearner.USER);
        type(login, R.id.etSignInPassword, PaidLearner.PASSWORD);
        click(login, R.id.tvGetStarted);
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class, AppTestSupport.follow(login).getClass());
        assertTrue(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));

        // A fresh login screen must read back the values the remembered sign-in stored.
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
        // A failed sign-in leaves the login screen without starting another activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void notSubscribedAndExpiredLeadToPayment() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        // The first account has never subscribed and must not be sent to renew; the second has
        // expired and must be.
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
        // The default is the opposite of the expected value, so a missing extra fails: for renew
        // true the default is false.
        assertEquals(renew, next.getBooleanExtra("isRenewMyAccount", !renew));
        assertFalse(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));
    }

    @Test
    public void signInOfflineShowsNoInternetDialog() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        // Stopping the server straight away makes the login call fail to connect.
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
        // Confirming the success dialog finishes the recovery screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesInvalidAndUnknownEmail() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        ForgotPasswordActivity forgot = recover("learner");
        // "learner" fails the e-mail pattern, so the error shows and, as checked next, no dialog
        // follows.
        assertEquals(str(R.string.enter_valid_email), error(forgot, R.id.ilForgotEmail));
        AppTestSupport.idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        // A well-formed address unknown to the server passes the local check and is refused with
        // e5.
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
        // The token arrives before anyone is logged in, so it must be held and sent once the
        // learner signs in.
        Robolectric.buildService(BilyakMessagingService.class).create().get().onNewToken("device-1");
        PaidLearner.payAndSignIn();
        // The collection is read once; waitFor relies on the server adding to this same
        // collection.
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
        AppTestSupport.waitFor(() -> texts(dashboard).contains("30"));
        // An unsynced progress row for learner course 2; logout is expected to push its scoData to
        // the server.
        CourseSyncRequestTable row = new CourseSyncRequestTable();
        row.setLearnerCourseId(2);
        row.setSyncStatus(false);
        row.setStatus("incomplete");
        row.setScoData("cmi.core.lesson_location=page-4");
        AppDbRepository.getInstance().insertCourseSyncRequest(row, cls -> { });
        // Waits until the insert task has run, as seen through the repository query.
        AppTestSupport.waitFor(() -> AppDbRepository.getInstance().getAllCourseRequestForSync("1") != null);

        dashboard.findViewById(R.id.tvMenu).performClick();
        ((View) find(dashboard.getWindow().getDecorView(), str(R.string.menu_logout)).getParent()).performClick();
        AlertDialog confirm = shownAlert();
        assertTrue(texts(confirm).contains(str(R.string.sure_to_logout)));
        PaidLearner.clickPositive(confirm);
        // The map key 2 is boxed to Integer, matching the learner course id used for the row
        // above.
        Object learnerCourse = ((Map<?, ?>) field(field(server, "store"), "learnerCourses")).get(2);
        // Both the device removal and the progress upload are asynchronous, so one wait covers
        // them together.
        AppTestSupport.waitFor(() -> devices.isEmpty() && "cmi.core.lesson_location=page-4".equals(field(learnerCourse, "scoData")));
        assertTrue(devices.isEmpty());
        assertEquals("cmi.core.lesson_location=page-4", field(learnerCourse, "scoData"));
        assertEquals(PreLoginScreenActivity.class, AppTestSupport.follow(dashboard).getClass());
        assertFalse(PreferencesManager.getInstance().getBooleanValue(str(R.string.intent_is_login)));
        // Logout clears the learner's id and name to empty strings, while the push token and the
        // language stay.
        assertEquals("", pref(R.string.prefs_learner_id));
        assertEquals("", pref(R.string.prefs_username));
        assertEquals("device-1", pref(R.string.prefs_push_token));
        assertEquals("en-US", pref(R.string.prefs_language));
    }

    // ---- helpers ----

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The last alert dialog that is showing, waited for; a progress HUD the dashboard shows later doesn't hide it. */
    private static AlertDialog shownAlert() {
        // A one-element array lets the lambda hand its result out.
        AlertDialog[] found = new AlertDialog[1];
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Later matches overwrite earlier ones, so the last showing alert in the shown
                // list is returned.
                if (d instanceof AlertDialog && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Fills the three fields without tapping, so each test chooses when to submit.
     */
    private static RegisterActivity fillRegister(String email, String userName, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etEmail, email);
        type(register, R.id.etUserName, userName);
        type(register, R.id.etPassword, password);
        return register;
    }

    /**
     * Unlike fillRegister, this also taps the recover button.
     */
    private static ForgotPasswordActivity recover(String email) {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.etForgotEmail, email);
        click(forgot, R.id.tvRecoverPass);
        return forgot;
    }

    /** The server's learner with this user name or e-mail address, or null. */
    private Object serverLearner(String name) {
        try {
            Object store = field(server, "store");
            // byLogin is looked up on the store's own class and made accessible, since the test
            // sits in another package.
            java.lang.reflect.Method byLogin = store.getClass().getDeclaredMethod("byLogin", String.class);
            byLogin.setAccessible(true);
            return byLogin.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an unchecked exception, so the test fails rather than
            // seeing null.
            throw new IllegalStateException(e);
        }
    }
}
