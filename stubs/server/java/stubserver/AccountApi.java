// Part of the stand-in for the app's REST server (BilyakAppServices): accounts, profile, settings, devices and FAQs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer.Req;

import static stubserver.Model.*;
import static stubserver.Reply.*;

/** Sign-up, login, passwords, profile, language, areas of expertise, device tokens and the FAQ. */
final class AccountApi {
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private final Store st;

    AccountApi(StubServer s) {
        st = s.store;
        s.api("GET", "SignUp", this::signUp);
        s.api("GET", "Login", this::login);
        s.api("GET", "ForgotPassword", this::forgotPassword);
        s.api("POST", "ChangePassword", this::changePassword);
        s.api("POST", "UpdateProfile", this::updateProfile);
        s.api("GET", "GetLearnerByIdOrEmail", this::learner);
        s.api("POST", "SaveLanguageSetting", this::saveLanguage);
        s.api("GET", "GetAreaofExpertise", this::areas);
        s.api("POST", "SetAreaofExpertise", this::setAreas);
        s.api("POST", "SaveDeviceDetails", this::saveDevice);
        s.api("GET", "GetLearnerFAQ", this::faq);
    }

    /**
     * The answer of Login and VerifySubscriptionTransaction: the envelope (an error when problem is
     * given) and LoggingLearner, which the app reads on errors 3 and 46 too.
     */
    static JsonObject loginAnswer(Learner l, Failure problem) {
        JsonObject o = problem == null ? ok() : error(problem.code, problem.getMessage());
        JsonObject learner = tree(l);
        learner.add("Password", learner.remove("Pwd"));
        o.add("LoggingLearner", learner);
        return o;
    }

    private Object signUp(Req r) {
        String email = r.need("emaiId"), userName = r.need("userName"), password = r.need("password");
        if (!email.matches(EMAIL)) {
            throw fail(BAD_PARAMETER, "Invalid e-mail address");
        }
        if (st.byLogin(email) != null) {
            throw fail(EMAIL_TAKEN, "The e-mail address is already registered");
        }
        if (st.byLogin(userName) != null) {
            throw fail(USERNAME_TAKEN, "The user name is taken");
        }
        Learner l = new Learner();
        l.learnerId = st.newId();
        l.email = email;
        l.userName = userName;
        l.pwd = password;
        l.createdOn = l.passwordUpdatedOn = now();
        st.learners.put(l.learnerId, l);
        JsonObject o = ok();
        o.addProperty("EmailId", email);
        o.addProperty("UserID", l.learnerId);
        return o;
    }

    /** Checks the password, then the subscription: 3 when there is none, 46 when it has passed. */
    private Object login(Req r) {
        Learner l = st.byLogin(r.need("userName"));
        if (l == null || !l.pwd.equals(r.need("password"))) {
            throw fail(BAD_LOGIN, "Invalid user name or password");
        }
        l.lastLoginDate = l.currentLoginDate;
        l.currentLoginDate = now();
        return loginAnswer(l, st.subscriptionProblem(l));
    }

    private Object forgotPassword(Req r) {
        Learner l = st.byEmail(r.need("emailID"));
        if (l == null) {
            throw fail(EMAIL_UNKNOWN, "No learner is registered with this e-mail address");
        }
        return ok("Instructions to reset the password were sent to " + l.email);
    }

    private Object changePassword(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        if (!l.pwd.equals(r.need("oldPassword"))) {
            throw fail(WRONG_PASSWORD, "The old password is wrong");
        }
        l.pwd = r.need("newPassword");
        l.passwordUpdatedOn = l.updatedOn = now();
        return ok("Password changed");
    }

    private Object updateProfile(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String email = r.need("emailId");
        Learner other = st.byLogin(email);
        if (!email.matches(EMAIL)) {
            throw fail(BAD_PARAMETER, "Invalid e-mail address");
        }
        if (other != null && other != l) {
            throw fail(EMAIL_TAKEN, "The e-mail address is already registered");
        }
        l.firstName = r.need("firstName");
        l.lastName = r.need("lastName");
        l.email = email;
        l.updatedOn = now();
        return ok("Profile updated");
    }

    private Object learner(Req r) {
        String key = r.need("parameter");
        Learner l = "true".equalsIgnoreCase(r.opt("isEmail")) ? st.byEmail(key) : st.learner(key);
        if (l == null) {
            throw fail(NO_LEARNER, "Unknown learner " + key);
        }
        JsonObject o = ok();
        o.add("Learner", st.learnerJson(l, r.base));
        return o;
    }

    private Object saveLanguage(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String language = r.need("userLanguage");
        if (!st.faq.containsKey(languageKey(language))) {
            throw fail(BAD_PARAMETER, "Unsupported language " + language);
        }
        l.languageId = language;
        l.updatedOn = now();
        return ok("Language saved");
    }

    private Object areas(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        JsonArray list = new JsonArray();
        for (Area a : st.areas.values()) {
            JsonObject o = tree(a);
            boolean selected = l.expertise.contains(a.topicId);
            if (selected) {
                o.addProperty("ExpertId", a.topicId);
            }
            o.addProperty("LearnerId", l.learnerId);
            o.addProperty("IsSelected", selected);
            list.add(o);
        }
        JsonObject o = ok();
        o.add("AreaOfExpertiseWithIsSelected", list);
        return o;
    }

    /** Replaces the learner's areas with topicIds, a comma-separated list that may be empty. */
    private Object setAreas(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String ids = r.opt("topicIds");
        Set<Integer> chosen = new TreeSet<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                int topic = Store.number(id, "topicIds");
                if (!st.areas.containsKey(topic)) {
                    throw fail(BAD_PARAMETER, "Unknown area of expertise " + topic);
                }
                chosen.add(topic);
            }
        }
        l.expertise = chosen;
        return ok("Areas of expertise saved");
    }

    /** Registers deviceId for push messages (replacing oldDeviceId), or removes it when operation is "remove". */
    private Object saveDevice(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String device = r.need("deviceId");
        if ("remove".equalsIgnoreCase(r.opt("operation"))) {
            l.devices.remove(device);
            return ok("Device removed");
        }
        for (Learner other : st.learners.values()) {
            other.devices.remove(device);
        }
        if (r.opt("oldDeviceId") != null) {
            l.devices.remove(r.opt("oldDeviceId"));
        }
        l.devices.add(device);
        return ok("Device saved");
    }

    /**
     * The FAQ in the language of languageCode ("fr-FR" reads "fr"), English when the language is not offered. Each
     * answer also comes as HTML (AnswerWebsite), the form the app's details screen renders.
     */
    private Object faq(Req r) {
        List<Faq> list = st.faq.get(languageKey(r.need("languageCode")));
        JsonArray faqs = new JsonArray();
        for (Faq f : list == null ? st.faq.get("en") : list) {
            JsonObject o = tree(f);
            if (f.answerWebsite == null && f.answer != null) {
                o.addProperty("AnswerWebsite", "<p>" + f.answer.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>");
            }
            faqs.add(o);
        }
        JsonObject o = ok();
        o.add("LearnerFAQ", faqs);
        return o;
    }

    private static String languageKey(String code) {
        return code.split("-")[0].toLowerCase(Locale.ROOT);
    }
}
