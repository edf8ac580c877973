package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {

    public static Context context;
    public static Resources resources;
    public static Locale locale;
    static public String countryCode;

    /**
     * MApp sets the static context and resources at launch. Index 0 follows the
     * system country, 1 to 3 pick fixed locales, and any other value leaves the configuration
     * unchanged.
     */
    public static void setLanguage(int index) {
        Configuration config = resources.getConfiguration();
        resources.getDisplayMetrics();
        Locale selectedLocale = null;

        switch (index) {
            case 1:
                selectedLocale = Locale.SIMPLIFIED_CHINESE;
                config.setLayoutDirection(selectedLocale);
                countryCode = "CN";
                break;
            case 2:
                selectedLocale = new Locale("en");
                config.setLayoutDirection(new Locale("en"));
                countryCode = "US";
                break;
            case 3:
                // Java's Locale uses "in" as the language code for Indonesian.
                config.locale = selectedLocale = new Locale("in", "ID");
                config.setLayoutDirection(new Locale("in", "ID"));
                countryCode = "ID";
                break;
            case 0:


                Locale tmpDefaultLocale = Locale.getDefault();
                countryCode = tmpDefaultLocale.getCountry();

                if ("CN".equals(countryCode)) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else if ("US".equals(countryCode)) {
                    locale = Locale.ENGLISH;
                } else if ("ID".equals(countryCode)) {
                    locale = new Locale("in", "ID");
                } else {
                    locale = tmpDefaultLocale;
                }

                config.locale = selectedLocale = locale;
                config.setLayoutDirection(locale);

                break;
            default:
                break;

        }

        applyLocale(context, selectedLocale);
    }

    /**
     * Below API 26 the deprecated locale field is written, from API 26 setLocale is called; both
     * are pushed with updateConfiguration. The local resources comes from the passed context, not
     * the static field.
     */
    public static void applyLocale(Context context, Locale specifiedLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            configuration.locale = specifiedLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            configuration.setLocale(specifiedLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
