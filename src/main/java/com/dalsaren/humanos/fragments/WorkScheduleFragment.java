/*
 * Shows one day's work schedule, attendance summary and overtime summary, with arrow buttons that
 * step the day back or forward and a pull-to-refresh gesture. The day is held in two forms:
 * mReqDay, a Calendar the arrows move, and dToday, its ISO 8601 string, which each request
 * carries. getScheduleAttendance and getScheduleSummary both call getAttendanceSummary with that
 * string. The first fills the schedule list and, on success, starts the second, which fills two
 * three-column summary grids and the overtime total. Both methods share one non-cancelable
 * progress dialog, and both drop any reply whose day no longer equals dToday, so taps made while a
 * day is loading end with only the latest day on screen.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.TimeAttendanceSummary;
import com.dalsaren.humanos.databases.TimeTableSummary;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceSummaryDao;
import com.dalsaren.humanos.views.adapters.ListTableTimeSummaryAdapter;
import com.dalsaren.humanos.views.adapters.WorkTimeScheduleListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkScheduleFragment  extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Gives the fragment an empty argument Bundle; no argument is read in this class.
     */
    public static WorkScheduleFragment newInstance() {
        WorkScheduleFragment f = new WorkScheduleFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Calendar taken when the fragment is constructed; SetDefaultDateToday reads it, so that path
     * shows the construction day rather than mReqDay's day.
     */
    Calendar mSelectedCreateDate = Calendar.getInstance(TimeZone.getDefault());

    /**
     * ISO 8601 string of the day on screen; every reply is compared with it, and replies for a day
     * the user has moved away from are dropped. It is null until setDisplayDay or
     * SetDefaultDateToday runs.
     */
    private String dToday;

    private ProgressDialog mProgressDialog;
    private ImageView ivPrevious;
    private ImageView ivNext;

    private SwipeRefreshLayout mSwipeRefresh;
    private TextView tvDateToday;

    private LinearLayout lytAttendanceSummary;
    private LinearLayout lytWorkScheduleTime;
    private LinearLayout lytOtSummary;

    private TextView tvResultSummary;

    private RecyclerView recyclerSchedule;

    private RecyclerView recyclerSummaryToday;
    private RecyclerView recyclerSummaryOvertime;

    /**
     * The day the arrow buttons move. Its time is overwritten in place, so the field keeps the
     * same Calendar object throughout.
     */
    private Calendar mReqDay = Calendar.getInstance(TimeZone.getDefault(), Locale.US);

    private List<RequestAttendanceItem> mRequestAttendanceList = new ArrayList<>();
    private List<TimeAttendanceSummary> mTimeAttendances = new ArrayList<>();

    private List<TimeTableSummary> mTimeTableSummary = new ArrayList<>();

    private SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (dToday == null) {
                SetDefaultDateToday();
            } else {
                getScheduleAttendance(dToday);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_schedule, container, false);
        initInstances(rootView);
        return rootView;
    }

    private void initInstances(View rootView) {
        // Created once per view and shared by both requests; dismissProgressDialog hides it and
        // also stops the swipe spinner.
        mProgressDialog = new ProgressDialog(getContext());

        ivPrevious = (ImageView) rootView.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) rootView.findViewById(R.id.ivNext);
        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);

        tvDateToday = (TextView) rootView.findViewById(R.id.tvDateToday);

        lytAttendanceSummary = (LinearLayout) rootView.findViewById(R.id.lyt_attendance_summary);
        tvResultSummary = (TextView) rootView.findViewById(R.id.tvResultSummary);
        lytWorkScheduleTime = (LinearLayout) rootView.findViewById(R.id.lyt_work_schedule_time);
        lytOtSummary  =  (LinearLayout) rootView.findViewById(R.id.lyt_ot_summary);

        recyclerSchedule = (RecyclerView) rootView.findViewById(R.id.recyclerViewSchedule);
        recyclerSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSchedule.setHasFixedSize(true);
        recyclerSchedule.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefresh.setOnRefreshListener(onRefresh);

        recyclerSummaryToday = (RecyclerView) rootView.findViewById(R.id.recyclerViewSummaryToday);
        //columns number indicate how many items in each row
        recyclerSummaryToday.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerSummaryToday.setHasFixedSize(true);
        recyclerSummaryToday.setItemAnimator(new DefaultItemAnimator());

        recyclerSummaryOvertime = (RecyclerView) rootView.findViewById(R.id.recyclerViewSummaryOvertime);
        //columns number indicate how many items in each row
        recyclerSummaryOvertime.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerSummaryOvertime.setHasFixedSize(true);
        recyclerSummaryOvertime.setItemAnimator(new DefaultItemAnimator());


        // Both arrows share one listener, which tells them apart by view id.
        ivPrevious.setOnClickListener(onClickedFilterOnDay);
        ivNext.setOnClickListener(onClickedFilterOnDay);

        // Shows mReqDay's day and starts both requests, which also assigns dToday before the check
        // below.
        setDisplayDay();

        // Because setDisplayDay has just assigned dToday, this normally takes the else branch and
        // starts one more attendance request for the same day.
        if (dToday == null) {
            SetDefaultDateToday();
        } else {
            getScheduleAttendance(dToday);
        }
    }



    View.OnClickListener onClickedFilterOnDay = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The id picks the shift: -1 day for ivPrevious and +1 for ivNext, e.g. ivPrevious
            // moves day N to day N-1. Any other id leaves the day unchanged, but the day is still
            // redrawn and refetched.
            int id = view.getId();
            switch (id) {
                case R.id.ivPrevious:
                    mReqDay.setTime(Utils.getShiftDay(mReqDay, -1).getTime());
                    break;
                case R.id.ivNext:
                    mReqDay.setTime(Utils.getShiftDay(mReqDay, 1).getTime());
                    break;
            }

            // Runs after the shift, so the label, dToday and both requests all follow the new day.
            setDisplayDay();
        }
    };

    private void setDisplayDay() {
        // The label is the day name, two spaces, then the day-month-year date, with a trailing
        // space.
        String sToday = String.format("%s  %s ", Utils.getDateString(mReqDay.getTime(), Constant.FullDayNameFormat),
                Utils.getDateString(mReqDay.getTime(), Constant.FullDateFormatDMY));
        tvDateToday.setText(sToday);

        // dToday must be set before the requests start, because their replies are kept only while
        // the day they asked for still equals it.
        dToday = Utils.getDateString(mReqDay.getTime(), Constant.ISO8601Format);
        getScheduleAttendance(dToday);
        getScheduleSummary(dToday);
    }

    /**
     * Shows and fetches mSelectedCreateDate's day instead of mReqDay's; later arrow taps still
     * step from mReqDay, not from this day.
     */
    private void SetDefaultDateToday() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());

        dToday = Utils.getDateString(mSelectedCreateDate.getTime(), Constant.ISO8601Format);

        String sToday = String.format("%s  %s ",
                Utils.getDateString(mSelectedCreateDate.getTime(), Constant.FullDayNameFormat),
                Utils.getDateString(mSelectedCreateDate.getTime(), Constant.FullDateFormatDMY));
        tvDateToday.setText(sToday);


        getScheduleAttendance(dToday);
        getScheduleSummary(dToday);
        getScheduleSummary(dToday);

    }

    /**
     * Shows the progress dialog, then requests the attendance list for pTimeStamp. On success it
     * draws the schedule and chains to getScheduleSummary for the same day.
     */
    private void getScheduleAttendance(String pTimeStamp) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<ResultTimeAttendanceSummaryDao> call = HttpManager.getInstance().getService().getAttendanceSummary(pTimeStamp);
        call.enqueue(new Callback<ResultTimeAttendanceSummaryDao>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceSummaryDao> call, Response<ResultTimeAttendanceSummaryDao> response) {
                // The dialog is dismissed before the day check, so a stale reply that is then
                // dropped still hides the dialog it shares with a newer request.
                dismissProgressDialog();
                // A reply for a day that the arrows have since left is dropped, as is one that
                // comes after the screen is gone.
                if (getActivity() == null || !isAdded() || !pTimeStamp.equals(dToday)) return;
                if (response.isSuccessful()) {
                    ResultTimeAttendanceSummaryDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // The list is kept in the field as well as passed on, and it replaces
                            // the previous day's list.
                            mTimeAttendances = result.getData().getTimeAttendanceSummaryList();

                            SetTimeWorkSchedule(mTimeAttendances, mRequestAttendanceList);

                            // dToday is still pTimeStamp here, as a reply for a day left since
                            // returns above.
                            getScheduleSummary(dToday);
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // HTTP errors are not shown here; they are posted on the EventBus as
                    // HTTP_ERROR with the status code as text, e.g. a 401 status is posted as
                    // "401".
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR,
                            String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceSummaryDao> call, Throwable t) {
                dismissProgressDialog();
                // Reads the network error text through Contextor's context rather than the
                // fragment's, then shows it as a toast.
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Requests the same endpoint as getScheduleAttendance but reads other parts of the reply: the
     * timetable list, the overtime list and the overtime total, which fill the two summary grids.
     */
    private void getScheduleSummary(String pTimeStamp) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Call<ResultTimeAttendanceSummaryDao> call = HttpManager.getInstance().getService().getAttendanceSummary(pTimeStamp);
        call.enqueue(new Callback<ResultTimeAttendanceSummaryDao>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceSummaryDao> call, Response<ResultTimeAttendanceSummaryDao> response) {
                dismissProgressDialog();
                // A reply for a day that the arrows have since left is dropped, as is one that
                // comes after the screen is gone.
                if (getActivity() == null || !isAdded() || !pTimeStamp.equals(dToday)) return;
                if (response.isSuccessful()) {
                    ResultTimeAttendanceSummaryDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<TimeTableSummary> mTodaySummary = result.getData().getTimeTableList();
                            List<TimeTableSummary> mOvertimeSummary = result.getData().getOvertimeList();
                            // The overtime total arrives as text and is parsed in
                            // SetSummaryOvertime.
                            String mOtSummary = result.getData().getOtSummary();

                            SetSummaryToday(mTodaySummary);
                            SetSummaryOvertime(mOvertimeSummary, mOtSummary);

                        } else {
                            Utils.showDialogError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR,
                            String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceSummaryDao> call, Throwable t) {
                dismissProgressDialog();
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    private void SetTimeWorkSchedule(List<TimeAttendanceSummary> timeAttendanceList, List<RequestAttendanceItem> requestAttendanceList) {
        // Hides the schedule section when the day has no attendance rows; each reply gets a new
        // adapter in DateIsNotToday mode instead of updating the old one.
        lytWorkScheduleTime.setVisibility((timeAttendanceList.size() > 0) ? View.VISIBLE : View.GONE);
        WorkTimeScheduleListAdapter adapter = new WorkTimeScheduleListAdapter(getActivity(),
                WorkTimeScheduleListAdapter.ShowDateMode.DateIsNotToday, timeAttendanceList,
                 requestAttendanceList, false);
        recyclerSchedule.setAdapter(adapter);
    }

    private void SetSummaryToday(List<TimeTableSummary> timeTableList) {
        // A null list leaves the previous day's grid and its visibility as they were, while an
        // empty list hides the section. In the three-column grid, e.g. 7 entries fill rows of 3, 3
        // and 1.
        if (timeTableList != null) {

            lytAttendanceSummary.setVisibility((timeTableList.size() > 0) ? View.VISIBLE : View.GONE);
            ListTableTimeSummaryAdapter adapter = new ListTableTimeSummaryAdapter(getActivity(), timeTableList);
            recyclerSummaryToday.setAdapter(adapter);
        }
    }

    private void SetSummaryOvertime(List<TimeTableSummary> timeTableList, String mOtSummary) {
        // Like the today grid, a null list skips all updates here, including the total text.
        if (timeTableList != null) {
            lytOtSummary.setVisibility((timeTableList.size() > 0) ? View.VISIBLE : View.GONE);
            ListTableTimeSummaryAdapter adapter = new ListTableTimeSummaryAdapter(getActivity(), timeTableList);
            recyclerSummaryOvertime.setAdapter(adapter);

            // The total is parsed as a double and truncated toward zero before formatting, e.g.
            // "1234.9" gives 1234 and "-0.5" gives 0. A null string throws NullPointerException
            // here, and a non-numeric one throws NumberFormatException.
            tvResultSummary.setText(Utils.getNumberWithThousandComma(Double.valueOf(mOtSummary).intValue()));
        }
    }

    private void dismissProgressDialog() {
        // Ends both loading indicators, because either a tap or a pull-to-refresh may have started
        // the request; each indicator is touched only if it is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear,
                          int dayOfMonth) {

    }
}
