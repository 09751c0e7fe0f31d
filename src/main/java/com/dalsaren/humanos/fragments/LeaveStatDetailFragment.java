/*
 * Shows the user's approved leave records for one year as a pull-to-refresh list. newInstance
 * stores the year in the arguments and onCreate reads it back. onCreateView inflates the layout,
 * and initInstances wires the views and starts the first fetch. onResume, a swipe and changeYear
 * each fetch again through callService. A successful response has its dates converted from UTC to
 * local time, then either gets a new adapter or is swapped into the current one. Server and HTTP
 * errors show a dialog, network failures show a toast, and tapping a row opens its attachment or
 * its preview screen.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.net.Uri;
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
import com.dalsaren.humanos.activities.PreviewLeaveActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.views.adapters.LeaveStatDetailAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveStatDetailFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * onCreate always replaces this with the YEAR argument, so the fragment expects to be built
     * through newInstance, which is what sets that argument.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);

    private RecyclerView recyclerView;
    /**
     * Created by setAdapter on the first successful response for a view and reused by refreshList
     * after that; the listener wiring lives only in setAdapter.
     */
    private LeaveStatDetailAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView tvEmpty;

    /**
     * The "YEAR" key must match the one onCreate reads.
     */
    public static LeaveStatDetailFragment newInstance(int _year) {
        LeaveStatDetailFragment fragment = new LeaveStatDetailFragment();
        Bundle args = new Bundle();
        args.putInt("YEAR", _year);
        fragment.setArguments(args);
        return fragment;
    }

    public LeaveStatDetailFragment() {
        // default constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so the first request already
        // uses this year.
        mSelectedYear = getArguments().getInt("YEAR");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.simple_recycle_view, container, false);
        initInstances(view);
        return view;
    }

    /**
     * The order matters: mSwipeRefresh must be assigned before the callService at the end, because
     * callService calls setRefreshing on it straight away.
     */
    private void initInstances(View view) {
        // Init 'View' instance(s) with rootView.findViewById here
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_leave_items));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); //未做此行的話，資料更新時不會有動畫
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        // onResume follows view creation, so the first display goes through callService here and
        // again in onResume.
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
        // Runs each time the fragment comes back to the foreground, for example after
        // PreviewLeaveActivity closes, so the list shows current server data.
        callService();
    }

    @Override
    public void onDestroy() {
        // Clears the spinner before teardown so it does not stay in the refreshing state.
        dismissRefreshing();
        super.onDestroy();
    }

    /**
     * Builds a brand-new adapter, so both click listeners must be set again on it every time this
     * runs; the empty label shows when the list has zero items.
     */
    private void setAdapter(List<LeaveModel> _dataList) {
        if (_dataList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // Create Adapter
        mAdapter = new LeaveStatDetailAdapter(getActivity(), _dataList);
        recyclerView.setAdapter(mAdapter);
        // The listeners are the fields defined at the end of the class.
        mAdapter.setOnAttachFileClickListener(attachFileClickListener);
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Keeps the scroll position across a reload. If row 5 was the first fully visible row, the new
     * items are swapped in and the list scrolls back to row 5.
     */
    private void refreshList(List<LeaveModel> _dataList) {
        if (_dataList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The cast relies on the LinearLayoutManager installed in initInstances.
        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(_dataList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(firstVisiblePosition);
    }

    /**
     * Safe to call at any time; it only changes the spinner when it is showing.
     */
    private void dismissRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Requests the leave list for mSelectedYear, filtered to the Approved status, with both values
     * sent as strings; the result arrives asynchronously through the callback below.
     */
    private void callService() {

        // Shows the spinner for every fetch, including those from onResume and changeYear, not
        // only for a swipe.
        mSwipeRefresh.setRefreshing(true);

        // 建立 service
        HttpManager.getInstance().getService()
                .getLeave4UserLeaveList(String.valueOf(mSelectedYear),
                        String.valueOf(enumLeaveStatus.Approved.getValue()))
                .enqueue(new Callback<ResultLeaveOnlineDao>() {
                    @Override
                    public void onResponse(Call<ResultLeaveOnlineDao> call, Response<ResultLeaveOnlineDao> response) {
                        // Stops the spinner first, so it ends on every response outcome, including
                        // the error branches and the catch.
                        dismissRefreshing();
                        try {
                            // A non-2xx HTTP status goes to the else branch, which shows the HTTP
                            // status message.
                            if (response.isSuccessful()) {
                                // Any exception raised while reading the body or its nested
                                // objects ends in the catch block below.
                                ResultLeaveOnlineDao resultObj = response.body();
                                // The server reports its own error code inside a 2xx response, so
                                // an HTTP success can still end in the error dialog with the
                                // server's error detail.
                                if (resultObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                                    // UTC to Local
                                    for(LeaveModel model : resultObj.getData().getLeave()) {
                                        // Start and end dates are converted unconditionally, while
                                        // the other three fields are converted only when present;
                                        // the models are changed in place and then passed to the
                                        // adapter.
                                        model.setStartDate(Utils.utcToLocal(model.getStartDate()));
                                        model.setEndDate(Utils.utcToLocal(model.getEndDate()));
                                        if (model.getApproveTime() != null)
                                            model.setApproveTime(Utils.utcToLocal(model.getApproveTime()));
                                        if (model.getCreateTime() != null)
                                            model.setCreateTime(Utils.utcToLocal(model.getCreateTime()));
                                        if (model.getOnDateLeaveEnd() != null)
                                            model.setOnDateLeaveEnd(Utils.utcToLocal(model.getOnDateLeaveEnd()));
                                    }

                                    // set adapter or refresh list
                                    if (mAdapter == null || recyclerView.getAdapter() != mAdapter) {
                                        // The first response for each view creates the adapter and
                                        // wires the click listeners. Later responses swap items so the
                                        // scroll position is kept.
                                        setAdapter(resultObj.getData().getLeave());
                                    } else {
                                        // The same adapter is still attached, so only its items
                                        // change and the scroll position is restored.
                                        refreshList(resultObj.getData().getLeave());
                                    }

                                } else {
                                    // Shows the server's error detail text in a red dialog.
                                    if (LeaveStatDetailFragment.this.getParentFragmentManager() != null) {
                                        AlertDialog.newInstance(LeaveStatDetailFragment.this.getString(R.string.error),
                                                resultObj.getResultDao().getErrorDetail(),
                                                LeaveStatDetailFragment.this.getString(R.string.close),
                                                LeaveStatDetailFragment.this.getResources().getColor(R.color.red)
                                        ).show(LeaveStatDetailFragment.this.getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                // Shows the HTTP status message in the same kind of dialog.
                                if (LeaveStatDetailFragment.this.getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(LeaveStatDetailFragment.this.getString(R.string.error),
                                            response.message(),
                                            LeaveStatDetailFragment.this.getString(R.string.close),
                                            LeaveStatDetailFragment.this.getResources().getColor(R.color.red)
                                    ).show(LeaveStatDetailFragment.this.getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } catch (Exception e) {
                            // Once the state is saved no dialog can be shown, and one above that
                            // threw for that reason also ends here.
                            if (getActivity() != null && isAdded() && !isStateSaved()) {
                                // Shows the exception message as the dialog body.
                                if (LeaveStatDetailFragment.this.getParentFragmentManager() != null) {
                                    AlertDialog.newInstance(LeaveStatDetailFragment.this.getString(R.string.error),
                                            e.getMessage(),
                                            LeaveStatDetailFragment.this.getString(R.string.close),
                                            LeaveStatDetailFragment.this.getResources().getColor(R.color.red)
                                    ).show(LeaveStatDetailFragment.this.getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultLeaveOnlineDao> call, Throwable t) {
                        // The callback can arrive after the fragment has been detached, so the
                        // spinner and the toast are only touched while it is still attached.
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
     * Changes the year for this instance only: the arguments keep the original year, so onCreate
     * on a recreated fragment brings that year back.
     */
    public void changeYear(int _year) {
        this.mSelectedYear = _year;
        callService();
    }

    // SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout after the user pulls down; the spinner is already showing
        // at that point.
        callService();
    }

    /**
     * Builds the file address by appending the record's attachment name to
     * Constant.getAttachFileUrl(), then hands it to whichever app handles ACTION_VIEW for that
     * URI.
     */
    LeaveStatDetailAdapter.OnAttachFileClickListener attachFileClickListener = new LeaveStatDetailAdapter.OnAttachFileClickListener() {
        @Override
        public void onItemClick(View view, LeaveModel obj, int position) {
            String fileUrl = Constant.getAttachFileUrl() + obj.getAttnFile();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(fileUrl));
            startActivity(intent);
        }
    };

    /**
     * Opens the preview screen for the tapped record, passing only its leave id under
     * "EXTRA_LEAVE_ID".
     */
    LeaveStatDetailAdapter.OnItemClickListener itemClickListener = new LeaveStatDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, LeaveModel obj, int position) {
            Intent intent = new Intent(getActivity(), PreviewLeaveActivity.class);
            intent.putExtra("EXTRA_LEAVE_ID", obj.getLeaveId());
            startActivity(intent);
        }
    };

}
