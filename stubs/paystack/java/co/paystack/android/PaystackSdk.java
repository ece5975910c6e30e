// Stand-in for the Paystack Android SDK's PaystackSdk (co.paystack.android, a billing service whose charges would go
// to Paystack's servers): nothing leaves this machine and no card is ever charged.
package co.paystack.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.paystack.android.model.Charge;

/** Answers every charge as declined, as a billing stand-in answers unpaid. */
public final class PaystackSdk {

    private PaystackSdk() {
    }

    public static void initialize(Context context) {
    }

    public static void setPublicKey(String key) {
    }

    /** Declines the charge: the callback's onError is called on the main thread, as the SDK answers. */
    public static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new Exception("Declined: the card was not charged"), new Transaction()));
    }
}
