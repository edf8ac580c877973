/*
 * Stateless format checks: one regular expression for e-mail addresses, and digit-position rules
 * for the 16-digit NIK.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * Checks for the e-mail address and the KTP number (Indonesian NIK) entered during the
 * application.
 */
public class EmailUtils {

    public static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * A NIK has 16 digits: province (11-94), regency and district codes, the birth day (plus 40
     * for women), birth month and year, then a serial number that is never 0000.
     */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{16}")) {
            return false;
        }
        // Digit positions used: 0-1 province, 6-7 day, 8-9 month, and 12-15 serial.
        int province = Integer.parseInt(idNumber.substring(0, 2));
        int day = Integer.parseInt(idNumber.substring(6, 8));
        int month = Integer.parseInt(idNumber.substring(8, 10));
        if (province < 11 || province > 94) {
            return false;
        }
        // For example, a day field of 45 becomes 5 before the range check.
        if (day > 40) {
            day -= 40;
        }
        if (day < 1 || day > 31 || month < 1 || month > 12) {
            return false;
        }
        return !idNumber.substring(12).equals("0000");
    }
}
