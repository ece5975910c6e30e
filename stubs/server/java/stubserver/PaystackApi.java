// Part of the stand-in for Paystack (PayStackApiServices, base URL baseUrl() + "paystack/"): banks, customers,
// and subscription enable/disable, which it always refuses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Model.*;

/** Paystack-shaped answers: {"status", "message", "data"}, with a non-2xx status on a refusal. */
final class PaystackApi {
    private final Store st;

    PaystackApi(StubServer s) {
        st = s.store;
        s.on("GET", "paystack/bank", this::banks);
        s.under("GET", "paystack/customer/", this::customer);
        s.on("POST", "paystack/subscription/enable", this::refuse);
        s.on("POST", "paystack/subscription/disable", this::refuse);
    }

    private static Raw answer(int code, boolean status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", StubServer.GSON.toJsonTree(data));
        }
        return Raw.json(code, o);
    }

    /** The banks that take pay-with-bank charges (gateway and pay_with_bank as asked, when asked). */
    private Object banks(Req r) {
        JsonArray list = new JsonArray();
        st.banks.forEach(b -> {
            JsonObject bank = b.getAsJsonObject();
            if ((r.opt("gateway") == null || r.opt("gateway").equals(bank.get("gateway").getAsString()))
                    && (r.opt("pay_with_bank") == null || r.opt("pay_with_bank").equals(bank.get("pay_with_bank").getAsString()))) {
                list.add(bank);
            }
        });
        return answer(200, true, "Banks retrieved", list);
    }

    /** paystack/customer/{e-mail or CUS_learnerId}: the learner as a customer, with the card subscription if any. */
    private Object customer(Req r) {
        String key = r.path.substring("paystack/customer/".length());
        Learner l = st.byEmail(key);
        for (Learner other : st.learners.values()) {
            l = key.equals("CUS_" + other.learnerId) ? other : l;
        }
        if (l == null) {
            return answer(404, false, "Customer not found", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", l.learnerId);
        c.addProperty("customer_code", "CUS_" + l.learnerId);
        c.addProperty("email", l.email);
        c.addProperty("first_name", l.firstName);
        c.addProperty("last_name", l.lastName);
        c.addProperty("phone", l.contactNo);
        JsonArray subscriptions = new JsonArray();
        if (l.subscriptionCode != null) {
            JsonObject s = new JsonObject();
            s.addProperty("subscription_code", l.subscriptionCode);
            s.addProperty("email_token", l.emailToken);
            s.addProperty("status", Boolean.TRUE.equals(l.isSubscribed) ? "active" : "non-renewing");
            s.addProperty("amount", Math.round(st.cardAmount * 100));
            s.addProperty("next_payment_date", l.subscriptionEndDate);
            subscriptions.add(s);
        }
        c.add("subscriptions", subscriptions);
        c.add("authorizations", new JsonArray());
        return answer(200, true, "Customer retrieved", c);
    }

    /** Renewal cannot be switched here: every enable or disable is refused. */
    private Object refuse(Req r) {
        return answer(400, false, "Subscription renewal cannot be changed", null);
    }
}
