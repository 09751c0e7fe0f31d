/*
 * Lets a user record a late or redone clock-in or clock-out for one attendance record, with a
 * chosen date and time, a required note, an optional reason and a location. The location can come
 * from the record itself, a configured default location, a fused GPS fix, a beacon event or a
 * manual pick. On creation the fragment reads its arguments, connects a Google API client and sets
 * approval mode from a user setting. Building the view fills in the stored location and note, sets
 * the start time and opens a date picker that leads on to a time picker. Once connected,
 * onConnected and onStart choose the first location source. GPS fixes and beacon events are
 * accepted only while mEnableLocationMonitor is true and the identify type is not locked;
 * showDetectedLocation turns that flag off again. Submitting either rewrites the attendance record
 * and posts it as JSON, or, in approval mode, builds a request item and posts it as multipart with
 * any attached photos.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.SelectLocationActivity;
import com.dalsaren.humanos.activities.UnusualClockTimeActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumClockTimeStatus;
import com.dalsaren.humanos.constants.enumLocationIdentifyType;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumRequestType;
import com.dalsaren.humanos.constants.enumSubmitClockTimeType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.constants.enumUnusualClockTimeType;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.RequestAttendance;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.ReclockReason;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceDao;
import com.dalsaren.humanos.models.result.item.UserLocationsItem;
import com.dalsaren.humanos.models.result.result.ResultUsersLocationDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as the listener for Google API client connection events, fused
 * location fixes and both picker dialogs, so every one of these callbacks arrives on this instance
 * and shares its fields.
 */
public class UnusualClockTimeFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        RadialTimePickerDialogFragment.OnTimeSetListener,
        CalendarDatePickerDialogFragment.OnDateSetListener {
    /**
     * Tag for the date picker; the time picker it opens uses the next tag, which onTimeSet checks
     * to decide which date the chosen hour and minute belong to.
     */
    private static final String FRAG_TAG_DATE_PICKER = "datePickerDialogFragment";
    private static final String FRAG_TAG_TIME_PICKER_FROM_DATE_PICKER = "timePickerDialogFragmentFromDatePicker";

    /**
     * Attendance record taken from the arguments. prepareSubmitData changes this same object in
     * place, and that object is what gets serialized and sent.
     */
    private TimeAttendance mTimeAttendance;
    /**
     * Chosen by ordinal from the SUBMIT_TYPE argument. It decides whether clock-in or clock-out
     * fields are used, and whether the change counts as MadeLater or ReMade.
     */
    private enumSubmitClockTimeType mRequestClockTimeType;

    private LinearLayout lytReason;

    private GoogleApiClient mGoogleApiClient;
    private FrameLayout lytClockZone;
    private EditText etNote;
    private TextView tvClockHour;
    private TextView tvClockMin;
    private TextView tvLocationType;
    private ImageView ivScanningLocation;
    private TextView tvNearestLocationName;
    private TextView tvReasonName;
    private TextView tvDayName;
    private TextView tvFullDate;
    private Button btnClockCheck;
    private TextView tvDistance;
    private TextView tvSplitDate;
    private ImageView imvCollapse;

    private LinearLayout lyt_attach_file;

    private LinearLayout lyt_fullDateTime;
    private FrameLayout lyt_mapView;

    private View lineIndicator;
    /**
     * The shift's allowed clock-in and clock-out times, set by setAllowClockTime. Both stay null
     * when no shift with both times matches, and then updateCheckClockState leaves the colours as
     * they are.
     */
    private Calendar mAllowClockInTime;
    private Calendar mAllowClockOutTime;
    /**
     * Date and time the user is claiming. It is updated by both pickers and used as the clock time
     * in both submit paths.
     */
    private Calendar mSelectedTime;
    /**
     * Coordinates reported for the Manual identify type. They come from the selection activity
     * result, from the default location, or from the stored coordinates of the previous clock.
     */
    private Location mCurrentLocation;
    /**
     * Location passed to the selection activity as LAST_LOCATION so it can preselect it. It is set
     * at the same time as mFoundLocation, except when GPS detects a location.
     */
    private MasLocation mSelectedLocation;
    /**
     * The location that will be submitted, whatever source found it. The clock button is enabled
     * only after this holds a value.
     */
    private MasLocation mFoundLocation;
    private MasBeacon mFoundBeacon;
    /**
     * Reason id from the reason dialog. If the user never picks a reason it keeps the field
     * default of zero, and that zero is what the request carries.
     */
    private long mSelectReasonId;
    /**
     * Gate for incoming GPS fixes and beacon events. setEnableLocationMonitor sets it, and
     * showDetectedLocation clears it once a location has been accepted.
     */
    private Boolean mEnableLocationMonitor;
    /**
     * How mFoundLocation was found. It starts as null, which onLocationChanged treats like NA.
     * Beacon, Manual or Face lock out GPS, and Manual also locks out beacons.
     */
    private enumLocationIdentifyType mLocationIdentifyType;
    /**
     * Latest GPS fix. It is kept even when no nearby location matches, so the manual selection
     * screen and GPS submissions can use it.
     */
    private Location mNewGPSLocation;
    private ProgressDialog mProgressDialog;
    private RelativeLayout lytIdentifyLocation;
    private boolean mIsApprovedMode = false;
    /**
     * True until the user rescans or picks a location by hand. While it is true,
     * getPreviousLocation and getDefaultLocationRequestAttendance may set the location, and beacon
     * events are ignored for ReMade types.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Makes sure the original clock values are copied into the Log fields only once, even when the
     * user submits again after a failure.
     */
    private boolean mLogValuesSaved = false;
    private boolean IsUseLocationUser = false;
    private boolean IsUseLocationsAssignment = false;
    /**
     * Locations assigned to the user, fetched in onResume when both location settings are on.
     * mListMyLocationId holds just their ids for the nearest-location search.
     */
    private List<UserLocationsItem> mUsersLocationListItem;
    private List<Long> mListMyLocationId;

    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";

    private FrameLayout lytAttachFilesFragment;

    /**
     * submitClockTimeType must be a valid ordinal of enumSubmitClockTimeType, because onCreate
     * uses it directly as an index into values().
     */
    public static UnusualClockTimeFragment newInstance(TimeAttendance timeAttendance, int submitClockTimeType) {
        UnusualClockTimeFragment fragment = new UnusualClockTimeFragment();
        Bundle args = new Bundle();
        args.putParcelable("TIME_ATTENDANCE", timeAttendance);
        args.putInt("SUBMIT_TYPE", submitClockTimeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeAttendance = getArguments().getParcelable("TIME_ATTENDANCE");
        // Indexing values() with the stored int throws ArrayIndexOutOfBoundsException if the
        // number is outside the enum's range.
        mRequestClockTimeType = enumSubmitClockTimeType.values()[getArguments().getInt("SUBMIT_TYPE")];

        // Monitoring starts off, so any location callback that arrives before initInstances
        // decides on monitoring is ignored.
        mEnableLocationMonitor = false;
        init(savedInstanceState);
        buildGoogleApiClient();
        // connect is asynchronous. onConnected runs later, after onCreateView has built the views
        // it updates.
        mGoogleApiClient.connect();
        // Approval mode is switched on only when the ApprovedUnusualClockCheck setting exists and
        // equals "Y". It must be set here because initInstances reads it to pick the titles, and
        // validateWithSubmit reads it to pick the submit path.
        UserEnvironment userEnvironment = DBUtils.getUserEnvironment("ApprovedUnusualClockCheck");
        if (userEnvironment != null)
            mIsApprovedMode = userEnvironment.getEnvValue().equals("Y");
        else
            mIsApprovedMode = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_unusual_clock_time, container, false);
        initInstances(rootView);
        return rootView;
    }

    private void init(Bundle savedInstanceState) {
    }

    /**
     * Binds the views and then sets up the form in a fixed order: visibility, loading stored data,
     * the start time, the shift window, the colours, the picker and monitoring. Each step reads
     * state set by the one before it.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        lytIdentifyLocation = (RelativeLayout) rootView.findViewById(R.id.lytIdentifyLocation);
        lytClockZone = (FrameLayout) rootView.findViewById(R.id.lytClockZone);
        lytReason = (LinearLayout) rootView.findViewById(R.id.lyt_reason);
        tvClockHour = (TextView) rootView.findViewById(R.id.tvClockHour);
        tvClockMin = (TextView) rootView.findViewById(R.id.tvClockMin);
        tvLocationType = (TextView) rootView.findViewById(R.id.tvLocationType);
        tvNearestLocationName = (TextView) rootView
                .findViewById(R.id.tvNearestLocationName);
        tvReasonName = (TextView) rootView
                .findViewById(R.id.tvReasonName);
        tvDayName = (TextView) rootView.findViewById(R.id.tvDayName);
        etNote = (EditText) rootView.findViewById(R.id.etNote);
        lineIndicator = (View) rootView.findViewById(R.id.lineIndicator);
        tvFullDate = (TextView) rootView.findViewById(R.id.tvFullDate);
        ivScanningLocation = (ImageView) rootView
                .findViewById(R.id.ivScanningLocation);
        btnClockCheck = (Button) rootView
                .findViewById(R.id.btnSingleClockCheck);
        tvDistance = (TextView) rootView.findViewById(R.id.tvDistance);
        tvSplitDate = (TextView) rootView.findViewById(R.id.tvSplitDate);
        imvCollapse = (ImageView) rootView.findViewById(R.id.imvCollapse);

        lyt_mapView = (FrameLayout) rootView.findViewById(R.id.lyt_mapView);
        lyt_fullDateTime = (LinearLayout) rootView.findViewById(R.id.lyt_fullDateTime);
        lyt_attach_file = (LinearLayout) rootView.findViewById(R.id.lyt_attach_file);
        lytAttachFilesFragment = (FrameLayout) rootView.findViewById(R.id.lytAttachFilesFragment);

        // The reason row, and with it the reason dialog, appears only when Utils says the reclock
        // reason master is in use.
        if (Utils.IsShowUseReclockMaster() == true) {
            lytReason.setVisibility(View.VISIBLE);
        } else {
            lytReason.setVisibility(View.GONE);
        }

        // This progress dialog is reused by both submit paths. getUsersLocation replaces it with a
        // new one.
        mProgressDialog = new ProgressDialog(getContext());
        if (mIsApprovedMode) {
            setDisplayTextForRequestAttendance();
        }

        // The map, distance, split date and collapse widgets are hidden, and the date and time
        // block is stacked vertically for this screen.
        tvDistance.setVisibility(View.GONE);
        tvSplitDate.setVisibility(View.GONE);
        imvCollapse.setVisibility(View.GONE);
        lyt_mapView.setVisibility(View.GONE);
        lyt_fullDateTime.setOrientation(LinearLayout.VERTICAL);

        // Attach photos to the request attendance when enabled
        if  (DBUtils.getBoolEnvironment("UseRequestAttendancePhoto",false)) {
            lyt_attach_file.setVisibility(View.VISIBLE);
            // The photo fragment goes into lytAttachFilesFragment under ATTACH_FILE_FRAGMENT_TAG.
            // The multipart submit later looks it up by that tag.
            setAttachFilesFragment(lytAttachFilesFragment);
        }
        // loadData runs after the views are bound because it writes to them. It may enable the
        // clock button before monitoring disables it again below.
        loadData();

        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        // The starting time is the attendance day at the current hour and minute. For example,
        // opening the screen at 14:37 gives that day at 14:37.
        mSelectedTime = Utils.makeTime(mTimeAttendance.getOnDate(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        if (mRequestClockTimeType == enumSubmitClockTimeType.MadeLateClockIn) {
            // calendarClockInTime refers to the same Calendar as mSelectedTime, so setTime
            // replaces both date and time with the shift's valid clock-in moment.
            Calendar calendarClockInTime = mSelectedTime;
            calendarClockInTime.setTime(mTimeAttendance.getValidClockInTime());
            mSelectedTime = calendarClockInTime;
        } else if (mRequestClockTimeType == enumSubmitClockTimeType.MadeLateClockOut) {
            Calendar calendarClockOutTime = mSelectedTime;
            calendarClockOutTime.setTime(mTimeAttendance.getValidClockOutTime());
            mSelectedTime = calendarClockOutTime;
        }
        // setAllowClockTime looks up the day's attendance list by mSelectedTime, so it has to run
        // after mSelectedTime is set.
        setAllowClockTime(mTimeAttendance.getShiftNo());

        updateClockZone(mSelectedTime);
        updateCheckClockState();

        // The date picker opens right away, and onDateSet then opens the time picker, so the user
        // confirms both the day and the hour.
        showTimePickerDialog();

        // For late clocks and for approval mode, monitoring starts at once. mLocationIdentifyType
        // is still null here, so the label reads locating, the button is disabled and the scan
        // icon pulses.
        if (mRequestClockTimeType == enumSubmitClockTimeType.MadeLateClockIn
                || mRequestClockTimeType == enumSubmitClockTimeType.MadeLateClockOut
                || mIsApprovedMode) {
            setEnableLocationMonitor(true);
        }

        lytClockZone.setOnClickListener(clickListener);
        lytIdentifyLocation.setOnClickListener(clickListener);
        lytReason.setOnClickListener(clickListener);
        btnClockCheck.setOnClickListener(clickListener);
        ivScanningLocation.setOnClickListener(clickListener);
    }

    /**
     * One listener for every clickable view. It compares the clicked view with each field, so a
     * view must be bound in initInstances before it can match.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == btnClockCheck) {
                validateWithSubmit();
            }
            if (view == lytIdentifyLocation) {
                openManualLocationDialog();
            }

            if (view == lytClockZone) {
                showTimePickerDialog();
            }

            // Rescanning clears mIsFirstLoad, so the first-load loaders stop and ReMade beacon
            // events count again. It also resets the type to NA so the next GPS fix or beacon can
            // replace the current location.
            if (view == ivScanningLocation) {
                mIsFirstLoad = false;
                tvLocationType.setText("");
                mLocationIdentifyType = enumLocationIdentifyType.NA;
                setEnableLocationMonitor(true);
                getDeviceLocation();
            }

            if (view == lytReason) {
                // The reason dialog opens on the parent fragment manager, and its result comes
                // back through mDlgSelectReason.
                if (getParentFragmentManager() != null) {
                    ReclockReasonDialog dialog = ReclockReasonDialog.newInstance();
                    dialog.setOnDialogResultListener(mDlgSelectReason);
                    dialog.show(getParentFragmentManager(), "Dialog");
                }
            }
        }
    };

    /**
     * Shows the chosen reason's name and stores its id for prepareSubmitRequestAttendance. Only
     * the positive result is handled.
     */
    ReclockReasonDialog.OnDialogResultListener mDlgSelectReason = new ReclockReasonDialog.OnDialogResultListener() {
        public void onPositiveResult(ReclockReason reclockReason) {
            tvReasonName.setText(reclockReason.getReasonName());
            Log.d("OnDialogResultListener", reclockReason.getReasonName());
            mSelectReasonId = reclockReason.getReasonID();
        }
    };

    /**
     * Loads the location stored on the record for the clock-in or clock-out side. An id that is
     * null or 0 means there is none. A missing row in the location table also gives null, the same
     * as the no-id case.
     */
    private MasLocation getPreviousLocation(enumSubmitClockTimeType requestClockTimeType) {
        MasLocation location = null;
        switch (requestClockTimeType) {
            case MadeLateClockIn:
            case ReMadeClockIn:
                if (mTimeAttendance.getClockInLocationId() != null && mTimeAttendance.getClockInLocationId() != 0) {
                    location = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load(mTimeAttendance.getClockInLocationId());
                    if (location != null) {
                        return location;
                    }
                }
                break;
            case MadeLateClockOut:
            case ReMadeClockOut:
                if (mTimeAttendance.getClockOutLocationId() != null && mTimeAttendance.getClockOutLocationId() != 0) {
                    location = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load(mTimeAttendance.getClockOutLocationId());
                    if (location != null) {
                        return location;
                    }
                }
                break;
        }

        return null;
    }

    /**
     * Turns the record's stored identify type for the relevant side into the enum. A stored value
     * outside the five listed types becomes GPS. A null stored type leaves index 0. With no stored
     * location id the result is NA.
     */
    private enumLocationIdentifyType getPreviousLocationIdentifyType(enumSubmitClockTimeType requestClockTimeType) {
        switch (requestClockTimeType) {
            case MadeLateClockIn:
            case ReMadeClockIn:
                if (mTimeAttendance.getClockInLocationId() != null && mTimeAttendance.getClockInLocationId() != 0) {
                    int identifyType = 0;
                    if (mTimeAttendance.getClockInLocationIdentifyType() != null) {
                        if (mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.NA.getValue() ||
                                mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.GPS.getValue() ||
                                mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Beacon.getValue() ||
                                mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Manual.getValue() ||
                                mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Face.getValue())
                        {
                            identifyType = mTimeAttendance.getClockInLocationIdentifyType();
                        } else {
                            identifyType = enumLocationIdentifyType.GPS.getValue();
                        }
                    }
                    // The chosen int is used directly as an index into values(), so it picks the
                    // constant at that position.
                    return enumLocationIdentifyType.values()[identifyType];
                }
                break;
            case MadeLateClockOut:
            case ReMadeClockOut:
                if (mTimeAttendance.getClockOutLocationId() != null && mTimeAttendance.getClockOutLocationId() != 0) {
                    int identifyType = 0;
                    if (mTimeAttendance.getClockOutLocationIdentifyType() != null) {
                        if (mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.NA.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.GPS.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Beacon.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Manual.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Face.getValue())
                        {
                            identifyType = mTimeAttendance.getClockOutLocationIdentifyType();
                        } else {
                            identifyType = enumLocationIdentifyType.GPS.getValue();
                        }
                    }
                    return enumLocationIdentifyType.values()[identifyType];
                }
                break;
        }

        return enumLocationIdentifyType.NA;
    }

    /**
     * Fills the form from the existing record. The clock button starts enabled only when a stored
     * location was found, and the note field shows the stored unusual note for the matching side.
     */
    private void loadData() {
        mFoundLocation = getPreviousLocation(mRequestClockTimeType);
        enumLocationIdentifyType identifyType = getPreviousLocationIdentifyType(mRequestClockTimeType);

        if (mFoundLocation != null) {
            tvNearestLocationName.setText(Utils.getBlankIfStringNullOrEmpty(mFoundLocation.getLocationText()));
            // The type label is left unchanged for NA, so a stored location with no type shows
            // only its name.
            if (identifyType != enumLocationIdentifyType.NA) {
                tvLocationType.setText(identifyType.getName());
            }
            btnClockCheck.setEnabled(true);
        } else {
            btnClockCheck.setEnabled(false);
        }

        switch (mRequestClockTimeType) {
            case MadeLateClockIn:
            case ReMadeClockIn:
                etNote.setText(Utils.getBlankIfStringNullOrEmpty(mTimeAttendance.getUnusualClockInNote()));
                break;
            case MadeLateClockOut:
            case ReMadeClockOut:
                etNote.setText(Utils.getBlankIfStringNullOrEmpty(mTimeAttendance.getUnusualClockOutNote()));
                break;
        }
    }


    /**
     * Fetches the user's assigned locations and keeps their ids in mListMyLocationId. Until the
     * reply arrives, or when it is empty, GPS fixes in assigned-locations mode find no location.
     * Errors are shown in a dialog on the child fragment manager.
     */
    private void getUsersLocation() {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();
        HttpManager.getInstance().getService().getUsersLocation().enqueue(new Callback<ResultUsersLocationDao>() {
            @Override
            public void onResponse(Call<ResultUsersLocationDao> call, Response<ResultUsersLocationDao> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ResultUsersLocationDao result = response.body();
                    if (result != null) {
                        // A successful HTTP reply can still carry an application error code. Only
                        // SUCCESS updates the list; any other code shows the server's error
                        // detail.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mUsersLocationListItem = result.getData().getUsersLocationItems();
                            if (mUsersLocationListItem != null && mUsersLocationListItem.size() > 0) {
                                mListMyLocationId = getMyLocationsMap(mUsersLocationListItem);
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultUsersLocationDao> call, Throwable t) {
                dismissProgressDialog();
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }
    /**
     * Copies each item's location id into a new list in the same order, keeping duplicates. An
     * empty input gives an empty list.
     */
    private static List<Long> getMyLocationsMap(List<UserLocationsItem> userLocationsItemList) {
        List<Long> listMyLocationId = new ArrayList<Long>();
        for (UserLocationsItem userLocationsItem : userLocationsItemList) {
            listMyLocationId.add(Long.valueOf(userLocationsItem.getLocationID()));
        }
        return listMyLocationId;
    }

    /**
     * Turning monitoring on resets the screen to a locating state, unless the user has picked a
     * location by hand, in which case the manual choice and an enabled button stay. Turning it off
     * only stops the pulse. The flag is stored last in both cases.
     */
    private void setEnableLocationMonitor(boolean enableMonitor) {
        if (enableMonitor) {
            if (mLocationIdentifyType != enumLocationIdentifyType.Manual) {
                tvNearestLocationName.setText(Contextor.getInstance().getContext().getString(R.string.locating));
                btnClockCheck.setEnabled(false);
                bindAnimation();
            }
        } else {
            ivScanningLocation.clearAnimation();
        }
        mEnableLocationMonitor = enableMonitor;
    }

    /**
     * Called from onStop. It stops fused location updates only while the client is connected,
     * since removing updates needs a connected client, and it always clears the scan animation.
     */
    private void stopLocationDetect() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
        }
        ivScanningLocation.clearAnimation();
    }

    /**
     * Opens the date picker preset to mSelectedTime, with weeks starting on Sunday. The time
     * picker is opened from onDateSet, not here.
     */
    private void showTimePickerDialog() {
        new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(UnusualClockTimeFragment.this)
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(mSelectedTime.get(Calendar.YEAR), mSelectedTime.get(Calendar.MONTH), mSelectedTime.get(Calendar.DAY_OF_MONTH))
                .show(getParentFragmentManager(), FRAG_TAG_DATE_PICKER);
    }

    /**
     * A time picker opened from the date picker keeps the date just chosen. Any other time picker
     * uses the attendance day. For example, picking 18:05 after choosing the next day gives the
     * next day at 18:05.
     */
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        Calendar newTime;
        if (dialog.getTag().equals(FRAG_TAG_TIME_PICKER_FROM_DATE_PICKER)) {
            newTime = Utils.makeTime(mSelectedTime.getTime(), hourOfDay, minute);
        } else {
            newTime = Utils.makeTime(mTimeAttendance.getOnDate(), hourOfDay, minute);
        }

        mSelectedTime = newTime;
        updateClockZone(newTime);
        updateCheckClockState();
    }

    /**
     * The new date keeps the current hour and minute, so the view and colours update before the
     * time picker opens. The time picker then starts at that same hour and minute in 24-hour
     * format.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar newTime = Utils.makeDate(mSelectedTime.getTime(), year, monthOfYear, dayOfMonth);
        mSelectedTime = newTime;
        updateClockZone(newTime);
        updateCheckClockState();

        if (getParentFragmentManager() != null) {
            RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
                    .setOnTimeSetListener(UnusualClockTimeFragment.this)
                    .setForced24hFormat()
                    .setStartTime(mSelectedTime.get(Calendar.HOUR_OF_DAY), mSelectedTime.get(Calendar.MINUTE));
            timePickerDialog.show(getParentFragmentManager(), FRAG_TAG_TIME_PICKER_FROM_DATE_PICKER);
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
     * On the first start connect is usually still in progress, and onConnected does the location
     * setup. If the client is already connected, for example after returning from another screen,
     * the same choice between stored, default and device location is run here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            if ((mRequestClockTimeType != enumSubmitClockTimeType.MadeLateClockIn
                    && mRequestClockTimeType != enumSubmitClockTimeType.MadeLateClockOut)
                    && mIsFirstLoad) {
                getPreviousLocation();
            } else {
                int locationId = DBUtils.getIntEnvironment(
                        "DefaultLocationRequestAttendance", 0);
                if (locationId > 0) {
                    getDefaultLocationRequestAttendance(locationId);
                } else {
                    getDeviceLocation();
                }
            }
        }
        // Registering subscribes onMessageEvent. Sticky beacon events that are already posted are
        // delivered straight away on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering stops beacon events, and stopLocationDetect ends GPS updates, so neither
     * callback reaches the fragment while it is stopped.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        stopLocationDetect();
    }

    /**
     * The location settings are read again on every resume, so a change while the screen is hidden
     * takes effect. With both settings on, the user's locations are fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        IsUseLocationUser = DBUtils.getBoolEnvironment("IsUseLocationUser", false);
        IsUseLocationsAssignment = DBUtils.getBoolEnvironment("IsUseLocationsAssignment", false);

        // Check if use myLocation
        if (IsUseLocationUser == true && IsUseLocationsAssignment == true) {
            getUsersLocation();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Handles the result from SelectLocationActivity. A chosen location makes the type Manual and
     * is shown at once. CURRENT_LOCATION replaces mCurrentLocation even when nothing was chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.RequestSelectedLocation:
                if (resultCode == Activity.RESULT_OK) {
                    mIsFirstLoad = false;
                    MasLocation chosenLocation = data.getParcelableExtra("CHOSEN_LOCATION");
                    mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");

                    if (chosenLocation != null) {
                        // Monitoring is turned off before the type becomes Manual, so
                        // setEnableLocationMonitor only stops the animation and does not reset the
                        // label.
                        setEnableLocationMonitor(false);
                        mLocationIdentifyType = enumLocationIdentifyType.Manual;
                        mFoundLocation = chosenLocation;
                        mSelectedLocation = mFoundLocation;
                        showDetectedLocation();
                    }
                }
                break;
        }
    }

    /**
     * Maps a beacon's major and minor numbers to a configured beacon and its location. Nothing
     * changes when monitoring is off, when the type is Manual, or when no beacon matches. The UI
     * update is posted with runOnUiThread.
     */
    public void processBeaconInRange(int major, int minor) {
        if (!mEnableLocationMonitor) {
            return;
        }

        if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
            return;
        }

        mFoundBeacon = DBUtils.getMasBeacon(major, minor);
        if (mFoundBeacon != null) {
            // Any accepted beacon overrides a GPS result because the type becomes Beacon, which
            // onLocationChanged then ignores.
            mLocationIdentifyType = enumLocationIdentifyType.Beacon;
            mFoundLocation = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load(mFoundBeacon.getLocationId());
            mSelectedLocation = mFoundLocation;

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEnableLocationMonitor(false);
                        showDetectedLocation();
                    }
                });
            }
        }
    }

    /**
     * Receives sticky beacon-range events on the main thread. Each event is removed from the
     * sticky store so it is not delivered again on the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getTopic() == EventBusMessage.enumTopic.DidRangeBeaconsInRegion) {
            EventBus.getDefault().removeStickyEvent(event);

            // For ReMade types on first load the event is used up but ignored, so the stored
            // location from the previous clock is kept until the user rescans.
            if (mIsFirstLoad && (mRequestClockTimeType == enumSubmitClockTimeType.ReMadeClockIn || mRequestClockTimeType == enumSubmitClockTimeType.ReMadeClockOut)) {
                // No reset location
            } else {
                // The beacon ids arrive as strings in the event's two parameters and are parsed to
                // int here.
                int major = Integer.valueOf(event.getParam1());
                int minor = Integer.valueOf(event.getParam2());
                processBeaconInRange(major, minor);
            }
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        // The client is built with this fragment as both the connection and the failure callback,
        // and asks only for the LocationServices API.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API)
                .build();
    }

    /**
     * Asks for high-accuracy fixes every 1000 milliseconds, with the fastest rate also 1000
     * milliseconds.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Without fine location permission it asks for it and returns; onRequestPermissionsResult
     * calls this method again once the permission is granted. With permission it starts updates
     * only if the client is connected, otherwise nothing happens.
     */
    private void getDeviceLocation() {
        boolean locationGranted = false;
        int result = ContextCompat.checkSelfPermission(Contextor
                        .getInstance().getContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            locationGranted = true;
        } else {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    Constant.REQUEST_CODE_PERMISSION_LOCATION);
        }

        if (locationGranted) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                LocationRequest locationRequest = createLocationRequest();
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, locationRequest, this);
            }
        }
    }

    /**
     * Only a grant for REQUEST_CODE_PERMISSION_LOCATION restarts location requests. A denial
     * leaves the screen locating with the button disabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constant.REQUEST_CODE_PERMISSION_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        }
    }

    /**
     * Each fix is checked against the gates and then matched to the nearest configured location.
     * When a location is accepted, showDetectedLocation turns monitoring off, so later fixes
     * return early even though updates keep coming until onStop.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Report to the UI that the location was updated
        if (!mEnableLocationMonitor) {
            return;
        }

        // Only a null, NA or GPS type lets a fix through. A beacon, manual, face or restored
        // non-GPS type is kept against later GPS fixes.
        if (mLocationIdentifyType != null && mLocationIdentifyType != enumLocationIdentifyType.NA && mLocationIdentifyType != enumLocationIdentifyType.GPS) {
            return;
        }

        mNewGPSLocation = location;

        MasLocation newLocation = null;
        // Check if use myLocations
        if (IsUseLocationUser == true && IsUseLocationsAssignment == true) {
            // In assigned-locations mode the search is limited to the fetched ids. With no ids
            // yet, newLocation stays null and the no-nearby message is shown.
            if (mListMyLocationId != null && mListMyLocationId.size() > 0) {
                newLocation = Utils.getNearestUserLocationForClockCheck(mNewGPSLocation, true, mTimeAttendance, mListMyLocationId);
            }
        } else {
            newLocation = Utils.getNearestLocationForClockCheck(location, true, mTimeAttendance);
        }

        if (newLocation == null) {
            tvNearestLocationName.setText(Contextor.getInstance().getContext().getString(R.string.no_nearby_location));
        } else {
            mLocationIdentifyType = enumLocationIdentifyType.GPS;
            mFoundLocation = newLocation;
            showDetectedLocation();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    /**
     * On first load for a type other than the late clocks, the stored location of the previous
     * clock is restored. Otherwise a positive DefaultLocationRequestAttendance setting picks that
     * location as Manual, and if the setting is absent or zero GPS is used.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if ((mRequestClockTimeType != enumSubmitClockTimeType.MadeLateClockIn
                && mRequestClockTimeType != enumSubmitClockTimeType.MadeLateClockOut)
                && mIsFirstLoad) {
            getPreviousLocation();
        } else {
            int locationId = DBUtils.getIntEnvironment(
                    "DefaultLocationRequestAttendance", 0);
            if (locationId > 0) {
                getDefaultLocationRequestAttendance(locationId);
            } else {
                getDeviceLocation();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Safe to call whether or not a dialog was shown. It dismisses only a dialog that exists and
     * is showing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Pulses the scan icon between 20% and full opacity every 700 ms, reversing without end until
     * clearAnimation is called.
     */
    private void bindAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
        anim.setDuration(700);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivScanningLocation.startAnimation(anim);
    }

    /**
     * Passes the latest GPS fix and the last selected location to SelectLocationActivity. The
     * answer comes back through onActivityResult under RequestSelectedLocation.
     */
    private void openManualLocationDialog() {
        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        intent.putExtra("CURRENT_LOCATION", mNewGPSLocation);
        intent.putExtra("LAST_LOCATION", mSelectedLocation);
        intent.putExtra("OBJ_CALLER_TYPE", 4);
        startActivityForResult(intent, Constant.RequestSelectedLocation);
    }

    /**
     * The hour is shown without padding and the minute with two digits. For example, 9:05 shows as
     * "9" and "05". The day name and full date are formatted from the same moment.
     */
    public void updateClockZone(Calendar clock) {
        String hour = String.format("%s", clock.get(Calendar.HOUR_OF_DAY), Locale.US);
        String min = String.format("%02d", clock.get(Calendar.MINUTE), Locale.US);
        tvClockHour.setText(hour);
        tvClockMin.setText(min);
        tvDayName.setText(Utils.getDateString(clock.getTime(), Constant.FullDayNameFormat));
        tvFullDate.setText(Utils.getDateString(clock.getTime(), Constant.FullDateFormatDMY));
    }

    /**
     * Applies a found location only when the type is not NA and a location exists. It then enables
     * the clock button and turns monitoring off, which fixes the location until the user rescans.
     */
    private void showDetectedLocation() {
        if (mLocationIdentifyType != enumLocationIdentifyType.NA && mFoundLocation != null) {
            tvLocationType.setText(mLocationIdentifyType.getName());
            tvNearestLocationName.setText(mFoundLocation.getLocationText());

            btnClockCheck.setEnabled(true);
            setEnableLocationMonitor(false);
        }
    }

    /**
     * Uses the first attendance row on mSelectedTime's day that has the same shift and both valid
     * times. If the clock-out is earlier than the clock-in, it moves a day forward. For example,
     * 22:00 to 06:00 becomes 22:00 to 06:00 the next day.
     */
    private void setAllowClockTime(int shiftNo) {
        List<TimeAttendance> timeAttendanceList = DBUtils.getTimeAttendanceList(mSelectedTime);
        for (TimeAttendance timeAttendance1 : timeAttendanceList) {
            if (shiftNo == timeAttendance1.getShiftNo()) {
                if (timeAttendance1.getValidClockInTime() != null && timeAttendance1.getValidClockOutTime() != null) {
                    mAllowClockInTime = Utils.makeCalendar(timeAttendance1.getValidClockInTime());
                    mAllowClockOutTime = Utils.makeCalendar(timeAttendance1.getValidClockOutTime());
                    if (mAllowClockOutTime.before(mAllowClockInTime)) {
                        mAllowClockOutTime.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    return;
                }
            }
        }
        mAllowClockInTime = null;
        mAllowClockOutTime = null;
    }

    /**
     * Sets the button label for in or out, using the request wording in approval mode, and colours
     * the form. A clock-in later than allowed, or a clock-out earlier than allowed, shows red.
     * Equal times count as green, for example allowed 08:00 and selected 08:00.
     */
    public void updateCheckClockState() {
        switch (mRequestClockTimeType) {
            case MadeLateClockIn:
            case ReMadeClockIn:
                if (mIsApprovedMode) {
                    btnClockCheck.setText(R.string.request_unusual_clock_time_btn_submit_clock_in);
                } else {
                    btnClockCheck.setText(getString(R.string.clock_in));
                }
                if (mAllowClockInTime != null) {
                    if (mSelectedTime.getTimeInMillis() > mAllowClockInTime.getTimeInMillis()) {
                        lineIndicator.setBackgroundResource(R.color.red);
                        lytClockZone.setBackgroundResource(R.drawable.round_red_light_background);
                        btnClockCheck.setBackgroundResource(R.drawable.selector_button_red);
                    } else {
                        lineIndicator.setBackgroundResource(R.color.new_green);
                        lytClockZone.setBackgroundResource(R.drawable.round_green_light_background);
                        btnClockCheck.setBackgroundResource(R.drawable.selector_button_green);
                    }
                }
                break;
            case MadeLateClockOut:
            case ReMadeClockOut:
                if (mIsApprovedMode) {
                    btnClockCheck.setText(R.string.request_unusual_clock_time_btn_submit_clock_out);
                } else {
                    btnClockCheck.setText(getString(R.string.clock_out));
                }
                if (mAllowClockOutTime != null) {
                    if (mSelectedTime.getTimeInMillis() < mAllowClockOutTime.getTimeInMillis()) {
                        lineIndicator.setBackgroundResource(R.color.red);
                        lytClockZone.setBackgroundResource(R.drawable.round_red_light_background);
                        btnClockCheck.setBackgroundResource(R.drawable.selector_button_red);
                    } else {
                        lineIndicator.setBackgroundResource(R.color.new_green);
                        lytClockZone.setBackgroundResource(R.drawable.round_green_light_background);
                        btnClockCheck.setBackgroundResource(R.drawable.selector_button_green);
                    }
                }
                break;
        }
    }

    /**
     * The note is required. Text made only of whitespace counts as empty, and an error is shown on
     * the field.
     */
    private boolean validateInputData() {
        boolean valid = true;
        if (etNote.getText().toString().trim().length() == 0) {
            etNote.setError(getText(R.string.error_message_required_note));
            valid = false;
        }
        return valid;
    }

    /**
     * The old note error is cleared first. A submit happens only when the type is not NA; a null
     * type also passes this check. Approval mode sends a request, and otherwise the attendance
     * record is changed directly.
     */
    private void validateWithSubmit() {
        etNote.setError(null);

        if (!validateInputData()) {
            return;
        }

        if (mLocationIdentifyType != enumLocationIdentifyType.NA) {
            if (mIsApprovedMode) {
                submitRequestAttendanceMultipart();
            } else {
                submit();
            }
        }
    }

    /**
     * Looks up the photo fragment by its tag. When that fragment is visible with no files, it
     * shows a warning and returns false. Without the fragment, or when it is hidden, it returns
     * true.
     */
    private boolean validateAttachFiles() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            AttachFilesFragment fragment = (AttachFilesFragment) fragmentManager
                    .findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if (fragment != null && fragment.isVisible()) {
                if (fragment.getAttachFileItemList().size() == 0) {
                    AlertDialog dialog = AlertDialog.newInstance(
                            getString(R.string.warning),
                            getString(R.string.error_message_required_attach_photo),
                            getString(R.string.ok));
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Casts the host to UnusualClockTimeActivity to set the title, so approval mode needs that
     * activity as host.
     */
    private void setDisplayTextForRequestAttendance() {
        switch (mRequestClockTimeType) {
            case MadeLateClockIn:
            case ReMadeClockIn:
                ((UnusualClockTimeActivity) getActivity()).setActionBarTitle(getString(R.string.request_unusual_clock_time_title_clock_in));
                etNote.setHint(R.string.request_unusual_clock_time_note_hint);
                break;
            case MadeLateClockOut:
            case ReMadeClockOut:
                ((UnusualClockTimeActivity) getActivity()).setActionBarTitle(getString(R.string.request_unusual_clock_time_title_clock_out));
                etNote.setHint(R.string.request_unusual_clock_time_note_hint);
                break;
        }
    }

    /**
     * Builds a waiting request from the record, the chosen time, the reason, the note and the
     * detected location. Distance runs from the location's stored coordinates to the GPS fix or
     * the manual position; any other type leaves it 0. The request type, unusual type and valid
     * clock time follow the submit type.
     */
    private RequestAttendanceItem prepareSubmitRequestAttendance() {
        int distance = 0;
        // The location's coordinates are strings and are parsed with Double.parseDouble. When
        // either one is null the distance stays 0.
        if (mFoundLocation.getLatitude() != null && mFoundLocation.getLongitude() != null) {
            if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()), mNewGPSLocation);
            } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()), mCurrentLocation);
            }
        }

        RequestAttendanceItem requestAttendance = new RequestAttendanceItem();
        requestAttendance.setTimeAttendanceID(mTimeAttendance.getTimeAttendanceId());
        requestAttendance.setUserId(PreferenceManager.getInstance().getUserId());
        requestAttendance.setOnDate(mTimeAttendance.getOnDate());
        requestAttendance.setShiftNo(mTimeAttendance.getShiftNo());
        requestAttendance.setRequestStatus(enumRequestAttendanceStatus.Wait.getValue());
        requestAttendance.setClockTime(mSelectedTime.getTime());
        requestAttendance.setReasonID(mSelectReasonId);
        requestAttendance.setClockTimeStatus(enumClockTimeStatus.NA.getValue());
        if (mFoundLocation != null) {
            requestAttendance.setLocationID(mFoundLocation.getLocationId());
        }
        if (mLocationIdentifyType != null) {
            requestAttendance.setLocationIdentifyType(mLocationIdentifyType.getValue());
        }
        // GPS and Manual send the device-side coordinates and the distance. Beacon sends only the
        // beacon id, and only if one was found.
        if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
            requestAttendance.setLatitude(Double.toString(mNewGPSLocation.getLatitude()));
            requestAttendance.setLongitude(Double.toString(mNewGPSLocation.getLongitude()));
            requestAttendance.setDistance(distance);
        } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
            if (mFoundBeacon != null) {
                requestAttendance.setBeaconID(mFoundBeacon.getBeaconId());
            }
        } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
            requestAttendance.setLatitude(Double.toString(mCurrentLocation.getLatitude()));
            requestAttendance.setLongitude(Double.toString(mCurrentLocation.getLongitude()));
            requestAttendance.setDistance(distance);
        }

        requestAttendance.setIsDeleted("N");
        requestAttendance.setNote(etNote.getText().toString());
        requestAttendance.setRequestBy(PreferenceManager.getInstance().getUserId());
        requestAttendance.setRequestTime(new Date());

        switch (mRequestClockTimeType) {
            case MadeLateClockIn:
                requestAttendance.setRequestType(enumRequestType.ClockIn.getValue());
                requestAttendance.setUnusualClockType(enumUnusualClockTimeType.MadeLater.getValue());
                requestAttendance.setValidClockTime(mTimeAttendance.getValidClockInTime());
                break;
            case ReMadeClockIn:
                requestAttendance.setRequestType(enumRequestType.ClockIn.getValue());
                requestAttendance.setUnusualClockType(enumUnusualClockTimeType.ReMade.getValue());
                requestAttendance.setValidClockTime(mTimeAttendance.getValidClockInTime());
                break;
            case MadeLateClockOut:
                requestAttendance.setRequestType(enumRequestType.ClockOut.getValue());
                requestAttendance.setUnusualClockType(enumUnusualClockTimeType.MadeLater.getValue());
                requestAttendance.setValidClockTime(mTimeAttendance.getValidClockOutTime());
                break;
            case ReMadeClockOut:
                requestAttendance.setRequestType(enumRequestType.ClockOut.getValue());
                requestAttendance.setUnusualClockType(enumUnusualClockTimeType.ReMade.getValue());
                requestAttendance.setValidClockTime(mTimeAttendance.getValidClockOutTime());
                break;
        }

        return requestAttendance;
    }

    /**
     * Writes the new clock directly into mTimeAttendance for the matching side: the unusual type,
     * note, time, location id, identify type and the type-specific coordinates, beacon and
     * distance. It works out distance the same way as prepareSubmitRequestAttendance.
     */
    private TimeAttendance prepareSubmitData() {
        int distance = 0;
        if (mFoundLocation.getLatitude() != null && mFoundLocation.getLongitude() != null) {
            if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()), mNewGPSLocation);
            } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()), mCurrentLocation);
            }
        }

        mTimeAttendance.setSubmitClockTimeType(mRequestClockTimeType.getValue());
        mTimeAttendance.setUserId(PreferenceManager.getInstance().getUserId());

        switch (mRequestClockTimeType) {
            case MadeLateClockIn:
                mTimeAttendance.setUnusualClockInType(enumUnusualClockTimeType.MadeLater.getValue());
                mTimeAttendance.setUnusualClockInNote(etNote.getText().toString());
                mTimeAttendance.setClockInTime(mSelectedTime.getTime());
                // MadeLater writes the location and type without checks, so a found location and
                // an identify type are needed at this point.
                mTimeAttendance.setClockInLocationId(mFoundLocation.getLocationId());
                mTimeAttendance.setClockInLocationIdentifyType(mLocationIdentifyType.getValue());
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    mTimeAttendance.setClockInLatitude(Double.toString(mNewGPSLocation.getLatitude()));
                    mTimeAttendance.setClockInLongitude(Double.toString(mNewGPSLocation.getLongitude()));
                    mTimeAttendance.setClockInDistance(distance);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    mTimeAttendance.setClockInBeaconId(mFoundBeacon.getBeaconId());
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    mTimeAttendance.setClockInLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    mTimeAttendance.setClockInLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    mTimeAttendance.setClockInDistance(distance);
                }
                break;
            case ReMadeClockIn:
                mTimeAttendance.setUnusualClockInType(enumUnusualClockTimeType.ReMade.getValue());
                mTimeAttendance.setUnusualClockInNote(etNote.getText().toString());
                // Before the first ReMade overwrite, the current clock-in values are copied into
                // the Log fields so the original clock is kept with the record. A missing beacon
                // id is stored as 0.
                if (!mLogValuesSaved) {
                    mTimeAttendance.setLogClockInTime(mTimeAttendance.getClockInTime());
                    mTimeAttendance.setLogClockInStatus(mTimeAttendance.getClockInStatus());
                    mTimeAttendance.setLogClockInLocationIdentifyType(mTimeAttendance.getClockInLocationIdentifyType());
                    mTimeAttendance.setLogClockInLatitude(mTimeAttendance.getClockInLatitude());
                    mTimeAttendance.setLogClockInLongitude(mTimeAttendance.getClockInLongitude());
                    mTimeAttendance.setLogClockInLocationId(mTimeAttendance.getClockInLocationId());
                    mTimeAttendance.setLogClockInDistance(mTimeAttendance.getClockInDistance());
                    mTimeAttendance.setLogClockInBeaconId(mTimeAttendance.getClockInBeaconId() != null ? mTimeAttendance.getClockInBeaconId() : 0);
                    mLogValuesSaved = true;
                }

                // After the log copy the clock-in is replaced. Location, type and beacon are
                // written only when present, so missing values keep what the record already held.
                mTimeAttendance.setClockInTime(mSelectedTime.getTime());
                if (mFoundLocation != null) {
                    mTimeAttendance.setClockInLocationId(mFoundLocation.getLocationId());
                }
                if (mLocationIdentifyType != null) {
                    mTimeAttendance.setClockInLocationIdentifyType(mLocationIdentifyType.getValue());
                }
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    mTimeAttendance.setClockInLatitude(Double.toString(mNewGPSLocation.getLatitude()));
                    mTimeAttendance.setClockInLongitude(Double.toString(mNewGPSLocation.getLongitude()));
                    mTimeAttendance.setClockInDistance(distance);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    if (mFoundBeacon != null) {
                        mTimeAttendance.setClockInBeaconId(mFoundBeacon.getBeaconId());
                    }
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    mTimeAttendance.setClockInLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    mTimeAttendance.setClockInLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    mTimeAttendance.setClockInDistance(distance);
                }
                break;
            case MadeLateClockOut:
                mTimeAttendance.setUnusualClockOutType(enumUnusualClockTimeType.MadeLater.getValue());
                mTimeAttendance.setUnusualClockOutNote(etNote.getText().toString());
                mTimeAttendance.setClockOutTime(mSelectedTime.getTime());
                mTimeAttendance.setClockOutLocationId(mFoundLocation.getLocationId());
                mTimeAttendance.setClockOutLocationIdentifyType(mLocationIdentifyType.getValue());
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    mTimeAttendance.setClockOutLatitude(Double.toString(mNewGPSLocation.getLatitude()));
                    mTimeAttendance.setClockOutLongitude(Double.toString(mNewGPSLocation.getLongitude()));
                    mTimeAttendance.setClockOutDistance(distance);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    mTimeAttendance.setClockOutBeaconId(mFoundBeacon.getBeaconId());
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    mTimeAttendance.setClockOutLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    mTimeAttendance.setClockOutLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    mTimeAttendance.setClockOutDistance(distance);
                }
                break;
            case ReMadeClockOut:
                mTimeAttendance.setUnusualClockOutType(enumUnusualClockTimeType.ReMade.getValue());
                mTimeAttendance.setUnusualClockOutNote(etNote.getText().toString());
                // Same one-time copy for the clock-out side, run before its values are
                // overwritten.
                if (!mLogValuesSaved) {
                    mTimeAttendance.setLogClockOutTime(mTimeAttendance.getClockOutTime());
                    mTimeAttendance.setLogClockOutStatus(mTimeAttendance.getClockOutStatus());
                    mTimeAttendance.setLogClockOutLocationIdentifyType(mTimeAttendance.getClockOutLocationIdentifyType());
                    mTimeAttendance.setLogClockOutLatitude(mTimeAttendance.getClockOutLatitude());
                    mTimeAttendance.setLogClockOutLongitude(mTimeAttendance.getClockOutLongitude());
                    mTimeAttendance.setLogClockOutLocationId(mTimeAttendance.getClockOutLocationId());
                    mTimeAttendance.setLogClockOutDistance(mTimeAttendance.getClockOutDistance());
                    mTimeAttendance.setLogClockOutBeaconId(mTimeAttendance.getClockOutBeaconId() != null ? mTimeAttendance.getClockOutBeaconId() : 0);
                    mLogValuesSaved = true;
                }

                mTimeAttendance.setClockOutTime(mSelectedTime.getTime());
                if (mFoundLocation != null) {
                    mTimeAttendance.setClockOutLocationId(mFoundLocation.getLocationId());
                }
                if (mLocationIdentifyType != null) {
                    mTimeAttendance.setClockOutLocationIdentifyType(mLocationIdentifyType.getValue());
                }
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    mTimeAttendance.setClockOutLatitude(Double.toString(mNewGPSLocation.getLatitude()));
                    mTimeAttendance.setClockOutLongitude(Double.toString(mNewGPSLocation.getLongitude()));
                    mTimeAttendance.setClockOutDistance(distance);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    if (mFoundBeacon != null) {
                        mTimeAttendance.setClockOutBeaconId(mFoundBeacon.getBeaconId());
                    }
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    mTimeAttendance.setClockOutLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    mTimeAttendance.setClockOutLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    mTimeAttendance.setClockOutDistance(distance);
                }
                break;
        }

        return mTimeAttendance;
    }

    /**
     * Posts the changed record as JSON. On SUCCESS it saves the returned record locally, posts a
     * sticky DATA_UPDATED event and closes the activity. Server errors, HTTP errors and exceptions
     * in handling each show an error dialog. A network failure shows a toast.
     */
    private void submit() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();
        // prepareSubmitData runs after the progress dialog is showing, and it changes
        // mTimeAttendance before the call is made.
        final TimeAttendance timeAttendance = prepareSubmitData();
        HttpManager.getInstance().getService().submitTimeAttendance(HttpManager.getInstance().getGson().toJson(timeAttendance)).enqueue(new Callback<ResultTimeAttendanceDao>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceDao> call, Response<ResultTimeAttendanceDao> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultTimeAttendanceDao timeAttendanceResult = response.body();
                        if (timeAttendanceResult.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            TimeAttendance req = timeAttendanceResult.getData().getTimeAttendance();
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getTimeAttendanceDao().insertOrReplace(req);
                            // The sticky post lets screens that register later still get the
                            // DATA_UPDATED notice.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED, ""));

                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                        timeAttendanceResult.getResultDao().getErrorDetail(),
                                        getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                    response.message(), getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    // The error dialog is shown only while the fragment is still added to an
                    // activity, since getString and the parent manager need one.
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                    e.getMessage(), getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceDao> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Builds the request and, when the photo fragment is visible, fills the five file-name fields
     * in list order. Each item marked for upload whose file exists in the cache directory is added
     * as a picture part. The request JSON goes as its own form body.
     */
    private void submitRequestAttendanceMultipart() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();
        RequestAttendanceItem reqAttendance = prepareSubmitRequestAttendance();
        HashMap<String, RequestBody> map = new HashMap<>();
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            AttachFilesFragment fragment = (AttachFilesFragment) fragmentManager
                    .findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if (fragment != null && fragment.isVisible()) {
                ArrayList<AttachFileItem> attachFileItemList = fragment.getAttachFileItemList();
                File cacheDir = Contextor.getInstance().getContext().getCacheDir();

                // All five file fields are cleared first, so fields left empty by a short list are
                // sent as null.
                reqAttendance.setAttnFile(null);
                reqAttendance.setAttnFile2(null);
                reqAttendance.setAttnFile3(null);
                reqAttendance.setAttnFile4(null);
                reqAttendance.setAttnFile5(null);

                for (int i = 0; i < attachFileItemList.size(); i++) {
                    String filename = attachFileItemList.get(i).getFileName();
                    switch (i) {
                        case 0:
                            reqAttendance.setAttnFile(filename);
                            break;
                        case 1:
                            reqAttendance.setAttnFile2(filename);
                            break;
                        case 2:
                            reqAttendance.setAttnFile3(filename);
                            break;
                        case 3:
                            reqAttendance.setAttnFile4(filename);
                            break;
                        case 4:
                            reqAttendance.setAttnFile5(filename);
                            break;
                    }
                    if (attachFileItemList.get(i).isNeedUpload) {
                        File file = new File(cacheDir, filename);
                        if (file.exists()) {
                            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
                            // The key puts a filename parameter after the part name. For a.jpg it
                            // reads picture[]"; filename="a.jpg, so inside a quoted part name it
                            // becomes name="picture[]"; filename="a.jpg".
                            map.put("picture[]" + "\"; filename=\"" + filename, requestFile);
                        }
                    }
                }
            }
        }

        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, HttpManager.getInstance().getGson().toJson(reqAttendance));
        HttpManager.getInstance().getService().createRequestAttendance(map, requestBody).enqueue(new Callback<ResultRequestAttendanceDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceDao> call, Response<ResultRequestAttendanceDao> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultRequestAttendanceDao requestAttendanceResult = response.body();
                        if (requestAttendanceResult.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // On SUCCESS the returned request is stored locally and DATA_UPDATED
                            // is posted. The activity closes only when the user confirms the
                            // success dialog.
                            RequestAttendance req = requestAttendanceResult.getData().getRequestAttendance();
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getRequestAttendanceDao().insertOrReplace(req);
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED, ""));

                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.submit_successfully),
                                    getString(R.string.approve_unusual_clock_time_submit_successfully),
                                    getString(R.string.ok));
                            dialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                @Override
                                public void onPositiveResult() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                            if (getParentFragmentManager() != null) {
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                        requestAttendanceResult.getResultDao().getErrorDetail(),
                                        getString(R.string.close), getResources().getColor(R.color.red));
                                dialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                    response.message(), getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        dismissProgressDialog();
                        if (getParentFragmentManager() != null) {
                            AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error),
                                    e.getMessage(), getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            dialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceDao> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Used only on first load. It sets the type to Manual and loads the configured location,
     * copying its stored latitude and longitude into mCurrentLocation. If no such location exists
     * it falls back to device location.
     */
    private void getDefaultLocationRequestAttendance(int defaultLocationId) {
        if (!mIsFirstLoad) {
            return;
        }

        if (defaultLocationId > 0) {
            mLocationIdentifyType = enumLocationIdentifyType.Manual;
            MasLocation location = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load((long) defaultLocationId);

            if (location != null) {
                mFoundLocation = location;
                mSelectedLocation = mFoundLocation;
                if (mCurrentLocation == null) {
                    // Location is built here only to hold coordinates, for reporting and for
                    // distance later on.
                    mCurrentLocation = new Location("dummyprovider");
                }
                mCurrentLocation.setLatitude(Double.valueOf(location.getLatitude()));
                mCurrentLocation.setLongitude(Double.valueOf(location.getLongitude()));
                showDetectedLocation();
            } else {
                getDeviceLocation();
            }
        }
    }

    /**
     * On first load for ReMade types it restores the previous clock's location, identify type and
     * beacon from the record. For GPS or Manual it copies the stored coordinates into both
     * mNewGPSLocation and mCurrentLocation, so the distance and the submitted coordinates reuse
     * them. Other submit types change nothing.
     */
    private void getPreviousLocation() {
        if (!mIsFirstLoad) {
            return;
        }

        if (mRequestClockTimeType == enumSubmitClockTimeType.ReMadeClockIn) {
            if (mTimeAttendance.getClockInLocationId() != null && mTimeAttendance.getClockInLocationId() > 0) {
                int identifyType = 0;
                if (mTimeAttendance.getClockInLocationIdentifyType() != null) {
                    if (mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.NA.getValue() ||
                            mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.GPS.getValue() ||
                            mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Beacon.getValue() ||
                            mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Manual.getValue() ||
                            mTimeAttendance.getClockInLocationIdentifyType() == enumLocationIdentifyType.Face.getValue())
                    {
                        identifyType = mTimeAttendance.getClockInLocationIdentifyType();
                    } else {
                        identifyType = enumLocationIdentifyType.GPS.getValue();
                    }
                }
                // The stored type is checked against the five known values; anything else becomes
                // GPS and a null becomes index 0, as in getPreviousLocationIdentifyType.
                mLocationIdentifyType = enumLocationIdentifyType.values()[identifyType];
                mFoundLocation = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load(mTimeAttendance.getClockInLocationId());
                mSelectedLocation = mFoundLocation;
                // The beacon is loaded by the stored beacon id whatever the type, so Beacon
                // submissions keep their previous beacon.
                mFoundBeacon = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasBeaconDao().load(mTimeAttendance.getClockInBeaconId());

                if (mLocationIdentifyType == enumLocationIdentifyType.GPS || mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    if (mNewGPSLocation == null) {
                        mNewGPSLocation = new Location("dummyprovider");
                    }
                    mNewGPSLocation.setLatitude(Double.valueOf(mTimeAttendance.getClockInLatitude()));
                    mNewGPSLocation.setLongitude(Double.valueOf(mTimeAttendance.getClockInLongitude()));

                    if (mCurrentLocation == null) {
                        mCurrentLocation = new Location("dummyprovider");
                    }
                    mCurrentLocation.setLatitude(Double.valueOf(mTimeAttendance.getClockInLatitude()));
                    mCurrentLocation.setLongitude(Double.valueOf(mTimeAttendance.getClockInLongitude()));
                }

                showDetectedLocation();
            }
        } else {
            if (mRequestClockTimeType == enumSubmitClockTimeType.ReMadeClockOut) {
                if (mTimeAttendance.getClockOutLocationId() != null && mTimeAttendance.getClockOutLocationId() > 0) {
                    int identifyType = 0;
                    if (mTimeAttendance.getClockOutLocationIdentifyType() != null) {
                        if (mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.NA.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.GPS.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Beacon.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Manual.getValue() ||
                                mTimeAttendance.getClockOutLocationIdentifyType() == enumLocationIdentifyType.Face.getValue())
                        {
                            identifyType = mTimeAttendance.getClockOutLocationIdentifyType();
                        } else {
                            identifyType = enumLocationIdentifyType.GPS.getValue();
                        }
                    }
                    mLocationIdentifyType = enumLocationIdentifyType.values()[identifyType];
                    mFoundLocation = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasLocationDao().load(mTimeAttendance.getClockOutLocationId());
                    mSelectedLocation = mFoundLocation;
                    mFoundBeacon = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession().getMasBeaconDao().load(mTimeAttendance.getClockOutBeaconId());

                    if (mLocationIdentifyType == enumLocationIdentifyType.GPS || mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                        if (mNewGPSLocation == null) {
                            mNewGPSLocation = new Location("dummyprovider");
                        }
                        mNewGPSLocation.setLatitude(Double.valueOf(mTimeAttendance.getClockOutLatitude()));
                        mNewGPSLocation.setLongitude(Double.valueOf(mTimeAttendance.getClockOutLongitude()));

                        if (mCurrentLocation == null) {
                            mCurrentLocation = new Location("dummyprovider");
                        }
                        mCurrentLocation.setLatitude(Double.valueOf(mTimeAttendance.getClockOutLatitude()));
                        mCurrentLocation.setLongitude(Double.valueOf(mTimeAttendance.getClockOutLongitude()));
                    }

                    showDetectedLocation();
                }
            }
        }
    }

    /**
     * Replaces whatever is in the given container with a new AttachFilesFragment tagged
     * ATTACH_FILE_FRAGMENT_TAG, starting with an empty file list and the attach URL from Constant.
     * The transaction runs through the parent fragment manager and commits without waiting.
     */
    private void setAttachFilesFragment(View view) {
        FragmentManager fragmentManager = getParentFragmentManager();
        ArrayList<AttachFileItem> attachFileItemList = new ArrayList<>();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(view.getId(),
                AttachFilesFragment.newInstance(attachFileItemList,
                        1, true, true, true,
                        false, Constant
                                .getAttachFileUrl(), 1024, 80),
                ATTACH_FILE_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }

}
