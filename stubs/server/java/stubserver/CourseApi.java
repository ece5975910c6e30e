// Part of the stand-in for the app's REST server (BilyakAppServices): catalogue, my courses, progress and downloads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.Model.*;
import static stubserver.Reply.*;

/** Catalogue and sample courses, the learner's courses, dashboard counts, launch, progress sync and download links. */
final class CourseApi {
    private final Store st;

    CourseApi(StubServer s) {
        st = s.store;
        s.api("GET", "GetCatalogCourses", this::catalog);
        s.api("GET", "GetSampleCourses", this::samples);
        s.api("GET", "GetMyCourses", this::myCourses);
        s.api("POST", "AddToMyCourses", this::add);
        s.api("DELETE", "DeleteCourse", this::delete);
        s.api("GET", "GetDashboardDetails", this::dashboard);
        s.api("GET", "GetLaunchPath", this::launchPath);
        s.api("POST", "SyncCourseProgress", this::sync);
        s.api("GET", "DownloadCourse", this::download);
        s.api("GET", "DownloadCertificate", this::certificate);
    }

    /** The course page this server plays, which is also the index.html of the downloaded zip. */
    static String page(Req r, Course c) {
        return r.link("courses/" + c.courseId + "/index.html");
    }

    private static JsonObject courseJson(Req r, Course c, boolean active) {
        JsonObject o = tree(c);
        o.addProperty("IsActive", active);
        o.addProperty("UpdatedOn", c.createdOn);
        o.addProperty("LaunchPath", page(r, c));
        o.addProperty("CourseLaunchPath", page(r, c));
        return o;
    }

    /** A learner's course with the course's own details, as the app's LearnerCourse reads it. */
    private JsonObject learnerCourseJson(Req r, Learner l, LearnerCourse lc) {
        Course c = st.courses.get(lc.courseId);
        JsonObject o = tree(lc);
        o.addProperty("CourseName", c.courseName);
        o.addProperty("Description", c.description);
        o.addProperty("LaunchPath", page(r, c));
        o.addProperty("Rating", c.ratingValue);
        o.addProperty("CategoryId", c.categoryId);
        o.addProperty("IsSampleCourse", c.isSampleCourse);
        o.addProperty("CertificateName", c.certificateName);
        o.addProperty("CourseKeyword", c.courseKeyword);
        o.addProperty("Price", c.price);
        o.addProperty("Cost", c.cost);
        o.addProperty("UserName", l.userName);
        o.addProperty("IsActive", true);
        o.addProperty("IsCourseActive", true);
        o.addProperty("IsSubscribed", st.subscriptionProblem(l) == null);
        o.addProperty("ExpiredOn", l.subscriptionEndDate);
        return o;
    }

    private static JsonObject category(Category c, int available, int mine) {
        JsonObject o = tree(c);
        o.addProperty("AvailableCourseCount", available);
        o.addProperty("LearnersCourseCount", mine);
        o.addProperty("CoursesInBasketCount", 0);
        o.add("BasketCourses", new JsonArray());
        return o;
    }

    /** Every category with its courses; the learner's own are inactive here and listed again under LearnerCourses. */
    private Object catalog(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        JsonArray categories = new JsonArray();
        for (Category cat : st.categories.values()) {
            JsonArray list = new JsonArray(), mine = new JsonArray();
            for (Course c : st.courses.values()) {
                if (c.categoryId.equals(cat.categoryId)) {
                    boolean owned = st.owned(l, c.courseId) != null;
                    list.add(courseJson(r, c, !owned));
                    if (owned) {
                        mine.add(courseJson(r, c, true));
                    }
                }
            }
            if (list.size() > 0) {
                JsonObject o = category(cat, list.size() - mine.size(), mine.size());
                o.add("CourseList", list);
                o.add("LearnerCourses", mine);
                categories.add(o);
            }
        }
        JsonObject o = ok();
        o.add("oCategoriesWithCourses", categories);
        return o;
    }

    private Object samples(Req r) {
        JsonArray categories = new JsonArray();
        for (Category cat : st.categories.values()) {
            JsonArray list = new JsonArray();
            for (Course c : st.courses.values()) {
                if (c.categoryId.equals(cat.categoryId) && Boolean.TRUE.equals(c.isSampleCourse)) {
                    list.add(courseJson(r, c, true));
                }
            }
            if (list.size() > 0) {
                JsonObject o = tree(cat);
                o.add("CourseList", list);
                categories.add(o);
            }
        }
        JsonObject o = ok();
        o.add("SampleCourseList", categories);
        return o;
    }

    /** The learner's courses by category; searchStr keeps those whose name or description holds it. */
    private Object myCourses(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        String search = r.opt("searchStr") == null ? "" : r.opt("searchStr").toLowerCase(Locale.ROOT);
        Map<Integer, JsonArray> byCategory = new LinkedHashMap<>();
        for (LearnerCourse lc : st.coursesOf(l)) {
            Course c = st.courses.get(lc.courseId);
            if ((c.courseName + " " + c.description).toLowerCase(Locale.ROOT).contains(search)) {
                byCategory.computeIfAbsent(c.categoryId, k -> new JsonArray()).add(learnerCourseJson(r, l, lc));
            }
        }
        JsonArray categories = new JsonArray();
        for (Category cat : st.categories.values()) {
            JsonArray list = byCategory.get(cat.categoryId);
            if (list != null) {
                JsonObject o = category(cat, list.size(), list.size());
                o.add("LearnerCourses", list);
                categories.add(o);
            }
        }
        JsonObject o = ok();
        o.add("oCategoriesWithCourses", categories);
        return o;
    }

    private Object add(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        st.requireSubscription(l);
        Course c = st.course(r.need("courseId"));
        if (st.owned(l, c.courseId) != null) {
            throw fail(COURSE_OWNED, "The course is already in my courses");
        }
        LearnerCourse lc = new LearnerCourse();
        lc.learnerCourseId = st.newId();
        lc.learnerId = l.learnerId;
        lc.courseId = c.courseId;
        lc.createdOn = lc.updateOn = now();
        st.learnerCourses.put(lc.learnerCourseId, lc);
        JsonObject o = ok("The course was added to my courses");
        o.addProperty("Id", lc.learnerCourseId);
        return o;
    }

    /** The learner's course with learnerCourseId, or else the one of courseId. */
    private LearnerCourse mine(Learner l, Req r, String idName) {
        LearnerCourse lc = st.learnerCourses.get(Store.number(r.need(idName), idName));
        if (lc == null || !lc.learnerId.equals(l.learnerId)) {
            lc = r.opt("courseId") == null ? null : st.owned(l, Store.number(r.opt("courseId"), "courseId"));
        }
        if (lc == null) {
            throw fail(COURSE_NOT_OWNED, "The course is not in my courses");
        }
        return lc;
    }

    private Object delete(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        st.learnerCourses.remove(mine(l, r, "learnerCourseId").learnerCourseId);
        return ok("The course was removed from my courses");
    }

    private Object dashboard(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        int total = 0, completed = 0, started = 0, teachers = 0;
        for (LearnerCourse lc : st.coursesOf(l)) {
            total++;
            completed += Store.completed(lc.status) ? 1 : 0;
            started += Store.started(lc.status) ? 1 : 0;
        }
        for (Connection c : st.connections.values()) {
            teachers += c.learnerId.equals(l.learnerId) && c.status == 1 ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalPercentage", total == 0 ? 0 : completed * 100 / total);
        d.addProperty("TotalCoursesCount", total);
        d.addProperty("CompletedCoursesCount", completed);
        d.addProperty("CourseStartedCount", started);
        d.addProperty("TeachersAddedCount", teachers);
        d.addProperty("AvailableOfflineCount", 0);
        d.addProperty("DaysRemaining", st.daysRemaining(l));
        JsonObject o = ok();
        o.add("Dashboard", d);
        return o;
    }

    /** Where the course plays and the SCO data last synced; needs a running subscription. */
    private Object launchPath(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        st.requireSubscription(l);
        LearnerCourse lc = mine(l, r, "learnerCourseId");
        Course c = st.courses.get(lc.courseId);
        JsonObject o = ok();
        o.addProperty("LearnerId", l.learnerId);
        o.addProperty("CourseId", c.courseId);
        o.addProperty("CategoryId", c.categoryId);
        o.addProperty("LaunchPath", page(r, c));
        o.addProperty("SCOData", lc.scoData);
        return o;
    }

    /** Stores the progress the app sends as JSON (CourseSyncRequestTable); a completed course stays completed. */
    private Object sync(Req r) {
        JsonObject body;
        try {
            body = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(BAD_PARAMETER, "The body is not a JSON object");
        }
        LearnerCourse lc = body.has("learnerCourseId") ? st.learnerCourses.get(body.get("learnerCourseId").getAsInt()) : null;
        if (lc == null) {
            throw fail(COURSE_NOT_OWNED, "Unknown learner course");
        }
        String status = text(body, "status");
        if (status != null && !Store.completed(lc.status)) {
            lc.status = status;
        }
        if (text(body, "scoData") != null) {
            lc.scoData = text(body, "scoData");
        }
        if (text(body, "scoId") != null) {
            lc.scoId = text(body, "scoId");
        }
        lc.updateOn = now();
        lc.lastAccessedDate = text(body, "lastAccessedDate") == null ? lc.updateOn : text(body, "lastAccessedDate");
        if (Store.completed(lc.status) && lc.courseCompletionDate == null) {
            String done = text(body, "courseCompletionDate");
            lc.courseCompletionDate = done == null ? lc.updateOn : done;
        }
        return ok("Progress saved");
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** A link to the course's zip (imsmanifest.xml and index.html at its root), built when fetched. */
    private Object download(Req r) {
        Course c = st.course(r.need("courseId"));
        JsonObject o = ok();
        o.addProperty("FileDownloadLink", r.link("files/course/" + c.courseId + ".zip"));
        o.addProperty("FileName", "course_" + c.courseId + ".zip");
        return o;
    }

    private Object certificate(Req r) {
        Learner l = st.learner(r.need("learnerId"));
        Course c = st.course(r.need("courseId"));
        if (Files.certificate(st, l, c) == null) {
            throw fail(NO_CERTIFICATE, "A certificate is given for a completed course");
        }
        JsonObject o = ok();
        o.addProperty("FileDownloadLink", r.link("files/certificate/" + l.learnerId + "/" + c.courseId + ".pdf"));
        o.addProperty("FileName", "certificate_" + c.courseId + ".pdf");
        return o;
    }
}
