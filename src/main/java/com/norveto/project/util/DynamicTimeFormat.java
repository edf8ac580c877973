/*
 * Extends SimpleDateFormat so it can go wherever a DateFormat is expected. Parsing keeps the fixed
 * pattern from the constructor, while format builds its own text.
 */
package com.norveto.project.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time relative to now ("Hari ini 09:30", "Kemarin 18:02", "3 Mar 10:15", "3 Mar 2023")
 * and puts it into a template where %s stands for the time; parsing uses yyyy-MM-dd HH:mm.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December, so the array
     * needs exactly twelve entries.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt",
            "Nov", "Des"};
    public String template;

    public DynamicTimeFormat(String template) {
        super("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.template = template;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time = String.format(Locale.US, "%02d:%02d", then.get(Calendar.HOUR_OF_DAY), then.get(Calendar.MINUTE));
        String day = then.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[then.get(Calendar.MONTH)];
        Calendar yesterday = (Calendar) now.clone();
        // Calendar.add carries into the year, so on 1 January yesterday is 31 December of the
        // previous year and sameDay still matches.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String text;
        if (sameDay(now, then)) {
            text = "Hari ini " + time;
        } else if (sameDay(yesterday, then)) {
            text = "Kemarin " + time;
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            text = day + " " + time;
        } else {
            // Dates in another year, past or future, show the day, month and year but no time.
            text = day + " " + then.get(Calendar.YEAR);
        }
        // The template goes through String.format, so "Updated %s" with today at 09:05 gives
        // "Updated Hari ini 09:05"; pos is left untouched.
        return toAppendTo.append(String.format(template, text));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
