/*
 * Lists shift-change requests for one month and one status, loaded from a web service, with status
 * tabs, previous/next month arrows, pull-to-refresh and a button for a new request. The argument
 * flag chooses between two modes: the user's own requests, with the button shown, or requests for
 * approval, which use a different service call and hide the button. Every load goes through
 * callService, which runs after view setup, a tab change, a month step, a pull-to-refresh and
 * onResume. It cancels the call kept in mCall before starting a new one, so only the newest
 * request updates the list. A successful response replaces mChangeShiftList and is pushed into the
 * adapter; a failure shows an alert dialog or a network toast.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dalsaren.humanos.activities.ChangeShiftDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApproverResponsible;
import com.dalsaren.humanos.constants.enumChangeShiftStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestChangeShiftModel;
import com.dalsaren.humanos.models.result.ResultChangeShiftListOnline;
import com.dalsaren.humanos.views.adapters.ChangeShiftListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeShiftListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ChangeShiftListAdapter mAdapter;
    private TextView tvMonth;
    private TabLayout lytTabStatus;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView tvEmptyText;
    /**
     * Month to request, changed in place by the arrows and reset to the current date each time the
     * view is built.
     */
    private Calendar mReqMonth = Calendar.getInstance();
    /**
     * Selected tab position; callService maps 0 to Wait, 1 to Approved, 2 to Rejected and 3 to NA.
     */
    private int mCurTabIndex;
    /**
     * Last enqueued request, kept so the next callService can cancel it.
     */
    private Call<ResultChangeShiftListOnline> mCall;
    /**
     * Mode flag read from the arguments; it is unboxed wherever it is tested, so it must be set in
     * onCreate before the view is built.
     */
    private Boolean mIsApproval;
    private RelativeLayout lytMonthSelector;

    /**
     * The key written here must match the one read back in onCreate; a Bundle with no such key
     * would read as false.
     */
    public static ChangeShiftListFragment newInstance(Boolean ApprovePage) {
        ChangeShiftListFragment fragment = new ChangeShiftListFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_APPROVER_PAGE", ApprovePage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced, not mutated, on each successful load; the first adapter is built on this initially
     * empty list.
     */
    private List<RequestChangeShiftModel> mChangeShiftList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance.
        mIsApproval = getArguments().getBoolean("EXTRA_IS_APPROVER_PAGE");
        // Restore Instance State here
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_shift_list, container, false);
        initInstance(view);
        return view;
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    private void initInstance(View view) {
        // A rebuilt view starts again at the current month and the first tab, so an earlier choice
        // is not kept.
        mReqMonth.setTime(Calendar.getInstance().getTime());
        mCurTabIndex = 0;
        ImageView ivPrevious = view.findViewById(R.id.ivPrevious);
        ImageView ivNext = view.findViewById(R.id.ivNext);
        tvMonth = view.findViewById(R.id.tvMonth);
        lytTabStatus = view.findViewById(R.id.tabStatus);
        tvEmptyText = view.findViewById(R.id.tvEmpty);
        mSwipeRefresh = view.findViewById(R.id.lytSwipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        lytMonthSelector = view.findViewById(R.id.lytMonthSelector);
        FloatingActionButton fab = view.findViewById(R.id.fab);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.new_blue_swipe_refresh));

        // The arrows share one listener type, which tells them apart by view id.
        ivPrevious.setOnClickListener(onClickedFilterOnMonth());
        ivNext.setOnClickListener(onClickedFilterOnMonth());
        lytTabStatus.addOnTabSelectedListener(onSelectedTabItem());
        fab.setOnClickListener(onClickedFab());
        // Only the own-request list offers the create button; the approval page hides it.
        if (mIsApproval) {
            fab.hide();
        } else {
            fab.show();
        }

        // Order matters: setAdapter runs before callService, so mAdapter already exists when the
        // first response arrives and that response goes through refreshAdapter.
        setDisplayMonth();
        setAdapter(mChangeShiftList);
        callService();
    }

    /**
     * Turns the spinner off only if it is on, so it can be called from any path without side
     * effects.
     */
    private void dismissRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewID = v.getId();
                // A new request opens the detail screen without a request id.
                if (viewID == R.id.fab) {
                    Intent intent = new Intent(getActivity(), ChangeShiftDetailActivity.class);
                    startActivity(intent);
                }
            }
        };
    }

    private View.OnClickListener onClickedFilterOnMonth() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewID = v.getId();
                // Calendar.add carries into the year, so stepping back from January of one year
                // gives December of the year before.
                if (viewID == R.id.ivNext) {
                    mReqMonth.add(Calendar.MONTH, 1);
                } else if (viewID == R.id.ivPrevious) {
                    mReqMonth.add(Calendar.MONTH, -1);
                }
                // The fetch and the label both read the same updated mReqMonth, so they always
                // show the same month.
                callService();
                setDisplayMonth();
            }
        };
    }

    private TabLayout.OnTabSelectedListener onSelectedTabItem() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a real tab change reloads; tapping the current tab again does nothing
                // because onTabReselected is empty.
                mCurTabIndex = tab.getPosition();
                callService();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private void setDisplayMonth() {
        tvMonth.setText(Utils.getDateString(mReqMonth.getTime(), Constant.FullDateNotDay));
    }

    private void callService() {
        // The month arrows are hidden on the first tab, but mReqMonth is still sent with that
        // request.
        lytMonthSelector.setVisibility(mCurTabIndex == 0 ? View.GONE : View.VISIBLE);
        // Locale.US keeps the digits and month names out of the device locale, so the server
        // always gets the same format.
        String ReqMonth = new SimpleDateFormat(Constant.ISO8601Format, Locale.US).format(mReqMonth.getTime());
        // NA is the default, so tab 3 and any index outside 0 to 3 both send NA.
        enumChangeShiftStatus status = enumChangeShiftStatus.NA;
        lytMonthSelector.setVisibility(mCurTabIndex != 0 ? View.VISIBLE : View.GONE);
        switch (mCurTabIndex) {
            case 0:
                status = enumChangeShiftStatus.Wait;
                break;
            case 1:
                status = enumChangeShiftStatus.Approved;
                break;
            case 2:
                status = enumChangeShiftStatus.Rejected;
                break;
            case 3:
                status = enumChangeShiftStatus.NA;
                break;
        }
        // The spinner stays on until the response or failure callback turns it off; onResume reads
        // this state to skip a second load.
        mSwipeRefresh.setRefreshing(true);
        // Cancelling the older call stops a late response for an earlier month or tab from
        // overwriting the newer list.
        if (mCall != null) {
            mCall.cancel();
        }
        // Approval mode calls its own endpoint with an extra responsible-approver filter, always
        // NA here.
        Call<ResultChangeShiftListOnline> call = mIsApproval ?
                HttpManager.getInstance().getService().getChangeShiftListForApproval(ReqMonth, status.getValue(), enumApproverResponsible.NA.getValue()) :
                HttpManager.getInstance().getService().getMyChangeShiftList(ReqMonth, status.getValue());
        mCall = call;
        call.enqueue(new Callback<ResultChangeShiftListOnline>() {
            @Override
            public void onResponse(Call<ResultChangeShiftListOnline> call, Response<ResultChangeShiftListOnline> response) {
                try {
                    // The spinner is cleared first, so it stops even if reading the body throws.
                    dismissRefreshing();
                    if (response.isSuccessful()) {
                        ResultChangeShiftListOnline resultChangeShiftListOnline = response.body();
                        // A null body or a missing result throws here and is handled by the catch
                        // block below, which shows the exception message.
                        if (response.body().getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mChangeShiftList = response.body().getData().getChangeShiftList();
                            // After initInstance this is normally false, so the list is swapped
                            // into the existing adapter.
                            if (mAdapter == null) {
                                setAdapter(mChangeShiftList);
                            } else {
                                refreshAdapter(mChangeShiftList);
                            }
                        } else {
                            // getFragmentManager() is null once the fragment is detached; the
                            // dialog is then skipped.
                            if (getFragmentManager() != null) {
                                AlertDialog alert = AlertDialog.newInstance(getString(R.string.error)
                                        , resultChangeShiftListOnline.getResultDao().getErrorDetail()
                                        , getString(R.string.close)
                                        , getResources().getColor(R.color.red));
                                alert.show(getFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error)
                                    , response.message()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alert.show(getFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    // After an exception the UI is touched only while the fragment is still
                    // attached to an activity.
                    if (getActivity() != null && isAdded()) {
                        dismissRefreshing();
                        if (getFragmentManager() != null) {
                            AlertDialog alert = AlertDialog.newInstance(getString(R.string.error)
                                    , ex.getMessage()
                                    , getString(R.string.close)
                                    , getResources().getColor(R.color.red));
                            alert.show(getFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultChangeShiftListOnline> call, Throwable t) {
                // A call cancelled by a newer callService exits here without touching the spinner,
                // because the newer call now controls it.
                if (call.isCanceled()) {
                    return;
                }
                if (getActivity() != null && isAdded()) {
                    dismissRefreshing();
                    // The toast text comes from the context held by Contextor, not from the
                    // fragment.
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Only taps on the row's lyt_parent view open the detail screen, which gets the request id and
     * the mode flag.
     */
    ChangeShiftListAdapter.OnItemClickListener onClickedItem = new ChangeShiftListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, RequestChangeShiftModel obj, int pos) {
            int viewId = v.getId();
            if (viewId == R.id.lyt_parent) {
                Intent intent = new Intent(getActivity(), ChangeShiftDetailActivity.class);
                intent.putExtra("EXTRA_CHANGE_SHIFT_ID", obj.getChangeShiftRequestID());
                intent.putExtra("EXTRA_IS_APPROVE_VIEW", mIsApproval);
                startActivity(intent);
            }
        }
    };

    /**
     * Builds a fresh adapter and a vertical LinearLayoutManager; unlike refreshAdapter it leaves
     * the empty text and list visibility as they are.
     */
    private void setAdapter(List<RequestChangeShiftModel> changeShiftList) {
        mAdapter = new ChangeShiftListAdapter(getActivity(), changeShiftList, mIsApproval);
        // Set the adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener(onClickedItem);
    }

    private void refreshAdapter(List<RequestChangeShiftModel> changeShiftList) {
        // The empty message shows only when the new list has no items.
        tvEmptyText.setVisibility(changeShiftList.size() > 0 ? View.GONE : View.VISIBLE);
        // The cast relies on setAdapter having installed a LinearLayoutManager; the remembered
        // position is restored after the swap so a reload keeps the user's place.
        int curPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(changeShiftList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(curPos);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        callService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the fragment comes back, for example from the detail screen, but skips when
        // a load is already running, as on the first resume right after initInstance. The null
        // check covers a resume before the view exists.
        if (mSwipeRefresh != null && !mSwipeRefresh.isRefreshing()) {
            callService();
        }
    }

    @Override
    public void onDestroy() {
        // The spinner is switched off before the fragment is torn down.
        dismissRefreshing();
        super.onDestroy();
    }
}
