package app.loan.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.US);
        format.setLenient(false);
        try {
            Date parsed = format.parse(date);
            return !parsed.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
