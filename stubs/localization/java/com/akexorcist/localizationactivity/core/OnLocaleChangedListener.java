// Stand-in for LocalizationActivity (com.akexorcist:localizationactivity 1.2.x, Java), which no registry here serves:
// told before and after the app language changes.
package com.akexorcist.localizationactivity.core;

/**
 * Implemented by an activity or the application to hear about language changes.
 */
public interface OnLocaleChangedListener {

    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
