/*
 * Lists which of the configured beacons are currently in range. The configured records are loaded
 * from the database when the fragment is built. View creation binds the shared BeaconManager; once
 * its service connects, a range notifier is registered and ranging starts for every beacon. Each
 * ranged beacon is matched by major and minor to a configured record, added once to
 * foundBeaconList, given a battery text when its record asks for one, and pushed to the adapter.
 * The refresh menu clears the found list, and onDestroy removes the notifier before unbinding. The
 * BeaconConsumer binding methods forward to the host activity, so they work only while the
 * fragment is attached.
 */
package com.dalsaren.humanos.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.adapters.BeaconInfoListAdapter;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BeaconInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BeaconInfoFragment extends Fragment implements BeaconConsumer {

    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    private SwipeRefreshLayout lytSwipeRefresh;
    private TextView tvEmpty;
    private RecyclerView recyclerView;
    private BeaconInfoListAdapter mAdapter;

    /**
     * Loaded once when the instance is constructed, so changes in the database after that are not
     * seen by this fragment.
     */
    private List<MasBeacon> masBeaconList = DBUtils.getActiveBeaconDevice();
    /**
     * A copy-on-write list lets the ranging loop iterate over a snapshot while the refresh menu
     * clears it, so the iteration never throws a concurrent modification error.
     */
    private final List<MasBeacon> foundBeaconList = new CopyOnWriteArrayList<>();
    protected static final String TAG = "beacon_fragment";
    private BeaconManager mBeaconManager;
    private RangeNotifier mRangeNotifier;

    public BeaconInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment BeaconInfoFragment.
     */
    public static BeaconInfoFragment newInstance() {
        BeaconInfoFragment fragment = new BeaconInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beacon_info, container, false);
        initInstance(view);
        return view;
    }

    private void initInstance(View view) {
        setHasOptionsMenu(true);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();

        initBeacon();
    }

    /**
     * Registers an extra parser layout so ranging recognizes that frame format. bind leads to
     * onBeaconServiceConnect, where ranging actually starts.
     */
    private void initBeacon() {
        mBeaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        BeaconManager.setDebug(true);
        mBeaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25,i:26-39"));

        mBeaconManager.bind(this);
    }

    private void setAdapter() {
        mAdapter = new BeaconInfoListAdapter(getContext(), foundBeaconList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Empty-state visibility depends on whether any beacons are configured, not on whether any
        // have been found yet.
        tvEmpty.setVisibility(masBeaconList.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(masBeaconList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_refresh, menu);
        menu.findItem(R.id.action_refresh).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clears the found list; beacons still in range are added again on the next
                // ranging callback. Returning false leaves the event to the normal menu handling.
                foundBeaconList.removeAll(foundBeaconList);
                mAdapter.swapItem(foundBeaconList);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The notifier is removed before unbinding so the shared application-wide manager stops
        // calling back into this destroyed fragment.
        if (mRangeNotifier != null) {
            mBeaconManager.removeRangeNotifier(mRangeNotifier);
        }
        mBeaconManager.unbind(this);
    }

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is kept in a field so that onDestroy can remove it.
        mBeaconManager.addRangeNotifier(mRangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    for (Beacon beacon : beacons) {
                        int batteryLevel = 0;

                        // Battery level is carried in the last byte of the fourth identifier
                        if (beacon.getIdentifiers().size() > 3) {
                            String batteryLevelHex = beacon.getIdentifier(3).toHexString();
                            // Takes the last two hex characters of the identifier string and
                            // passes them to Utils.getDecimal for the level; without a fourth
                            // identifier the level stays 0.
                            String value = batteryLevelHex.substring(batteryLevelHex.length() - 2, batteryLevelHex.length());
                            batteryLevel = Utils.getDecimal(value);
                        }

                        MasBeacon detectedBeacon = keepBeaconData(beacon);
                        if (detectedBeacon == null) {
                            continue;
                        }

                        // isExist compares beacon IDs, so a configured beacon appears only once
                        // however many times it is ranged.
                        if (!isExist(foundBeaconList, detectedBeacon.getBeaconId())) {
                            foundBeaconList.add(detectedBeacon);
                        }

                        for (MasBeacon mb : foundBeaconList) {
                            System.out.println("Beacon Param1: " + detectedBeacon.getParam1());
                            if (!Utils.isStringNullOrEmpty(detectedBeacon.getParam1())) {
                                // Only the found record whose ID matches the detected one gets a
                                // battery text, and only when its param1 is "1". For example, a
                                // level of 87 gives "87 %".
                                if (mb.getBeaconId() == detectedBeacon.getBeaconId() && detectedBeacon.getParam1().equals("1")) {
                                    mb.setParam2(String.format("%s %s", batteryLevel, "%"));
                                }
                            }
                        }

                        mAdapter.swapItem(foundBeaconList);
                    }
                }
            }
        });

        try {
            // A region with all identifiers null matches every beacon, so filtering against the
            // configured list happens in keepBeaconData.
            mBeaconManager.startRangingBeaconsInRegion(new Region("uniqueId", null, null, null));

        } catch (RemoteException e) {

            Log.e(TAG, "Failed to start ranging beacons", e);

        }
    }

    /**
     * Matches on the second and third identifiers against each configured record's major and minor
     * values, and returns the first match. It returns null when none match, which makes the caller
     * skip the beacon.
     */
    private MasBeacon keepBeaconData(Beacon beacon) {
        int major = beacon.getId2().toInt();
        int minor = beacon.getId3().toInt();
        String beaconUUID = beacon.getIdentifier(0).toUuid().toString();

        for (MasBeacon masBeacon : masBeaconList) {
            if (masBeacon.getMajorValue() == major && masBeacon.getMinorValue() == minor) {
                return masBeacon;
            }
        }

        return null;
    }

    boolean isExist(List<MasBeacon> list, long beaconId) {
        for (MasBeacon obj : list) {
            if (obj.getBeaconId() == beaconId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        getActivity().unbindService(connection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
        return getActivity().bindService(intent, connection, mode);
    }
}
