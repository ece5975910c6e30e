/*
 * Connects ForgotPasswordActivity's annotated fields and click handlers to views in a layout, and
 * disconnects them again. The constructor looks up three fields and two click targets, and keeps
 * the click views in fields so unbind can remove their listeners. unbind clears everything and
 * then lets the parent binding clear its own. Each binding instance can be unbound only once.
 */
package com.quadenix.macademy.prelogin.forgotpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class ForgotPasswordActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private ForgotPasswordActivity target;

  private View view2131362556;

  private View view2131362458;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so lookups cover all the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    // The parent binding is set up first, so base-class fields are ready before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here and not at first use.
    target.etForgotEmail = Utils.findRequiredViewAsType(source, R.id.etForgotEmail, "field 'etForgotEmail'", EditText.class);
    target.ilForgotEmail = Utils.findRequiredViewAsType(source, R.id.ilForgotEmail, "field 'ilForgotEmail'", CustomTextInputLayout.class);
    target.tvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tvCreateAccount, "field 'tvCreateAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecoverPass, "method 'recoverPassClicked'");
    view2131362556 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not send recover twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recoverPassClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateNow, "method 'createNowClicked'");
    view2131362458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNowClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgotEmail = null;
    target.ilForgotEmail = null;
    target.tvCreateAccount = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    view2131362556.setOnClickListener(null);
    view2131362556 = null;
    view2131362458.setOnClickListener(null);
    view2131362458 = null;

    super.unbind();
  }
}
