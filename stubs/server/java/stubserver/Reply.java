// Part of the stand-in for the app's REST server (BilyakAppServices): the answer envelope, error codes and dates.
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Every answer carries IsError and ErrorCode; on an error the app shows its string resource
 * "e" + ErrorCode and falls back to ErrorMessage.
 */
final class Reply {
    static final int BAD_LOGIN = 1, NO_LEARNER = 2, NOT_SUBSCRIBED = 3, EMAIL_TAKEN = 4, EMAIL_UNKNOWN = 5,
            USERNAME_TAKEN = 6, BAD_PARAMETER = 7, WRONG_PASSWORD = 8, NO_COURSE = 9, COURSE_OWNED = 10,
            COURSE_NOT_OWNED = 11, NO_CERTIFICATE = 12, NO_QUESTION = 13, NO_TEACHER = 14, REQUEST_EXISTS = 15,
            TEACHER_NOT_ADDED = 16, NO_QUERY = 17, NO_PROVIDER = 18, WRONG_CODE = 19, NOT_PAID = 20,
            EXPIRED = 46;

    /** Server dates, in UTC: "2024-03-01T08:30:00.000". */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);

    private Reply() {
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("IsError", false);
        o.addProperty("ErrorCode", 0);
        return o;
    }

    static JsonObject ok(String successMessage) {
        JsonObject o = ok();
        o.addProperty("SuccessMessage", successMessage);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsError", true);
        o.addProperty("ErrorCode", code);
        o.addProperty("ErrorMessage", message);
        return o;
    }

    /** Thrown by an endpoint to answer with an error envelope. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    static String now() {
        return DATE.format(Instant.now());
    }

    static String date(Instant instant) {
        return DATE.format(instant);
    }

    static Instant parse(String date) {
        return date == null ? null : LocalDateTime.parse(date, DATE).toInstant(ZoneOffset.UTC);
    }

    /** Today is within [from, till]; a missing bound is open. */
    static boolean current(String from, String till) {
        Instant now = Instant.now();
        return (from == null || !parse(from).isAfter(now)) && (till == null || !parse(till).isBefore(now));
    }

    /** An object's fields as a JSON object with the app's PascalCase keys. */
    static JsonObject tree(Object o) {
        return StubServer.GSON.toJsonTree(o).getAsJsonObject();
    }
}
