// Part of the stand-in for the app's REST server (BilyakAppServices): the virtual classroom (teachers and queries).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import stubserver.StubServer.Req;

import static stubserver.Model.*;
import static stubserver.Reply.*;

/**
 * Teachers a learner has added (accepted requests) with their contents, announcements and the
 * learner's queries; all other teachers; requests; queries to a teacher and their replies.
 */
final class TeacherApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(DATE.getZone());
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            .withZone(DATE.getZone());
    private final Store st;

    TeacherApi(StubServer s) {
        st = s.store;
        s.api("GET", "GetActiveTeachers", this::activeTeachers);
        s.api("GET", "GetAllTeachersWithContents", this::allTeachers);
        s.api("GET", "SendRequestToTeacher", this::sendRequest);
        s.api("POST", "PostQueryToTeacher", this::postQuery);
        s.api("GET", "GetRepliesToQuery", this::replies);
        s.api("POST", "ReplyToTeacherResponse", this::postReply);
        s.api("GET", "DownloadAllContent", this::downloadAll);
    }

    private JsonArray contents(Req r, Teacher t) {
        JsonArray list = new JsonArray();
        for (Content c : st.contents.values()) {
            if (c.teacherId.equals(t.teacherId)) {
                String link = r.link("files/content/" + c.id + "/" + c.documentName);
                JsonObject o = tree(c);
                o.addProperty("PostedDate", c.uploadDate);
                o.addProperty("UploadDate_MMddyyyy", DAY.format(parse(c.uploadDate)));
                o.addProperty("FileType", "pdf");
                o.addProperty("DocumentPath", link);
                o.addProperty("DocumentPathForMobile", link);
                o.addProperty("PublishStatus", "Published");
                o.addProperty("IsFileUploaded", true);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject teacherJson(Teacher t) {
        JsonObject o = tree(t);
        o.addProperty("TeacherName", t.firstName + " " + t.lastName);
        return o;
    }

    /** The learner's accepted teachers; searchStr keeps those whose name, faculty or institute holds it. */
    private Object activeTeachers(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String search = r.opt("searchStr") == null ? "" : r.opt("searchStr").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (Connection c : st.connections.values()) {
            Teacher t = st.teachers.get(c.teacherId);
            if (!c.learnerId.equals(l.learnerId) || c.status != 1
                    || !(t.firstName + " " + t.lastName + " " + t.faculty + " " + t.institute).toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            JsonObject o = teacherJson(t);
            o.addProperty("ConnectionID", c.connectionId);
            o.addProperty("LearnerId", l.learnerId);
            o.addProperty("Status", c.status);
            o.addProperty("CreatedDate", c.createdDate);
            o.addProperty("ActionDate", c.actionDate);
            o.add("TeacherContents", contents(r, t));
            JsonArray notices = new JsonArray(), queries = new JsonArray();
            st.notices.values().stream().filter(n -> n.teacherId.equals(t.teacherId) && current(n.startDate, n.endDate))
                    .forEach(n -> notices.add(tree(n)));
            st.queries.values().stream().filter(q -> q.teacherId.equals(t.teacherId) && q.postedBy.equals(l.learnerId))
                    .forEach(q -> queries.add(queryJson(l, q)));
            o.add("Announcements", notices);
            o.add("TeacherQueries", queries);
            o.add("TeacherAssessments", new JsonArray());
            list.add(o);
        }
        JsonObject o = ok();
        o.add("ActiveTeachers", list);
        return o;
    }

    /** Published teachers the learner has not added yet; a sent request shows as "Request Pending". */
    private Object allTeachers(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        JsonArray list = new JsonArray();
        for (Teacher t : st.teachers.values()) {
            Connection c = st.connection(l, t.teacherId);
            if (Boolean.TRUE.equals(t.isPublished) && (c == null || c.status != 1)) {
                JsonObject o = teacherJson(t);
                JsonArray contents = contents(r, t);
                o.addProperty("ContentCount", contents.size());
                o.addProperty("RequestStatus", c == null ? "" : "Request Pending");
                o.add("TeacherContents", contents);
                list.add(o);
            }
        }
        JsonObject o = ok();
        o.add("AllTeachersWithContent", list);
        return o;
    }

    private Object sendRequest(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Teacher t = st.teacher(r.need("teacherId"));
        Connection c = st.connection(l, t.teacherId);
        if (c != null) {
            throw fail(REQUEST_EXISTS, c.status == 1 ? "The teacher is already added" : "The request was already sent");
        }
        c = new Connection();
        c.connectionId = st.newId();
        c.learnerId = l.learnerId;
        c.teacherId = t.teacherId;
        c.status = 0;
        c.createdDate = now();
        st.connections.put(c.connectionId, c);
        return ok("The request was sent to the teacher");
    }

    private Teacher added(Learner l, Req r) {
        Teacher t = st.teacher(r.need("teacherId"));
        Connection c = st.connection(l, t.teacherId);
        if (c == null || c.status != 1) {
            throw fail(TEACHER_NOT_ADDED, "The teacher has not accepted the learner");
        }
        return t;
    }

    private JsonObject queryJson(Learner l, TeacherQuery q) {
        JsonObject o = tree(q);
        o.addProperty("PostedDate_MMddyyyy", DAY.format(parse(q.postedDate)));
        o.addProperty("PostedDate_MMddyyyyHHmmsstt", DAY_TIME.format(parse(q.postedDate)));
        o.addProperty("PostedByName", l.name());
        return o;
    }

    private Object postQuery(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        TeacherQuery q = new TeacherQuery();
        q.teacherId = added(l, r).teacherId;
        q.queryTitle = r.need("queryTitle");
        q.queryText = r.need("queryText");
        q.id = st.newId();
        q.postedBy = l.learnerId;
        q.postedDate = now();
        st.queries.put(q.id, q);
        JsonObject o = ok("Your query was sent to the teacher");
        o.addProperty("Id", q.id);
        return o;
    }

    private TeacherQuery query(Learner l, String id) {
        TeacherQuery q = st.queries.get(Store.number(id, "queryId"));
        if (q == null || !q.postedBy.equals(l.learnerId)) {
            throw fail(NO_QUERY, "Unknown query " + id);
        }
        return q;
    }

    /** Replies to a query the learner postedBy sent to teacherId, oldest first. */
    private Object replies(Req r) {
        Learner l = st.learner(r.need("postedBy"));
        TeacherQuery q = query(l, r.need("queryId"));
        if (q.teacherId != Store.number(r.need("teacherId"), "teacherId")) {
            throw fail(NO_QUERY, "The query was sent to another teacher");
        }
        Teacher t = st.teachers.get(q.teacherId);
        JsonArray list = new JsonArray();
        for (QueryReply reply : st.queryReplies.values()) {
            if (reply.queryId.equals(q.id)) {
                JsonObject o = tree(reply);
                boolean learner = Boolean.TRUE.equals(reply.isLearner);
                o.addProperty("FirstName", learner ? l.firstName : t.firstName);
                o.addProperty("LastName", learner ? l.lastName : t.lastName);
                o.addProperty("ProfilePicture", r.link("files/avatar/" + (learner ? "L" : "T") + reply.replyBy + ".png"));
                list.add(o);
            }
        }
        JsonObject o = ok();
        o.add("TeacherQueryReplies", list);
        return o;
    }

    private Object postReply(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        QueryReply reply = new QueryReply();
        reply.queryId = query(l, r.need("queryId")).id;
        reply.replyText = r.need("replyText");
        reply.id = st.newId();
        reply.replyBy = l.learnerId;
        reply.isLearner = true;
        reply.postedDate = now();
        st.queryReplies.put(reply.id, reply);
        JsonObject o = ok("Your reply was sent");
        o.addProperty("Id", reply.id);
        return o;
    }

    /** A link to a zip of all the teacher's contents, built when fetched. */
    private Object downloadAll(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Teacher t = added(l, r);
        if (contents(r, t).size() == 0) {
            throw fail(BAD_PARAMETER, "The teacher has no contents");
        }
        JsonObject o = ok();
        o.addProperty("FileDownloadLink", r.link("files/teacher/" + t.teacherId + "/contents.zip"));
        o.addProperty("FileName", "teacher_" + t.teacherId + "_contents.zip");
        return o;
    }
}
