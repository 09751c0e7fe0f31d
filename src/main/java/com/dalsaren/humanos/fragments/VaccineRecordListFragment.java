/*
 * Lists the user's vaccine records for one year, grouped under vaccine type headers, with
 * pull-to-refresh and a floating button for adding a record. The year comes from the "YEAR"
 * argument, falling back to the current year, and getChangeYear swaps it and reloads. Every load,
 * whether from view creation, onResume, a swipe or a year change, calls getYearVaccine. The first
 * successful answer builds the adapter, and later ones swap items into it while keeping the scroll
 * position. An environment flag from the local database decides whether the button shows and
 * whether tapping a record opens it. The flag is re-read on resume and on DATA_UPDATED events from
 * the EventBus, which is registered between onStart and onStop.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.VaccineRecordDetailActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestVaccineRecordItem;
import com.dalsaren.humanos.models.result.ResultVaccineRecordListDao;
import com.dalsaren.humanos.views.adapters.VaccineRecordWithHeaderListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VaccineRecordListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    // --- Variables ---
    private boolean isEmployeeCanUpdatePersonalInfo;
    private TextView tvHeaderVaccine;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    private VaccineRecordWithHeaderListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Used only when the fragment has no arguments; it takes the current year in the device's
     * default time zone.
     */
    private int mSelectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);

    public static VaccineRecordListFragment newInstance(int year) {
        VaccineRecordListFragment fragment = new VaccineRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("YEAR", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectedYear = getArguments().getInt("YEAR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra_vaccine_record, container, false);
        initInstances(view);
        return view;
    }

    // Init instances
    private void initInstances(View view) {
        mSwipeRefresh = view.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        fab = view.findViewById(R.id.fab);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fab.setOnClickListener(onClickedFab());

        // The flag is read before the request is sent, so setAdapter sees the current value when
        // the first response arrives.
        visibleFabButtonOnEnvUpdated();
        callService();
    }

    private void visibleFabButtonOnEnvUpdated() {
        // False is passed as the fallback value for this key.
        this.isEmployeeCanUpdatePersonalInfo = DBUtils.getBoolEnvironment("EmployeeCanUpdatePersonalInfo", false);
        fab.setVisibility(isEmployeeCanUpdatePersonalInfo ? View.VISIBLE : View.GONE);
    }

    private void callService() {
        // when select event > call api > set Data model
        HttpManager.getInstance().getService().getYearVaccine(mSelectedYear).enqueue(new Callback<ResultVaccineRecordListDao>() {
            @Override
            public void onResponse(Call<ResultVaccineRecordListDao> call, Response<ResultVaccineRecordListDao> response) {
                try {
                    // The spinner is stopped first so it never stays visible, whichever branch
                    // follows.
                    dismissRefreshing();
                    if (response.isSuccessful()) {
                        ResultVaccineRecordListDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<Object> objects = new ArrayList<>();
                            List<RequestVaccineRecordItem> vaccineRecord = result.getData().getRequestVaccineRecord();

                            List<String> vaccineTypeNames = new ArrayList<>();
                            List<Integer> vaccineSubTypeIds = new ArrayList<>();

                            for (RequestVaccineRecordItem item : vaccineRecord) {
                                vaccineTypeNames.add(String.valueOf(item.getVaccineTypeName()));
                                vaccineSubTypeIds.add((int) item.getVaccineSubTypeID());
                            }
                            // LinkedHashSet drops repeated names but keeps first-seen order; for
                            // example, names [Flu, COVID, Flu] become [Flu, COVID], one header
                            // each.
                            LinkedHashSet<String> hashSet = new LinkedHashSet<>(vaccineTypeNames);
                            ArrayList<String> uniqueVaccineTypeNames = new ArrayList<>(hashSet);

                            // intercept the value for binding data
                            if (mAdapter == null) {
                                // Only the first successful response builds the adapter with type
                                // headers. Later responses pass the records and their headers to
                                // refreshList.
                                setAdapter(vaccineRecord, uniqueVaccineTypeNames);
                            } else {
                                refreshList(vaccineRecord, uniqueVaccineTypeNames);
                            }
                        } else {
                            // The server answered but reported an error; its error detail is shown
                            // in an alert.
                            if (getParentFragmentManager() != null) {
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                        result.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        // For a non-2xx reply, the HTTP status message is shown instead.
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                    response.message(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception err) {
                    // Exceptions thrown while handling the body, such as missing data, end here;
                    // getString and getResources need an attached fragment, hence the checks.
                    if (getActivity() != null && isAdded()) {
                        dismissRefreshing();
                        if (getParentFragmentManager() != null) {
                            AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.error),
                                    err.getMessage(), getString(R.string.close), getResources().getColor(R.color.red));
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVaccineRecordListDao> call, Throwable t) {
                // A transport failure only stops the spinner and shows a network toast; the list
                // keeps its current items.
                if (getActivity() != null && isAdded()) {
                    dismissRefreshing();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    private void setAdapter(List<RequestVaccineRecordItem> vaccineRecord, List<String> vaccineTypeNames) {
        mAdapter = new VaccineRecordWithHeaderListAdapter(getActivity(), vaccineRecord, 1, vaccineTypeNames);
        // The adapter is created only once per fragment; later loads go through refreshList and
        // reuse it.
        recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
        // enable / disable item click
        if (isEmployeeCanUpdatePersonalInfo) {
            mAdapter.setOnItemClickListener(clickListener);
        }
    }

    private void refreshList(List<RequestVaccineRecordItem> vaccineRecord, List<String> vaccineTypeNames) {
        // set scroll to position
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        mAdapter.swapItems(vaccineRecord, vaccineTypeNames);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    private void dismissRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    // Listener
    VaccineRecordWithHeaderListAdapter.OnItemClickListener clickListener = new VaccineRecordWithHeaderListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, RequestVaccineRecordItem obj) {
            // Sends both the record's id and the record itself to the detail screen.
            Intent intent = new Intent(getActivity(), VaccineRecordDetailActivity.class);
            intent.putExtra("EXTRA_OBJ_ID", obj.getVaccineRecordID());
            intent.putExtra("EXTRA_OBJ", obj);
            startActivity(intent);
        }
    };

    private TabLayout.OnTabSelectedListener onTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    mSelectedYear = Integer.parseInt(tab.getText().toString());
                } catch (NumberFormatException err) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to the FAB, and the switch reacts only to that id.
                switch (v.getId()) {
                    case R.id.fab:
                        Intent intent = new Intent(getActivity(), VaccineRecordDetailActivity.class);
                        // A new record is opened with id 0 and no record object, unlike the row
                        // tap in clickListener.
                        intent.putExtra("EXTRA_OBJ_ID", 0);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // Each swipe issues a fresh request for the current mSelectedYear.
        callService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the flag and reloading on resume means changes made on the detail screen
        // appear on return.
        visibleFabButtonOnEnvUpdated();
        callService();
    }

    public void getChangeYear(int year) {
        // The year is set before the request so the call uses the new value.
        mSelectedYear = year;
        callService();
    }

    // region : Event bus
    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistering in onStop mean events only arrive while the fragment
        // is started.
        EventBus.getDefault().register(this);
        // Asks SyncManager to pull changed data from the server each time the fragment starts.
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN thread mode lets the handler change the FAB's visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        switch (message.getTopic()) {
            case DATA_UPDATED:
                visibleFabButtonOnEnvUpdated();
                break;
        }
    }
    // endregion
}
