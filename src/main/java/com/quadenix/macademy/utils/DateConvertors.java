/*
 * Converts date-time values between the server's timestamp strings, threeten OffsetDateTime,
 * java.util.Date and display strings in English or Arabic, and also computes "time ago" labels and
 * days-remaining counts. Room uses the two TypeConverter methods to store OffsetDateTime columns
 * as strings in one fixed pattern. Most string parsers cut off everything from a '+' onward,
 * choose a pattern from the fraction length, and read the value as UTC or +01:00 before formatting
 * it in the device zone. The static formatters are shared by every caller, and some methods reset
 * their time zone on each call before using them. Parse failures are printed, and the method then
 * returns its input, an empty string, null or a default.
 */
package com.quadenix.macademy.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.room.TypeConverter;

import com.quadenix.macademy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.JvmStatic;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoUnit;

public class DateConvertors {

    private static DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    /**
     * Room pattern: milliseconds, then a space, then an offset printed as +HHMM (for example
     * +0100); values must round-trip through this exact pattern.
     */
    private static DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS Z",Locale.ENGLISH);
    /**
     * Medium date plus short time; getStringInCurrentDateFormat sets it to the device zone before
     * each use.
     */
    private static DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.SHORT, Locale.ENGLISH);
    private static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG,Locale.ENGLISH);
    /**
     * Seconds precision with no fraction or offset; its zone is the default until
     * getStringInCurrentDateFormat sets it to UTC, after which it stays UTC for every later
     * caller, including getStringInDateFormat.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.ENGLISH);

    /**
     * Day-only pattern in the device zone, so a parsed value is local midnight of that day.
     */
    private static SimpleDateFormat bankPaymentDate = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);

    @JvmStatic
    @TypeConverter
    public static OffsetDateTime toOffsetDateTime(String value) {
        // A string that does not match the pattern exactly throws DateTimeParseException, which is
        // not caught here; null maps to a null column.
        return value == null ? null : dateTimeFormatter.parse(value, OffsetDateTime::from);
    }

    @JvmStatic
    @TypeConverter
    public static String fromOffsetDateTime(OffsetDateTime date) {
        return date == null ? null : date.format(dateTimeFormatter);
    }

    /**
     * Reads a server timestamp as UTC and shows it as a medium date and short time in the device
     * zone; date must be non-null, since contains runs before the try.
     */
    public static String getStringInCurrentDateFormat(String date) {
        Date parsingDate = null;
        String output = date;
        try {
            // Everything from the first '+' onward is dropped, so "...T10:00:00+01:00" becomes
            // "...T10:00:00".
            if(date.contains("+")) {
                String[] strings = date.split("\\+");
                date = strings[0];
            }
            // Despite its name this is the device's default zone, so the output is local time.
            TimeZone timeZoneUTC = Calendar.getInstance().getTimeZone();
            dateTimeFormat.setTimeZone(timeZoneUTC);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // parse reads only the leading pattern, so a trailing ".123" is ignored; 10:00:00 UTC
            // is shown as 12:00 on a +02:00 device.
            parsingDate = sdf.parse(date);
            output = dateTimeFormat.format(parsingDate);
        } catch (ParseException ex){
            ex.printStackTrace();
        }
        return output;
    }

    public static boolean validateBirthdayDate(String date) {
        Date parsingDate ;
        boolean eligible = false;
        try {
            parsingDate = bankPaymentDate.parse(date);
            Date dbDate = parsingDate;
            Date currentDate = new Date();
            // Local midnight of today is already before now, so isToday is what rejects today's
            // date; future dates and unparseable strings give false.
            eligible = currentDate.after(dbDate) && !DateUtils.isToday(dbDate.getTime());
        } catch (ParseException ex){
            ex.printStackTrace();
        }
        return eligible;
    }

    /**
     * Same flow as getStringInCurrentDateFormat but with a medium date only, using formatters
     * built per call rather than the shared ones.
     */
    public static String getStringDateInCurrentFormat(String date) {
        Date parsingDate ;
        String output = date;
        SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat dateTimeFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
        try {
            if(date.contains("+")) {
                String[] strings = date.split("\\+");
                date = strings[0];
            }
            TimeZone timeZoneUTC = Calendar.getInstance().getTimeZone();
            dateTimeFormat.setTimeZone(timeZoneUTC);
            fullDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            parsingDate = fullDateTimeFormat.parse(date);
            output = dateTimeFormat.format(parsingDate);
        } catch (ParseException ex){
            ex.printStackTrace();
        }
        return output;
    }

    public static String getTeacherStringDateInCurrentTimeZone(String date){
        SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        TimeZone myTimeZone = TimeZone.getTimeZone("UTC");
        // The zone keeps the UTC id but gets a raw offset of 3600000 ms (one hour), so input is
        // read as +01:00 wall time.
        myTimeZone.setRawOffset(3600000);
        fullDateTimeFormat.setTimeZone(myTimeZone);
        Calendar calendar = Calendar.getInstance();
        calendar.getTimeZone();
        // dfDateFormat has no zone set, so it prints in the device default; 10:00 read at +01:00
        // is 09:00 UTC and shows as 11:00 on a +02:00 device.
        SimpleDateFormat dfDateFormat = new SimpleDateFormat("dd MMMM yyyy h:mm a", Locale.ENGLISH);
        int intOffset =  TimeZone.getDefault().getRawOffset();

        int dstOffset =  TimeZone.getDefault().getDSTSavings();
        try {
            Date d = fullDateTimeFormat.parse(date);
            calendar.setTime(d);
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            date = dfDateFormat.format(calendar.getTime());
        } catch(ParseException ex){
            ex.printStackTrace();
        }

        // On a parse failure date was never reassigned, so the input comes back unchanged.
        return date;
    }

    /**
     * Same output format as getTeacherStringDateInCurrentTimeZone, but the input is read as UTC,
     * so 10:00 shows as 12:00 on a +02:00 device.
     */
    public static String getStringDateInCurrentTimeZone(String date){
        SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        fullDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.getTimeZone();
        SimpleDateFormat dfDateFormat = new SimpleDateFormat("dd MMMM yyyy h:mm a", Locale.ENGLISH);
        int intOffset =  TimeZone.getDefault().getRawOffset();

        int dstOffset =  TimeZone.getDefault().getDSTSavings();
        try {
            Date d = fullDateTimeFormat.parse(date);
            calendar.setTime(d);
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            date = dfDateFormat.format(calendar.getTime());
        } catch(ParseException ex){
            ex.printStackTrace();
        }

        return date;
    }

    /**
     * Day, month name and 12-hour time with no year, in the device zone; a null date throws inside
     * format and yields an empty string.
     */
    public static String getStringInCurrentDateFormat(Date date){
        String _date ;
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("dd MMMM, hh:mm a", Locale.ENGLISH);
            _date = dateformat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            _date = "";
        }
        return _date;
    }

    /**
     * Expects text in the "dd MMMM, hh:mm a" English form produced by the Date overload above and
     * rewrites it with Arabic month and AM/PM names only when the device language is Arabic;
     * otherwise, or if parsing fails, the input is returned as is.
     */
    public static String getStringInCurrentLanguage(String date){
        String currentLanguage = date;
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("dd MMMM, hh:mm a", Locale.ENGLISH);
            Date engDate = dateformat.parse(date);
            Locale locale = Locale.getDefault();
            dateformat = new SimpleDateFormat("dd MMMM, hh:mm a", new Locale("ar"));
            if(locale.getLanguage().equalsIgnoreCase("ar")){
                currentLanguage = dateformat.format(engDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentLanguage;
    }

    public static String getStringInCurrentDateFormatFromDate(Date date){
        String dateInString ;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
            // DateFormat.format accepts a Number, so the epoch millis print the same as the Date
            // would: local time with milliseconds and no offset; a null date yields "".
            dateInString = dateFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            dateInString = "";
        }
        return dateInString;
    }

    public static String getStringInServerDateFormat(OffsetDateTime time){
        String dateInString;
        try {
            // Keep the local date-time and re-tag it with the server's +01:00 offset
            LocalDateTime ldt = LocalDateTime.from(time);
            OffsetDateTime offsetDateTime = OffsetDateTime.of(ldt, ZoneOffset.of("+01:00"));
            // ZZZ prints +HHMM, so 10:00 at +02:00 becomes 10:00...+0100, a different instant with
            // the same wall time; a null time yields "".
            dateInString = offsetDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH));
        } catch (Exception e) {
            e.printStackTrace();
            dateInString = "";
        }
        return dateInString;
    }

    /**
     * Parses the no-space pattern written by getStringInServerDateFormat and getStringFromOffset,
     * unlike the Room pattern that has a space before the offset; any failure returns null.
     */
    public static OffsetDateTime getOffsetDateInServerDateFormat(String dateInString){
        OffsetDateTime dateTime;
        try {
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
            dateTime = ofPattern.parse(dateInString, OffsetDateTime::from);
        } catch (Exception e) {
            e.printStackTrace();
            dateTime = null;
        }
        return dateTime;
    }

    public static String getStringFromOffset(OffsetDateTime time){
        String dateInString;
        try {
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
            // Unlike getStringInServerDateFormat, the value keeps its own offset.
            dateInString = time.format(ofPattern);
        } catch (Exception e) {
            e.printStackTrace();
            dateInString = "";
        }
        return dateInString;
    }

    public static String getStringInDateFormat(String date){
        String parsingDateText = date;
        try {
            // Depends on the shared sdf, whose zone depends on whether
            // getStringInCurrentDateFormat has run; failures return the input.
            Date parsingDate = sdf.parse(date);
            // Formatted in the zone it was read in, so the date shown is the date written.
            dateFormat.setTimeZone(sdf.getTimeZone());
            parsingDateText = dateFormat.format(parsingDate);
        } catch (ParseException pe){
            pe.printStackTrace();
        }
        return parsingDateText;
    }

    public static Date getDateInCurrentDateFormat(String date){
        Date parsingDate = null;
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Returns the instant itself rather than a string, or null when parsing fails.
            parsingDate = utcFormat.parse(date);
        } catch (ParseException pe){
            pe.printStackTrace();
        }
        return parsingDate;
    }

    public static String getDifferenceFromToday(Context context, String date){
        // The "today" label is also what callers get if anything below throws.
        String difference = context.getString(R.string.label_today);
        try {
            String[] d = null;
            if(date.contains("+")){
                d = date.split("\\+");
                date = d[0];
            }
            // Pick the pattern matching the number of fraction digits
            DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    .toFormatter();

            // A full three-digit fraction gives 23 characters; "...T10:00:00.5" is 21 characters
            // and uses ".S". Other lengths, such as 19 with no fraction, keep the ".SSS" pattern
            // and fail to parse, leaving the "today" label.
            if(date.length() == 22){
                formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS")
                        .toFormatter();
            } else if (date.length() == 21){
                formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S")
                        .toFormatter();
            }
            // The stripped text is taken as UTC; ChronoUnit counts whole units between the two
            // instants, truncated.
            OffsetDateTime start = OffsetDateTime.of(LocalDateTime.from(formatter.parse(date)), ZoneOffset.UTC);
            OffsetDateTime end = OffsetDateTime.now();
            // The largest unit with a non-zero count is chosen: 10 days ago gives month 0 and week
            // 1, so the week label is used.
            long year = ChronoUnit.YEARS.between(start, end);
            if (year == 0) {
                long month = ChronoUnit.MONTHS.between(start, end);
                if (month == 0) {
                    long week = ChronoUnit.WEEKS.between(start, end);
                    if (week == 0) {
                        long day = ChronoUnit.DAYS.between(start, end);
                        if (day == 0) {
                            difference = context.getString(R.string.label_today);
                        } else if (day == 1) {
                            difference = day + " day ago.";
                            // The English literal is at once replaced by the resource string
                            // formatted with the count.
                            difference = String.format(context.getString(R.string.lable_changed_day), day);
                        } else {
                            difference = day + " days ago.";
                            difference = String.format(context.getString(R.string.label_chabged_days), day);
                        }
                    } else if (week == 1) {
                        difference = "1 week ago.";
                        difference = String.format(context.getString(R.string.label_changed_week), week);

                    } else {
                        difference = week + " weeks ago.";
                        difference = String.format(context.getString(R.string.lable_changed_weeks), week);
                    }
                } else if (month == 1) {
                    difference = "1 month ago.";
                    difference = String.format(context.getString(R.string.label_changed_month), month);

                } else {
                    difference = month + " months ago.";
                    difference = String.format(context.getString(R.string.label_changed_months), month);

                }
            } else if (year <= 1) {
                difference = "1 year ago.";
                difference = String.format(context.getString(R.string.label_changed_year), year);
            } else {
                difference = year + " years ago.";
                difference = String.format(context.getString(R.string.label_changed_years), year);

            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return difference;
    }

    public static long getDaysRemainingCount(String date){
        // -1 is returned for null input, for a parse failure before the count is assigned, and for
        // a deadline just passed.
        long remainingDays = -1;
        if(date != null){
            try {
                String[] d = null;
                if(date.contains("+")){
                    d = date.split("\\+");
                    date = d[0];
                }
                DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
                        .toFormatter();

                if(date.length() == 22){
                    formatter = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SS")
                            .toFormatter();
                } else if (date.length() == 21){
                    formatter = new DateTimeFormatterBuilder()
                            .appendPattern("yyyy-MM-dd'T'HH:mm:ss.S")
                            .toFormatter();
                }
                // The stripped text is read as +01:00 wall time, the same offset
                // getStringInServerDateFormat writes.
                OffsetDateTime end = OffsetDateTime.of(LocalDateTime.from(formatter.parse(date)), ZoneOffset.of("+01:00"));
                OffsetDateTime start = OffsetDateTime.now();
                // Truncates toward zero: 30 hours ahead gives 1, 5 hours ahead gives 0, and 2 days
                // behind gives -2.
                remainingDays = ChronoUnit.DAYS.between(start, end);
                // Less than a day apart: already passed counts as expired
                if(remainingDays == 0){
                    long remainingMinutes = ChronoUnit.MINUTES.between(start, end);
                    // 5 hours behind also gives 0 days, but -300 minutes turns it into -1.
                    if(remainingMinutes < 0){
                        return -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return remainingDays;
    }

    /**
     * Shows a long date in the device zone for a UTC timestamp with one to three fraction digits;
     * unlike the similar methods above, any failure (including null input, since contains runs
     * inside the try) returns an empty string.
     */
    public static String getStringFromDate(String date){
        String dateInString = date;
        try {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
            String[] d = null;
            if(date.contains("+")){
                d = date.split("\\+");
                date = d[0];
            }
            SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

            // Same length rule as getDifferenceFromToday: 22 characters means two fraction digits,
            // and 21 means one.
            if(date.length() == 22){
                fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.ENGLISH);
            } else if (date.length() == 21){
                fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", Locale.ENGLISH);
            }
            TimeZone timeZoneUTC = Calendar.getInstance().getTimeZone();
            dateFormat.setTimeZone(timeZoneUTC);
            fullDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsingDate = fullDateTimeFormat.parse(date);
            dateInString = dateFormat.format(parsingDate);
        } catch (Exception ex){
            ex.printStackTrace();
            dateInString = "";
        }
        return dateInString;
    }
}
