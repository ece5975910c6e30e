/*
 * Collects a network code and mobile number before card payment. onCreate reads the renewal flag,
 * which when true disables the menu and hides the "already have an account" row, and then titles
 * the screen. It installs watchers that clear shown errors once the field in error gets text, and
 * builds a partly clickable sign-in line. On proceed, onClick normalizes and checks the code first
 * and the number second, recording the failing field in isNetworkCodeError or isMobileNumberError
 * for the watchers. A valid pair is saved to preferences joined together and sent separately, with
 * the renewal flag, to CardPaymentActivity.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class GetMobileNumberActivity extends PreLoginBaseActivity {
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.etNetworkCode)
    EditText etNetworkCode;
    @BindView(R.id.ilNetworkCode)
    CustomTextInputLayout ilNetworkCode;
    @BindView(R.id.ilMobileNumber)
    CustomTextInputLayout ilMobileNumber;
    @BindView(R.id.rlAlreadyAccount)
    RelativeLayout rlAlreadyAccount;
    @BindView(R.id.tvMobileNumberLabel)
    TextView tvMobileNumberLabel;
    @BindView(R.id.tvAlreadyAccount)
    TextView tvAlreadyAccount;
    /**
     * Copied from the launching intent and forwarded to CardPaymentActivity.
     */
    private boolean isRenewMyAccount = false;
    /**
     * Set by showNetworkCodeError and cleared when the code passes; only the network-code watcher
     * reads it.
     */
    private boolean isNetworkCodeError = false;
    /**
     * Set when the number fails and cleared when it passes; only the mobile-number watcher reads
     * it.
     */
    private boolean isMobileNumberError = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppContentView(R.layout.activity_get_mobile_number);

        Intent intent = getIntent();
        if (intent.hasExtra("isRenewMyAccount")) {
            isRenewMyAccount = intent.getBooleanExtra("isRenewMyAccount", false);
            if (isRenewMyAccount){
                disableMenu();
                // INVISIBLE keeps the row's space, so the input fields do not move when renewing.
                rlAlreadyAccount.setVisibility(View.INVISIBLE);
            } else {
                rlAlreadyAccount.setVisibility(View.VISIBLE);
            }
        } else {
            isRenewMyAccount = false;
            rlAlreadyAccount.setVisibility(View.VISIBLE);
        }

        if (isRenewMyAccount){
            setToolbarTitle(getString(R.string.label_account_renewal));
        } else {
            setToolbarTitle(getString(R.string.label_account_registration));
        }

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field does not clear errors; only non-empty text after a failed
                // number check does.
                if (s.length() > 0) {
                    if (isMobileNumberError) {
                        // clearErrorForAllViews removes focus from both fields, so focus is put
                        // back here to let the user keep typing.
                        clearErrorForAllViews();
                        etMobileNumber.requestFocus();
                    }
                }
            }
        });

        etNetworkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (isNetworkCodeError) {
                        clearErrorForAllViews();
                    }
                }
            }
        });
        // Built at the end of onCreate, after the content view and bound views exist.
        alreadyAccountView();
    }


    private void alreadyAccountView() {
        String txtAlready = getString(R.string.already_have_an_account);
        String txtSignIn = getString(R.string.sign_in);
        // With a 24-character first part and a 7-character "sign in" part, the full text is 32
        // characters.
        String txtFull = txtAlready + " " + txtSignIn;

        SpannableString spannableString = new SpannableString(txtFull);
        ClickableSpan clickSpannable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                signInClicked(widget);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour and other styling from super but removes the underline.
                ds.setUnderlineText(false);
            }
        };
        // Only the "sign in" part after the separating space is clickable
        int start = txtAlready.length() + 1;
        // Using those numbers, start is 25 and the span covers characters 25 to 32.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(clickSpannable, start, start + txtSignIn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAlreadyAccount.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvAlreadyAccount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.tvProceedMobile)
    public void onClick(View v) {
        if (v.getId() == R.id.tvProceedMobile) {
            String mobileNumber = etMobileNumber.getText().toString().trim();
            String networkCode = etNetworkCode.getText().toString().trim();
            // Old errors are cleared first, so each attempt shows only the problems found now.
            clearErrorForAllViews();
            // A code typed without a plus, such as "12", becomes "+12". Empty input becomes "+"
            // alone, which fails the length check below.
            if (!(networkCode.startsWith("+"))) {
                networkCode = "+" + networkCode;
            }
            // Rejects "+" alone because it is shorter than 2, rejects a trailing "+", and rejects
            // anything validateDataString refuses.
            if (!(networkCode.startsWith("+") &&
                    networkCode.length() >= 2 &&
                    !networkCode.endsWith("+") &&
                    preLoginBaseViewModel.appUtils.validateDataString(networkCode))) {
                showNetworkCodeError();
            } else {
                // A valid code has exactly one leading "+" followed by a positive number
                String[] split = networkCode.split("\\+");
                // "+12" splits into an empty string and "12", giving length 2. "+1+2" or "++12"
                // give three parts and are rejected.
                if (split.length != 2) {
                    showNetworkCodeError();
                } else {
                    int val = Integer.parseInt(split[1]);
                    // A code of zeros such as "+00" parses to 0 and gets the network-code error.
                    if (val > 0) {
                        isNetworkCodeError = false;
                        // The number is checked only after the code has passed. It needs at least
                        // 10 characters and must pass validateDataString.
                        if (!preLoginBaseViewModel.appUtils.validateDataString(mobileNumber) || mobileNumber.length() < 10) {
                            isMobileNumberError = true;
                            tvMobileNumberLabel.setTextColor(this.getResources().getColor(android.R.color.holo_red_light));
                            ilMobileNumber.setError(this.getString(R.string.invalid_mobile_number));
                            etMobileNumber.requestFocus();
                        } else {
                            // A number of all zeros, such as "0000000000", parses to 0 and is
                            // rejected the same way as a short one.
                            if (Long.valueOf(Long.parseLong(mobileNumber)) > 0) {
                                isMobileNumberError = false;
                                // The code and number are stored with no separator, so "+12" and
                                // "3456789012" become "+123456789012". The intent extras below
                                // keep them apart.
                                preLoginBaseViewModel.preferencesManager.setStringValue(getString(R.string.prefs_register_mobile_number), networkCode + mobileNumber);
                                Intent intent = new Intent(this, CardPaymentActivity.class);
                                intent.putExtra(getString(R.string.intent_network_code), networkCode);
                                intent.putExtra(getString(R.string.intent_mobile_number), mobileNumber);
                                intent.putExtra("isRenewMyAccount", isRenewMyAccount);
                                startActivityForIntent(intent);
                            } else {
                                isMobileNumberError = true;
                                tvMobileNumberLabel.setTextColor(this.getResources().getColor(android.R.color.holo_red_light));
                                ilMobileNumber.setError(this.getString(R.string.invalid_mobile_number));
                                etMobileNumber.requestFocus();
                            }
                        }
                    } else {
                        showNetworkCodeError();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the drawer again marks this screen after the user comes back
        // from card payment.
        DrawerUtils.currentSelectedPosition = 19L;
    }

    private void showNetworkCodeError() {
        isNetworkCodeError = true;
        // The shared mobile-number label is turned red for a code error as well, since both fields
        // sit under it.
        tvMobileNumberLabel.setTextColor(this.getResources().getColor(android.R.color.holo_red_light));
        ilNetworkCode.setError(this.getString(R.string.invalid_area_code));
        etNetworkCode.requestFocus();
    }

    /**
     * Restores the hint colour on the shared label and clears both fields' errors and focus. The
     * error flags are left as they are, so they keep describing the last validation until onClick
     * sets them again.
     */
    void clearErrorForAllViews() {
        tvMobileNumberLabel.setTextColor(this.getResources().getColor(R.color.colorAppHintGray));
        ilNetworkCode.setError(null);
        etNetworkCode.clearFocus();
        ilMobileNumber.setError(null);
        etMobileNumber.clearFocus();
    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view){
        // Also reached from the clickable span built in alreadyAccountView.
        super.signInClicked();
    }
}
