/*
 * Approver's list of leave requests, split into four tabs by status, with a month selector,
 * pull-to-refresh and two filter dialogs in the options menu. Every trigger (a tab change, a month
 * arrow, a filter result, onResume and a swipe) ends in callService. callService builds the
 * request from the tab index, the month and the two filter fields, cancels any request still
 * running, and on success converts dates to local time, stores the admin flag, refreshes the
 * adapter and rebuilds the menu. Tapping a row opens LeaveApproveActivity for that leave.
 * callService uses views and the progress dialog created in initInstances, so the view has to
 * exist before it runs.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.LeaveApproveActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.views.adapters.LeaveListAdapter;
import com.dalsaren.humanos.views.adapters.LeaveListApproveAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveListApproveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Opens the approval screen for the tapped leave, passing only its id under the
     * "EXTRA_LEAVE_ID" key.
     */
    LeaveListApproveAdapter.OnItemClickListener clickListener = new LeaveListApproveAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, LeaveModel obj, int position) {
            Intent intent = new Intent(getActivity(), LeaveApproveActivity.class);
            intent.putExtra("EXTRA_LEAVE_ID", obj.getLeaveId());
            startActivity(intent);
        }
    };
    private TextView tvEmpty, tvMonth;
    private ImageView ivPrevious, ivNext;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView recyclerView;
    private RelativeLayout lytMonthSelector;
    private LeaveListApproveAdapter mAdapter;
    /**
     * Starts empty, so the first setAdapter shows the empty label; each successful response
     * replaces it with the server list.
     */
    private List<LeaveModel> mRespLeaves = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private TabLayout tabStatus;
    /**
     * The most recent request; callService cancels it before starting a new one so that an older
     * reply cannot overwrite newer results.
     */
    private Call<ResultLeaveOnlineDao> mCurrentCall;
    /**
     * Responsible-approver filter sent with each request; changed only through
     * FilterResponsibleDialog.
     */
    private enumApproverResponsible mLastItemSelected = enumApproverResponsible.NA;
    /**
     * Task-status filter sent with each request; onResume may reset it to NA, and
     * FilterCheckApproveListDialog may change it.
     */
    private enumTaskStatus mLastSelectedTaskStatus = enumTaskStatus.Action;
    /**
     * Taken from each successful response; it decides the check menu's visibility and is passed to
     * the adapter.
     */
    private boolean mIsAdmin = false;
    /**
     * Stays false until the first successful response, which keeps the check menu item hidden
     * until then.
     */
    private boolean mIsFinishLoad = false;
    /**
     * Month being viewed; the arrows change it in place, and callService and setDisplayMonth both
     * read it.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Selected tab, 0 to 3; callService maps it to a leave status and SetVisibleMonthSelector uses
     * it.
     */
    private int mCurTabIndex;

    public LeaveListApproveFragment() {
    }

    public static LeaveListApproveFragment newInstance() {
        LeaveListApproveFragment fragment = new LeaveListApproveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_approve_list, container, false);
        initInstances(view);
        return view;
    }

    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View view) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);

        // Each time the view is created, the month goes back to the current date, so the previous
        // choice is not kept.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        ivPrevious = (ImageView) view.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) view.findViewById(R.id.ivNext);
        tabStatus = (TabLayout) view.findViewById(R.id.tabStatus);
        lytMonthSelector = (RelativeLayout) view.findViewById(R.id.lytMonthSelector);

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mProgressDialog = new ProgressDialog(getContext());
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));

        // Both arrows share one listener, which branches on the clicked view's id.
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());

        setDisplayMonth();
        setAdapter(mRespLeaves);

        // The view starts on the first tab (waiting), which has no month, so the selector is
        // hidden.
        mCurTabIndex = 0;
        SetVisibleMonthSelector();
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivPrevious:
                        // Example: with mReqMonth in March, -1 yields February and +1 yields
                        // April; setTime copies the result into the same Calendar object.
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                        break;
                    case R.id.ivNext:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, 1).getTime());
                        break;
                }
                // Both the request and the label read the month that was just updated.
                callService(true);
                setDisplayMonth();
            }
        };
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the new tab before showing or hiding the selector and reloading, since
                // both steps read mCurTabIndex.
                mCurTabIndex = tab.getPosition();
                SetVisibleMonthSelector();
                callService(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the stored count of leaves waiting for approval is zero, the task-status filter is
        // cleared to NA. The list then reloads on each resume, including the first display.
        if (PreferenceManager.getInstance().getLeaveWaitForApprove() == 0) {
            mLastSelectedTaskStatus = enumTaskStatus.NA;
        }
        callService(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_approve, menu);
        // The check item starts hidden and is shown only after the first load, when the
        // UseCheckerApprovalList environment flag is true and the user is not an admin;
        // invalidateOptionsMenu in the response handler runs this method again.
        menu.findItem(R.id.action_check).setVisible(false);
        if (mIsFinishLoad) {
            boolean isShowCheckerMenu = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            boolean isVisibleMenu = isShowCheckerMenu && !mIsAdmin;
            menu.findItem(R.id.action_check).setVisible(isVisibleMenu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An error while opening a filter dialog is shown in an error dialog, after which the item
        // goes to the superclass handler.
        try {
            int id = item.getItemId();
            switch (id) {
                case R.id.action_filter:
                    displayOptionDialog();
                    return true;
                case R.id.action_check:
                    displayOptionCheckApproveListDialog();
                    return true;
            }
        } catch (Exception ex) {
            Utils.showDialogError(getParentFragmentManager(), ex.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {
        // The dialog opens with the current filter selected; confirming stores the new value and
        // reloads with a progress dialog.
        FilterResponsibleDialog dialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible selectedObject) {
                mLastItemSelected = selectedObject;
                callService(true);
            }
        });
    }

    private void displayOptionCheckApproveListDialog() {
        // Same pattern as the responsible filter, but for the task-status filter.
        FilterCheckApproveListDialog dialog = FilterCheckApproveListDialog.newInstance(mLastSelectedTaskStatus);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterCheckApproveListDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumTaskStatus selectedObject) {
                mLastSelectedTaskStatus = selectedObject;
                callService(true);
            }
        });
    }

    private void setAdapter(List<LeaveModel> results) {
        // The empty label is visible only when the list has no items.
        tvEmpty.setVisibility(results.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter = new LeaveListApproveAdapter(getActivity(), results, LeaveListAdapter.DISPLAY_NON_CALENDAR, mIsAdmin);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList(List<LeaveModel> results) {
        tvEmpty.setVisibility(results.size() > 0 ? View.GONE : View.VISIBLE);
        // Records the first fully visible row, swaps in the new data and scrolls back there, so a
        // reload does not jump to the top.
        int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(results, mIsAdmin);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(index);
    }

    @Override
    public void onRefresh() {
        // A swipe reload shows only the swipe spinner, not the progress dialog.
        callService(false);
    }

    private void callService(boolean isShowDialog) {
        String req = "";

        // The month is formatted with the ISO 8601 pattern, but the waiting tab clears it to "",
        // so that request has no month.
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.ISO8601Format);
        req = sdf.format(mReqMonth.getTime());

        enumLeaveStatus leaveStatus = enumLeaveStatus.NA;
        // Example: tab 2 sends Rejected with the formatted month; tab 0 sends Waiting with an
        // empty date; any other index keeps NA.
        switch (mCurTabIndex) {
            case 0:
                leaveStatus = enumLeaveStatus.Waiting;
                req = "";
                break;
            case 1:
                leaveStatus = enumLeaveStatus.Approved;
                break;
            case 2:
                leaveStatus = enumLeaveStatus.Rejected;
                break;
            case 3:
                leaveStatus = enumLeaveStatus.NA;
                break;
        }

        if (isShowDialog) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        Call<ResultLeaveOnlineDao> callResponse = HttpManager.getInstance()
                .getService()
                .getApprovalMonthList(req, leaveStatus.getValue(), this.mLastItemSelected.getValue(), this.mLastSelectedTaskStatus.getValue());
        // Cancelling the earlier call makes its onFailure return early, so only the newest reply
        // updates the list.
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = callResponse;
        callResponse.enqueue(new Callback<ResultLeaveOnlineDao>() {
                    @Override
                    public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                        // Both spinners are cleared on every reply, whatever the result, but only
                        // while the fragment is attached.
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                        }
                        try {
                            if (response.isSuccessful()) {
                                ResultLeaveOnlineDao result = response.body();
                                // Only a result with the SUCCESS error code changes the list, the
                                // admin flag and the load flag.
                                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    mRespLeaves = result.getData().getLeave();
                                    mIsAdmin = result.getData().getIsAdmin();
                                    mIsFinishLoad = true;
                                    // Each non-null start date, end date and leave-end date is
                                    // turned from UTC into local time in place, before any
                                    // display.
                                    for (LeaveModel leave : mRespLeaves) {
                                        if (leave.getStartDate() != null)
                                            leave.setStartDate(Utils.utcToLocal(leave.getStartDate()));
                                        if (leave.getEndDate() != null)
                                            leave.setEndDate(Utils.utcToLocal(leave.getEndDate()));
                                        if (leave.getOnDateLeaveEnd() != null)
                                            leave.setOnDateLeaveEnd(Utils.utcToLocal(leave.getOnDateLeaveEnd()));
                                    }

                                    // initInstances always creates the adapter, so refreshList is
                                    // the usual path here.
                                    if (mAdapter == null)
                                        setAdapter(mRespLeaves);
                                    else refreshList(mRespLeaves);

                                    // Rebuilds the menu so the check item reflects the new
                                    // mIsFinishLoad and mIsAdmin.
                                    getActivity().invalidateOptionsMenu();
                                } else if (getActivity() != null && isAdded()) {
                                    Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                                }
                            } else if (getActivity() != null && isAdded()) {
                                Utils.showCallServiceError(getParentFragmentManager(), response.message());
                            }
                        } catch (Exception ex) {
                            if (getActivity() != null && isAdded()) {
                                Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                        // A cancelled call was replaced by a newer one; that newer call will clear
                        // the spinners when it finishes.
                        if (call.isCanceled()) return;
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Clears both the progress dialog and the swipe spinner, since either one may be showing.
     */
    private void dismissProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The month selector is hidden on the waiting tab only, matching the empty date that
     * callService sends for tab 0.
     */
    private void SetVisibleMonthSelector() {
        if (mCurTabIndex != 0) {
            lytMonthSelector.setVisibility(View.VISIBLE);
        } else {
            lytMonthSelector.setVisibility(View.GONE);
        }
    }
}
