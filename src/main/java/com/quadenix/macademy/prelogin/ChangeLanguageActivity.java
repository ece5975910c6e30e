/*
 * Lets the user pick the app language from four radio options and apply it. onCreate tags each
 * button with a language code, observes the view model's language LiveData and asks it to load the
 * locally stored language. Each emitted code resets all options to gray, highlights the matching
 * one and is kept in selectedLanguage. Tapping tvChangeNow saves selectedLanguage through the view
 * model. changeLocale then maps it to a Locale and passes it to localizationDelegate.
 */
package com.quadenix.macademy.prelogin;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.settings.SettingsViewModel;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.Locale;

public class ChangeLanguageActivity extends PreLoginBaseActivity {
    /**
     * Defaults to the English code, so changeLanguage has a value to save even if the view model
     * has not emitted a language yet.
     */
    private String selectedLanguage = "en-US";

    private SettingsViewModel settingsViewModel;

    @BindView(R.id.rbLanguage)
    RadioGroup rbLanguage;

    @BindView(R.id.rbEnglish)
    RadioButton rbEnglish;

    @BindView(R.id.rbHousa)
    RadioButton rbHousa;

    @BindView(R.id.rbFrench)
    RadioButton rbFrench;

    @BindView(R.id.rbArabic)
    RadioButton rbArabic;

    @BindView(R.id.viewEnglish)
    View viewEnglish;

    @BindView(R.id.viewFrench)
    View viewFrench;

    @BindView(R.id.viewHousa)
    View viewHousa;

    @BindView(R.id.viewArabic)
    View viewArabic;

    /**
     * Each constant is a final String set from a literal, which makes it a compile-time constant
     * that the switch below can use as a case label.
     */
    private final String english = "en-US";
    private final String french = "fr-FR";
    private final String hausa = "ha-Latn-NG";
    private final String arabic = "ar-sa";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppContentView(R.layout.activity_change_language);
        setToolbarTitle(getString(R.string.menu_change_language));

        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        initViewModel(settingsViewModel);

        // Tags each button with the same code strings as the constants above, so code that is
        // given only the button can tell which language it stands for.
        this.rbEnglish.setTag("en-US");
        this.rbFrench.setTag("fr-FR");
        this.rbHousa.setTag("ha-Latn-NG");
        this.rbArabic.setTag("ar-sa");

        // Each button is passed to the view model's setup method only after its tag has been set.
        this.settingsViewModel.setRadioButtonPropertiesForChangLanguage(this.rbEnglish);
        this.settingsViewModel.setRadioButtonPropertiesForChangLanguage(this.rbHousa);
        this.settingsViewModel.setRadioButtonPropertiesForChangLanguage(this.rbFrench);
        this.settingsViewModel.setRadioButtonPropertiesForChangLanguage(this.rbArabic);

        this.settingsViewModel.getLanguage().observe(this, lang -> {
            // Any exception inside the observer is printed and swallowed, so a bad emission leaves
            // the screen as it was instead of crashing.
            try {
                Log.d("language ",lang);
                // Grays all four options first, so only the option matched below ends up
                // highlighted.
                clearSelection();
                // Stores the trimmed code while the switch matches the raw value; a code matching
                // no case hits default, so every option stays gray but selectedLanguage still
                // holds that code and changeLanguage would save it.
                this.selectedLanguage = lang.trim();

                switch (lang) {
                    case english:
                        this.rbEnglish.setChecked(true);
                        this.rbEnglish.setTextColor(getResources().getColor(R.color.colorAppWhite));
                        this.viewEnglish.setBackgroundColor(getResources().getColor(R.color.colorAppYellow));
                        break;
                    case french:
                        this.rbFrench.setChecked(true);
                        this.rbFrench.setTextColor(getResources().getColor(R.color.colorAppWhite));
                        this.viewFrench.setBackgroundColor(getResources().getColor(R.color.colorAppYellow));
                        break;
                    case hausa:
                        this.rbHousa.setChecked(true);
                        this.rbHousa.setTextColor(getResources().getColor(R.color.colorAppWhite));
                        this.viewHousa.setBackgroundColor(getResources().getColor(R.color.colorAppYellow));
                        break;
                    case arabic:
                        this.rbArabic.setChecked(true);
                        this.rbArabic.setTextColor(getResources().getColor(R.color.colorAppWhite));
                        this.viewArabic.setBackgroundColor(getResources().getColor(R.color.colorAppYellow));
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        //select the locally stored language
        this.settingsViewModel.getLocalLanguage();
    }

    /**
     * Sets each option's text and its paired indicator view to the hint gray; the observer then
     * recolors the one that matches.
     */
    private void clearSelection() {
        this.viewEnglish.setBackgroundColor(getResources().getColor(R.color.colorAppHintGray));
        this.rbEnglish.setTextColor(getResources().getColor(R.color.colorAppHintGray));
        this.viewFrench.setBackgroundColor(getResources().getColor(R.color.colorAppHintGray));
        this.rbFrench.setTextColor(getResources().getColor(R.color.colorAppHintGray));
        this.viewHousa.setBackgroundColor(getResources().getColor(R.color.colorAppHintGray));
        this.rbHousa.setTextColor(getResources().getColor(R.color.colorAppHintGray));
        this.viewArabic.setBackgroundColor(getResources().getColor(R.color.colorAppHintGray));
        this.rbArabic.setTextColor(getResources().getColor(R.color.colorAppHintGray));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A null or empty code falls back to the device's default locale. The four known codes are
     * compared ignoring case and map to fixed locales, so "AR-SA" gives new Locale("ar", "SA").
     * Any other code containing a hyphen is split, so "pt-BR" gives Locale("pt", "BR"), and
     * "zh-Hant-TW" gives Locale("zh", "Hant") because only the first two parts are used. A code
     * with no hyphen becomes a language-only Locale.
     */
    public void changeLocale(String lang) {
        if (lang == null || lang.length() == 0) {
            Locale locale = Locale.getDefault();
            localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
        }else {
            if (lang.equalsIgnoreCase("ha-Latn-NG")) {
                Locale locale = new Locale("ha", "NG");
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            }else if(lang.equalsIgnoreCase("en-US")) {
                Locale locale = new Locale("en", "001");
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            }else if(lang.equalsIgnoreCase("ar-sa")) {
                Locale locale = new Locale("ar", "SA");
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            }else if(lang.equalsIgnoreCase("fr-FR")) {
                Locale locale = new Locale("fr", "FR");
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            } else if (lang.indexOf('-') != -1) { //found
                String code[] = lang.split("-");
                // The length check covers input like "en-", because split drops the trailing empty
                // part and returns only ["en"], which gives Locale("en").
                Locale locale = code.length > 1 ? new Locale(code[0], code[1]) : new Locale(code[0]);
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            } else {
                Locale locale = new Locale(lang);
                localizationDelegate.setLanguage(ChangeLanguageActivity.this, locale);
            }
        }
    }

    @OnClick(R.id.tvChangeNow)
    public void changeLanguage(View v) {
        // A failure while saving or applying is printed and ignored, so the screen stays open in
        // its current language.
        try {

            // Saves the choice through the view model before switching the locale, passing false
            // as the second argument unchanged.
            this.settingsViewModel.updateLanguage(this.selectedLanguage, false);

            changeLocale(this.selectedLanguage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this screen's entry into the shared drawer selection each time the activity
        // returns to the foreground.
        DrawerUtils.currentSelectedPosition = 3L;
    }
}
