/*
 * Creates or edits a single location record (MasLocation) through a form with a map, then sends it
 * to the server. onCreate reads the record and its type from the arguments, then starts a Google
 * API client connection. onConnected looks up the device position and loads the map. A fix comes
 * either from the last known location or from live updates, and is stored in mCurrentLocation and
 * drawn as a marker. The save menu runs two validations, copies the form into mLocation and posts
 * a create or update call. On success it stores the returned record locally, posts a sticky event
 * and closes the activity. mGetNewLocation decides whether device coordinates replace the record's
 * stored ones.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultLocationDao;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is passed as the callback object for map readiness, API client connection events
 * and fused location updates.
 */
public class EditMasterLocationFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener{

    /**
     * Request code given to startResolutionForResult when checkLocationService finds that location
     * settings must be changed.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    public static final String FRAGMENT_NAME = "EDIT_MASTER_LOCATION_FRAGMENT";

    /**
     * A single dialog serves both the locating and the submitting states. It is created in
     * initInstances, so it is null until the view exists, which dismissProgressDialog checks.
     */
    private ProgressDialog mProgressDialog;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    private PreferenceManager pref = PreferenceManager.getInstance();

    private GoogleMap mMap;
    /**
     * Latest device fix, set by getLastLocation or onLocationChanged. save reads it whenever
     * mGetNewLocation is true, and validateRequiredData blocks saving while it is null in that
     * case.
     */
    private Location mCurrentLocation;

    /**
     * Record being edited. A locationId of 0 marks a new record: it hides the current-location
     * button, forces coordinate capture and makes submit call createLocation instead of
     * updateLocation.
     */
    private MasLocation mLocation;
    /**
     * Used only to preselect the type radio button for a new record.
     */
    private enumLocationType mLocationType;

    private TextView lblStatus;
    private Switch swStatus, swIsUsedForClockCheck, swIsUsedForJobClockCheck;
    private EditText etLocationName;
    private LinearLayout btnGetCurLocation;

    private RadioButton rdoOffice, rdoClient, rdoPrivate;

    /**
     * Set true in getDeviceLocation when fine location is granted, and recomputed in
     * onRequestPermissionsResult.
     */
    private boolean mLocationPermissionGranted;
    /**
     * True for a new record, or after the current-location button is tapped. While true, fixes are
     * drawn, a locating dialog is shown and save overwrites the record's latitude and longitude.
     * While false, the stored coordinates are kept.
     */
    private boolean mGetNewLocation = false;


    /**
     * item may be null, in which case onCreate builds a blank record. The type is stored as its
     * int value.
     */
    public static EditMasterLocationFragment newInstance(MasLocation item, enumLocationType type){
        EditMasterLocationFragment fragment = new EditMasterLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable("LOCATION", item);
        args.putInt("LOCATION_TYPE", type.getValue());
        fragment.setArguments(args);
        return fragment;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        // getArguments() is null unless arguments were set, so the fragment must be created
        // through newInstance.
        mLocation = getArguments().getParcelable("LOCATION");
        // The stored int is used directly as an index into enumLocationType.values(), so it must
        // fall within that array's bounds or this line throws.
        mLocationType = enumLocationType.values()[getArguments().getInt("LOCATION_TYPE")];
        // A new record starts active and enabled for both clock checks, with each flag converted
        // through DBUtils.IsActive.
        if(mLocation == null){
            mLocation = new MasLocation();
            mLocation.setIsActive(DBUtils.IsActive(true));
            mLocation.setIsUsedForClockCheck(DBUtils.IsActive(true));
            mLocation.setIsUsedForJobClockCheck(DBUtils.IsActive(true));
        }

        // Connecting is asynchronous; the outcome arrives later in onConnected or
        // onConnectionFailed.
        buildGoogleApiClient();
        mGoogleApiClient.connect();
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_master_location, container, false);
        // Relies on mLocation already being set by onCreate.
        initInstances(view);
        return view;
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    private void initInstances(View view) {
        // Init 'View' instance(s) with view.findViewById here
        setHasOptionsMenu(true);

        lblStatus = (TextView) view.findViewById(R.id.lblStatus);
        swStatus = (Switch) view.findViewById(R.id.swStatus);
        swIsUsedForClockCheck = (Switch) view.findViewById(R.id.swIsUsedForClockCheck);
        swIsUsedForJobClockCheck = (Switch) view.findViewById(R.id.swIsUsedForJobClockCheck);

        etLocationName = (EditText) view.findViewById(R.id.etLocationName);
        btnGetCurLocation = (LinearLayout) view.findViewById(R.id.btnGetCurLocation);

        rdoOffice = (RadioButton) view.findViewById(R.id.rdoOffice);
        rdoClient = (RadioButton) view.findViewById(R.id.rdoClient);
        rdoPrivate = (RadioButton) view.findViewById(R.id.rdoPrivate);

        mProgressDialog = new ProgressDialog(getContext());

        // The listener is attached before setChecked so that a state change updates the label. The
        // next line sets the label explicitly because onCheckedChanged does not fire when the
        // state stays the same.
        swStatus.setOnCheckedChangeListener(checkedChangeListener);

        swStatus.setChecked(DBUtils.IsActive(mLocation.getIsActive()));
        lblStatus.setText(getString(DBUtils.IsActive(mLocation.getIsActive())? R.string.status_enabled: R.string.status_disabled));

        etLocationName.setText(Utils.getBlankIfStringNullOrEmpty(mLocation.getLocationText()));
        swIsUsedForClockCheck.setChecked(DBUtils.IsActive(mLocation.getIsUsedForClockCheck()));
        swIsUsedForJobClockCheck.setChecked(DBUtils.IsActive(mLocation.getIsUsedForJobClockCheck()));

        // A record with no job-clock-check value shows the switch as on, overriding the line
        // above.
        if(mLocation.getIsUsedForJobClockCheck() == null){
            swIsUsedForJobClockCheck.setChecked(true);
        }

        // New records always capture the device position, so the button only appears for existing
        // records, where it opts in to replacing their coordinates.
        btnGetCurLocation.setVisibility(mLocation.getLocationId() == 0? View.GONE:View.VISIBLE);
        btnGetCurLocation.setOnClickListener(clickListener);

        // For a new record the type comes from the argument; for an existing record it comes from
        // the stored type compared against each enum's getValue.
        if(mLocation.getLocationId() == 0){
            mGetNewLocation = true;

            rdoOffice.setChecked(mLocationType == enumLocationType.OFFICE);
            rdoClient.setChecked(mLocationType == enumLocationType.CLIENT);
            rdoPrivate.setChecked(mLocationType == enumLocationType.PRIVATE);
        }
        else{
            rdoOffice.setChecked(mLocation.getLocationType() == enumLocationType.OFFICE.getValue());
            rdoClient.setChecked(mLocation.getLocationType() == enumLocationType.CLIENT.getValue());
            rdoPrivate.setChecked(mLocation.getLocationType() == enumLocationType.PRIVATE.getValue());
        }

    }


    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates are stopped when the fragment pauses. onResume does not restart them, so a new
        // fix after returning needs another tap or a new connection.
        stopLocationUpdates();
    }

    private void stopLocationUpdates() {

        // removeLocationUpdates needs a connected client, so it is skipped when connecting failed
        // or has not finished.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu supplies action_save, which is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * On selecting action bar icons
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the whole host activity without saving.
                getActivity().finish();
                return true;

            // Validation runs in order: required fields first, which also guarantees a fix exists
            // when one is needed, then the database name check, then save. Each failure shows its
            // own error and returns true to consume the click.
            case R.id.action_save:
                if(!validateRequiredData()){
                    return true;
                }

                if(!validateData()){
                    return true;
                }

                save();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Building the client also fills mLocationRequest as a side effect.
        createLocationRequest();
    }

    /**
     * Each call replaces the mLocationRequest field and returns the new request; callers use the
     * returned value. Intervals are in milliseconds.
     */
    private LocationRequest createLocationRequest() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(100);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setMaxWaitTime(300);
        return mLocationRequest;
    }

    /**
     * Without permission this only issues an asynchronous request and locates nothing.
     * onRequestPermissionsResult calls back into this method once permission is granted. This
     * method never sets the flag back to false.
     */
    private void getDeviceLocation() {

        if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constant.REQUEST_CODE_PERMISSION_LOCATION);
        }
        if (mLocationPermissionGranted) {
            // The settings check runs alongside the location fetch rather than before it, since
            // both complete asynchronously.
            checkLocationService();

            // getLastLocation returns a cached fix that may be null, which sends the flow to live
            // updates instead.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
                mFusedLocationProviderClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // No cached location yet: wait for live updates instead
                                if (location == null) {
                                    requestLocationUpdates();
                                    return;
                                }
                                mCurrentLocation = location;
                                // If the map is not ready yet, the fix is kept and onMapReady
                                // draws it later.
                                if (mMap == null) return;
                                LatLng latlngCurrent = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                                mMap.addMarker(new MarkerOptions().position(latlngCurrent));
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngCurrent, Constant.Default_Zoom_Scale));
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A failed lookup also falls back to live updates.
                                requestLocationUpdates();
                            }
                        });
            }
        }
    }

    /**
     * Returns silently unless fine or coarse location is granted. FusedLocationApi calls need the
     * connected mGoogleApiClient.
     */
    private void requestLocationUpdates() {
        LocationRequest locationRequest = createLocationRequest();

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);

        // The dialog can be cancelled. Otherwise it closes on the first onLocationChanged or in onDestroy.
        if(mGetNewLocation) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.locating));
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    /**
     * setMyLocationEnabled requires location permission, hence the declared SecurityException.
     * When permission is denied, clearing mCurrentLocation makes validateRequiredData refuse to
     * save a record that needs new coordinates.
     */
    private void updateLocationUI() throws SecurityException{
        if (mMap == null) {
            return;
        }
        if (mLocationPermissionGranted) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mCurrentLocation = null;
        }
    }

    private void checkLocationService() {
        LocationRequest locationRequest = createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow(true) asks for the settings dialog to be shown whenever the check fails.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final int statusCode = status.getStatusCode();
                // Only RESOLUTION_REQUIRED is acted on; other status codes are ignored and a
                // SendIntentException is caught without action.
                if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // The callback may arrive after the fragment has detached, when
                        // getActivity() returns null.
                        if(getActivity() != null)
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix closes the locating dialog. Updates keep arriving until onPause or save
        // removes them.
        dismissProgressDialog();

        // When no new coordinates are wanted, fixes are ignored and mCurrentLocation is not
        // updated.
        if(mGetNewLocation) {
            mCurrentLocation = location;
            if (mMap == null) return;
            LatLng latlngCurrent = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            mMap.addMarker(new MarkerOptions().position(latlngCurrent));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngCurrent, Constant.Default_Zoom_Scale));
        }
    }

    @Override public void onConnected(@Nullable Bundle bundle) {
        // Locating starts before the map is requested. The guard below only protects the map
        // lookup.
        getDeviceLocation();

        if(getActivity() == null || !isAdded() || getParentFragmentManager() == null){
            return;
        }

        // R.id.map must be a SupportMapFragment nested in this fragment's layout. getMapAsync
        // later calls onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if(mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Suspension and failure are not handled; with an unconnected client, getDeviceLocation and
     * stopLocationUpdates skip their client calls.
     */
    @Override public void onConnectionSuspended(int i) {

    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The stored latitude and longitude are strings parsed with Double.valueOf, which throws
        // NumberFormatException for non-numeric text. The saved position gets an azure marker.
        if(mLocation.getLocationId() != 0){
            LatLng position = new LatLng(Double.valueOf(mLocation.getLatitude()), Double.valueOf(mLocation.getLongitude()));
            mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(mLocation.getLocationText())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, Constant.Default_Zoom_Scale));
        }

        // The camera is moved twice when both positions exist, and the last move wins. For
        // example, editing a saved site after a fix already arrived centres the map on the device
        // rather than on the site.
        if(mCurrentLocation != null){
            LatLng latlngCurrent = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            mMap.addMarker(new MarkerOptions().position(latlngCurrent));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngCurrent, Constant.Default_Zoom_Scale));
        }
    }

    @Override public void onDestroy() {
        // The dialog is dismissed before destruction so its window is not leaked.
        dismissProgressDialog();

        super.onDestroy();
    }


    /**
     * This only updates the label; the switch state itself is read in save.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            lblStatus.setText(isChecked ? getString(R.string.status_enabled): getString(R.string.status_disabled));
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is set before fetching so that later fixes are drawn and save copies them
            // into the record.
            mGetNewLocation = true;

            getDeviceLocation();
        }
    };


    /**
     * The name check tests length only, so whitespace passes here. For example, a new record with
     * location permission denied has a null mCurrentLocation, so the second branch shows an alert.
     */
    private boolean validateRequiredData(){
        if(etLocationName.getText().toString().length() == 0){
            etLocationName.setError(getText(R.string.error_message_required_location_name));
            return false;
        }
        else if(mGetNewLocation && mCurrentLocation == null){
            AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_not_available_location), getString(R.string.close), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
            return false;
        }
        else{
            return true;
        }
    }

    private boolean validateData(){
        // The trimmed name and the record's id are passed to DBUtils.existLocationName. A match
        // shows an alert and stops the save.
        if(DBUtils.existLocationName(etLocationName.getText().toString().trim(), mLocation.getLocationId())){
            AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_location_name_exist), getString(R.string.ok), getResources().getColor(R.color.red)).show(getParentFragmentManager(), "AlertDialog");
            return false;
        }

        return true;
    }

    private void save(){
        mLocation.setIsActive(DBUtils.IsActive(swStatus.isChecked()));
        mLocation.setLocationText(etLocationName.getText().toString());

        // Private takes precedence, then office; otherwise the type becomes CLIENT. With no radio
        // button checked, CLIENT is written here, but isValid in submit still rejects the save
        // because it checks the buttons rather than the record.
        if(rdoPrivate.isChecked())
            mLocation.setLocationType(enumLocationType.PRIVATE.getValue());
        else
            mLocation.setLocationType(rdoOffice.isChecked()? enumLocationType.OFFICE.getValue(): enumLocationType.CLIENT.getValue());

        mLocation.setIsUsedForClockCheck(DBUtils.IsActive(swIsUsedForClockCheck.isChecked()));
        mLocation.setIsUsedForJobClockCheck(DBUtils.IsActive(swIsUsedForJobClockCheck.isChecked()));

        // mCurrentLocation is non-null here because validateRequiredData rejected the null case.
        if(mGetNewLocation) {
            mLocation.setLatitude(String.valueOf(mCurrentLocation.getLatitude()));
            mLocation.setLongitude(String.valueOf(mCurrentLocation.getLongitude()));
        }

        // Updates stop before submitting so later fixes do not keep drawing markers during the
        // request.
        stopLocationUpdates();

        submit();
    }



    private void dismissProgressDialog(){
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    private void submit(){
        // mLocation has already been changed in memory even if this check fails and nothing is
        // sent.
        if (isValid()){
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
            mProgressDialog.show();

            Call<ResultLocationDao> call;

            // The whole record is serialised to a JSON string with the shared Gson instance. A
            // locationId of 0 creates a record; any other value updates one.
            if(mLocation.getLocationId() == 0){
                call = HttpManager.getInstance().getService()
                        .createLocation(HttpManager.getInstance().getGson().toJson(mLocation));
            }
            else{
                call = HttpManager.getInstance().getService()
                        .updateLocation(HttpManager.getInstance().getGson().toJson(mLocation));
            }

            call.enqueue(new Callback<ResultLocationDao>() {
                @Override public void onResponse(Call<ResultLocationDao> call, Response<ResultLocationDao> response) {
                    // The catch also covers a null body or result, reporting the exception message
                    // instead of crashing.
                    try{
                        dismissProgressDialog();
                        if(response.isSuccessful()){
                            ResultLocationDao result = response.body();
                            if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                                MainApplication app = ((MainApplication)Contextor.getInstance().getContext().getApplicationContext());
                                // The server's copy of the record, which may carry its assigned
                                // id, is written to the local MasLocation table, replacing any row
                                // with the same key.
                                app.getDaoSession().getMasLocationDao().insertOrReplace(result.getData().getLocation());

                                // A sticky post stays available, so subscribers that register
                                // after this call still receive DATA_UPDATED.
                                EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED, ""));

                                if(getActivity() != null)
                                    getActivity().finish();
                            }
                            else {
                                if (getActivity() != null && isAdded())
                                    Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                            }
                        }
                        else{
                            if (getActivity() != null && isAdded())
                                Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    } catch (Exception e) {
                        if (getActivity() != null && isAdded())
                            Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                    }
                }

                @Override public void onFailure(Call<ResultLocationDao> call, Throwable t) {
                    // The dialog is dismissed and the toast shown only while the fragment is still
                    // attached.
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();

                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                }
            });
        }
    }

    private boolean isValid(){
        // At least one type must be chosen before anything is sent.
        if (!rdoOffice.isChecked() && !rdoClient.isChecked() && !rdoPrivate.isChecked()) {
            Utils.showDialogError(getChildFragmentManager(), getString(R.string.require_select_location_type));
            return false;
        }

        return true;
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag is reset first, so only a granted result for REQUEST_CODE_PERMISSION_LOCATION
        // leaves it true. Any other outcome makes updateLocationUI turn off the my-location layer
        // and clear mCurrentLocation.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case Constant.REQUEST_CODE_PERMISSION_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                }
            }
        }
        updateLocationUI();
        if (mLocationPermissionGranted) {
            // Once permission is granted, getDeviceLocation now passes its permission check and
            // starts locating.
            getDeviceLocation();
        }
    }
}
