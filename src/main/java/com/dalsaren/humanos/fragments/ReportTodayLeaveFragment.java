/*
 * Shows the leave report for one day in a swipe-to-refresh list inside TodayReportActivity,
 * loading it from the server with the current filter options. The date comes from the creation
 * arguments, and the filters come back from the filter screen through onActivityResult. Every
 * reload goes through getData, which copies the filter fields into mTodayReportDataItem, sends
 * them as JSON with a date string, and on success either builds a new adapter or swaps the items
 * into the existing one. It reloads when the view is created, on resume, on a swipe, on a sticky
 * DATA_UPDATED event, on changeDate and after a filter result. Each server reply also posts the
 * row count so the page title can be updated.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.TodayReportActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveReportItemDao;
import com.dalsaren.humanos.models.result.ResultTodayLeaveReportDao;
import com.dalsaren.humanos.models.result.data.FilterOptionTodayReportDataItem;
import com.dalsaren.humanos.views.adapters.ReportTodayLeaveListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so a swipe on lytSwipeRefresh calls onRefresh and triggers a
 * reload.
 */
public class ReportTodayLeaveFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the source in the UPDATE_PAGE_TITLE message, so a receiver can tell which page the
     * count belongs to.
     */
    public static String TAG = "PAGE_TODAY_LEAVE_FRAGMENT";

    private SwipeRefreshLayout lytSwipeRefresh;
    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private ReportTodayLeaveListAdapter mAdapter;
    /**
     * Holds the report day used when CheckNextDate is false; onCreate resets it from the "DATE"
     * argument.
     */
    private Calendar mSelectedDate = Calendar.getInstance(TimeZone.getDefault());
    private TextView tvEmpty;
    /**
     * The last list received from the server, which ApplyFilter reads.
     */
    private List<LeaveReportItemDao> mLeaveReport;

    /**
     * Filled only by onActivityResult; until then filterInOrder is null and is sent as such in the
     * request.
     */
    private Integer filterInOrder, filterSortBy;
    /**
     * Epoch millis chosen on the filter screen; it is used only when CheckNextDate is true.
     */
    private Long isSelectDate;
    private String isCheckAll = "N", isBranchAll = "N", isDepartmentAll = "N", isWorkPositionAll = "N";

    ArrayList<Integer> branchList = new ArrayList<>();
    ArrayList<Integer> departmentList = new ArrayList<>();
    List<Integer> workPositionList = new ArrayList<>();

    FilterOptionTodayReportDataItem mTodayReportDataItem = new FilterOptionTodayReportDataItem();

    /**
     * The fragment must be created here, because onCreate reads the "DATE" argument and
     * getArguments() would otherwise be null.
     */
    public static ReportTodayLeaveFragment newInstance(long date) {
        ReportTodayLeaveFragment mInstance = new ReportTodayLeaveFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DATE", date);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    public ReportTodayLeaveListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        // The date is read after init, so any value init might set for mSelectedDate is
        // overwritten by the argument.
        long mDate = getArguments().getLong("DATE");

        mSelectedDate = Calendar.getInstance(TimeZone.getDefault());
        mSelectedDate.setTimeInMillis(mDate);

        // if savedInstanceState is not null then restore instance state
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycle_view, container,
                false);
        // initInstances also shows the progress dialog and starts the first load, so onResume
        // right after this sends a second request.
        initInstances(view);

        return view;
    }

    // Initialize GUI Instance
    private void initInstances(View view) {
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.not_found_item));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        lytSwipeRefresh = (SwipeRefreshLayout) view
                .findViewById(R.id.lytSwipeRefresh);
        lytSwipeRefresh.setVisibility(View.VISIBLE);
        lytSwipeRefresh.setOnRefreshListener(this);
        lytSwipeRefresh.setColorSchemeResources(R.color.new_blue);

        // The dialog is created per view and shown at once; every response and failure path of
        // getData dismisses it through dismissProgressDialog.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();

        getData();
    }

    @Override
    public void onRefresh() {
        getData();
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
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events reach this fragment only
        // while it is started. A sticky DATA_UPDATED posted earlier is delivered as soon as it
        // registers.
        EventBus.getDefault().register(this);
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        getData();
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the fragment's
        // host.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage msg) {
        switch (msg.getTopic()) {
            case DATA_UPDATED:
                // Removing the sticky event stops it from being delivered again at the next
                // onStart and causing a repeat reload.
                EventBus.getDefault().removeStickyEvent(msg);
                getData();

                // Stops the swipe spinner here as well, because the reload is asynchronous and
                // this event may have ended a pull-to-refresh.
                if (lytSwipeRefresh.isRefreshing())
                    lytSwipeRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Clears the swipe spinner too, so a refresh started by a swipe ends when its response
        // arrives.
        if (lytSwipeRefresh != null && lytSwipeRefresh.isRefreshing())
            lytSwipeRefresh.setRefreshing(false);
    }

    /**
     * Used when there is no adapter yet or the RecyclerView lost it, for example after the view
     * was recreated while mAdapter survived. It builds a fresh adapter rather than swapping items.
     */
    private void setAdapter(List<LeaveReportItemDao> mList) {
        mLeaveReport = mList;

        List<LeaveReportItemDao> finalList = ApplyFilter();

        if (finalList.size() > 0)
            tvEmpty.setVisibility(View.GONE);
        else
            tvEmpty.setVisibility(View.VISIBLE);

            mAdapter = new ReportTodayLeaveListAdapter(getActivity(), finalList);
            recyclerView.setAdapter(mAdapter);

        dismissProgressDialog();
    }

    /**
     * Updates the existing adapter in place and keeps the scroll position. For example, if item 12
     * is the first fully visible row, the list scrolls back to 12 after the swap.
     */
    private void refreshList(List<LeaveReportItemDao> mList) {
        mLeaveReport = mList;

        List<LeaveReportItemDao> finalList = ApplyFilter();

        if (finalList.size() > 0)
            tvEmpty.setVisibility(View.GONE);
        else
            tvEmpty.setVisibility(View.VISIBLE);

        int currPosition = ((LinearLayoutManager) recyclerView
                .getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(finalList);
        mAdapter.notifyDataSetChanged();

        // restore recycler view at same position
        recyclerView.getLayoutManager().scrollToPosition(currPosition);

        dismissProgressDialog();
    }

    /**
     * Returns mLeaveReport unchanged. A non-empty search query is handed to the adapter's own
     * Filter, which works on the adapter's data, and only when an adapter already exists. The host
     * must be a TodayReportActivity, or the cast fails.
     */
    private List<LeaveReportItemDao> ApplyFilter() {
        List<LeaveReportItemDao> filterList = new ArrayList<>();

        List<LeaveReportItemDao> mList = mLeaveReport;

        // Apply Keyword Search
        SearchView searchView = ((TodayReportActivity) getActivity())
                .getSearchView();
        if (searchView.getQuery().length() > 0) {
            if (mAdapter != null) {
                mAdapter.getFilter().filter(searchView.getQuery());
            }
        }

        return mList;
    }

    /**
     * Copies the current filter fields into the request object that getData serializes to JSON, so
     * it must run before each request.
     */
    private void prepareSubmitData() {
        mTodayReportDataItem.mSortFormat = filterInOrder;
        mTodayReportDataItem.branches = branchList;
        mTodayReportDataItem.departments = departmentList;
        mTodayReportDataItem.workPositions = workPositionList;
        mTodayReportDataItem.isCheckAll = isCheckAll;
    }

    /**
     * Chooses which date getData sends: false means mSelectedDate, and true means the date from
     * the filter screen. Only changeDate and onActivityResult switch it.
     */
    Boolean CheckNextDate = false;

    private void getData() {
        prepareSubmitData();
        // If no filter date was ever chosen, mCalendar stays at the current time, and it is used
        // only when CheckNextDate is true.
        Calendar mCalendar = Calendar.getInstance();

        if (isSelectDate != null) {
            mCalendar.setTimeInMillis(isSelectDate);
        }

        // Example: after a filter result with EXTRA_DATE set, CheckNextDate is true and the filter
        // date is formatted. A later changeDate sets it back to false, so the picked mSelectedDate
        // is sent instead.
        String createDate = CheckNextDate == false ? Utils.getDateString(mSelectedDate.getTime(), Constant.FullDateFormat) : Utils.getDateString(mCalendar.getTime(), Constant.FullDateFormat);

        HttpManager.getInstance().getService().
                GetFilterReportForMobileV2(HttpManager.getInstance().getGson().toJson(mTodayReportDataItem), createDate).
                enqueue(new Callback<ResultTodayLeaveReportDao>() {

                    @Override
                    public void onResponse(Call<ResultTodayLeaveReportDao> call, Response<ResultTodayLeaveReportDao> response) {
                        try {
                            if (response.isSuccessful()) {
                                ResultTodayLeaveReportDao resultItem = response.body();
                                // An HTTP success can still carry an error code in the body; only
                                // SUCCESS fills the list, and any other code shows its error
                                // detail in a dialog.
                                if (resultItem.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    dismissProgressDialog();

                                    // Copies the returned items into a new list before handing it
                                    // to setAdapter or refreshList.
                                    List<LeaveReportItemDao> finalData = new ArrayList<>();
                                    for (LeaveReportItemDao item : resultItem.getTodayLeaveReportDataDao().getLeaveReportItems()) {
                                        finalData.add(item);
                                    }

                                    // Checks both fields because a recreated RecyclerView has no
                                    // adapter even though mAdapter is still set from the earlier
                                    // view.
                                    if (mAdapter == null || recyclerView.getAdapter() == null) {
                                        setAdapter(finalData);
                                    } else {
                                        refreshList(finalData);
                                    }

                                    // The count sent is the number of server rows, not the number
                                    // left after the keyword search.
                                    EventBus.getDefault().post(new EventBusMessage(
                                            EventBusMessage.enumTopic.UPDATE_PAGE_TITLE, "", TAG,
                                            String.valueOf(finalData.size())));
                                } else {
                                    dismissProgressDialog();
                                    AlertDialog
                                            .newInstance(getString(R.string.error),
                                                    resultItem.getResultDao().getErrorDetail(),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red))
                                            .show(getParentFragmentManager(), "AlertDialog");
                                }
                            } else {
                                // A non-2xx HTTP reply is shown with the HTTP status message.
                                dismissProgressDialog();
                                AlertDialog
                                        .newInstance(getString(R.string.error),
                                                response.message(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red))
                                        .show(getParentFragmentManager(), "AlertDialog");
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultTodayLeaveReportDao> call, Throwable t) {
                        // Skips the toast and dialog handling when the fragment is no longer
                        // attached to an activity.
                        if (getActivity() != null && isAdded()) {
                            dismissProgressDialog();
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                });
    }

    /**
     * Copies the millis instead of keeping the caller's Calendar, and switches back to
     * mSelectedDate for the request date.
     */
    public void changeDate(Calendar mDate) {
        mSelectedDate.setTimeInMillis(mDate.getTimeInMillis());
        CheckNextDate = false;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 15: filter option request
        if ((requestCode == Constant.RequestFilterTodayReport) && (resultCode == Activity.RESULT_OK)) {
            filterInOrder = data.getExtras().getInt("FILTER_INORDER");

            branchList = data.getIntegerArrayListExtra("BRANCH_LIST");
            departmentList = data.getIntegerArrayListExtra("DEPARTMENT_LIST");
            workPositionList = data.getIntegerArrayListExtra("WORK_POSITION_LIST");
            isCheckAll = data.getStringExtra("IS_CHECK_ALL");
            // Bundle.getLong returns 0 when the extra is missing, so isSelectDate is never null
            // after this and the request uses that value.
            isSelectDate = data.getExtras().getLong("EXTRA_DATE");

            // Makes getData send the filter date instead of mSelectedDate until changeDate is
            // called again.
            CheckNextDate = true;
            getData();
        }
    }
}
