/*
 * Drives the overtime and expense-claim screens end to end under Robolectric against the server
 * held by HrServerRule, then checks both what the screens show and the rows that server stored.
 * Each test logs in, opens a list from the drawer, starts a detail screen from it, fills or
 * decides that screen and returns to the list, whose texts are read again after every step.
 * Private helpers read the server's record store (overtime, expense and attendance rows, served
 * files) and script the pickers and chooser screens that the forms start for a result. The helpers
 * that hand a result back idle the main looper, and the date-time helper waits for server calls,
 * so each following assertion sees the form after it has handled that input.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.alertText;
import static com.dalsaren.humanos.HrServerRule.all;
import static com.dalsaren.humanos.HrServerRule.await;
import static com.dalsaren.humanos.HrServerRule.backTo;
import static com.dalsaren.humanos.HrServerRule.click;
import static com.dalsaren.humanos.HrServerRule.clickText;
import static com.dalsaren.humanos.HrServerRule.dialogs;
import static com.dalsaren.humanos.HrServerRule.fromDrawer;
import static com.dalsaren.humanos.HrServerRule.jpeg;
import static com.dalsaren.humanos.HrServerRule.logIn;
import static com.dalsaren.humanos.HrServerRule.menu;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.pickDate;
import static com.dalsaren.humanos.HrServerRule.shown;
import static com.dalsaren.humanos.HrServerRule.shownTexts;
import static com.dalsaren.humanos.HrServerRule.text;
import static com.dalsaren.humanos.HrServerRule.waitForCalls;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.activities.ExpenseListActivity;
import com.dalsaren.humanos.activities.ExpenseTypeActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.activities.OverTimeListActivity;
import com.dalsaren.humanos.activities.RequestAllowanceDetailActivity;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Overtime (J35 request, see and delete; J36 approve and reject) and expense claims (J38 submit, edit and view with
 * attachments; J39 approve and reject), driven through the app's screens against the stand-in HR server. The seed
 * has somchai and suda each ask their manager for one overtime and one expense claim.
 */
@RunWith(RobolectricTestRunner.class)
public class OvertimeExpenseJobsTest {
    /**
     * Every login in these tests uses this one password, so each seeded account the tests use (the
     * two employees and the approver) must accept it.
     */
    static final String PASSWORD = "pass1234";

    /**
     * JUnit makes a new test-class instance for every test method, so this field builds a fresh
     * rule per test. That is why each test can expect the seeded waiting requests and claims no
     * matter what another test approved or deleted.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    /**
     * J35: the new request starts at the end of today's shift for an hour, as the server computes; saving it without
     * a task is refused on the field; the end is moved to 19:45 (the server's hours follow) and the request stored as
     * waiting. The list then shows it beside the seeded one; opened again (the app's Edit mode locks the fields and
     * offers only Delete), it is deleted.
     */
    @Test
    public void j35_requestOvertimeSeeItAndDeleteIt() {
        // The requester here is user 1001, the ID that the overtime and attendance filters below
        // match on.
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<OverTimeListActivity> listScreen = fromDrawer(main, R.id.nav_overtime, OverTimeListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        // The list fills from the server after the screen starts, so the test polls for the seeded
        // row instead of reading the list once.
        await(() -> shownTexts(list).contains("Server patching"), "the seeded request");

        click(listScreen.get().findViewById(R.id.fab));
        // The detail screen is reached through the intent that the list's button starts; the test
        // waits for that intent and then brings it up as a running activity before touching its
        // views.
        OverTimeDetailActivity form = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // With no times picked, the form asks the server for the hours of the default period: from
        // the shift's end at 17:30 to 18:30, which is one hour.
        await(() -> text(form, R.id.tvCurrentHour).equals("OT 1:00 hours\n"), "the computed hours: " + text(form, R.id.tvCurrentHour));
        // The rate line is the StoreCal label plus 3.0 when today is a holiday or weekend in the
        // attendance rows and 1.5 otherwise, so this assertion holds on any day the test runs.
        assertEquals(form.getString(R.string.StoreCal) + (dayOff(0) ? " 3.0\n" : " 1.5\n"), text(form, R.id.tvOTRate));

        menu(form, R.id.action_save);
        EditText task = form.findViewById(R.id.etTaskDetail);
        // Saving without a task detail puts the required-note error on the task field itself, and
        // no request is sent.
        assertEquals(form.getString(R.string.error_message_required_note), String.valueOf(task.getError()));
        // Only the seeded request of user 1001 exists, so a count of one proves that the refused
        // save stored nothing.
        assertEquals(1, overtimes(o -> o.get("UserID").getAsLong() == 1001).size());

        // Moving the end to 19:45 today while the start stays at 17:30 gives 2 hours 15 minutes,
        // which the next line expects as "OT 2:15 hours".
        pickDateTime(form, R.id.lyt_end_date, 0, 19, 45);
        await(() -> text(form, R.id.tvCurrentHour).equals("OT 2:15 hours\n"), "the new hours: " + text(form, R.id.tvCurrentHour) + dialogs(form));
        task.setText("Month-end closing");
        menu(form, R.id.action_save);
        await(form::isFinishing, "the save");
        assertEquals(form.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        // The new request is found by its task text because the server assigns its ID.
        JsonObject stored = overtimes(o -> "Month-end closing".equals(o.get("TaskDetail").getAsString())).get(0);
        assertEquals(LocalDate.now() + "T17:30:00", stored.get("OtStart").getAsString());
        assertEquals(LocalDate.now() + "T19:45:00", stored.get("OtEnd").getAsString());
        // 2:15 is stored as the decimal 2.25 (15 / 60 = 0.25), compared with a small tolerance
        // because it is a double.
        assertEquals(2.25, stored.get("SumOtHour").getAsDouble(), 0.001);
        // A newly saved request is stored with status code 2, the same code the seeded request
        // still has when the approval test finds it waiting.
        assertEquals(2, stored.get("OtStatus").getAsInt());

        backTo(listScreen);
        // After returning, the list is reloaded, so both rows must appear before one of them can
        // be clicked.
        await(() -> shownTexts(list).containsAll(List.of("Month-end closing", "Server patching")), "both waiting: " + shownTexts(list));
        assertTrue(clickText(list, "Month-end closing"));
        OverTimeDetailActivity mine = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(mine, R.id.etTaskDetail).equals("Month-end closing"), "the request");
        // Opening a stored request shows its status by the enum's display name rather than by the
        // numeric code.
        assertEquals(enumOtStatus.Waiting.getName(), text(mine, R.id.tvStatus));
        menu(mine, R.id.action_delete);
        // Delete only goes through after the positive button of the confirm dialog is pressed;
        // without that click nothing reaches the server.
        click(shown(mine, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(mine::isFinishing, "the delete");
        // The server row itself must be gone, not just hidden from the list.
        assertTrue(overtimes(o -> "Month-end closing".equals(o.get("TaskDetail").getAsString())).isEmpty());
        backTo(listScreen);
        // Deleting one request must not take the other waiting request off the list.
        await(() -> !shownTexts(list).contains("Month-end closing") && shownTexts(list).contains("Server patching"), "after the delete: " + shownTexts(list));
    }

    /**
     * J36: the manager finds both waiting overtimes of his staff, approves somchai's with a note and rejects suda's;
     * the server stores both decisions; the list then has none waiting.
     */
    @Test
    public void j36_approveOneOvertimeRejectAnother() {
        // The approver account decides requests from both employees, whose names and tasks appear
        // together in the approval list.
        MainActivity main = logIn("manager", PASSWORD);
        ActivityController<OverTimeListActivity> listScreen = fromDrawer(main, R.id.nav_approval_overtime, OverTimeListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        await(() -> shownTexts(list).containsAll(List.of("Somchai Jaidee", "Server patching", "Suda Rakdee", "Stock count")), "to decide: " + shownTexts(list));

        // Each decision returns to the list before the next one, because decideOvertime opens its
        // request from the list screen.
        decideOvertime(listScreen, "Server patching", R.id.btnApprove, "Thanks for staying");
        decideOvertime(listScreen, "Stock count", R.id.btnReject, "Count it tomorrow morning");
        JsonObject approved = overtimes(o -> "Server patching".equals(o.get("TaskDetail").getAsString())).get(0);
        JsonObject rejected = overtimes(o -> "Stock count".equals(o.get("TaskDetail").getAsString())).get(0);
        // Status 3 marks the approved request and 4 the rejected one; the approver's note is
        // stored on each.
        assertEquals(3, approved.get("OtStatus").getAsInt());
        assertEquals("Thanks for staying", approved.get("ApproveNote").getAsString());
        // The approver's ID is stored on the decided row, and here it must be 1003.
        assertEquals(1003, approved.get("ApproveBy").getAsLong());
        assertEquals(4, rejected.get("OtStatus").getAsInt());
        assertEquals("Count it tomorrow morning", rejected.get("ApproveNote").getAsString());

        backTo(listScreen);
        // With both requests decided, the waiting tab is empty and shows its empty-state view
        // instead of rows.
        await(() -> listScreen.get().findViewById(R.id.tvEmpty).isShown(), "none left: " + shownTexts(list));
        // the Approved tab lists the month of the approved request (two days ago)
        listScreen.get().<TabLayout>findViewById(R.id.tabStatus).getTabAt(1).select();
        // Selecting the tab starts a reload; the test waits for those server calls before checking
        // the month.
        waitForCalls();
        // The Approved tab shows one month at a time. When two days ago falls in the previous
        // month, for example when today is the first of a month, the test steps back one month
        // first.
        if (LocalDate.now().minusDays(2).getMonth() != LocalDate.now().getMonth()) click(listScreen.get().findViewById(R.id.ivPrevious));
        // Only the approved request may appear here; the rejected one must not.
        await(() -> shownTexts(list).contains("Server patching") && !shownTexts(list).contains("Stock count"), "approved: " + shownTexts(list));
    }

    /** Opens the waiting overtime from the approval list, checks whose it is, types a note and decides it. */
    private void decideOvertime(ActivityController<OverTimeListActivity> listScreen, String task, int button, String note) {
        // clickText reports whether it found and clicked the row, so a missing task fails here
        // rather than later.
        assertTrue(clickText(listScreen.get().findViewById(R.id.recyclerView), task));
        OverTimeDetailActivity detail = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // The test waits for both the approval buttons and the loaded task text, so it knows the
        // screen is in approver mode with this request's data.
        await(() -> detail.findViewById(R.id.lyt_approval_button).isShown() && text(detail, R.id.etTaskDetail).equals(task), "the request");
        // The requester label follows the task: "Stock count" belongs to employee E1002 and every
        // other task here to E1001.
        String requester = task.equals("Stock count") ? "E1002 : Suda Rakdee" : "E1001 : Somchai Jaidee";
        assertTrue(shownTexts(detail.findViewById(R.id.lytRequesterInfoFragment)).contains(requester));
        ((EditText) detail.findViewById(R.id.etApprovalNote)).setText(note);
        // The note is typed before the button is pressed because the decision sends the note
        // field's current text.
        click(detail.findViewById(button));
        click(shown(detail, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        // The detail screen closes only after the server accepts the decision, so finishing means
        // the decision was stored.
        await(detail::isFinishing, "the decision");
        backTo(listScreen);
    }

    /**
     * The times of a request: an end before the start is refused by the app (the end is kept); a start inside the
     * shift gets the server's message from its hour calculation; a period overlapping another request of the user is
     * refused by the server on saving, and the form stays open.
     */
    @Test
    public void overtimeTimesThatBreakTheRules() {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<OverTimeListActivity> listScreen = fromDrawer(main, R.id.nav_overtime, OverTimeListActivity.class);
        click(listScreen.get().findViewById(R.id.fab));
        OverTimeDetailActivity form = open(OverTimeDetailActivity.class, waitForStart(listScreen.get(), OverTimeDetailActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(form, R.id.tvCurrentHour).equals("OT 1:00 hours\n"), "the computed hours");
        // The end text is saved so the test can show that a refused end time leaves the field
        // unchanged.
        String end = text(form, R.id.tvEndDate);

        // An end of 17:00 is before the default start of 17:30, so the app itself refuses it with
        // an alert.
        pickDateTime(form, R.id.lyt_end_date, 0, 17, 0);
        assertEquals(form.getString(R.string.end_time_before_start_time), alertText(form));
        assertEquals(end, text(form, R.id.tvEndDate));

        // (on a working day: a holiday has no shift to overlap)
        int workingDay = !dayOff(0) ? 0 : !dayOff(-1) ? -1 : -2;
        pickDateTime(form, R.id.lyt_start_date, workingDay, 16, 0);
        // 16:00 lies inside the 08:30–17:30 shift, so the server's hour calculation returns this
        // message and the hours fall back to "-".
        assertEquals("Overtime cannot overlap the working shift (08:30-17:30)", alertText(form));
        assertEquals("-", text(form, R.id.tvCurrentHour));

        // the seeded request of two days ago runs 18:00-20:00
        pickDateTime(form, R.id.lyt_start_date, -2, 19, 0);
        pickDateTime(form, R.id.lyt_end_date, -2, 21, 0);
        // Two hours from 19:00 to 21:00 on one day proves that the times themselves are valid and
        // that the later refusal is only the overlap.
        await(() -> text(form, R.id.tvCurrentHour).equals("OT 2:00 hours\n"), "the hours: " + text(form, R.id.tvCurrentHour));
        ((EditText) form.findViewById(R.id.etTaskDetail)).setText("Patch follow-up");
        menu(form, R.id.action_save);
        assertEquals("This period overlaps another overtime request", alertText(form));
        // A refused save leaves the form open so the user can change the period.
        assertTrue(!form.isFinishing());
        // Still only the seeded request of user 1001 is stored, so the overlapping period was not
        // saved.
        assertEquals(1, overtimes(o -> o.get("UserID").getAsLong() == 1001).size());
    }

    /**
     * J38: a new claim saved without a type or amount is refused on the fields; then a mileage claim (the amount and
     * cost follow the mileage and the type's rate) with a project, a route, a PDF receipt and a photo is sent, and the
     * server stores it with both files. The list shows it beside the seeded claim; opened again it shows what was sent
     * and, with a corrected mileage, is saved again.
     */
    @Test
    public void j38_submitViewAndEditExpenseClaim() throws Exception {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<ExpenseListActivity> listScreen = fromDrawer(main, R.id.nav_expense, ExpenseListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        await(() -> shownTexts(list).contains("Lunch at the client site"), "the seeded claim: " + shownTexts(list));

        click(listScreen.get().findViewById(R.id.fab));
        RequestAllowanceDetailActivity form = open(RequestAllowanceDetailActivity.class,
                waitForStart(listScreen.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // The attachment buttons appear only after the form has loaded, so their visibility marks
        // the form as ready.
        await(() -> form.findViewById(R.id.btnPdf) != null && form.findViewById(R.id.btnPdf).isShown(), "the form");
        // A new claim has no Delete item in its toolbar menu; that item exists only for stored
        // claims.
        assertNull(form.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_delete));
        menu(form, R.id.action_save);
        // Saving with no type chosen sets the type hint as the error on the type field.
        assertEquals(form.getString(R.string.hint_expense_type), String.valueOf(form.<TextView>findViewById(R.id.tvExpenseTypeValue).getError()));
        // the empty amount fails the required check, then the number check, whose message stays
        assertEquals(form.getString(R.string.hint_expense_amount_invalid_format), String.valueOf(form.<EditText>findViewById(R.id.etAmountExpense).getError()));

        // Each choice goes through its chooser screen and comes back as an activity result, the
        // same way a user's tap would.
        choose(form, R.id.lyt_expense_types, ExpenseTypeActivity.class, "Mileage");
        choose(form, R.id.lyt_project, ChooseProjectActivity.class, "Siam Tower maintenance");
        form.<EditText>findViewById(R.id.etStartFrom).setText("Head office");
        form.<EditText>findViewById(R.id.etToEnd).setText("Siam Tower");
        form.<EditText>findViewById(R.id.etMileageStart).setText("12,000");
        form.<EditText>findViewById(R.id.etMileageEnd).setText("12,150");
        // The mileage is the end reading minus the start: 12,150 − 12,000 = 150.00, read despite
        // the thousands commas.
        assertEquals("150.00", text(form, R.id.etAmountExpense));
        // The total is the mileage times the type's rate: 150 × 5 = 750.00, a rate the edit later
        // in this test confirms (180 gives 900).
        assertEquals("750.00", text(form, R.id.tvTotalCost));
        // an amount shown with a thousand comma is kept when the type changes: 1,500 km, then 1,500 baht of taxi fare
        form.<EditText>findViewById(R.id.etMileageEnd).setText("13,500");
        choose(form, R.id.lyt_expense_types, ExpenseTypeActivity.class, "Taxi fare");
        // An empty dialogs(form) means the type change showed no alert, so no error was raised
        // while the comma amount was parsed again.
        assertEquals("", dialogs(form));
        // Under the taxi fare type the kept 1,500.00 is also the total, so the cost equals the
        // amount for that type.
        assertEquals(List.of("1,500.00", "1,500.00"), List.of(text(form, R.id.etAmountExpense), text(form, R.id.tvTotalCost)));
        choose(form, R.id.lyt_expense_types, ExpenseTypeActivity.class, "Mileage");
        // Going back to Mileage and restoring the 12,150 end gives 150 km and a 750 total again,
        // which the stored claim is checked against.
        form.<EditText>findViewById(R.id.etMileageEnd).setText("12,150");
        form.<EditText>findViewById(R.id.etNote).setText("Site survey at Siam Tower");
        // The PDF bytes are plain ASCII so the download below can be compared with them as text.
        attach(form, R.id.btnPdf, file("receipt.pdf", "%PDF-1.4 receipt".getBytes("US-ASCII")));
        attach(form, R.id.btnGallery, jpeg("odometer.jpg"));
        // Two files are attached out of the form's limit of five.
        assertEquals("2/5", text(form, R.id.tvItemCount));
        menu(form, R.id.action_save);
        // A claim is sent only after the confirm dialog's positive button is pressed.
        click(shown(form, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(form::isFinishing, "the claim sent: " + dialogs(form));
        assertEquals(form.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());

        JsonObject claim = expense("Site survey at Siam Tower");
        // The chosen type and project are stored by ID, and both are expected to be 2 here.
        assertEquals(2, claim.get("ExpenseTypeID").getAsLong());
        assertEquals(2, claim.get("ProjectID").getAsLong());
        assertEquals(150.0, claim.get("Amount").getAsDouble(), 0.001);
        assertEquals(750.0, claim.get("Cost").getAsDouble(), 0.001);
        assertEquals("Head office", claim.get("FromLocationOther").getAsString());
        assertEquals("Siam Tower", claim.get("ToLocationOther").getAsString());
        // The new claim is stored with status 1, the status the seeded claims have when they are
        // still waiting.
        assertEquals(1, claim.get("ExpenseStatus").getAsInt());
        // The server stores each attachment under its own file name, which this test then uses to
        // fetch it back.
        String pdf = claim.get("AttnFile").getAsString(), photo = claim.get("AttnFile2").getAsString();
        // Fetching the stored PDF and getting back the exact bytes that were written proves the
        // upload kept its content.
        assertEquals("%PDF-1.4 receipt", new String(download("/Upload/AttachFiles/" + pdf), "US-ASCII"));
        // The photo's content is not compared, only that it is kept as a non-empty .jpg.
        assertTrue(photo.endsWith(".jpg") && download("/Upload/AttachFiles/" + photo).length > 0);

        backTo(listScreen);
        // The list must show the new claim's note and total beside the seeded claim.
        await(() -> shownTexts(list).containsAll(List.of("Site survey at Siam Tower", "750.00", "Lunch at the client site")), "both: " + shownTexts(list));
        assertTrue(clickText(list, "Site survey at Siam Tower"));
        RequestAllowanceDetailActivity mine = open(RequestAllowanceDetailActivity.class,
                waitForStart(listScreen.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS));
        await(() -> text(mine, R.id.etNote).equals("Site survey at Siam Tower"), "the claim");
        // The files load after the claim's fields, so their count is awaited on its own.
        await(() -> "2/5".equals(text(mine, R.id.tvItemCount)), "its files");
        assertEquals(List.of("Mileage", "Siam Tower maintenance", "Head office", "Siam Tower", "150.00", "750.00"),
                List.of(text(mine, R.id.tvExpenseTypeValue), text(mine, R.id.tvProjectValue), text(mine, R.id.etStartFrom),
                        text(mine, R.id.etToEnd), text(mine, R.id.etAmountExpense), text(mine, R.id.tvTotalCost)));
        // A new end reading of 12,180 gives 180 km and a total of 180 × 5 = 900.
        mine.<EditText>findViewById(R.id.etMileageEnd).setText("12,180");
        menu(mine, R.id.action_save);
        click(shown(mine, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(mine::isFinishing, "the claim saved again: " + dialogs(mine));
        claim = expense("Site survey at Siam Tower");
        // The same row is updated in place: it is found again by its note and now holds the new
        // amounts.
        assertEquals(180.0, claim.get("Amount").getAsDouble(), 0.001);
        assertEquals(900.0, claim.get("Cost").getAsDouble(), 0.001);
        // the form lists the files in its own order; both stay
        assertEquals(Set.of(pdf, photo), Set.of(claim.get("AttnFile").getAsString(), claim.get("AttnFile2").getAsString()));
    }

    /**
     * J39: the manager finds the waiting claims of somchai and suda, approves one with a note and rejects the other;
     * the server stores both decisions and none is left waiting.
     */
    @Test
    public void j39_approveOneClaimRejectAnother() {
        // Expense approval uses the same login and list screen as overtime approval but a
        // different drawer item.
        MainActivity main = logIn("manager", PASSWORD);
        ActivityController<ExpenseListActivity> listScreen = fromDrawer(main, R.id.nav_approval_expense, ExpenseListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        await(() -> shownTexts(list).containsAll(List.of("Somchai Jaidee", "Lunch at the client site", "Suda Rakdee", "Taxi to the supplier")),
                "to decide: " + shownTexts(list));

        // The claims are picked by their notes, which are what the approval list shows.
        decideExpense(listScreen, "Lunch at the client site", R.id.btnApprove, "OK, receipt checked");
        decideExpense(listScreen, "Taxi to the supplier", R.id.btnReject, "Take the shuttle bus");
        JsonObject approved = expense("Lunch at the client site"), rejected = expense("Taxi to the supplier");
        // Approval stores status 2 and rejection 3, and the approver's ID is kept as
        // ApproveUserID.
        assertEquals(2, approved.get("ExpenseStatus").getAsInt());
        assertEquals("OK, receipt checked", approved.get("ApproveNote").getAsString());
        assertEquals(1003, approved.get("ApproveUserID").getAsLong());
        assertEquals(3, rejected.get("ExpenseStatus").getAsInt());
        assertEquals("Take the shuttle bus", rejected.get("ApproveNote").getAsString());

        backTo(listScreen);
        // With both claims decided, none are left waiting and the empty-state view shows.
        await(() -> listScreen.get().findViewById(R.id.tvEmpty).isShown(), "none left: " + shownTexts(list));
    }

    /** Opens the waiting claim from the approval list, checks whose it is, types a note and decides it. */
    private void decideExpense(ActivityController<ExpenseListActivity> listScreen, String note, int button, String approverNote) {
        assertTrue(clickText(listScreen.get().findViewById(R.id.recyclerView), note));
        RequestAllowanceDetailActivity detail = open(RequestAllowanceDetailActivity.class,
                waitForStart(listScreen.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // The approval buttons and the loaded note together show the claim has opened in approver
        // mode.
        await(() -> detail.findViewById(R.id.lyt_button_approve).isShown() && text(detail, R.id.etNote).equals(note), "the claim");
        // Only the claim whose note starts with "Taxi" belongs to employee E1002; the others here
        // belong to E1001.
        String requester = note.startsWith("Taxi") ? "E1002 : Suda Rakdee" : "E1001 : Somchai Jaidee";
        assertTrue(shownTexts(detail.findViewById(R.id.lytRequesterInfoFragment)).contains(requester));
        detail.<EditText>findViewById(R.id.etApprovalNote).setText(approverNote);
        click(detail.findViewById(button));
        click(shown(detail, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        // The alert texts are added to the failure message so that a refused decision shows why it
        // was refused.
        await(detail::isFinishing, "the decision: " + dialogs(detail));
        backTo(listScreen);
    }

    /**
     * The claim form's rules: a type without a route hides the route and mileage rows; at most five files are
     * attached (a sixth is refused with the app's message); a zero amount passes the form but the server refuses it,
     * its message is shown and the form stays open with nothing stored.
     */
    @Test
    public void expenseClaimRules() throws Exception {
        MainActivity main = logIn("somchai", PASSWORD);
        ActivityController<ExpenseListActivity> listScreen = fromDrawer(main, R.id.nav_expense, ExpenseListActivity.class);
        click(listScreen.get().findViewById(R.id.fab));
        RequestAllowanceDetailActivity form = open(RequestAllowanceDetailActivity.class,
                waitForStart(listScreen.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // The visible PDF button again marks the form as loaded before anything is chosen.
        await(() -> form.findViewById(R.id.btnPdf) != null && form.findViewById(R.id.btnPdf).isShown(), "the form");

        choose(form, R.id.lyt_expense_types, ExpenseTypeActivity.class, "Meal allowance");
        // Meal allowance has no route, so the start, end and both mileage rows must all be hidden.
        for (int id : new int[]{R.id.lyt_start_from, R.id.lyt_to_end, R.id.lyt_MileageStart, R.id.lyt_MileageEnd})
            assertEquals(View.GONE, form.findViewById(id).getVisibility());

        // Five PDFs fill the limit; each one is written under its own name and numbered content.
        for (int i = 1; i <= 5; i++) attach(form, R.id.btnPdf, file("bill" + i + ".pdf", ("%PDF bill " + i).getBytes("US-ASCII")));
        assertEquals("5/5", text(form, R.id.tvItemCount));
        // A sixth press on the attach button is refused before any picker starts.
        click(form.findViewById(R.id.btnPdf));
        // The limit message comes from a string resource with a placeholder that the app fills
        // with the limit, 5.
        assertEquals(form.getString(R.string.attachments_limit_error_text).replace("##@@##", "5"), alertText(form));

        form.<EditText>findViewById(R.id.etAmountExpense).setText("0");
        // A zero amount is valid on the form and gives a total of 0.00.
        assertEquals("0.00", text(form, R.id.tvTotalCost));
        menu(form, R.id.action_save);
        click(shown(form, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        // The form passes the amount, but the server refuses it and its message is shown in an
        // alert.
        assertEquals("Enter the amount", alertText(form));
        assertTrue(!form.isFinishing());
        // Only the two seeded claims are stored, so the refused claim added nothing.
        assertEquals(2, hr.server().store().all("expenses").size());
    }

    /** A claim decided meanwhile (here from a second screen) is not decided again: the server's message is shown. */
    @Test
    public void decidingAClaimDecidedMeanwhileShowsTheServerMessage() {
        MainActivity main = logIn("manager", PASSWORD);
        ActivityController<ExpenseListActivity> listScreen = fromDrawer(main, R.id.nav_approval_expense, ExpenseListActivity.class);
        View list = listScreen.get().findViewById(R.id.recyclerView);
        List<RequestAllowanceDetailActivity> screens = new ArrayList<>();
        // The same claim is opened twice from the list. clickText is polled each time because the
        // list may not be loaded yet.
        for (int i = 0; i < 2; i++) {
            await(() -> clickText(list, "Taxi to the supplier"), "the claim in " + shownTexts(list));
            screens.add(open(RequestAllowanceDetailActivity.class, waitForStart(listScreen.get(), RequestAllowanceDetailActivity.class, HrServerRule.TIMEOUT_MS)));
        }
        RequestAllowanceDetailActivity first = screens.get(0), second = screens.get(1);
        // Both screens must have loaded the claim in approver mode before either one decides it.
        await(() -> first.findViewById(R.id.lyt_button_approve).isShown() && second.findViewById(R.id.lyt_button_approve).isShown(), "both");

        click(first.findViewById(R.id.btnApprove));
        click(shown(first, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        await(first::isFinishing, "the approval");
        click(second.findViewById(R.id.btnReject));
        click(shown(second, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
        // The second screen still offers a decision, but the server refuses it because the claim
        // was approved from the first screen.
        assertEquals("This claim has already been decided", alertText(second));
        assertTrue(!second.isFinishing());
        // The claim keeps status 2, the code stored for an approval in j39, so the refused
        // rejection changed nothing.
        assertEquals(2, expense("Taxi to the supplier").get("ExpenseStatus").getAsInt());
    }

    // ------------------------------------------------------------------ the server's records

    private List<JsonObject> overtimes(Predicate<JsonObject> which) {
        // Returns every stored overtime row that matches the filter, in the store's order, or an
        // empty list when none match.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : hr.server().store().all("ot_requests")) if (which.test(o)) out.add(o);
        return out;
    }

    /** Whether somchai's day that many days from today is a holiday or day off on the server. */
    private boolean dayOff(int daysFromToday) {
        // Attendance dates are stored as date-time strings, so a row matches when its date starts
        // with the day's date followed by "T".
        String day = LocalDate.now().plusDays(daysFromToday) + "T";
        for (JsonObject row : hr.server().store().all("time_attendances"))
            if (row.get("UserID").getAsLong() == 1001 && row.get("OnDate").getAsString().startsWith(day))
                return row.get("Holiday").getAsBoolean() || row.get("Weekend").getAsBoolean();
        // Without an attendance row for user 1001 on that day the answer is unknown, so the test
        // fails instead of guessing.
        throw new AssertionError("no attendance row on " + day);
    }

    private JsonObject expense(String note) {
        // Claims are matched by their exact note, and the first match is returned, so each note in
        // these tests must be unique.
        for (JsonObject x : hr.server().store().all("expenses")) if (note.equals(x.get("Note").getAsString())) return x;
        throw new AssertionError("no claim " + note);
    }

    /** A file the stand-in serves from its website address. */
    private byte[] download(String path) throws Exception {
        // The path is added to the server's website address, and try-with-resources closes the
        // stream after it has been read in full.
        try (InputStream in = new URL(hr.server().baseWebsiteUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens the field's date picker, taps the day that many days from today, then sets the clock to hour:minute. */
    private static void pickDateTime(AppCompatActivity activity, int field, int daysFromToday, int hour, int minute) {
        // The time dialog opens only after the date is picked, so the two steps must come in this
        // order.
        pickDate(activity, field, daysFromToday);
        RadialTimePickerDialogFragment time = shown(activity, RadialTimePickerDialogFragment.class);
        ((RadialPickerLayout) time.getView().findViewById(R.id.time_picker)).setTime(hour, minute);
        // The time reaches the form only when the dialog's done button is pressed.
        click(time.getView().findViewById(R.id.done_button));
        // each pick recalculates the hours; a user sees the answer before picking again
        waitForCalls();
    }

    /** Taps the field, picks the row with the text on the chooser screen it starts and returns the choice to it. */
    private static void choose(AppCompatActivity form, int field, Class<? extends Activity> chooserType, String row) {
        // The tap makes the form start the chooser for a result, and the next line reads that
        // started intent.
        click(form.findViewById(field));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // Fails at once if the field started a different screen than the chooser expected.
        assertEquals(chooserType.getName(), pick.intent.getComponent().getClassName());
        Activity chooser = open(chooserType, pick.intent);
        // The chooser loads its rows, so the click is retried until the row text is found.
        await(() -> clickText(chooser.getWindow().getDecorView(), row), row + " on " + shownTexts(chooser.getWindow().getDecorView()));
        // The chooser's own result code and data are handed back to the form as the result of the
        // intent it started.
        shadowOf(form).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The form handles the result through posted work, so the main looper is idled before the
        // caller reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses an attach button and picks the file in the picker it starts. */
    private static void attach(AppCompatActivity form, int button, Uri file) {
        click(form.findViewById(button));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The attach buttons start a system chooser rather than one screen, and the test answers
        // it directly.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // RESULT_OK with the file's Uri as data is what the form reads as a picked file.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        // Idling lets the form add the file and update its count before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the bytes into the app's files directory under the given name, overwriting any
     * earlier file with that name, and returns a file Uri the form can read.
     */
    private static Uri file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), bytes);
        return Uri.fromFile(f);
    }
}
