// Stand-in for LocalizationActivity (com.akexorcist:localizationactivity 1.2.x, Java), which no registry here serves:
// base activity that shows itself in the chosen language.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;

/**
 * AppCompatActivity whose base context carries the stored language and which recreates itself when the language
 * changed while it was in the background.
 */
public class LocalizationActivity extends AppCompatActivity implements OnLocaleChangedListener {

    private final LocalizationActivityDelegate delegate = new LocalizationActivityDelegate(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(delegate.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        delegate.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
