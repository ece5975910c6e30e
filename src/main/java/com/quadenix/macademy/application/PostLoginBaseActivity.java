package com.quadenix.macademy.application;

import android.Manifest;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.quadenix.macademy.R;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;

/**
 * Base of the screens of a logged-in learner and of the screens shared with visitors (FAQ, how to
 * use, contact, sample courses). While the learner is logged in it swaps the pre-login frame for
 * the post-login one: same toolbar and content container, the post-login drawer (with its sync
 * entry) and a bottom menu of the app's sections. Logged out, the pre-login frame and drawer set
 * up by PreLoginBaseActivity stay.
 */
public class PostLoginBaseActivity extends PreLoginBaseActivity {

    /**
     * Longest question, query or reply a learner may type.
     */
    public int inputCharacterLimit = 500;

    private LinearLayout llBottomMenu;

    /**
     * This screen's drawer header (DrawerUtils keeps only the header built last).
     */
    private AccountHeader accountHeader;

    /**
     * Bottom-menu items: drawer identifier, label and icon name, in menu order.
     */
    private static final Object[][] BOTTOM_MENU = {
            {11, R.string.menu_home, "_dashboard"},
            {12, R.string.menu_catalog, "_catalog"},
            {13, R.string.menu_my_course, "_my_courses"},
            {14, R.string.menu_vcs, "_virtual_classroom"},
            {15, R.string.menu_announcement, "_announcements"},
            {16, R.string.menu_ask_question, "_ask_a_question"},
            {4, R.string.menu_faq, "_faqs"},
            {17, R.string.menu_settings, "_settings"},
            {6, R.string.menu_contact_us, "_email"}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
            setPostLoginFrame();
        }
    }

    /**
     * Replaces the pre-login frame with activity_post_login_base and attaches the post-login
     * drawer and the bottom menu to it. A device token not yet registered for this learner is
     * sent to the server.
     */
    private void setPostLoginFrame() {
        try {
            setContentView(R.layout.activity_post_login_base);
            setToolbar((Toolbar) ((ViewStub) findViewById(R.id.tbBase)).inflate());

            DrawerUtils drawerUtils = DrawerUtils.getInstance(getApplicationContext());
            // The listener is read while the header is built, then cleared so that the shared
            // DrawerUtils does not keep this activity.
            drawerUtils.setSyncClickListener(view -> {
                drawer.closeDrawer();
                navigateToActivity(30);
            });
            drawer = drawerUtils.getDrawerInstance(this, true);
            accountHeader = drawerUtils.getAccountHeader();
            drawerUtils.setSyncClickListener(null);
            drawer.setOnDrawerItemClickListener(drawerItemCLickListner);

            llBottomMenu = findViewById(R.id.llBottomMenu);
            for (Object[] item : BOTTOM_MENU) {
                llBottomMenu.addView(getBottomMenuItem((Integer) item[0], (Integer) item[1], (String) item[2]),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (!preLoginBaseViewModel.preferencesManager.getStringValue(getString(R.string.prefs_push_token)).isEmpty()) {
                preLoginBaseViewModel.pushNotificationRegistration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the drawer header's last-sync text up to date when the screen comes back to the
     * front: a sync may have run on the sync screen meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        String lastSync = PreferencesManager.getInstance().getStringValue(getString(R.string.prefs_last_sync));
        if (accountHeader != null && !lastSync.isEmpty() && accountHeader.getProfiles().size() > 0) {
            IProfile profile = accountHeader.getProfiles().get(0);
            accountHeader.updateProfile(profile.withLastSyncLabelVisibility(true).withLastSync(lastSync));
        }
    }

    private TextView getBottomMenuItem(int identifier, int label, String icon) {
        TextView item = new TextView(this);
        item.setTag(identifier);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Phones show the icons only.
        if (isTabletDevice) {
            item.setText(label);
        }
        item.setCompoundDrawablesWithIntrinsicBounds(null,
                new IconicsDrawable(this).icon(BilyakIconfont.Icon.valueOf(icon)).color(ContextCompat.getColor(this, R.color.colorAppMenu)).sizeDp(22),
                null, null);
        item.setTextColor(ContextCompat.getColor(this, R.color.colorAppWhite));
        item.setOnClickListener(view -> navigateToActivity(identifier));
        return item;
    }

    /**
     * Shows the screen's layout in the frame (post-login when logged in) and binds its views.
     */
    protected void setAppPostContentView(int layoutResID) {
        setAppContentView(layoutResID);
    }

    /**
     * Shows the screen's layout for a visitor: the pre-login frame, without the bottom menu.
     */
    protected void contactUsPreLogin(int layoutResID) {
        setAppContentView(layoutResID);
        disableBottomMenu();
    }

    /**
     * Highlights the bottom-menu item of the section a screen belongs to and sets the menu's
     * visibility: section screens pass View.VISIBLE, their sub-screens View.INVISIBLE. Sub-screen
     * identifiers (121, 131, 132, 141, 161...) fall under their section (12, 13, 14, 16).
     */
    public void setBottomViewSelected(long sectionId, int visibility) {
        if (llBottomMenu == null) {
            return;
        }
        long section = sectionId > 100 ? sectionId / 10 : sectionId;
        llBottomMenu.setVisibility(visibility);
        for (int i = 0; i < llBottomMenu.getChildCount(); i++) {
            TextView item = (TextView) llBottomMenu.getChildAt(i);
            boolean selected = ((Integer) item.getTag()) == section;
            item.setSelected(selected);
            item.setTextColor(ContextCompat.getColor(this, selected ? R.color.colorAppYellow : R.color.colorAppWhite));
        }
    }

    /**
     * Hides the bottom menu (full-screen video, course player).
     */
    public void disableBottomMenu() {
        if (llBottomMenu != null) {
            llBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bottom menu again once the full-screen video ends.
     */
    public void enableBottomMenu() {
        if (llBottomMenu != null) {
            llBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the storage permission that downloads need; the listener gets the outcome.
     */
    public void checkForStoragePermission(PermissionListener permissionListener) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(permissionListener)
                .check();
    }

    /**
     * Replaces digits of any script (Arabic-Indic, for example) with 0-9; null gives "".
     */
    public String convertToEnglishDigits(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            builder.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return builder.toString();
    }

    /**
     * Shows the learner's picture (a URI string) in the drawer header.
     */
    public void setProfilePic(String uri) {
        try {
            if (uri != null && !uri.isEmpty() && accountHeader != null && accountHeader.getProfiles().size() > 0) {
                IProfile profile = accountHeader.getProfiles().get(0);
                profile.withIcon(uri);
                accountHeader.updateProfile(profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
