/*
 * Shows one overtime request in a create, edit, preview or approve mode, chosen from the
 * arguments, and sends the user's action to the server. onCreate works out the default start and
 * end times, and initInstances sets which views are editable for the mode. It then either blanks
 * the form for a new request or fetches the stored request through loadData, which fills the views
 * and buttons. The pickers, radio buttons, text fields and project chooser write into shared
 * fields: the selected start/end calendars, mSelectedProject and mReqOtItem. Save, check and force
 * approve go through prepareSubmitData and checkOvertimeReachLimit. Each server confirmation
 * message must then be accepted in turn before the final create, update, check or force-approve
 * call; reject and delete are sent directly.
 */
package com.dalsaren.humanos.fragments;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumOtOption;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.NeedConfirmDialogMessage;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.RequestStoreCalOTHourItem;
import com.dalsaren.humanos.models.result.ResultClockTimeText;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultNeedConfirmDialog;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker listener interfaces so the date picker dialogs opened here can report
 * back through onDateSet, and any radial time picker tagged with the start/end time tags through
 * onTimeSet.
 */
public class RICOH_OverTimeDetailFragment extends Fragment
        implements RadialTimePickerDialogFragment.OnTimeSetListener, CalendarDatePickerDialogFragment.OnDateSetListener {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * inputs travel in the arguments Bundle built by newInstance.
     */
    public RICOH_OverTimeDetailFragment() {
    }

    /**
     * Zero marks a new request: onCreate then defaults the times from attendance and initInstances
     * calls bindAddNewData; any other value is fetched by loadData.
     */
    private long mReqOvertimeID;
    private ProgressDialog mProgressDialog;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Null until loadData returns an item or prepareSubmitData creates one for a new request;
     * after that it is both the source of the bound views and the object serialized to JSON for
     * every submit call.
     */
    private RequestOvertimeItem mReqOtItem;
    private LinearLayout lytStart, lytEnd, lytApprovalNote, lytApprovalButtons, lytStatus, lyt_project, lyt_request_time;
    private FrameLayout ltyRequesterInfoFragment;
    private LinearLayout lty_requester_info;
    private Button btnReject, btnCheck, btnForceApprove;
    private Space space;
    private TextView tvStartDate, tvEndDate, tvStatus, tvRequestTime, tvOTRate, tvCurrentHour, tvClockTime, tvOTHourInWeek;
    private TextView tvProjectName;
    private EditText etTaskDetail, etApproverNote;
    private Menu mOptionMenu;
    /**
     * Decides which views are editable, which buttons get listeners and which menu items are
     * visible; set once in onCreate from the mode index in the arguments.
     */
    private enumFragmentMode mFragmentMode;
    /**
     * Working start and end of the overtime range; the pickers and the time dialog replace these
     * objects, and prepareSubmitData copies their times into the request.
     */
    Calendar mSelectedStartDate = Calendar.getInstance(TimeZone.getDefault());
    Calendar mSelectedEndDate = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Filled from the first attendance record of the request's date in onCreate; with no record
     * they keep the time at which the fragment was constructed.
     */
    Calendar mValidClockInTime = Calendar.getInstance(TimeZone.getDefault());
    Calendar mValidClockOutTime = Calendar.getInstance(TimeZone.getDefault());

    private LinearLayout lty_employee_list_info;
    private FrameLayout ltyRequestOvertimeEmployeeListFragment;
    /**
     * Read by bindDataStoreCalOTHour, which expects it to be non-null before it is called.
     */
    private List<RequestStoreCalOTHourItem> mListStoreCal;
    private ImageView ivContact;

    /**
     * Tags under which the pickers are shown; because one listener serves both ends of the range,
     * onDateSet and onTimeSet compare the dialog tag to tell start from end.
     */
    private static final String FLAG_TAG_START_DATE_PICKER = "FLAG_TAG_START_DATE_PICKER";
    private static final String FLAG_TAG_START_TIME_PICKER = "FLAG_TAG_START_TIME_PICKER";
    private static final String FLAG_TAG_END_DATE_PICKER = "FLAG_TAG_END_DATE_PICKER";
    private static final String FLAG_TAG_END_TIME_PICKER = "FLAG_TAG_END_TIME_PICKER";
    private List<TimeAttendance> mRequestAttendanceList;
    private List<ApprovalTaskItem> mApprovalTaskList;
    /**
     * Receives the time string picked after a date was set in onDateSet; isStartTime says which
     * end of the range it belongs to.
     */
    RICOH_SelectTimeDialog.OnDialogResultListener mDlgResultSelectTime = new RICOH_SelectTimeDialog.OnDialogResultListener() {
        @Override
        public void onPositiveResult(String timeSelected, boolean isStartTime) {
            // Only the hour and minute of the parsed value are used below; the day comes from the
            // already selected calendar.
            Date selectedTime = Utils.convertStringToDate(timeSelected, Constant.TimeFullHourFormat);
            Calendar calendarSelectedTime = Calendar.getInstance();
            calendarSelectedTime.setTime(selectedTime);

            if (isStartTime) {
                // Utils.makeTime returns a new Calendar, so the field is replaced rather than
                // changed in place.
                mSelectedStartDate = Utils.makeTime(mSelectedStartDate.getTime(), calendarSelectedTime.get(calendarSelectedTime.HOUR_OF_DAY), calendarSelectedTime.get(calendarSelectedTime.MINUTE));
                String startDateStr = Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy");
                // The label joins the d/M/yyyy date with the raw picked string, so a pick of
                // "18:30" shows the chosen day followed by 18:30.
                tvStartDate.setText(String.format("%s %s", startDateStr, timeSelected));
                // Only a new start time triggers a refresh of the weekly overtime hours; changing
                // the end does not.
                getOtHourInWeek(mSelectedStartDate);

            } else {
                mSelectedEndDate = Utils.makeTime(mSelectedEndDate.getTime(), calendarSelectedTime.get(calendarSelectedTime.HOUR_OF_DAY), calendarSelectedTime.get(calendarSelectedTime.MINUTE));
                String endDateStr = Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy");
                tvEndDate.setText(String.format("%s %s", endDateStr, timeSelected));
                // A picked "24:00" also moves the end forward by one day; Calendar.add on
                // DAY_OF_WEEK shifts the date exactly as adding one day would.
                if (timeSelected.equals("24:00"))
                    mSelectedEndDate.add(mSelectedEndDate.DAY_OF_WEEK, 1);
            }
        }
    };

    /**
     * initDateMillis of -1 makes onCreate use the current date; flagState is used as an index into
     * enumFragmentMode.values(), so it must be a valid ordinal or onCreate throws.
     */
    public static RICOH_OverTimeDetailFragment newInstance(long reqOvertimeID, long initDateMillis, int flagState) {
        RICOH_OverTimeDetailFragment f = new RICOH_OverTimeDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_REQ_ID", reqOvertimeID);
        args.putLong("EXTRA_REQ_INIT_DATE_MILLIS", initDateMillis);
        args.putInt("EXTRA_MODE", flagState);
        f.setArguments(args);

        return f;
    }

    /**
     * Writes the status name and, for Rejected, Waiting and Approved, a matching rounded
     * background and text color; any other status keeps the view's existing colors. Returns the
     * same view it was given.
     */
    public static TextView setRequestStatus(enumOtStatus status, TextView tvStatus) {
        tvStatus.setText(Utils.getBlankIfStringNullOrEmpty(status.getName()));
        switch (status) {
            case Rejected:
                tvStatus.setBackgroundResource(R.drawable.round_red_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
            case Waiting:
                tvStatus.setBackgroundResource(R.drawable.round_orange_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                tvStatus.setBackgroundResource(R.drawable.round_green_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
        }

        return tvStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to now; replaced below by the request's date when the caller passed one.
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());

        mReqOvertimeID = getArguments().getLong("EXTRA_REQ_ID");
        long initReqDate = getArguments().getLong("EXTRA_REQ_INIT_DATE_MILLIS");
        // The stored integer is an ordinal, so the order of enumFragmentMode constants must stay
        // in step with what callers pass.
        mFragmentMode = enumFragmentMode.values()[getArguments().getInt("EXTRA_MODE")];

        if (initReqDate != -1) {
            currentDate.setTimeInMillis(initReqDate);
        }

        // Only the first attendance record of the day is read; an empty list leaves the valid
        // clock-in/out times at their construction-time defaults.
        List<TimeAttendance> lst = DBUtils.getTimeAttendanceList(currentDate);

        if (lst.size() > 0) {
            mValidClockInTime.setTime(lst.get(0).getValidClockInTime());
            mValidClockOutTime.setTime(lst.get(0).getValidClockOutTime());
        }

        // New requests start at the valid clock-out and last one hour, e.g. clock-out 17:30 gives
        // 17:30 to 18:30. For existing requests bindData overwrites both calendars once loaded.
        if (mReqOvertimeID == 0) {
            mSelectedStartDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.add(Calendar.HOUR_OF_DAY, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_overtime_ricoh, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Looks up every view, applies the mode-specific enabling and visibility, then fills the form;
     * the mode switch must run after all lookups because it touches most of these fields.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);

        lytStart = (LinearLayout) rootView.findViewById(R.id.lyt_start_date);
        tvStartDate = (TextView) rootView.findViewById(R.id.tvStartDate);

        lytEnd = (LinearLayout) rootView.findViewById(R.id.lyt_end_date);
        tvEndDate = (TextView) rootView.findViewById(R.id.tvEndDate);

        etTaskDetail = (EditText) rootView.findViewById(R.id.etTaskDetail);

        lytStatus = (LinearLayout) rootView.findViewById(R.id.lyt_status);
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        tvRequestTime = (TextView) rootView.findViewById(R.id.tvRequestTime);

        lytApprovalNote = (LinearLayout) rootView.findViewById(R.id.lyt_approval_note);
        etApproverNote = (EditText) rootView.findViewById(R.id.etApprovalNote);

        lytApprovalButtons = (LinearLayout) rootView.findViewById(R.id.lyt_approval_button);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);
        btnCheck = rootView.findViewById(R.id.btnCheck);
        btnForceApprove = rootView.findViewById(R.id.btnForceApprove);

        space = rootView.findViewById(R.id.space);
        tvProjectName = (TextView) rootView.findViewById(R.id.tvProjectName);
        lyt_project = rootView.findViewById(R.id.lyt_project);

        tvOTRate = rootView.findViewById(R.id.tvOTRate);
        tvCurrentHour = rootView.findViewById(R.id.tvCurrentHour);
        tvClockTime = rootView.findViewById(R.id.tvClockTime);

        tvOTHourInWeek = rootView.findViewById(R.id.tvOTHourInWeek);

        lyt_request_time = rootView.findViewById(R.id.lyt_request_time);
        lyt_ot_hour_in_week = rootView.findViewById(R.id.lyt_ot_hour_in_week);

        lty_requester_info = rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = rootView.findViewById(R.id.lytRequesterInfoFragment);

        lty_employee_list_info = rootView.findViewById(R.id.lty_employee_list_info);
        ltyRequestOvertimeEmployeeListFragment = rootView.findViewById(R.id.lytRequestOvertimeEmployeeListFragment);

        rdoIsOverNight = rootView.findViewById(R.id.rdoIsOverNight);
        rdoNotOverNight = rootView.findViewById(R.id.rdoNotOverNight);

        // Preview is read-only; Create hides requester, status and approval parts and wires the
        // pickers; Approve leaves only the approver note editable and wires the three approval
        // buttons; Edit leaves its picker listeners to setEnabledMode after the request has
        // loaded.
        switch (mFragmentMode) {
            case Preview:
                lytApprovalNote.setVisibility(View.VISIBLE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(false);
                etApproverNote.setFocusable(false);
                lytApprovalButtons.setVisibility(View.GONE);
                rdoIsOverNight.setEnabled(false);
                rdoNotOverNight.setEnabled(false);
                break;
            case Create:
                lty_requester_info.setVisibility(View.GONE);
                lytStatus.setVisibility(View.GONE);
                lytApprovalNote.setVisibility(View.GONE);
                lytApprovalButtons.setVisibility(View.GONE);
                lyt_request_time.setVisibility(View.GONE);

                // In Create mode the start, end and project rows become clickable immediately,
                // since there is no loaded request to check.
                lytStart.setOnClickListener(clickListener);
                lytEnd.setOnClickListener(clickListener);
                lyt_project.setOnClickListener(clickListener);

                rdoIsOverNight.setEnabled(true);
                rdoNotOverNight.setEnabled(true);
                break;
            case Approve:
                lytApprovalNote.setVisibility(View.VISIBLE);

                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(true);
                etApproverNote.setFocusable(true);

                // The approval buttons receive clicks only in Approve mode; in the other modes
                // pressing them does nothing.
                btnReject.setOnClickListener(clickListener);
                btnCheck.setOnClickListener(clickListener);
                btnForceApprove.setOnClickListener(clickListener);

                rdoIsOverNight.setEnabled(false);
                rdoNotOverNight.setEnabled(false);
                break;
            case Edit:
                lty_requester_info.setVisibility(View.GONE);
                lytStatus.setVisibility(View.VISIBLE);
                lytApprovalNote.setVisibility(View.GONE);
                lytApprovalButtons.setVisibility(View.GONE);

                rdoIsOverNight.setEnabled(true);
                rdoNotOverNight.setEnabled(true);
                break;
        }

        // Runs last so that bindData, reached via loadData, sees views already configured for the
        // mode.
        if (mReqOvertimeID == 0)
            bindAddNewData();
        else
            loadData();
    }

    /**
     * Applied after a successful load. A rejected request disables and hides every approval
     * button; an approved one disables check and force approve and hides the row. Managers also
     * get the force-approve button and spacer shown, and for non-managers an approved request
     * additionally disables reject.
     */
    private void setButtonStatus(boolean isManager) {
        if (mReqOtItem.getOtStatus() == enumOtStatus.Rejected.getValue()) {
            btnReject.setEnabled(false);
            btnForceApprove.setEnabled(false);
            btnCheck.setEnabled(false);
            lytApprovalButtons.setVisibility(View.GONE);
        } else if (mReqOtItem.getOtStatus() == enumOtStatus.Approved.getValue()) {
            btnForceApprove.setEnabled(false);
            btnCheck.setEnabled(false);
            lytApprovalButtons.setVisibility(View.GONE);
        }

        if (isManager) {
            btnForceApprove.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
        }

        if (!isManager) {
            if (mReqOtItem.getOtStatus() == enumOtStatus.Approved.getValue()) {
                btnReject.setEnabled(false);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_delete_save, menu);

        mOptionMenu = menu;

        if (mFragmentMode == enumFragmentMode.Create)
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        else if (mFragmentMode == enumFragmentMode.Edit) {
            mOptionMenu.findItem(R.id.action_save).setVisible(false);
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);

            // On the first pass in Edit mode the request is not loaded yet, so both items stay
            // hidden until the refresh.
            if (mOptionMenu != null) {
                if (mReqOtItem != null) {
                    // A finished (approved or rejected) request returns here before the super
                    // call, leaving save hidden; otherwise the server's visibility flag decides.
                    if (mReqOtItem.getOtStatus() == enumOtStatus.Approved.getValue() || mReqOtItem.getOtStatus() == enumOtStatus.Rejected.getValue())
                        return;

                    mOptionMenu.findItem(R.id.action_save).setVisible(mReqOtItem.getIsVisibleOptionMenu());
                }
            }
        } else if (mFragmentMode == enumFragmentMode.Preview || mFragmentMode == enumFragmentMode.Approve) {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
            mOptionMenu.findItem(R.id.action_save).setVisible(false);
        }
        super.onCreateOptionsMenu(mOptionMenu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id) {
            case R.id.action_delete:
                final ConfirmDialog dlg = ConfirmDialog.newInstance(getString(R.string.confirm_title), getString(R.string.delete), getString(R.string.cancel), getString(R.string.ok));
                dlg.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submitDelete();
                    }
                });
                dlg.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
            case R.id.action_save:
                if (validateRequiredData()) {
                    final ConfirmDialog dlg1 = ConfirmDialog.newInstance(getString(R.string.alert_confirm), getString(R.string.save), getString(R.string.cancel), getString(R.string.ok));
                    dlg1.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            // A null view marks the requester's save path: the limit check sends
                            // "N" and its final step is submitCreateOrUpdate.
                            checkOvertimeReachLimit(null);
                        }
                    });
                    dlg1.show(getParentFragmentManager(), "ConfirmDialog");
                }

                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Enabling attaches the picker and project listeners; disabling only locks the task field and
     * removes no listener that is already attached.
     */
    private void setEnabledMode(boolean enabled) {
        etTaskDetail.setEnabled(enabled);
        etTaskDetail.setFocusable(enabled);
        if (enabled == true) {
            lytStart.setOnClickListener(clickListener);
            lytEnd.setOnClickListener(clickListener);
            lyt_project.setOnClickListener(clickListener);
        }
    }

    /**
     * The project chosen for the request, set from the local database in bindData or from the
     * chooser result; null means no project, which prepareSubmitData turns into a null project ID.
     */
    private MasProject mSelectedProject = null;
    private Double totalWorking = 0.0;

    /**
     * Only Create and Edit require a task detail; in Preview and Approve it returns true, so the
     * reject button goes straight through. An empty field shows the required-note error on the
     * field and returns false.
     */
    private boolean validateRequiredData() {

        if (mFragmentMode == enumFragmentMode.Create || mFragmentMode == enumFragmentMode.Edit) {
            if (etTaskDetail.getText().toString().length() == 0) {
                etTaskDetail.setError(getText(R.string.error_message_required_note));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the image URL as the photo base URL plus the requester's file name, blank when
     * missing, and loads it as a circle; the placeholder and error image are both the unknown
     * avatar.
     */
    private void bindPhoto() {
        String imgUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReqPhotoFile());
        Glide.with(this)
                .load(imgUrl)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(ivContact);
    }

    /**
     * Fetches the request by ID and, on success, binds it and sets the approval buttons. Every
     * other outcome (no item, error code, HTTP error, exception or network failure) shows the same
     * not-found alert whose OK closes the activity.
     */
    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Long id = Long.valueOf(mReqOvertimeID);
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().getRequestOvertime(id);
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                try {
                    if (response.isSuccessful()) {
                        // The dialog is dismissed before the body is read so that any outcome
                        // below leaves no spinner on screen.
                        dismissProgressDialog(progressDialog);

                        ResultRequestOvertimeDao result = response.body();
                        // A successful HTTP response can still carry an application error code,
                        // which is checked separately here.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestOvertimeItem item = result.getRequestOverTimeDao().getRequestOvertimeItem();
                            if (item != null) {
                                // Stored before bindData and setButtonStatus because both read the
                                // request from this field.
                                mReqOtItem = item;
                                bindData();
                                setButtonStatus(result.getRequestOverTimeDao().getIsManager());
                            } else {
                                // The alert needs a fragment manager to show; the OK button
                                // finishes the hosting activity so the user is not left on an
                                // empty form.
                                if (getParentFragmentManager() != null) {
                                    final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    dialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {

                        dismissProgressDialog(progressDialog);
                        if (getParentFragmentManager() != null) {
                            final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    dismissProgressDialog(progressDialog);
                    if (getParentFragmentManager() != null) {
                        final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                if (getParentFragmentManager() != null) {
                    final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            getActivity().finish();
                        }
                    });
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                }
            }
        });
    }

    /**
     * Builds one line per item for the rate label and one for the current-hour label. The first
     * item with a non-empty error message shows a warning and stops, leaving both labels as they
     * were; an empty list shows "-". Two items with rates 1.5 and 2 give two lines, each the
     * store-cal text followed by its rate.
     */
    private void bindDataStoreCalOTHour() {
        if (mListStoreCal.size() > 0) {
            String strOTRate = "";
            String strCurrentOtHour = "";
            for (RequestStoreCalOTHourItem item :
                    mListStoreCal) {
                if (!item.getErrMsg().isEmpty()) {
                    if (getParentFragmentManager() != null)
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), item.getErrMsg());
                    return;
                }

                strOTRate += getString(R.string.StoreCal) + " " + item.getoTRate() + "\n";
                strCurrentOtHour += getString(R.string.OT) + " " + item.getTimeSpanCurrentHour() + " " + getString(R.string.hour) + "\n";
            }
            tvOTRate.setText(strOTRate);
            tvCurrentHour.setText(strCurrentOtHour);
        } else {
            tvOTRate.setText("-");
            tvCurrentHour.setText("-");
        }
    }

    /**
     * Holds the clock-time text returned by getDataClockTime; it is only stored, not written to a
     * view, in the code here.
     */
    private String clockTime;

    /**
     * Sends the whole request as JSON and keeps the returned text in clockTime. It shows no
     * progress dialog, and every failure is reported as a warning dialog without closing the
     * screen.
     */
    private void getDataClockTime() {
        Call<ResultClockTimeText> call = HttpManager.getInstance().getService().getClockTime(
                HttpManager.getInstance().getGson().toJson(mReqOtItem));

        call.enqueue(new Callback<ResultClockTimeText>() {
            @Override
            public void onResponse(Call<ResultClockTimeText> call, Response<ResultClockTimeText> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultClockTimeText dao = response.body();
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            String item = dao.getData().getClockTimeText();
                            if (item != null) {
                                clockTime = item;
                            } else {
                                if (getParentFragmentManager() != null)
                                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                            }
                        } else {
                            if (getParentFragmentManager() != null)
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), dao.getResultDao().getErrorDetail());
                        }
                    } else {
                        // The attachment checks avoid calling getString or the fragment manager
                        // after the fragment has been removed while the call was in flight.
                        if (getActivity() != null && isAdded() && getParentFragmentManager() != null)
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded() && getParentFragmentManager() != null)
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                }
            }

            @Override
            public void onFailure(Call<ResultClockTimeText> call, Throwable t) {
                if (getActivity() != null && isAdded() && getParentFragmentManager() != null)
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
            }
        });
    }

    /**
     * Start and end labels stay blank even though the calendars already hold the defaults from
     * onCreate; the request-time label shows the current moment.
     */
    private void bindAddNewData() {
        tvStartDate.setText("");
        tvEndDate.setText("");
        tvRequestTime.setText(Utils.getDateString(new Date(), "d/M/yyyy HH:mm"));
    }

    /**
     * Copies the loaded request into the calendars and views. It runs only after mReqOtItem is set
     * by loadData.
     */
    private void bindData() {
        mSelectedStartDate.setTime(mReqOtItem.getOtStart());
        mSelectedEndDate.setTime(mReqOtItem.getOtEnd());

        if (mReqOtItem.getProjectID() != null) {
            // The project name comes from the local database by the request's project ID; a
            // request without a project shows "-".
            MasProject proj = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasProjectDao().load(mReqOtItem.getProjectID());
            mSelectedProject = proj;

            tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(proj.getProjectName()));
        } else
            tvProjectName.setText("-");

        if (mReqOtItem != null) {
            // The requester card is hidden when the signed-in user owns the request and otherwise
            // filled by a nested RequesterInfoFragment.
            if (PreferenceManager.getInstance().getUserId() == mReqOtItem.getUserID()) {
                lty_requester_info.setVisibility(View.GONE);
            } else {
                lty_requester_info.setVisibility(View.VISIBLE);
                setRequesterInfoFragment(ltyRequesterInfoFragment);
            }
        }
        tvStartDate.setText(Utils.getDateString(mReqOtItem.getOtStart(), "d/M/yyyy HH:mm"));
        tvEndDate.setText(Utils.getDateString(mReqOtItem.getOtEnd(), "d/M/yyyy HH:mm"));
        etTaskDetail.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getTaskDetail()));
        etApproverNote.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReason()));
        tvRequestTime.setText(Utils.getDateString(mReqOtItem.getCreateTime(), "d/M/yyyy HH:mm"));

        // The numeric status is used as an index into enumOtStatus.values(), so status values must
        // match enum ordinals.
        tvStatus = setRequestStatus(enumOtStatus.values()[mReqOtItem.getOtStatus()], tvStatus);

        // The weekly overtime row is hidden for loaded requests; it is filled only when a new
        // start time is picked.
        lyt_ot_hour_in_week.setVisibility(View.GONE);

        getDataClockTime();

        // Forces onCreateOptionsMenu to run again so Edit mode can show save based on the loaded
        // request.
        if (mReqOtItem != null)
            getActivity().invalidateOptionsMenu();

        // In Edit mode the form is editable only when the OwnerRequest bit is set in otOption and
        // the server flag allows the menu; otherwise the task field is locked.
        if (mFragmentMode == enumFragmentMode.Edit) {
            if ((mReqOtItem.otOption & enumOtOption.OwnerRequest.getValue()) > 0)
                setEnabledMode(mReqOtItem.getIsVisibleOptionMenu());
            else
                setEnabledMode(false);

        }

        // The IsOverNight bit chooses which radio button starts checked; prepareSubmitData reads
        // the radio back into the same bit.
        if ((mReqOtItem.otOption & enumOtOption.IsOverNight.getValue()) > 0)
            rdoIsOverNight.setChecked(true);
        else
            rdoNotOverNight.setChecked(true);
    }

    private LinearLayout lyt_ot_hour_in_week;
    private RadioButton rdoIsOverNight, rdoNotOverNight;

    /**
     * Replaces the given container's content with the requester card through the parent fragment
     * manager; commit is scheduled, not run at once.
     */
    private void setRequesterInfoFragment(View view) {

        if (mReqOtItem != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(view.getId(), RequesterInfoFragment.newInstance(
                    mReqOtItem.getEmployeeCode(),
                    mReqOtItem.getReqFullName(),
                    mReqOtItem.getRequesterBranchName(),
                    mReqOtItem.getRequesterDepartmentName(),
                    mReqOtItem.getRequesterWorkPositionName(),
                    mReqOtItem.getReqPhotoFile()));
            transaction.commit();
        }
    }

    /**
     * Works like setRequesterInfoFragment but fills the container with the employee list built
     * from the request's details.
     */
    private void setRequestOvertimeEmployeeListFragment(View view) {
        if (mReqOtItem != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(view.getId(), RequestOvertimeEmployeeListFragment.newInstance(mReqOtItem.getRequestOvertimeDetails()));
            transaction.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Only a successful return from the project chooser is handled; a null project clears both the
     * label (to "-") and the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == Constant.RequestSelectedProject) {
            MasProject proj = data.getParcelableExtra("PROJECT");
            mSelectedProject = proj;
            if (proj != null) {
                tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(proj.getProjectName()));
            } else {
                tvProjectName.setText("-");
            }
        }
    }

    /**
     * Checks for null and showing state so it can be called from any callback, even one that runs
     * after the dialog was closed.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One listener serves the picker rows, the project row and the three approval buttons, telling
     * them apart by view identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == lytStart) {
                showStartDatePickerDialog();
            } else if (v == lytEnd) {
                showEndDatePickerDialog();
            } else if (v == btnReject) {


                // Reject skips the limit check and confirmation dialogs; validation only blocks it
                // in Create and Edit, where the button has no listener.
                if (validateRequiredData())
                    submitReject();
            } else if (v == btnCheck) {
                // Check and force approve both confirm first and then run the limit check with
                // this button, which later selects the final submit call.
                validateOTHourBeforeSubmit(null, v);
            } else if (v == btnForceApprove) {
                validateOTHourBeforeSubmit(null, v);
            } else if (v == lyt_project) {
                // The current selection is passed to the chooser; the returned project arrives in
                // onActivityResult under the request code used here.
                Intent intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.putExtra("PROJECT", mSelectedProject);
                startActivityForResult(intent, Constant.RequestSelectedProject);
            }
        }

        // Picks the confirmation text from the button's ID, and on OK starts
        // checkOvertimeReachLimit with the same button.
        private void validateOTHourBeforeSubmit(final ConfirmDialog dlg, View view) {
            String msg = "";
            switch (view.getId()) {
                case R.id.btnCheck:
                    msg = getString(R.string.check);
                    break;
                case R.id.btnForceApprove:
                    msg = getString(R.string.approve);
                    break;
            }

            final ConfirmDialog dlg1 = ConfirmDialog.newInstance(getString(R.string.alert_confirm), msg, getString(R.string.cancel), getString(R.string.ok));
            dlg1.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    checkOvertimeReachLimit(view);
                }
            });

            dlg1.show(getParentFragmentManager(), "ConfirmDialog");
        }
    };

    /**
     * Creates the request for a new entry (ID 0, Waiting, owned and requested by the signed-in
     * user), then copies the form into it. Running it before each server call keeps the payload in
     * step with the screen.
     */
    private void prepareSubmitData() {
        if (mReqOtItem == null) {
            mReqOtItem = new RequestOvertimeItem();
            mReqOtItem.setOtRequestID(0L);
            mReqOtItem.setOtStatus(enumOtStatus.Waiting.getValue());
            mReqOtItem.setUserID((long) PreferenceManager.getInstance().getUserId());
            mReqOtItem.setRequestBy(PreferenceManager.getInstance().getUserId());
        }

        mReqOtItem.setOtStart(mSelectedStartDate.getTime());
        mReqOtItem.setOtEnd(mSelectedEndDate.getTime());
        mReqOtItem.setTaskDetail(etTaskDetail.getText().toString());
        mReqOtItem.setReason(etApproverNote.getText().toString().trim());
        // Only the IsOverNight bit changes: if otOption holds OwnerRequest and IsOverNight and
        // "not overnight" is checked, the AND with the complement clears IsOverNight and keeps
        // OwnerRequest.
        int otOption = mReqOtItem.otOption;
        if (rdoIsOverNight.isChecked()) {
            otOption = otOption | enumOtOption.IsOverNight.getValue();
        } else {
            otOption = otOption & (~enumOtOption.IsOverNight.getValue());
        }
        mReqOtItem.setOtOption(otOption);
        // The project ID follows the current selection. Choosing no project clears the ID in the
        // request.
        if (mSelectedProject != null)
            mReqOtItem.setProjectID(mSelectedProject.getProjectId());
        else
            mReqOtItem.setProjectID(null);
    }

    /**
     * An ID of 0 means the request is new and goes to the create service; any other ID is updated.
     * Success shows a toast and closes the activity; errors show the service error dialog.
     */
    private void submitCreateOrUpdate() {

        prepareSubmitData();

        Call<ResultRequestOvertimeDao> call = (mReqOtItem.getOtRequestID() == 0)
                ? HttpManager.getInstance().getService().createRequestOvertime(PreferenceManager.getInstance().getUserId(), HttpManager.getInstance().getGson().toJson(mReqOtItem))
                : HttpManager.getInstance().getService().updateRequestOvertime(PreferenceManager.getInstance().getUserId(), HttpManager.getInstance().getGson().toJson(mReqOtItem));

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                // Dismissed before handling so that error dialogs are not covered by the spinner.
                dismissProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                // Skips UI work if the fragment was detached while the call was running.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog(progressDialog);
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });

    }
    /**
     * Queue of server confirmation messages; showConfirmDialog removes the head each time the user
     * accepts one.
     */
    private List<NeedConfirmDialogMessage> needConfirmMsgList;

    /**
     * Clears the queue and refreshes the payload, then asks the server whether the request needs
     * confirmations. The last argument is "Y" for the approver buttons and "N" for a save, where
     * the view is null.
     */
    private void checkOvertimeReachLimit(final View btnApproveOrReject) {
        needConfirmMsgList = new ArrayList<>();
        prepareSubmitData();
        Call<ResultNeedConfirmDialog> call = HttpManager.getInstance().getService().checkOvertimeReachLimit(PreferenceManager.getInstance().getUserId(), HttpManager.getInstance().getGson().toJson(mReqOtItem), btnApproveOrReject == null ? "N" : "Y");

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        call.enqueue(new Callback<ResultNeedConfirmDialog>() {
            @Override
            public void onResponse(Call<ResultNeedConfirmDialog> call, Response<ResultNeedConfirmDialog> response) {
                dismissProgressDialog(progressDialog);

                try {
                    if (response.isSuccessful()) {
                        ResultNeedConfirmDialog result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            needConfirmMsgList = result.getData().getMsgData();
                            // Passes the original button on, so after all confirmations the
                            // matching submit call runs.
                            prepareConfirmDialogOrSubmitAction(btnApproveOrReject);
                        } else {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.ok));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultNeedConfirmDialog> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog(progressDialog);
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });

    }

    /**
     * With no messages left it runs the final action chosen by the view: null submits
     * create/update, check or force approve submits theirs, any other view does nothing. Otherwise
     * it shows the first message; two messages mean two confirmations before the submit, and
     * cancelling any one sends nothing.
     */
    private void prepareConfirmDialogOrSubmitAction(View v) {
        if (needConfirmMsgList == null || needConfirmMsgList.size() == 0) {
            if (v == null) {
                submitCreateOrUpdate();
            } else if (v == btnCheck) {
                submitCheck();
            } else if (v == btnForceApprove) {
                submitForceApprove();
            }

        } else {
            showConfirmDialog(needConfirmMsgList.get(0), v);
        }
    }

    /**
     * On OK the shown message is removed from the front of the queue and the check is repeated,
     * which either shows the next message or submits.
     */
    private void showConfirmDialog(NeedConfirmDialogMessage needConfirmMsg, final View view) {
        final ConfirmDialog dlg1 = ConfirmDialog.newInstance(getString(R.string.alert_confirm), needConfirmMsg.getMessage(), getString(R.string.cancel), getString(R.string.ok));
        dlg1.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                needConfirmMsgList.remove(0);
                prepareConfirmDialogOrSubmitAction(view);
            }
        });
        dlg1.show(getParentFragmentManager(), "ConfirmDialog");
    }

    /**
     * Deletes by the current request's ID, so mReqOtItem must be set; success shows a toast and
     * closes the activity.
     */
    private void submitDelete() {
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().deleteRequestOvertime(mReqOtItem.getOtRequestID());

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
        if (dialog.getTag().equals(FLAG_TAG_START_DATE_PICKER)) {
            mSelectedStartDate = Utils.makeDate(mSelectedStartDate.getTime(), year, month, day);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));

            if (getParentFragmentManager() != null) {
                RICOH_SelectTimeDialog dlg = RICOH_SelectTimeDialog.newInstance(true);
                dlg.setOnDialogResultListener(mDlgResultSelectTime);
                dlg.show(getParentFragmentManager(), "SelectStartTimeDialog");
            }

        } else if (dialog.getTag().equals(FLAG_TAG_END_DATE_PICKER)) {
            mSelectedEndDate = Utils.makeDate(mSelectedEndDate.getTime(), year, month, day);
            tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));

            if (getParentFragmentManager() != null) {
                RICOH_SelectTimeDialog dlg = RICOH_SelectTimeDialog.newInstance(false);
                dlg.setOnDialogResultListener(mDlgResultSelectTime);
                dlg.show(getParentFragmentManager(), "SelectEndTimeDialog");
            }
        }
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        if (dialog.getTag().equals(FLAG_TAG_START_TIME_PICKER)) {
            mSelectedStartDate = Utils.makeTime(mSelectedStartDate.getTime(), hourOfDay, minute);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));

            // Example: end 18:00 and start set to 20:00 gives end 21:00; start set to 23:30 gives
            // 00:30 next day, which is not before 23:59, so the end becomes 23:59.
            if (mSelectedStartDate.getTimeInMillis() >= mSelectedEndDate.getTimeInMillis()) {
                Calendar end_date = Calendar.getInstance(TimeZone.getDefault());
                end_date.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                end_date.add(Calendar.HOUR, 1);

                Calendar end_date1 = Utils.removeSecond(end_date);

                Calendar max_date = Calendar.getInstance(TimeZone.getDefault());
                max_date.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                max_date.set(Calendar.HOUR_OF_DAY, 23);
                max_date.set(Calendar.MINUTE, 59);
                Calendar max_date1 = Utils.removeSecond(max_date);

                if (end_date1.getTimeInMillis() < max_date1.getTimeInMillis()) {
                    mSelectedEndDate = end_date1;
                } else {
                    mSelectedEndDate = max_date1;
                }

                tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            }

        } else if (dialog.getTag().equals(FLAG_TAG_END_TIME_PICKER)) {
            Calendar endTime = Utils.makeTime(mSelectedEndDate.getTime(), hourOfDay, minute);
            // An end equal to the start is accepted; only a strictly earlier end is refused.
            if (endTime.getTimeInMillis() >= mSelectedStartDate.getTimeInMillis()) {
                mSelectedEndDate = endTime;

                tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            } else {
                final AlertDialog dialog1 = AlertDialog.newInstance(getString(R.string.error), getString(R.string.end_time_before_start_time), getString(R.string.close), getResources().getColor(R.color.red));
                dialog1.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        dialog1.dismiss();
                    }
                });
                dialog1.show(getParentFragmentManager(), "AlertDialog");

            }
        }
    }

    /**
     * Opens the calendar on the current start date; the tag tells onDateSet which calendar to
     * change.
     */
    private void showStartDatePickerDialog() {
        CalendarDatePickerDialogFragment dialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedStartDate.get(Calendar.YEAR), mSelectedStartDate.get(Calendar.MONTH), mSelectedStartDate.get(Calendar.DAY_OF_MONTH));
        dialog.show(getParentFragmentManager(), FLAG_TAG_START_DATE_PICKER);
    }

    /**
     * Same as the start picker but preselected on the end date and tagged for the end.
     */
    private void showEndDatePickerDialog() {
        CalendarDatePickerDialogFragment dialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedEndDate.get(Calendar.YEAR), mSelectedEndDate.get(Calendar.MONTH), mSelectedEndDate.get(Calendar.DAY_OF_MONTH));
        dialog.show(getParentFragmentManager(), FLAG_TAG_END_DATE_PICKER);
    }

    /**
     * Copies the approver note into the reason and sends the whole request to the reject service.
     * Success closes the activity; failures show the service error dialog.
     */
    private void submitReject() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().rejectRequestOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Like submitReject but calls the approve service; it runs only after every confirmation
     * message has been accepted.
     */
    private void submitCheck() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().approveRequestOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Like submitCheck but calls the force-approve service, whose response carries a plain result
     * rather than a request.
     */
    private void submitForceApprove() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        Call<ResultDataDao> call = HttpManager.getInstance().getService().forceApproveOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * Sends the given date as an ISO 8601 string and writes the returned text into the weekly
     * overtime label. Server errors, missing text and exceptions show an alert; a network failure
     * shows a toast.
     */
    private void getOtHourInWeek(Calendar newDate) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        // Only the date passed in is sent, so the weekly total reflects the newly chosen start.
        String startDate = Utils.getDateString(newDate, Constant.ISO8601Format);

        Call<ResultClockTimeText> call = HttpManager.getInstance().getService().getOtHourInWeek(startDate);
        call.enqueue(new Callback<ResultClockTimeText>() {
            @Override
            public void onResponse(Call<ResultClockTimeText> call, Response<ResultClockTimeText> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultClockTimeText result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            String item = result.getData().getClockTimeText();
                            if (item != null)
                                tvOTHourInWeek.setText(Utils.getBlankIfStringNullOrEmpty(item));
                            else {
                                if (getParentFragmentManager() != null) {
                                    final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red));
                                    dialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }

                    }
                } catch (Exception e) {
                    if (getParentFragmentManager() != null) {
                        final AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultClockTimeText> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

}
