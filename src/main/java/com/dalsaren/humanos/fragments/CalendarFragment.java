/*
 * Shows a month calendar in a child Caldroid fragment. For the chosen day it also shows sections
 * for clock-in and clock-out records, attendance requests, leave, jobs and assigned tasks, a
 * holiday name and location history, and each section is filled by its own asynchronous Retrofit
 * call whose callback writes fragment fields and rebinds a RecyclerView adapter. mSelectedDate
 * picks the day and mCurrentDate picks the month, and the month's attendance list is cached and
 * then filtered down to the selected day. Loads start from calendar taps, the today menu action,
 * swipe refresh, resume and EventBus messages. initCalendar runs in onCreate so that
 * mCaldroidFragment exists when onCreateView marks the selected day, and loading on resume or
 * month change waits for the first LOAD_CALENDAR message.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.LeaveDetailActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OnlineJobActivity;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.activities.PreviewJobActivity;
import com.dalsaren.humanos.activities.PreviewLeaveActivity;
import com.dalsaren.humanos.activities.UnusualClockTimeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSubmitClockTimeType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Holiday;
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.databases.Task;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultMyLocationHistory;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceListOnlineDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceOnline;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.models.result.result.ResultHolidayListDao;
import com.dalsaren.humanos.models.result.result.ResultOnlineJobWithTask;
import com.dalsaren.humanos.views.adapters.AssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.ClockCheckListAdapter;
import com.dalsaren.humanos.views.adapters.JobListAdapter;
import com.dalsaren.humanos.views.adapters.LeaveListAdapter;
import com.dalsaren.humanos.views.adapters.LocationHistoryListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineAssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineJobListAdapter;
import com.dalsaren.humanos.views.adapters.RequestOvertimeListAdapter;
import com.dalsaren.humanos.views.caldroid.CaldroidCustomFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link CalendarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CalendarFragment extends Fragment{

    /**
     * Created by initCalendar during onCreate; initInstances calls setSelectedDate on it during
     * onCreateView, so that order must hold or the call meets a null field.
     */
    private CaldroidCustomFragment mCaldroidFragment;
    /**
     * mSelectedDate is the day whose details are listed. mCurrentDate is the month being shown,
     * set to its first day when the calendar changes month. onSelectDate and the today action mutate
     * the mSelectedDate object in place instead of replacing it.
     */
    private Calendar mSelectedDate, mCurrentDate;
    /**
     * Attendance requests for the selected day from getRequestAttendanceOnDate;
     * updateAttendanceOnDate passes them to ClockCheckListAdapter together with the day's
     * attendance records.
     */
    private List<RequestAttendanceItem> mRequestAttendanceList = new ArrayList<>();
    /**
     * Whole-month attendance from getTimeAttendanceOnMonth, replaced as a new list on each
     * successful response. It is the source for filtering the day list and for the holiday check,
     * and is handed to the calendar as the "TIME_ATTENDANCE" extra data.
     */
    private List<TimeAttendance> mTimeAttendanceListOnMonth = new ArrayList<>();
    /**
     * Records of mTimeAttendanceListOnMonth that fall on mSelectedDate, picked by
     * Utils.getTimeAttendanceOnDate; displayAttendDesc sums their working hours.
     */
    private List<TimeAttendance> mTimeAttendanceListOnDate = new ArrayList<>();
    /**
     * Reassigned by each successful showLeave response and then swapped into leaveAdapter, which
     * was built around the initial empty list.
     */
    private List<LeaveModel> mLeaveList = new ArrayList<>();
    private List<RequestOvertimeItem> mOvertimeListOnMonth = new ArrayList<>();
    private LeaveListAdapter leaveAdapter;
    private ClockCheckListAdapter mClockCheckAdapter;
    /**
     * Package-private, like mReqOvertimeListAdapter, tvSectionTitle, recyclerOvertime, lytOvertime
     * and clickOvertimeListener, so that OvertimeListCallback in the same package can write and
     * bind them.
     */
    List<RequestOvertimeItem> mOvertimeList = new ArrayList<>();
    RequestOvertimeListAdapter mReqOvertimeListAdapter;

    /**
     * Tasks from the last successful getOnlineJob response; clickOnlineJobListener searches it for
     * the task that an online job came from.
     */
    private List<TaskModel> mTaskList = new ArrayList<>();
    private List<JobModel> mJobList = new ArrayList<>();
    /**
     * Re-read from Utils on every onResume; when true the colour legend section is hidden.
     */
    private boolean mIsUseOnlyRawTimeAttendance;
    private ProgressDialog mProgressDialog;
    /**
     * Stays false until the first LOAD_CALENDAR message, and no shown code sets it back to false.
     * While false, onResume and month changes start no network loads.
     */
    private boolean mIsFragmentVisibleOnce = false;

    private LinearLayout lytAttendance, lytAttendanceDescription, lytLocationHistory, lytAssignJob, lytJob, lytLeave, lytHoliday,
            lyt_normal_working_hour, lyt_ot_working_hour, lytCountOT, lytColorDescription;
    private TextView tvHolidayName, tvNormalWorkingHour, tvOtWorkingHour, tvCountOTDayShift, tvCountOTNightShift;
    TextView tvSectionTitle;
    private RecyclerView recyclerClockCheck, recyclerLocationHistory, recyclerAssignJob, recyclerJob, recyclerLeave;
    private SwipeRefreshLayout mSwipeRefresh;

    public CalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments, so every instance starts
     * the same way.
     */
    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the calendar child fragment is built here, not the views; saved state is passed to
     * empty hooks and restores nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        initCalendar();

    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Inflates fragment_calendar and wires it through initInstances before returning it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle inSavedState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Looks up every section view, gives each list a vertical LinearLayoutManager, and marks the
     * starting day on the calendar.
     */
    private void initInstances(View view) {
        mSelectedDate = Utils.getToday();
        // Starts as the current instant rather than a day start; a month change of the calendar
        // replaces it with the first day of that month.
        mCurrentDate = Calendar.getInstance(TimeZone.getDefault());
        // Needed for onCreateOptionsMenu to be called, which adds the today action.
        setHasOptionsMenu(true);
        lytAttendance = (LinearLayout) view.findViewById(R.id.lyt_attendance);
        lytAttendanceDescription = (LinearLayout) view.findViewById(R.id.lyt_attendance_description);
        lytLocationHistory = (LinearLayout) view.findViewById(R.id.lyt_location_history);
        lytAssignJob = (LinearLayout) view.findViewById(R.id.lyt_assigned_job);
        lytJob = (LinearLayout) view.findViewById(R.id.lyt_job);
        lytLeave = (LinearLayout) view.findViewById(R.id.lyt_leave);
        lytHoliday = (LinearLayout) view.findViewById(R.id.lyt_holiday);
        tvHolidayName = (TextView) view.findViewById(R.id.tvHolidayName);
        tvNormalWorkingHour = (TextView) view.findViewById(R.id.tvNormalWorkingHour);
        tvOtWorkingHour = (TextView) view.findViewById(R.id.tvOtWorkingHour);
        tvSectionTitle = (TextView) view.findViewById(R.id.tvSectionTitle);
        tvCountOTDayShift = (TextView) view.findViewById(R.id.tvCountOTDayShift);
        tvCountOTNightShift = (TextView) view.findViewById(R.id.tvCountOTNightShift);
        lyt_normal_working_hour = (LinearLayout) view.findViewById(R.id.lyt_normal_working_hour);
        lyt_ot_working_hour = (LinearLayout) view.findViewById(R.id.lyt_ot_working_hour);
        lytOvertime = (LinearLayout) view.findViewById(R.id.lyt_overtime);
        lytCountOT = (LinearLayout) view.findViewById(R.id.lyt_count_ot);
        lytColorDescription= (LinearLayout) view.findViewById(R.id.lyt_color_description);

        // The history section is an included layout, so its title and list are looked up inside
        // lytLocationHistory. Its list has the same recyclerView id that the clock-check list is
        // looked up by from the root view.
        TextView tvSectionName = (TextView) lytLocationHistory.findViewById(R.id.tvSectionName);
        tvSectionName.setText(getString(R.string.history));

        recyclerClockCheck = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerClockCheck.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerClockCheck.setHasFixedSize(true);
        recyclerClockCheck.setItemAnimator(new DefaultItemAnimator());

        recyclerLocationHistory = (RecyclerView) lytLocationHistory.findViewById(R.id.recyclerView);
        recyclerLocationHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLocationHistory.setHasFixedSize(true);
        recyclerLocationHistory.setItemAnimator(new DefaultItemAnimator());

        recyclerAssignJob = (RecyclerView) view.findViewById(R.id.recyclerViewAssignJob);
        recyclerAssignJob.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAssignJob.setHasFixedSize(true);
        recyclerAssignJob.setItemAnimator(new DefaultItemAnimator());

        recyclerJob = (RecyclerView) view.findViewById(R.id.recyclerViewJob);
        recyclerJob.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerJob.setHasFixedSize(true);
        recyclerJob.setItemAnimator(new DefaultItemAnimator());

        recyclerLeave = (RecyclerView) view.findViewById(R.id.recyclerViewLeave);
        recyclerLeave.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLeave.setHasFixedSize(true);
        recyclerLeave.setItemAnimator(new DefaultItemAnimator());

        recyclerOvertime = (RecyclerView) view.findViewById(R.id.recyclerViewOvertime);
        recyclerOvertime.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerOvertime.setHasFixedSize(true);
        recyclerOvertime.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        // Highlights today's date on the calendar; this depends on mCaldroidFragment already
        // existing from onCreate.
        mCaldroidFragment.setSelectedDate(mSelectedDate.getTime());
        mSwipeRefresh.setOnRefreshListener(onSwipeRefreshView());
        // The leave section starts hidden, because the adapter wraps the still empty mLeaveList;
        // showLeave fills it later.
        setLeaveAdapter();
    }

    /**
     * Closes the loading dialog opened on LOAD_CALENDAR and stops the swipe spinner; the month
     * attendance callback calls it on both success and network failure.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds the single leave adapter in calendar display mode; later leave loads swap items into
     * it instead of creating a new one.
     */
    private void setLeaveAdapter() {
        leaveAdapter = new LeaveListAdapter(getActivity(), mLeaveList, LeaveListAdapter.DISPLAY_CALENDAR);
        recyclerLeave.setAdapter(leaveAdapter);
        lytLeave.setVisibility(leaveAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        leaveAdapter.setOnItemClickListener(clickLeaveListener);
    }

    /**
     * A pull to refresh asks SyncManager for changed data and reloads history and the shown month;
     * the spinner stops in the response callbacks or on any EventBus message.
     */
    private SwipeRefreshLayout.OnRefreshListener onSwipeRefreshView() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SyncManager.getInstance().getChangedDataFromServer();
                showMyLocationHistory();
                getTimeAttendanceOnMonth(mCurrentDate);
                getRequestOvertimeOnMonth(mCurrentDate);
            }
        };
    }

    /**
     * Compares the device offset in minutes with the stored previous offset; for example, a stored
     * 420 against a current 480 shows the dialog and returns true. Confirming the dialog finishes
     * the task and exits the process, and the true result makes onResume skip all loading.
     */
    private boolean IsTimeZoneChanged() {
        //Check Time Zone Changed
        if (Utils.getTimeZoneOffsetInMinute() != PreferenceManager.getInstance().getPreviousDeviceTimeZone()) {
            //Show Alert Dialog
            AlertDialog dlg;
            dlg = AlertDialog.newInstance(getString(R.string.warning),
                    getString(R.string.time_zone_changed_please_restart),
                    getString(R.string.ok),
                    getResources().getColor(R.color.red));
            //set listener to listen result from dialog
            dlg.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    getActivity().finishAndRemoveTask();
                    System.exit(0);
                }
            });
            dlg.show(getParentFragmentManager(), "AlertDialog");
            return true;
        }
        return false;
    }


    /**
     * Builds the calendar with sixWeeksInCalendar off, so a month shows only the week rows it
     * needs, and replaces it into R.id.calendar through the child fragment manager. The commit
     * runs asynchronously.
     */
    private void initCalendar() {
        // Setup caldroid fragment
        Bundle args = new Bundle();
        args.putBoolean("sixWeeksInCalendar", false);
        args.putInt("themeResource", R.style.CaldroidCustom);
        mCaldroidFragment = new CaldroidCustomFragment();
        mCaldroidFragment.setArguments(args);

        // Attach to the child fragment manager
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.replace(R.id.calendar, mCaldroidFragment);
        t.commit();

        // Setup listener
        final CaldroidListener listener = caldroidListener;
        // caldroidListener is a field initialiser, so it already exists when onCreate reaches this
        // line.
        mCaldroidFragment.setCaldroidListener(listener);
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
     * Adds menu_calendar, which holds the action_today item handled below.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_calendar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            /**
             * Go to today
             */
            case R.id.action_today:
                // Changes the existing mSelectedDate object in place rather than assigning a new
                // Calendar, as onSelectDate also does.
                mSelectedDate.setTimeInMillis(Utils.getToday().getTimeInMillis());
                // Clearing first keeps only one day highlighted; moveToDate brings today's month
                // into view, and refreshView redraws the grid.
                mCaldroidFragment.clearSelectedDates();
                mCaldroidFragment.setSelectedDate(mSelectedDate.getTime());
                mCaldroidFragment.moveToDate(mSelectedDate.getTime());
                mCaldroidFragment.refreshView();
                // Unlike a day tap, this reloads the day list from the cached month data and
                // reloads the other sections, but does not fetch attendance requests or the month
                // again.
                getAttendanceOnDateChanged(mSelectedDate);
                showAllData();
                return true;

            // The Up arrow closes the whole hosting activity.
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so messages posted while the fragment is
        // stopped do not reach onMessageEvent; unregistering before super.onStop keeps this
        // pairing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on each resume and also from setUserVisibleHint and LOAD_CALENDAR. A time zone change
     * stops all loading, and after the first load it reloads every section, the shown month and
     * the day's requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsUseOnlyRawTimeAttendance = Utils.IsUseOnlyRawTimeAttendance();
        lytColorDescription.setVisibility(mIsUseOnlyRawTimeAttendance ? View.GONE : View.VISIBLE);

        if (IsTimeZoneChanged())
            return;

        if (mIsFragmentVisibleOnce) {
            showAllData();
            getTimeAttendanceOnMonth(mCurrentDate);
            getRequestOvertimeOnMonth(mCurrentDate);
            getRequestAttendanceOnDate(mSelectedDate);
            // The floating button and menu rows belong to MainActivity, so they are rebound to
            // this fragment's actions on each resume after the first load.
            initMainActivityFab();
        }
    }


    /**
     * Casts the host to MainActivity, so hosting in another activity would throw
     * ClassCastException. A null host, as when detached, skips the binding.
     */
    private void initMainActivityFab() {
        final MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.mainFabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainActivity.showFabMenuFragmentCalendar();
                }
            });
            mainActivity.lytFabMenuJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityAddJob();
                }
            });
            mainActivity.lytFabMenuLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityAddLeave();
                }
            });
            mainActivity.lytFabMenuOt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityAddOverTime();
                }
            });
        }
    }

    /**
     * Stops a running spinner before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        super.onDestroy();
    }

    /**
     * When the page becomes visible while already resumed, the onResume logic runs again so the
     * page reloads; showMyLocationHistory also checks this visibility hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If bool isVisibleToUser is true, then this fragment is on Focus
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }

    /**
     * Delivered on the main thread, because the handlers touch views. A message of any topic stops
     * a running swipe spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }

        switch (message.getTopic()) {
            case DATA_UPDATED:
                // updateAttendanceOnDate below redraws at once from the cached lists, and the
                // enqueued loads redraw again when their responses arrive.
                showAllData();
                // Reloads by the shown month (mCurrentDate), as swipe refresh and onResume do.
                getTimeAttendanceOnMonth(mCurrentDate);
                getRequestOvertimeOnMonth(mCurrentDate);
                getRequestAttendanceOnDate(mSelectedDate);
                getHolidayOnDate(mSelectedDate);
                updateAttendanceOnDate();
                break;
            case DATA_LEAVE_UPDATED:
                // Only the leave section is reloaded for this topic.
                showLeave();
                break;
            case LOAD_CALENDAR:
                // Acts only on the first such message: it shows an indeterminate loading dialog,
                // sets the flag, and runs onResume to start loading. The month attendance callback
                // closes the dialog.
                if (!mIsFragmentVisibleOnce) {
                    mProgressDialog = new ProgressDialog(getContext());
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setMessage(getString(R.string.loading));
                    mProgressDialog.show();
                    mIsFragmentVisibleOnce = true;
                    onResume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the job, leave, holiday and history loads and hides the overtime count. Each section
     * fills in when its own response arrives, in no fixed order.
     */
    private void showAllData() {
        getOnlineJob();
        showLeave();
        getHolidayOnDate(mSelectedDate);
        showMyLocationHistory();
        hideOvertimeCount();
    }

    /**
     * Builds a new clock-check adapter from the two day lists on each call, and hides the section
     * when the adapter reports no items. It also gives the month list to the calendar under
     * "TIME_ATTENDANCE" and redraws the grid.
     */
    private void updateAttendanceOnDate() {
        mClockCheckAdapter = new ClockCheckListAdapter(getActivity(), ClockCheckListAdapter.ShowDateMode.TwoDateNotEqual,
                mTimeAttendanceListOnDate, mRequestAttendanceList, true);
        recyclerClockCheck.setAdapter(mClockCheckAdapter);
        displayAttendDesc();
        lytAttendance.setVisibility(mClockCheckAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mClockCheckAdapter.setOnItemClickListener(clickHistoryClockCheckListener);
        // Swaps the same two lists into the new adapter, notifies it and stops the spinner.
        refreshAttendance();
        mCaldroidFragment.getExtraData().put("TIME_ATTENDANCE", mTimeAttendanceListOnMonth);
        mCaldroidFragment.refreshView();
    }

    /**
     * Shown only when the EnableAttendDesc environment flag is true (default false). It sums both
     * hour fields over the day's records; for example, records of 4.0 and 3.5 normal hours with 0
     * overtime give 7.5 normal, shown through Utils.convertDecimalToTimeStr in place of "##@@##",
     * while the overtime row stays hidden. Any exception leaves the views as they were.
     */
    private void displayAttendDesc() {
        try {
            if (DBUtils.getBoolEnvironment("EnableAttendDesc", false) == false) {
                //no display AttendDesc
                lytAttendanceDescription.setVisibility(View.GONE);
                return;
            }

            double normalWorkingHour = 0;
            double otWorkingHour = 0;
            for (TimeAttendance item : mTimeAttendanceListOnDate) {
                normalWorkingHour += item.getNormalWorkingHour();
                otWorkingHour += item.getOtWorkingHour();
            }

            lytAttendanceDescription.setVisibility(normalWorkingHour > 0 || otWorkingHour > 0 ? View.VISIBLE : View.GONE);

            lyt_normal_working_hour.setVisibility(normalWorkingHour > 0 ? View.VISIBLE : View.GONE);
            String normalWorkingHourDesc = getActivity().getString(R.string.normal_working_hour_desc).replace("##@@##", Utils.convertDecimalToTimeStr(normalWorkingHour));
            tvNormalWorkingHour.setText(normalWorkingHourDesc);

            lyt_ot_working_hour.setVisibility(otWorkingHour > 0 ? View.VISIBLE : View.GONE);
            String otWorkingHourDesc = getActivity().getString(R.string.ot_working_hour_desc).replace("##@@##", Utils.convertDecimalToTimeStr(otWorkingHour));
            tvOtWorkingHour.setText(otWorkingHourDesc);


        } catch (Exception ex) {

        }
    }

    /**
     * Same spinner stop as in dismissProgressDialog, without touching the loading dialog.
     */
    private void dismissSwipeRefresh() {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Requires mClockCheckAdapter to be set, so it is only called after updateAttendanceOnDate has
     * built the adapter.
     */
    private void refreshAttendance() {
        mClockCheckAdapter.swapItems(mTimeAttendanceListOnDate, mRequestAttendanceList);
        mClockCheckAdapter.notifyDataSetChanged();
        dismissSwipeRefresh();
    }

    /**
     * Package-private listener object given to the calendar in initCalendar; it turns day taps and
     * month changes into reloads.
     */
    CaldroidListener caldroidListener = new CaldroidListener() {

        @Override
        public void onCaldroidViewCreated() {
            mCaldroidFragment.getWeekdayGridView();
        }

        // Copies the tapped date into mSelectedDate, moves the single highlight to it, then
        // reloads all sections for that day, including attendance requests and the day's
        // attendance.
        @Override
        public void onSelectDate(Date date, View view) {
            mSelectedDate.setTimeInMillis(date.getTime());
            mCaldroidFragment.clearSelectedDates();
            mCaldroidFragment.setSelectedDate(mSelectedDate.getTime());
            mCaldroidFragment.refreshView();
            showAllData();
            getRequestAttendanceOnDate(mSelectedDate);
            getHolidayOnDate(mSelectedDate);
            getAttendanceOnDateChanged(mSelectedDate);
        }

        @Override
        public void onChangeMonth(int month, int year) {
            super.onChangeMonth(month, year);
            mCurrentDate = Utils.getFirstDateOfMonth(year, month - 1);
            if (mIsFragmentVisibleOnce) {
                // Keeps the current time of day, unlike mCurrentDate, which
                // Utils.getFirstDateOfMonth builds.
                Calendar onMonth = Calendar.getInstance();
                onMonth.set(year, month - 1, 1);
                getTimeAttendanceOnMonth(onMonth);
                getRequestOvertimeOnMonth(onMonth);
            }
        }

    };

    /**
     * Reads the selected day's jobs and own tasks from the local database through DBUtils and
     * binds them to the offline adapters, hiding each section when it has no items.
     */
    private void showJob() {
        List<Job> jobList = new ArrayList<>();
        jobList = DBUtils.getAllJobs(mSelectedDate);

        List<Task> taskList = new ArrayList<>();
        taskList = DBUtils.getMyTasks(mSelectedDate);

        JobListAdapter jobAdapter = new JobListAdapter(getActivity(), jobList);
        recyclerJob.setAdapter(jobAdapter);
        lytJob.setVisibility(jobAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        jobAdapter.setOnItemClickListener(clickJobListener);

        AssignedJobListAdapter assignedJobAdapter = new AssignedJobListAdapter(getActivity(), taskList);
        recyclerAssignJob.setAdapter(assignedJobAdapter);
        lytAssignJob.setVisibility(assignedJobAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        assignedJobAdapter.setOnItemClickListener(clickAssignJobListener);
    }

    /**
     * Binds mJobList and mTaskList from the last getOnlineJob response to the job and
     * assigned-task sections, hiding each section when it has no items.
     */
    private void showOnlineJob() {
        List<Job> jobList = new ArrayList<>();
        List<Task> taskList = new ArrayList<>();
        taskList = DBUtils.getMyTasks(mSelectedDate);

        OnlineJobListAdapter onlineJobAdapter = new OnlineJobListAdapter(getActivity(), mJobList);
        recyclerJob.setAdapter(onlineJobAdapter);
        lytJob.setVisibility(onlineJobAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        onlineJobAdapter.setOnItemClickListener(clickOnlineJobListener);

        OnlineAssignedJobListAdapter onlineAssignedJobAdapter = new OnlineAssignedJobListAdapter(getActivity(), mTaskList);
        recyclerAssignJob.setAdapter(onlineAssignedJobAdapter);
        lytAssignJob.setVisibility(onlineAssignedJobAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        onlineAssignedJobAdapter.setOnItemClickListener(clickOnlineAssignJobListener);
    }

    /**
     * The section shows only when the first cached attendance record for the selected day is
     * flagged as a holiday and the server returned a holiday. If the month data has no record for
     * that day yet, the section stays hidden.
     */
    private void showHoliday(Holiday pHoliday) {
        List<TimeAttendance> timeAttendanceList = Utils.getTimeAttendanceOnDate(mTimeAttendanceListOnMonth, mSelectedDate);
        if (timeAttendanceList.size() > 0) {
            if (!timeAttendanceList.get(0).isHoliday()) {
                //not a holiday no show
                lytHoliday.setVisibility(View.GONE);
            } else if (pHoliday == null) {
                //the holiday get from server no show!
                lytHoliday.setVisibility(View.GONE);
            } else {
                //a holiday show!
                lytHoliday.setVisibility(View.VISIBLE);
                tvHolidayName.setText(Utils.getBlankIfStringNullOrEmpty(pHoliday.getHolidayDesc()));
            }
        } else {
            //no data no show
            lytHoliday.setVisibility(View.GONE);
        }
    }

    /**
     * Matches by exact Date equality, so a record matches only when its date equals pDate's time
     * to the millisecond; it returns null when nothing matches.
     */
    private TimeAttendance getTimeAttendance(final Calendar pDate) {
        for (TimeAttendance item : mTimeAttendanceListOnMonth) {
            if (item.getOnDate().equals(pDate.getTime()))
                return item;
        }

        return null;
    }


    /**
     * Sends the given month date as an ISO 8601 string built with Locale.US. On success it
     * replaces the month list, refilters the day list, and redraws. A service error shows a
     * dialog, a non-2xx status posts HTTP_ERROR with the code, and a network failure shows a
     * toast; the loading dialog and spinner are closed in both callbacks.
     */
    private void getTimeAttendanceOnMonth(final Calendar pOnMonth) {
        String onDateStr = (new SimpleDateFormat(Constant.ISO8601Format, Locale.US)).format(pOnMonth.getTime());
        HttpManager.getInstance().getService().getAttendanceList(onDateStr).enqueue(new Callback<ResultTimeAttendanceOnline>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceOnline> call, Response<ResultTimeAttendanceOnline> response) {

                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ResultTimeAttendanceOnline result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mTimeAttendanceListOnMonth = result.getData().getTimeAttendanceList();
                            // Compares only the MONTH field, so the day list is refiltered when
                            // the selected day lies in the requested month number.
                            if (mSelectedDate.get(Calendar.MONTH) == pOnMonth.get(Calendar.MONTH))
                                mTimeAttendanceListOnDate = Utils.getTimeAttendanceOnDate(mTimeAttendanceListOnMonth, mSelectedDate);
                            updateAttendanceOnDate();
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceOnline> call, Throwable t) {
                dismissProgressDialog();
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });

    }

    /**
     * Only the success code of the response is used: the day list is refiltered from the cached
     * month list and redrawn. A null body throws inside the try and is dropped, and failures are
     * ignored.
     */
    private void getAttendanceOnDateChanged(final Calendar pOnMonth) {
        String onDateStr = (new SimpleDateFormat(Constant.ISO8601Format, Locale.US)).format(pOnMonth.getTime());
        HttpManager.getInstance().getService().getAttendanceOnDateChanged(onDateStr).enqueue(new Callback<ResultTimeAttendanceOnline>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceOnline> call, Response<ResultTimeAttendanceOnline> response) {
                try {
                    if (response.isSuccessful()&&response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                        mTimeAttendanceListOnDate = Utils.getTimeAttendanceOnDate(mTimeAttendanceListOnMonth, mSelectedDate);
                        updateAttendanceOnDate();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceOnline> call, Throwable t) {
            }
        });

    }

    /**
     * Requests the attendance requests for pOnDate and redraws the clock-check section. Errors go
     * to a dialog, an HTTP_ERROR message or a toast, the same way as the month load.
     */
    private void getRequestAttendanceOnDate(final Calendar pOnDate) {
        String onDateStr = (new SimpleDateFormat(Constant.ISO8601Format, Locale.US)).format(pOnDate.getTime());
        HttpManager.getInstance().getService().getMyRequestAttendance(onDateStr).enqueue(new Callback<ResultRequestAttendanceListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceListOnlineDao> call, Response<ResultRequestAttendanceListOnlineDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestAttendanceListOnlineDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Both lists are replaced before the redraw.
                            mRequestAttendanceList = result.getData().getRequestAttendanceItems();
                            mTimeAttendanceListOnDate = Utils.getTimeAttendanceOnDate(mTimeAttendanceListOnMonth, pOnDate);
                            updateAttendanceOnDate();
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceListOnlineDao> call, Throwable t) {
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Only the first returned holiday is used, and showHoliday still needs the attendance record's
     * holiday flag. Every error or empty path hides the section, except a null body, which leaves
     * the section as it was.
     */
    private void getHolidayOnDate(Calendar calendar) {
        String onDate = Utils.getDateString(calendar, Constant.ISO8601Format);
        HttpManager.getInstance().getService().getHolidayOnDate(onDate).enqueue(new Callback<ResultHolidayListDao>() {
            @Override
            public void onResponse(Call<ResultHolidayListDao> call, Response<ResultHolidayListDao> response) {
                if (response.isSuccessful()) {
                    ResultHolidayListDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<Holiday> holidays = result.getData().getHolidayList();
                            if (holidays.size() > 0) {
                                //found a holiday!
                                Holiday holiday = holidays.get(0);
                                showHoliday(holiday);
                            } else {
                                //found no holiday no show
                                lytHoliday.setVisibility(View.GONE);
                            }
                        } else {
                            //found no holiday no show
                            lytHoliday.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //found no holiday no show
                    lytHoliday.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResultHolidayListDao> call, Throwable t) {
                //found no holiday no show
                lytHoliday.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads leave for the selected day with the NA status value as the filter. A thrown exception,
     * such as from a null body, posts HTTP_ERROR with the response status code.
     */
    private void showLeave() {
        String onDateStr = (new SimpleDateFormat(Constant.ISO8601Format, Locale.US)).format(mSelectedDate.getTime());
        enumLeaveStatus leaveStatus = enumLeaveStatus.NA;
        HttpManager.getInstance().getService().getMyLeaveOnDate(onDateStr, leaveStatus.getValue()).enqueue(new Callback<ResultLeaveOnlineDao>() {
            @Override
            public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultLeaveOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // The new list's start, end and leave-end dates are changed in place
                            // from UTC to local time before the adapter receives them.
                            mLeaveList = result.getData().getLeave();
                            // Convert leave dates from UTC to local time
                            for (LeaveModel item : mLeaveList) {
                                if (item.getStartDate() != null)
                                    item.setStartDate(Utils.utcToLocal(item.getStartDate()));
                                if (item.getEndDate() != null)
                                    item.setEndDate(Utils.utcToLocal(item.getEndDate()));
                                if (item.getOnDateLeaveEnd() != null)
                                    item.setOnDateLeaveEnd(Utils.utcToLocal(item.getOnDateLeaveEnd()));
                            }
                            leaveAdapter.swapItems(mLeaveList);
                            leaveAdapter.notifyDataSetChanged();
                            lytLeave.setVisibility(leaveAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getParentFragmentManager(), response.message());
                    }
                } catch (Exception ex) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
            }
        });
    }


    /**
     * Opens PreviewJobActivity for a locally stored task.
     */
    AssignedJobListAdapter.OnItemClickListener clickAssignJobListener = new AssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Task taskItem, int position) {

            Intent previewJob = new Intent(getActivity(), PreviewJobActivity.class);
            previewJob.putExtra("TASK", taskItem);
            startActivity(previewJob);
        }
    };


    /**
     * A job with a positive task id whose task is found in mTaskList with a positive id also sends
     * TASK_MODEL and the selected day in milliseconds. A null or zero task id, or no matching
     * task, sends only JOB_MODEL.
     */
    OnlineJobListAdapter.OnItemClickListener clickOnlineJobListener = (view, jobItem, position) -> {
        Intent onlineJob = new Intent(getActivity(), OnlineJobActivity.class);
        if (jobItem.getTaskId() != null && jobItem.getTaskId() > 0) {
            TaskModel taskItem = Utils.getJobCreatedByTaskOnline(mTaskList, jobItem.getTaskId());
            if (taskItem != null && taskItem.getTaskId() > 0) {
                onlineJob.putExtra("JOB_MODEL", jobItem);
                onlineJob.putExtra("TASK_MODEL", taskItem);
                onlineJob.putExtra("EXTRA_REQ_INIT_DATE_MILLIS", mSelectedDate.getTime().getTime());

            } else {
                onlineJob.putExtra("JOB_MODEL", jobItem);
            }
        } else {
            onlineJob.putExtra("JOB_MODEL", jobItem);
        }
        startActivity(onlineJob);
    };

    /**
     * Opens the same preview screen for an online task.
     */
    OnlineAssignedJobListAdapter.OnItemClickListener clickOnlineAssignJobListener = new OnlineAssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TaskModel taskItem, int position) {
            Intent previewJob = new Intent(getActivity(), PreviewJobActivity.class);
            previewJob.putExtra("TASK", taskItem);
            startActivity(previewJob);
        }
    };


    /**
     * Opens UnusualClockTimeActivity to request a clock-time change for the tapped record. A
     * future day is refused unless AllowRequestAttendanceFuture is "Y", and a side that already
     * has a waiting request is refused. pClockMode 1 means clock in, and any other value means
     * clock out.
     */
    ClockCheckListAdapter.OnItemClickListener clickHistoryClockCheckListener = new ClockCheckListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TimeAttendance item, int position, int pClockMode, Boolean mIsClockInOnWaiting, Boolean mIsClockOutOnWaiting, enumRequestAttendanceStatus enumRequestStatus) {

            boolean IsRequestAttendanceAllowFuture = DBUtils.getStringEnvironment("AllowRequestAttendanceFuture", "N").equals("Y") ? true : false;
            // Compares with the start of today, so today itself passes the check and only later
            // days are refused.
            if (mSelectedDate.getTimeInMillis() > Utils.removeTime(Calendar.getInstance()).getTimeInMillis() && !IsRequestAttendanceAllowFuture) {
                Utils.showWarningMessageDialog(getParentFragmentManager(), getActivity().getResources().getString(R.string.warning),
                        getActivity().getResources().getString(R.string.alert_request_status_not_allow_future));
                return;
            }





            // This starting value is replaced in both branches: a missing clock time gives a
            // MadeLate type, and an existing time gives a ReMade type.
            enumSubmitClockTimeType submitType = enumSubmitClockTimeType.MadeLateClockIn;

            if (pClockMode == 1) {
                //clock in
                submitType = item.getClockInTime() == null ? enumSubmitClockTimeType.MadeLateClockIn : enumSubmitClockTimeType.ReMadeClockIn;
                if (mIsClockInOnWaiting) {
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getActivity().getResources().getString(R.string.warning),
                            getActivity().getResources().getString(R.string.alert_request_status_on_waiting));
                    return;
                }

            } else {
                //clock out
                submitType = item.getClockOutTime() == null ? enumSubmitClockTimeType.MadeLateClockOut : enumSubmitClockTimeType.ReMadeClockOut;
                if (mIsClockOutOnWaiting) {
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getActivity().getResources().getString(R.string.warning),
                            getActivity().getResources().getString(R.string.alert_request_status_on_waiting));
                    return;
                }

            }
            Intent unUsualTime = new Intent(getActivity(), UnusualClockTimeActivity.class);
            unUsualTime.putExtra("TIME_ATTENDANCE", item);
            unUsualTime.putExtra("SUBMIT_TYPE", submitType.getValue());
            startActivity(unUsualTime);
        }
    };

    /**
     * Only the leave id is passed; PreviewLeaveActivity receives no other leave data.
     */
    LeaveListAdapter.OnItemClickListener clickLeaveListener = new LeaveListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, LeaveModel item, int position) {
            Intent previewLeave = new Intent(getActivity(), PreviewLeaveActivity.class);
            previewLeave.putExtra("EXTRA_LEAVE_ID", item.getLeaveId());
            startActivity(previewLeave);
        }
    };

    /**
     * For a local job, the linked task is loaded from the database by its id and sent as "TASK"; a
     * null task id sends the job alone.
     */
    JobListAdapter.OnItemClickListener clickJobListener = new JobListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, Job item, int position) {
            Intent onlineJob = new Intent(getActivity(), OnlineJobActivity.class);
            onlineJob.putExtra("JOB_MODEL", item);
            if (item.getTaskId() != null) {
                Task taskItem = DBUtils.getTask(item.getTaskId());
                onlineJob.putExtra("TASK", taskItem);
            }
            startActivity(onlineJob);
        }
    };

    /**
     * Opens the job editor with a new ManualJob-type JobModel dated on the selected day.
     */
    private void startActivityAddJob() {
        JobModel job = new JobModel();
        job.setOnDate(mSelectedDate.getTime());
        job.setSourceType(enumSourceType.ManualJob.getValue());
        Intent onlineJob = new Intent(getActivity(), OnlineJobActivity.class);
        onlineJob.putExtra("JOB_MODEL", job);
        startActivity(onlineJob);
    }

    /**
     * Opens the leave editor in create mode, with id 0 and the selected day's milliseconds as the
     * start.
     */
    private void startActivityAddLeave() {
        Leave leaveRequest = new Leave();
        leaveRequest.setStartDate(mSelectedDate.getTime());
        Intent createLeave = new Intent(getActivity(), LeaveDetailActivity.class);
        createLeave.putExtra("LEAVE_ID", 0);
        createLeave.putExtra("LEAVE_INIT_DATE_MILLIS", mSelectedDate.getTime().getTime());
        startActivity(createLeave);
    }

    /**
     * Opens the overtime editor in create mode, with request id 0 and the selected day as the
     * initial date.
     */
    private void startActivityAddOverTime() {

        Intent createReqOvertime = new Intent(getActivity(), OverTimeDetailActivity.class);
        createReqOvertime.putExtra("EXTRA_REQ_ID", 0);
        createReqOvertime.putExtra("EXTRA_REQ_INIT_DATE_MILLIS", mSelectedDate.getTime().getTime());
        createReqOvertime.putExtra("EXTRA_MODE", enumFragmentMode.Create.getValue());
        startActivity(createReqOvertime);
    }

    /**
     * Runs only while the page is visible and the DisplayAllDayLocation environment flag is true;
     * otherwise the section is hidden. Each success builds a new adapter, and an exception while
     * handling the response posts HTTP_ERROR with the status code.
     */
    private void showMyLocationHistory() {
        if (!getUserVisibleHint()) return;

        if (!DBUtils.getBoolEnvironment("DisplayAllDayLocation", false)) {
            // Hide display all day location
            lytLocationHistory.setVisibility(View.GONE);
            return;
        }

        if (mSelectedDate == null) return;

        String onDateStr = (new SimpleDateFormat(Constant.ISO8601Format, Locale.US)).format(mSelectedDate.getTime());
        HttpManager.getInstance().getService().getMyLocationHistory(onDateStr).enqueue(new Callback<ResultMyLocationHistory>() {
            @Override
            public void onResponse(Call<ResultMyLocationHistory> call, Response<ResultMyLocationHistory> response) {
                try {


                    if (response.isSuccessful()) {
                        ResultMyLocationHistory result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Show

                            LocationHistoryListAdapter adapter = new LocationHistoryListAdapter(getActivity(), result.getData().data);
                            recyclerLocationHistory.setAdapter(adapter);
                            lytLocationHistory.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultMyLocationHistory> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the selected day's jobs and tasks together, replaces both lists, and then rebinds.
     * Errors are shown through the child fragment manager, unlike the other loads, which use the
     * parent manager.
     */
    private void getOnlineJob() {
        String onDate = Utils.getDateString(mSelectedDate, Constant.ISO8601Format);
        HttpManager.getInstance().getService().getAllJobWithTask(onDate).enqueue(new Callback<ResultOnlineJobWithTask>() {
            @Override
            public void onResponse(Call<ResultOnlineJobWithTask> call, Response<ResultOnlineJobWithTask> response) {
                if (response.isSuccessful()) {
                    ResultOnlineJobWithTask result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mJobList = result.getData().getJobList();
                            mTaskList = result.getData().getTaskList();
                            showOnlineJob();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultOnlineJobWithTask> call, Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Hides the overtime count section.
     */
    private void hideOvertimeCount() {
        lytCountOT.setVisibility(View.GONE);
    }

    // ------------------- [Begin] Request Overtime ------------------------
    RecyclerView recyclerOvertime;
    /**
     * Filled from outside this class by OvertimeListCallback, which binds overtime requests into
     * these views.
     */
    LinearLayout lytOvertime;
    /**
     * Opens the overtime detail screen for an existing request, with EXTRA_REQ_BY_OWN false and
     * EXTRA_IS_CALENDAR true.
     */
    RequestOvertimeListAdapter.OnItemClickListener clickOvertimeListener = new RequestOvertimeListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RequestOvertimeItem reqOvertimeItem, int position) {
            Intent previewReqOvertime = new Intent(getActivity(), OverTimeDetailActivity.class);
            previewReqOvertime.putExtra("EXTRA_REQ_ID", reqOvertimeItem.getOtRequestID());
            previewReqOvertime.putExtra("EXTRA_REQ_BY_OWN", false);
            previewReqOvertime.putExtra("EXTRA_IS_CALENDAR", true);
            startActivity(previewReqOvertime);
        }
    };

    private void getRequestOvertimeOnMonth(Calendar mSelectedDate) {
    }
    // ------------------- [End] Request Overtime ------------------------
}
