/*
 * Runs the sign-in screen. The user picks a destination, My Account or Virtual Classroom, and
 * enters credentials, and the ViewModel performs the login. onCreate sets up observers for login
 * success and password visibility, a watcher that shows the visibility toggle only while a
 * password is typed, and the remember-me checkbox. It then restores saved credentials and selects
 * My Account by default. The click and check handlers keep isVirtualClassroom and isRememberMe up
 * to date, and both go to the ViewModel with each login; on success the chosen destination
 * replaces the whole task.
 */
package com.quadenix.macademy.prelogin.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity;
import com.quadenix.macademy.prelogin.forgotpassword.ForgotPasswordActivity;
import com.quadenix.macademy.prelogin.register.RegisterActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class LoginActivity extends PreLoginBaseActivity {
    @BindView(R.id.tvSignInHeader)
    TextView tvSignInHeader;
    @BindView(R.id.etSignInEmail)
    EditText etSignInEmail;
    @BindView(R.id.etSignInPassword)
    EditText etSignInPassword;
    @BindView(R.id.ilSignInEmail)
    CustomTextInputLayout ilSignInEmail;
    @BindView(R.id.ilSignInPassword)
    CustomTextInputLayout ilSignInPassword;
    @BindView(R.id.tvCreateAccount)
    TextView tvCreateAccount;

    @BindView(R.id.rlVirtualClassroom)
    RelativeLayout rlVirtualClassroom;
    @BindView(R.id.rlMyAccount)
    RelativeLayout rlMyAccount;
    @BindView(R.id.tvVirtualClassroom)
    TextView tvVirtualClassroom;
    @BindView(R.id.tvMyAccount)
    TextView tvMyAccount;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;
    @BindView(R.id.cbPasswordVisible)
    CheckBox cbPasswordVisible;
    @BindView(R.id.tvCreateNow)
    TextView tvCreateNow;

    /**
     * Set by the rlMyAccount and rlVirtualClassroom clicks; passed to the login call and used to
     * choose where a successful login leads.
     */
    private boolean isVirtualClassroom = false;
    /**
     * Mirrors cbRememberMe and is passed to the login call.
     */
    private boolean isRememberMe = false;

    private LoginViewModel loginViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.sign_in));
        setAppContentView(R.layout.activity_login);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The leading U+200E left-to-right mark makes the header's text direction left-to-right
        // whatever its first characters are.
        tvSignInHeader.setText("\u200E" + getString(R.string.login_header));
        initViewModel(loginViewModel);
        loginViewModel.getLoginSuccess().observe(this, aBoolean -> {
            // Only true triggers navigation; a false value leaves the user on this screen.
            if (aBoolean) {
                if (isVirtualClassroom) {
                    Intent intent = new Intent(this, MyTeachersListActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this and every earlier activity from the
                    // task, so Back from the destination does not return to sign-in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivityForIntent(intent);
                } else {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivityForIntent(intent);
                }
            }
        });

        loginViewModel.setCbPasswordProperties(cbPasswordVisible);
        loginViewModel.getPasswordVisibility().observe(this, aBoolean -> {
            etSignInPassword.requestFocus();
            if (aBoolean) {
                //Show Password
                etSignInPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                //Hide Password
                etSignInPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back after the last
            // character; for an 8-character password it lands at position 8.
            etSignInPassword.setSelection(etSignInPassword.getText().toString().length());
        });

        etSignInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toggle is hidden while the field is empty and shown as soon as the field
                // holds one character.
                if (s.length() == 0) {
                    cbPasswordVisible.setVisibility(View.GONE);
                } else {
                    cbPasswordVisible.setVisibility(View.VISIBLE);
                }
            }
        });

        cbRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the flag and the checkbox image in step, swapping the button image by hand
                // for each state.
                isRememberMe = isChecked;
                if (isChecked) {
                    cbRememberMe.setButtonDrawable(loginViewModel.getRememberMeChecked());
                } else {
                    cbRememberMe.setButtonDrawable(loginViewModel.getRememberMeUnChecked());
                }
            }
        });

        // When the remember flag is stored, the saved username and password are filled in before
        // the user types. Because the listener above is already registered, setChecked(true) also
        // runs it if the box was unchecked.
        if (loginViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_remember))) {
            isRememberMe = true;
            cbRememberMe.setChecked(true);
            cbRememberMe.setButtonDrawable(loginViewModel.getRememberMeChecked());
            etSignInEmail.setText(loginViewModel.preferencesManager.getStringValue(getString(R.string.prefs_remember_username)));
            etSignInPassword.setText(loginViewModel.preferencesManager.getStringValue(getString(R.string.prefs_remember_password)));
        } else {
            // If the box is already unchecked, setChecked(false) fires no listener, so the flag
            // and the image are also set directly here.
            isRememberMe = false;
            cbRememberMe.setChecked(false);
            cbRememberMe.setButtonDrawable(loginViewModel.getRememberMeUnChecked());
        }
        signUpView();
        // Feeds rlMyAccount through the click handler, so My Account is selected and drawn on
        // every start.
        onClick(rlMyAccount);
    }

    private void signUpView() {
        String haveAccount = getString(R.string.do_not_have_an_account);
        String text = getString(R.string.register_now);
        SpannableString ss = new SpannableString(haveAccount + " " + text);
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivityFor(LoginActivity.this, RegisterActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span covers only the link words. With a 10-character prefix and an 8-character link
        // it runs from 11 to 19 exclusive, just after the joining space.
        ss.setSpan(cs1, haveAccount.length() + 1,
                text.length() + (haveAccount.length() + 1),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCreateAccount.setText(ss);
        tvCreateAccount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tvGetStarted, R.id.tvForgotPass, R.id.tvCreateNow, R.id.rlMyAccount, R.id.rlVirtualClassroom})
    public void onClick(View view) {
        // One handler serves five views and dispatches on the clicked id; onCreate also calls it
        // with rlMyAccount.
        switch (view.getId()) {
            case R.id.tvGetStarted:
                validateDetails();
                break;
            case R.id.tvForgotPass:
                startActivityFor(this, ForgotPasswordActivity.class);
                break;
            case R.id.tvCreateNow:
                startActivityFor(this, RegisterActivity.class);
                break;
            case R.id.rlVirtualClassroom:
                isVirtualClassroom = true;
                setSelectedLayout();
                break;
            case R.id.rlMyAccount:
                isVirtualClassroom = false;
                setSelectedLayout();
                break;

        }
    }

    /**
     * Clears old errors, then checks the trimmed username before the password. Only the first
     * field that fails gets focus and an error, and the login call runs only when both pass.
     */
    private void validateDetails() {
        String username = etSignInEmail.getText().toString().trim();
        String password = etSignInPassword.getText().toString().trim();

        clearErrorForAllViews();

        if (loginViewModel.appUtils.validateDataString(username)) {
            if (loginViewModel.appUtils.validateDataString(password)) {
                // The current remember-me and destination choices go along with the credentials.
                loginViewModel.callLoginResponseApi(this, username, password, isRememberMe, isVirtualClassroom);
            } else {
                // Padding is reset before the error is shown. Tablets get only a 4sdp left inset;
                // phones also get a 14sdp bottom, plus a 30sdp right only while the visibility
                // toggle is showing.
                int paddingSmall = getResources().getDimensionPixelSize(R.dimen._4sdp);
                int paddingBottom = getResources().getDimensionPixelSize(R.dimen._14sdp);
                if (isTabletDevice) {
                    etSignInPassword.setPadding(paddingSmall, 0, 0, 0);
                } else {
                    if (cbPasswordVisible.getVisibility() == View.VISIBLE) {
                        int paddingEnd = getResources().getDimensionPixelSize(R.dimen._30sdp);
                        etSignInPassword.setPadding(paddingSmall, 0, paddingEnd, paddingBottom);
                    } else {
                        etSignInPassword.setPadding(paddingSmall, 0, 0, paddingBottom);
                    }
                }
                etSignInPassword.requestFocus();
                ilSignInPassword.setError(getString(R.string.enter_valid_password));
            }
        } else {
            etSignInEmail.requestFocus();
            ilSignInEmail.setError(getString(R.string.enter_valid_username));
        }
    }

    void clearErrorForAllViews() {
        ilSignInEmail.setError(null);
        // Focus is cleared too, so the later requestFocus on a failing field moves the cursor
        // there.
        etSignInEmail.clearFocus();

        ilSignInPassword.setError(null);
        etSignInPassword.clearFocus();
    }

    /**
     * Draws exactly one of the two options as selected, according to isVirtualClassroom, and
     * changes backgrounds and labels together.
     */
    private void setSelectedLayout() {
        if (isVirtualClassroom) {
            rlMyAccount.setBackground(getDrawable(R.drawable.my_account_unchecked));
            unSelectLayout(tvMyAccount);
            selectLayout(tvVirtualClassroom);
            rlVirtualClassroom.setBackground(getDrawable(R.drawable.layout_checked));

        } else {
            rlVirtualClassroom.setBackground(getDrawable(R.drawable.layout_unchecked));
            unSelectLayout(tvVirtualClassroom);
            selectLayout(tvMyAccount);
            rlMyAccount.setBackground(getDrawable(R.drawable.my_account_checked));
        }
    }

    /**
     * Marks a label as chosen with the yellow text colour and, on its left, the same checked image
     * that remember-me uses.
     */
    private void selectLayout(TextView tvLayout) {
        tvLayout.setTextColor(getResources().getColor(R.color.colorAppTextColorYellow));
        tvLayout.setCompoundDrawables(loginViewModel.getRememberMeChecked(), null, null, null);
    }

    /**
     * The reverse of selectLayout: the grey hint colour and the unchecked image.
     */
    private void unSelectLayout(TextView tvLayout) {
        tvLayout.setTextColor(getResources().getColor(R.color.colorAppHintGray));
        tvLayout.setCompoundDrawables(loginViewModel.getRememberMeUnChecked(), null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores a different value from ForgotPasswordActivity's 1001L in the same shared static,
        // each time this screen resumes.
        DrawerUtils.currentSelectedPosition = 1002L;
    }
}
