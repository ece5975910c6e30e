/*
 * Drives the subscription payment screens under Robolectric against a local stub server, with each
 * test choosing the billing: PaidLearner, whose pay always returns true; UnpaidBilling, under
 * which the tests assert that payment fails; or a lambda that counts calls. The private helpers
 * chain the real flow. modeScreen signs in, is refused, and taps the alert's positive button.
 * smsScreen and codeScreen continue down the SMS path, and cardScreen goes through the
 * mobile-number screen to the card form. Failure cases end with assertStillNotSubscribed, which
 * signs in again and expects the "Not subscribed" alert. tearDown stops whatever server the test
 * assigned, so every test must assign one.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.error;
import static com.quadenix.macademy.AppTestSupport.message;
import static com.quadenix.macademy.AppTestSupport.text;
import static com.quadenix.macademy.AppTestSupport.texts;
import static com.quadenix.macademy.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.CardPaymentActivity;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.GetMobileNumberActivity;
import com.quadenix.macademy.prelogin.paymentmode.smspayment.SmsPaymentActivity;
import com.quadenix.macademy.prelogin.paymentmode.smspayment.SmsVerificationCodeActivity;

import co.paystack.android.ui.OtpActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** Paying the subscription: the mode choice, SMS payment and card payment; only a paid payment lets a learner in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private StubServer server;

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks by a posted task; let it run before the looper is reset for the next test.
        AppTestSupport.idle(0);
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void smsPaidThenSignInReachesDashboard() {
        server = AppTestSupport.startServer(new PaidLearner());
        // payAndSignIn already asserts that activation started the dashboard; here only the result
        // of the second sign-in is checked.
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        assertNotNull(dashboard);
    }

    @Test
    public void modeChoiceOpensEachScreenWithTheRenewalFlag() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        // An expired account is refused like an unsubscribed one and lands on the mode screen,
        // where the bottom sign-in link is hidden.
        Activity mode = modeScreen("expired", "expired123");
        assertEquals(SelectPaymentModeActivity.class, mode.getClass());
        assertEquals(View.INVISIBLE, mode.findViewById(R.id.rlBottomSignIn).getVisibility());

        click(mode, R.id.rlSms);
        // getNextStartedActivity consumes this intent without opening the screen, so the mode
        // screen is still current and the follow after the card click sees the card intent.
        Intent sms = shadowOf(mode).getNextStartedActivity();
        assertEquals(SmsPaymentActivity.class.getName(), sms.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this fails if the renewal flag was not passed.
        assertTrue(sms.getBooleanExtra("isRenewMyAccount", false));

        click(mode, R.id.rlCard);
        Activity number = AppTestSupport.follow(mode);
        assertEquals(GetMobileNumberActivity.class, number.getClass());
        assertTrue(number.getIntent().getBooleanExtra("isRenewMyAccount", false));
        assertTrue(texts(number).contains("Account renewal"));
    }

    @Test
    public void smsUnpaidShowsServerErrorAndStartsNoSubscription() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        Activity sms = smsScreen(modeScreen(PaidLearner.USER, PaidLearner.PASSWORD));
        AppTestSupport.waitFor(() -> text(sms, R.id.etSubscription).length() > 0);
        // The charge field is filled only after the server answers, which is why smsScreen waits
        // for it to be non-empty.
        assertEquals("1000 NGN/30 days", text(sms, R.id.etSubscription));
        Activity verify = codeScreen(sms);
        // The correct code is taken from the intent the SMS screen passed on, so only the payment
        // step can fail.
        String code = verify.getIntent().getStringExtra(verify.getString(R.string.intent_verification_code));
        activate(verify, code);
        AppTestSupport.waitFor(() -> "The payment was not received".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("The payment was not received", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started, so no dashboard opened after the failed payment.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertStillNotSubscribed();
    }

    @Test
    public void smsShortNumberAndWrongCodeAreRefusedBeforeAnyCall() {
        AtomicInteger charges = new AtomicInteger();
        // The count is never negative, so this billing always answers false but still records each
        // call; the test ends by requiring zero calls.
        server = AppTestSupport.startServer((learnerId, method, amount) -> charges.incrementAndGet() < 0);
        Activity sms = smsScreen(modeScreen(PaidLearner.USER, PaidLearner.PASSWORD));
        // Five digits is too short, so the screen must refuse it locally.
        type(sms, R.id.etMobileNumber, "80312");
        click(sms, R.id.tvVerifyMobile);
        // Nothing should happen here, so there is no event to wait for; settle only gives a
        // request time to come back if one was sent.
        settle();
        assertEquals("Please enter a valid mobile number",
                String.valueOf(((EditText) sms.findViewById(R.id.etMobileNumber)).getError()));
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // codeScreen retypes a valid ten-digit number, so the second half of the test does reach
        // the code screen.
        Activity verify = codeScreen(sms);
        activate(verify, "000000");
        settle();
        assertEquals("Please enter a valid Verification Code",
                String.valueOf(((EditText) verify.findViewById(R.id.etVerificationCode)).getError()));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertEquals(0, charges.get());
    }

    @Test
    public void smsResendGivesTheCodeThatActivates() {
        server = AppTestSupport.startServer(new PaidLearner());
        Activity verify = codeScreen(smsScreen(modeScreen(PaidLearner.USER, PaidLearner.PASSWORD)));
        // After the resend, expectedCode reads the code the screen now compares against, instead
        // of the one from the starting intent.
        click(verify, R.id.tvResend);
        AppTestSupport.waitFor(() -> !expectedCode(verify).isEmpty());
        activate(verify, expectedCode(verify));
        AppTestSupport.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardUnpaidShowsDeclineAndStartsNoSubscription() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        Activity card = cardScreen();
        View form = card.findViewById(R.id.cardPaymentView);
        // This number fails the form's own check and brings up the invalid-details alert, which
        // must be dismissed before the next attempt.
        pay(form, "4084084084084082");
        assertEquals(card.getString(R.string.invalid_card_details), message(PaidLearner.alert()));
        PaidLearner.clickPositive(PaidLearner.alert());
        // This number passes the form check and goes to the charge. The wait is on the message
        // prefix because alert() can return a showing dialog before the decline arrives.
        pay(form, "4084084084084081");
        AppTestSupport.waitFor(() -> message(PaidLearner.alert()).startsWith("Declined"));

        assertEquals("Declined: the card was not charged", message(PaidLearner.alert()));
        assertNull(shadowOf(card).getNextStartedActivity());
        assertStillNotSubscribed();
    }

    @Test
    public void bankUnpaidShowsRefusalAfterTheCodeAndStartsNoSubscription() throws Exception {
        server = AppTestSupport.startServer(new UnpaidBilling());
        Activity card = cardScreen();
        View form = card.findViewById(R.id.cardPaymentView);
        // The bank fields are found by tag. The bank spinner is filled from the list that
        // cardScreen waited for.
        click(form.findViewWithTag("bankMode"));
        ((Spinner) form.findViewWithTag("bankName")).setSelection(1);
        ((EditText) form.findViewWithTag("accountNumber")).setText("0123456789");
        ((EditText) form.findViewWithTag("birthday")).setText("1990-01-31");
        click(form.findViewWithTag("pay"));

        // The bank asks for a one-time code on Paystack's code screen, which the manifest declares.
        Application app = RuntimeEnvironment.getApplication();
        // The code screen's intent is looked for on the application, not on the card screen.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), asked.getComponent().getClassName());
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which is why
        // the test declares throws Exception.
        assertNotNull(app.getPackageManager().getActivityInfo(asked.getComponent(), 0));
        Activity otp = AppTestSupport.open(asked);
        // Removing every non-digit leaves only the code, for example "Code 123456" becomes
        // "123456".
        String sentCode = texts(otp).get(0).replaceAll("\\D", "");
        ((EditText) otp.getWindow().getDecorView().findViewWithTag("otp")).setText(sentCode);
        AppTestSupport.tap(otp.getWindow().getDecorView(), "Submit");

        // The charge is tried only after the code is submitted, and the billing then fails it.
        AppTestSupport.waitFor(() -> message(PaidLearner.alert()).equals("Charge failed"));
        assertEquals("Charge failed", message(PaidLearner.alert()));
        assertNull(shadowOf(card).getNextStartedActivity());
        assertStillNotSubscribed();
    }

    @Test
    public void mobileNumberScreenRefusesBadCountryCodeAndShortNumber() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        // Built directly with no extras, without the sign-in flow.
        Activity number = Robolectric.buildActivity(GetMobileNumberActivity.class).setup().get();
        type(number, R.id.etNetworkCode, "+0");
        type(number, R.id.etMobileNumber, "8031234567");
        click(number, R.id.tvProceedMobile);
        assertEquals(number.getString(R.string.invalid_area_code), error(number, R.id.ilNetworkCode));
        assertNull(shadowOf(number).getNextStartedActivity());

        // Fixing the country code clears its error, as the assertion below checks, so each field
        // keeps its own error.
        type(number, R.id.etNetworkCode, "+234");
        type(number, R.id.etMobileNumber, "80312");
        click(number, R.id.tvProceedMobile);
        assertEquals(number.getString(R.string.invalid_mobile_number), error(number, R.id.ilMobileNumber));
        assertNull(error(number, R.id.ilNetworkCode));
        assertNull(shadowOf(number).getNextStartedActivity());
    }

    @Test
    public void signInFromEachPaymentScreenOpensLogin() {
        server = AppTestSupport.startServer(new UnpaidBilling());
        // The screen's simple name is the assertion message, so a failure names which screen did
        // not open login.
        for (Class<? extends Activity> screen : java.util.List.of(SelectPaymentModeActivity.class,
                SmsPaymentActivity.class, SmsVerificationCodeActivity.class, GetMobileNumberActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            click(activity, R.id.tvSignIn);
            assertEquals(screen.getSimpleName(), LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Signs in (refused: not subscribed or expired), continues, and returns the payment mode screen. */
    private static Activity modeScreen(String user, String password) {
        // The refusal alert's positive button leads on, and follow returns the activity that the
        // login screen started.
        Activity login = PaidLearner.signIn(user, password);
        PaidLearner.clickPositive(PaidLearner.alert());
        return AppTestSupport.follow(login);
    }

    /** Chooses card payment, gives the mobile number and returns the card screen once its banks are listed. */
    private static Activity cardScreen() {
        Activity mode = modeScreen(PaidLearner.USER, PaidLearner.PASSWORD);
        click(mode, R.id.rlCard);
        Activity number = AppTestSupport.follow(mode);
        // The country code is given here without a plus sign.
        type(number, R.id.etNetworkCode, "234");
        type(number, R.id.etMobileNumber, "8031234567");
        click(number, R.id.tvProceedMobile);
        Activity card = AppTestSupport.follow(number);
        assertEquals(CardPaymentActivity.class, card.getClass());
        View form = card.findViewById(R.id.cardPaymentView);
        // The bank spinner counts as loaded once it holds more than one entry; index 1 must then
        // be "Access Bank".
        AppTestSupport.waitFor(() -> ((Spinner) form.findViewWithTag("bankName")).getCount() > 1);
        assertEquals("Access Bank", ((Spinner) form.findViewWithTag("bankName")).getItemAtPosition(1));
        return card;
    }

    /** Chooses SMS payment and waits for the network providers. */
    private static Activity smsScreen(Activity mode) {
        click(mode, R.id.rlSms);
        Activity sms = AppTestSupport.follow(mode);
        // Ready once the charge (asked for after the providers) shows.
        AppTestSupport.waitFor(() -> ((EditText) sms.findViewById(R.id.etSubscription)).length() > 0);
        return sms;
    }

    /** Types a valid number, asks for the code and returns the code screen. */
    private static Activity codeScreen(Activity sms) {
        type(sms, R.id.etMobileNumber, "8031234567");
        click(sms, R.id.tvVerifyMobile);
        AppTestSupport.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        return AppTestSupport.follow(sms);
    }

    private static void activate(Activity verify, String code) {
        type(verify, R.id.etVerificationCode, code);
        click(verify, R.id.tvActivateAccount);
    }

    /** The code the screen now expects: the one the server sent to the phone (the stand-in returns it). */
    private static String expectedCode(Activity verify) {
        try {
            // Reads a private field of the screen by reflection; if the field is renamed, the test
            // fails with IllegalStateException.
            java.lang.reflect.Field f = SmsVerificationCodeActivity.class.getDeclaredField("verificationCodeOriginal");
            f.setAccessible(true);
            return String.valueOf(f.get(verify));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The expiry date and CVV are fixed, so only the card number decides how the form reacts.
     */
    private static void pay(View form, String cardNumber) {
        ((EditText) form.findViewWithTag("cardNumber")).setText(cardNumber);
        ((EditText) form.findViewWithTag("cardExpDate")).setText("12/99");
        ((EditText) form.findViewWithTag("cardCVV")).setText("408");
        click(form.findViewWithTag("pay"));
    }

    /** Login still answers "not subscribed". */
    private static void assertStillNotSubscribed() {
        // Opens a fresh login screen. The alert is awaited because the refusal arrives from the
        // server later.
        PaidLearner.signIn(PaidLearner.USER, PaidLearner.PASSWORD);
        AppTestSupport.waitFor(() -> shows(PaidLearner.alert(), "Not subscribed"));
        assertTrue(shows(PaidLearner.alert(), "Not subscribed"));
    }

    /** Lets a server answer arrive, were any request sent. */
    private static void settle() {
        // 15 rounds, each running the looper through idle(20) and sleeping 20 ms on the test
        // thread, so a reply from the server thread has time to land.
        for (int i = 0; i < 15; i++) {
            AppTestSupport.idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean shows(AlertDialog dialog, String text) {
        // Needs an exact match with one of the dialog's texts, not a substring.
        return texts(dialog).contains(text);
    }
}
