// Part of the stand-in for the app's REST server (BilyakAppServices): community questions, replies and announcements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Req;

import static stubserver.Model.*;
import static stubserver.Reply.*;

/**
 * Questions by topic and their replies; a reply counts as an expert's when its author has the
 * question's topic among their areas of expertise. Also the administrator's announcements.
 */
final class QuestionApi {
    private final Store st;

    QuestionApi(StubServer s) {
        st = s.store;
        s.api("GET", "GetAllQuestions", this::topics);
        s.api("GET", "GetQuestionWithDetails", this::topic);
        s.api("POST", "PostQuestion", this::postQuestion);
        s.api("POST", "PostReplyToQuestion", this::postReply);
        s.api("GET", "GetAllAnnouncements", this::announcements);
    }

    private boolean expert(Answer a) {
        Learner l = st.learners.get(a.learnerId);
        return l != null && l.expertise.contains(st.questions.get(a.queryId).topicId);
    }

    private List<Answer> answers(Question q) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : st.answers.values()) {
            if (a.queryId.equals(q.id)) {
                list.add(a);
            }
        }
        return list;
    }

    private List<Question> questions(Topic t, String search) {
        List<Question> list = new ArrayList<>();
        for (Question q : st.questions.values()) {
            if (q.topicId.equals(t.topicId) && q.queryText.toLowerCase(Locale.ROOT).contains(search)) {
                list.add(q);
            }
        }
        return list;
    }

    private String name(Integer learnerId) {
        Learner l = st.learners.get(learnerId);
        return l == null ? "" : l.name();
    }

    /** A topic with its counts; with details, its questions and their replies too. */
    private JsonObject topicJson(Req r, Topic t, List<Question> questions, boolean details) {
        JsonObject o = tree(t);
        boolean expertReply = false;
        JsonArray list = new JsonArray();
        for (Question q : questions) {
            JsonObject qo = tree(q);
            JsonArray replies = new JsonArray();
            boolean fromExpert = false;
            for (Answer a : answers(q)) {
                JsonObject ao = tree(a);
                ao.addProperty("IsExpert", expert(a));
                ao.addProperty("LearnerName", name(a.learnerId));
                ao.addProperty("ProfilePic", r.link("files/avatar/L" + a.learnerId + ".png"));
                ao.addProperty("Query", q.queryText);
                replies.add(ao);
                fromExpert |= expert(a);
            }
            qo.addProperty("LearnerName", name(q.learnerId));
            qo.addProperty("HasExpertReply", fromExpert);
            qo.add("QueryResponses", replies);
            list.add(qo);
            expertReply |= fromExpert;
        }
        o.addProperty("IsActive", true);
        o.addProperty("HasExpertReply", expertReply);
        o.addProperty("QuestionCount", questions.size());
        if (details) {
            o.add("Questions", list);
        }
        return o;
    }

    /** Every topic with its question count; searchStr keeps topics whose name or questions hold it. */
    private Object topics(Req r) {
        String search = r.opt("searchStr") == null ? "" : r.opt("searchStr").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (Topic t : st.topics.values()) {
            List<Question> questions = questions(t, search);
            if (search.isEmpty() || !questions.isEmpty() || t.topicName.toLowerCase(Locale.ROOT).contains(search)) {
                list.add(topicJson(r, t, questions, false));
            }
        }
        JsonObject o = ok();
        o.add("Topics", list);
        return o;
    }

    private Topic topic(String id) {
        Topic t = st.topics.get(Store.number(id, "topicId"));
        if (t == null) {
            throw fail(NO_QUESTION, "Unknown topic " + id);
        }
        return t;
    }

    private Object topic(Req r) {
        Topic t = topic(r.need("topicId"));
        JsonObject o = ok();
        o.add("Topics", topicJson(r, t, questions(t, ""), true));
        return o;
    }

    private Object postQuestion(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Question q = new Question();
        q.topicId = topic(r.need("topicId")).topicId;
        q.queryText = r.need("replyText");
        q.id = st.newId();
        q.learnerId = l.learnerId;
        q.createdDate = now();
        st.questions.put(q.id, q);
        JsonObject o = ok("Your question was posted");
        o.addProperty("Id", q.id);
        return o;
    }

    private Object postReply(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Question q = st.questions.get(Store.number(r.need("queryId"), "queryId"));
        if (q == null) {
            throw fail(NO_QUESTION, "Unknown question");
        }
        Answer a = new Answer();
        a.responseText = r.need("replyText");
        a.id = st.newId();
        a.queryId = q.id;
        a.learnerId = l.learnerId;
        a.dateCreated = now();
        st.answers.put(a.id, a);
        JsonObject o = ok("Your reply was posted");
        o.addProperty("Id", a.id);
        return o;
    }

    /** The announcements running today, newest first. */
    private Object announcements(Req r) {
        JsonArray list = new JsonArray();
        st.announcements.values().stream().filter(a -> current(a.from, a.till))
                .sorted(Comparator.comparing((Announcement a) -> a.createdOn).reversed())
                .forEach(a -> list.add(tree(a)));
        JsonObject o = ok();
        o.add("Announcements", list);
        return o;
    }
}
