/*
 * Every public formatter funnels through parse, which guesses the input's form from its shape and
 * then formats it with a fixed US-locale pattern. Values that parse cannot read are passed through
 * unchanged rather than failing.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates come from the server as yyyyMMdd numbers or text, as millisecond (or second) time stamps,
 * or as "yyyy-MM-dd HH:mm:ss" text. They are shown as day/month/year ("00/00/00" is the empty
 * form used by the bill screen).
 */
public class DateUtils {

    public static final String DISPLAY_DATE = "dd/MM/yy";
    public static final String[] TEXT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    public static String formatDate(Object date) {
        return format(date, DISPLAY_DATE);
    }

    public static String formatDateShort(Object date) {
        return format(date, "dd/MM");
    }

    public static String formatRepaymentDate(String date) {
        return formatDate(date);
    }

    public static String formatExpireTime(String time) {
        return format(time, "dd/MM/yy HH:mm");
    }

    /**
     * The yyyyMMdd date moved on by the given number of days, in display form.
     */
    public static String addDays(int days, String date) {
        Date start = parse(date);
        // An unreadable date comes back unchanged, not reformatted.
        if (start == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.add carries over month and year ends, and a negative count moves back.
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(calendar.getTime());
    }

    /**
     * Today's date, as written into the agreements.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /**
     * A value that is not a date is shown as it came; null shows as empty text.
     */
    public static String format(Object date, String pattern) {
        if (date == null) {
            return "";
        }
        Date parsed = parse(date);
        // Example: the number 0 has one digit, so parse returns null and "0" is shown.
        return parsed == null ? String.valueOf(date) : new SimpleDateFormat(pattern, Locale.US).format(parsed);
    }

    public static Date parse(Object date) {
        if (date == null) {
            return null;
        }
        String text = String.valueOf(date).trim();
        // Digit-only input is judged by length alone and never reaches TEXT_PATTERNS; 10 digits
        // are read as seconds, 13 as milliseconds, and any other length gives null.
        if (text.matches("\\d+")) {
            if (text.length() == 8) {
                return parseText(text, "yyyyMMdd");
            }
            if (text.length() == 14) {
                return parseText(text, "yyyyMMddHHmmss");
            }
            if (text.length() == 10) {
                return new Date(Long.parseLong(text) * 1000L);
            }
            if (text.length() == 13) {
                return new Date(Long.parseLong(text));
            }
            return null;
        }
        // Patterns are tried in order, with longer forms before their shorter ones, because
        // DateFormat.parse(String) accepts trailing text. A shorter pattern tried first would read
        // a full timestamp and drop its time.
        for (String pattern : TEXT_PATTERNS) {
            Date parsed = parseText(text, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    public static Date parseText(String text, String pattern) {
        // A new formatter is made per call, as SimpleDateFormat keeps state and is not shared
        // between threads here.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // into the next year.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
