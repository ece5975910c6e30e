/*
 * Connects SmsVerificationCodeActivity's annotated fields and click methods to the views under a
 * root view, and undoes that in unbind. The constructor lets the base binding go first, then looks
 * up five EditTexts by id and puts debouncing click listeners on three views that forward to the
 * activity's handlers. Those three views are kept so unbind can remove their listeners. unbind
 * works only once; after that the target is null and a second call throws.
 */
package com.quadenix.macademy.prelogin.paymentmode.smspayment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class SmsVerificationCodeActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private SmsVerificationCodeActivity target;

  /**
   * Held only so unbind can detach the click listener; the same applies to the two fields below.
   */
  private View view7f0a026d;

  private View view7f0a0302;

  private View view7f0a030d;

  @UiThread
  public SmsVerificationCodeActivity_ViewBinding(SmsVerificationCodeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsVerificationCodeActivity_ViewBinding(final SmsVerificationCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if no view with this id exists or it is not an EditText; the quoted text names the
    // field in that error.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    target.etNetworkProvider = Utils.findRequiredViewAsType(source, R.id.etNetworkProvider, "field 'etNetworkProvider'", EditText.class);
    target.etNetworkCode = Utils.findRequiredViewAsType(source, R.id.etNetworkCode, "field 'etNetworkCode'", EditText.class);
    target.etSubscription = Utils.findRequiredViewAsType(source, R.id.etSubscription, "field 'etSubscription'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvActivateAccount, "method 'activateMyAccountClicked'");
    view7f0a026d = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap calls activateMyAccountClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateMyAccountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResend, "method 'resendClicked'");
    view7f0a0302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn, "method 'signInClicked'");
    view7f0a030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsVerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.etVerificationCode = null;
    target.etNetworkProvider = null;
    target.etNetworkCode = null;
    target.etSubscription = null;
    target.etMobileNumber = null;

    view7f0a026d.setOnClickListener(null);
    view7f0a026d = null;
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
    view7f0a030d.setOnClickListener(null);
    view7f0a030d = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
