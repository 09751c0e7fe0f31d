/*
 * Shows a grid of three master-data tiles (locations, projects, QR code generation), each with a
 * count, and opens the matching screen on tap. Location and project counts come from the local
 * database through makeMasterDataItems. The QR code count comes from a network request started
 * when the view is created; that request stores its list in mQRCodeLocationList, which the next
 * rebuild reads. The fragment registers for bus events in onStart and starts a server sync. A
 * DATA_UPDATED message rebuilds the tiles and stops the swipe spinner, and a pull-to-refresh
 * starts another sync.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.MasterLocationActivity;
import com.dalsaren.humanos.activities.MasterProjectActivity;
import com.dalsaren.humanos.activities.QRCodeMasterLocationActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumMasterDataType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.MasterDataItem;
import com.dalsaren.humanos.models.result.data.QrcodeLocationDataDao;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;
import com.dalsaren.humanos.models.result.result.ResultQrcodeLocationDao;
import com.dalsaren.humanos.views.adapters.MasterDataGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterDataFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    /**
     * Null until initInstances runs setAdapter; onMessageEvent checks for this case.
     */
    public MasterDataGridAdapter mAdapter;
    private SwipeRefreshLayout lytSwipeRefresh;
    /**
     * Starts empty, so the QR code tile shows 0 until the network response replaces the list.
     */
    public List<QrcodeLocationModel> mQRCodeLocationList = new ArrayList<>();

    public static MasterDataFragment newInstance() {

        return new MasterDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycle_view, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // GridLayoutManager extends LinearLayoutManager, which is what allows the cast in
        // refreshList.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Utils.getGridSpanCount(getActivity())));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        lytSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        lytSwipeRefresh.setOnRefreshListener(this);
        lytSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);


        // The tiles are built from local data first; the online fetch afterwards only updates the
        // QR code count.
        setAdapter();
        getQRCodeLocationListOnLine();
    }

    MasterDataGridAdapter.OnItemClickListener clickListener = new MasterDataGridAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, MasterDataItem obj, int position) {

            Intent i;
            // Dispatch is by position, so it must follow the order in makeMasterDataItems:
            // Location first, then Project, then Generate QR Code.
            switch (position) {

                case 0: // Location
                    i = new Intent(getActivity(), MasterLocationActivity.class);
                    ActivityCompat.startActivity(getActivity(), i, null);

                    break;
                case 1: // Project
                    i = new Intent(getActivity(), MasterProjectActivity.class);
                    ActivityCompat.startActivity(getActivity(), i, null);
                    break;
                case 2: // Generate QR Code
                    i = new Intent(getActivity(), QRCodeMasterLocationActivity.class);
                    ActivityCompat.startActivity(getActivity(), i, null);
                    break;
                default:
                    break;
            }
        }

    };


    private void setAdapter() {

        List<MasterDataItem> items = makeMasterDataItems();
        mAdapter = new MasterDataGridAdapter(getActivity(), items);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(clickListener);
    }

    private void refreshList() {
        // Saves the first fully visible tile so the grid can scroll back to it after the items are
        // swapped.
        int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        List<MasterDataItem> items = makeMasterDataItems();
        mAdapter.swapItems(items);
        mAdapter.notifyDataSetChanged();

        recyclerView.getLayoutManager().scrollToPosition(currentPosition);
    }

    private void getQRCodeLocationListOnLine() {

        // Asynchronous: enqueue returns at once, and the callbacks run later, possibly after the
        // fragment has been detached.
        Call<ResultQrcodeLocationDao> boardCall = HttpManager.getInstance().getService().getQRCodeLocationList(enumLocationType.NA.getValue());
        boardCall.enqueue(new Callback<ResultQrcodeLocationDao>() {
            @Override
            public void onResponse(Call<ResultQrcodeLocationDao> call, Response<ResultQrcodeLocationDao> response) {
                // The response can arrive after the fragment has left its activity;
                // getChildFragmentManager and getResources both need an attached fragment, so the
                // callback returns early instead.
                if (getActivity() == null || !isAdded()) return;

                if (response.isSuccessful()) {
                    ResultQrcodeLocationDao resultDao = response.body();

                    // A successful response with no body is ignored and shows no error.
                    if (resultDao != null) {

                        if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            QrcodeLocationDataDao dataDao = resultDao.getData();
                            if (dataDao != null) {

                                mQRCodeLocationList = dataDao.getQrcodeLocationModelList();
                                // The tiles are rebuilt only when the list is non-empty. An empty
                                // list is still stored, and the QR count drops to 0 at the next
                                // rebuild.
                                if (mQRCodeLocationList.size() > 0 ) {
                                    refreshList();
                                }
                            }

                        } else {

                            Utils.showDialogError(getChildFragmentManager(), resultDao.getResultDao().getErrorDetail());
                        }
                    }

                } else {

                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultQrcodeLocationDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

    /**
     * Rebuilds all three tiles on each call by querying the database again. The location count is
     * the sum of the three location types; for example, 3 office, 2 client and 1 private location
     * give a count of 6.
     */
    private List<MasterDataItem> makeMasterDataItems() {

        List<MasLocation> locations_success = DBUtils.getLocations(enumLocationType.OFFICE, false, false, false, false);
        List<MasLocation> locations_warning = DBUtils.getLocations(enumLocationType.CLIENT,false, false, false, false);
        List<MasLocation> locations_info = DBUtils.getLocations(enumLocationType.PRIVATE, false, false, false, false);
        List<MasProject> allProjects = DBUtils.getAllProjects();

        MasterDataItem locationItem = new MasterDataItem(enumMasterDataType.Location,
                getResources().getString(R.string.locations),
                locations_success.size() + locations_warning.size() + locations_info.size());

        MasterDataItem projectItem = new MasterDataItem(enumMasterDataType.Project,
                getResources().getString(R.string.projects),
                allProjects.size());

        MasterDataItem generateQRCodeItem = new MasterDataItem(enumMasterDataType.QRCode,
                getResources().getString(R.string.label_generate_qr_code),
                mQRCodeLocationList.size());

        List<MasterDataItem> items = new ArrayList<>();
        items.add(locationItem);
        items.add(projectItem);
        // This order defines the positions that clickListener switches on.
        items.add(generateQRCodeItem);

        return items;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events only arrive while the
        // fragment is started.
        EventBus.getDefault().register(this);
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView has created mAdapter, so refreshList can use it; it picks up
        // database changes made while another screen was open.
        refreshList();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusMessage message) {
        switch (message.getTopic()) {
            case DATA_UPDATED: {
                if (mAdapter == null) {
                    setAdapter();
                } else {
                    refreshList();
                }

                // Stops the pull-to-refresh spinner that onRefresh left running, once the sync
                // reports new data.
                if (lytSwipeRefresh.isRefreshing()) {
                    lytSwipeRefresh.setRefreshing(false);
                }
                break;
            }
        }

    }

    @Override
    public void onRefresh() {
        // The spinner keeps turning until a DATA_UPDATED message arrives in onMessageEvent.
        SyncManager.getInstance().getChangedDataFromServer();
    }

}
