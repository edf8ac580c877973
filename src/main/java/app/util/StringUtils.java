/*
 * Two string predicates: a null-or-empty test on any object's text form, and a marker search that
 * flags technical error text.
 */
package app.util;

/**
 * Text checks used when signing requests and before messages are shown to the user.
 */
public class StringUtils {

    /**
     * Fragments that only appear in technical error text (exception names, HTTP status lines,
     * HTML error pages, parser messages), never in a message meant for the user.
     */
    public static final String[] TECHNICAL_MARKERS = {"Exception", "java.", "javax.", "HTTP ", "<html", "<!DOCTYPE", "Expected BEGIN_", "JsonReader"};

    public static boolean isEmpty(Object value) {
        // Uses toString, so whitespace such as " " counts as non-empty.
        return value == null || value.toString().length() == 0;
    }

    /**
     * True when the text is a technical error rather than a readable message.
     */
    public static boolean isInvalid(String text) {
        // Null counts as invalid, so the caller shows nothing rather than a null message.
        if (text == null) {
            return true;
        }
        for (String marker : TECHNICAL_MARKERS) {
            // Matching is case-sensitive, so "IOException: reset" is caught by "Exception" but
            // "http 500" does not match "HTTP ".
            if (text.contains(marker)) {
                return true;
            }
        }
        return false;
    }
}
