/*
 * Displays one overtime request and lets the user create, edit, delete, approve or reject it, with
 * the behaviour picked by a mode index passed in the fragment arguments. onCreate reads the
 * request id, an initial date and the mode, and seeds a default time range from the local
 * attendance record. initInstances then sets visibility, enabled state and click listeners per
 * mode, and either binds a blank new request (id 0) or loads the existing one from the server. The
 * single RequestOvertimeItem in mReqOtItem is serialized to JSON for every server call. Picking a
 * range or pay type re-runs the rate/hour calculation, which in turn fetches the clock-time text,
 * so the two network calls always happen in that order.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseOtReasonActivity;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumFragmentMode;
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
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.RequestStoreCalOTHourItem;
import com.dalsaren.humanos.models.result.ResultClockTimeText;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;
import com.dalsaren.humanos.models.result.ResultStoreCalOTHour;
import com.dalsaren.humanos.models.result.item.MasOtReasonDataItem;
import com.dalsaren.humanos.models.result.item.OptionTypeOvertimeModel;
import com.dalsaren.humanos.models.result.result.ResultOptionTypeOvertimeDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// OT = OverTime
public class OverTimeDetailFragment extends Fragment implements RadialTimePickerDialogFragment.OnTimeSetListener, CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Tags given to the picker dialogs when shown; onDateSet and onTimeSet compare the dialog's
     * tag against them, because one callback serves both the start and the end picker.
     */
    private static final String FLAG_TAG_START_TIME_PICKER = "FLAG_TAG_START_TIME_PICKER";
    private static final String FLAG_TAG_END_TIME_PICKER = "FLAG_TAG_END_TIME_PICKER";
    private static final String FLAG_TAG_START_DATE_PICKER = "FLAG_TAG_START_DATE_PICKER";
    private static final String FLAG_TAG_END_DATE_PICKER = "FLAG_TAG_END_DATE_PICKER";
    /**
     * Start and end of the requested overtime in the device time zone. The picker callbacks
     * replace these objects with new Calendar instances instead of mutating them, and
     * prepareSubmitData copies them into mReqOtItem before each calculation or submit.
     */
    Calendar mSelectedStartDate = Calendar.getInstance(TimeZone.getDefault());
    Calendar mSelectedEndDate = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Valid clock-in and clock-out of the first local attendance record for the initial date; if
     * none exists they keep the construction time, i.e. roughly "now".
     */
    Calendar mValidClockInTime = Calendar.getInstance(TimeZone.getDefault());
    Calendar mValidClockOutTime = Calendar.getInstance(TimeZone.getDefault());
    /**
     * The request model shared by every server call. For a new request it stays null until
     * prepareSubmitData creates it; for an existing one loadData assigns the server copy, and
     * approve, reject and delete then read its id and fields.
     */
    private RequestOvertimeItem mReqOtItem;
    /**
     * Single listener that dispatches by comparing the clicked view with the stored fields.
     * initInstances registers it on the date, project, radio and reason rows only in Create mode,
     * and on the reject and approve buttons only in Approve mode.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == lytStart) {
                showStartDatePickerDialog();
            } else if (v == lytEnd) {
                showEndDatePickerDialog();
            } else if (v == btnReject) {
                // In Approve mode validateRequiredData always returns true, so the confirmation
                // dialog always appears; the approver note is optional.
                if (validateRequiredData()) {
                    final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                            getString(R.string.reject),
                            getString(R.string.cancel),
                            getString(R.string.ok));
                    // Only the positive button sends the request; cancelling the dialog leaves
                    // everything unchanged.
                    confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            submitReject();
                        }
                    });
                    confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                }
            } else if (v == btnApprove) {
                if (validateRequiredData()) {
                    final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                            getString(R.string.approve),
                            getString(R.string.cancel),
                            getString(R.string.ok));
                    confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            submitApprove();
                        }
                    });
                    confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                }
            } else if (v == lyt_project) {
                // The current project is passed so the chooser can mark it; the choice comes back
                // through onActivityResult under Constant.RequestSelectedProject, not through the
                // launcher used for the OT reason.
                Intent intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.putExtra("PROJECT", mSelectedProject);
                startActivityForResult(intent, Constant.RequestSelectedProject);
            } else if (v == rdoMoney || v == rdoLeaveQuota) {
                // Switching between money and leave quota changes the isLeaveQuota flag written by
                // prepareSubmitData, so the rate and hour figures are recalculated.
                loadStoreCalOTHour();
            } else if (v == lytOtReason) {
                // The chosen reason comes back through mOtReasonLauncher, which stores it and
                // shows its text.
                Intent intent = new Intent(getActivity(), ChooseOtReasonActivity.class);
                intent.putExtra("OT_REASON", mOtReasonDataItem);
                mOtReasonLauncher.launch(intent);
            }
        }
    };
    /**
     * Decoded from the ordinal stored in the arguments; it decides which views are editable and
     * which menu items show.
     */
    private enumFragmentMode mFragmentMode;
    /**
     * Zero means a new request that has no server record yet; any other value is fetched by
     * loadData.
     */
    private long mReqOvertimeID;
    private List<ApprovalTaskItem> mApprovalTaskList;
    /**
     * Option types from the server; setDisplayRadioMoneyAndLeaveQuota reads only the first
     * element.
     */
    private List<OptionTypeOvertimeModel> mOptionTypeOvertimeItems;
    private MasProject mSelectedProject = null;
    /**
     * Rows returned by the rate calculation, one per output line in bindDataStoreCalOTHour.
     */
    private List<RequestStoreCalOTHourItem> mListStoreCal;
    private ImageView ivContact;
    private TextView tvFullName, tvRequestTime, tvStartDate, tvEndDate;
    private EditText etTaskDetail;
    private LinearLayout lytStart, lytEnd;
    private TextView tvClockTime;
    private LinearLayout lytApprovalButtons, lytApprovalNote;
    private TextView tvStatus;
    private LinearLayout lytStatus;
    private EditText etApproverNote;
    private Button btnReject, btnApprove;
    private TextView tvProjectName;
    private LinearLayout lyt_project, lyt_OTRate, lyt_OTRate_info, lyt_rdo_select_type, lytOptionOT, lty_requester_info, lty_employee_list_info;
    private TextView tvOTRate, tvCurrentHour;
    /**
     * Clock-time text from the server. It stays null until getDataClockTime succeeds, so the first
     * bindDataClockTime call from bindAddNewData shows no text yet.
     */
    private String clockTime;
    private TextView tvOptionType;
    /**
     * Kept from onCreateOptionsMenu so loadData can prepare it again once the request has arrived.
     */
    private Menu mOptionMenu;
    private boolean hideOptionMenu = false;
    private FrameLayout ltyRequesterInfoFragment;
    private FrameLayout ltyRequestOvertimeEmployeeListFragment;
    private SwipeRefreshLayout mSwipeRefresh;
    private ProgressDialog mProgressDialog;
    private RadioButton rdoMoney, rdoLeaveQuota;
    private List<TimeAttendance> mRequestAttendanceList;
    /**
     * Mirrors the EnableCompensateLeave environment flag; prepareSubmitData sends "Y" for leave
     * quota only while this is true.
     */
    private boolean isEnableCompensateLeave = false;
    private View viewTitleHorizontalHeaderLine;
    private View viewOptionHorizontalHeaderLine;
    /**
     * Reason picked through ChooseOtReasonActivity; null until the user picks one, in which case
     * no reason id is written into the request.
     */
    private MasOtReasonDataItem mOtReasonDataItem = null;
    private TextView tvSelectOtReason;
    private LinearLayout lytOtReason;
    /**
     * Mirrors the EnableOTReason flag; it hides the reason row and skips writing or showing a
     * reason when false.
     */
    private Boolean isEnableOTReason = false;
    /**
     * Registered in a field initializer, which runs before the fragment is created, as the
     * Activity Result API requires for fragments.
     */
    ActivityResultLauncher<Intent> mOtReasonLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled result keeps the previous reason; on OK the extra is read back under the
            // same "OT_REASON" key used when launching.
            if (result.getResultCode() == Activity.RESULT_OK) {
                MasOtReasonDataItem otReason = (MasOtReasonDataItem) result.getData().getSerializableExtra("OT_REASON");
                mOtReasonDataItem = otReason;
                tvSelectOtReason.setText(otReason.getOtReason());
            }
        }
    });

    /**
     * Stores the request id (0 for a new request), an initial date in milliseconds (-1 for today)
     * and the ordinal of an enumFragmentMode; onCreate reads all three back under the same keys.
     */
    public static OverTimeDetailFragment newInstance(long reqId, long initDateMillis, int fragmentMode) {
        OverTimeDetailFragment fragment = new OverTimeDetailFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_REQ_ID", reqId);
        args.putLong("EXTRA_REQ_INIT_DATE_MILLIS", initDateMillis);
        args.putInt("EXTRA_MODE", fragmentMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static so other screens can reuse it. The text always comes from the status name; only
     * Waiting, Approved and Rejected change the background and text colour, so any other status
     * keeps the view's current styling. Returns the same TextView it was given.
     */
    public static TextView setRequestStatus(enumOtStatus ot, TextView tvStatus) {
        tvStatus.setText(Utils.getBlankIfStringNullOrEmpty(ot.getName()));
        switch (ot) {
            case Waiting:
                tvStatus.setBackgroundResource(R.drawable.round_orange_opacity);
                // Uses the application context from Contextor, because a static method has no
                // fragment context to call getResources on.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the current moment; replaced only when a real initial date was passed.
        Calendar selectedDate = Calendar.getInstance(TimeZone.getDefault());
        mReqOvertimeID = getArguments().getLong("EXTRA_REQ_ID");
        long initDateMillis = getArguments().getLong("EXTRA_REQ_INIT_DATE_MILLIS");
        // The stored int is used as an index into values(), so it must be a valid ordinal; for
        // example 2 picks the third declared mode.
        mFragmentMode = enumFragmentMode.values()[getArguments().getInt("EXTRA_MODE")];
        if (initDateMillis != -1) {
            selectedDate.setTimeInMillis(initDateMillis);
        }
        // Only the first attendance record of that day is used; with no record the valid times
        // keep their construction-time values.
        List<TimeAttendance> timeAttendances = DBUtils.getTimeAttendanceList(selectedDate);
        if (timeAttendances.size() > 0) {
            mValidClockInTime.setTime(timeAttendances.get(0).getValidClockInTime());
            mValidClockOutTime.setTime(timeAttendances.get(0).getValidClockOutTime());
        }
        // A new request starts at the valid clock-out and lasts one hour, for example clock-out
        // 18:00 gives a 18:00 to 19:00 range; existing requests get their range later in bindData.
        if (mReqOvertimeID == 0) {
            mSelectedStartDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.setTimeInMillis(mValidClockOutTime.getTimeInMillis());
            mSelectedEndDate.add(Calendar.HOUR_OF_DAY, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; initInstances then looks up
        // every widget and starts the data loading while the view is being created.
        View view = inflater.inflate(R.layout.fragment_overtime, container, false);
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {
// Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);
        // The field names the click listener compares against are assigned here, so this must
        // finish before any listener can fire.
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
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        tvProjectName = (TextView) rootView.findViewById(R.id.tvProjectName);
        lyt_project = (LinearLayout) rootView.findViewById(R.id.lyt_project);
        tvOTRate = (TextView) rootView.findViewById(R.id.tvOTRate);
        tvCurrentHour = (TextView) rootView.findViewById(R.id.tvCurrentHour);
        lyt_OTRate = (LinearLayout) rootView.findViewById(R.id.lyt_OTRate);
        tvClockTime = (TextView) rootView.findViewById(R.id.tvClockTime);
        lyt_OTRate_info = (LinearLayout) rootView.findViewById(R.id.lyt_OTRate_info);
        lyt_rdo_select_type = (LinearLayout) rootView.findViewById(R.id.lyt_rdo_select_type);
        lytOptionOT = (LinearLayout) rootView.findViewById(R.id.lyt_option_ot);
        tvOptionType = (TextView) rootView.findViewById(R.id.tvOptionTypeOT);
        lty_requester_info = (LinearLayout) rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = (FrameLayout) rootView.findViewById(R.id.lytRequesterInfoFragment);
        lty_employee_list_info = (LinearLayout) rootView.findViewById(R.id.lty_employee_list_info);
        ltyRequestOvertimeEmployeeListFragment = (FrameLayout) rootView.findViewById(R.id.lytRequestOvertimeEmployeeListFragment);
        viewTitleHorizontalHeaderLine = rootView.findViewById(R.id.viewTitleHorizontalHeaderLine);
        viewOptionHorizontalHeaderLine = rootView.findViewById(R.id.viewOptionHorizontalHeaderLine);
        tvSelectOtReason = (TextView) rootView.findViewById(R.id.tvSelectOtReason);
        lytOtReason = (LinearLayout) rootView.findViewById(R.id.lyt_ot_reason);
        // The title divider is always hidden; only Create mode shows the option divider below.
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        rdoMoney = (RadioButton) rootView.findViewById(R.id.rdoMoney);
        rdoLeaveQuota = (RadioButton) rootView.findViewById(R.id.rdoLeaveQuota);
        // Read from the local database with false as the default when the key is absent.
        boolean blnEnableCompensateLeave = DBUtils.getBoolEnvironment("EnableCompensateLeave", false);
        if (blnEnableCompensateLeave) {
            isEnableCompensateLeave = true;
        } else {
            isEnableCompensateLeave = false;
        }
        // The reason row is shown or hidden here for every mode; the mode switch below only
        // controls whether it is clickable.
        isEnableOTReason = DBUtils.getBoolEnvironment("EnableOTReason", false);
        lytOtReason.setVisibility(isEnableOTReason ? View.VISIBLE : View.GONE);
        // Preview and Approve show the approver note, Edit shows the status, and Create hides
        // status, note and buttons. Preview, Edit and Approve make the task detail read-only and
        // show the chosen option type as text instead of the radio group.
        switch (mFragmentMode) {
            case Preview:
                lytApprovalNote.setVisibility(View.VISIBLE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(false);
                etApproverNote.setFocusable(false);
                lytOtReason.setEnabled(false);
                lytApprovalButtons.setVisibility(View.GONE);
                lyt_rdo_select_type.setVisibility(View.GONE);
                lytOptionOT.setVisibility(View.VISIBLE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;

            // The only mode that makes the dates, project, pay-type radios and reason clickable.
            case Create:
                lyt_rdo_select_type.setVisibility(View.VISIBLE);
                lty_requester_info.setVisibility(View.GONE);
                lytStatus.setVisibility(View.GONE);
                lytApprovalNote.setVisibility(View.GONE);
                lytApprovalButtons.setVisibility(View.GONE);
                lytStart.setOnClickListener(clickListener);
                lytEnd.setOnClickListener(clickListener);
                lyt_project.setOnClickListener(clickListener);
                rdoMoney.setEnabled(true);
                rdoLeaveQuota.setEnabled(true);
                rdoMoney.setOnClickListener(clickListener);
                rdoLeaveQuota.setOnClickListener(clickListener);
                viewOptionHorizontalHeaderLine.setVisibility(View.VISIBLE);
                lytOtReason.setOnClickListener(clickListener);
                break;

            // Read-only apart from the delete menu item; approval buttons and note stay hidden.
            case Edit:
                lty_requester_info.setVisibility(View.GONE);
                lytStatus.setVisibility(View.VISIBLE);
                lytApprovalNote.setVisibility(View.GONE);
                lytApprovalButtons.setVisibility(View.GONE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                lyt_rdo_select_type.setVisibility(View.GONE);
                lytOptionOT.setVisibility(View.VISIBLE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;

            // Only the approver note is editable, and reject and approve get the listener;
            // bindData later decides whether the buttons are visible.
            case Approve:
                lytApprovalNote.setVisibility(View.VISIBLE);
                etTaskDetail.setEnabled(false);
                etTaskDetail.setFocusable(false);
                etApproverNote.setEnabled(true);
                etApproverNote.setFocusable(true);
                lytOtReason.setEnabled(false);
                btnReject.setOnClickListener(clickListener);
                btnApprove.setOnClickListener(clickListener);
                lyt_rdo_select_type.setVisibility(View.GONE);
                lytOptionOT.setVisibility(View.VISIBLE);
                rdoMoney.setEnabled(false);
                rdoLeaveQuota.setEnabled(false);
                break;
        }
        // Both branches start network work: a new request asks for option types, and an existing
        // one is fetched by id.
        if (mReqOvertimeID == 0) {
            bindAddNewData();
        } else {
            loadData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Create shows only save, Edit shows only delete, and Preview and Approve hide both.
        inflater.inflate(R.menu.menu_delete_save, menu);
        mOptionMenu = menu;
        if (mFragmentMode == enumFragmentMode.Create) {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
        } else if (mFragmentMode == enumFragmentMode.Edit) {
            mOptionMenu.findItem(R.id.action_save).setVisible(false);
        } else if (mFragmentMode == enumFragmentMode.Preview || mFragmentMode == enumFragmentMode.Approve) {
            mOptionMenu.findItem(R.id.action_delete).setVisible(false);
            mOptionMenu.findItem(R.id.action_save).setVisible(false);
        }
        super.onCreateOptionsMenu(mOptionMenu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The Up button closes the hosting activity instead of popping a back stack.
        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.action_save:
                // A failed check leaves the user on the screen with the field error set; the event
                // is still reported as handled.
                if (!validateRequiredData()) {
                    return true;
                }
                submitCreateOrUpdate();
                return true;
            case R.id.action_delete:
                // Delete asks for confirmation first and submits only on the positive button.
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                        getString(R.string.delete),
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        submitDelete();
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Create and Edit require a non-empty task detail; Approve and any other mode pass. Returns
     * false after setting the field error so callers can stop.
     */
    private boolean validateRequiredData() {
        switch (mFragmentMode) {
            case Create:
            case Edit:
                String taskDetail = etTaskDetail.getText().toString();
                // The length is checked without trimming, so a task detail of only spaces passes.
                if (taskDetail.length() == 0) {
                    etTaskDetail.setError(getText(R.string.error_message_required_note));
                    return false;
                }
                break;
            case Approve:
                break;
        }
        return true;
    }

    /**
     * Builds the photo URL from the contact base URL plus the requester's file name, with an empty
     * name when missing. Glide crops it to a circle, caches it on disk, and shows the default
     * avatar while loading and on error.
     */
    private void bindPhoto() {
        String imageUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReqPhotoFile());
        Glide.with(this)
                .load(imageUrl)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(ivContact);
    }

    /**
     * Shows a loading dialog, fetches the request by id and, on success, binds it and starts the
     * rate calculation. Every other outcome (HTTP error, server error code, null item, exception
     * or network failure) closes the dialog and shows a not-found alert whose button finishes the
     * activity.
     */
    private void loadData() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        long reqId = Long.valueOf(mReqOvertimeID);
        HttpManager.getInstance().getService().getRequestOvertime(reqId).enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestOvertimeDao> call, @NonNull Response<ResultRequestOvertimeDao> response) {
                try {
                    if (response.isSuccessful()) {
                        dismissProgressDialog(progressDialog);
                        ResultRequestOvertimeDao body = response.body();
                        // The HTTP status and the server's own error code are checked separately;
                        // a 200 response can still carry a failure code.
                        if (body.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestOvertimeItem reqData = body.getRequestOverTimeDao().getRequestOvertimeItem();
                            if (reqData != null) {
                                mReqOtItem = reqData;
                                // The item's arrival may change menu state, so menu preparation
                                // runs again with the menu kept from onCreateOptionsMenu.
                                onPrepareOptionsMenu(mOptionMenu);
                                bindData();
                                // The calculation goes ahead only if one of the pay-type radios is
                                // checked; otherwise it returns without a request.
                                loadStoreCalOTHour();

                            } else {
                                // A successful reply without an item is treated as not found, and
                                // closing the alert ends the screen.
                                if (getParentFragmentManager() != null) {
                                    final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                            getString(R.string.not_found_item),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red));
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                        getString(R.string.not_found_item),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red));
                                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        dismissProgressDialog(progressDialog);
                        if (getParentFragmentManager() != null) {
                            final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                    getString(R.string.not_found_item),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }
                            });
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handler, such as a null body, ends in the same
                    // not-found alert.
                    dismissProgressDialog(progressDialog);
                    if (getParentFragmentManager() != null) {
                        final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                getString(R.string.not_found_item),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));
                        alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestOvertimeDao> call, Throwable t) {
                dismissProgressDialog(progressDialog);
                // A failed call may finish after the fragment has left its activity, so the alert
                // is shown only while it is attached.
                if (getActivity() != null && isAdded()) {
                    final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                            getString(R.string.not_found_item),
                            getString(R.string.close),
                            getResources().getColor(R.color.red));
                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            getActivity().finish();
                        }
                    });
                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                }
            }
        });
    }

    /**
     * Needs one of the pay-type radios checked and returns early otherwise. In Create mode it
     * first rebuilds mReqOtItem from the current screen, then sends it for calculation and, on
     * success, stores the rows, shows them and chains into getDataClockTime.
     */
    private void loadStoreCalOTHour() {
        if (!rdoMoney.isChecked() && !rdoLeaveQuota.isChecked()) {
            return;
        }
        // Only a new request is rebuilt from the widgets; an existing one is sent exactly as
        // loaded.
        if (mReqOvertimeID == 0) { // Create Mode
            prepareSubmitData();
        }
        // Resets the figures so stale values are not shown while the calculation is pending or if
        // it fails.
        tvOTRate.setText("-");
        tvCurrentHour.setText("-");
        // The whole request is sent as one JSON string built with the shared Gson instance.
        String jsonDataReqOt = HttpManager.getInstance().getGson().toJson(mReqOtItem);
        HttpManager.getInstance().getService().getStoreCalOTHour(jsonDataReqOt).enqueue(new Callback<ResultStoreCalOTHour>() {
            @Override
            public void onResponse(Call<ResultStoreCalOTHour> call, @NonNull Response<ResultStoreCalOTHour> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultStoreCalOTHour result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<RequestStoreCalOTHourItem> requestStoreCalOTHourItem = result.getStoreCalOTHourData().getRequestStoreCalOTHourItem();
                            // A null row list counts as not found, and the clock time is then not
                            // requested.
                            if (requestStoreCalOTHourItem != null) {
                                mListStoreCal = requestStoreCalOTHourItem;
                                bindDataStoreCalOTHour();
                                getDataClockTime();
                            } else {
                                if (getParentFragmentManager() != null) {
                                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                // On a server-side failure the server's own error detail is shown
                                // instead of the generic text.
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), result.getResultDao().getErrorDetail());
                            }
                        }
                    } else if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultStoreCalOTHour> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                }
            }
        });
    }

    /**
     * Concatenates one line per row into each text view. The first row with a non-empty error
     * message shows that message and returns, leaving the "-" placeholders from
     * loadStoreCalOTHour. An empty list also shows "-".
     */
    private void bindDataStoreCalOTHour() {
        if (mListStoreCal.size() > 0) {
            String oTRate = "";
            String currentHour = "";
            for (RequestStoreCalOTHourItem mListStoreCalOTHourItem : mListStoreCal) {
                if (!mListStoreCalOTHourItem.getErrMsg().isEmpty()) {
                    if (getParentFragmentManager() != null) {
                        Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), mListStoreCalOTHourItem.getErrMsg());
                    }

                    return;
                } else {
                    // For rows with rates 1.5 and 3.0 and hours 2 and 1 the views get two lines
                    // each, "<StoreCal> 1.5" and "<StoreCal> 3.0", then "<OT> 2 <hour>" and "<OT>
                    // 1 <hour>", using the localized labels.
                    oTRate = oTRate + getString(R.string.StoreCal) + " " + mListStoreCalOTHourItem.getoTRate() + "\n";
                    currentHour = currentHour + getString(R.string.OT) + " " + mListStoreCalOTHourItem.getTimeSpanCurrentHour() + " " + getString(R.string.hour) + "\n";
                }

            }
            tvOTRate.setText(oTRate);
            tvCurrentHour.setText(currentHour);
        } else {
            tvOTRate.setText("-");
            tvCurrentHour.setText("-");
        }
    }

    /**
     * Chooses the pay-type radios from the first option type. Both rate ids positive shows both
     * with money preselected; only the OT rate id checks money and hides leave quota; only the
     * leave rate id checks leave quota and hides money; neither hides the group. A null or empty
     * list leaves the radios as they were.
     */
    private void setDisplayRadioMoneyAndLeaveQuota() {
        if (mOptionTypeOvertimeItems != null) {
            if (mOptionTypeOvertimeItems.size() > 0) {
                // The first option decides for the whole request; later entries are never read.
                if (mOptionTypeOvertimeItems.get(0).getOtRateID() > 0 && mOptionTypeOvertimeItems.get(0).getCompLeaveRateID() > 0) {
                    lyt_rdo_select_type.setVisibility(View.VISIBLE);
                    lyt_rdo_select_type.setEnabled(true);
                    rdoMoney.setChecked(true);
                    rdoLeaveQuota.setChecked(false);
                } else {
                    // Only money is available, so it is checked and the leave option is removed
                    // from view.
                    if (mOptionTypeOvertimeItems.get(0).getOtRateID() > 0) {
                        rdoMoney.setChecked(true);
                        rdoLeaveQuota.setVisibility(View.GONE);
                        lyt_rdo_select_type.setEnabled(false);
                    } else {
                        // Only leave quota is available, so it is checked and money is removed
                        // from view.
                        if (mOptionTypeOvertimeItems.get(0).getCompLeaveRateID() > 0) {
                            rdoLeaveQuota.setChecked(true);
                            rdoMoney.setVisibility(View.GONE);
                            lyt_rdo_select_type.setEnabled(false);
                        } else {
                            // With neither radio checked the calculation call below returns at
                            // once.
                            rdoMoney.setChecked(false);
                            rdoLeaveQuota.setChecked(false);
                            lyt_rdo_select_type.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Runs whatever branch was taken, so the first calculation of a new request is triggered
        // from here.
        loadStoreCalOTHour();
    }

    /**
     * Sends the same JSON request and shows the returned clock-time text. It runs only after a
     * successful calculation, so the request it sends is the one just rebuilt there.
     */
    private void getDataClockTime() {
        String jsonDataReqOt = HttpManager.getInstance().getGson().toJson(mReqOtItem);
        HttpManager.getInstance().getService().getClockTime(jsonDataReqOt).enqueue(new Callback<ResultClockTimeText>() {
            @Override
            public void onResponse(Call<ResultClockTimeText> call, @NonNull Response<ResultClockTimeText> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultClockTimeText result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            String clockTimeText = result.getData().getClockTimeText();
                            // A null text is reported as not found and the previous clock time
                            // stays on screen.
                            if (clockTimeText != null) {
                                clockTime = clockTimeText;
                                bindDataClockTime();
                            } else {
                                if (getParentFragmentManager() != null) {
                                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                                }
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), result.getResultDao().getErrorDetail());
                            }
                        }
                    } else if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null) {
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultClockTimeText> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                }
            }
        });
    }

    /**
     * Fills a new request's form with the default range and the current time as the request time;
     * the option-type fetch at the end leads through radio setup into the first calculation.
     */
    private void bindAddNewData() {
        tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));
        tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
        tvRequestTime.setText(Utils.getDateString(new Date(), "d/M/yyyy HH:mm"));
        // clockTime has not been fetched yet at this point, so this clears the text rather than
        // showing a value.
        bindDataClockTime();
        // Nothing else in a new request's setup runs after this; the rest happens in its
        // callbacks.
        getOptionTypeOvertime();

    }

    /**
     * Copies the loaded request into the pickers and widgets. The project name is looked up
     * locally by id and shows "-" when the id is null or not found. The requester panel is hidden
     * for the user's own request. Finally it starts the clock-time fetch and sets the approval
     * buttons.
     */
    private void bindData() {
        mSelectedStartDate.setTime(mReqOtItem.getOtStart());
        mSelectedEndDate.setTime(mReqOtItem.getOtEnd());
        if (mReqOtItem.getProjectID() != null) {
            // The project is read from the local database session, not from the server reply.
            mSelectedProject = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasProjectDao().load(mReqOtItem.getProjectID());
            tvProjectName.setText(mSelectedProject != null ? Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()) : "-");
        } else {
            tvProjectName.setText("-");
        }
        if (mReqOtItem != null) {
            // The requester panel is embedded only when someone other than the signed-in user made
            // the request, which is the usual case for an approver.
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
        // The status number is used as an index into enumOtStatus.values(), so it must match the
        // enum's declaration order.
        tvStatus = setRequestStatus(enumOtStatus.values()[mReqOtItem.getOtStatus().intValue()], tvStatus);
        getDataClockTime();
        // Buttons appear only when the request is still waiting, the server marks it visible for
        // approval and the screen was opened in Approve mode.
        if (mReqOtItem.getOtStatus() == enumOtStatus.Waiting.getValue()) {
            lytApprovalButtons.setVisibility(mReqOtItem.getIsVisibleForApprove() && mFragmentMode == enumFragmentMode.Approve ? View.VISIBLE : View.GONE);
        } else {
            lytApprovalButtons.setVisibility(View.GONE);
        }
        // Exactly "Y" selects the leave-quota label; any other value shows the money label.
        tvOptionType.setText(mReqOtItem.getIsLeaveQuota().equals("Y")
                ? getResources().getString(R.string.label_request_leave_quota) : getResources().getString(R.string.label_request_money));

        // The reason text is shown only while the feature is on; otherwise the row is hidden and
        // left empty.
        if (isEnableOTReason) {

            tvSelectOtReason.setText(mReqOtItem.getOtReason());
        }

    }

    /**
     * Puts a RequesterInfoFragment into the given container using the parent fragment manager;
     * nothing happens before mReqOtItem is loaded.
     */
    private void setRequesterInfoFragment(View layout) {
        if (mReqOtItem != null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace swaps out anything already in the container, so calling it again does not
            // stack copies.
            fragmentTransaction.replace(layout.getId(), RequesterInfoFragment.newInstance(
                    mReqOtItem.getEmployeeCode(),
                    mReqOtItem.getReqFullName(),
                    mReqOtItem.getRequesterBranchName(),
                    mReqOtItem.getRequesterDepartmentName(),
                    mReqOtItem.getRequesterWorkPositionName(),
                    mReqOtItem.getReqPhotoFile()));
            fragmentTransaction.commit();
        }
    }

    /**
     * Same pattern as setRequesterInfoFragment, but shows the request's per-employee detail list
     * in the given container.
     */
    private void setRequestOvertimeEmployeeListFragment(View layout) {
        if (mReqOtItem != null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(layout.getId(), RequestOvertimeEmployeeListFragment.newInstance(
                    mReqOtItem.getRequestOvertimeDetails()));
            fragmentTransaction.commit();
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
     * Handles the project chooser result only; a non-OK result keeps the current project.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constant.RequestSelectedProject:
                // A null project from the chooser clears the selection, and the name shows "-".
                MasProject projectItem = data.getParcelableExtra("PROJECT");
                mSelectedProject = projectItem;
                if (mSelectedProject != null) {
                    tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                } else {
                    tvProjectName.setText("-");
                }
                break;
        }
    }

    /**
     * Dismisses only a dialog that is still showing, so a second call from another callback does
     * nothing.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes the screen's state into mReqOtItem before each calculation and create-or-update. On
     * first use it creates a new item with id 0, Waiting status and the signed-in user's id; the
     * id 0 is what makes submitCreateOrUpdate choose create.
     */
    private void prepareSubmitData() {
        // An existing item keeps its id, status and owner; only the editable fields below are
        // overwritten.
        if (mReqOtItem == null) {
            mReqOtItem = new RequestOvertimeItem();
            mReqOtItem.setOtRequestID(0l);
            mReqOtItem.setOtStatus(enumOtStatus.Waiting.getValue());
            mReqOtItem.setUserID((long) PreferenceManager.getInstance().getUserId());
        }

        mReqOtItem.setOtStart(mSelectedStartDate.getTime());
        mReqOtItem.setOtEnd(mSelectedEndDate.getTime());
        mReqOtItem.setTaskDetail(etTaskDetail.getText().toString());
        mReqOtItem.setReason(etApproverNote.getText().toString().trim());
        // Sends "Y" only when compensate leave is enabled and the leave radio is checked,
        // otherwise "N", even if the radio is checked while the flag is off.
        String leaveQuota = (isEnableCompensateLeave) && rdoLeaveQuota.isChecked() ? "Y" : "N";
        mReqOtItem.setIsLeaveQuota(leaveQuota);
        // Without a selected project the item keeps whatever project id it already had.
        if (mSelectedProject != null) {
            mReqOtItem.setProjectID(mSelectedProject.getProjectId());
        }
        // The reason id is written only when the feature is on and a reason was picked; otherwise
        // the item's previous value stays.
        if(isEnableOTReason) {
            if (mOtReasonDataItem != null) {
                mReqOtItem.setOTReasonID(mOtReasonDataItem.getOtReasonID());
            }
        }
    }

    private void bindDataClockTime() {
        tvClockTime.setText(clockTime);
    }

    /**
     * Rebuilds the item, then calls create when its id is 0 and update otherwise, both with the
     * user id and the item's JSON. Success shows a toast and closes the activity; a server error,
     * HTTP error or exception shows the error detail and keeps the form open.
     */
    private void submitCreateOrUpdate() {
        prepareSubmitData();
        Call<ResultRequestOvertimeDao> call;
        // A new item is given id 0 in prepareSubmitData, and a loaded item keeps the server's id.
        if (mReqOtItem.getOtRequestID() == 0l) {
            call = HttpManager.getInstance().getService().createRequestOvertime(
                    PreferenceManager.getInstance().getUserId(),
                    HttpManager.getInstance().getGson().toJson(mReqOtItem));
        } else {
            call = HttpManager.getInstance().getService().updateRequestOvertime(
                    PreferenceManager.getInstance().getUserId(),
                    HttpManager.getInstance().getGson().toJson(mReqOtItem));
        }

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        // Touches outside the dialog do not close it, so the user cannot start a second submit
        // while one is running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, @NonNull Response<ResultRequestOvertimeDao> response) {
                // The dialog is closed before the detached check, so it never stays open after the
                // reply.
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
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
                // On a network failure the dialog is closed only while the fragment is attached,
                // and a toast reports the error.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog(progressDialog);
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Deletes the loaded request by its id; it is reached only through the delete menu item, which
     * is shown only in Edit mode, where mReqOtItem has been loaded. Response handling matches
     * submitCreateOrUpdate.
     */
    private void submitDelete() {
        // Uses mReqOtItem's id rather than mReqOvertimeID; both hold the same request once
        // loadData has run.
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().deleteRequestOvertime(mReqOtItem.getOtRequestID());
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, @NonNull Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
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
                if (getActivity() != null && isAdded()) {
                    Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Handles both date pickers. The dialog tag picks the field; the chosen date is merged into
     * the current value and shown at once, then a 24-hour time picker opens preset to the current
     * time, and its tag sends the result to the matching branch of onTimeSet.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment calendarDatePickerDialogFragment, int year, int monthOfYear, int dayOfMonth) {
        if (calendarDatePickerDialogFragment.getTag().equals(FLAG_TAG_START_DATE_PICKER)) {
            // Utils.makeDate builds the new calendar from the current value and the picked year,
            // month and day.
            mSelectedStartDate = Utils.makeDate(mSelectedStartDate.getTime(), year, monthOfYear, dayOfMonth);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));
            if (getParentFragmentManager() != null) {
                // The time picker is created only while the parent fragment manager is available,
                // and the start tag routes its result to the start branch.
                RadialTimePickerDialogFragment radialTimePickerDialogFragment = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedStartDate.get(Calendar.HOUR_OF_DAY), mSelectedStartDate.get(Calendar.MINUTE));
                radialTimePickerDialogFragment.show(getParentFragmentManager(), FLAG_TAG_START_TIME_PICKER);
            }

        } else if (calendarDatePickerDialogFragment.getTag().equals(FLAG_TAG_END_DATE_PICKER)) {
            // The new end date is stored before its time is chosen, so a time later rejected in
            // onTimeSet still leaves this date in place.
            mSelectedEndDate = Utils.makeDate(mSelectedEndDate.getTime(), year, monthOfYear, dayOfMonth);
            tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment radialTimePickerDialogFragment_end = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedEndDate.get(Calendar.HOUR_OF_DAY), mSelectedEndDate.get(Calendar.MINUTE));
                radialTimePickerDialogFragment_end.show(getParentFragmentManager(), FLAG_TAG_END_TIME_PICKER);
            }
        }
    }

    /**
     * Sets the time of the start or end. A new start at or after the end moves the end forward; an
     * end before the start is rejected with an alert. In every case the calculation runs again at
     * the end.
     */
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        if (dialog.getTag().equals(FLAG_TAG_START_TIME_PICKER)) {
            // Utils.makeTime keeps the date already chosen and puts in the picked hour and minute.
            mSelectedStartDate = Utils.makeTime(mSelectedStartDate.getTime(), hourOfDay, minute);
            tvStartDate.setText(Utils.getDateString(mSelectedStartDate.getTime(), "d/M/yyyy HH:mm"));
            // If start time is greater or equals end time, end time becomes start time plus 1 hour with seconds removed.
            if (mSelectedStartDate.getTimeInMillis() >= mSelectedEndDate.getTimeInMillis()) {
                // The end time is capped at 23:59 of the start day.
                Calendar validEndDate = Calendar.getInstance(TimeZone.getDefault());
                // Start 20:15 with end 19:00 gives a new end of 21:15. Start 23:30 gives 00:30 the
                // next day, which is at or past 23:59, so the end becomes 23:59 the same day.
                validEndDate.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                validEndDate.add(Calendar.HOUR, 1);
                validEndDate = Utils.removeSecond(validEndDate);
                Calendar latestEndTime = Calendar.getInstance(TimeZone.getDefault());
                latestEndTime.setTimeInMillis(mSelectedStartDate.getTimeInMillis());
                latestEndTime.set(Calendar.HOUR_OF_DAY, 23);
                latestEndTime.set(Calendar.MINUTE, 59);
                latestEndTime = Utils.removeSecond(latestEndTime);
                // A start of 23:59 also hits this limit, so the end is set equal to the start.
                if (validEndDate.getTimeInMillis() >= latestEndTime.getTimeInMillis()) {
                    validEndDate = latestEndTime;
                }
                mSelectedEndDate = validEndDate;
                tvEndDate.setText(Utils.getDateString(validEndDate.getTime(), "d/M/yyyy HH:mm"));
            }
            bindDataClockTime();
        } else if (dialog.getTag().equals(FLAG_TAG_END_TIME_PICKER)) {
            // The candidate end is built separately and stored only if accepted, so a rejected
            // time leaves the previous end and its text unchanged.
            Calendar setTimeCal = Utils.makeTime(mSelectedEndDate.getTime(), hourOfDay, minute);
            // End time must not be before start time.
            if (setTimeCal.getTimeInMillis() >= mSelectedStartDate.getTimeInMillis()) {
                mSelectedEndDate = setTimeCal;
                tvEndDate.setText(Utils.getDateString(mSelectedEndDate.getTime(), "d/M/yyyy HH:mm"));
            } else {
                // The alert explains the rejection; closing it simply dismisses it without
                // changing any time.
                final AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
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
        // Runs for both pickers, including after a rejected end time, and does nothing unless a
        // pay-type radio is checked.
        loadStoreCalOTHour();
    }

    /**
     * Opens the calendar on the current start date with Sunday as the first day; the tag routes
     * the result to the start branch of onDateSet.
     */
    private void showStartDatePickerDialog() {
        CalendarDatePickerDialogFragment calendarDatePickerDialogStart = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedStartDate.get(Calendar.YEAR), mSelectedStartDate.get(Calendar.MONTH),
                        mSelectedStartDate.get(Calendar.DAY_OF_MONTH));
        calendarDatePickerDialogStart.show(getParentFragmentManager(), FLAG_TAG_START_DATE_PICKER);
    }

    /**
     * Same as showStartDatePickerDialog, preset to the current end date and tagged for the end
     * branch.
     */
    private void showEndDatePickerDialog() {
        CalendarDatePickerDialogFragment calendarDatePickerDialogEnd = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedEndDate.get(Calendar.YEAR), mSelectedEndDate.get(Calendar.MONTH),
                        mSelectedEndDate.get(Calendar.DAY_OF_MONTH));
        calendarDatePickerDialogEnd.show(getParentFragmentManager(), FLAG_TAG_END_DATE_PICKER);
    }


    /**
     * Copies the approver note into the reason and sends the whole loaded item to the reject
     * service. Success shows a toast and closes the screen; failures show the error and keep it
     * open.
     */
    private void submitReject() {
        // The note is sent as typed, without trimming.
        mReqOtItem.setReason(etApproverNote.getText().toString());
        String jsonDataReqOt = HttpManager.getInstance().getGson().toJson(mReqOtItem);
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().rejectRequestOvertime(jsonDataReqOt);
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, @NonNull Response<ResultRequestOvertimeDao> response) {
                // Dismissed before the attached check so the dialog cannot be left open after the
                // reply.
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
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
                if (getActivity() != null && isAdded()) {
                    Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Same flow as submitReject but calls the approve service; the approver note goes into the
     * reason.
     */
    private void submitApprove() {
        mReqOtItem.setReason(etApproverNote.getText().toString());
        String jsonDataReqOt = HttpManager.getInstance().getGson().toJson(mReqOtItem);
        Call<ResultRequestOvertimeDao> call = HttpManager.getInstance().getService().approveRequestOvertime(jsonDataReqOt);
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();
        call.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, @NonNull Response<ResultRequestOvertimeDao> response) {
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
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
                if (getActivity() != null && isAdded()) {
                    Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Fetches the overtime option types for a new request; on success it stores them and calls
     * setDisplayRadioMoneyAndLeaveQuota, which starts the first calculation. Server and HTTP
     * errors show the message only while attached.
     */
    private void getOptionTypeOvertime() {
        HttpManager.getInstance().getService().getOptionTypeOvertime().enqueue(new Callback<ResultOptionTypeOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultOptionTypeOvertimeDao> call, Response<ResultOptionTypeOvertimeDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultOptionTypeOvertimeDao result = response.body();
                        // The list is read before the error code is checked, so a null body or
                        // data jumps to the catch block and shows that exception's message.
                        List<OptionTypeOvertimeModel> optionTypeOvertime = result.getData().getOptionTypeOvertime();
                        // The stored list replaces any earlier one only when the server reports
                        // success.
                        if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mOptionTypeOvertimeItems = optionTypeOvertime;
                            setDisplayRadioMoneyAndLeaveQuota();
                        } else {
                            if (getActivity() != null && isAdded()) {
                                Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultOptionTypeOvertimeDao> call, Throwable t) {
                if (getActivity() != null && isAdded()) {

                }
            }
        });
    }

}
