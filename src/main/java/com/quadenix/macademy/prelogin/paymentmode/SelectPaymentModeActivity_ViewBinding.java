/*
 * Binds SelectPaymentModeActivity's views. The constructor first lets the parent binding run, then
 * finds rlBottomSignIn plus the rlSms, rlCard and tvSignIn views in the source tree. It attaches
 * debouncing click listeners that call smsModeClicked, cardModeClicked and signInClicked. unbind
 * reverses this: it detaches the listeners, nulls every reference it set, and clears the parent
 * binding last.
 */
package com.quadenix.macademy.prelogin.paymentmode;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class SelectPaymentModeActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null here to detect a second call.
   */
  private SelectPaymentModeActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners later.
   */
  private View rlSmsView;

  private View rlCardView;

  private View tvSignInView;

  @UiThread
  public SelectPaymentModeActivity_ViewBinding(SelectPaymentModeActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPaymentModeActivity_ViewBinding(final SelectPaymentModeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the id is missing from the layout or is not a
    // RelativeLayout.
    target.rlBottomSignIn = Utils.findRequiredViewAsType(source, R.id.rlBottomSignIn, "field 'rlBottomSignIn'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlSms, "method 'smsModeClicked'");
    rlSmsView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not open two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.smsModeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCard, "method 'cardModeClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cardModeClicked(clickedView);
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
    SelectPaymentModeActivity target = this.target;
    // Calling unbind twice throws instead of silently running again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomSignIn = null;

    rlSmsView.setOnClickListener(null);
    rlSmsView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;

    // The parent binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
