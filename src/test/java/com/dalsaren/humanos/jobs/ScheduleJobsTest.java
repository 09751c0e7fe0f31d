/*
 * Drives the app in Robolectric against the server held by HrServerRule, covering the work
 * schedule, the calendar and attendance corrections. Each test logs a user in, moves through the
 * main screen's tabs, the calendar or the drawer's lists, and uses await, runFor or waitForCalls
 * to let UI work and server calls settle. It then checks both the screen texts and the rows the
 * server stored. The helpers at the end share one order of steps: select a tab or page the
 * calendar, give the UI time to redraw, then read views or fill the correction screen's pickers.
 * The approval helpers go through a request list's ActivityController so the list can be paused
 * and resumed to reload.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.all;
import static com.dalsaren.humanos.HrServerRule.await;
import static com.dalsaren.humanos.HrServerRule.click;
import static com.dalsaren.humanos.HrServerRule.clickText;
import static com.dalsaren.humanos.HrServerRule.dialogView;
import static com.dalsaren.humanos.HrServerRule.fromDrawer;
import static com.dalsaren.humanos.HrServerRule.hhmm;
import static com.dalsaren.humanos.HrServerRule.logIn;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.shown;
import static com.dalsaren.humanos.HrServerRule.text;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.waitForCalls;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ApprovedUnusualClockCheckActivity;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.RequestAttendanceListActivity;
import com.dalsaren.humanos.activities.UnusualClockTimeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.dalsaren.humanos.managers.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import hirondelle.date4j.DateTime;

/**
 * Work schedule, calendar and attendance corrections, jobs J23–J27: the app from its launcher against the
 * stand-in HR server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: the lists' rows are all on screen
public class ScheduleJobsTest {
    /**
     * JUnit creates a new test instance, and with it a new rule, for every test method, so each
     * test starts from the server's seeded data. The instance helpers attendanceRow and request
     * read that server's store through this field.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    /** J23: the Work schedule page shows today's shift and summary; the arrow steps back day by day. */
    @Test
    public void j23_workScheduleStepsThroughDays() {
        MainActivity main = logIn("somchai", "pass1234");
        // Tab 1 is the work schedule page; page also waits for the tab to settle before it returns
        // the view.
        View page = page(main, 1);
        // back counts days before today: 0 is today, 1 is yesterday and 2 is the day before, so
        // the loop checks three days.
        for (int back = 0; back <= 2; back++) {
            LocalDate day = LocalDate.now().minusDays(back);
            // Today needs no click. Each later pass clicks the arrow once before it reads its
            // expectations, so by back = 2 the page has stepped back two days.
            if (back > 0) page.findViewById(R.id.ivPrevious).performClick();
            JsonObject row = hr.attendance(1001, day);
            // Uses the real clock-in when the row has a non-null ClockInTime and falls back to
            // ValidClockInTime otherwise, so a day with no clock-in is expected to show the valid
            // time.
            String clockIn = hhmm(row, row.has("ClockInTime") && !row.get("ClockInTime").isJsonNull() ? "ClockInTime"
                    : "ValidClockInTime");
            // The worked hours beside the fixed 8-hour shift; for example NormalWorkingHour 7.5
            // gives "7:30 / 8:00".
            String hours = hours(row.get("NormalWorkingHour").getAsDouble()) + " / 8:00";
            // Polls until the date, the clock-in prefix and the hours all match. This covers the
            // stepped-back day loading after the click, and the message dumps every text on the
            // page if it never does.
            await(() -> text(page, R.id.tvDateToday).contains(Utils.getDateString(Date.valueOf(day), Constant.FullDateFormatDMY))
                    && text(page, R.id.tvClockInTime).startsWith(clockIn) && hours.equals(text(page, R.id.tvShiftHours)),
                    "schedule of " + day + ": " + texts(page));
            // The shift line is the same fixed text on every day checked.
            assertEquals("Day shift 08:30-17:30", text(page, R.id.tvTimeTableClockIn));
        }
    }

    /** J24: the calendar marks the stored leave and holiday and lists the day's attendance, leave, holiday and jobs. */
    @Test
    public void j24_calendarShowsAttendanceLeaveHolidayAndJobs() {
        MainActivity main = logIn("somchai", "pass1234");
        // Tab 2 is the calendar page.
        View page = page(main, 2);
        // Today's jobs and attendance must have loaded before other days are tapped. Otherwise a
        // late answer for today could overwrite the tapped day's lists.
        await(() -> texts(page.findViewById(R.id.lyt_assigned_job)).contains("Inspect air conditioning, floor 12")
                && texts(page.findViewById(R.id.lyt_attendance)).contains("08:30"), "today: " + texts(page));

        // Takes the first leave row stored for user 1001 and keeps the first ten characters of its
        // StartDate, the yyyy-MM-dd part, so the test follows the seeded leave wherever it falls.
        LocalDate leaveDay = LocalDate.parse(hr.server().store().all("leaves").stream()
                .filter(l -> l.get("UserID").getAsLong() == 1001).findFirst().get().get("StartDate").getAsString().substring(0, 10));
        // tapDay pages the calendar when the leave day lies in another month than the one shown.
        View cell = tapDay(main, leaveDay);
        await(() -> texts(page.findViewById(R.id.lyt_leave)).contains("Annual leave"), "leave day: " + texts(page));
        // The cell must carry the blue dot drawable; the shadow reports which resource id the
        // background was built from.
        assertEquals(R.drawable.ic_dot_blue, shadowOf(cell.findViewById(R.id.ivDotImage).getBackground()).getCreatedFromResId());

        // Tomorrow can fall in the next month; tapDay then pages right first.
        tapDay(main, LocalDate.now().plusDays(1));
        // containsAll requires both jobs to be listed for tomorrow, not just one.
        await(() -> texts(page.findViewById(R.id.lyt_assigned_job)).containsAll(List.of("Inspect air conditioning, floor 12",
                "Replace lobby lights")), "tomorrow: " + texts(page));
        page.findViewById(R.id.lyt_in).performClick(); // no correction for a coming day (AllowRequestAttendanceFuture=N)
        // dialogView finds the dialog by its fragment tag, here "AlertDialog", and the warning
        // text is taken from the app's own string resource.
        await(() -> texts(dialogView(main, "AlertDialog")).contains(main.getString(R.string.alert_request_status_not_allow_future)), "warning");

        // The holiday is expected nine days from today, so this tap often crosses into the next
        // month.
        tapDay(main, LocalDate.now().plusDays(9));
        // isShown is true only when the holiday row and all its ancestors are visible, so a hidden
        // row with a stale name fails.
        await(() -> page.findViewById(R.id.lyt_holiday).isShown()
                && "Company foundation day".equals(text(page, R.id.tvHolidayName)), "holiday: " + texts(page));
    }

    /** The month paged to with the calendar's arrow is the one reloaded whenever the screen comes back. */
    @Test
    public void calendarReloadsTheMonthPagedTo() {
        // Logs in by hand instead of with logIn so the test owns the MainActivity controller and
        // can pause and resume it below.
        LoginActivity login = HrServerRule.openLogin();
        HrServerRule.submitLogin(login, HrServerRule.COMPANY_CODE, "somchai", "pass1234");
        // The intent of the activity the login started is handed to buildActivity; setup() runs it
        // through create, start and resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS)).setup();
        View page = page(screen.get(), 2);
        CaldroidFragment cal = calendar(screen.get());
        // Waits for the current month's attendance before paging, so the check below sees the
        // paged month's load and not the first one.
        await(() -> texts(page.findViewById(R.id.lyt_attendance)).contains("08:30"), "today: " + texts(page));
        // The left arrow pages the calendar to the previous month.
        cal.getLeftArrowButton().performClick();
        // The calendar's attendance must cover exactly the month shown. A list holding rows of two
        // months, or of the current month, fails the equality.
        await(() -> monthsOfAttendance(cal).equals(List.of(shownMonth(cal))), "last month: " + monthsOfAttendance(cal));

        for (int back = 1; back <= 2; back++) { // the screen comes back to the front, twice
            // Pausing and resuming stands for the screen coming back to the front, which triggers
            // the reload under test.
            screen.pause().resume();
            // waitForCalls lets the reload's server calls finish, so the assertion reads the data
            // that came back.
            waitForCalls();
            // The second pass shows that a repeated return keeps the paged month and does not fall
            // back to the current one.
            assertEquals("back " + back, List.of(shownMonth(cal)), monthsOfAttendance(cal));
        }
    }

    /**
     * J25: from the calendar the user asks to correct today's forgotten clock-in: picks the day and types the time,
     * is located by GPS, chooses a reason, and (after the app asks for the missing note) sends it for approval.
     */
    @Test
    public void j25_requestCorrectionOfForgottenClockIn() {
        // Fine location is granted before anything starts, because locateAtHeadOffice feeds a GPS
        // fix that the correction screen has to be allowed to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = logIn("somchai", "pass1234");
        View page = page(main, 2);
        // The attendance row's views exist only once today's data has been drawn, so the tap below
        // waits for them.
        await(() -> page.findViewById(R.id.lyt_in) != null, "today's attendance row");
        // Tapping today's clock-in row opens the correction screen in clock-in mode.
        page.findViewById(R.id.lyt_in).performClick();
        UnusualClockTimeActivity screen = open(UnusualClockTimeActivity.class,
                waitForStart(main, UnusualClockTimeActivity.class, HrServerRule.TIMEOUT_MS));
        // The title shows that the screen opened for a clock-in rather than a clock-out.
        assertEquals(screen.getString(R.string.request_unusual_clock_time_title_clock_in), screen.getSupportActionBar().getTitle());

        // "0815" is typed digit by digit into the time picker after today is kept in the date
        // picker.
        pickTodayAt(screen, "0815");
        // The hour is shown without a leading zero, so 08:15 reads as "8" and "15".
        assertEquals("8:15", text(screen, R.id.tvClockHour) + ":" + text(screen, R.id.tvClockMin));
        locateAtHeadOffice(screen);

        screen.findViewById(R.id.lyt_reason).performClick();
        // clickText returns true only once it has found and clicked the text, so await retries
        // until the reasons have loaded into the dialog.
        await(() -> clickText(dialogView(screen, "Dialog"), "Forgot to clock"), "the reasons");
        assertEquals("Forgot to clock", text(screen, R.id.tvReasonName));

        Button send = screen.findViewById(R.id.btnSingleClockCheck);
        // The first send must be refused: the note is still empty and the EditText gets the
        // required-note error.
        send.performClick(); // no note yet
        assertEquals(screen.getString(R.string.error_message_required_note), ((EditText) screen.findViewById(R.id.etNote)).getError().toString());
        ((EditText) screen.findViewById(R.id.etNote)).setText("Forgot at the gate");
        send.performClick();
        // Confirming the OK dialog after a successful send finishes the screen.
        await(() -> clickText(dialogView(screen, "AlertDialog"), screen.getString(R.string.ok)), "the confirmation");
        assertTrue(screen.isFinishing());

        // The new request is found in the server's store by its unique note.
        JsonObject request = hr.server().store().all("request_attendances").stream()
                .filter(r -> "Forgot at the gate".equals(r.get("Note").getAsString())).findFirst().get();
        assertEquals(1001, request.get("UserID").getAsLong());
        // ClockTime combines today's date with the picked 08:15 at zero seconds.
        assertEquals(LocalDate.now() + "T08:15:00", request.get("ClockTime").getAsString());
        assertEquals(1, request.get("RequestType").getAsInt());      // clock-in
        assertEquals(1, request.get("UnusualClockType").getAsInt()); // made later
        assertEquals(1, request.get("ReasonID").getAsInt());
        // The nearest location found from the fix in locateAtHeadOffice is expected to be stored
        // as location 1.
        assertEquals(1, request.get("LocationID").getAsInt());
        assertEquals(1, request.get("RequestStatus").getAsInt());    // waiting

        // the calendar marks the clock-in as waiting and does not take a second request for it
        await(() -> texts(page.findViewById(R.id.lyt_attendance)).contains("Wait"), "waiting mark: " + texts(page));
        // A second tap on the same clock-in only warns and opens no new request.
        page.findViewById(R.id.lyt_in).performClick();
        await(() -> texts(dialogView(main, "AlertDialog")).contains(main.getString(R.string.alert_request_status_on_waiting)), "warning");
    }

    /** J26: the drawer's list shows my waiting correction requests; a row opens the request, read-only. */
    @Test
    public void j26_myCorrectionRequests() {
        MainActivity main = logIn("somchai", "pass1234");
        // fromDrawer opens the list through the drawer item and returns its controller; only the
        // activity is needed here.
        RequestAttendanceListActivity list = fromDrawer(main, R.id.nav_request_attendance, RequestAttendanceListActivity.class).get();
        // Each row shows the note, the request type and the status, so all of these texts are
        // expected among the list's texts.
        await(() -> texts(list.findViewById(R.id.recyclerView)).containsAll(List.of("Forgot to clock in at the gate",
                "Clock in", "No signal when clocking out", "Clock out", "Wait")), "my requests: " + texts(list.findViewById(R.id.recyclerView)));
        assertTrue(clickText(list.findViewById(R.id.recyclerView), "No signal when clocking out"));

        ApprovedUnusualClockCheckActivity detail = open(ApprovedUnusualClockCheckActivity.class,
                waitForStart(list, ApprovedUnusualClockCheckActivity.class, HrServerRule.TIMEOUT_MS));
        // The valid time arrives with the request's details, so seeing it means the detail screen
        // has loaded.
        await(() -> "08:30 - 17:30".equals(text(detail, R.id.tvValidTime)), "request: " + texts(detail.findViewById(R.id.contentContainer)));
        assertEquals("No signal when clocking out", text(detail, R.id.etNote));
        assertEquals("Phone had no signal", text(detail, R.id.tvReasonName));
        assertEquals("Clock out", text(detail, R.id.tvRequestType));
        assertEquals("Wait", text(detail, R.id.tvStatus));
        // Read-only for the requester: the approve and reject buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.lyt_button_approve).getVisibility());
        // The requester panel is hidden as well, since this is the user's own request.
        assertEquals(View.GONE, detail.findViewById(R.id.lty_requester_info).getVisibility());
    }

    /**
     * J27: the approver approves one request and rejects another with a note; the server applies the approved time to
     * the attendance, and the requester, logged in after, finds the request approved.
     */
    @Test
    public void j27_approverDecidesAndRequesterSeesIt() {
        // Logs in as the approver, who sees other users' waiting corrections.
        MainActivity main = logIn("manager", "pass1234");
        // The controller is kept so decide can pause and resume the list to reload it after each
        // decision.
        ActivityController<RequestAttendanceListActivity> approvals = fromDrawer(main, R.id.nav_approval_attendance, RequestAttendanceListActivity.class);
        RequestAttendanceListActivity list = approvals.get();
        // The approver's list holds requests from two employees.
        await(() -> texts(list.findViewById(R.id.recyclerView)).containsAll(List.of("Somchai Jaidee", "Forgot to clock in at the gate",
                "No signal when clocking out", "Suda Rakdee", "Clocked out at the client site")), "to approve: " + texts(list.findViewById(R.id.recyclerView)));

        // The attendance row's clock-in is read before approving, because approval overwrites it;
        // the detail page is checked against this value later.
        JsonElement originalIn = attendanceRow(request("Forgot to clock in at the gate")).get("ClockInTime");
        decide(approvals, "Forgot to clock in at the gate", R.id.btnApprove, "Checked with the guard");
        decide(approvals, "Clocked out at the client site", R.id.btnReject, "Not at the client that day");
        // After the rejection the second employee has no waiting request left, so that name leaves
        // the list.
        await(() -> !texts(list.findViewById(R.id.recyclerView)).contains("Suda Rakdee"), "still waiting: " + texts(list.findViewById(R.id.recyclerView)));
        // The approved request has left the waiting list while the untouched one remains.
        assertWaiting(list, "No signal when clocking out", "Forgot to clock in at the gate");

        JsonObject approved = request("Forgot to clock in at the gate"), rejected = request("Clocked out at the client site");
        // Status 2 is approved and 3 is rejected; the note and the approver's user id 1003 are
        // stored with the decision.
        assertEquals(2, approved.get("RequestStatus").getAsInt());
        assertEquals("Checked with the guard", approved.get("ApproveNote").getAsString());
        assertEquals(1003, approved.get("ApproveBy").getAsLong());
        assertEquals(3, rejected.get("RequestStatus").getAsInt());
        assertEquals("Not at the client that day", rejected.get("ApproveNote").getAsString());
        // Approval copies the request's ClockTime into the linked attendance row's ClockInTime.
        assertEquals(approved.get("ClockTime").getAsString(), attendanceRow(approved).get("ClockInTime").getAsString());

        // the requester logs in on this phone and finds the request approved
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logging out asks for confirmation through a ConfirmDialog; its positive button carries
        // it out.
        click(shown(main, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        LoginActivity login = open(LoginActivity.class, waitForStart(main, LoginActivity.class, HrServerRule.TIMEOUT_MS));
        HrServerRule.submitLogin(login, HrServerRule.COMPANY_CODE, "somchai", "pass1234");
        MainActivity mine = open(MainActivity.class, waitForStart(login, MainActivity.class, HrServerRule.TIMEOUT_MS));
        RequestAttendanceListActivity myList = fromDrawer(mine, R.id.nav_request_attendance, RequestAttendanceListActivity.class).get();
        // The waiting tab loads first, and after the approval the approved request must be missing
        // from it.
        await(() -> texts(myList.findViewById(R.id.recyclerView)).contains("No signal when clocking out"), "my waiting requests");
        assertWaiting(myList, "No signal when clocking out", "Forgot to clock in at the gate");
        // Pending calls finish before the tab changes, so a late waiting-list answer cannot refill
        // the approved tab.
        waitForCalls();
        // Tab 1 lists approved requests month by month.
        myList.<TabLayout>findViewById(R.id.tabStatus).getTabAt(1).select(); // Approved, month by month
        waitForCalls();
        // The approved tab shows one month at a time, so the request's OnDate decides the month.
        LocalDate onDate = LocalDate.parse(approved.get("OnDate").getAsString().substring(0, 10));
        // When OnDate is in a different month number from today, the list steps back one month.
        if (onDate.getMonthValue() != LocalDate.now().getMonthValue()) myList.findViewById(R.id.ivPrevious).performClick();
        await(() -> texts(myList.findViewById(R.id.recyclerView)).containsAll(List.of("Forgot to clock in at the gate", "Approved")),
                "approved: " + texts(myList.findViewById(R.id.recyclerView)));
        // its page names the approver and the note, and keeps the clock-in from before the correction
        assertTrue(clickText(myList.findViewById(R.id.recyclerView), "Forgot to clock in at the gate"));
        ApprovedUnusualClockCheckActivity detail = open(ApprovedUnusualClockCheckActivity.class,
                waitForStart(myList, ApprovedUnusualClockCheckActivity.class, HrServerRule.TIMEOUT_MS));
        // Waits for the valid time so the remaining fields have loaded before they are read.
        await(() -> "08:30 - 17:30".equals(text(detail, R.id.tvValidTime)), "request: " + texts(detail.findViewById(R.id.contentContainer)));
        assertEquals("Approved", text(detail, R.id.tvStatus));
        assertEquals("มาลี ศรีสุข", text(detail, R.id.tvApprovers)); // outside Thai the contact's option names
        // The approver's note from the decision is shown to the requester.
        assertEquals("Checked with the guard", text(detail, R.id.etNoteFromApprovers));
        // The real clock-in is the one captured before approval, formatted as day, short month and
        // 24-hour time, or "-" when there was none.
        assertEquals(originalIn == null || originalIn.isJsonNull() ? "-" : DateTimeFormatter.ofPattern("d MMM HH:mm", Locale.US)
                .format(LocalDateTime.parse(originalIn.getAsString())), text(detail, R.id.tvRealClockTime));
    }

    /** Without ApprovedUnusualClockCheck the correction is no request: the app writes the clock time itself. */
    @Test
    public void correctionWithoutApprovalChangesTheAttendance() {
        // Turned off before logging in, so the app runs without the approval step from the start.
        hr.server().setEnvironment("ApprovedUnusualClockCheck", "N");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = logIn("somchai", "pass1234");
        View page = page(main, 2);
        // The clock-out row is corrected this time, and the screen opens in clock-out mode.
        await(() -> page.findViewById(R.id.lyt_out) != null, "today's attendance row");
        page.findViewById(R.id.lyt_out).performClick();
        UnusualClockTimeActivity screen = open(UnusualClockTimeActivity.class,
                waitForStart(main, UnusualClockTimeActivity.class, HrServerRule.TIMEOUT_MS));
        // "1745" sets 17:45 for today.
        pickTodayAt(screen, "1745");
        locateAtHeadOffice(screen);
        // Without approval the send button reads as a plain clock-out rather than a request.
        assertEquals(screen.getString(R.string.clock_out), text(screen, R.id.btnSingleClockCheck));
        ((EditText) screen.findViewById(R.id.etNote)).setText("Left the phone in the locker");
        screen.findViewById(R.id.btnSingleClockCheck).performClick();
        // The screen finishing marks the end of the direct write.
        await(screen::isFinishing, "the correction");

        JsonObject row = hr.attendance(1001, LocalDate.now());
        // The attendance row itself holds the new clock-out, the note and the matched location.
        assertEquals(LocalDate.now() + "T17:45:00", row.get("ClockOutTime").getAsString());
        assertEquals("Left the phone in the locker", row.get("UnusualClockOutNote").getAsString());
        assertEquals(1, row.get("ClockOutLocationID").getAsInt());
        // No request row was created: none has a note starting with "Left".
        assertTrue(hr.server().store().all("request_attendances").stream().noneMatch(r -> r.get("Note").getAsString().startsWith("Left")));
        // The calendar reloads and shows the corrected time.
        await(() -> texts(page.findViewById(R.id.lyt_attendance)).contains("17:45"), "the calendar: " + texts(page));
    }

    /** A request decided meanwhile (here from a second screen) is not decided again: the server's message is shown. */
    @Test
    public void decidingAnAlreadyDecidedRequestShowsTheServerMessage() {
        MainActivity main = logIn("manager", "pass1234");
        RequestAttendanceListActivity list = fromDrawer(main, R.id.nav_approval_attendance, RequestAttendanceListActivity.class).get();
        // The clickText inside await both waits for the list to load and opens the first detail
        // screen.
        await(() -> clickText(list.findViewById(R.id.recyclerView), "Clocked out at the client site"), "the list");
        ApprovedUnusualClockCheckActivity first = open(ApprovedUnusualClockCheckActivity.class,
                waitForStart(list, ApprovedUnusualClockCheckActivity.class, HrServerRule.TIMEOUT_MS));
        // The same row is tapped again, so two detail screens are open on one request.
        assertTrue(clickText(list.findViewById(R.id.recyclerView), "Clocked out at the client site"));
        ApprovedUnusualClockCheckActivity second = open(ApprovedUnusualClockCheckActivity.class,
                waitForStart(list, ApprovedUnusualClockCheckActivity.class, HrServerRule.TIMEOUT_MS));
        // Both screens must show their buttons before either decides, so both loaded the request
        // while it was still waiting.
        await(() -> first.findViewById(R.id.lyt_button_approve).isShown() && second.findViewById(R.id.lyt_button_approve).isShown(), "both");

        first.findViewById(R.id.btnApprove).performClick();
        await(() -> clickText(dialogView(first, "ConfirmDialog"), first.getString(R.string.ok)), "the confirmation");
        // The first screen finishes after approving.
        await(first::isFinishing, "the approval");
        second.findViewById(R.id.btnReject).performClick();
        await(() -> clickText(dialogView(second, "ConfirmDialog"), second.getString(R.string.ok)), "the confirmation");
        // The reject from the second screen is refused, and the server's message is shown in an
        // AlertDialog.
        await(() -> texts(dialogView(second, "AlertDialog")).contains("This request has already been decided"), "the server's message");
        // On refusal the screen stays open.
        assertFalse(second.isFinishing());
        // The stored status remains 2 (approved).
        assertEquals(2, request("Clocked out at the client site").get("RequestStatus").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** In the correction screen's pickers: keeps the day (today) and types the time, e.g. "0815". */
    private static void pickTodayAt(UnusualClockTimeActivity screen, String hhmm) {
        // Pressing done without changing the date keeps the day the picker opened on.
        dialogView(screen, "datePickerDialogFragment").findViewById(R.id.done_button).performClick();
        // The time picker opens after the date picker's done, so it gets 200 ms to appear before
        // it is looked up.
        HrServerRule.runFor(200);
        View time = dialogView(screen, "timePickerDialogFragmentFromDatePicker");
        // Each digit character becomes its key code, so '8' maps to KEYCODE_8. Only digits are
        // expected, and only ACTION_UP events are sent.
        for (char c : hhmm.toCharArray()) time.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        time.findViewById(R.id.done_button).performClick();
        // Lets the pickers close and the screen show the chosen time before the caller reads it.
        HrServerRule.runFor(200);
    }

    /** A GPS fix at the head office, once the user's own locations (Location/GetUserLocations) have arrived. */
    private static void locateAtHeadOffice(UnusualClockTimeActivity screen) {
        // Waits one second before the fix so the user's locations have arrived when it is
        // delivered.
        HrServerRule.runFor(1000);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.75634);
        here.setLongitude(100.50177);
        // The fix is stamped with the current time, as a live reading would be.
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands the fix to the listeners the screen registered.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The screen names the nearest of the user's locations; "Head office" is expected for
        // these coordinates.
        await(() -> "Head office".equals(text(screen, R.id.tvNearestLocationName)), "located: " + texts(screen.findViewById(R.id.contentContainer)));
    }

    /** Opens a request from the approver's list, types the approver's note, presses the button and confirms. */
    private static void decide(ActivityController<RequestAttendanceListActivity> list, String note, int button, String approverNote) {
        // Rows are found by the requester's note, which each request in the seeded data has on its
        // own.
        assertTrue(clickText(list.get().findViewById(R.id.recyclerView), note));
        ApprovedUnusualClockCheckActivity detail = open(ApprovedUnusualClockCheckActivity.class,
                waitForStart(list.get(), ApprovedUnusualClockCheckActivity.class, HrServerRule.TIMEOUT_MS));
        // Waits until the buttons are shown and the screen holds the right request before anything
        // is typed.
        await(() -> detail.findViewById(R.id.lyt_button_approve).isShown() && note.equals(text(detail, R.id.etNote)), "request " + note);
        ((EditText) detail.findViewById(R.id.etNoteFromApprovers)).setText(approverNote);
        detail.findViewById(button).performClick();
        await(() -> clickText(dialogView(detail, "ConfirmDialog"), detail.getString(R.string.ok)), "the confirmation");
        await(detail::isFinishing, "the decision on " + note);
        // A successful decision ends with the submit-success toast.
        assertEquals(detail.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list reloads it; the later checks on the list rely on this.
        list.pause().resume(); // the list comes back to the front
    }

    private static void assertWaiting(RequestAttendanceListActivity list, String waiting, String decided) {
        List<String> shown = texts(list.findViewById(R.id.recyclerView));
        // The message lists every text shown, so a failure shows what the list held.
        assertTrue(shown.toString(), shown.contains(waiting) && !shown.contains(decided));
    }

    /**
     * Finds the attendance row linked by TimeAttendanceID; get() throws if the store has no such
     * row.
     */
    private JsonObject attendanceRow(JsonObject request) {
        return hr.server().store().all("time_attendances").stream()
                .filter(r -> r.get("TimeAttendanceID").getAsLong() == request.get("TimeAttendanceID").getAsLong()).findFirst().get();
    }

    /**
     * Takes the first request whose Note equals the given text exactly, and throws if none does.
     */
    private JsonObject request(String note) {
        return hr.server().store().all("request_attendances").stream().filter(r -> note.equals(r.get("Note").getAsString())).findFirst().get();
    }

    /** Selects a tab of the main screen (as the user taps it) and returns that page's view. */
    private static View page(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Selecting the tab switches the pager, as a user tapping it would.
        tabs.getTabAt(index).select();
        // Waits 300 ms so the page fragment has been created and its view is not null when read.
        HrServerRule.runFor(300);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The view is reached through the adapter's getItem for the same index.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The calendar page's Caldroid calendar. */
    private static CaldroidFragment calendar(MainActivity main) {
        // The Caldroid fragment sits inside the calendar page fragment, in its child fragment
        // manager under R.id.calendar.
        ViewPager pager = main.findViewById(R.id.viewpager);
        return (CaldroidFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(MainActivity.PAGE_CALENDAR).getChildFragmentManager().findFragmentById(R.id.calendar);
    }

    /** "yyyy-MM" of the month the calendar shows. */
    private static String shownMonth(CaldroidFragment cal) {
        // The month is zero-padded to match the SimpleDateFormat pattern, so month 3 gives "-03".
        return String.format(Locale.US, "%d-%02d", cal.getYear(), cal.getMonth());
    }

    /** The months ("yyyy-MM") of the attendance the calendar draws its days with. */
    @SuppressWarnings("unchecked")
    private static List<String> monthsOfAttendance(CaldroidFragment cal) {
        // The calendar keeps the attendance rows in its extra data under "TIME_ATTENDANCE"; before
        // they load the entry is absent and an empty list is returned.
        List<TimeAttendance> rows = (List<TimeAttendance>) cal.getExtraData().get("TIME_ATTENDANCE");
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.US);
        // distinct keeps each month once in first-seen order, so rows from a single month give a
        // one-element list.
        return rows == null ? List.of() : rows.stream().map(r -> month.format(r.getOnDate())).distinct().collect(Collectors.toList());
    }

    /** Taps a day of the calendar, paging months with its arrows first; returns the day's cell. */
    private static View tapDay(MainActivity main, LocalDate day) {
        CaldroidFragment cal = calendar(main);
        // Counts the months from the shown month to the target. For example, the calendar on month
        // 12 and a day in month 1 of the next year gives 1 × 12 + 1 − 12 = 1, which means one
        // right click.
        int months = (day.getYear() - cal.getYear()) * 12 + day.getMonthValue() - cal.getMonth();
        // Negative counts click left until the count reaches zero, and positive counts click
        // right.
        for (; months < 0; months++) cal.getLeftArrowButton().performClick();
        for (; months > 0; months--) cal.getRightArrowButton().performClick();
        // Lets the paging settle before the grid is read.
        HrServerRule.runFor(300);
        // Caldroid rotates NUMBER_OF_PAGES fragments, and the current virtual position modulo that
        // count picks the one on screen.
        GridView grid = cal.getFragments().get(cal.getCurrentVirtualPosition() % CaldroidFragment.NUMBER_OF_PAGES).getGridView();
        // The adapter holds DateTime values at midnight, so the target day is built with a zero
        // time to match.
        int pos = ((CaldroidGridAdapter) grid.getAdapter()).getDatetimeList()
                .indexOf(new DateTime(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 0, 0, 0, 0));
        View cell = grid.getChildAt(pos);
        // performItemClick runs the grid's item listener, as a tap on the cell would.
        grid.performItemClick(cell, pos, pos);
        HrServerRule.runFor(300);
        // The cell is fetched again after the click has been handled, so the caller sees it as
        // redrawn rather than as tapped.
        return grid.getChildAt(pos);
    }

    private static String hours(double h) {
        // Rounds to the nearest minute; for example 7.99 hours gives 479.4, which rounds to 479.
        long m = Math.round(h * 60);
        // Minutes are split into hours and a two-digit remainder, so 479 gives "7:59" and 480
        // gives "8:00".
        return (m / 60) + ":" + String.format("%02d", m % 60);
    }
}
