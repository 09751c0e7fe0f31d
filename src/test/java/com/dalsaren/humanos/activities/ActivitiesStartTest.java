/*
 * Starts every activity the manifest declares in this package, one by one, each with an intent
 * carrying the extras its callers put, and checks that a screen appeared. The extras come from
 * somchai's rows in the server's store and from the local database the log-in filled, read through
 * the app's own Gson so the models match what the app parses. Each failure is collected rather
 * than thrown, whether it is an exception traced to its first app frame or an empty content
 * container. One run therefore reports every broken screen at once.
 */
package com.dalsaren.humanos.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumChangeApproverSelectionType;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumPassCodeAction;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSubmitClockTimeType;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.models.result.ExpenseTypeModel;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.RequestVaccineRecordItem;
import com.dalsaren.humanos.models.result.TimeTableModel;
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.MasOtReasonDataItem;
import com.dalsaren.humanos.models.result.item.MasServiceTypes;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.androidkeystore.AndroidKeyStoreProvider;

/** Every activity of the manifest starts with the extras its callers put and shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {
    /**
     * Supplies the server whose stored rows row() reads.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    @Test
    public void everyManifestActivityStartsWithItsCallersExtras() throws Exception {
        AndroidKeyStoreProvider.install(); // the device's key store, for the pass code screen's fingerprint key
        HrServerRule.logIn("somchai", "pass1234");
        // The get(0) reads below throw IndexOutOfBoundsException on an empty table, so they rely
        // on the log-in above having filled these tables.
        DaoSession db = ((MainApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        long now = System.currentTimeMillis();
        // These are the same coordinates as ClockJobsTest's HEAD_OFFICE; only
        // SelectLocationActivity's CURRENT_LOCATION extra uses this position.
        Location gps = new Location("gps");
        gps.setLatitude(13.7563309);
        gps.setLongitude(100.5017651);
        // Each row is read once and shared, so LeaveApproveActivity gets the id and the model of
        // the same reject row, and both leave screens get the same leave.
        JsonObject leave = row("leaves"), reject = row("leave_rejects");

        // Extras as the callers put them, with the seed's data of somchai (1001).
        Map<String, Object[]> extras = new HashMap<>();
        // The id goes in as a String extra here, not a long: toString() routes it through put()'s
        // String branch.
        extras.put("ApprovedUnusualClockCheckActivity", new Object[]{"EXTRA_OBJ_ID", id(row("request_attendances"), "RequestAttendanceID").toString(), "EXTRA_IS_APPROVED", false});
        extras.put("ChangeAccountInfoActivity", new Object[]{"EXTRA_CHANGE_TYPE", 1});
        // These are empty models: the screen only has to start, not show real data.
        extras.put("ChangeApproverActivity", new Object[]{"APP_TASK_ID", new ApprovalTaskItem()});
        extras.put("ChangeApproverSelectItemActivity", new Object[]{"SELECT_TYPE", enumChangeApproverSelectionType.SECTION.getValue()});
        extras.put("ChangePasswordActivity", new Object[]{"EXTRA_IS_FORCE_CHANGE", true, "EXTRA_USERNAME", "somchai", "EXTRA_PASSWORD", "pass1234"});
        extras.put("ChangeShiftDetailActivity", new Object[]{"EXTRA_CHANGE_SHIFT_ID", 0L, "EXTRA_IS_APPROVE_VIEW", false});
        extras.put("ChangeShiftListActivity", new Object[]{"EXTRA_IS_APPROVER_PAGE", false});
        extras.put("ChooseAvailableEmployeeActivity", new Object[]{"EXTRA_TIMEATTENDANCE_ID", id(row("time_attendances"), "TimeAttendanceID")});
        extras.put("ChooseOtReasonActivity", new Object[]{"OT_REASON", new MasOtReasonDataItem()});
        extras.put("ChooseProjectActivity", new Object[]{"PROJECT", db.getMasProjectDao().loadAll().get(0)});
        extras.put("ChooseServiceSubTypeActivity", new Object[]{"SERVICE_SUB_TYPE_ID", 1L});
        extras.put("ChooseServiceTypeActivity", new Object[]{"SERVICE_TYPE", new MasServiceTypes()});
        extras.put("ChooseWorkReplaceActivity", new Object[]{"PROJECT", db.getMasProjectDao().loadAll().get(0)});
        extras.put("CompanyMessageActivity", new Object[]{CompanyMessageActivity.EXTRA_OBJ, db.getNotificationDao().loadAll().get(0)});
        // HTMLMessageActivity is given its notification under InnerMessageActivity's EXTRA_OBJ
        // constant.
        extras.put("HTMLMessageActivity", new Object[]{InnerMessageActivity.EXTRA_OBJ, db.getNotificationDao().loadAll().get(0)});
        extras.put("InnerMessageActivity", new Object[]{InnerMessageActivity.EXTRA_OBJ, db.getNotificationDao().loadAll().get(0)});
        extras.put("ConsentDetailActivity", new Object[]{"CONSENT_ID", 1, "CONSENT_DETAIL", "We keep your attendance and leave data for HR purposes."});
        extras.put("ContactDetailActivity", new Object[]{"CONTACT", from(row("contacts"), ContactModel.class)});
        extras.put("DispatcherWebViewActivity", new Object[]{"EXTRA_MENU_ID", 229});
        extras.put("EditMasterLocationActivity", new Object[]{"LOCATION", db.getMasLocationDao().loadAll().get(0)});
        extras.put("EditMasterProjectActivity", new Object[]{"PROJECT", db.getMasProjectDao().loadAll().get(0)});
        extras.put("ExpenseDetailActivity", new Object[]{"EXTRA_OBJ", from(row("expenses"), ExpenseModel.class), "EXTRA_IS_APPROVED", false});
        extras.put("ExpenseListActivity", new Object[]{"EXTRA_IS_APPROVED", false});
        // The list is wrapped in a java.util.ArrayList because the list Arrays.asList returns is
        // not one. Unwrapped, it would fall through put() to the Serializable branch instead of
        // the parcelable list.
        extras.put("ExpenseTypeActivity", new Object[]{"EXTRA_OBJ_ONLINE_ITEM_LIST", new ArrayList<>(Arrays.asList(from(row("mas_expense_types"), ExpenseTypeModel.class)))});
        // id() gives 0L when the reject row has no LeaveID, for example when the table is empty
        // and row() returns an empty object.
        extras.put("LeaveApproveActivity", new Object[]{"EXTRA_LEAVE_ID", id(reject, "LeaveID"), "EXTRA_REJECT_LEAVE", from(reject, RequestLeaveRejectModel.class)});
        extras.put("LeaveDetailActivity", new Object[]{"LEAVE_ID", id(leave, "LeaveID"), "LEAVE_INIT_DATE_MILLIS", now});
        extras.put("OTPLoginActivity", new Object[]{"EXTRA_REQUEST_OPTION", 1});
        TaskModel task = from(row("task"), TaskModel.class);
        JobModel job = new JobModel(); // as ClockCheckFragment opens a server task: a new system job of the task
        job.setOnDate(new Date(now));
        job.setSourceType(enumSourceType.SystemJob.getValue());
        job.setTaskId(task.getTaskId());
        extras.put("OnlineJobActivity", new Object[]{"TASK_MODEL", task, "JOB_MODEL", job});
        extras.put("OverTimeDetailActivity", new Object[]{"EXTRA_REQ_ID", id(row("ot_requests"), "OtRequestID"), "EXTRA_MODE", enumFragmentMode.Preview.getValue(), "EXTRA_REQ_INIT_DATE_MILLIS", now});
        extras.put("SYNTEC_OverTimeDetailActivity", new Object[]{"EXTRA_REQ_ID", id(row("ot_requests"), "OtRequestID"), "EXTRA_MODE", enumFragmentMode.Approve.getValue()});
        extras.put("OverTimeListActivity", new Object[]{"EXTRA_IS_APPROVED", false});
        // values()[0] takes the first constant of the enum, whatever that is; the same is done for
        // the submit type further down.
        extras.put("PassCodeActivity", new Object[]{"PASS_CODE_ACTION", enumPassCodeAction.values()[0].getValue()});
        extras.put("PreviewJobActivity", new Object[]{"TASK", from(row("task"), TaskModel.class)});
        extras.put("PreviewLeaveActivity", new Object[]{"EXTRA_LEAVE_ID", id(leave, "LeaveID")});
        extras.put("PreviewSubstituteShiftActivity", new Object[]{"EXTRA_OBJ_ID", 0L, "EXTRA_IS_APPROVED", false});
        extras.put("QRCodeGeneratorActivity", new Object[]{"EXTRA_OBJ_ID", 0L, "EXTRA_ALIAS_NAME", "Head office", "EXTRA_QR_CODE_TEXT", "HQ-1", "EXTRA_LOCATION_ID", 1L});
        extras.put("QRCodePreviewActivity", new Object[]{"EXTRA_ALIAS_NAME", "Head office", "EXTRA_QR_CODE_TEXT", "HQ-1", "EXTRA_LOCATION_ID", 1L});
        extras.put("RequestAllowanceDetailActivity", new Object[]{"EXTRA_OBJ", from(row("expenses"), ExpenseModel.class), "EXTRA_IS_APPROVED", false});
        extras.put("RequestAttendanceListActivity", new Object[]{"EXTRA_IS_APPROVED", false});
        extras.put("RequestDocumentDetailActivity", new Object[]{"EXTRA_OBJ", from(row("documents"), RequestDocumentItem.class), "EXTRA_FRAGMENT_MODE", enumFragmentMode.Preview.getValue()});
        extras.put("RequestDocumentListActivity", new Object[]{"EXTRA_FRAGMENT_MODE", enumFragmentMode.Preview.getValue()});
        extras.put("RequestLoginActivity", new Object[]{RequestLoginActivity.EXTRA_USERID, 1001, RequestLoginActivity.EXTRA_IS_AUTO_APPROVE, false});
        extras.put("SelectLocationActivity", new Object[]{"LAST_LOCATION", db.getMasLocationDao().loadAll().get(0), "OBJ_CALLER_TYPE", 1, "CURRENT_LOCATION", gps});
        extras.put("SelectTimeTableActivity", new Object[]{"EXTRA_OBJ", 1L, "EXTRA_OBJ_LIST", new ArrayList<>(Arrays.asList(from(row("time_tables"), TimeTableModel.class)))});
        extras.put("ServiceDetailActivity", new Object[]{"EXTRA_OBJ_ID", 0L, "EXTRA_MODE", enumFragmentMode.Create.getValue()});
        extras.put("SubstituteShiftListActivity", new Object[]{"EXTRA_IS_APPROVED", false});
        extras.put("UnusualClockTimeActivity", new Object[]{"TIME_ATTENDANCE", db.getTimeAttendanceDao().loadAll().get(0), "SUBMIT_TYPE", enumSubmitClockTimeType.values()[0].getValue()});
        extras.put("VaccineRecordDetailActivity", new Object[]{"EXTRA_OBJ_ID", id(row("vaccine_records"), "VaccineRecordID"), "EXTRA_OBJ", from(row("vaccine_records"), RequestVaccineRecordItem.class)});
        extras.put("VaccineRecordListActivity", new Object[]{"EXTRA_IS_APPROVED", false});

        // The activities come from the installed package info, which Robolectric builds from the
        // merged manifest. A newly declared activity is therefore started here without editing
        // this test.
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        int started = 0;
        for (ActivityInfo info : declared) {
            // Left out: the cropper stand-in's CropImageActivity (a library's screen, started only with its own
            // builder's intent; the job tests drive it).
            // Splash's aliases (targetActivity) are the launcher names of the same SplashActivity.
            if (!info.name.startsWith(getClass().getPackage().getName()) || info.targetActivity != null) continue;
            // For example, com.dalsaren.humanos.activities.LoginActivity gives LoginActivity, the
            // form the map's keys use.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // SplashActivity is started as the launcher would start it, with ACTION_MAIN and
            // CATEGORY_LAUNCHER; every other activity gets a bare intent.
            Intent intent = name.equals("SplashActivity") ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent();
            // An activity with no entry gets an empty array, so the loop below adds nothing. Each
            // array must have even length, or kv[i + 1] throws outside the try and ends the whole
            // test.
            Object[] kv = extras.getOrDefault(name, new Object[0]);
            for (int i = 0; i < kv.length; i += 2) put(intent, (String) kv[i], kv[i + 1]);
            try {
                // setup() drives create, start, post-create, resume and visible, so an exception
                // from any of these lands in the catch below.
                Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                // Lets posted work and the server's replies run before the screen is judged.
                HrServerRule.runFor(300);
                View container = a.findViewById(R.id.contentContainer);
                // A host's fragment view sits in its contentContainer (screens of their own have none); the
                // device request's screen is its status dialog over the empty toolbar layout.
                boolean shown = container == null || ((ViewGroup) container).getChildCount() > 0
                        || name.equals("RequestLoginActivity") && !((FragmentActivity) a).getSupportFragmentManager().getFragments().isEmpty();
                if (!shown) failures.add(name + ": no fragment in its contentContainer");
                else started++;
            } catch (Throwable e) {
                // Walks to the innermost cause, the one that names the actual error.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                // The first frame in the app's own packages points at the line to look at; frames
                // of libraries and the framework are skipped.
                for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.dalsaren")) { at = s; break; }
                failures.add(name + ": " + c + (at != null ? " at " + at : ""));
            }
        }
        // The message counts failures against all activities tried: for example, 3 failed and 40
        // started reads "3 of 43 activities failed", followed by one line per failure.
        assertTrue(failures.size() + " of " + (failures.size() + started) + " activities failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The first of the stand-in's rows of the table that belongs to somchai (1001), or its first row. */
    private JsonObject row(String table) {
        // A row belongs to somchai when its UserID is 1001; a row without UserID is never picked
        // by the loop.
        List<JsonObject> all = hr.server().store().all(table);
        for (JsonObject o : all) if (o.has("UserID") && o.get("UserID").getAsLong() == 1001) return o;
        // An empty table yields an empty object, so id() returns 0L and from() returns a model
        // with default fields.
        return all.isEmpty() ? new JsonObject() : all.get(0);
    }

    private static Long id(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsLong() : 0L;
    }

    /** The row read as the app reads the server's JSON. */
    private static <T> T from(JsonObject row, Class<T> type) {
        // Uses the Gson from the app's HttpManager, so field naming and any adapters it is
        // configured with apply just as they do to server replies.
        return HttpManager.getInstance().getGson().fromJson(row, type);
    }

    private static void put(Intent intent, String key, Object v) {
        // Branch order matters: ArrayList is tested before Parcelable and Serializable, since an
        // ArrayList is Serializable too. A value of none of the earlier types is cast to
        // Serializable, which throws ClassCastException if it is not one.
        if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
        else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
        else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
        else if (v instanceof String) intent.putExtra(key, (String) v);
        else if (v instanceof ArrayList) intent.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) v);
        else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
        else intent.putExtra(key, (Serializable) v);
    }
}
