/*
 * Shows one leave fetched from the server and lets an approver approve or reject it, or, when a
 * RequestLeaveRejectModel is passed in, approve or reject that request instead. onCreate reads the
 * arguments stored by newInstance, and onCreateView finds and wires the views. Every onResume
 * calls loadData, which fetches the leave, converts its times to local, then runs bindData,
 * setButtonStatus and getLeaveStatData in that order. mLeave and mReqLeaveReject are the state
 * shared by binding and submission, and whether mReqLeaveReject is null decides which layouts and
 * buttons show. A button opens a confirmation dialog, and only its positive result sends the call,
 * whose success ends in finishing the host activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumUserGroup;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.LeaveStatItemDao;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultLeaveStatDao;
import com.dalsaren.humanos.models.result.ResultRequestLeaveRejectModel;
import com.dalsaren.humanos.views.adapters.LeaveStatListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Meant to be created through one of the newInstance factories, because onCreate reads the leave
 * id and optional request from the arguments bundle.
 */
public class LeaveApproveFragment extends Fragment {

    /**
     * Tag under which the attachment viewer fragment is placed in the parent fragment manager, so
     * it can be found again by this name.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    /**
     * Server id of the leave to show; read from the "LEAVE_ID" argument in onCreate and sent to
     * getLeave by loadData.
     */
    private long mLeaveID;
    /**
     * Leave loaded by loadData; null until the first successful response. bindData,
     * setButtonStatus, getLeaveStatData and submit all dereference it, so they may only run after
     * that load. Its date fields hold local times once loaded.
     */
    private LeaveModel mLeave;
    /**
     * Shared loading dialog for loadData, created in initInstances; the submit paths build their
     * own dialogs instead.
     */
    private ProgressDialog mProgressDialog;
    private LinearLayout lyt_work_replace, lyt_on_date, lyt_remark, lyt_req_reject_reason;
    private TextView tvStatus, tvOnDate, tvLeaveType, tvFromDateTime, tvToDateTime, tvRequestTime, tvAmountLeaveDay, tvApprovers, tvApprovedTime, tvSelectedWorkReplace, tvLeaveSubType;
    private ImageView imvLeaveAttnFile, ivContact;
    private Button btnReject,btnApprove, btnApproveReqLeave, btnRejectReqLeave;
    private EditText etFullName, etReason, etNote, etReqRejectReason, etNoteRequestReject;
    private LinearLayout  lyt_leave_sub_type,
                          lyt_button_approve,
                          lty_requester_info,
                          lty_attach_file,
                          lty_attn_file,
                          lyt_button_approve_request_reject,
                          lyt_remark_request_reject,
                          lyt_leave_approver,
                          lyt_leave_approved_time,
                          lyt_leave_choice ;

    /**
     * Optional request from "EXTRA_REJECT_LEAVE"; null keeps plain leave approval mode, while
     * non-null switches the layouts and buttons to approving or rejecting this request.
     */
    private RequestLeaveRejectModel mReqLeaveReject;

    /**
     * Latest leave statistics rows received by getLeaveStatData.
     */
    private List<LeaveStatItemDao> mLeaveStatItemDao;

    /**
     * Null until the first statistics response; after that, refreshList swaps new data into it
     * instead of building a new adapter.
     */
    private LeaveStatListAdapter mAdapter;
    private RecyclerView recyclerView;

    private View viewTitleHorizontalHeaderLine, viewLeaveStatHorizontalHeaderLine;

    private FrameLayout lytAttachFilesFragment, ltyRequesterInfoFragment;

    /**
     * Kept public and empty so the framework can re-create the fragment; everything it needs comes
     * from the arguments bundle.
     */
    public LeaveApproveFragment() {
    }

    /**
     * Plain approval variant: only the leave id is stored, so onCreate finds no
     * "EXTRA_REJECT_LEAVE" entry and mReqLeaveReject stays null.
     */
    public static LeaveApproveFragment newInstance(long leaveId) {
        LeaveApproveFragment fragment = new LeaveApproveFragment();
        Bundle args = new Bundle();
        args.putLong("LEAVE_ID",leaveId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Request variant: the model is stored as a Parcelable under the same key that onCreate reads
     * back.
     */
    public static LeaveApproveFragment newInstance(long leaveId, RequestLeaveRejectModel reqLeaveReject) {
        LeaveApproveFragment fragment = new LeaveApproveFragment();
        Bundle args = new Bundle();
        args.putLong("LEAVE_ID",leaveId);
        args.putParcelable("EXTRA_REJECT_LEAVE",reqLeaveReject);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // Bundle.getParcelable returns null when the key is absent, which is how the
        // single-argument factory selects plain approval mode.
        mLeaveID = getArguments().getLong("LEAVE_ID");
        mReqLeaveReject = getArguments().getParcelable("EXTRA_REJECT_LEAVE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View fragmentView = inflater.inflate(R.layout.fragment_leave_approve, container, false);
        initInstances(fragmentView);
        return fragmentView;
    }

    private void init(Bundle savedInstanceState) {
    }

    /**
     * Looks up every view used later, sets the starting visibility of the sub-type, choice and
     * header-line views, configures the statistics list, and routes all four action buttons to the
     * one shared clickListener.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById
        ivContact = (ImageView) rootView.findViewById(R.id.ivContact);
        etReason = (EditText) rootView.findViewById(R.id.etReason);
        etNote = (EditText) rootView.findViewById(R.id.etNote);
        tvLeaveType = (TextView) rootView.findViewById(R.id.tvLeaveType);
        tvFromDateTime = (TextView) rootView.findViewById(R.id.tvFromDateTime);
        tvToDateTime = (TextView) rootView.findViewById(R.id.tvToDateTime);
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        tvRequestTime = (TextView) rootView.findViewById(R.id.tvRequestTime);
        tvApprovers = (TextView) rootView.findViewById(R.id.tvApprovers);
        tvApprovedTime = (TextView) rootView.findViewById(R.id.tvApprovedTime);
        tvAmountLeaveDay = (TextView) rootView.findViewById(R.id.tvAmountLeaveDay);
        tvOnDate = (TextView) rootView.findViewById(R.id.tvOnDate);
        tvLeaveSubType = (TextView) rootView.findViewById(R.id.tvLeaveSubType);
        tvSelectedWorkReplace = (TextView) rootView.findViewById(R.id.tvSelectedWorkReplace);
        lyt_on_date = (LinearLayout) rootView.findViewById(R.id.lyt_on_date);
        lyt_remark = (LinearLayout) rootView.findViewById(R.id.lyt_remark);
        lyt_work_replace = (LinearLayout) rootView.findViewById(R.id.lyt_work_replace);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);
        btnApprove = (Button) rootView.findViewById(R.id.btnApprove);
        lyt_leave_sub_type = (LinearLayout) rootView.findViewById(R.id.lyt_leave_sub_type);
        lyt_leave_choice = (LinearLayout) rootView.findViewById(R.id.lyt_leave_choice);
        // The sub-type and choice rows are hidden here, and no other code in this class makes them
        // visible.
        lyt_leave_sub_type.setVisibility(View.GONE);
        lyt_leave_choice.setVisibility(View.GONE);
        // The loading dialog is created here, so it exists before onResume triggers loadData.
        mProgressDialog = new ProgressDialog(getContext());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // Vertical list for the statistics rows; fixed size tells RecyclerView that item changes
        // do not alter the list's own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        lty_attn_file = (LinearLayout) rootView.findViewById(R.id.lty_attn_file);
        lytAttachFilesFragment = rootView.findViewById(R.id.lytAttachFilesFragment);
        lty_requester_info= rootView.findViewById(R.id.lty_requester_info);
        ltyRequesterInfoFragment = rootView.findViewById(R.id.lytRequesterInfoFragment);

        //View request reject status
        lyt_button_approve = (LinearLayout) rootView.findViewById(R.id.lyt_button_approve);
        lyt_req_reject_reason = (LinearLayout) rootView.findViewById(R.id.lyt_req_reject_reason);
        lyt_button_approve_request_reject = (LinearLayout) rootView.findViewById(R.id.lyt_button_approve_request_reject);
        etReqRejectReason = (EditText) rootView.findViewById(R.id.etReqRejectReason);
        btnRejectReqLeave = (Button) rootView.findViewById(R.id.btnRejectReqLeave);
        btnApproveReqLeave = (Button) rootView.findViewById(R.id.btnApproveReqLeave);
        lty_attach_file = (LinearLayout) rootView.findViewById(R.id.lty_attach_file);
        lyt_remark_request_reject = (LinearLayout) rootView.findViewById(R.id.lyt_remark_request_reject);
        etNoteRequestReject = (EditText) rootView.findViewById(R.id.etNoteRequestReject);

        viewTitleHorizontalHeaderLine = rootView.findViewById(R.id.viewTitleHorizontalHeaderLine);
        viewLeaveStatHorizontalHeaderLine = rootView.findViewById(R.id.viewLeaveStatHorizontalHeaderLine);

        // The title header line starts invisible but still takes its space, while the statistics
        // header line is shown.
        viewTitleHorizontalHeaderLine.setVisibility(View.INVISIBLE);
        viewLeaveStatHorizontalHeaderLine.setVisibility(View.VISIBLE);

        // All four buttons share clickListener, which tells them apart by comparing the clicked
        // view with these fields.
        btnReject.setOnClickListener(clickListener);
        btnApprove.setOnClickListener(clickListener);
        btnRejectReqLeave.setOnClickListener(clickListener);
        btnApproveReqLeave.setOnClickListener(clickListener);
    }

    /**
     * Picks the dialog message from the pressed button, then asks for confirmation. The normal
     * pair leads to submit and the request pair to submitReqLeaveReject, and nothing is sent
     * unless the user confirms.
     */
    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(final View view) {
            String context = "";
            if(view == btnReject || view == btnRejectReqLeave){
                context = getString(R.string.reject);
            }
            else if(view == btnApprove || view == btnApproveReqLeave){
                context = getString(R.string.approve);
            }
            if(view == btnApprove || view== btnReject)
            {
                if(context != null){
                    ConfirmDialog dlg = ConfirmDialog.newInstance(getString(R.string.alert_confirm),
                            context,
                            getString(R.string.cancel),
                            getString(R.string.ok));

                    dlg.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            // The clicked view is passed on so submit can choose between the
                            // approve and reject service calls.
                            submit(view);
                        }
                    });
                    dlg.show(getParentFragmentManager(), "ConfirmDialog");
                }
          }
          else if(view == btnRejectReqLeave || view == btnApproveReqLeave){
                if(context != null){
                    ConfirmDialog dlg = ConfirmDialog.newInstance(getString(R.string.alert_confirm),
                            context,
                            getString(R.string.cancel),
                            getString(R.string.ok));

                    dlg.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            // The same flow for the request buttons; submitReqLeaveReject treats
                            // any view other than btnApproveReqLeave as a reject.
                            submitReqLeaveReject(view);
                        }
                    });
                    dlg.show(getParentFragmentManager(), "ConfirmDialog");
                }
            }
        }
    };

    /**
     * Fetches the leave by mLeaveID while the shared progress dialog is shown, and on a usable
     * response fills mLeave and drives the rest of the screen. Because onResume calls it,
     * returning to the screen reloads everything.
     */
    private void loadData(){
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
        HttpManager
                .getInstance()
                .getService()
                .getLeave(mLeaveID)
                .enqueue(new Callback<ResultLeaveOnlineDao>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultLeaveOnlineDao> call, @NonNull Response<ResultLeaveOnlineDao> response) {
                        hideProgressDialog(mProgressDialog);
                        try{
                            if(response.isSuccessful()){
                                ResultLeaveOnlineDao result = response.body();
                                // A successful HTTP reply can still carry an error code in its
                                // result wrapper; only SUCCESS goes on to read the data.
                                if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                                    // The server answers with a list; only its first leave is
                                    // used, and an empty list is reported as not found.
                                    if(result.getData().getLeave().size() > 0){
                                        mLeave = result.getData().getLeave().get(0);
                                        // Server times arrive in UTC. Start and end are always
                                        // converted, while approve, create and on-date-end times
                                        // may be absent and are converted only when present, so
                                        // that bindData shows local times and getLeaveStatData
                                        // sends a local start.
                                        mLeave.setStartDate(Utils.utcToLocal(mLeave.getStartDate()));
                                        mLeave.setEndDate(Utils.utcToLocal(mLeave.getEndDate()));
                                        if(mLeave.getApproveTime()!=null){
                                            mLeave.setApproveTime(Utils.utcToLocal(mLeave.getApproveTime()));
                                        }
                                        if(mLeave.getCreateTime()!=null){
                                            mLeave.setCreateTime(Utils.utcToLocal(mLeave.getCreateTime()));
                                        }
                                        if(mLeave.getOnDateLeaveEnd() != null){
                                            mLeave.setOnDateLeaveEnd(Utils.utcToLocal(mLeave.getOnDateLeaveEnd()));
                                        }
                                        // Order matters here. bindData sets the default visibility
                                        // of the button rows from mReqLeaveReject, setButtonStatus
                                        // then overrides it with the server's approval flags, and
                                        // getLeaveStatData needs the converted start date and the
                                        // user id.
                                        bindData();
                                        setButtonStatus();
                                        getLeaveStatData();
                                    }
                                    else {
                                        if(getParentFragmentManager() != null){
                                            AlertDialog dlg = AlertDialog.newInstance(getString(R.string.error),
                                                    getString(R.string.not_found_item),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red));
                                            dlg.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                                @Override
                                                public void onPositiveResult() {
                                                    // Closing this dialog finishes the whole activity,
                                                    // since the screen has nothing to show without the
                                                    // leave.
                                                    getActivity().finish();
                                                }
                                            });
                                            dlg.show(getParentFragmentManager(), "AlertDialog");
                                        }
                                    }
                                }
                                else {
                                    // Server-side error code: its detail text is shown, and
                                    // confirming also finishes the activity.
                                    AlertDialog dlg = AlertDialog.newInstance(getString(R.string.error),
                                            result.getResultDao().getErrorDetail(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red));
                                    dlg.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    dlg.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                            else {
                                if(getParentFragmentManager() != null){
                                    // HTTP-level failure: shows the status message but leaves the
                                    // activity open.
                                    AlertDialog dlg = AlertDialog.newInstance(getString(R.string.error),
                                            response.message(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red));
                                    dlg.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                        catch (Exception ex) {
                            // Exceptions raised while reading the body or binding are caught here,
                            // and their message is shown in an error dialog.
                            if(getParentFragmentManager() != null){
                                AlertDialog dlg = AlertDialog.newInstance(getString(R.string.error),
                                        ex.getMessage(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red));
                                dlg.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultLeaveOnlineDao> call, @NonNull Throwable t) {
                        hideProgressDialog(mProgressDialog);
                        // Network failures only show a toast, using the context held by Contextor.
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                });

    }

    /**
     * Adjusts the actions from the loaded statuses. A rejected leave disables both approve and
     * reject; an approved one disables only approve and leaves reject usable. In plain mode the
     * approve row follows mLeave's visibility flag. In request mode the request buttons hide when
     * the request's flag is false or its status is already Approved.
     */
    private void setButtonStatus() {
        // button status for waiting approve leave
        if(btnReject.getVisibility() == View.VISIBLE && mLeave.getLeaveStatus() == enumLeaveStatus.Rejected.getValue()){
            btnReject.setEnabled(false);
            btnApprove.setEnabled(false);
        }
        if(btnApprove.getVisibility() == View.VISIBLE && mLeave.getLeaveStatus() == enumLeaveStatus.Approved.getValue()){
            btnApprove.setEnabled(false);
        }
        if(mReqLeaveReject == null){
            lyt_button_approve.setVisibility(!mLeave.getIsVisibleForApprove() ? View.GONE : View.VISIBLE);
        }
        else {
            lyt_button_approve_request_reject.setVisibility(!mReqLeaveReject.getIsVisibleForApprove() || mReqLeaveReject.getRequestLeaveRejectStatus() == enumRequestRejectStatus.Approved.getValue() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills every field from mLeave, then reshapes the screen for the current mode. With
     * mReqLeaveReject null, the reject-reason block and request buttons are hidden and the
     * attachments and approve row are shown. With a request present the reverse holds, the leave
     * note is locked, and the request's own status replaces the leave status text.
     */
    private void bindData(){
        setRequesterInfoFragment(ltyRequesterInfoFragment);

        // The leave type name comes from a local database lookup; if nothing matches, the type
        // text is left as it was.
        MasLeaveType mLeaveType = DBUtils.getLeaveTypeByLeaveModel(mLeave);
        if(mLeaveType != null)
            tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(mLeaveType.getLeaveName()));
        etReason.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getReason()));
        tvFromDateTime.setText(Utils.getDate4Leave(mLeave.getStartDate()) + "   " + Utils.getTimeFullHour(mLeave.getStartDate()));
        tvToDateTime.setText(Utils.getDate4Leave(mLeave.getEndDate()) + "   " + Utils.getTimeFullHour(mLeave.getEndDate()));
        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getNote()));
        // The numeric status is used as a position in enumLeaveStatus.values(), so it must lie
        // between 0 and the constant count minus one. The helper returns the TextView it styled,
        // and that return value is stored back.
        tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[mLeave.getLeaveStatus()],tvStatus);
        tvAmountLeaveDay.setText(Utils.getDisplayLeaveText(mLeave.getLeaveText()));
        tvRequestTime.setText(Utils.getDate4Leave(mLeave.getCreateTime()) + "   " + Utils.getTimeFullHour(mLeave.getCreateTime()));
        // The approver name and time are filled only once an approver id exists, because the
        // approve time can be null before approval.
        if(mLeave.getApproveUserId() != null){
            tvApprovers.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getApproversFullName()));
            tvApprovedTime.setText(Utils.getDate4Leave(mLeave.getApproveTime()) + "   " + Utils.getTimeFullHour(mLeave.getApproveTime()));
        }

        // The on-date row shows only when an external on-date exists and differs from the start
        // day once both calendars pass through Utils.removeTime. An on-date equal to the start
        // date keeps the row hidden.
        Calendar cStart = Calendar.getInstance(Utils.getCurrentLocale());
        cStart.setTime(mLeave.getStartDate());
        Calendar cOnDate = Calendar.getInstance(Utils.getCurrentLocale());
        if(mLeave.getExternalOnDate() != null){
            cOnDate.setTime(mLeave.getExternalOnDate());
            if(Utils.removeTime(cStart).equals(Utils.removeTime(cOnDate))){
                lyt_on_date.setVisibility(View.GONE);
            }
            else {
                tvOnDate.setText(Utils.getDate4Leave(mLeave.getExternalOnDate()));
                lyt_on_date.setVisibility(View.VISIBLE);
            }
        }
        else {
            lyt_on_date.setVisibility(View.GONE);
        }

        // Attachments are reordered and handed to a child viewer; in request mode the viewer is
        // still built, although its row is hidden a few lines below.
        setAttachFilesFragment(lytAttachFilesFragment, mLeave);

        // The work-replacement row exists only for the VHR project site, and the same check gates
        // filling its text below.
        lyt_work_replace.setVisibility(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR ? View.VISIBLE : View.GONE);
        lyt_req_reject_reason.setVisibility(mReqLeaveReject == null ? View.GONE : View.VISIBLE);
        lyt_button_approve.setVisibility(mReqLeaveReject == null ? View.VISIBLE : View.GONE);

        lty_attach_file.setVisibility(mReqLeaveReject == null ? View.VISIBLE : View.GONE);
        lyt_button_approve_request_reject.setVisibility(mReqLeaveReject == null ? View.GONE : View.VISIBLE);

        if(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR){
            tvSelectedWorkReplace.setText(Utils.getBlankIfStringNullOrEmpty(mLeave.getWorkReplaceName()));
        }

        if(mReqLeaveReject != null){
            etNote.setEnabled(false);

            // The request status is also used as a position in its enum's values(). This local
            // variable has the same name as the enum type, so later uses such as
            // enumRequestRejectStatus.Waiting resolve through the variable as static access.
            enumRequestRejectStatus enumRequestRejectStatus = com.dalsaren.humanos.constants.enumRequestRejectStatus.values()[mReqLeaveReject.getRequestLeaveRejectStatus()];
            etReqRejectReason.setText(mReqLeaveReject.getReason());
            tvStatus = Utils.setRequestLeaveRejectStatus(enumRequestRejectStatus, tvStatus);

            lyt_remark_request_reject.setVisibility(View.VISIBLE);
            lyt_remark.setVisibility(View.GONE);
            // The request remark and its buttons are editable or shown only while the request is
            // Waiting. setButtonStatus runs after this method and sets the button row's visibility
            // again.
            etNoteRequestReject.setEnabled(mReqLeaveReject.getRequestLeaveRejectStatus() == enumRequestRejectStatus.Waiting.getValue());
            etNoteRequestReject.setText(mReqLeaveReject.getNote());
            lyt_button_approve_request_reject.setVisibility(mReqLeaveReject.getRequestLeaveRejectStatus() == enumRequestRejectStatus.Waiting.getValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces whatever is in the requester container with a new RequesterInfoFragment built from
     * mLeave's requester fields, so reloads do not stack copies. The transaction goes through the
     * parent fragment manager, and commit applies it asynchronously.
     */
    private void setRequesterInfoFragment(View viewContainer){
        FragmentManager fm = getParentFragmentManager();
        //Begin transaction
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(viewContainer.getId(), RequesterInfoFragment.newInstance(mLeave.getEmployeeCode(), mLeave.getReqFullName(), mLeave.getRequesterBranchName(),
                mLeave.getRequesterDepartmentName(), mLeave.getRequesterWorkPositionName(), mLeave.getReqPhotoFile()));

        //Commit transaction
        transaction.commit();
    }

    /**
     * Builds the attachment list from the leave's five attachment slots, skipping null slots, then
     * replaces the container content with an AttachFilesFragment under ATTACH_FILE_FRAGMENT_TAG. A
     * null leave gives an empty list but still installs the viewer.
     */
    private void setAttachFilesFragment(View viewContainer, LeaveModel mLeave){
        ArrayList<AttachFileItem> lstAttachFileItem = new ArrayList<>();

        if(mLeave != null){
            // reOrderAttnFile rewrites the five slots on this same model, so the getters below
            // read the reordered values.
            LeaveModel newAttnFile = reOrderAttnFile(mLeave);
            if(newAttnFile.getAttnFile() != null)
                lstAttachFileItem.add(new AttachFileItem(newAttnFile.getAttnFile()));
            if(newAttnFile.getAttnFile2() != null)
                lstAttachFileItem.add(new AttachFileItem(newAttnFile.getAttnFile2()));
            if(newAttnFile.getAttnFile3() != null)
                lstAttachFileItem.add(new AttachFileItem(newAttnFile.getAttnFile3()));
            if(newAttnFile.getAttnFile4() != null)
                lstAttachFileItem.add(new AttachFileItem(newAttnFile.getAttnFile4()));
            if(newAttnFile.getAttnFile5() != null)
                lstAttachFileItem.add(new AttachFileItem(newAttnFile.getAttnFile5()));
        }

        FragmentManager fm = getParentFragmentManager();
        //Begin transaction
        FragmentTransaction transaction = fm.beginTransaction();

        // The numeric and boolean arguments are fixed viewer settings, and the file URL comes from
        // Constant.getAttachFileUrl.
        transaction.replace(viewContainer.getId(), AttachFilesFragment.newInstance(lstAttachFileItem, 5, false, false, false, false,
                Constant.getAttachFileUrl(), 1024, 80), ATTACH_FILE_FRAGMENT_TAG);

        //Commit transaction
        transaction.commit();
    }

    /**
     * Collects the five attachment slots, sorts them with a comparator that orders non-null names
     * in reverse lexical order through o2.compareTo(o1) and handles nulls separately, then writes
     * the list back into slots one to five. For example, non-null names "a" and "b" come out as
     * "b" then "a". The passed model is modified in place and also returned.
     */
    private LeaveModel reOrderAttnFile(LeaveModel mLeave) {
        List<String> strList = new ArrayList<String>();
        strList.add(mLeave.getAttnFile());
        strList.add(mLeave.getAttnFile2());
        strList.add(mLeave.getAttnFile3());
        strList.add(mLeave.getAttnFile4());
        strList.add(mLeave.getAttnFile5());

        Collections.sort(strList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if(o1 == null ){
                    return o2!= null ? 0 : -1;
                }
                if(o2 == null){
                    return -1;
                }

                return o2.compareTo(o1);
            }
        });
        mLeave.setAttnFile(strList.get(0));
        mLeave.setAttnFile2(strList.get(1));
        mLeave.setAttnFile3(strList.get(2));
        mLeave.setAttnFile4(strList.get(3));
        mLeave.setAttnFile5(strList.get(4));
        return mLeave;
    }

    /**
     * Shows or hides the leave approve and reject buttons according to the user group of the
     * profile stored in the local database. The group id is used as a position in
     * enumUserGroup.values(), so an id beyond the constant count throws. NA, Employee and Trainee
     * hide both buttons and lock the note. Manager, Admin and MD show them and unlock it. A null
     * id hides the buttons and leaves the note as it was.
     */
    private void setVisibility4Manager() {
        Contact profile = DBUtils.loadProfile();

        if(profile.getUserGroupId() != null){
            // XU LY HIEN THI THEO ROLE
            enumUserGroup userGroup = com.dalsaren.humanos.constants.enumUserGroup.values()[profile.getUserGroupId()];
            switch (userGroup){
                case NA:
                case Employee:
                case Trainee:
                    btnReject.setVisibility(View.GONE);
                    btnApprove.setVisibility(View.GONE);
                    etNote.setEnabled(false);
                    break;
                case Manager:
                case Admin:
                case MD:
                    btnReject.setVisibility(View.VISIBLE);
                    btnApprove.setVisibility(View.VISIBLE);
                    etNote.setEnabled(true);
                    break;
            }
        }
        else{
            btnReject.setVisibility(View.GONE);
            btnApprove.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back to the screen refreshes the leave, the buttons
        // and the statistics; the views and the shared dialog already exist at this point.
        loadData();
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
     * Dismisses only a dialog that is showing, so a second call does nothing; unlike
     * dismissProgressDialog, it does not check for null.
     */
    private void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }  private void prepareSubmitData() {
        // Copies the approver's note from etNote into mLeave so that it is part of the JSON sent
        // by submit.
        mLeave.setNote(etNote.getText().toString());
    }
    /**
     * Sends the whole mLeave, serialized by the shared Gson, to the approve or reject service,
     * depending on which button was passed in. Any other view shows an error and sends nothing.
     * The date fields go out as the local times that loadData set.
     */
    private void submit(final View view) {
        prepareSubmitData();
        Call<ResultLeaveDao> callResult = null;

        if(view == btnApprove){
            callResult = HttpManager.getInstance().getService().approveLeave(HttpManager.getInstance().getGson().toJson(mLeave));
        }
        else if(view == btnReject){
            callResult = HttpManager.getInstance().getService().rejectLeave(HttpManager.getInstance().getGson().toJson(mLeave));
        }
        else{
            Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error));
            return;
        }
        // Each submission gets its own dialog, which both callbacks dismiss.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        callResult.enqueue(new Callback<ResultLeaveDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultLeaveDao> call, @NonNull Response<ResultLeaveDao> response) {
                hideProgressDialog(progressDialog);
                try {
                    if (response.isSuccessful()) {

                        ResultLeaveDao result = response.body();
                        // Only a SUCCESS code stores the returned leave through greenDAO's
                        // insertOrReplace, overwriting any local row with the same key, before the
                        // toast, the event and the finish.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getLeaveDao().insertOrReplace(result.getData().getLeave());

                            Utils.showToast(getString(R.string.submit_successfully));

                            // A sticky post keeps this last DATA_LEAVE_UPDATED message, carrying
                            // the leave id, available to subscribers that register after this
                            // activity finishes.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_LEAVE_UPDATED, String.valueOf(result.getData().getLeave().getLeaveId())));

                            getActivity().finish();
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                }
                catch (Exception ex) {
                    // The exception path checks isAdded before using the fragment manager, because
                    // the response can arrive after the fragment was removed.
                    if (isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResultLeaveDao> call, @NonNull Throwable t) {
                hideProgressDialog(progressDialog);
                // Failures that arrive after the fragment has detached are dropped without any
                // message.
                if (getActivity() == null || !isAdded()) return;
                Utils.showCallServiceError(getParentFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * First statistics response: creates the adapter over the received list and attaches it to the
     * list view.
     */
    private void setAdapter(List<LeaveStatItemDao> mLeaveStatItemDao){
        mAdapter = new LeaveStatListAdapter(getActivity(), mLeaveStatItemDao);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Later responses keep the scroll position. The index of the first fully visible row is read
     * before the new items are swapped in, and the list scrolls back to it after the full refresh;
     * for example, if row 3 was first, row 3 is brought back into view.
     */
    private void refreshList(List<LeaveStatItemDao> mLeaveStatItemDao) {
        int index = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(mLeaveStatItemDao);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(index);
    }


    /**
     * Requests statistics for the leave's owner, sending the local start time formatted with
     * Constant.ISO8601Format and the user id as text; SimpleDateFormat formats the millisecond
     * value as a date. Error codes, exceptions and network failures are all ignored, so the list
     * keeps whatever it showed before.
     */
    private void getLeaveStatData(){
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.ISO8601Format);
        long topFrom = mLeave.getStartDate().getTime();
        String strTopFrom = sdf.format(topFrom);
        String strUserID = String.valueOf(mLeave.getUserId());
        HttpManager
                .getInstance()
                .getService()
                .getLeaveStatForMobile(strTopFrom, strUserID)
                .enqueue(new Callback<ResultLeaveStatDao>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultLeaveStatDao> call, @NonNull Response<ResultLeaveStatDao> response) {
                        try{
                            if(response.isSuccessful()){
                                ResultLeaveStatDao result = response.body();
                                if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                                    mLeaveStatItemDao = result.getLeaveStatDataDao().getLeaveStatItems();
                                    // The adapter is built once, and reloads from later resumes
                                    // update it in place.
                                    if(mAdapter == null)
                                        setAdapter(mLeaveStatItemDao);
                                    else
                                        refreshList(mLeaveStatItemDao);
                                }
                            }
                        }
                        catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultLeaveStatDao> call, @NonNull Throwable t) {
                    }
                });

    }

    //Submit request approve/reject
    private void submitReqLeaveReject(final View view) {
        // Copies the remark into mReqLeaveReject, serializes it with the shared Gson, and calls
        // approve for btnApproveReqLeave or reject for any other view. Unlike submit, it shows the
        // progress dialog before building the call.
        Call<ResultRequestLeaveRejectModel> callService = null;

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();

        mReqLeaveReject.setNote(etNoteRequestReject.getText().toString());
        String json = HttpManager.getInstance().getGson().toJson(mReqLeaveReject);
        if(view == btnApproveReqLeave){
            callService = HttpManager.getInstance().getService().approveRequestLeaveReject(json);
        }
        else {
            callService = HttpManager.getInstance().getService().rejectRequestLeaveReject(json);
        }

        callService.enqueue(new Callback<ResultRequestLeaveRejectModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultRequestLeaveRejectModel> call, @NonNull Response<ResultRequestLeaveRejectModel> response) {
                // The dialog is dismissed before the detach check, so it closes even when the
                // reply arrives after the fragment has left.
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
                if(response.isSuccessful()){
                    ResultRequestLeaveRejectModel result = response.body();
                    if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                        String msg = view == btnApproveReqLeave ? getString(R.string.msg_approve_request_reject_successful) : getString(R.string.msg_reject_request_reject_successful);
                        // Success needs an explicit OK: the dialog cannot be cancelled, and its
                        // positive result finishes the activity. It is shown through the child
                        // fragment manager, unlike the dialogs in loadData and submit.
                        AlertDialog dlg = AlertDialog.newInstance(getString(R.string.warning), msg, getString(R.string.ok));
                        dlg.setCancelable(false);
                        dlg.show(getChildFragmentManager(), "SuccessDialog");
                        dlg.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                    }
                    else{
                        Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                    }
                }
                else{
                    dismissProgressDialog(progressDialog);
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultRequestLeaveRejectModel> call, @NonNull Throwable t) {
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }
    /**
     * Null-tolerant dismissal used by submitReqLeaveReject. It dismisses only while the dialog is
     * showing, so the repeated calls in the response path do nothing extra.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
