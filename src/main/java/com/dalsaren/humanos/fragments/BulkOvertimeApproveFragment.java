/*
 * Loads one bulk overtime request from the server by its request id, shows its header fields and
 * detail rows, and lets the viewer act on the whole request. newInstance stores the arguments,
 * onCreate reads them, and initInstance wires the views and the adapter according to the mode.
 * Each onResume calls refreshData, which replaces mReqOtItem and mReqOtDetailList, then binds the
 * fields, reloads the list, embeds the requester info fragment and, outside Preview mode, picks
 * the action buttons. submit sends the header item, with the approver note copied into its reason,
 * to the approve, reject or check endpoint. checkOvertimeReachLimit first fetches server
 * confirmation messages and shows them one by one before calling submit, so both paths need a
 * completed load first.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumOtOption;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.NeedConfirmDialogMessage;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultNeedConfirmDialog;
import com.dalsaren.humanos.models.result.result.ResultBulkOvertimeDao;
import com.dalsaren.humanos.views.adapters.RICOH_BulkRequestOvertimeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted by an activity: a home press or a successful submit calls finish() on it, which ends the
 * whole screen.
 */
public class BulkOvertimeApproveFragment extends Fragment {
    private TextView tvStartDate, tvEndDate, tvRequestTime, tvStatus, tvProjectName, tvNotFoundItems;
    private LinearLayout lyt_approval_button, lyt_project, lyt_overtime_title, lytStart, lytEnd, lytStatus, lytApprovalNote;
    private EditText etTaskDetail, etApproverNote;
    /**
     * Chosen by ordinal from the EXTRA_MODE argument; Preview hides the approval buttons and skips
     * setButtonStatus, Approve shows them, and any other mode leaves the layout's own visibility.
     */
    private enumFragmentMode mFragmentMode;
    /**
     * Request id sent to getBulkOTApprove on every refresh.
     */
    private long mOvertimeID;

    private RecyclerView recyclerView, checkerRecyclerView, approveRecyclerView;
    private RICOH_BulkRequestOvertimeListAdapter mAdapter;
    private RadioButton rdoIsOverNight, rdoNotOverNight;
    private Button btnRejectAll, btnApproveAll, btnCheck;
    private FrameLayout ltyRequesterInfoFragment;
    private Space space;

    /**
     * Drives the enabled state in refreshAdapter; it starts at Waiting, which falls into the
     * default branch, so both approve and reject are enabled once rows exist.
     */
    private enumOtStatus mLastItemSelected = enumOtStatus.Waiting;
    private SwipeRefreshLayout lytSwipeRefresh;
    private ProgressDialog mProgressDialog;

    /**
     * Set true by calTotalWorkingHour when any detail row carries the BreakCondition bit; nothing
     * here sets it back to false, so once true it stays true across refreshes.
     */
    private Boolean isTotalWorking = false;
    /**
     * Read from EXTRA_IS_CALENDAR; when true the list shows only the detail rows that belong to
     * the signed-in user.
     */
    private boolean mIsShow4OnlyDetail = false;
    /**
     * Null until the first successful load; bindData, setButtonStatus and the submit paths all
     * dereference it.
     */
    private RequestOvertimeItem mReqOtItem;
    /**
     * Starts as an empty list so setAdapter can give the adapter a non-null list before any data
     * arrives; each successful load replaces it with the server's list.
     */
    private List<RequestOvertimeDetailItem> mReqOtDetailList = new ArrayList<>();
    /**
     * Queue of server confirmation messages, consumed from the front one dialog at a time.
     */
    private List<NeedConfirmDialogMessage> needConfirmMsgList;

    /**
     * Arguments go into a Bundle so they survive fragment recreation; mode must be an ordinal of
     * enumFragmentMode, for example Preview.ordinal().
     */
    public static BulkOvertimeApproveFragment newInstance(long reqId, int mode, boolean isCalendar) {
        BulkOvertimeApproveFragment fragment = new BulkOvertimeApproveFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_REQ_ID", reqId);
        args.putInt("EXTRA_MODE", mode);
        args.putBoolean("EXTRA_IS_CALENDAR", isCalendar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home closes the hosting activity instead of popping a back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mFragmentMode stays null, and the switch in initInstance would throw,
        // so the fragment must be created through newInstance.
        if (getArguments() != null) {
            // The int is used as an array index, so a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            mFragmentMode = enumFragmentMode.values()[getArguments().getInt("EXTRA_MODE")];
            mOvertimeID = getArguments().getLong("EXTRA_REQ_ID");
            mIsShow4OnlyDetail = getArguments().getBoolean("EXTRA_IS_CALENDAR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_approve_bulk_overtime, container, false);
        initInstance(view);
        return view;
    }

    /**
     * Reloads every time the fragment returns to the foreground; the approver note field is then
     * overwritten with the server's stored reason.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Must run after onCreate because it reads mFragmentMode, and it ends with setAdapter so the
     * list has an adapter before the first refresh completes.
     */
    private void initInstance(View view) {
        // Needed for onOptionsItemSelected to receive the home press.
        setHasOptionsMenu(true);

        lytStart = (LinearLayout) view.findViewById(R.id.lyt_start_date);
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);

        lytEnd = (LinearLayout) view.findViewById(R.id.lyt_end_date);
        tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);

        tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
        lyt_project = (LinearLayout) view.findViewById(R.id.lyt_project);
        etTaskDetail = (EditText) view.findViewById(R.id.etTaskDetail);

        lytStatus = (LinearLayout) view.findViewById(R.id.lyt_status);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvRequestTime = (TextView) view.findViewById(R.id.tvRequestTime);

        lytApprovalNote = (LinearLayout) view.findViewById(R.id.lyt_approval_note);
        etApproverNote = (EditText) view.findViewById(R.id.etApprovalNote);

        lyt_approval_button = (LinearLayout) view.findViewById(R.id.lyt_approval_button);
        lyt_overtime_title = (LinearLayout) view.findViewById(R.id.lyt_overtime_title);

        // init control
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewOvertime);

        btnRejectAll = (Button) view.findViewById(R.id.btnRejectAll);
        btnApproveAll = (Button) view.findViewById(R.id.btnApproveAll);
        btnCheck = (Button) view.findViewById(R.id.btnCheck);

        space = (Space) view.findViewById(R.id.space);
        ltyRequesterInfoFragment = (FrameLayout) view.findViewById(R.id.lytRequesterInfoFragment);
        rdoIsOverNight = view.findViewById(R.id.rdoIsOverNight);
        rdoNotOverNight = view.findViewById(R.id.rdoNotOverNight);

        btnRejectAll.setOnClickListener(onClickListener);
        btnApproveAll.setOnClickListener(onClickListener);
        btnCheck.setOnClickListener(onClickListener);


        lyt_overtime_title.setVisibility(View.VISIBLE);

        // In both known modes the overnight radio buttons are disabled, so the overnight option is
        // display only.
        switch (mFragmentMode) {
            case Preview:
                lyt_approval_button.setVisibility(View.GONE);
                rdoIsOverNight.setEnabled(false);
                rdoNotOverNight.setEnabled(false);

                break;
            case Approve:
                lyt_approval_button.setVisibility(View.VISIBLE);
                rdoIsOverNight.setEnabled(false);
                rdoNotOverNight.setEnabled(false);
                break;

            default:
                break;
        }

        // One dialog, created here, is reused by showProgress and hideProgress across refreshes.
        mProgressDialog = new ProgressDialog(getContext());

        setAdapter();
    }

    /**
     * The isShowing guard means overlapping refreshes share a single visible dialog.
     */
    private void showProgress() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }
    }

    private void hideProgress() {
        if (mProgressDialog.isShowing())
            mProgressDialog.hide();
    }

    private void refreshData() {
        showProgress();
        HttpManager.getInstance().getService().getBulkOTApprove(mOvertimeID).enqueue(new Callback<ResultBulkOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultBulkOvertimeDao> call, Response<ResultBulkOvertimeDao> response) {
                // Returns early if the fragment has left its activity, so no views or child
                // fragment manager are touched after detach.
                if (getActivity() == null || !isAdded()) return;
                hideProgress();

                if (response.isSuccessful()) {
                    ResultBulkOvertimeDao result = response.body();
                    if (result != null) {
                        // Only a SUCCESS code updates state; any other code shows the server's
                        // error detail and keeps the previous data.
                        if (result.getResultDao().getErrorCode().equals(enumSyncErrorCode.SUCCESS)) {
                            mReqOtItem = result.getData().getReqOtItem();
                            mReqOtDetailList = result.getData().getReqOtDetailList();
                            // Order matters: bindData reads the new header, calTotalWorkingHour
                            // and refreshAdapter read the new rows, and setRequesterInfoFragment
                            // needs a non-null mReqOtItem.
                            bindData();
                            calTotalWorkingHour();
                            refreshAdapter();
                            setRequesterInfoFragment(ltyRequesterInfoFragment);

                            // Preview already hid the approval row in initInstance, so button
                            // logic is skipped there.
                            if (mFragmentMode != enumFragmentMode.Preview) {
                                setButtonStatus(result.getData().getIsManager());
                            }

                        } else
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());

                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultBulkOvertimeDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                hideProgress();
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

    /**
     * Picks buttons from the request status and the isManager flag the server returns. For
     * example, a Waiting request viewed by a non-manager shows the row with Check only, while a
     * manager sees Approve All only.
     */
    private void setButtonStatus(boolean isManager) {
        // The status is a raw int, compared against each enum's numeric value.
        if (mReqOtItem.getOtStatus() == enumOtStatus.Rejected.getValue()) {
            lyt_approval_button.setVisibility(View.GONE);
        } else if (mReqOtItem.getOtStatus() == enumOtStatus.Approved.getValue()) {
            lyt_approval_button.setVisibility(View.VISIBLE);

            if (isManager) {
                btnApproveAll.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.GONE);
                // The row was made visible just above and is hidden again here, so a manager
                // viewing an approved request ends with no approval row shown.
                lyt_approval_button.setVisibility(View.GONE);

                //ประวัติ ที่ hr มันจะเป็น disable button
                btnApproveAll.setEnabled(false);
            } else {
                btnApproveAll.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
                // A non-manager sees Check disabled, so an approved request cannot be checked
                // again from here.
                btnCheck.setEnabled(false);
            }


        } else {
            lyt_approval_button.setVisibility(View.VISIBLE);

            //ถ้าเข้ามาแล้ว เป็น hr เราจะเห็นแค่ปุ่ม approve
            if (isManager) {
                btnApproveAll.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.GONE);
            } else { //ถ้า กรอก ot เอง ให้เห็นแค่รายการสำหรับ check
                btnApproveAll.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Feeds the adapter either the full list or the user's own rows, then sets the button enabled
     * state and the list visibility from the full list size.
     */
    private void refreshAdapter() {
        if (mIsShow4OnlyDetail) {
            List<RequestOvertimeDetailItem> checkList = new ArrayList<>();
            for (RequestOvertimeDetailItem requestOvertimeDetailItem : mReqOtDetailList) {
                if (PreferenceManager.getInstance().getUserId() == requestOvertimeDetailItem.getUserID()) {
                    checkList.add(requestOvertimeDetailItem);
                    // reloadData runs once per matching row with the growing list, so the last
                    // call holds all matches; with no match it is never called and the adapter
                    // keeps its previous rows.
                    mAdapter.reloadData(checkList, mReqOtItem);
                }
            }
        } else {
            mAdapter.reloadData(mReqOtDetailList, mReqOtItem);
        }

        // Uses the full list size even in the filtered mode; with zero rows both bulk buttons are
        // disabled.
        if (mReqOtDetailList.size() > 0) {
            switch (mLastItemSelected) {
                case Approved:
                    btnApproveAll.setEnabled(false);
                    btnRejectAll.setEnabled(true);
                    break;

                case Rejected:
                    btnApproveAll.setEnabled(false);
                    btnRejectAll.setEnabled(false);
                    break;

                default:
                    btnApproveAll.setEnabled(true);
                    btnRejectAll.setEnabled(true);
                    break;
            }
        } else {
            btnApproveAll.setEnabled(false);
            btnRejectAll.setEnabled(false);
        }


        recyclerView.setVisibility(mReqOtDetailList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void setAdapter() {
        // The adapter starts on the same list object the field holds at this point; later loads
        // pass new lists through reloadData.
        mAdapter = new RICOH_BulkRequestOvertimeListAdapter(getActivity(), mReqOtDetailList, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void bindData() {
        // Formats with day and month without leading zeros and a 24-hour clock, for example
        // 5/3/2024 18:30.
        tvStartDate.setText(Utils.getDateString(mReqOtItem.getOtStart(), "d/M/yyyy HH:mm"));
        tvEndDate.setText(Utils.getDateString(mReqOtItem.getOtEnd(), "d/M/yyyy HH:mm"));

        // The project name comes from the local database; with a null id or no local row, the view
        // keeps whatever text it had.
        if (mReqOtItem.getProjectID() != null) {
            MasProject project = DBUtils.getProjectById(mReqOtItem.getProjectID());
            if (project != null)
                tvProjectName.setText(project.getProjectName());
        }

        etTaskDetail.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getTaskDetail()));
        etApproverNote.setText(Utils.getBlankIfStringNullOrEmpty(mReqOtItem.getReason()));

        tvRequestTime.setText(Utils.getDateString(mReqOtItem.getCreateTime(), "d/M/yyyy HH:mm"));
        // The status int is used as an enum ordinal here, and tvStatus is reassigned to the view
        // the helper returns.
        tvStatus = Utils.setOvertimeStatus(enumOtStatus.values()[mReqOtItem.getOtStatus()], tvStatus);
        // Tests the IsOverNight bit in the otOption bitmask; any other bits set alongside it do
        // not change the result.
        if ((mReqOtItem.otOption & enumOtOption.IsOverNight.getValue()) > 0) {
            rdoIsOverNight.setChecked(true);
        } else {
            rdoNotOverNight.setChecked(true);
        }
    }


    /**
     * Null-safe and only dismisses a dialog that is showing, so it can be called on any path.
     */
    private void dismissProgressDialog(ProgressDialog anyProgressDialog) {
        if (anyProgressDialog != null && anyProgressDialog.isShowing()) {
            anyProgressDialog.dismiss();
        }
    }

    private void calTotalWorkingHour() {
        for (RequestOvertimeDetailItem requestOvertimeDetailItem : mReqOtDetailList) {
            // A bitwise test, so a row with several option bits still counts as long as
            // BreakCondition is among them.
            if ((requestOvertimeDetailItem.getOtDetailOption() & enumOtOption.BreakCondition.getValue()) > 0) {
                isTotalWorking = true;
            }
        }
    }

    /**
     * Copies the note into the item, posts it as JSON with the user id and a flag that is "Y" when
     * a button view is given and "N" for null, then hands the server's messages to
     * prepareConfirmDialogOrSubmitAction.
     */
    private void checkOvertimeReachLimit(final View btnApproveOrReject) {
        needConfirmMsgList = new ArrayList<>();

        prepareSubmitData();

        Call<ResultNeedConfirmDialog> call = HttpManager.getInstance().getService().checkOvertimeReachLimit(
                PreferenceManager.getInstance().getUserId(),
                HttpManager.getInstance().getGson().toJson(mReqOtItem), btnApproveOrReject == null ? "N" : "Y");

        // A separate dialog for each call, which cannot be dismissed by touching outside it while
        // submitting.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        call.enqueue(new Callback<ResultNeedConfirmDialog>() {
            @Override
            public void onResponse(Call<ResultNeedConfirmDialog> call, Response<ResultNeedConfirmDialog> response) {
                // Dismissed before the attach check, so the dialog closes even if the fragment has
                // already detached.
                dismissProgressDialog(progressDialog);
                if (getActivity() == null || !isAdded()) return;

                try {
                    if (response.isSuccessful()) {
                        ResultNeedConfirmDialog result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            needConfirmMsgList = result.getData().getMsgData();
                            prepareConfirmDialogOrSubmitAction(btnApproveOrReject);
                        } else
                            AlertDialog.newInstance(getString(R.string.error), result.getResultDao().getErrorDetail(), getString(R.string.ok))
                                    .show(getParentFragmentManager(), "AlertDialog");
                    } else
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                } catch (Exception ex) {
                    // A null body throws inside the try block and is reported here with the
                    // exception message.
                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultNeedConfirmDialog> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;

                dismissProgressDialog(progressDialog);
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Each confirmed dialog removes the head of the queue and calls this again. For example, two
     * messages give dialog, OK, dialog, OK, then submit. Only the positive result is handled, so
     * cancelling stops the chain without submitting.
     */
    private void prepareConfirmDialogOrSubmitAction(View btnApproveOrReject) {
        if (needConfirmMsgList != null && needConfirmMsgList.size() > 0) {
            showConfirmDialog(needConfirmMsgList.get(0), btnApproveOrReject);
        } else {
            submit(btnApproveOrReject);
        }
    }

    private void showConfirmDialog(NeedConfirmDialogMessage item, final View btnApproveOrReject) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.alert_confirm),
                item.getMessage(), getString(R.string.cancel), getString(R.string.ok));
        dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                // Removing the head before recursing is what moves the queue forward; without it
                // the same message would show forever.
                needConfirmMsgList.remove(0);
                prepareConfirmDialogOrSubmitAction(btnApproveOrReject);
            }
        });
        dialog.show(getParentFragmentManager(), "ConfirmDialog");
    }

    private void prepareSubmitData() {
        // Called before both the limit check and the submit, so each request carries the note as
        // it is typed at that moment.
        mReqOtItem.setReason(etApproverNote.getText().toString());
    }

    /**
     * Chooses the endpoint from the pressed view's id: Approve All posts the single item as JSON,
     * while Reject All and Check wrap it in a one-element list and post a JSON array.
     */
    private void submit(View view) {

        prepareSubmitData();

        Call<ResultDataDao> call = null;
        if (view.getId() == R.id.btnApproveAll) {
            call = HttpManager.getInstance().getService().forceApproveOvertime(HttpManager.getInstance().getGson().toJson(mReqOtItem));

        } else if (view.getId() == R.id.btnRejectAll) {
            List<RequestOvertimeItem> list = new ArrayList<>();
            list.add(mReqOtItem);
            call = HttpManager.getInstance().getService().rejectAllRequestOvertime(HttpManager.getInstance().getGson().toJson(list));
        } else if (view.getId() == R.id.btnCheck) {
            List<RequestOvertimeItem> list = new ArrayList<>();
            list.add(mReqOtItem);
            call = HttpManager.getInstance().getService().approveAllRequestOvertime(HttpManager.getInstance().getGson().toJson(list));
        } else {
            // Any other id returns here, so call is never null when enqueue runs.
            return;
        }

        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultDataDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // On success the whole hosting activity closes; on an error code the
                            // screen stays and shows the server's error detail.
                            getActivity().finish();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String msg = "";
            switch (v.getId()) {
                case R.id.btnApproveAll:
                    msg = getString(R.string.approve_all);
                    break;
                case R.id.btnCheck:
                    msg = getString(R.string.check);
                    break;
                case R.id.btnRejectAll:
                    msg = getString(R.string.reject_all);
                    break;
            }
        }
    };

    /**
     * Replaces whatever sits in the given container with a new RequesterInfoFragment built from
     * the header item, using the container view's id, so each refresh swaps in a fresh instance.
     */
    private void setRequesterInfoFragment(View treeView) {
        if (mReqOtItem != null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(treeView.getId(), RequesterInfoFragment.newInstance(
                    mReqOtItem.getEmployeeCode(),
                    mReqOtItem.getReqFullName(),
                    mReqOtItem.getRequesterBranchName(),
                    mReqOtItem.getRequesterDepartmentName(),
                    mReqOtItem.getRequesterWorkPositionName(),
                    mReqOtItem.getReqPhotoFile()));
            // commit() schedules the transaction; it is applied later on the main thread, not at
            // once.
            transaction.commit();
        }
    }
}
