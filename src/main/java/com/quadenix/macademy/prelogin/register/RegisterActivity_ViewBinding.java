/*
 * Looks up each view RegisterActivity needs by id in the source view, assigns it to the activity's
 * field, and attaches click listeners to the three tappable views that forward to the activity's
 * handler methods. The required-view helpers fail when an id is absent or has the wrong type, and
 * the description strings name the field or method for that message. unbind reverses this: it
 * nulls the activity's fields, detaches the listeners, and then lets the parent binding clear its
 * own part.
 */
package com.quadenix.macademy.prelogin.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class RegisterActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected and rejected.
   */
  private RegisterActivity target;

  /**
   * The three view references are kept only so unbind can detach the listeners from the views that
   * received them.
   */
  private View tvTermsConditionsView;

  private View createAccountView;

  private View signInView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The activity form binds against the window's decor view, so every id in the content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.ilEmail = Utils.findRequiredViewAsType(source, R.id.ilEmail, "field 'ilEmail'", CustomTextInputLayout.class);
    target.ilUsername = Utils.findRequiredViewAsType(source, R.id.ilUsername, "field 'ilUsername'", CustomTextInputLayout.class);
    target.ilPassword = Utils.findRequiredViewAsType(source, R.id.ilPassword, "field 'ilPassword'", CustomTextInputLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "field 'tvTermsConditions' and method 'termsConditionClicked'");
    target.tvTermsConditions = Utils.castView(view, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
    tvTermsConditionsView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls termsConditionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsConditionClicked(p0);
      }
    });
    target.cbPasswordVisible = Utils.findRequiredViewAsType(source, R.id.cbPasswordVisible, "field 'cbPasswordVisible'", CheckBox.class);
    target.tvBySignIn = Utils.findRequiredViewAsType(source, R.id.tvBySignIn, "field 'tvBySignIn'", TextView.class);
    target.tvAlreadyAccount = Utils.findRequiredViewAsType(source, R.id.tvAlreadyAccount, "field 'tvAlreadyAccount'", TextView.class);
    // tvCreateAccount and tvSignIn get listeners only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvCreateAccount, "method 'createAccountClicked'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn, "method 'signInClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.ilEmail = null;
    target.ilUsername = null;
    target.ilPassword = null;
    target.etUserName = null;
    target.etPassword = null;
    target.tvTermsConditions = null;
    target.cbPasswordVisible = null;
    target.tvBySignIn = null;
    target.tvAlreadyAccount = null;

    tvTermsConditionsView.setOnClickListener(null);
    tvTermsConditionsView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    signInView.setOnClickListener(null);
    signInView = null;

    // The parent unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
