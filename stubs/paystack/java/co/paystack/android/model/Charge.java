// Stand-in for the Paystack Android SDK's model.Charge (co.paystack.android, a billing service): what a charge asks.
package co.paystack.android.model;

/** The card, customer e-mail, plan and amount (in the currency's smallest unit) of a charge. */
public class Charge {

    private Card card;
    private String email;
    private String plan;
    private int amount;

    public Charge setCard(Card card) {
        this.card = card;
        return this;
    }

    public Charge setEmail(String email) {
        this.email = email;
        return this;
    }

    public Charge setPlan(String plan) {
        this.plan = plan;
        return this;
    }

    public Charge setAmount(int amount) {
        this.amount = amount;
        return this;
    }
}
