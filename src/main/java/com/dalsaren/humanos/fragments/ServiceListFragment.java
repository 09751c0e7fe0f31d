/*
 * Lists the user's service requests for one year and status, fetched from the server, and opens
 * ServiceDetailActivity to view, edit or create a request. The year comes from the arguments or
 * defaults to the current year, and the status index starts at 0. callService maps the status
 * index to an enumEmployeeServiceStatus and enqueues the request. Each response stops the refresh
 * spinner and then either builds the adapter or swaps new data into it while keeping the scroll
 * position. Loads start when the view is built, on resume, on swipe-to-refresh and when
 * getChangeService changes the filter.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ServiceDetailActivity;
import com.dalsaren.humanos.constants.enumEmployeeServiceStatus;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.ResultRequestServiceModel;
import com.dalsaren.humanos.models.result.result.ResultServiceOnlineDao;
import com.dalsaren.humanos.views.adapters.RequestServiceListAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of Items.
 */
public class ServiceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private RequestServiceListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Used only when there are no arguments, because onCreate overwrites it with the YEAR value
     * that newInstance stores.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
    /**
     * Status filter as an index from 0 to 3, mapped in callService. It starts at 0, which selects
     * New, until getChangeService sets it.
     */
    private int mServiceStatus;

    public static ServiceListFragment newInstance(int year) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle args = new Bundle();
        args.putInt("YEAR", year);
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, so arguments without YEAR would request
            // year 0.
            mSelectedYear = getArguments().getInt("YEAR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra_service, container, false);
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {
        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        FloatingActionButton actionButton = (FloatingActionButton) rootView.findViewById(R.id.fab);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(onClickedFab());
        // Starts the first load for this view. onResume calls callService again, and the adapter
        // check in onResponse lets whichever response arrives later swap its data into the adapter
        // the earlier one built.
        callService();
    }

    private void callService() {
        // An index outside 0 to 3 keeps NA, so NA's value is sent. For example, index 2 becomes
        // Success and index 7 stays NA.
        enumEmployeeServiceStatus status = enumEmployeeServiceStatus.NA;

        switch (mServiceStatus) {
            case 0: status = enumEmployeeServiceStatus.New; break;
            case 1: status = enumEmployeeServiceStatus.InProgress; break;
            case 2: status = enumEmployeeServiceStatus.Success; break;
            case 3: status = enumEmployeeServiceStatus.Terminated; break;
        }

        HttpManager.getInstance().getService().getServiceList(mSelectedYear, status.getValue()).enqueue(new Callback<ResultServiceOnlineDao>() {
            @Override
            public void onResponse(Call<ResultServiceOnlineDao> call, Response<ResultServiceOnlineDao> response) {
                try {
                    // The spinner is stopped before anything else, so it ends on every response,
                    // including error responses.
                    dismissRefreshing();
                    if (response.isSuccessful()) {
                        ResultServiceOnlineDao resultObj = response.body();
                        // A null body makes this line throw, and the catch below then shows the
                        // exception message in the same kind of alert.
                        if (resultObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<ResultRequestServiceModel> itemList = resultObj.getData().getRequestServiceList();
                            // The first successful load for this view creates the adapter. Later loads swap data
                            // into it so the scroll position can be kept.
                            if (mAdapter == null || recyclerView.getAdapter() != mAdapter) {
                                setAdapter(itemList);
                            } else {
                                refreshList(itemList);
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog.newInstance(
                                        getString(R.string.error),
                                        resultObj.getResultDao().getErrorDetail(),
                                        getString(R.string.close), getResources().getColor(R.color.red)
                                ).show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog.newInstance(
                                    getString(R.string.error),
                                    response.message(),
                                    getString(R.string.close), getResources().getColor(R.color.red)
                            ).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    // Attachment is checked first because getString and getResources need the
                    // fragment to be attached to a context.
                    if (getActivity() != null && isAdded()) {
                        dismissRefreshing();
                        if (getParentFragmentManager() != null) {
                            AlertDialog.newInstance(
                                    getString(R.string.error),
                                    ex.getMessage(),
                                    getString(R.string.close), getResources().getColor(R.color.red)
                            ).show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultServiceOnlineDao> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissRefreshing();
                    // Failures produce only a generic network toast, with the text read through
                    // Contextor's context instead of the fragment's.
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Builds a new adapter around the items and attaches it, replacing any adapter the
     * RecyclerView already had. The click listener is set again because the adapter is new.
     */
    private void setAdapter(List<ResultRequestServiceModel> items){
        mAdapter = new RequestServiceListAdapter(getActivity(), items);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(clickListener);
    }

    /**
     * Opens the detail screen for a tapped request, with the request's id and the whole object
     * passed as extras.
     */
    RequestServiceListAdapter.OnItemClickListener clickListener = new RequestServiceListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ResultRequestServiceModel obj, int pos) {
            Intent detailIntent = new Intent(getActivity(), ServiceDetailActivity.class);
            detailIntent.putExtra("EXTRA_OBJ_ID", obj.getEmployeeServiceID());
            detailIntent.putExtra("EXTRA_OBJ", obj);

            // Edit mode for new items, preview otherwise
            if(obj.getEmployeeServiceStatus() == enumEmployeeServiceStatus.New.getValue()) {
                detailIntent.putExtra("EXTRA_MODE", enumFragmentMode.Edit.getValue());
            }
            else {
                detailIntent.putExtra("EXTRA_MODE", enumFragmentMode.Preview.getValue());
            }
            startActivity(detailIntent);
        }
    };

    private void refreshList(List<ResultRequestServiceModel> itemList) {
        // The cast holds because initInstances installs a LinearLayoutManager on this
        // RecyclerView.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
        Integer mFirstVisible = mLayoutManager.findFirstCompletelyVisibleItemPosition();                                               // get first completely visible position
        mAdapter.swapItems(itemList);                                                               // swap new data into adapter
        mAdapter.notifyDataSetChanged();                                                                                 // notify update data
        // Example: if row 12 was the first fully visible row before the swap, the list scrolls
        // back to row 12 afterwards, even if the new data holds a different request at that row.
        recyclerView.getLayoutManager().scrollToPosition(mFirstVisible);                                          // restore scroll position of recycler view
    }

    private void dismissRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
    
    View.OnClickListener onClickedFab() {
        return v -> {
            // The id check limits the action to the fab, even if the listener is attached to
            // another view.
            int viewID = v.getId();

            // Start activity for create new item
            if (viewID == R.id.fab) {
                Intent detailIntent = new Intent(getActivity(), ServiceDetailActivity.class);
                // A new request has no id yet, so 0 is sent along with Create mode instead of an
                // id from the list.
                detailIntent.putExtra("EXTRA_OBJ_ID", 0);
                detailIntent.putExtra("EXTRA_MODE", enumFragmentMode.Create.getValue());
                startActivity(detailIntent);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls down. The response paths stop the
        // spinner through dismissRefreshing.
        callService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including on return from the ServiceDetailActivity screens this
        // fragment starts, so the list shows the server's current data.
        callService();
    }

    /**
     * Lets the host change the filter. Both values are replaced before the reload, so the request
     * uses the new year and status together. status uses the same 0 to 3 indexes that callService
     * maps.
     */
    public void getChangeService(int selectedYear, int status) {
        this.mSelectedYear = selectedYear;
        this.mServiceStatus = status;

        callService();
    }
}
