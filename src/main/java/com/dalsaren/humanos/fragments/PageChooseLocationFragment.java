/*
 * Lists locations of one type from the local database for the user to pick from. It takes the
 * location type, the previously chosen location and the device position from its arguments. When a
 * device position is given, each location's distance from it is computed and the list is sorted
 * nearest first; otherwise distances stay null and the database order is kept. A tap is handed to
 * the hosting activity through FragmentListener.
 */
package com.dalsaren.humanos.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.adapters.LocationListAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PageChooseLocationFragment extends Fragment {
    enumLocationType mLocationType;
    private RecyclerView recyclerView;
    private LocationListAdapter mAdapter;
    private MasLocation mLastSelectedLocation;
    private Location mCurrentLocation;

    public PageChooseLocationFragment() {
    }


    /**
     * The type is stored by its int value; both locations are stored as Parcelables and may be
     * null.
     */
    public static PageChooseLocationFragment newInstance(enumLocationType pLocationType, MasLocation pLastSelectedLocation,
            Location pCurrentLocation) {
        PageChooseLocationFragment frag = new PageChooseLocationFragment();
        Bundle args = new Bundle();
        args.putInt("LOCATION_TYPE", pLocationType.getValue());
        args.putParcelable("LAST_LOCATION", pLastSelectedLocation);
        args.putParcelable("CURRENT_LOCATION", pCurrentLocation);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the type by indexing values() with the int that newInstance stored.
        mLocationType = enumLocationType.values()[getArguments().getInt("LOCATION_TYPE")];

        mLastSelectedLocation = getArguments().getParcelable("LAST_LOCATION");
        mCurrentLocation = getArguments().getParcelable("CURRENT_LOCATION");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page_fragment_choose_location, container, false);
        initInstances(v);
        return v;
    }

    private void initInstances(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The type and the four booleans are passed unchanged to DBUtils.getLocations.
        List<MasLocation> items = DBUtils.getLocations(mLocationType, true, false, false, false);

        for (MasLocation loc : items) {
            // Clears every distance first, so without a device position the adapter receives null
            // distances.
            loc.setDistance(null);
        }

        if (items != null && items.size() > 0) {


            if(mCurrentLocation != null) {

                for (MasLocation loc : items) {
                    // Coordinates are stored as strings and parsed here; the distance is cast to
                    // int, so 152.9 becomes 152.
                    Double latLoc = Double.parseDouble(loc.getLatitude());
                    Double lngLoc = Double.parseDouble(loc.getLongitude());
                    loc.setDistance((int) Utils.calculateDistance(latLoc, lngLoc, mCurrentLocation));
                }

                //Sort By Distance Min to Max
                Collections.sort(items, new Comparator<MasLocation>() {
                    @Override
                    public int compare(MasLocation lhs, MasLocation rhs) {
                        // Subtracting gives ascending order: 120 minus 450 is negative, so the
                        // location 120 away comes first.
                        int distance = lhs.getDistance() - rhs.getDistance();
                        return distance;
                    }
                });
            }
        }

        // The previous choice is handed to the adapter along with the possibly sorted list.
        mAdapter = new LocationListAdapter(getActivity(), items, mLastSelectedLocation);
        recyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new LocationListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, MasLocation obj, int position) {
                ((FragmentListener) getActivity()).onLocationItemClicked(obj);
            }

        });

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Callback the hosting activity implements to receive the tapped location.
     */
    public interface FragmentListener {
        public void onLocationItemClicked(MasLocation item);
    }

}
