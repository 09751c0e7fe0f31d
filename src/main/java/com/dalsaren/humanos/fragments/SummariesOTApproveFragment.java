/*
 * Loads one day's overtime requests from the server for a chosen date and status filter, shows the
 * totals and the list, and lets the user approve or reject every listed request in one call.
 * initInstance binds the views and creates the date, progress dialog and adapter when the view is
 * built. onResume then loads data through refreshData, which is also called by every date step,
 * date pick, swipe, filter choice and acknowledged bulk action. refreshData replaces the shared
 * item list, and refreshAdapter hands that list to the adapter and decides from it and the status
 * filter which bulk buttons are enabled. The selected date and status are kept across
 * instance-state saves.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codetroopers.betterpickers.OnDialogDismissListener;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.SYNTEC_OverTimeDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.result.ResultSummariesOvertimeDao;
import com.dalsaren.humanos.views.adapters.RequestOvertimeListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the picker's date listener so the CalendarDatePickerDialogFragment opened from the
 * date row reports its result to onDateSet here.
 */
public class SummariesOTApproveFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * The same tag is used when showing the picker and again in onDateSet, to check that the
     * callback came from that picker.
     */
    private static final String FRAG_TAG_SELECT_DATE_PICKER = "select_date";

    /*
        Fragment views
     */
    private SwipeRefreshLayout lytSwipeRefresh;
    private LinearLayout lyt_date;
    private RelativeLayout tabMonth;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TextView tvDate;
    private TextView tvNotFoundItems;
    private TextView tvTotalItems;
    private TextView tvTotalHour;
    private TextView tv_sum_lunch_ot_hour;
    private Button btnApproveAll;
    private Button btnRejectAll;
    private RecyclerView recyclerView;

    /**
     * Shared by every refreshData call; showProgress and hideProgress check isShowing so
     * overlapping loads do not show it twice.
     */
    private ProgressDialog mProgressDialog;

    /*
        Fragment members
     */
    private Calendar mSelectedDate;
    /**
     * Starts empty so size checks before the first load see zero. refreshData and its response
     * replace the reference rather than adding to it, and the bulk buttons serialize whatever it
     * holds at click time.
     */
    private List<RequestOvertimeItem> mOvertimeItemList = new ArrayList<>();
    private RequestOvertimeListAdapter mAdapter;

    private OnDialogDismissListener mDismissCallback;
    private RadialTimePickerDialogFragment.OnTimeSetListener mCallback;
    /**
     * Status filter sent with each load; it starts at Waiting, is changed only through the status
     * dialog, and also decides which bulk buttons refreshAdapter enables.
     */
    private enumOtStatus mLastItemSelected = enumOtStatus.Waiting;

    public SummariesOTApproveFragment() {
        //    Required empty public constructor
    }

    /**
     * The arguments Bundle is left empty; the fragment takes no parameters.
     */
    public static SummariesOTApproveFragment newInstance() {
        SummariesOTApproveFragment fragment = new SummariesOTApproveFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summaries_ot_approve, container, false);
        initInstance(view);
        return view;
    }

    /**
     * Reloads on every resume, including the return from the detail screen opened by an item
     * click, so changes made there show up. mSelectedDate is only set in initInstance, so the
     * check skips loading when no view was built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSelectedDate != null) {
            refreshData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The date is stored as epoch milliseconds and the status as its getValue() int; both are
        // read back in onActivityCreated.
        savedInstanceState.putLong("mSelectedDate", mSelectedDate.getTimeInMillis());
        savedInstanceState.putInt("mLastItemSelected", mLastItemSelected.getValue());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mSelectedDate.setTimeInMillis(savedInstanceState.getLong("mSelectedDate"));
            // Runs after onCreateView, so initInstance has already created mSelectedDate, and
            // before onResume, so the first load uses the restored date. The saved int is used as
            // an index into values(), so it maps back to the same constant when getValue() equals
            // the constant's position.
            mLastItemSelected = enumOtStatus.values()[savedInstanceState.getInt("mLastItemSelected")];
        }
    }

    private void initInstance(View view) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true); // set has menu fragment

        lytSwipeRefresh = view.findViewById(R.id.lytSwipeRefresh);

        lyt_date = view.findViewById(R.id.lyt_date);
        tabMonth = view.findViewById(R.id.tabMonth);
        ivPrevious = view.findViewById(R.id.ivPrevious);
        ivNext = view.findViewById(R.id.ivNext);
        tvDate = view.findViewById(R.id.tvDate);

        tvTotalItems = view.findViewById(R.id.tvTotalItems);
        tvTotalHour = view.findViewById(R.id.tvTotalHour);
        tv_sum_lunch_ot_hour = view.findViewById(R.id.tv_sum_lunch_ot_hour);

        tvNotFoundItems = view.findViewById(R.id.tvNotFoundItems);

        btnRejectAll = view.findViewById(R.id.btnRejectAll);
        btnApproveAll = view.findViewById(R.id.btnApproveAll);

        recyclerView = view.findViewById(R.id.recyclerView);

        // set events
        lytSwipeRefresh.setOnRefreshListener(onRefresh);

        // set event views
        lyt_date.setOnClickListener(onClickListener);
        // All five clickable views share one listener, which tells them apart by view id.
        ivPrevious.setOnClickListener(onClickListener);
        ivNext.setOnClickListener(onClickListener);
        btnRejectAll.setOnClickListener(onClickListener);
        btnApproveAll.setOnClickListener(onClickListener);

        // setup progressdialog
        mProgressDialog = new ProgressDialog(getContext());
        // setup date
        this.mSelectedDate = Calendar.getInstance();

        // Must run after recyclerView is found, since setAdapter attaches the adapter and layout
        // manager to it.
        setAdapter();
    }

    private void refreshData() {
        // Updates the date label before the request, so the new date shows even if the call fails,
        // and drops the items shown, so a failed call leaves none of another date to approve.
        setDisplayData();
        mOvertimeItemList = new ArrayList<>();
        refreshAdapter();

        // Hidden again in both callbacks; hideProgress also stops the swipe spinner when the load
        // came from a pull-to-refresh.
        showProgress();
        // The request date uses Constant.ISO8601Format, not the label's format, and the status
        // goes as the string form of its int value.
        HttpManager.getInstance().getService()
                .getSummariesOTApprove(Utils.getDateString(mSelectedDate.getTime(), Constant.ISO8601Format),
                        String.valueOf(mLastItemSelected.getValue()))
                .enqueue(new Callback<ResultSummariesOvertimeDao>() {
                    @Override
                    public void onResponse(Call<ResultSummariesOvertimeDao> call, Response<ResultSummariesOvertimeDao> response) {
                        hideProgress();
                        // The callback can arrive after the fragment left its activity.
                        // hideProgress runs before this check so the dialog is cleared either way,
                        // and the return keeps getString and getChildFragmentManager from being
                        // called on a detached fragment.
                        if (getActivity() == null || !isAdded()) return;
                        if (response.isSuccessful()) {
                            ResultSummariesOvertimeDao result = response.body();
                            if (result != null) {
                                // Only SUCCESS fills the list. Any other code zeroes the totals
                                // and shows the server's error detail, while the list stays empty
                                // from the clear at the start of refreshData.
                                if (result.getResultDao().getErrorCode().equals(enumSyncErrorCode.SUCCESS)) {
                                    // Totals come from the server, not from counting the list. For
                                    // example, 3 rows and hours text "2:30" show as "3" plus the
                                    // employees label and "2:30" plus the hour label. The numeric
                                    // TOTAL_HOURS is only printed to the log.
                                    final int TOTAL_ROWS = result.getData().getTotalRows();
                                    final double TOTAL_HOURS = result.getData().getTotalHours();
                                    final String TOTAL_HOURS_TEXT = result.getData().getTotalHoursText();

                                    // summaries top
                                    tvTotalItems.setText(String.format("%s %s", TOTAL_ROWS, getString(R.string.label_employees)));
                                    tvTotalHour.setText(String.format("%s %s", TOTAL_HOURS_TEXT, getString(R.string.hour)));

                                    // refresh data in list
                                    mOvertimeItemList = result.getData().getRequestOvertimeItems();
                                    // The adapter receives the new list reference through
                                    // swapItems; refreshAdapter also re-evaluates the buttons and
                                    // the empty view for it.
                                    refreshAdapter();

                                    System.out.println(String.format("Total Rows: %s, Total Hour: %s", TOTAL_ROWS, TOTAL_HOURS));
                                } else {
                                    // summaries top
                                    tvTotalItems.setText(String.format("%s", "0" + getString(R.string.label_employees)));
                                    tvTotalHour.setText(String.format("%s", "0"));
                                    Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                                }
                            }
                        } else {
                            // A non-2xx HTTP reply shows only the HTTP status message, and the
                            // totals keep their previous text.
                            Utils.showDialogError(getChildFragmentManager(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultSummariesOvertimeDao> call, Throwable t) {
                        hideProgress();
                        if (getActivity() == null || !isAdded()) return;
                        Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                    }
                });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lyt_date:
                    CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment();
                    // Opens with the current selection preselected and Sunday as the first
                    // weekday. The picked date comes back through onDateSet, not here.
                    calendarDatePickerDialogFragment.setOnDateSetListener(SummariesOTApproveFragment.this)
                            .setFirstDayOfWeek(Calendar.SUNDAY)
                            .setPreselectedDate(mSelectedDate.get(Calendar.YEAR),
                                    mSelectedDate.get(Calendar.MONTH),
                                    mSelectedDate.get(Calendar.DAY_OF_MONTH));
                    // Shown on the parent fragment manager under FRAG_TAG_SELECT_DATE_PICKER,
                    // which onDateSet checks.
                    calendarDatePickerDialogFragment.show(getParentFragmentManager(), FRAG_TAG_SELECT_DATE_PICKER);
                    break;
                case R.id.ivPrevious:
                    // The shifted date from Utils.getShiftDay is copied into the existing Calendar
                    // with setTime. Here -1 and in the next case 1 step in opposite directions
                    // before reloading.
                    mSelectedDate.setTime(Utils.getShiftDay(mSelectedDate, -1).getTime());
                    refreshData();
                    break;
                case R.id.ivNext:
                    mSelectedDate.setTime(Utils.getShiftDay(mSelectedDate, 1).getTime());
                    refreshData();
                    break;
                case R.id.btnApproveAll:
                case R.id.btnRejectAll:
                    // Does nothing on an empty list. Otherwise the whole list is turned into one
                    // JSON string with the shared Gson, and both buttons take the same path,
                    // differing only in the endpoint and the success message.
                    if (mOvertimeItemList.size() > 0) {
                        String strApproveItems = HttpManager.getInstance().getGson().toJson(mOvertimeItemList);
                        Call<ResultDataDao> servicesApprove = null;
                        String errMsg = "";

                        // approve all
                        if (v.getId() == R.id.btnApproveAll) {
                            errMsg = getString(R.string.approve_request_overtime_complete);
                            servicesApprove = HttpManager.getInstance().getService().approveAllRequestOvertime(strApproveItems);
                        } else {
                            errMsg = getString(R.string.reject_request_overtime_complete);
                            servicesApprove = HttpManager.getInstance().getService().rejectAllRequestOvertime(strApproveItems);
                        }

                        // errMsg is reassigned above, so it is not effectively final; this final
                        // copy is what the anonymous callback can capture.
                        final String finalErrMsg = errMsg;
                        // Unlike refreshData, no progress dialog is shown while this call runs.
                        servicesApprove.enqueue(new Callback<ResultDataDao>() {
                            @Override
                            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                                if (getActivity() == null || !isAdded()) return;
                                if (response.isSuccessful()) {
                                    ResultDataDao dataDao = response.body();
                                    if (dataDao != null) {
                                        // error checking
                                        if (dataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                            // show complete approve
                                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.warning),
                                                    finalErrMsg,
                                                    getString(R.string.ok));
                                            // Not cancelable, so the only way out is the OK
                                            // button, whose listener triggers the reload.
                                            dialog.setCancelable(false);
                                            dialog.show(getChildFragmentManager(), "AlertDialog");

                                            // Attached right after show; it fires only when the
                                            // user presses OK, so the list reloads once the result
                                            // has been acknowledged.
                                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                                @Override
                                                public void onPositiveResult() {
                                                    refreshData(); // refresh data
                                                }
                                            });

                                        } else {
                                            // The HTTP call succeeded but the server reported an
                                            // error, so its detail is shown and the list is not
                                            // reloaded.
                                            Utils.showDialogError(getChildFragmentManager(), dataDao.getResultDao().getErrorDetail());
                                        }
                                    }
                                } else {
                                    // Non-2xx HTTP reply: only the status message is shown.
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
                    break;
            }
        }
    };

    /*
        Helper methods
    */
    // region [Menu Pos]
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_filter_search, menu);
        // The shared menu resource has a search item this screen hides; only the filter action
        // stays usable.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // finish activity
            getActivity().finish();
            // Home finishes the whole host activity instead of popping this fragment.
            return true;
        }

        // The filter action opens the status dialog, then falls through to the superclass's
        // result.
        if (id == R.id.action_filter) {
            // Always create a new one
            displayOptionDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {
        // Opens with the current status preselected; a positive result stores the new status and
        // reloads with it.
        final OvertimeStatusDialog dialog = OvertimeStatusDialog.newInstance(mLastItemSelected);
        dialog.show(getChildFragmentManager(), "Dialog");

        dialog.setOnDialogResultListener(new OvertimeStatusDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumOtStatus status) {
                mLastItemSelected = status;
                refreshData();
            }
        });
    }
    // endregion

    private void showProgress() {
        // The message and indeterminate mode are set each time just before showing.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }
    }

    private void hideProgress() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }

        // stop refreshing control
        if (lytSwipeRefresh.isRefreshing()) {
            // Ends the swipe spinner started by a pull-to-refresh, since the load it triggered has
            // finished.
            lytSwipeRefresh.setRefreshing(false);
        }
    }

    private void setAdapter() {
        // The adapter starts with the current (empty) list; later data reaches it through
        // swapItems in refreshAdapter.
        mAdapter = new RequestOvertimeListAdapter(getActivity(),
                mOvertimeItemList,
                true,
                false,
                true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter.setOnItemClickListener(onClickedItem());
    }

    private void refreshAdapter() {
        // swapItems gives the adapter the current list, then notifyDataSetChanged redraws every
        // row.
        mAdapter.swapItems(mOvertimeItemList, true);
        mAdapter.notifyDataSetChanged();

        // set button event
        if (mOvertimeItemList.size() > 0) {
            // Button rules for a non-empty list: Approved enables only Reject All, Rejected
            // enables neither, and Waiting or any other status enables both. For example,
            // filtering by Approved with five rows leaves only Reject All enabled.
            switch (mLastItemSelected) {
                // waiting and any other status
                default:
                    btnApproveAll.setEnabled(true);
                    btnRejectAll.setEnabled(true);
                    break;
                // approved
                case Approved:
                    btnApproveAll.setEnabled(false);
                    btnRejectAll.setEnabled(true);
                    break;
                // rejected
                case Rejected:
                    btnApproveAll.setEnabled(false);
                    btnRejectAll.setEnabled(false);
                    break;
            }
        } else {
            btnApproveAll.setEnabled(false);
            btnRejectAll.setEnabled(false);
        }

        // display nodata if necessary
        tvNotFoundItems.setVisibility(mOvertimeItemList.size() > 0 ? View.GONE : View.VISIBLE);
        // An empty list shows the not-found text and hides the RecyclerView; a non-empty list does
        // the opposite.
        recyclerView.setVisibility(mOvertimeItemList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private RequestOvertimeListAdapter.OnItemClickListener onClickedItem() {
        return new RequestOvertimeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RequestOvertimeItem obj, int position) {
                // Opens the detail screen in approve mode for the tapped request's ID; onResume
                // reloads the list when the user comes back.
                Intent intent = new Intent(getActivity(), SYNTEC_OverTimeDetailActivity.class);
                intent.putExtra("EXTRA_REQ_ID", obj.getOtRequestID());
                intent.putExtra("EXTRA_MODE", enumFragmentMode.Approve.getValue());
                startActivity(intent);
            }
        };
    }

    private void setDisplayData() {
        // The label uses Constant.UnusualApproveOnDateFormat, a different format from the one sent
        // in the request.
        tvDate.setText(String.format("%s", Utils.getDateString(mSelectedDate.getTime(), Constant.UnusualApproveOnDateFormat)));
    }

    /*
          Event methods
    */
    // region [SwipeRefreshLayout]
    private SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };
    // endregion

    // region [interface implement]
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Only reacts to the picker shown under this fragment's tag.
        if (dialog.getTag().equals(FRAG_TAG_SELECT_DATE_PICKER)) {
            if (getParentFragmentManager() != null) {
                // Replaces the field with the Calendar that Utils.makeDate builds from the current
                // time and the picked year, zero-based month and day, the same month form used
                // when the picker was preselected.
                mSelectedDate = Utils.makeDate(mSelectedDate.getTime(),
                        year,
                        monthOfYear,
                        dayOfMonth);
                refreshData();
            }
        }
    }
    // endregion
}
