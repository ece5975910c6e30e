// Stand-in for LocalizationActivity (com.akexorcist:localizationactivity 1.2.x, Java), which no registry here serves:
// reads and changes the chosen language for an activity.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * setLanguage stores the language, switches the application's resources to it, tells the activity and the
 * application (when they are OnLocaleChangedListeners) and recreates the activity. Activities created in the old
 * language recreate themselves when resumed (see {@link #onResume()}).
 */
public class LocalizationActivityDelegate {

    private final Activity activity;
    private Locale createdLocale;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public Context attachBaseContext(Context base) {
        return LanguageSetting.wrap(base);
    }

    /** Remembers the language the activity is created in. */
    public void onCreate() {
        createdLocale = LanguageSetting.getLanguage(activity);
    }

    /** Recreates the activity when the language changed while it was in the background. */
    public void onResume() {
        Locale current = LanguageSetting.getLanguage(activity);
        if (createdLocale != null && !createdLocale.equals(current)) {
            createdLocale = current;
            activity.recreate();
        }
    }

    public Locale getLanguage(Context context) {
        return LanguageSetting.getLanguage(context);
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    /** Does nothing when the language is already the stored one. */
    public void setLanguage(Context context, Locale locale) {
        Locale newLocale = LanguageSetting.parse(locale.toString());
        if (newLocale.equals(LanguageSetting.getStored(context))) {
            return;
        }
        Object[] listeners = {activity, activity.getApplication()};
        for (Object l : listeners) {
            if (l instanceof OnLocaleChangedListener) {
                ((OnLocaleChangedListener) l).onBeforeLocaleChanged();
            }
        }
        LanguageSetting.setLanguage(context, locale);
        if (activity.getApplication() != null) {
            LanguageSetting.apply(activity.getApplication().getResources(), newLocale);
        }
        for (Object l : listeners) {
            if (l instanceof OnLocaleChangedListener) {
                ((OnLocaleChangedListener) l).onAfterLocaleChanged();
            }
        }
        createdLocale = newLocale;
        // Posted like a real relaunch, so an activity that finishes right after (restart flows) is not recreated.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.recreate();
            }
        });
    }
}
