package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.alertText;
import static com.dalsaren.humanos.HrServerRule.all;
import static com.dalsaren.humanos.HrServerRule.await;
import static com.dalsaren.humanos.HrServerRule.backTo;
import static com.dalsaren.humanos.HrServerRule.click;
import static com.dalsaren.humanos.HrServerRule.clickText;
import static com.dalsaren.humanos.HrServerRule.clickableParent;
import static com.dalsaren.humanos.HrServerRule.dialogs;
import static com.dalsaren.humanos.HrServerRule.fromDrawer;
import static com.dalsaren.humanos.HrServerRule.logIn;
import static com.dalsaren.humanos.HrServerRule.menu;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.shown;
import static com.dalsaren.humanos.HrServerRule.shownTexts;
import static com.dalsaren.humanos.HrServerRule.text;
import static com.dalsaren.humanos.HrServerRule.waitForCalls;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.activities.ChangeShiftDetailActivity;
import com.dalsaren.humanos.activities.ChangeShiftListActivity;
import com.dalsaren.humanos.activities.ChooseAvailableEmployeeActivity;
import com.dalsaren.humanos.activities.SelectTimeTableActivity;
import com.dalsaren.humanos.constants.enumChangeShiftType;
import com.dalsaren.humanos.fragments.ChangeShiftTypeDialogFragment;
import com.dalsaren.humanos.activities.ExpenseListActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.activities.OverTimeListActivity;
import com.dalsaren.humanos.activities.RequestAllowanceDetailActivity;
import com.dalsaren.humanos.activities.PreviewSubstituteShiftActivity;
import com.dalsaren.humanos.activities.SubstituteShiftDetailActivity;
import com.dalsaren.humanos.activities.SubstituteShiftListActivity;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.dalsaren.humanos.fragments.SelectMyShiftDialog;
import com.dalsaren.humanos.managers.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

/**
 * Jobs the server enables with UseSubstituteShiftMenu=Y and UseChangeShiftRequest=Y (the stand-in's seed): J70
 * substitute shift, J71 change shift, J77 approval progress on a request's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {
    static final String PASSWORD = "pass1234";

    @Rule
    public final HrServerRule hr = new HrServerRule();

    /**
     * J70: somchai asks for a substitute for today's shift: choosing the colleague before the shift is refused with
     * the app's message; he picks the shift, then suda among the available colleagues, and saves. He logs out; the
     * manager finds the request waiting and approves it; the server stores the decision.
     */
    @Test
    public void j70_requestSubstituteShiftAndApproveIt() {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<SubstituteShiftListActivity> listScreen = fromDrawer(main, R.id.nav_substitute_shift, SubstituteShiftListActivity.class);
        long id = requestSubstitute(listScreen, "Family visit");

        logOut(main);
        main = logIn("manager", PASSWORD);
        ActivityController<SubstituteShiftListActivity> approvals = fromDrawer(main, R.id.nav_approval_substitute_shift, SubstituteShiftListActivity.class);
        View list = approvals.get().findViewById(R.id.recyclerView);
        await(() -> !containing(list, "E1002").isEmpty(), "the waiting request: " + shownTexts(list));
        click(clickableParent(containing(list, "E1002").get(0)));
        PreviewSubstituteShiftActivity approve = open(PreviewSubstituteShiftActivity.class, waitForStart(approvals.get(), PreviewSubstituteShiftActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(approve, R.id.tvFromEmployeeCode).contains("E1001"), "the request " + shownTexts(approve.getWindow().getDecorView()));
        HrServerRule.runFor(1000); // the screen loads the request twice (on create and on resume): let both bind
        ((EditText) approve.findViewById(R.id.etApproveNote)).setText("Fine by me");
        click(approve.findViewById(R.id.btnApprove));
        click(shown(approve, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(approve::isFinishing, "the approval " + dialogs(approve));
        JsonObject decided = substitutes(x -> x.get("SubstituteShiftID").getAsLong() == id).get(0);
        assertEquals(2, decided.get("ReqSubstituteStatus").getAsInt());
        assertEquals("Fine by me", decided.get("ApproveNote").getAsString());
    }

    /** J70: the approver goes back before the request has loaded; its answer comes to the closed screen. */
    @Test
    public void j70_approverLeavesBeforeTheRequestLoads() {
        MainActivity main = logIn("somchai", PASSWORD);
        long id = requestSubstitute(fromDrawer(main, R.id.nav_substitute_shift, SubstituteShiftListActivity.class), "Family visit");
        logOut(main);
        logIn("manager", PASSWORD);
        synchronized (hr.server().store()) { // the server answers only once the screen is gone
            Robolectric.buildActivity(PreviewSubstituteShiftActivity.class, new Intent().putExtra("EXTRA_OBJ_ID", id)
                    .putExtra("EXTRA_IS_APPROVED", true)).setup().pause().stop().destroy();
        }
        assertTrue(waitForCalls());
    }

    /**
     * J70's form check: saving a substitute request with the shift and reason but no colleague (the field still
     * shows "-") marks the colleague field with the app's message; the form stays open and nothing is sent.
     */
    @Test
    public void j70_substituteWithoutColleagueIsRefusedOnTheField() {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<SubstituteShiftListActivity> listScreen = fromDrawer(main, R.id.nav_substitute_shift, SubstituteShiftListActivity.class);
        click(listScreen.get().findViewById(R.id.fab));
        SubstituteShiftDetailActivity form = open(SubstituteShiftDetailActivity.class, waitForStart(listScreen.get(), SubstituteShiftDetailActivity.class, HrServerRule.TIMEOUT_MS));
        click(form.findViewById(R.id.lyt_shift));
        View shiftRows = shown(form, SelectMyShiftDialog.class).getView().findViewById(R.id.recyclerView);
        await(() -> !shownTexts(shiftRows).isEmpty(), "today's shift");
        assertTrue(clickText(shiftRows, shownTexts(shiftRows).get(0)));
        ((EditText) form.findViewById(R.id.etReason)).setText("Family visit");
        menu(form, R.id.action_save);
        assertEquals(form.getString(R.string.error_message_required_note), String.valueOf(((TextView) form.findViewById(R.id.tvSelectEmployeeName)).getError()));
        HrServerRule.runFor(500);
        assertTrue(!form.isFinishing());
        assertTrue(substitutes(x -> true).isEmpty());
    }

    /**
     * J71: somchai asks to work the morning shift today: saving the empty form is refused with the app's messages;
     * he chooses "change shift", today (the form shows his day shift), the morning shift among the three time tables,
     * a reason, and confirms. He logs out; the manager opens the waiting request and approves it; the server stores
     * the decision and moves somchai's day to the morning shift. Approved again from a second screen opened before,
     * it is refused with the server's message and that screen stays open.
     */
    @Test
    public void j71_requestChangeOfShiftAndApproveIt() {
        MainActivity main = logIn("somchai", PASSWORD);
        long id = requestChangeShift(main, "Doctor's appointment in the evening");

        logOut(main);
        main = logIn("manager", PASSWORD);
        ChangeShiftDetailActivity approve = openForApproval(main, "Doctor's appointment in the evening");
        ChangeShiftDetailActivity again = openForApproval(main, "Doctor's appointment in the evening");
        click(approve.findViewById(R.id.btnApprove));
        click(shown(approve, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(() -> changes(x -> x.get("ChangeShiftRequestID").getAsLong() == id).get(0).get("ChangeShiftStatus").getAsInt() == 3, "the approval " + dialogs(approve));
        await(approve::isFinishing, "the screen closes");
        JsonObject today = hr.attendance(1001, LocalDate.now());
        assertEquals(2, today.get("TimeTableID").getAsLong());

        // a second screen still showing it waiting: the server's refusal (an error code in its HTTP 200 answer) is shown
        click(again.findViewById(R.id.btnApprove));
        click(shown(again, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        assertEquals("This request has already been decided", alertText(again));
        assertFalse(again.isFinishing());
    }

    /**
     * J71's reject: the app refuses a rejection without the approver's note (its message on the field, nothing sent);
     * with the note, the rejection is stored with it and the shift stays as it was.
     */
    @Test
    public void j71_rejectingAChangeOfShiftNeedsTheApproversNote() {
        MainActivity main = logIn("somchai", PASSWORD);
        long id = requestChangeShift(main, "Swap for the training day");
        logOut(main);
        main = logIn("manager", PASSWORD);
        ChangeShiftDetailActivity approve = openForApproval(main, "Swap for the training day");
        click(approve.findViewById(R.id.btnReject));
        assertEquals(approve.getString(R.string.msg_required) + approve.getString(R.string.note_from_approver),
                String.valueOf(((EditText) approve.findViewById(R.id.etApproverNote)).getError()));
        assertEquals(2, changes(x -> x.get("ChangeShiftRequestID").getAsLong() == id).get(0).get("ChangeShiftStatus").getAsInt());

        ((EditText) approve.findViewById(R.id.etApproverNote)).setText("Training is compulsory");
        click(approve.findViewById(R.id.btnReject));
        click(shown(approve, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(() -> changes(x -> x.get("ChangeShiftRequestID").getAsLong() == id).get(0).get("ChangeShiftStatus").getAsInt() == 4, "the rejection " + dialogs(approve));
        JsonObject stored = changes(x -> x.get("ChangeShiftRequestID").getAsLong() == id).get(0);
        assertEquals("Training is compulsory", stored.get("ApproveNote").getAsString());
        assertEquals(1, hr.attendance(1001, LocalDate.now()).get("TimeTableID").getAsLong());
    }

    /**
     * J77: somchai opens his waiting overtime and his waiting expense claim (both seeded for the manager); each detail
     * screen shows under the request who considers it and that it still waits.
     */
    @Test
    public void j77_seeApprovalProgressOnRequestDetails() {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<OverTimeListActivity> overtimes = fromDrawer(main, R.id.nav_overtime, OverTimeListActivity.class);
        View list = overtimes.get().findViewById(R.id.recyclerView);
        await(() -> clickText(list, "Server patching"), "the waiting overtime: " + shownTexts(list));
        OverTimeDetailActivity ot = open(OverTimeDetailActivity.class, waitForStart(overtimes.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // the approver's name in the app's language (Thai on a Thai device)
        String manager = Utils.isThaiCurrentLocale() ? "มาลี ศรีสุข" : "Malee Srisuk";
        String waiting = ot.getString(R.string.approval_task_consider1) + " : " + manager + " (" + ot.getString(R.string.wait) + ")";
        await(() -> text(ot, R.id.tvConsideration1).equals(waiting), "the consideration line: " + text(ot, R.id.tvConsideration1));

        ActivityController<ExpenseListActivity> expenses = fromDrawer(main, R.id.nav_expense, ExpenseListActivity.class);
        View claims = expenses.get().findViewById(R.id.recyclerView);
        await(() -> clickText(claims, "Lunch at the client site"), "the waiting claim: " + shownTexts(claims));
        RequestAllowanceDetailActivity claim = open(RequestAllowanceDetailActivity.class, waitForStart(expenses.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(claim, R.id.tvConsideration1).startsWith(ot.getString(R.string.approval_task_consider1) + " : " + manager + " ("),
                "the claim's consideration line: " + text(claim, R.id.tvConsideration1));
    }

    /**
     * J71's request: somchai's form refuses the empty save with its messages, then asks to work today on the morning
     * shift (chosen among the three time tables) with the reason; returns the stored request's id.
     */
    private long requestChangeShift(MainActivity main, String reason) {
        ActivityController<ChangeShiftListActivity> listScreen = fromDrawer(main, R.id.nav_change_shift, ChangeShiftListActivity.class);
        click(listScreen.get().findViewById(R.id.fab));
        ChangeShiftDetailActivity form = open(ChangeShiftDetailActivity.class, waitForStart(listScreen.get(), ChangeShiftDetailActivity.class, HrServerRule.TIMEOUT_MS));

        menu(form, R.id.action_save);
        assertEquals(form.getString(R.string.please_select) + form.getString(R.string.request_change_shift_type),
                String.valueOf(((TextView) form.findViewById(R.id.tvRequestType)).getError()));
        assertEquals(form.getString(R.string.error_message_required_remark), String.valueOf(((EditText) form.findViewById(R.id.etReason)).getError()));

        click(form.findViewById(R.id.lyt_request_type));
        ChangeShiftTypeDialogFragment types = shown(form, ChangeShiftTypeDialogFragment.class);
        assertTrue(clickText(types.getView(), enumChangeShiftType.ChangeShift.getName()));
        click(form.findViewById(R.id.lyt_from_date));
        CalendarDatePickerDialogFragment date = shown(form, CalendarDatePickerDialogFragment.class);
        Calendar today = Calendar.getInstance();
        date.onDayOfMonthSelected(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        click(date.getView().findViewById(R.id.done_button));
        await(() -> text(form, R.id.tvToTime).startsWith("D0830"), "today's shift: " + text(form, R.id.tvFromTime) + dialogs(form));
        assertTrue(text(form, R.id.tvFromTime).startsWith("D0830"));

        click(form.findViewById(R.id.lyt_to_time));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity chooser = open(SelectTimeTableActivity.class, pick.intent);
        View decor = chooser.getWindow().getDecorView();
        await(() -> containing(decor, "M0700").size() == 1 && containing(decor, "N2000").size() == 1, "the time tables: " + shownTexts(decor));
        click(clickableParent(containing(decor, "M0700").get(0)));
        shadowOf(form).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(form, R.id.tvToTime), text(form, R.id.tvToTime).startsWith("M0700"));

        ((EditText) form.findViewById(R.id.etReason)).setText(reason);
        menu(form, R.id.action_save);
        click(shown(form, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(form::isFinishing, "the save " + dialogs(form));
        JsonObject stored = changes(x -> reason.equals(x.get("Note").getAsString())).get(0);
        assertEquals(2, stored.get("ToTimeTableID").getAsLong());
        assertEquals(1, stored.get("FromTimeTableID").getAsLong());
        assertTrue(stored.get("FromDate").getAsString().startsWith(LocalDate.now().toString()));
        return stored.get("ChangeShiftRequestID").getAsLong();
    }

    /** J71's approver side: the manager opens the waiting request with the reason from his approval list. */
    private static ChangeShiftDetailActivity openForApproval(MainActivity main, String reason) {
        ActivityController<ChangeShiftListActivity> approvals = fromDrawer(main, R.id.nav_approval_change_shift, ChangeShiftListActivity.class);
        View list = approvals.get().findViewById(R.id.recyclerView);
        await(() -> !containing(list, "M0700").isEmpty(), "the waiting request: " + shownTexts(list));
        click(clickableParent(containing(list, "M0700").get(0)));
        ChangeShiftDetailActivity approve = open(ChangeShiftDetailActivity.class, waitForStart(approvals.get(), ChangeShiftDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // the approval buttons show at once, the request's fields once it has been fetched
        await(() -> reason.equals(text(approve, R.id.etReason)), "the request " + shownTexts(approve.getWindow().getDecorView()));
        assertTrue(approve.findViewById(R.id.btnApprove).isShown());
        return approve;
    }

    /**
     * J77 once decided: the manager sees his own name waiting on somchai's overtime, approves it, and when he opens
     * it again from the Approved tab the line shows when it was decided instead of the waiting mark.
     */
    @Test
    public void j77_decidedRequestShowsWhenItWasConsidered() {
        MainActivity main = logIn("manager", PASSWORD);
        ActivityController<OverTimeListActivity> listScreen = fromDrawer(main, R.id.nav_approval_overtime, OverTimeListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        await(() -> clickText(list, "Server patching"), "the waiting overtime: " + shownTexts(list));
        OverTimeDetailActivity detail = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        String line = detail.getString(R.string.approval_task_consider1) + " : " + (Utils.isThaiCurrentLocale() ? "มาลี ศรีสุข" : "Malee Srisuk") + " (";
        String waiting = line + detail.getString(R.string.wait) + ")";
        await(() -> text(detail, R.id.tvConsideration1).equals(waiting) && detail.findViewById(R.id.btnApprove).isShown(), "waiting: " + text(detail, R.id.tvConsideration1));
        click(detail.findViewById(R.id.btnApprove));
        click(shown(detail, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(detail::isFinishing, "the approval " + dialogs(detail));

        backTo(listScreen);
        await(() -> !shownTexts(list).contains("Server patching") && shownTexts(list).contains("Stock count"), "the waiting list reloaded: " + shownTexts(list));
        listScreen.get().<TabLayout>findViewById(R.id.tabStatus).getTabAt(1).select();
        waitForCalls();
        if (LocalDate.now().minusDays(2).getMonth() != LocalDate.now().getMonth()) click(listScreen.get().findViewById(R.id.ivPrevious));
        await(() -> clickText(list, "Server patching"), "the approved overtime: " + shownTexts(list));
        OverTimeDetailActivity decided = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(decided, R.id.tvConsideration1).startsWith(line) && !text(decided, R.id.tvConsideration1).equals(waiting)
                && text(decided, R.id.tvConsideration1).matches(".*\\d{2}:\\d{2}\\)$"), "decided: " + text(decided, R.id.tvConsideration1));
    }

    private List<JsonObject> changes(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : hr.server().store().all("change_shifts")) if (p.test(x)) out.add(x);
        return out;
    }

    /** Logs out through the drawer, confirmed, as the user does to hand the phone to another. */
    private static void logOut(MainActivity main) {
        HrServerRule.waitForCalls();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(shown(main, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(main::isFinishing, "the log-out");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * J70's request from somchai's list: choosing the colleague before the shift is refused with the app's message;
     * then today's shift, suda among the available colleagues (the others listed too) and the reason; saved.
     */
    private long requestSubstitute(ActivityController<SubstituteShiftListActivity> listScreen, String reason) {
        click(listScreen.get().findViewById(R.id.fab));
        SubstituteShiftDetailActivity form = open(SubstituteShiftDetailActivity.class, waitForStart(listScreen.get(), SubstituteShiftDetailActivity.class, HrServerRule.TIMEOUT_MS));

        click(form.findViewById(R.id.lyt_employee_name));
        assertEquals(form.getString(R.string.require_work_shift), alertText(form));

        click(form.findViewById(R.id.lyt_shift));
        SelectMyShiftDialog shifts = shown(form, SelectMyShiftDialog.class);
        View shiftRows = shifts.getView().findViewById(R.id.recyclerView);
        await(() -> !shownTexts(shiftRows).isEmpty(), "today's shift");
        String shift = shownTexts(shiftRows).get(0);
        assertTrue(clickText(shiftRows, shift));
        assertTrue(text(form, R.id.tvSelectShift).length() > 0);

        click(form.findViewById(R.id.lyt_employee_name));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChooseAvailableEmployeeActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity chooser = open(ChooseAvailableEmployeeActivity.class, pick.intent);
        View decor = chooser.getWindow().getDecorView();
        await(() -> containing(decor, "E1002").size() == 1 && containing(decor, "E1004").size() == 1, "the colleagues: " + shownTexts(decor));
        click(clickableParent(containing(decor, "E1002").get(0)));
        shadowOf(form).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(form, R.id.tvSelectEmployeeName), text(form, R.id.tvSelectEmployeeName).contains("Suda"));

        ((EditText) form.findViewById(R.id.etReason)).setText(reason);
        menu(form, R.id.action_save);
        await(form::isFinishing, "the save " + dialogs(form));
        assertEquals(form.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject stored = substitutes(x -> reason.equals(x.get("RequestNote").getAsString())).get(0);
        assertEquals(1002, stored.get("ToUserID").getAsLong());
        assertEquals(1, stored.get("ReqSubstituteStatus").getAsInt());
        assertTrue(stored.get("OnDate").getAsString().startsWith(LocalDate.now().toString()));
        return stored.get("SubstituteShiftID").getAsLong();
    }

    /**
     * J70's requester side: somchai's waiting request is listed on his Waiting tab; opened, it shows the request, and
     * as the server has opened its approval task (AppTaskID), the app offers neither edit nor delete.
     */
    @Test
    public void j70_requesterSeesHisWaitingSubstituteLocked() {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<SubstituteShiftListActivity> listScreen = fromDrawer(main, R.id.nav_substitute_shift, SubstituteShiftListActivity.class);
        requestSubstitute(listScreen, "Family visit");
        backTo(listScreen);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        await(() -> !containing(list, "E1002").isEmpty(), "the waiting request: " + shownTexts(list));
        click(clickableParent(containing(list, "E1002").get(0)));
        PreviewSubstituteShiftActivity preview = open(PreviewSubstituteShiftActivity.class, waitForStart(listScreen.get(), PreviewSubstituteShiftActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(preview, R.id.tvReason).equals("Family visit"), "the request " + shownTexts(preview.getWindow().getDecorView()));
        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        assertTrue(!toolbar.getMenu().findItem(R.id.action_delete).isVisible() && !toolbar.getMenu().findItem(R.id.action_edit).isVisible());
    }

    private List<JsonObject> substitutes(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : hr.server().store().all("substitute_shifts")) if (p.test(x)) out.add(x);
        return out;
    }

    private static List<View> containing(View root, String part) {
        List<View> out = new ArrayList<>();
        for (View v : all(root)) if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) out.add(v);
        return out;
    }
}
