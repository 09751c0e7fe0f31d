/*
 * Shows an approver's list of leave-reject requests, fetched from the HTTP service and shown in a
 * RecyclerView with swipe-to-refresh. Every fetch goes through RefreshDataOverService, which
 * builds the query from shared filter state: the selected tab, the requested month, the
 * responsible filter and the task-status filter. Resume, tab changes, month arrows, both filter
 * dialogs and swipe all trigger it. Only the newest request is kept, and an older one is canceled
 * before the new one is enqueued. A successful response replaces the items and admin flag,
 * refreshes the adapter and re-creates the options menu. Tapping an item opens
 * LeaveApproveActivity for that item.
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
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.ResultRequestLeaveRejectModel;
import com.dalsaren.humanos.views.adapters.ApproveRequestLeaveRejectListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveRequestLeaveRejectListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private ApproveRequestLeaveRejectListAdapter mAdapter;
    private TextView tvEmpty,tvMonth;
    private SwipeRefreshLayout mSwipeRefresh;
    private ImageView ivPrevious,ivNext;
    private TabLayout tabStatus;
    private RelativeLayout lytMonthSelector;

    private int mCurTabIndex;
    private enumRequestRejectStatus mLeaveStatus = enumRequestRejectStatus.NA;
    /**
     * Holds the list last received from the service. Each successful response replaces the
     * reference, and the adapter is always built from this field.
     */
    private List<RequestLeaveRejectModel> mResultReqLeaveRejectData = new ArrayList<>();
    /**
     * Month whose requests are fetched on the month-filtered tabs. The arrow buttons move it one
     * month at a time, and its current instant is formatted into the request.
     */
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    private String mSelectedYear;
    /**
     * Responsible filter chosen in FilterResponsibleDialog. It is sent as the third request
     * parameter and passed back to the dialog so it reopens on the last choice.
     */
    private enumApproverResponsible mLastItemSelected = enumApproverResponsible.NA;
    /**
     * Task-status filter chosen in the check dialog, starting at Action. onResume resets it to NA
     * when the stored waiting count is zero.
     */
    private enumTaskStatus mLastSelectedTaskStatus = enumTaskStatus.Action;
    /**
     * Admin flag from the latest successful response. It is handed to the adapter and hides the
     * check menu item when true.
     */
    private boolean mIsAdmin = false;
    /**
     * Stays false until the first successful load, so the check menu item stays hidden before the
     * environment flag and admin status are known.
     */
    private boolean mIsFinishLoad = false;
    /**
     * The request now in flight. A new fetch cancels it so a slower, older response cannot
     * overwrite newer results.
     */
    private Call<ResultRequestLeaveRejectModel> mCurrentCall;

    private final static int TAB_INDEX_ALL = 0;
    private final static int TAB_INDEX_WAITING = 1;
    private final static int TAB_INDEX_APPROVED = 2;
    private final static int TAB_INDEX_REJECTED = 3;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it.
     */
    public static ApproveRequestLeaveRejectListFragment newInstance() {
        ApproveRequestLeaveRejectListFragment fragment = new ApproveRequestLeaveRejectListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_approve_list, container, false);
        initInstances(view);
        return view;
    }

    private void initInstances(View view) {
        setHasOptionsMenu(true);

        // Resets the requested month to the current time each time the view is created, so a
        // recreated view starts on the present month.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());

        //region Widget initialization
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);

        ivPrevious = (ImageView) view.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) view.findViewById(R.id.ivNext);

        tabStatus = (TabLayout) view.findViewById(R.id.tabStatus);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);

        lytMonthSelector = (RelativeLayout) view.findViewById(R.id.lytMonthSelector);

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list needs a LinearLayoutManager because refreshList casts to it to read the first
        // visible position.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mProgressDialog = new ProgressDialog(getContext());

        mSwipeRefresh.setOnRefreshListener(this);

        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));
        //endregion

        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());

        //region Default visible
        setDisplayMonth();
        // Binds an adapter to the current, usually empty, list so the empty label and list exist
        // before the first response arrives.
        setAdapter(mResultReqLeaveRejectData);
        mCurTabIndex = TAB_INDEX_ALL;
        // The tab index is set to the first tab before the selector is hidden, because that tab
        // queries without a month.
        SetVisibleMonthSelector();
        //endregion
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_filter_approve, menu);

        // The check item is hidden by default and shown only after a load, when the environment
        // flag "UseCheckerApprovalList" is true and the user is not an admin.
        // invalidateOptionsMenu in the response handler re-runs this method with the loaded
        // values.
        menu.findItem(R.id.action_check).setVisible(false);

        if (mIsFinishLoad) {
            boolean useChecker = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            menu.findItem(R.id.action_check).setVisible((useChecker && !mIsAdmin));
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Exceptions thrown while opening either dialog are shown as an error dialog. Ids not
        // handled here fall through to the superclass.
        try {
            switch (item.getItemId()) {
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
        // The dialog opens on the last chosen value. A positive result stores the new value and
        // refetches with the progress dialog shown.
        final FilterResponsibleDialog dialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible mLastItemSelectedResult) {
                mLastItemSelected = mLastItemSelectedResult;
                RefreshDataOverService(true);
            }
        });
    }

    private void displayOptionCheckApproveListDialog() {
        final FilterCheckApproveListDialog dialog = FilterCheckApproveListDialog.newInstance(mLastSelectedTaskStatus);
        dialog.show(getChildFragmentManager(), "Dialog");
        dialog.setOnDialogResultListener(new FilterCheckApproveListDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumTaskStatus mLastSelectTaskStatusResult) {
                mLastSelectedTaskStatus = mLastSelectTaskStatusResult;
                RefreshDataOverService(true);
            }
        });
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ivPrevious:
                        // The month moves back or forward one month. The fetch is started before
                        // the label is updated, but both read the already-shifted mReqMonth.
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                        break;
                    case R.id.ivNext:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, 1).getTime());
                        break;
                }
                RefreshDataOverService(true);
                setDisplayMonth();
            }
        };
    }

    private void SetVisibleMonthSelector() {
        // The month selector is hidden on the first tab because that tab's request sends "-"
        // instead of a date.
        if (mCurTabIndex != TAB_INDEX_ALL) {
            lytMonthSelector.setVisibility(View.VISIBLE);
        } else {
            lytMonthSelector.setVisibility(View.GONE);
        }
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change updates the index, the selector visibility and then refetches,
                // so the request always reflects the newly selected tab.
                mCurTabIndex = tab.getPosition();
                SetVisibleMonthSelector();
                RefreshDataOverService(true);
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
        // always refresh your data to update UI before entering fragment
        super.onResume();
        // A stored waiting count of zero clears the task-status filter before the refetch. Since
        // every resume reloads, returning from LeaveApproveActivity shows updated data.
        if (PreferenceManager.getInstance().getRequestLeaveRejectWaitForApprove() == 0) {
            mLastSelectedTaskStatus = enumTaskStatus.NA;
        }
        RefreshDataOverService(true);
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog and stops the swipe spinner so neither outlives the fragment.
        dismissProgressDialog();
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

    private void setAdapter(List<RequestLeaveRejectModel> data) {
        // The empty label follows the passed list's size, while the adapter is built from the
        // field. Callers pass that same field, so the two agree.
        tvEmpty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter = new ApproveRequestLeaveRejectListAdapter((getActivity()), mResultReqLeaveRejectData,mIsAdmin);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }


    private void refreshList(List<RequestLeaveRejectModel> data) {
        tvEmpty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        // Records the first fully visible row before the data swap and scrolls back to it
        // afterward, so a refresh does not jump the list to the top.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(mResultReqLeaveRejectData,mIsAdmin);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onRefresh() {
        // A swipe already shows its own spinner, so no progress dialog is shown here.
        // dismissProgressDialog stops the spinner when the response arrives.
        RefreshDataOverService(false);
    }

    private enumRequestRejectStatus getLeaveStatusByTabItemIndex(int index) {
        switch (index) {
            case TAB_INDEX_WAITING:
                return enumRequestRejectStatus.Waiting;
            case TAB_INDEX_APPROVED:
                return enumRequestRejectStatus.Approved;
            case TAB_INDEX_REJECTED:
                return enumRequestRejectStatus.Rejected;
            default:
                return enumRequestRejectStatus.NA;
        }
    }

    private void RefreshDataOverService(boolean showProgressDialog) {
        // The month is formatted with Constant.ISO8601Format. On the first tab the result is
        // replaced by "-", so that tab is not limited to a month.
        SimpleDateFormat format = new SimpleDateFormat(Constant.ISO8601Format);
        String DateRequestLeave = format.format(mReqMonth.getTime());
        enumRequestRejectStatus approveStatus = enumRequestRejectStatus.NA;

        // The first tab lists waiting requests regardless of month ("-")
        switch (mCurTabIndex) {
            case TAB_INDEX_ALL:
                approveStatus = enumRequestRejectStatus.Waiting;
                DateRequestLeave = "-";
                break;
            case TAB_INDEX_WAITING:
                approveStatus = enumRequestRejectStatus.Approved;
                break;
            case TAB_INDEX_APPROVED:
                approveStatus = enumRequestRejectStatus.Rejected;
                break;
            case TAB_INDEX_REJECTED:
                approveStatus = enumRequestRejectStatus.NA;
                break;
        }

        if (showProgressDialog) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        Call<ResultRequestLeaveRejectModel> callResponse = HttpManager.getInstance().getService()
                .getApprovalRequestLeaveRejectMonthList(DateRequestLeave, approveStatus.getValue(),mLastItemSelected.getValue(),mLastSelectedTaskStatus.getValue());
        // Cancels the previous request before recording the new one. A canceled call reaches
        // onFailure, which returns early, so no error dialog appears for it.
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = callResponse;
        callResponse.enqueue(new Callback<ResultRequestLeaveRejectModel>() {
                    @Override
                    public void onResponse(Call<ResultRequestLeaveRejectModel> call, Response<ResultRequestLeaveRejectModel> response) {
                        // Callbacks can arrive after the fragment is detached. Returning early
                        // avoids touching views or fragment managers that are no longer valid.
                        if (getActivity() == null || !isAdded()) return;
                        if (response.isSuccessful()) {
                            dismissProgressDialog();
                            ResultRequestLeaveRejectModel dao = response.body();
                            // A successful HTTP response with a null body only closes the progress
                            // dialog and leaves the list unchanged.
                            if (dao != null) {
                                // The HTTP status alone is not enough: the body carries its own
                                // error code, and any code other than SUCCESS shows the returned
                                // error detail.
                                if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    mResultReqLeaveRejectData = dao.getRequestLeaveRejectDataDao().getRequestLeaveRejectDataItem();
                                    mIsAdmin = dao.getRequestLeaveRejectDataDao().getIsAdmin();
                                    mIsFinishLoad = true;

                                    // The adapter is normally already set by initInstances, so the
                                    // list is refreshed in place. setAdapter is used only if no
                                    // adapter exists yet.
                                    if (mAdapter == null)
                                        setAdapter(mResultReqLeaveRejectData);
                                    else
                                        refreshList(mResultReqLeaveRejectData);

                                    // Makes Android call onCreateOptionsMenu again, so the check
                                    // item's visibility picks up the new admin flag and loaded
                                    // state.
                                    getActivity().invalidateOptionsMenu();
                                } else {
                                    Utils.showDialogError(getChildFragmentManager(), dao.getResultDao().getErrorDetail());
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showDialogError(getChildFragmentManager(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRequestLeaveRejectModel> call, Throwable t) {
                        // Canceled calls are skipped because cancellation only happens when a
                        // newer request has already taken over the progress dialog.
                        if (call.isCanceled()) return;
                        if (getActivity() == null || !isAdded()) return;
                        dismissProgressDialog();
                        Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                    }
                });
    }

    private void dismissProgressDialog() {
        // Safe to call when nothing is showing. It closes whichever indicator is active, whether
        // the progress dialog or the swipe spinner.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Created with the fragment instance, so it already exists when setAdapter attaches it. It
     * passes both the leave id and the whole tapped model to LeaveApproveActivity.
     */
    ApproveRequestLeaveRejectListAdapter.OnItemClickListener clickListener = new ApproveRequestLeaveRejectListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, RequestLeaveRejectModel viewModel, int position) {
            Intent i = new Intent(getActivity(), LeaveApproveActivity.class);
            i.putExtra("EXTRA_LEAVE_ID", viewModel.getLeaveId());
            i.putExtra("EXTRA_REJECT_LEAVE",viewModel);
            startActivity(i);
        }
    };
}
