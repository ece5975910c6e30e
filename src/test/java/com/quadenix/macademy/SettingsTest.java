/*
 * Tests the settings screen of the seeded learner, reached by paying through
 * PaidLearner.payAndSignIn and opening the drawer item. Each test runs against a stub server
 * started with PaidLearner billing. Results are checked in three places: the screen's fields,
 * shared preferences through pref, and the server's own state read back over HTTP by get and
 * learnerOnServer. The private message(Runnable) returns the text of the dialog that an action
 * brings up. It skips the progress dialog that comes first.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.error;
import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.pref;
import static com.quadenix.macademy.AppTestSupport.text;
import static com.quadenix.macademy.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.settings.SettingsActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import vn.luongvo.widget.iosswitchview.SwitchView;

/** The settings screen (drawer item 17): profile, password, language, areas of expertise, auto-renewal. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(new PaidLearner());
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void profileIsShownFromTheLearnerAndUpdated() {
        SettingsActivity settings = openSettings(PaidLearner.payAndSignIn());
        assertEquals("Amina", text(settings, R.id.etFirstName));
        assertEquals("Bello", text(settings, R.id.etLastName));
        assertEquals("learner@example.com", text(settings, R.id.etEmail));
        assertTrue(text(settings, R.id.tvPasswordCount).contains("ago"));
        // Takes the first four characters of the server's end date as the year that the renewal
        // text must contain.
        String endYear = learnerOnServer().get("SubscriptionEndDate").getAsString().substring(0, 4);
        assertTrue(text(settings, R.id.tvRenewalCount).contains(endYear));
        assertFalse(((SwitchView) settings.findViewById(R.id.switchRenewal)).isChecked());

        click(settings, R.id.rlProfile);
        type(settings, R.id.etFirstName, "Aisha");
        type(settings, R.id.etLastName, "Bello-Ade");
        type(settings, R.id.etEmail, "aisha@example.com");
        // The update goes to the server; the asserts below read it back there and in preferences.
        assertEquals("Profile updated", message(() -> click(settings, R.id.rlChangeProfile)));

        JsonObject learner = learnerOnServer();
        assertEquals("Aisha", learner.get("FirstName").getAsString());
        assertEquals("Bello-Ade", learner.get("LastName").getAsString());
        assertEquals("aisha@example.com", learner.get("Email").getAsString());
        // The new profile must also be written to preferences, not only to the server.
        assertEquals("Aisha", pref(R.string.prefs_first_name));
        assertEquals("Bello-Ade", pref(R.string.prefs_last_name));
        assertEquals("aisha@example.com", pref(R.string.prefs_email_id));
    }

    @Test
    public void emptyNameAndInvalidEmailAreRefusedBeforeACall() {
        SettingsActivity settings = openSettings(PaidLearner.payAndSignIn());
        click(settings, R.id.rlProfile);
        // If any request were sent, a progress or result dialog would replace this one; the check
        // near the end relies on that.
        Dialog before = ShadowDialog.getLatestDialog();

        // A single space must count as an empty first name.
        type(settings, R.id.etFirstName, " ");
        click(settings, R.id.rlChangeProfile);
        assertEquals(settings.getString(R.string.valid_first_name), error(settings, R.id.ilFirstName));

        type(settings, R.id.etFirstName, "Aisha");
        type(settings, R.id.etEmail, "aisha.example.com");
        click(settings, R.id.rlChangeProfile);
        // Fixing the name clears its error, so only the email error remains.
        assertEquals(null, error(settings, R.id.ilFirstName));
        assertEquals(settings.getString(R.string.enter_valid_email), error(settings, R.id.ilEmail));

        // Gives a request time to show a dialog, had one been sent.
        AppTestSupport.idle(500);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("Amina", learnerOnServer().get("FirstName").getAsString());
    }

    @Test
    public void wrongOldPasswordIsRefusedAndAChangeIsRemembered() {
        // The payment must come first, or this sign-in would be refused as not subscribed.
        PaidLearner.payAndSignIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etSignInEmail, PaidLearner.USER);
        type(login, R.id.etSignInPassword, PaidLearner.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(true);
        click(login, R.id.tvGetStarted);
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        SettingsActivity settings = openSettings((DashboardActivity) AppTestSupport.follow(login));

        click(settings, R.id.rlPassword);
        type(settings, R.id.etOldPass, "not-my-password");
        type(settings, R.id.etNewPass, "secret456");
        assertEquals("The old password is wrong",
                message(() -> click(settings, R.id.rlChangePassword)));
        // A refused change leaves the remembered password as it was.
        assertEquals(PaidLearner.PASSWORD, pref(R.string.prefs_remember_password));

        type(settings, R.id.etOldPass, PaidLearner.PASSWORD);
        assertEquals("Password changed", message(() -> click(settings, R.id.rlChangePassword)));
        assertEquals("secret456", pref(R.string.prefs_remember_password));
        // Signing in on the server with the new password must not report an error.
        assertFalse(get("api/Bilyak/Login?userName=learner&password=secret456").get("IsError").getAsBoolean());
    }

    @Test
    public void chosenLanguageIsSavedOnTheServerAndApplied() {
        SettingsActivity settings = openSettings(PaidLearner.payAndSignIn());
        click(settings, R.id.rlLanguage);
        click(settings, R.id.rbFrench);
        // Choosing French first asks for confirmation. Only the positive button saves the
        // language, and it then closes the screen.
        String confirm = message(() -> click(settings, R.id.rlChangeLanguage));
        assertEquals(settings.getString(R.string.language_change_confirm), confirm);
        PaidLearner.clickPositive(ShadowDialog.getLatestDialog());
        AppTestSupport.waitFor(() -> settings.isFinishing());

        assertEquals("fr-FR", learnerOnServer().get("LanguageId").getAsString());
        assertEquals("fr-FR", pref(R.string.prefs_language));
        // After the change the app restarts from the splash screen.
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Locale applied = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0);
        assertEquals(new Locale("fr", "FR"), applied);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A dashboard built after the change must show its text in French.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(dashboard).contains("Total des cours"));
    }

    @Test
    public void areasOfExpertiseAreListedUpdatedAndListedAgainAsSaved() {
        SettingsActivity settings = openSettings(PaidLearner.payAndSignIn());
        String from = " " + settings.getString(R.string.area_of_expertise_selected_from) + " ";
        // The count reads as selected, the localized "from" text, then total: 1 of 5 before any
        // change.
        assertEquals("1" + from + "5", text(settings, R.id.tvAreaOfExpertiseCount));
        click(settings, R.id.rlAreaOfExpertise);
        AppTestSupport.idle(500);
        RecyclerView list = settings.findViewById(R.id.rvExpertise);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is Computers, which starts checked, and row 1 is unchecked.
        CheckBox computers = (CheckBox) list.getChildAt(0);
        CheckBox business = (CheckBox) list.getChildAt(1);
        assertEquals("Computers", computers.getText().toString());
        assertTrue(computers.isChecked());
        assertFalse(business.isChecked());

        // Checking a row raises the count from 1 to 2 at once, before anything is saved.
        business.performClick();
        assertEquals("2" + from + "5", text(settings, R.id.tvAreaOfExpertiseCount));
        String saved = message(() -> click(settings, R.id.tvAreaUpdate));
        assertEquals(settings.getString(R.string.area_updated_success), saved);

        // Learner id 1 is the same seeded learner that learnerOnServer reads.
        JsonObject areas = get("api/Bilyak/GetAreaofExpertise?learnerId=1");
        assertTrue(areas.getAsJsonArray("AreaOfExpertiseWithIsSelected").get(1).getAsJsonObject().get("IsSelected").getAsBoolean());
        // The list is loaded again after the save, so the test waits for the second row to be laid
        // out and checked.
        AppTestSupport.waitFor(() -> list.getChildCount() > 1 && ((CheckBox) list.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
        assertEquals("2" + from + "5", text(settings, R.id.tvAreaOfExpertiseCount));
    }

    @Test
    public void autoRenewalRefusedOnThePaystackSideShowsItsMessageAndTheSwitchGoesBack() {
        SettingsActivity settings = openSettings(PaidLearner.payAndSignIn());
        click(settings, R.id.rlRenewal);
        SwitchView renewal = settings.findViewById(R.id.switchRenewal);
        assertFalse(renewal.isChecked());

        // The refusal is shown as a dialog, and the switch must return to off.
        assertEquals("Subscription renewal cannot be changed", message(renewal::performClick));
        assertFalse(renewal.isChecked());
    }

    /** Opens Settings from the drawer (item 17) and waits for the learner's profile and areas. */
    private SettingsActivity openSettings(DashboardActivity dashboard) {
        // The drawer row is found by its label text, not by a view id.
        drawerRow(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.menu_settings)).performClick();
        Activity next = AppTestSupport.follow(dashboard);
        SettingsActivity settings = (SettingsActivity) next;
        // The profile and the areas arrive separately, so the test waits for both before
        // returning.
        AppTestSupport.waitFor(() -> !text(settings, R.id.etFirstName).isEmpty()
                && text(settings, R.id.tvAreaOfExpertiseCount).contains(settings.getString(R.string.area_of_expertise_selected_from)));
        return settings;
    }

    /** The clickable drawer row labelled text. */
    private static View drawerRow(View view, String text) {
        // Matches the label whose parent has a click listener and returns that parent, since the
        // parent handles the tap.
        return (View) find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && ((View) v.getParent()).hasOnClickListeners()).getParent();
    }

    /** Runs the action and returns the message of the dialog it brings up. */
    private static String message(Runnable action) {
        // Kept so that the wait below can tell the new dialog from whatever was showing before the
        // action.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // The progress dialog comes first: wait for the one with a message.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // Reads the message of the first new showing dialog that has a message view.
        return AppTestSupport.message(ShadowDialog.getLatestDialog());
    }

    /** The seeded learner as the server now holds it. */
    private JsonObject learnerOnServer() {
        return get("api/Bilyak/GetLearnerByIdOrEmail?isEmail=false&parameter=1").getAsJsonObject("Learner");
    }

    private JsonObject get(String path) {
        // Reads the server directly, bypassing the app. The reader is closed by
        // try-with-resources, and an IOException is rethrown unchecked.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
