/*
 * Provides the shared shell for the pre-login screens and the navigation drawer that leads from
 * them to the post-login screens. onCreate inflates a base layout with a toolbar stub and a
 * content stub, builds the drawer from DrawerUtils, and connects the PreLoginBaseViewModel's
 * LiveData to a progress HUD, toasts, error dialogs and a no-internet dialog; subclasses then put
 * their own layout into the content stub with setAppContentView. Drawer taps go through
 * navigateToActivity, which checks subscription and connectivity flags in PreferencesManager
 * before starting a screen and records the choice in the static
 * DrawerUtils.currentSelectedPosition. The lifecycle methods cancel a reminder alarm on resume and
 * set it again on pause, and they start and stop NetworkSchedulerService on start and stop.
 */
package com.quadenix.macademy.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.common.HowToUseActivity;
import com.quadenix.macademy.common.contactus.ContactUsActivity;
import com.quadenix.macademy.common.faqs.FaqsActivity;
import com.quadenix.macademy.postlogin.announcement.AnnouncementActivity;
import com.quadenix.macademy.postlogin.askquestion.AskQuestionActivity;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.mycourse.MyCourseActivity;
import com.quadenix.macademy.postlogin.settings.SettingsActivity;
import com.quadenix.macademy.postlogin.sync.SyncActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity;
import com.quadenix.macademy.prelogin.ChangeLanguageActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.prelogin.register.RegisterActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseCategoryActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.connectivity.NetworkSchedulerService;
import com.quadenix.macademy.utils.notifications.AlarmReceiver;
import com.quadenix.macademy.utils.notifications.NotificationScheduler;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Per-instance state lives in the fields below. The no-internet dialog and the error dialog are
 * static, so every instance of this class and its subclasses shares them.
 */
public class PreLoginBaseActivity extends LocalizationActivity {

    /**
     * Assigned in onCreate and used without null checks by onResume, onBackPressed and
     * navigateToActivity. If onCreate fails before this assignment, those methods throw.
     */
    protected Drawer drawer;

    protected LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    private boolean isErrorMessageShown = false;
    protected Toolbar toolbar;
    /**
     * Created in onCreate. navigateToActivity replaces it with a new instance for each
     * subscription prompt, while the logout-failure path only sets the title and message on
     * whatever instance is current.
     */
    protected ErrorMessage errorMessage;
    private ImageView ivLogo;
    /**
     * Read from a boolean resource before super.onCreate. It selects the orientation rules and
     * decides whether onResume clears the drawer highlight.
     */
    protected boolean isTabletDevice = false;

    // Prelogin Drawer Item Listener
    protected Drawer.OnDrawerItemClickListener drawerItemCLickListner = new Drawer.OnDrawerItemClickListener() {
        @Override
        public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
            // The drawer item's identifier is the value that navigateToActivity switches on.
            // Returning false leaves the click unconsumed, so the drawer library still applies its
            // default handling.
            navigateToActivity(iDrawerItem.getIdentifier());
            return false;
        }
    };

    /**
     * Called when the system auto-rotate setting changes, but only after setOrientationForDevice
     * has registered it. The setting is read with a default of 0, so a missing value counts as
     * rotation off.
     */
    private ContentObserver rotationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean param1Boolean) {
            if(isTabletDevice){
                // On tablets, a value of 1 (auto-rotate on) lets the sensor choose the
                // orientation. Any other value freezes rotation.
                if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0)== 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }
            else{
                // On phones the second request replaces the first, so the orientation that remains
                // in effect is NOSENSOR.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            }
        }
    };
    protected PreLoginBaseViewModel preLoginBaseViewModel;

    /**
     * Public so that a subclass holding its own view model of this type can connect it to the same
     * four handlers. Each observer is bound to this activity's lifecycle, so events reach it only
     * while the activity is started, and the observers are dropped on destroy.
     */
    public void initViewModel(PreLoginBaseViewModel viewModel){
        viewModel.getShowProgress().observe(this, this::showProgress);
        viewModel.getShowMsg().observe(this, this::showMsg);
        viewModel.getShowErrMsg().observe(this, this::showErrMsg);
        Context context = this;
        // The context is captured before the lambda so the no-internet dialog is built against
        // this activity, whose OK button may finish it.
        viewModel.getShowNoInternet().observe(this, aBoolean -> {
            showNoInternetConnection(context, aBoolean);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Read before super.onCreate because it depends only on resources, not on the window.
            isTabletDevice=getResources().getBoolean(R.bool.isTablet);
            super.onCreate(savedInstanceState);

            /**
             * Show the Prelogin Activity View
             */
            setContentView(R.layout.activity_pre_login_base);

            // The status-bar and navigation-bar colours set on the next two lines only take effect
            // while the window draws its own system bar backgrounds, which this flag enables.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            /**
             * Schedule the Network Scheduler job to track internet connection
             */
            if (!isMyServiceRunning(NetworkSchedulerService.class)) {
                // Skipped when NetworkSchedulerService is already running. onStart starts the
                // service directly in either case.
                scheduleJob();
            }
            // ViewModelProviders returns the same view model across configuration changes, so
            // state held in the view model survives rotation.
            preLoginBaseViewModel = ViewModelProviders.of(this).get(PreLoginBaseViewModel.class);

            // Observers are attached on every creation, including a recreation from saved state,
            // so this activity always handles the view model's progress, message, error and
            // no-internet events.
            initViewModel(preLoginBaseViewModel);
            /**
             * Instantiate Error Message
             */
            errorMessage = new ErrorMessage();

            /**
             * Initialise Base Activity Title Toolbar
             */
            toolbar = (Toolbar) ((ViewStub) findViewById(R.id.tbBase)).inflate();

            /**
             * Set the Toolbar to the Current Activity
             */
            setToolbar(toolbar);

            /**
             * Initialise the preloginDrawer Object
             */
            preLoginDrawerUtils = DrawerUtils.getInstance(getApplicationContext());

            /**
             * Set the preloginDrawer to the Base Activity
             */
            drawer = preLoginDrawerUtils.getDrawerInstance(this, false);

            // The drawer comes from a shared DrawerUtils instance and may still carry a listener.
            // It is cleared and replaced so that clicks reach this activity's navigateToActivity.
            if (drawer.getOnDrawerItemClickListener() != null)
                drawer.setOnDrawerItemClickListener(null);

            drawer.setOnDrawerItemClickListener(drawerItemCLickListner);

            PreLoginBaseActivity activity = this;
            // The view model reports the logout outcome here. On true, selected preferences are
            // saved, all others are cleared, and the user is sent to PreLoginScreenActivity. On
            // false, an error dialog is shown.
            preLoginBaseViewModel.getIsLogout().observe(this, isLogout -> {
                if (isLogout) {

                    Intent preLoginIntent = new Intent().setClass(activity, PreLoginScreenActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // pre-login screen cannot return to a screen that was open before logout.
                    preLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PreferencesManager pManager = preLoginBaseViewModel.preferencesManager;
                    // Despite the variable's name, this holds the remember-me preference, not
                    // session state. When it is false, the username and password are written back
                    // as empty strings.
                    boolean isLoggedIn = pManager.getBooleanValue(activity.getString(R.string.prefs_is_remember));
                    String userName = "", password = "";
                    if (isLoggedIn) {
                        userName = pManager.getStringValue(activity.getString(R.string.prefs_remember_username));
                        password = pManager.getStringValue(activity.getString(R.string.prefs_remember_password));
                    }


                    // The push token and language are read before clear(), because clear() would
                    // erase them. They are then written back unchanged.
                    String checkPush = pManager.getStringValue(activity.getString(R.string.prefs_push_token));
                    String checkLanguage = pManager.getStringValue(activity.getString(R.string.prefs_language)).trim();

                    // The order matters: clear everything first, then restore only the kept values
                    // and reset the login and push-token-updated flags to false.
                    pManager.clear();
                    pManager.setBooleanValue(activity.getString(R.string.prefs_is_remember), isLoggedIn);

                    pManager.setStringValue(activity.getString(R.string.prefs_push_token), checkPush);

                    pManager.setStringValue(activity.getString(R.string.prefs_language), checkLanguage);

                    pManager.setStringValue(activity.getString(R.string.prefs_remember_username), userName);
                    pManager.setStringValue(activity.getString(R.string.prefs_remember_password), password);
                    pManager.setBooleanValue(activity.getString(R.string.intent_is_login), false);
                    pManager.setBooleanValue(activity.getString(R.string.prefs_is_push_token_updated), false);
                    // 18 is the identifier that navigateToActivity treats as logout. Storing it
                    // means a repeated tap on item 18 matches currentSelectedPosition and is
                    // ignored until another item is chosen.
                    DrawerUtils.currentSelectedPosition = 18;
                    activity.startActivityForIntent(preLoginIntent);
                    drawer.deselect();


                } else {
                    // Only the title and message are set, so the dialog shows whatever buttons the
                    // current errorMessage already carries.
                    errorMessage.setErrorMsg(getString(R.string.unable_to_logout));
                    errorMessage.setErrorTitle(getString(R.string.error));
                    showErrMsg(errorMessage);
                }
            });
        } catch (Exception e) {
            // Any exception ends the rest of the setup silently. Fields assigned after the failing
            // step, such as drawer, stay null.
            e.printStackTrace();
        }
    }

    /**
     * Registers rotationObserver, including descendant URIs, and applies an orientation right
     * away. Nothing in onCreate calls this, so the observer is active only once a caller invokes
     * it. onDestroy unregisters it.
     */
    protected void setOrientationForDevice() {
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, this.rotationObserver);
        // Below API 26, tablets follow the current auto-rotate setting now, and phones are locked
        // to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isTabletDevice) {
                if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            // On API 26 and above, FULL_USER and USER_PORTRAIT respect the user's rotation lock
            // themselves. The observer still runs on every API level, though, so a later change to
            // the setting replaces these with the values chosen in onChange.
            if (isTabletDevice) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
    }

    /**
     * Check the service is running or not
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {

        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Show the Application Logo in ToolBar if need that
     */
    protected void showAppLogo() {

        /**
         * Show logo in toolbar
         */
        try {
            ivLogo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes 1 or 0 to the system auto-rotate setting. Writing to Settings.System needs the
     * write-settings permission, otherwise it throws. A change here triggers rotationObserver if
     * it is registered.
     */
    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * Set the Layout for that needs to be displayed in the base activity
     */
    protected void setAppContentView(int layoutResID) {
        // Must be called after onCreate, because the stub belongs to the base layout, and at most
        // once. After the first inflate the stub is gone, findViewById returns null, and a second
        // call fails inside the catch, leaving the layout unchanged.
        try {

            /**
             * Inflate the Prelogin Base Layout Container
             */
            ViewStub viewLLBaseContainer = findViewById(R.id.llBaseContainer);

            /**
             * Set the Inflate Layout
             */
            viewLLBaseContainer.setLayoutResource(layoutResID);

            /**
             * Show the Prelogin Base Layout
             */
            View inflatedView = viewLLBaseContainer.inflate();

            // Binding is scoped to the inflated content view. onBackClick's R.id.tvBack is
            // therefore bound only if the content layout has such a view, and @Optional keeps
            // binding from failing when it does not.
            ButterKnife.bind(this, inflatedView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Paired with onPause. Returning to any of these screens cancels the reminder alarm and
        // clears the reminder-set flag, and the next pause sets them again.
        super.onResume();

        /**
         * Set the reminder to disabled
         */
        NotificationScheduler.cancelReminder(this, AlarmReceiver.class);

        PreferencesManager.getInstance().setBooleanValue(getString(R.string.prefs_reminder_set), false);
        if(!isTabletDevice) {
            // Phones clear the drawer highlight on every resume. Tablets keep it.
            drawer.deselect();
        }
        preLoginContext = this;
        // The HUD is created here, not in onCreate. showProgress calls that arrive before the
        // first onResume therefore do nothing.
        if(kProgressHUD==null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(getString(R.string.loading))
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so that it does not stay over the screen that is revealed.
        preLoginBaseViewModel.hideSoftKeyboard(getCurrentFocus());
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else
            runOnUiThread(PreLoginBaseActivity.super::onBackPressed);
        // Runs in both branches, so closing the drawer also plays the exit slide.
        overridePendingTransitionExit();

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Expects the toolbar layout to contain tvMenu, tvBack, tvTitle and ivLogo. If any is missing,
     * a null view throws here, and because this is not guarded, the caller's try block catches it.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(this.toolbar);
        try {
            // getSupportActionBar may return null. The catch keeps that from stopping the view
            // lookups below.
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvMenu = this.toolbar.findViewById(R.id.tvMenu);
        tvBack = this.toolbar.findViewById(R.id.tvBack);

        tvTitle = this.toolbar.findViewById(R.id.tvTitle);
        ivLogo = this.toolbar.findViewById(R.id.ivLogo);

        ivLogo.setVisibility(View.GONE);

        PreLoginBaseActivity activity = this;
        // The menu view hides the keyboard before opening the drawer, the same order that
        // onBackPressed uses.
        tvMenu.setOnClickListener(view -> {
            preLoginBaseViewModel.hideSoftKeyboard(tvMenu);
            activity.drawer.openDrawer();
        });

        tvBack.setOnClickListener(view -> activity.onBackPressed());
    }


    /**
     * Example: currentSelectedPosition is 11 and the user taps 13 while
     * prefs_is_subscription_valid is false. The expired-subscription dialog is shown, intent
     * becomes null, nothing starts, and the position stays 11. Tapping the item that is already
     * current skips the switch and only deselects.
     */
    protected void navigateToActivity(long position) {
        boolean connected;
        if (DrawerUtils.currentSelectedPosition != position) {
            Intent intent = new Intent();
            switch ((int) position) {
                case 1:
                    intent.setClass(this, PreLoginScreenActivity.class);
                    break;
                case 2:
                    intent.setClass(this, SampleCourseCategoryActivity.class);
                    break;
                case 3:
                    intent.setClass(this, ChangeLanguageActivity.class);
                    break;
                case 4:
                    intent.setClass(this, FaqsActivity.class);
                    break;
                case 5:
                    // Counts as connected if either the stored prefs_is_connected flag or a live
                    // ConnectivityManager check says so.
                    connected = preLoginBaseViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected));
                    if (connected || isNetworkConnected(this)) {
                        intent.setClass(this, HowToUseActivity.class);
                    } else {
                        showNoInternetConnection(this, true);
                        // Setting intent to null means nothing is started and
                        // currentSelectedPosition keeps its old value.
                        intent = null;
                    }
                    break;
                case 6:
                    intent.setClass(this, ContactUsActivity.class);
                    break;
                case 11:
                    intent.setClass(this, DashboardActivity.class);
                    break;
                case 12:
                    PreferencesManager pManager = preLoginBaseViewModel.preferencesManager;
                    // Cases 12, 13, 15, 16 and 17 share this gate. A valid subscription opens the
                    // target screen. Otherwise a two-button dialog offers
                    // SelectPaymentModeActivity with isRenewMyAccount set to true.
                    boolean isSubscriptionValid = pManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                    if (isSubscriptionValid) {
                        intent.setClass(this, CatalogCategoryActivity.class);
                        intent.putExtra("isCatalog", true);
                    } else {
                        // A fresh ErrorMessage is built each time because it carries the button
                        // listeners, and showErrMsg adds only the buttons whose listener is
                        // non-null.
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                        errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                        errorMessage.setPositiveText(getString(R.string.cap_proceed));
                        errorMessage.setNegativeText(getString(R.string.cap_cancel));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Inside the anonymous listener, PreLoginBaseActivity.this names
                                // the activity, because a plain this would be the listener.
                                Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                startActivityForIntent(intent);
                            }
                        });
                        errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg(errorMessage);
                        intent = null;
                    }
                    break;
                case 13:
                    pManager = preLoginBaseViewModel.preferencesManager;
                    isSubscriptionValid = pManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                    if (isSubscriptionValid) {
                        intent.setClass(this, MyCourseActivity.class);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                        errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                        errorMessage.setPositiveText(getString(R.string.cap_proceed));
                        errorMessage.setNegativeText(getString(R.string.cap_cancel));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                startActivityForIntent(intent);
                            }
                        });
                        errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg(errorMessage);
                        intent = null;
                    }
                    break;
                case 14:
                    intent.setClass(this, MyTeachersListActivity.class);
                    break;
                case 15:
                    pManager = preLoginBaseViewModel.preferencesManager;
                    isSubscriptionValid = pManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                    if (isSubscriptionValid) {
                        intent.setClass(this, AnnouncementActivity.class);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                        errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                        errorMessage.setPositiveText(getString(R.string.cap_proceed));
                        errorMessage.setNegativeText(getString(R.string.cap_cancel));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                startActivityForIntent(intent);
                            }
                        });
                        errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg(errorMessage);
                        intent = null;
                    }
                    break;
                case 16:
                    pManager = preLoginBaseViewModel.preferencesManager;
                    isSubscriptionValid = pManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                    if (isSubscriptionValid) {
                        intent.setClass(this, AskQuestionActivity.class);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                        errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                        errorMessage.setPositiveText(getString(R.string.cap_proceed));
                        errorMessage.setNegativeText(getString(R.string.cap_cancel));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                startActivityForIntent(intent);
                            }
                        });
                        errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg(errorMessage);
                        intent = null;
                    }
                    break;
                case 17:
                    pManager = preLoginBaseViewModel.preferencesManager;
                    isSubscriptionValid = pManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                    if (isSubscriptionValid) {
                        intent.setClass(this, SettingsActivity.class);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                        errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                        errorMessage.setPositiveText(getString(R.string.cap_proceed));
                        errorMessage.setNegativeText(getString(R.string.cap_cancel));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                startActivityForIntent(intent);
                            }
                        });
                        errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg(errorMessage);
                        intent = null;
                    }
                    break;
                case 18:
                    // Nothing starts here. The result arrives through the getIsLogout observer
                    // registered in onCreate.
                    preLoginBaseViewModel.logoutUser();
                    intent = null;
                    break;
                case 30:
                    // Sync requires both connectivity and a valid subscription. It starts directly
                    // with a fade and never updates currentSelectedPosition, so it can be chosen
                    // again at any time.
                    connected = preLoginBaseViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected));
                    if (connected || isNetworkConnected(this)) {
                        boolean isSubscriptValid = preLoginBaseViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_subscription_valid));
                        if (isSubscriptValid) {
                            startActivityWithNoAnimation(new Intent(this, SyncActivity.class));
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(getString(R.string.title_subscription_expired));
                            errorMessage.setErrorMsg(getString(R.string.restriction_menu_desc));
                            errorMessage.setPositiveText(getString(R.string.cap_proceed));
                            errorMessage.setNegativeText(getString(R.string.cap_cancel));
                            errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(PreLoginBaseActivity.this, SelectPaymentModeActivity.class);
                                    intent.putExtra("isRenewMyAccount", true);
                                    startActivityForIntent(intent);
                                }
                            });
                            errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            showErrMsg(errorMessage);
                        }

                    } else {
                        showNoInternetConnection(this, true);
                    }
                    intent = null;
                    break;
                // Any identifier not listed, such as a section header, does nothing.
                default:
                    intent = null;
                    break;
            }
            if (intent != null) {

                /**
                 * Set the Current Selected Drawer Item Position
                 */
                DrawerUtils.currentSelectedPosition = position;
                startActivityForIntent(intent);
            }
        }
        // Runs on every path, including a tap on the current item, so the drawer never stays
        // highlighted.
        drawer.deselect();
    }

    /**
     * Repeated calls with the same value do nothing because of the isShowing checks. If show or
     * dismiss throws, the HUD is dismissed so it cannot stay stuck on screen.
     */
    public void showProgress(boolean visible) {
        try {
            if(kProgressHUD!=null) {
                if (visible) {
                    if (!kProgressHUD.isShowing())
                        kProgressHUD.show();
                } else {
                    if (kProgressHUD.isShowing())
                        kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            if(kProgressHUD!=null)
                kProgressHUD.dismiss();
            e.printStackTrace();
        }
    }

    public void showMsg(String msg) {
        try {
            // Concatenating with an empty string turns a null msg into the text "null" instead of
            // throwing.
            Toast.makeText(PreLoginBaseActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null argument is ignored. The dialog uses the platform light Material dialog theme
     * regardless of the app theme.
     */
    public void showErrMsg(ErrorMessage errorMessageTemp) {
        if (errorMessageTemp != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                // Not cancelable when the ErrorMessage supplies a button, so only those buttons can
                // close the dialog. A button is added only when its listener is non-null.
                builder.setCancelable(errorMessageTemp.getPositiveClickListener() == null
                        && errorMessageTemp.getNegativeClickListener() == null);
                builder.setTitle(errorMessageTemp.getErrorTitle())
                        .setMessage(errorMessageTemp.getErrorMsg());
                if (errorMessageTemp.getPositiveClickListener() != null) {
                    builder.setPositiveButton(errorMessageTemp.getPositiveText(), errorMessageTemp.getPositiveClickListener());
                }
                if (errorMessageTemp.getNegativeClickListener() != null) {
                    builder.setNegativeButton(errorMessageTemp.getNegativeText(), errorMessageTemp.getNegativeClickListener());
                }

                if (errorMessageDialog != null) {
                    errorMessageDialog = null;
                }
                errorMessageDialog = builder.show();


                // Runs after show(), because an AlertDialog's buttons do not exist until the
                // dialog has been created.
                errorMessageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                errorMessageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);

                // Window attributes are applied after show() so the wrap-content size replaces the
                // size set when the window first appeared.
                doKeepDialog(errorMessageDialog);

            } catch (Exception je) {
                je.printStackTrace();
            }

        }
    }

    /**
     * Copies the dialog window's current attributes and changes only the width and height to
     * WRAP_CONTENT, so gravity, dim and other values are kept.
     */
    private static void doKeepDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }


    public void disableHomeButton() {
        try {
            // tvBack is set in setToolbar. Before that it is null, and the exception is only
            // logged.
            tvBack.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Disable main menu if you don't need
     */
    protected void disableMenu() {
        try {
            tvMenu.setVisibility(View.GONE);
            if (drawer != null && drawer.getDrawerLayout() != null) {
                // Locking the drawer closed also blocks the edge swipe, not just the hidden menu
                // button.
                drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable Main Menu if you need
     */
    protected void enableMenu() {
        try {
            tvMenu.setVisibility(View.VISIBLE);
            if (drawer != null && drawer.getDrawerLayout() != null) {
                // Reverses disableMenu: the menu view becomes visible and swipes can open the
                // drawer again.
                drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param value Toolbar Custom Title Text
     */
    public void setToolbarTitle(String value) {
        // Not guarded, so calling this before setToolbar has run throws.
        tvTitle.setText(value);
    }

    /**
     * Hide Tool bar
     */
    public void hideToolbar() {
        try {
            // Also hides the back and menu views and locks the drawer. showToolbar restores only
            // the action bar, so the menu needs a separate enableMenu call.
            disableHomeButton();
            disableMenu();
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Show the Tool bar
     */
    public void showToolbar() {
        try {
            getSupportActionBar().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        // Schedules the reminder for now plus NotificationScheduler.reminderInterval. The time is
        // stored in prefs_to_date and read back from there, and the reminder-set flag is marked
        // true. The next onResume of any of these screens cancels it again.
        super.onPause();
        // Set the Alarm
        long currentTime = System.currentTimeMillis();
        PreferencesManager pManager = PreferencesManager.getInstance();
        pManager.setLongValue(getString(R.string.prefs_to_date), (currentTime + NotificationScheduler.reminderInterval));
        NotificationScheduler.setReminder(this, AlarmReceiver.class,
                pManager.getLongValue(getString(R.string.prefs_to_date)));
        pManager.setBooleanValue(getString(R.string.prefs_reminder_set), true);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start routed through this method, including startActivityFor and
        // startActivityForIntent, plays the slide enter animation.
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    public void startActivityWithNoAnimation(Intent intent) {
        // Calls super.startActivity directly to skip the overridden slide and use the platform
        // fade instead.
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        // Dismisses and drops the shared no-internet dialog so it does not outlive this activity's
        // window, then applies the exit slide.
        super.finish();
        try {
            if (noInternetConnectionDialog != null) {
                if (noInternetConnectionDialog.isShowing())
                    noInternetConnectionDialog.dismiss();
                noInternetConnectionDialog = null;
            }
        } catch (Exception e) {
            overridePendingTransitionExit();
        }
        overridePendingTransitionExit();
    }

    public void startActivityFor(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivityForIntent(intent);
    }


    /**
     * Passes the intent to the overridden startActivity, so the enter slide still applies.
     */
    public void startActivityForIntent(Intent intent) {
        startActivity(intent);

    }


    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_right,
                R.anim.slide_to_left);
    }

    /**
     * This method used to navigate to Login in Screen
     */
    protected void signInClicked() {
        startActivityFor(PreLoginBaseActivity.this, LoginActivity.class);
    }

    /**
     * This method is used to start the Register Activity
     */
    protected void registerNowClicked() {
        startActivityFor(PreLoginBaseActivity.this, RegisterActivity.class);
    }


    /**
     * Schedules network state job.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob() {
        try {
            // Job id 0, so scheduling again replaces the earlier job with the same id. The job
            // runs no sooner than 1000 ms, and the 2000 ms override deadline makes it run by then
            // even if charging or network are unmet. Persisting across reboots requires the
            // boot-completed permission.
            JobInfo myJobInfo = new JobInfo.Builder(0, new ComponentName(this, NetworkSchedulerService.class))
                    .setRequiresCharging(true)
                    .setMinimumLatency(1000)
                    .setOverrideDeadline(2000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build();

            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(myJobInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onStop() {
        // Paired with onStart, which starts the same service when this activity becomes visible.
        Intent intent = new Intent(this, NetworkSchedulerService.class);
        stopService(intent);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in setOrientationForDevice so the observer does not keep
        // the destroyed activity reachable.
        getContentResolver().unregisterContentObserver(this.rotationObserver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent startServiceIntent = new Intent(this, NetworkSchedulerService.class);
        startService(startServiceIntent);
    }
    /**
     * Static, so one no-internet dialog is shared by all these screens. finish and
     * onRestoreInstanceState dismiss it and clear it.
     */
    private static AlertDialog noInternetConnectionDialog;

    /**
     * A network that is still connecting counts as connected. No active network, or any exception
     * from the connectivity service, gives false.
     */
    public boolean isNetworkConnected(Context context) {
        Context cContext = context;
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) cContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            isNetworkConnected = (activeInfo != null && activeInfo.isConnectedOrConnecting());
        } catch (Exception ex) {
            isNetworkConnected = false;
        }

        return isNetworkConnected;
    }

    /**
     * An existing dialog is always dismissed and rebuilt, so the dialog shows the current context
     * and doback. When doback is false, the dialog cannot be cancelled, and OK finishes the given
     * context, which must be an Activity. When doback is true, OK only closes the dialog.
     */
    public void showNoInternetConnection(Context context, Boolean doback) {
        try {
            if (noInternetConnectionDialog != null) {
                noInternetConnectionDialog.dismiss();
                noInternetConnectionDialog = null;
            }
            if (noInternetConnectionDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                builder.setTitle(getString(R.string.title_no_internet_connection))
                        .setMessage(getString(R.string.no_internet_desc))
                        .setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (!doback) {
                                    ((Activity) context).finish();
                                }
                            }
                        });
                // doback is a Boolean. A null value throws when unboxed here, and the catch below
                // then leaves no dialog shown.
                if (!doback)
                    builder.setCancelable(false);
                noInternetConnectionDialog = builder.create();

            }
            if (!noInternetConnectionDialog.isShowing()) {
                noInternetConnectionDialog.show();
                noInternetConnectionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            }
        } catch (Exception e) {

            // Clears the shared reference so the next call builds a new dialog.
            if (noInternetConnectionDialog != null) {
                noInternetConnectionDialog.dismiss();
                noInternetConnectionDialog = null;
            }

            e.printStackTrace();
        }
    }

    // Toolbar Views
    private TextView tvTitle;
    private TextView tvMenu;
    private TextView tvBack;

    /**
     * Static and replaced by each showErrMsg call, so it refers only to the most recent error
     * dialog across all these screens.
     */
    protected static AlertDialog errorMessageDialog;
    private DrawerUtils preLoginDrawerUtils;

    private Context preLoginContext;

    /**
     * Created once per instance in onResume and reused by showProgress.
     */
    private KProgressHUD kProgressHUD;

    /**
     * Bound only when the content layout passed to setAppContentView contains tvBack. The
     * toolbar's own back view gets its listener in setToolbar instead.
     */
    @OnClick({R.id.tvBack})
    @Optional
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onStart and before onResume. A shared dialog left over from the previous
        // instance is dismissed, so it does not remain showing after the activity is recreated.
        if(noInternetConnectionDialog!=null && noInternetConnectionDialog.isShowing()){
            noInternetConnectionDialog.dismiss();
            noInternetConnectionDialog=null;
        }
    }
}
