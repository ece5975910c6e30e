// Part of the stand-in for the app's REST server (BilyakAppServices): the default billing, which never takes money.
package stubserver;

/** Answers unpaid to every charge, so no subscription starts through it. */
public final class UnpaidBilling implements Billing {

    @Override
    public boolean pay(String learnerId, String method, double amount) {
        return false;
    }
}
