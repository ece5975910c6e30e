/*
 * Binds CardPaymentActivity's single PaymentView after the parent binding runs, and nulls it in
 * unbind before clearing the parent; no click listeners are attached here.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment;

import android.view.View;

import androidx.annotation.UiThread;

import app.ephod.pentecost.library.paystack.PaymentView;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class CardPaymentActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private CardPaymentActivity target;

  @UiThread
  public CardPaymentActivity_ViewBinding(CardPaymentActivity target) {
    // Searches the whole decor view for the payment view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPaymentActivity_ViewBinding(CardPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cardPaymentView = Utils.findRequiredViewAsType(source, R.id.cardPaymentView, "field 'cardPaymentView'", PaymentView.class);
  }

  @Override
  public void unbind() {
    CardPaymentActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPaymentView = null;

    super.unbind();
  }
}
