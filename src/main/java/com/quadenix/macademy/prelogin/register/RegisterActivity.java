/*
 * Drives the sign-up screen. onCreate wires the view model's password-visibility and
 * register-success LiveData to the password field and to navigation, then builds two text links
 * whose clickable part follows the first string and one space. Tapping create account runs
 * createNow, which clears old errors and checks email, then user name, then password. It stops at
 * the first failure, putting focus and an error on that field, and calls the view model's sign-up
 * request only when all three pass. Whether the terms dialog is open is kept in
 * isTermsConditionSelected, which is saved with the instance state and reopens the dialog after
 * restore.
 */
package com.quadenix.macademy.prelogin.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Registration screen. It validates email, user name and password in that order, then hands them
 * to RegisterViewModel. A successful sign-up opens SelectPaymentModeActivity.
 */
public class RegisterActivity extends PreLoginBaseActivity {

    @BindView(R.id.etEmail)
    TextInputEditText etEmail;

    @BindView(R.id.ilEmail)
    CustomTextInputLayout ilEmail;

    @BindView(R.id.ilUsername)
    CustomTextInputLayout ilUsername;

    @BindView(R.id.ilPassword)
    CustomTextInputLayout ilPassword;

    @BindView(R.id.etUserName)
    TextInputEditText etUserName;

    @BindView(R.id.etPassword)
    TextInputEditText etPassword;

    @BindView(R.id.tvTermsConditions)
    TextView tvTermsConditions;

    @BindView(R.id.cbPasswordVisible)
    CheckBox cbPasswordVisible;

    @BindView(R.id.tvBySignIn)
    TextView tvBySignIn;

    @BindView(R.id.tvAlreadyAccount)
    TextView tvAlreadyAccount;

    /**
     * True from the moment the terms dialog opens until its close icon is tapped.
     * onSaveInstanceState stores it so the dialog can be shown again after the activity is
     * recreated.
     */
    boolean isTermsConditionSelected = false;

    private RegisterViewModel registerViewModel;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.get_registered));
        setAppContentView(R.layout.activity_register);

        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes instead of being created again.
        registerViewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        initViewModel(registerViewModel);

        RegisterActivity activity = RegisterActivity.this;
        // Hides the checkbox and gives it the eye-slash icon. Its checked changes are what post
        // values to the getPasswordVisibility LiveData observed next.
        registerViewModel.setCbPasswordProperties(cbPasswordVisible);

        registerViewModel.getPasswordVisibility().observe(this, isVisible -> {
            if (isVisible)
                activity.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else
                activity.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Puts the cursor after the last character once the input type has changed. With 6
            // characters typed, the selection becomes 6.
            activity.etPassword.setSelection(activity.etPassword.getText().toString().length());
        });

        // The posted value is not read, so any emission opens the payment-mode screen. The extra
        // marks this as a new account rather than a renewal.
        registerViewModel.getRegisterSuccess().observe(this, aBoolean -> {
            Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
            intent.putExtra("isRenewMyAccount", false);
            activity.startActivityForIntent(intent);
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye toggle is shown only while the field holds at least one character, so
                // clearing the field hides it again.
                if (editable.length() == 0) {
                    cbPasswordVisible.setVisibility(View.GONE);
                } else {
                    cbPasswordVisible.setVisibility(View.VISIBLE);
                }
            }
        });

        termsAndConditionView();

        alreadyAccountView();
    }

    /**
     * Builds "<full text> <terms link>" in tvBySignIn. A tap on the link part is forwarded to
     * tvTermsConditions, so it opens the same dialog as that view.
     */
    private void termsAndConditionView() {
        String fullText = getString(R.string.by_signing_up_i_agree_to_the);
        String subText = getString(R.string.terms_and_conditions);
        SpannableString spannableString = new SpannableString(fullText + " " + subText);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                tvTermsConditions.performClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link colour and underline, and the underline is then turned
                // off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The link starts after the full text and the joining space. For a 27-character full text
        // and a 20-character link text, the span covers [28, 48). EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        int startIndexOfLink = fullText.length() + 1;
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBySignIn.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        tvBySignIn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same layout as termsAndConditionView, except the link part calls signInClicked directly.
     */
    private void alreadyAccountView() {
        String fullText = getString(R.string.already_have_an_account);
        String subText = getString(R.string.sign_in);
        SpannableString spannableString = new SpannableString(fullText + " " + subText);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                signInClicked(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        int startIndexOfLink = fullText.length() + 1;
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAlreadyAccount.setText(spannableString);
        tvAlreadyAccount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * All three fields are trimmed before validation through the view model's appUtils, so leading
     * and trailing spaces, including in the password, are never sent.
     */
    private void createNow() {
        String email = etEmail.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        clearErrorForAllViews();

        if (registerViewModel.appUtils.validateEmailString(email)) {
            if (registerViewModel.appUtils.validateDataString(userName)) {
                if (registerViewModel.appUtils.validateDataString(password)) {
                    registerViewModel.callRegisterUserApi(email, userName, password);
                } else {
                    // Before the password error is shown, the right padding depends on the eye
                    // toggle. It is 30sdp to leave room for the toggle when it is visible and 0
                    // when it is hidden. Left padding is 4sdp and bottom is 14sdp.
                    int dp14 = getResources().getDimensionPixelSize(R.dimen._14sdp);
                    int dp4 = getResources().getDimensionPixelSize(R.dimen._4sdp);

                    if (cbPasswordVisible.getVisibility() == View.VISIBLE) {
                        int dp30 = getResources().getDimensionPixelSize(R.dimen._30sdp);
                        etPassword.setPadding(dp4, 0, dp30, dp14);
                    } else
                        etPassword.setPadding(dp4, 0, 0, dp14);

                    etPassword.requestFocus();
                    ilPassword.setError(getString(R.string.enter_valid_password));
                }
            } else {
                etUserName.requestFocus();
                ilUsername.setError(getString(R.string.enter_valid_username));
            }
        } else {
            etEmail.requestFocus();
            ilEmail.setError(getString(R.string.enter_valid_email));
        }
    }

    /**
     * Removes every error and all focus, so a new validation pass starts with no leftover errors
     * and requestFocus in createNow lands on the field that failed.
     */
    void clearErrorForAllViews() {
        ilEmail.setError(null);
        etEmail.clearFocus();
        ilUsername.setError(null);
        etUserName.clearFocus();
        ilPassword.setError(null);
        etPassword.clearFocus();
    }

    @OnClick(R.id.tvTermsConditions)
    public void termsConditionClicked(View view) {
        // The flag is set before the dialog is built. The dialog is not cancelable, so it closes
        // only through the close icon, which also clears the flag.
        isTermsConditionSelected = true;
        View termsConditionView = getLayoutInflater().inflate(R.layout.terms_conditions_pop_up, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(termsConditionView);
        builder.setCancelable(false);

        TextView tvTitle = termsConditionView.findViewById(R.id.tvTitle);
        TextView tvTerms = termsConditionView.findViewById(R.id.tvTerms);
        TextView tvCloseIcon = termsConditionView.findViewById(R.id.tvCloseIcon);
        tvTitle.setText(getString(R.string.terms_and_conditions));
        tvTerms.setText(getString(R.string.terms_conditions_desc));
        // ScrollingMovementMethod lets the long terms text scroll inside its TextView.
        tvTerms.setMovementMethod(new ScrollingMovementMethod());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        RegisterActivity activity = this;
        tvCloseIcon.setOnClickListener(view1 -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            activity.isTermsConditionSelected = false;
        });
    }

    @OnClick(R.id.tvCreateAccount)
    public void createAccountClicked(View view) {
        createNow();
    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view) {
        super.signInClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records 2001L as the drawer's current selection each time this screen resumes, including
        // when the user comes back from another screen.
        DrawerUtils.currentSelectedPosition = 2001L;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // performClick goes through the bound click listener, so the dialog is rebuilt after
        // recreation if it was open when state was saved.
        if (savedInstanceState.getBoolean("isTermsConditionSelected")) {
            tvTermsConditions.performClick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTermsConditionSelected", isTermsConditionSelected);
    }
}
