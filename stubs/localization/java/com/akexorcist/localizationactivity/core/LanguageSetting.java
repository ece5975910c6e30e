// Stand-in for LocalizationActivity (com.akexorcist:localizationactivity 1.2.x, Java), which no registry here serves:
// keeps the chosen language in the library's own preferences file and applies it to contexts.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language is stored as {@code locale.toString()} and read back by splitting on "_" (parts trimmed), so
 * {@code new Locale("ha_NG")} (stored "ha_ng") comes back as ha-NG and {@code new Locale("en_001")} as en-001.
 */
final class LanguageSetting {

    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    private LanguageSetting() {
    }

    /** The stored language, or null when none was chosen yet. */
    static Locale getStored(Context context) {
        String value = prefs(context).getString(KEY_LANGUAGE, null);
        return value == null ? null : parse(value);
    }

    static Locale getLanguage(Context context) {
        Locale stored = getStored(context);
        return stored != null ? stored : Locale.getDefault();
    }

    static void setLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toString()).apply();
    }

    static Locale parse(String value) {
        String[] parts = value.split("_");
        return parts.length > 1 ? new Locale(parts[0].trim(), parts[1].trim()) : new Locale(parts[0].trim());
    }

    /** A context whose configuration carries the stored language; the base itself when none was chosen. */
    static Context wrap(Context base) {
        Locale locale = getStored(base);
        if (locale == null) {
            return base;
        }
        Locale.setDefault(locale);
        Configuration conf = new Configuration(base.getResources().getConfiguration());
        conf.setLocale(locale);
        return base.createConfigurationContext(conf);
    }

    /** Switches existing resources (e.g. the application's) to the locale. */
    @SuppressWarnings("deprecation")
    static void apply(Resources resources, Locale locale) {
        Locale.setDefault(locale);
        Configuration conf = new Configuration(resources.getConfiguration());
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
