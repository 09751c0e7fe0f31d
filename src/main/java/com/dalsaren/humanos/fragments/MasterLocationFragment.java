/*
 * Lists the locations of one location type from the local database and opens an edit screen for
 * the tapped location. The type comes from the fragment arguments set by newInstance. The list is
 * rebuilt on each DATA_UPDATED bus message while the fragment is started. Filtering uses a search
 * view owned by the host activity, so the host must be a MasterLocationActivity. The current
 * search text is applied again after each rebuild and on resume.
 */
package com.dalsaren.humanos.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.EditMasterLocationActivity;
import com.dalsaren.humanos.activities.MasterLocationActivity;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;
import com.dalsaren.humanos.views.adapters.LocationListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterLocationFragment extends Fragment {

    private RecyclerView recyclerView;
    private LocationListAdapter mAdapter;

    enumLocationType mLocationType;
    private Location mCurrentLocation;
    private QrcodeLocationModel mQRCodeLocationItem;

    public interface FragmentListener {
        void onLocationItemClicked(MasLocation item);
    }

    public static MasterLocationFragment newInstance(enumLocationType locationType, Location location) {

        MasterLocationFragment fragment = new MasterLocationFragment();
        Bundle args = new Bundle();
        // The type is stored as its int value and read back in onCreate as an index into values().
        args.putInt("LOCATION_TYPE", locationType.getValue());
        args.putParcelable("CURRENT_LOCATION", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init Fragment level's variable(s) here
        init(savedInstanceState);

        // Indexes values() with the stored value, so getValue() must equal the constant's position
        // in the enum or the wrong type (or an out-of-range index) results.
        mLocationType = enumLocationType.values()[getArguments().getInt("LOCATION_TYPE")];
        mCurrentLocation = getArguments().getParcelable("CURRENT_LOCATION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.page_fragment_choose_location, container, false);


        // Init Fragment level's UI here
        initInstances(view);
        return view;
    }

    private void initInstances(View rootView) {

        setHasOptionsMenu(false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();
    }


    private void setAdapter() {
        boolean referenceTo = true;
        // The referenceTo flag is passed as true here, unlike the counts in MasterDataFragment,
        // which pass false.
        List<MasLocation> items = DBUtils.getLocations(mLocationType, referenceTo, false, false, false);

        // A new adapter is made on each rebuild, which drops any earlier filter; applyFilter below
        // restores it.
        mAdapter = new LocationListAdapter(getActivity(), items, null);
        recyclerView.setAdapter(mAdapter);

        // Apply filter
        applyFilter();

        mAdapter.setOnItemClickListener(new LocationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MasLocation obj, int position) {

                Intent intent = new Intent(getActivity(), EditMasterLocationActivity.class);
                intent.putExtra("LOCATION", obj);
                startActivity(intent);
            }
        });

    }

    /**
     * Lets the host activity reach the current adapter, which changes each time setAdapter runs.
     */
    public LocationListAdapter getAdapter() {
        return mAdapter;
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        SyncManager.getInstance().getChangedDataFromServer();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        // Always apply filter when the activity is visible
        applyFilter();
        super.onResume();
    }

    private void applyFilter() {

        // Throws ClassCastException if the fragment is hosted by any other activity.
        MasterLocationActivity activity = (MasterLocationActivity) getActivity();
        SearchView search = activity.getSearchView();
        if (search != null) {
            // With an empty query nothing is filtered, so the adapter shows every loaded location.
            if (search.getQuery().length() > 0) {
                // Only make filter when search keyword has been input
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(search.getQuery());
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Being sticky, a DATA_UPDATED message posted earlier is delivered again each time onStart
     * registers, so the list is rebuilt on every start after one exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventBusMessage message) {
        switch (message.getTopic()) {
            case DATA_UPDATED: {
                setAdapter();
                break;
            }
        }

    }

}
