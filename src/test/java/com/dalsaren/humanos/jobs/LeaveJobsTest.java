package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.clickRowWith;
import static com.dalsaren.humanos.HrServerRule.count;
import static com.dalsaren.humanos.HrServerRule.drawer;
import static com.dalsaren.humanos.HrServerRule.find;
import static com.dalsaren.humanos.HrServerRule.line;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.runFor;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.topDialog;
import static com.dalsaren.humanos.HrServerRule.waitForCalls;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ApproveRequestLeaveRejectListActivity;
import com.dalsaren.humanos.activities.ChooseWorkReplaceActivity;
import com.dalsaren.humanos.activities.LeaveApproveActivity;
import com.dalsaren.humanos.activities.LeaveDetailActivity;
import com.dalsaren.humanos.activities.LeaveListApproveActivity;
import com.dalsaren.humanos.activities.LeaveStatActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.PreviewLeaveActivity;
import com.dalsaren.humanos.fragments.LeaveStatDetailFragment;
import com.dalsaren.humanos.fragments.LeaveStatSummaryFragment;
import com.dalsaren.humanos.models.LeaveChoicesDataItem;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Leave jobs J28–J34 from the app's own screens against the stand-in HR server. Seed data used:
 * somchai (1001) has an approved annual leave 14 days ago (id 1, "Family trip") and two waiting leaves ("Bank errand"
 * in 3 days, id 4; "Visit my parents" in 20 days, id 5); suda (1002) has two waiting leaves (ids 6, 7) and asks to
 * cancel two approved ones (leaves 2 and 8); manager (1003) approves both users.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {
    @Rule
    public final HrServerRule hr = new HrServerRule();

    /** J28: the Leave page lists all my waiting leaves, then the approved ones by month; a row opens the leave. */
    @Test
    public void j28_myLeaveList() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        View page = leavePage(main);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(rows) == 2));
        String waiting = rowsText(rows);
        assertTrue(waiting, waiting.contains("Bank errand") && waiting.contains("Visit my parents") && waiting.contains("Personal leave"));
        assertFalse(page.findViewById(R.id.lytMonthSelector).isShown());

        select(page, 1);
        assertTrue(page.findViewById(R.id.lytMonthSelector).isShown());
        if (tripMonthBack()) {
            assertTrue(waitUntil(() -> count(rows) == 0 && page.findViewById(R.id.tvEmpty).isShown()));
            page.findViewById(R.id.ivPrevious).performClick();
        }
        assertTrue(waitUntil(() -> count(rows) == 1));
        String approved = rowsText(rows);
        assertTrue(approved, approved.contains("Family trip") && approved.contains("Annual leave"));
        clickRowWith(rows, "Family trip");
        assertEquals(1L, waitForStart(main, PreviewLeaveActivity.class, 2000).getLongExtra("EXTRA_LEAVE_ID", 0));
    }

    /**
     * J29: from the Leave page's add button a full day (with a work replacement), a first half day and three hours
     * are asked for; the empty form first shows the app's own messages. Then a waiting leave is edited from its view.
     */
    @Test
    public void j29_requestFullHalfAndHourLeave_thenEdit() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        leavePage(main);
        LocalDate full = workday(LocalDate.now(), 6), half = workday(full, 1), hours = workday(half, 1);

        LeaveDetailActivity form = openForm(main);
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.error_message_required_leave_detail), error(form, R.id.etReason));
        assertEquals(form.getString(R.string.error_message_required_leave_type), error(form, R.id.tvLeaveType));
        choose(form, R.id.lyt_leave_type, "Annual leave");
        choose(form, R.id.lyt_leave_choice, choice(form, "1|1"));
        pickDate(form, R.id.lyt_on_date, full);
        assertEquals("1 day", ((TextView) form.findViewById(R.id.tvAmountLeaveDay)).getText().toString());
        tap(form, R.id.lyt_work_replace);
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ChooseWorkReplaceActivity chooser = open(ChooseWorkReplaceActivity.class, pick.intent);
        RecyclerView people = chooser.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(people) >= 2));
        clickRowWith(people, "Suda Rakdee");
        shadowOf(form).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Suda Rakdee", ((TextView) form.findViewById(R.id.tvSelectedWorkReplace)).getText().toString());
        save(form, "Family day");

        form = openForm(main);
        choose(form, R.id.lyt_leave_type, "Sick leave");
        choose(form, R.id.lyt_leave_choice, choice(form, "0.5|1"));
        pickDate(form, R.id.lyt_on_date, half);
        save(form, "Clinic in the afternoon");

        form = openForm(main);
        choose(form, R.id.lyt_leave_type, "Personal leave");
        choose(form, R.id.lyt_leave_choice, choice(form, "2|6"));
        assertFalse(form.findViewById(R.id.lyt_on_date).isShown());
        choose(form, R.id.lyt_hours_choice, choice(form, "3|0"));
        pickDate(form, R.id.tvFromDate, hours);
        // three hours from 21:00 end at midnight, on the next day
        pickTime(form, R.id.tvFromTime, 21, 0);
        assertEquals(List.of(hours.plusDays(1).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US)), "00:00"),
                List.of(((TextView) form.findViewById(R.id.tvToDate)).getText().toString(), ((TextView) form.findViewById(R.id.tvToTime)).getText().toString()));
        pickTime(form, R.id.tvFromTime, 13, 0);
        assertEquals("16:00", ((TextView) form.findViewById(R.id.tvToTime)).getText().toString());
        save(form, "Parent meeting at school");

        assertStored(9, "Family day", "1|1", full + "T08:30", full + "T17:30", 1.0);
        assertEquals(1002L, leave(9).get("WorkReplaceUserID").getAsLong());
        assertStored(10, "Clinic in the afternoon", "0.5|1", half + "T08:30", half + "T12:00", 0.5);
        assertStored(11, "Parent meeting at school", "3|0", hours + "T13:00", hours + "T16:00", 0.375);

        // edit: the waiting "Bank errand" becomes the second half of its day
        PreviewLeaveActivity preview = openLeave(main, 0, "Bank errand", false);
        shadowOf(preview).clickMenuItem(R.id.action_edit);
        IntentForResult edit = shadowOf(preview).getNextStartedActivityForResult();
        form = open(LeaveDetailActivity.class, edit.intent);
        loaded(form);
        assertEquals("Bank errand", ((EditText) form.findViewById(R.id.etReason)).getText().toString());
        LocalDate errand = LocalDate.parse(leave(4).get("StartDate").getAsString().substring(0, 10));
        choose(form, R.id.lyt_leave_choice, choice(form, "0.5|2"));
        pickDate(form, R.id.lyt_on_date, errand);
        save(form, "Bank errand after lunch");
        assertStored(4, "Bank errand after lunch", "0.5|2", errand + "T13:00", errand + "T17:30", 0.5);
        shadowOf(preview).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(waitUntil(() -> line(texts(preview.findViewById(R.id.contentContainer))).contains("Bank errand after lunch")));
    }

    /** J30: a waiting leave opened from the list shows its details and is deleted from its menu after a confirmation. */
    @Test
    public void j30_viewAndDeletePendingLeave() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        PreviewLeaveActivity preview = openLeave(main, 0, "Visit my parents", false);
        String shown = line(texts(preview.findViewById(R.id.contentContainer)));
        assertTrue(shown, shown.contains("Annual leave") && shown.contains("Somchai Jaidee") && shown.contains("08:30") && shown.contains("1 day"));
        assertTrue(menuItem(preview, R.id.action_edit).isVisible());

        shadowOf(preview).clickMenuItem(R.id.action_delete);
        runFor(300);
        assertTrue(dialogText(preview).contains(preview.getString(R.string.confirm_delete_leave_info)));
        topDialog(preview).getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitUntil(preview::isFinishing, 5000));
        assertEquals("Y", leave(5).get("IsDeleted").getAsString());
        RecyclerView rows = leavePage(main).findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(rows) == 1 && !rowsText(rows).contains("Visit my parents")));
    }

    /** J31: an approved leave's view asks for its cancellation with a reason; an empty reason is refused first. */
    @Test
    public void j31_askToCancelApprovedLeave() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        PreviewLeaveActivity preview = openLeave(main, 1, "Family trip", tripMonthBack());
        assertFalse(menuItem(preview, R.id.action_delete).isVisible());
        tap(preview, R.id.btnRequestRejectLeave);
        runFor(300);
        DialogFragment reason = topDialog(preview);
        reason.getView().findViewById(R.id.btnPositive).performClick();
        runFor(300);
        assertTrue(dialogText(preview).contains(preview.getString(R.string.msg_required).trim()));
        topDialog(preview).getView().findViewById(R.id.btnPositive).performClick();
        ((EditText) reason.getView().findViewById(R.id.etTextInfo)).setText("The trip was moved to January");
        reason.getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitUntil(() -> dialogText(preview).contains(preview.getString(R.string.message_submit_request_reject_successful))));
        topDialog(preview).getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(preview.isFinishing());

        JsonObject request = hr.server().store().all("leave_rejects").stream().filter(x -> x.get("LeaveID").getAsLong() == 1).findFirst().get();
        assertEquals("The trip was moved to January", request.get("Reason").getAsString());
        assertEquals(1, request.get("RequestLeaveRejectStatus").getAsInt());
        PreviewLeaveActivity again = openLeave(main, 1, "Family trip", false);
        assertTrue(waitUntil(() -> line(texts(again.findViewById(R.id.lyt_leave_reject_info))).contains("The trip was moved to January")));
        assertFalse(again.findViewById(R.id.btnRequestRejectLeave).isShown());

        // The approver rejects the cancellation: the leave's view shows the decision each time it is opened.
        request.addProperty("RequestLeaveRejectStatus", 3);
        request.add("ApproveTime", request.get("RequestTime"));
        request.addProperty("Note", "The trip is already paid");
        for (int i = 0; i < 4; i++) {
            PreviewLeaveActivity decided = openLeave(main, 1, "Family trip", false);
            assertTrue(waitUntil(() -> line(texts(decided.findViewById(R.id.lyt_leave_reject_info))).contains("The trip is already paid")));
            decided.finish();
        }
    }

    /** J32: the Leave page's menu opens my statistics: per type the quota and the days used, then the leaves taken. */
    @Test
    public void j32_myLeaveStatistics() throws Exception {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        leavePage(main);
        shadowOf(main).clickMenuItem(R.id.action_stat);
        LeaveStatActivity stat = open(LeaveStatActivity.class, waitForStart(main, LeaveStatActivity.class, 2000));
        RecyclerView summary = statList(stat, LeaveStatSummaryFragment.class);
        assertTrue(waitUntil(() -> count(summary) == 3));
        String shown = rowsText(summary);
        assertTrue(shown, shown.contains("Annual leave") && shown.contains("1/10") && shown.contains("1 days of 10 days")
                && shown.contains("Personal leave") && shown.contains("0/3") && shown.contains("Sick leave") && shown.contains("0/30"));

        ((TabLayout) stat.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(waitUntil(() -> count(statList(stat, LeaveStatDetailFragment.class)) == 1));
        RecyclerView taken = statList(stat, LeaveStatDetailFragment.class);
        clickRowWith(taken, "Family trip");
        assertEquals(1L, waitForStart(stat, PreviewLeaveActivity.class, 2000).getLongExtra("EXTRA_LEAVE_ID", 0));

        // both pages load again when resumed: this year's answers all come in before the year changes
        assertTrue(HrServerRule.waitForCalls());
        stat.findViewById(R.id.ivPrevious).performClick();
        assertEquals(String.valueOf(LocalDate.now().getYear() - 1), ((TextView) stat.findViewById(R.id.tvMonth)).getText().toString());
        assertTrue(waitUntil(() -> count(taken) == 0 && rowsText(summary).contains("0/10")));
    }

    /**
     * J32: the statistics' answers come after the app is left, so that its state is saved; they are errors (the
     * session has expired), and no dialog is tried then.
     */
    @Test
    public void j32_statisticsAnsweredAfterTheAppIsLeft() {
        HrServerRule.logIn("somchai", "pass1234");
        hr.server().expireSessions();
        synchronized (hr.server().store()) { // the server answers only once the screen is stopped
            Robolectric.buildActivity(LeaveStatActivity.class).setup().pause().stop();
        }
        assertTrue(HrServerRule.waitForCalls());
    }

    /** J33: the approver opens the leaves waiting for him from the drawer, approves one and rejects another with a note. */
    @Test
    public void j33_approveAndRejectLeave() {
        MainActivity main = HrServerRule.logIn("manager", "pass1234");
        LeaveListApproveActivity list = open(LeaveListApproveActivity.class, drawer(main, R.id.nav_approval_leave, LeaveListApproveActivity.class, 2000));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(rows) == 4));
        String shown = rowsText(rows);
        assertTrue(shown, shown.contains("Suda Rakdee") && shown.contains("Somchai Jaidee") && !shown.contains("Dentist"));

        clickRowWith(rows, "Cousin's wedding");
        LeaveApproveActivity approve = open(LeaveApproveActivity.class, waitForStart(list, LeaveApproveActivity.class, 2000));
        assertTrue(waitUntil(() -> line(texts(approve.findViewById(R.id.contentContainer))).contains("1 days of 10 days")));
        decide(approve, R.id.btnApprove);
        assertEquals(3, leave(6).get("LeaveStatus").getAsInt());
        assertEquals(1003L, leave(6).get("ApproveUserID").getAsLong());

        clickRowWith(rows, "Moving house");
        LeaveApproveActivity reject = open(LeaveApproveActivity.class, waitForStart(list, LeaveApproveActivity.class, 2000));
        loaded(reject);
        ((EditText) reject.findViewById(R.id.etNote)).setText("Two of the team are away that day");
        decide(reject, R.id.btnReject);
        assertEquals(4, leave(7).get("LeaveStatus").getAsInt());
        assertEquals("Two of the team are away that day", leave(7).get("Note").getAsString());
    }

    /** J34: the approver decides the requests to cancel approved leaves: one is approved (the leave goes), one rejected. */
    @Test
    public void j34_decideLeaveCancellationRequests() {
        MainActivity main = HrServerRule.logIn("manager", "pass1234");
        ApproveRequestLeaveRejectListActivity list = open(ApproveRequestLeaveRejectListActivity.class,
                drawer(main, R.id.nav_approve_request_leave_reject, ApproveRequestLeaveRejectListActivity.class, 2000));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(rows) == 2));
        String shown = rowsText(rows);
        assertTrue(shown, shown.contains("Suda Rakdee") && shown.contains("Sick leave") && shown.contains("The trip was called off"));

        clickRowWith(rows, "well enough");
        LeaveApproveActivity approve = open(LeaveApproveActivity.class, waitForStart(list, LeaveApproveActivity.class, 2000));
        assertTrue(waitUntil(() -> line(texts(approve.findViewById(R.id.contentContainer))).contains("Fever")));
        decideCancellation(approve, R.id.btnApproveReqLeave, R.string.msg_approve_request_reject_successful);
        assertEquals(2, leaveReject(1).get("RequestLeaveRejectStatus").getAsInt());
        assertEquals("Y", leave(2).get("IsDeleted").getAsString());

        clickRowWith(rows, "called off");
        LeaveApproveActivity reject = open(LeaveApproveActivity.class, waitForStart(list, LeaveApproveActivity.class, 2000));
        loaded(reject);
        ((EditText) reject.findViewById(R.id.etNoteRequestReject)).setText("The leave was already paid out");
        decideCancellation(reject, R.id.btnRejectReqLeave, R.string.msg_reject_request_reject_successful);
        assertEquals(3, leaveReject(2).get("RequestLeaveRejectStatus").getAsInt());
        assertEquals("The leave was already paid out", leaveReject(2).get("Note").getAsString());
        assertEquals("N", leave(8).get("IsDeleted").getAsString());
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * J29's form: changing the leave type drops the chosen choice and date, so saving asks for them again; the server's
     * refusals (a day already on leave, a holiday) show the server's message and the form stays open.
     */
    @Test
    public void leaveForm_typeChangeResetsChoice_andServerRefusalsAreShown() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        leavePage(main);
        LeaveDetailActivity form = openForm(main);
        choose(form, R.id.lyt_leave_type, "Annual leave");
        choose(form, R.id.lyt_leave_choice, choice(form, "1|1"));
        pickDate(form, R.id.lyt_on_date, workday(LocalDate.now(), 6));
        choose(form, R.id.lyt_leave_type, "Personal leave");
        assertEquals("-", ((TextView) form.findViewById(R.id.tvLeaveChoice)).getText().toString());
        ((EditText) form.findViewById(R.id.etReason)).setText("Bank errand again");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.error_message_required_leave_detail), error(form, R.id.tvLeaveChoice));
        assertEquals(form.getString(R.string.require_select), error(form, R.id.tvOnDate));

        choose(form, R.id.lyt_leave_choice, choice(form, "1|1"));
        pickDate(form, R.id.lyt_on_date, LocalDate.parse(leave(4).get("StartDate").getAsString().substring(0, 10)));
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(waitUntil(() -> dialogText(form).contains("This period overlaps another leave")));
        topDialog(form).getView().findViewById(R.id.btnPositive).performClick();

        pickDate(form, R.id.lyt_on_date, LocalDate.now().plusDays(9));
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(waitUntil(() -> dialogText(form).contains("The chosen period has no working time")));
        assertFalse(form.isFinishing());
    }

    /** J31's button is not offered for a waiting leave, nor for an approved one older than MaxRejectLeaveBackDate days. */
    @Test
    public void cancellationButton_onlyForApprovedLeavesWithinTheBackDateLimit() {
        hr.server().setEnvironment("MaxRejectLeaveBackDate", "10");
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        PreviewLeaveActivity waiting = openLeave(main, 0, "Bank errand", false);
        assertTrue(line(texts(waiting.findViewById(R.id.contentContainer))).contains("Personal leave"));
        assertFalse(waiting.findViewById(R.id.btnRequestRejectLeave).isShown());
        PreviewLeaveActivity old = openLeave(main, 1, "Family trip", tripMonthBack());
        assertTrue(line(texts(old.findViewById(R.id.contentContainer))).contains("Annual leave"));
        assertFalse(old.findViewById(R.id.btnRequestRejectLeave).isShown());
    }

    /** With UseRequestLeaveReject=N neither J31's button nor J34's drawer item is shown. */
    @Test
    public void cancellation_offByServerFlag() {
        hr.server().setEnvironment("UseRequestLeaveReject", "N");
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_approve_request_leave_reject).isVisible());
        PreviewLeaveActivity trip = openLeave(main, 1, "Family trip", tripMonthBack());
        assertTrue(line(texts(trip.findViewById(R.id.contentContainer))).contains("Annual leave"));
        assertFalse(trip.findViewById(R.id.btnRequestRejectLeave).isShown());
    }

    // ------------------------------------------------------------------ the user's steps

    /** Swipes the main pager to the Leave page and returns its view. */
    private static View leavePage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        runFor(1500);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).findViewById(R.id.tabStatus) != null) return pager.getChildAt(i);
        throw new AssertionError("no Leave page");
    }

    private static void select(View page, int tab) {
        waitForCalls();
        ((TabLayout) page.findViewById(R.id.tabStatus)).getTabAt(tab).select();
        runFor(1000);
        waitForCalls();
    }

    /** The list of the statistics page of that type, as the screen holds it now. */
    private static RecyclerView statList(LeaveStatActivity stat, Class<? extends Fragment> page) {
        for (Fragment f : stat.getSupportFragmentManager().getFragments())
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Somchai's approved "Family trip" (14 days ago) is in the previous month. */
    private static boolean tripMonthBack() {
        return LocalDate.now().minusDays(14).getMonthValue() != LocalDate.now().getMonthValue();
    }

    /** Taps the row of a leave in a tab of the Leave page (a month back if asked) and returns the leave's view. */
    private static PreviewLeaveActivity openLeave(MainActivity main, int tab, String text, boolean monthBack) {
        View page = leavePage(main);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        if (!rowsText(rows).contains(text)) {
            if (tab != 0) select(page, tab);
            if (monthBack) page.findViewById(R.id.ivPrevious).performClick();
        }
        assertTrue(waitUntil(() -> rowsText(rows).contains(text)));
        clickRowWith(rows, text);
        PreviewLeaveActivity preview = open(PreviewLeaveActivity.class, waitForStart(main, PreviewLeaveActivity.class, 2000));
        loaded(preview);
        return preview;
    }

    private static LeaveDetailActivity openForm(MainActivity main) {
        main.mainFabButton.performClick();
        LeaveDetailActivity form = open(LeaveDetailActivity.class, waitForStart(main, LeaveDetailActivity.class, 2000));
        loaded(form);
        return form;
    }

    /** Types the reason, saves, and waits for the form to close with the app's message. */
    private static void save(LeaveDetailActivity form, String reason) {
        ((EditText) form.findViewById(R.id.etReason)).setText(reason);
        shadowOf(form).clickMenuItem(R.id.action_save);
        if (!waitUntil(form::isFinishing, 5000)) throw new AssertionError("not saved: " + dialogText(form));
        assertEquals(form.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the screen's loading spinners are gone (its calls answered), then lets the rest settle. */
    private static void loaded(Activity a) {
        runFor(300);
        assertTrue("still loading", waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing() && d.getOwnerActivity() == a)));
        runFor(300);
        assertTrue(HrServerRule.waitForCalls()); // what the loaded screen fetches next
    }

    /** Taps a view the user sees. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(a.getResources().getResourceEntryName(id) + " is not shown", v.isShown());
        v.performClick();
    }

    /** Clicks a row of the form and the item with the text in the list dialog it opens. */
    private static void choose(FragmentActivity a, int row, String item) {
        tap(a, row);
        runFor(300);
        clickRowWith(topDialog(a).getView().findViewById(R.id.recyclerView), item);
        runFor(500);
    }

    /** The label the app shows for a leave choice value. */
    private static String choice(FragmentActivity a, String value) {
        return LeaveChoicesDataItem.getLeaveChoice(a, value).getLeaveChoiceText();
    }

    /** Clicks a date field, taps the day in the picker it opens and presses Done. */
    private static void pickDate(FragmentActivity a, int field, LocalDate day) {
        tap(a, field);
        runFor(300);
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment) topDialog(a);
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        loaded(a);
    }

    /** Clicks a time field, turns the dial and presses Done. */
    private static void pickTime(FragmentActivity a, int field, int hour, int minute) {
        tap(a, field);
        runFor(300);
        RadialTimePickerDialogFragment picker = (RadialTimePickerDialogFragment) topDialog(a);
        ((RadialPickerLayout) picker.getView().findViewById(com.codetroopers.betterpickers.R.id.time_picker)).setTime(hour, minute);
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        loaded(a);
    }

    /** Presses an approve/reject button of a leave, confirms, and waits for the screen to close. */
    private static void decide(FragmentActivity screen, int button) {
        tap(screen, button);
        runFor(300);
        topDialog(screen).getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitUntil(screen::isFinishing, 5000));
    }

    /** The same for a cancellation request: confirm, then the app's message whose button closes the screen. */
    private static void decideCancellation(FragmentActivity screen, int button, int message) {
        tap(screen, button);
        runFor(300);
        topDialog(screen).getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitUntil(() -> dialogText(screen).contains(screen.getString(message))));
        topDialog(screen).getView().findViewById(R.id.btnPositive).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A working day of somchai (who works every weekday) past the seed's holidays, offset days after the given day. */
    private static LocalDate workday(LocalDate from, int offset) {
        LocalDate d = from.plusDays(offset);
        while (List.of("01-01", "04-13", "12-31").contains(d.toString().substring(5)) || d.equals(LocalDate.now().plusDays(9)))
            d = d.plusDays(1);
        return d;
    }

    // ------------------------------------------------------------------ what the user and the server see

    private JsonObject leave(long id) {
        return hr.server().store().all("leaves").stream().filter(l -> l.get("LeaveID").getAsLong() == id).findFirst().get();
    }

    private JsonObject leaveReject(long id) {
        return hr.server().store().all("leave_rejects").stream().filter(x -> x.get("RequestLeaveRejectID").getAsLong() == id).findFirst().get();
    }

    /** The server holds the waiting leave with this reason, choice, period (local times) and amount in days. */
    private void assertStored(long id, String reason, String choice, String start, String end, double days) {
        JsonObject l = leave(id);
        assertEquals(reason, l.get("Reason").getAsString());
        assertEquals(choice, l.get("LeaveChoice").getAsString());
        assertEquals(start, l.get("StartDate").getAsString().substring(0, 16));
        assertEquals(end, l.get("EndDate").getAsString().substring(0, 16));
        assertEquals(days, l.get("AmountDay").getAsDouble(), 1e-9);
        assertEquals(2, l.get("LeaveStatus").getAsInt());
    }

    private static String error(Activity a, int field) {
        CharSequence e = ((TextView) a.findViewById(field)).getError();
        return e == null ? null : e.toString();
    }

    private static MenuItem menuItem(Activity a, int id) {
        return shadowOf(a).getOptionsMenu().findItem(id);
    }

    /** The texts of the dialog on top, or "" while none is shown. */
    private static String dialogText(FragmentActivity a) {
        DialogFragment top = find(a.getSupportFragmentManager(), DialogFragment.class);
        return top == null ? "" : line(texts(top.getView()));
    }

    /** The texts of every row of a list, each row scrolled into view. */
    private static String rowsText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(list); i++) out.append(line(texts(row(list, i)))).append('\n');
        return out.toString();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }
}
