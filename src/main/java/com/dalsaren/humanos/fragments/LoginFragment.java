/*
 * Drives a sign-in screen: three text fields enable the submit button, and a click sends the
 * credentials to the server with a Firebase messaging token, the device name and the time-zone
 * offset. The server's error code decides the next step. A successful reply is written to
 * PreferenceManager. Other codes lead to a forced password change, a confirmed re-login that
 * records a duplicate session, or a face check that takes a camera photo and posts it before
 * handing off to RequestLoginActivity. The token comes from FirebaseMessaging or from an EventBus
 * event and is sent with whatever mFirebaseToken holds when a login request starts; the view also
 * requests location permissions and checks location settings through a GoogleApiClient.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangePasswordActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.activities.RequestLoginActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumDuplicateLoginMode;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.ImagePicker;
import com.dalsaren.humanos.managers.ImageUtil;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.managers.WriteChangeDataAsync;
import com.dalsaren.humanos.models.FaceComparePostBodyForLoginModel;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultLoginDao;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment {

    /**
     * Request code that onActivityResult matches without taking any action.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Request code passed to ImagePicker when the face-check photo is taken; onActivityResult
     * matches it to read the photo and start faceCompare.
     */
    protected static final int REQUEST_CAMERA = 0x2;

    ImageView imgLogo;
    EditText etUserName;
    EditText etPassword;
    EditText etCompanyCode;
    TextView tvHostName;
    Button btnLogin;
    TextView tvForgetPassword;
    TextView tvAppName;
    TextView tvAppDescription;
    /**
     * Created on the first call of checkLocationSettings, and disconnected in onStop when it is
     * connected.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Shared by preLogin and loginWithRecordDuplicate, and created in initInstances because it
     * needs the fragment's context.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Sent with both login requests. It is filled either by the FirebaseMessaging task in
     * showDialogForWaitFirebaseToken or by a REFRESH_FIREBASE_TOKEN event, and stays null until
     * one of them delivers.
     */
    private String mFirebaseToken;
    /**
     * Shown while no token has been fetched; onMessageEvent dismisses whichever dialog this field
     * holds at that moment.
     */
    private ProgressDialog mWaitingFirebaseToken;
    /**
     * User id from a preLogin reply with ERROR_NEED_FACE_COMPARE. It stays 0 until such a reply
     * arrives and is later read by the confirm dialog and by the camera result handler.
     */
    private int mPreLoginUserIDForFaceCompare = 0;
    LinearLayout lytUsedOTPLogin;
    /**
     * Cache file name of the last face-check photo, written in onActivityResult and forwarded to
     * RequestLoginActivity; it is null until a photo has been saved.
     */
    private String mFaceComparePhotoFileName;
    /**
     * Login mode from the face-compare reply, looked up by enum constant name; it decides whether
     * the confirm dialog opens RequestLoginActivity directly or opens the camera.
     */
    private enumDuplicateLoginMode mDuplicateLoginMode;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment LoginFragment.
     */

    public static LoginFragment newInstance() {

        // The arguments bundle is empty, so no field depends on it.
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-zero stored user id means a session already exists, so MainActivity replaces the task.
     * A zero id means nobody is signed in, and init runs, which does nothing here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceManager.getInstance().getUserId() == 0) {
            init(savedInstanceState);
        } else {
            goMainActivity();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: views are bound before saved text is restored into them, and then
        // permissions are requested and location settings checked each time the view is created.
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        initInstances(rootView, savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        showPermissionRequest();
        checkLocationSettings();
        return rootView;
    }

    // Init
    private void init(Bundle savedInstanceState) {
    }

    /**
     * Binds the views, hides the hostname, forgot-password and OTP entries, sets the logo and
     * button background, and attaches one shared TextWatcher and one click listener. The Firebase
     * token fetch also starts here.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {

        TextInputLayout tlUserName = rootView.findViewById(R.id.tlUserName);
        etUserName = rootView.findViewById(R.id.etUserName);
        etPassword = rootView.findViewById(R.id.etPassword);
        etCompanyCode = rootView.findViewById(R.id.etCompanyCode);
        tvHostName = rootView.findViewById(R.id.tvHostName);
        btnLogin = rootView.findViewById(R.id.btnSubmit);
        tvForgetPassword = rootView.findViewById(R.id.tvForgetPassword);
        lytUsedOTPLogin = rootView.findViewById(R.id.lytUsedOTPLogin);
        tvAppName = rootView.findViewById(R.id.tvAppName);
        imgLogo = rootView.findViewById(R.id.imgLogo);
        tvAppDescription = rootView.findViewById(R.id.tvAppDescription);

        lytUsedOTPLogin.setVisibility(View.GONE);
        tlUserName.setHint(getString(R.string.email_username));
        tvAppDescription.setVisibility(View.VISIBLE);
        btnLogin.setBackground(getResources().getDrawable(R.drawable.selector_button_green));
        imgLogo.setImageResource(R.mipmap.logo_hmos);
        tvAppDescription.setVisibility(View.GONE);
        tvAppName.setVisibility(View.GONE);

        // getContext only returns the host once the fragment is attached, so both dialogs are
        // built here rather than in the field declarations.
        mProgressDialog = new ProgressDialog(getContext());
        mWaitingFirebaseToken = new ProgressDialog(getContext());
        tvHostName.setVisibility(View.GONE);
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etCompanyCode.addTextChangedListener(textWatcher);
        // Sets the initial button state, so an empty form starts with it disabled. Restoring text
        // later in onCreateView fires the watcher, which calls validate again.
        validate();
        btnLogin.setOnClickListener(clickListener);
        tvForgetPassword.setVisibility(View.GONE);
        lytUsedOTPLogin.setOnClickListener(clickListener);
        showDialogForWaitFirebaseToken();
    }

    /**
     * Checks for null and for showing, so it can be called from any callback or from onDestroy; a
     * second call does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Registered here and unregistered in onStop, so onMessageEvent receives token events only
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Relies on checkLocationSettings having created the client during onCreateView, and
        // disconnects it before unregistering from EventBus.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismisses the progress dialog so that it is not left attached to a window after the
        // fragment is gone.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The trimmed user name and password are stored under keys that onRestoreInstanceState
        // reads back.
        outState.putString("etUserName", etUserName.getText().toString().trim());
        outState.putString("etPassword", etPassword.getText().toString().trim());
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

        // Setting the text fires the TextWatcher, so validate re-evaluates the button once both
        // fields are filled.
        if (savedInstanceState != null) {
            etUserName.setText(savedInstanceState.getString("etUserName"));
            etPassword.setText(savedInstanceState.getString("etPassword"));

        }
    }

    /**
     * First login step. It shows an indeterminate progress dialog and posts the credentials, the
     * current Firebase token, manufacturer plus model as the device name, the fixed string "1.05"
     * and the time-zone offset in minutes; the server's error code then selects a branch in the
     * callback.
     */
    private void preLogin(String pUserName, String pPassword) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.show();
        HttpManager.getInstance().getService().preLogin(pUserName, pPassword, mFirebaseToken,
                Build.MANUFACTURER + " " + Build.MODEL, "1.05", String.valueOf(Utils.getTimeZoneOffsetInMinute())).enqueue(new Callback<ResultLoginDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultLoginDao> call, @NonNull Response<ResultLoginDao> response) {

                try {
                    // Dismissed before the branches, so every response, including one that opens
                    // another dialog, starts with the progress dialog closed.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {

                        // A null body makes the next line throw; the catch block then shows a
                        // warning with the HTTP message.
                        ResultLoginDao result = response.body();

                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // A forced change stores nothing. ChangePasswordActivity returns with
                            // request code 134, and onActivityResult then calls
                            // loginWithRecordDuplicate with the new credentials.
                            if (result.getLoginDataDao().getIsForceChange()) {
                                goChangePasswordActivity();
                            } else {
                                int userId = result.getLoginDataDao().getUserID();
                                int departmentId = result.getLoginDataDao().getDepartmentId();
                                String token = result.getLoginDataDao().getToken();
                                JsonArray updatedDataArr = result.getLoginDataDao().getChangedData();

                                // Hands the changed-data array to WriteChangeDataAsync, passing it
                                // both to the constructor and, as its string form, to execute.
                                WriteChangeDataAsync writeChangeDataAsync = new WriteChangeDataAsync(getActivity(), updatedDataArr);
                                writeChangeDataAsync.execute(updatedDataArr.toString());

                                // Saves the session: the user id (also set on Crashlytics), the
                                // typed user name, the department, the token, the server version,
                                // the current time as last sync, and the current time-zone offset
                                // as the previous one.
                                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
                                PreferenceManager.getInstance().setUserId(userId);
                                PreferenceManager.getInstance().setUserName(pUserName);
                                PreferenceManager.getInstance().setDepartmentId(departmentId);
                                PreferenceManager.getInstance().setToken(token);
                                PreferenceManager.getInstance().setLocalDBChangedVersion(result.getLoginDataDao().getServerVersion());
                                PreferenceManager.getInstance().setLastSyncTime(new Date());
                                PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());
                                // Runs after the token and user values are written to preferences;
                                // the URL preference is then set to VHR, and the app icon is
                                // chosen from that site.
                                HttpManager.getInstance().createService();
                                Utils.setAppURLPref(enumAppProjectSite.VHR);

                                Utils.setAppIconByAppProjectSite(getActivity());

                            }
                        } else if (result.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_DUPLICATED_FIREBASE_TOKEN) {
                            // Duplicate Firebase token: the server's detail text appears in a
                            // confirm dialog. OK repeats the login through
                            // loginWithRecordDuplicate with the same user name and password, and
                            // cancel leaves the user here with the button re-enabled.
                            if (getParentFragmentManager() != null) {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(LoginFragment.this.getString(R.string.warning), result.getResultDao().getErrorDetail(), LoginFragment.this.getString(R.string.cancel), LoginFragment.this.getString(R.string.ok));
                                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        loginWithRecordDuplicate(pUserName, pPassword);
                                    }
                                });
                                confirmDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                            btnLogin.setEnabled(true);

                        } else if (result.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_NEED_FACE_COMPARE) {
                            // Face check needed: the user id and login mode are kept in fields
                            // because both the dialog callback and the later camera result read
                            // them after this callback returns.
                            int pUserID = result.getLoginDataDao().getUserID();
                            mPreLoginUserIDForFaceCompare = pUserID;
                            // valueOf matches the reply string against the enum constant names. An
                            // unknown name throws IllegalArgumentException, which the catch block
                            // turns into a warning dialog.
                            mDuplicateLoginMode = enumDuplicateLoginMode.valueOf(result.getLoginDataDao().getDuplicateLoginMode());

                            if (getParentFragmentManager() != null) {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(LoginFragment.this.getString(R.string.warning), result.getResultDao().getErrorDetail(), LoginFragment.this.getString(R.string.cancel), LoginFragment.this.getString(R.string.ok));

                                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        // RequestLogin opens RequestLoginActivity as a new task,
                                        // clears the back stack and finishes this activity.
                                        // FaceScanWithRequestLoginWhenFail opens the system camera
                                        // instead, and the flow continues in onActivityResult
                                        // under REQUEST_CAMERA. Any other mode does nothing on OK.
                                        if (mDuplicateLoginMode == enumDuplicateLoginMode.RequestLogin) {
                                            Intent intent = new Intent(getActivity(), RequestLoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra(RequestLoginActivity.EXTRA_USERID, mPreLoginUserIDForFaceCompare);
                                            intent.putExtra(RequestLoginActivity.EXTRA_FILENAME, mFaceComparePhotoFileName);
                                            startActivity(intent);
                                            getActivity().finish();
                                        } else if (mDuplicateLoginMode == enumDuplicateLoginMode.FaceScanWithRequestLoginWhenFail) {
                                            ImagePicker.pickImageSystemCameraOnly(getActivity(), REQUEST_CAMERA);
                                        }
                                    }
                                });
                                confirmDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                            btnLogin.setEnabled(true);
                        } else {

                            // Any other error code shows the server's detail text in a red error
                            // dialog.
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }

                        // Re-enables the button for any error code that reaches this point,
                        // including SUCCESS and the branches that already enabled it.
                        btnLogin.setEnabled(true);
                    } else {
                        // For an HTTP status outside 2xx, the reason phrase from response.message
                        // is shown.
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                        btnLogin.setEnabled(true);
                    }

                } catch (Exception ex) {
                    // Guarded because the callback can arrive after the fragment is detached, when
                    // getString and the fragment manager cannot be used.
                    if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(LoginFragment.this.getString(R.string.warning), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                        btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultLoginDao> call, @NonNull Throwable t) {
                // On a transport failure, and only while the fragment is still added, this
                // re-enables the button, closes the progress dialog and shows a network error
                // toast.
                if (getActivity() != null && isAdded()) {
                    btnLogin.setEnabled(true);
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Second login path, used after the duplicate-token confirmation and after a forced password
     * change. It sends the same fields as preLogin to a different endpoint and, on SUCCESS, stores
     * the same session values. It has no branches for forced change, duplicate token or face
     * check, and it does not touch the login button.
     */
    private void loginWithRecordDuplicate(String pUserName, String pPassword) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.show();
        HttpManager.getInstance().getService().loginWithRecordDuplicate(pUserName, pPassword, mFirebaseToken,
                Build.MANUFACTURER + " " + Build.MODEL, "1.05", String.valueOf(Utils.getTimeZoneOffsetInMinute())).enqueue(new Callback<ResultLoginDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultLoginDao> call, @NonNull Response<ResultLoginDao> response) {

                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultLoginDao result = response.body();
                        // Any non-SUCCESS code is shown as an error with the server's detail text.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            int userId = result.getLoginDataDao().getUserID();
                            int departmentId = result.getLoginDataDao().getDepartmentId();
                            String token = result.getLoginDataDao().getToken();
                            JsonArray updatedDataArr = result.getLoginDataDao().getChangedData();

                            // Same preference writes and service rebuild as in preLogin, without
                            // the URL and icon updates.
                            WriteChangeDataAsync writeChangeDataAsync = new WriteChangeDataAsync(getActivity(), updatedDataArr);
                            writeChangeDataAsync.execute(updatedDataArr.toString());

                            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
                            PreferenceManager.getInstance().setUserId(userId);
                            PreferenceManager.getInstance().setUserName(pUserName);
                            PreferenceManager.getInstance().setDepartmentId(departmentId);
                            PreferenceManager.getInstance().setToken(token);
                            PreferenceManager.getInstance().setLocalDBChangedVersion(result.getLoginDataDao().getServerVersion());
                            PreferenceManager.getInstance().setLastSyncTime(new Date());
                            PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());
                            HttpManager.getInstance().createService();
                        } else {

                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }

                } catch (Exception ex) {
                    // Here the exception's own message is shown, not the HTTP message as in
                    // preLogin.
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), ex.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultLoginDao> call, @NonNull Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Posts the photo as Base64 together with the user id kept from preLogin. SUCCESS opens
     * RequestLoginActivity with auto-approve true. A failure whose data carries a
     * DuplicateLoginMode above 0 asks first and then opens it with auto-approve false; other
     * failures go to Utils.showCallServiceError.
     */
    private void faceCompare(String pImageBase64, int pUserId) {

        FaceComparePostBodyForLoginModel postBodyModel = new FaceComparePostBodyForLoginModel();
        postBodyModel.setUserID(pUserId);
        postBodyModel.setImageBase64(pImageBase64);
        HttpManager.getInstance().getService().faceCompareForLogin(postBodyModel).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultDataDao> call, @NonNull Response<ResultDataDao> response) {

                try {
                    if (response.isSuccessful()) {
                        ResultDataDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                            Intent intent = new Intent(getActivity(), RequestLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra(RequestLoginActivity.EXTRA_USERID, pUserId);
                            intent.putExtra(RequestLoginActivity.EXTRA_FILENAME, mFaceComparePhotoFileName);
                            intent.putExtra(RequestLoginActivity.EXTRA_IS_AUTO_APPROVE, true);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        else {
                            JsonObject jsonObject =  result.getData();
                            // For example, a DuplicateLoginMode of 0 or a missing key falls to the
                            // error branch, while 1 shows the confirm dialog. A null data object
                            // throws and is reported by the catch block.
                            if (jsonObject.has("DuplicateLoginMode") && jsonObject.get("DuplicateLoginMode").getAsInt() > 0) {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(LoginFragment.this.getString(R.string.warning), result.getResultDao().getErrorDetail(), LoginFragment.this.getString(R.string.cancel), LoginFragment.this.getString(R.string.ok));
                                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        Intent intent = new Intent(getActivity(), RequestLoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra(RequestLoginActivity.EXTRA_USERID, pUserId);
                                        intent.putExtra(RequestLoginActivity.EXTRA_FILENAME, mFaceComparePhotoFileName);
                                        intent.putExtra(RequestLoginActivity.EXTRA_IS_AUTO_APPROVE, false);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                });
                                confirmDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                            else
                                Utils.showCallServiceError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }

                    } else {
                        // Errors here go through the child fragment manager, while preLogin shows
                        // its dialogs on the parent manager.
                        Utils.showCallServiceError(getChildFragmentManager(), response.message());
                    }

                } catch (Exception ex) {
                    if (getActivity() != null && isAdded()) {
                        Utils.showCallServiceError(getChildFragmentManager(), ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDataDao> call, @NonNull Throwable t) {
                if (getActivity() != null && isAdded()) {
                    Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }
    // EditText text changed
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only the after-change hook does work, so every edit in any of the three fields re-runs
        // validate.
        @Override
        public void afterTextChanged(Editable s) {
            validate();
        }
    };
    // Events
    View.OnClickListener clickListener = new View.OnClickListener() {
        // One listener serves the login button, the forgot-password text and the OTP layout, told
        // apart by comparing the clicked view.
        @Override
        public void onClick(View v) {
            if (v == btnLogin) {
                // Disabled at once so repeated taps cannot queue several requests; the response
                // callbacks in preLogin re-enable it.
                btnLogin.setEnabled(false);
                String userName = etUserName.getText().toString().trim();
                String password = etPassword.getText().toString().trim();

                // The company code is lowercased but not trimmed, so "VHR" and "Vhr" pass while
                // "vhr " with a trailing space does not.
                if (etCompanyCode.getText().toString().toLowerCase().equals("vhr")) {
                    Utils.setAppURLPref(enumAppProjectSite.VHR);
                }
                if (etCompanyCode.getText().toString().toLowerCase().equals("vhr")) {
                    preLogin(userName, password);
                } else {
                    // Wrong company code: the button stays disabled from the earlier step until
                    // the next edit triggers validate.
                    AlertDialog alertDialog = AlertDialog.newInstance(LoginFragment.this.getString(R.string.error), LoginFragment.this.getString(R.string.msg_client_code_wrong), LoginFragment.this.getString(R.string.close), LoginFragment.this.getResources().getColor(R.color.red));
                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                }

            } else if (v == tvForgetPassword) {
                // The base website URL replaces %s, giving that base followed by
                // /LoginUI.aspx?IsForgetPassword=Y, which opens in an external browser.
                String formatUrl = "%s/LoginUI.aspx?IsForgetPassword=Y";
                String tokenUrl = String.format(formatUrl, Constant.getBaseWebsiteUrl());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tokenUrl));
                startActivity(browserIntent);
            } else if (v == lytUsedOTPLogin) {
                Intent intent = new Intent(getActivity(), OTPLoginActivity.class);
                // Passes request option 1 to OTPLoginActivity.
                intent.putExtra("EXTRA_REQUEST_OPTION", 1);
                startActivity(intent);
            }
        }
    };

    /**
     * Builds and connects the GoogleApiClient once, then asks whether the current settings satisfy
     * a high-accuracy request. Only RESOLUTION_REQUIRED is handled, by showing the system dialog
     * over the activity; every other status, including success, is left alone.
     */
    protected void checkLocationSettings() {
        //region Update location settings
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .build();

            mGoogleApiClient.connect();
        }

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 30000 ms gives 30 seconds between updates, and the fastest interval allows one update
        // every 5000 ms.
        mLocationRequest.setInterval(30000); // 30 seconds
        mLocationRequest.setFastestInterval(5 * 1000); // 5 seconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        // Marks location as required for the settings dialog that a resolution shows.
        builder.setAlwaysShow(true);

        // Check Location Service is Enable or Not
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(getActivity(), 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
        //endregion
    }

    /**
     * Requests fine location, and on Android 6.0 and later also coarse location. Each request is
     * sent separately with its own request code.
     */
    private void showPermissionRequest() {

        if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constant.REQUEST_CODE_PERMISSION_LOCATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }
        }
    }

    /**
     * Routes activity results: 134 comes from goChangePasswordActivity, and REQUEST_CAMERA comes
     * from the face-check camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                break;
            case 134:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a completed change triggers the second login, using the user name and
                    // new password returned by the change screen. RESULT_OK with the flag false
                    // does nothing.
                    boolean isUpdatePasswordComplete = data.getBooleanExtra("EXTRA_CHANGE_PASSWORD_COMPLETE", false);
                    String no = data.getStringExtra("EXTRA_USERNAME");
                    String pwd = data.getStringExtra("EXTRA_PASSWORD");
                    if (isUpdatePasswordComplete) {
                        loginWithRecordDuplicate(no, pwd);
                    }
                }
                break;
            case REQUEST_CAMERA:
                // The photo is read through ImagePicker and saved to the cache so its file name
                // can go to RequestLoginActivity. The same bitmap is then converted to Base64 and
                // posted with the user id stored by preLogin.
                Bitmap photo = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);
                mFaceComparePhotoFileName = Utils.saveBitmapToCache(photo);
                String imageBase64 = ImageUtil.convert(photo);
                faceCompare(imageBase64, mPreLoginUserIDForFaceCompare);
                break;
        }
    }

    /**
     * Enables the button only when all three fields hold at least one character, and whitespace
     * counts. For example, user "a", password "x" and company "" keep it disabled, and adding "v"
     * to the company enables it.
     */
    private void validate() {
        if (etUserName.getText().toString().length() == 0
                || etPassword.getText().toString().length() == 0
                || etCompanyCode.getText().toString().length() == 0) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }


    /**
     * Delivered on the main thread, so the dialog can be dismissed directly. A
     * REFRESH_FIREBASE_TOKEN event replaces the stored token and closes the waiting dialog; other
     * topics are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getTopic() == EventBusMessage.enumTopic.REFRESH_FIREBASE_TOKEN){
            if (mWaitingFirebaseToken != null && mWaitingFirebaseToken.isShowing())
                mWaitingFirebaseToken.dismiss();
            mFirebaseToken = event.getMessage();
        }
    }

    /**
     * Asks FirebaseMessaging for the current token. A failed task shows a toast with the exception
     * and leaves the token unset. A null result shows a new indeterminate dialog, stored in the
     * field that onMessageEvent later dismisses. A non-null result is stored directly.
     */
    private void showDialogForWaitFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Utils.showToast(String.format("Fetching FCM registration token failed: %s", task.getException()));
                return;
            }
            String token = task.getResult();
            if (token == null) {
                mWaitingFirebaseToken = new ProgressDialog(getContext());
                mWaitingFirebaseToken.setIndeterminate(true);
                mWaitingFirebaseToken.setMessage("Connecting to server...");
                if (!mWaitingFirebaseToken.isShowing())
                    mWaitingFirebaseToken.show();
            } else {
                mFirebaseToken = token;
            }
        });
    }

    /**
     * Starts MainActivity as a fresh task with the old one cleared and finishes the host activity,
     * so pressing back does not return to the login screen.
     */
    private void goMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Opens the forced password change with the current trimmed credentials; request code 134
     * links the result back to onActivityResult.
     */
    private void goChangePasswordActivity() {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        intent.putExtra("EXTRA_IS_FORCE_CHANGE", true);
        intent.putExtra("EXTRA_USERNAME", etUserName.getText().toString().trim());
        intent.putExtra("EXTRA_PASSWORD", etPassword.getText().toString().trim());
        startActivityForResult(intent, 134);
    }
}
