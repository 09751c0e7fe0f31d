/*
 * Drives the app's login, sync and logout screens end to end under Robolectric against the HR
 * server that HrServerRule runs, one test per job. Each test opens screens through the rule's
 * helpers, types into fields, clicks buttons or dialog buttons, and waits for the next started
 * activity. It then checks PreferenceManager, the local database through the application's
 * DaoSession and the server's stored JSON records. The private helpers at the end wrap the
 * repeated steps: launching Splash, refreshing the clock page, typing, closing dialogs and finding
 * an activity started for a result.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.COMPANY_CODE;
import static com.dalsaren.humanos.HrServerRule.TIMEOUT_MS;
import static com.dalsaren.humanos.HrServerRule.dialogWith;
import static com.dalsaren.humanos.HrServerRule.drawer;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.openLogin;
import static com.dalsaren.humanos.HrServerRule.started;
import static com.dalsaren.humanos.HrServerRule.submitLogin;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangePasswordActivity;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.activities.PassCodeActivity;
import com.dalsaren.humanos.activities.RequestLoginActivity;
import com.dalsaren.humanos.activities.SettingActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.services.MyFirebaseMessagingService;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.TimeZone;

import androidx.drawerlayout.widget.DrawerLayout;
import stubs.androidkeystore.AndroidKeyStoreProvider;

/** Start, log in, sync, log out (jobs J01–J06, J08–J10, J13) against the stand-in HR server. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * Credentials of the server's user somchai; PASSWORD also logs in the guard and manager
     * accounts in later tests.
     */
    static final String USER = "somchai", PASSWORD = "pass1234";

    /**
     * JUnit makes a new test instance for each test, so every test gets its own HrServerRule.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    /** J01: with a user logged in the launcher goes straight to Main; after a time-zone change it syncs everything anew. */
    @Test
    public void j01_startRoutesLoggedInUserAndSyncsAfterZoneChange() {
        HrServerRule.logIn(USER, PASSWORD);
        // Waits for the profile to be saved so that Splash, launched next, finds a logged-in user.
        assertTrue(waitUntil(() -> DBUtils.loadProfile() != null));
        // Splash has 2000 ms to route to Main here, less than TIMEOUT_MS, since no login is
        // involved.
        Intent next = waitForStart(launch(), MainActivity.class, 2000);
        assertNotNull("a logged-in start goes to MainActivity", next);

        // Both the JDK and Joda default zones are saved so the finally block can restore them for
        // later tests.
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        try {
            // Picks a zone whose offset differs from the current one, so the app sees a change: a
            // UTC default (offset 0) becomes Asia/Tokyo, and an existing +9:00 zone becomes
            // Asia/Bangkok.
            TimeZone.setDefault(TimeZone.getTimeZone(zone.getRawOffset() == 9 * 3600_000 ? "Asia/Bangkok" : "Asia/Tokyo"));
            // Joda keeps its own default zone, so it is set from the new JDK default as well.
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            // A contact with id 999999, which the server does not send, marks the old local data;
            // if it survives, the sync did not start over.
            Contact stale = new Contact();
            stale.setContactId(999_999L);
            dao().getContactDao().insert(stale);
            // A new Splash launch, now in the changed zone, performs the full sync before going to
            // Main.
            SplashActivity splash = launch();
            assertNotNull(waitForStart(splash, MainActivity.class, HrServerRule.TIMEOUT_MS));
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
        assertEquals("Somchai", DBUtils.loadProfile().getFName());
        // Clears the session's cached entities so the load and count below read the database
        // instead of objects held in memory.
        dao().clear();
        assertNull("the old data is wiped", dao().getContactDao().load(999_999L));
        // After the full sync, the local contact count matches the server's contacts table one for
        // one.
        assertEquals(hr.server().store().all("contacts").size(), dao().getContactDao().count());
        assertEquals("Y", DBUtils.getStringEnvironment("UseClockCheckOnMobile", "N"));
        assertTrue(PreferenceManager.getInstance().getLocalDBChangedVersion() > 0);
    }

    /** J02: typed credentials stay when the screen is recreated; a wrong company code and a wrong password show the app's and the server's messages; then the login. */
    @Test
    public void j02_logInAfterWrongCompanyCodeAndPassword() {
        // Splash routes to Login because nobody is logged in; the intent it started is reused to
        // build a LoginActivity that setup() creates, starts and resumes.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, started(launch(), LoginActivity.class, TIMEOUT_MS)).setup();
        type(screen.get(), R.id.etUserName, USER);
        type(screen.get(), R.id.etPassword, PASSWORD);
        // recreate() destroys and rebuilds the activity as a configuration change would, and
        // returns the new instance.
        LoginActivity login = screen.recreate().get(); // the device turned: what was typed stays
        assertEquals(USER, ((TextView) login.findViewById(R.id.etUserName)).getText().toString());
        assertEquals(PASSWORD, ((TextView) login.findViewById(R.id.etPassword)).getText().toString());
        // "abc" is a company code the app rejects with its own string resource, before any login
        // succeeds.
        submitLogin(login, "abc", USER, PASSWORD);
        closeDialog(login.getString(R.string.msg_client_code_wrong));
        submitLogin(login, COMPANY_CODE, USER, "wrong-pass");
        // This message is the text the server returns for the wrong password.
        closeDialog("The user name or password is incorrect");
        // Neither failed attempt stores a user, so the id is still 0.
        assertEquals(0, PreferenceManager.getInstance().getUserId());

        submitLogin(login, COMPANY_CODE, USER, PASSWORD);
        assertNotNull(waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS));
        // 1001 is the server's id for USER, stored only after the successful login.
        assertEquals(1001, PreferenceManager.getInstance().getUserId());
        assertFalse(PreferenceManager.getInstance().getToken().isEmpty());
    }

    /** J03: the server asks newbie for a new password; a mistyped confirmation is refused, then the login goes on. */
    @Test
    public void j03_forcedPasswordChange() {
        LoginActivity login = openLogin();
        submitLogin(login, COMPANY_CODE, "newbie", "welcome1");
        // The server's force-change flag makes Login start ChangePasswordActivity for a result.
        ShadowActivity.IntentForResult change = startedForResult(login, ChangePasswordActivity.class);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, change.intent);
        type(screen, R.id.etPassword, "fresh-start");
        // The confirmation swaps two letters, so the screen must refuse it with its dialog.
        type(screen, R.id.etConfirmPassword, "fresh-strat");
        screen.findViewById(R.id.btnSubmit).performClick();
        closeDialog(screen.getString(R.string.wrong_confirm_password));
        type(screen, R.id.etConfirmPassword, "fresh-start");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitUntil(screen::isFinishing));
        // Robolectric does not hand a finished activity's result back on its own, so the change
        // screen's result code and intent are delivered to Login by hand; Login then continues the
        // login.
        shadowOf(login).receiveResult(change.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertNotNull(waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS));
        JsonObject newbie = hr.user(1004);
        // The server record now holds the new password and no longer demands a change.
        assertEquals("fresh-start", newbie.get("Password").getAsString());
        assertFalse(newbie.get("IsForceChange").getAsBoolean());
        assertEquals(1004, PreferenceManager.getInstance().getUserId());
    }

    /** J04: this device's token belongs to the guard's account: the server's question, then the device moves over. */
    @Test
    public void j04_confirmLoginOnDeviceInUse() {
        LoginActivity login = openLogin();
        // Hands the app a push token as the messaging service would, before the login sends it;
        // the server finds it already registered to the guard.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-shared-tablet");
        submitLogin(login, COMPANY_CODE, USER, PASSWORD);
        // Confirming the server's question moves the device to somchai.
        dialogWith("This device is registered to Kitti Chaiyo", TIMEOUT_MS).findViewById(R.id.btnPositive).performClick();

        assertNotNull(waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS));
        assertEquals("fcm-shared-tablet", hr.user(1001).get("FirebaseToken").getAsString());
        // The token now belongs only to user 1001; the guard's record (1006) no longer has it.
        assertFalse(hr.user(1006).has("FirebaseToken"));
    }

    /** J05: guard's new device: face check with the camera, then the login request, approved at once, logs in. */
    @Test
    public void j05_newDeviceFaceCheckThenLoginRequest() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, COMPANY_CODE, "guard", PASSWORD);
        // Confirming the face-check question makes Login start the camera for a result.
        dialogWith("Please verify your face", TIMEOUT_MS).findViewById(R.id.btnPositive).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names the URI where the photo must be written.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = login.getContentResolver().openOutputStream(photo)) {
            // A 64 by 64 bitmap written as JPEG at quality 90 fills that URI, so Login finds a
            // real image when the result comes back.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK tells Login the photo was taken; the image itself is read from the output URI,
        // so the result intent is empty.
        shadowOf(login).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        Intent request = waitForStart(login, RequestLoginActivity.class, HrServerRule.TIMEOUT_MS);
        assertNotNull(request);
        // The server approves this request at once, and Login passes that on in the extra.
        assertTrue(request.getBooleanExtra(RequestLoginActivity.EXTRA_IS_AUTO_APPROVE, false));
        RequestLoginActivity requestScreen = open(RequestLoginActivity.class, request);
        assertNotNull(waitForStart(requestScreen, MainActivity.class, HrServerRule.TIMEOUT_MS));
        assertEquals(1006, PreferenceManager.getInstance().getUserId());
        // The stored request id is reset to 0 once the approved login completes.
        assertEquals(0, PreferenceManager.getInstance().getRequestLoginDuplicateID());
        // The first stored login request's ReqStatus must read 2 after the login.
        assertEquals(2, hr.server().store().all("login_requests").get(0).get("ReqStatus").getAsInt());
    }

    /** J06: from the PIN screen's "forgot PIN": mobile number (too short first), OTP, a new password twice, logged in. */
    @Test
    public void j06_otpLoginFromPinScreen() {
        // Registers the AndroidKeyStore provider before the secure switch starts the PIN setup.
        AndroidKeyStoreProvider.install();
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        // Opens Settings from the drawer's setting item.
        SettingActivity settings = open(SettingActivity.class, drawer(main, R.id.nav_setting, SettingActivity.class, TIMEOUT_MS));
        settings.findViewById(R.id.swSecure).performClick();
        PassCodeActivity pin = open(PassCodeActivity.class, started(settings, PassCodeActivity.class, TIMEOUT_MS));
        pin.findViewById(R.id.tvForgotPIN).performClick();

        OTPLoginActivity ask = open(OTPLoginActivity.class, started(pin, OTPLoginActivity.class, TIMEOUT_MS));
        type(ask, R.id.etMobileNumber, "0812345001");
        // Ten digits without a dash leave the request button disabled.
        assertFalse("ten digits are too few", ask.findViewById(R.id.btnRequestOTP).isEnabled());
        // The same digits with a dash make eleven characters; this form is submitted.
        type(ask, R.id.etMobileNumber, "081-2345001");
        ask.findViewById(R.id.btnRequestOTP).performClick();
        Intent enter = started(ask, OTPLoginActivity.class, TIMEOUT_MS);
        // The OTP entry screen carries the reference code, and the server looks up the code it
        // issued by that reference.
        String ref = enter.getStringExtra("EXTRA_OTP_REF_CODE");
        OTPLoginActivity code = open(OTPLoginActivity.class, enter);
        type(code, R.id.etOTP, hr.server().otp(ref));
        code.findViewById(R.id.btnSubmit).performClick();

        // A correct OTP opens a third OTPLoginActivity, which shows the matched user name and asks
        // for a new password.
        OTPLoginActivity result = open(OTPLoginActivity.class, started(code, OTPLoginActivity.class, TIMEOUT_MS));
        assertEquals("somchai", ((TextView) result.findViewById(R.id.tvUsername)).getText().toString());
        type(result, R.id.etPassword, "otp-pass1");
        type(result, R.id.etConfPassword, "otp-pass2");
        // With differing passwords the login button stays disabled.
        assertFalse("passwords that differ do not log in", result.findViewById(R.id.btnLogin).isEnabled());
        type(result, R.id.etConfPassword, "otp-pass1");
        result.findViewById(R.id.btnLogin).performClick();
        assertNotNull(waitForStart(result, MainActivity.class, HrServerRule.TIMEOUT_MS));
        // The server stores the password chosen on the OTP screen.
        assertEquals("otp-pass1", hr.user(1001).get("Password").getAsString());
    }

    /** J06: the answer to a number that is not registered comes after the screen is gone, and touches nothing of it. */
    @Test
    public void j06_unregisteredNumberAnsweredAfterTheScreenIsGone() {
        // Built directly, not from a PIN screen, so the screen can be destroyed under test
        // control.
        ActivityController<OTPLoginActivity> ask = Robolectric.buildActivity(OTPLoginActivity.class).setup();
        type(ask.get(), R.id.etMobileNumber, "089-9999999");
        // Holding the store's monitor keeps the server from answering until the screen has been
        // paused, stopped and destroyed.
        synchronized (hr.server().store()) { // the server answers only once the screen is gone
            ask.get().findViewById(R.id.btnRequestOTP).performClick();
            ask.pause().stop().destroy();
        }
        // After the monitor is released the pending call completes; the test passes if
        // waitForCalls reports true and nothing in the destroyed screen fails.
        assertTrue(HrServerRule.waitForCalls());
    }

    /** J08: drawer "log out", confirmed: local tables and preferences are wiped and the login screen is back. */
    @Test
    public void j08_logOut() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        // Waits for the login's sync to fill contacts, so the zero count after logout shows a real
        // wipe.
        assertTrue(waitUntil(() -> dao().getContactDao().count() > 0));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout happens only after the confirmation dialog's positive button.
        dialogWith(main.getString(R.string.confirm_logout_body), TIMEOUT_MS).findViewById(R.id.btnPositive).performClick();

        assertNotNull(started(main, LoginActivity.class, TIMEOUT_MS));
        // Main finishes itself so Back cannot return to it.
        assertTrue(main.isFinishing());
        assertEquals(0, dao().getContactDao().count());
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertNull(DBUtils.loadProfile());
    }

    /** J09: the session expired on the server: the next sync's 401 brings the non-cancelable dialog, then login. */
    @Test
    public void j09_forcedLogoutOn401() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        // Invalidates the server's sessions so the next request with the stored token gets 401.
        hr.server().expireSessions();
        refresh(main);
        View dialog = dialogWith(main.getString(R.string.session_expired), TIMEOUT_MS);
        ((TextView) dialog.findViewById(android.R.id.button3)).performClick();

        assertNotNull(started(main, LoginActivity.class, TIMEOUT_MS));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        // The forced logout wipes the user id and the local tables, as a confirmed logout does.
        assertEquals(0, dao().getContactDao().count());
    }

    /** J10: flags changed on the server reach the local table with the clock screen's refresh. */
    @Test
    public void j10_refreshPullsChangedData() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        // Waits for the login's sync to write the flag as Y, so the later N can only come from the
        // refresh.
        assertTrue(waitUntil(() -> "Y".equals(DBUtils.getStringEnvironment("UseClockCheckOnMobile", ""))));
        // The stored version is the point the refresh must move past.
        long before = PreferenceManager.getInstance().getLocalDBChangedVersion();
        hr.server().setEnvironment("UseClockCheckOnMobile", "N");
        hr.server().setEnvironment("UseMobileExpense", "N");
        refresh(main);
        // A higher local version shows the refresh wrote the changes.
        assertTrue(waitUntil(() -> PreferenceManager.getInstance().getLocalDBChangedVersion() > before));
        assertEquals("N", DBUtils.getStringEnvironment("UseClockCheckOnMobile", ""));
        assertEquals("N", DBUtils.getStringEnvironment("UseMobileExpense", ""));
    }

    /** J13: the usage log on resume; opening the drawer shows the manager's waiting counters from the server. */
    @Test
    public void j13_drawerCountersAndUsageLog() {
        MainActivity main = HrServerRule.logIn("manager", PASSWORD);
        // The usage log is sent when Main resumes after login, so the store fills without any
        // further step.
        assertTrue(waitUntil(() -> !hr.server().store().all("mobile_logs").isEmpty()));
        JsonObject log = hr.server().store().all("mobile_logs").get(0);
        // 1003 is the manager's server id, taken from the logged-in session.
        assertEquals(1003, log.get("UserID").getAsLong());
        assertEquals(1, log.get("MobileLogType").getAsInt());
        assertEquals("1.05", log.get("AppVersion").getAsString());

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The manager's waiting attendance approvals come back as 3, and the documents count below
        // as 2.
        assertTrue(waitUntil(() -> "3".equals(counter(main, R.id.nav_approval_attendance))));
        assertEquals("2", counter(main, R.id.nav_approve_document));
    }

    /**
     * Rules: a start whose full sync gets 401 wipes and goes to login (J09 from Splash); a sync told the local data is
     * outdated (error 3) drops the tables and writes the server's full data (J10).
     */
    @Test
    public void rules_splash401AndOutdatedSync() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        assertTrue(waitUntil(() -> dao().getContactDao().count() > 0));
        // A version 500 ahead of the one stored makes the local data look newer than the server's,
        // the case that brings error 3.
        long ahead = PreferenceManager.getInstance().getLocalDBChangedVersion() + 500;
        PreferenceManager.getInstance().setLocalDBChangedVersion(ahead);
        // With the local contacts deleted, only a full rewrite can bring their count back to the
        // server's.
        dao().getContactDao().deleteAll();
        refresh(main);
        // After the drop and rewrite, the stored version falls back below the one set ahead.
        assertTrue(waitUntil(() -> PreferenceManager.getInstance().getLocalDBChangedVersion() < ahead));
        assertEquals(hr.server().store().all("contacts").size(), dao().getContactDao().count());

        hr.server().expireSessions();
        // Version 0 makes Splash run a full sync, which meets the expired session's 401.
        PreferenceManager.getInstance().setLocalDBChangedVersion(0L);
        SplashActivity splash = launch();
        assertNotNull(waitForStart(splash, LoginActivity.class, HrServerRule.TIMEOUT_MS));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertEquals(0, dao().getContactDao().count());
    }

    // ------------------------------------------------------------------ helpers

    private static SplashActivity launch() {
        // A MAIN intent with the LAUNCHER category, as the home screen sends it, opens Splash.
        return open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The local greenDAO session is held by the application object.
     */
    private static DaoSession dao() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** The clock page's toolbar "refresh" (a sync with Main/GetChanged). */
    private static void refresh(MainActivity main) {
        // Runs the toolbar item as if tapped, through Robolectric's record of the options menu.
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.action_refresh, 0);
    }

    private static String counter(MainActivity main, int itemId) {
        // Each counted menu item shows its number in a tvCounter view inside the item's action
        // view.
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((TextView) nav.getMenu().findItem(itemId).getActionView().findViewById(R.id.tvCounter)).getText().toString();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> target) {
        // A one-element array lets the lambda store the match, since lambdas can capture only
        // effectively final locals.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue(target.getSimpleName() + " not started", waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            // Drains the queue of activities started for a result until the target class appears;
            // non-matching entries are consumed and lost, and an empty queue makes waitUntil poll
            // again.
            while (next != null && found[0] == null) {
                if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())) found[0] = next;
                else next = shadowOf(from).getNextStartedActivityForResult();
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // waitUntil with a condition that never holds acts as a 50 ms pause, so work the text
        // change sets off can run before the next step.
        waitUntil(() -> false, 50);
    }

    /** Closes the shown dialog with the text by its positive button. */
    private static void closeDialog(String text) {
        // Only the positive button closes the dialog; the short pause after it lets its action
        // run.
        dialogWith(text, TIMEOUT_MS).findViewById(R.id.btnPositive).performClick();
        waitUntil(() -> false, 50);
    }
}
