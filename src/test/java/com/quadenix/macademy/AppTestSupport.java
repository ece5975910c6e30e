package com.quadenix.macademy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import stubserver.Billing;
import stubserver.StubServer;

/**
 * What the tests (and the start command) share: the server stand-in pointed at by the app's base-URL setting, and
 * the moves a person makes between screens.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static StubServer startServer(Billing billing) {
        StubServer server = StubServer.start(0, billing);
        System.setProperty("macademy.base_url", server.baseUrl());
        System.setProperty("macademy.paystack_base_url", server.baseUrl() + "paystack/");
        // AllApi is a process-wide singleton that Robolectric keeps between tests: give it this test's client and
        // database, as a new process would.
        Object api = com.quadenix.macademy.api.AllApi.getInstance();
        set(api, "bilyakAppServices", com.quadenix.macademy.api.BilyakAppApi.getClient()
                .create(com.quadenix.macademy.api.interfaces.BilyakAppServices.class));
        set(api, "appDbRepository", com.quadenix.macademy.database.AppDbRepository.getInstance());
        set(api, "pendingCallBack", null);
        set(api, "callBackSetFirst", false);
        return server;
    }

    private static void set(Object target, String field, Object value) {
        set(target.getClass(), target, field, value);
    }

    private static void set(Class<?> cls, Object target, String field, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the "process" after a test: Robolectric keeps static fields between tests, while on a device the
     * app's singletons die with its process, so the next test's application starts them afresh.
     */
    public static void endProcess() {
        // Runs what the screens left queued, such as ButterKnife's re-enabling of taps, whose flag is static.
        shadowOf(Looper.getMainLooper()).idle();
        // A language chosen in a test set the JVM's default locale, which a new process would not inherit.
        java.util.Locale.setDefault(java.util.Locale.US);
        com.quadenix.macademy.database.BilyakAppDB.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).close();
        clear(com.quadenix.macademy.database.BilyakAppDB.class, "instance");
        clear(com.quadenix.macademy.database.AppDbRepository.class, "instance");
        clear(com.quadenix.macademy.utils.PreferencesManager.class, "sInstance");
        clear(com.quadenix.macademy.utils.DrawerUtils.class, "instance");
        clear(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        set(androidx.core.content.FileProvider.class, null, "sCache", new java.util.HashMap<>());
        clear(com.quadenix.macademy.application.PreLoginBaseActivity.class, "errorMessageDialog");
        clear(com.quadenix.macademy.application.PreLoginBaseActivity.class, "noInternetConnectionDialog");
    }

    private static void clear(Class<?> cls, String field) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets queued main-thread work and the given time pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (up to 20 s of real time: a loaded machine answers slowly) for server answers, handing each to the main thread as it arrives. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts, as Android would, each activity that the given one asked for; returns the last one reached. */
    public static Activity follow(Activity from) {
        Activity current = from;
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            current = open(next);
        }
        return current;
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
