/*
 * Lets the user change either their login name or their password, chosen by an int index into
 * enumChangeAccDataType that newInstance passes in. onCreate reads that index. initInstances hides
 * the fields of the other mode, hooks one TextWatcher to all three inputs and, in username mode,
 * fetches the current name from the server. Every text edit re-runs validateLoginButton, which
 * enables the submit button only when the current mode's inputs allow it. A click checks that the
 * two password fields match, then submit sends one request through HttpManager's service; after
 * the server reports success, OK on the confirmation dialog finishes the host activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumChangeAccDataType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.ApiService;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAccountInfoFragment extends Fragment {
    /**
     * All three inputs share textWatcher; in username mode the two password inputs stay hidden and
     * empty.
     */
    EditText etUsername, etPassword, etConfirmPassword;
    LinearLayout lyt_password, lyt_confirm_password;
    private Boolean mIsShowPasswordAsPlain = false;
    /**
     * Which of the two changes this screen makes; set once in onCreate and read by initInstances,
     * validateLoginButton and submit.
     */
    private enumChangeAccDataType mChangeAccDataType;
    /**
     * Name returned by getUsername; stays null until that request succeeds, and
     * validateLoginButton compares the typed name against it.
     */
    String mCurrentUsername;
    Button btnSubmit;

    public ChangeAccountInfoFragment() {
    }

    /**
     * Stores change_type as an ordinal of enumChangeAccDataType; onCreate reads it back, so the
     * fragment must be created through this method or be given the same argument.
     */
    public static Fragment newInstance(int change_type){
        ChangeAccountInfoFragment fragment = new ChangeAccountInfoFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_CHANGE_TYPE", change_type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // The stored int indexes values(), so it must lie between 0 and the constant count minus
        // one or this throws; a missing key yields index 0, the first declared constant.
        mChangeAccDataType = enumChangeAccDataType.values()[getArguments().getInt("EXTRA_CHANGE_TYPE", 0)];

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_account_info, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        etUsername = (EditText) rootView.findViewById(R.id.etUsername);
          etPassword = (EditText) rootView.findViewById(R.id.etPassword);
          etConfirmPassword = (EditText) rootView.findViewById(R.id.etConfirmPassword);
        etUsername.addTextChangedListener(textWatcher);
         etPassword.addTextChangedListener(textWatcher);
         etConfirmPassword.addTextChangedListener(textWatcher);

        lyt_password = (LinearLayout) rootView.findViewById(R.id.lyt_password);
        lyt_confirm_password = (LinearLayout) rootView.findViewById(R.id.lyt_confirm_password);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(clickListener);
        // Username mode hides both password inputs and their rows, then loads the current name;
        // Password mode hides the name input and shows the two password rows.
        switch (mChangeAccDataType) {
            case  Username:
                etPassword.setVisibility(View.GONE);
                etConfirmPassword.setVisibility(View.GONE);
                lyt_password.setVisibility(View.GONE);
                lyt_confirm_password.setVisibility(View.GONE);
                getUsername();
                break;
            case Password:
                etUsername.setVisibility(View.GONE);
                lyt_password.setVisibility(View.VISIBLE);
                lyt_confirm_password.setVisibility(View.VISIBLE);
                break;
        }
        // Sets the button's first state before any typing; in Password mode with empty fields this
        // disables it.
        validateLoginButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

     View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Validation runs before submit, so a mismatch shows a dialog and sends nothing.
            if (view == btnSubmit) {
                if (!validateRequiredData()) {
                    return;
                }
                submit();
            }
        }
    };

    /**
     * Compares the trimmed password and confirmation, so "abc " and "abc" count as equal. In
     * Username mode both hidden fields are empty and equal, so this always passes there.
     */
    private boolean validateRequiredData() {
        boolean isValid = true;
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        if (!password.equals(confirmPassword)) {
            isValid = false;
            AlertDialog dialog = AlertDialog.newInstance("Error", "Wrong confirm password.");
            dialog.show(getParentFragmentManager(), "AlertDialog");
        }
        return isValid;
    }

    /**
     * Dismisses the dialog only if it is still showing; callers pass the dialog created in submit.
     */
    private void hideProgressDialog(ProgressDialog progressDialog) {
        if( progressDialog.isShowing() )
            progressDialog.dismiss();
    }

    /**
     * Runs from initInstances and from every text change. Username mode enables the button when
     * the typed name is non-empty and differs from mCurrentUsername: with current name "anna",
     * typing "anna" disables it and "anna2" enables it; while mCurrentUsername is null, any
     * non-empty name enables it. Password mode enables it when both fields are non-empty, without
     * trimming, so a single space counts.
     */
    private void validateLoginButton() {
        switch (mChangeAccDataType) {
            case Username:
               btnSubmit.setEnabled(((etUsername.getText().toString().length() > 0) && (!etUsername.getText().toString().equals(mCurrentUsername))));
                break;
            case Password:
                if (etPassword.getText().toString().length() != 0 && etConfirmPassword.getText().toString().length() != 0) {
                    btnSubmit.setEnabled(true);
                }
                else {
                    btnSubmit.setEnabled(false);
                }
                break;
        }

    }

    /**
     * Fetches the current login name behind a progress dialog and puts it both in mCurrentUsername
     * and in the name field.
     */
    private void getUsername() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        progressDialog.show();
        HttpManager.getInstance().getService().getUsername().enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // The dialog is dismissed before the lifecycle check so it closes even when the
                // fragment has gone; the check then stops any view or fragment-manager use after
                // detach.
                progressDialog.dismiss();
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultDataDao resultData = response.body();

                    // A successful HTTP response with an empty body shows nothing.
                    if( resultData != null )
                    {
                        if( resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS )
                        {
                            String oldUsername = resultData.getData().get("UserName").getAsString();
                            // mCurrentUsername is set before setText because setText fires the
                            // watcher; with the old name already stored, the unchanged field
                            // leaves the button disabled.
                            mCurrentUsername = oldUsername;
                            etUsername.setText(oldUsername);
                        }
                        else
                        {
                            Utils.showDialogError(getChildFragmentManager(), resultData.getResultDao().getErrorDetail());
                        }
                    }

                }
                else {
                    // Non-2xx responses show the HTTP status message.
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Sends the trimmed new password or name, chosen by mode, and reports the outcome in a dialog.
     */
    private void submit() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        progressDialog.show();
        String newPassword = etPassword.getText().toString().trim();
        String newUsername = etUsername.getText().toString().trim();

        ApiService service = HttpManager.getInstance().getService();
        Call<ResultDataDao> call;
        // Any mode other than Password sends the name change.
        if( mChangeAccDataType == enumChangeAccDataType.Password ) {
            call = service.submitChangePassword(newPassword);
        }
        else {
            call = service.submitChangeUsername(newUsername);
        }

        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // The response is read inside try, so a failure while reading it, such as a null
                // body reaching getResultDao, ends in the catch block and is shown with the
                // exception message instead of propagating.
                try{
                    if (response.isSuccessful()) {
                        final ResultDataDao resultData = response.body();
                        if (resultData.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Each branch dismisses the progress dialog itself before showing its
                            // own result.
                            hideProgressDialog(progressDialog);
                            String msg = "";
                            if (mChangeAccDataType == enumChangeAccDataType.Username) {
                                msg = getString(R.string.change_username_successfully);
                            }
                            else {
                                msg = getString(R.string.change_password_successfully);
                            }

                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.warning), msg, getString(R.string.ok));
                            dialog.show(getChildFragmentManager(), "Alert Dialog");
                            // OK on the success dialog finishes the host activity, which closes
                            // this screen.
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                        } else {
                            hideProgressDialog(progressDialog);
                            Utils.showDialogError(getChildFragmentManager(), resultData.getResultDao().getErrorDetail());
                        }
                    } else {
                        hideProgressDialog(progressDialog);
                        // HTTP errors show the status message in a red dialog through the parent
                        // fragment manager; the success dialog uses the child manager instead.
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }catch (Exception e){
                    hideProgressDialog(progressDialog);
                    // The catch shows its dialog only while the fragment is still added.
                    if (isAdded()) {
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                // Network or request failures show a fixed network error text rather than the
                // throwable's message.
                hideProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_network), getString(R.string.close), getResources().getColor(R.color.red));
                dialog.show(getParentFragmentManager(), "AlertDialog");
            }
        });
    }
    /**
     * Only afterTextChanged does work; it re-evaluates the submit button after each edit in any of
     * the three inputs.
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
            validateLoginButton();
        }
    };
}
