/*
 * Drives the request as a small loop of server calls and dialogs. On first creation only, onCreate
 * either sends a new request or, when a request id is already stored, checks that request's
 * status. A status check ends in one of three ways: a login, a final error dialog leading to the
 * login screen, or the waiting dialog, whose buttons check again or cancel. One non-cancelable
 * progress dialog is shown before every call and dismissed first in every callback. The stored
 * request id is the shared state and is cleared whenever the request ends.
 */
package com.dalsaren.humanos.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumReqDupDeviceStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.fragments.AlertDialog;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.managers.WriteChangeDataAsync;
import com.dalsaren.humanos.models.result.LoginDataDao;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultLoginDao;
import com.dalsaren.humanos.models.result.result.ResultRequestLoginDao;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for this device to be allowed for a user whose login was refused here (face compare or
 * duplicate device). The request (user id, the face photo from the cache directory, whether the
 * face check already passed) is sent once and its id kept in the preferences, so a later start
 * of the app comes back here. The user then checks the request's status until it is approved,
 * which logs in, or rejected or cancelled, which returns to the login screen.
 */
public class RequestLoginActivity extends AppCompatActivity {
    /**
     * Intent extra keys that createRequest reads; the caller sets them when opening this screen.
     */
    static public final String EXTRA_USERID = "EXTRA_USERID";
    static public final String EXTRA_FILENAME = "EXTRA_FILENAME";
    static public final String EXTRA_IS_AUTO_APPROVE = "EXTRA_IS_AUTO_APPROVE";

    /**
     * One indeterminate dialog is reused for all four server calls; onDestroy also dismisses it so
     * it is not left showing when the activity goes away.
     */
    private ProgressDialog mProgressDialog;

    public RequestLoginActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.consideration_wait));
        Utils.systemBarLolipop(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));

        // Calls start only on first creation, so a configuration change does not send a second
        // request.
        if (savedInstanceState == null) {
            // A stored id above 0 means a request was already created, for example in an earlier
            // run of the app, so only its status is checked and no new request is sent.
            if (PreferenceManager.getInstance().getRequestLoginDuplicateID() > 0) {
                checkRequestStatus();
            } else {
                createRequest();
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private static String getDeviceName() {
        // Sent with both the request and the login: the manufacturer and the model joined by one
        // space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private void createRequest() {
        Intent intent = getIntent();
        // Missing extras give user id 0, no file name and auto-approve false.
        int userId = intent.getIntExtra(EXTRA_USERID, 0);
        String fileName = intent.getStringExtra(EXTRA_FILENAME);
        boolean isAutoApprove = intent.getBooleanExtra(EXTRA_IS_AUTO_APPROVE, false);

        HashMap<String, RequestBody> dataMap = new HashMap<>();
        dataMap.put("UserID", RequestBody.create(MultipartBody.FORM, String.valueOf(userId)));
        // The auto-approve flag travels as the letter Y or N.
        dataMap.put("IsAutoApprove", RequestBody.create(MultipartBody.FORM, isAutoApprove ? "Y" : "N"));
        dataMap.put("DeviceName", RequestBody.create(MultipartBody.FORM, getDeviceName()));
        // The photo was saved in the cache directory by the login screen; there is none when the
        // request was asked for without a face scan.
        if (fileName != null) {
            File photo = new File(Contextor.getInstance().getContext().getCacheDir(), fileName);
            // If the file no longer exists the photo is left out without notice, and the request
            // is sent without it.
            if (photo.exists()) {
                // Retrofit puts a PartMap key inside the quoted name of the part's
                // Content-Disposition header. Closing the quote in the key therefore adds a
                // filename attribute, so the part is named picture and carries the photo's file
                // name.
                dataMap.put("picture\"; filename=\"" + fileName, RequestBody.create(MultipartBody.FORM, photo));
            }
        }

        mProgressDialog.show();
        HttpManager.getInstance().getService().createLoginDuplicateDevice(dataMap).enqueue(new Callback<ResultRequestLoginDao>() {
            @Override
            public void onResponse(Call<ResultRequestLoginDao> call, Response<ResultRequestLoginDao> response) {
                // Dismissed before the finishing check, so the dialog closes even when the result
                // is then ignored.
                dismissProgressDialog();
                if (isFinishing()) {
                    return;
                }
                // Any exception, such as a null body or missing data in the reply, ends in the
                // error dialog and the way back to login instead of a crash.
                try {
                    if (response.isSuccessful()) {
                        ResultRequestLoginDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Stored before the status check, which reads it back from the
                            // preferences; it also lets a later start of the app resume here.
                            PreferenceManager.getInstance().setRequestLoginDuplicateID(result.getData().getRequestLoginModel().getReqID());
                            // A request the face check already approved can log in at once.
                            checkRequestStatus();
                        } else {
                            showErrorThenLogin(result.getResultDao().getErrorDetail());
                        }
                    } else {
                        // Creation failed, so no id is stored, and the user ends on the login
                        // screen once the dialog is closed.
                        showErrorThenLogin(response.message());
                    }
                } catch (Exception ex) {
                    showErrorThenLogin(ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestLoginDao> call, Throwable t) {
                dismissProgressDialog();
                if (!isFinishing()) {
                    showErrorThenLogin(getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Offers to check the request again or to cancel it.
     */
    private void showWaitingDialog() {
        // Cancel is the negative button and check the positive one; the message is the name of the
        // Waiting status.
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.consideration_wait),
                enumReqDupDeviceStatus.Waiting.getName(), getString(R.string.cancel), getString(R.string.check));
        // Not cancelable, so the user must pick one of the two buttons to leave it.
        dialog.setCancelable(false);
        dialog.setOnDialogWithResultListener(new ConfirmDialog.OnDialogWithResultListener() {
            @Override
            public void onPositiveWithResult(boolean okButtonClicked) {
                if (okButtonClicked) {
                    checkRequestStatus();
                } else {
                    cancelRequest();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }

    private void checkRequestStatus() {
        // Reads the id stored by createRequest or by an earlier run; this method has no other
        // input.
        int reqID = PreferenceManager.getInstance().getRequestLoginDuplicateID();
        mProgressDialog.show();
        HttpManager.getInstance().getService().getRequestLoginStatus(reqID).enqueue(new WaitingCallback<ResultDataDao>() {
            @Override
            void onSuccessful(ResultDataDao result) {
                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                    JsonObject data = result.getData();
                    // ReqStatus in the reply's JSON data is an int mapped to the enum. A missing
                    // field throws, which WaitingCallback catches: it shows the error and offers
                    // the waiting dialog again.
                    enumReqDupDeviceStatus status = enumReqDupDeviceStatus.valueOf(data.get("ReqStatus").getAsInt());
                    if (status == enumReqDupDeviceStatus.Approved) {
                        loginWithRequest();
                    } else if (status == enumReqDupDeviceStatus.Rejected) {
                        // A rejection ends the request: the id is cleared so that the next start
                        // of the app does not resume it.
                        PreferenceManager.getInstance().setRequestLoginDuplicateID(0);
                        showErrorThenLogin(status.getName());
                    } else {
                        // Any other status, Waiting included, offers the check-or-cancel dialog
                        // again.
                        showWaitingDialog();
                    }
                } else {
                    // A server-side error on the check keeps the stored id, so the user can retry.
                    showErrorThenWait(result.getResultDao().getErrorDetail());
                }
            }
        });
    }

    /**
     * Same login bookkeeping as the login screen: the changed data is written (which then opens
     * the main screen) and the user, token and sync state are stored.
     */
    private void loginWithRequest() {
        int reqID = PreferenceManager.getInstance().getRequestLoginDuplicateID();
        mProgressDialog.show();
        // The login is made with the request id rather than with credentials. The device name, a
        // fixed version string and the device's time zone offset in minutes are sent along.
        HttpManager.getInstance().getService().loginWithRequestDuplicateDevice(reqID, getDeviceName(), "1.05",
                String.valueOf(Utils.getTimeZoneOffsetInMinute())).enqueue(new WaitingCallback<ResultLoginDao>() {
            @Override
            void onSuccessful(ResultLoginDao result) {
                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                    LoginDataDao loginData = result.getLoginDataDao();
                    int userId = loginData.getUserID();
                    JsonArray updatedDataArr = loginData.getChangedData();

                    // Cleared first, so this request is not resumed after logging in.
                    PreferenceManager.getInstance().setRequestLoginDuplicateID(0);
                    WriteChangeDataAsync writeChangeDataAsync = new WriteChangeDataAsync(RequestLoginActivity.this, updatedDataArr);
                    // The changed-data array is passed both to the constructor and, as a JSON
                    // string, to execute.
                    writeChangeDataAsync.execute(updatedDataArr.toString());

                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
                    PreferenceManager.getInstance().setUserId(userId);
                    PreferenceManager.getInstance().setDepartmentId(loginData.getDepartmentId());
                    PreferenceManager.getInstance().setToken(loginData.getToken());
                    PreferenceManager.getInstance().setLocalDBChangedVersion(loginData.getServerVersion());
                    PreferenceManager.getInstance().setLastSyncTime(new Date());
                    // The same offset that was sent with the login is stored, so later code can
                    // compare it with the device's current zone.
                    PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());
                    HttpManager.getInstance().createService();
                } else {
                    showErrorThenWait(result.getResultDao().getErrorDetail());
                }
            }
        });
    }

    /**
     * Callback of the status check and of the login: the body of a successful response goes to
     * onSuccessful; any error is shown and the waiting dialog offered again.
     */
    private abstract class WaitingCallback<T> implements Callback<T> {
        /**
         * Subclasses get the body as it is, which may be null; any exception this causes is caught
         * in onResponse.
         */
        abstract void onSuccessful(T result);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            dismissProgressDialog();
            if (isFinishing()) {
                return;
            }
            try {
                if (response.isSuccessful()) {
                    onSuccessful(response.body());
                } else {
                    // Unlike in createRequest, errors here keep the request and return to the
                    // waiting dialog rather than to login.
                    showErrorThenWait(response.message());
                }
            } catch (Exception ex) {
                showErrorThenWait(ex.getMessage());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            dismissProgressDialog();
            if (!isFinishing()) {
                // A network failure shows only a toast, not the error dialog, before the waiting
                // dialog returns.
                Utils.showToast(getString(R.string.error_network));
                showWaitingDialog();
            }
        }
    }

    /**
     * The error dialog is shown first and the waiting dialog is added right after it, so both are
     * open at once.
     */
    private void showErrorThenWait(String message) {
        Utils.showDialogError(getSupportFragmentManager(), message);
        showWaitingDialog();
    }

    private void cancelRequest() {
        int reqID = PreferenceManager.getInstance().getRequestLoginDuplicateID();
        mProgressDialog.show();
        HttpManager.getInstance().getService().cancelRequestLogin(reqID).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                dismissProgressDialog();
                if (isFinishing()) {
                    return;
                }
                // Any HTTP reply, even one with an error code, counts as a finished cancel: the id
                // is cleared and the user is sent to login.
                PreferenceManager.getInstance().setRequestLoginDuplicateID(0);
                goLoginActivity();
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                dismissProgressDialog();
                // Only a network failure keeps the request and shows the waiting dialog again.
                if (!isFinishing()) {
                    Utils.showToast(getString(R.string.error_network));
                    showWaitingDialog();
                }
            }
        });
    }

    private void showErrorThenLogin(String message) {
        // Not cancelable, so its close button is the only way on, and that always leads to the
        // login screen.
        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), message, getString(R.string.close), getResources().getColor(R.color.red));
        dialog.setCancelable(false);
        dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                goLoginActivity();
            }
        });
        dialog.show(getSupportFragmentManager(), "AlertDialog");
    }

    private void goLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Together these flags start the login screen in a fresh task with every earlier screen
        // removed, and finish() closes this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
