/*
 * Runs the settings screen as five collapsible sections (areas of expertise, profile, password,
 * language, auto-renewal), each opened by tapping its title row. All data flows through
 * SettingsViewModel: onCreate registers LiveData observers that fill the fields and react to
 * results, while click handlers validate input and call view model update methods. onResume
 * refreshes profile and area data each time the screen returns. On phones, opening a section first
 * closes another open one, while tablets let sections stay open side by side. A language change
 * rebuilds the app from the splash screen so the new locale takes effect.
 */
package com.quadenix.macademy.postlogin.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;
import com.quadenix.macademy.adapters.AreaOfExpertiseListAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.AppAnimationUtils;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Locale;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity extends PostLoginBaseActivity {

    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.llLanguage)
    LinearLayout llLanguage;
    @BindView(R.id.rlAutoRenewal)
    RelativeLayout rlAutoRenewal;

    @BindView(R.id.tvAreaUpdate)
    TextView tvAreaUpdate;
    @BindView(R.id.tvAreaOfExpertiseCount)
    TextView tvAreaOfExpertiseCount;
    @BindView(R.id.tvProfileCount)
    TextView tvProfileCount;
    @BindView(R.id.tvPasswordCount)
    TextView tvPasswordCount;
    @BindView(R.id.tvRenewalCount)
    TextView tvRenewalCount;

    @BindView(R.id.rvExpertise)
    RecyclerView rvExpertise;

    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etOldPass)
    EditText etOldPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;

    @BindView(R.id.ilFirstName)
    CustomTextInputLayout ilFirstName;
    @BindView(R.id.ilLastName)
    CustomTextInputLayout ilLastName;
    @BindView(R.id.ilEmail)
    CustomTextInputLayout ilEmail;

    @BindView(R.id.ilOldPass)
    CustomTextInputLayout ilOldPass;
    @BindView(R.id.ilNewPass)
    CustomTextInputLayout ilNewPass;

    @BindView(R.id.cbOldPassVisible)
    CheckBox cbOldPassVisible;
    @BindView(R.id.cbNewPassVisible)
    CheckBox cbNewPassVisible;

    @BindView(R.id.rbLanguage)
    RadioGroup rbLanguage;
    @BindView(R.id.rbEnglish)
    RadioButton rbEnglish;
    @BindView(R.id.rbFrench)
    RadioButton rbFrench;
    @BindView(R.id.rbHousa)
    RadioButton rbHousa;
    @BindView(R.id.rbArabic)
    RadioButton rbArabic;

    @BindView(R.id.switchRenewal)
    SwitchView switchRenewal;

    @BindView(R.id.rlChangeLanguage)
    RelativeLayout rlChangeLanguage;

    @BindView(R.id.abSettings)
    AppBarLayout abSettings;


    @BindView(R.id.arrowExpertise)
    TextView arrowExpertise;
    @BindView(R.id.arrowProfile)
    TextView arrowProfile;
    @BindView(R.id.arrowLanguage)
    TextView arrowLanguage;
    @BindView(R.id.arrowPassword)
    TextView arrowPassword;
    @BindView(R.id.arrowRenewal)
    TextView arrowRenewal;

    @BindView(R.id.dividerArea)
    View dividerArea;
    @BindView(R.id.dividerProfile)
    View dividerProfile;
    @BindView(R.id.dividerPassword)
    View dividerPassword;
    @BindView(R.id.dividerLanguage)
    View dividerLanguage;
    @BindView(R.id.dividerRenewal)
    View dividerRenewal;

    /**
     * Source of every observed value and target of every update call; created in onCreate, so all
     * methods below rely on onCreate having run.
     */
    private SettingsViewModel settingsViewModel;
    /**
     * Shared area list adapter; it is attached to rvExpertise only while the area section is open,
     * and empty adapters replace it on collapse.
     */
    private AreaOfExpertiseListAdapter adapter;
    /**
     * Last value from getNoAreaOfExpertise, passed on whenever the no-internet dialog is shown.
     */
    private Boolean noInternet = false;
    /**
     * Language tag chosen in the radio group, sent by changeLanguageClicked; starts as the English
     * tag until the view model reports the stored one.
     */
    private String selectedLanguage = "en-US";

    /**
     * Tags matched exactly by the language observer's switch and case-insensitively by
     * changeLocale, so a stored value such as "AR-SA" ticks no radio button yet still maps to the
     * Arabic locale.
     */
    private final String english = "en-US";
    private final String french = "fr-FR";
    private final String hausa = "ha-Latn-NG";
    private final String arabic = "ar-sa";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_settings));
        setAppContentView(R.layout.activity_settings);

        // The number passed here matches the position written to DrawerUtils in onResume.
        if (isTabletDevice) {
            setBottomViewSelected(17, 0);
        }

        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        initViewModel(settingsViewModel);
        rvExpertise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new AreaOfExpertiseListAdapter(this);
        // Placeholder until the first area list arrives through the observer below.
        tvAreaOfExpertiseCount.setText(R.string.no_data_available);
        // Recomputes the "selected from" summary after each item tap; with 2 of 5 areas ticked it
        // reads "2 <text> 5".
        adapter.setOnCustomItemClickListener((view, position) ->
                tvAreaOfExpertiseCount.setText(adapter.getSelectedCount().size() + " " + getString(R.string.area_of_expertise_selected_from) + " " + adapter.getItemCount()));
        rvExpertise.setAdapter(adapter);

        // Each radio button carries its language tag, the same strings as the constants below.
        rbEnglish.setTag("en-US");
        rbFrench.setTag("fr-FR");
        rbHousa.setTag("ha-Latn-NG");
        rbArabic.setTag("ar-sa");

        settingsViewModel.setRadioButtonProperties(rbEnglish);
        settingsViewModel.setRadioButtonProperties(rbHousa);
        settingsViewModel.setRadioButtonProperties(rbFrench);
        settingsViewModel.setRadioButtonProperties(rbArabic);

        settingsViewModel.setPasswordProperties(cbNewPassVisible);
        settingsViewModel.setPasswordProperties(cbOldPassVisible);

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility toggle is shown only while the field holds text, so an empty
                // field never offers a show-password box.
                if (s.length() == 0) {
                    cbNewPassVisible.setVisibility(View.GONE);
                } else {
                    cbNewPassVisible.setVisibility(View.VISIBLE);
                }
            }
        });
        etOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    cbOldPassVisible.setVisibility(View.GONE);
                } else {
                    cbOldPassVisible.setVisibility(View.VISIBLE);
                }
            }
        });

        // Loads the new list into the adapter, then rewrites the summary from the adapter's fresh
        // selected and total counts.
        settingsViewModel.getAreaOfExpertiseList().observe(this, areaOfExpertiseWithIsSelecteds ->
        {
            adapter.setAreaOfExpertiseWithIsSelecteds(areaOfExpertiseWithIsSelecteds);
            tvAreaOfExpertiseCount.setText(adapter.getSelectedCount().size() + " " + getString(R.string.area_of_expertise_selected_from) + " " + adapter.getItemCount());
        });

        // Both visibility LiveData values drive the same helper, each for its own field.
        settingsViewModel.getNewPasswordVisibility().observe(this, aBoolean ->
                changePasswordTextVisibility(etNewPass, aBoolean)
        );

        settingsViewModel.getOldPasswordVisibility().observe(this, aBoolean ->
                changePasswordTextVisibility(etOldPass, aBoolean)
        );

        settingsViewModel.getFirstName().observe(this, s -> {
            // Null or empty values are skipped so a blank result never wipes text already in the
            // field; otherwise the cursor is moved to the end of the inserted name.
            if (s != null && !s.equalsIgnoreCase("")) {
                etFirstName.setText(s);
                etFirstName.setSelection(s.length());
            }
        });

        settingsViewModel.getLastName().observe(this, s -> {
            if (s != null && !s.equalsIgnoreCase("")) {
                etLastName.setText(s);
                etLastName.setSelection(s.length());
            }
        });

        settingsViewModel.getEmail().observe(this, s -> {
            if (s != null && !s.equalsIgnoreCase("")) {
                etEmail.setText(s);
                etEmail.setSelection(s.length());
            }
        });

        tvProfileCount.setText(R.string.last_profile_changed_desc);

        settingsViewModel.getLastPasswordChange().observe(this, s -> {
            if (s != null) {
                // The stored date becomes a relative text from today and passes through
                // convertToEnglishDigits before display.
                String difference = DateConvertors.getDifferenceFromToday(this, s);
                tvPasswordCount.setText(convertToEnglishDigits(difference));
            }
        });

        settingsViewModel.getNoAreaOfExpertise().observe(this, aBoolean ->
                noInternet = aBoolean
        );

        // The listener is attached before the renewal observer starts driving the switch.
        settingsViewModel.setCheckChangeListnerFor(switchRenewal);

        settingsViewModel.getRenewalStatus().observe(this, aBoolean -> {
            // setChecked is called only when the switch disagrees with the observed value, so a
            // matching value leaves the switch untouched.
            if (switchRenewal.isChecked() && !aBoolean) {
                switchRenewal.setChecked(aBoolean);
            } else if (!switchRenewal.isChecked() && aBoolean) {
                switchRenewal.setChecked(aBoolean);
            }
        });

        settingsViewModel.getLastSubscriptionDate().observe(this, s ->
                tvRenewalCount.setText(s)
        );

        settingsViewModel.getLanguage().observe(this, s -> {
            try {
                Log.d("language ", s);
                // The trimmed tag is stored even when it matches none of the four cases, so it is
                // what changeLanguageClicked would send until a radio button changes it.
                selectedLanguage = s.trim();
                // Check the radio button matching the stored language tag
                switch (s.trim()) {
                    case english:
                        rbEnglish.setChecked(true);
                        break;
                    case french:
                        rbFrench.setChecked(true);
                        break;
                    case hausa:
                        rbHousa.setChecked(true);
                        break;
                    case arabic:
                        rbArabic.setChecked(true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Any value emitted here goes straight to changeLocale, which ends this activity.
        settingsViewModel.getChangeLanguage().observe(this, this::changeLocale);

        // Any emitted value, true or false, triggers a fresh fetch of the area list.
        settingsViewModel.getAreaOfExpertiseUpdate().observe(this, aBoolean ->
                settingsViewModel.getAreaOfExpertise());
    }

    /**
     * Maps a language tag to a Locale, applies it, records it in preferences and restarts the app
     * at the splash screen. The four known tags map to fixed locales, with English using region
     * "001". Any other tag with a dash is split at the dashes into language and lowercased second
     * part, so "de-AT" becomes Locale("de", "at"). A tag with no dash becomes a language-only
     * Locale, and null or empty falls back to the device default.
     */
    public void changeLocale(String lang) {
        if (lang != null && lang.length() != 0) {
            if (lang.equalsIgnoreCase(hausa)) {
                Locale locale = new Locale("ha", "NG");
                localizationDelegate.setLanguage(this, locale);
            } else if (lang.equalsIgnoreCase(english)) {
                Locale locale = new Locale("en", "001");
                localizationDelegate.setLanguage(this, locale);
            } else if (lang.equalsIgnoreCase(arabic)) {
                Locale locale = new Locale("ar", "SA");
                localizationDelegate.setLanguage(this, locale);
            } else if (lang.equalsIgnoreCase(french)) {
                Locale locale = new Locale("fr", "FR");
                localizationDelegate.setLanguage(this, locale);
            } else if (lang.indexOf('-') != -1) {
                String[] strs = lang.split("-");
                Locale locale = new Locale(strs[0], strs[1].toLowerCase());
                localizationDelegate.setLanguage(this, locale);
            } else {
                Locale locale = new Locale(lang);
                localizationDelegate.setLanguage(this, locale);
            }
        } else {
            Locale locale = Locale.getDefault();
            localizationDelegate.setLanguage(this, locale);
        }
        // Resets the language-changed flag and stores the raw tag as given, before the restart
        // below.
        settingsViewModel.preferencesManager.setBooleanValue(getString(R.string.prefs_is_language_changed), false);
        settingsViewModel.preferencesManager.setStringValue(getString(R.string.prefs_language), lang);
        startActivityForIntent(new Intent(this, SplashScreenActivity.class));
        // Closes every activity in this task so none keeps the old locale; the splash activity
        // started just above builds the UI again.
        finishAffinity();
    }

    /**
     * Switches the field between visible text and masked password input. Focus is requested first,
     * and the cursor is put back at the end of the text after the input type change.
     */
    private void changePasswordTextVisibility(EditText editText, Boolean newPasswordVisibility) {
        editText.requestFocus();
        if (newPasswordVisibility) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            );
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
        }
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Closes the first open section, other than llView, in the order area, profile, password,
     * language, renewal. The else-if chain stops at the first match, so at most one section closes
     * per call. Because every phone toggle passes through here first, there is normally no more
     * than one other section open. Sections being closed also get their errors cleared and the
     * area list emptied, just as in their own toggles.
     */
    private void collapseAllViews(View llView) {

        // Collapses the app bar with animation unless its bottom edge is already at zero.
        if (abSettings.getBottom() != 0) abSettings.setExpanded(false, true);
        if (llArea != llView && llArea.isShown()) {
            // Swapping in an empty adapter hides the list rows while closed; the shared adapter,
            // with its selections, is reattached on expand.
            rvExpertise.setAdapter(new AreaOfExpertiseListAdapter(this));
            arrowExpertise.setText("q");
            collapseView(llArea);
            collapseView(dividerArea);
        } else if (llProfile != llView && llProfile.isShown()) {
            clearAllErrorForProfile();
            arrowProfile.setText("q");
            collapseView(llProfile);
            collapseView(dividerProfile);
        } else if (llPassword != llView && llPassword.isShown()) {
            clearAllErrorForPassword();
            arrowPassword.setText("q");
            collapseView(llPassword);
            collapseView(dividerPassword);
        } else if (llLanguage != llView && llLanguage.isShown()) {
            arrowLanguage.setText("q");
            collapseView(llLanguage);
            collapseView(dividerLanguage);
        } else if (rlAutoRenewal != llView && rlAutoRenewal.isShown()) {
            arrowRenewal.setText("q");
            collapseView(rlAutoRenewal);
            collapseView(dividerRenewal);
        }
    }

    private void collapseView(View view) {
        // Visibility is set before the slide animation runs, both here and in expandView.
        view.setVisibility(View.GONE);
        AppAnimationUtils.slide_up(this, view);
    }

    private void expandView(View view) {
        view.setVisibility(View.VISIBLE);
        AppAnimationUtils.slide_down(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as the current drawer entry each time it comes back into view.
        DrawerUtils.currentSelectedPosition = 17;
        settingsViewModel.getLearnerProfileDetails();
        settingsViewModel.getAreaOfExpertise();
        // On tablets, where sections stay open, the area section is closed when the connection
        // preference is false, so a stale list is not left showing.
        if (isTabletDevice && !settingsViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))) {
            rvExpertise.setAdapter(new AreaOfExpertiseListAdapter(this));
            collapseView(llArea);
            collapseView(dividerArea);
            arrowExpertise.setText("q");
        }
    }

    @OnClick(R.id.llAreaTitle)
    public void areaOfExpertise(View v) {
        if (!isTabletDevice)
            collapseAllViews(llArea);

        if (llArea.isShown()) {
            rvExpertise.setAdapter(new AreaOfExpertiseListAdapter(this));
            collapseView(llArea);
            collapseView(dividerArea);
            arrowExpertise.setText("q");

        } else if (!settingsViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) &&
                !isNetworkConnected(SettingsActivity.this))
            showNoInternetConnection(this, noInternet);
        else {
            // The arrow text set here on expand and on collapse is the same pair every section
            // toggle uses.
            arrowExpertise.setText("K");
            rvExpertise.setAdapter(adapter);
            expandView(dividerArea);
            expandView(llArea);
        }
    }

    @OnClick(R.id.llProfileTitle)
    public void changeProfile(View v) {
        if (!isTabletDevice)
            collapseAllViews(llProfile);
        if (llProfile.isShown()) {
            clearAllErrorForProfile();
            collapseView(llProfile);
            collapseView(dividerProfile);
            arrowProfile.setText("q");

        } else {
            arrowProfile.setText("K");
            expandView(dividerProfile);
            expandView(llProfile);
        }
    }

    @OnClick(R.id.llPasswordTitle)
    public void changePassword(View v) {
        if (!isTabletDevice)
            collapseAllViews(llPassword);
        if (llPassword.isShown()) {
            clearAllErrorForPassword();
            collapseView(llPassword);
            collapseView(dividerPassword);
            arrowPassword.setText("q");
        } else {
            arrowPassword.setText("K");
            expandView(dividerPassword);
            expandView(llPassword);
        }
    }

    @OnClick(R.id.llLanguageTitle)
    public void changeLanguage(View v) {
        if (!isTabletDevice)
            collapseAllViews(llLanguage);
        if (llLanguage.isShown()) {
            collapseView(llLanguage);
            collapseView(dividerLanguage);
            arrowLanguage.setText("q");
        } else {
            arrowLanguage.setText("K");
            expandView(dividerLanguage);
            expandView(llLanguage);
        }
    }

    @OnClick(R.id.rlAutoRenewalTitle)
    public void changeAutoRenewal(View v) {
        if (!isTabletDevice)
            collapseAllViews(rlAutoRenewal);
        if (rlAutoRenewal.isShown()) {
            collapseView(rlAutoRenewal);
            collapseView(dividerRenewal);
            arrowRenewal.setText("q");
        } else {
            arrowRenewal.setText("K");
            expandView(dividerRenewal);
            expandView(rlAutoRenewal);
        }
    }

    /**
     * Validates the trimmed names, then the email, in that order, and sends the update only when
     * all three pass. The nested checks mean only the first failing field gets an error and focus,
     * and old errors are cleared first so fixed fields lose their messages.
     */
    @OnClick(R.id.btnChangeProfile)
    public void changeProfileClicked(View view) {

        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        clearAllErrorForProfile();
        if (settingsViewModel.appUtils.validateDataString(firstName)) {
            if (settingsViewModel.appUtils.validateDataString(lastName)) {
                if (settingsViewModel.appUtils.validateEmailString(email)) {
                    settingsViewModel.updateProfile(firstName, lastName, email);
                } else
                    setErrorData(etEmail, ilEmail, getString(R.string.enter_valid_email));
            } else
                setErrorData(etLastName, ilLastName, getString(R.string.valid_last_name));
        } else
            setErrorData(etFirstName, ilFirstName, getString(R.string.valid_first_name));
    }

    void clearAllErrorForProfile() {
        clearErrorData(etFirstName, ilFirstName);
        clearErrorData(etLastName, ilLastName);
        clearErrorData(etEmail, ilEmail);
    }

    /**
     * Both passwords get the same validity check, old first; the update is sent only when both
     * pass, and only the first failing field is marked.
     */
    @OnClick(R.id.btnChangePassword)
    public void changePasswordClicked(View view) {

        String oldPassword = etOldPass.getText().toString().trim();
        String newPassword = etNewPass.getText().toString().trim();
        clearAllErrorForPassword();
        if (settingsViewModel.appUtils.validateDataString(oldPassword)) {
            if (settingsViewModel.appUtils.validateDataString(newPassword)) {
                settingsViewModel.updatePassword(oldPassword, newPassword);
            } else
                setErrorData(etNewPass, ilNewPass, getString(R.string.valid_password));
        } else
            setErrorData(etOldPass, ilOldPass, getString(R.string.valid_password));
    }

    void clearAllErrorForPassword() {
        clearErrorData(etOldPass, ilOldPass);
        clearErrorData(etNewPass, ilNewPass);
    }

    @OnClick(R.id.btnChangeLanguage)
    public void changeLanguageClicked(View view) {
        // Sends whichever tag was last stored from the language observer; its second argument is
        // always true here.
        settingsViewModel.updateLanguage(selectedLanguage, true);
    }

    /**
     * Joins the selected area IDs with commas, so selections 3, 7 and 12 give "3,7,12". With
     * nothing selected the empty string is still sent to the view model.
     */
    @OnClick(R.id.btnUpdateArea)
    public void updateAreaOfExpertise(View view) {

        ArrayList<Integer> selectedAreOfExpertiseIds = adapter.getSelectedCount();
        String id = "";
        if (selectedAreOfExpertiseIds.size() > 0) {
            for (Integer j : selectedAreOfExpertiseIds) {
                // An empty string means no ID has been added yet, so the first one goes in without
                // a leading comma.
                if (id.equalsIgnoreCase("")) {
                    id = id + j;
                } else {
                    id = id + "," + j;
                }
            }
        }
        settingsViewModel.updateAreaOfExpertise(id);
    }

    /**
     * Focus moves to the field before its layout shows the message.
     */
    private void setErrorData(EditText editText, CustomTextInputLayout textInputLayout, String error) {
        editText.requestFocus();
        textInputLayout.setError(error);
    }

    /**
     * A null error removes the message; focus is then dropped from the field.
     */
    private void clearErrorData(EditText editText, CustomTextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        editText.clearFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether the network was down when the state was saved, so the dialog can be
        // shown again after recreation.
        if (!isNetworkConnected(SettingsActivity.this)) {
            outState.putBoolean("showNoInternet", true);
        } else {
            outState.putBoolean("showNoInternet", false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag reflects connectivity at save time, not at restore time.
        if (savedInstanceState.getBoolean("showNoInternet")) {
            showNoInternetConnection(this, noInternet);
        }
    }
}
