/*
 * Connects SmsPaymentActivity's fields to views in the layout and routes clicks to its handler
 * methods, and unbind undoes both. The constructor finds each view under the given root, casts it,
 * and assigns the matching activity field. Each click handler is wrapped in a debouncing listener.
 * The view references kept here exist so unbind can remove those listeners. The base class binds
 * first in the constructor and unbinds last in unbind.
 */
package com.quadenix.macademy.prelogin.paymentmode.smspayment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class SmsPaymentActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {

  /**
   * Set to null by unbind, and used there to detect a second call.
   */
  private SmsPaymentActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View etNetworkProviderView;

  private View etNetworkCodeView;

  private View tvVerifyMobileView;

  private View tvSignInView;

  @UiThread
  public SmsPaymentActivity_ViewBinding(SmsPaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsPaymentActivity_ViewBinding(final SmsPaymentActivity target, View source) {
    // The base class binds its views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with the quoted description, which
    // names the field or method that needed the view.
    target.spNetworkProvider = Utils.findRequiredViewAsType(source, R.id.spNetworkProvider, "field 'spNetworkProvider'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.etNetworkProvider, "field 'etNetworkProvider' and method 'networkProviderClicked'");
    target.etNetworkProvider = Utils.castView(view, R.id.etNetworkProvider, "field 'etNetworkProvider'", EditText.class);
    etNetworkProviderView = view;
    // Forwards the tap to the activity's handler. Repeat taps that arrive before the listener
    // re-enables itself on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.networkProviderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etNetworkCode, "field 'etNetworkCode' and method 'networkCodeClicked'");
    target.etNetworkCode = Utils.castView(view, R.id.etNetworkCode, "field 'etNetworkCode'", EditText.class);
    etNetworkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.networkCodeClicked(p0);
      }
    });
    target.spNetworkCode = Utils.findRequiredViewAsType(source, R.id.spNetworkCode, "field 'spNetworkCode'", AppCompatSpinner.class);
    target.ilSubscription = Utils.findRequiredViewAsType(source, R.id.ilSubscription, "field 'ilSubscription'", CustomTextInputLayout.class);
    target.etSubscription = Utils.findRequiredViewAsType(source, R.id.etSubscription, "field 'etSubscription'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    // Only a click handler is needed for this view, so it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvVerifyMobile, "method 'verifyMobileClicked'");
    tvVerifyMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyMobileClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn, "method 'signInClicked'");
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsPaymentActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spNetworkProvider = null;
    target.etNetworkProvider = null;
    target.etNetworkCode = null;
    target.spNetworkCode = null;
    target.ilSubscription = null;
    target.etSubscription = null;
    target.etMobileNumber = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    etNetworkProviderView.setOnClickListener(null);
    etNetworkProviderView = null;
    etNetworkCodeView.setOnClickListener(null);
    etNetworkCodeView = null;
    tvVerifyMobileView.setOnClickListener(null);
    tvVerifyMobileView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;

    // The base class unbinds last, in the reverse of the constructor's order.
    super.unbind();
  }
}
