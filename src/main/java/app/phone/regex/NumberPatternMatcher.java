/*
 * Declares a single check of a number against a phone-number description.
 */
package app.phone.regex;

import com.google.i18n.phonenumbers.Phonemetadata;

public interface NumberPatternMatcher {
    boolean matches(CharSequence numberPattern, Phonemetadata.PhoneNumberDesc numberDesc, boolean matchingCapped);
}
