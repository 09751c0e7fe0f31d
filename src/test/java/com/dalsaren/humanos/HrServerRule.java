/*
 * Runs the HR server inside the test JVM for each Robolectric test and points the app's API and
 * website addresses at it, after rebuilding the process state a fresh Android start would give.
 * before() installs a crash recorder, clears the app's static singletons, starts content
 * providers, sets the locale to US English and starts the server. after() lets pending calls
 * finish, stops the server, clears the singletons again and fails the test if a crash was
 * recorded. Every wait goes through waitUntil, which pumps the paused main looper and moves its
 * clock with real time, so the screen, login and dialog helpers all share one pacing.
 */
package com.dalsaren.humanos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.dalsaren.humanos.constants.AppProjectSiteConstant;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.fragments.AlertDialog;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.hrserver.HrServer;

/**
 * The host's part for the job tests and the start: the stand-in HR server (stubs/hr-server) runs in-process on
 * 127.0.0.1 and a free port, and the app's server addresses point at it. Use it as a JUnit {@code @Rule} in a
 * Robolectric test; {@link #logIn} logs in through the app's own screens, as a user who has chosen English in Settings.
 *
 * <p>Where Robolectric differs from an Android process start, the rule does what Android does:
 * <ul>
 * <li>Robolectric gives every test a new Application but keeps the static fields of the app's classes: the app's
 * singletons that hold the Application's context or preferences are dropped before and after each test.
 * <li>It does not start the manifest's content providers (Firebase's init provider among them): the rule starts them.
 * <li>Retrofit's callbacks come on the main thread, as on Android: see {@link RetrofitAndroidPlatform} (all tests).
 * <li>A crash on a background thread ends an Android app; Crashlytics ends the JVM with System.exit when no default
 * handler is set. The rule records such crashes and fails the test with them.
 * </ul>
 */
public class HrServerRule extends ExternalResource {
    /** The company code that the login screen accepts. */
    public static final String COMPANY_CODE = "vhr";
    /** How long {@link #waitUntil} waits by default. */
    public static final long TIMEOUT_MS = 20_000;

    /**
     * Set only between before() and after(), so server() returns null outside a test.
     */
    private HrServer server;
    /**
     * The handler that was in place before this test. after() restores it even when it was null.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Filled from background threads by the crash handler, so every access synchronizes on the
     * list.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        // The recorder is installed first so that a crash during the setup below is also caught.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("The app crashed on thread " + thread.getName() + ":");
            e.printStackTrace();
            synchronized (crashes) {
                crashes.add(e);
            }
        });
        // Done before PreferenceManager.getInstance() below, so that call does not reach the
        // instance left over from the previous test.
        dropSingletons(false);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric would connect Firebase's session service with a null binder, which fails on a Firebase thread;
        // reported as not bindable, Firebase's sessions go on without it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"));
        startContentProviders(app);
        // The user has chosen English in Settings (stored as ChooseLanguageDialog does): the tests read the English
        // texts, and on the JVM the app's default Thai locale would make Buddhist-era calendars, where Android's
        // Calendar stays Gregorian.
        LocaleUtils.setLocale(Locale.US);
        LocaleUtils.updateConfig(app.getResources().getConfiguration());
        PreferenceManager.getInstance().setLocale(Locale.US);

        // Port 0 lets the server take a free port. The addresses below carry that port and are set
        // before the app makes any call.
        server = HrServer.start(0);
        AppProjectSiteConstant.VHR_BaseApiUrl = server.baseApiUrl();
        AppProjectSiteConstant.VHR_BaseWebsiteUrl = server.baseWebsiteUrl();
        Constant.BaseApiUrl = server.baseApiUrl();
        Constant.BaseWebsiteUrl = server.baseWebsiteUrl();
        // HttpManager was dropped above: its Retrofit is built with these addresses when the app first calls.
    }

    @Override
    protected void after() {
        // Answers still on their way belong to this test: they are handled here, not in the next test's looper.
        if (getStatic(HttpManager.class, "instance") != null) waitForCalls();
        // Stopped after the wait above, so no call still in flight loses its server.
        if (server != null) server.stop();
        server = null;
        dropSingletons(true);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        synchronized (crashes) {
            // Only the first crash is attached as the cause, since the handler has already printed
            // all of them. Throwing from after() fails the test even when its body passed.
            if (!crashes.isEmpty()) throw new AssertionError("the app crashed on a background thread", crashes.get(0));
        }
    }

    /** The running stand-in (its store, environment flags, sessions). */
    public HrServer server() {
        return server;
    }

    // ------------------------------------------------------------------ main looper and network

    /**
     * Runs the main looper (Robolectric's PAUSED looper) until the condition holds, while OkHttp's and AsyncTask's
     * threads post their results to it. The looper's clock moves on with the real time, so delayed messages (timers)
     * come when they would on a device. Returns false when the time is up.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long start = System.nanoTime();
        long end = start + timeoutMs * 1_000_000L;
        long clock = start;
        while (true) {
            // Runs every message already due on the paused main looper, including results posted
            // by OkHttp and AsyncTask threads, before the condition is checked. The condition is
            // therefore checked at least once, even with a zero timeout.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try {
                // The sleep gives background threads real time to answer. An interrupt is passed
                // on by restoring the flag, and the wait ends as failed.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            long now = System.nanoTime();
            // Advances the looper's clock by the real time since the last advance. A message
            // posted with a 1000 ms delay therefore runs after about a second of waiting, rather
            // than at once or never.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
        }
    }

    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, TIMEOUT_MS);
    }

    /**
     * Waits until every HTTP call of the app's service has been answered and its answer handled on the main thread
     * (the OkHttp client is the one HttpManager's Retrofit service was built with), and the calls that those answers
     * started (a sync's DATA_UPDATED reloads the shown lists).
     */
    public static boolean waitForCalls() {
        // The app's service is a Retrofit dynamic proxy whose invocation handler keeps the
        // Retrofit instance in a field. The field is found by its type because its name is not
        // part of Retrofit's API.
        Object handler = Proxy.getInvocationHandler(HttpManager.getInstance().getService());
        Retrofit retrofit = null;
        try {
            for (Field f : handler.getClass().getDeclaredFields()) {
                if (f.getType() == Retrofit.class) {
                    f.setAccessible(true);
                    retrofit = (Retrofit) f.get(handler);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The cast holds when HttpManager built its Retrofit with an OkHttpClient. That client's
        // dispatcher counts both queued and running calls.
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        boolean done;
        // Handling an answer on the main thread can start new calls, such as reloads after a sync.
        // The wait therefore repeats until the dispatcher is still empty after the looper has run,
        // and a timeout ends it with false.
        do {
            done = waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (done && calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        return done;
    }

    /** Lets the main looper and the network run for the given time. */
    public static void runFor(long millis) {
        // The condition is never true, so this always returns after millis of pumping, and its
        // false result carries no meaning.
        waitUntil(() -> false, millis);
    }

    /**
     * Waits until an activity of class {@code target} is started (by {@code from} or any other activity of the app)
     * and returns its intent, or null when the time is up. Intents of other activities started meanwhile are passed by.
     */
    public static Intent waitForStart(Activity from, Class<? extends Activity> target, long timeoutMs) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns. Intents of other activities
            // passed here are gone for later waits, while intents queued after the match stay for
            // the next call.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Matching is by component class name, so an intent without a component never
                // matches.
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found[0];
    }

    /** Creates, starts, resumes and shows the activity of the intent, as Android does for startActivity. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, and the idle then runs
        // whatever those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // ------------------------------------------------------------------ login

    /** Starts the launcher, SplashActivity, and follows it to the login screen. */
    public static LoginActivity openLogin() {
        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent next = waitForStart(splash, LoginActivity.class, TIMEOUT_MS);
        if (next == null) throw new AssertionError("SplashActivity did not open LoginActivity");
        return open(LoginActivity.class, next);
    }

    /** Types the company code, user name and password into the login screen and presses its log-in button. */
    public static void submitLogin(Activity login, String companyCode, String userName, String password) {
        ((EditText) login.findViewById(R.id.etCompanyCode)).setText(companyCode);
        ((EditText) login.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // Runs what the text changes posted before the click, so the button sees the typed fields.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the button has no click listener, which fails this step
        // at once instead of at a later timeout.
        if (!login.findViewById(R.id.btnSubmit).performClick()) throw new AssertionError("the log-in button did not react");
    }

    /**
     * Logs in from the launcher through the app's own screens: SplashActivity, LoginActivity (LoginFragment) with
     * company code "vhr"; the login's data write then opens MainActivity, which is returned once started.
     */
    public static MainActivity logIn(String userName, String password) {
        LoginActivity login = openLogin();
        submitLogin(login, COMPANY_CODE, userName, password);
        Intent next = waitForStart(login, MainActivity.class, TIMEOUT_MS);
        if (next == null) throw new AssertionError("the login did not open MainActivity");
        return open(MainActivity.class, next);
    }

    // ------------------------------------------------------------------ the stand-in's records

    /** The stand-in's stored user with this UserID. */
    public JsonObject user(long id) {
        // A linear scan of the server's users; a missing id fails the test instead of returning
        // null.
        for (JsonObject u : server.store().all("users")) if (u.get("UserID").getAsLong() == id) return u;
        throw new AssertionError("no user " + id);
    }

    /** The stand-in's stored attendance row of a user's day. */
    public JsonObject attendance(long user, LocalDate day) {
        for (JsonObject x : server.store().all("time_attendances"))
            if (x.get("UserID").getAsLong() == user && x.get("OnDate").getAsString().startsWith(day.toString())) return x;
        throw new AssertionError("no attendance of " + user + " on " + day);
    }

    /** "HH:mm" of a stored time. */
    public static String hhmm(JsonObject row, String field) {
        // For a value laid out as yyyy-MM-ddTHH:mm:ss, characters 11 to 15 are the hour, the colon
        // and the minutes. A shorter value throws StringIndexOutOfBoundsException.
        return row.get(field).getAsString().substring(11, 16);
    }

    // ------------------------------------------------------------------ what the user sees

    /** The texts the user sees under a view (visible, not empty), in layout order; none for null. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only each view's own visibility is checked on the way down, so unlike shownTexts this
        // also reads a view tree that is not attached to a window.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The texts (not empty) of the TextViews under a view that are shown on the screen (isShown), in layout order. */
    public static List<String> shownTexts(View v) {
        List<String> out = new ArrayList<>();
        // isShown checks every ancestor and needs an attached window, so the texts of a detached
        // view tree are left out.
        for (View c : all(v)) if (c instanceof TextView && c.isShown() && ((TextView) c).getText().length() > 0) out.add(((TextView) c).getText().toString());
        return out;
    }

    /** The texts in one string, each followed by " | ". */
    public static String line(List<String> texts) {
        StringBuilder out = new StringBuilder();
        // Every text, the last one included, is followed by the separator, and an empty list gives
        // an empty string. Callers search the result with contains.
        for (String t : texts) out.append(t).append(" | ");
        return out.toString();
    }

    /** The view and all views under it, depth first. */
    public static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // Each view comes before its children, and children come in index order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The text of the TextView with the id on the screen, "" when there is none. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with the id under the view, "" when there is none. */
    public static String text(View root, int id) {
        View v = root.findViewById(id);
        // The cast throws ClassCastException when the id belongs to a view that is not a TextView.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The number of rows of a list (0 without an adapter). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at the position, laid out as the screen (1080 x 4000) shows it. */
    public static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows that fit its laid-out size, so the list is measured and
        // laid out at 1080 by 4000 first. A row lying beyond 4000 pixels down has no holder, and
        // the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    // ------------------------------------------------------------------ what the user does

    /** The device reports a GPS fix there, a second after the last one, as a phone would. */
    public static void at(double[] place) {
        // Advancing the looper by a second first gives each fix a later clock than the previous
        // one, as on a phone reporting once a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(place[0]);
        l.setLongitude(place[1]);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        // Lets location listeners, and any calls they start, run for 300 ms before returning.
        runFor(300);
    }

    /** Waits (TIMEOUT_MS) until the condition holds, else fails with "timed out: " and what. */
    public static void await(BooleanSupplier condition, String what) {
        if (!waitUntil(condition)) throw new AssertionError("timed out: " + what);
    }

    /** Clicks an enabled view and lets the main looper run. */
    public static void click(View view) {
        // Fails when the view is disabled or has no click listener. For a disabled view, the
        // short-circuit skips performClick entirely.
        Assert.assertTrue("not clickable: " + view, view.isEnabled() && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view itself or its nearest clickable parent. */
    public static View clickableParent(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Stops at the root of the tree, whose parent is not a View, and returns it even when it
        // is not clickable.
        return v;
    }

    /** Clicks the item showing {@code text} under {@code root} (its nearest clickable view); false when not shown. */
    public static boolean clickText(View root, String text) {
        // The first shown view in depth-first order whose text equals the given text exactly wins.
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                click(clickableParent(v));
                return true;
            }
        }
        return false;
    }

    /** The row of the list whose texts contain the text. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            // Each row() call lays the list out again, so the matching row is fetched a second
            // time for the return. The failure message lists the texts of the rows the list has
            // laid out.
            if (line(texts(row(list, i))).contains(text)) return row(list, i);
        }
        throw new AssertionError("no row with \"" + text + "\" in " + line(texts(list)));
    }

    /** Taps the row that shows the text (its first view that listens for clicks, else the row). */
    public static void clickRowWith(RecyclerView list, String text) {
        View row = rowWith(list, text);
        // Looks for a view with an OnClickListener rather than a clickable one, and no looper run
        // follows the click.
        View target = clickable(row);
        (target == null ? row : target).performClick();
    }

    /** The first view under v (v included, depth first) that listens for clicks, or null. */
    public static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    /** Clicks the first view of the screen that shows the text (a button). */
    public static void clickButton(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively by containment, so "Save" also finds a
        // view showing "Save draft". The first match in tree order is clicked.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        Assert.assertFalse("no button " + text, found.isEmpty());
        found.get(0).performClick();
    }

    /** Presses a visible item of the screen's tool bar (R.id.toolbar). */
    public static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // findItem returns null for an id that is not in the menu, which throws here instead of
        // failing the assertion.
        Assert.assertTrue(toolbar.getMenu().findItem(id).isVisible());
        Assert.assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to timeoutMs for an activity of the class to be started and returns its intent. */
    public static Intent started(Activity from, Class<? extends Activity> target, long timeoutMs) {
        Intent next = waitForStart(from, target, timeoutMs);
        Assert.assertNotNull(target.getSimpleName() + " not started", next);
        return next;
    }

    /** Taps the (visible) drawer item and returns the intent of the screen it starts, waiting up to timeoutMs. */
    public static Intent drawer(MainActivity main, int itemId, Class<? extends Activity> target, long timeoutMs) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        Assert.assertTrue("drawer item hidden", nav.getMenu().findItem(itemId).isVisible());
        // The result of the menu action is not checked; the wait below fails when the target
        // screen is not started.
        nav.getMenu().performIdentifierAction(itemId, 0);
        return started(main, target, timeoutMs);
    }

    /** Taps the drawer item and opens the screen it starts; the controller lets the test come back to it. */
    public static <T extends Activity> ActivityController<T> fromDrawer(MainActivity main, int item, Class<T> target) {
        // Returns the controller rather than the activity so that backTo() can drive this screen's
        // lifecycle later.
        ActivityController<T> screen = Robolectric.buildActivity(target, drawer(main, item, target, TIMEOUT_MS)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The screen is covered by the one it started and shown again when that one closes; what it reloads on resuming
     * is answered before the test goes on (a later answer would overwrite what the test does next).
     */
    public static void backTo(ActivityController<?> screen) {
        // This is the lifecycle order Android gives an activity returning to the front: pause and
        // stop as it is covered, then restart, start and resume.
        screen.pause().stop().restart().start().resume();
        waitForCalls();
    }

    /** A small blue JPEG picture of that name in the app's files folder. */
    public static Uri jpeg(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 80 by 60 pixel bitmap is filled blue and compressed at quality 90. A file of the same
        // name in the files folder is overwritten.
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), out.toByteArray());
        return Uri.fromFile(f);
    }

    /** Opens the field's date picker, taps the day that many days from today and presses its done button. */
    public static void pickDate(AppCompatActivity activity, int field, int daysFromToday) {
        click(activity.findViewById(field));
        CalendarDatePickerDialogFragment picker = shown(activity, CalendarDatePickerDialogFragment.class);
        // the picker's own calendar (of the default locale: Buddhist years for Thai on a desktop JVM)
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        click(picker.getView().findViewById(R.id.done_button));
    }

    // ------------------------------------------------------------------ dialogs

    /** The newest showing dialog of the type, waited for and searched through the activity's fragments and their children. */
    public static <T extends DialogFragment> T shown(AppCompatActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        // The assignment inside the condition keeps the fragment that was found. await fails after
        // TIMEOUT_MS with a message naming the dialog class.
        await(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null, type.getSimpleName() + " shown");
        return type.cast(found[0]);
    }

    /** The dialog the user sees on top, shown by the activity or one of its fragments, waited for (TIMEOUT_MS). */
    public static DialogFragment topDialog(FragmentActivity a) {
        DialogFragment[] top = new DialogFragment[1];
        await(() -> (top[0] = find(a.getSupportFragmentManager(), DialogFragment.class)) != null, "a dialog open");
        return top[0];
    }

    /** The newest showing dialog of the type among the fragments and their children, or null. */
    public static <T extends DialogFragment> T find(FragmentManager fm, Class<T> type) {
        T hit = null;
        for (Fragment f : fm.getFragments()) {
            // Later fragments and deeper children overwrite the hit, so the last showing match in
            // fragment-list and depth order is returned.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) hit = type.cast(f);
            // Only added fragments are searched below, because getChildFragmentManager throws for
            // a fragment that is not attached to a host.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) hit = child;
        }
        return hit;
    }

    /** The text of the app's error/info dialog, which is then closed with its button. */
    public static String alertText(AppCompatActivity activity) {
        AlertDialog alert = shown(activity, AlertDialog.class);
        // The text is read before the positive button closes the dialog along with its view.
        String text = text(alert.getView(), R.id.tvInfo);
        click(alert.getView().findViewById(R.id.btnPositive));
        return text;
    }

    /** The dialogs' tags and texts, for the failure messages. */
    public static String dialogs(AppCompatActivity a) {
        StringBuilder b = new StringBuilder();
        // Each tag is followed directly by its list of shown texts in List.toString form. Dialog
        // fragments without a view are left out.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment && f.getView() != null) b.append(f.getTag()).append(shownTexts(f.getView()));
        return b.toString();
    }

    /** The view of a shown dialog fragment of the activity (by tag), or an empty view while there is none. */
    public static View dialogView(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // When the dialog is missing, an empty view is returned, so text() on it gives "" and
        // texts() an empty list instead of failing on null.
        return f instanceof DialogFragment && f.getView() != null ? f.getView() : new View(activity);
    }

    /** The shown dialog whose texts contain {@code text}, waiting up to timeoutMs for it. */
    public static View dialogWith(String text, long timeoutMs) {
        return newestDialog(d -> line(shownTexts(d)).contains(text), "no dialog with \"" + text + "\"", timeoutMs);
    }

    /** The view with the id in the newest shown dialog that holds one, waiting up to TIMEOUT_MS for it. */
    public static View dialogHolding(int id) {
        return newestDialog(d -> d.findViewById(id) != null, "no dialog holds " + id, TIMEOUT_MS).findViewById(id);
    }

    private static View newestDialog(Predicate<View> matches, String failure, long timeoutMs) {
        View[] found = new View[1];
        Assert.assertTrue(failure, waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from the most recently shown dialog backwards, so the newest matching
            // dialog wins. Closed dialogs stay in the list and are skipped through isShowing.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && matches.test(d.getWindow().getDecorView())) {
                    found[0] = d.getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        }, timeoutMs));
        return found[0];
    }

    // ------------------------------------------------------------------ as Android starts a process

    /** Creates the manifest's content providers (attachInfo, onCreate), as Android does when it starts the process. */
    private static void startContentProviders(Application app) throws Exception {
        // GET_PROVIDERS fills in the providers declared in the manifest; the array is null when
        // there are none.
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) return;
        for (ProviderInfo p : providers) {
            // Each provider class must be on the test classpath and extend ContentProvider.
            // create(p) runs attachInfo with the manifest's info and then onCreate.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    private static void dropSingletons(boolean withEventBus) {
        setStatic(PreferenceManager.class, "instance", null);
        setStatic(HttpManager.class, "instance", null);
        setStatic(SyncManager.class, "instance", null);
        // A running flag left set by a previous test is cleared along with its instance.
        setStatic(SyncManager.class, "mSyncRunning", false);
        FirebaseApp.clearInstancesForTest();
        // FileProvider keeps the roots it resolved (the files folders of the test that first shared a file).
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // The next test's Application registers itself with the default bus in its onCreate.
        if (withEventBus) setStatic(EventBus.class, "defaultInstance", null);
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            // getDeclaredField finds only fields declared on that class itself, and a renamed or
            // missing field surfaces as IllegalStateException.
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // The receiver is null because the fields are static.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
