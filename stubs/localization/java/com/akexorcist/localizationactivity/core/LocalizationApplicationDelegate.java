// Stand-in for LocalizationActivity (com.akexorcist:localizationactivity 1.2.x, Java), which no registry here serves:
// applies the chosen language to the application's contexts.
package com.akexorcist.localizationactivity.core;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

/**
 * Used from the Application's attachBaseContext, onConfigurationChanged and getApplicationContext.
 */
public class LocalizationApplicationDelegate {

    private Context localizedContext;
    private Locale localizedFor;

    public LocalizationApplicationDelegate(Application application) {
    }

    public Context attachBaseContext(Context base) {
        return LanguageSetting.wrap(base);
    }

    /** Puts the stored language back after a system configuration change replaced it. */
    public void onConfigurationChanged(Context context) {
        Locale locale = LanguageSetting.getStored(context);
        if (locale != null) {
            LanguageSetting.apply(context.getResources(), locale);
        }
    }

    /** The application context in the stored language; rebuilt only when the language changes. */
    public Context getApplicationContext(Context applicationContext) {
        Locale locale = LanguageSetting.getStored(applicationContext);
        if (locale == null) {
            return applicationContext;
        }
        if (localizedContext == null || !locale.equals(localizedFor)) {
            localizedContext = LanguageSetting.wrap(applicationContext);
            localizedFor = locale;
        }
        return localizedContext;
    }
}
