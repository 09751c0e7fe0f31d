/*
 * Loads one day's attendance report from the server and shows it in a pull-to-refresh list.
 * getData copies the current sort and filter fields into one request object, sends it as JSON with
 * a date string, a status code and an over-distance flag, and parses each returned JSON element
 * into a row. The first result builds the adapter, and later results swap rows into it. Each
 * success posts an EventBus message with the row count. Filter-screen results, toolbar sorts, date
 * changes, swipes and every resume all lead back to getData.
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.TodayReportActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAttendanceStatus;
import com.dalsaren.humanos.constants.enumReportAttendanceSortMode;
import com.dalsaren.humanos.constants.enumSortFormat;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.AttendanceReportUserDao;
import com.dalsaren.humanos.models.result.ResultTodayAttendanceReportDao;
import com.dalsaren.humanos.models.result.data.FilterOptionTodayReportDataItem;
import com.dalsaren.humanos.views.adapters.ReportTodayAttendanceListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As the OnRefreshListener of its own SwipeRefreshLayout, the pull gesture on the list calls
 * onRefresh here.
 */
public class ReportTodayAttendanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static String TAG = "PAGE_TODAY_TIME_ATTENDANCE_FRAGMENT";
    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout lytSwipeRefresh;
    private ReportTodayAttendanceListAdapter mAdapter;
    private TextView tvEmpty;
    /**
     * These four "Y"/"N" strings go into the request object as they are, stay "N" until the filter
     * screen returns, and are then replaced by its extras.
     */
    private String isCheckAll = "N";
    private String isBranchAll = "N";
    private String isDepartmentAll = "N";
    private String isWorkPositionAll = "N";
    /**
     * Picks the date that getData sends: false sends mSelectedDate, true sends the filter screen's
     * date in isSelectDate. onActivityResult sets it and changeDate clears it.
     */
    Boolean CheckNextDate = false;
    private List<AttendanceReportUserDao> mAttendanceReport;
    private Calendar mSelectedDate = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Stays null until a filter result arrives, and while null getData falls back to the current
     * time for its filter date.
     */
    private Long isSelectDate;
    /**
     * Holds the int from enumAttendanceStatus.getValue(), sent to the server as is and echoed in
     * the title event.
     */
    private int mAttendanceStatus;
    private boolean mOverDistanceOnly = false;

    /**
     * The date is read back in onCreate with setTimeInMillis, so it must be epoch milliseconds.
     * The status travels as its int value.
     */
    public static ReportTodayAttendanceFragment newInstance(long date, enumAttendanceStatus attendanceStatus, boolean overDistanceOnly) {
        ReportTodayAttendanceFragment fragment = new ReportTodayAttendanceFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", date);
        args.putInt("KEY_ATTENDANCE_STATUS", attendanceStatus.getValue());
        args.putBoolean("KEY_OVER_DISTANCE_ONLY", overDistanceOnly);
        args.putBoolean("KEY_OVER_DISTANCE_ONLY", overDistanceOnly);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument factory, with the over-distance flag fixed at false so all
     * distances are included.
     */
    public static ReportTodayAttendanceFragment newInstance(long date, enumAttendanceStatus attendanceStatus) {
        ReportTodayAttendanceFragment fragment = new ReportTodayAttendanceFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", date);
        args.putInt("KEY_ATTENDANCE_STATUS", attendanceStatus.getValue());
        args.putBoolean("KEY_OVER_DISTANCE_ONLY", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all start-up
     * values must come from the arguments bundle.
     */
    public ReportTodayAttendanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // Requires arguments set by one of the newInstance factories, because getArguments() is
        // dereferenced without a null check.
        long date = getArguments().getLong("DATE");
        mAttendanceStatus = getArguments().getInt("KEY_ATTENDANCE_STATUS", enumAttendanceStatus.NA.getValue());
        mOverDistanceOnly = getArguments().getBoolean("KEY_OVER_DISTANCE_ONLY", false);
        // Replaces the field's initial Calendar and then moves it to the argument date, so the
        // first request uses the caller's day.
        mSelectedDate = Calendar.getInstance(TimeZone.getDefault());
        mSelectedDate.setTimeInMillis(date);
        // Gives updateListFragment and ApplyFilter a non-null list before the first response
        // arrives.
        if (mAttendanceReport == null) {
            mAttendanceReport = new ArrayList<>();
        }

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide tvEmpty, recyclerView and lytSwipeRefresh, because initInstances
        // looks all three up by id.
        View view = inflater.inflate(R.layout.simple_recycle_view, container, false);
        initInstances(view);
        return view;
    }

    // Init
    private void init(Bundle savedInstanceState) {
        // No need
    }

    private void initInstances(View rootView) {
        setHasOptionsMenu(false);

        //recycle view
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.not_found_item));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that item changes never resize the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //pull to refresh
        lytSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        lytSwipeRefresh.setVisibility(View.VISIBLE);
        lytSwipeRefresh.setOnRefreshListener(this);
        lytSwipeRefresh.setColorSchemeResources(R.color.new_blue);

        //progress
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();

        // Starts the first load as soon as the views exist.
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

    /**
     * Restore Instance State Here
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // No Need
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen fetches fresh data.
        getData();
    }

    @Override
    public void onDestroy() {
        // Closes any open dialog and stops the refresh spinner before the fragment goes away.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Clears both loading indicators at once, because a load may have started from the dialog or
     * from a swipe.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (lytSwipeRefresh.isRefreshing()) {
            lytSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * First-load path: stores the rows, builds a new adapter around them, and shows the empty text
     * when there are zero rows.
     */
    private void setAdapter(List<AttendanceReportUserDao> items) {
        mAttendanceReport = items;
        List<AttendanceReportUserDao> filterItems = ApplyFilter();
        tvEmpty.setVisibility(filterItems.size() > 0 ? View.GONE : View.VISIBLE);

        mAdapter = new ReportTodayAttendanceListAdapter(getActivity(), filterItems);
        recyclerView.setAdapter(mAdapter);
        dismissProgressDialog();
    }

    /**
     * Later-load path: keeps the existing adapter and swaps in the new rows. It notes the first
     * fully visible position before the swap and scrolls back to it after.
     */
    private void refreshList(List<AttendanceReportUserDao> items) {
        mAttendanceReport = items;
        List<AttendanceReportUserDao> filterItems = ApplyFilter();
        tvEmpty.setVisibility(filterItems.size() > 0 ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(filterItems);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(position); //restore scrolling
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0); //restore scrolling

        dismissProgressDialog();
    }

    //SortBy
    private Integer filterSortBy; //sort by (code field)
    private Integer filterInOrder; //order by
    //filter
    ArrayList<Integer> branchList = new ArrayList<>();
    ArrayList<Integer> departmentList = new ArrayList<>();
    List<Integer> workPositionList = new ArrayList<>();
    /**
     * One request object reused across calls. prepareSubmitData overwrites its fields before each
     * send.
     */
    FilterOptionTodayReportDataItem mTodayReportDataItem = new FilterOptionTodayReportDataItem();

    /**
     * Returns the mAttendanceReport list itself. When the search box has text and an adapter
     * exists, it also re-runs the adapter's Filter with that query, which Android's Filter carries
     * out asynchronously. It needs the host activity to be TodayReportActivity, or the cast
     * throws.
     */
    private List<AttendanceReportUserDao> ApplyFilter() {
        List<AttendanceReportUserDao> filteredUserItems = new ArrayList<>();
        filteredUserItems = mAttendanceReport;

        SearchView searchView = ((TodayReportActivity) getActivity()).getSearchView();
        if (searchView.getQuery().length() > 0 && mAdapter != null) {
            //Apply new filter
            mAdapter.getFilter().filter(searchView.getQuery());
        }
        return filteredUserItems;
    }

    /**
     * Must run before the object is serialized in getData, so the request carries the latest sort
     * and filter choices.
     */
    private void prepareSubmitData() {
        //submit data to filter
        mTodayReportDataItem.mField = filterSortBy;
        mTodayReportDataItem.mSortFormat = filterInOrder;
        mTodayReportDataItem.branches = branchList;
        mTodayReportDataItem.departments = departmentList;
        mTodayReportDataItem.workPositions = workPositionList;
        mTodayReportDataItem.isCheckAll = isCheckAll;
        mTodayReportDataItem.isCheckAllBranches = isBranchAll;
        mTodayReportDataItem.isCheckAllDepartment = isDepartmentAll;
        mTodayReportDataItem.isCheckAllWorkPosition = isWorkPositionAll;
    }

    private void dismissProgressDialog(ProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    private enumReportAttendanceSortMode filterMethod = enumReportAttendanceSortMode.ClockIn;

    /**
     * The single reload path for every trigger, and each call sends a new asynchronous request.
     */
    private void getData() {
        prepareSubmitData();
        // Starts as now and is moved to isSelectDate only when the filter screen returned one. A
        // missing EXTRA_DATE arrives as 0, the epoch.
        Calendar nextUseDate = Calendar.getInstance();
        if (isSelectDate != null) {
            nextUseDate.setTimeInMillis(isSelectDate);
        }
        String strDate = "";
        // Both branches format with Constant.FullDateFormat, so only the source date differs.
        if (!CheckNextDate) {
            strDate = Utils.getDateString(mSelectedDate.getTime(), Constant.FullDateFormat);
        } else {
            strDate = Utils.getDateString(nextUseDate.getTime(), Constant.FullDateFormat);
        }

        String strOverDisctance = mOverDistanceOnly? "Y":"N";

        // The filter object goes as a JSON string built by HttpManager's shared Gson, next to the
        // date, status code and "Y"/"N" flag.
        Call<ResultTodayAttendanceReportDao> call = HttpManager.getInstance().getService().GetAttendanceForMobileFilterOptionDataTodayReportV2(HttpManager.getInstance().getGson().toJson(mTodayReportDataItem), strDate, mAttendanceStatus, strOverDisctance);
        call.enqueue(new Callback<ResultTodayAttendanceReportDao>() {
            @Override
            public void onResponse(Call<ResultTodayAttendanceReportDao> call, Response<ResultTodayAttendanceReportDao> response) {
                try {
                    // Dismissing first stops the spinner for every outcome handled inside this
                    // try.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultTodayAttendanceReportDao attendanceReportDao = response.body();
                        Gson gson = HttpManager.getInstance().getGson();
                        // An HTTP success can still carry an application error code, which is
                        // checked here before the rows are read.
                        if (attendanceReportDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<AttendanceReportUserDao> items = new ArrayList<>();
                            // Each row arrives as a raw JsonElement and is converted on its own
                            // into an AttendanceReportUserDao.
                            for (JsonElement jsonElement : attendanceReportDao.getTodayAttendanceReportDataDao().getAttendanceData()) {
                                AttendanceReportUserDao attendanceReportUserDao = gson.fromJson(jsonElement, AttendanceReportUserDao.class);
                                items.add(attendanceReportUserDao);
                            }

                            // Reuses the adapter only if one exists and is still attached to the
                            // RecyclerView, and otherwise builds a new one.
                            if (mAdapter != null && recyclerView.getAdapter() != null) {
                                refreshList(items);
                            } else {
                                setAdapter(items);
                            }

                            // The count is the size of the full parsed list. For example, 12 rows
                            // with status value 2 posts "2" and "12" for the page title.
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.UPDATE_PAGE_TITLE, "", String.valueOf(mAttendanceStatus), String.valueOf(items.size())));
                        } else {
                            // Shows the server's own error detail text in an alert.
                            if (getParentFragmentManager() != null) {
                                AlertDialog.newInstance(getString(R.string.error),
                                        attendanceReportDao.getResultDao().getErrorDetail(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        // A non-2xx HTTP reply shows Retrofit's response.message(), the HTTP
                        // status message.
                        if (getParentFragmentManager() != null) {
                            AlertDialog.newInstance(getString(R.string.error),
                                    response.message(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog.newInstance(getString(R.string.error),
                                    ex.getMessage(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTodayAttendanceReportDao> call, Throwable t) {
                // Transport failures, such as no connection, show a toast through the application
                // context from Contextor and leave the current list in place.
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });

    }

    /**
     * Copies the millis rather than keeping the caller's Calendar, and clears CheckNextDate so the
     * chosen day wins over any filter date.
     */
    public void changeDate(Calendar selectedDate) {
        mSelectedDate.setTimeInMillis(selectedDate.getTimeInMillis());
        CheckNextDate = false;
        getData();
    }

    /**
     * Null until the first successful response has built an adapter.
     */
    public ReportTodayAttendanceListAdapter getAdapter() {
        return mAdapter;
    }

    public void setFilterMethod(enumReportAttendanceSortMode filterMethod) {
        this.filterMethod = filterMethod;
    }

    /**
     * The toolbar's sort choice. Its mode has the codes of the filter screen's sort fields, so it
     * reaches the server as that screen's sort field and order do, and the list reloads.
     */
    public void sortBy(enumReportAttendanceSortMode sortMode, enumSortFormat sortFormat) {
        filterSortBy = sortMode.getValue();
        filterInOrder = sortFormat.getValue();
        getData();
    }

    /**
     * Re-applies the search filter to the cached rows without a network request. It needs an
     * adapter already, because refreshList calls swapItems on it.
     */
    public void updateListFragment() {
        refreshList(mAttendanceReport);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15: request code of the filter dialog
        if (requestCode == Constant.RequestFilterTodayReport && resultCode == Activity.RESULT_OK) {
            // getInt gives 0 for a missing key, so a missing sort extra is sent as 0 rather than
            // null.
            filterSortBy = data.getExtras().getInt("FILTER_SORT_BY");
            filterInOrder = data.getExtras().getInt("FILTER_INORDER");
            branchList = data.getIntegerArrayListExtra("BRANCH_LIST");
            departmentList = data.getIntegerArrayListExtra("DEPARTMENT_LIST");
            workPositionList = data.getIntegerArrayListExtra("WORK_POSITION_LIST");
            isCheckAll = data.getStringExtra("IS_CHECK_ALL");
            isBranchAll = data.getStringExtra("IS_BRANCH_ALL");
            isDepartmentAll = data.getStringExtra("IS_DEPARTMENT_ALL");
            isWorkPositionAll = data.getStringExtra("IS_WORK_POSITION_ALL");
            isSelectDate = data.getExtras().getLong("EXTRA_DATE", 0);
            // From here on getData sends the filter's date instead of mSelectedDate, until
            // changeDate resets the flag.
            CheckNextDate = true;
            getData();
        }
    }

}
