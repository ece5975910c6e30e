/*
 * Shows the SMS payment details handed over by the previous screen, checks the typed verification
 * code against the code it was given, and asks SmsPaymentViewModel to activate the account. When
 * the view model's activation-success LiveData emits, the dashboard opens. Resend clears the
 * stored code, asks the view model for a new one, and saves each code the view model publishes.
 * The EditText fields and click handlers are wired by SmsVerificationCodeActivity_ViewBinding.
 */
package com.quadenix.macademy.prelogin.paymentmode.smspayment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;

/**
 * ViewModel : SmsPaymentViewModel.java
 */
public class SmsVerificationCodeActivity extends PreLoginBaseActivity {

    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;

    @BindView(R.id.etNetworkProvider)
    EditText etNetworkProvider;

    @BindView(R.id.etNetworkCode)
    EditText etNetworkCode;

    @BindView(R.id.etSubscription)
    EditText etSubscription;

    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;

    /**
     * The code the typed entry must match. It stays null if the intent had no extras or no such
     * key, and then equalsIgnoreCase returns false, so every attempt is rejected.
     */
    private String verificationCodeOriginal;
    private String networkProvider, networkCode, mobileNumber;
    /**
     * The "" default holds only when there are no extras; otherwise getString replaces it, with
     * null if the key is absent.
     */
    private String subscriptionCharge = "";
    private SmsPaymentViewModel smsPaymentViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.get_registered));
        setAppContentView(R.layout.activity_sms_verification_code);

        smsPaymentViewModel = ViewModelProviders.of(this).get(SmsPaymentViewModel.class);

        //initialise base class viewModel, used in super class
        initViewModel(smsPaymentViewModel);

        // setCompoundDrawables draws a drawable only if its bounds are already set, so the arrow
        // from the view model needs bounds.
        etNetworkCode.setCompoundDrawables(null, null, smsPaymentViewModel.getDownArrowDrawable(), null);
        etNetworkProvider.setCompoundDrawables(null, null, smsPaymentViewModel.getDownArrowDrawable(), null);

        // The extra keys come from string resources, so the sending screen must use the same
        // resources for its keys.
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            networkProvider = intentBundle.getString(getString(R.string.intent_network_provider));
            networkCode = intentBundle.getString(getString(R.string.intent_network_code));
            mobileNumber = intentBundle.getString(getString(R.string.intent_mobile_number));
            subscriptionCharge = intentBundle.getString(getString(R.string.intent_subscription_charge));
            verificationCodeOriginal = intentBundle.getString(getString(R.string.intent_verification_code));

            //show the received details
            etNetworkProvider.setText(networkProvider);
            etNetworkCode.setText(networkCode);
            etMobileNumber.setText(mobileNumber);
            etSubscription.setText(subscriptionCharge);
        }
        // Any emitted value opens the dashboard; the value itself is not read.
        smsPaymentViewModel.getAccountActivateSuccess().observe(this, value ->
                startActivityFor(SmsVerificationCodeActivity.this, DashboardActivity.class));
    }

    @OnClick(R.id.tvActivateAccount)
    public void activateMyAccountClicked(View view) {
        // Trimmed, so spaces typed before or after the code do not cause a mismatch.
        String verificationCodeToEnter = etVerificationCode.getText().toString().trim();
        // Rejects the entry if validateDataString refuses it or it differs from the stored code;
        // case is ignored, so "ab12" matches "AB12".
        if (!(smsPaymentViewModel.appUtils.validateDataString(verificationCodeToEnter)) || !verificationCodeToEnter.equalsIgnoreCase(verificationCodeOriginal)) {
            etVerificationCode.setError("Please enter a valid Verification Code");
            etVerificationCode.requestFocus();
            return;
        }

        //validation successful PROCEED TO NEXT SCREEN

        etVerificationCode.setError(null);//remove error
        // The error and focus are cleared before the request so the field no longer shows the
        // failed state.
        etVerificationCode.clearFocus();

        smsPaymentViewModel.callForActivateMyAccount(
                networkProvider, networkCode, mobileNumber, subscriptionCharge);
    }

    @OnClick(R.id.tvResend)
    public void resendClicked(View view) {
        // Cleared first so the old code no longer matches while the new one is being fetched.
        verificationCodeOriginal = "";
        smsPaymentViewModel.callForVerificationCodeApi(networkProvider, networkCode, mobileNumber, subscriptionCharge);
        // The observer overwrites the stored code with each code the view model publishes.
        smsPaymentViewModel.getVerificationCode().observe(this, response -> {
            verificationCodeOriginal = response;
        });
    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view) {
        super.signInClicked();
    }
}
