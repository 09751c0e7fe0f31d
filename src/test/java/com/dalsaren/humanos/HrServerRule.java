package com.dalsaren.humanos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.dalsaren.humanos.constants.AppProjectSiteConstant;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.hrserver.HrServer;

/**
 * The host's part for the job tests and the start: the stand-in HR server (stubs/hr-server) runs in-process on
 * 127.0.0.1 and a free port, and the app's server addresses point at it. Use it as a JUnit {@code @Rule} in a
 * Robolectric test.
 *
 * <p>Robolectric gives every test a new Application, but keeps the static fields of the app's classes. The app's
 * singletons that hold the Application's context or preferences are therefore dropped before and after each test,
 * as a new process would start without them.
 */
public class HrServerRule extends ExternalResource {
    /** The company code that the login screen accepts. */
    public static final String COMPANY_CODE = "vhr";
    /** How long {@link #waitUntil} waits by default. */
    public static final long TIMEOUT_MS = 20_000;

    private HrServer server;

    @Override
    protected void before() {
        dropSingletons(false);
        server = HrServer.start(0);
        AppProjectSiteConstant.VHR_BaseApiUrl = server.baseApiUrl();
        AppProjectSiteConstant.VHR_BaseWebsiteUrl = server.baseWebsiteUrl();
        Constant.BaseApiUrl = server.baseApiUrl();
        Constant.BaseWebsiteUrl = server.baseWebsiteUrl();
        // Retrofit keeps the base address it was built with.
        if (singleton(HttpManager.class) != null) HttpManager.getInstance().createService();
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        server = null;
        dropSingletons(true);
    }

    /** The running stand-in (its store, environment flags, sessions). */
    public HrServer server() {
        return server;
    }

    // ------------------------------------------------------------------ main looper and network

    /**
     * Runs the main looper (Robolectric's PAUSED looper) until the condition holds; OkHttp's and AsyncTask's
     * threads post their results to it meanwhile. Returns false when the time is up.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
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
     * Waits until {@code from} (or any activity of the app) has started an activity of class {@code target} and
     * returns its intent, or null when the time is up. Intents of other activities started meanwhile are passed by.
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

    /** Creates, starts, resumes and shows the activity of the intent, as the app's startActivity would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // ------------------------------------------------------------------ login

    /** Starts the launcher, SplashActivity, and follows it to the login screen. */
    public static LoginActivity openLogin() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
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
     * company code "vhr", then the login's data write opens MainActivity, which is returned once started.
     */
    public static MainActivity logIn(String userName, String password) {
        LoginActivity login = openLogin();
        submitLogin(login, COMPANY_CODE, userName, password);
        Intent next = waitForStart(login, MainActivity.class, TIMEOUT_MS);
        if (next == null) throw new AssertionError("the login did not open MainActivity");
        return open(MainActivity.class, next);
    }

    // ------------------------------------------------------------------ a fresh process

    private static void dropSingletons(boolean withEventBus) {
        setStatic(PreferenceManager.class, "instance", null);
        setStatic(HttpManager.class, "instance", null);
        setStatic(SyncManager.class, "instance", null);
        setStatic(SyncManager.class, "mSyncRunning", false);
        // The next test's Application registers itself with the default bus in its onCreate.
        if (withEventBus) setStatic(EventBus.class, "defaultInstance", null);
    }

    private static Object singleton(Class<?> type) {
        try {
            Field f = type.getDeclaredField("instance");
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
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
