/*
 * Collects a one-time code for a given reference and verifies it with the server. The reference
 * code arrives through the arguments and is shown on screen; each edit of the code field re-runs
 * validate, which enables submit only at six characters. Submitting sends the reference, the typed
 * code and the stored user id to verifyOTP, and a SUCCESS reply's four personal fields are handed
 * to OTPLoginActivity as a list. The request-again button just finishes the host activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.views.widgets.OtpEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterOTPFragment extends Fragment {

    /**
     * Created once per view and reused by every submit, which makes it non-cancelable while a
     * request runs.
     */
    private ProgressDialog mProgressDialog;
    private TextView tvRefCode; // Ref: ...
    private OtpEditText etOTP;
    private Button btnRequestOTP;
    private Button btnSubmit;

    /**
     * Stays null when no arguments were given, in which case the label reads "Ref. : null".
     */
    private String mRefCode;

    public static EnterOTPFragment newInstance(String reCode) {
        EnterOTPFragment fragment = new EnterOTPFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_OTP_REF_CODE", reCode);
        fragment.setArguments(args);
        return fragment;
    }

    public EnterOTPFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRefCode = getArguments().getString("EXTRA_OTP_REF_CODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_otp, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Init instances
     */
    private void initInstances(View rootView) {
        //##region "Init widgets"
        mProgressDialog = new ProgressDialog(getActivity());

        tvRefCode = rootView.findViewById(R.id.tvRefCode);
        etOTP = rootView.findViewById(R.id.etOTP);
        btnRequestOTP = rootView.findViewById(R.id.btnRequestOTP);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        //##endregion

        //##region "Handle event"
        etOTP.addTextChangedListener(textWatcher);
        btnRequestOTP.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        //##endregion

        //##region "Binding data"
        tvRefCode.setText(String.format("Ref. : %s", mRefCode));
        //##endregion
        etOTP.requestFocus();
        // Focus plus an implicit keyboard request put the cursor straight into the code field when
        // the screen opens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etOTP, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reads the code from the field at call time and sends it with the saved reference and user
     * id; the dialog is dismissed on every response path and on failure.
     */
    private void submitOTP() {
        //##region "Show progress"
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        //##endregion

        Call<ResultDataDao> call = HttpManager.getInstance().getService().verifyOTP(this.mRefCode,
                this.etOTP.getText().toString(),
                PreferenceManager.getInstance().getUserId());

        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultDataDao> call, @NonNull Response<ResultDataDao> response) {
                if (response.isSuccessful()) {
                    ResultDataDao resultDataDao = response.body();
                    if (resultDataDao != null) {
                        if (resultDataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) { //##region "Success"
                            // Each field is read from the reply's data object as a string, so all
                            // four keys are expected there.
                            String strFullName = resultDataDao.getData().get("FullName").getAsString();
                            String strEmpCode = resultDataDao.getData().get("EmpCode").getAsString();
                            String strUserName = resultDataDao.getData().get("UserName").getAsString();
                            String strMobileNumber = resultDataDao.getData().get("MobileNumber").getAsString();

                            // The fields go on as an ordered list of key-value pairs, passed as
                            // one Serializable extra along with request option 3 for
                            // OTPLoginActivity.
                            List<KeyValuePair> personalInfo = new ArrayList<>();
                            personalInfo.add(new KeyValuePair("FullName", strFullName));
                            personalInfo.add(new KeyValuePair("EmpCode", strEmpCode));
                            personalInfo.add(new KeyValuePair("UserName", strUserName));
                            personalInfo.add(new KeyValuePair("MobileNumber", strMobileNumber));

                            Intent i = new Intent(getActivity(), OTPLoginActivity.class);
                            i.putExtra("EXTRA_REQUEST_OPTION", 3);
                            i.putExtra("EXTRA_PERSONAL_INFO", (Serializable) personalInfo);
                            startActivity(i);
                            //##endregion
                        } else { //##region "Show error"
                            // An application error code shows the server's error detail in a
                            // dialog owned by this fragment's child manager.
                            Utils.showDialogError(
                                    getChildFragmentManager(), resultDataDao.getResultDao().getErrorDetail());
                            //##endregion
                        }
                    }
                } else { //##region "Show error"
                    // A non-2xx status shows the error body's toString text.
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                    //##endregion
                }
                // Reached after every branch above, including a null body, so the dialog never
                // stays up after a response.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResultDataDao> call, @NonNull Throwable t) {
                mProgressDialog.dismiss();
                // A transport failure only shows the exception message as a toast.
                Utils.showToast(t.getMessage());
            }
        });
    }

    /**
     * OnClickListener
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request button makes no server call; it only finishes the host activity.
            if (v == btnRequestOTP) {
                getActivity().finish();
            } else if (v == btnSubmit) {
                submitOTP();
            }
        }
    };

    /**
     * TextWatcher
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

    // Enables submit once all 6 OTP digits are entered
    private void validate() {
        // Any other length disables submit, e.g. five characters; reaching six also hides the
        // keyboard.
        if (etOTP.getText().length() == 6) {
            btnSubmit.setEnabled(true);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etOTP.getWindowToken(), 0);
        } else {
            btnSubmit.setEnabled(false);
        }
    }
}
