package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.at;
import static com.dalsaren.humanos.HrServerRule.clickableParent;
import static com.dalsaren.humanos.HrServerRule.dialogView;
import static com.dalsaren.humanos.HrServerRule.hhmm;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.runFor;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ConsentDetailActivity;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.QRCodeReaderActivity;
import com.dalsaren.humanos.activities.SelectLocationActivity;
import com.dalsaren.humanos.activities.SettingActivity;
import com.dalsaren.humanos.activities.UnusualClockTimeActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLocationIdentifyType;
import com.dalsaren.humanos.fragments.ClockCheckFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.LocalDate;
import java.util.List;

/**
 * Clock jobs J14–J22 and J66: the clock page of the main screen against the stand-in HR server, the
 * device's position set through the location stand-in. Seed (seed.json): somchai (1001) works 08:30–17:30 every
 * day at the head office, the warehouse (QR code "HRQR-WH-0002") or Siam Tower; over distance is allowed (2).
 */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {
    static final double[] HEAD_OFFICE = {13.7563309, 100.5017651}, WAREHOUSE = {13.6682400, 100.6345700},
            SIAM = {13.7465300, 100.5347200}, FAR = {13.9000000, 100.9000000};

    @Rule
    public final HrServerRule hr = new HrServerRule();

    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
    }

    // ------------------------------------------------------------------ J14–J19

    /** J14: at the head office the single button clocks in, then out; both stamps show on the clock page and in the calendar. */
    @Test
    public void j14_singleButtonClocksInThenOut() {
        logIn();
        at(HEAD_OFFICE);
        assertEquals("Head office", text(R.id.tvNearestLocationName));
        assertEquals("GPS", text(R.id.tvLocationType));
        assertEquals(str(R.string.clock_in), text(R.id.btnSingleClockCheck));
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));

        at(HEAD_OFFICE);
        assertEquals(str(R.string.clock_out), text(R.id.btnSingleClockCheck));
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_out));
        assertTrue(waitUntil(() -> stamped("ClockOutTime")));
        JsonObject row = today();
        assertEquals(1, row.get("ClockInLocationID").getAsLong());
        assertEquals(1, row.get("ClockOutLocationID").getAsLong());
        assertEquals(1, row.get("ClockOutLocationIdentifyType").getAsInt());

        assertTrue(waitUntil(() -> str(R.string.thank).equals(text(R.id.btnSingleClockCheck))));
        assertFalse(clockView(R.id.btnSingleClockCheck).isEnabled());
        assertTrue(texts(clockView(R.id.lyt_attendance)).toString(), waitUntil(() -> texts(clockView(R.id.lyt_attendance))
                .containsAll(List.of(hhmm(row, "ClockInTime"), hhmm(row, "ClockOutTime"), "Head office"))));

        View calendar = page(2);
        assertTrue(waitUntil(() -> texts(calendar).contains(hhmm(row, "ClockOutTime"))));
        assertTrue(texts(calendar).contains("Head office"));
    }

    /** J15: two buttons with the attendance photo: in and out each take a photo; a second clock-in is refused by the server. */
    @Test
    public void j15_twoButtonsWithPhoto() throws Exception {
        hr.server().setEnvironment("UseTwoButtonsForClockCheck", "Y");
        hr.server().setEnvironment("NeedImageAttendanceCase", "2"); // a photo when in range
        logIn();
        at(SIAM);
        assertEquals("Client site Siam Tower", text(R.id.tvNearestLocationName));
        assertEquals(View.GONE, clockView(R.id.btnSingleClockCheck).getVisibility());

        tap(R.id.btnClockIn);
        takePhoto();
        assertTrue(waitUntil(() -> stamped("ClockInTime") && photos().size() == 1));
        tap(R.id.btnClockOut);
        takePhoto();
        assertTrue(waitUntil(() -> stamped("ClockOutTime") && photos().size() == 2));
        JsonObject row = today();
        assertEquals(3, row.get("ClockInLocationID").getAsLong());
        assertEquals(3, row.get("ClockOutLocationID").getAsLong());
        assertEquals(1, photos().get(0).get("ClockType").getAsInt());
        assertEquals(2, photos().get(1).get("ClockType").getAsInt());
        assertEquals(row.get("TimeAttendanceID"), photos().get(1).get("TimeAttendanceID"));

        tap(R.id.btnClockIn);
        takePhoto();
        assertTrue(waitUntil(() -> "This clock-in is already recorded".equals(shownText(R.id.tvInfo))));
        assertEquals(2, photos().size());
    }

    /** J16: start and end a break at the head office; the clock page shows both times. */
    @Test
    public void j16_startAndEndBreak() {
        logIn();
        at(HEAD_OFFICE);
        tap(R.id.btnStartBreak);
        confirm(str(R.string.confirm_start_break));
        assertTrue(waitUntil(() -> stamped("TimeBreakStart")));
        tap(R.id.btnEndBreak);
        confirm(str(R.string.confirm_end_break));
        assertTrue(waitUntil(() -> stamped("TimeBreakEnd")));
        JsonObject row = today();
        assertTrue(waitUntil(() -> texts(clockView(R.id.lyt_attendance)).contains(hhmm(row, "TimeBreakEnd"))));
        assertTrue(texts(clockView(R.id.lyt_attendance)).contains(hhmm(row, "TimeBreakStart")));
        assertFalse(row.has("ClockInTime") && !row.get("ClockInTime").isJsonNull());
    }

    /** J17: without location the one button clocks in wherever the device is, by its GPS position. */
    @Test
    public void j17_clockInWithoutLocation() {
        hr.server().setEnvironment("ClockCheckWithNoLocation", "Y");
        logIn();
        assertEquals(View.VISIBLE, clockView(R.id.btnClockCheck).getVisibility());
        at(FAR);
        assertEquals(str(R.string.no_nearby_location), text(R.id.tvNearestLocationName));
        tap(R.id.btnClockCheck);
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        JsonObject row = today();
        assertEquals(1, row.get("ClockInLocationIdentifyType").getAsInt());
        assertEquals("13.9", row.get("ClockInLatitude").getAsString());
        assertEquals(0, row.get("ClockInLocationID").getAsLong());
    }

    /** J18: the picker opened before the device's first fix lists the locations when that fix comes. */
    @Test
    public void j18_pickerListsOnceTheFirstFixComes() {
        logIn();
        SelectLocationActivity picker = open(SelectLocationActivity.class, new Intent().putExtra("OBJ_CALLER_TYPE", 1));
        assertFalse(picker.findViewById(R.id.recyclerView).isShown());
        at(FAR);
        View list = picker.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.isShown() && texts(list).containsAll(List.of("Head office", "Warehouse Bang Na", "Client site Siam Tower"))));
    }

    /** J18: far from every location the user picks one of the three by hand; over distance is allowed, so it stamps. */
    @Test
    public void j18_chooseLocationByHand() {
        logIn();
        at(FAR);
        assertEquals(str(R.string.no_nearby_location), text(R.id.tvNearestLocationName));
        tap(R.id.lytIdentifyLocation);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectLocationActivity picker = open(SelectLocationActivity.class, pick.intent);
        assertTrue(waitUntil(() -> texts(picker.findViewById(R.id.recyclerView)).containsAll(
                List.of("Head office", "Warehouse Bang Na", "Client site Siam Tower"))));
        assertTrue(clickRow(picker.findViewById(R.id.recyclerView), "Warehouse Bang Na"));
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        runFor(300);
        assertEquals("Warehouse Bang Na", text(R.id.tvNearestLocationName));
        assertEquals(enumLocationIdentifyType.Manual.getName(), text(R.id.tvLocationType));

        tap(R.id.btnSingleClockCheck); // the warehouse asks for its QR code first
        confirm(str(R.string.qrcode_scanner_required));
        scan("HRQR-WH-0002");
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        assertEquals(3, today().get("ClockInLocationIdentifyType").getAsInt());
        assertEquals(2, today().get("ClockInLocationID").getAsLong());
    }

    /** J19: the warehouse needs its QR code: a cancelled scan and a wrong code stop the stamp, the right code stamps. */
    @Test
    public void j19_verifyLocationByQrCode() {
        logIn();
        at(WAREHOUSE);
        assertEquals("Warehouse Bang Na", text(R.id.tvNearestLocationName));
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.qrcode_scanner_required));
        Intent scanner = scannerIntent();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        runFor(300);
        assertEquals(str(R.string.cancel_qr_code_scanned), ShadowToast.getTextOfLatestToast());

        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.qrcode_scanner_required));
        scan("HRQR-ST-0003");
        assertEquals(str(R.string.invalid_qr_code), shownText(R.id.tvInfo));
        assertFalse(stamped("ClockInTime"));

        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.qrcode_scanner_required));
        scan("HRQR-WH-0002");
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        assertEquals(2, today().get("ClockInLocationID").getAsLong());
    }

    // ------------------------------------------------------------------ J20–J22, J66

    /** J20: on refreshing, the company's urgent message pops up on the home screen with its text; closing it marks it read. */
    @Test
    public void j20_urgentCompanyMessage() {
        logIn();
        refresh();
        assertTrue(waitUntil(() -> "Welcome to the HR app".equals(shownText(R.id.tvTitle))));
        Dialog message = shown(R.id.mWebView);
        assertTrue(waitUntil(() -> message.findViewById(R.id.mWebView).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, message.findViewById(R.id.parentLoading).getVisibility());
        assertTrue(message.findViewById(R.id.btnCloseDialog).performClick());
        assertTrue(waitUntil(() -> urgentNotification().get("NotificationStatus").getAsInt() == 2));
        assertFalse(message.isShowing());
    }

    /** J21: a newer app version on the server asks to upgrade (opens the store); the consent notice is accepted after ticking its box. */
    @Test
    public void j21_appVersionAndConsent() {
        hr.server().setEnvironment("AndroidAppVer", "1.10");
        hr.server().setEnvironment("ConsentModalFeatureEnable", "Y");
        logIn();
        assertTrue(waitUntil(() -> shownText(R.id.tvNotificationContent) != null));
        Intent consent = waitForStart(main, ConsentDetailActivity.class, HrServerRule.TIMEOUT_MS);
        assertNotNull(consent);
        shown(R.id.tvNotificationContent).findViewById(R.id.btnPositive).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalsaren.humanos.enterprise", store.getDataString());

        ConsentDetailActivity screen = open(ConsentDetailActivity.class, consent);
        assertFalse(screen.findViewById(R.id.btnAccept).isEnabled());
        ((CheckBox) screen.findViewById(R.id.chkAccept)).setChecked(true);
        assertTrue(screen.findViewById(R.id.btnAccept).performClick());
        assertNotNull(waitForStart(screen, MainActivity.class, HrServerRule.TIMEOUT_MS));
        assertEquals(2, hr.user(1001).get("ConsentActionType").getAsInt());
    }

    /**
     * J22: the clock page shows today's shift, then the day's stamps in its location history, and a correction of the
     * clock-in asked from the calendar as waiting for approval.
     */
    @Test
    public void j22_todayAttendanceRequestsAndHistory() {
        logIn();
        assertTrue(waitUntil(() -> texts(clockView(R.id.lyt_attendance)).containsAll(List.of("08:30", "17:30"))));
        assertEquals(View.GONE, clockView(R.id.lyt_location_history).getVisibility());
        at(SIAM);
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        at(SIAM);
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_out));
        assertTrue(waitUntil(() -> stamped("ClockOutTime")));
        JsonObject row = today();
        assertTrue(waitUntil(() -> clockView(R.id.lyt_location_history).getVisibility() == View.VISIBLE));
        List<String> history = texts(clockView(R.id.lyt_location_history));
        assertTrue(history.toString(), history.contains(hhmm(row, "ClockInTime")) && history.contains(hhmm(row, "ClockOutTime")));
        assertEquals(2, history.stream().filter("Client site Siam Tower"::equals).count());

        View calendar = page(2);
        assertTrue(waitUntil(() -> calendar.findViewById(R.id.lyt_in) != null && calendar.findViewById(R.id.lyt_in).isShown()));
        calendar.findViewById(R.id.lyt_in).performClick();
        UnusualClockTimeActivity fix = open(UnusualClockTimeActivity.class,
                waitForStart(main, UnusualClockTimeActivity.class, HrServerRule.TIMEOUT_MS));
        dialogView(fix, "datePickerDialogFragment").findViewById(R.id.done_button).performClick();
        runFor(200);
        View time = dialogView(fix, "timePickerDialogFragmentFromDatePicker");
        for (char c : "0815".toCharArray()) time.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        time.findViewById(R.id.done_button).performClick();
        runFor(1000);
        assertTrue(waitUntil(() -> "Client site Siam Tower".equals(((TextView) fix.findViewById(R.id.tvNearestLocationName)).getText().toString())));
        fix.findViewById(R.id.lyt_reason).performClick();
        assertTrue(waitUntil(() -> clickRow(dialogView(fix, "Dialog"), "Forgot to clock")));
        ((EditText) fix.findViewById(R.id.etNote)).setText("The card reader was down");
        fix.findViewById(R.id.btnSingleClockCheck).performClick();
        assertTrue(waitUntil(() -> clickRow(dialogView(fix, "AlertDialog"), fix.getString(R.string.ok))));
        assertTrue(fix.isFinishing());

        page(0);
        assertTrue(waitUntil(() -> texts(clockView(R.id.lyt_attendance)).contains("08:15")));
        assertTrue(hr.server().store().all("request_attendances").stream().anyMatch(r -> r.get("TimeAttendanceID").equals(row.get("TimeAttendanceID"))
                && r.get("RequestStatus").getAsInt() == 1));
    }

    /** J66: the settings switch hides the map on the clock page and shows it again. */
    @Test
    public void j66_mapToggle() {
        logIn();
        assertEquals(View.VISIBLE, clockView(R.id.lyt_mapView).getVisibility());
        toggleMapInSettings();
        assertEquals(View.GONE, clockView(R.id.lyt_mapView).getVisibility());
        assertEquals(View.GONE, clockView(R.id.imvCollapse).getVisibility());
        toggleMapInSettings();
        assertEquals(View.VISIBLE, clockView(R.id.lyt_mapView).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * Leaving the head office's radius: NOT_ALLOW refuses the stamp; after the admin switches to ALLOW_WITH_REASON
     * (synced by the toolbar's refresh) a reason is asked, an empty one is refused, the given one is stored.
     */
    @Test
    public void overDistance_followsCheckInOverDistanceBehavior() {
        hr.server().setEnvironment("CheckInOverDistanceBehavior", "1");
        logIn();
        at(HEAD_OFFICE);
        at(FAR);
        assertEquals(str(R.string.no_nearby_location), text(R.id.tvNearestLocationName));
        tap(R.id.btnSingleClockCheck);
        assertEquals(str(R.string.disallow_clockcheck_because_too_far), shownText(R.id.tvInfo));

        hr.server().setEnvironment("CheckInOverDistanceBehavior", "3");
        refresh();
        tap(R.id.btnSingleClockCheck);
        Dialog reason = shown(R.id.etNote);
        reason.findViewById(R.id.btnPositive).performClick();
        runFor(300);
        assertEquals(str(R.string.error), shownText(R.id.tvInfo));
        ((EditText) reason.findViewById(R.id.etNote)).setText("Visiting a customer");
        reason.findViewById(R.id.btnPositive).performClick();
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        assertEquals("Visiting a customer", today().get("UnusualClockInNote").getAsString());
        assertEquals("13.9", today().get("ClockInLatitude").getAsString());
    }

    /**
     * NeedImageAttendanceCase 1 (over distance only): out of range the photo goes with the stamp, in range the single
     * button stamps without a photo (nor the earlier stamp's photo again).
     */
    @Test
    public void attendancePhoto_onlyForTheCaseItsBitAsksFor() throws Exception {
        hr.server().setEnvironment("NeedImageAttendanceCase", "1");
        logIn();
        at(HEAD_OFFICE);
        at(FAR);
        tap(R.id.btnSingleClockCheck);
        takePhoto();
        assertTrue(waitUntil(() -> stamped("ClockInTime") && photos().size() == 1));
        assertEquals(1, photos().get(0).get("ClockType").getAsInt());
        assertEquals(1, photos().get(0).get("ClockSubType").getAsInt()); // over distance
        assertEquals("13.9", today().get("ClockInLatitude").getAsString());

        at(HEAD_OFFICE);
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_out));
        assertTrue(waitUntil(() -> stamped("ClockOutTime")));
        HrServerRule.waitForCalls();
        assertEquals("photos stored: " + photos(), 1, photos().size());
    }

    /** A beacon in range names its location without GPS; the stamp is stored with the beacon and its location. */
    @Test
    public void beaconInRange_identifiesLocation() {
        logIn();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.DidRangeBeaconsInRegion, "", "10001", "1"));
        runFor(300);
        assertEquals("Head office", text(R.id.tvNearestLocationName));
        assertEquals("Beacon", text(R.id.tvLocationType));
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> stamped("ClockInTime")));
        assertEquals(1, today().get("ClockInBeaconID").getAsLong());
        assertEquals(1, today().get("ClockInLocationID").getAsLong());
    }

    /** An expired session on a stamp asks to log in again; logging out goes back to the login screen. */
    @Test
    public void expiredSessionOnStamp_asksToLogInAgain() {
        logIn();
        at(HEAD_OFFICE);
        hr.server().expireSessions();
        tap(R.id.btnSingleClockCheck);
        confirm(str(R.string.confirm_clock_in));
        assertTrue(waitUntil(() -> str(R.string.session_expired).equals(shownText(R.id.tvInfo))));
        shown(R.id.tvInfo).findViewById(R.id.btnPositive).performClick();
        assertNotNull(waitForStart(main, LoginActivity.class, HrServerRule.TIMEOUT_MS));
        assertFalse(stamped("ClockInTime"));
    }

    // ------------------------------------------------------------------ helpers

    private void logIn() {
        LoginActivity login = HrServerRule.openLogin();
        HrServerRule.submitLogin(login, HrServerRule.COMPANY_CODE, "somchai", "pass1234");
        Intent next = waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS);
        assertNotNull("the login did not open MainActivity", next);
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        runFor(1500);
    }

    private ClockCheckFragment clock() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClockCheckFragment) return (ClockCheckFragment) f;
        }
        throw new AssertionError("no clock page");
    }

    private View clockView(int id) {
        return clock().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) clockView(id)).getText().toString();
    }

    private void tap(int id) {
        View v = clockView(id);
        assertTrue("not enabled: " + main.getResources().getResourceEntryName(id), v.isEnabled());
        assertTrue(v.performClick());
        runFor(300);
    }

    private String str(int id) {
        return main.getString(id);
    }

    /** The main pager's page (0 clock, 1 work schedule, 2 calendar, 3 leave), once its tab is chosen. */
    private View page(int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        runFor(1500);
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** The latest dialog still showing that holds the view, or null. */
    private static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    private static String shownText(int id) {
        Dialog d = shown(id);
        return d == null ? null : ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Presses OK on the showing confirmation that asks this. */
    private static void confirm(String question) {
        assertEquals(question, shownText(R.id.tvInfo));
        assertTrue(shown(R.id.tvInfo).findViewById(R.id.btnPositive).performClick());
        runFor(300);
    }

    /** The camera the app opened takes a photo into the file the app gave it. */
    private void takePhoto() throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        runFor(300);
    }

    private Intent scannerIntent() {
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRCodeReaderActivity.class.getName(), scanner.intent.getComponent().getClassName());
        return scanner.intent;
    }

    /** The QR scanner the app opened reads this text (the result as ZXing's scan contract returns it). */
    private void scan(String text) {
        shadowOf(main).receiveResult(scannerIntent(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        runFor(300);
    }

    /** Clicks the row (or button) showing the text under the view; false when it is not there. */
    private static boolean clickRow(View list, String text) {
        View row = find(list, text);
        if (row == null) return false;
        assertTrue(clickableParent(row).performClick());
        runFor(300);
        return true;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clock page's toolbar refresh: a sync with the server. */
    private void refresh() {
        Toolbar toolbar = main.findViewById(R.id.toolbar_viewpager);
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        runFor(2000);
    }

    /** Drawer → Settings, the map switch tapped, back to the clock page. */
    private void toggleMapInSettings() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Intent intent = waitForStart(main, SettingActivity.class, HrServerRule.TIMEOUT_MS);
        mainController.pause().stop();
        SettingActivity settings = open(SettingActivity.class, intent);
        assertTrue(settings.findViewById(R.id.swDisplayMap).performClick());
        settings.finish();
        mainController.restart().resume();
        runFor(500);
    }

    /** Today's attendance row of somchai (1001) as the server stores it. */
    private JsonObject today() {
        return hr.attendance(1001, LocalDate.now());
    }

    private boolean stamped(String field) {
        return today().has(field) && !today().get(field).isJsonNull();
    }

    private List<JsonObject> photos() {
        return hr.server().store().all("attendance_photos");
    }

    private JsonObject urgentNotification() {
        for (JsonObject n : hr.server().store().all("notifications")) {
            if (n.get("ToUserID").getAsLong() == 1001 && n.get("NotificationType").getAsInt() == 4) return n;
        }
        throw new AssertionError("no urgent message");
    }
}
