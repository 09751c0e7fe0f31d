/*
 * Shows the personal details handed over after an OTP step, lets the user choose a password typed
 * twice, and signs them in with it. The detail list travels from newInstance through the arguments
 * bundle into onCreate, and initInstances binds it to the labels once the view exists. The login
 * button stays disabled until both password fields match. A click calls preLogin, which on success
 * stores the session in PreferenceManager and rebuilds the HTTP service. A duplicated-token reply
 * asks for confirmation and retries through loginWithRecordDuplicate. mFirebaseToken is filled
 * asynchronously and may still be null when a request is built.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.managers.WriteChangeDataAsync;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.ResultLoginDao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that binds personal details and runs the password-setting login, with one
 * confirm-and-retry path.
 */
public class ResultOTPFragment extends Fragment {

    private static final String TAG = "ResultOTPFragment";

    /**
     * Bundle key under which newInstance stores the personal detail list and onCreate reads it
     * back.
     */
    public final static String EXTRA_PERSONAL_INFO = "EXTRA_PERSONAL_INFO";

    /**
     * Stays null when the fragment was created without arguments; bindPersonalInfo reads it
     * unchanged.
     */
    private List<KeyValuePair> personalInfo;
    private String mOTPCode;
    /**
     * Written by the FCM token callback and by onMessageEvent, and read by both login requests, so
     * whichever write came last is sent.
     */
    private String mFirebaseToken;

    private ProgressDialog mProgressDialog;
    private TextView tvName, tvEmpCode, tvUsername, tvMobileNumber;
    private TextInputEditText etPassword, etConfPassword;
    private Button btnLogin;

    /**
     * The list is cast to Serializable, so an implementation that is not Serializable fails here
     * with ClassCastException rather than later.
     */
    public static ResultOTPFragment newInstance(List<KeyValuePair> pPersonalInfo) {
        ResultOTPFragment fragment = new ResultOTPFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PERSONAL_INFO, (Serializable) pPersonalInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast; it relies on newInstance having stored a List of KeyValuePair under
            // this key.
            personalInfo = (List<KeyValuePair>) getArguments().getSerializable(EXTRA_PERSONAL_INFO);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mRootView = inflater.inflate(R.layout.fragment_result_otp, container, false);
        initInstances(mRootView);

        return mRootView;
    }

    private void initInstances(View pView) {
        // One dialog instance is shared by preLogin and loginWithRecordDuplicate, so settings made
        // in one carry over to the other.
        mProgressDialog = new ProgressDialog(getActivity());
        tvName = (TextView) pView.findViewById(R.id.tvName);
        tvEmpCode = (TextView) pView.findViewById(R.id.tvEmpCode);
        tvUsername = (TextView) pView.findViewById(R.id.tvUsername);
        tvMobileNumber = (TextView) pView.findViewById(R.id.tvMobileNumber);

        etPassword = (TextInputEditText) pView.findViewById(R.id.etPassword);
        etConfPassword = (TextInputEditText) pView.findViewById(R.id.etConfPassword);
        btnLogin = (Button) pView.findViewById(R.id.btnLogin);

        // Both fields share one watcher, so an edit in either re-runs validate against both.
        etPassword.addTextChangedListener(textWatcher);
        etConfPassword.addTextChangedListener(textWatcher);
        // Called once before any typing; with both fields empty this leaves the button disabled.
        validate();

        btnLogin.setOnClickListener(onClickListener);

        // Only starts the request; the token arrives later in the completion listener, possibly
        // after the user has already clicked.
        getFirebaseToken();
        bindPersonalInfo();
    }

    private void bindPersonalInfo() {
        // Each label is filled from personalInfo by its key; tvUsername's text is later sent as
        // the login user name.
        tvName.setText(Utils.getItemForKey(personalInfo, "FullName"));
        tvEmpCode.setText(Utils.getItemForKey(personalInfo, "EmpCode"));
        tvUsername.setText(Utils.getItemForKey(personalInfo, "UserName"));
        tvMobileNumber.setText(Utils.getItemForKey(personalInfo, "MobileNumber"));
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            validate();
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            if(pView == btnLogin) {
                // The user name comes from the label filled by bindPersonalInfo, not from an
                // editable field, so the user cannot change it here.
                preLogin(tvUsername.getText().toString(), etPassword.getText().toString());
            }
        }
    };

    private void getFirebaseToken() {
        // Get FCM TOKEN
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the token is left as it was, which is null unless an event or
                        // an earlier fetch set it.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        mFirebaseToken = task.getResult();
                    }
                });
    }

    /**
     * Runs on the main thread, so the write to mFirebaseToken happens on the same thread as the
     * login clicks that read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage pMessage) {
        // Events with any other topic are ignored.
        if (pMessage.getTopic() == EventBusMessage.enumTopic.REFRESH_FIREBASE_TOKEN)
            mFirebaseToken = pMessage.getMessage();
    }

    private void preLogin(String pUserName, String pPassword) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        // The dialog cannot be dismissed while the request is pending, so the user cannot click
        // login again mid-request.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Sends the stored user id, user name, password, current FCM token, a device label such as
        // "Samsung SM-G991B" built from manufacturer and model, the fixed string "1.05" and the
        // time-zone offset in minutes as text.
        Call<ResultLoginDao> call = HttpManager.getInstance().getService().preOTPLogin(PreferenceManager.getInstance().getUserId(), pUserName, pPassword, mFirebaseToken, Build.MANUFACTURER + " " + Build.MODEL, "1.05", String.valueOf(Utils.getTimeZoneOffsetInMinute()));
        call.enqueue(new Callback<ResultLoginDao>() {
            @Override
            public void onResponse(Call<ResultLoginDao> call, Response<ResultLoginDao> response) {
                try {
                    // Dismissing first means every branch below, including the error dialogs, runs
                    // with the progress dialog gone.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultLoginDao loginDao = response.body();
                        if (loginDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            int userId = loginDao.getLoginDataDao().getUserID();
                            int departmentId = loginDao.getLoginDataDao().getDepartmentId();
                            String token = loginDao.getLoginDataDao().getToken();

                            JsonArray changedData = loginDao.getLoginDataDao().getChangedData();
                            // The changed-data array is passed to the constructor and also as its
                            // string form to execute.
                            WriteChangeDataAsync asyncTask = new WriteChangeDataAsync(getActivity(), changedData);
                            asyncTask.execute(changedData.toString());

                            //--Setup Firebase crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));

                            //--Set Preferences
                            PreferenceManager.getInstance().setUserId(userId);
                            // The user name stored is the one sent in the request, not a value
                            // from the server reply.
                            PreferenceManager.getInstance().setUserName(pUserName);
                            PreferenceManager.getInstance().setDepartmentId(departmentId);
                            PreferenceManager.getInstance().setToken(token);
                            PreferenceManager.getInstance().setLocalDBChangedVersion(loginDao.getLoginDataDao().getServerVersion());
                            PreferenceManager.getInstance().setLastSyncTime(new Date());
                            PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());

                            // Runs only after the token and user are written to preferences, so a
                            // service built from stored values sees the new session.
                            HttpManager.getInstance().createService();
                        } else if (loginDao.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_DUPLICATED_FIREBASE_TOKEN) {
                            if(getParentFragmentManager() != null) {
                                // The server's error detail becomes the message. Only the positive
                                // button retries, with the same user name and password; cancelling
                                // just leaves the re-enabled button.
                                ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.warning), loginDao.getResultDao().getErrorDetail(), getString(R.string.cancel), getString(R.string.ok));
                                dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        loginWithRecordDuplicate(pUserName, pPassword);
                                    }
                                });
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                            btnLogin.setEnabled(true);
                        } else {
                            if(getParentFragmentManager() != null)
                                AlertDialog.newInstance(getString(R.string.error), loginDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }

                        // Re-enables the button after any server reply, whatever its error code.
                        btnLogin.setEnabled(true);
                    } else {
                        if(getParentFragmentManager() != null)
                            AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        btnLogin.setEnabled(true);
                    }

                } catch (java.lang.Exception ex) {
                    // Reached for example when a successful response has a null body and
                    // getResultDao throws. The guard skips UI work once the fragment is detached,
                    // because getString and getResources need an attached fragment.
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if(getParentFragmentManager() != null)
                            AlertDialog.newInstance(getString(R.string.error), ex.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLoginDao> call, Throwable t) {
                // Network or conversion failure. The same detachment guard applies before touching
                // the button or the dialog.
                if (getActivity() != null && isAdded()) {
                    btnLogin.setEnabled(true);
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Mirrors preLogin's success handling, but calls a different endpoint and sends no stored user
     * id. setCancelable is not called here, but this method is only reached from preLogin's
     * confirm dialog, so the flag preLogin set to false still applies.
     */
    private void loginWithRecordDuplicate(String pUserName, String pPassword) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.show();

        // Same arguments as preLogin except the stored user id; mFirebaseToken is read again, so a
        // token refreshed since the first attempt is used.
        Call<ResultLoginDao> call = HttpManager.getInstance().getService().loginWithRecordDuplicate(pUserName, pPassword, mFirebaseToken, Build.MANUFACTURER + " " + Build.MODEL, "1.05", String.valueOf(Utils.getTimeZoneOffsetInMinute()));
        call.enqueue(new Callback<ResultLoginDao>() {
            @Override
            public void onResponse(Call<ResultLoginDao> call, Response<ResultLoginDao> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultLoginDao loginDao = response.body();
                        if (loginDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            int userId = loginDao.getLoginDataDao().getUserID();
                            int departmentId = loginDao.getLoginDataDao().getDepartmentId();
                            String token = loginDao.getLoginDataDao().getToken();

                            JsonArray changedData = loginDao.getLoginDataDao().getChangedData();
                            WriteChangeDataAsync asyncTask = new WriteChangeDataAsync(getActivity(), changedData);
                            asyncTask.execute(changedData.toString());

                            //--Setup Firebase crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));

                            //--Set Preferences
                            PreferenceManager.getInstance().setUserId(userId);
                            PreferenceManager.getInstance().setUserName(pUserName);
                            PreferenceManager.getInstance().setDepartmentId(departmentId);
                            PreferenceManager.getInstance().setToken(token);
                            PreferenceManager.getInstance().setLocalDBChangedVersion(loginDao.getLoginDataDao().getServerVersion());
                            PreferenceManager.getInstance().setLastSyncTime(new Date());
                            PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());

                            HttpManager.getInstance().createService();
                        } else {
                            // Any non-success code, including another duplicated-token reply, ends
                            // in a plain error dialog with no further retry.
                            if(getParentFragmentManager() != null)
                                AlertDialog.newInstance(getString(R.string.error), loginDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }

                    } else {
                        if(getParentFragmentManager() != null)
                            AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (java.lang.Exception ex) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if(getParentFragmentManager() != null)
                            AlertDialog.newInstance(getString(R.string.error), ex.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLoginDao> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Comparison is exact and case-sensitive. "abc" against "abd" or "Abc" keeps the button
     * disabled, while "abc" against "abc" enables it.
     */
    private void validate() {
        // Enabled only when both fields are non-empty and their contents match.
        btnLogin.setEnabled((etPassword.getText().length() > 0 && etConfPassword.getText().length() > 0
                && etPassword.getText().toString().equals(etConfPassword.getText().toString())));
    }

    /**
     * Checks isShowing first, so calling it again is harmless; the catch blocks do this after the
     * try has already dismissed.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    }
}
