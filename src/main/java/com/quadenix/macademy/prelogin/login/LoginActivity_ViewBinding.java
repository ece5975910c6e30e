/*
 * Connects a LoginActivity's views to its fields and its single onClick handler. The constructor
 * lets the base binding run first, then looks up each required view under source, casts it to the
 * field's type and stores it on the activity. Five clickable views each get a debouncing listener
 * that forwards to target.onClick, and each is also kept in one of the view7f0a… fields. unbind
 * reverses this: it clears the activity fields, removes those listeners, then lets the base class
 * unbind, and it works only once per binding.
 */
package com.quadenix.macademy.prelogin.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

/**
 * <p>
 * Bind view id of login activity.
 * </p>
 */
public class LoginActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private LoginActivity target;

    /**
     * This and the four fields below keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View view7f0a01d1;

    private View view7f0a01ef;

    private View view7f0a029a;

    private View view7f0a02ab;

    private View view7f0a02a7;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The base binding runs first, so views it binds are set before the login-specific ones.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tvMyAccount, "field 'tvMyAccount'", TextView.class);
        target.tvSignInHeader = Utils.findRequiredViewAsType(source, R.id.tvSignInHeader, "field 'tvSignInHeader'", TextView.class);
        target.tvVirtualClassroom = Utils.findRequiredViewAsType(source, R.id.tvVirtualClassroom, "field 'tvVirtualClassroom'", TextView.class);
        // The view is looked up once and then cast, because the same view both fills a field and
        // receives a click listener; the description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.rlMyAccount, "field 'rlMyAccount' and method 'onClick'");
        target.rlMyAccount = Utils.castView(view, R.id.rlMyAccount, "field 'rlMyAccount'", RelativeLayout.class);
        view7f0a01d1 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, which keeps a double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick, so the activity must tell the views
                // apart by their ids.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlVirtualClassroom, "field 'rlVirtualClassroom' and method 'onClick'");
        target.rlVirtualClassroom = Utils.castView(view, R.id.rlVirtualClassroom, "field 'rlVirtualClassroom'", RelativeLayout.class);
        view7f0a01ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
        target.cbPasswordVisible = Utils.findRequiredViewAsType(source, R.id.cbPasswordVisible, "field 'cbPasswordVisible'", CheckBox.class);
        target.etSignInEmail = Utils.findRequiredViewAsType(source, R.id.etSignInEmail, "field 'etSignInEmail'", EditText.class);
        target.ilSignInEmail = Utils.findRequiredViewAsType(source, R.id.ilSignInEmail, "field 'ilSignInEmail'", CustomTextInputLayout.class);
        target.ilSignInPassword = Utils.findRequiredViewAsType(source, R.id.ilSignInPassword, "field 'ilSignInPassword'", CustomTextInputLayout.class);
        target.etSignInPassword = Utils.findRequiredViewAsType(source, R.id.etSignInPassword, "field 'etSignInPassword'", EditText.class);
        target.tvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tvCreateAccount, "field 'tvCreateAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCreateNow, "field 'tvCreateNow' and method 'onClick'");
        target.tvCreateNow = Utils.castView(view, R.id.tvCreateNow, "field 'tvCreateNow'", TextView.class);
        view7f0a029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvGetStarted has no activity field and is bound only for clicks, so view7f0a02ab is its
        // only reference here.
        view = Utils.findRequiredView(source, R.id.tvGetStarted, "method 'onClick'");
        view7f0a02ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForgotPass, "method 'onClick'");
        view7f0a02a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The target is read before the field is nulled, so a second unbind call fails fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding its views after unbind.
        target.tvMyAccount = null;
        target.tvSignInHeader = null;
        target.tvVirtualClassroom = null;
        target.rlMyAccount = null;
        target.rlVirtualClassroom = null;
        target.cbRememberMe = null;
        target.cbPasswordVisible = null;
        target.etSignInEmail = null;
        target.ilSignInEmail = null;
        target.ilSignInPassword = null;
        target.etSignInPassword = null;
        target.tvCreateAccount = null;
        target.tvCreateNow = null;

        // Removing each listener drops the anonymous listener objects that capture target.
        view7f0a01d1.setOnClickListener(null);
        view7f0a01d1 = null;
        view7f0a01ef.setOnClickListener(null);
        view7f0a01ef = null;
        view7f0a029a.setOnClickListener(null);
        view7f0a029a = null;
        view7f0a02ab.setOnClickListener(null);
        view7f0a02ab = null;
        view7f0a02a7.setOnClickListener(null);
        view7f0a02a7 = null;

        // The base class unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
