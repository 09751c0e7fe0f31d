package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.at;
import static com.dalsaren.humanos.HrServerRule.TIMEOUT_MS;
import static com.dalsaren.humanos.HrServerRule.dialogWith;
import static com.dalsaren.humanos.HrServerRule.dialogHolding;
import static com.dalsaren.humanos.HrServerRule.clickRowWith;
import static com.dalsaren.humanos.HrServerRule.jpeg;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.runFor;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.topDialog;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.activities.SelectLocationActivity;
import com.dalsaren.humanos.fragments.OnlineJobFragment;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.constants.enumSourceType;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import java.io.ByteArrayOutputStream;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.JobListActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OnlineJobActivity;
import com.dalsaren.humanos.activities.PreviewJobActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Work jobs and tasks J51–J54 from the app's own screens against the stand-in HR server. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    static final String TASK_TODAY = "Inspect air conditioning, floor 12", TASK_TOMORROW = "Replace lobby lights";

    @Rule
    public final HrServerRule hr = new HrServerRule();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dalsaren.humanos.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
    }

    /**
     * J51: the home card opens today's list with today's task; the arrow moves to tomorrow, where both of my tasks
     * are listed; a task of another day opens its preview (J54) with its project, place and reference.
     */
    @Test
    public void j51_j54_listTasksByDay_andPreviewATask() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        JobListActivity list = openJobList(main);
        View root = list.findViewById(R.id.contentContainer);
        assertTrue(texts(list.findViewById(R.id.recyclerViewAssignJob)).contains(TASK_TODAY));
        list.findViewById(R.id.ivNext).performClick();
        RecyclerView tasks = list.findViewById(R.id.recyclerViewAssignJob);
        assertTrue("tomorrow: " + texts(root), waitUntil(() -> texts(tasks).containsAll(List.of(TASK_TODAY, TASK_TOMORROW))));

        clickRowWith(tasks, TASK_TOMORROW);
        PreviewJobActivity preview = open(PreviewJobActivity.class, waitForStart(list, PreviewJobActivity.class, 2000));
        assertEquals(List.of("T-0002", TASK_TOMORROW, "Siam Tower maintenance", "Client site Siam Tower"),
                texts(preview.findViewById(R.id.contentContainer)).subList(0, 4));
    }

    /** J51 without network: the day the list cannot load says so. */
    @Test
    public void j51_dayThatCannotLoadSaysSo() {
        JobListActivity list = openJobList(HrServerRule.logIn("somchai", "pass1234"));
        hr.server().stop();
        list.findViewById(R.id.ivNext).performClick();
        assertTrue(waitUntil(() -> list.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * J52: the clock page's add button opens a new job; saving it empty shows the app's message; with a detail, a
     * project, two gallery photos and a drawn signature (rated) it is stored; reopened from the list it is edited
     * (detail changed, one photo removed) and then deleted.
     */
    @Test
    public void j52_createEditAndDeleteAJobWithPhotosAndSignature() throws Exception {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        runFor(1500);
        main.mainFabButton.performClick();
        OnlineJobActivity form = open(OnlineJobActivity.class, waitForStart(main, OnlineJobActivity.class, 2000));
        runFor(1000);
        shadowOf(form).clickMenuItem(R.id.action_save);
        EditText detail = form.findViewById(R.id.etDetail);
        assertEquals(form.getString(R.string.error_message_required), String.valueOf(detail.getError()));

        detail.setText("Fix the meeting room projector");
        form.findViewById(R.id.lyt_project).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ChooseProjectActivity chooser = open(ChooseProjectActivity.class, pick.intent);
        clickRowWith(chooser.findViewById(R.id.recyclerView), "Office renovation");
        shadowOf(form).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        form.findViewById(R.id.btnGallery).performClick();
        pick = shadowOf(form).getNextStartedActivityForResult();
        ClipData photos = ClipData.newRawUri("photos", jpeg("a.jpg"));
        photos.addItem(new ClipData.Item(jpeg("b.jpg")));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        runFor(300);

        sign(form);
        topDialog(form).getView().findViewById(R.id.ivRateScore4).performClick();
        topDialog(form).getView().findViewById(R.id.btnPositive).performClick();
        save(form);

        JsonObject job = job("Fix the meeting room projector");
        String guid = job.get("JobGuid").getAsString();
        assertEquals(1, job.get("ProjectID").getAsLong());
        assertEquals(2, rows("job_photos", guid, "N").size());
        List<JsonObject> signs = rows("job_signs", guid, "N");
        assertEquals(1, signs.size());
        assertEquals(4, signs.get(0).get("Rating").getAsInt());

        form = openJob(main, "Fix the meeting room projector");
        RecyclerView files = form.findViewById(R.id.lytAttachFilesFragment).findViewById(R.id.recyclerView);
        assertEquals(2, files.getChildCount());
        assertTrue(texts(form.findViewById(R.id.rcvSignature)).toString(), form.findViewById(R.id.rcvSignature).isShown());
        ((EditText) form.findViewById(R.id.etDetail)).setText("Fix the projector and the screen");
        files.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        dialogHolding(R.id.btnPositive).performClick();
        save(form);
        assertEquals("Fix the projector and the screen", job("Fix the projector and the screen").get("JobDetail").getAsString());
        assertEquals(1, rows("job_photos", guid, "N").size());
        assertEquals(1, rows("job_photos", guid, "Y").size());

        form = openJob(main, "Fix the projector and the screen");
        shadowOf(form).clickMenuItem(R.id.action_delete);
        dialogHolding(R.id.btnPositive).performClick();
        assertTrue(waitUntil(form::isFinishing, 5000));
        assertEquals("Y", hr.server().store().all("jobs").stream().filter(j -> guid.equals(j.get("JobGuid").getAsString()))
                .findFirst().get().get("IsDeleted").getAsString());
    }

    /**
     * J53: today's task opens its job; clocking in at Siam Tower and then out stores both stamps with that place on the
     * server and shows their times.
     */
    @Test
    public void j53_clockInAndOutOfATaskJob() {
        OnlineJobActivity form = openTodaysTask(HrServerRule.logIn("somchai", "pass1234"));
        at(SIAM);
        clockAt(form, R.id.lyt_in, "Client site Siam Tower");
        assertTrue(waitUntil(() -> taskJob().has("CheckInTime")));
        assertEquals(3, taskJob().get("CheckInLocationID").getAsLong());
        assertTrue(((TextView) form.findViewById(R.id.tvTimeClockIn)).getText().toString().matches("\\d\\d:\\d\\d.*"));
        at(SIAM);
        clockAt(form, R.id.lyt_out, "Client site Siam Tower");
        assertTrue(waitUntil(() -> taskJob().has("CheckOutTime")));
        assertTrue(taskJob().get("CheckOutDistance").getAsInt() < 250);
    }

    /** J53 rule: with JobCheckInOverDistanceBehavior = not allowed, a place too far away is refused with the app's message. */
    @Test
    public void j53_tooFarFromTheJobPlace_isRefused() {
        hr.server().setEnvironment("JobCheckInOverDistanceBehavior", "1");
        OnlineJobActivity form = openTodaysTask(HrServerRule.logIn("somchai", "pass1234"));
        at(FAR);
        SelectLocationActivity select = clockAt(form, R.id.lyt_in, "Client site Siam Tower");
        dialogWith(select.getString(R.string.disallow_clockcheck_because_too_far), TIMEOUT_MS);
        assertTrue(!select.isFinishing());
    }

    /**
     * J52 rule: a job done for a task closes the task. The task's job is saved as Success from the status dialog;
     * the server keeps it as the task's system job and the home cards then count no open task but one job.
     */
    @Test
    public void j52_taskJobSavedAsDone_closesTheTask() {
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        OnlineJobActivity form = openTodaysTask(main);
        assertEquals(TASK_TODAY, ((EditText) form.findViewById(R.id.etDetail)).getText().toString());
        form.findViewById(R.id.lyt_status).performClick();
        runFor(300);
        clickRowWith(topDialog(form).getView().findViewById(R.id.recyclerView), enumJobStatus.Success.getName());
        save(form);
        JsonObject job = taskJob();
        assertEquals(enumJobStatus.Success.getValue(), job.get("JobStatus").getAsInt());
        assertEquals(enumSourceType.SystemJob.getValue(), job.get("SourceType").getAsInt());
        assertEquals(enumJobStatus.Success.getValue(), hr.server().store().all("task").get(0).get("JobStatus").getAsInt());

        MainActivity home = open(MainActivity.class, main.getIntent()); // back on the home screen
        assertTrue(waitUntil(() -> home.findViewById(R.id.cvJob) != null && home.findViewById(R.id.cvJob).isShown()));
        assertTrue(!home.findViewById(R.id.cvAssignJob).isShown());
    }

    /** J52 rule: with RequiredJobField = project and location (3), a job without them is not sent; both rows say so. */
    @Test
    public void j52_requiredProjectAndLocation_areChecked() {
        hr.server().setEnvironment("RequiredJobField", "3");
        MainActivity main = HrServerRule.logIn("somchai", "pass1234");
        runFor(1500);
        main.mainFabButton.performClick();
        OnlineJobActivity form = open(OnlineJobActivity.class, waitForStart(main, OnlineJobActivity.class, 2000));
        runFor(1000);
        ((EditText) form.findViewById(R.id.etDetail)).setText("Check the fire exits");
        shadowOf(form).clickMenuItem(R.id.action_save);
        runFor(1000);
        String required = form.getString(R.string.error_message_required);
        assertEquals(required, String.valueOf(((TextView) form.findViewById(R.id.tvProjectValue)).getError()));
        assertEquals(required, String.valueOf(((TextView) form.findViewById(R.id.tvLocationValue)).getError()));
        assertTrue(!form.isFinishing());
        assertTrue(hr.server().store().all("jobs").isEmpty());
    }

    /** J53 rule: with JobSingleButtonClockCheck = Y only the clock-in row shows; its first tap clocks in, the second out. */
    @Test
    public void j53_singleButton_clocksInThenOut() {
        hr.server().setEnvironment("JobSingleButtonClockCheck", "Y");
        OnlineJobActivity form = openTodaysTask(HrServerRule.logIn("somchai", "pass1234"));
        assertTrue(!form.findViewById(R.id.lyt_out).isShown());
        at(SIAM);
        clockAt(form, R.id.lyt_in, "Client site Siam Tower");
        assertTrue(waitUntil(() -> taskJob().has("CheckInTime")));
        assertTrue(!taskJob().has("CheckOutTime"));
        at(SIAM);
        clockAt(form, R.id.lyt_in, "Client site Siam Tower");
        assertTrue(waitUntil(() -> taskJob().has("CheckOutTime")));
        assertEquals(3, taskJob().get("CheckOutLocationID").getAsLong());
    }

    // ------------------------------------------------------------------ helpers

    static final double[] SIAM = {13.7465300, 100.5347200}, FAR = {13.9000000, 100.9000000};

    /** Taps the clock-in or -out row, picks the place in the location list, confirms, and hands the choice back. */
    private static SelectLocationActivity clockAt(OnlineJobActivity form, int row, String place) {
        form.findViewById(row).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        SelectLocationActivity select = open(SelectLocationActivity.class, pick.intent);
        RecyclerView places = select.findViewById(R.id.recyclerView);
        View chosen = select.findViewById(R.id.selectedLocation);
        assertTrue("places: " + texts(select.findViewById(R.id.contentContainer)), waitUntil(() -> texts(places).contains(place)
                || chosen.isShown() && texts(chosen).contains(place), 5000));
        if (texts(places).contains(place)) {
            clickRowWith(places, place);
            dialogHolding(R.id.btnPositive).performClick();
        } else {
            chosen.performClick(); // the place chosen last time, shown on top
        }
        runFor(500);
        if (select.isFinishing()) {
            shadowOf(form).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            runFor(1000);
        }
        return select;
    }

    /** Draws a stroke on the app's signature pad (fragment_job_sign) and hands its picture to the job screen. */
    private static void sign(OnlineJobActivity form) {
        View page = LayoutInflater.from(form).inflate(R.layout.fragment_job_sign, null);
        page.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 600, 400);
        SignaturePad pad = page.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        for (int i = 1; i <= 10; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 40, 150 + (i % 2) * 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 450, 150, 0));
        assertTrue("nothing drawn", !pad.isEmpty());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        pad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The app has no screen that starts the pad for request 4; its result is handed to the job screen directly.
        for (Fragment f : form.getSupportFragmentManager().getFragments())
            if (f instanceof OnlineJobFragment) f.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("JOB_SIGN_BITMAP", png.toByteArray()));
        runFor(300);
    }

    private static void save(OnlineJobActivity form) {
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue("not saved: " + texts(form.findViewById(R.id.contentContainer)), waitUntil(form::isFinishing, 8000));
    }

    /** Opens the job list from the home card and taps the job row with that detail. */
    private static OnlineJobActivity openJob(MainActivity main, String detail) {
        JobListActivity list = openJobList(main);
        RecyclerView jobs = list.findViewById(R.id.recyclerViewJob);
        assertTrue(texts(list.findViewById(R.id.contentContainer)).toString(), waitUntil(() -> texts(jobs).contains(detail), 5000));
        clickRowWith(jobs, detail);
        OnlineJobActivity form = open(OnlineJobActivity.class, waitForStart(list, OnlineJobActivity.class, 2000));
        runFor(1500);
        return form;
    }

    private JsonObject job(String detail) {
        for (JsonObject j : hr.server().store().all("jobs")) if (detail.equals(j.get("JobDetail").getAsString())) return j;
        throw new AssertionError("no job " + detail + " in " + hr.server().store().all("jobs"));
    }

    private List<JsonObject> rows(String table, String guid, String deleted) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : hr.server().store().all(table))
            if (guid.equals(r.get("JobGuid").getAsString()) && deleted.equals(r.get("IsDeleted").getAsString())) out.add(r);
        return out;
    }

    /** somchai's job for today's task (TaskID 1) as the server stores it. */
    private JsonObject taskJob() {
        for (JsonObject j : hr.server().store().all("jobs"))
            if (j.get("UserID").getAsLong() == 1001 && j.has("TaskID") && !j.get("TaskID").isJsonNull() && j.get("TaskID").getAsLong() == 1) return j;
        return new JsonObject();
    }

    /** Waits for the clock page's job cards and taps the assigned-task card. */
    /** Opens today's task from the job list. */
    private static OnlineJobActivity openTodaysTask(MainActivity main) {
        JobListActivity list = openJobList(main);
        clickRowWith(list.findViewById(R.id.recyclerViewAssignJob), TASK_TODAY);
        OnlineJobActivity form = open(OnlineJobActivity.class, waitForStart(list, OnlineJobActivity.class, 2000));
        runFor(1000);
        return form;
    }

    private static JobListActivity openJobList(MainActivity main) {
        assertTrue("no job card", waitUntil(() -> {
            View card = main.findViewById(R.id.cvAssignJob);
            return card != null && card.isShown();
        }));
        main.findViewById(R.id.cvAssignJob).performClick();
        JobListActivity list = open(JobListActivity.class, waitForStart(main, JobListActivity.class, 2000));
        runFor(1500);
        return list;
    }
}
