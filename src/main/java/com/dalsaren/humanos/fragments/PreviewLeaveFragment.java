/*
 * Shows one leave request fetched from the server by id and lets the user edit it, delete it, or
 * ask for the leave to be rejected. The leave id travels through the fragment arguments into
 * onCreate. Each onResume calls loadData, which converts the leave's server times to local time,
 * stores the leave in mLeave, rebuilds the options menu and calls bindData. bindData fills the
 * views, places the requester and attachment child fragments, and, when the environment flag
 * allows it, calls loadReqLeaveReject to decide the reject section and button. The edit and delete
 * menu actions and the reject button send later requests, and some of them finish the host
 * activity.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.LeaveDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumRequestJobType;
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.LeaveChoicesDataItem;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultRequestLeaveRejectModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mLeave is null until the first successful loadData response, and the menu and the binding code
 * both read from it. Any code that runs before that response must allow for the null.
 */
public class PreviewLeaveFragment extends Fragment {

    /**
     * Set only in loadData, after its dates have passed through Utils.utcToLocal. Other methods
     * assume it already holds local times.
     */
    private LeaveModel mLeave;
    /**
     * Read from the arguments in onCreate, and 0 when the argument is absent. Both getLeave and
     * the reject lookup use this id, while the edit and delete actions use mLeave.getLeaveId()
     * instead.
     */
    private long mLeaveID = 0;
    private FrameLayout lytAttachFilesFragment;
    private TextView tvReason;
    private TextView tvLeaveType;
    private TextView tvAmountLeaveDay;
    private TextView tvFromDateTime;
    private TextView tvToDateTime;
    private TextView tvStatus;
    private TextView tvNote;
    private TextView tvRequestTime;
    private TextView tvApprovers;
    private TextView tvApprovedTime;
    private TextView tvShiftDate;
    private ImageView ivContact;
    private ImageView imvLeaveAttnFile;
    private LinearLayout lty_attn_file;
    private LinearLayout lyt_leave_shift_date;
    private LinearLayout lty_requester_info;
    private TextView tvLeaveUserFullName;
    private TextView tvBranchAndDept;
    private FrameLayout ltyRequesterInfoFragment;
    private LinearLayout lyt_leave_Start;
    private LinearLayout lyt_leave_End;
    private LinearLayout lyt_leave_approver;
    private LinearLayout lyt_start_date;
    private LinearLayout lyt_carry_use_amt_time;
    private LinearLayout lyt_leave_sub_type;
    private Menu mOptionMenu;
    /**
     * Created in initInstances and shared by loadData (loading message), showProgressDialog
     * (submitting message) and the dismissals in getLeaveCarryUseAmtTime and submitRequestReject.
     * submitDelete shows its own local dialog instead.
     */
    private ProgressDialog mProgressDialog;
    private TextView tvStartDate;
    private TextView tvCarryUseAmtTime;
    private TextView tvLeaveSubType;
    private LinearLayout lyt_leave_choice;
    /**
     * These four flags drive setDisplayLayout. If any one of them is true, the separate start and
     * end rows hide and the single start-date row shows.
     */
    private Boolean isFirstHaft = false;
    private Boolean isSecondHaft = false;
    private Boolean leaveCustomFirst = false;
    private Boolean leaveCustomSecond = false;
    private ImageView ivChecked;
    private LinearLayout lyt_ivCheck;
    private TextView tvLeaveChoice;
    LeaveChoicesDataItem leaveChoice;
    private String leaveChoiceValue = "";

    private LinearLayout lyt_work_replace;

    private TextView tvSelectedWorkReplace;

    private Button btnRequestRejectLeave;
    /**
     * Holds the first reject request returned by loadReqLeaveReject, or the fresh model built in
     * submitRequestReject. Whichever runs last overwrites it.
     */
    private RequestLeaveRejectModel mReqLeaveReject;

    private LinearLayout lyt_request_leave_reject;
    private LinearLayout lyt_leave_reject_info;
    private TextView tvLeaveRejectStatus;
    private TextView tvLeaveRejectReason;
    private TextView tvLeaveRejectApprover;
    private TextView tvLeaveRejectApprovedTime;
    private TextView tvNoteReqLeaveReject;

    /**
     * Tag given to the attachment child fragment each time setAttachFilesFragment replaces its
     * container.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";

    /**
     * Stores the id under "EXTRA_LEAVE_ID", the same key onCreate reads, so the two must change
     * together.
     */
    public static PreviewLeaveFragment newInstance(long leaveID) {
        PreviewLeaveFragment fragment = new PreviewLeaveFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_LEAVE_ID", leaveID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // Requires the fragment to have been built through newInstance, because getArguments() is
        // used without a null check. An id of 0 results when the key is missing.
        mLeaveID = (long) getArguments().getLong("EXTRA_LEAVE_ID", 0);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_preview_leave, container, false);
        initInstances(fragmentView);
        return fragmentView;
    }

    private void init(Bundle savedInstanceState) {

    }

    private void initInstances(View rootView) {
        // Enables onCreateOptionsMenu. That method inflates nothing until mLeave is loaded, and
        // loadData then calls invalidateOptionsMenu to rebuild the menu.
        setHasOptionsMenu(true);

        tvReason = (TextView) rootView.findViewById(R.id.tvReason);
        tvLeaveType = (TextView) rootView.findViewById(R.id.tvLeaveType);
        tvAmountLeaveDay = (TextView) rootView.findViewById(R.id.tvAmountLeaveDay);
        tvFromDateTime = (TextView) rootView.findViewById(R.id.tvFromDateTime);
        tvToDateTime = (TextView) rootView.findViewById(R.id.tvToDateTime);
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        tvRequestTime = (TextView) rootView.findViewById(R.id.tvRequestTime);
        tvApprovers = (TextView) rootView.findViewById(R.id.tvApprovers);
        tvApprovedTime = (TextView) rootView.findViewById(R.id.tvApprovedTime);
        tvShiftDate = (TextView) rootView.findViewById(R.id.tvShiftDate);
        tvLeaveSubType = (TextView) rootView.findViewById(R.id.tvLeaveSubType);
        tvLeaveChoice = (TextView) rootView.findViewById(R.id.tvLeaveChoice);
        tvSelectedWorkReplace = (TextView) rootView.findViewById(R.id.tvSelectedWorkReplace);

        lty_attn_file = (LinearLayout) rootView.findViewById(R.id.lty_attn_file);
        lyt_leave_shift_date = (LinearLayout) rootView.findViewById(R.id.lyt_leave_shift_date);
        lytAttachFilesFragment = rootView.findViewById(R.id.lytAttachFilesFragment);

        lty_requester_info = rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = rootView.findViewById(R.id.lytRequesterInfoFragment);

        lyt_leave_Start = (LinearLayout) rootView.findViewById(R.id.lyt_leave_Start);
        lyt_leave_End = (LinearLayout) rootView.findViewById(R.id.lyt_leave_End);

        tvStartDate = (TextView) rootView.findViewById(R.id.tvStartDate);
        tvCarryUseAmtTime = (TextView) rootView.findViewById(R.id.tvCarryUseAmtTime);

        lyt_start_date = (LinearLayout) rootView.findViewById(R.id.lyt_start_date);
        lyt_carry_use_amt_time = (LinearLayout) rootView.findViewById(R.id.lyt_carry_use_amt_time);
        lyt_leave_sub_type = (LinearLayout) rootView.findViewById(R.id.lyt_leave_sub_type);
        lyt_leave_choice = (LinearLayout) rootView.findViewById(R.id.lyt_leave_choice);
        lyt_work_replace = (LinearLayout) rootView.findViewById(R.id.lyt_work_replace);

        lyt_leave_reject_info = (LinearLayout) rootView.findViewById(R.id.lyt_leave_reject_info);
        lyt_request_leave_reject = (LinearLayout) rootView.findViewById(R.id.lyt_request_leave_reject);
        tvLeaveRejectStatus = (TextView) rootView.findViewById(R.id.tvLeaveRejectStatus);
        tvLeaveRejectReason = (TextView) rootView.findViewById(R.id.tvLeaveRejectReason);
        tvLeaveRejectApprover = (TextView) rootView.findViewById(R.id.tvLeaveRejectApprover);
        tvLeaveRejectApprovedTime = (TextView) rootView.findViewById(R.id.tvLeaveRejectApprovedTime);
        tvNoteReqLeaveReject = (TextView) rootView.findViewById(R.id.tvNoteReqLeaveReject);
        btnRequestRejectLeave = (Button) rootView.findViewById(R.id.btnRequestRejectLeave);

        ivChecked = (ImageView) rootView.findViewById(R.id.ivChecked);
        lyt_ivCheck = (LinearLayout) rootView.findViewById(R.id.lyt_ivChecked);

        // The flag defaults to true when the environment has no entry. When it is false, the
        // reject section and button stay hidden. bindData checks the same flag, so the reject data
        // is never requested either.
        boolean UseRequestLeaveReject = DBUtils.getBoolEnvironment("UseRequestLeaveReject", true);
        if(UseRequestLeaveReject == false){
            lyt_leave_reject_info.setVisibility(View.GONE);
            btnRequestRejectLeave.setVisibility(View.GONE);
        }

        // The work-replacement row is shown only for the VHR project site. bindData fills its text
        // under the same test, so the row and its text stay in step.
        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR) {
            lyt_work_replace.setVisibility(View.VISIBLE);
        } else {
            lyt_work_replace.setVisibility(View.GONE);
        }

        // Created here because it needs a context. onCreateView runs before onResume, so the
        // dialog exists before loadData shows it.
        mProgressDialog = new ProgressDialog(getContext());
    }

    /**
     * Shows the loading dialog and requests the leave by mLeaveID. On success, only the first
     * leave in the returned list is used, and every error path reports through an AlertDialog in
     * the parent fragment manager.
     */
    private void loadData() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
        HttpManager.getInstance().getService().getLeave(mLeaveID)
                .enqueue(new Callback<ResultLeaveOnlineDao>() {
                    @Override
                    public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                        // The dialog is dismissed first, so it closes whichever branch follows,
                        // including the exception branch.
                        hideProgressDialog(mProgressDialog);
                        try {
                            if (response.isSuccessful()) {
                                ResultLeaveOnlineDao ResultLeaveOnlineDao = response.body();
                                // The HTTP status and the app-level error code are checked
                                // separately. A successful HTTP response can still carry an error
                                // code, and then its error detail is shown.
                                if (ResultLeaveOnlineDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    if (ResultLeaveOnlineDao.getData().getLeave().size() > 0) {
                                        LeaveModel leaveModel = ResultLeaveOnlineDao.getData().getLeave().get(0);
                                        // Start and end are always converted. Approve, create and
                                        // on-date-end times are converted only when present, so a
                                        // null stays null for the later checks in bindData.
                                        leaveModel.setStartDate(Utils.utcToLocal(leaveModel.getStartDate()));
                                        leaveModel.setEndDate(Utils.utcToLocal(leaveModel.getEndDate()));
                                        if (leaveModel.getApproveTime() != null) {
                                            leaveModel.setApproveTime(Utils.utcToLocal(leaveModel.getApproveTime()));
                                        }
                                        if (leaveModel.getCreateTime() != null) {
                                            leaveModel.setCreateTime(Utils.utcToLocal(leaveModel.getCreateTime()));
                                        }
                                        if (leaveModel.getOnDateLeaveEnd() != null) {
                                            leaveModel.setOnDateLeaveEnd(Utils.utcToLocal(leaveModel.getOnDateLeaveEnd()));
                                        }
                                        mLeave = leaveModel;
                                        // Makes the host rebuild the menu, so onCreateOptionsMenu
                                        // now sees a non-null mLeave and inflates edit and delete
                                        // according to its status.
                                        getActivity().invalidateOptionsMenu();


                                        // Must follow the assignment of mLeave, because bindData
                                        // reads every field from it.
                                        bindData();
                                    } else {
                                        if (getParentFragmentManager() != null) {
                                            AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                                        }
                                    }
                                } else {
                                    if (getParentFragmentManager() != null) {
                                        AlertDialog.newInstance(getString(R.string.error), ResultLeaveOnlineDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response, such as a missing
                            // body, lands here. The dialog is shown only while the fragment is
                            // still attached.
                            if (isAdded()) {
                                AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                        hideProgressDialog(mProgressDialog);
                        // The toast text comes from the application-wide Contextor context rather
                        // than from this fragment.
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                });
    }


    /**
     * Fills every view from mLeave and replaces the requester and attachment containers. Because
     * bindData runs on every load, replace swaps in fresh child fragments instead of adding more
     * of them.
     */
    private void bindData() {
        setRequesterInfoFragment(ltyRequesterInfoFragment);
        // The server status is used as an index into enumLeaveStatus.values(), so its numbering
        // must match the enum order, and an out-of-range value throws. The helper returns the
        // styled view, which is stored back into tvStatus.
        tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[mLeave.getLeaveStatus()], tvStatus);
        // Dates and times are joined with three spaces, a format also used for the from, to and
        // approval rows.
        tvRequestTime.setText(String.format("%s   %s", Utils.getDate4Leave(mLeave.getCreateTime()), Utils.getTimeFullHour(mLeave.getCreateTime())));

        // The leave type name comes from the local database. If no match is found, tvLeaveType
        // keeps its previous text.
        MasLeaveType masLeaveType = DBUtils.getLeaveTypeByLeaveModel(mLeave);
        if (masLeaveType != null) {
            tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(masLeaveType.getLeaveName()));
        }
        // The sub-type row is always hidden here, whatever the leave type.
        lyt_leave_sub_type.setVisibility(View.GONE);

        tvReason.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getReason()));
        tvNote.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getNote()));

        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR) {
            tvSelectedWorkReplace.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getWorkReplaceName()));
        }

        tvFromDateTime.setText(String.format("%s   %s", Utils.getDate4Leave(mLeave.getStartDate()), Utils.getTimeFullHour(mLeave.getStartDate())));
        tvToDateTime.setText(String.format("%s   %s", Utils.getDate4Leave(mLeave.getEndDate()), Utils.getTimeFullHour(mLeave.getEndDate())));
        // When the leave text is null, the amount view keeps whatever it held before.
        if (mLeave.getLeaveText() != null) {
            tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(mLeave.getLeaveText()));
        }

        // The approver name and approval time appear only once an approving user is set. loadData
        // converts the approval time only when it is non-null.
        if (mLeave.getApproveUserId() != null) {
            tvApprovers.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getApproversFullName()));
            tvApprovedTime.setText(String.format("%s   %s", Utils.getDate4Leave(mLeave.getApproveTime()), Utils.getTimeFullHour(mLeave.getApproveTime())));
        }

        // Example: a start of 10 March 09:00 with an external on-date of 10 March hides the shift
        // row. An external on-date of 11 March shows the row with the 11 March date.
        Calendar startDate = Calendar.getInstance(Utils.getCurrentLocale());
        startDate.setTime(mLeave.getStartDate());
        Calendar externalDate = Calendar.getInstance(Utils.getCurrentLocale());
        if (mLeave.getExternalOnDate() != null) {
            externalDate.setTime(mLeave.getExternalOnDate());
            // Compare by date only, ignoring the time of day
            if (Utils.removeTime(startDate).equals(Utils.removeTime(externalDate))) {
                lyt_leave_shift_date.setVisibility(View.GONE);
            } else {
                tvShiftDate.setText(Utils.getDate4Leave(mLeave.getExternalOnDate()));
                lyt_leave_shift_date.setVisibility(View.VISIBLE);
            }
        } else {
            lyt_leave_shift_date.setVisibility(View.GONE);
        }

        // setAttachFilesFragment reorders the attachment slots on mLeave itself, so mLeave's five
        // file fields change order after this call.
        setAttachFilesFragment(lytAttachFilesFragment, mLeave);
        // The listener is set on every bind, while the button's visibility is left to
        // loadReqLeaveReject.
        btnRequestRejectLeave.setOnClickListener(onClickedRequestReject());

        boolean UseRequestLeaveReject = DBUtils.getBoolEnvironment("UseRequestLeaveReject", true);
        if(UseRequestLeaveReject == true){
            // Reject data is fetched here, once the leave has come; its answer decides the reject
            // section and button for every status.
            loadReqLeaveReject();
        }
    }

    /**
     * Opens a reason dialog of the RequestLeaveReject job type in the child fragment manager. The
     * result listener is attached right after show(), on the same thread, before the user can
     * press anything, and a positive result hands the typed reason to submitRequestReject.
     */
    private View.OnClickListener onClickedRequestReject() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClockCheckJobInfoDialog clockCheckJobInfoDialog = ClockCheckJobInfoDialog.newInstance(getString(R.string.request_leave_reject_reason_text), "", enumRequestJobType.RequestLeaveReject.getValue());
                clockCheckJobInfoDialog.show(getChildFragmentManager(), "Reason of RequestLeaveReject");
                clockCheckJobInfoDialog.setOnDialogResultListener(new ClockCheckJobInfoDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult(String reason) {
                        submitRequestReject(reason);
                    }
                });
            }
        };
    }



    /**
     * Hides the reject info section and the button before the request goes out. Only the success
     * branches below make either of them visible again, so a failed or empty answer leaves both
     * hidden.
     */
    private void loadReqLeaveReject() {
        lyt_leave_reject_info.setVisibility(View.GONE);
        btnRequestRejectLeave.setVisibility(View.GONE);
        HttpManager.getInstance().getService().getRequestLeaveRejectDataByLeaveId(mLeaveID).enqueue(new Callback<ResultRequestLeaveRejectModel>() {
            @Override
            public void onResponse(Call<ResultRequestLeaveRejectModel> call, Response<ResultRequestLeaveRejectModel> response) {
                // The answer may arrive after the fragment has been detached. Returning early
                // avoids touching views or calling getChildFragmentManager(), which throws when
                // the fragment is not attached.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    ResultRequestLeaveRejectModel resultDao = response.body();
                    if (resultDao != null) {
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            // A missing entry gives the default, and an explicit 0 is also
                            // replaced by the default. For example, an environment value of 0 and
                            // an absent value both end up as
                            // Constant.DEFAULT_MaxRejectLeaveBackDate.
                            int MaxRejectLeaveBackDate = DBUtils.getIntEnvironment("MaxRejectLeaveBackDate", Constant.DEFAULT_MaxRejectLeaveBackDate);
                            MaxRejectLeaveBackDate = (MaxRejectLeaveBackDate == 0) ? Constant.DEFAULT_MaxRejectLeaveBackDate : MaxRejectLeaveBackDate;
                            // The cutoff calendar built from this limit is compared with each
                            // leave start below. When isRejectLeaveBackDate returns true, the
                            // button stays hidden.
                            Calendar rejectDate = Utils.getMaxRejectLeaveBackDate(MaxRejectLeaveBackDate);

                            // Only the first reject request is shown. The first item of the leave
                            // list in the same response is read without a size check, so the
                            // server must always send at least one leave.
                            if (resultDao.getRequestLeaveRejectDataDao().getRequestLeaveRejectDataItem().size() > 0) { // มีข้อมูลอนุมัติ
                                mReqLeaveReject = resultDao.getRequestLeaveRejectDataDao().getRequestLeaveRejectDataItem().get(0);
                                LeaveModel leaveData = resultDao.getRequestLeaveRejectDataDao().getLeaveDataItem().get(0);
                                lyt_leave_reject_info.setVisibility(View.VISIBLE);


                                // Like the leave status, the reject status is used as an enum
                                // index, so its numbering must match enumRequestRejectStatus.
                                tvLeaveRejectStatus = Utils.setRequestLeaveRejectStatus(enumRequestRejectStatus.values()[mReqLeaveReject.getRequestLeaveRejectStatus()], tvLeaveRejectStatus);
                                tvLeaveRejectReason.setText(Utils.getBlankIfStringNullOrEmpty(mReqLeaveReject.getReason()));

                                // Waiting keeps the button hidden and leaves the approver fields
                                // blank. Rejected lets the user ask again only if the leave start
                                // is still within the back-date limit, and Approved hides the
                                // button but shows the approval details.
                                switch (enumRequestRejectStatus.values()[mReqLeaveReject.getRequestLeaveRejectStatus()]) {
                                    case Waiting:
                                        btnRequestRejectLeave.setVisibility(View.GONE);
                                        break;
                                    case Rejected:
                                        Calendar requestDate = Calendar.getInstance();
                                        requestDate.setTime(leaveData.getStartDate());
                                        if (Utils.isRejectLeaveBackDate(rejectDate, requestDate)) {
                                            btnRequestRejectLeave.setVisibility(View.GONE);
                                        } else {
                                            btnRequestRejectLeave.setVisibility(View.VISIBLE);
                                        }
                                        // The approver name shown here comes from the leave in
                                        // mLeave, while the time and note come from the reject
                                        // request.
                                        tvLeaveRejectApprover.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getApproversFullName()));
                                        tvLeaveRejectApprovedTime.setText(String.format("%s %s", Utils.getDate4Leave(mReqLeaveReject.getApproveTime()), Utils.getTimeFullHour(mReqLeaveReject.getApproveTime())));
                                        tvNoteReqLeaveReject.setText(Utils.getBlankIfStringNullOrEmpty(mReqLeaveReject.getNote()));
                                        break;
                                    case Approved:
                                        btnRequestRejectLeave.setVisibility(View.GONE);
                                        tvLeaveRejectApprover.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getApproversFullName()));
                                        tvLeaveRejectApprovedTime.setText(String.format("%s %s", Utils.getDate4Leave(mReqLeaveReject.getApproveTime()), Utils.getTimeFullHour(mReqLeaveReject.getApproveTime())));
                                        tvNoteReqLeaveReject.setText(Utils.getBlankIfStringNullOrEmpty(mReqLeaveReject.getNote()));
                                        break;
                                }
                            } else { // ไม่มีข้อมูลอนุมัติ


                                // When no reject request exists yet, the button shows only if the
                                // leave is neither Waiting nor Rejected and its start is not past
                                // the cutoff. For example, an Approved leave starting inside the
                                // allowed window shows the button, and the info section stays
                                // hidden in both cases.
                                LeaveModel leaveData = resultDao.getRequestLeaveRejectDataDao().getLeaveDataItem().get(0);
                                Calendar requestDate = Calendar.getInstance();
                                requestDate.setTime(leaveData.getStartDate());
                                if ((Utils.isRejectLeaveBackDate(rejectDate, requestDate)) ||
                                        (leaveData.getLeaveStatus() == enumLeaveStatus.Waiting.getValue()) ||
                                        (leaveData.getLeaveStatus() == enumLeaveStatus.Rejected.getValue())) {
                                    lyt_leave_reject_info.setVisibility(View.GONE);
                                    btnRequestRejectLeave.setVisibility(View.GONE);
                                } else {
                                    lyt_leave_reject_info.setVisibility(View.GONE);
                                    btnRequestRejectLeave.setVisibility(View.VISIBLE);
                                }

                            }

                        } else {
                            // A server error code is reported through showDialogError. A null body
                            // shows nothing and leaves both views hidden.
                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestLeaveRejectModel> call, Throwable t) {
                if (!isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }


    /**
     * Creates the shared dialog if it is missing and switches its message to "submitting". Because
     * loadData reuses the same dialog object, each caller sets its own message before showing it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();
    }

    /**
     * Asks the server for the carry-use amount of this leave's type and user, dated from the leave
     * start. If the start is null, the current time is used, and the answer is shown as the amount
     * followed by the "time" string.
     */
    private void getLeaveCarryUseAmtTime() {
        final Calendar cal = Calendar.getInstance();
        // startDate keeps the current-time calendar unless the leave has a start date.
        Calendar startDate = cal;
        if (mLeave.getStartDate() != null) {
            startDate = Utils.makeCalendar(mLeave.getStartDate());
        }
        // Locale.US keeps the formatted date in Gregorian years with ASCII digits, whatever the
        // device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        String startDateStr = sdf.format(startDate.getTime());

        HttpManager.getInstance().getService().getLeaveCarryUseAmtTimeV2(mLeave.getLeaveTypeId(), mLeave.getUserId(), startDateStr)
                .enqueue(new Callback<ResultLeaveOnlineDao>() {
                    @Override
                    public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                        dismissProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                ResultLeaveOnlineDao resultDao = response.body();
                                if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    tvCarryUseAmtTime.setText(String.format("%s %s"
                                            , resultDao.getData().getLeaveCarryUseAmtTime()
                                            , PreviewLeaveFragment.this.getString(R.string.time)));

                                } else {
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
                    public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        // The dialog is dismissed only while the fragment is still attached to an
                        // activity, whereas the success path dismisses it unconditionally.
                        if (getActivity() != null && PreviewLeaveFragment.this.isAdded()) {
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Both checks make this a no-op when no dialog exists or it is already closed, so repeated
     * calls do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    }

    /**
     * Requires a non-null mLeave. The carry-use row follows the leave's annual flag, and the
     * leave-choice row is always hidden.
     */
    private void setDisplayLayout() {
        lyt_leave_Start.setVisibility((isFirstHaft || isSecondHaft || ((leaveCustomFirst || leaveCustomSecond))) ? View.GONE : View.VISIBLE);
        lyt_leave_End.setVisibility((isFirstHaft || isSecondHaft || ((leaveCustomFirst || leaveCustomSecond))) ? View.GONE : View.VISIBLE);

        lyt_start_date.setVisibility(((isFirstHaft || isSecondHaft) || ((leaveCustomFirst || leaveCustomSecond))) ? View.VISIBLE : View.GONE);

        lyt_carry_use_amt_time.setVisibility((mLeave.getIsAnnualLeave()) ? View.VISIBLE : View.GONE);
        lyt_leave_choice.setVisibility(View.GONE);

    }

    /**
     * Builds the requester card from the requester fields stored on mLeave. The card goes into the
     * container whose id the given view carries, and the transaction runs through the parent
     * fragment manager.
     */
    private void setRequesterInfoFragment(View view) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        Fragment fragment = RequesterInfoFragment.newInstance(
                mLeave.getEmployeeCode(),
                mLeave.getReqFullName(),
                mLeave.getRequesterBranchName(),
                mLeave.getRequesterDepartmentName(),
                mLeave.getRequesterWorkPositionName(),
                mLeave.getReqPhotoFile());

        fragmentTransaction.replace(view.getId(), fragment);
        fragmentTransaction.commit();
    }

    /**
     * Reorders the five attachment slots, then collects the non-null names in slot order. The list
     * is handed to AttachFilesFragment together with fixed arguments and the attachment base URL
     * from Constant.
     */
    private void setAttachFilesFragment(View view, LeaveModel leaveModel) {
        ArrayList<AttachFileItem> attachFileItems = new ArrayList<>();

        if (leaveModel != null) {

            // The returned model is the same object that was passed in, so the reorder also
            // changes the caller's model.
            leaveModel = reOrderAttnFile(leaveModel);

            if (leaveModel.getAttnFile() != null) {
                attachFileItems.add(new AttachFileItem(leaveModel.getAttnFile()));
            }
            if (leaveModel.getAttnFile2() != null) {
                attachFileItems.add(new AttachFileItem(leaveModel.getAttnFile2()));
            }
            if (leaveModel.getAttnFile3() != null) {
                attachFileItems.add(new AttachFileItem(leaveModel.getAttnFile3()));
            }
            if (leaveModel.getAttnFile4() != null) {
                attachFileItems.add(new AttachFileItem(leaveModel.getAttnFile4()));
            }
            if (leaveModel.getAttnFile5() != null) {
                attachFileItems.add(new AttachFileItem(leaveModel.getAttnFile5()));
            }
        }

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        Fragment fragment = AttachFilesFragment.newInstance(
                attachFileItems
                , 5
                , false
                , false
                , false
                , false
                , Constant.getAttachFileUrl()
                , 1024
                , 80
        );

        fragmentTransaction.replace(view.getId(), fragment, ATTACH_FILE_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }

    /**
     * Copies all five slots, nulls included, into a list, sorts it, and writes the sorted list
     * back into the same slots. For the slots ("b", null, "a", null, null), the result is ("b",
     * "a", null, null, null).
     */
    private LeaveModel reOrderAttnFile(LeaveModel reLeaveModel) {
        List<String> list = new ArrayList<>();
        list.add(reLeaveModel.getAttnFile());
        list.add(reLeaveModel.getAttnFile2());
        list.add(reLeaveModel.getAttnFile3());
        list.add(reLeaveModel.getAttnFile4());
        list.add(reLeaveModel.getAttnFile5());

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // If s1 is null, the result is 0 when s2 is non-null and -1 when both are null. If
                // only s2 is null, the result is -1, which places the non-null s1 first.
                if (s1 == null)
                    return s2 != null ? 0 : -1;
                if (s2 == null)
                    return -1;
                // The operands are swapped, so non-null names sort in descending order; for
                // example, "b" comes before "a".
                return s2.compareTo(s1);
            }
        });

        reLeaveModel.setAttnFile(list.get(0));
        reLeaveModel.setAttnFile2(list.get(1));
        reLeaveModel.setAttnFile3(list.get(2));
        reLeaveModel.setAttnFile4(list.get(3));
        reLeaveModel.setAttnFile5(list.get(4));
        return reLeaveModel;
    }


    /**
     * Nothing is added to the bundle. The leave id survives in the fragment arguments, and the
     * leave itself is fetched again in onResume.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen refetches the leave; bindData then
        // fetches the reject data.
        loadData();
    }

    /**
     * Inflates nothing before the leave is loaded. For an Approved or Rejected leave, edit and
     * delete are hidden; for other statuses both are shown, and the edit item then follows
     * getIsVisibleOptionMenu. For example, a Waiting leave with that flag false shows delete but
     * not edit.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mOptionMenu = menu;

        if (mLeave != null) {
            inflater.inflate(R.menu.menu_edit, menu);
            if ((mLeave.getLeaveStatus() == enumLeaveStatus.Approved.getValue())
                    ||
                    (mLeave.getLeaveStatus() == enumLeaveStatus.Rejected.getValue())) {
                menu.findItem(R.id.action_delete).setVisible(false);
                menu.findItem(R.id.action_edit).setVisible(false);
            } else {
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_edit).setVisible(true);
            }
        }

        if (mLeave != null) {
            if ((mLeave.getLeaveStatus() == enumLeaveStatus.Approved.getValue())
                    ||
                    (mLeave.getLeaveStatus() == enumLeaveStatus.Rejected.getValue())) {
                // Returning here skips the edit override below and the call to super for Approved
                // and Rejected leaves.
                return;
            }
            menu.findItem(R.id.action_edit).setVisible(mLeave.getIsVisibleOptionMenu());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_edit:
                Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                intent.putExtra("LEAVE_ID", mLeave.getLeaveId());
                // The request code is matched in onActivityResult, which reloads the leave when
                // the edit screen returns RESULT_OK.
                startActivityForResult(intent, Constant.RequestUpdateLeaveInfo);
                return true;
            case R.id.action_delete:
                // Deletion happens only through the dialog's positive result. Dismissing the
                // dialog any other way leaves the leave untouched.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                        getString(R.string.confirm_delete_leave_header)
                        , getString(R.string.confirm_delete_leave_info)
                        , getResources().getColor(R.color.blue_bayoux)
                        , getResources().getColor(R.color.red)
                );
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        PreviewLeaveFragment.this.submitDelete();
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns here without reloading the leave in this method.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case Constant.RequestUpdateLeaveInfo:
                loadData();
                break;
        }
    }

    /**
     * The given dialog must be non-null, unlike dismissProgressDialog, which checks for null.
     */
    private void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses its own local dialog, so the shared loading dialog is left alone. Every response path
     * closes the dialog before any message appears.
     */
    private void submitDelete() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        HttpManager.getInstance().getService().deleteLeave(mLeave.getLeaveId()).enqueue(new Callback<ResultLeaveDao>() {
            @Override
            public void onResponse(Call<ResultLeaveDao> call, Response<ResultLeaveDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveDao resultDao = response.body();
                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            hideProgressDialog(progressDialog);
                            Utils.showToast(getString(R.string.submit_successfully));
                            // The event is posted sticky, so a subscriber that registers after
                            // this activity has finished still receives the DATA_LEAVE_UPDATED
                            // topic with the leave id as text.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_LEAVE_UPDATED, String.valueOf(PreviewLeaveFragment.this.mLeave.getLeaveId())));
                            getActivity().finish();
                        } else {
                            hideProgressDialog(progressDialog);
                            AlertDialog.newInstance(getString(R.string.error), resultDao.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    } else {
                        hideProgressDialog(progressDialog);
                        AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                    }
                } catch (Exception e) {
                    hideProgressDialog(progressDialog);
                    AlertDialog.newInstance(getString(R.string.error), e.getMessage(), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_network), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
            }
        });
    }


    /**
     * Builds a new reject request for this leave with the given reason and Waiting status. The
     * request is sent as JSON serialized by HttpManager's Gson, and it replaces any request that
     * loadReqLeaveReject stored earlier.
     */
    private void submitRequestReject(String reason) {
        showProgressDialog();

        mReqLeaveReject = new RequestLeaveRejectModel();
        mReqLeaveReject.setLeaveId(mLeave.getLeaveId());
        mReqLeaveReject.setReason(reason);
        mReqLeaveReject.setRequestLeaveRejectStatus(enumRequestRejectStatus.Waiting.getValue());

        HttpManager.getInstance().getService()
                .createRequestLeaveReject(HttpManager.getInstance().getGson().toJson(mReqLeaveReject))
                .enqueue(new Callback<ResultRequestLeaveRejectModel>() {
                    @Override
                    public void onResponse(Call<ResultRequestLeaveRejectModel> call, Response<ResultRequestLeaveRejectModel> response) {
                        // The dialog is closed first so that it never stays on screen behind the
                        // result or error dialogs.
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            ResultRequestLeaveRejectModel resultDao = response.body();
                            if (resultDao != null) {
                                if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    resultDao.getRequestLeaveRejectDataDao();

                                    // On success, the message dialog's positive result finishes
                                    // the host activity. Errors keep the user on this screen.
                                    AlertDialog alertDialog = AlertDialog.newInstance("", getString(R.string.message_submit_request_reject_successful), getString(R.string.close), getResources().getColor(R.color.red));
                                    alertDialog.show(getChildFragmentManager(), "AlertDialog");
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                } else {
                                    Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                                }
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRequestLeaveRejectModel> call, Throwable t) {
                        dismissProgressDialog();
                        // A network failure shows the throwable's message in the child fragment
                        // manager, like the other errors in this method.
                        Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                    }
                });
    }
}
