// Part of the stand-in for the app's REST server (BilyakAppServices): the records it keeps in memory.
package stubserver;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The server's records. Gson maps each camelCase field to the PascalCase key the app's models
 * read (learnerId to "LearnerId"), both when seeding from the data files and when answering.
 */
final class Model {

    private Model() {
    }

    static final class Category {
        Integer categoryId;
        String categoryName;
    }

    static final class Course {
        Integer courseId, categoryId;
        String courseName, description, price, cost, certificateName, courseKeyword, createdOn,
                learningObjective, whoShouldEnroll;
        Double ratingValue;
        Boolean isSampleCourse;
    }

    /** A learner account. pwd and subscriptionDays are left out of every answer. */
    static final class Learner {
        Integer learnerId;
        String userName, pwd, email, firstName, lastName, contactNo, city, languageId = "en-US",
                createdOn, updatedOn, passwordUpdatedOn, lastLoginDate, currentLoginDate,
                subscriptionEndDate, transactionId, networkProvider, countryCode, subscriptionCode, emailToken;
        Boolean isTeacher = false, isActive = true, isSubscribed = false;
        /** Seed only: days from start-up to the end of the subscription. */
        Integer subscriptionDays;
        transient Set<Integer> expertise = new TreeSet<>();
        transient Set<String> devices = new LinkedHashSet<>();

        String name() {
            String n = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            return n.isEmpty() ? userName : n;
        }
    }

    static final class LearnerCourse {
        Integer learnerCourseId, learnerId, courseId;
        String status = "Not started", lastAccessedDate, createdOn, updateOn, courseCompletionDate;
        transient String scoData = "", scoId;
    }

    /** A seeded link between a learner and an area of expertise. */
    static final class Expertise {
        Integer learnerId, topicId;
    }

    static final class Topic {
        Integer topicId;
        String topicName;
    }

    static final class Area {
        Integer topicId;
        String topicName;
    }

    static final class Question {
        Integer id, topicId, learnerId;
        String queryText, createdDate;
    }

    /** A reply to a community question (the app's QueryResponse). */
    static final class Answer {
        Integer id, queryId, learnerId;
        String responseText, dateCreated;
    }

    static final class Announcement {
        Integer id;
        String title, description, from, till, createdOn;
    }

    static final class Teacher {
        Integer teacherId;
        String firstName, lastName, faculty, institute;
        Boolean isPublished;
    }

    static final class Content {
        Integer id, teacherId, noOfDownloads = 0;
        String contentName, description, documentName, uploadDate;
        Boolean isPublished = true;
    }

    static final class TeacherNotice {
        Integer id, teacherId;
        String title, description, startDate, endDate, postedDate;
    }

    /** A learner's request to a teacher: status 0 pending, 1 accepted. */
    static final class Connection {
        Integer connectionId, learnerId, teacherId, status;
        String createdDate, actionDate;
    }

    static final class TeacherQuery {
        Integer id, teacherId, postedBy;
        String queryTitle, queryText, postedDate;
    }

    static final class QueryReply {
        Integer id, queryId, replyBy;
        Boolean isLearner;
        String replyText, postedDate;
    }

    static final class Faq {
        String question, answer, answerWebsite;
        Integer sequence;
    }

    static final class Provider {
        Integer networkProviderId;
        String networkProvider, networkProviderShortName;
        Double charge;
    }
}
