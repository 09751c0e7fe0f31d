/*
 * Shows the user's leave statistics for one year, one row per item returned by the server, in a
 * pull-to-refresh list. The year comes from the arguments set by newInstance. Each request also
 * sends the stored user id and the app language id. Fetches start at view creation, on every
 * resume, on a swipe and on changeYear. The first successful response creates the adapter, and
 * later ones swap items in while keeping the scroll position. Server and HTTP errors show a dialog
 * and network failures show a toast. Unlike the detail list, callService never turns the spinner
 * on itself, so it appears only during a user swipe.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveStatItemDao;
import com.dalsaren.humanos.models.result.ResultLeaveStatDao;
import com.dalsaren.humanos.views.adapters.LeaveStatListAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveStatSummaryFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Always overwritten in onCreate by the YEAR argument, which newInstance sets.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);

    private RecyclerView recyclerView;
    private LeaveStatListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView tvEmpty;

    /**
     * The list from the latest successful response, handed to setAdapter or refreshList.
     */
    private List<LeaveStatItemDao> mLeaveStatItemDao;

    /**
     * The "YEAR" key must match the one onCreate reads.
     */
    public static LeaveStatSummaryFragment newInstance(int _year) {
        LeaveStatSummaryFragment fragment = new LeaveStatSummaryFragment();
        Bundle args = new Bundle();
        args.putInt("YEAR", _year);
        fragment.setArguments(args);
        return fragment;
    }

    public LeaveStatSummaryFragment() {
        // default constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedYear = getArguments().getInt("YEAR");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.simple_recycle_view, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Views are looked up before callService runs, because the response handlers use tvEmpty,
     * recyclerView and mSwipeRefresh.
     */
    private void initInstances(View view) {
        // Init 'View' instance(s) with rootView.findViewById here
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_leave_items));
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); //未做此行的話，資料更新時不會有動畫

        callService();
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

        // Reloads every time the fragment resumes; on first display this follows the fetch started
        // in initInstances.
        callService();
    }

    @Override
    public void onDestroy() {
        // Clears a swipe spinner that may still be showing before the fragment is destroyed.
        dismissRefreshing();
        super.onDestroy();
    }

    /**
     * Creates a new adapter each time and shows the empty label when the list has zero items; no
     * click listeners are attached here.
     */
    private void setAdapter(List<LeaveStatItemDao> _dataList) {
        if (_dataList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // Create Adapter
        mAdapter = new LeaveStatListAdapter(getActivity(), _dataList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Records the first fully visible row, swaps the items, redraws and scrolls back. If row 3 was
     * on top, row 3 is on top again when the new list has that row.
     */
    private void refreshList(List<LeaveStatItemDao> _dataList) {
        if (_dataList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The cast relies on the LinearLayoutManager set in initInstances.
        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(_dataList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(firstVisiblePosition);
    }

    /**
     * Does nothing unless the spinner is showing, so calling it after every response costs
     * nothing.
     */
    private void dismissRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Unlike the detail list, this does not turn the spinner on; it shows only while a swipe
     * started by the user is running.
     */
    private void callService() {
        // Read on every call, so a change of user or language applies from the next fetch on.
        int userId = PreferenceManager.getInstance().getUserId();
        int languageId = LocaleUtils.getAppLocalID();

        // 建立 service
        HttpManager.getInstance().getService()
                .getLeaveStat(mSelectedYear, userId, languageId)
                .enqueue(new Callback<ResultLeaveStatDao>() {
                    @Override
                    public void onResponse(Call<ResultLeaveStatDao> call, Response<ResultLeaveStatDao> response) {
                        // Clears a swipe spinner whatever the outcome of the response.
                        dismissRefreshing();
                        try {
                            if (response.isSuccessful()) {
                                ResultLeaveStatDao resultObj = response.body();
                                // A 2xx response can still carry a server error code, which goes
                                // to the dialog with the server's error detail.
                                if (resultObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                                    // Any missing nested object here throws and is reported by the
                                    // catch block below.
                                    mLeaveStatItemDao = resultObj.getLeaveStatDataDao().getLeaveStatItems();

                                    // set adapter or refresh list
                                    if (recyclerView.getAdapter() == null) {
                                        // The first response for this view creates the adapter.
                                        // Later ones swap items so the scroll position is kept.
                                        setAdapter(mLeaveStatItemDao);
                                    } else {
                                        // Keeps the current adapter and scroll position when new
                                        // data arrives.
                                        refreshList(mLeaveStatItemDao);
                                    }

                                } else {
                                    // Shows the server's error detail in a red dialog.
                                    if (LeaveStatSummaryFragment.this.getParentFragmentManager() != null) {
                                        AlertDialog.newInstance(LeaveStatSummaryFragment.this.getString(R.string.error),
                                                resultObj.getResultDao().getErrorDetail(),
                                                LeaveStatSummaryFragment.this.getString(R.string.close),
                                                LeaveStatSummaryFragment.this.getResources().getColor(R.color.red)
                                        ).show(LeaveStatSummaryFragment.this.getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                // Shows the HTTP status message in the same kind of dialog.
                                if (LeaveStatSummaryFragment.this.getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(LeaveStatSummaryFragment.this.getString(R.string.error),
                                            response.message(),
                                            LeaveStatSummaryFragment.this.getString(R.string.close),
                                            LeaveStatSummaryFragment.this.getResources().getColor(R.color.red)
                                    ).show(LeaveStatSummaryFragment.this.getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } catch (Exception ex) {
                            // Once the state is saved no dialog can be shown, and one above that
                            // threw for that reason also ends here.
                            if (getActivity() != null && isAdded() && !isStateSaved()) {
                                dismissRefreshing();
                                if (LeaveStatSummaryFragment.this.getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(LeaveStatSummaryFragment.this.getString(R.string.error),
                                            ex.getMessage(),
                                            LeaveStatSummaryFragment.this.getString(R.string.close),
                                            LeaveStatSummaryFragment.this.getResources().getColor(R.color.red)
                                    ).show(LeaveStatSummaryFragment.this.getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultLeaveStatDao> call, Throwable t) {
                        // The callback can run after detachment, so the spinner and the toast are
                        // touched only while the fragment is attached.
                        if (getActivity() != null && isAdded()) {
                            dismissRefreshing();
                            String errorString =
                                    Contextor.getInstance().getContext().getResources().getString(R.string.error_network);
                            Utils.showToast(errorString);
                        }
                    }
                });
    }

    /**
     * Changes the year for this instance only; the arguments still hold the original year for a
     * recreated fragment.
     */
    public void changeYear(int _year) {
        this.mSelectedYear = _year;
        callService();
    }

    // SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // Called after the user pulls down, while SwipeRefreshLayout is already showing its
        // spinner.
        callService();
    }

}
