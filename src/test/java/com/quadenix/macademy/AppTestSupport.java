package com.quadenix.macademy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.quadenix.macademy.utils.PreferencesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        // The work still under way ends here: its answers, posted to the main looper, would otherwise reach the
        // next test (a "no internet" dialog once this test's server has stopped).
        settle();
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

    /**
     * Waits until the server calls and the database tasks (AsyncTasks) under way have ended, handing their answers
     * to the main thread. The repository's insert callback is shared: a late answer for one screen reaches the next.
     */
    public static void settle() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.quadenix.macademy.api.BilyakAppApi.getClient().callFactory()).dispatcher();
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // An answer handed on may start another call, so the main looper must be idle too.
        waitFor(() -> calls.runningCallsCount() == 0 && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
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

    /** The visible texts of the activity's screen. */
    public static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The visible texts of the dialog. */
    public static List<String> texts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The visible texts of the activity's screen without the left-to-right marks the app puts in front. */
    public static List<String> unmarked(Activity activity) {
        return texts(activity).stream().map(s -> s.replace("\u200e", "")).collect(Collectors.toList());
    }

    /** The texts, each trimmed (in place). */
    public static List<String> trimmed(List<String> texts) {
        texts.replaceAll(String::trim);
        return texts;
    }

    /** The text of the activity's text view with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error the activity's text input layout with the given id shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The message text of a dialog. */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The stored preference whose key is the string with the given id. */
    public static String pref(int key) {
        return PreferencesManager.getInstance().getStringValue(RuntimeEnvironment.getApplication().getString(key));
    }

    /** A field of target, private or not (the server stand-in keeps its state package-private). */
    public static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types text into the activity's edit text with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types a query into a search view, as each key press would. */
    public static void search(Activity activity, int searchView, String query) {
        ((SearchView) activity.findViewById(searchView)).setQuery(query, false);
        idle(0);
    }

    /** Taps a view, then lets the tap's work run (ButterKnife ignores a second tap until the main thread has run once). */
    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** Taps the activity's view with the given id, as {@link #click(View)}. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the clickable view holding the text view under root that shows exactly text. */
    public static void tap(View root, String text) {
        View view = clickable(find(root, text));
        if (view == null) {
            throw new AssertionError("Nothing to tap for " + text);
        }
        click(view);
    }

    /** The view itself or its nearest parent that reacts to a tap (null if view is null or none does). */
    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view under view (itself included, depth first) that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the given class under view, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The first text view under view, shown or not, whose text is exactly text, or null. */
    public static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Whether view is a text view whose text, without the left-to-right marks the app puts in front, is text. */
    public static boolean shows(View view, String text) {
        return view instanceof TextView && text.equals(((TextView) view).getText().toString().replace("\u200e", ""));
    }
}
