// Part of the stand-in for the app's REST server (BilyakAppServices): the billing side its payment endpoints ask.
package stubserver;

/**
 * Decides whether a learner's payment went through. The server records a subscription only when
 * this answers true; the default {@link UnpaidBilling} never does, and only a test hands the server
 * one that pays.
 */
public interface Billing {

    /** Charges amount to learnerId by method ("mobile", "card" or "bank"); true when the money was paid. */
    boolean pay(String learnerId, String method, double amount);
}
