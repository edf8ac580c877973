/*
 * Tests a number against a metadata description's national number pattern, compiling each pattern
 * once through an instance-wide cache.
 */
package app.phone.regex;

import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.RegexCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexNumberMatcher implements NumberPatternMatcher {
    /**
     * Shared by every call on this instance and sized for 100 compiled patterns.
     */
    public final RegexCache cache = new RegexCache(100);

    public static NumberPatternMatcher create() {
        return new RegexNumberMatcher();
    }

    @Override
    public boolean matches(CharSequence numberPattern,
                           Phonemetadata.PhoneNumberDesc numberDesc,
                           boolean matchingCapped) {
        String pattern = numberDesc.getNationalNumberPattern();
        // An empty pattern rejects every number before any regex is compiled.
        if (pattern.length() == 0) {
            return false;
        }
        return matchesPattern(numberPattern, cache.getPatternForRegex(pattern), matchingCapped);
    }

    // A prefix match counts only when matchingCapped is set; a full match always counts.
    public static boolean matchesPattern(CharSequence numberPattern, Pattern pattern, boolean matchingCapped) {
        Matcher m = pattern.matcher(numberPattern);
        if (!m.lookingAt()) {
            return false;
        }
        // Example: with pattern \d{3} and input 12345, lookingAt succeeds on 123 but matches
        // fails, so the result equals matchingCapped.
        return m.matches() ? true : matchingCapped;
    }
}
