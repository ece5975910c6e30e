/*
 * Binds GetMobileNumberActivity's seven view fields after the parent binding runs. It hooks
 * tvProceedMobile to onClick and tvSignIn to signInClicked through debouncing listeners. unbind
 * detaches both listeners, nulls every field and view reference it set, and clears the parent
 * binding last.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

public class GetMobileNumberActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Non-null only while bound; the null check in unbind relies on this.
   */
  private GetMobileNumberActivity target;

  /**
   * Kept only so unbind can remove the proceed listener.
   */
  private View tvProceedMobileView;

  /**
   * Kept only so unbind can remove the sign-in listener.
   */
  private View tvSignInView;

  @UiThread
  public GetMobileNumberActivity_ViewBinding(GetMobileNumberActivity target) {
    // Uses the decor view, so the lookup covers the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMobileNumberActivity_ViewBinding(final GetMobileNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.etNetworkCode = Utils.findRequiredViewAsType(source, R.id.etNetworkCode, "field 'etNetworkCode'", EditText.class);
    target.ilNetworkCode = Utils.findRequiredViewAsType(source, R.id.ilNetworkCode, "field 'ilNetworkCode'", CustomTextInputLayout.class);
    target.ilMobileNumber = Utils.findRequiredViewAsType(source, R.id.ilMobileNumber, "field 'ilMobileNumber'", CustomTextInputLayout.class);
    target.rlAlreadyAccount = Utils.findRequiredViewAsType(source, R.id.rlAlreadyAccount, "field 'rlAlreadyAccount'", RelativeLayout.class);
    target.tvMobileNumberLabel = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberLabel, "field 'tvMobileNumberLabel'", TextView.class);
    target.tvAlreadyAccount = Utils.findRequiredViewAsType(source, R.id.tvAlreadyAccount, "field 'tvAlreadyAccount'", TextView.class);
    View view;
    // The description names the handler method, so a missing view is reported against onClick.
    view = Utils.findRequiredView(source, R.id.tvProceedMobile, "method 'onClick'");
    tvProceedMobileView = view;
    // A second tap that arrives before the first is handled is dropped, so a double tap on proceed
    // does not validate and start CardPaymentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick receives the proceed view itself, so its id check matches.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn, "method 'signInClicked'");
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signInClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GetMobileNumberActivity target = this.target;
    // A second unbind throws instead of nulling fields on an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNumber = null;
    target.etNetworkCode = null;
    target.ilNetworkCode = null;
    target.ilMobileNumber = null;
    target.rlAlreadyAccount = null;
    target.tvMobileNumberLabel = null;
    target.tvAlreadyAccount = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into the activity.
    tvProceedMobileView.setOnClickListener(null);
    tvProceedMobileView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;

    // The parent binding is cleared last, the reverse of the constructor.
    super.unbind();
  }
}
