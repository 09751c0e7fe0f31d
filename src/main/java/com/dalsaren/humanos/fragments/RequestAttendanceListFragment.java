/*
 * Shows a list of attendance requests, either the user's own requests or those waiting for the
 * user to approve, depending on a boolean passed at creation. Status tabs, the previous and next
 * month arrows, swipe-to-refresh, onResume and two filter dialogs all change shared state (tab
 * index, month, responsible filter, task status) and then call callService. callService builds one
 * Retrofit call from that state, cancels any call still pending and, on success, converts item
 * times from UTC to local before handing the list to the adapter. A successful load also records
 * the admin flag and marks loading finished, then rebuilds the options menu so the checker action
 * can appear. Tapping a row opens a detail activity with the request id and the same mode flag.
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

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ApprovedUnusualClockCheckActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceListOnlineDao;
import com.dalsaren.humanos.views.adapters.RequestAttendanceListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for swipe-to-refresh itself, so onRefresh reloads without the progress dialog.
 */
public class RequestAttendanceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private TextView tvEmptyText;
    private TextView tvMonth;
    private SwipeRefreshLayout mSwipeRefresh;
    private RequestAttendanceListAdapter mAdapter;
    private ImageView ivPrevious,ivNext;
    private TabLayout tabStatus;
    private RelativeLayout lytMonthSelector;

    /**
     * Replaced as a whole on each successful response. The empty list it starts with feeds the
     * first adapter, so the list is blank until data arrives.
     */
    private List<RequestAttendanceItem> mRespItems = new ArrayList<>();

    /**
     * Month sent to the server and shown in the month selector. Ignored on tab 0, which sends "-"
     * in its place.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Boxed value read from the arguments in onCreate. It is unboxed in menu and request code, so
     * it must be set before those run.
     */
    private Boolean mIsApprovalMode;
    /**
     * Responsible-approver filter. It is sent only in approval mode and is kept between dialog
     * openings so the dialog can preselect it.
     */
    private enumApproverResponsible mLastItemSelected = enumApproverResponsible.NA;
    /**
     * Task-status filter. It starts at Action and is reset to NA in onResume when the stored
     * wait-for-approve count is 0.
     */
    private enumTaskStatus mLastSelectedTaskStatus = enumTaskStatus.Action;
    /**
     * Comes from the last successful response. It is passed to the adapter and hides the checker
     * menu action for admins.
     */
    private boolean mIsAdmin = false;
    /**
     * Selected tab position, mapped in callService: 0 Wait, 1 Approved, 2 Rejected, 3 NA. The
     * field defaults to 0, matching the first tab.
     */
    private int mCurTabIndex;
    /**
     * Stays false until a successful load, which keeps the checker action hidden until the admin
     * flag is known.
     */
    private boolean mIsFinishLoad = false;
    /**
     * Latest request sent. A newer request cancels it, so only the last response updates the list.
     */
    private Call<ResultRequestAttendanceListOnlineDao> mCurrentCall;

    /**
     * Stores the mode under the same key that onCreate reads back. Creating the fragment any other
     * way leaves getArguments() null.
     */
    public static RequestAttendanceListFragment newInstance(Boolean isApprove) {
        RequestAttendanceListFragment fragment = new RequestAttendanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_APPROVED", isApprove);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init does nothing yet. The mode flag is read from the arguments right after it.
        init(savedInstanceState);
        // get extra argument
        mIsApprovalMode = getArguments().getBoolean("EXTRA_IS_APPROVED");

        // Saved state is passed on only when the fragment is being recreated.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout with lifecycle of its own.
        View rootView = layoutInflater.inflate(R.layout.fragment_request_attendance, container, false);
        // Besides finding the views, this also starts the first data load.
        initInstance(rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only approval mode has a menu. The user's own list adds no filter or checker items.
        if (!mIsApprovalMode) {
            return;
        }

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_filter_approve, menu);

        MenuItem itemCheckerApprovalList = menu.findItem(R.id.action_check);

        // Hidden by default. The block below decides whether to show it once the first load has
        // completed.
        itemCheckerApprovalList.setVisible(false);

        if (mIsFinishLoad) {
            // Shown only when the UseCheckerApprovalList environment flag is on and the user is
            // not an admin; the flag defaults to false.
            boolean isVisibleChecker = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            menu.findItem(R.id.action_check).setVisible(isVisibleChecker && !mIsAdmin);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An exception from either dialog is shown as an error dialog, and the click then falls
        // through to super.
        try {
            // Handle action bar item clicks here. The action bar will
            // automatically handle clicks on the Home/Up button, so long
            // as you specify a parent activity in AndroidManifest.xml in intent filter.
            int id = item.getItemId();

            if (id == R.id.action_check) {
                this.displayOptionCheckApproveListDialog();
                return true;
            } else if (id == R.id.action_filter) {
                this.displayOptionDialog();
                return true;
            }
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {
        // Opens with the previous choice preselected. A positive result stores the new choice and
        // reloads with the progress dialog.
        FilterResponsibleDialog dialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible itemSelected) {

                // save the last approv-responsible item selected
                mLastItemSelected = itemSelected;
                // refresh approve list from selected option
                callService(true);
            }
        });
    }

    private void displayOptionCheckApproveListDialog() {
        // Works like displayOptionDialog, but for the task-status filter.
        FilterCheckApproveListDialog dialog = FilterCheckApproveListDialog.newInstance(mLastSelectedTaskStatus);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterCheckApproveListDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumTaskStatus itemSelected) {

                // save the last check approve list item selected
                mLastSelectedTaskStatus = itemSelected;

                // refresh approve list from selected option
                callService(true);
            }
        });
    }

    private void initInstance(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);

        // Resets the month to the current date each time the view is created, so a month picked
        // earlier is not kept.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvEmptyText = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        ivPrevious = (ImageView) rootView.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) rootView.findViewById(R.id.ivNext);
        tabStatus = (TabLayout) rootView.findViewById(R.id.tabStatus);
        lytMonthSelector = (RelativeLayout) rootView.findViewById(R.id.lytMonthSelector);
        // One dialog per view. dismissProgressDialog closes it on destroy.
        mProgressDialog = new ProgressDialog(getContext());

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());
        // The label and an empty adapter are set up before the request, so the response can reuse
        // the adapter through refreshAdapter.
        setDisplayMonth();
        setAdapter(mRespItems);
        callService(true);
        mCurTabIndex = 0;
        SeVisibleMonthSelector();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored wait-for-approve count of 0 clears the task-status filter to NA. Because
        // onResume also reloads, the first display sends a second request, which cancels the one
        // started in initInstance.
        if (PreferenceManager.getInstance().getRequestAttendanceWaitForApprove() == 0)
            mLastSelectedTaskStatus = enumTaskStatus.NA;
        callService(true);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /*
    ==============================================================================================
     ---------------------
    | Bind Data functions |
     --------------------
    ==============================================================================================
     */

    private void callService(boolean showProgress) {

        // get response parameter and call service
        String reqMonthStr = new SimpleDateFormat(Constant.ISO8601Format).format(mReqMonth.getTime());
        // Example: on tab 2 the request sends Rejected with the formatted month. On tab 0 it sends
        // Wait with "-", so every waiting request is returned whatever the month.
        enumRequestAttendanceStatus status = enumRequestAttendanceStatus.NA;
        switch (mCurTabIndex) {
            case 0:status=enumRequestAttendanceStatus.Wait; reqMonthStr="-"; break;
            case 1:status=enumRequestAttendanceStatus.Approved;break;
            case 2:status=enumRequestAttendanceStatus.Rejected;break;
            case 3:status=enumRequestAttendanceStatus.NA;break;
        }
        // Swipe refresh passes false because the swipe layout shows its own spinner.
        if(showProgress) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }
        Call<ResultRequestAttendanceListOnlineDao> call;

        // Approval mode also sends the responsible filter and the task-status filter. The user's
        // own list sends only the month and the status.
        if(mIsApprovalMode)
           call = HttpManager.getInstance().getService().getRequestAttendanceForApprove(reqMonthStr,String.valueOf(status.getValue()),
                mLastItemSelected.getValue(), mLastSelectedTaskStatus.getValue());
        else
            call = HttpManager.getInstance().getService().getRequestAttendanceMyList(reqMonthStr,String.valueOf(status.getValue()));
        // A cancelled call ends in onFailure, which returns early, so the newer call's response is
        // the one that closes the dialog.
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = call;

        call.enqueue(new Callback<ResultRequestAttendanceListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceListOnlineDao> call, Response<ResultRequestAttendanceListOnlineDao> response) {

                try {
                    // Closed before the response is checked, so every outcome, including an error,
                    // hides the spinner.
                    dismissProgressDialog();

                    if (response.isSuccessful()) {
                        ResultRequestAttendanceListOnlineDao mResultLeaveDao = response.body();

                        // A successful HTTP status can still carry an error code in the body. Any
                        // code other than SUCCESS shows the body's error detail instead of
                        // updating the list.
                        if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            mRespItems = mResultLeaveDao.getData().getRequestAttendanceItems();
                            mIsAdmin = mResultLeaveDao.getData().getIsAdmin();
                            mIsFinishLoad = true;

                            // Converts the three time fields in place, skipping nulls, so the
                            // adapter only ever gets local times.
                            for (RequestAttendanceItem item : mRespItems) {
                                if(item.getOnDate() != null)
                                    item.setOnDate(Utils.utcToLocal(item.getOnDate()));
                                if(item.getApproveTime() != null)
                                    item.setApproveTime(Utils.utcToLocal(item.getApproveTime()));
                                if(item.getClockTime() != null)
                                    item.setClockTime(Utils.utcToLocal(item.getClockTime()));
                            }

                            // The adapter is normally created in initInstance already.
                            // refreshAdapter is the usual path and keeps the scroll position.
                            if (mAdapter == null)
                                setAdapter(mRespItems);
                            else
                                refreshAdapter(mRespItems);

                            // Rebuilds the menu so onCreateOptionsMenu runs again, now with
                            // mIsFinishLoad set and the current admin flag.
                            getActivity().invalidateOptionsMenu();
                        } else {
                            // Errors are shown only while the fragment is attached, because the
                            // dialog needs its parent fragment manager.
                            if (getActivity() != null && isAdded())
                                Utils.showCallServiceError(getParentFragmentManager(), mResultLeaveDao.getResultDao().getErrorDetail());
                        }
                    } else {
                        if (getActivity() != null && isAdded())
                            Utils.showCallServiceError(getParentFragmentManager(),response.message());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body, is shown
                    // as a service error instead of escaping the callback.
                    if (getActivity() != null && isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(),e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceListOnlineDao> call, Throwable t) {
                // A cancelled call is the replaced one. The newer call owns the progress dialog,
                // so nothing is dismissed here.
                if (call.isCanceled()) return;
                // Other failures only hide the spinner when attached. No error message is shown to
                // the user.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Builds a new adapter using the current admin flag and mode. Unlike refreshAdapter, it leaves
     * the empty-text view as it is.
     */
    private void setAdapter(List<RequestAttendanceItem> reqItems) {

        mAdapter = new RequestAttendanceListAdapter(getActivity(),reqItems, mIsApprovalMode,mIsAdmin);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnItemClickListener(onClickedReqAttendItem());
    }

    private void refreshAdapter(List<RequestAttendanceItem> reqItems) {

        // The empty message is shown when the new list has no items.
        tvEmptyText.setVisibility(reqItems.size() > 0 ? View.GONE : View.VISIBLE);
        // Takes the first fully visible row before the swap and scrolls back to it afterwards, so
        // a reload does not jump to the top.
        int curPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(reqItems,mIsAdmin);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(curPosition);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Also stops the swipe spinner, so both the dialog path and the swipe path end here. It needs
     * the views from initInstance to exist.
     */
    private void dismissProgressDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }

        if(mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The month selector is hidden on tab 0 because the Wait request sends "-" rather than a
     * month.
     */
    private void SeVisibleMonthSelector() {
        int mVisible;
        if(mCurTabIndex!=0) mVisible = View.VISIBLE;
        else mVisible = View.GONE;

        lytMonthSelector.setVisibility(mVisible);
    }

    private void setDisplayMonth(){
        // Shows the month using the FullDateNotDay pattern from Constant.
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private View.OnClickListener onClickedFilterOnMonth(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both arrows and tells them apart by view id. Example:
                // pressing previous while showing March moves to February and reloads.
                switch (view.getId()){
                    case R.id.ivPrevious:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth,-1).getTime());
                        break;
                    case R.id.ivNext:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth,1).getTime());
                        break;
                }
                // refresh data after press previous or next
                callService(true);
                // display month string
                setDisplayMonth();
            }
        };
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs changes the status sent, toggles the month selector and reloads.
                // Selecting the same tab again does nothing.
                int position = tab.getPosition();
                mCurTabIndex = position;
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

    private RequestAttendanceListAdapter.OnItemClickListener onClickedReqAttendItem() {
        return new RequestAttendanceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RequestAttendanceItem obj,int position) {
                // Sends the request id as a string and reuses the EXTRA_IS_APPROVED key, so the
                // detail screen gets the same mode as this list.
                Intent intent = new Intent(getActivity(), ApprovedUnusualClockCheckActivity.class);
                intent.putExtra("EXTRA_OBJ_ID", obj.getRequestAttendanceID().toString());
                intent.putExtra("EXTRA_IS_APPROVED",mIsApprovalMode);
                startActivity(intent);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Reloads without the progress dialog. dismissProgressDialog stops the swipe spinner when
        // the response arrives.
        callService(false);
    }

    /*
    ==============================================================================================
     ---------------------
    | Please don't touch! |
     --------------------
    ==============================================================================================
     */

    // -------------------------------------------------------------------------------------------
    //  Put your callbacks or method that didn't related about UI and UX.
    // -------------------------------------------------------------------------------------------

    private void init(Bundle savedInstanceState) {
        // Init Bundle-able data variable(s) that not required Activity/Fragment lifecycle.
    }

    /**
     * Called from onCreate only when there is saved state. It restores nothing at present.
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // Didn't care if this sample code didn't override method.
        // You can just remove them.
    }
}
