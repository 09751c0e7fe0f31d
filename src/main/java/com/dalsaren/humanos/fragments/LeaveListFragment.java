/*
 * Shows leave records returned by the service's getMyLeave call, filtered by a status tab and,
 * outside the first tab, by a month the user steps through with arrow buttons. Tab changes, month
 * arrows, the initial view setup and EventBus data-update messages all lead to callService. It
 * cancels any request still in flight, converts the returned dates from UTC to local time and
 * hands the list to the adapter through refreshList. A swipe-to-refresh asks SyncManager for
 * changed data, and the list reloads when a DATA_UPDATED or DATA_LEAVE_UPDATED message arrives.
 * While visible, the fragment also binds the host activity's floating button to open
 * LeaveDetailActivity.
 */
package com.dalsaren.humanos.fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.HumanOSCustomFragment;
import com.dalsaren.humanos.activities.LeaveDetailActivity;
import com.dalsaren.humanos.activities.LeaveStatActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.PreviewLeaveActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.views.adapters.LeaveListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so that the pull-down gesture on mSwipeRefresh calls onRefresh.
 */
public class LeaveListFragment extends HumanOSCustomFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private RelativeLayout lytMonthSelector;
    private TextView tvMonth;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TabLayout tabStatus;

    /**
     * Holds the date sent to the server. It starts at the current moment, and the arrow buttons
     * shift it in place through setTime, so this one Calendar instance is kept.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault(), Locale.US);
    /**
     * These six flags only feed the local query in getMyLeaves; initInstances sets all of them to
     * true.
     */
    private boolean mIsChkWait;
    private boolean mIsChkApprove;
    private boolean mIsChkReject;
    private boolean mIsChkToday;
    private boolean mIsChkFuture;
    private boolean mIsChkPrevious;

    private ProgressDialog mProgressDialog;
    /**
     * Maps to a status in callService: 0 Waiting, 1 Approved, 2 Rejected, 3 NA.
     */
    private int mCurTabIndex;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * The last enqueued request, kept so that the next callService can cancel it before starting a
     * new one.
     */
    private Call<ResultLeaveOnlineDao> mCurrentCall;

    private LeaveListAdapter mAdapter;
    /**
     * Starts empty for the first adapter; a successful response replaces this reference with the
     * server's list.
     */
    private List<LeaveModel> mLeaveList = new ArrayList<>();

    public LeaveListFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static LeaveListFragment newInstance() {
        LeaveListFragment fragment = new LeaveListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy. The subscriber is sticky, so a
        // pending sticky message can arrive here before any view exists; onMessageEvent
        // null-checks mSwipeRefresh and recyclerView for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leave_approve_list, container, false);
        initInstances(view);
        return view;
    }

    //region initInstances
    private void init(Bundle savedInstanceState) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);
        // Every status and time-range filter starts enabled.
        mIsChkWait = true;
        mIsChkApprove = true;
        mIsChkReject = true;
        mIsChkToday = true;
        mIsChkFuture = true;
        mIsChkPrevious = true;

        mProgressDialog = new ProgressDialog(getActivity());

        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_leave_items));

        tvMonth = rootView.findViewById(R.id.tvMonth);
        ivPrevious = rootView.findViewById(R.id.ivPrevious);
        ivNext = rootView.findViewById(R.id.ivNext);
        tabStatus = rootView.findViewById(R.id.tabStatus);
        lytMonthSelector = rootView.findViewById(R.id.lytMonthSelector);

        // Setup Recycler View
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Vertical list; setHasFixedSize tells RecyclerView that item changes don't resize the
        // view itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Setup Swipe Refresh
        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        // The fragment itself receives refresh gestures.
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        // Set Click Listener
        ivPrevious.setOnClickListener(onClickedFilterOnMonth);
        ivNext.setOnClickListener(onClickedFilterOnMonth);
        // Selecting a tab stores its index and reloads from the server.
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());

        // Fill Data
        setDisplayMonth();
        // Tab 0 (Waiting) is the starting state. The adapter is created before the first request,
        // so the response goes through refreshList.
        mCurTabIndex = 0;
        setAdapter();

        // First load, which runs each time the view is created.
        callService(true);

    }
    //endregion

    //region Events
    LeaveListAdapter.OnItemClickListener clickListener = new LeaveListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, LeaveModel obj, int position) {

            // Opens the preview screen for the tapped leave, identified only by its id.
            Intent i = new Intent(getActivity(), PreviewLeaveActivity.class);
            i.putExtra("EXTRA_LEAVE_ID", obj.getLeaveId());
            startActivity(i);
        }
    };

    View.OnClickListener onClickedFilterOnMonth = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Ids other than the two arrows leave the month unchanged, but the reload below still
            // runs.
            switch (view.getId()) {
                case R.id.ivNext:
                    // Copies the shifted time back into mReqMonth, so the field keeps pointing to
                    // the same Calendar.
                    mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, 1).getTime());
                    break;
                case R.id.ivPrevious:
                    mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                    break;
            }

            // Requests data for the new month, then updates the label to match.
            callService(true);
            setDisplayMonth();

        }
    };

    //endregion

    //region Methods
    private List<Leave> getMyLeaves() {

        // Builds a list from the local database in up to three ranges joined in this order:
        // future, today, previous. With Constant.MaxYearLeaveRetrieval equal to N, future runs
        // from tomorrow to N years from today and previous from N years ago to yesterday, so the
        // ranges don't overlap today.
        long userId = PreferenceManager.getInstance().getUserId();
        List<Leave> listObj = new ArrayList<>();
        Calendar dtStart, dtEnd;

        if (mIsChkFuture) {

            dtStart = Utils.getToday();

            dtEnd = Utils.getToday();
            dtEnd.add(Calendar.YEAR, Constant.MaxYearLeaveRetrieval);

            // The start is moved forward after the end is taken from its own getToday call, which
            // keeps today out of the future range.
            dtStart.add(Calendar.DAY_OF_MONTH, 1);

            listObj.addAll(DBUtils.getLeaves(dtStart, dtEnd, userId, 0L, mIsChkWait, mIsChkApprove, mIsChkReject));

        }

        if (mIsChkToday)
            listObj.addAll(DBUtils.getLeaves(Utils.getToday(), Utils.getToday(), userId, 0L, mIsChkWait, mIsChkApprove, mIsChkReject));

        if (mIsChkPrevious) {

            dtStart = Utils.getToday();
            dtEnd = Utils.getToday();

            dtStart.add(Calendar.YEAR, -Constant.MaxYearLeaveRetrieval);

            // Yesterday is the last day of the previous range, so today appears only in its own
            // query.
            dtEnd.add(Calendar.DAY_OF_MONTH, -1);

            listObj.addAll(DBUtils.getLeaves(dtStart, dtEnd, userId, 0L, mIsChkWait, mIsChkApprove, mIsChkReject));

        }

        // Shows the empty message when none of the enabled ranges returned a row.
        tvEmpty.setVisibility(listObj.size() > 0 ? View.GONE : View.VISIBLE);

        return listObj;

    }

    private void setAdapter() {
        // The adapter uses its non-calendar layout and reports taps to clickListener.
        mAdapter = new LeaveListAdapter(getActivity(), mLeaveList, LeaveListAdapter.DISPLAY_NON_CALENDAR);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList() {

        // Saves the first fully visible row before the swap and scrolls back to it afterwards, so
        // a reload doesn't jump to the top.
        int savedPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        // Refresh to display
        mAdapter.swapItems(mLeaveList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(savedPosition);

        // The list and the empty message are shown in turn, based on the new list size.
        recyclerView.setVisibility((mLeaveList.size() > 0) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility((mLeaveList.size() == 0) ? View.VISIBLE : View.GONE);

    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is stored before the reload, because callService reads
                // mCurrentTabIndex.
                mCurTabIndex = tab.getPosition();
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
     * Builds the request from mReqMonth and the current tab, cancels the previous call and
     * enqueues a new one; the callback updates the list or shows an error.
     */
    private void callService(boolean showProgress) {

        // Check Tab
        lytMonthSelector.setVisibility((mCurTabIndex == 0) ? View.GONE : View.VISIBLE);

        // Call Service
        @SuppressLint("SimpleDateFormat") String dateStr = new SimpleDateFormat(Constant.ISO8601Format, Locale.US).format(mReqMonth.getTime());

        enumLeaveStatus leaveStatus = enumLeaveStatus.NA;

        lytMonthSelector.setVisibility((mCurTabIndex != 0) ? View.VISIBLE : View.GONE);

        // An index outside 0 to 3 leaves the status at NA, the same as tab 3.
        switch (mCurTabIndex) {
            case 0:
                leaveStatus = enumLeaveStatus.Waiting;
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

        // Prepare progress dialog
        if (showProgress) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
        }

        // Call
        Call<ResultLeaveOnlineDao> callResponse = HttpManager.getInstance().getService().getMyLeave(dateStr, leaveStatus.getValue());
        // Cancelling first keeps a slower response for an old tab or month from overwriting a
        // newer one. The cancelled call goes to onFailure, which returns early for it.
        if (mCurrentCall != null)
            mCurrentCall.cancel();
        mCurrentCall = callResponse;
        callResponse.enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {

                // The indicators stop before the isAdded check, so they stop even when the
                // fragment is leaving.
                dismissProgressDialog();
                if (getActivity() == null || !isAdded())
                    return;

                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao res = response.body();
                        // A missing body or result object throws here and is reported by the catch
                        // block as an error dialog.
                        if (res.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mLeaveList = res.getData().getLeave();

                            // Each date that is present is converted from UTC to local time in
                            // place before display.
                            for (LeaveModel obj : mLeaveList) {
                                if (obj.getStartDate() != null)
                                    obj.setStartDate(Utils.utcToLocal(obj.getStartDate()));

                                if (obj.getEndDate() != null)
                                    obj.setEndDate(Utils.utcToLocal(obj.getEndDate()));

                                if (obj.getOnDateLeaveEnd() != null)
                                    obj.setOnDateLeaveEnd(Utils.utcToLocal(obj.getOnDateLeaveEnd()));

                                if (obj.getOnDateLeaveEnd() != null)
                                    obj.setOnDateLeaveEnd(Utils.utcToLocal(obj.getOnDateLeaveEnd()));
                            }

                            // Takes the setAdapter path when no adapter exists yet; otherwise
                            // swaps the items and keeps the scroll position.
                            if (mAdapter == null) {

                                setAdapter();

                            } else {

                                refreshList();

                            }
                        } else
                            Utils.showCallServiceError(getParentFragmentManager(), res.getResultDao().getErrorDetail());
                    } else
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                } catch (Exception e) {
                    // Any exception from parsing or updating the list is shown in the same error
                    // dialog, using its message.
                    Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                // Cancelled calls come from callService replacing a request, so no network error
                // is shown for them.
                if (call.isCanceled())
                    return;
                // The toast uses the context from Contextor, so it can appear even after the
                // fragment has detached; the dismiss below is skipped in that case.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                if (getActivity() == null || !isAdded())
                    return;
                dismissProgressDialog();
            }
        });

    }

    /**
     * Stops both the progress dialog and the swipe-refresh spinner, whichever of them is active.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();

        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }

    }

    private void setDisplayMonth() {
        // Shows mReqMonth in the Constant.FullDateNotDay format.
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }
    //endregion

    @Override
    public void onDestroy() {

        // Pairs with the registration in onCreate, so events stop reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        // Adds the statistics item to the options menu that initInstances enabled.
        inflater.inflate(R.menu.menu_stat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // Opens the leave statistics screen and reports the item as handled.
            case R.id.action_stat:
                startActivity(new Intent(getActivity(), LeaveStatActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    /**
     * Only asks SyncManager for changed data. The spinner stops and the list reloads in
     * onMessageEvent when an update message arrives.
     */
    @Override
    public void onRefresh() {
        // Get Update from server as long as user swipe refresh
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the button binding when this fragment isn't the visible page, so a hidden fragment
        // doesn't take the button.
        if (!getUserVisibleHint()) {
            return;
        }

        // Bind the FAB action when the fragment becomes visible (Swipe)
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {

            // Setting a new listener replaces whatever the activity's button did before, so the
            // button opens a new leave for as long as this page is shown.
            mainActivity.mainFabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(getActivity(), LeaveDetailActivity.class);
                    // Passes the value of Utils.getToday().getTime() as the start date for the new
                    // leave.
                    i.putExtra("LEAVE_INIT_DATE_MILLIS", Utils.getToday().getTime());
                    startActivity(i);

                }
            });

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs onResume again when the page becomes visible while the fragment is already resumed,
        // so the button is bound again after a swipe between pages.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(EventBusMessage event) {

        // Any incoming message stops a running pull-to-refresh spinner.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }

        switch (event.getTopic()) {
            case DATA_UPDATED:
            case DATA_LEAVE_UPDATED:

                // Removing the sticky message keeps it from being delivered again at a later
                // registration.
                EventBus.getDefault().removeStickyEvent(event);

                // Before the views exist, recyclerView is null and nothing loads. Without an
                // adapter, one is only created; otherwise the data is fetched again.
                if (mAdapter == null) {
                    if (recyclerView != null)
                        setAdapter();
                } else {
                    callService(true);
                }

                break;
        }
    }

}
