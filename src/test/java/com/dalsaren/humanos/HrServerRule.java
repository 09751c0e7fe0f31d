package com.dalsaren.humanos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.dalsaren.humanos.constants.AppProjectSiteConstant;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.hrserver.HrServer;

/**
 * The host's part for the job tests and the start: the stand-in HR server (stubs/hr-server) runs in-process on
 * 127.0.0.1 and a free port, and the app's server addresses point at it. Use it as a JUnit {@code @Rule} in a
 * Robolectric test; {@link #logIn} logs in through the app's own screens.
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

    private HrServer server;
    private Thread.UncaughtExceptionHandler previousHandler;
    private final List<Throwable> crashes = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("The app crashed on thread " + thread.getName() + ":");
            e.printStackTrace();
            synchronized (crashes) {
                crashes.add(e);
            }
        });
        dropSingletons(false);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric would connect Firebase's session service with a null binder, which fails on a Firebase thread;
        // reported as not bindable, Firebase's sessions go on without it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"));
        startContentProviders(app);

        server = HrServer.start(0);
        AppProjectSiteConstant.VHR_BaseApiUrl = server.baseApiUrl();
        AppProjectSiteConstant.VHR_BaseWebsiteUrl = server.baseWebsiteUrl();
        Constant.BaseApiUrl = server.baseApiUrl();
        Constant.BaseWebsiteUrl = server.baseWebsiteUrl();
        // HttpManager was dropped above: its Retrofit is built with these addresses when the app first calls.
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        server = null;
        dropSingletons(true);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        synchronized (crashes) {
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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
        }
    }

    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, TIMEOUT_MS);
    }

    /** Lets the main looper and the network run for the given time. */
    public static void runFor(long millis) {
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
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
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
        shadowOf(Looper.getMainLooper()).idle();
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

    // ------------------------------------------------------------------ as Android starts a process

    /** Creates the manifest's content providers (attachInfo, onCreate), as Android does when it starts the process. */
    private static void startContentProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) return;
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    private static void dropSingletons(boolean withEventBus) {
        setStatic(PreferenceManager.class, "instance", null);
        setStatic(HttpManager.class, "instance", null);
        setStatic(SyncManager.class, "instance", null);
        setStatic(SyncManager.class, "mSyncRunning", false);
        FirebaseApp.clearInstancesForTest();
        // FileProvider keeps the roots it resolved (the files folders of the test that first shared a file).
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // The next test's Application registers itself with the default bus in its onCreate.
        if (withEventBus) setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
