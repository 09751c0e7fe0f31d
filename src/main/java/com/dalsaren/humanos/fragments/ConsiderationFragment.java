/*
 * Shows who has considered an approval request (leave, overtime or expense) as up to two text
 * lines. When the view is created it sends the approval-task request and, depending on the type in
 * the arguments, one detail request for the same key id; both go through the shared HttpManager
 * service at the same time. Each callback stores its result in a field, and the lines are drawn by
 * whichever callback arrives second: the task callback dispatches through chStatusApproval, and
 * each detail callback redraws only once the task list is non-empty. A separate delete path
 * removes a stored leave on the server, marks it deleted locally and finishes the activity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.ResultApprovalTask;
import com.dalsaren.humanos.models.result.ResultExpenseListOnlineDao;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be built through one of the newInstance factories, because onCreate reads the arguments
 * bundle without a null check.
 */
public class ConsiderationFragment extends Fragment {
    /**
     * Argument keys: the type is stored as a Serializable and the id as a long.
     */
    public static final String EXTRA_APPROVAL_TYPE = "EXTRA_APPROVAL_TYPE";
    public static final String EXTRA_KEY_ID = "EXTRA_KEY_ID";
    private LinearLayout lyt_consideration_parent;
    private TextView tvConsideration1;
    private TextView tvConsideration2;
    /**
     * Set in onCreate from the arguments; it picks which detail loader runs and which renderer
     * chStatusApproval calls.
     */
    private enumApprovalType mApprovalType;
    private long mKeyID;
    /**
     * The stored leave that submitDelete deletes on the server and then rewrites with its deleted
     * flag set.
     */
    private Leave mLeave;
    /**
     * Shared dialog, created lazily by loadLeaveOnline or showProgressDialog and then reused; the
     * overtime and delete paths use their own local dialogs instead.
     */
    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Starts as an empty list so the size checks in the detail callbacks read 0 rather than
     * failing until getApprovalTask replaces it with the server's list.
     */
    private List<ApprovalTaskItem> mApprovalTaskList = new ArrayList<>();
    /**
     * Filled by the matching loader; the renderers pass it to Utils to format the detail line.
     */
    LeaveModel mLeaveOnline;
    ExpenseModel mExpense;
    RequestOvertimeItem mReqOtItem;

    public ConsiderationFragment () {
    }
    /**
     * Puts the type and key id in the arguments bundle so they survive recreation, when the system
     * rebuilds the fragment with the no-arg constructor and the same arguments.
     */
    public static ConsiderationFragment newInstance (enumApprovalType approvalType, long keyID) {
        ConsiderationFragment leave = new ConsiderationFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_APPROVAL_TYPE, approvalType);
        args.putLong(EXTRA_KEY_ID, keyID);
        leave.setArguments(args);
        return leave;
    }

    /**
     * Shows the approval progress of a stored leave, by its leave id.
     */
    public static ConsiderationFragment newInstance (Leave item) {
        // Fixes the type to Leave, so onCreateView will load the online leave record for that id.
        ConsiderationFragment f = new ConsiderationFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_APPROVAL_TYPE, enumApprovalType.Leave);
        args.putLong(EXTRA_KEY_ID, item.getLeaveId());
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // These reads work only when the fragment was created through newInstance, which sets the
        // arguments.
        mApprovalType = (enumApprovalType) getArguments().getSerializable(EXTRA_APPROVAL_TYPE);
        mKeyID = getArguments().getLong(EXTRA_KEY_ID);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_approval_task, parent, false);
        initInstances(v);
        return v;
    }

    private void init (Bundle savedInstanceState) {

    }

    private void onRestoreInstanceState (Bundle savedInstanceState) {

    }

    /**
     * Binds the three views first, because any callback started below may write to them. At most
     * one of the three type checks matches, so one detail request runs next to the task request;
     * other types get only the task list and fall to bindData.
     */
    private void initInstances (View rootView) {
        lyt_consideration_parent = (LinearLayout) rootView.findViewById(R.id.lyt_consideration_parent);
        tvConsideration1 = (TextView) rootView.findViewById(R.id.tvConsideration1);
        tvConsideration2 = (TextView) rootView.findViewById(R.id.tvConsideration2);

        // Sent before the detail request, but the two responses can come back in either order.
        getApprovalTask(mApprovalType, mKeyID);
        if(mApprovalType == enumApprovalType.Leave) {
            loadLeaveOnline(mKeyID);
        }

        if(mApprovalType == enumApprovalType.OT) {
            loadReqOvertime(mKeyID);
        }

        if(mApprovalType == enumApprovalType.Expense) {
            loadExpense(mKeyID);
        }

    }

    private void bindData() {

        lyt_consideration_parent.setVisibility(View.VISIBLE);
        tvConsideration1.setVisibility(View.VISIBLE);
        tvConsideration2.setVisibility(View.VISIBLE);
        if (mApprovalTaskList.size() == 1) {
            String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 1);
            tvConsideration1.setText(str);
        } else {
            String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 1);
            tvConsideration1.setText(str);
            String str2 = getString(R.string.approval_task_consider2) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 2);
            tvConsideration2.setText(str2);

        }
    }

    private void updateUIConsiderationLeave() {
        lyt_consideration_parent.setVisibility(View.VISIBLE);
        tvConsideration1.setVisibility(View.VISIBLE);
        tvConsideration2.setVisibility(View.VISIBLE);
        if (mLeaveOnline != null) {
            // Reads index 0 with no size check; the detail callbacks call in only when the list is
            // non-empty, and in the task callback an empty list throws into that callback's catch,
            // leaving the lines as they were.
            ApprovalTaskItem task = mApprovalTaskList.get(0);
            if (task.getApprovalLevel() == task.getSeqNo()) {
                String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailLeaveItem(mLeaveOnline,mApprovalTaskList, 1);
                tvConsideration1.setText(str);
            } else {
                bindData();
            }
            if(mApprovalTaskList.size()==2) {
                ApprovalTaskItem taskLevelTwo = mApprovalTaskList.get(1);
                if (taskLevelTwo.getApprovalLevel() == taskLevelTwo.getSeqNo()) {
                    String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 1);
                    tvConsideration1.setText(str);
                    String str2 = getString(R.string.approval_task_consider2) + " : " + Utils.getConsiderDetailLeaveItem(mLeaveOnline,mApprovalTaskList, 2);
                    tvConsideration2.setText(str2);
                }
            }
        }
    }

    /**
     * Same rules as the leave renderer, using mExpense. Unlike that version it does not wait for
     * the expense, so it can run before the expense has arrived; loadExpense's callback calls it
     * again once mExpense is stored.
     */
    private void updateUIConsiderationExpense() {
        lyt_consideration_parent.setVisibility(View.VISIBLE);
        tvConsideration1.setVisibility(View.VISIBLE);
        tvConsideration2.setVisibility(View.VISIBLE);
            ApprovalTaskItem task = mApprovalTaskList.get(0);
            if (task.getApprovalLevel() == task.getSeqNo()) {
                String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailExpenseItem(mExpense,mApprovalTaskList, 1);
                tvConsideration1.setText(str);
            } else {
                bindData();
            }
            if(mApprovalTaskList.size()==2) {
                ApprovalTaskItem taskLevelTwo = mApprovalTaskList.get(1);
                if (taskLevelTwo.getApprovalLevel() == taskLevelTwo.getSeqNo()) {
                    String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 1);
                    tvConsideration1.setText(str);
                    String str2 = getString(R.string.approval_task_consider2) + " : " + Utils.getConsiderDetailExpenseItem(mExpense,mApprovalTaskList, 2);
                    tvConsideration2.setText(str2);
                }
            }
        }


    /**
     * Same rules as the leave renderer, using mReqOtItem, and like the expense version it does not
     * wait for the overtime item; loadReqOvertime's callback calls it again once the item is
     * stored.
     */
    private void updateUIConsiderationOvertime() {
        lyt_consideration_parent.setVisibility(View.VISIBLE);
        tvConsideration1.setVisibility(View.VISIBLE);
        tvConsideration2.setVisibility(View.VISIBLE);
        ApprovalTaskItem task = mApprovalTaskList.get(0);
        if (task.getApprovalLevel() == task.getSeqNo()) {
            String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailOvertimeItem(mReqOtItem,mApprovalTaskList, 1);
            tvConsideration1.setText(str);
        } else {
            bindData();
        }
        if(mApprovalTaskList.size()==2) {
            ApprovalTaskItem taskLevelTwo = mApprovalTaskList.get(1);
            if (taskLevelTwo.getApprovalLevel() == taskLevelTwo.getSeqNo()) {
                String str = getString(R.string.approval_task_consider1) + " : " + Utils.getConsiderDetailItem(mApprovalTaskList, 1);
                tvConsideration1.setText(str);
                String str2 = getString(R.string.approval_task_consider2) + " : " + Utils.getConsiderDetailOvertimeItem(mReqOtItem,mApprovalTaskList, 2);
                tvConsideration2.setText(str2);
            }
        }
    }

    /**
     * Loads the overtime request with a local "Loading..." dialog. Each failure case reached while
     * the fragment is attached (HTTP error, non-success code, missing item, exception or network
     * failure) shows the same not-found alert, and its positive result finishes the host activity,
     * so the screen closes instead of staying empty.
     */
    private void loadReqOvertime(long LeaveOvertimeId) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Boxed to Long for the service call.
        Long leaveId = Long.valueOf(LeaveOvertimeId);
        HttpManager.getInstance().getService().getRequestOvertime(leaveId).enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                // Returns before any UI work when the fragment has left its activity, since
                // getString, getResources and getParentFragmentManager need an attached fragment.
                if (getActivity() == null || !isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        dismissProgressDialog(progressDialog);
                        ResultRequestOvertimeDao resultItem = response.body();
                        // A body whose error code isn't SUCCESS goes to the not-found alert in the
                        // else branch; a null body throws and reaches the catch, which shows the
                        // same alert.
                        if (resultItem.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            RequestOvertimeItem data = resultItem.getRequestOverTimeDao().getRequestOvertimeItem();
                            if (data != null) {
                                mReqOtItem = data;
                                // Draws now only if the task list is already here; otherwise the
                                // task callback draws once it arrives.
                                if (mApprovalTaskList.size() > 0) {
                                    updateUIConsiderationOvertime();
                                }
                            } else {
                                if (getParentFragmentManager() != null) {
                                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), (getResources().getColor(R.color.red)));
                                    alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            getActivity().finish();
                                        }
                                    });
                                    alert.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }

                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), (getResources().getColor(R.color.red)));
                                alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                    @Override
                                    public void onPositiveResult() {
                                        getActivity().finish();
                                    }
                                });
                                alert.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        dismissProgressDialog(progressDialog);
                        if (getParentFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), (getResources().getColor(R.color.red)));
                            alert.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    getActivity().finish();
                                }

                            });
                            alert.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    dismissProgressDialog(progressDialog);
                    if (getParentFragmentManager() != null) {
                        AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), (getResources().getColor(R.color.red)));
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
                // Here the dialog is dismissed before the attachment check, so it closes even when
                // the fragment has gone.
                if (getActivity() == null || !isAdded()) return;
                if (getParentFragmentManager() != null) {
                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error), getString(R.string.not_found_item), getString(R.string.close), (getResources().getColor(R.color.red)));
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
     * Loads the online leave record and converts its times from UTC to local before storing it.
     * Errors here show an alert with the server's error detail, the HTTP message or the exception
     * message, and unlike the overtime path they leave the activity open; a network failure shows
     * only a toast.
     */
    private void loadLeaveOnline(long LeaveId) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        HttpManager.getInstance().getService().getLeave(LeaveId).enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                // Dismissed before the attachment check, so the shared dialog closes even if the
                // fragment was detached in the meantime.
                dismissProgressDialog();
                if (getActivity() == null || !isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao result = response.body();
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first leave in the returned list is used.
                            if(result.getData().getLeave().size() > 0) {
                                LeaveModel item = result.getData().getLeave().get(0);
                                // Start and end are converted unconditionally, and the other three
                                // times only when present, because they may be null.
                                item.setStartDate(Utils.utcToLocal(item.getStartDate()));
                                item.setEndDate(Utils.utcToLocal(item.getEndDate()));
                                if(item.getApproveTime() != null)
                                    item.setApproveTime(Utils.utcToLocal(item.getApproveTime()));
                                if(item.getCreateTime() != null)
                                    item.setCreateTime(Utils.utcToLocal(item.getCreateTime()));
                                if(item.getOnDateLeaveEnd() != null)
                                    item.setOnDateLeaveEnd(Utils.utcToLocal(item.getOnDateLeaveEnd()));

                                mLeaveOnline = item;
                                // The same ordering rule as for overtime: draw only if the task
                                // list has already arrived.
                                if (mApprovalTaskList.size() > 0) {
                                    updateUIConsiderationLeave();
                                }
                            } else {
                                if(getParentFragmentManager() != null) {
                                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                            getString(R.string.not_found_item), getString(R.string.close),(getResources().getColor(R.color.red)));
                                    alert.show(getParentFragmentManager(),"AlertDialog");
                                }
                            }

                        } else {
                            if(getParentFragmentManager() != null) {
                                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                        result.getResultDao().getErrorDetail(), getString(R.string.close),(getResources().getColor(R.color.red)));
                                alert.show(getParentFragmentManager(),"AlertDialog");
                            }
                        }

                    } else {
                        if(getParentFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                    response.message(), getString(R.string.close),(getResources().getColor(R.color.red)));
                            alert.show(getParentFragmentManager(),"AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if(getParentFragmentManager() != null) {
                        AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                e.getMessage(), getString(R.string.close),(getResources().getColor(R.color.red)));
                        alert.show(getParentFragmentManager(),"AlertDialog");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                dismissProgressDialog();
                // Uses the application context from Contextor, so the toast does not need the
                // fragment to be attached.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Loads the expense with no dialog and no error reporting: a failed call, a non-success code,
     * an empty list or an exception leaves mExpense unchanged and the lines as the task callback
     * drew them.
     */
    private void loadExpense(Long ExpenseId) {

        HttpManager.getInstance().getService().getExpense(ExpenseId).enqueue(new Callback<ResultExpenseListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultExpenseListOnlineDao> call, Response<ResultExpenseListOnlineDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultExpenseListOnlineDao result = response.body();
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Only the first expense in the returned list is used.
                            if(result.getData().getExpenses().size() > 0) {
                                ExpenseModel item = result.getData().getExpenses().get(0);
                                mExpense = item;
                                if (mApprovalTaskList.size() > 0) {
                                    updateUIConsiderationExpense();
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<ResultExpenseListOnlineDao> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches the approval tasks for the type's numeric value and the key id. On success it
     * replaces mApprovalTaskList and renders through chStatusApproval; any failure, including an
     * exception thrown while rendering, is swallowed and leaves the view as it was.
     */
    private void getApprovalTask(enumApprovalType approvalType, long keyID){
        HttpManager.getInstance().getService().getApprovalTask(approvalType.getValue(), keyID).enqueue(new Callback<ResultApprovalTask>() {
            @Override
            public void onResponse(Call<ResultApprovalTask> call, Response<ResultApprovalTask> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultApprovalTask result = response.body();
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Replaced rather than appended, so the list holds exactly the
                            // server's tasks; the detail callbacks read this field to decide
                            // whether to draw.
                            mApprovalTaskList = result.getData().getApprovalTaskList();


                            chStatusApproval(mApprovalType);
                        }
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<ResultApprovalTask> call, Throwable t) {

            }
        });
    }



    /**
     * Routes to the type's renderer; any other type has no detail record and gets the generic
     * lines from bindData.
     */
    private void chStatusApproval(enumApprovalType approvalType) {
        switch (approvalType) {
            case Leave:
                updateUIConsiderationLeave();
                break;
            case Expense:
                updateUIConsiderationExpense();
                break;
            case OT:
                updateUIConsiderationOvertime();
                break;
            default:
                bindData();
        }
    }


    /**
     * Same setup as in loadLeaveOnline, reusing the one shared dialog.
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
     * Closes the shared dialog if one has been created; it does not check whether the dialog is
     * showing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Overload for local dialogs: it accepts null and dismisses only a dialog that is still
     * showing.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume () {
        super.onResume();
    }

    /**
     * Unlike the overload above, this needs a non-null dialog.
     */
    private void hideProgressDialog (ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Deletes mLeave on the server. On success it flags the stored copy as deleted, saves it,
     * shows a toast, posts a DATA_LEAVE_UPDATED event carrying the leave id and finishes the
     * activity; on any failure it hides the dialog, shows an error alert and stays open.
     */
    private void submitDelete () {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.submitting));
        progressDialog.show();
        HttpManager.getInstance().getService().deleteLeave(mLeave.getLeaveId()).enqueue(new Callback<ResultLeaveDao>() {
            @Override
            public void onResponse(Call<ResultLeaveDao> call, Response<ResultLeaveDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveDao resultItem = response.body();
                        if (resultItem.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // The local record is saved with the flag before the event is posted,
                            // so listeners that reload leaves from the database see it as deleted.
                            mLeave.setIsDeleted("Y");
                            ((MainApplication) Contextor.getInstance().getContext()
                                    .getApplicationContext()).getDaoSession().getLeaveDao().insertOrReplace(mLeave);
                            hideProgressDialog(progressDialog);
                            Utils.showToast(getString(R.string.submit_successfully));
                            // Posted as sticky, so an EventBus subscriber that registers after
                            // this call still receives the latest event.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_LEAVE_UPDATED, String.valueOf(mLeave.getLeaveId()))); //notify listeners that the leave has been deleted
                            // Finishing comes last, after the dialog is hidden and the event is
                            // posted.
                            getActivity().finish();
                        } else {
                            hideProgressDialog(progressDialog);
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                    resultItem.getResultDao().getErrorDetail(), getString(R.string.close),(getResources().getColor(R.color.red)));
                            alert.show(getParentFragmentManager(),"AlertDialog");
                        }

                    } else {
                        hideProgressDialog(progressDialog);
                        AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                                response.message(), getString(R.string.close),(getResources().getColor(R.color.red)));
                        alert.show(getParentFragmentManager(),"AlertDialog");

                    }
                } catch (Exception e) {
                    hideProgressDialog(progressDialog);
                    AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                            e.getMessage(), getString(R.string.close),(getResources().getColor(R.color.red)));
                    alert.show(getParentFragmentManager(),"AlertDialog");
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveDao> call, Throwable t) {
                hideProgressDialog(progressDialog);
                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error),
                        getString(R.string.error_network), getString(R.string.close),(getResources().getColor(R.color.red)));
                alert.show(getParentFragmentManager(),"AlertDialog");
            }
        });



    }

}
