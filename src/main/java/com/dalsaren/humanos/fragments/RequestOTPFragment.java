/*
 * Lets the user enter a mobile number and request a one-time password from the server, then opens
 * OTPLoginActivity once the server confirms. The request button is enabled only while the field
 * holds exactly 11 characters. A shared progress dialog is shown during the request and dismissed
 * by the Retrofit callbacks. On a success code, the returned UserID is saved in PreferenceManager
 * and the RefCode is passed to the next screen as an extra. When the view is created, the fragment
 * also asks for location permissions and checks device location settings through Google Play
 * services, offering the system fix-up dialog when one is available.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestOTPFragment extends Fragment {


    /**
     * Created in initInstances each time the view is built and reused by every request; requestOTP
     * shows it and the callbacks dismiss it.
     */
    private ProgressDialog mProgressDialog;

    private EditText etMobileNumber;
    private Button btnRequestOTP;
    private LinearLayout lytUsedPassLogin;


    protected GoogleApiClient mGoogleApiClient;

    /**
     * The arguments bundle stays empty; the fragment reads nothing from it.
     */
    public static RequestOTPFragment newInstance() {
        RequestOTPFragment fragment = new RequestOTPFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_otp, container, false);
        initInstances(view);
        // The permission prompts and the settings check run on every view creation, for example
        // when the fragment returns from the back stack; checkLocationSettings reuses the client
        // once it has been built.
        showPermissionRequest();
        checkLocationSettings();
        return view;
    }

    // Init
    private void initInstances(View view) {

        // Bound to the host activity, which is attached while onCreateView runs.
        mProgressDialog = new ProgressDialog(getActivity());

        this.etMobileNumber = view.findViewById(R.id.etMobileNumber);
        this.btnRequestOTP  = view.findViewById(R.id.btnRequestOTP);

        this.lytUsedPassLogin = view.findViewById(R.id.lytUsedPassLogin);
        // The password-login row starts hidden, but its click listener is still attached below.
        lytUsedPassLogin.setVisibility(View.GONE);

        // Runs before the watcher is attached so the initial state is set: an empty field has
        // length 0, so the button starts disabled.
        validate();

        etMobileNumber.addTextChangedListener(textWatcher);
        btnRequestOTP.setOnClickListener(clickListener);
        lytUsedPassLogin.setOnClickListener(clickListener);

        etMobileNumber.requestFocus();
        ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etMobileNumber, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The dialog is made non-cancellable so Back cannot hide it while the call is pending; only
     * onResponse or onFailure dismisses it.
     */
    private void requestOTP(){
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Requesting...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The number is sent exactly as typed, with no trimming; the only length check is the
        // button's enabled state set by validate.
        String phone = this.etMobileNumber.getText().toString();

        // enqueue runs the call asynchronously, and on Android Retrofit delivers the callbacks on
        // the main thread, so the views can be touched directly inside them.
        Call<ResultDataDao> call = HttpManager.getInstance().getService().requestOTP(phone);
        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // A reply after the screen is gone touches neither the screen nor its dialog.
                if (getActivity() == null || !isAdded()) return;
                // For a non-2xx HTTP status the user sees only the HTTP reason phrase. A
                // successful status with a null body shows nothing, and the dialog is just
                // dismissed.
                if(response.isSuccessful()) {
                    ResultDataDao dao = response.body();
                    if (dao != null) {
                        // A 2xx reply can still carry an application error, so the result code
                        // inside the body decides between moving on and showing the server's error
                        // detail.
                        if(dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){

                            try {
                                // If RefCode or UserID cannot be read, the exception is caught
                                // below and its message is shown as a toast, and OTPLoginActivity
                                // is not started.
                                String refCode = dao.getData().get("RefCode").getAsString();

                                Intent i = new Intent(getActivity(), OTPLoginActivity.class);
                                i.putExtra("EXTRA_REQUEST_OPTION",2);
                                i.putExtra("EXTRA_OTP_REF_CODE", refCode);

                                /*Set UserId into Shared Preference*/
                                PreferenceManager.getInstance().setUserId(dao.getData().get("UserID").getAsInt());
                                // The user id is stored before the next screen starts, so it is
                                // already in preferences when that screen runs.
                                startActivity(i);

                            }catch (Exception ex){
                                Utils.showToast(ex.getMessage());
                            }

                        }
                        else {
                            // The error detail goes into a dialog hosted by this fragment's child
                            // fragment manager.
                            Utils.showDialogError(getChildFragmentManager(), dao.getResultDao().getErrorDetail());
                        }
                    }
                } else{
                    Utils.showToast(response.message());
                }

                // Reached on every path in onResponse, including server errors and caught
                // exceptions, so the dialog always closes.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // Only reached if the fragment is still attached, so the dialog stays open if the
                // call fails after the fragment is detached.
                mProgressDialog.dismiss();
                Utils.showToast(t.getMessage());
            }
        });
    }

    /**
     * Requires exactly 11 characters: 10 disables the button, 11 enables it and hides the
     * keyboard, and a 12th character disables it again.
     */
    private void validate(){
        if(this.etMobileNumber.getText().toString().length() == 11){
            btnRequestOTP.setEnabled(true);
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMobileNumber.getWindowToken(), 0);
        }else{
            btnRequestOTP.setEnabled(false);
        }
    }

    /**
     * One listener serves both views, which are told apart by reference.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           if(v == btnRequestOTP){
                requestOTP();
            }else if(v == lytUsedPassLogin){
               Intent i = new Intent(getActivity(), LoginActivity.class);
               // NEW_TASK together with CLEAR_TASK clears the current task, so LoginActivity
               // becomes its root and Back does not return here.
               i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
               i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startActivity(i);
            }
        }
    };

    /**
     * Only afterTextChanged does work; it re-runs validate after every edit, including pastes and
     * deletions.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validate();

        }
    };


    /**
     * The API client is built and connected once, then reused on later calls. connect() is
     * asynchronous, and the settings check is issued straight after it.
     */
    protected void checkLocationSettings() {
        if (mGoogleApiClient == null) {
            // connect to location api
            mGoogleApiClient = new GoogleApiClient.Builder(this.getActivity())
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }

        // These values only describe the accuracy and update rates the settings must support (high
        // accuracy, 30 s interval, 5 s fastest); no location updates are requested here.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        // Asks Play services to show the resolution dialog whenever the settings need changing.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(RequestOTPFragment.this.getActivity(), 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Fine and coarse location are requested in two separate calls, with different request codes.
     * The coarse check only runs on API 23 and above.
     */
    private void showPermissionRequest() {
        // Request fine location permission if not granted
        if(ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // The permission result goes to the host activity under
            // Constant.REQUEST_CODE_PERMISSION_LOCATION, because the activity is the one passed
            // in.
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constant.REQUEST_CODE_PERMISSION_LOCATION);
        }

        // Request coarse location permission if not granted
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }
        }
    }
}
