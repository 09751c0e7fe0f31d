/*
 * Lists allowance expense requests either for the requester or for an approver, chosen by the
 * EXTRA_IS_APPROVED argument. The selected status tab, the month in mReqMonth and, for approvers,
 * the responsible filter all feed callService. callService builds a Retrofit request, cancels the
 * previous one, and on a successful result replaces mRespItems and pushes it into the RecyclerView
 * adapter. Resume, pull-to-refresh, tab changes, the month arrows and the filter dialog each
 * re-run callService. Tapping a row or the add button opens the detail activity with the mode; a
 * row also passes its expense.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.RequestAllowanceDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumExpenseStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.models.result.ResultExpenseListOnlineDao;
import com.dalsaren.humanos.views.adapters.ExpenseListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllowanceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView recyclerView;
    private TextView tvEmptyText, tvMonth;
    private TabLayout tabStatus;
    private RelativeLayout lytMonthSelector;

    /**
     * Holds the list that is shown now; the adapter first wraps this empty list, and each
     * successful response replaces it.
     */
    private List<ExpenseModel> mRespItems = new ArrayList<>();
    private ExpenseListAdapter mAdapter;
    /**
     * Holds the selected status tab: 0 waiting, 1 approved, 2 rejected, 3 all; initInstance sets
     * it to 0 and tab selection updates it.
     */
    private int mCurTabIndex;
    /**
     * Read from the arguments in onCreate, before onCreateView and onCreateOptionsMenu unbox it.
     */
    private Boolean mIsApprovalMode;
    private Calendar mReqMonth = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Holds the responsible filter from the filter dialog; it stays NA until a choice is made and
     * is sent only with approver requests.
     */
    private enumApproverResponsible mLastItemSelected = enumApproverResponsible.NA;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the latest request so a newer request can cancel it and an older, slower response
     * cannot overwrite newer results.
     */
    private Call<ResultExpenseListOnlineDao> mCurrentCall;

    /**
     * Mandatory Constructor to create fragment after the system restore the previous state.
     * The arguments can be used after the onCreate method.
     */
    public AllowanceListFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters
     */
    public static AllowanceListFragment newInstance(Boolean approved) {
        AllowanceListFragment fragment = new AllowanceListFragment();

        Bundle args = new Bundle();
        // The same key is passed on to the detail activity, so both screens agree on the mode.
        args.putBoolean("EXTRA_IS_APPROVED", approved);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // getBoolean returns false when the key is absent, which gives requester mode.
        mIsApprovalMode = this.getArguments().getBoolean("EXTRA_IS_APPROVED");

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment goes away so it is not left showing over the
        // host window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allowance_list, container, false);
        initInstance(view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh already shows its own spinner, so no progress dialog;
        // dismissProgressDialog stops that spinner when the response arrives.
        callService(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, including after the detail
        // activity closes, so changes made there show up.
        callService(true);
    }

    /**
     * Initialize the instances of views or variables.
     */
    private void initInstance(View view) {
        // The fragment must opt in for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);

        // The month is reset to the current date each time the view is created.
        mReqMonth.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        ImageView ivPrevious = view.findViewById(R.id.ivPrevious);
        ImageView ivNext = view.findViewById(R.id.ivNext);
        tvMonth = view.findViewById(R.id.tvMonth);
        tvEmptyText = view.findViewById(R.id.tvEmpty);
        mSwipeRefresh = view.findViewById(R.id.lytSwipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        tabStatus = view.findViewById(R.id.tabStatus);
        lytMonthSelector = view.findViewById(R.id.lytMonthSelector);
        FloatingActionButton fab = view.findViewById(R.id.fab);

        mProgressDialog = new ProgressDialog(getContext());
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));

        setDisplayMonth();
        // The adapter starts on the empty list so the RecyclerView has an adapter before the first
        // response.
        setAdapter(mRespItems);

        // Tab 0 is the default, so the month selector starts hidden.
        mCurTabIndex = 0;
        SeVisibleMonthSelector();
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        tabStatus.addOnTabSelectedListener(onSelectedTabItem());
        fab.setOnClickListener(onClickedFab());

        // The add button appears only in requester mode.
        if (mIsApprovalMode) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Requester mode adds no menu, so the filter action exists only for approvers.
        if (!mIsApprovalMode) return;

        menuInflater.inflate(R.menu.menu_filter_search, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search item comes with the shared menu resource but is hidden here.
        menuItem.setVisible(false);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            if (item.getItemId() == R.id.action_filter) {
                displayOptionDialog();
                return true;
            }
        } catch (Exception ex) {
            Utils.showDialogError(getParentFragmentManager(), ex.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayOptionDialog() {
        // The dialog opens on the last chosen filter so the current choice is shown.
        FilterResponsibleDialog filterResponsibleDialog = FilterResponsibleDialog.newInstance(mLastItemSelected);
        filterResponsibleDialog.show(getChildFragmentManager(), "Dialog");
        filterResponsibleDialog.setOnDialogResultListener(new FilterResponsibleDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult(enumApproverResponsible type) {
                // The choice is stored before reloading because callService reads
                // mLastItemSelected for the approver request.
                mLastItemSelected = type;
                callService(true);
            }
        });
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private void callService(boolean displayProgress) {
        // The date is formatted with the default locale and time zone. For example, tab 2 sends
        // this date with the Rejected value, while tab 0 replaces it with "-" so waiting items
        // come back regardless of month.
        String reqDate = new SimpleDateFormat(Constant.ISO8601Format).format(mReqMonth.getTime());
        enumExpenseStatus expenseType = enumExpenseStatus.NA;

        // An index outside 0 to 3 keeps NA, the same as the All tab.
        switch (mCurTabIndex) {
            case 0: // Wait
                reqDate = "-";
                expenseType = enumExpenseStatus.Waiting;
                break;
            case 1: // Approve
                expenseType = enumExpenseStatus.Approved;
                break;
            case 2: // Reject
                expenseType = enumExpenseStatus.Rejected;
                break;
            case 3: // All
                expenseType = enumExpenseStatus.NA;
                break;
        }

        if (displayProgress) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }

        // Only the approver request carries the responsible filter; both send the status value as
        // a string.
        Call<ResultExpenseListOnlineDao> callResponse = (mIsApprovalMode) ?
                HttpManager.getInstance().getService()
                        .getExpense4ApproveExpenseList(reqDate, String.valueOf(expenseType.getValue()), mLastItemSelected.getValue()) :
                HttpManager.getInstance().getService()
                        .getExpense4UserExpenseList(reqDate, String.valueOf(expenseType.getValue()));
        // A cancelled call ends in onFailure, which returns early, so only the newest request
        // updates the list.
        if (mCurrentCall != null) {
            mCurrentCall.cancel();
        }
        mCurrentCall = callResponse;

        callResponse.enqueue(new Callback<ResultExpenseListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultExpenseListOnlineDao> call, Response<ResultExpenseListOnlineDao> response) {
                try {
                    // The dialog and spinner are stopped first so they stop on every outcome,
                    // including an exception thrown below.
                    dismissProgressDialog();

                    if (response.isSuccessful()) {
                        ResultExpenseListOnlineDao respDao = response.body();
                        // A successful HTTP reply can still carry an application error code; only
                        // SUCCESS replaces the list, and any other code shows the server's error
                        // detail.
                        if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mRespItems = response.body().getData().getExpenses();
                            // initInstance normally creates the adapter, so the usual path is
                            // refreshAdapter, which also updates the empty text.
                            if (mAdapter == null) {
                                setAdapter(mRespItems);
                            } else {
                                refreshAdapter(mRespItems);
                            }
                        } else {
                            // The callback can arrive after the fragment is detached, and
                            // getParentFragmentManager throws then, so the error is shown only
                            // while the fragment is attached.
                            if (getActivity() != null && isAdded()) {
                                Utils.showCallServiceError(getParentFragmentManager(), respDao.getResultDao().getErrorDetail());
                            }
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    if (getActivity() != null && isAdded()) {
                        Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultExpenseListOnlineDao> call, Throwable t) {
                // A request cancelled by a newer one returns here and leaves the dialog for the
                // newer request to dismiss; other failures only stop the progress display.
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
            }
        });
    }

    private void setAdapter(List<ExpenseModel> respItems) {
        // Both boolean flags of the adapter receive the approval mode.
        mAdapter = new ExpenseListAdapter(getActivity(), respItems, mIsApprovalMode, mIsApprovalMode);

        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        mAdapter.setOnItemClickListener(onClickedExpenseItem);
    }

    private void refreshAdapter(List<ExpenseModel> respItems) {
        // The empty text shows only for an empty list: 0 items gives VISIBLE, and 3 items gives
        // GONE.
        int empText = (respItems.size() > 0) ? View.GONE : View.VISIBLE;
        tvEmptyText.setVisibility(empText);

        // The first fully visible row is read before the swap so the list scrolls back near the
        // same place after the data changes.
        final LinearLayoutManager mgr = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = mgr.findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(respItems, mIsApprovalMode);
        mAdapter.notifyDataSetChanged();

        recyclerView.getLayoutManager().scrollToPosition(pos);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    ExpenseListAdapter.OnItemClickListener onClickedExpenseItem = new ExpenseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ExpenseModel obj, int pos) {
            // Only the row's root view opens the detail; other clicked views do nothing.
            switch (view.getId()) {
                case R.id.lyt_parent:
                    Intent intent = new Intent(getActivity(), RequestAllowanceDetailActivity.class);
                    // Passes the tapped expense with the mode, unlike the add button, which passes
                    // only the mode.
                    intent.putExtra("EXTRA_OBJ", obj);
                    intent.putExtra("EXTRA_IS_APPROVED", mIsApprovalMode);
                    startActivity(intent);
                    break;
            }
        }
    };

    private View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fab:
                        Intent intent = new Intent(getActivity(), RequestAllowanceDetailActivity.class);
                        intent.putExtra("EXTRA_IS_APPROVED", mIsApprovalMode);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivPrevious:
                        // For example, from March, -1 gives February; the whole Calendar is
                        // updated in place, not replaced.
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, -1).getTime());
                        break;
                    case R.id.ivNext:
                        mReqMonth.setTime(Utils.getShiftMonth(mReqMonth, 1).getTime());
                        break;
                }

                // The request is made after the shift, so callService formats the new month, and
                // the label is updated to match.
                callService(true);
                setDisplayMonth();
            }
        };
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, since only onTabSelected reloads.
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

    // The waiting tab is not filtered by month, so the month selector is hidden there
    private void SeVisibleMonthSelector() {
        if (mCurTabIndex != 0) {
            lytMonthSelector.setVisibility(View.VISIBLE);
        } else {
            lytMonthSelector.setVisibility(View.GONE);
        }
    }

    private void init(@Nullable Bundle savedInstanceState) {


    }

    private void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }
}
