/*
 * Runs the attendance clock screen. It shows a live clock, works out where the user stands from
 * fused GPS fixes, iBeacon ranging events or a location picked by hand, and sends clock-in,
 * clock-out and break stamps to the server. onCreate and onResume read DBUtils environment flags
 * and connect a GoogleApiClient. onResume then fetches today's attendance, attendance requests,
 * assigned locations and location history through Retrofit callbacks, and each callback redraws
 * its own section. A one-second Handler tick follows the shift date and recolors the single clock
 * button from the local TimeAttendance row. The identification fields (mLocationIdentifyType,
 * mFoundLocation, mGPSLocation, mCurrentLocation, mFoundBeacon, mIsOverDistance) are shared by the
 * click listener, the payload builders and the map drawing, and a stamp may first need a QR scan
 * and a photo whose results return through activity-result callbacks.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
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
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.CameraActivity;
import com.dalsaren.humanos.activities.ConsentDetailActivity;
import com.dalsaren.humanos.activities.HumanOSCustomFragment;
import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.NotificationListActivity;
import com.dalsaren.humanos.activities.OnlineJobActivity;
import com.dalsaren.humanos.activities.QRCodeReaderActivity;
import com.dalsaren.humanos.activities.SelectLocationActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumCheckInOverDistanceBehavior;
import com.dalsaren.humanos.constants.enumClockSubType;
import com.dalsaren.humanos.constants.enumClockType;
import com.dalsaren.humanos.constants.enumConsentActionType;
import com.dalsaren.humanos.constants.enumConsentTopicType;
import com.dalsaren.humanos.constants.enumLocationIdentifyType;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumNeedImageAttendanceCase;
import com.dalsaren.humanos.constants.enumQRCodeOption;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSubmitClockTimeType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.AttendancePhoto;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.databases.Task;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.ImagePicker;
import com.dalsaren.humanos.managers.ImageUtil;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.FaceComparePostBodyModel;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultMyLocationHistory;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceListOnlineDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceList;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceOnline;
import com.dalsaren.humanos.models.result.StampAttendanceModel;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.ResultConsentDaoDataItem;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.models.result.item.UserLocationsItem;
import com.dalsaren.humanos.models.result.result.ResultConsentDao;
import com.dalsaren.humanos.models.result.result.ResultNotificationListDao;
import com.dalsaren.humanos.models.result.result.ResultOnlineJobWithTask;
import com.dalsaren.humanos.models.result.result.ResultUsersLocationDao;
import com.dalsaren.humanos.views.adapters.AssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.ClockCheckListAdapter;
import com.dalsaren.humanos.views.adapters.JobListAdapter;
import com.dalsaren.humanos.views.adapters.LocationHistoryListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineAssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineJobListAdapter;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Play services connection callbacks and LocationListener so that the fragment
 * itself receives fused location fixes. It also implements the swipe listener for pull-to-refresh
 * and OnMapReadyCallback for the embedded map fragment.
 */
public class ClockCheckFragment extends HumanOSCustomFragment
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnMapReadyCallback {

    /**
     * Request code used by requestPermission() when a photo is needed but the camera permission is
     * missing. ActivityCompat sends this prompt through the host activity, not through this
     * fragment.
     */
    private final static int CAMERA_REQUEST_CODE = 10;
    private static final String[] CAMERA_PERMISSION =
            new String[]{Manifest.permission.CAMERA};

    /**
     * Request code for the location settings resolution dialog, which checkLocationService starts
     * on the host activity when the settings can be fixed.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private RelativeLayout lytIdentifyLocation;
    private TextView tvLocationType;
    private TextView tvNearestLocationName;
    private TextView tvNotificationCount;
    private ImageView ivScanningLocation;
    private LinearLayout lytAttendance;
    private LinearLayout lytJob;
    private LinearLayout lytAssignJob;
    private LinearLayout lytLocationHistory;
    private Button btnClockIn;
    private Button btnClockOut;
    private Button btnStartBreak;
    private Button btnEndBreak;
    private TextView tvSectionAttendance;
    private TextView tvTitleSectionJobs;
    /**
     * Strip around the time display. It is clickable only in the map layout, where a tap toggles
     * the collapsed state.
     */
    private FrameLayout lyt_clockTime;
    private FrameLayout lytClockZone;
    private LinearLayout lyt_time;
    private RecyclerView recyclerClockCheck;
    private RecyclerView recyclerJob;
    private RecyclerView recyclerAssignJob;
    private RecyclerView recyclerLocationHistory;
    private TextView tvClockHour;
    private TextView tvClockMin;
    private TextView tvDayName;
    private TextView tvFullDate;
    private SwipeRefreshLayout mSwipeRefresh;
    private View lineIndicator;
    private TextView tvDistance;
    private ImageView imvCollapse;
    /**
     * Date that the screen stamps against. InitShift and eventTimer set it from the on-date of the
     * shift that Utils.findShift returns for now, or to today's date with the time removed when
     * there is no shift. Every local attendance, job and task lookup and the history request use
     * it, so it differs from the calendar date whenever the shift's on-date does.
     */
    private Calendar mClockCheckOnDate;
    /**
     * Valid clock-in moment of the current record. Once the tick's current time is later than
     * this, a pending clock-in is drawn red. It is null when setValidAttendanceTime found no
     * record.
     */
    private Calendar mValidClockInTime;
    /**
     * Valid clock-out moment of the current record. While the current time is earlier than this, a
     * pending clock-out is drawn red.
     */
    private Calendar mValidClockOutTime;
    /**
     * Main-looper handler that drives the one-second tick. initTimer creates it and onPause
     * discards it, so no tick runs while the fragment is paused.
     */
    private Handler mTimerHandler;
    /**
     * Clock-in button of the no-location mode. The click listener exempts it from the QR gate and
     * the over-distance rules and routes it to validateThenSubmitENTButton.
     */
    private Button btnClockCheckENT;
    /**
     * Last location found or chosen. openManualLocationDialog passes it to the picker as
     * LAST_LOCATION, and its id is saved across recreation.
     */
    private MasLocation mSelectedLocation;

    /**
     * Null until onMapReady runs. While it is null, showLocationCircle returns early and
     * updateLocationUI skips all drawing.
     */
    private GoogleMap mMap;
    private FrameLayout lyt_mapView;
    private LinearLayout lyt_fullDateTime;
    private TextView tvSplitDate;

    /**
     * Container where setMenuAssignJobFragmentFragment places a fresh job menu child fragment each
     * time attendance counts arrive.
     */
    private FrameLayout ltyMenuAssignJobFragment;
    private LinearLayout lytMainClockCheck;

    ActivityResultLauncher<Intent> requestAttendancePhotoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Bitmap bitmap = CameraActivity.getImageFromResult(getActivity(), data);
                        mAttendancePhotoFileName = Utils.saveBitmapToCache(bitmap);
                        submit(mAttendancePhotoClockTimeType);
                    }
                }
            });

    ActivityResultLauncher<Intent> requestAttendancePhotoWithReasonResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Bitmap bitmap = CameraActivity.getImageFromResult(getActivity(), data);
                        mAttendancePhotoFileName = Utils.saveBitmapToCache(bitmap);
                        submitByReason(mAttendancePhotoClockTimeType, mAttendancePhotoReason);
                    }
                }
            });
    /**
     * Company messages already shown as dialogs while this fragment lives. displayCompanyMessage
     * compares this list's size with the server's unread list to decide whether to show a batch.
     */
    private List<Notification> mNotiCompanyMsgItems = new ArrayList<>();
    /**
     * Read once in onCreate. When true, the location block and the attendance list are hidden and
     * only btnClockCheckENT is offered.
     */
    private boolean IsClockCheckWithNoLocation;
    /**
     * Reloaded from ShowLocationCircleOnMap in onResume. When false, showLocationCircle removes
     * any drawn circles instead of drawing new ones.
     */
    private boolean IsUseLocationCircle;
    /**
     * Circles currently on the map, kept so that the next redraw can remove them. The first
     * drawing pass creates the list.
     */
    private List<Circle> circleList;
    /**
     * Loaded from Utils in onResume. When true, no shift lookup is done, the on-date is always
     * today's date, and the attendance section stays hidden.
     */
    private boolean mIsUseOnlyRawTimeAttendance;
    private Button btnSingleClockCheck;
    /**
     * Time of the last saved instance state, restored in onActivityCreated. ReScanLocationIfNeed
     * compares it with now to decide whether a restored identification is too old to keep.
     */
    private Calendar mLastSaveState;
    /**
     * Marker options of the last found-location marker. updateLocationUI reuses them when nothing
     * is identified.
     */
    private MarkerOptions mapMarker;
    /**
     * Reason typed in the over-distance dialog. It is held while the camera is open so that the
     * photo result can submit it as the note.
     */
    private String mAttendancePhotoReason = null;
    /**
     * Cache file name of the last attendance photo. submit and submitByReason attach it and then
     * set it to null; uploadAttendancePhoto reads it as it stands.
     */
    private String mAttendancePhotoFileName = null;
    /**
     * Locations assigned to this user. getUsersLocation fills it when the location-user and
     * assignment flags are both on, and in that mode openManualLocationDialog checks the last
     * choice against it.
     */
    private List<MasLocation> mAllLocations = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static ClockCheckFragment newInstance() {
        ClockCheckFragment fragment = new ClockCheckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh asks SyncManager for changed data and reloads the history. The spinner stops
     * in dismissProgressDialog, which runs when the history answer or any bus event arrives. When
     * the history section is turned off, only a bus event stops it.
     */
    public void onRefresh() {
        SyncManager.getInstance().getChangedDataFromServer();
        getLocationHistory();
    }

    public ClockCheckFragment() {
        // Required empty public constructor
    }

    /**
     * Builds and connects the Play services client before any view exists, so onConnected can
     * start location updates as soon as the connection is up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildGoogleApiClient();
        mGoogleApiClient.connect();
        IsClockCheckWithNoLocation = DBUtils.getBoolEnvironment("ClockCheckWithNoLocation", false);

        // The default for the mobile clock-check flag depends on the project site: false for VHR
        // and true for every other site. onResume applies the same rule again, so a changed
        // setting takes effect when the user returns to the screen.
        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR) {
            IsClockCheckOnMobile = DBUtils.getBoolEnvironment("UseClockCheckOnMobile", false);
        } else {
            IsClockCheckOnMobile = DBUtils.getBoolEnvironment("UseClockCheckOnMobile", true);
        }
    }

    /**
     * Inflates the clock layout and binds every view through initInstances before returning it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clockcheck, container, false);
        initInstances(view);
        return view;
    }

    /**
     * Binds the views, sets up the two recycler lists, the swipe refresh and the shared click
     * listener, then starts scanning and requests the map. The order matters: the buttons must be
     * bound before enableLocationMonitor disables them, and the flags read in onCreate must
     * already be set when enableLayoutMainClockCheck and the final visibility step use them.
     */
    private void initInstances(View rootView) {
        // Starts with no identification, so the stamping buttons stay disabled until a GPS, beacon
        // or manual location is found.
        mLocationIdentifyType = enumLocationIdentifyType.NA;
        setHasOptionsMenu(true);
        lytIdentifyLocation = (RelativeLayout) rootView.findViewById(R.id.lytIdentifyLocation);
        lytAttendance = (LinearLayout) rootView.findViewById(R.id.lyt_attendance);
        lytLocationHistory = (LinearLayout) rootView.findViewById(R.id.lyt_location_history);
        lytClockZone = (FrameLayout) rootView.findViewById(R.id.lytClockZone);
        lyt_clockTime = (FrameLayout) rootView.findViewById(R.id.lyt_clockTime);
        lyt_time = (LinearLayout) rootView.findViewById(R.id.lyt_time);
        tvClockHour = (TextView) rootView.findViewById(R.id.tvClockHour);
        tvClockMin = (TextView) rootView.findViewById(R.id.tvClockMin);
        tvLocationType = (TextView) rootView.findViewById(R.id.tvLocationType);
        tvNearestLocationName = (TextView) rootView.findViewById(R.id.tvNearestLocationName);
        tvDayName = (TextView) rootView.findViewById(R.id.tvDayName);
        lineIndicator = (View) rootView.findViewById(R.id.lineIndicator);
        tvFullDate = (TextView) rootView.findViewById(R.id.tvFullDate);
        ivScanningLocation = (ImageView) rootView.findViewById(R.id.ivScanningLocation);
        lyt2ButtonClockCheck = (LinearLayout) rootView.findViewById(R.id.lyt_2_button_clock_check);
        lytButtonTimeBreak = (LinearLayout) rootView.findViewById(R.id.lytButtonTimeBreak);

        btnSingleClockCheck = (Button) rootView.findViewById(R.id.btnSingleClockCheck);
        btnClockIn = (Button) rootView.findViewById(R.id.btnClockIn);
        btnClockOut = (Button) rootView.findViewById(R.id.btnClockOut);
        btnStartBreak = (Button) rootView.findViewById(R.id.btnStartBreak);
        btnEndBreak = (Button) rootView.findViewById(R.id.btnEndBreak);
        tvTitleSectionJobs = (TextView) rootView.findViewById(R.id.tvTitleSectionJobs);
        // The attendance and history sections include the same section layout, so their title and
        // recycler are looked up inside each container. A lookup from the root would return the
        // first match for both.
        tvSectionAttendance = (TextView) lytAttendance.findViewById(R.id.tvSectionName);
        tvDistance = (TextView) rootView.findViewById(R.id.tvDistance);
        imvCollapse = (ImageView) rootView.findViewById(R.id.imvCollapse);

        lyt_mapView = (FrameLayout) rootView.findViewById(R.id.lyt_mapView);
        lyt_fullDateTime = (LinearLayout) rootView.findViewById(R.id.lyt_fullDateTime);
        tvSplitDate = (TextView) rootView.findViewById(R.id.tvSplitDate);

        ltyMenuAssignJobFragment = (FrameLayout) rootView.findViewById(R.id.lytMenuAssignJob);

        lytMainClockCheck = (LinearLayout) rootView.findViewById(R.id.lyt_parent_main_clock_check);
        btnClockCheckENT = (Button) rootView.findViewById(R.id.btnClockCheck);

        TextView tvLocationHistorySection = (TextView) lytLocationHistory.findViewById(R.id.tvSectionName);
        tvSectionAttendance.setText(getString(R.string.section_attendance));
        tvLocationHistorySection.setText(getString(R.string.history));

        recyclerClockCheck = (RecyclerView) lytAttendance.findViewById(R.id.recyclerView);
        recyclerClockCheck.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells RecyclerView that item changes never change the list view's own size,
        // so the parent does not need a relayout for them.
        recyclerClockCheck.setHasFixedSize(true);
        recyclerClockCheck.setItemAnimator(new DefaultItemAnimator());

        recyclerLocationHistory = (RecyclerView) lytLocationHistory.findViewById(R.id.recyclerView);
        recyclerLocationHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLocationHistory.setHasFixedSize(true);
        recyclerLocationHistory.setItemAnimator(new DefaultItemAnimator());

        // One progress dialog is shared by every network call in this class. dismissProgressDialog
        // closes it and also stops the swipe spinner.
        mProgressDialog = new ProgressDialog(getContext());

        mSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.lytSwipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.new_blue_swipe_refresh);

        // One listener serves every clickable view and tells them apart by identity. A new button
        // must also be added to its checks, including the list of views exempt from the QR gate.
        lytIdentifyLocation.setOnClickListener(clickListener);
        btnSingleClockCheck.setOnClickListener(clickListener);
        btnClockIn.setOnClickListener(clickListener);
        btnClockOut.setOnClickListener(clickListener);
        btnClockCheckENT.setOnClickListener(clickListener);

        btnStartBreak.setOnClickListener(clickListener);
        btnEndBreak.setOnClickListener(clickListener);

        ivScanningLocation.setOnClickListener(clickListener);
        lyt_clockTime.setOnClickListener(clickListener);
        imvCollapse.setOnClickListener(clickListener);

        // ask to turn on Bluetooth when beacons are in use
        alertTurnOnBluetooth();
        // Disables the stamping buttons and starts the blinking locating state. This lasts until
        // the first matching fix, beacon hit or manual choice.
        enableLocationMonitor(true);

        // Shows or hides the break buttons from EnableStampOnBreak. onResume and the DATA_UPDATED
        // event apply it again.
        enableFeature();

        //Set GoogleMap Fragment
        if (getActivity() != null && getParentFragmentManager() != null) {
            // The map is a child fragment declared in the layout, so it is found through the child
            // fragment manager. onMapReady is called later.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.mapView);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }

        // Applies the no-location and raw-attendance layouts before the final mobile clock-check
        // visibility is set.
        enableLayoutMainClockCheck();

        // This runs after enableLayoutMainClockCheck. When the mobile clock-check flag is true,
        // the main block is shown even in no-location mode; when it is false, the block is hidden
        // whatever that method did.
        lytMainClockCheck.setVisibility(
                IsClockCheckOnMobile ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Hides the main block and the attendance list and shows the no-location button when
     * IsClockCheckWithNoLocation is set. mIsUseOnlyRawTimeAttendance is loaded only in onResume,
     * so its branch affects only views rebuilt after the first resume.
     */
    private void enableLayoutMainClockCheck() {

        if (IsClockCheckWithNoLocation) {
            lytMainClockCheck.setVisibility(View.GONE);
            lytAttendance.setVisibility(View.GONE);
            btnClockCheckENT.setVisibility(View.VISIBLE);
        }
        if (mIsUseOnlyRawTimeAttendance) {
            lytAttendance.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the device's current offset in minutes with the one stored in preferences. Any
     * difference shows a warning whose OK button ends the task and the process. The method then
     * returns true, so onResume stops before loading data with a shifted clock. Example: a stored
     * 420 and a current 480, after moving from UTC+7 to UTC+8, gives true.
     */
    private boolean IsTimeZoneChanged() {
        int timeZoneOffsetInMinute = Utils.getTimeZoneOffsetInMinute();
        int previousTimeZone = PreferenceManager.getInstance().getPreviousDeviceTimeZone();
        if (timeZoneOffsetInMinute != previousTimeZone) {
            AlertDialog alertDialog = AlertDialog.newInstance(
                    getString(R.string.warning),
                    getString(R.string.time_zone_changed_please_restart),
                    getString(R.string.ok),
                    getResources().getColor(R.color.red)
            );
            alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    // Finishing the task and then exiting the process makes the next launch start
                    // from scratch with the new zone.
                    requireActivity().finishAndRemoveTask();
                    System.exit(0);
                }
            });
            alertDialog.show(getChildFragmentManager(), "AlertDialog");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets mClockCheckOnDate for the screen, reloads the valid clock times, and draws the clock
     * once without waiting for the first tick. In raw mode the date is simply today, with no shift
     * lookup.
     */
    private void InitShift() {
        if (!mIsUseOnlyRawTimeAttendance) {
            Calendar now = Calendar.getInstance(TimeZone.getDefault());
            TimeAttendance shift = Utils.findShift(now);

            String sGtmGMT = Utils.getGTMStringTimeZoneWithPatternFormat(Constant.TimeZoneHourFormat);
            String sTimeZoneId = TimeZone.getDefault().getID();
            // With no shift, a device at +07:00 only triggers a sync, while any other zone shows
            // an error naming its offset and zone id. In both cases the date falls back to today.
            if (shift == null) {
                // The check is a plain string equality, so this literal must match the output of
                // Constant.TimeZoneHourFormat.
                boolean isGMT7 = sGtmGMT.equals("+07:00");
                if (isGMT7) {
                    SyncManager.getInstance().getChangedDataFromServer();
                } else {
                    String desc = String.format(getString(R.string.not_found_today_shift_with_time_zone), sGtmGMT, sTimeZoneId);
                    String title = Contextor.getInstance().getContext().getResources().getString(R.string.error);
                    String okButton = Contextor.getInstance().getContext().getResources().getString(R.string.close);
                    mNotFoundShiftDialog = AlertDialog.newInstance(title, desc, okButton, Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                    if (!mNotFoundShiftDialog.isVisible()) {
                        mNotFoundShiftDialog.show(getChildFragmentManager(), "NotFoundShiftDialog");
                    }
                }
                // Fallback date: today with the time part removed.
                Calendar calendar = Utils.makeCalendar(new Date());
                mClockCheckOnDate = Utils.removeTime(calendar);
            } else {
                // The shift's on-date is used as it stands.
                mClockCheckOnDate = Utils.makeCalendar(shift.getOnDate());
            }
            // Runs for both branches, so a missing local record also produces the not-found error
            // from setValidAttendanceTime.
            setValidAttendanceTime();
        } else {
            mClockCheckOnDate = Utils.removeTime(Utils.makeCalendar((new Date())));
        }
        // Draws once now; the Handler tick takes over after initTimer.
        updateEverySecond();
    }

    /**
     * Shared by all network calls. It is created in initInstances, so these calls need the view to
     * exist.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Gate read by onLocationChanged and processBeaconInRange. While it is false, fixes and beacon
     * hits are ignored. It is saved and restored with the instance state.
     */
    private boolean mEnableLocationMonitor;
    /**
     * How the current location was identified: NA, GPS, Beacon or Manual. It decides which
     * coordinates the payload builders send and which sources may replace it. GPS fixes act only
     * in NA or GPS mode, and beacons act in every mode except Manual.
     */
    private enumLocationIdentifyType mLocationIdentifyType = enumLocationIdentifyType.NA;
    /**
     * Action the single button sends next. setTimeAttendanceState recomputes it on each tick, and
     * the no-location button forces it to ClockIn.
     */
    private enumSubmitClockTimeType mRequestClockTimeType = enumSubmitClockTimeType.NA;
    /**
     * Action remembered while the camera or the reason dialog is open. The photo result then
     * submits what the user pressed, not the current mRequestClockTimeType.
     */
    private enumSubmitClockTimeType mAttendancePhotoClockTimeType = enumSubmitClockTimeType.NA;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Today's attendance records from the server. It is a copy-on-write list, so replaceSubmitItem
     * can remove and add while iterating, with each iteration walking a snapshot.
     */
    private List<TimeAttendance> mTimeAttendances = new CopyOnWriteArrayList<>();

    /**
     * True while the clock strip is collapsed. setAppearanceClockView resets it to false.
     */
    private boolean mIsCollapseTime = false;

    //เมื่อ clock in ครบทั้ง วัน กับ แค่ clock check ที่ลูกค้ากำหนดให้ใช้แค่ปุ่ม
    private boolean mIsCompleteClockTime = false;
    private LinearLayout lyt2ButtonClockCheck;
    /**
     * Latest fix accepted while monitoring in NA or GPS mode. GPS stamps send it, and the picker
     * receives it as CURRENT_LOCATION.
     */
    private Location mGPSLocation;
    /**
     * Device position returned by the picker. Manual stamps send these coordinates and measure
     * their distance from this point.
     */
    private Location mCurrentLocation;
    /**
     * Location the next stamp is tied to. The nearest-location match, the beacon lookup or the
     * manual choice sets it, and ReScanLocationIfNeed clears it.
     */
    private MasLocation mFoundLocation;

    /**
     * Beacon matched by the last ranging event. Beacon stamps send its id.
     */
    private MasBeacon mFoundBeacon; //กรณีใช้ iBeacon
    /**
     * Starts true, so an unidentified state counts as over distance. A GPS match or a beacon sets
     * it to false, a failed GPS match sets it to true, and a manual choice sets it from the
     * measured distance. It selects the over-distance branch on click, the photo case, and the
     * photo sub type.
     */
    private boolean mIsOverDistance = true;
    /**
     * Last request built by createLocationRequest; each call replaces it.
     */
    private LocationRequest mLocationRequest;
    /**
     * Last not-found-shift dialog built by InitShift.
     */
    private AlertDialog mNotFoundShiftDialog;
    private LinearLayout lytButtonTimeBreak;

    /**
     * Loads this user's assigned locations, turns them into an id list, and narrows mAllLocations
     * to those ids. It then lets ReScanLocationIfNeed clear a stale identification. An empty or
     * null list leaves the ids from an earlier call unchanged. The submitting progress dialog
     * shows while the call waits.
     */
    private void getUsersLocation() {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();
        Call<ResultUsersLocationDao> myCall = HttpManager.getInstance().getService().getUsersLocation();
        myCall.enqueue(new Callback<ResultUsersLocationDao>() {
            @Override
            public void onResponse(Call<ResultUsersLocationDao> call, Response<ResultUsersLocationDao> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ResultUsersLocationDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mUsersLocationListItem = result.getData().getUsersLocationItems();
                            if (mUsersLocationListItem != null &&
                                    mUsersLocationListItem.size() > 0) {
                                mListMyLocationId =
                                        getMyLocationsMap(mUsersLocationListItem);
                            }

                            // The database query is skipped when no ids are known, which leaves
                            // the previous mAllLocations in place.
                            if (mListMyLocationId != null && mListMyLocationId.size() > 0) {
                                mAllLocations = DBUtils.getUserLocations(enumLocationType.NA,
                                        true, true, false, false, mListMyLocationId);
                            }
                            // Runs only after a successful answer, so a restored identification is
                            // kept when the request fails.
                            ReScanLocationIfNeed();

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
     * Collects the location ids in input order. Duplicates are kept, and the result is a list
     * despite the method's name.
     */
    private static List<Long> getMyLocationsMap(List<UserLocationsItem> myLocations) {
        List<Long> listLocationId = new ArrayList<>();
        for (UserLocationsItem myLocation : myLocations) {
            listLocationId.add(myLocation.getLocationID());
        }

        return listLocationId;
    }

    /**
     * Inflates the bell and refresh actions. The bell's count view is kept in tvNotificationCount,
     * which displayNotificationCountOnline writes into once the menu exists.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_clockcheck, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notif);
        View target = menuItem.getActionView();
        final MenuItem refresh = menu.findItem(R.id.action_refresh);

        tvNotificationCount = (TextView) target.findViewById(R.id.tvNotificationCount);
        ImageView ivBell = (ImageView) target.findViewById(R.id.iv_bell);
        // One project site hides the bell and its count. The action view still opens the
        // notification list when tapped.
        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.Mahidol) {
            ivBell.setVisibility(View.GONE);
            tvNotificationCount.setVisibility(View.GONE);
        }

        target.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // launch notification list screen
                        Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                        startActivity(intent);
                    }
                }
        );

        // Unlike pull-to-refresh, the refresh action shows a blocking progress dialog. The history
        // answer or the next bus event closes it.
        refresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getString(R.string.progress_label_refresh));
                mProgressDialog.show();

                SyncManager.getInstance().getChangedDataFromServer();
                getLocationHistory();
                // Returning false leaves the menu item unconsumed, so other menu handling may
                // still run.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Saves enum fields as their integer values and entities as ids, with 0 meaning none, so
     * onActivityCreated can read them back and reload the entities from the DAO. The save time
     * lets a later restore decide whether to rescan.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLastSaveState = Calendar.getInstance(TimeZone.getDefault());
        // Save the user's current state
        outState.putInt("mLocationIdentifyType", (mLocationIdentifyType == null) ? 0 : mLocationIdentifyType.getValue());
        outState.putInt("mRequestClockTimeType", (mRequestClockTimeType == null) ? 0 : mRequestClockTimeType.getValue());
        outState.putInt("mAttendancePhotoClockTimeType", (mAttendancePhotoClockTimeType == null) ? 0 : mAttendancePhotoClockTimeType.getValue());
        outState.putBoolean("mIsOverDistance", mIsOverDistance);
        outState.putBoolean("mEnableLocationMonitor", mEnableLocationMonitor);
        // Location is Parcelable, so the fixes themselves are saved rather than ids.
        outState.putParcelable("mGPSLocation", mGPSLocation);
        outState.putParcelable("mCurrentLocation", mCurrentLocation);
        long foundLocationId = (mFoundLocation == null ? 0L : mFoundLocation.getLocationId());
        outState.putLong("FoundLocationID", foundLocationId);
        long selectedLocationId = (mSelectedLocation == null ? 0L : mSelectedLocation.getLocationId());
        outState.putLong("SelectedLocationID", selectedLocationId);
        long foundBeaconId = (mFoundBeacon == null ? 0L : mFoundBeacon.getBeaconId());
        outState.putLong("FoundBeaconID", foundBeaconId);
        // Saved so that the age of the restored identification can be measured.
        outState.putLong("LastSaveState", mLastSaveState.getTimeInMillis());
        // Only the id of the view waiting for a QR scan is saved, or 0 when no view is waiting.
        outState.putInt("mClickedView", mClickedView != null ? mClickedView.getId() : 0);
        outState.putString("mValidQRCodeText", mValidQRCodeText == null ? "" : mValidQRCodeText);
    }

    /**
     * Restores the saved fields when the fragment is recreated. Enums are read back by indexing
     * values(), which gives the saved value only while each constant's getValue() equals its
     * ordinal. A saved 0 gives the first constant.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recover the user's previous state
        if (savedInstanceState != null) {
            mLastSaveState = Calendar.getInstance(TimeZone.getDefault());
            mLocationIdentifyType = enumLocationIdentifyType.values()[savedInstanceState.getInt("mLocationIdentifyType")];
            mRequestClockTimeType = enumSubmitClockTimeType.values()[savedInstanceState.getInt("mRequestClockTimeType")];
            mAttendancePhotoClockTimeType = enumSubmitClockTimeType.values()[savedInstanceState.getInt("mAttendancePhotoClockTimeType")];
            // These defaults apply only to missing keys; onSaveInstanceState always writes both
            // keys.
            mIsOverDistance = savedInstanceState.getBoolean("mIsOverDistance", true);
            mEnableLocationMonitor = savedInstanceState.getBoolean("mEnableLocationMonitor", true);
            mGPSLocation = (Location) savedInstanceState.getParcelable("mGPSLocation");
            mCurrentLocation = (Location) savedInstanceState.getParcelable("mCurrentLocation");
            // Replaces the fresh time with the saved one, so ReScanLocationIfNeed measures how old
            // the saved identification is.
            mLastSaveState.setTimeInMillis(savedInstanceState.getLong("LastSaveState", 0L));
            long foundLocationId = savedInstanceState.getLong("FoundLocationID");
            // A saved 0 means none. Otherwise the row is reloaded from the local DAO, which gives
            // null when the row no longer exists.
            if (foundLocationId != 0L) {
                mFoundLocation = ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                        .getDaoSession()
                        .getMasLocationDao()
                        .load(foundLocationId);
            }
            long selectedLocationId = savedInstanceState.getLong("SelectedLocationID");
            if (selectedLocationId != 0L) {
                mSelectedLocation = ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                        .getDaoSession()
                        .getMasLocationDao()
                        .load(selectedLocationId);
            }
            long foundBeaconId = savedInstanceState.getLong("FoundBeaconID");
            if (foundBeaconId != 0L) {
                mFoundBeacon = ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                        .getDaoSession()
                        .getMasBeaconDao()
                        .load(foundBeaconId);
            }
            int clickedViewId = savedInstanceState.getInt("mClickedView");
            // A non-null mClickedView marks a pending QR scan, so a new View carrying the saved id
            // is created.
            if (clickedViewId > 0) {
                mClickedView = new View(requireActivity());
                mClickedView.setId(clickedViewId);
            }

            mValidQRCodeText = savedInstanceState.getString("mValidQRCodeText", "");
        }
    }

    /**
     * If the client is not yet connected, connecting leads to onConnected, which requests updates;
     * if it is connected, updates are requested directly. Each start registers on EventBus again,
     * and the sticky subscription then receives the last event posted while the fragment was
     * stopped.
     */
    public void onStart() {
        super.onStart();
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            getDeviceLocation();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so no bus event reaches the fragment while it
        // is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
        // Removes this listener from fused updates. The Play services client itself stays
        // connected.
        stopLocationDetect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the tick and drops the handler; initTimer in onResume creates a new one.
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(0);
            mTimerHandler = null;
        }
    }

    /**
     * Reloads every environment flag and the layout, then, unless the time zone changed, starts
     * the attendance, request and location loads and sets the shift date. The remaining steps run
     * only when the fragment is the visible page. They point the activity's floating button at
     * manual job creation, start the tick, and refresh the notification count, the app version
     * check and the break buttons.
     */
    @Override
    public void onResume() {
        super.onResume();

        System.out.println(String.format("Found Location: %s",
                (mFoundLocation == null) ? "Not found!" : mFoundLocation.getLocationText()));
        // Flags are read on each resume, so settings synced while the user was away take effect.
        IsUseLocationCircle = DBUtils.getBoolEnvironment("ShowLocationCircleOnMap", false);
        mIsUseOnlyRawTimeAttendance = Utils.IsUseOnlyRawTimeAttendance();
        IsUseLocationUser = DBUtils.getBoolEnvironment("IsUseLocationUser", false);
        IsUseLocationsAssignment = DBUtils.getBoolEnvironment("IsUseLocationsAssignment", false);

        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR) {
            IsClockCheckOnMobile = DBUtils.getBoolEnvironment("UseClockCheckOnMobile", false);
        } else {
            IsClockCheckOnMobile = DBUtils.getBoolEnvironment("UseClockCheckOnMobile", true);
        }
        lytMainClockCheck.setVisibility(
                IsClockCheckOnMobile ? View.VISIBLE : View.GONE
        );

        // Applies the map preference before anything else redraws the clock.
        setAppearanceClockView();

        // A changed zone stops the refresh here, and the dialog then ends the app.
        if (IsTimeZoneChanged()) return;

        // The two answers can arrive in either order. Each redraws the attendance list with
        // whatever the other has stored so far.
        getTimeAttendance();
        getRequestAttendance();

        // With per-user assignment on, the rescan check waits for the assigned list; otherwise it
        // runs at once.
        if (IsUseLocationUser && IsUseLocationsAssignment) {
            getUsersLocation();
        } else {
            ReScanLocationIfNeed();
        }
        // Sets the shift date synchronously, so the history request below has a date before the
        // network answers.
        InitShift();
        getLocationHistory();

        // A page that is not visible skips the activity-wide steps, so a hidden fragment neither
        // takes over the floating button nor starts its tick.
        if (!getUserVisibleHint()) {
            return;
        }

        MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            // Opens the job screen with a new manual job dated on the shift date that is shown
            // when the button is tapped.
            mainActivity.mainFabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = ClockCheckFragment.this.mClockCheckOnDate;
                    JobModel job = new JobModel();
                    job.setOnDate(calendar.getTime());
                    job.setSourceType(enumSourceType.ManualJob.getValue());
                    Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
                    intent.putExtra("JOB_MODEL", (Parcelable) job);
                    startActivity(intent);
                }
            });
        }

        // Starts or restarts the single tick chain.
        initTimer();

        displayNotificationCountOnline();
        validateAppVersion();
        enableFeature();
    }

    /**
     * Switches between the map and no-map layouts from the display-map preference. With the map,
     * date and time sit side by side in a clickable strip that can collapse; without it, they
     * stack and cannot collapse. Every call returns to the expanded state.
     */
    private void setAppearanceClockView() {
        boolean isShowMap = PreferenceManager.getInstance().getDisplayMap();
        lyt_mapView.setVisibility(isShowMap ? View.VISIBLE : View.GONE);
        tvSplitDate.setVisibility(isShowMap ? View.VISIBLE : View.GONE);
        imvCollapse.setVisibility(isShowMap ? View.VISIBLE : View.GONE);
        lyt_fullDateTime.setOrientation(isShowMap ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        lyt_clockTime.setBackgroundResource(isShowMap ? R.drawable.bottom_round_white_opacity_background : R.drawable.round_transparent_background);
        lyt_clockTime.setClickable(isShowMap);

        mIsCollapseTime = false;
        setCollapseOrExpandView();
    }

    /**
     * Discards the identification when the saved state is older than
     * Constant.ReScanLocationInMills, then restarts scanning. With no saved state, as on a first
     * start, nothing changes. Example: a state saved 600,000 ms ago against a 300,000 ms limit
     * clears the type, both fixes, the found location and the beacon.
     */
    private void ReScanLocationIfNeed() {
        if (mLastSaveState != null) {
            long diffInMills = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() - mLastSaveState.getTimeInMillis();
            if (diffInMills > Constant.ReScanLocationInMills) {
                mLocationIdentifyType = enumLocationIdentifyType.NA;
                mGPSLocation = null;
                mCurrentLocation = null;
                mFoundLocation = null;
                mFoundBeacon = null;
                enableLocationMonitor(true);
            }
        }
    }

    /**
     * Closes the shared dialog before the fragment goes away, so it does not outlive its window.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * When the fragment becomes visible while it is already resumed, onResume runs again so that
     * the visible-only steps at its end take effect.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }

    /**
     * Handles the system-camera photo results and the location picker. Each photo is cached to a
     * file and then either sent to face comparison, which continues to the matching submit on
     * success, or submitted at once. The plain cases use submit or submitByReason, and the 2Button
     * cases use stampAttendance. Any exception shows an error dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Cancelled results do nothing: the stamp is not sent, and the remembered action and
            // reason wait for the next try.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            MasLocation selectedLocation = null;
            switch (requestCode) {
                case Constant.RequestAttendancePhotoWithReason2Button:
                    // The cached file name is set before face comparison, so it is attached
                    // whichever path sends the stamp.
                    Bitmap bmp14 = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);
                    mAttendancePhotoFileName = Utils.saveBitmapToCache(bmp14);
                    if (DBUtils.getBoolEnvironment("UseFaceCompareForClockCheck", false)) {
                        faceCompareAndClockCheck(ImageUtil.convert(bmp14), Constant.RequestAttendancePhotoWithReason2Button);
                    } else {
                        stampAttendance(mAttendancePhotoClockTimeType, mAttendancePhotoReason);
                    }
                    break;

                case Constant.RequestAttendancePhoto2Button:
                    Bitmap bmp13 = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);
                    mAttendancePhotoFileName = Utils.saveBitmapToCache(bmp13);
                    if (DBUtils.getBoolEnvironment("UseFaceCompareForClockCheck", false)) {
                        faceCompareAndClockCheck(ImageUtil.convert(bmp13), Constant.RequestAttendancePhoto2Button);
                    } else {
                        stampAttendance(mAttendancePhotoClockTimeType, null);
                    }
                    break;

                case Constant.RequestAttendancePhotoWithReason:
                    Bitmap bmp11 = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);
                    mAttendancePhotoFileName = Utils.saveBitmapToCache(bmp11);
                    if (DBUtils.getBoolEnvironment("UseFaceCompareForClockCheck", false)) {
                        faceCompareAndClockCheck(ImageUtil.convert(bmp11), Constant.RequestAttendancePhotoWithReason);
                    } else {
                        submitByReason(mAttendancePhotoClockTimeType, mAttendancePhotoReason);
                    }
                    break;

                case Constant.RequestAttendancePhoto:
                    Bitmap bmp10 = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);
                    mAttendancePhotoFileName = Utils.saveBitmapToCache(bmp10);
                    if (DBUtils.getBoolEnvironment("UseFaceCompareForClockCheck", false)) {
                        faceCompareAndClockCheck(ImageUtil.convert(bmp10), Constant.RequestAttendancePhoto);
                    } else {
                        submit(mAttendancePhotoClockTimeType);
                    }
                    break;

                case Constant.RequestSelectedLocation:
                    selectedLocation = data.getParcelableExtra("CHOSEN_LOCATION");
                    mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");
                    // A fake-location report from the picker finishes the host activity; the
                    // chosen location is still applied below.
                    boolean fakeLocationDetected = data.getBooleanExtra("FAKE_LOCATION_DETECTED", false);
                    if (fakeLocationDetected) {
                        if (getActivity() != null) getActivity().finish();
                    }
                    if (selectedLocation != null) {
                        // Stops automatic scanning, so later fixes and beacon hits cannot replace
                        // a choice made by hand.
                        enableLocationMonitor(false);
                        mLocationIdentifyType = enumLocationIdentifyType.Manual;

                        // Both the found and the selected location take the choice, so stamps and
                        // the next picker opening use it.
                        mFoundLocation = selectedLocation;
                        mSelectedLocation = selectedLocation; //เติม Special Case: เลือกเอง
                        showLocationName();

                        showLocationCircle();

                        double minValidDistance;
                        // The location's own valid distance wins when it is positive. Otherwise
                        // the ValidDistance environment value is used, and if that is missing,
                        // Constant.DEFAULT_VALID_DISTANCE.
                        if (selectedLocation.getValidDistance() != null && selectedLocation.getValidDistance() > 0) {
                            minValidDistance = Double.parseDouble(String.valueOf(selectedLocation.getValidDistance()));
                        } else {
                            UserEnvironment userEnvironment = DBUtils.getUserEnvironment("ValidDistance");
                            minValidDistance = (userEnvironment != null) ? Double.parseDouble(userEnvironment.getEnvValue()) : Constant.DEFAULT_VALID_DISTANCE;
                        }
                        double distanceFromLocation = Utils.calculateDistance(
                                Double.parseDouble(selectedLocation.getLatitude()),
                                Double.parseDouble(selectedLocation.getLongitude()),
                                mCurrentLocation);
                        // The distance is truncated before the compare. For example, 150.9 becomes
                        // 150, and 150 > 150 is false, so with a limit of 150 the location counts
                        // as in range.
                        mIsOverDistance = ((int) distanceFromLocation > minValidDistance);
                    }
                    break;
            }
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    /**
     * Runs on each tick. A stored user id of 0 removes pending ticks and does no work. Otherwise,
     * outside raw mode, it finds the shift for now. When that shift's on-date differs from
     * mClockCheckOnDate, it switches the date and reloads the valid times, attendance and jobs
     * before redrawing.
     */
    private void eventTimer() {
        String userString = PreferenceManager.getInstance().getUserId() + "";
        // The id is compared as text, so "0" is the only value that stops the work.
        if (userString.equals("0")) {
            if (mTimerHandler.hasMessages(0)) {
                mTimerHandler.removeMessages(0);
            }
            return;
        }
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        if (!mIsUseOnlyRawTimeAttendance) {
            TimeAttendance shift = Utils.findShift(now);
            if (shift == null) {
                // Without a shift, the tick shows an error and returns before redrawing.
                Utils.showDialogError(getParentFragmentManager(), getString(R.string.not_found_today_shift));
                return;
            }
            // Both sides are millisecond values taken from a Date, so only an identical on-date
            // avoids the reload.
            if (shift.getOnDate().getTime() != mClockCheckOnDate.getTimeInMillis()) {
                mClockCheckOnDate = Utils.makeCalendar(shift.getOnDate());
                setValidAttendanceTime();

                //Refresh
                getTimeAttendance();
                showJob();
            }
        } else {
            // Raw mode recomputes today's date on every tick, so the date rolls over at midnight.
            mClockCheckOnDate = Utils.removeTime(Utils.makeCalendar((new Date())));
        }
        updateEverySecond();
    }

    /**
     * Recomputes the next single-button action and its colors before drawing the hour, minute, day
     * name and date, so the label and colors match the clock each second. When the shift date is
     * not today, the section title carries that date so the list's day is clear.
     */
    public void updateEverySecond() {
        setTimeAttendanceState();
        updateLateOrEarlyColor();

        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        tvClockHour.setText(Utils.getDateString(now.getTime(), "HH"));
        tvClockMin.setText(Utils.getDateString(now.getTime(), "mm"));
        // Collapsed mode folds the time into the day-name text because the large digits are
        // hidden.
        String sDayFormat = mIsCollapseTime ? Constant.TimeAndFullDayNameFormat : Constant.FullDayNameFormat;
        tvDayName.setText(Utils.getDateString(now.getTime(), sDayFormat));
        tvFullDate.setText(Utils.getDateString(now.getTime(), Constant.FullDateFormatDMY));
        if (Utils.IsSameDay(now, mClockCheckOnDate)) {
            tvSectionAttendance.setText(getString(R.string.section_attendance));
        } else {
            tvSectionAttendance.setText(String.format("%s %s", getString(R.string.section_attendance),
                    Utils.getDate4Leave(mClockCheckOnDate.getTime())));
        }

    }

    /**
     * Whether the main clock-check block is shown. onCreate and onResume read it with the
     * site-dependent default.
     */
    private boolean IsClockCheckOnMobile = false;

    /**
     * Picks the single button's next action from the local record for the shift date. No clock-in
     * gives ClockIn, and a clock-in without a clock-out gives ClockOut. When both are present, the
     * result is ClockOut again only with ClockOutMultipleTimeForSingleButton; otherwise it is NA
     * and the day is marked complete. No record gives NA and stops scanning.
     */
    private void setTimeAttendanceState() {
        // In two-button mode only the visibility changes, and mRequestClockTimeType keeps its last
        // value.
        boolean isUseTwoButtonsForClockCheck = DBUtils.getStringEnvironment("UseTwoButtonsForClockCheck", "N").equals("Y");
        if (isUseTwoButtonsForClockCheck) {
            btnSingleClockCheck.setVisibility(View.GONE);
            lyt2ButtonClockCheck.setVisibility(View.VISIBLE);
        } else {
            mRequestClockTimeType = enumSubmitClockTimeType.NA;

            TimeAttendance todayTimeAttendance = DBUtils.getTimeAttendance(mClockCheckOnDate);
            if (todayTimeAttendance == null) {
                mRequestClockTimeType = enumSubmitClockTimeType.NA;
                // With no record there is nothing to stamp against, so scanning stops.
                enableLocationMonitor(false);
            } else {
                btnSingleClockCheck.setVisibility(View.VISIBLE);
                lyt2ButtonClockCheck.setVisibility(View.GONE);

                if ((todayTimeAttendance.getClockInTime() != null) && (todayTimeAttendance.getClockOutTime() != null)) {
                    boolean IsClockOutMultipleTimeForSingleButton = DBUtils.getBoolEnvironment("ClockOutMultipleTimeForSingleButton", false);
                    if (IsClockOutMultipleTimeForSingleButton) {
                        mRequestClockTimeType = enumSubmitClockTimeType.ClockOut;
                    } else {
                        mRequestClockTimeType = enumSubmitClockTimeType.NA;
                        mIsCompleteClockTime = true;
                        // Scanning restarts, but because the day is complete,
                        // enableLocationMonitor keeps the buttons disabled and skips the locating
                        // text.
                        enableLocationMonitor(true);
                    }

                } else if (todayTimeAttendance.getClockInTime() == null) {
                    mRequestClockTimeType = enumSubmitClockTimeType.ClockIn;
                } else if (todayTimeAttendance.getClockOutTime() == null) {
                    mRequestClockTimeType = enumSubmitClockTimeType.ClockOut;
                }
            }
        }
    }

    /**
     * Colors the single button by lateness. A clock-in turns red once now passes the valid
     * clock-in time, a clock-out stays red while now is before the valid clock-out time, and
     * otherwise the button is green. Example: with a valid clock-in of 08:30, a tick at 08:45 is
     * later, so the line, zone and button turn red. Any other action shows the thank-you text and
     * disables the button.
     */
    private void updateLateOrEarlyColor() {
        Calendar now = Utils.removeSecond(Calendar.getInstance(TimeZone.getDefault()));
        switch (mRequestClockTimeType) {
            case ClockIn:
                btnSingleClockCheck.setText(getString(R.string.clock_in));
                if (now.getTimeInMillis() > mValidClockInTime.getTimeInMillis()) {
                    lineIndicator.setBackgroundResource(R.color.red);
                    lytClockZone.setBackgroundResource(R.drawable.round_red_light_background);
                    btnSingleClockCheck.setBackgroundResource(R.drawable.selector_button_red);
                } else {
                    lineIndicator.setBackgroundResource(R.color.new_green);
                    lytClockZone.setBackgroundResource(R.drawable.round_green_light_background);
                    btnSingleClockCheck.setBackgroundResource(R.drawable.selector_button_green);
                }
                break;
            case ClockOut:
                btnSingleClockCheck.setText(getString(R.string.clock_out));
                if (now.getTimeInMillis() < mValidClockOutTime.getTimeInMillis()) {
                    lineIndicator.setBackgroundResource(R.color.red);
                    lytClockZone.setBackgroundResource(R.drawable.round_red_light_background);
                    btnSingleClockCheck.setBackgroundResource(R.drawable.selector_button_red);
                } else {
                    lineIndicator.setBackgroundResource(R.color.new_green);
                    lytClockZone.setBackgroundResource(R.drawable.round_green_light_background);
                    btnSingleClockCheck.setBackgroundResource(R.drawable.selector_button_green);
                }
                break;
            // NA and every other action type land here, including after a completed day.
            default:
                btnSingleClockCheck.setText(getString(R.string.thank));
                btnSingleClockCheck.setEnabled(false);
                lineIndicator.setBackgroundResource(R.color.grey);
                lytClockZone.setBackgroundResource(R.drawable.round_grey_background);
                break;
        }
    }

    /**
     * Reads the valid clock-in and clock-out times from the local record for mClockCheckOnDate.
     * With no record, both become null and the not-found-shift error is shown.
     */
    private void setValidAttendanceTime() {
        TimeAttendance todayTimeAttendance = DBUtils.getTimeAttendance(mClockCheckOnDate);
        if (todayTimeAttendance == null) {
            mValidClockInTime = null;
            mValidClockOutTime = null;
            Utils.showDialogError(getParentFragmentManager(), getString(R.string.not_found_today_shift));
        } else {
            mValidClockInTime = Utils.makeCalendar(todayTimeAttendance.getValidClockInTime());
            mValidClockOutTime = Utils.makeCalendar(todayTimeAttendance.getValidClockOutTime());
        }
    }

    /**
     * Rebuilds the attendance adapter from both lists on each call. The section is hidden in
     * no-location mode, in raw mode, or when there are no attendance records, even if requests
     * exist.
     */
    private void updateHistoryClockCheck(List<TimeAttendance> timeAttendances, List<RequestAttendanceItem> requestAttendances) {
        lytAttendance.setVisibility(
                ((!IsClockCheckWithNoLocation) && (!mIsUseOnlyRawTimeAttendance) && (timeAttendances.size() != 0))
                        ? View.VISIBLE : View.GONE);

        ClockCheckListAdapter adapter = new ClockCheckListAdapter(getActivity(), ClockCheckListAdapter.ShowDateMode.DateIsNotToday, timeAttendances, requestAttendances, false);
        recyclerClockCheck.setAdapter(adapter);
    }

    /**
     * true disables every stamping button and, unless the day is complete, shows the locating text
     * and the blinking icon; a Manual identification leaves the buttons as they are. false only
     * stops the blinking. In both cases the flag is stored, and it gates the fix and beacon
     * handlers.
     */
    private void enableLocationMonitor(boolean enable) {
        if (enable) {
            if (mLocationIdentifyType == enumLocationIdentifyType.NA || mLocationIdentifyType == enumLocationIdentifyType.GPS
                    || mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                btnSingleClockCheck.setEnabled(false);
                btnClockIn.setEnabled(false);
                btnClockOut.setEnabled(false);
                btnStartBreak.setEnabled(false);
                btnEndBreak.setEnabled(false);

                if (!mIsCompleteClockTime) {
                    tvNearestLocationName.setText(Contextor.getInstance().getContext().getString(R.string.locating));
                    tvLocationType.setText("");
                    // Opacity fades between 0.2 and 1.0, with each direction taking 700 ms, and
                    // keeps reversing until clearAnimation is called.
                    Animation anim = new AlphaAnimation(0.2f, 1.0f);
                    anim.setDuration(700); //You can manage the blinking time with this parameter
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    ivScanningLocation.startAnimation(anim);
                    tvDistance.setVisibility(View.GONE);
                }
            }
        } else {
            ivScanningLocation.clearAnimation();
        }
        mEnableLocationMonitor = enable;
    }

    /**
     * Ensures that one handler exists and restarts its chain. Each tick runs eventTimer and posts
     * itself again one second later, so the clock keeps updating until onPause removes the
     * handler.
     */
    public void initTimer() {
        if (mTimerHandler == null) {
            mTimerHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    eventTimer();
                    //RestartTimer
                    sendEmptyMessageDelayed(0, 1000);
                }
            };
        }
        // Any pending message 0 is dropped first, so only one chain ticks. The handler itself is
        // created only when none exists.
        mTimerHandler.removeMessages(0);
        mTimerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Raw assigned-location items from the last successful getUsersLocation answer.
     */
    private List<UserLocationsItem> mUsersLocationListItem;
    /**
     * Ids of the user's assigned locations. With assignment on, they filter the nearest-location
     * search, the beacon lookup, the Bluetooth prompt and the manual list. The field stays null
     * until the first non-empty answer.
     */
    private List<Long> mListMyLocationId;

    /**
     * Both flags are loaded in onResume; assignment filtering applies only when both are true.
     */
    private boolean IsUseLocationUser = false;
    private boolean IsUseLocationsAssignment = false;

    /**
     * Lists the local jobs and assigned tasks for the shift date and hides each section when its
     * adapter is empty. Clicks open the job screen through clickJobListener and
     * clickAssignJobListener.
     */
    private void showJob() {
        tvTitleSectionJobs.setText(getResources().getString(R.string.section_job));
        List<Job> listJobs = new ArrayList<>();
        listJobs = DBUtils.getAllJobs(mClockCheckOnDate);

        List<Task> listTasks = DBUtils.getMyTasks(mClockCheckOnDate);

        JobListAdapter jobListViewAdapter = new JobListAdapter(getActivity(), listJobs);
        recyclerJob.setAdapter(jobListViewAdapter);
        lytJob.setVisibility(jobListViewAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        jobListViewAdapter.setOnItemClickListener(clickJobListener);

        AssignedJobListAdapter assignedJobListAdapter = new AssignedJobListAdapter(getActivity(), listTasks);
        recyclerAssignJob.setAdapter(assignedJobListAdapter);
        lytAssignJob.setVisibility(assignedJobListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        assignedJobListAdapter.setOnItemClickListener(clickAssignJobListener);
    }

    private void showOnlineJob(List<JobModel> listJobs, List<TaskModel> listTasks) {
        tvTitleSectionJobs.setText(getResources().getString(R.string.section_job));
        List<Job> listJob = new ArrayList<>();
        List<Task> listTask = DBUtils.getMyTasks(mClockCheckOnDate);

        OnlineJobListAdapter onlineJobListAdapter = new OnlineJobListAdapter(getActivity(), listJobs);
        recyclerJob.setAdapter(onlineJobListAdapter);
        lytJob.setVisibility(onlineJobListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        onlineJobListAdapter.setOnItemClickListener(clickOnlineJobListener);

        OnlineAssignedJobListAdapter onlineAssignedJobListAdapter = new OnlineAssignedJobListAdapter(getActivity(), listTasks);
        recyclerAssignJob.setAdapter(onlineAssignedJobListAdapter);
        lytAssignJob.setVisibility(onlineAssignedJobListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        onlineAssignedJobListAdapter.setOnItemClickListener(clickOnlineAssignJobListener);
    }

    /**
     * Opens the location picker with the latest fix and the previous choice; the answer returns to
     * onActivityResult as RequestSelectedLocation. The previous choice is dropped when it is not
     * among the locations the user may pick in the current mode.
     */
    private void openManualLocationDialog() {
        List<MasLocation> allLocations = new ArrayList<>();
        if (IsUseLocationUser && IsUseLocationsAssignment) {
            allLocations = mAllLocations;
        } else {
            allLocations = DBUtils.getLocations(enumLocationType.NA, true, true, false, false);
        }
        if (!allLocations.contains(mSelectedLocation)) {
            mSelectedLocation = null;
        }
        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        intent.putExtra("CURRENT_LOCATION", mGPSLocation);
        intent.putExtra("LAST_LOCATION", mSelectedLocation);
        intent.putExtra("OBJ_CALLER_TYPE", 1);
        startActivityForResult(intent, Constant.RequestSelectedLocation);
    }

    /**
     * Shows how and where the location was found, and enables every stamping button unless the day
     * is complete. It returns early when there is no identification or no location. A GPS match
     * also redraws the map and the distance.
     */
    private void showLocationName() {
        if (mLocationIdentifyType == enumLocationIdentifyType.NA || mFoundLocation == null) return;
        tvLocationType.setText(mLocationIdentifyType.getName());
        if (mFoundLocation != null) {
            tvNearestLocationName.setText(mFoundLocation.getLocationText());
        }
        if (!mIsCompleteClockTime) {
            btnSingleClockCheck.setEnabled(true);
            btnClockIn.setEnabled(true);
            btnClockOut.setEnabled(true);
            btnStartBreak.setEnabled(true);
            btnEndBreak.setEnabled(true);
        }

        if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
            updateLocationUI();
        }
    }

    /**
     * Routes all clicks. Stamping views first pass a QR gate: when the found location has the QR
     * option bit set and no view is waiting, the view is remembered and the scanner opens. A
     * matching scan clicks the view again while it is still remembered, which passes the gate and
     * clears it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // stamping views need a QR code scan first when the location requires it
                if (v != lytIdentifyLocation
                        && v != ivScanningLocation
                        && v != lyt_clockTime
                        && v != imvCollapse
                        && v != btnClockCheckENT
                ) {
                    // Reloads the found location from the database to read its current QR option.
                    // With no found location this access throws, and the catch below shows a toast
                    // instead of stamping.
                    MasLocation masLocation = DBUtils.getLocationById(mFoundLocation.getLocationId());
                    // A bit test: any overlap between the option value and Activated's value means
                    // a scan is required.
                    boolean isRequestQRCode = (((masLocation.getQRCodeOptionValue() & enumQRCodeOption.Activated.getValue()) > 0));
                    if (mClickedView == null && isRequestQRCode) {
                        mClickedView = v;
                        verifyQRLocation(masLocation);
                        return;
                    }
                    // Reached when no scan is needed or the scan has just passed. Clearing it here
                    // means each stamp needs its own scan.
                    mClickedView = null;
                }
                if (v == btnSingleClockCheck ||
                        v == btnClockIn ||
                        v == btnClockOut) {
                    // Over-distance rules apply only to GPS and Manual identifications. A beacon
                    // match sets mIsOverDistance to false, so beacon stamps take the normal path.
                    if (mIsOverDistance &&
                            (mLocationIdentifyType == enumLocationIdentifyType.GPS
                                    || mLocationIdentifyType == enumLocationIdentifyType.Manual)
                    ) {
                        // NA and ALLOW stamp as usual, ALLOW_WITH_REASON asks for a reason first,
                        // and REQUEST_ATTENDANCE and NOT_ALLOW refuse with a dialog.
                        enumCheckInOverDistanceBehavior behavior = Utils.getCheckInOverDistBehavior();

                        switch (behavior) {
                            case NA:
                            case ALLOW:
                                if (v == btnSingleClockCheck) {
                                    validateThenSubmitSingleButton();
                                } else if (v == btnClockIn) {
                                    validateThenSubmit2Button(enumSubmitClockTimeType.ClockIn);
                                } else if (v == btnClockOut) {
                                    validateThenSubmit2Button(enumSubmitClockTimeType.ClockOut);
                                }
                                break;
                            case ALLOW_WITH_REASON:
                                if (v == btnSingleClockCheck) {
                                    // The single button passes the action computed by the last
                                    // tick.
                                    openOverDistanceReasonDialog(mRequestClockTimeType);
                                } else if (v == btnClockIn) {
                                    openOverDistanceReasonDialog2Button(enumSubmitClockTimeType.ClockIn);
                                } else if (v == btnClockOut) {
                                    openOverDistanceReasonDialog2Button(enumSubmitClockTimeType.ClockOut);
                                }
                                break;
                            case REQUEST_ATTENDANCE:
                            case NOT_ALLOW:
                                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.disallow),
                                        getString(R.string.disallow_clockcheck_because_too_far),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red));
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                break;
                        }
                    } else { //Normal Mode
                        if (v == btnSingleClockCheck) {
                            validateThenSubmitSingleButton();
                        } else if (v == btnClockIn) {
                            validateThenSubmit2Button(enumSubmitClockTimeType.ClockIn);
                        } else if (v == btnClockOut) {
                            validateThenSubmit2Button(enumSubmitClockTimeType.ClockOut);
                        }
                    }
                } else if (v == btnStartBreak) {
                    // Break buttons pass the QR gate but not the over-distance rules, and they
                    // need confirmation first.
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                            getString(R.string.confirm_start_break),
                            getString(R.string.cancel),
                            getString(R.string.ok));
                    // Not cancelable, so the user must press one of the two buttons.
                    confirmDialog.setCancelable(false);
                    confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            // Break start is sent with the ClockIn type and break end with
                            // ClockOut, both through the break endpoint.
                            submitTimeBreak(enumSubmitClockTimeType.ClockIn);
                        }
                    });
                    confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                } else if (v == btnEndBreak) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                            getString(R.string.confirm_end_break),
                            getString(R.string.cancel),
                            getString(R.string.ok));
                    confirmDialog.setCancelable(false);
                    confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult() {
                            submitTimeBreak(enumSubmitClockTimeType.ClockOut);
                        }
                    });
                    confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
                } else if (v == btnClockCheckENT) {
                    validateThenSubmitENTButton();
                } else if (v == lytIdentifyLocation) {
                    // Choosing a location by hand drops any view that was waiting for a QR scan.
                    mClickedView = null;
                    openManualLocationDialog();
                } else if (v == ivScanningLocation) {
                    // A manual rescan requests updates again and resets the type to NA, so the
                    // next accepted fix may pick a new nearest location.
                    mClickedView = null;
                    getDeviceLocation();
                    tvLocationType.setText("");
                    mLocationIdentifyType = enumLocationIdentifyType.NA;
                    enableLocationMonitor(true);
                } else if (v == imvCollapse || v == lyt_clockTime) {
                    mIsCollapseTime = !mIsCollapseTime;
                    setCollapseOrExpandView();
                }
            } catch (Exception e) {
                // Any exception, such as a missing found location during the QR check, becomes a
                // toast.
                Utils.showToast(e.getMessage());
            }
        }
    };

    /**
     * Can be called whenever an answer arrives; it closes the dialog and the spinner only when
     * they are showing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Removes this fragment from fused updates when the client is connected, and stops the
     * blinking icon in either case. mEnableLocationMonitor keeps its value.
     */
    private void stopLocationDetect() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        ivScanningLocation.clearAnimation();
    }

    /**
     * Opens the job screen for a local job.
     */
    JobListAdapter.OnItemClickListener clickJobListener = new JobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, Job model, int position) {
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            intent.putExtra("JOB_MODEL", (Parcelable) model);
            startActivity(intent);
        }
    };

    OnlineJobListAdapter.OnItemClickListener clickOnlineJobListener = new OnlineJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, JobModel model, int position) {
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            intent.putExtra("JOB_MODEL", (Parcelable) model);
            startActivity(intent);
        }
    };

    /**
     * Opens a task. A new system job dated on the shift date is passed with it, but when a job
     * already exists for this task on that date, null is sent as JOB_MODEL instead.
     */
    AssignedJobListAdapter.OnItemClickListener clickAssignJobListener = new AssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, Task model, int position) {
            Job job = new Job();
            job.setOnDate(mClockCheckOnDate.getTime());
            job.setSourceType(enumSourceType.SystemJob.getValue());
            JobModel foundJob = DBUtils.getJobCreatedByTask(model.getTaskId(), mClockCheckOnDate);
            if (foundJob != null) {
                job = null;
            }
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            intent.putExtra("TASK_MODEL", (Parcelable) model);
            intent.putExtra("JOB_MODEL", (Parcelable) job);
            startActivity(intent);
        }
    };

    OnlineAssignedJobListAdapter.OnItemClickListener clickOnlineAssignJobListener = new OnlineAssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, TaskModel model, int position) {
            JobModel job = new JobModel();
            job.setOnDate(mClockCheckOnDate.getTime());
            job.setSourceType(enumSourceType.SystemJob.getValue());
            job.setTaskId(model.getTaskId());
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            intent.putExtra("TASK_MODEL", (Parcelable) model);
            intent.putExtra("JOB_MODEL", (Parcelable) job);
            startActivity(intent);
        }
    };

    /**
     * Handles bus events on the main thread. The subscription is sticky, so on registration the
     * last event of each type is delivered again. Each handled case therefore removes its event so
     * it is not replayed on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Every event ends the progress dialog and the refresh spinner, including topics the
        // switch ignores.
        dismissProgressDialog();
        switch (event.getTopic()) {
            case DATA_UPDATED:
                EventBus.getDefault().removeStickyEvent(event);
                displayCompanyMessageOnline();
                displayNotificationCountOnline();
                InitShift();
                getLocationHistory();
                // DATA_UPDATED reloads the messages, count, shift, history and break buttons,
                // because synced settings and shifts may have changed.
                enableFeature();
                break;

            case SYNC_FINISHED_NO_DATA_UPDATED:
            case SERVER_REQUEST_MOBILE_TO_REFRESH:
                EventBus.getDefault().removeStickyEvent(event);
                displayCompanyMessageOnline();
                break;

            case DATA_JOB_UPDATED:
                EventBus.getDefault().removeStickyEvent(event);
                showJob();
                break;

            case DidRangeBeaconsInRegion:
                EventBus.getDefault().removeStickyEvent(event);
                // Major and minor arrive as strings, so a non-numeric value throws here.
                processBeaconInRange(Integer.valueOf(event.getParam1()), Integer.valueOf(event.getParam2()));
                break;
            case REFRESH_ATTENDANCE:
                EventBus.getDefault().removeStickyEvent(event);
                getTimeAttendance();
                getLocationHistory();
                break;
        }
    }

    /**
     * Shows one urgent-message dialog per item, but only when the server's unread list is longer
     * than the record of shown messages; each shown item is added to that record. Example: with
     * none shown and 2 unread, both dialogs show and the record holds 2. A later answer with 2
     * unread then shows nothing.
     */
    private void displayCompanyMessage(List<Notification> notiCompanyMsgItems) {
        if (notiCompanyMsgItems.size() > mNotiCompanyMsgItems.size()) {
            for (Notification messageDao : notiCompanyMsgItems) {
                UrgentMessageAlertDialog saveAlertDialog = UrgentMessageAlertDialog.newInstance(messageDao);
                saveAlertDialog.setOnDialogResultListener(new UrgentMessageAlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult(Boolean isRead) {
                        // Reading a message clears the whole record, so the next answer shows
                        // every unread message again.
                        if (isRead) {
                            mNotiCompanyMsgItems.clear();
                        }
                    }
                });
                if (getParentFragmentManager() != null) {
                    saveAlertDialog.setStyle(R.style.MessageAlertDialog, R.style.Theme_AppCompat_DialogWhenLarge);
                    saveAlertDialog.show(getParentFragmentManager(), "Dialog");
                    mNotiCompanyMsgItems.add(messageDao);
                }
            }
        }
    }

    /**
     * Asks for a reason before an over-distance single-button stamp. When a photo is needed, the
     * reason and action are kept and the system camera opens, and the result returns as
     * RequestAttendancePhotoWithReason. Without permission only the prompt appears, and the user
     * must press again. When no photo is needed, submitByReason sends the note.
     */
    private void openOverDistanceReasonDialog(enumSubmitClockTimeType clockTimeType) {
        try {
            ClockCheckReasonDialog dialog = ClockCheckReasonDialog.newInstance();
            dialog.setOnDialogResultListener(new ClockCheckReasonDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult(String reason) {
                    if (isRequiredPhoto()) {
                        mAttendancePhotoReason = reason;
                        mAttendancePhotoClockTimeType = clockTimeType;

                        if (hasCameraPermission()) {
                            ImagePicker.pickImageSystemCameraOnly(getActivity(), Constant.RequestAttendancePhotoWithReason);
                        } else {
                            requestPermission();
                        }
                    } else {
                        submitByReason(clockTimeType, reason);
                    }
                }
            });
            dialog.show(getParentFragmentManager(), "Dialog");
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), CAMERA_PERMISSION, CAMERA_REQUEST_CODE);
    }

    /**
     * Two-button counterpart of the reason dialog. The reason goes straight to stampAttendance,
     * or, when a photo is needed, it is kept until the RequestAttendancePhotoWithReason2Button
     * result arrives.
     */
    private void openOverDistanceReasonDialog2Button(enumSubmitClockTimeType clockTimeType) {
        try {
            ClockCheckReasonDialog dialog = ClockCheckReasonDialog.newInstance();
            dialog.setOnDialogResultListener(new ClockCheckReasonDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult(String reason) {
                    if (isRequiredPhoto()) {
                        mAttendancePhotoReason = reason;
                        mAttendancePhotoClockTimeType = clockTimeType;
                        ImagePicker.pickImageSystemCameraOnly(getActivity(), Constant.RequestAttendancePhotoWithReason2Button);
                    } else {
                        stampAttendance(clockTimeType, reason);
                    }
                }
            });
            dialog.show(getParentFragmentManager(), "Dialog");
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    /**
     * Reads NeedImageAttendanceCase as an integer bit mask. It tests the OverDistance bit when
     * over distance and the InDistance bit otherwise, so a mask with both bits set always needs a
     * photo. A missing setting or value means no photo, and a non-numeric value throws
     * NumberFormatException to the caller.
     */
    private boolean isRequiredPhoto() {
        UserEnvironment imageAttendance = DBUtils.getUserEnvironment("NeedImageAttendanceCase");
        if (imageAttendance != null) {
            String needImageType = imageAttendance.getEnvValue();
            if (needImageType != null) {
                int intNeedImageType = Integer.parseInt(needImageType);
                if (mIsOverDistance) {
                    if ((intNeedImageType & enumNeedImageAttendanceCase.OverDistance.getValue()) != 0) {
                        return true;
                    }
                } else {
                    if ((intNeedImageType & enumNeedImageAttendanceCase.InDistance.getValue()) != 0) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Reports this build's version to the server. The answer carries the server's Android version,
     * shown as an upgrade dialog when it is higher, and the consent action type and time, which
     * are stored. A positive type other than Accept may open the consent screen. Failures are
     * ignored, except that failed HTTP codes are posted as HTTP_ERROR.
     */
    private void validateAppVersion() {
        // Versions compare as floats; for example, a server value of 1.1 is above 1.05, so the
        // dialog shows.
        float currentAppVersion = Float.valueOf("1.05");
        Call<ResultDataDao> callValidateApp = HttpManager.getInstance().getService().submitOpenAppVersion(String.valueOf(currentAppVersion));
        callValidateApp.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao respObj = response.body();
                        if (respObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            float appServerVersion = Float.valueOf(respObj.getData().get("AndroidAppVer").getAsString());
                            // The fragment may be detached by the time the answer arrives, so the
                            // dialog is shown only while it is attached.
                            if ((appServerVersion > currentAppVersion) && (getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                                NotifyUpgradeVersionDialog notifyUpgradeVersionDialog = NotifyUpgradeVersionDialog.newInstance();
                                notifyUpgradeVersionDialog.setOnDialogResultListener(new NotifyUpgradeVersionDialog.OnDialogResultListener() {
                                    @Override
                                    public void onResult(boolean confirm) {
                                    }
                                });

                                if (getParentFragmentManager() != null) {
                                    notifyUpgradeVersionDialog.show(getParentFragmentManager(), "Dialog");
                                }
                            }

                            int consentActionType = Integer.valueOf(respObj.getData().get("ConsentActionType").getAsString());
                            Date consentActionTime = Utils.convertStringToDate(
                                    respObj.getData().get("ConsentActionTime").getAsString(),
                                    Constant.JsonDateTimeFormat);

                            PreferenceManager.getInstance().setConsentActionType(consentActionType);
                            PreferenceManager.getInstance().setConsentActionTime(consentActionTime);

                            // Zero means no action and Accept needs none, so only the other
                            // actions are checked further.
                            if (
                                    (consentActionType > 0) &&
                                            (consentActionType != enumConsentActionType.Accept.getValue())
                            ) {
                                if (Utils.isConsentAction()) {
                                    checkAcceptConsent();
                                }
                            }
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
            }
        });
    }

    private void showMyLocationHistory() {
        if (!getUserVisibleHint()) {
            return;
        }

        boolean isDisplayAllLocations = DBUtils.getBoolEnvironment("DisplayAllDayLocation", false);
        if (!isDisplayAllLocations) {
            lytLocationHistory.setVisibility(View.GONE);
            return;
        }

        if (mClockCheckOnDate == null) return;

        SimpleDateFormat sdf = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        String strOnDate = sdf.format(mClockCheckOnDate.getTime());

        Call<ResultMyLocationHistory> myCall = HttpManager.getInstance().getService().getMyLocationHistory(strOnDate);
        myCall.enqueue(new Callback<ResultMyLocationHistory>() {
            @Override
            public void onResponse(Call<ResultMyLocationHistory> call, Response<ResultMyLocationHistory> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultMyLocationHistory result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            LocationHistoryListAdapter adapter = new LocationHistoryListAdapter(getActivity(), result.getData().data);
                            recyclerLocationHistory.setAdapter(adapter);
                            lytLocationHistory.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultMyLocationHistory> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Offers to switch Bluetooth on when active beacons exist and the adapter is off. The
     * preference is set before showing, so the prompt does not repeat until preferences are
     * cleared. From Android 12 the dialog appears only when BLUETOOTH_CONNECT is already granted,
     * which enable() needs there. Errors are printed and ignored.
     */
    private void alertTurnOnBluetooth() {
        try {
            final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            List<MasBeacon> listBeacon = new ArrayList<>();
            if (IsUseLocationUser && IsUseLocationsAssignment) {
                if (mListMyLocationId != null && mListMyLocationId.size() > 0) {
                    listBeacon = DBUtils.getActiveMyBeaconDevice(mListMyLocationId);
                }
            } else {
                listBeacon = DBUtils.getActiveBeaconDevice();
            }

            if (listBeacon.size() > 0 && !PreferenceManager.getInstance().getHasAlertTurnOnBluetoothForBeacon()) {
                if (!mBluetoothAdapter.isEnabled()) {
                    PreferenceManager.getInstance().setHasAlertTurnOnBluetoothForBeacon(true);
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.turn_on_bluetooth_title),
                            getString(R.string.turn_on_bluetooth_body),
                            getString(R.string.turn_on_bluetooth_neg_button),
                            getString(R.string.turn_on_bluetooth_pos_button));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) ==
                                PackageManager.PERMISSION_GRANTED) {
                            confirmDialog.setOnDialogResultListener(() -> {
                                if (!mBluetoothAdapter.isEnabled()) {
                                    mBluetoothAdapter.enable();
                                }
                            });
                            confirmDialog.show(getChildFragmentManager(), "ConfirmDialog");
                        }
                    } else {
                        confirmDialog.setOnDialogResultListener(() -> {
                            if (!mBluetoothAdapter.isEnabled()) {
                                mBluetoothAdapter.enable();
                            }
                        });
                        confirmDialog.show(getChildFragmentManager(), "ConfirmDialog");
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Matches a ranged beacon by major and minor. While monitoring and not in Manual mode, a known
     * beacon becomes a Beacon identification in range. Its location is looked up through the
     * assigned ids when assignment is on. Scanning then stops and the labels update. An unknown
     * beacon clears mFoundBeacon but leaves the type and location unchanged.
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
            mLocationIdentifyType = enumLocationIdentifyType.Beacon;

            if (IsUseLocationUser && IsUseLocationsAssignment) {
                if (mListMyLocationId != null && mListMyLocationId.size() > 0) {
                    mFoundLocation = DBUtils.getMyLocationsMap(mFoundBeacon.getLocationId(), mListMyLocationId);
                }
            } else {
                mFoundLocation = ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                        .getDaoSession()
                        .getMasLocationDao()
                        .load(mFoundBeacon.getLocationId());
            }
            mSelectedLocation = mFoundLocation;
            // A beacon match always counts as in range, whatever the distance.
            mIsOverDistance = false;
            updateLocationUI();

            // The label and circle updates are posted to the UI thread, so a caller on another
            // thread does not touch views directly.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableLocationMonitor(false);
                        showLocationName();
                        showLocationCircle();
                    }
                });
            }
        }
    }

    private void enableFeature() {
        if (DBUtils.getBoolEnvironment("EnableStampOnBreak", false)) {
            lytButtonTimeBreak.setVisibility(View.VISIBLE);
        } else {
            lytButtonTimeBreak.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the default zone's millisecond offset returned by getOffset into fractional hours.
     * For example, 19,800,000 ms becomes 330 whole minutes through the integer divisions, and then
     * 5.5 hours.
     */
    public double getOffset() {
        TimeZone mTimeZone = TimeZone.getDefault();
        int gmtOffset = mTimeZone.getOffset(15);
        return ((double) (gmtOffset / 1000 / 60)) / 60.0d;
    }

    /**
     * Validates whichever payload is given, with the other one null. The identification must not
     * be NA, and a location id must exist for the action. All problems are joined with newlines
     * into one error dialog, and false is returned.
     */
    private boolean isReadyToSubmit(TimeAttendance submitData, StampAttendanceModel submitStampAttendance, enumSubmitClockTimeType clockInOrOut) {
        List<String> errorCollector = new ArrayList<>();
        if (submitData != null) {
            if (submitData.getClockInLocationIdentifyType() == enumLocationIdentifyType.NA.getValue()) {
                errorCollector.add(getString(R.string.error_location_identify_type_wrong));
            }
            // For the TimeAttendance payload a null id fails; for the stamp payload, 0 fails.
            if ((submitData.getClockInLocationId() == null && clockInOrOut == enumSubmitClockTimeType.ClockIn) ||
                    (submitData.getClockOutLocationId() == null && clockInOrOut == enumSubmitClockTimeType.ClockOut)) {
                errorCollector.add(getString(R.string.error_not_available_location_try_again));
            }
        }

        if (submitStampAttendance != null) {
            if (submitStampAttendance.getLocationIdentifyType() == enumLocationIdentifyType.NA.getValue()) {
                errorCollector.add(getString(R.string.error_location_identify_type_wrong));
            }
            if (submitStampAttendance.getLocationID() == 0) {
                errorCollector.add(getString(R.string.error_not_available_location_try_again));
            }
        }

        boolean passValidation = true;
        if (errorCollector.size() > 0) {
            passValidation = false;
            Utils.showDialogError(getChildFragmentManager(), TextUtils.join("\n", errorCollector));
        }
        return passValidation;
    }

    /**
     * Offered on an unauthorized reply. Logging out drops and recreates all local tables, clears
     * the preferences and the crash-report user id, rebuilds the HTTP service, and opens login as
     * a new task with the old one cleared.
     */
    private void confirmLogout() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.error),
                getString(R.string.session_expired),
                Contextor.getInstance().getContext().getString(R.string.close),
                Contextor.getInstance().getContext().getString(R.string.logout),
                getResources().getColor(R.color.red));
        confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                DaoSession daoSession = ((MainApplication) (getActivity().getApplication())).getDaoSession();
                ((MainApplication) getActivity().getApplication()).getDaoMaster();
                DaoMaster.dropAllTables(daoSession.getDatabase(), true);
                DaoMaster.createAllTables(daoSession.getDatabase(), true);
                PreferenceManager.getInstance().clearPreference();
                FirebaseCrashlytics.getInstance().setUserId("");

                // Rebuilt after the preferences are cleared, so it is built from the cleared
                // state.
                HttpManager.getInstance().createService();

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        confirmDialog.show(getChildFragmentManager(), "ConfirmDialog");
    }

    /**
     * Builds the client with the location API and these callbacks, and prepares the location
     * request; onCreate connects it right after.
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
     * Builds a high-accuracy request with a one-second interval and fastest interval, stores it in
     * mLocationRequest and returns it. Every call creates a new object.
     */
    private LocationRequest createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    /**
     * Connection failures are ignored, so no fused fixes arrive and identification must come from
     * a beacon or a manual choice.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Requests fine location when it is missing; after a grant, onRequestPermissionsResult calls
     * back here. With permission, and unless NotRequiredLocationServicePermission is Y, it checks
     * the settings and registers for fused updates when the client is connected. With that flag at
     * Y, neither step runs here.
     */
    private void getDeviceLocation() {
        boolean permission = false;
        if (ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permission = true;
        } else {
            // The fragment's own requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constant.REQUEST_CODE_PERMISSION_LOCATION);
            permission = false;
        }
        boolean notShowLocationServiceDialog = DBUtils.getStringEnvironment("NotRequiredLocationServicePermission", "N").equals("Y");
        if (!notShowLocationServiceDialog) {
            //Turn on Service
            if (permission) {
                checkLocationService();
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    LocationRequest request = createLocationRequest();
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, request, this);
                }
            }
        }
    }

    /**
     * Asks Play services whether the device settings satisfy the request. When they can be fixed,
     * the system dialog is started on the host activity. Any other status, including success, is
     * ignored.
     */
    private void checkLocationService() {
        LocationRequest request = createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request);
        // Makes the settings dialog appear without a "never" choice.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            if (getActivity() != null) {
                                status.startResolutionForResult(
                                        getActivity(),
                                        REQUEST_CHECK_SETTINGS);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });

    }

    /**
     * Handles each fused fix while monitoring. A mock-provider fix stops updates and shows a
     * dialog that closes the activity. In NA or GPS mode the fix is stored and the nearest allowed
     * location is looked up, using the first record for the shift date. A match marks it found and
     * in range; no match shows "no nearby location" and sets over distance.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (!mEnableLocationMonitor) {
            return;
        }
        if (location.isFromMockProvider()) {
            stopLocationDetect();
            if (getParentFragmentManager() != null) {
                AlertDialog alertDialog = AlertDialog.newInstance(getString(R.string.warning),
                        getString(R.string.spoofing_gps), getString(R.string.close), getResources().getColor(R.color.red));
                alertDialog.setCancelable(false);
                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                alertDialog.show(getParentFragmentManager(), "AlertDialog");
            }
        }

        // The settings check repeats on every accepted fix.
        checkLocationService();
        if (mLocationIdentifyType == enumLocationIdentifyType.NA
                || mLocationIdentifyType == enumLocationIdentifyType.GPS) {
            mGPSLocation = location;

            TimeAttendance shift = null;
            // The first record Utils returns for the shift date is passed as the shift; when there
            // is none, null is passed.
            List<TimeAttendance> timeAttendanceOnDate = Utils.getTimeAttendanceOnDate(mTimeAttendances, mClockCheckOnDate);
            if (timeAttendanceOnDate.size() > 0) {
                shift = timeAttendanceOnDate.get(0);
            }

            MasLocation masLocation = null;

            if (IsUseLocationUser && IsUseLocationsAssignment) {
                if (mListMyLocationId != null && mListMyLocationId.size() > 0) {
                    masLocation = Utils.getNearestUserLocationForClockCheck(mGPSLocation, true, shift, mListMyLocationId);
                }
            } else {
                masLocation = Utils.getNearestLocationForClockCheck(mGPSLocation, true, shift);
            }

            // Redraws the map from the state before this fix's match; on a GPS match,
            // showLocationName redraws it again.
            updateLocationUI();
            if (masLocation != null) {
                // Monitoring stays on after a GPS match, so later fixes can move to a nearer
                // location.
                enableLocationMonitor(true);
                mIsOverDistance = false;
                mLocationIdentifyType = enumLocationIdentifyType.GPS;
                mFoundLocation = masLocation;
                mSelectedLocation = masLocation;
                showLocationName();

                showLocationCircle();
            } else {
                // A miss keeps the previous found location and type; only the label and the
                // distance flag change.
                tvNearestLocationName.setText(Contextor.getInstance().getContext().getString(R.string.no_nearby_location));
                mIsOverDistance = true;
            }
        }
    }

    /**
     * Starts location updates once the client connects; onStart covers the case where it was
     * already connected.
     */
    @Override
    public void onConnected(Bundle bundle) {
        getDeviceLocation();
    }

    public void openCameraActivityForResult() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        requestAttendancePhotoResultLauncher.launch(intent);
    }

    /**
     * Handles the photo first. When one is needed, the current action is kept and the system
     * camera opens, continuing in onActivityResult as RequestAttendancePhoto. Otherwise, with a
     * location identified, a confirm dialog submits the action; with none, the user is offered the
     * manual picker.
     */
    private void validateThenSubmitSingleButton() {
        if (isRequiredPhoto()) {
            mAttendancePhotoClockTimeType = mRequestClockTimeType;
            ImagePicker.pickImageSystemCameraOnly(getActivity(), Constant.RequestAttendancePhoto);
        } else if (mLocationIdentifyType != enumLocationIdentifyType.NA) {
            String msg = "";
            // Only the clock-in and clock-out families have text; NA leaves the message empty.
            switch (mRequestClockTimeType) {
                case ClockIn:
                case ReMadeClockIn:
                case MadeLateClockIn:
                    msg = getString(R.string.confirm_clock_in);
                    break;
                case ClockOut:
                case ReMadeClockOut:
                case MadeLateClockOut:
                    msg = getString(R.string.confirm_clock_out);
                    break;
            }
            // Dialogs are shown only while the fragment is attached to an activity.
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                        msg,
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setCancelable(false);
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        // The action is read when OK is pressed, not when the dialog opened.
                        submit(mRequestClockTimeType);
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        } else {
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.no_nearby_location),
                        getString(R.string.choose_location_manually),
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        openManualLocationDialog();
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    }

    /**
     * Two-button flow for an explicit action. It uses the same photo, confirm and picker steps as
     * the single button, but the photo returns as RequestAttendancePhoto2Button and confirmation
     * goes to stampAttendance.
     */
    private void validateThenSubmit2Button(enumSubmitClockTimeType clockTimeType) {
        if (isRequiredPhoto()) {
            mAttendancePhotoClockTimeType = clockTimeType;
            if (hasCameraPermission()) {
                ImagePicker.pickImageSystemCameraOnly(getActivity(), Constant.RequestAttendancePhoto2Button);
            } else {
                requestPermission();
            }
        } else if (mLocationIdentifyType != enumLocationIdentifyType.NA) {
            String msg = "";
            switch (clockTimeType) {
                case ClockIn:
                case ReMadeClockIn:
                case MadeLateClockIn:
                    msg = getString(R.string.confirm_clock_in);
                    break;
                case ClockOut:
                case ReMadeClockOut:
                case MadeLateClockOut:
                    msg = getString(R.string.confirm_clock_out);
                    break;
            }
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                        msg,
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setCancelable(false);
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        stampAttendance(clockTimeType, null);
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        } else {
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.no_nearby_location),
                        getString(R.string.choose_location_manually),
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        openManualLocationDialog();
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    }

    /**
     * The no-location button always clocks in. When both coordinates of the last fix are non-zero,
     * the identification becomes GPS; otherwise the existing type decides between confirming and
     * offering the picker.
     */
    private void validateThenSubmitENTButton() {
        mRequestClockTimeType = enumSubmitClockTimeType.ClockIn;

        if (mGPSLocation.getLatitude() != 0.0 && mGPSLocation.getLongitude() != 0.0) {
            mLocationIdentifyType = enumLocationIdentifyType.GPS;
        }

        if (mLocationIdentifyType != enumLocationIdentifyType.NA) {
            String msg = "";
            switch (mRequestClockTimeType) {
                case ClockIn:
                case ReMadeClockIn:
                case MadeLateClockIn:
                    msg = getString(R.string.confirm_clock_in);
                    break;
            }
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_title),
                        msg,
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setCancelable(false);
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        // Set again on confirm, so the submit uses GPS and ClockIn even if a tick
                        // or a location event changed them while the dialog was open.
                        mLocationIdentifyType = enumLocationIdentifyType.GPS;
                        mRequestClockTimeType = enumSubmitClockTimeType.ClockIn;
                        submit(mRequestClockTimeType);
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        } else {
            if (getActivity() != null && ClockCheckFragment.this.isAdded()) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.no_nearby_location),
                        getString(R.string.choose_location_manually),
                        getString(R.string.cancel),
                        getString(R.string.ok));
                confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        openManualLocationDialog();
                    }
                });
                confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");
            }
        }
    }

    /**
     * Fills the local record for the shift date with the coordinates for the identification type:
     * the GPS fix, the beacon id, or the device position from the picker, with distance 0. It
     * changes the object DBUtils returns, and it leaves that object unchanged for action types
     * other than ClockIn and ClockOut.
     */
    private TimeAttendance prepareSubmitData(enumSubmitClockTimeType clockInOrOut) {
        TimeAttendance submitData = DBUtils.getTimeAttendance(mClockCheckOnDate);

        switch (clockInOrOut) {
            case ClockIn:
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    submitData.setClockInLatitude(Double.toString(mGPSLocation.getLatitude()));
                    submitData.setClockInLongitude(Double.toString(mGPSLocation.getLongitude()));
                    submitData.setClockInDistance(0);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    submitData.setClockInBeaconId(mFoundBeacon.getBeaconId());
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    // Manual uses the device position the picker returned, not the latest fix.
                    submitData.setClockInLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    submitData.setClockInLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    submitData.setClockInDistance(0);
                }
                // Tells the server which action this record carries.
                submitData.setSubmitClockTimeType(clockInOrOut.getValue());
                // The found or chosen location's id, 0 when none was found (clock-in without location).
                submitData.setClockInLocationId(mFoundLocation == null ? 0L : mFoundLocation.getLocationId());
                submitData.setClockInLocationIdentifyType(mLocationIdentifyType.getValue());
                break;
            case ClockOut:
                if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    submitData.setClockOutLatitude(Double.toString(mGPSLocation.getLatitude()));
                    submitData.setClockOutLongitude(Double.toString(mGPSLocation.getLongitude()));
                    submitData.setClockOutDistance(0);
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
                    submitData.setClockOutBeaconId(mFoundBeacon.getBeaconId());
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
                    submitData.setClockOutLatitude(Double.toString(mCurrentLocation.getLatitude()));
                    submitData.setClockOutLongitude(Double.toString(mCurrentLocation.getLongitude()));
                    submitData.setClockOutDistance(0);
                }
                submitData.setSubmitClockTimeType(clockInOrOut.getValue());
                // Unlike the clock-in branch, a missing location throws here, and submit's catch
                // reports it.
                submitData.setClockOutLocationId(mFoundLocation.getLocationId());
                submitData.setClockOutLocationIdentifyType(mLocationIdentifyType.getValue());
                break;
        }
        return submitData;
    }

    /**
     * Builds and validates the attendance payload, then posts it as multipart form data with an
     * optional photo. On success the returned record replaces both the local row and the in-memory
     * one, the identification resets to NA, and scanning restarts. A stamp for a shift date other
     * than today adds an info dialog. A duplicate reply triggers a sync, 401 offers logout, and
     * other errors show their detail.
     */
    private void submit(final enumSubmitClockTimeType clockInOrOut) {
        try {
            TimeAttendance submitData = prepareSubmitData(clockInOrOut);
            if (isReadyToSubmit(submitData, null, clockInOrOut)) {
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
                mProgressDialog.show();

                // The record travels as a JSON string in a form-data part.
                RequestBody parameterSubmitData = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        HttpManager.getInstance().getGson().toJson(submitData));

                MultipartBody.Part multipartAttendancePhotoData = null;
                RequestBody parameterAttendancePhotoData = null;
                // The photo part is only attached when a cached photo name exists. That name is
                // cleared once attached, so later submits do not attach the same file.
                if (mAttendancePhotoFileName != null) {
                    multipartAttendancePhotoData = Utils.getMultipartFileBody(mAttendancePhotoFileName);
                    AttendancePhoto attendancePhoto = new AttendancePhoto();
                    // Links the photo to the record's id and marks whether it was taken over
                    // distance.
                    attendancePhoto.setTimeAttendanceID(submitData.getTimeAttendanceId());
                    attendancePhoto.setFileName(mAttendancePhotoFileName);
                    attendancePhoto.setIsDeleted("N");
                    switch (clockInOrOut) {
                        case ClockIn:
                            attendancePhoto.setClockType(enumClockType.CLOCK_IN.getValue());
                            break;
                        case ClockOut:
                            attendancePhoto.setClockType(enumClockType.CLOCK_OUT.getValue());
                            break;
                        default:
                            attendancePhoto.setClockType(enumClockType.NA.getValue());
                            break;
                    }
                    if (mIsOverDistance) {
                        attendancePhoto.setClockSubType(enumClockSubType.CheckCheckOverDistanceBehavior.getValue());
                    } else {
                        attendancePhoto.setClockSubType(enumClockSubType.NA.getValue());
                    }
                    parameterAttendancePhotoData = RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            HttpManager.getInstance().getGson().toJson(attendancePhoto));
                    mAttendancePhotoFileName = null;
                }

                Call<ResultTimeAttendanceDao> myCall = HttpManager.getInstance().getService().submitTimeAttendanceMultipart(
                        multipartAttendancePhotoData,
                        parameterSubmitData,
                        parameterAttendancePhotoData);

                myCall.enqueue(new Callback<ResultTimeAttendanceDao>() {
                    @Override
                    public void onResponse(Call<ResultTimeAttendanceDao> call, Response<ResultTimeAttendanceDao> response) {
                        dismissProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                ResultTimeAttendanceDao result = response.body();

                                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    TimeAttendance savedTimeAttendance = result.getData().getTimeAttendance();
                                    ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                                            .getDaoSession()
                                            .getTimeAttendanceDao()
                                            .insertOrReplace(savedTimeAttendance);

                                    // Cleared so that the next stamp must identify a location
                                    // again.
                                    mLocationIdentifyType = enumLocationIdentifyType.NA;

                                    // Wrapped in a list so that replaceSubmitItem handles single
                                    // submits and break answers the same way.
                                    List<TimeAttendance> savedTimeAttendances = new CopyOnWriteArrayList<>();
                                    savedTimeAttendances.add(savedTimeAttendance);

                                    replaceSubmitItem(savedTimeAttendances);
                                    getLocationHistory();
                                    enableLocationMonitor(true);

                                    // Tells the user when the stamp was recorded on a shift date
                                    // other than today.
                                    if (!Utils.IsSameDay(Calendar.getInstance(TimeZone.getDefault()), mClockCheckOnDate)) {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.inform),
                                                getString(R.string.info_for_ondate_diff_clocktimedate),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.colorPrimaryDark)
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                } else {
                                    if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                                        // A duplicate means the server already has the stamp, so a
                                        // sync pulls it in instead of showing an error.
                                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_DUPLICATED_ITEM) {
                                            SyncManager.getInstance().getChangedDataFromServer();
                                        } else {
                                            AlertDialog alertDialog = AlertDialog.newInstance(
                                                    getString(R.string.error),
                                                    result.getResultDao().getErrorDetail(),
                                                    getString(R.string.close),
                                                    getResources().getColor(R.color.red)
                                            );
                                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                        }
                                    }
                                }
                            } else {
                                if (response.code() == Constant.UnauthorizedStatusCode) {
                                    confirmLogout();
                                } else if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            response.message(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } catch (final Exception e) {
                            if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        e.getMessage(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultTimeAttendanceDao> call, Throwable t) {
                        if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                            dismissProgressDialog();
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    /**
     * Swaps each returned record into mTimeAttendances by id, then redraws the list. Records whose
     * id is not already in the list are not added.
     */
    private void replaceSubmitItem(List<TimeAttendance> timeAttendances) {
        for (TimeAttendance newTimeAttendance : timeAttendances) {
            for (TimeAttendance timeAttendance : mTimeAttendances) {
                if (timeAttendance.getTimeAttendanceId() == newTimeAttendance.getTimeAttendanceId()) {
                    mTimeAttendances.remove(timeAttendance);
                    mTimeAttendances.add(newTimeAttendance);
                }
            }
        }

        updateHistoryClockCheck(mTimeAttendances, mRequestAttendanceList);
    }

    /**
     * Same flow as submit, but it first writes the reason into the unusual clock-in or clock-out
     * note. After success it reloads attendance and requests from the server instead of patching
     * the list.
     */
    private void submitByReason(final enumSubmitClockTimeType clockInOrOut, final String reason) {
        try {
            TimeAttendance submitData = prepareSubmitData(clockInOrOut);
            switch (clockInOrOut) {
                case ClockIn:
                case ReMadeClockIn:
                case MadeLateClockIn:
                    submitData.setUnusualClockInNote(reason);
                    break;

                case ClockOut:
                case ReMadeClockOut:
                case MadeLateClockOut:
                    submitData.setUnusualClockOutNote(reason);
                    break;
            }

            if (isReadyToSubmit(submitData, null, clockInOrOut)) {
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
                mProgressDialog.show();

                RequestBody parameterSubmitData = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        HttpManager.getInstance().getGson().toJson(submitData));

                MultipartBody.Part multipartAttendancePhotoData = null;
                RequestBody parameterAttendancePhotoData = null;
                if (mAttendancePhotoFileName != null) {
                    multipartAttendancePhotoData = Utils.getMultipartFileBody(mAttendancePhotoFileName);

                    AttendancePhoto attendancePhoto = new AttendancePhoto();
                    attendancePhoto.setTimeAttendanceID(submitData.getTimeAttendanceId());
                    attendancePhoto.setFileName(mAttendancePhotoFileName);
                    attendancePhoto.setIsDeleted("N");
                    switch (clockInOrOut) {
                        case ClockIn:
                            attendancePhoto.setClockType(enumClockType.CLOCK_IN.getValue());
                            break;
                        case ClockOut:
                            attendancePhoto.setClockType(enumClockType.CLOCK_OUT.getValue());
                            break;
                        default:
                            attendancePhoto.setClockType(enumClockType.NA.getValue());
                            break;
                    }
                    if (mIsOverDistance) {
                        attendancePhoto.setClockSubType(enumClockSubType.CheckCheckOverDistanceBehavior.getValue());
                    } else {
                        attendancePhoto.setClockSubType(enumClockSubType.NA.getValue());
                    }

                    parameterAttendancePhotoData = RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            HttpManager.getInstance().getGson().toJson(attendancePhoto));
                    mAttendancePhotoFileName = null;
                }

                Call<ResultTimeAttendanceDao> myCall = HttpManager.getInstance().getService().submitTimeAttendanceMultipart(
                        multipartAttendancePhotoData,
                        parameterSubmitData,
                        parameterAttendancePhotoData);

                myCall.enqueue(new Callback<ResultTimeAttendanceDao>() {
                    @Override
                    public void onResponse(Call<ResultTimeAttendanceDao> call, Response<ResultTimeAttendanceDao> response) {
                        dismissProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                ResultTimeAttendanceDao result = response.body();

                                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    TimeAttendance savedTimeAttendance = result.getData().getTimeAttendance();
                                    ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                                            .getDaoSession()
                                            .getTimeAttendanceDao()
                                            .insertOrReplace(savedTimeAttendance);

                                    mLocationIdentifyType = enumLocationIdentifyType.NA;

                                    getTimeAttendance();
                                    getRequestAttendance();
                                    getLocationHistory();
                                    enableLocationMonitor(true);

                                    if (!Utils.IsSameDay(Calendar.getInstance(TimeZone.getDefault()), mClockCheckOnDate)) {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.inform),
                                                getString(R.string.info_for_ondate_diff_clocktimedate),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.colorPrimaryDark)
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                } else {
                                    if (result.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_DUPLICATED_ITEM) {
                                        SyncManager.getInstance().getChangedDataFromServer();
                                    } else {
                                        AlertDialog alertDialog = AlertDialog.newInstance(
                                                getString(R.string.error),
                                                result.getResultDao().getErrorDetail(),
                                                getString(R.string.close),
                                                getResources().getColor(R.color.red)
                                        );
                                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                    }
                                }
                            } else {
                                if (response.code() == Constant.UnauthorizedStatusCode) {
                                    confirmLogout();
                                } else if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            response.message(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.show(getChildFragmentManager(), "AlertDialog");
                                }
                            }
                        } catch (final Exception e) {
                            if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        e.getMessage(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultTimeAttendanceDao> call, Throwable t) {
                        if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                            dismissProgressDialog();
                            Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utils.showDialogError(getParentFragmentManager(), e.getMessage());
        }
    }

    /**
     * Sends a break start or end built by prepareStampAttendance with an empty reason. It stores
     * the returned records locally and patches the list. The progress dialog shows before the
     * payload is built.
     */
    private void submitTimeBreak(final enumSubmitClockTimeType clockInOrOut) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        StampAttendanceModel submitData = prepareStampAttendance(clockInOrOut, "");

        // The stamp is sent as a JSON string argument.
        Call<ResultTimeAttendanceList> call = HttpManager.getInstance().getService().stampTimeBreak(HttpManager.getInstance().getGson().toJson(submitData));
        call.enqueue(new Callback<ResultTimeAttendanceList>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceList> call, Response<ResultTimeAttendanceList> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        ResultTimeAttendanceList result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {

                            List<TimeAttendance> listTimeAttendance = result.getData().getTimeAttendanceList();
                            for (TimeAttendance timeAttendance : listTimeAttendance) {
                                ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                                        .getDaoSession()
                                        .getTimeAttendanceDao()
                                        .insertOrReplace(timeAttendance);
                            }
                            replaceSubmitItem(listTimeAttendance);
                        } else {
                            if (response.code() == Constant.UnauthorizedStatusCode) {
                                confirmLogout();
                            } else if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        result.getResultDao().getErrorDetail(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                            AlertDialog alertDialog = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    response.message(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)
                            );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (final Exception e) {
                    if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                        AlertDialog alertDialog = AlertDialog.newInstance(
                                getString(R.string.error),
                                e.getMessage(),
                                getString(R.string.close),
                                getResources().getColor(R.color.red)
                        );
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceList> call, Throwable t) {
                if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Builds the stamp payload: the zone offset in hours, the action value, the found location id
     * and identification type, plus coordinates and distance. GPS and Manual send the device
     * position and its distance to the location, truncated to an int. Beacon sends the location's
     * own coordinates and 0. Example: a fix 37.8 from the location sends 37.
     */
    private StampAttendanceModel prepareStampAttendance(enumSubmitClockTimeType clockInOrOut, String reason) {
        // Stays 0 for Beacon and NA.
        int distance = 0;
        if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
            distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()),
                    Double.parseDouble(mFoundLocation.getLongitude()), mGPSLocation);
        } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
            distance = (int) Utils.calculateDistance(Double.parseDouble(mFoundLocation.getLatitude()),
                    Double.parseDouble(mFoundLocation.getLongitude()), mCurrentLocation);
        }

        StampAttendanceModel submitData = new StampAttendanceModel();
        submitData.setTimeZone(getOffset());
        submitData.setAttendanceType(clockInOrOut.getValue());

        submitData.setLocationID(mFoundLocation.getLocationId());
        submitData.setLocationIdentifyType(mLocationIdentifyType.getValue());
        if (mLocationIdentifyType == enumLocationIdentifyType.GPS) {
            submitData.setLatitude(Double.toString(mGPSLocation.getLatitude()));
            submitData.setLongitude(Double.toString(mGPSLocation.getLongitude()));
            submitData.setDistance(distance);
        } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon) {
            submitData.setBeaconID(mFoundBeacon.getBeaconId());
            submitData.setLatitude(mFoundLocation.getLatitude());
            submitData.setLongitude(mFoundLocation.getLongitude());
            submitData.setDistance(0);
        } else if (mLocationIdentifyType == enumLocationIdentifyType.Manual) {
            submitData.setLatitude(Double.toString(mCurrentLocation.getLatitude()));
            submitData.setLongitude(Double.toString(mCurrentLocation.getLongitude()));
            submitData.setDistance(distance);
        }
        submitData.setReason(reason);

        return submitData;
    }

    /**
     * Two-button stamp. It shows progress, builds and validates the payload, and posts it. On
     * success the returned records are saved and patched in, and the history reloads. When a photo
     * is required, it is uploaded separately against the first returned record. The identification
     * is not reset here.
     */
    private void stampAttendance(final enumSubmitClockTimeType clockInOrOut, String reason) {
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting));
        mProgressDialog.show();

        StampAttendanceModel submitData = prepareStampAttendance(clockInOrOut, reason);

        if (isReadyToSubmit(null, submitData, clockInOrOut)) {
            Call<ResultTimeAttendanceList> myCall = HttpManager.getInstance().getService().stampAttendance(HttpManager.getInstance().getGson().toJson(submitData));
            myCall.enqueue(new Callback<ResultTimeAttendanceList>() {
                @Override
                public void onResponse(Call<ResultTimeAttendanceList> call, Response<ResultTimeAttendanceList> response) {
                    dismissProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            ResultTimeAttendanceList result = response.body();
                            if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                List<TimeAttendance> listTimeAttendance = result.getData().getTimeAttendanceList();
                                for (TimeAttendance timeAttendance : listTimeAttendance) {
                                    ((MainApplication) (Contextor.getInstance().getContext().getApplicationContext()))
                                            .getDaoSession()
                                            .getTimeAttendanceDao()
                                            .insertOrReplace(timeAttendance);
                                }
                                replaceSubmitItem(listTimeAttendance);
                                getLocationHistory();

                                // Evaluated again at answer time, with the current
                                // mIsOverDistance.
                                if (isRequiredPhoto()) {
                                    uploadAttendancePhoto(listTimeAttendance.get(0).getTimeAttendanceId(), clockInOrOut);
                                }
                            } else {
                                if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            result.getResultDao().getErrorDetail(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.show(getParentFragmentManager(), "AlertDialog");
                                }
                            }
                        } else {
                            if (response.code() == Constant.UnauthorizedStatusCode) {
                                confirmLogout();
                            } else {
                                if ((ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getString(R.string.error),
                                            response.message(),
                                            getString(R.string.close),
                                            getResources().getColor(R.color.red)
                                    );
                                    alertDialog.show(getChildFragmentManager(), "AlertDialog");
                                }
                            }
                        }
                    } catch (final Exception e) {
                        if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                            AlertDialog alertDialog = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    e.getMessage(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)
                            );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultTimeAttendanceList> call, Throwable t) {
                    if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                        dismissProgressDialog();
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                }
            });
        }
    }

    /**
     * Uploads the cached photo with its metadata for an existing record. The file part is left out
     * when no name is cached, and the cached name is not cleared here.
     */
    private void uploadAttendancePhoto(long timeAttendanceId, final enumSubmitClockTimeType clockInOrOut) {
        AttendancePhoto attendancePhoto = new AttendancePhoto();
        attendancePhoto.setTimeAttendanceID(timeAttendanceId);
        attendancePhoto.setIsDeleted("N");
        attendancePhoto.setFileName(mAttendancePhotoFileName);
        switch (clockInOrOut) {
            case ClockIn:
                attendancePhoto.setClockType(enumClockType.CLOCK_IN.getValue());
                break;
            case ClockOut:
                attendancePhoto.setClockType(enumClockType.CLOCK_OUT.getValue());
                break;
            default:
                attendancePhoto.setClockType(enumClockType.NA.getValue());
                break;
        }
        if (mIsOverDistance) {
            attendancePhoto.setClockSubType(enumClockSubType.CheckCheckOverDistanceBehavior.getValue());
        } else {
            attendancePhoto.setClockSubType(enumClockSubType.NA.getValue());
        }

        RequestBody parameterAttendancePhotoData = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                HttpManager.getInstance().getGson().toJson(attendancePhoto));

        MultipartBody.Part attendancePhotoFile = null;
        if (attendancePhoto.getFileName() != null) {
            attendancePhotoFile = Utils.getMultipartFileBody(attendancePhoto.getFileName());
        }

        Call<ResultDataDao> myCall = HttpManager.getInstance().getService().uploadAttendancePhoto(
                attendancePhotoFile,
                parameterAttendancePhotoData);

        myCall.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao result = response.body();

                        if (result.getResultDao().getErrorCode() != enumSyncErrorCode.SUCCESS) {
                            if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                                AlertDialog alertDialog = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        result.getResultDao().getErrorDetail(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red)
                                );
                                alertDialog.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                            AlertDialog alertDialog = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    response.message(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red)
                            );
                            alertDialog.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (final Exception e) {
                    if ((getActivity() != null) && (ClockCheckFragment.this.isAdded()) && (getParentFragmentManager() != null)) {
                        AlertDialog alertDialog = AlertDialog.newInstance(
                                getString(R.string.error),
                                e.getMessage(),
                                getString(R.string.close),
                                getResources().getColor(R.color.red)
                        );
                        alertDialog.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if ((getActivity() != null) && (ClockCheckFragment.this.isAdded())) {
                    dismissProgressDialog();
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }

    /**
     * Fetches today's attendance and keeps only the records dated today by the device clock. It
     * redraws the list and rebuilds the job menu with the task and job counts. Failures and parse
     * errors are ignored; non-success codes are posted as HTTP_ERROR.
     */
    private void getTimeAttendance() {
        Call<ResultTimeAttendanceOnline> call = HttpManager.getInstance().getService().getTodayAttendance();
        call.enqueue(new Callback<ResultTimeAttendanceOnline>() {
            @Override
            public void onResponse(Call<ResultTimeAttendanceOnline> call, Response<ResultTimeAttendanceOnline> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultTimeAttendanceOnline result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            Calendar now = Calendar.getInstance(TimeZone.getDefault());
                            // Filters by the device's date, not by mClockCheckOnDate.
                            mTimeAttendances = Utils.getTimeAttendanceOnDate(result.getData().getTimeAttendanceList(), now);
                            // The requests' answer may have come first and drawn the list without these records.
                            updateHistoryClockCheck(mTimeAttendances, mRequestAttendanceList);
                            assignCount = result.getData().getMyTaskCount();
                            jobCount = result.getData().getMyJobCount();
                            setMenuAssignJobFragmentFragment(ltyMenuAssignJobFragment);
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResultTimeAttendanceOnline> call, Throwable t) {
            }
        });
    }

    /**
     * Counts shown by the job menu fragment; assignCount and jobCount come from the attendance
     * answer.
     */
    int assignCount;
    int jobCount;
    /**
     * Never changed in this class, so the menu always receives 0 here.
     */
    int requestJob = 0;

    /**
     * Replaces the child fragment in the given container with a new menu built from the counts.
     * commitAllowingStateLoss lets this run from a network callback after the state was saved, at
     * the cost of losing the change if that saved state is restored.
     */
    private void setMenuAssignJobFragmentFragment(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        MenuAssignJobFragment menuAssignJobFragment = MenuAssignJobFragment.newInstance(
                assignCount,
                jobCount,
                requestJob
        );
        fragmentTransaction.replace(view.getId(), menuAssignJobFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Attendance requests for today; each getRequestAttendance answer replaces the whole list.
     */
    private List<RequestAttendanceItem> mRequestAttendanceList = new CopyOnWriteArrayList<>();

    /**
     * Fetches today's attendance requests, dated by the device clock in ISO 8601, and redraws the
     * list with them. Server errors show a dialog, and network failures show a toast.
     */
    private void getRequestAttendance() {
        String sOnDate;
        Calendar now = Calendar.getInstance();
        sOnDate = new SimpleDateFormat(Constant.ISO8601Format, Locale.US).format(now.getTime());
        Call<ResultRequestAttendanceListOnlineDao> callForms = HttpManager.getInstance().getService().getMyRequestAttendance(sOnDate);
        callForms.enqueue(new Callback<ResultRequestAttendanceListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestAttendanceListOnlineDao> call, Response<ResultRequestAttendanceListOnlineDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestAttendanceListOnlineDao formDao = response.body();
                    if (formDao != null) {
                        if (formDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mRequestAttendanceList = formDao.getData().getRequestAttendanceItems();
                            updateHistoryClockCheck(mTimeAttendances, mRequestAttendanceList);
                        } else {
                            Utils.showDialogError(getParentFragmentManager(), formDao.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultRequestAttendanceListOnlineDao> call, Throwable t) {
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * Loads the location history for the shift date when the fragment is visible and
     * DisplayAllDayLocation is on; with the flag off, the section is hidden. The answer also
     * closes the progress dialog and the refresh spinner, which the refresh action and
     * pull-to-refresh depend on. A parse error is posted as HTTP_ERROR with the response code.
     */
    private void getLocationHistory() {
        if (!getUserVisibleHint()) {
            return;
        }

        boolean isDisplayAllLocations = DBUtils.getBoolEnvironment("DisplayAllDayLocation", false);
        if (!isDisplayAllLocations) {
            lytLocationHistory.setVisibility(View.GONE);
            return;
        }

        // Without a shift date, as before InitShift has run, no request is made.
        if (mClockCheckOnDate == null) return;

        // Locale.US keeps the date text in ASCII digits whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.ISO8601Format, Locale.US);
        String strOnDate = sdf.format(mClockCheckOnDate.getTime());

        Call<ResultMyLocationHistory> myCall = HttpManager.getInstance().getService().getMyLocationHistory(strOnDate);
        myCall.enqueue(new Callback<ResultMyLocationHistory>() {
            @Override
            public void onResponse(Call<ResultMyLocationHistory> call, Response<ResultMyLocationHistory> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ResultMyLocationHistory result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            LocationHistoryListAdapter adapter = new LocationHistoryListAdapter(getActivity(), result.getData().data);
                            recyclerLocationHistory.setAdapter(adapter);
                            lytLocationHistory.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<ResultMyLocationHistory> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches unread company messages and hands them to displayCompanyMessage; failures are
     * ignored.
     */
    private void displayCompanyMessageOnline() {
        Call<ResultNotificationListDao> callNotification = HttpManager.getInstance().getService().getUnreadCompanyMessage();
        callNotification.enqueue(new Callback<ResultNotificationListDao>() {
            @Override
            public void onResponse(Call<ResultNotificationListDao> call, Response<ResultNotificationListDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultNotificationListDao notiDao = response.body();
                        if (notiDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<Notification> items = notiDao.getData().getNotificationList();
                            displayCompanyMessage(items);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationListDao> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the unread count from the Data field and writes it into the bell badge found in
     * onCreateOptionsMenu. Non-success codes are posted as HTTP_ERROR, and other failures are
     * ignored.
     */
    private void displayNotificationCountOnline() {
        Call<ResultDataDao> callBack = HttpManager.getInstance().getService().getNotificationCount();
        callBack.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao respObj = response.body();
                        if (respObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            int count = (int) respObj.getData().get("Data").getAsInt();
                            Utils.updateNotificationCountOnline(tvNotificationCount, count);
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
            }
        });
    }

    private void getOnlineJob() {
        String strOnDate;

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        strOnDate = Utils.getDateString(date, Constant.ISO8601Format);

        Call<ResultOnlineJobWithTask> call = HttpManager.getInstance().getService().getAllJobWithTask(strOnDate);
        call.enqueue(new Callback<ResultOnlineJobWithTask>() {
            @Override
            public void onResponse(Call<ResultOnlineJobWithTask> call, Response<ResultOnlineJobWithTask> response) {
                if (response.isSuccessful()) {
                    ResultOnlineJobWithTask result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            List<JobModel> listJob = result.getData().getJobList();
                            List<TaskModel> listTasks = result.getData().getTaskList();
                            showOnlineJob(listJob, listTasks);
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultOnlineJobWithTask> call, Throwable t) {
            }
        });
    }

    /**
     * QR text expected for the location that required the scan. The scanned text must equal it
     * exactly, case included.
     */
    private String mValidQRCodeText;

    /**
     * Asks the user to scan the location's QR code and records the expected text. OK opens the
     * scanner with the app's capture activity and no beep. Cancel clears the waiting view, so the
     * next press starts over.
     */
    private void verifyQRLocation(MasLocation location) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                requireContext().getString(R.string.confirm_title),
                requireContext().getString(R.string.qrcode_scanner_required),
                requireContext().getString(R.string.cancel),
                requireContext().getString(R.string.ok));
        mValidQRCodeText = location.getQRCodeText();
        confirmDialog.setOnDialogWithResultListener(confirmed -> {
            if (confirmed) {
                options = new ScanOptions().setCaptureActivity(QRCodeReaderActivity.class);
                options.setBeepEnabled(false);
                barcodeLauncher.launch(options);
            } else {
                mClickedView = null;
            }
        });
        confirmDialog.show(getChildFragmentManager(), "Confirm to require qr code scanning.");
    }

    /**
     * Handles the scanner result. No content means the scan was cancelled: a toast explains a
     * plain cancel or a denied camera, and the waiting view is cleared. A match clicks the waiting
     * view again, and a mismatch shows an invalid-code error.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(
            new ScanContract(),
            result -> {
                if (result.getContents() == null) {
                    Intent originalIntent = result.getOriginalIntent();
                    if (originalIntent == null) {
                        Log.d("MainActivity", "Cancelled scan");
                        Toast.makeText(requireActivity(),
                                getResources().getString(R.string.cancel_qr_code_scanned),
                                Toast.LENGTH_LONG).show();
                    } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Log.d("MainActivity", "Cancelled scan due to missing camera permission");
                        Toast.makeText(requireActivity(),
                                getResources().getString(R.string.cancel_scan_camera_permission_deny),
                                Toast.LENGTH_LONG).show();
                    }
                    mClickedView = null;
                } else {
                    Log.d("MainActivity", "Scanned");

                    if (this.mClickedView != null) {
                        String scannedText = result.getContents();
                        if (scannedText.equals(mValidQRCodeText)) {
                            // mClickedView is still set during this call, so the click listener
                            // lets the view past the QR gate and then clears it.
                            this.mClickedView.performClick();
                        } else {
                            Utils.showDialogError(
                                    getChildFragmentManager(),
                                    requireContext().getString(R.string.invalid_qr_code));
                        }
                    }
                    // Cleared in every outcome, so a failed scan leaves no view waiting.
                    mClickedView = null;
                }
            });
    /**
     * View waiting for a passing QR scan. While it is non-null, a click on a stamping view skips
     * the QR check.
     */
    private View mClickedView;
    /**
     * Options of the last scan; each scan builds new ones.
     */
    private ScanOptions options;

    /**
     * Collapsing hides the large hour, minute and indicator line and shows the time in the
     * day-name text. The chevron shows which way the next tap goes.
     */
    private void setCollapseOrExpandView() {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        String sDayFormat = mIsCollapseTime ? Constant.TimeAndFullDayNameFormat : Constant.FullDayNameFormat;
        tvDayName.setText(Utils.getDateString(now.getTime(), sDayFormat));
        lyt_time.setVisibility(mIsCollapseTime ? View.GONE : View.VISIBLE);
        lineIndicator.setVisibility(mIsCollapseTime ? View.GONE : View.VISIBLE);
        imvCollapse.setImageDrawable(mIsCollapseTime ? getResources().getDrawable(R.drawable.ic_chevron_up_circle) : getResources().getDrawable(R.drawable.ic_chevron_down_circle));
    }

    /**
     * Keeps the map, asks for location updates again, and draws what is already known: the camera
     * position and the valid-distance circles.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        getDeviceLocation();
        //Minimum zoom (0: the whole world, 10: city-level)
        mMap.setMinZoomPreference(10);

        updateLocationUI();
        showLocationCircle();
    }

    /**
     * Only the fine-location answer is handled. A grant restarts the location requests and turns
     * on the map's my-location layer; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        boolean isPermissionGranted = requestCode == Constant.REQUEST_CODE_PERMISSION_LOCATION &&
                grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            getDeviceLocation();
            updateLocationUI();
        }
    }

    /**
     * Redraws one circle per nearby location, with its valid distance in meters as the radius,
     * after removing the old circles. With the feature off, it only removes them. It needs a fix,
     * a map and an attached fragment; otherwise the old circles stay as they are. Example:
     * ValidDistance 200 on a location gives a 200 m circle.
     */
    private void showLocationCircle() {
        if (!IsUseLocationCircle) {
            if (circleList != null) {
                for (Circle item : circleList) {
                    item.remove();
                }
            }
            return;
        }
        if (mGPSLocation == null) return;
        if (mMap == null) return;
        if (!isAdded()) return;

        List<MasLocation> nearbyLocations = DBUtils.getNearestLocationListForMapRadiusRawQuery(mGPSLocation);
        // Read once and used for every location that has no valid distance of its own.
        UserEnvironment env = DBUtils.getUserEnvironment("ValidDistance");
        if (circleList != null) {
            for (Circle item : circleList) {
                item.remove();
            }
        } else {
            circleList = new ArrayList<>();
        }
        for (MasLocation location : nearbyLocations) {
            double minValidDistance;
            if (location.getValidDistance() != null && location.getValidDistance() > 0) {
                minValidDistance = Double.parseDouble(String.valueOf(location.getValidDistance()));
            } else {
                minValidDistance = (env != null) ? Double.parseDouble(env.getEnvValue()) : Constant.DEFAULT_VALID_DISTANCE;
            }
            Circle circle = mMap.addCircle(new CircleOptions()
                    .center(new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude())))
                    .radius(minValidDistance)
                    .strokeColor(getResources().getColor(R.color.colorMapRadiusStroke))
                    .strokeWidth(3)
                    .fillColor(getResources().getColor(R.color.colorMapRadiusFill))
            );
            circleList.add(circle);
        }
    }

    /**
     * Turns on the my-location layer and centers the map. For a GPS match it centers on the found
     * location with a marker and distance text, for a beacon match on the beacon's location, and
     * otherwise on the raw fix. With nothing known, the distance text is hidden. Exceptions, such
     * as a SecurityException when permission is missing, are printed and ignored.
     */
    private void updateLocationUI() throws SecurityException {
        try {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                if (mFoundLocation != null && mLocationIdentifyType == enumLocationIdentifyType.GPS) {
                    LatLng mCenterMapToCurrentLatLng = new LatLng(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()));
                    // Distance from the found location to the latest fix, formatted by
                    // Utils.getBeautyDistance.
                    String distance = Utils.getBeautyDistance(Utils.calculateDistance(mCenterMapToCurrentLatLng.latitude, mCenterMapToCurrentLatLng.longitude, mGPSLocation));
                    tvDistance.setText(String.format("%s: %s", getResources().getString(R.string.distance), distance));
                    tvDistance.setVisibility(mLocationIdentifyType == enumLocationIdentifyType.GPS ? View.VISIBLE : View.GONE);
                    mapMarker = new MarkerOptions().position(mCenterMapToCurrentLatLng).title(mFoundLocation.getLocationText()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                    mMap.addMarker(mapMarker);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterMapToCurrentLatLng, Constant.Default_Zoom_Scale));
                } else if (mLocationIdentifyType == enumLocationIdentifyType.Beacon && mFoundBeacon != null && mFoundLocation != null) {
                    LatLng mCenterMapToCurrentLatLng = new LatLng(Double.parseDouble(mFoundLocation.getLatitude()), Double.parseDouble(mFoundLocation.getLongitude()));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterMapToCurrentLatLng, Constant.Default_Zoom_Scale));
                } else if (mGPSLocation != null) {
                    LatLng lng = new LatLng(mGPSLocation.getLatitude(), mGPSLocation.getLongitude());
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, Constant.Default_Zoom_Scale));
                } else {
                    tvDistance.setVisibility(View.GONE);
                    if (mapMarker != null) {
                        mapMarker.visible(false);
                        mMap.addMarker(mapMarker);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Sends the photo as base64 for face comparison. On success it continues with the submit path
     * for the request code, using the action and reason saved before the camera opened. On failure
     * nothing is sent and the error is shown.
     */
    private void faceCompareAndClockCheck(String stringBase64, final int requestCodeValue) {

        DBUtils.loadProfile();

        FaceComparePostBodyModel bodyModel = new FaceComparePostBodyModel();
        bodyModel.setImageB(stringBase64);

        Call<ResultDataDao> call = HttpManager.getInstance().getService().faceCompare(bodyModel);
        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultDataDao result = response.body();

                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (requestCodeValue == Constant.RequestAttendancePhoto) {
                                submit(mAttendancePhotoClockTimeType);
                            } else if (requestCodeValue == Constant.RequestAttendancePhotoWithReason) {
                                submitByReason(mAttendancePhotoClockTimeType, mAttendancePhotoReason);
                            } else if (requestCodeValue == Constant.RequestAttendancePhoto2Button) {
                                stampAttendance(mAttendancePhotoClockTimeType, null);
                            } else if (requestCodeValue == Constant.RequestAttendancePhotoWithReason2Button) {
                                stampAttendance(mAttendancePhotoClockTimeType, mAttendancePhotoReason);
                            }
                        } else {
                            Utils.showCallServiceError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        Utils.showCallServiceError(getChildFragmentManager(), response.message());
                    }
                } catch (Exception e) {
                    Utils.showCallServiceError(getChildFragmentManager(), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    /**
     * When the consent modal feature is on, fetches the PDPA consent and opens the detail screen
     * for the first entry as a new task that clears the current one. Failures and empty lists do
     * nothing.
     */
    private void checkAcceptConsent() {
        if (!DBUtils.getBoolEnvironment("ConsentModalFeatureEnable", false)) {
            return;
        }
        Call<ResultConsentDao> callConsent = HttpManager.getInstance().getService().
                getConsentDetail(enumConsentTopicType.PDPA.getValue());
        callConsent.enqueue(new Callback<ResultConsentDao>() {
            @Override
            public void onResponse(Call<ResultConsentDao> call, Response<ResultConsentDao> response) {
                if (response.isSuccessful()) {
                    ResultConsentDao respObj = response.body();
                    if (respObj.getData().getConsentList().size() > 0) {
                        ResultConsentDaoDataItem consent = (ResultConsentDaoDataItem) respObj.getData().getConsentList().get(0);
                        if (consent != null) {
                            Intent intent = new Intent(getActivity(), ConsentDetailActivity.class);
                            intent.putExtra("CONSENT_ID", consent.getConsentID());
                            intent.putExtra("CONSENT_DETAIL", consent.getDetail());
                            // These flags start the consent screen in a fresh task and clear the
                            // existing one, so Back cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultConsentDao> call, Throwable t) {
            }
        });
    }
}
