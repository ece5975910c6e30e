// Part of the stand-in for the app's REST server (BilyakAppServices): subscription payments by mobile, card and bank.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.Model.*;
import static stubserver.Reply.*;

/**
 * Network providers and charges, the one-time code for a mobile number, and the payments. Whether
 * money was paid is asked of {@link Billing}; only a paid answer extends the learner's subscription.
 */
final class PaymentApi {
    private final Store st;
    private final Billing billing;
    private final SecureRandom random = new SecureRandom();
    /** Per learner id: the mobile number, provider and code of the last VerifyMobileNumber. */
    private final Map<Integer, String[]> mobileCodes = new HashMap<>();
    /** Per reference: learner id and code of a bank charge waiting for SubmitOTP. */
    private final Map<String, String[]> bankCharges = new HashMap<>();
    /** Transactions already paid (card, or bank by reference), with the learner each paid for. */
    private final Map<String, Integer> paidTransactions = new HashMap<>();

    PaymentApi(StubServer s) {
        st = s.store;
        billing = s.billing;
        s.api("GET", "GetListOfNetworkProvider", this::providers);
        s.api("GET", "GetSubscriptionCharges", this::charges);
        s.api("GET", "VerifyMobileNumber", this::verifyMobile);
        s.api("GET", "PayByMobileBalance", this::payByMobile);
        s.api("GET", "VerifySubscriptionTransaction", this::verifyTransaction);
        s.api("POST", "UpdateSubscriptionData", this::updateSubscriptionData);
        s.api("POST", "InitializeCharge", this::initializeCharge);
        s.api("POST", "SubmitOTP", this::submitOtp);
    }

    /** A six-digit one-time code without a leading zero, so it reads the same as a number. */
    private String code() {
        return String.valueOf(100_000 + random.nextInt(900_000));
    }

    private static JsonObject providerJson(Provider p) {
        JsonObject o = tree(p);
        o.remove("Charge");
        return o;
    }

    private Object providers(Req r) {
        JsonArray list = new JsonArray();
        st.providers.values().forEach(p -> list.add(providerJson(p)));
        JsonObject o = ok();
        o.add("NetworkProviders", list);
        return o;
    }

    /** The provider with the given id, or with the given name or short name. */
    private Provider provider(String key) {
        for (Provider p : st.providers.values()) {
            if (key.equals(String.valueOf(p.networkProviderId)) || key.equalsIgnoreCase(p.networkProvider)
                    || key.equalsIgnoreCase(p.networkProviderShortName)) {
                return p;
            }
        }
        throw fail(NO_PROVIDER, "Unknown network provider " + key);
    }

    private Object charges(Req r) {
        Provider p = provider(r.need("networkProvider"));
        JsonObject s = providerJson(p);
        s.addProperty("SubscriptionCharges", String.format(Locale.ROOT, "%.0f", p.charge));
        s.addProperty("SubscriptionMessage", String.format(Locale.ROOT, "%.0f %s/%d days", p.charge, st.currency, st.days));
        JsonObject o = ok();
        o.add("Subscription", s);
        return o;
    }

    private static String mobile(Req r) {
        String number = r.need("mobileNumber").replaceAll("[\\s-]", "");
        if (!number.matches("\\+?\\d{7,15}")) {
            throw fail(BAD_PARAMETER, "Invalid mobile number");
        }
        return number;
    }

    /** Sends back the one-time code the app asks the learner to type (the app compares it itself). */
    private Object verifyMobile(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String number = mobile(r), otp = code();
        mobileCodes.put(l.learnerId, new String[]{number, provider(r.need("networkProvider")).networkProvider, otp});
        JsonObject o = ok("A code was sent to " + number);
        o.addProperty("OTP", otp);
        return o;
    }

    /** Charges the provider's price to the verified number's balance. */
    private Object payByMobile(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Provider p = provider(r.need("networkProvider"));
        String number = mobile(r), country = r.need("countryCode");
        String[] verified = mobileCodes.get(l.learnerId);
        if (verified == null || !verified[0].equals(number) || !verified[1].equals(p.networkProvider)) {
            throw fail(WRONG_CODE, "The mobile number was not verified");
        }
        if (!billing.pay(String.valueOf(l.learnerId), "mobile", p.charge)) {
            throw fail(NOT_PAID, "The payment was not received");
        }
        mobileCodes.remove(l.learnerId);
        st.extendSubscription(l);
        l.networkProvider = p.networkProvider;
        l.countryCode = country;
        l.contactNo = "+" + country.replace("+", "") + number;
        return ok("The subscription runs until " + l.subscriptionEndDate);
    }

    /**
     * Confirms a transaction, answering like Login. A card transaction is charged once (a paid card
     * also opens the Paystack subscription that the customer look-up then shows); a transaction
     * already paid, such as a bank charge completed by SubmitOTP, is not charged again.
     */
    private Object verifyTransaction(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String transaction = r.need("transactionId");
        Integer paidFor = paidTransactions.get(transaction);
        if (paidFor != null && !paidFor.equals(l.learnerId)) {
            throw fail(WRONG_CODE, "The transaction belongs to another learner");
        }
        if (paidFor == null) {
            if (!billing.pay(String.valueOf(l.learnerId), "card", st.cardAmount)) {
                return AccountApi.loginAnswer(l, fail(NOT_PAID, "The payment was not received"));
            }
            paidTransactions.put(transaction, l.learnerId);
            st.extendSubscription(l);
            l.transactionId = transaction;
            l.isSubscribed = true;
            if (l.subscriptionCode == null) {
                l.subscriptionCode = "SUB_" + l.learnerId + "_" + transaction;
                l.emailToken = code();
            }
            if (r.opt("mobileNumber") != null && !r.opt("mobileNumber").isEmpty()) {
                l.contactNo = r.opt("mobileNumber");
            }
        }
        return AccountApi.loginAnswer(l, null);
    }

    /** Keeps the Paystack subscription code and e-mail token of the learner's card subscription. */
    private Object updateSubscriptionData(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        l.subscriptionCode = r.need("subscriptionCode");
        l.emailToken = r.opt("emailToken");
        l.updatedOn = now();
        return ok("Subscription data saved");
    }

    /** Starts a pay-with-bank charge; its reference and one-time code go to SubmitOTP. */
    private Object initializeCharge(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String bank = r.need("bankCode"), account = r.need("accountNumber");
        r.need("dateOfBirth");
        boolean known = false;
        for (JsonElement b : st.banks) {
            known |= bank.equals(b.getAsJsonObject().get("code").getAsString());
        }
        if (!known || !account.matches("\\d{10}")) {
            throw fail(BAD_PARAMETER, known ? "The account number has 10 digits" : "Unknown bank " + bank);
        }
        String reference = "BNK" + st.newId(), otp = code();
        bankCharges.put(reference, new String[]{String.valueOf(l.learnerId), otp});
        JsonObject data = new JsonObject();
        data.addProperty("reference", reference);
        data.addProperty("status", "send_otp");
        data.addProperty("display_text", "Enter the one-time code " + otp + " sent to your phone");
        return paystackShaped(ok(), true, "Charge attempted", data);
    }

    private static JsonObject paystackShaped(JsonObject o, boolean status, String message, JsonObject data) {
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** Completes a bank charge when the code matches and billing says it was paid. */
    private Object submitOtp(Req r) {
        String reference = r.need("reference");
        String[] charge = bankCharges.get(reference);
        if (charge == null || !charge[1].equals(r.need("oneTimePassword"))) {
            throw fail(WRONG_CODE, "Wrong reference or one-time code");
        }
        bankCharges.remove(reference);
        Learner l = st.learner(charge[0]);
        boolean paid = billing.pay(charge[0], "bank", st.cardAmount);
        JsonObject data = new JsonObject();
        data.addProperty("reference", reference);
        data.addProperty("status", paid ? "success" : "failed");
        data.addProperty("amount", Math.round(st.cardAmount * 100));
        data.addProperty("currency", st.currency);
        data.addProperty("channel", "bank");
        data.add("plan_object", new JsonObject());
        data.add("subaccount", new JsonObject());
        if (!paid) {
            return paystackShaped(error(NOT_PAID, "The payment was not received"), false, "Charge failed", data);
        }
        st.extendSubscription(l);
        l.transactionId = reference;
        paidTransactions.put(reference, l.learnerId);
        return paystackShaped(ok("The subscription runs until " + l.subscriptionEndDate), true, "Charge successful", data);
    }
}
