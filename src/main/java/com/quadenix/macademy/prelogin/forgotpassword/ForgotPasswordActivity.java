/*
 * Drives a screen that takes an email address and asks the ViewModel to send password-recovery
 * instructions to it. onCreate builds the layout, gets the ViewModel and closes the screen once
 * the ViewModel reports the mail as sent. The recover click checks the trimmed address before any
 * request is made. A partly clickable "register now" line and a separate create-now view both open
 * registration.
 */
package com.quadenix.macademy.prelogin.forgotpassword;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.prelogin.register.RegisterActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class ForgotPasswordActivity extends PreLoginBaseActivity {

    @BindView(R.id.tvCreateAccount)
    TextView tvCreateAccount;
    @BindView(R.id.etForgotEmail)
    EditText etForgotEmail;
    @BindView(R.id.ilForgotEmail)
    CustomTextInputLayout ilForgotEmail;

    private ForgotPasswordViewModel forgotPasswordViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.forgot_password)+"?");
        setAppContentView(R.layout.activity_forgot_password);

        // ViewModelProviders hands back the same instance across configuration changes, so a
        // request in flight survives rotation.
        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
        initViewModel(forgotPasswordViewModel);

        // The emitted value is ignored, so any emission finishes the activity.
        forgotPasswordViewModel.getMailSentSuccess().observe(this, aBoolean -> finish());
        signUpView();
    }

    private void signUpView(){
        String haveAccount = getString(R.string.do_not_have_an_account);
        String text = getString(R.string.register_now);
        SpannableString ss = new SpannableString(haveAccount + " " + text);
        // Taps on the span reuse createNowClicked, and updateDrawState keeps the link colour but
        // drops the underline.
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                createNowClicked(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span covers only the link words after the joining space. With a 10-character prefix
        // and an 8-character link, the text is 19 characters long and the span runs from 11 to 19
        // exclusive.
        ss.setSpan(cs1,haveAccount.length()+1,
                text.length()+ (haveAccount.length()+1),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCreateAccount.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvCreateAccount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tvRecoverPass})
    public void recoverPassClicked(View view) {
        String emailAddress = etForgotEmail.getText().toString().trim();
        if (forgotPasswordViewModel.appUtils.validateEmailString(emailAddress)) {
            // Clearing the error first removes a message left by an earlier failed attempt.
            ilForgotEmail.setError(null);
            forgotPasswordViewModel.callForgotPassword(emailAddress);
        } else {
            etForgotEmail.requestFocus();
            ilForgotEmail.setError(getString(R.string.enter_valid_email));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the shared static each time the screen comes back to the foreground;
        // LoginActivity writes 1002L there instead.
        DrawerUtils.currentSelectedPosition = 1001L;
    }

    @OnClick(R.id.tvCreateNow)
    public void createNowClicked(View view){
        startActivityFor(this, RegisterActivity.class);
    }
}
