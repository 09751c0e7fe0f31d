/*
 * Shows the user's own profile, loaded from the local database, as a list. The name, code, name
 * options, department and work position fields are passed to UriListAdapter together with the
 * contact details ordered by DBUtils.getOrderedUri. The profile is loaded in onCreate, before
 * onCreateView builds the list from it. Tapping a detail of type VaccineHistory or
 * WorkPositionHierarchy opens the matching activity; other types do nothing. An activity result
 * with request code 3 and RESULT_OK reloads the profile and replaces the adapter.
 */
package com.dalsaren.humanos.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.VaccineRecordListActivity;
import com.dalsaren.humanos.activities.WorkPositionHierarchyListActivity;
import com.dalsaren.humanos.constants.enumContactType;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.ContactDetail;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.views.adapters.UriListAdapter;

import java.util.List;

public class ViewProfileFragment extends Fragment {
    // Predefined Constants
    public static final String FRAGMENT_NAME = "VIEW_PROFILE_FRAGMENT";

    // Variables
    Contact mMyProfile;
    private RecyclerView recyclerView;
    private UriListAdapter mAdapter;

    // Methods
    public ViewProfileFragment() {
        // Required empty public constructor
    }

    public static ViewProfileFragment newInstance() {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // Loaded in onCreate, which runs before onCreateView, so setAdapter always has a profile
        // object to read from.
        mMyProfile = DBUtils.loadProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_profile, container, false);
        initInstances(view);
        return view;
    }

    // Init
    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    @SuppressLint("RestrictedApi")
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        // recycler mode
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();
    }

    private void setAdapter() {
        List<ContactDetail> contactDetails = DBUtils.getOrderedUri(mMyProfile);
        // A new adapter is built on each call, so a reload after an activity result rebuilds the
        // whole list and reattaches the click listener.
        mAdapter = new UriListAdapter(getActivity(), contactDetails, mMyProfile.getFName(), mMyProfile.getLName(), mMyProfile.getContactCode(),
                mMyProfile.getFNameOption(), mMyProfile.getLNameOption(), mMyProfile.getDepName(), mMyProfile.getWorkPositionName());

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(mItemClickListener);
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Menu Methods
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Fragment's Callback Methods
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed result leaves the profile on screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only request code 3 triggers a reload; any other code is ignored.
            case 3: {
                mMyProfile = DBUtils.loadProfile();
                setAdapter();
            }
            break;
        }
    }

    // Listener
    UriListAdapter.OnItemClickListener mItemClickListener = new UriListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ContactDetail obj, int position) {
            // The contact type is stored as an index into enumContactType.values(), so a value
            // outside the enum's range throws ArrayIndexOutOfBoundsException.
            enumContactType contactType = enumContactType.values()[obj.getContactType()];

            switch (contactType) {
                case VaccineHistory:
                    Intent intent = new Intent(getActivity(), VaccineRecordListActivity.class);
                    // The vaccine list is always opened with EXTRA_IS_APPROVED set to false.
                    intent.putExtra("EXTRA_IS_APPROVED", false);
                    startActivity(intent);
                    break;

                // This is the last case, so falling out of the switch without a break has no
                // effect.
                case WorkPositionHierarchy:
                    Intent workPositionHierarchyListActivity = new Intent(getActivity(), WorkPositionHierarchyListActivity.class);
                    startActivity(workPositionHierarchyListActivity);
            }

        }
    };
}
