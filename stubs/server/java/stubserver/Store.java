// Part of the stand-in for the app's REST server (BilyakAppServices): the in-memory state and its seed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Model.*;
import static stubserver.Reply.fail;

/**
 * Everything the server knows, seeded from the data files under /stubserver/data/ and changed only
 * by requests. New records get ids from 1000 up, above every seeded id.
 */
final class Store {
    private static final String DATA = "/stubserver/data/";

    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Integer, Learner> learners = new LinkedHashMap<>();
    final Map<Integer, LearnerCourse> learnerCourses = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Answer> answers = new LinkedHashMap<>();
    final Map<Integer, Announcement> announcements = new LinkedHashMap<>();
    final Map<Integer, Area> areas = new LinkedHashMap<>();
    final Map<Integer, Teacher> teachers = new LinkedHashMap<>();
    final Map<Integer, Content> contents = new LinkedHashMap<>();
    final Map<Integer, TeacherNotice> notices = new LinkedHashMap<>();
    final Map<Integer, Connection> connections = new LinkedHashMap<>();
    final Map<Integer, TeacherQuery> queries = new LinkedHashMap<>();
    final Map<Integer, QueryReply> queryReplies = new LinkedHashMap<>();
    final Map<Integer, Provider> providers = new LinkedHashMap<>();
    final Map<String, List<Faq>> faq = new LinkedHashMap<>();
    JsonArray banks = new JsonArray();
    String currency;
    int days;
    double cardAmount;
    private int nextId = 1000;

    /** The shape of every data file; each file fills some of these. */
    private static final class Seed {
        List<Category> categories;
        List<Course> courses;
        List<Learner> learners;
        List<LearnerCourse> learnerCourses;
        List<Expertise> expertise;
        List<Connection> connections;
        List<TeacherQuery> queries;
        List<QueryReply> queryReplies;
        List<Teacher> teachers;
        List<Content> contents;
        List<TeacherNotice> teacherAnnouncements;
        List<Topic> topics;
        List<Question> questions;
        List<Answer> replies;
        List<Area> areas;
        List<Announcement> announcements;
        Map<String, List<Faq>> faq;
        List<Provider> providers;
        JsonArray banks;
        String currency;
        Integer days;
        Double cardAmount;
    }

    Store() {
        for (String file : new String[]{"catalog", "teachers", "topics", "expertise", "learners", "announcements", "faq", "payment"}) {
            Seed s;
            try (InputStreamReader in = new InputStreamReader(open(file + ".json"), StandardCharsets.UTF_8)) {
                s = StubServer.GSON.fromJson(in, Seed.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            index(categories, s.categories, c -> c.categoryId);
            index(courses, s.courses, c -> c.courseId);
            index(learners, s.learners, l -> l.learnerId);
            index(learnerCourses, s.learnerCourses, c -> c.learnerCourseId);
            index(connections, s.connections, c -> c.connectionId);
            index(queries, s.queries, q -> q.id);
            index(queryReplies, s.queryReplies, q -> q.id);
            index(teachers, s.teachers, t -> t.teacherId);
            index(contents, s.contents, c -> c.id);
            index(notices, s.teacherAnnouncements, n -> n.id);
            index(topics, s.topics, t -> t.topicId);
            index(questions, s.questions, q -> q.id);
            index(answers, s.replies, a -> a.id);
            index(areas, s.areas, a -> a.topicId);
            index(announcements, s.announcements, a -> a.id);
            index(providers, s.providers, p -> p.networkProviderId);
            if (s.expertise != null) {
                s.expertise.forEach(e -> learners.get(e.learnerId).expertise.add(e.topicId));
            }
            if (s.faq != null) {
                faq.putAll(s.faq);
            }
            if (s.banks != null) {
                banks = s.banks;
                currency = s.currency;
                days = s.days;
                cardAmount = s.cardAmount;
            }
        }
        int sequence = 100;
        for (List<Faq> list : faq.values()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).sequence = sequence + i + 1;
            }
            sequence += 100;
        }
        for (Learner l : learners.values()) {
            if (l.subscriptionDays != null) {
                l.subscriptionEndDate = Reply.date(Instant.now().plus(l.subscriptionDays, ChronoUnit.DAYS));
                l.subscriptionDays = null;
            }
        }
    }

    private static <T> void index(Map<Integer, T> map, List<T> list, Function<T, Integer> id) {
        if (list != null) {
            list.forEach(t -> map.put(id.apply(t), t));
        }
    }

    /** A file under the data folder on the class path. */
    static InputStream open(String name) {
        InputStream in = Store.class.getResourceAsStream(DATA + name);
        if (in == null) {
            throw new IllegalStateException("Missing data file " + DATA + name);
        }
        return in;
    }

    int newId() {
        return nextId++;
    }

    static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw fail(Reply.BAD_PARAMETER, "Not a number: " + name);
        }
    }

    Learner learner(String id) {
        Learner l = learners.get(number(id, "learnerId"));
        if (l == null) {
            throw fail(Reply.NO_LEARNER, "Unknown learner " + id);
        }
        return l;
    }

    /** The learner whose user name or e-mail address is the given name, or null. */
    Learner byLogin(String name) {
        for (Learner l : learners.values()) {
            if (name.equalsIgnoreCase(l.userName) || name.equalsIgnoreCase(l.email)) {
                return l;
            }
        }
        return null;
    }

    Learner byEmail(String email) {
        for (Learner l : learners.values()) {
            if (email.equalsIgnoreCase(l.email)) {
                return l;
            }
        }
        return null;
    }

    Course course(String id) {
        Course c = courses.get(number(id, "courseId"));
        if (c == null) {
            throw fail(Reply.NO_COURSE, "Unknown course " + id);
        }
        return c;
    }

    List<LearnerCourse> coursesOf(Learner l) {
        List<LearnerCourse> list = new ArrayList<>();
        for (LearnerCourse lc : learnerCourses.values()) {
            if (lc.learnerId.equals(l.learnerId)) {
                list.add(lc);
            }
        }
        return list;
    }

    LearnerCourse owned(Learner l, int courseId) {
        for (LearnerCourse lc : coursesOf(l)) {
            if (lc.courseId == courseId) {
                return lc;
            }
        }
        return null;
    }

    /** Why the learner may not study now (3 never subscribed, 46 expired), or null. */
    Reply.Failure subscriptionProblem(Learner l) {
        Instant end = Reply.parse(l.subscriptionEndDate);
        if (end == null) {
            return fail(Reply.NOT_SUBSCRIBED, "The learner has no subscription");
        }
        return end.isBefore(Instant.now()) ? fail(Reply.EXPIRED, "The subscription has expired") : null;
    }

    void requireSubscription(Learner l) {
        Reply.Failure f = subscriptionProblem(l);
        if (f != null) {
            throw f;
        }
    }

    int daysRemaining(Learner l) {
        Instant end = Reply.parse(l.subscriptionEndDate);
        // A day begun counts: paid today for 30 days leaves 30.
        long millis = end == null ? 0 : end.toEpochMilli() - Instant.now().toEpochMilli();
        return (int) Math.max(0, (millis + 86_399_999L) / 86_400_000L);
    }

    /** Adds the paid period to the subscription, counting from its end if it has not passed. */
    void extendSubscription(Learner l) {
        Instant now = Instant.now(), end = Reply.parse(l.subscriptionEndDate);
        l.subscriptionEndDate = Reply.date((end != null && end.isAfter(now) ? end : now).plus(days, ChronoUnit.DAYS));
        l.updatedOn = Reply.now();
    }

    static boolean completed(String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.ROOT);
        return s.startsWith("complete") || s.startsWith("pass");
    }

    static boolean started(String status) {
        return status != null && !completed(status) && !status.equalsIgnoreCase("not started");
    }

    Connection connection(Learner l, int teacherId) {
        for (Connection c : connections.values()) {
            if (c.learnerId.equals(l.learnerId) && c.teacherId == teacherId) {
                return c;
            }
        }
        return null;
    }

    Teacher teacher(String id) {
        Teacher t = teachers.get(number(id, "teacherId"));
        if (t == null) {
            throw fail(Reply.NO_TEACHER, "Unknown teacher " + id);
        }
        return t;
    }

    /**
     * The learner's profile as the app's Learner model reads it, without the password. The
     * pictures are paths of the learner portal ("../" then the path under base + "learner/").
     */
    JsonObject learnerJson(Learner l, String base) {
        JsonObject o = Reply.tree(l);
        o.remove("Pwd");
        o.addProperty("ProfilePicture", "../files/avatar/L" + l.learnerId + ".png");
        o.addProperty("ProfileThumbPicture", "../files/avatar/L" + l.learnerId + ".png");
        return o;
    }
}
