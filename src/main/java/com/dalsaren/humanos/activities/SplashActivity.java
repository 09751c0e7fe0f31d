/*
 * Decides where the app goes at launch and, when needed, performs a full data sync first. onCreate
 * keeps any notification delivered in the intent extras, then routes: no stored user goes to a
 * login screen, a changed device time zone wipes local data and resyncs, and a missing profile or
 * zero local version also resyncs; otherwise MainActivity opens directly. getFullSyncFromServer
 * runs the sync asynchronously and, on success, stores the server version and time zone that the
 * next launch's checks read. Errors show a dialog or toast, an unauthorized response clears
 * everything and returns to login, and an InvocationTargetException offers a table rebuild and
 * restart.
 */
package com.dalsaren.humanos.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.fragments.AlertDialog;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.CustomOpenHelper;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.chagedtracking.ResultChangedDataDao;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Notification rebuilt from the launch extras; it is forwarded to MainActivity once startup
     * finishes.
     */
    private Notification mNotifyItem	= null;
    /**
     * Created in onCreate before any sync can start, and dismissed on every response path and in
     * onDestroy.
     */
    private ProgressDialog mProgressDialog;
    public SplashActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mNotifyItem = DBUtils.convertBundleToNotifyItem(extras);
        }

        // Crash reports are tagged with the stored token only when a token is present.
        if (PreferenceManager.getInstance().getToken() != null && PreferenceManager.getInstance().getToken() != "") {
            FirebaseCrashlytics.getInstance().setUserId(PreferenceManager.getInstance().getToken());
        }

        // A user id of 0 means no one is logged in.
        if (PreferenceManager.getInstance().getUserId() == 0){
            if (PreferenceManager.getInstance().getRequestLoginDuplicateID() > 0) { //Has ReqId than goto RequestLoginActivity
                Intent intent = new Intent(this, RequestLoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            //Check to ask PinCode
            PreferenceManager.getInstance().setLastVerifyPinCodeTime(null);
            // The stored offset is written only after a successful full sync, so a mismatch means
            // the local data were synced under another time zone; the version is reset to 0 and
            // all rows are deleted before syncing again from scratch.
            if (Utils.getTimeZoneOffsetInMinute() != PreferenceManager.getInstance().getPreviousDeviceTimeZone() && PreferenceManager.getInstance().getUserId() != 0) {
                DaoSession daoSession = ((MainApplication)Contextor.getInstance().getContext().getApplicationContext()).getDaoSession();
                PreferenceManager.getInstance().setLocalDBChangedVersion(0L);
                CustomOpenHelper.deleteAll(daoSession);
                getFullSyncFromServer();
            } else {
                Contact myProfile = DBUtils.loadProfile();
                long localDBVersion = PreferenceManager.getInstance().getLocalDBChangedVersion();
                // MainActivity opens directly only when both a profile row and a nonzero sync
                // version exist; if either is missing a full sync runs.
                if (myProfile != null && localDBVersion != 0){
                    goMainActivity();
                } else {
                    getFullSyncFromServer();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void goMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP lets an already running MainActivity receive the notification
        // as a new intent instead of a second instance being started.
        if (mNotifyItem != null){
            intent.putExtra("EXTRA_NOTIFICATION_ITEM", mNotifyItem);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            // not shown yet or already dismissed
            return;
        }
        // Dismiss it.
        mProgressDialog.dismiss();
    }

    public void getFullSyncFromServer() {
        if (mProgressDialog != null){
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading data...");
            mProgressDialog.show();
        }
        final SplashActivity thisActivity = this;
        // Version 0 requests the complete data set rather than only the changes after some later
        // version.
        Call<ResultChangedDataDao> call = HttpManager.getInstance().getService().getChangedData(0L, "N");
        call.enqueue(new Callback<ResultChangedDataDao>() {
            @Override
            public void onResponse(Call<ResultChangedDataDao> call, Response<ResultChangedDataDao> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultChangedDataDao data = response.body();
                        // ERROR_LOCAL_DATA_OUTDATED is accepted the same way as SUCCESS, and the
                        // returned data are written to the local database.
                        if (data.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS || data.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_LOCAL_DATA_OUTDATED) {
                            SyncManager.getInstance().writeChangedData(data.getData().getChangedData());
                            PreferenceManager.getInstance().setLocalDBChangedVersion(data.getData().getServerVersion());
                            PreferenceManager.getInstance().setLastSyncTime(new Date());
                            // Saving the current offset lets the time zone check in onCreate pass
                            // on the next launch.
                            PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());

                            goMainActivity();
                        } else {
                            AlertDialog.newInstance(getString(R.string.error),data.getResultDao().getErrorDetail() + " Server return login error", getString(R.string.close), getResources().getColor(R.color.red)).show(getSupportFragmentManager(), "AlertDialog");
                        }
                    } else {
                        int statusCode = response.code();
                        if (statusCode == Constant.UnauthorizedStatusCode) {
                            // An unauthorized status wipes all local data and preferences and
                            // sends the user back to login.
                            clearDataThenLogin();
                        } else {
                            AlertDialog.newInstance(getString(R.string.error),response.message() + " Web server error " + response.code(), getString(R.string.close), getResources().getColor(R.color.red)).show(getSupportFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    // This case shows a non-cancelable dialog whose only action drops and
                    // recreates every table, resets the sync version to 0 and restarts this
                    // activity in a cleared task, which then runs a full sync again.
                    if (e instanceof InvocationTargetException) {
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),getString(R.string.upgrade_failed), getString(R.string.ok), getResources().getColor(R.color.red));
                        dialog.setCancelable(false);
                        dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                DaoSession session = ((MainApplication) getApplication()).getDaoSession();
                                ((MainApplication) getApplication()).getDaoMaster();
                                DaoMaster.dropAllTables(session.getDatabase(), true);
                                DaoMaster.createAllTables(session.getDatabase(), true);
                                PreferenceManager.getInstance().setLocalDBChangedVersion(0L);
                                Intent intent = new Intent(thisActivity, SplashActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "AlertDialog");
                    } else {
                        // Any other exception, including a NullPointerException from a missing
                        // body or result, is shown with its message.
                        AlertDialog.newInstance(getString(R.string.error),e.getMessage() + " Exception error", getString(R.string.close), getResources().getColor(R.color.red)).show(getSupportFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultChangedDataDao> call, Throwable t) {
                dismissProgressDialog();
                // A network failure only shows a toast; the activity stays on screen and no retry
                // is made.
                Toast.makeText(getApplicationContext(),getString(R.string.error_network),Toast.LENGTH_LONG ).show();
            }
        });
    }

    private void clearDataThenLogin() {
        // Tables are dropped and recreated, preferences cleared and the Crashlytics user id reset
        // before the HTTP service is rebuilt, so the new service is created after the stored
        // values are gone.
        DaoSession session = ((MainApplication)getApplication()).getDaoSession();
        ((MainApplication)getApplication()).getDaoMaster();
        DaoMaster.dropAllTables(session.getDatabase(),true);
        DaoMaster.createAllTables(session.getDatabase(),true);

        PreferenceManager.getInstance().clearPreference();
        FirebaseCrashlytics.getInstance().setUserId("");
        HttpManager.getInstance().createService();
        Intent intent = new Intent(this, LoginActivity.class);
        // The three flags start login in a fresh task so back cannot return to screens from the
        // previous session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
