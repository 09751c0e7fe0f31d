/*
 * Edits a substitute-shift request: the user picks a date, one of their shifts on that date, a
 * substitute employee, an allow-forward-OT flag and a reason, then saves the request to the
 * server. The request ID passed through newInstance sets the mode. With 0, onCreate starts a new
 * empty model; with a value above 0, loadData fetches the existing request and bindData fills the
 * form. The date picker's choice goes into mSelectOnDate, SelectMyShiftDialog's into
 * mSelectTimeAttendance and ChooseAvailableEmployeeActivity's into mSelectedEmployee. The employee
 * picker opens only once a shift is chosen. On save, validateRequiredData checks the visible
 * texts, prepareSubmitData copies the selections into mReqSubstShift, and submit posts it as JSON
 * and closes the activity on success.
 */
package com.dalsaren.humanos.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseAvailableEmployeeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceOnline;
import com.dalsaren.humanos.models.result.item.EmployeeModel;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the date picker's result through onDateSet. The time picker interface is implemented as
 * well, but its callback is empty.
 */
public class SubstituteShiftDetailFragment extends Fragment implements RadialTimePickerDialogFragment.OnTimeSetListener, CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Tag passed to the date picker when it is shown. onDateSet compares the dialog's tag with
     * this value, so both places must use the same constant.
     */
    private final static String TAG_SHIFT_DATE_PICKER = "on_date";
    private LinearLayout lyt_shift_date, lyt_shift, lyt_employee_name, lyt_checkbox_allow_forward_ot, lytStatus;
    private TextView tvShiftDate, tvSelectShift, tvSelectEmployeeName,tvStatus;
    private EditText etReason;
    private AppCompatCheckBox chkIsAllowForwardOT;
    /**
     * Request ID taken from the arguments. 0 means a new request, and only a value above 0 makes
     * initInstances call loadData.
     */
    private long pRequestSubstituteID = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Request being edited. In add mode onCreate creates it with ID 0. In edit mode it stays null
     * until loadData succeeds, so submit returns early before then.
     */
    private RequestSubstituteModel mReqSubstShift;
    /**
     * Substitute chosen in ChooseAvailableEmployeeActivity. In edit mode, until a new pick is
     * made, it holds only the loaded request's ToUserID. prepareSubmitData sends its user ID.
     */
    private EmployeeModel mSelectedEmployee = new EmployeeModel();
    /**
     * Holds "Y" or "N", kept in step with the checkbox by checkedChangeListener and sent as
     * IsAllowForwardOT.
     */
    private String IsAllowForward = "N";
    /**
     * Date for the shift. It starts as the current date and time, and onDateSet overwrites its day
     * with the picked one.
     */
    private Calendar mSelectOnDate = Calendar.getInstance();
    /**
     * Shift chosen in SelectMyShiftDialog. Its TimeAttendanceId must be above 0 before the
     * employee picker opens. Its date and clock times are copied into the request on submit.
     */
    private TimeAttendance mSelectTimeAttendance = new TimeAttendance();


    public SubstituteShiftDetailFragment() {
    }

    /**
     * Stores the request ID under EXTRA_REQ_ID, the key onCreate reads. Pass 0 to create a new
     * request.
     */
    public static SubstituteShiftDetailFragment newInstance(long pReqSubstShiftID) {
        SubstituteShiftDetailFragment fragment = new SubstituteShiftDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_REQ_ID", pReqSubstShiftID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is missing, so a missing ID also leads to add
            // mode.
            pRequestSubstituteID = getArguments().getLong("EXTRA_REQ_ID");
            //Check this is case ADD.
            if (pRequestSubstituteID == 0) {
                mReqSubstShift = new RequestSubstituteModel();
                // ID 0 later makes submit call the create endpoint instead of the update one.
                mReqSubstShift.setSubstituteShiftID(0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_replace_shift_detail, container, false);
        initInstances(rootView);
        return rootView;
    }

    @SuppressLint("NewApi")
    public void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here

        setHasOptionsMenu(true);
        etReason = (EditText) rootView.findViewById(R.id.etReason);
        tvShiftDate = (TextView) rootView.findViewById(R.id.tvShiftDate);
        tvSelectShift = (TextView) rootView.findViewById(R.id.tvSelectShift);
        tvSelectEmployeeName = (TextView) rootView.findViewById(R.id.tvSelectEmployeeName);
        chkIsAllowForwardOT = (AppCompatCheckBox) rootView.findViewById(R.id.chkIsAllowForwardOT);
        lytStatus= (LinearLayout) rootView.findViewById(R.id.lyt_status);
        tvStatus= (TextView)rootView.findViewById(R.id.tvStatus);

        lyt_shift_date = (LinearLayout) rootView.findViewById(R.id.lyt_shift_date);
        lyt_shift = (LinearLayout) rootView.findViewById(R.id.lyt_shift);
        lyt_employee_name = (LinearLayout) rootView.findViewById(R.id.lyt_employee_name);
        lyt_checkbox_allow_forward_ot = (LinearLayout) rootView.findViewById(R.id.lyt_checkbox_allow_forward_ot);

        lyt_shift_date.setOnClickListener(clickListener);
        lyt_shift.setOnClickListener(clickListener);
        lyt_employee_name.setOnClickListener(clickListener);

        // The listener is attached before the setChecked calls, so the checkbox value set later by
        // bindData also updates IsAllowForward.
        chkIsAllowForwardOT.setOnCheckedChangeListener(checkedChangeListener);
        mProgressDialog = new ProgressDialog(getContext());
        chkIsAllowForwardOT.setChecked(false);
        //default is N
        if (pRequestSubstituteID > 0) {
            loadData();
        }
    }

    /**
     * Handles taps on the three selector rows, matching them by view ID.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lyt_shift_date:
                    // Guard so that the picker always has a date to preselect.
                    if (mSelectOnDate == null){
                        mSelectOnDate=Calendar.getInstance();
                    }
                    //Show date picker dialog
                    CalendarDatePickerDialogFragment cdrp = new CalendarDatePickerDialogFragment()
                            .setOnDateSetListener(SubstituteShiftDetailFragment.this)
                            .setFirstDayOfWeek(Calendar.SUNDAY)
                            .setPreselectedDate(mSelectOnDate.get(Calendar.YEAR),mSelectOnDate.get(Calendar.MONTH),mSelectOnDate.get(Calendar.DAY_OF_MONTH));
                    cdrp.show(getParentFragmentManager(), TAG_SHIFT_DATE_PICKER);
                    break;
                case R.id.lyt_shift:
                    if (mSelectOnDate != null){
                        // Passes the chosen date as epoch milliseconds. The shift the user picks
                        // comes back through mDlgResultSelectShift.
                        SelectMyShiftDialog dlgSelectShift = SelectMyShiftDialog.newInstance(mSelectOnDate.getTimeInMillis());
                        dlgSelectShift.setOnDialogResultListener(mDlgResultSelectShift);
                        dlgSelectShift.show(getParentFragmentManager(), "ShiftDialog");
                    }else{
                        Utils.showWarningMessageDialog(getParentFragmentManager(),getString(R.string.error),getString(R.string.require_select_date));
                    }
                    break;
                case R.id.lyt_employee_name:
                    //Require a selected shift
                    if (mSelectTimeAttendance.getTimeAttendanceId() > 0) {
                        // Opens the employee list for the chosen shift's TimeAttendanceId. The
                        // pick comes back to onActivityResult under Constant.RequestSelectedShift.
                        Intent intent = new Intent(getActivity(), ChooseAvailableEmployeeActivity.class);
                        intent.putExtra("EXTRA_TIMEATTENDANCE_ID", mSelectTimeAttendance.getTimeAttendanceId());
                        startActivityForResult(intent, Constant.RequestSelectedShift);
                    }else{
                        Utils.showWarningMessageDialog(getParentFragmentManager(),getString(R.string.error),getString(R.string.require_work_shift));
                    }
                    break;
            }
        }
    };

    /**
     * Receives the shift picked in the dialog. It shows the shift's clock-in and clock-out times
     * and keeps the shift as the current selection, which lets the employee picker open.
     */
    SelectMyShiftDialog.OnDialogResultListener mDlgResultSelectShift = new SelectMyShiftDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(TimeAttendance timeAtt) {
            // The middle argument already carries its own spaces, so the separator appears with
            // two spaces on each side. validateRequiredData only checks that this text is not
            // empty or "-".
            tvSelectShift.setText(String.format("%s %s %s",Utils.getTimeFullHour(timeAtt.getValidClockInTime())," - ",Utils.getTimeFullHour(timeAtt.getValidClockOutTime())));
            mSelectTimeAttendance = timeAtt;
        }
    };

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Maps the checkbox state to the "Y"/"N" text the request model stores.
            IsAllowForward = isChecked ? "Y" : "N";
        }
    };

    //Load data to edit, approve mode
    private void loadData() {
        // Shows the shared spinner, then fetches the request by pRequestSubstituteID. Both
        // callbacks dismiss the spinner.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
        Call<ResultRequestSubstituteListModel> call = HttpManager.getInstance().getService().getRequestSubstituteShift(pRequestSubstituteID);
        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                // Skips all UI work if the fragment has left its activity before the reply
                // arrives, because getString and the fragment manager would throw on a detached
                // fragment.
                if (getActivity() == null || !isAdded()) return;
                hideProgressDialog(mProgressDialog);
                // Wrapped in try/catch so that a null body or missing data ends in an error dialog
                // instead of a crash.
                try {
                    if (response.isSuccessful()) {
                        ResultRequestSubstituteListModel resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first request in the returned list is used.
                            if (resultDao.getData().getRequestSubstituteList().size() > 0) {
                                RequestSubstituteModel model = resultDao.getData().getRequestSubstituteList().get(0);
                                //refresh menu
                                getActivity().invalidateOptionsMenu();
                                // Stored before bindData, which reads every form value from this
                                // field.
                                mReqSubstShift = model;
                                bindData();
                            }else {
                                if (getParentFragmentManager() != null) {
                                    // The call succeeded but returned no request for this ID.
                                    AlertDialog.newInstance(getString(R.string.error)
                                            , getString(R.string.not_found_item)
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                // The server answered with a non-success code. Its detail text is
                                // shown as the message.
                                AlertDialog.newInstance(getString(R.string.error)
                                        , resultDao.getResultDao().getErrorDetail()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            // The HTTP call itself failed, so the response message is shown.
                            AlertDialog.newInstance(getString(R.string.error)
                                    , response.message()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if (getParentFragmentManager() != null) {
                        AlertDialog.newInstance(getString(R.string.error)
                                , e.getMessage()
                                , getString(R.string.close)
                                , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                // Covers network errors. It reports through a toast built from Contextor's context
                // rather than the fragment's.
                hideProgressDialog(mProgressDialog);
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    //Load work shift of the given date
    private void getAttendanceWorkShift(Calendar selectOnDate) {
        // Fetches the attendance records for selectOnDate, sent as a string in
        // Constant.ISO8601Format. The reply goes through the same success, empty, server-error,
        // HTTP-error and exception branches as loadData.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();

        String sOnDate = Utils.getDateString(selectOnDate, Constant.ISO8601Format);
        Call<ResultTimeAttendanceOnline> call = HttpManager.getInstance().getService().getAttendanceWorkShift(sOnDate);
        call.enqueue(new Callback<ResultTimeAttendanceOnline>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceOnline> call, Response<ResultTimeAttendanceOnline> response) {
                hideProgressDialog(mProgressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultTimeAttendanceOnline resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (resultDao.getData().getTimeAttendanceList().size() > 0) {
                                // When records come back, the first one is read into a local
                                // variable and the options menu is refreshed.
                                TimeAttendance model = resultDao.getData().getTimeAttendanceList().get(0);
                                //refresh menu
                                getActivity().invalidateOptionsMenu();
                            }else {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(getString(R.string.error)
                                            , getString(R.string.not_found_item)
                                            , getString(R.string.close)
                                            , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog.newInstance(getString(R.string.error)
                                        , resultDao.getResultDao().getErrorDetail()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog.newInstance(getString(R.string.error)
                                    , response.message()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if (getParentFragmentManager() != null) {
                        AlertDialog.newInstance(getString(R.string.error)
                                , e.getMessage()
                                , getString(R.string.close)
                                , getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceOnline> call, Throwable t) {
                hideProgressDialog(mProgressDialog);
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Dismisses the dialog only when it is showing. The caller must pass a non-null dialog;
     * mProgressDialog is created in initInstances.
     */
    private void hideProgressDialog(ProgressDialog pd) {
        if (pd.isShowing())
            pd.dismiss();
    }

    //Manage Binding Data
    private void bindData() {
        // Edit-mode binding. It does nothing while no request is loaded.
        if (mReqSubstShift != null) {
            lytStatus.setVisibility(View.VISIBLE);
            //Date
            tvShiftDate.setText(Utils.getDateString(mReqSubstShift.getOnDate(), Constant.FullDateFormatDMY));
            //Set selected time attendance from the request
            if (mSelectTimeAttendance!=null){
                // Copies the request's date and clock times into the shift selection, so a save
                // without picking a new shift sends them back unchanged.
                mSelectTimeAttendance.setOnDate(mReqSubstShift.getOnDate());
            }
            mSelectTimeAttendance.setValidClockInTime(mReqSubstShift.getValidClockInTime());
            mSelectTimeAttendance.setValidClockOutTime(mReqSubstShift.getValidClockOutTime());
            // Shows the server-provided time table text, which is the text validateRequiredData
            // checks.
            tvSelectShift.setText(mReqSubstShift.getDisplayTimeTable());

            //Substitute name
            tvSelectEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(mReqSubstShift.getSubsFullName()));
            if (mSelectedEmployee!=null){
                // Only the user ID is restored. prepareSubmitData sends it back as ToUserID unless
                // a new employee is picked.
                mSelectedEmployee.setUserID(mReqSubstShift.getToUserID());
            }
            // A null flag leaves the checkbox and IsAllowForward unchanged. Any value other than
            // "Y" unchecks the box.
            if (mReqSubstShift.getIsAllowForwardOT() !=null){
                if (mReqSubstShift.getIsAllowForwardOT().equals("Y"))
                    chkIsAllowForwardOT.setChecked(true);
                else
                    chkIsAllowForwardOT.setChecked(false);
            }
            //remark
            etReason.setText(mReqSubstShift.getRequestNote());
            //Status
            enumReqSubstituteStatus selectStatusEnum = enumReqSubstituteStatus.values()[mReqSubstShift.getReqSubstituteStatus()];
            // The status number indexes enumReqSubstituteStatus.values(), so it must match the
            // constant's declaration position. A value outside that range throws
            // ArrayIndexOutOfBoundsException. Utils.setReqSubstituteStatus returns a TextView,
            // which is stored back into tvStatus.
            tvStatus= Utils.setReqSubstituteStatus(selectStatusEnum,tvStatus);
        }
    }


    @SuppressLint("NewApi")
    private void ClearDataWhenMultipleShift() {
        // Drops the shift chosen for the previous date, so its date and times are not sent with
        // the new date.
        mSelectTimeAttendance = new TimeAttendance();
    }

    /**
     * Required by RadialTimePickerDialogFragment.OnTimeSetListener. No time picker is opened here,
     * so the method is empty.
     */
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {

    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        try {
            // Handles only the shift-date picker's tag. A null tag throws here, and the catch
            // below swallows it.
            if (dialog.getTag().equals(TAG_SHIFT_DATE_PICKER)) {
                ClearDataWhenMultipleShift();
                //Display new date in mSelectOnDate
                mSelectOnDate = Utils.removeTime(mSelectOnDate);
                // monthOfYear goes straight into Calendar.set, so it uses the same zero-based
                // months as the Calendar.MONTH value that preselected the picker.
                mSelectOnDate.set(year, monthOfYear, dayOfMonth);
                tvShiftDate.setText(Utils.getDateString(mSelectOnDate.getTime(), Constant.FullDateFormatDMY));
                tvShiftDate.setError(null);
                // Clearing the shift text makes validation fail until a shift for the new date is
                // chosen.
                tvSelectShift.setText(null);//Clear selected shift
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Save validates first and calls submit only if every check passes. The item is
            // consumed either way.
            case R.id.action_save:
                if (validateRequiredData()) {
                    submit();
                }
                return true;
            // The Up arrow closes the host activity without saving.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills mReqSubstShift from the current selections and the form. It must only run when
     * mReqSubstShift is non-null, which submit checks. FromUserID and RequestBy are both the
     * logged-in user from PreferenceManager.
     */
    private void prepareSubmitData() {
        mReqSubstShift.setFromUserID(PreferenceManager.getInstance().getUserId());
        mReqSubstShift.setOnDate(mSelectTimeAttendance.getOnDate());
        mReqSubstShift.setValidClockInTime(mSelectTimeAttendance.getValidClockInTime());
        mReqSubstShift.setValidClockOutTime(mSelectTimeAttendance.getValidClockOutTime());
        mReqSubstShift.setToUserID(mSelectedEmployee.getUserID());
        mReqSubstShift.setRequestNote(etReason.getText().toString());
        //Set status to waiting for manager approve
        mReqSubstShift.setReqSubstituteStatus(enumReqSubstituteStatus.Waiting.getValue());
        // RequestTime is the device's current time at save.
        mReqSubstShift.setRequestBy(PreferenceManager.getInstance().getUserId());
        mReqSubstShift.setRequestTime(new Date());
        //Set from the checkbox
        mReqSubstShift.setIsAllowForwardOT(IsAllowForward);
        // Every saved request is marked as not deleted.
        mReqSubstShift.setIsDeleted("N");
    }

    //Return whether data valid
    private boolean validateRequiredData() {
        // Only the date's error is cleared here, and the date itself is not validated. After a
        // date change, the cleared shift text already fails the shift check.
        tvShiftDate.setError(null);
        boolean isValid = true;
        // An empty reason fails. Whitespace alone counts as filled.
        if (etReason.getText().toString().length() == 0) {
            etReason.setError(getText(R.string.error_message_required_note));
            isValid = false;
        }
        // The shift field fails when its text is empty or exactly "-".
        if ((tvSelectShift.getText().toString().length() == 0) || tvSelectShift.getText().toString().equals("-")) {
            tvSelectShift.setError(getText(R.string.error_message_required_note));
            isValid = false;
        }
        // Only the text "-" fails here.
        if ((tvSelectEmployeeName.getText().toString().length() > 0) && (tvSelectEmployeeName.getText().toString().length() > 0 && tvSelectEmployeeName.getText().toString().equals("-"))) {
            tvSelectEmployeeName.setError(getText(R.string.error_message_required_note));
            isValid = false;
        }
        // All checks run before returning, so every failing field shows its error at once.
        return isValid;
    }

    //Click save
    private void submit() {
        // In edit mode the model stays null until loadData succeeds, so a save tapped before then
        // does nothing.
        if (mReqSubstShift == null) return;
        prepareSubmitData();
        Call<ResultRequestSubstituteListModel> call = null;
        // ID 0, set in onCreate, marks a new request and goes to the create endpoint. Any loaded
        // ID goes to update. Both endpoints receive the model as a JSON string made by Gson.
        if (mReqSubstShift.getSubstituteShiftID() == 0)
            call = HttpManager.getInstance().getService().createRequestSubstituteShift(HttpManager.getInstance().getGson().toJson(mReqSubstShift));
        else
            call = HttpManager.getInstance().getService().updateRequestSubstituteShift(HttpManager.getInstance().getGson().toJson(mReqSubstShift));

        // Uses its own dialog rather than mProgressDialog, declared final so the callbacks can
        // dismiss it. Outside taps cannot close it while the save is in progress.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                // Skips all UI work when the reply arrives after the fragment has left its
                // activity.
                if (getActivity() == null || !isAdded()) return;
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultRequestSubstituteListModel resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // After a successful save the activity finishes, which returns the
                            // user to the previous screen.
                            Utils.showToast(getString(R.string.submit_successfully));
                            //Call back to list
                            getActivity().finish();
                        } else {
                            // Server-side errors and caught exceptions are reported through
                            // Utils.showCallServiceError with their message.
                            Utils.showCallServiceError(getParentFragmentManager(), resultDao.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {
                // Touches the dialog and resources only while the fragment is still attached.
                if (getActivity()!=null && isAdded()){
                    dismissProgressDialog(progressDialog);
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Null-safe version of hideProgressDialog, used for the submit dialog.
     */
    private void dismissProgressDialog(final ProgressDialog pd) {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the employee picker's request code with RESULT_OK. A cancelled pick keeps
        // the previous employee.
        if (requestCode == Constant.RequestSelectedShift && resultCode == Activity.RESULT_OK) {
            EmployeeModel empResult = (EmployeeModel)data.getParcelableExtra("EXTRA_SELECTED_USER");
            // Replaces the whole employee object. prepareSubmitData sends its user ID as ToUserID.
            mSelectedEmployee = empResult;
            tvSelectEmployeeName.setText(Utils.getBlankIfStringNullOrEmpty(empResult.getReqFullName()));
        }
    }

}
