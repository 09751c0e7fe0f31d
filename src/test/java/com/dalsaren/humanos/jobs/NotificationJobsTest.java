/*
 * Tests that drive the app's screens under Robolectric against a local HR server run by
 * HrServerRule. Another user's actions are made as raw HTTP calls to the server's API (callAs,
 * http), and the pushes the server records are replayed into the app's messaging service
 * (deliver). Results are checked in four places: the system notification manager's shadow, the
 * app's local database, the list and detail screens, and the server's notification store. Every
 * test starts with logIn, and all state is shared through the hr rule, whose server exposes its
 * push log and store to the helpers.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.count;
import static com.dalsaren.humanos.HrServerRule.fromDrawer;
import static com.dalsaren.humanos.HrServerRule.logIn;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.row;
import static com.dalsaren.humanos.HrServerRule.started;
import static com.dalsaren.humanos.HrServerRule.text;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ApprovedUnusualClockCheckActivity;
import com.dalsaren.humanos.activities.CompanyMessageActivity;
import com.dalsaren.humanos.activities.HTMLMessageActivity;
import com.dalsaren.humanos.activities.InnerMessageActivity;
import com.dalsaren.humanos.activities.LeaveApproveActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.NotificationListActivity;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.activities.RequestDocumentDetailActivity;
import com.dalsaren.humanos.fragments.NotificationOnlineListFragment;
import com.dalsaren.humanos.services.MyFirebaseMessagingService;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Notification jobs J11, J48–J50 from the app's own screens against the stand-in HR server. The user is
 * the director: the seed has the manager ask him for a leave, an overtime, an attendance correction and a document,
 * and sends him a company, an inner (last month) and an HTML message.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    /**
     * The rule gives each test a running server; hr.server() exposes the push log and the
     * notification store that the helpers below read.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    // ------------------------------------------------------------------ J11

    /** J11: a push for a notification the server stored is stored (sync), counted (drawer) and shown; its tap opens the record. */
    @Test
    public void j11_pushIsStoredCountedShownAndOpensItsRecord() throws Exception {
        // The returned main activity anchors the drawer, which both the counter check and the
        // tapped notification go through.
        MainActivity main = logIn("director", "pass1234");
        TextView counter = drawerCounter(main);
        // The expected badge is the server's count of notifications for user 1005 with status 1,
        // read before any push so the later check can add exactly one.
        int unread = unread(1005);
        assertTrue(waitUntil(() -> String.valueOf(unread).equals(counter.getText().toString())));

        // On her own phone the manager asks for a salary certificate; the server stores a notification and pushes it.
        callAs("manager", "POST", "RequestDocument", "Json", "{\"ReqDocTemplateID\":3,\"RequestNote\":\"Car loan\"}");
        // The newest entry of the server's push log is the one the request just caused, so this
        // relies on no other push happening in between.
        JsonObject push = hr.server().pushes().get(hr.server().pushes().size() - 1);
        JsonObject data = push.getAsJsonObject("data");
        assertEquals("1005", data.get("ToUserID").getAsString());
        // The id is kept to find the same notification later in the local database and in the
        // server's store.
        long id = data.get("NotificationID").getAsLong();
        deliver(push);

        // A non-null load by primary key shows the push's sync wrote the row into the local
        // database; the check sits inside waitUntil rather than being asserted once.
        assertTrue("stored", waitUntil(() -> ((MainApplication) RuntimeEnvironment.getApplication()).getDaoSession()
                .getNotificationDao().load(id) != null));
        // The badge must move from the count read before the push to one more.
        assertTrue("counted", waitUntil(() -> String.valueOf(unread + 1).equals(counter.getText().toString())));
        // A second request is pushed while the first is still shown: each notification keeps its own record.
        callAs("manager", "POST", "RequestDocument", "Json", "{\"ReqDocTemplateID\":1,\"RequestNote\":\"Trip to Japan\"}");
        // The second push is delivered before anything is tapped, so both must coexist in the
        // notification manager.
        deliver(hr.server().pushes().get(hr.server().pushes().size() - 1));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two entries prove the second push did not replace the first.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        // The first request's entry is picked by its body text, so nothing depends on the order
        // getAllNotifications returns.
        android.app.Notification shown = shadowOf(nm).getAllNotifications().stream().filter(n -> n.extras.getCharSequence(
                android.app.Notification.EXTRA_TEXT).toString().equals("Malee Srisuk asks for a Salary certificate")).findFirst().get();
        assertEquals("Document request", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        // The tap starts the app's main screen with the notification, which opens the request to approve (J50).
        MainActivity tapped = open(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        // MainActivity must itself start the detail screen; next waits for that start and builds
        // the activity.
        RequestDocumentDetailActivity doc = next(tapped, RequestDocumentDetailActivity.class);
        // "Car loan" is the first request's note, so this proves the screen loaded that record and
        // not the second one.
        assertTrue("loaded", waitUntil(() -> "Car loan".equals(text(doc, R.id.etRequestNote))));
        assertTrue(doc.findViewById(R.id.btnApprove).isShown());
        // Opening the record must move the server's status for this id to 2, the value readCount
        // counts.
        assertTrue("read", waitUntil(() -> status(id) == 2));
    }

    /** J11: a push that leaves out a number, here its sender, is still shown. */
    @Test
    public void j11_pushWithoutItsSenderIsShown() throws Exception {
        logIn("director", "pass1234");
        callAs("manager", "POST", "RequestDocument", "Json", "{\"ReqDocTemplateID\":3,\"RequestNote\":\"Car loan\"}");
        JsonObject push = hr.server().pushes().get(hr.server().pushes().size() - 1);
        // Dropping FromUserID from the data map before delivery makes the service handle a push
        // without that key.
        push.getAsJsonObject("data").remove("FromUserID");
        deliver(push);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one entry shows the push was posted despite the missing key.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    /** An open notification list follows the pushes: the push's sync (DATA_UPDATED) reloads it with the new one. */
    @Test
    public void j11_openListShowsThePushedNotification() throws Exception {
        NotificationListActivity list = openList(logIn("director", "pass1234"));
        RecyclerView all = recycler(list, 0);
        // The count is taken before the push so the wait checks for exactly one added row.
        int before = count(all);

        callAs("manager", "POST", "RequestDocument", "Json", "{\"ReqDocTemplateID\":1,\"RequestNote\":\"Trip to Japan\"}");
        deliver(hr.server().pushes().get(hr.server().pushes().size() - 1));
        // The same RecyclerView reference is polled, so the reload must refill the existing page
        // rather than build a new one.
        assertTrue(waitUntil(() -> count(all) == before + 1));
        // rows of the same minute may come in either order
        boolean shown = false;
        // The scan stops at the first row with the expected text, since its position is not fixed.
        for (int i = 0; i < count(all) && !shown; i++) {
            shown = "Malee Srisuk asks for a Letter for visa application".equals(rowText(all, i));
        }
        assertTrue(shown);
    }

    // ------------------------------------------------------------------ J48

    /** J48: the drawer's list by type tab; deleting the earlier months' and then all moves them to the deleted page. */
    @Test
    public void j48_browseByTypeThenDeleteEarlierMonthsAndAll() {
        NotificationListActivity list = openList(logIn("director", "pass1234"));
        RecyclerView all = recycler(list, 0);
        // The all-notifications page is expected to list exactly the server's status-1
        // notifications for this user.
        int mine = unread(1005);
        assertEquals(mine, count(all));
        assertTrue(rowText(all, 0).startsWith("Malee Srisuk asks for Annual leave from"));

        tab(list, 2); // OT
        // Switching tabs filters the same page's list, so the earlier RecyclerView reference stays
        // valid.
        assertTrue(waitUntil(() -> count(all) == 1));
        assertTrue(rowText(all, 0).startsWith("Malee Srisuk asks for 2:00 h overtime"));
        tab(list, 9); // messages
        // The messages tab holds the seed's three messages: the company one first and the lunch
        // message last.
        assertTrue(waitUntil(() -> count(all) == 3));
        assertEquals("Message: Welcome to the HR app", rowText(all, 0));
        assertTrue(rowText(all, 2).startsWith("Lunch with the sales team"));

        // delete_previous removes the earlier months' notifications: of the three message rows
        // only the lunch message goes, leaving two, and it reappears on the deleted page.
        menu(list, R.id.delete_previous);
        assertTrue(waitUntil(() -> count(all) == 2));
        // Page 1 is the deleted page; see recycler for how it is told apart.
        RecyclerView deleted = recycler(list, 1);
        assertTrue(waitUntil(() -> count(deleted) == 1));
        assertTrue(rowText(deleted, 0).startsWith("Lunch with the sales team"));

        menu(list, R.id.delete_all);
        assertTrue(waitUntil(() -> count(all) == 0));
        // tvEmpty sits two levels above the RecyclerView, in the page's own layout.
        TextView empty = ((View) all.getParent().getParent()).findViewById(R.id.tvEmpty);
        assertTrue(empty.isShown());
        assertEquals("No notifications", empty.getText().toString());
        // After delete_all, the deleted page holds as many rows as the unread count taken at the
        // start: the one removed earlier plus all the rest.
        assertTrue(waitUntil(() -> count(deleted) == mine));
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        // The delay lets the tab switch rebuild the toolbar menu before it is inspected.
        HrServerRule.runFor(300);
        // With the deleted page selected, the toolbar no longer offers delete_all.
        assertNull(((Toolbar) list.findViewById(R.id.toolbar_viewpager)).getMenu().findItem(R.id.delete_all));
    }

    // ------------------------------------------------------------------ J49

    /** J49: the company message's page from the server, the inner message's text and the HTML message, each marked read. */
    @Test
    public void j49_readCompanyInnerAndHtmlMessages() {
        // The controller is kept rather than only the activity, so the test can later drive the
        // list through its lifecycle.
        ActivityController<NotificationListActivity> screen = listScreen(logIn("director", "pass1234"));
        NotificationListActivity list = screen.get();
        RecyclerView all = recycler(list, 0);
        tab(list, 9);
        // In the messages tab rows 0 to 2 are the company, HTML and inner messages, in that order.
        assertTrue(waitUntil(() -> count(all) == 3));

        click(row(all, 0));
        CompanyMessageActivity company = next(list, CompanyMessageActivity.class);
        assertEquals("Welcome to the HR app", text(company, R.id.tvTitle));
        WebView page = company.findViewById(R.id.mWebView);
        // The company page's body comes from the server, so the test waits until the WebView is
        // shown and has been given data.
        assertTrue(waitUntil(() -> page.isShown() && shadowOf(page).getLastLoadData() != null));
        assertTrue(html(page).contains("<h3>Attendance rules</h3>"));

        click(row(all, 1));
        HTMLMessageActivity htmlMessage = next(list, HTMLMessageActivity.class);
        assertEquals("Office move", text(htmlMessage, R.id.tvTitle));
        // The HTML message's body is checked without waiting, so it is expected to be loaded by
        // the time the activity is built.
        assertTrue(html(htmlMessage.findViewById(R.id.mWebView)).contains("Finance moves to the 5th floor"));

        click(row(all, 2));
        InnerMessageActivity inner = next(list, InnerMessageActivity.class);
        assertEquals("Team lunch", text(inner, R.id.tvTitle));
        assertEquals("Lunch with the sales team on Friday. Please tell me by Wednesday if you come.", text(inner, R.id.tvMessage));

        // Back on the list (resumed: reloaded), the three show as read.
        assertTrue(waitUntil(() -> readCount(1005) == 3));
        // Cycling the lifecycle triggers the reload on resume; without it the rows would keep
        // their earlier unread state.
        screen.pause().stop().restart().start().resume();
        // The wait is on row 2's read icon, the last message opened, after which row 0 is checked
        // directly.
        assertTrue(waitUntil(() -> count(all) == 3 && row(all, 2).findViewById(R.id.ivReadStatus).isShown()));
        assertTrue(row(all, 0).findViewById(R.id.ivReadStatus).isShown());
    }

    // ------------------------------------------------------------------ J50

    /** J50: tapping a leave, an overtime and an attendance correction notification opens the request to approve. */
    @Test
    public void j50_openTheLeaveOvertimeAndAttendanceCorrection() {
        NotificationListActivity list = openList(logIn("director", "pass1234"));
        RecyclerView all = recycler(list, 0);

        // Rows are found by text because the unfiltered list mixes every type.
        click(rowStartingWith(all, "Malee Srisuk asks for Annual leave"));
        LeaveApproveActivity leave = next(list, LeaveApproveActivity.class);
        assertTrue(waitUntil(() -> "Dentist appointment".equals(text(leave, R.id.etReason))));
        assertEquals("Annual leave", text(leave, R.id.tvLeaveType));

        click(rowStartingWith(all, "Malee Srisuk asks for 2:00 h overtime"));
        OverTimeDetailActivity ot = next(list, OverTimeDetailActivity.class);
        assertTrue(waitUntil(() -> "Budget review".equals(text(ot, R.id.etTaskDetail))));
        assertTrue(ot.findViewById(R.id.btnApprove).isShown());

        click(rowStartingWith(all, "Malee Srisuk asks to correct the clock-in"));
        ApprovedUnusualClockCheckActivity correction = next(list, ApprovedUnusualClockCheckActivity.class);
        assertTrue(waitUntil(() -> "The gate reader was down".equals(text(correction, R.id.etNote))));
        assertEquals("Clock in", text(correction, R.id.tvRequestType));
        // Status 2 for three rows shows that opening each request marked its notification read.
        assertTrue(waitUntil(() -> readCount(1005) == 3));
    }

    /** J50 when the record is gone: the manager withdrew her overtime; its notification tells so instead of opening. */
    @Test
    public void j50_withdrawnOvertimeShowsNotFound() throws Exception {
        NotificationListActivity list = openList(logIn("director", "pass1234"));
        RecyclerView all = recycler(list, 0);
        // The overtime notification (type 11 for user 1005) holds the request's key in
        // ContentPrimaryKey; the manager deletes that request through the API before the tap.
        callAs("manager", "DELETE", "RequestOvertime/" + contentKeyOf(1005, 11));

        click(rowStartingWith(all, "Malee Srisuk asks for 2:00 h overtime"));
        // A one-element array lets the polling lambda keep the dialog it found.
        Dialog[] popup = new Dialog[1];
        assertTrue(waitUntil(() -> (popup[0] = ShadowDialog.getLatestDialog()) instanceof androidx.appcompat.app.AlertDialog
                && popup[0].isShowing()));
        assertEquals("Overtime request not found", ((TextView) popup[0].findViewById(android.R.id.message)).getText().toString());
        // A null result means no OverTimeDetailActivity started within the 500 ms window.
        assertNull(waitForStart(list, OverTimeDetailActivity.class, 500));
    }

    // ------------------------------------------------------------------ Firebase and the other user

    /** Firebase's delivery of the server's push message to the app's messaging service. */
    private static void deliver(JsonObject push) {
        // The Bundle is laid out as a received message holds it: data entries as plain string
        // extras, plus title and body under the gcm.notification keys.
        Bundle b = new Bundle();
        JsonObject data = push.getAsJsonObject("data");
        // Values are copied with getAsString, so each data entry must be a JSON primitive.
        for (String k : data.keySet()) b.putString(k, data.get(k).getAsString());
        b.putString("gcm.n.e", "1");
        b.putString("gcm.notification.title", push.getAsJsonObject("notification").get("title").getAsString());
        b.putString("gcm.notification.body", push.getAsJsonObject("notification").get("body").getAsString());
        b.putString("from", "hr-server");
        // The message id is derived from the notification id; for example NotificationID 42 gives
        // "m-42".
        b.putString("google.message_id", "m-" + data.get("NotificationID").getAsString());
        // A new service is built and created for each delivery, and onMessageReceived is called
        // directly on the test's thread.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
    }

    /** What another user does on their own phone: logs in to the stand-in and makes one call (form fields name, value...). */
    private JsonObject callAs(String user, String method, String path, String... form) throws Exception {
        // Each call logs in first with the shared password; the Data object of that answer carries
        // the Token and UserID that http then sends as headers.
        JsonObject login = http("POST", "Main/PreLogin", null, "UserName", user, "Password", "pass1234", "TimeZone", "420")
                .getAsJsonObject("Data");
        JsonObject answer = http(method, path, login, form);
        // Any nonzero ErrorCode fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.getAsJsonObject("Result").get("ErrorCode").getAsInt());
        return answer;
    }

    /**
     * Sends one request to the server's API and parses the response body as a JSON object.
     */
    private JsonObject http(String method, String path, JsonObject login, String... form) throws Exception {
        // The path is appended to the base API URL, for example "RequestOvertime/" followed by a
        // key.
        HttpURLConnection c = (HttpURLConnection) new URL(hr.server().baseApiUrl() + path).openConnection();
        c.setRequestMethod(method);
        // login is null only for the PreLogin call itself.
        if (login != null) {
            c.setRequestProperty("Token", login.get("Token").getAsString());
            c.setRequestProperty("UserID", login.get("UserID").getAsString());
        }
        // form holds name and value pairs, so its length must be even; only values are
        // URL-encoded.
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an HTTP error status, so a failing call ends the test with an
        // exception instead of a parsed answer.
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ the server's notifications

    private long status(long id) {
        // A linear scan of the server's store; an unknown id yields 0.
        for (JsonObject n : hr.server().store().all("notifications"))
            if (n.get("NotificationID").getAsLong() == id) return n.get("NotificationStatus").getAsLong();
        return 0;
    }

    private int readCount(long user) {
        return countOf(user, 2);
    }

    private int unread(long user) {
        return countOf(user, 1);
    }

    /**
     * Counts rows where both the recipient and the status match.
     */
    private int countOf(long user, long status) {
        int n = 0;
        for (JsonObject row : hr.server().store().all("notifications"))
            if (row.get("ToUserID").getAsLong() == user && row.get("NotificationStatus").getAsLong() == status) n++;
        return n;
    }

    /**
     * Returns the key of the first matching row and fails with an AssertionError when there is
     * none.
     */
    private String contentKeyOf(long user, int type) {
        for (JsonObject n : hr.server().store().all("notifications"))
            if (n.get("ToUserID").getAsLong() == user && n.get("NotificationType").getAsInt() == type) return n.get("ContentPrimaryKey").getAsString();
        throw new AssertionError("no notification of type " + type);
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens the drawer (which refreshes its counters) and returns the notification item's counter. */
    private static TextView drawerCounter(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The counter is a view inside the notification item's action view, not the menu item's
        // title.
        NavigationView nav = main.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(R.id.nav_notification).getActionView().findViewById(R.id.tvCounter);
    }

    private static NotificationListActivity openList(MainActivity main) {
        return listScreen(main).get();
    }

    /** The drawer's notification item and the screen it starts. */
    private static ActivityController<NotificationListActivity> listScreen(MainActivity main) {
        return fromDrawer(main, R.id.nav_notification, NotificationListActivity.class);
    }

    /**
     * started waits up to TIMEOUT_MS for the source activity to start the target, and open builds
     * the target from that intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> target) {
        return open(target, started(from, target, HrServerRule.TIMEOUT_MS));
    }

    /** The list of the page (0 notifications, 1 deleted), once loaded. */
    private static RecyclerView recycler(NotificationListActivity list, int page) {
        // A one-element array lets the polling lambda hand out the view it found.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(waitUntil(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                // Page 1 matches the fragment flagged as deleted-only and page 0 any other; if
                // several match, the last one wins.
                if (f instanceof NotificationOnlineListFragment && f.getView() != null && f.getArguments()
                        .getBoolean(NotificationOnlineListFragment.KEY_DELETED_MESSAGE_ONLY) == (page == 1)) {
                    found[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // The wait ends only once both the view and its adapter exist.
            return found[0] != null && found[0].getAdapter() != null;
        }));
        return found[0];
    }

    private static void tab(NotificationListActivity list, int index) {
        ((TabLayout) list.findViewById(R.id.lytTabNotificationType)).getTabAt(index).select();
        // Idling the main looper runs the work the tab selection posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_viewpager);
        // performIdentifierAction returns false when the menu has no item with that id, so a
        // missing action fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /** The first row whose message starts with the text. */
    private static View rowStartingWith(RecyclerView list, String message) {
        // The scan returns the first match in list order.
        for (int i = 0; i < count(list); i++) if (rowText(list, i).startsWith(message)) return row(list, i);
        throw new AssertionError("no row " + message);
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvMessage)).getText().toString();
    }

    private static void click(View row) {
        // The click goes to the row's lyt_parent view, and idling the looper runs whatever the
        // click posted.
        assertTrue(row.findViewById(R.id.lyt_parent).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page a WebView was given (the app hands it over base64-encoded). */
    private static String html(WebView view) {
        // The last data given to the WebView is decoded from base64 and read as UTF-8.
        return new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
