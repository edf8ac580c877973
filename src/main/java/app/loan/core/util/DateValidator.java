package app.loan.core.util;

import java.util.Date;

import app.util.DateUtils;

/**
 * Checks the birthday typed, picked or read from the KTP, written as dd-MM-yyyy.
 */
public class DateValidator {

    public static final String BIRTHDAY_PATTERN = "dd-MM-yyyy";

    /**
     * True for a real calendar date in that exact form that is not in the future.
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{2}-\\d{2}-\\d{4}")) {
            return false;
        }
        Date parsed = DateUtils.parseText(date, BIRTHDAY_PATTERN);
        return parsed != null && !parsed.after(new Date());
    }
}
