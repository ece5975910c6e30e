// Stand-in for the Paystack Android SDK's Transaction (co.paystack.android, a billing service): a charge attempt.
package co.paystack.android;

/** A charge attempt; a declined one has no reference. */
public class Transaction {

    private String reference;

    Transaction() {
    }

    public String getReference() {
        return reference;
    }
}
