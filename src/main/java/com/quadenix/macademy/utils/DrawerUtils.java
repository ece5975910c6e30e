/*
 * Builds the app's right-side navigation drawer and its profile header for an activity, in one of
 * two layouts. The signed-in menu shows the user's name, picture and last-sync state, read from
 * PreferencesManager and the sync table. The pre-login menu shows a blank profile. A single shared
 * instance holds colours and drawables resolved once from the first Context given to getInstance,
 * plus the sync click listener that callers set before calling getDrawerInstance. Each call
 * rebuilds the header and drawer, keeps them in fields, and clears those fields when the
 * activity's decor view detaches from its window.
 */
package com.quadenix.macademy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.database.models.SyncTable;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class DrawerUtils {

    /**
     * The single shared instance, created lazily by getInstance; it keeps the Context passed on
     * first creation for every later call.
     */
    @SuppressLint("StaticFieldLeak")
    private static DrawerUtils instance = null;

    private Context context;
    private Drawable beforeLoginIcon;
    private Drawable afterLoginIcon;
    private Drawable drawerBackground;

    /**
     * Header and drawer from the latest getDrawerInstance call; both are reset to null when that
     * activity's window detaches, so getAccountHeader can return null.
     */
    private AccountHeader accountHeader;
    private Drawer drawer;
    private int iconColor;

    private int textColor = 0;

    /**
     * One divider object, reused between every pair of menu entries in both layouts.
     */
    private DividerDrawerItem dividerDrawerItem = new DividerDrawerItem();

    private String name = "";

    public String getLastSync() {
        return lastSync;
    }

    /**
     * Written only through setLastSync; getDrawerInstance reads the sync time from preferences
     * into a local of the same name instead.
     */
    private String lastSync = "";


    /**
     * Handed to the signed-in profile's sync control, so it must be set before getDrawerInstance
     * builds that profile; the pre-login profile is given null instead.
     */
    private View.OnClickListener syncClickListener = null;

    public View.OnClickListener getSyncClickListener() {
        return syncClickListener;
    }

    public void setSyncClickListener(View.OnClickListener syncClickListener) {
        this.syncClickListener = syncClickListener;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AccountHeader getAccountHeader() {
        return accountHeader;
    }


    /**
     * A disabled, nameless entry with identifier 0, appended after the last divider in both menus;
     * because it is disabled it cannot be selected.
     */
    private final PrimaryDrawerItem drawerEmptyItem = new PrimaryDrawerItem().withIdentifier(0).withName("").withEnabled(false);

    public static long currentSelectedPosition = 0;

    /**
     * Resolves the menu icon colour, the text colour and the three drawables once; later
     * getInstance calls with another Context reuse these values.
     */
    private DrawerUtils(Context context) {
        this.context = context;
        iconColor = ContextCompat.getColor(context, R.color.colorAppMenu);
        textColor = context.getResources().getColor(R.color.colorAppWhite);
        afterLoginIcon = context.getResources().getDrawable(R.drawable.ic_profile_pic);
        beforeLoginIcon = context.getResources().getDrawable(R.drawable.ic_profile_pic);

        drawerBackground = context.getResources().getDrawable(R.drawable.appbackground);

    }

    /**
     * Header with no divider below it and no account switcher for a single profile; the
     * profile-change listener only returns false.
     */
    private AccountHeader getAccountHeaderBuilder(final Activity activity) {
        return new AccountHeaderBuilder()
                .withDividerBelowHeader(false)
                .withActivity(activity)
                .withSelectionListEnabledForSingleProfile(false)
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean current) {
                        return false;
                    }
                })
                .build();
    }

    /**
     * iconId must match a BilyakIconfont.Icon constant name exactly, e.g. "_dashboard", or valueOf
     * throws IllegalArgumentException.
     */
    private PrimaryDrawerItem getPrimaryDrawerItemFor(int id, String itemName, String iconId){
        return new PrimaryDrawerItem().withIdentifier(id).withName(itemName).withTextColor(textColor).withIcon(BilyakIconfont.Icon.valueOf(iconId)).withIconColor(iconColor).withSelectedBackgroundAnimated(true);
    }

    private DrawerBuilder getDrawerBuilder(){
        // The drawer slides in from the end edge (Gravity.END), starts with no selected item (-1),
        // closes after a click and uses the app background behind its items.
        return new DrawerBuilder().withActionBarDrawerToggle(true).withActionBarDrawerToggleAnimated(true).withDrawerGravity(Gravity.END).withSelectedItem(-1).withCloseOnClick(true).withSliderBackgroundDrawable(drawerBackground);
    }


    /**
     * Double-checked creation inside a synchronized method; the method lock alone already
     * serialises callers.
     */
    public static synchronized DrawerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DrawerUtils.class) {
                if (instance == null) {
                    instance = new DrawerUtils(context);
                }
            }
        }

        return instance;
    }

    /**
     * afterLogin picks the signed-in menu (identifiers 11 to 18 plus 4, 5 and 6) or the pre-login
     * menu (identifiers 1 to 6). FAQ, how-to-use and contact keep identifiers 4, 5 and 6 in both
     * menus, so a click handler keyed on identifiers sees the same values in either state.
     */
    public Drawer getDrawerInstance(final Activity activity, boolean afterLogin){
        DrawerBuilder builder = getDrawerBuilder();

        builder.withActivity(activity);

        builder.withDrawerLayout(-1);

        // A new header replaces the stored one on every call.
        accountHeader = getAccountHeaderBuilder(activity);

        // Throws IllegalStateException if PreferencesManager.initializeInstance has not run yet.
        PreferencesManager pref = PreferencesManager.getInstance();


        if(afterLogin){
            PrimaryDrawerItem drawerHome = getPrimaryDrawerItemFor(11, context.getString(R.string.menu_home), "_dashboard");
            PrimaryDrawerItem drawerCatalog = getPrimaryDrawerItemFor(12, context.getString(R.string.menu_catalog), "_catalog");
            PrimaryDrawerItem drawerMyCourse = getPrimaryDrawerItemFor(13, context.getString(R.string.menu_my_course), "_my_courses");
            PrimaryDrawerItem drawerRooms = getPrimaryDrawerItemFor(14, context.getString(R.string.menu_vcs), "_virtual_classroom");
            PrimaryDrawerItem drawerAnnouncement = getPrimaryDrawerItemFor(15, context.getString(R.string.menu_announcement), "_announcements");
            PrimaryDrawerItem drawerAskQuestion = getPrimaryDrawerItemFor(16, context.getString(R.string.menu_ask_question), "_ask_a_question");
            PrimaryDrawerItem drawerFAQ = getPrimaryDrawerItemFor(4, context.getString(R.string.menu_faq), "_faqs");
            PrimaryDrawerItem drawerSetting = getPrimaryDrawerItemFor(17, context.getString(R.string.menu_settings), "_settings");
            PrimaryDrawerItem drawerHowToUse = getPrimaryDrawerItemFor(5, context.getString(R.string.menu_how_to_use), "_video");
            PrimaryDrawerItem drawerContactUs = getPrimaryDrawerItemFor(6, context.getString(R.string.menu_contact_us), "_email");
            PrimaryDrawerItem drawerLogout = getPrimaryDrawerItemFor(18, context.getString(R.string.menu_logout), "_logout");


            // Starts with the name from setName and the never-synced text; the name, the sync text
            // and the icon are overwritten below from preferences.
            IProfile profile = new ProfileDrawerItem().withNameShown(true).
                    withIdentifier(1111).withName(name).
                    withIcon(afterLoginIcon).withSyncLabel(context.getString(R.string.cap_sync)).
                    withSyncVisibility(true).withLastSyncLabelVisibility(true).withLastSync(context.getString(R.string.never_sync_now))
                    .withSyncClickListener(syncClickListener);

            //Get name of the current user
            String name = pref.getStringValue(context.getString(R.string.prefs_username));
            String firstname = pref.getStringValue(context.getString(R.string.prefs_first_name));

            // A stored first name wins. Otherwise the username is shown, or an empty string if
            // neither is stored, because getStringValue defaults to "".
            if (!firstname.equalsIgnoreCase("")) {
                name = firstname;
            }

            profile.withName(name);

            //Get last sync info
            String lastSync = pref.getStringValue(context.getString(R.string.prefs_last_sync));
            // A stored value is used as is unless it is empty or begins with "Never ". In that
            // case the learner's sync table row is checked. For example, empty prefs and a row
            // value not starting with "Never " shows that value and saves it to prefs, so the next
            // build skips the database. A missing row or a "Never " row hides the label and shows
            // the never-synced text.
            if (lastSync.equalsIgnoreCase("") || lastSync.startsWith("Never ")) {
                String currentUserId = pref.getStringValue(context.getString(R.string.prefs_learner_id));
                SyncTable syncTable = AppDbRepository.getInstance().getSyncTableData(currentUserId);

                if (syncTable != null) {
                    if (!syncTable.getLastSync().startsWith("Never ")) {
                        profile.withLastSyncLabelVisibility(true);
                        profile.withLastSync(syncTable.getLastSync());
                        pref.setStringValue(context.getString(R.string.prefs_last_sync), syncTable.getLastSync());
                    } else {
                        profile.withLastSyncLabelVisibility(false);
                        profile.withLastSync(context.getString(R.string.never_sync_now));
                    }
                } else {
                    profile.withLastSyncLabelVisibility(false);
                    profile.withLastSync(context.getString(R.string.never_sync_now));
                }
            } else {
                profile.withLastSyncLabelVisibility(true);
                profile.withLastSync(lastSync);
            }

            //Get profile picture
            String profilePicUrl = pref.getStringValue(context.getString(R.string.prefs_profile_link));
            // A non-empty link is passed as the icon source; an empty one falls back to the
            // bundled profile drawable.
            if (!profilePicUrl.equalsIgnoreCase("")) {
                profile.withIcon(profilePicUrl);
            } else {
                profile.withIcon(afterLoginIcon);
            }

            // If the header already has a profile, update it instead of adding another
            if (accountHeader.getProfiles().size() > 0){
                accountHeader.updateProfile(profile);
            }
            else{
                accountHeader.addProfiles(profile);
            }

            // Each entry is followed by the shared divider, and the disabled empty item closes the
            // list.
            builder.addDrawerItems(
                    drawerHome, dividerDrawerItem,
                    drawerCatalog, dividerDrawerItem,
                    drawerMyCourse, dividerDrawerItem,
                    drawerRooms, dividerDrawerItem,
                    drawerAnnouncement, dividerDrawerItem,
                    drawerAskQuestion, dividerDrawerItem,
                    drawerFAQ, dividerDrawerItem,
                    drawerSetting, dividerDrawerItem,
                    drawerHowToUse, dividerDrawerItem,
                    drawerContactUs, dividerDrawerItem,
                    drawerLogout, dividerDrawerItem,
                    drawerEmptyItem
            );

        }
        else{
            // Pre-login labels are prefixed with U+200E, the left-to-right mark; signed-in labels
            // are not.
            PrimaryDrawerItem drawerHome1 = getPrimaryDrawerItemFor(1, "\u200E" + context.getString(R.string.menu_home), "_dashboard");
            PrimaryDrawerItem drawerSampleCourse = getPrimaryDrawerItemFor(2, "\u200E" + context.getString(R.string.menu_sample_course), "_catalog");
            PrimaryDrawerItem drawerFAQ1 = getPrimaryDrawerItemFor(4, "\u200E" + context.getString(R.string.menu_faq), "_faqs");
            PrimaryDrawerItem drawerChangeLanguage = getPrimaryDrawerItemFor(3, "\u200E" + context.getString(R.string.menu_change_language), "_language");
            PrimaryDrawerItem drawerHowToUse1 = getPrimaryDrawerItemFor(5, "\u200E" + context.getString(R.string.menu_how_to_use), "_video");
            PrimaryDrawerItem drawerContactUs1 = getPrimaryDrawerItemFor(6, "\u200E" + context.getString(R.string.menu_contact_us), "_email");
            IProfile profile;

            // Reuses the header's first profile when one exists; otherwise creates a new one with
            // the name hidden.
            if (accountHeader.getProfiles().size() > 0){
                profile = accountHeader.getProfiles().get(0);
            }
            else {
                profile = new ProfileDrawerItem().withNameShown(false);
            }

            // Strips every signed-in detail: identifier 0, the default icon, empty and hidden sync
            // fields, and no sync listener.
            profile.withIdentifier(0);
            profile.withIcon(beforeLoginIcon);
            profile.withSyncLabel("");
            profile.withSyncVisibility(false);
            profile.withLastSyncLabelVisibility(false);
            profile.withLastSync("");
            profile.withSyncClickListener(null);

            if (accountHeader.getProfiles().size() > 0){
                accountHeader.updateProfile(profile);
            }
            else{
                accountHeader.addProfiles(profile);
            }

            builder.addDrawerItems(
                    drawerHome1, dividerDrawerItem,
                    drawerSampleCourse, dividerDrawerItem,
                    drawerFAQ1, dividerDrawerItem,
                    drawerChangeLanguage, dividerDrawerItem,
                    drawerHowToUse1, dividerDrawerItem,
                    drawerContactUs1, dividerDrawerItem,
                    drawerEmptyItem
            );
        }

        builder.withAccountHeader(accountHeader, true);
        builder.withOnDrawerListener(new Drawer.OnDrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
            }

            @Override
            public void onDrawerClosed(View view) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Shifts the activity's main content left as the end-side drawer opens; for
                // example, offset 0.5 with a 300 px drawer gives translationX -150. It looks up
                // postLoginMain first and falls back to coMain, and nothing moves if neither view
                // exists. The activity must be a PreLoginBaseActivity or the cast throws.
                ViewGroup main = (ViewGroup) ((PreLoginBaseActivity) activity).getWindow().getDecorView().findViewById(R.id.postLoginMain);

                if (main != null) {
                    main.setTranslationX(-(slideOffset * drawerView.getWidth()));
                }
                else {
                    main = (ViewGroup) ((PreLoginBaseActivity) activity).getWindow().getDecorView().findViewById(R.id.coMain);

                    if (main != null) {
                        main.setTranslationX(-(slideOffset * drawerView.getWidth()));
                    }
                }
            }
        });

        // The drawer is built and stored before the detach listener below captures it.
        drawer= builder.build();

        // Once this activity's window goes away, the stored header and drawer are released so the
        // holder does not keep the destroyed activity and its views.
        final AccountHeader builtHeader = accountHeader;
        final Drawer builtDrawer = drawer;
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregisters first, so this cleanup runs only once per build.
                v.removeOnAttachStateChangeListener(this);
                // Fields are cleared only if no later call has replaced them, so a drawer built
                // for a newer activity survives an older window detaching.
                if (accountHeader == builtHeader) {
                    accountHeader = null;
                }
                if (drawer == builtDrawer) {
                    drawer = null;
                }
            }
        });

        // Returns the new drawer; clearing the field later does not affect the reference the
        // caller holds.
        return drawer;
    }
}
