/*
 * Runs the screen where the user picks a network provider and a network code, enters a mobile
 * number, and requests a verification code. onCreate starts the provider fetch and observes the
 * view model's LiveData for providers, codes, charge text and the verification code. It also hands
 * each text-field and spinner pair to the view model, which copies the spinner's choice into the
 * field. verifyMobileClicked validates the input, stores it in fields and starts the request. When
 * the code-sent event fires, those fields and the cached code are passed to
 * SmsVerificationCodeActivity.
 */
package com.quadenix.macademy.prelogin.paymentmode.smspayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class SmsPaymentActivity extends PreLoginBaseActivity {

    @BindView(R.id.spNetworkProvider)
    AppCompatSpinner spNetworkProvider;

    @BindView(R.id.etNetworkProvider)
    EditText etNetworkProvider;

    @BindView(R.id.etNetworkCode)
    EditText etNetworkCode;

    @BindView(R.id.spNetworkCode)
    AppCompatSpinner spNetworkCode;

    @BindView(R.id.ilSubscription)
    CustomTextInputLayout ilSubscription;

    @BindView(R.id.etSubscription)
    EditText etSubscription;

    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;

    /**
     * verifyMobileClicked and the verification-code observer fill these fields, and the code-sent
     * observer reads them. They must therefore hold values before that event fires.
     */
    private String networkProvider, networkCode, mobileNumber, subscriptionCharge, verificationCode;

    private SmsPaymentViewModel smsPaymentViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmsPaymentActivity activity = this;
        setToolbarTitle(getString(R.string.get_registered));
        setAppContentView(R.layout.activity_sms_payment);
        // The view model is scoped to this activity, so the same instance and its LiveData values
        // survive a configuration change.
        smsPaymentViewModel = ViewModelProviders.of(activity).get(SmsPaymentViewModel.class);

        // The request starts before the observers below are added. LiveData hands its latest value
        // to an observer once it becomes active, so an early result is not lost.
        smsPaymentViewModel.callForNetworkProviders();

        initViewModel(smsPaymentViewModel);

        smsPaymentViewModel.getSubscriptionCharges().observe(activity, data -> {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // For "500/month", "500" is painted yellow and "/month" is appended plain. Text
            // without a slash, such as "No data found", is shown as is. With more than one slash,
            // only the first two pieces are shown.
            if (data.contains("/")) {
                String[] subsArray = data.split("/");
                String coloredText = subsArray[0];
                SpannableString spannableString = new SpannableString(coloredText);
                ForegroundColorSpan yellowForegroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorAppTextColorYellow));
                spannableString.setSpan(yellowForegroundColorSpan, 0, coloredText.length(), 0);
                builder.append(spannableString);
                builder.append("/");
                builder.append(subsArray[1]);

                etSubscription.setText(builder, TextView.BufferType.SPANNABLE);

            } else {
                etSubscription.setText(data);
            }
        });

        // getNetworkCodesLive pushes the fixed code array on every call, so this adapter is set as
        // soon as the observer is active.
        smsPaymentViewModel.getNetworkCodesLive().observe(this, data -> {
            ArrayAdapter<String> naAdapter = new ArrayAdapter<>(SmsPaymentActivity.this, R.layout.network_spinner_item, data);
            spNetworkCode.setAdapter(naAdapter);
        });

        // Installs the listener that writes "+" and the chosen code into etNetworkCode. For
        // example, the first entry gives "+237".
        smsPaymentViewModel.setetNetworkCodeAndSpinnerProperties(etNetworkCode, spNetworkCode);

        // The view model sets the code before it raises codeSentSuccess, so this cached value is
        // current when the intent below is built.
        smsPaymentViewModel.getVerificationCode().observe(this, data -> verificationCode = data);

        smsPaymentViewModel.getNetworkProvidersLive().observe(activity, data -> {
            ArrayAdapter<String> npAdapter = new ArrayAdapter<>(activity, R.layout.network_spinner_item, data);
            spNetworkProvider.setAdapter(npAdapter);
        });
        // Choosing a provider also requests that provider's charge text, which arrives through the
        // subscription-charge observer above.
        smsPaymentViewModel.setetNetworkProviderAndSpinnerProperties(etNetworkProvider, spNetworkProvider);

        // The view model only ever sets true here, after a successful verification request. The
        // extras carry the values captured at the last Verify tap.
        smsPaymentViewModel.getCodeSentSuccess().observe(activity, data -> {
            Intent intent = new Intent(SmsPaymentActivity.this, SmsVerificationCodeActivity.class);
            intent.putExtra(getString(R.string.intent_network_provider), networkProvider);
            intent.putExtra(getString(R.string.intent_network_code), networkCode);
            intent.putExtra(getString(R.string.intent_mobile_number), mobileNumber);
            intent.putExtra(getString(R.string.intent_subscription_charge), subscriptionCharge);
            intent.putExtra(getString(R.string.intent_verification_code), verificationCode);
            startActivityForIntent(intent);
        });
    }

    @OnClick(R.id.tvVerifyMobile)
    public void verifyMobileClicked(View view) {
        // The number is trimmed first, so surrounding spaces do not count toward the 10-character
        // minimum below.
        mobileNumber = etMobileNumber.getText().toString().trim();
        Object selectedProvider = spNetworkProvider.getSelectedItem();
        // The provider spinner has no items until the provider list loads, so an early tap does
        // nothing.
        if (selectedProvider == null) {
            return;
        }
        networkProvider = selectedProvider.toString().trim();
        networkCode = spNetworkCode.getSelectedItem().toString().trim();
        subscriptionCharge = etSubscription.getText().toString().trim();

        // Both checks must pass: the appUtils helper must accept the string, and it must be at
        // least 10 characters long. For example, "98765" fails, and the field gets focus and an
        // error.
        if(!smsPaymentViewModel.appUtils.validateDataString(mobileNumber) || mobileNumber.length() < 10){
            etMobileNumber.requestFocus();
            etMobileNumber.setError("Please enter a valid mobile number");
            return;
        }
        // Clears any earlier error so that a stale message does not stay on the field while the
        // request runs.
        etMobileNumber.setError(null);
        etMobileNumber.clearFocus();
        // The request is asynchronous. Success comes back through codeSentSuccess, and failures
        // through the view model's message or no-internet LiveData.
        smsPaymentViewModel.callForVerificationCodeApi(networkProvider,networkCode,mobileNumber,subscriptionCharge);

    }

    @OnClick(R.id.etNetworkProvider)
    public void networkProviderClicked(View view) {
        // The text field stands in for the spinner. The keyboard is hidden, focus is taken so the
        // focus listener tints the arrow, and then the spinner popup opens.
        smsPaymentViewModel.hideSoftKeyboard(etNetworkProvider);
        if (!etNetworkProvider.hasFocus()) {
            etNetworkProvider.requestFocus();
        }
        spNetworkProvider.performClick();
    }

    @OnClick(R.id.etNetworkCode)
    public void networkCodeClicked(View view) {
        // Follows the same pattern as the provider field, this time for the network-code spinner.
        smsPaymentViewModel.hideSoftKeyboard(etNetworkCode);
        if (!etNetworkCode.hasFocus()) {
            etNetworkCode.requestFocus();
        }
        spNetworkCode.performClick();

    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view) {
        // Hands off to the base activity's sign-in handling.
        super.signInClicked();
    }
}
