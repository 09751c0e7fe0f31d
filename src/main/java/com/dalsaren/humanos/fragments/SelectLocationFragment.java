/*
 * Lets the user pick a stored location from a list sorted by distance from the device's position,
 * and passes the choice to the host activity through FragmentListener. onCreate reads the
 * arguments and environment settings, shows a progress dialog and connects a GoogleApiClient.
 * onCreateView wires the views and adapters and loads a first list that has no distances yet. When
 * a fix arrives, the list is rebuilt either from the local database (refreshList) or, when both
 * IsUseLocationUser and IsUseLocationsAssignment are on, from the server's assigned location IDs
 * first (getUsersLocation, then refreshUserLocationsList). Taps on a row, on the preselected
 * location or on a beacon row are checked against a valid distance before they are forwarded, and
 * beacon ranging arrives as sticky EventBus messages.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.EditMasterLocationActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumCheckInOverDistanceBehavior;
import com.dalsaren.humanos.constants.enumJobCheckInOverDistanceBehavior;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.UserLocationsItem;
import com.dalsaren.humanos.models.result.result.ResultUsersLocationDao;
import com.dalsaren.humanos.views.adapters.ExtraLocationBeaconListAdapter;
import com.dalsaren.humanos.views.adapters.ExtraLocationListAdapter;
import com.dalsaren.humanos.views.widgets.SelectedLocationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the GoogleApiClient connection callbacks and the fused LocationListener, so this one
 * instance receives both the connect event that starts location requests and the fixes those
 * requests produce.
 */
public class SelectLocationFragment extends Fragment
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; each pair must use the same
     * key or onCreate reads defaults or null.
     */
    private static final String ARG_LOCATION_TYPE = "LOCATION_TYPE";
    private static final String ARG_LAST_LOCATION = "LAST_LOCATION";
    private static final String ARG_CURRENT_LOCATION = "CURRENT_LOCATION";
    private static final String ARG_OBJ_CALLER_TYPE = "OBJ_CALLER_TYPE";

    /**
     * Decoded in onCreate by using the stored int as an index into enumLocationType.values(), so
     * it only round-trips when a constant's getValue() equals its position in that array.
     */
    enumLocationType mLocationType;
    /**
     * Preselected location from the arguments; it is drawn at the top by validateSelectedLocation
     * and left out of the lower list by getLocationList and getUserLocationsList, which drop rows
     * with its ID.
     */
    private MasLocation mLastSelectedLocation;

    /**
     * Stays null until a fix arrives, unless the caller passed one. While it is null, lyt_parent
     * is hidden and tvEmpty is shown.
     */
    private Location mCurrentLocation;
    private GoogleApiClient mGoogleApiClient;

    // for filter
    private int mCallerType = 0;
    /**
     * Filter state that FilterLocationDialog reads and writes. The sort comparators read only
     * mIsChkDescDistance, and mIsChkAscDistance is used only for the dialog and the filter icon.
     * The three type flags decide which location types are queried.
     */
    private boolean mIsChkAscDistance = true;
    private boolean mIsChkDescDistance = false;
    private boolean mIsChkOffice = true;
    private boolean mIsChkClient = true;
    private boolean mIsChkPrivate = true;

    private LinearLayout lyt_parent,lyt_no_location;
    private TextView tvEmpty;
    private TextView tvHeaderSelected, tvHeaderNoLocation, tvHeaderOther, tvHeaderBeaconLocation;
    private ExtraLocationListAdapter mAdapter;
    private ExtraLocationBeaconListAdapter mBeaconAdapter;
    private List<MasLocation> mAllLocations;
    private List<UserLocationsItem> mUsersLocationListItem;
    /**
     * Location IDs from the server, passed to DBUtils.getUserLocations. They stay null, or keep
     * their previous value, when the server returns no items.
     */
    private List<Long> mListMyLocationId;
    private SelectedLocationView selectedLocationView;
    private ProgressDialog mProgressDialog;
    private MenuItem mMenuItemFilter;
    private RecyclerView recyclerView,beaconRecyclerView,noLocationRecyclerView;
    /**
     * Radius taken from the ShowLocationOnlyInDistance setting, in the same unit as
     * Utils.calculateDistance. 0 turns the cut-off off, so every location is listed.
     */
    private int mShowLocationOnlyInDistance = 0;
    /**
     * Beacon last matched by processBeaconInRange. setAdapter seeds the beacon list with it when
     * it is set before the view is built.
     */
    private MasBeacon mFoundBeacon;
    /**
     * Server-driven listing is used only when both of these settings are true; otherwise the plain
     * database query is used.
     */
    private boolean IsUseLocationUser = false;
    private boolean IsUseLocationsAssignment = false;
    private ExtraLocationListAdapter mNoLocationAdapter;

    public SelectLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every input into the arguments bundle so the values survive fragment re-creation.
     * callerType picks the query flags, the click rules and the extra sections (3 adds the beacon
     * list, 4 may add a not-specified row). lastLocation and currentLocation may be null.
     */
    public static SelectLocationFragment newInstance(enumLocationType locationType, MasLocation lastLocation, Location currentLocation, int callerType) {
        SelectLocationFragment fragment = new SelectLocationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOCATION_TYPE, locationType.getValue());
        args.putParcelable(ARG_LAST_LOCATION, lastLocation);
        args.putParcelable(ARG_CURRENT_LOCATION, currentLocation);
        args.putInt(ARG_OBJ_CALLER_TYPE, callerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // parameter
        mLocationType = enumLocationType.values()[getArguments().getInt(ARG_LOCATION_TYPE)];
        mLastSelectedLocation = getArguments().getParcelable(ARG_LAST_LOCATION);
        mCurrentLocation = getArguments().getParcelable(ARG_CURRENT_LOCATION);
        mCallerType = getArguments().getInt(ARG_OBJ_CALLER_TYPE, 0);
        UserEnvironment env = DBUtils.getUserEnvironment("ShowLocationOnlyInDistance");
        // Integer.parseInt throws NumberFormatException on a non-numeric setting, which would stop
        // onCreate. A missing setting falls back to 0, meaning no radius filter.
        mShowLocationOnlyInDistance = (env != null) ? Integer.parseInt(env.getEnvValue()) : 0;

        // Both flags are read once per fragment creation. Every later refresh decision reads these
        // fields, not the database.
        IsUseLocationUser = DBUtils.getBoolEnvironment("IsUseLocationUser",false);
        IsUseLocationsAssignment = DBUtils.getBoolEnvironment("IsUseLocationsAssignment",false);

        // display progress bar
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.progress_location));
        mProgressDialog.show();
        // The client must be built before connect(). Connecting is asynchronous and ends in
        // onConnected, which asks for the device location.
        buildGoogleApiClient();
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onLocationChanged disconnects after its first fix, so reconnecting here is what makes
        // location requests, and therefore a list refresh, start again after the user comes back
        // to this screen.
        mGoogleApiClient.connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra_location, container, false);
        // init any instance
        initInstances(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before teardown so it does not outlive the fragment's window.
        dismissProgressDialog();
        // Ends the location updates that no fix has ended yet.
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Binds every view and sets up the three recycler views. The order matters: the adapters must
     * exist before any refresh swaps items into them, and the empty or list visibility is set from
     * whether a location was passed in.
     */
    private void initInstances(View rootView) {
        setHasOptionsMenu(true); // for menu option

        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
        lyt_parent = (LinearLayout) rootView.findViewById(R.id.lyt_parent);
        lyt_no_location = (LinearLayout) rootView.findViewById(R.id.lyt_no_location);
        tvHeaderSelected = (TextView) rootView.findViewById(R.id.tvHeaderSelectedLocation);
        tvHeaderBeaconLocation = (TextView) rootView.findViewById(R.id.tvHeaderBeaconLocation);
        tvHeaderNoLocation = (TextView) rootView.findViewById(R.id.tvHeaderNoLocation);
        tvHeaderOther = (TextView) rootView.findViewById(R.id.tvHeaderOtherLocation);
        selectedLocationView = (SelectedLocationView) rootView.findViewById(R.id.selectedLocation);
        ImageView ivSelectedPin = (ImageView) selectedLocationView.findViewById(R.id.ivPin);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_location_item));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        beaconRecyclerView = (RecyclerView) rootView.findViewById(R.id.beaconRecyclerView);
        noLocationRecyclerView = (RecyclerView) rootView.findViewById(R.id.noLocationRecyclerView);

        // Connecting started only in onCreate, so the client is usually not connected yet. This
        // call may then only check or request the permission, and onConnected repeats it once the
        // connection is up.
        getDeviceLocation();  // use first (and refresh on connect)
        ivSelectedPin.setColorFilter(getContext().getResources().getColor(R.color.blue_bayoux));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each list turns off nested scrolling so the outer NestedScrollView scrolls all sections
        // together.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        beaconRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        beaconRecyclerView.setHasFixedSize(true);
        beaconRecyclerView.setItemAnimator(new DefaultItemAnimator());
        beaconRecyclerView.setNestedScrollingEnabled(false);

        noLocationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noLocationRecyclerView.setHasFixedSize(true);
        noLocationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        noLocationRecyclerView.setNestedScrollingEnabled(false);

        fab.setOnClickListener(onClickFabButton());
        // Must run before refreshList or refreshUserLocationsList, which call mAdapter.swapItems.
        // At this point all three type flags are still true, so mAdapter is created.
        setAdapter();
        validateSelectedLocation();
        // set listener
        selectedLocationView.setOnClickListener(onClickedSelectedLocation());
        // hidden until we get current location
        lyt_parent.setVisibility((mCurrentLocation == null) ? View.GONE : View.VISIBLE);
        // Both views follow the same test so that exactly one of them shows: the list area once a
        // position is known, or the empty message before that.
        tvEmpty.setVisibility((mCurrentLocation == null) ? View.VISIBLE : View.GONE);

        // set scrollView to first object
        scrollView.getParent().requestChildFocus(scrollView, scrollView);

        // The database path fills mAllLocations now without distances or display; the rows appear
        // only after a fix triggers refreshList. The server path shows its progress dialog and
        // loads asynchronously.
        if (IsUseLocationUser && IsUseLocationsAssignment) {
            getUsersLocation();
        } else {
            mAllLocations = getLocationList(mLastSelectedLocation, mCallerType);
        }
    }

    /**
     * Fetches the user's assigned locations with an asynchronous Retrofit call. On success it
     * stores the IDs, runs the filtered database query and redraws the list. Errors from the
     * server, from HTTP or from the network are shown in an error dialog. The callback runs on the
     * main thread, as Retrofit does by default on Android.
     */
    private void getUsersLocation() {

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        HttpManager.getInstance()
                .getService()
                .getUsersLocation()
                .enqueue(new Callback<ResultUsersLocationDao>() {
                    @Override
                    public void onResponse(Call<ResultUsersLocationDao> call, Response<ResultUsersLocationDao> response) {
                        dismissProgressDialog();
                        // The reply can arrive after the fragment is detached. Returning here
                        // keeps it from touching views or the child fragment manager of a dead
                        // fragment.
                        if (getActivity() == null || !isAdded()) return;
                        if (response.isSuccessful()) {
                            ResultUsersLocationDao mResultDao = response.body();
                            if (mResultDao != null) {
                                // The HTTP call can succeed while the payload still reports an
                                // error code, so the result code is checked separately and any
                                // error detail is shown to the user.
                                if (mResultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                                    mUsersLocationListItem = mResultDao.getData().getUsersLocationItems();

                                    // An empty or null item list leaves mListMyLocationId
                                    // unchanged, so the query below runs with the previous IDs, or
                                    // with null on the first call.
                                    if (mUsersLocationListItem != null && mUsersLocationListItem.size() > 0) {
                                        mListMyLocationId = getMyLocationsMap(mUsersLocationListItem);
                                    }

                                    mAllLocations = getUserLocationsList(mLastSelectedLocation, mCallerType);
                                    // Only a non-empty result redraws the list. For an empty
                                    // result the adapter keeps its old rows, while
                                    // getUserLocationsList has already shown tvEmpty and hidden
                                    // the header.
                                    if (mAllLocations != null && mAllLocations.size() > 0)
                                        refreshUserLocationsList();

                                } else {
                                    Utils.showDialogError(getChildFragmentManager(), mResultDao.getResultDao().getErrorDetail());
                                }
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultUsersLocationDao> call, Throwable t) {
                        dismissProgressDialog();
                        if (getActivity() == null || !isAdded()) return;
                        Utils.showDialogError(getChildFragmentManager(), t.getMessage());
                    }
                });
    }

    /**
     * Converts each item's location ID with Long.valueOf and keeps response order and duplicates;
     * for example, items with IDs 7, 3, 7 give [7, 3, 7].
     */
    private static List<Long> getMyLocationsMap(List<UserLocationsItem> mDto) {

        List<Long> mListLocation = new ArrayList<>();
        for (UserLocationsItem item : mDto) {
            mListLocation.add(Long.valueOf(item.getLocationID()));
        }

        return mListLocation;
    }

    /**
     * Fills the header card for the preselected location by type: office and private use the
     * office icon, client uses the client icon, and NA hides the type, distance and more button.
     * An unmatched type keeps the layout's defaults but still shows the name. With no
     * preselection, both the header and the card are hidden.
     */
    private void validateSelectedLocation() {
        if (mLastSelectedLocation != null) {
            // display pre selected location
            if (mLastSelectedLocation.getLocationType() == enumLocationType.OFFICE.getValue()) {
                selectedLocationView.ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_office));
                selectedLocationView.tvLocationType.setText(R.string.location_office);
            } else if (mLastSelectedLocation.getLocationType() == enumLocationType.CLIENT.getValue()) {
                selectedLocationView.ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_client));
                selectedLocationView.tvLocationType.setText(R.string.location_client);
            } else if (mLastSelectedLocation.getLocationType() == enumLocationType.PRIVATE.getValue()) {
                selectedLocationView.ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_office));
                selectedLocationView.tvLocationType.setText(R.string.location_private);
            } else if (mLastSelectedLocation.getLocationType() == enumLocationType.NA.getValue()) {
                selectedLocationView.ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_location));
                selectedLocationView.tvLocationType.setVisibility(View.GONE);
                selectedLocationView.tvDistance.setVisibility(View.GONE);
                selectedLocationView.getBtnMore().setVisibility(View.GONE);
            }
            selectedLocationView.tvLocationName.setText(mLastSelectedLocation.getLocationText());
            tvHeaderSelected.setVisibility(View.VISIBLE);
            selectedLocationView.setVisibility(View.VISIBLE);
            // The more button opens the option dialog for the preselected location.
            selectedLocationView.getBtnMore().setOnClickListener(onClickButtonMoreOption());
        } else {
            tvHeaderSelected.setVisibility(View.GONE);
            selectedLocationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // The client is now connected, so getDeviceLocation can both start the update stream and
        // read the last known position.
        getDeviceLocation();
    }

    /**
     * The first non-null location refreshes and shows the list, then disconnects the client, so
     * later updates are not used until onResume connects again. A mock location still updates the
     * list, but it also raises a non-cancelable alert. Closing that alert notifies the activity and
     * finishes it.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            // check for fake GPS
            if (location.isFromMockProvider() && getParentFragmentManager() != null) {
                AlertDialog mDialog = AlertDialog.newInstance(getString(R.string.warning),
                        getString(R.string.spoofing_gps),
                        getString(R.string.close),
                        getResources().getColor(R.color.red));
                mDialog.setCancelable(false);
                mDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        if (getActivity() != null) {
                            ((FragmentListener) getActivity()).onFakeLocationDetected();
                            getActivity().finish();
                        }
                    }
                });
                mDialog.show(getParentFragmentManager(), "AlertDialog");
            }

            mCurrentLocation = location;
            if (mCurrentLocation != null){
                dismissProgressDialog();
                // now, when device location already found refresh to use the full list
                if (IsUseLocationUser && IsUseLocationsAssignment) {
                    getUsersLocation();
                } else {
                    refreshList();
                }
                lyt_parent.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                mGoogleApiClient.disconnect();
            }
        }catch (Exception e){}
    }

    /**
     * Registers this fragment for connection callbacks and adds the LocationServices API. It needs
     * a non-null context, which onCreate provides.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
    }

    /**
     * Asks for high-accuracy fixes every 1000 ms, with 1000 ms as the fastest rate too. A new
     * request object is built on each call.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest()
                .setInterval(1000L)
                .setFastestInterval(1000L)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    /**
     * Needs ACCESS_FINE_LOCATION and a connected client. It then starts continuous updates to
     * onLocationChanged and also reads the last known position once. Either path that first yields
     * a non-null location sets mCurrentLocation and refreshes the list, so the list may be rebuilt
     * twice in a row.
     */
    private void getDeviceLocation(){
        // first check permission
        boolean permResult = true;
        String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(),permission) != PackageManager.PERMISSION_GRANTED){
            // The user's answer arrives in onRequestPermissionsResult, which calls this method
            // again on a grant.
            requestPermissions(new String[] { permission },Constant.REQUEST_CODE_PERMISSION_LOCATION);
            permResult = false;
        }

        if (permResult && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Later fixes come to onLocationChanged, until the first one disconnects the client.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, createLocationRequest(), this);
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
            // Registering the listener with the activity ties it to the activity's lifecycle, so a
            // late result after the activity stops is not delivered.
            fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {
                if (location != null) {
                    dismissProgressDialog();
                    // Logic to handle location object
                    mCurrentLocation = location;
                    // now, when device location already found refresh to use the full list
                    if (IsUseLocationUser && IsUseLocationsAssignment) {
                        getUsersLocation();
                    } else {
                        refreshList();
                    }
                }

                // hidden until we get current location
                lyt_parent.setVisibility((mCurrentLocation == null) ? View.GONE : View.VISIBLE);
                tvEmpty.setVisibility((mCurrentLocation == null) ? View.VISIBLE : View.GONE);
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission was requested, so grantResults[0] is the answer. An empty array,
        // which a cancelled request can return, is ignored.
        if (requestCode == Constant.REQUEST_CODE_PERMISSION_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        }
    }

    /**
     * Builds the listener for the preselected card's more button. The dialog's result is ignored,
     * so the dialog is only for display or its own actions.
     */
    private View.OnClickListener onClickButtonMoreOption() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionLocationDialog mDialog = OptionLocationDialog.newInstance(mLastSelectedLocation);
                mDialog.setOnDialogResultListener(new OptionLocationDialog.OnDialogResultListener() {
                    @Override
                    public void onResult(MasLocation clockCheckLocation) {
                        // do nothing here
                        }});
                mDialog.show(getParentFragmentManager(), "Dialog");
            }
        };
    }

    /**
     * Opens the location editor. New locations show up after the user returns, once onResume
     * reconnects and the next fix rebuilds the list.
     */
    private View.OnClickListener onClickFabButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditMasterLocationActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * The guard lets every path call this whether the dialog is showing, already dismissed or
     * never shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the adapters once, with an empty main list that later refreshes fill. Caller type 3
     * adds the beacon section, and caller type 4 may add a separate not-specified row; both rows
     * click through to this fragment's listeners.
     */
    private void setAdapter() {
        List<MasLocation> mList = new ArrayList<>();

        // With all three type flags false, no main adapter is created. Code that later calls
        // mAdapter depends on at least one flag being on at this point.
        if (mIsChkOffice || mIsChkClient || mIsChkPrivate) {
            mAdapter = new ExtraLocationListAdapter(getActivity(), mList, mLastSelectedLocation);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(onClickLocationList);
        }

        if (mCallerType == 3) {
            List<MasBeacon> mBeacon = new ArrayList<>();
            if (mFoundBeacon != null)
                mBeacon.add(mFoundBeacon);
            mBeaconAdapter = new ExtraLocationBeaconListAdapter(getActivity(), mBeacon);
            mBeaconAdapter.setOnItemClickListener(onBeaconClickListener);
            beaconRecyclerView.setAdapter(mBeaconAdapter);
            tvHeaderBeaconLocation.setVisibility((mBeacon.size() > 0) ? View.VISIBLE : View.GONE);
        }

        if (mCallerType == 4) {
            // The not-specified row is offered when nothing is preselected or the preselected type
            // is above 0. It also needs the UseRequestAttendanceNoLocation setting.
            if (mLastSelectedLocation == null || mLastSelectedLocation.getLocationType() > 0) {
                boolean useRequestAttendanceNoLocation = DBUtils.getBoolEnvironment("UseRequestAttendanceNoLocation", false);
                if (useRequestAttendanceNoLocation){
                    List<MasLocation> mNoLocation = new ArrayList<>();
                    // Map with empty location
                    MasLocation noLocation = new MasLocation();
                    // A synthetic row with ID 0, distance 0 and type NA. A tap goes through
                    // onClickLocationList like any stored location.
                    noLocation.setLocationId(0L);
                    noLocation.setDistance(0);
                    noLocation.setLocationType(enumLocationType.NA.getValue());
                    noLocation.setLocationText(getString(R.string.label_not_specify));
                    mNoLocation.add(noLocation);
                    mNoLocationAdapter = new ExtraLocationListAdapter(getActivity(), mNoLocation, null);
                    mNoLocationAdapter.setOnItemClickListener(onClickLocationList);
                    noLocationRecyclerView.setAdapter(mNoLocationAdapter);
                    lyt_no_location.setVisibility((mNoLocation.size() > 0) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Re-queries the database so filter changes take effect. It computes each location's distance
     * from mCurrentLocation, drops those beyond the radius, sorts the rest and swaps them into the
     * adapter, keeping the scroll position. Any exception, such as an unparsable coordinate, is
     * shown in an error dialog and leaves the list unchanged.
     */
    private void refreshList(){
        try{
            // store first visible data
            int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // refresh list
            mAllLocations = getLocationList(mLastSelectedLocation, mCallerType);

            List<MasLocation> mList = new ArrayList<>();
            Double dLatitude, dLongitude;
            int calculatedDistance;
            for (MasLocation m : mAllLocations) {
                dLatitude = Double.parseDouble(m.getLatitude());
                dLongitude = Double.parseDouble(m.getLongitude());
                // The cast truncates toward zero: a distance of 123.9 becomes 123.
                calculatedDistance = (int) Utils.calculateDistance(dLatitude, dLongitude, mCurrentLocation);
                if (mShowLocationOnlyInDistance == 0){
                    m.setDistance(calculatedDistance);
                    mList.add(m);
                }else {
                    // Example: with a radius of 500, a location at 480 is kept with distance 480,
                    // while one at 620 is dropped and its stored distance is not updated.
                    if (calculatedDistance <= mShowLocationOnlyInDistance) {
                        m.setDistance(calculatedDistance);
                        mList.add(m);
                    }
                }
            }
            // show other location header
            String strOtherLocation = getResources().getString(R.string.header_other_location, mList.size());
            // The count is taken after the radius filter, so it matches the number of rows shown
            // before any search text is applied.
            tvHeaderOther.setText(strOtherLocation);
            tvHeaderOther.setVisibility(View.VISIBLE);
            // Ascending unless the descending flag is set. Distances 300, 120, 800 sort to 120,
            // 300, 800, or to 800, 300, 120 in descending order. Collections.sort is stable, so
            // equal distances keep their query order.
            Collections.sort(mList, new Comparator<MasLocation>() {
                @Override
                public int compare(MasLocation t1, MasLocation t2) {
                    if (mIsChkDescDistance) {
                        return t2.getDistance() - t1.getDistance();
                    } else {
                        return t1.getDistance() - t2.getDistance();
                    }
                }
            });

            // Replaces the adapter's data and redraws it.
            mAdapter.swapItems(mList);
            mAdapter.notifyDataSetChanged();

            if (mLastSelectedLocation != null
                    && mLastSelectedLocation.getLatitude() != null
                    && mLastSelectedLocation.getLongitude() != null) {
                Double latitude = Double.parseDouble(mLastSelectedLocation.getLatitude());
                Double longitude = Double.parseDouble(mLastSelectedLocation.getLongitude());
                // Only positive latitude and longitude values are treated as set. A zero or
                // negative value on either leaves the card's distance text as it was.
                if (latitude > 0 && longitude > 0) {
                    int distance = (int) Utils.calculateDistance(
                            latitude,
                            longitude,
                            mCurrentLocation);
                    selectedLocationView.tvDistance.setText(Utils.getBeautyDistance(distance));
                }
            }

            // return first visible location
            recyclerView.getLayoutManager().scrollToPosition(firstVisiblePos);
        }catch (Exception e){
            // Reported through the parent fragment manager, so the error dialog also appears when
            // this fragment's own child manager cannot be used.
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    /**
     * Like refreshList, but it uses the mAllLocations already loaded by getUsersLocation instead
     * of re-querying. It skips null rows, missing or non-positive coordinates, and all rows while
     * no fix is known. Example: with a radius of 0, rows at (10.5, 99.1) and (0, 100) give a list
     * holding only the first one.
     */
    private void refreshUserLocationsList() {
        try {
            // store first visible data
            int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

            List<MasLocation> mList = new ArrayList<>();
            Double dLatitude, dLongitude;
            int calculatedDistance;

            for (MasLocation m : mAllLocations) {
                if ((m != null) && (m.getLatitude() != null) && (m.getLongitude() != null)) {
                    dLatitude = Double.parseDouble(m.getLatitude());
                    dLongitude = Double.parseDouble(m.getLongitude());

                    if (((dLatitude > 0) && (dLongitude > 0)) && (mCurrentLocation != null)) {
                        calculatedDistance = (int) Utils.calculateDistance(dLatitude, dLongitude, mCurrentLocation);
                        if (mShowLocationOnlyInDistance == 0) {
                            m.setDistance(calculatedDistance);
                            mList.add(m);
                        } else {
                            if (calculatedDistance <= mShowLocationOnlyInDistance) {
                                m.setDistance(calculatedDistance);
                                mList.add(m);
                            }
                        }
                    }
                }
            }
            // show other location header
            String strOtherLocation = getResources().getString(R.string.header_other_location, mList.size());
            tvHeaderOther.setText(strOtherLocation);
            tvHeaderOther.setVisibility(View.VISIBLE);
            Collections.sort(mList, new Comparator<MasLocation>() {
                @Override
                public int compare(MasLocation t1, MasLocation t2) {
                    if (mIsChkDescDistance) {
                        return t2.getDistance() - t1.getDistance();
                    } else {
                        return t1.getDistance() - t2.getDistance();
                    }
                }
            });

            mAdapter.swapItems(mList);
            mAdapter.notifyDataSetChanged();

            if (mLastSelectedLocation != null
                    && mLastSelectedLocation.getLatitude() != null
                    && mLastSelectedLocation.getLongitude() != null) {
                Double latitude = Double.parseDouble(mLastSelectedLocation.getLatitude());
                Double longitude = Double.parseDouble(mLastSelectedLocation.getLongitude());
                // The extra null check on the fix matters here because this path can run from the
                // server reply before any location is known.
                if ((latitude > 0) && (longitude > 0) && (mCurrentLocation != null)) {
                    int distance = (int) Utils.calculateDistance(
                            latitude,
                            longitude,
                            mCurrentLocation);
                    selectedLocationView.tvDistance.setText(Utils.getBeautyDistance(distance));
                }
            }

            // return first visible location
            recyclerView.getLayoutManager().scrollToPosition(firstVisiblePos);
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    @Override
    public void onStart() {
        // Asks the sync manager for server-side changes each time the screen becomes visible.
        // Registering also delivers any sticky beacon event posted while the fragment was stopped.
        super.onStart();
        // see if any data changed on server
        SyncManager.getInstance().getChangedDataFromServer();
        // register eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Paired with the register call in onStart so the bus never holds a stopped fragment.
        EventBus.getDefault().unregister(this);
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
     * Builds the listener for a tap on the preselected card, which acts only once a fix is known.
     * With coordinates, it stores the computed distance on the location and compares it with the
     * ValidDistance setting or the default. Example: with a limit of 200, a distance of 350 and
     * the NOT_ALLOW behaviour, an alert is shown; any other behaviour forwards the tap.
     */
    private View.OnClickListener onClickedSelectedLocation() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentLocation != null) {
                    if (mLastSelectedLocation.getLatitude() != null
                            && mLastSelectedLocation.getLongitude() != null) {
                        // check distance with valid distance
                        Double latitude = Double.parseDouble(mLastSelectedLocation.getLatitude());
                        Double longitude = Double.parseDouble(mLastSelectedLocation.getLongitude());
                        int distance = (int) Utils.calculateDistance(
                                latitude,
                                longitude,
                                mCurrentLocation);
                        mLastSelectedLocation.setDistance(distance);
                        // The setting overrides Constant.DEFAULT_VALID_DISTANCE. Double.valueOf
                        // throws on a non-numeric value.
                        UserEnvironment valid_distance = DBUtils.getUserEnvironment("ValidDistance");
                        double validDistance = (valid_distance != null)
                                ? Double.valueOf(valid_distance.getEnvValue()).doubleValue()
                                : Constant.DEFAULT_VALID_DISTANCE;
                        if (distance > validDistance && Utils.getCheckInOverDistBehavior() == enumCheckInOverDistanceBehavior.NOT_ALLOW) {
                            AlertDialog mDialog = AlertDialog.newInstance(getString(R.string.error),
                                    getString(R.string.error),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            mDialog.show(getParentFragmentManager(), "AlertDialog");
                        } else {
                            ((FragmentListener) getActivity()).onLocationItemClicked(mLastSelectedLocation, mCurrentLocation);
                        }
                    } else {
                        ((FragmentListener) getActivity()).onLocationItemClicked(mLastSelectedLocation, mCurrentLocation);
                    }
                }
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Inflates the filter and search items. The filter item is kept so the filter dialog can
        // switch its icon later.
        inflater.inflate(R.menu.menu_filter_search, menu);
        mMenuItemFilter = menu.findItem(R.id.action_filter);

        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        // The search box is expanded and then collapsed at once by onActionViewCollapsed, so it
        // opens collapsed until the user taps it.
        searchViewAndroidActionBar.setIconified(false);
        searchViewAndroidActionBar.setQueryHint("Search Location...");
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke filters only the main adapter; the beacon and not-specified lists
                // are not searched.
                mAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }
        });

        searchViewAndroidActionBar.onActionViewCollapsed();

        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        try {// handle item selection
            switch (item.getItemId()) {
                case R.id.action_filter:
                    // The dialog opens with the current flags, and its result replaces all five
                    // flags before the list reloads through the same path a location fix uses.
                    FilterLocationDialog mDialog = FilterLocationDialog.newInstance(mIsChkAscDistance, mIsChkDescDistance, mIsChkOffice, mIsChkClient, mIsChkPrivate);
                    mDialog.setOnDialogResultListener(new FilterLocationDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(boolean isChkAscDistance, boolean isChkDescDistance, boolean isChkOffice, boolean isChkClient, boolean isChkPrivate) {
                            // reload data
                            mIsChkAscDistance = isChkAscDistance;
                            mIsChkDescDistance = isChkDescDistance;
                            mIsChkOffice = isChkOffice;
                            mIsChkClient = isChkClient;
                            mIsChkPrivate = isChkPrivate;

                            if (IsUseLocationUser && IsUseLocationsAssignment) {
                                getUsersLocation();
                            } else {
                                refreshList();
                            }

                            // check if all filter is checked
                            if (mIsChkAscDistance && mIsChkDescDistance && mIsChkOffice && mIsChkClient && mIsChkPrivate) {
                                // set un-filtered icon
                                mMenuItemFilter.setIcon(R.drawable.ic_filter_normal);
                            } else {
                                // set filtered icon
                                mMenuItemFilter.setIcon(R.drawable.ic_filter_active);
                            }
                        }
                    });
                    mDialog.show(getParentFragmentManager(), "Dialog");
                    return true;
            }
        }catch (Exception e){
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects office, client and private locations from the database, one query per enabled type.
     * sourceType picks the flag set: 1 and 4 share one, 2, 3 and 5 share another, and 6 sets all
     * three middle flags. Any other value queries nothing. The empty view and header follow the
     * count, and the preselected location's ID is then left out.
     */
    private List<MasLocation> getLocationList(MasLocation lastSelectedLocation, int sourceType) {
        List<MasLocation> mResult = new ArrayList<>();

        recyclerView.setVisibility(View.GONE);

        List<MasLocation> tResult = null;
        if (mIsChkOffice) {
            if (sourceType == 1) {
                tResult = DBUtils.getLocations(enumLocationType.OFFICE, true, true, false, false);
            } else if (sourceType == 2
                    || sourceType == 3
                    || sourceType == 5) {
                tResult = DBUtils.getLocations(enumLocationType.OFFICE, true, false, true, false);
            } else if (sourceType == 4) {
                tResult = DBUtils.getLocations(enumLocationType.OFFICE, true, true, false, false);
            } else if (sourceType == 6) {
                tResult = DBUtils.getLocations(enumLocationType.OFFICE, true, true, true, false);
            }

            // The list becomes visible when a query returns a non-null list, even an empty one;
            // otherwise it stays hidden by the reset at the start of the method.
            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        tResult = null;
        if (mIsChkClient) {
            if (sourceType == 1) {
                tResult = DBUtils.getLocations(enumLocationType.CLIENT, true, true, false, false);
            } else if (sourceType == 2
                    || sourceType == 3
                    || sourceType == 5) {
                tResult = DBUtils.getLocations(enumLocationType.CLIENT, true, false, true, false);
            } else if (sourceType == 4) {
                tResult = DBUtils.getLocations(enumLocationType.CLIENT, true, true, false, false);
            } else if (sourceType == 6) {
                tResult = DBUtils.getLocations(enumLocationType.CLIENT, true, true, true, false);
            }
            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        tResult = null;
        // Private locations are never listed for caller type 5, which is why 5 is missing from the
        // branches below.
        if (mIsChkPrivate && mCallerType != 5) {
            if (sourceType == 1) {
                tResult = DBUtils.getLocations(enumLocationType.PRIVATE, true, true, false, false);
            } else if (sourceType == 2
                    || sourceType == 3) {
                tResult = DBUtils.getLocations(enumLocationType.PRIVATE, true, false, true, false);
            } else if (sourceType == 4) {
                tResult = DBUtils.getLocations(enumLocationType.PRIVATE, true, true, false, false);
            } else if (sourceType == 6) {
                tResult = DBUtils.getLocations(enumLocationType.PRIVATE, true, true, true, false);
            }
            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        // The count is taken before the preselected location is removed. Example: a result holding
        // only the preselected location keeps the header visible and tvEmpty hidden, yet returns
        // an empty list.
        tvEmpty.setVisibility((mResult.size() > 0) ? View.GONE : View.VISIBLE);
        tvHeaderOther.setVisibility((mResult.size() > 0)  ? View.VISIBLE : View.GONE);

        // remove selected location from list result
        if (lastSelectedLocation != null) {
            List<MasLocation> newList = new ArrayList<>();
            for (MasLocation m : mResult) {
                if (m.getLocationId() != lastSelectedLocation.getLocationId()) {
                    newList.add(m);
                }
            }
            // remove all child
            mResult.clear();
            mResult = newList;
        }

        return mResult;
    }

    /**
     * Same shape as getLocationList, but each query also passes mListMyLocationId to
     * DBUtils.getUserLocations. It must run after getUsersLocation has stored those IDs.
     */
    private List<MasLocation> getUserLocationsList(MasLocation lastSelectedLocation, int sourceType) {
        List<MasLocation> mResult = new ArrayList<>();

        recyclerView.setVisibility(View.GONE);

        List<MasLocation> tResult = null;
        if (mIsChkOffice) {
            if (sourceType == 1) {
                tResult = DBUtils.getUserLocations(enumLocationType.OFFICE, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 2
                    || sourceType == 3
                    || sourceType == 5) {
                tResult = DBUtils.getUserLocations(enumLocationType.OFFICE, true, false, true, false, mListMyLocationId);
            } else if (sourceType == 4) {
                tResult = DBUtils.getUserLocations(enumLocationType.OFFICE, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 6) {
                tResult = DBUtils.getUserLocations(enumLocationType.OFFICE, true, true, true, false, mListMyLocationId);
            }

            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        tResult = null;
        if (mIsChkClient) {
            if (sourceType == 1) {
                tResult = DBUtils.getUserLocations(enumLocationType.CLIENT, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 2
                    || sourceType == 3
                    || sourceType == 5) {
                tResult = DBUtils.getUserLocations(enumLocationType.CLIENT, true, false, true, false, mListMyLocationId);
            } else if (sourceType == 4) {
                tResult = DBUtils.getUserLocations(enumLocationType.CLIENT, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 6) {
                tResult = DBUtils.getUserLocations(enumLocationType.CLIENT, true, true, true, false, mListMyLocationId);
            }
            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        tResult = null;
        if (mIsChkPrivate && mCallerType != 5) {
            if (sourceType == 1) {
                tResult = DBUtils.getUserLocations(enumLocationType.PRIVATE, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 2
                    || sourceType == 3) {
                tResult = DBUtils.getUserLocations(enumLocationType.PRIVATE, true, false, true, false, mListMyLocationId);
            } else if (sourceType == 4) {
                tResult = DBUtils.getUserLocations(enumLocationType.PRIVATE, true, true, false, false, mListMyLocationId);
            } else if (sourceType == 6) {
                tResult = DBUtils.getUserLocations(enumLocationType.PRIVATE, true, true, true, false, mListMyLocationId);
            }
            if (tResult != null) {
                // make the recycle view visible for non empty data
                recyclerView.setVisibility(View.VISIBLE);
                mResult.addAll(tResult);
            }
        }

        tvEmpty.setVisibility((mResult.size() > 0) ? View.GONE : View.VISIBLE);
        tvHeaderOther.setVisibility((mResult.size() > 0) ? View.VISIBLE : View.GONE);

        // remove selected location from list result
        if (lastSelectedLocation != null) {
            List<MasLocation> newList = new ArrayList<>();
            for (MasLocation m : mResult) {
                if (m.getLocationId() != lastSelectedLocation.getLocationId()) {
                    newList.add(m);
                }
            }
            // remove all child
            mResult.clear();
            mResult = newList;
        }

        return mResult;
    }

    /**
     * Handles taps on the main and not-specified lists. The more button opens the option dialog;
     * any other tap resolves a valid distance and applies the rule for the caller type. Type 3
     * confirms and then checks against the job behaviour, type 2 forwards without a check, type 4
     * checks only rows that have coordinates, and any other type blocks for two behaviours.
     */
    ExtraLocationListAdapter.OnItemClickListener onClickLocationList = new ExtraLocationListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, MasLocation selectedLocation, int position) {
            if (view.getId() == R.id.btnMore) {
                onClickButtonMoreOption();
                OptionLocationDialog mDialog = OptionLocationDialog.newInstance(selectedLocation);
                mDialog.setOnDialogResultListener(new OptionLocationDialog.OnDialogResultListener() {
                    @Override
                    public void onResult(MasLocation clockCheckLocation) {
                        // do nothing here
                    }});
                mDialog.show(getParentFragmentManager(), "Dialog");
            } else {
                double validDistance;
                // The location's own positive limit wins; otherwise the ValidDistance setting
                // applies, then the constant default. Example: a value of 150 parses through
                // toString to 150.0.
                if (selectedLocation.getValidDistance() != null && selectedLocation.getValidDistance() > 0) {
                    validDistance = Double.parseDouble(selectedLocation.getValidDistance().toString());
                } else {
                    UserEnvironment validDistanceEnv = DBUtils.getUserEnvironment("ValidDistance");
                    if (validDistanceEnv != null) {
                        validDistance = Double.parseDouble(validDistanceEnv.getEnvValue());
                    } else {
                        validDistance = Constant.DEFAULT_VALID_DISTANCE;
                    }
                }
                if (mCallerType == 3) {
                    // With no fix yet, a tap does nothing for caller type 3.
                    if (mCurrentLocation != null) {
                        String confirmMsg = getResources().getString(R.string.test_confirm_dialog_clock_check);
                        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                                confirmMsg,
                                getString(R.string.cancel),
                                getString(R.string.ok));
                        dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                Double latitude = Double.parseDouble(selectedLocation.getLatitude());
                                Double longitude = Double.parseDouble(selectedLocation.getLongitude());
                                // Rows with a zero or negative coordinate skip the distance check
                                // and are forwarded with their existing distance.
                                if (latitude > 0 && longitude > 0) {
                                    int distance = (int) Utils.calculateDistance(
                                            latitude,
                                            longitude,
                                            mCurrentLocation);
                                    // Example: with a limit of 100 and a distance of 140, the
                                    // NOT_ALLOW job behaviour shows the alert and returns before
                                    // forwarding. Any other behaviour stores 140 on the location
                                    // and forwards it.
                                    if (distance > validDistance && Utils.getJobCheckInOverDistBehavior() ==
                                            enumJobCheckInOverDistanceBehavior.NOT_ALLOW) {
                                        AlertDialog mDialog = AlertDialog.newInstance(getString(R.string.disallow),
                                                getString(R.string.disallow_clockcheck_because_too_far),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red));
                                        mDialog.show(getParentFragmentManager(), "AlertDialog");
                                        return;
                                    } else
                                        selectedLocation.setDistance(distance);
                                }
                                ((FragmentListener) getActivity()).onLocationItemClicked(selectedLocation, mCurrentLocation);
                            }
                        });
                        dialog.show(getParentFragmentManager(), "ConfirmDialog");
                    }
                } else if (mCallerType == 2) {
                    ((FragmentListener) getActivity()).onLocationItemClicked(selectedLocation, mCurrentLocation);
                } else if (mCallerType == 4) {
                    // Rows without coordinates, for example the synthetic not-specified row if it
                    // has none, are forwarded with no distance check.
                    if ((selectedLocation.getLatitude() != null) && (selectedLocation.getLongitude() != null)) {
                        Double latitude = Double.parseDouble(selectedLocation.getLatitude());
                        Double longitude = Double.parseDouble(selectedLocation.getLongitude());
                        int distance = (int) Utils.calculateDistance(latitude, longitude, mCurrentLocation);
                        if (distance > validDistance && Utils.getCheckInOverDistBehavior() == enumCheckInOverDistanceBehavior.NOT_ALLOW) {
                            AlertDialog mDialog = AlertDialog.newInstance(getString(R.string.disallow),
                                    getString(R.string.disallow_clockcheck_because_too_far),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            mDialog.show(getParentFragmentManager(), "AlertDialog");
                        } else {
                            ((FragmentListener) getActivity()).onLocationItemClicked(selectedLocation, mCurrentLocation);
                        }
                    } else {
                        ((FragmentListener) getActivity()).onLocationItemClicked(selectedLocation, mCurrentLocation);
                    }
                } else {
                    Double latitude = Double.parseDouble(selectedLocation.getLatitude());
                    Double longitude = Double.parseDouble(selectedLocation.getLongitude());
                    int distance = (int) Utils.calculateDistance(
                            latitude,
                            longitude,
                            mCurrentLocation);
                    // This branch blocks for both NOT_ALLOW and REQUEST_ATTENDANCE, while the
                    // caller type 4 branch blocks only for NOT_ALLOW.
                    if (distance > validDistance && (Utils.getCheckInOverDistBehavior() ==
                            enumCheckInOverDistanceBehavior.NOT_ALLOW
                            || Utils.getCheckInOverDistBehavior() ==
                            enumCheckInOverDistanceBehavior.REQUEST_ATTENDANCE)) {
                        AlertDialog mDialog = AlertDialog.newInstance(getString(R.string.disallow),
                                getString(R.string.disallow_clockcheck_because_too_far),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));
                        mDialog.show(getParentFragmentManager(), "AlertDialog");
                    } else
                        ((FragmentListener) getActivity()).onLocationItemClicked(selectedLocation, mCurrentLocation);
                }
            }
        }
    };

    /**
     * A beacon tap needs confirmation. On OK, the location gets distance 0 and the activity
     * receives a Location built at the location's own coordinates, so the reported position
     * matches the chosen place rather than the device fix.
     */
    ExtraLocationBeaconListAdapter.OnItemClickListener onBeaconClickListener = new ExtraLocationBeaconListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, MasLocation selectedLocation, MasBeacon beacon, int position) {
            String confirmMsg = getResources().getString(R.string.test_confirm_dialog_clock_check);
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                    confirmMsg,
                    getString(R.string.cancel),
                    getString(R.string.ok));
            dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    selectedLocation.setDistance(0);
                    FragmentListener activity = (FragmentListener) getActivity();
                    if (activity != null) {
                        // The provider name is only a label on the constructed Location; no
                        // provider is queried.
                        Location mimicActualLocation = new Location("dummyprovider");
                        mimicActualLocation.setLatitude(Double.parseDouble(selectedLocation.getLatitude()));
                        mimicActualLocation.setLongitude(Double.parseDouble(selectedLocation.getLongitude()));
                        activity.onBeaconItemClicked(selectedLocation, mimicActualLocation, beacon);
                    }
                }
            });
            dialog.show(getParentFragmentManager(), "ConfirmDialog");
        }
    };

    /**
     * Looks up the beacon by its major and minor values and, when it is known, replaces the beacon
     * list with that single entry. An unknown beacon only hides the header and leaves any earlier
     * rows in the adapter. mBeaconAdapter exists only for caller type 3, which is the only case
     * where onMessageEvent calls this.
     */
    public void processBeaconInRange(int major, int minor) {
        mFoundBeacon = DBUtils.getMasBeacon(major, minor);
        if (mFoundBeacon != null) {
            List<MasBeacon> mResult = new ArrayList<>();
            mResult.add(mFoundBeacon);
            mBeaconAdapter.swapItems(mResult);
            mBeaconAdapter.notifyDataSetChanged();
            tvHeaderBeaconLocation.setVisibility((mResult.size() > 0) ? View.VISIBLE : View.GONE);
        } else {
            // beacon not known
            tvHeaderBeaconLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it updates views. Being sticky, the latest ranging event is
     * also delivered when the fragment registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getTopic() == EventBusMessage.enumTopic.DidRangeBeaconsInRegion) {
            // Fragments for other caller types ignore the event and leave it sticky for other
            // subscribers.
            if (mCallerType == 3) {
                // Must call this to prevent more than one delivery of the event because of the sticky attribute.
                EventBus.getDefault().removeStickyEvent(message);
                // The event carries the major and minor values as parameters; Integer.valueOf
                // throws on a non-numeric parameter.
                processBeaconInRange(Integer.valueOf(message.getParam1()), Integer.valueOf(message.getParam2()));
            }
        }
    }

    private void init(Bundle savedInstanceState) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface FragmentListener {
        /**
         * Called with the chosen location and the device fix at the time of the tap. For caller
         * type 2, the fix may still be null.
         */
        void onLocationItemClicked(MasLocation clockCheckLocation, Location currentLocation);
        /**
         * currentLocation here is a Location built at the chosen location's coordinates, not a
         * device fix.
         */
        void onBeaconItemClicked(MasLocation clockCheckLocation, Location currentLocation, MasBeacon beacon);
        /**
         * Called when the alert about a mock location is closed, just before this fragment
         * finishes the activity.
         */
        void onFakeLocationDetected();
    }
}
