/*
 * Lets the user set a new password by typing it twice, then sends it to the server through one of
 * two calls. newInstance stores whether the change is forced, along with the username and current
 * password, and onCreate copies these into fields. A text watcher keeps the submit button enabled
 * only while both fields hold text. A click checks that the two entries match before submit sends
 * the request. On success the activity finishes; in the forced case it first returns the username
 * and new password in a RESULT_OK Intent.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {

    EditText etPassword;
    EditText etConfirmPassword;

     TextView tvErrorMsg;
    Button btnSubmit;

    /**
     * Read from the arguments in onCreate. True selects forceChangePassword with the stored
     * username and password; false selects the plain change, which sends only the new password.
     */
    boolean mIsForceChange = false;
    String mUserName;
    String mPassword;

    private Boolean mIsShowPasswordAsPlain = false;
    ImageView imgToggleShowPasswordText;

    public static Fragment newInstance(boolean isForceChange, String userName, String password) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_FORCE_CHANGE", isForceChange);
        args.putString("EXTRA_USERNAME", userName);
        args.putString("EXTRA_PASSWORD", password);
        fragment.setArguments(args);
        return fragment;
    }

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // The arguments are read after any restore, so they decide the fields; getArguments() must
        // be non-null, which newInstance ensures.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        mIsForceChange = getArguments().getBoolean("EXTRA_IS_FORCE_CHANGE", false);
        mUserName = getArguments().getString("EXTRA_USERNAME", null);
        mPassword = getArguments().getString("EXTRA_PASSWORD", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        // Init 'View' instance(s) with rootView.findViewById here
        etPassword = (EditText) rootView.findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) rootView.findViewById(R.id.etConfirmPassword);
        tvErrorMsg = (TextView) rootView.findViewById(R.id.tvErrorMsg);
        etPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);

        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(clickListener);

        // Runs once after the watchers are attached, so the button starts disabled while both
        // fields are empty.
        validateLoginButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save Instance (Fragment level's variables) State here
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore Instance (Fragment level's variables) State here
    }

    /**
     * Compares the two entries after trimming, so "abc " and "abc" count as equal. On a mismatch
     * it shows an alert and returns false, which stops the click before any request is sent.
     */
    private boolean validateRequiredData() {
        boolean bIsValid = true;

        if (!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            bIsValid = false;

            AlertDialog.newInstance(getString(R.string.error), getString(R.string.wrong_confirm_password))
                    .show(getParentFragmentManager(), "AlertDialog");
        }

        return bIsValid;
    }

    /**
     * Checks isShowing first, so a dialog that is already gone is left alone.
     */
    private void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // One listener can serve several views, so it compares against btnSubmit; here only
            // the submit button uses it.
            if (view == btnSubmit) {

                if (!validateRequiredData()) {
                    return;
                }

                submit();
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            validateLoginButton();
        }
    };

    /**
     * Uses untrimmed lengths, so a field that holds only spaces counts as filled, even though
     * submit later trims it to an empty password.
     */
    private void validateLoginButton() {
        if (etPassword.getText().toString().length() == 0 || etConfirmPassword.getText().toString().length() == 0) {
            btnSubmit.setEnabled(false);

        } else {
            btnSubmit.setEnabled(true);
        }
    }

    private void submit() {
        // A new dialog is built for each submit and held in a final local, so both callbacks
        // dismiss this same instance.
        final ProgressDialog progressDialogLogin = new ProgressDialog(getContext());
        progressDialogLogin.setIndeterminate(true);
        progressDialogLogin.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        progressDialogLogin.show();

        // Only the first field is sent; the confirm field serves just the match check in
        // validateRequiredData.
        final String newPassword = etPassword.getText().toString().trim();

        Call<ResultDataDao> result = null;

        if (mIsForceChange) {
            result = HttpManager.getInstance().getService().forceChangePassword(mUserName, mPassword, newPassword);
        } else {
            result = HttpManager.getInstance().getService().submitChangePassword(newPassword);
        }

        result.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // The try covers a null body and calls made after detaching, such as getString or
                // getActivity().finish(). Any exception lands in the catch, which hides the dialog
                // and shows an alert only while the fragment is still added.
                try {
                    if (response.isSuccessful()) {

                        // The network call was a success and we got a response

                        ResultDataDao resultModel = response.body();
                        if (resultModel.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            hideProgressDialog(progressDialogLogin);

                            Utils.showToast(getString(R.string.change_password_successfully));

                            // Only the forced flow sets a result; a normal change finishes with
                            // the default result and no extras.
                            if (mIsForceChange) {
                                Intent intent = new Intent();
                                intent.putExtra("EXTRA_CHANGE_PASSWORD_COMPLETE", true);
                                intent.putExtra("EXTRA_USERNAME", mUserName);
                                intent.putExtra("EXTRA_PASSWORD", newPassword);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                            }

                            getActivity().finish();

                        } else {
                            hideProgressDialog(progressDialogLogin);

                            // The server's error text goes both into the inline label and into the
                            // alert.
                            tvErrorMsg.setText(resultModel.getResultDao().getErrorDetail());
                            AlertDialog.newInstance(getString(R.string.error), resultModel.getResultDao().getErrorDetail(),
                                    getString(R.string.close), getResources().getColor(R.color.red))
                                    .show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        hideProgressDialog(progressDialogLogin);
                        AlertDialog.newInstance(getString(R.string.error), response.message(),
                                getString(R.string.close), getResources().getColor(R.color.red))
                                .show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception ex) {
                    hideProgressDialog(progressDialogLogin);
                    if (isAdded()) {
                        AlertDialog.newInstance(getString(R.string.error), ex.getMessage(),
                                getString(R.string.close), getResources().getColor(R.color.red))
                                .show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                // Hidden before the attached check, so the dialog does not stay up when the
                // fragment is gone; network failures show a fixed message rather than the
                // Throwable's text.
                hideProgressDialog(progressDialogLogin);
                if (getActivity() == null || !isAdded()) return;
                AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_network),
                        getString(R.string.close), getResources().getColor(R.color.red))
                        .show(getParentFragmentManager(), "AlertDialog");
            }
        });

    }

}
