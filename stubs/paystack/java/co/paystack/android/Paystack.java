// Stand-in for the Paystack Android SDK's Paystack class (co.paystack.android, a billing service): only the callback
// type that a charge answers through.
package co.paystack.android;

/** Holds the callback of {@link PaystackSdk#chargeCard}. */
public final class Paystack {

    private Paystack() {
    }

    /** How a charge ends: paid, waiting for the card holder's validation, or refused. */
    public interface TransactionCallback {
        void onSuccess(Transaction transaction);

        void beforeValidate(Transaction transaction);

        void onError(Throwable error, Transaction transaction);
    }
}
