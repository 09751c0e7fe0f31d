/*
 * Shows one overtime request and drives creating, deleting, approving and rejecting it. The
 * arguments carry a request ID, an initial date, a mode index and a requester ID. ID 0 starts a
 * new request seeded from the local attendance record; any other ID is fetched from the server and
 * bound into the views. The mode sets which sections are visible or editable and which menu items
 * appear. The start and end Calendar fields are edited by a date picker and then a time picker.
 * Each submit path copies view state into the shared RequestOvertimeItem, sends it as Gson JSON
 * and finishes the host activity on a SUCCESS error code.
 */
package com.dalsaren.humanos.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseDepartmentActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.RequestDepartmentsDataDao;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.RequestStoreCalOTHourItem;
import com.dalsaren.humanos.models.result.ResultApprovalTask;
import com.dalsaren.humanos.models.result.ResultDepartmentsDataDao;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;
import com.dalsaren.humanos.models.result.ResultStoreCalOTHour;
import com.dalsaren.humanos.views.adapters.RequestOvertimeEmployeeListAdapter;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both picker callbacks arrive here, in onDateSet and onTimeSet. The dialog's tag tells the start
 * picker from the end picker.
 */
public class SYNTEC_OverTimeDetailFragment extends Fragment implements
        RadialTimePickerDialogFragment.OnTimeSetListener, CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Start and end of the overtime window. onCreate seeds them for a new request and bindData
     * overwrites them for a loaded one. The picker callbacks replace these references with new
     * Calendar objects instead of changing them in place.
     */
    Calendar mSelectedStartDate = Calendar.getInstance(TimeZone.getDefault());
    Calendar mSelectedEndDate = Calendar.getInstance(TimeZone.getDefault());


    LinearLayout lytRequester, lytStart, lytEnd, lytStatus, lytApprovalButtons, lytApprovalNote, lyt_department;
    TextView tvFullName, tvStartDate, tvEndDate, tvStatus, tvRequestTime, tvDepartmentName, tvBranchAndDept;
    ImageView ivContact;
    EditText etTaskDetail, etApproverNote;
    Button btnReject, btnApprove;
    /**
     * Valid clock-in and clock-out of the initial date's first attendance record. With no record
     * for that day they keep the current time.
     */
    Calendar mValidClockInTime = Calendar.getInstance(TimeZone.getDefault());
    Calendar mValidClockOutTime = Calendar.getInstance(TimeZone.getDefault());

    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * The values go into the arguments so they survive fragment recreation. mode is an index into
     * enumFragmentMode.values(), so it must be in range. A req_id of 0 selects the create flow,
     * and an initDateMillis of -1 means today.
     */
    public static SYNTEC_OverTimeDetailFragment newInstance(long req_id, long initDateMillis, int mode, int requestBy) {
        SYNTEC_OverTimeDetailFragment fragment = new SYNTEC_OverTimeDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_REQ_ID", req_id);
        args.putLong("EXTRA_REQ_INIT_DATE_MILLIS", initDateMillis);
        args.putInt("EXTRA_MODE", mode);
        args.putInt("EXTRA_REQUEST_BY", requestBy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The show() calls tag each picker with one of these strings, and onDateSet and onTimeSet
     * compare the tag against the same constants. Changing one side only would make the callbacks
     * ignore the pick.
     */
    private static final String FLAG_TAG_START_TIME_PICKER = "FLAG_TAG_START_TIME_PICKER";
    private static final String FLAG_TAG_END_TIME_PICKER = "FLAG_TAG_END_TIME_PICKER";
    private static final String FLAG_TAG_START_DATE_PICKER = "FLAG_TAG_START_DATE_PICKER";
    private static final String FLAG_TAG_END_DATE_PICKER = "FLAG_TAG_END_DATE_PICKER";

    /**
     * The one request object that the bind, calculation and submit methods share. It is created
     * lazily for a new request and replaced by the server copy in loadData.
     */
    private RequestOvertimeItem mReqOtItem;
    private long mReqOvertimeID;
    private Menu mOptionMenu;
    private enumFragmentMode mFragmentMode;
    private int mRequestBy;
    private ProgressDialog mProgressDialog;
    /**
     * Not assigned in this class, so it stays null.
     */
    private MasProject mSelectedProject = null;
    /**
     * The department picked in the chooser activity. While it is null, prepareSubmitData falls
     * back to the user's department from preferences.
     */
    private RequestDepartmentsItem mSelectedDepartments = null;
    private TextView tvProjectName, tvOTRate, tvCurrentHour, tvClockTime, tvValidClockTime;
    private LinearLayout lyt_project, lyt_OTRate, lyt_Employee, lyt_clock_check;
    private RecyclerView recyclerView;
    private RequestOvertimeEmployeeListAdapter mAdapter;
    private RadioButton rdoMoney, rdoLeaveQuota;
    private String clockTime;
    private PreferenceManager pref = PreferenceManager.getInstance();

    /**
     * Filled by loadStoreCalOTHour and rendered by bindDataStoreCalOTHour.
     */
    private List<RequestStoreCalOTHourItem> mListStoreCal;

    /**
     * Approval steps for a loaded request. setNotAllowDeleteWhenApprovalInProgress reads them to
     * decide whether delete stays visible.
     */
    private List<ApprovalTaskItem> mApprovalTaskList;
    private List<TimeAttendance> mRequestAttendanceList;

    /**
     * Department list from the server. getDepartmentsData searches it by ID to find the name to
     * show.
     */
    private List<RequestDepartmentsItem> mRequestDepartmentsItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar initDate = Calendar.getInstance(TimeZone.getDefault());

        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance.
        mReqOvertimeID = getArguments().getLong("EXTRA_REQ_ID");
        long initDateMillis = getArguments().getLong("EXTRA_REQ_INIT_DATE_MILLIS");
        // The stored int is used as an ordinal. For example, 1 selects the second constant
        // declared in enumFragmentMode, and an out-of-range value throws.
        mFragmentMode = enumFragmentMode.values()[getArguments().getInt("EXTRA_MODE")];
        mRequestBy = getArguments().getInt("EXTRA_REQUEST_BY");

        // -1 means no date was passed, so initDate stays at the current time.
        if (initDateMillis != -1L) {
            initDate.setTimeInMillis(initDateMillis);
        }
        // valid clockin clockout
        List<TimeAttendance> timeList = DBUtils.getTimeAttendanceList(initDate);
        // Only the first record of the day feeds the valid clock times.
        if (timeList.size() > 0) {
            mValidClockInTime.setTime(timeList.get(0).getValidClockInTime());
            mValidClockOutTime.setTime(timeList.get(0).getValidClockOutTime());
        }
        // A new request gets a one-hour window starting at the valid clock-out. For example, a
        // clock-out of 18:00 gives start 18:00 and end 19:00. With no attendance record, both
        // derive from the current time, so the end is one hour from now.
        if (mReqOvertimeID == 0) {
            mSelectedStartDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.add(Calendar.HOUR_OF_DAY, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View lookup and mode setup run here, before the view is returned. The data itself
        // arrives later for loaded requests, because loadData is asynchronous.
        View root = inflater.inflate(R.layout.syntec_fragment_overtime, container, false);
        initInstances(root);
        return root;
    }

    /**
     * Finds every view, applies the mode's visibility and editability rules, then starts either
     * the new-request binding or the server load. Views a mode does not touch keep whatever the
     * layout declares.
     */
    private void initInstances(View root) {
        // Without this call onCreateOptionsMenu would not run, and mOptionMenu would stay null.
        setHasOptionsMenu(true);
        lytRequester = (LinearLayout) root.findViewById(R.id.lytRequester);
        ivContact = (ImageView) root.findViewById(R.id.ivContact);
        tvFullName = (TextView) root.findViewById(R.id.tvFullName);
        lytStart = (LinearLayout) root.findViewById(R.id.lyt_start_date);
        tvStartDate = (TextView) root.findViewById(R.id.tvStartDate);
        lytEnd = (LinearLayout) root.findViewById(R.id.lyt_end_date);
        tvEndDate = (TextView) root.findViewById(R.id.tvEndDate);
        etTaskDetail = (EditText) root.findViewById(R.id.etTaskDetail);
        lytStatus = (LinearLayout) root.findViewById(R.id.lyt_status);
        tvStatus = (TextView) root.findViewById(R.id.tvStatus);
        tvRequestTime = (TextView) root.findViewById(R.id.tvRequestTime);
        lytApprovalNote = (LinearLayout) root.findViewById(R.id.lyt_approval_note);
        etApproverNote = (EditText) root.findViewById(R.id.etApprovalNote);
        lytApprovalButtons = (LinearLayout) root.findViewById(R.id.lyt_approval_button);
        btnReject = (Button) root.findViewById(R.id.btnReject);
        btnApprove = (Button) root.findViewById(R.id.btnApprove);
        tvProjectName = (TextView) root.findViewById(R.id.tvProjectName);
        lyt_project = (LinearLayout) root.findViewById(R.id.lyt_project);
        tvOTRate = (TextView) root.findViewById(R.id.tvOTRate);
        tvCurrentHour = (TextView) root.findViewById(R.id.tvCurrentHour);
        lyt_OTRate = (LinearLayout) root.findViewById(R.id.lyt_OTRate);
        tvClockTime = (TextView) root.findViewById(R.id.tvClockTime);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        lyt_Employee = (LinearLayout) root.findViewById(R.id.lyt_Employee);
        tvValidClockTime = (TextView) root.findViewById(R.id.tvValidClockTime);
        lyt_clock_check = (LinearLayout) root.findViewById(R.id.lyt_clock_check);
        lyt_department = (LinearLayout) root.findViewById(R.id.lyt_department);
        tvDepartmentName = (TextView) root.findViewById(R.id.tvDepartmentName);
        tvBranchAndDept = (TextView) root.findViewById(R.id.tvBranchAndDept);
        rdoMoney = root.findViewById(R.id.rdoMoney);
        rdoLeaveQuota = root.findViewById(R.id.rdoLeaveQuota);
        switch (mFragmentMode) {
            case Preview:
                lytApprovalNote.setVisibility(VISIBLE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(false);
                etApproverNote.setFocusable(false);
                lytApprovalButtons.setVisibility(GONE);
                lyt_clock_check.setVisibility(GONE);
                lyt_OTRate.setVisibility(GONE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;
            // Create is the only mode that installs listeners on the start, end, project and
            // department rows. Only here can the pickers and the department chooser be opened.
            case Create:
                lytRequester.setVisibility(GONE);
                lytStatus.setVisibility(GONE);
                lytApprovalNote.setVisibility(GONE);
                lytApprovalButtons.setVisibility(GONE);
                lytStart.setOnClickListener(clickListener);
                lytEnd.setOnClickListener(clickListener);
                lyt_clock_check.setVisibility(VISIBLE);
                lyt_project.setOnClickListener(clickListener);
                lyt_department.setOnClickListener(clickListener);

                lyt_OTRate.setVisibility(GONE);
                rdoMoney.setEnabled(true);
                rdoLeaveQuota.setEnabled(true);
                break;
            // Edit hides the approval buttons and locks the text fields. Only the delete menu
            // item, gated in onCreateOptionsMenu, offers an action.
            case Edit:
                lytRequester.setVisibility(VISIBLE);
                lytStatus.setVisibility(VISIBLE);
                lytApprovalNote.setVisibility(VISIBLE);
                lytApprovalButtons.setVisibility(GONE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(false);
                lyt_clock_check.setVisibility(GONE);
                lyt_OTRate.setVisibility(GONE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;
            // The approver note becomes editable so its text can be sent as the reason by
            // submitApprove or submitReject. Both buttons still pass through validateRequiredData
            // first.
            case Approve:
                lytApprovalNote.setVisibility(VISIBLE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(true);
                etApproverNote.setFocusable(true);
                btnReject.setOnClickListener(clickListener);
                btnApprove.setOnClickListener(clickListener);
                lyt_clock_check.setVisibility(GONE);
                lyt_OTRate.setVisibility(GONE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;
            // The button row is shown, but only the reject button gets the listener here.
            case Rejected:
                lytApprovalButtons.setVisibility(VISIBLE);
                btnReject.setOnClickListener(clickListener);
                lyt_OTRate.setVisibility(GONE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;
        }

        // ID 0 marks a new request, the same test used by loadStoreCalOTHour.
        if (mReqOvertimeID == 0)
            bindAddNewData();
        else
            loadData();
    }

    /**
     * Runs after a request loads, once buttons have their mode-based visibility. A rejected
     * request disables both buttons and hides the whole row. An approved one only disables
     * approve, so reject stays usable. Each check first requires the button to be visible.
     */
    private void setApprovalButton() {

        if (btnReject.getVisibility() == VISIBLE && mReqOtItem.getOtStatus() == enumLeaveStatus.Rejected.getValue()) {
            btnReject.setEnabled(false);
            btnApprove.setEnabled(false);
            lytApprovalButtons.setVisibility(GONE);
        }
        if (btnApprove.getVisibility() == VISIBLE && mReqOtItem.getOtStatus() == enumLeaveStatus.Approved.getValue()) {
            btnApprove.setEnabled(false);
        }
    }

    /**
     * Builds the employee list the first time a request loads. Later loads go through
     * refreshAdapter so the scroll position is kept.
     */
    private void setAdapter(List<RequestOvertimeDetailItem> mList) {
        mAdapter = new RequestOvertimeEmployeeListAdapter(getActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Records the first fully visible row, swaps in the new items, then scrolls back to that row
     * so a reload does not jump to the top.
     */
    private void refreshAdapter(List<RequestOvertimeDetailItem> mAddedList) {
        LinearLayoutManager lll = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = lll.findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(mAddedList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(pos);
        recyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_delete_save, menu);
        // Kept so the approval-task callback can hide delete later, after the menu has been built.
        mOptionMenu = menu;

        // Create shows only save. Edit shows only delete, and only to the requester. Preview,
        // Approve and Rejected show neither.
        if (mFragmentMode == enumFragmentMode.Create) {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        } else if (mFragmentMode == enumFragmentMode.Edit) {
            mOptionMenu.findItem(R.id.action_save).setVisible(false);

            // only the requester may delete
            if (pref.getUserId() != mRequestBy)
                mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        } else if (mFragmentMode == enumFragmentMode.Preview
                || mFragmentMode == enumFragmentMode.Approve
                || mFragmentMode == enumFragmentMode.Rejected) {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
            mOptionMenu.findItem(R.id.action_save).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Delete asks for confirmation first; submitDelete runs only on the positive result.
            case R.id.action_delete:
                ConfirmDialog confDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                        getString(R.string.delete), getString(R.string.cancel), getString(R.string.ok));
                confDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submitDelete();
                    }
                });
                confDialog.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
            case R.id.action_save:
                // Save validates first. On failure the errors are shown and nothing is sent.
                if (validateRequiredData()) {
                    submitCreateOrUpdate();
                }
                return true;
            // The up arrow finishes the host activity without saving.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks everything before returning, so the note error and the type warning can both appear
     * at once. The task-detail check applies only in Create and Edit. The payment-type check
     * applies in every mode, so approve and reject also need one radio checked. For example, a
     * loaded request with isLeaveQuota "Y" checks rdoLeaveQuota and passes. A null value leaves
     * both unchecked and blocks the action.
     */
    private boolean validateRequiredData() {
        boolean result = true;
        if (mFragmentMode == enumFragmentMode.Create || mFragmentMode == enumFragmentMode.Edit) {
            if (etTaskDetail.getText().toString().length() == 0) {
                etTaskDetail.setError(getText(R.string.error_message_required_note));
                result = false;
            }
        }
        if (!rdoMoney.isChecked() && !rdoLeaveQuota.isChecked()){
            Utils.showWarningMessageDialog(getChildFragmentManager(),getString(R.string.please_select), getString(R.string.msg_warning_request_type));
            result = false;
        }
        return result;
    }

    /**
     * Loads the requester's contact from the local database by requestBy. With no contact the file
     * name is blank, and Glide falls back to the unknown avatar if the URL fails.
     */
    private void bindPhoto() {

        MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        // requestBy must be non-null, because calling longValue() on a null Long throws.
        Contact contact = app.getDaoSession().getContactDao().load(mReqOtItem.getRequestBy().longValue());
        String contactPhoto = contact != null ? contact.getPhotoFile() : "";

        String photoUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contactPhoto);
        Glide.with(this)
                .load(photoUrl)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(ivContact);
    }

    /**
     * Fetches the request by ID. On success it stores the request, starts the approval-task
     * lookup, fills the employee list and departments, sets the buttons and binds the views. Every
     * failure shows the same not-found alert, whose button finishes the activity: an HTTP error, a
     * non-SUCCESS code, a null item, a failed call or an exception thrown while binding.
     */
    private void loadData() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Long reqId = Long.valueOf(mReqOvertimeID);
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService()
                .getRequestOvertime(reqId);
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                try {
                    if (response.isSuccessful()) {
                        // Dismissed before binding, so the catch block's second dismiss finds it
                        // already hidden and does nothing.
                        dismissProgressDialog(progressDialog);
                        ResultRequestOvertimeDao overtimeDao = response.body();
                        if (overtimeDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestOvertimeItem overtime = overtimeDao.getRequestOverTimeDao().getRequestOvertimeItem();
                            if (overtime != null) {
                                // Must be set before the calls below, which all read mReqOtItem.
                                mReqOtItem = overtime;
                                IsAllowApprove = overtimeDao.getRequestOverTimeDao().getIsAllowApprove();
                                // Runs in parallel with the rest of the binding. Its callback may
                                // hide the delete item once the tasks arrive.
                                getApprovalTask(enumApprovalType.OT,mReqOtItem.getOtRequestID().intValue());
                                if (mAdapter == null) {
                                    setAdapter(mReqOtItem.getRequestOvertimeDetails());
                                } else {
                                    refreshAdapter(mReqOtItem.getRequestOvertimeDetails());
                                }
                                getDepartmentsData();
                                // Needs the button visibility set in initInstances and the status
                                // of the item just stored.
                                setApprovalButton();
                                bindData();

                            } else if (getParentFragmentManager() != null) {
                                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                        getString(R.string.not_found_item),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red));
                                alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                alert.show(getParentFragmentManager(), "AlertDialog");
                            }
                        } else if (getParentFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                    getString(R.string.not_found_item),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            alert.show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        dismissProgressDialog(progressDialog);
                        if (getParentFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                    getString(R.string.not_found_item),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            alert.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    dismissProgressDialog(progressDialog);
                    if (getParentFragmentManager() != null) {
                        AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                getString(R.string.not_found_item),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));
                        alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        alert.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                if (getParentFragmentManager() != null) {
                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                            getString(R.string.not_found_item),
                            getString(R.string.close),
                            getResources().getColor(R.color.red));
                    alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            getActivity().finish();
                        }
                    });
                    alert.show(getParentFragmentManager(), "AlertDialog");
                }
            }
        });
    }

    /**
     * Asks the server to compute overtime rate and hours for the current request. A new request is
     * first filled from the views by prepareSubmitData; a loaded one is sent as stored. The labels
     * show "-" while the call is pending.
     */
    private void loadStoreCalOTHour() {

        if (mReqOvertimeID == 0) {
            prepareSubmitData();
        }
        tvOTRate.setText("-");
        tvCurrentHour.setText("-");
        Call<ResultStoreCalOTHour> call = HttpManager.getInstance().getService()
                .getStoreCalOTHour(HttpManager.getInstance().getGson().toJson(mReqOtItem));
        call.enqueue(new Callback<ResultStoreCalOTHour>() {
            @Override
            public void onResponse(Call<ResultStoreCalOTHour> call, Response<ResultStoreCalOTHour> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultStoreCalOTHour result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // A null list under SUCCESS counts as not found. An empty list is
                            // bound and keeps the "-" placeholders.
                            List<RequestStoreCalOTHourItem> listStore = result.getStoreCalOTHourData().getRequestStoreCalOTHourItem();
                            if (listStore != null) {
                                mListStoreCal = listStore;
                                bindDataStoreCalOTHour();
                            } else if (getParentFragmentManager() != null) {
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                                        getString(R.string.not_found_item));
                            }
                        } else if (getParentFragmentManager() != null) {
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                                    result.getResultDao().getErrorDetail());
                        }
                    } else if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                                getString(R.string.not_found_item));
                    }
                } catch (Exception ex) {
                    if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                                getString(R.string.not_found_item));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultStoreCalOTHour> call, Throwable t) {
                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                        getString(R.string.not_found_item));
            }
        });
    }

    /**
     * Builds one rate line and one hours line per item. The first item with a non-empty error
     * message shows that message and returns, leaving "-" on both labels. For example, two items
     * with rates 1.5 and 2 produce two StoreCal lines in tvOTRate and two OT lines in
     * tvCurrentHour. getErrMsg must return non-null.
     */
    private void bindDataStoreCalOTHour() {
        if (mListStoreCal.size() > 0) {
            String OTRate = "";
            String CurrentHour = "";
            for (RequestStoreCalOTHourItem item : mListStoreCal) {
                if (!item.getErrMsg().isEmpty()) {
                    if (getParentFragmentManager() != null) {
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error),
                                item.getErrMsg());
                    }
                    return;
                }
                OTRate = OTRate + getString(R.string.StoreCal) + " " + item.getoTRate() + "\n";
                CurrentHour = CurrentHour + getString(R.string.OT) + " " + item.getTimeSpanCurrentHour() + " " + getString(R.string.hour) + "\n";
            }
            tvOTRate.setText(OTRate);
            tvCurrentHour.setText(CurrentHour);
        } else {
            tvOTRate.setText("-");
            tvCurrentHour.setText("-");
        }
    }

    /**
     * Creates the blank request (ID 0, Waiting status, current user) if none exists. It then shows
     * the seeded window and the current time as the request time, and fills the attendance, clock
     * and department fields. The employee list is hidden for a new request.
     */
    private void bindAddNewData() {
        if (mReqOtItem == null) {
            mReqOtItem = new RequestOvertimeItem();
            mReqOtItem.setOtRequestID(0L);
            mReqOtItem.setOtStatus(enumOtStatus.Waiting.getValue());
            mReqOtItem.setUserID(Long.valueOf(PreferenceManager.getInstance().getUserId()));
        }


        tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));
        tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
        tvRequestTime.setText(Utils.getDateString(new Date(), "d/M/yyyy HH:mm"));

        // The first attendance record on the start date's day is shown. With none, the field
        // is left as it is.
        List<TimeAttendance> taList = DBUtils.getTimeAttendanceList(mSelectedStartDate);
        if (taList.size() > 0) {
            TimeAttendance ta = taList.get(0);
            String date = Utils.getDateString(ta.getValidClockInTime(), "d/M/yyyy");
            String timein = Utils.getDateString(ta.getValidClockInTime(), "HH:mm");
            String timeout = Utils.getDateString(ta.getValidClockOutTime(), "HH:mm");
            tvValidClockTime.setText(date + " " + timein + " - " + timeout);
        }
        lyt_Employee.setVisibility(GONE);
        // Uses mSelectedStartDate, so it must run after the window is set.
        bindDataClockTime();
        // mReqOtItem already exists here, which the department callback relies on when it reads
        // the department ID.
        getDepartmentsData();

    }

    /**
     * Set from the loaded response in loadData.
     */
    String IsAllowApprove = "";
    /**
     * Copies a loaded request into the window calendars and the views. It needs mReqOtItem set and
     * its start, end and request times non-null.
     */
    private void bindData() {
        // Keeps the calendars in step with the loaded window, so prepareSubmitData and later
        // picker edits start from it.
        mSelectedStartDate.setTime(mReqOtItem.getOtStart());
        mSelectedEndDate.setTime(mReqOtItem.getOtEnd());

        getDepartmentsData();


        //bind validClockTime
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mReqOtItem.getOtStart().getTime());
        // Looks up the attendance of the day the overtime starts. With no record, the field is
        // left as it is.
        List<TimeAttendance> taList = DBUtils.getTimeAttendanceList(cal);
        if (taList.size() > 0) {
            TimeAttendance ta = taList.get(0);
            String date = Utils.getDateString(ta.getValidClockInTime(), "d/M/yyyy");
            String timein = Utils.getDateString(ta.getValidClockInTime(), "HH:mm");
            String timeout = Utils.getDateString(ta.getValidClockOutTime(), "HH:mm");
            tvValidClockTime.setText(date + " " + timein + " - " + timeout);
        }
        //bind branchNameAndDepartmentName
        tvBranchAndDept.setText(mReqOtItem.getRequesterBranchAndDepartmentName());
        // A non-null name is required here; an empty one hides the row.
        tvBranchAndDept.setVisibility(mReqOtItem.getRequesterBranchAndDepartmentName().length() > 0 ? VISIBLE : View.GONE);
        bindPhoto();

        tvFullName.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReqFullName()));

        tvStartDate.setText(Utils.getDateString(mReqOtItem.getOtStart(), "d/M/yyyy HH:mm"));
        tvEndDate.setText(Utils.getDateString(mReqOtItem.getOtEnd(), "d/M/yyyy HH:mm"));
        etTaskDetail.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getTaskDetail()));
        etApproverNote.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReason()));
        tvRequestTime.setText(Utils.getDateString(mReqOtItem.getRequestTime(), "d/M/yyyy HH:mm"));
        // The status number is used as an index into enumOtStatus.values(), so server values must
        // follow the enum's declaration order. Value 0 maps to the first constant, and an
        // out-of-range value throws.
        tvStatus = setRequestStatus(enumOtStatus.values()[mReqOtItem.getOtStatus()], tvStatus);

        // "N" checks money and "Y" checks leave quota. Any other value leaves both unchecked. Null
        // skips the block, so the radios keep their layout state.
        if (mReqOtItem.getIsLeaveQuota() != null){
            rdoMoney.setChecked(mReqOtItem.getIsLeaveQuota().equals("N"));
            rdoLeaveQuota.setChecked(mReqOtItem.getIsLeaveQuota().equals("Y"));
        }
    }

    /**
     * Shows the status name and picks the colors. Waiting, Approved and Rejected each get their
     * own background and text color; any other status keeps the view's previous styling. It
     * returns the same view it was given.
     */
    public static TextView setRequestStatus(enumOtStatus status, TextView tvStatus) {
        tvStatus.setText(Utils.getBlankIfStringNullOrEmpty(status.getName()));
        switch (status) {
            case Waiting:
                tvStatus.setBackgroundResource(R.drawable.round_orange_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                tvStatus.setBackgroundResource(R.drawable.round_green_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                tvStatus.setBackgroundResource(R.drawable.round_red_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return tvStatus;
    }

    /**
     * Fetches all departments and shows the name for the request's department, or the user's
     * department from preferences when the request has none. For a loaded request it runs twice,
     * once from loadData and once from bindData, and the label ends up from the last response.
     * HTTP, service and network errors are shown in a child error dialog.
     */
    private void getDepartmentsData() {
        Call<ResultDepartmentsDataDao> call = HttpManager.getInstance().getService()
                .getDepartments();
        call.enqueue(new Callback<ResultDepartmentsDataDao>() {
            @Override
            public void onResponse(Call<ResultDepartmentsDataDao> call, Response<ResultDepartmentsDataDao> response) {
                if (response.isSuccessful()) {
                    ResultDepartmentsDataDao resp = response.body();
                    if (resp != null) {
                        if (resp.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestDepartmentsDataDao resData = resp.getData();
                            if (resData != null) {

                                // Used only for this lookup; the chooser activity fetches its own
                                // list.
                                mRequestDepartmentsItem = resData.getDepartmentsItem();
                                String departmentName = "";

                                // A new request has no department ID until prepareSubmitData runs,
                                // so it shows the user's default department.
                                if (mReqOtItem.getDepartmentID() != null){

                                    // If more than one entry matches, the last one wins. With no
                                    // match the label is blank.
                                    for (RequestDepartmentsItem item : mRequestDepartmentsItem) {
                                        if (item.getDepartmentID().equals(mReqOtItem.getDepartmentID()))
                                            departmentName = item.getDepartmentName();
                                    }
                                    tvDepartmentName.setText(Utils.getBlankIfStringNullOrEmpty(departmentName));

                                } else  {

                                    for (RequestDepartmentsItem item : mRequestDepartmentsItem) {
                                        if (item.getDepartmentID().equals(PreferenceManager.getInstance().getDepartmentId()))
                                            departmentName = item.getDepartmentName();
                                    }
                                    tvDepartmentName.setText(Utils.getBlankIfStringNullOrEmpty(departmentName));

                                }

                            }
                        } else
                            Utils.showDialogError(getChildFragmentManager(), resp.getResultDao().getErrorDetail());
                    }
                } else
                    Utils.showDialogError(getChildFragmentManager(), response.message());
            }

            @Override
            public void onFailure(Call<ResultDepartmentsDataDao> call, Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles only the department chooser's OK result. A cancel or any other request code changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case Constant.RequestSelectedDepartment:
                        // The chooser returns its pick under "DEPARTMENT", the same key used to
                        // pass the current selection in.
                        RequestDepartmentsItem selectedDepartment = data.getParcelableExtra("DEPARTMENT");
                        // The stored pick overrides the user's default department in
                        // prepareSubmitData. A null pick clears the override, and the label shows
                        // "-".
                        mSelectedDepartments  = selectedDepartment;
                        if (selectedDepartment != null) {
                            tvDepartmentName.setText(Utils.getBlankIfStringNullOrEmpty(selectedDepartment.getDepartmentName()));
                        } else
                            tvDepartmentName.setText("-");

                        break;
                }

                    break;
        }   }

    /**
     * A second call after the dialog is gone does nothing, because isShowing is then false.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Copies the window, texts, payment type and department from the views into mReqOtItem. It
     * creates the item the same way bindAddNewData does if it is missing. Both save and the store
     * calculation send the result.
     */
    private void prepareSubmitData() {
        if (mReqOtItem == null) {
            mReqOtItem = new RequestOvertimeItem();
            mReqOtItem.setOtRequestID(0L);
            mReqOtItem.setOtStatus(enumOtStatus.Waiting.getValue());
            mReqOtItem.setUserID(Long.valueOf(PreferenceManager.getInstance().getUserId()));
        }

        mReqOtItem.setOtStart(mSelectedStartDate.getTime());
        mReqOtItem.setOtEnd(mSelectedEndDate.getTime());
        mReqOtItem.setTaskDetail(etTaskDetail.getText().toString());
        // The reason is trimmed here. The approve and reject paths send the note untrimmed.
        mReqOtItem.setReason(etApproverNote.getText().toString().trim());
        // With neither radio checked this yields "Y", but save cannot reach this point because
        // validateRequiredData rejects that case first.
        mReqOtItem.setIsLeaveQuota(rdoMoney.isChecked() ? "N":"Y");
        // The requester is set to the current user on every call, for updates too.
        mReqOtItem.setRequestBy(pref.getUserId());

        if (mSelectedDepartments!= null){
            mReqOtItem.setDepartmentID(mSelectedDepartments.getDepartmentID());
        } else {
            mReqOtItem.setDepartmentID(PreferenceManager.getInstance().getDepartmentId());
        }

    }

    /**
     * Lists every clock record on the start date's day. Each record gives its actual clock-in and
     * clock-out on one line and its shift range on the next. With no records the label is cleared.
     */
    private void bindDataClockTime() {
        String clockTimeText = "";
        List<TimeAttendance> timeAttendanceList = DBUtils.getClockTimeList(Utils.makeCalendar(mSelectedStartDate.getTime()));
        if (timeAttendanceList.size() > 0) {
            for (TimeAttendance ta : timeAttendanceList) {
                clockTimeText = clockTimeText + Utils.getTimeFullDateTime(ta.getClockInTime()) + " - " +
                        Utils.getTimeFullDateTime(ta.getClockOutTime()) + "\n" +
                        getString(R.string.label_shift) + " " + Utils.getTimeFullHour(ta.getValidClockInTime()) + " - " +
                        Utils.getTimeFullHour(ta.getValidClockOutTime());
            }
            tvClockTime.setText(clockTimeText);
        } else
            tvClockTime.setText("");

        // In Approve and Preview the label is replaced with the clockTime field.
        if (mFragmentMode == enumFragmentMode.Approve || mFragmentMode == enumFragmentMode.Preview) {
            tvClockTime.setText(clockTime);
        }
    }

    /**
     * ID 0 goes to the bulk create endpoint; any other ID goes to update. Both send the current
     * user ID and the request as JSON. SUCCESS shows a toast and finishes the activity; any other
     * outcome shows a service error dialog and keeps the form open.
     */
    private void submitCreateOrUpdate() {

        // Runs before the ID test, which reads the item this call may create.
        prepareSubmitData();

        Call<ResultRequestOvertimeDao> call;
        if (mReqOtItem.getOtRequestID() == 0L)
            call = HttpManager.getInstance().getService()
                    .createRequestOvertimeBulk(PreferenceManager.getInstance().getUserId(),
                            HttpManager.getInstance().getGson().toJson(mReqOtItem));
        else
            call = HttpManager.getInstance().getService()
                    .updateRequestOvertime(PreferenceManager.getInstance().getUserId(),
                            HttpManager.getInstance().getGson().toJson(mReqOtItem));

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                // Dismissed before parsing, so an exception while reading the body still clears
                // the dialog.
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {

                        ResultRequestOvertimeDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                // The dialog and toast are touched only while the fragment is attached.
                if (getActivity()!= null && isAdded()){
                    dismissProgressDialog(progressDialog);
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Dispatches clicks by view identity, so it is installed on the rows and buttons set up for
     * each mode in initInstances. A view with no matching branch does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == lytStart)
                showStartDatePickerDialog();
            else if (v == lytEnd)
                showEndDatePickerDialog();
            else if (v == btnReject) {
                // In Approve and Rejected modes only the payment-type check can fail, because the
                // task-detail check is limited to Create and Edit.
                if (validateRequiredData())
                    submitReject();
            } else if (v == btnApprove) {
                if (validateRequiredData())
                    submitApprove();
            } else if (v == lyt_department) {
                Intent intent = new Intent(getActivity(), ChooseDepartmentActivity.class);
                // Passes the current pick, possibly null, under the key the result also uses.
                intent.putExtra("DEPARTMENT", mSelectedDepartments);
                startActivityForResult(intent, Constant.RequestSelectedDepartment);
            }
        }
    };

    /**
     * Deletes by the loaded request's ID, so it must run only after loadData has stored the item.
     * Success finishes the activity; failures show a service error dialog.
     */
    private void submitDelete() {
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService()
                .deleteRequestOvertime(mReqOtItem.getOtRequestID());

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao resp = response.body();
                        if (resp.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Utils.showToast(getString(R.string.submit_successfully));
                            getActivity().finish();
                        } else
                            Utils.showCallServiceError(getParentFragmentManager(), resp.getResultDao().getErrorDetail());
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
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
     * Fetches the approval steps for the request. Failures, non-SUCCESS codes and exceptions are
     * all dropped, so the delete item keeps its visibility.
     */
    private void getApprovalTask(enumApprovalType approvalType, int requestID) {
        Call<ResultApprovalTask> call = null;

        call = HttpManager.getInstance().getService()
                .getApprovalTask(approvalType.getValue(), requestID);
        call.enqueue(new Callback<ResultApprovalTask>() {
            @Override
            public void onResponse(Call<ResultApprovalTask> call, Response<ResultApprovalTask> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultApprovalTask result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mApprovalTaskList = result.getData().getApprovalTaskList();
                            setNotAllowDeleteWhenApprovalInProgress();
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResultApprovalTask> call, Throwable t) {

            }
        });
    }

    /**
     * Hides delete when Utils.IsApprovalInprogress reports the steps in progress. A null or empty
     * list leaves the menu alone. It needs mOptionMenu, which onCreateOptionsMenu sets.
     */
    private void setNotAllowDeleteWhenApprovalInProgress() {
        if (mApprovalTaskList != null && mApprovalTaskList.size() > 0) {
            if (Utils.IsApprovalInprogress(mApprovalTaskList))
                mOptionMenu.findItem(R.id.action_delete).setVisible(false);

        }
    }


    /**
     * Applies the picked day to the matching calendar and label, then opens that side's time
     * picker preset to its current hour and minute. A date pick always leads to a time pick. The
     * date step itself does not compare start with end; only onTimeSet does.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        if (dialog.getTag().equals(FLAG_TAG_START_DATE_PICKER)) {
            mSelectedStartDate = Utils.makeDate(mSelectedStartDate.getTime(), year, monthOfYear, dayOfMonth);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));

            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedStartDate.get(Calendar.HOUR_OF_DAY),
                                mSelectedStartDate.get(Calendar.MINUTE));
                timePickerDialog.show(getParentFragmentManager(), FLAG_TAG_START_TIME_PICKER);
            }
        } else if (dialog.getTag().equals(FLAG_TAG_END_DATE_PICKER)) {
            mSelectedEndDate = Utils.makeDate(mSelectedEndDate.getTime(), year, monthOfYear, dayOfMonth);
            tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));

            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedEndDate.get(Calendar.HOUR_OF_DAY),
                                mSelectedEndDate.get(Calendar.MINUTE));
                timePickerDialog.show(getParentFragmentManager(), FLAG_TAG_END_TIME_PICKER);
            }
        }
    }

    /**
     * Applies the picked hour and minute to the side named by the dialog tag and keeps end from
     * falling before start.
     */
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {

        if (dialog.getTag().equals(FLAG_TAG_START_TIME_PICKER)) {
            mSelectedStartDate = Utils.makeTime(mSelectedStartDate.getTime(), hourOfDay, minute);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));

            // When start reaches or passes end, end moves to start plus one hour, capped at 23:59
            // of the start's day. For example, start 22:30 gives end 23:30. Start 23:15 gives
            // 00:15 of the next day, which is past the cap, so end becomes 23:59.
            if (mSelectedStartDate.getTimeInMillis() >= mSelectedEndDate.getTimeInMillis()) {
                Calendar plusOneHour = Calendar.getInstance(TimeZone.getDefault());
                plusOneHour.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                plusOneHour.add(Calendar.HOUR, 1);
                plusOneHour = Utils.removeSecond(plusOneHour);

                Calendar lastHourOfDay = Calendar.getInstance(TimeZone.getDefault());
                lastHourOfDay.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                lastHourOfDay.set(Calendar.HOUR_OF_DAY, 23);
                lastHourOfDay.set(Calendar.MINUTE, 59);
                lastHourOfDay = Utils.removeSecond(lastHourOfDay);

                if (plusOneHour.getTimeInMillis() >= lastHourOfDay.getTimeInMillis())
                    plusOneHour = lastHourOfDay;

                mSelectedEndDate = plusOneHour;
                tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            }

            // The start day may have changed, so the clock list is rebuilt for it.
            bindDataClockTime();
        } else if (dialog.getTag().equals(FLAG_TAG_END_TIME_PICKER)) {
            Calendar tempCalendar = Utils.makeTime(mSelectedEndDate.getTime(), hourOfDay, minute);
            // End equal to start is accepted. An earlier end is refused with an alert and the
            // calendar keeps its old time. The day set in onDateSet stays, so after start 18:00 a
            // pick of 17:00 on the same day leaves end on that day at its previous time.
            if (tempCalendar.getTimeInMillis() >= mSelectedStartDate.getTimeInMillis()) {
                mSelectedEndDate = tempCalendar;
                tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            } else {
                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                        getString(R.string.end_time_before_start_time),
                        getString(R.string.close),
                        getResources().getColor(R.color.red));
                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show(getParentFragmentManager(), "AlertDialog");
            }
        }
    }

    /**
     * Opens the date picker on the current start date, with weeks starting on Sunday. The picker's
     * month is zero-based like Calendar.MONTH, so it is passed through unchanged.
     */
    private void showStartDatePickerDialog() {
        CalendarDatePickerDialogFragment datePickerDialogFragment = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedStartDate.get(Calendar.YEAR),
                        mSelectedStartDate.get(Calendar.MONTH),
                        mSelectedStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialogFragment.show(getParentFragmentManager(), FLAG_TAG_START_DATE_PICKER);
    }

    /**
     * The end counterpart of showStartDatePickerDialog, tagged for the end branch in onDateSet.
     */
    private void showEndDatePickerDialog() {
        CalendarDatePickerDialogFragment datePickerDialogFragment = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedEndDate.get(Calendar.YEAR),
                        mSelectedEndDate.get(Calendar.MONTH),
                        mSelectedEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialogFragment.show(getParentFragmentManager(), FLAG_TAG_END_DATE_PICKER);
    }

    /**
     * Copies only the approver note, untrimmed, into the reason. All other fields are sent as
     * loaded. Success finishes the activity; failures show a service error dialog.
     */
    private void submitReject() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService()
                .rejectRequestOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        ProgressDialog progressDialog = new ProgressDialog(getContext());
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
                        } else
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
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
     * Same flow as submitReject, but sent to the approve endpoint; the reason again comes from the
     * approver note.
     */
    private void submitApprove() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService()
                .approveRequestOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        ProgressDialog progressDialog = new ProgressDialog(getContext());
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
                        } else
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }
}
