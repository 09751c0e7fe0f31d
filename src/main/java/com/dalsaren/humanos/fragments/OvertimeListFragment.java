/*
 * Shows a list of overtime requests: either the user's own requests or the requests waiting for
 * this user's approval, chosen by a boolean argument read in onCreate. Every reload goes through
 * callService. It maps the selected status tab to a status code and the browsed month to an ISO
 * 8601 string, picks one of two HttpManager endpoints, cancels any earlier call it still holds and
 * enqueues the new one. Tab changes, the month arrows, the filter dialogs, swipe-to-refresh and
 * each onResume all start that reload. A successful response replaces the item list, stores the
 * admin flag and rebuilds the options menu, while tapping a row or the create button opens
 * OverTimeDetailActivity with a request id and a mode.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeListOnlineDao;
import com.dalsaren.humanos.views.adapters.RequestOvertimeListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OvertimeListFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView recyclerView;
    private TextView tvEmptyText;
    private TextView tvMonth;
    private SwipeRefreshLayout mSwipeRefresh;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TabLayout tabStatus;
    private RelativeLayout lytMonthSelector;
    private ProgressDialog mProgressDialog;
    private int detailOtStatus = 0;
    /**
     * Last list received from the service; it starts empty so initInstance can bind an adapter
     * before any response arrives.
     */
    private List<RequestOvertimeItem> mRespItems = new ArrayList<>();
    /**
     * True shows requests for approval with a filter menu and no create button; false shows the
     * user's own requests with the create button. Set once from the argument in onCreate.
     */
    private Boolean mIsApprovalMode;
    private RequestOvertimeListAdapter mAdapter;
    /**
     * Month being browsed, in the device's default time zone; the arrow buttons shift it and it is
     * sent with every request except from the first tab.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Position of the selected status tab: 0 waiting, 1 approved, 2 rejected, 3 NA; callService
     * turns it into the status code sent to the service.
     */
    private int mCurTabIndex;
    /**
     * Responsible-approver filter picked in FilterResponsibleDialog; it stays NA until the user
     * picks one and is sent only in approval mode.
     */
    private enumApproverResponsible mLastItemSelected = enumApproverResponsible.NA;
    /**
     * Task-status filter picked in FilterCheckApproveListDialog; it starts as Action, but onResume
     * resets it to NA when the stored waiting-for-approve count is zero.
     */
    private enumTaskStatus mLastSelectedTaskStatus = enumTaskStatus.Action;
    /**
     * Admin flag from the last successful response; it is passed to the adapter and hides the
     * check menu item.
     */
    private boolean mIsAdmin = false;
    /**
     * Becomes true after the first successful response; until then onCreateOptionsMenu keeps the
     * check item hidden.
     */
    private boolean mIsFinishLoad = false;
    /**
     * The request most recently enqueued, kept so the next callService can cancel it before it
     * sends its own.
     */
    private Call<ResultRequestOvertimeListOnlineDao> mCurrentCall;

    /**
     * The mode is stored in the arguments bundle under EXTRA_IS_APPROVED, so it is still there
     * when the system recreates the fragment.
     */
    public static OvertimeListFragment newInstance(Boolean pIsApprovalMode) {
        OvertimeListFragment fragment = new OvertimeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_APPROVED", pIsApprovalMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        mIsApprovalMode = getArguments().getBoolean("EXTRA_IS_APPROVED");

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        //not using currently
    }

    @Override
    public void onResume() {
        // When Fragment starts to run.

        super.onResume();

        // When the stored waiting-for-approve count is zero, the task-status filter is cleared to
        // NA before the reload, so the list is not narrowed by it.
        if (PreferenceManager.getInstance().getRequestOverTimeWaitForApprove() == 0) {
            mLastSelectedTaskStatus = enumTaskStatus.NA;
        }
        // Reloads on every resume, so changes made in OverTimeDetailActivity show up when the user
        // comes back to this list.
        callService(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_overtime_list, container, false);
        initInstance(view);
        return view;
    }

    /**
     * Initialise the fragment
     */
    private void initInstance(View rootView) {
        // Without this call onCreateOptionsMenu is never called for this fragment, and the
        // approval filter menu would not appear.
        setHasOptionsMenu(true);
        // Resets the browsed month to the current date each time the view is created.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvEmptyText = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        ivPrevious = (ImageView) rootView.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) rootView.findViewById(R.id.ivNext);
        tabStatus = (TabLayout) rootView.findViewById(R.id.tabStatus);
        lytMonthSelector = (RelativeLayout) rootView.findViewById(R.id.lytMonthSelector);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        mProgressDialog = new ProgressDialog(getContext());

        // Set on move to refresh
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));

        // Both arrows share one listener, which tells them apart by view id.
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());

        tabStatus.addOnTabSelectedListener(onSelectedTabItem());
        setDisplayMonth();

        // Binds an adapter to the empty list right away, so the first response already goes
        // through refreshAdapter because mAdapter is no longer null.
        setAdapter(mRespItems);
        // Starts on the waiting tab, which hides the month selector because that tab sends no
        // month.
        mCurTabIndex = 0;
        SeVisibleMonthSelector();

        fab.setOnClickListener(onClickedFab());

        // Creating a request is offered only on the user's own list.
        if (mIsApprovalMode) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Only approval mode has a menu.
        if (!mIsApprovalMode) {
            return;
        }

        inflater.inflate(R.menu.menu_filter_approve, menu);
        MenuItem menuItem = menu.findItem(R.id.action_check);
        // The check item stays hidden until the first load completes. invalidateOptionsMenu after
        // each successful response rebuilds the menu, so this test runs again; the item is then
        // shown only when the UseCheckerApprovalList environment flag is on and the user is not an
        // admin.
        menuItem.setVisible(false);
        if (mIsFinishLoad) {
            boolean enable = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            menu.findItem(R.id.action_check).setVisible(enable && !mIsAdmin);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An exception while opening a dialog is shown as an error dialog; ids not handled here
        // fall through to the superclass.
        try {
            int id = item.getItemId();

            if (id == R.id.action_check) {
                displayOptionCheckApproveListDialog();
                return true;
            }

            if (id == R.id.action_filter) {
                displayOptionDialog();
                return true;
            }
        } catch (Exception ex) {
            Utils.showDialogError(getParentFragmentManager(), ex.getMessage());
        }


        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {

        // The dialog opens with the current responsible filter preselected; a positive result
        // stores the new filter and reloads with the progress dialog.
        FilterResponsibleDialog mDialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        mDialog.show(getChildFragmentManager(), "Dialog");
        mDialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible txtType) {
                mLastItemSelected = txtType;
                callService(true);
            }
        });
    }

    private void displayOptionCheckApproveListDialog() {

        // Works the same way for the task-status filter, which is sent as the last argument of the
        // approval request.
        FilterCheckApproveListDialog mDialog = FilterCheckApproveListDialog.newInstance(mLastSelectedTaskStatus);
        mDialog.show(getChildFragmentManager(), "Dialog");
        mDialog.setOnDialogResultListener(new FilterCheckApproveListDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumTaskStatus selectedStatus) {
                mLastSelectedTaskStatus = selectedStatus;
                callService(true);
            }
        });
    }

    /**
     * pShowDialog is false only for swipe-to-refresh, which shows its own spinner; every other
     * caller shows the progress dialog.
     */
    private void callService(final boolean pShowDialog) {
        SimpleDateFormat formatter = new SimpleDateFormat(Constant.ISO8601Format);
        enumOtStatus otStatus = enumOtStatus.NA;
        // The month is sent to the service as text in Constant.ISO8601Format; the waiting tab
        // overrides it below.
        String reqMonth = formatter.format(mReqMonth.getTime());

        switch (mCurTabIndex) {
            case 0: {
                otStatus = enumOtStatus.Waiting;
                // The waiting tab sends "-" in place of a month, which matches its hidden month
                // selector.
                reqMonth = "-";
                break;
            }
            case 1: {
                otStatus = enumOtStatus.Approved;
                break;
            }
            case 2: {
                otStatus = enumOtStatus.Rejected;
                break;
            }
            case 3: {
                otStatus = enumOtStatus.NA;
                break;
            }
        }


        if (pShowDialog) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        Call<ResultRequestOvertimeListOnlineDao> call = null;
        // The approval endpoint takes a fixed first argument of 1, plus the month, the status and
        // both filter values; the personal endpoint takes only the month and the status.
        if (mIsApprovalMode) {
            call = HttpManager.getInstance().getService().getRequestOvertimeForApproval(1,
                    reqMonth,
                    otStatus.getValue(),
                    mLastItemSelected.getValue(),
                    mLastSelectedTaskStatus.getValue());
        } else {
            call = HttpManager.getInstance().getService().getMyRequestOvertimeList(reqMonth, otStatus.getValue());
        }
        // Cancels the earlier call before tracking the new one, so only the latest tab, month or
        // filter choice is still loading.
        if (mCurrentCall != null) {
            mCurrentCall.cancel();
        }
        mCurrentCall = call;

        call.enqueue(new Callback<ResultRequestOvertimeListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeListOnlineDao> call, Response<ResultRequestOvertimeListOnlineDao> response) {

                // The dialog is dismissed only while the fragment is attached; the same check
                // before each error dialog keeps the fragment manager from being used after
                // detach.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                }

                try {
                    if (response.isSuccessful()) {

                        ResultRequestOvertimeListOnlineDao pResultDao = response.body();

                        // Complete success
                        if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            // Replaces the list reference instead of changing the old list; the
                            // adapter gets the new list below.
                            mRespItems = pResultDao.getData().getRequestOvertimeItems();
                            mIsAdmin = pResultDao.getData().getIsAdmin();
                            mIsFinishLoad = true;


                            // Set adapter
                            if (mAdapter == null) {
                                setAdapter(mRespItems);
                            } else {
                                refreshAdapter(mRespItems);
                            }

                            // Rebuilds the menu so the check item reflects the new mIsAdmin and
                            // mIsFinishLoad values.
                            getActivity().invalidateOptionsMenu();

                        } else {

                            if (getActivity() == null || !isAdded()) {
                                return;
                            }

                            Utils.showCallServiceError(getParentFragmentManager(),
                                    pResultDao.getResultDao().getErrorDetail());
                            return;
                        }
                    } else {
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }

                        // Error
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {

                    // Any exception thrown while reading the response is shown as a service error,
                    // but only while the fragment is attached.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }

                    Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeListOnlineDao> call, Throwable t) {
                // A cancelled call has been replaced by a newer request, which now owns the
                // progress dialog, so this callback leaves it alone.
                if (call.isCanceled()) {
                    return;
                }
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Other failures only stop the progress dialog and the swipe spinner.
                dismissProgressDialog();
            }
        });

    }

    private void dismissProgressDialog() {
        // Stops both indicators, because either one may have been started for this load.
        if (mProgressDialog != null)
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        if (mSwipeRefresh.isRefreshing()) {
            // When done, hide the progress indicator
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void setAdapter(List<RequestOvertimeItem> items) {
        // Each call creates a new adapter with the current mode and admin flag, so the item click
        // listener is set again below.
        mAdapter = new RequestOvertimeListAdapter(getActivity(), items, true, mIsApprovalMode, mIsAdmin);

        LinearLayoutManager cardLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(cardLayoutManager);

        mAdapter.setOnItemClickListener(onClickedItem());
    }

    private void refreshAdapter(List<RequestOvertimeItem> items) {
        // The empty text is shown only for an empty list; for example, a list of 3 items hides it.
        tvEmptyText.setVisibility((items.size() > 0) ? View.GONE : View.VISIBLE);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Remembers the first fully visible row and scrolls back to it after the swap, so a reload
        // keeps the user's place in the list.
        int firstVisiblePos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(items, mIsAdmin);

        mAdapter.notifyDataSetChanged();

        recyclerView.getLayoutManager().scrollToPosition(firstVisiblePos);

        recyclerView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.ivNext: {
                        // Utils.getShiftMonth(mReqMonth, 1) gives the next month, for example
                        // March to April, and setTime copies it back into the same Calendar.
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, 1).getTime());
                        break;
                    }
                    case R.id.ivPrevious: {
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                        break;
                    }
                }

                // Reloads for the new month, then updates the month label.
                callService(true);
                setDisplayMonth();
            }
        };
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a new selection reloads; reselecting the tab already shown does nothing.
                mCurTabIndex = tab.getPosition();
                SeVisibleMonthSelector();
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

    /**
     * Hides the month selector only on tab 0, because that tab sends "-" instead of a month.
     */
    private void SeVisibleMonthSelector() {
        if (mCurTabIndex != 0) {
            lytMonthSelector.setVisibility(View.VISIBLE);
        } else {
            lytMonthSelector.setVisibility(View.GONE);
        }
    }

    private RequestOvertimeListAdapter.OnItemClickListener onClickedItem() {
        return new RequestOvertimeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RequestOvertimeItem obj, int position) {

                // Start create new Activity
                Intent intent = new Intent(getActivity(), OverTimeDetailActivity.class);
                intent.putExtra("EXTRA_REQ_ID", obj.getOtRequestID());

                // A waiting request opens in Approve mode for an approver and in Edit mode for the
                // requester; every other status opens in Preview mode.
                if (mIsApprovalMode) {
                    // Display approve mode if (approvalmode) and current status is waiting for approve
                    if (obj.getOtStatus() == enumOtStatus.Waiting.getValue()) {
                        intent.putExtra("EXTRA_MODE", enumFragmentMode.Approve.getValue());
                    } else {
                        intent.putExtra("EXTRA_MODE", enumFragmentMode.Preview.getValue());
                    }
                } else {
                    // My overtime request list
                    // Display Edit mode if (NotApprovalmode) and current status is waiting for approve
                    if (obj.getOtStatus() == enumOtStatus.Waiting.getValue()) {
                        intent.putExtra("EXTRA_MODE", enumFragmentMode.Edit.getValue());
                    } else {
                        intent.putExtra("EXTRA_MODE", enumFragmentMode.Preview.getValue());
                    }
                }

                startActivity(intent);
            }
        };
    }

    /**
     * No progress dialog here, because the swipe spinner is already showing; dismissProgressDialog
     * stops it when the call ends.
     */
    @Override
    public void onRefresh() {
        // Display call service mode
        callService(false);
    }


    private View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fab: {

                        // Start create new Activity
                        Intent intent = new Intent(getActivity(), OverTimeDetailActivity.class);
                        // Id 0 with Create mode asks for a new request; the browsed month's time
                        // in milliseconds is passed as the starting date.
                        intent.putExtra("EXTRA_REQ_ID", 0);
                        intent.putExtra("EXTRA_REQ_INIT_DATE_MILLIS", mReqMonth.getTime().getTime());
                        intent.putExtra("EXTRA_MODE", enumFragmentMode.Create.getValue());
                        startActivity(intent);
                        break;
                    }
                }
            }
        };
    }
}
