/*
 * Edits, saves, deletes and clocks in or out of a work job, which is either a free-standing job or
 * the one made from a task for a given day. onCreate decides whether the job is new and seeds the
 * from/to calendars. onCreateView binds the views and starts a server fetch, by job GUID or by
 * task and date; its callback replaces mJob, the photo list and the signature list, then redraws
 * everything through refreshData. Pickers, location screens and dialogs write their answers back
 * into the selected project, location, time, status and signature fields. Saving runs
 * validateRequiredData, then prepareSubmitData copies those fields into mJob, then submitAll sends
 * the job, each photo and each signature in order before closing the activity. Clock in and out
 * are separate immediate requests built by submitClockCheck.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChooseProjectActivity;
import com.dalsaren.humanos.activities.SelectLocationActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumCheckTimeType;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.constants.enumLocalChangedType;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.models.result.ObservableHttpResponse;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;
import com.dalsaren.humanos.models.result.ResultDepartmentsDataDao;
import com.dalsaren.humanos.models.result.ResultJobDao;
import com.dalsaren.humanos.models.result.ResultJobPhotoDao;
import com.dalsaren.humanos.models.result.ResultJobSignDao;
import com.dalsaren.humanos.models.result.ResultJobsDetailDao;
import com.dalsaren.humanos.models.result.data.JobsDetailDao;
import com.dalsaren.humanos.models.result.data.JobsDetailItem;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.JobPhotoModel;
import com.dalsaren.humanos.models.result.item.JobSignModel;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.models.result.result.ResultAssignedJobDetails;
import com.dalsaren.humanos.views.adapters.OnlineJobSignListAdapter;
import com.dalsaren.humanos.views.widgets.ClockCheckCustomView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dalsaren.humanos.constants.Constant.FullDateAndTime;
import static com.dalsaren.humanos.constants.Constant.FullDateFormatDMY;
import static com.dalsaren.humanos.constants.Constant.ISO8601Format;
import static com.dalsaren.humanos.constants.Constant.TimeFullHourFormat;

/**
 * Receives both picker callbacks itself, so onDateSet and onTimeSet tell a from edit from a to
 * edit only by the tag the dialog was shown with.
 */
public class OnlineJobFragment extends Fragment
        implements RadialTimePickerDialogFragment.OnTimeSetListener,
        CalendarDatePickerDialogFragment.OnDateSetListener {

    // Spawn dialog
    private static final String FRAG_TAG_FROM_TIME_PICKER = "from_time";
    private static final String FRAG_TAG_TO_TIME_PICKER = "to_time";

    /**
     * Date picker tags; a date set under one of these opens the matching time picker tag above, so
     * each from/to edit runs date first, then time.
     */
    private static final String FRAG_TAG_FROM_DATE_PICKER = "from_date";
    private static final String FRAG_TAG_TO_DATE_PICKER = "to_date";

    //LinearLayout
    private LinearLayout lyt_parent, lyt_detail, lyt_project, lyt_location, lyt_from_time, lyt_to_time,
            lyt_in, lyt_out, lyt_due_date, lyt_status, lyt_remark, lyt_job_code, lyt_note;

    // TextView
    private TextView tvProjectValue, tvLocationValue, tvTimeClockIn, tvTimeClockOut, tvLocationClockIn,
            tvLocationClockOut, tvFromTime, tvToTime, tvDueDate, tvStatus, tvRemark,
            tvProjects, tvSubcontractor, tvJob, tvJobDepartment, tvProjectName, tvLocationName, tvNoteHeader;

    private FrameLayout lytAttachFilesFragment;

    /**
     * Working copies of the job's start and end. The pickers edit them; onTimeSet and
     * prepareSubmitData copy them into mJob, and they survive recreation as epoch millis.
     */
    private Calendar mSelectedFromTime;
    private Calendar mSelectedToTime;
    /**
     * Day whose task job is loaded. onCreate replaces it with a calendar set to the requested init
     * date unless that argument is -1. It drives the local lookup in initData and the date sent in
     * getOnlineJobFromTask.
     */
    private Calendar today = Utils.getToday();

    // EditText
    private EditText etDetail, etJobCode, etNote;
    private LinearLayout lyt_picture_sign, lyt_Job, lyt_Subcontractor, lyt_JobDepartment,
            lytFabDisableBg, lytFabMenuAddImage, lytFabMenuAddSignature;
    private View viewTitleHorizontalHeaderLine;

    /**
     * Kept so network callbacks can re-run onPrepareOptionsMenu and reveal delete once the job
     * exists on the server; it stays null until onCreateOptionsMenu runs.
     */
    private Menu mOptionMenu;

    private RecyclerView rcvSignature;
    private OnlineJobSignListAdapter mAdapterSignature;

    /**
     * Photo and signature rows for the job. A fetch replaces them wholesale with the server lists,
     * the UI adds create and delete marks, and submitAll sends each row as its own request.
     */
    private ArrayList<JobPhotoModel> mJobPhotoList = new ArrayList<>();
    private ArrayList<JobSignModel> mJobSignList = new ArrayList<>();
    List<String> ImagePath = new ArrayList<>();

    // Constants
    private static final String EXTRA_REQ_INIT_DATE_MILLIS = "EXTRA_REQ_INIT_DATE_MILLIS";
    private static final String TASK_MODEL = "TASK_MODEL";
    private static final String JOB_MODEL = "JOB_MODEL";

    /**
     * Tag of the attachment fragment in the parent fragment manager; prepareSubmitData looks it up
     * by this tag to read which photos were added or removed.
     */
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";

    /**
     * Clock-in/out widget. Its in and out rows open location selection, and its arrows are tinted
     * once a location comes back.
     */
    private ClockCheckCustomView cvClockCheck,cvClockCheckSingle;
    private LinearLayout lytClockCheck;

    /**
     * A non-null mTask puts the screen in task mode: the job is the one created from this task on
     * today, and several bindings and submitted values come from the task instead of the form.
     */
    private TaskModel mTask;
    private JobModel mJob;
    /**
     * True until the server confirms the job exists. It picks create or update in
     * getJobRequestObservable, decides whether the menu offers delete, and makes refreshData seed
     * a fresh GUID.
     */
    private boolean mIsNewJob;
    private MasProject mSelectedProject;
    @Nullable
    private RequestDepartmentsItem mSelectedDepartment;
    private MasLocation mSelectedLocation;
    /**
     * Status shown and submitted. The status dialog sets it, bindData sets it from the task or
     * job, and prepareSubmitData forces it to Success when the status field is hidden; for a
     * non-task job a null here is sent as NA.
     */
    private enumJobStatus mJobStatus;

    private List<RequestDepartmentsItem> mRequestDepartmentsList;

    /**
     * Filled by getJobsDetail from the server; only the first entry of each list is displayed.
     */
    private List<JobsDetailItem> subcontractorItem = new ArrayList<JobsDetailItem>();
    private List<JobsDetailItem> jobsItem = new ArrayList<JobsDetailItem>();
    private List<JobsDetailItem> departmentItem = new ArrayList<JobsDetailItem>();

    /**
     * Job body for a single clock in/out request: a fresh model copied from mJob and the task, the
     * job stored locally for the task, or mJob itself. In the last case location fields written
     * into it also land on mJob.
     */
    @Nullable
    private JobModel job4ClockCheck;

    /**
     * One dialog reused for both loading and submitting; initInstances creates it, and
     * showProgressDialog rebuilds it if it is null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Shared click handler for the form rows; it dispatches on which view was tapped. The project
     * and location rows start picker activities whose answers come back in onActivityResult under
     * the matching request code.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Tapping anywhere in the detail row moves focus into its text field so editing can
            // start.
            if (view == lyt_detail) {
                etDetail.setFocusableInTouchMode(true);         // set to be focusable
                etDetail.requestFocus();
            } else if (view == lyt_project) {
                Intent intent = new Intent(getActivity(), ChooseProjectActivity.class);
                // The current choice goes to the chooser so it can start from it.
                intent.putExtra("PROJECT", mSelectedProject);
                startActivityForResult(intent, Constant.RequestSelectedProject);
            } else if (view == lyt_location) {
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                intent.putExtra("LAST_LOCATION", mSelectedLocation);
                intent.putExtra("OBJ_CALLER_TYPE", 2);
                startActivityForResult(intent, Constant.RequestSelectedLocation);
            } else if (view == lyt_status) {
                // The status dialog starts on the current status. A positive result updates the
                // field and the label, but nothing reaches the server until save.
                AssignedJobStatusDialog dialog = AssignedJobStatusDialog.newInstance(mJobStatus);
                dialog.setOnDialogResultListener(new AssignedJobStatusDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult(enumJobStatus jobStatus) {
                        mJobStatus = jobStatus;
                        tvStatus.setText( mJobStatus.getName());
                    }
                });
                dialog.show(getParentFragmentManager(), "Dialog");
            } else if (view == lyt_in) {
                // Clock in starts with choosing a location. The clock-in request itself is sent
                // only from onActivityResult, once the chosen location, device position and beacon
                // come back.
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                intent.putExtra("LAST_LOCATION", mSelectedLocationForClockIn);
                intent.putExtra("OBJ_CALLER_TYPE", 3);
                startActivityForResult(intent, Constant.RequestSelectedLocationForClockIn);
            } else if (view == lyt_out) {
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                intent.putExtra("LAST_LOCATION", mSelectedLocationForClockOut);
                intent.putExtra("OBJ_CALLER_TYPE", 3);
                startActivityForResult(intent, Constant.RequestSelectedLocationForClockOut);
            } else if (view == lyt_from_time) {
                // The from-date picker opens on the date already in mSelectedFromTime; onDateSet
                // then chains into the time picker under the from-time tag.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(OnlineJobFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(mSelectedFromTime.get(Calendar.YEAR), mSelectedFromTime.get(Calendar.MONTH), mSelectedFromTime.get(Calendar.DAY_OF_MONTH));
                cdp.show(getParentFragmentManager(), FRAG_TAG_FROM_DATE_PICKER);
            } else if (view == lyt_to_time) {
                // Same as the from picker, preset from mSelectedToTime and chaining into the
                // to-time picker.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(OnlineJobFragment.this)
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(mSelectedToTime.get(Calendar.YEAR), mSelectedToTime.get(Calendar.MONTH), mSelectedToTime.get(Calendar.DAY_OF_MONTH));
                cdp.show(getParentFragmentManager(), FRAG_TAG_TO_DATE_PICKER);
            }

        }
    };

    /**
     * After confirmation a signature delete only marks the row DELETE. The row stays in
     * mJobSignList, and prepareSubmitData turns the mark into isDeleted 'Y' so the server learns
     * of it on save.
     */
    OnlineJobSignListAdapter.OnButtonDeleteClickListener deleteSignatureClickListener = new OnlineJobSignListAdapter.OnButtonDeleteClickListener() {
        @Override
        public void onButtonDeleteClicked(View view, final JobSignModel item, int position) {
            ConfirmDialog dlgConfirm = ConfirmDialog.newInstance(getString(R.string.confirm_delete_sign_info),
                    getString(R.string.delete_job_photo_remark),
                    getResources().getColor(R.color.blue_bayoux),
                    getResources().getColor(R.color.red));
            dlgConfirm.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    item.setLocalChangedType(enumLocalChangedType.DELETE.getValue());
                    mAdapterSignature.notifyDataSetChanged();
                }
            });
            dlgConfirm.show(getParentFragmentManager(), "ConfirmDialog");
        }
    };

    /**
     * Retry marks the signature 'retry_upload'. The signature upload stage treats that like 'Y'
     * and attaches the file again on the next save.
     */
    OnlineJobSignListAdapter.OnButtonReUploadClickListener reUploadSignatureClickListener = new OnlineJobSignListAdapter.OnButtonReUploadClickListener() {
        @Override
        public void onButtonReUploadClicked(View view, JobSignModel item, int position) {
            item.setFileNeedUpload("retry_upload");
            mAdapterSignature.notifyDataSetChanged();
        }
    };

    /**
     * Packs the task, job and initial date into arguments so they survive recreation. Passing -1
     * for initDateMillis keeps the current date as today; the job must not be null, because
     * initData reads it in every path.
     */
    public static OnlineJobFragment newInstance(TaskModel task, JobModel job, long initDateMillis) {
        OnlineJobFragment fragment = new OnlineJobFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TASK_MODEL, task);
        bundle.putParcelable(JOB_MODEL, job);
        bundle.putLong(EXTRA_REQ_INIT_DATE_MILLIS, initDateMillis);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before initData, which needs mTask and mJob to decide whether the job
        // is new.
        mTask = getArguments().getParcelable(TASK_MODEL);
        mJob = getArguments().getParcelable(JOB_MODEL);

        // Both calendars start at the current time and are usually replaced by initData.
        mSelectedFromTime = Calendar.getInstance(TimeZone.getDefault());
        mSelectedToTime = Calendar.getInstance(TimeZone.getDefault());
        // today: requested init date if given, else the current date
        today = Calendar.getInstance(TimeZone.getDefault());
        // Bundle.getLong returns 0 for a missing key, not -1, so only a value supplied through
        // newInstance leaves today at the current date.
        long requestedInitDateMillis = getArguments().getLong(EXTRA_REQ_INIT_DATE_MILLIS);
        if (requestedInitDateMillis != -1) {
            today.setTimeInMillis(requestedInitDateMillis);
        }
        initData();
    }

    /**
     * Decides whether the job is new and seeds the from/to calendars. In task mode, a job already
     * stored locally for this task and day means existing. Without a task, a null or empty job
     * GUID means new. A missing start or end is built by Utils.makeTime from the job's date with
     * the current hour and the next hour.
     */
    private void initData(){
        if (mTask != null) {
            // This local lookup only settles new versus existing and the default times.
            // getOnlineJobFromTask later replaces mJob with the server copy.
            JobModel createdJob = DBUtils.getJobCreatedByTask(mTask.getTaskId(), today);
            if (createdJob == null) {
                mIsNewJob = true;
                // For a new task job the default times use the date on the mJob that was passed
                // in.
                initNewJob();
                // set default value start time
                mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                // set default value to time
                mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
            } else {
                mIsNewJob = false;
                // An existing local job's own start and end take priority over the defaults;
                // setTimeInMillis keeps the calendar objects created in onCreate.
                if (createdJob.getStartTime() != null) {
                    mSelectedFromTime.setTimeInMillis(createdJob.getStartTime().getTime());
                } else {
                    // set default value start time
                    mSelectedFromTime = Utils.makeTime(createdJob.getOnDate(), Utils.getCurrentHour(), 0);
                }
                if (createdJob.getEndTime() != null) {
                    mSelectedToTime.setTimeInMillis(createdJob.getEndTime().getTime());
                } else {
                    // set default value to time
                    mSelectedToTime = Utils.makeTime(createdJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
                }
            }
        } else {
            // Without a task, a null or empty GUID is what marks a job that has never been
            // created.
            mIsNewJob = Utils.isStringNullOrEmpty(mJob.getJobGuid());
            if (mIsNewJob) {
                initNewJob();
                // set default value start time
                mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                // set default value to time
                mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
            } else {
                if (mJob.getStartTime() != null) {
                    mSelectedFromTime.setTimeInMillis(mJob.getStartTime().getTime());
                } else {
                    // set default value start time
                    mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                }
                if (mJob.getEndTime() != null) {
                    mSelectedToTime.setTimeInMillis(mJob.getEndTime().getTime());
                } else {
                    // set default value to time
                    mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
                }
            }
        }
    }

    /**
     * Gives the job a fresh random GUID, the signed-in user id and the current creation time.
     * refreshData calls it again whenever the fetch leaves the job new, so the GUID can change
     * between onCreate and display.
     */
    private void initNewJob() {
        mJob.setJobGuid(UUID.randomUUID().toString());
        mJob.setUserId((long) PreferenceManager.getInstance().getUserId());
        mJob.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_job, container, false);
        // initInstances also starts the server fetch, so the fetch begins as soon as the view
        // exists.
        initInstances(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves to the parent and leaves the detail field, so resuming does not land in the
        // text box. enableFeature re-applies the environment-driven visibility on every resume.
        lyt_parent.requestFocus();
        etDetail.clearFocus();

        enableFeature();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super handles a request still running when the fragment goes away; a
        // dialog left showing after its activity closes leaks its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Reverses onSaveInstanceState key by key, then redraws the time, project, location and
     * clock-in/out labels and the signature list. Clock locations are loaded by id from the local
     * location table, and a missing row leaves its label unchanged. It runs after onCreateView has
     * started the fetch, so a fetch that finishes later overwrites these values.
     */
    private void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTask = savedInstanceState.getParcelable("mTask");
            mJob = savedInstanceState.getParcelable("mJob");
            // The key 'mIsNewItem' must match the one written in onSaveInstanceState.
            mIsNewJob = savedInstanceState.getBoolean("mIsNewItem");
            mSelectedProject = savedInstanceState.getParcelable("mSelectedProject");
            mSelectedDepartment = savedInstanceState.getParcelable("mSelectedDepartment");
            mSelectedLocation = savedInstanceState.getParcelable("mSelectedLocation");
            // Calendars are saved as millis, so fresh default-zone instances are rebuilt around
            // the stored values.
            mSelectedFromTime = Calendar.getInstance(TimeZone.getDefault());
            mSelectedToTime = Calendar.getInstance(TimeZone.getDefault());
            mSelectedFromTime.setTimeInMillis(savedInstanceState.getLong("mSelectedFromTime"));
            mSelectedToTime.setTimeInMillis(savedInstanceState.getLong("mSelectedToTime"));
            mJobPhotoList = savedInstanceState.getParcelableArrayList("mJobPhotoList");
            mJobSignList = savedInstanceState.getParcelableArrayList("mJobSignList");

            tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), FullDateAndTime));
            tvToTime.setText(Utils.getDateString(mJob.getEndTime(), FullDateAndTime));
            if(mSelectedProject != null)
                tvProjectValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()) );
            if(mSelectedLocation != null)
                tvLocationValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()) );
            if(mJob.getCheckInTime() != null)  tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), TimeFullHourFormat));
            if(mJob.getCheckInLocationId()!=null){
                // Location names are read synchronously from the local database through the
                // application's DAO session.
                MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
                if( loc != null)  tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
            }
            if(mJob.getCheckOutTime() != null)  tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), TimeFullHourFormat));
            if(mJob.getCheckOutLocationId()!=null){
                MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
                if( loc != null ) tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
            }

            refreshSignatureAdapter(mJobSignList);
        }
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
    public void onPause() {
        super.onPause();
    }

    /**
     * Writes every value restoreInstanceState reads. Clock-in/out selections, beacons and the
     * device position are not saved; in non-task mode bindDataFromModel reloads the clock
     * locations from the job.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("mTask", mTask);
        outState.putParcelable("mJob", mJob);
        outState.putBoolean("mIsNewItem", mIsNewJob);
        outState.putParcelable("mSelectedProject", mSelectedProject);
        outState.putParcelable("mSelectedDepartment", mSelectedDepartment);
        outState.putParcelable("mSelectedLocation", mSelectedLocation);
        outState.putLong("mSelectedFromTime", mSelectedFromTime.getTimeInMillis());
        outState.putLong("mSelectedToTime", mSelectedToTime.getTimeInMillis());
        outState.putParcelableArrayList("mJobPhotoList", mJobPhotoList);
        outState.putParcelableArrayList("mJobSignList", mJobSignList);
    }

    /**
     * Restoring here rather than in onCreate matters because restoreInstanceState writes into
     * views that exist only after onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
    }




    /**
     * Save is offered in both branches, and delete only once the job exists on the server. The
     * menu is kept in mOptionMenu so fetch callbacks can update it later.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        mOptionMenu = menu;

        inflater.inflate(R.menu.menu_delete_save, menu);
        if(mOptionMenu != null){
            if (mIsNewJob) {
                mOptionMenu.findItem( R.id.action_save ).setVisible(true);
                mOptionMenu.findItem( R.id.action_delete ).setVisible(false);
            } else {
                mOptionMenu.findItem(R.id.action_save).setVisible(true);
                mOptionMenu.findItem( R.id.action_delete ).setVisible(true);
            }
        }
        super.onCreateOptionsMenu(mOptionMenu, inflater);
    }

    /**
     * The fetch callbacks also call this directly after a job arrives. It edits the stored
     * mOptionMenu rather than the passed menu, and does nothing while that is still null.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (mOptionMenu != null) {
            if (mIsNewJob) {
                mOptionMenu.findItem( R.id.action_save ).setVisible(true);
                mOptionMenu.findItem( R.id.action_delete ).setVisible(false);
            } else {
                mOptionMenu.findItem( R.id.action_save ).setVisible(true);
                mOptionMenu.findItem( R.id.action_delete ).setVisible(true);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes the host activity without saving.
                getActivity().finish();
                return true;

            case R.id.action_delete:
                ConfirmDialog deleteTaskDialog = ConfirmDialog.newInstance(getString(R.string.confirm_delete_job_header), getString(R.string.confirm_delete_job_info), getResources().getColor(R.color.blue_bayoux), getResources().getColor(R.color.red));
                deleteTaskDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        // Deletion is a soft delete. The flag is set and submitAll resends the
                        // job, photos and signatures without running prepareSubmitData, so unsaved
                        // form edits are not applied.
                        mJob.setIsDeleted("Y");
                        submitAll();
                    }
                });
                deleteTaskDialog.show(getParentFragmentManager(), "ConfirmDialog");

                return true;

            case R.id.action_save:
                // When validation fails the item falls through to the superclass, and the errors
                // set on the fields stay visible.
                if (validateRequiredData()){
                    prepareSubmitData();
                    submitAll();
                    return true;
                }
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored entirely, so earlier selections and labels stay as they
        // were.
        if (resultCode != FragmentActivity.RESULT_OK) return;
        switch (requestCode) {
            case Constant.RequestSelectedProject:
                mSelectedProject = data.getParcelableExtra("PROJECT");
                if (mSelectedProject != null) {
                    tvProjectValue.setError(null);
                    tvProjectValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                }
                break;

            case Constant.RequestSelectedLocation:
            case 20:
                mSelectedLocation = data.getParcelableExtra("CHOSEN_LOCATION");
                if (mSelectedLocation != null) {
                    tvLocationValue.setError(null);
                    tvLocationValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                }
                break;

            case 4:             //  save signature
                // The signature screen returns the image as bytes. They are decoded, written to
                // the cache, and added as a new CREATE row at the top of the signature list before
                // any rating is asked.
                byte[] bytes = data.getByteArrayExtra("JOB_SIGN_BITMAP");
                Bitmap signBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                String filename = Utils.saveBitmapToCache(signBitmap);
                final JobSignModel item = createTempSignature(filename);

                // When rating is enabled, only a positive dialog result stores a rating on that
                // same signature row and redraws the list.
                if(Utils.IsShowRatingOnJobDone()){
                    PickRatingDialog dialog = PickRatingDialog.newInstance();
                    dialog.setOnDialogResultListener(new PickRatingDialog.OnDialogResultListener() {
                        @Override
                        public void onPositiveResult(int rating) {
                            item.setRating(rating);
                            mAdapterSignature.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getParentFragmentManager(), "Dialog");
                }
                break;

            case Constant.RequestSelectedLocationForClockIn:
                // The location screen returns the chosen location, the device position and an
                // optional beacon. All three must be stored before submitClockCheck runs, because
                // it reads them from these fields.
                mSelectedLocationForClockIn = data.getParcelableExtra("OBJ_LOCATION_CLOCK_IN");
                mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");
                mSelectedBeaconForClockIn = data.getParcelableExtra("OBJ_CLOCK_IN_BEACON");
                // The request is asynchronous, so the label and the arrow tint update whatever the
                // server answers.
                submitClockCheck(enumCheckTimeType.IN.getValue());
                if(mSelectedLocationForClockIn != null){
                    tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocationForClockIn.getLocationText()));
                    cvClockCheck.ivClockInRightArrow.setColorFilter( getResources().getColor(R.color.blue_bayoux) );
                }

                break;

            case Constant.RequestSelectedLocationForClockOut:
                mSelectedLocationForClockOut = data.getParcelableExtra("OBJ_LOCATION_CLOCK_OUT");
                mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");
                mSelectedBeaconForClockOut = data.getParcelableExtra("OBJ_CLOCK_OUT_BEACON");
                // Clock out mirrors clock in using the out fields and the OUT check type.
                submitClockCheck(enumCheckTimeType.OUT.getValue());
                if(mSelectedLocationForClockOut != null){
                    tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocationForClockOut.getLocationText()));
                    cvClockCheck.ivClockOutRightArrow.setColorFilter( getResources().getColor(R.color.blue_bayoux) );

                }

                break;
        }
    }

    /**
     * Binds every view and sets up the signature list, then calls bindDataFromModel, which starts
     * the server fetch. The adapter and attachment fragment are created from the lists held now,
     * which are empty on a fresh start, and are replaced when the fetch completes.
     */
    private void initInstances(View rootview) {
        // Init 'View' instance(s) with rootview.findViewById here

        setHasOptionsMenu(true);

        etDetail = (EditText) rootview.findViewById(R.id.etDetail);
        tvProjectValue = (TextView) rootview.findViewById(R.id.tvProjectValue);
        tvLocationValue = (TextView) rootview.findViewById(R.id.tvLocationValue);
        tvProjectName = (TextView) rootview.findViewById(R.id.tvProjectName);
        tvLocationName = (TextView) rootview.findViewById(R.id.tvLocationName);
        tvStatus = (TextView) rootview.findViewById(R.id.tvStatus);
        etJobCode = (EditText) rootview.findViewById(R.id.etJobCode);

        tvFromTime = (TextView) rootview.findViewById(R.id.tvFromTime);
        tvToTime = (TextView) rootview.findViewById(R.id.tvToTime);
        tvDueDate = (TextView) rootview.findViewById(R.id.tvDueDate);

        etNote = (EditText) rootview.findViewById(R.id.etNote);
        tvRemark = (TextView) rootview.findViewById(R.id.tvRemark);
        tvNoteHeader = (TextView) rootview.findViewById(R.id.tvNoteHeader);

        lyt_parent = (LinearLayout) rootview.findViewById(R.id.lyt_parent);
        lyt_detail = (LinearLayout) rootview.findViewById(R.id.lyt_detail);
        lyt_project = (LinearLayout) rootview.findViewById(R.id.lyt_project);
        lyt_location = (LinearLayout) rootview.findViewById(R.id.lyt_location);
        lyt_from_time = (LinearLayout) rootview.findViewById(R.id.lyt_from_time);
        lyt_to_time = (LinearLayout) rootview.findViewById(R.id.lyt_to_time);
        lyt_due_date = (LinearLayout) rootview.findViewById(R.id.lyt_due_date);
        lyt_status = (LinearLayout) rootview.findViewById(R.id.lyt_status);
        lyt_remark = (LinearLayout) rootview.findViewById(R.id.lyt_remark);
        lyt_job_code = (LinearLayout) rootview.findViewById(R.id.lyt_job_code);
        lyt_note = (LinearLayout) rootview.findViewById(R.id.lyt_note);

        lyt_picture_sign = (LinearLayout) rootview.findViewById(R.id.lyt_picture_sign);

        cvClockCheck = (ClockCheckCustomView) rootview.findViewById(R.id.cv_clock_check);
        // The clock rows and labels are looked up inside the custom view, where their ids live.
        lyt_in = (LinearLayout) cvClockCheck.findViewById(R.id.lyt_in);
        lyt_out = (LinearLayout) cvClockCheck.findViewById(R.id.lyt_out);

        tvLocationClockIn = (TextView) cvClockCheck.findViewById(R.id.tvLocationClockIn);
        tvLocationClockOut = (TextView) cvClockCheck.findViewById(R.id.tvLocationClockOut);
        tvTimeClockIn = (TextView) cvClockCheck.findViewById(R.id.tvTimeClockIn);
        tvTimeClockOut = (TextView) cvClockCheck.findViewById(R.id.tvTimeClockOut);

        lytAttachFilesFragment = (FrameLayout) rootview.findViewById(R.id.lytAttachFilesFragment);

        lytClockCheck = (LinearLayout) rootview.findViewById(R.id.lyt_clock_check);
        tvSubcontractor = (TextView) rootview.findViewById(R.id.tvSubcontractor);
        tvJob = (TextView) rootview.findViewById(R.id.tvJob);
        tvJobDepartment = (TextView) rootview.findViewById(R.id.tvJobDepartment);
        tvProjects = (TextView) rootview.findViewById(R.id.tvProject);
        lyt_Subcontractor = (LinearLayout) rootview.findViewById(R.id.lyt_Subcontractor);
        lyt_Job = (LinearLayout) rootview.findViewById(R.id.lyt_Job);
        lyt_JobDepartment = (LinearLayout) rootview.findViewById(R.id.lyt_job_department);

        viewTitleHorizontalHeaderLine = rootview.findViewById(R.id.viewTitleHorizontalHeaderLine);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rcvSignature = (RecyclerView) rootview.findViewById(R.id.rcvSignature);
        rcvSignature.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list moves with the surrounding layout instead of
        // scrolling on its own.
        rcvSignature.setHasFixedSize(true);
        rcvSignature.setItemAnimator(new DefaultItemAnimator());
        rcvSignature.setNestedScrollingEnabled(false);

        // Created with the view's context; showProgressDialog builds another only if this is null.
        mProgressDialog = new ProgressDialog(getContext());
        viewTitleHorizontalHeaderLine.setVisibility(View.VISIBLE);

        // Must run after all views are bound. In non-task mode it fills selections from the local
        // database, and in both modes it starts a fetch whose callback writes into these views.
        bindDataFromModel();


        setAdapterSignature(mJobSignList);
        setAttachFilesFragment(lytAttachFilesFragment, mJobPhotoList);

        // set text listener
        etNote.addTextChangedListener(onTextChangeListener(tvNoteHeader));

        // set listener
        lyt_detail.setOnClickListener(clickListener);
        lyt_project.setOnClickListener(clickListener);
        lyt_location.setOnClickListener(clickListener);
        lyt_from_time.setOnClickListener(clickListener);
        lyt_to_time.setOnClickListener(clickListener);
        lyt_status.setOnClickListener(clickListener);
        lyt_in.setOnClickListener(clickListener);
        lyt_out.setOnClickListener(clickListener);

        // Check UserEnv
        enableFeature();

        // On this project site the clock in/out block is hidden, and prepareSubmitData also skips
        // computing total hours.
        if(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.Mahidol) lytClockCheck.setVisibility(View.GONE);

    }


    View.OnClickListener onClickedFab(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();

            }
        };
    }


    /**
     * Sets the fixed header texts, then either loads the job's own selections from the local
     * database and fetches the job by GUID, or fetches the task's job for today. Selections that
     * are already set are kept instead of being reloaded.
     */
    private void bindDataFromModel() {
        // The note counter starts at zero; the text watcher and bindData replace it once there is
        // note text.
        tvNoteHeader.setText(String.format("%1$s (0/2,000)", getString(R.string.job_note)));
        tvProjects.setText(getString(R.string.projects));
        if(mTask == null) {

            // The remark and due-date rows only apply to a job that came from a task, meaning its
            // task id is positive.
            lyt_remark.setVisibility((mJob.getTaskId() != null && mJob.getTaskId() > 0) ? View.VISIBLE : View.GONE);
            lyt_due_date.setVisibility((mJob.getTaskId() != null && mJob.getTaskId() > 0) ? View.VISIBLE : View.GONE);

            mSelectedLocation = mSelectedLocation == null ? DBUtils.getLocation(mJob) : mSelectedLocation;
            mSelectedProject = mSelectedProject == null ? DBUtils.getProject(mJob) : mSelectedProject;
            // Related to Clock Check In/Out Objects
            mSelectedLocationForClockIn = mSelectedLocationForClockIn==null ? DBUtils.getLocationFromJobClockIn(mJob) : mSelectedLocationForClockIn;
            mSelectedLocationForClockOut = mSelectedLocationForClockOut==null ? DBUtils.getLocationFromJobClockOut(mJob) : mSelectedLocationForClockOut;

            getOnlineJob(mJob);

        }
        else{
            getOnlineJobFromTask(mTask);
        }
    }

    /**
     * Writes the model into the form in one of three modes. Task mode takes the due date, status
     * and remark from the task and hides the subcontractor, job and department rows. A new free
     * job shows only status and times. An existing free job shows all fields, the note counter and
     * the clock labels. refreshData calls it after the selections are resolved.
     */
    private void bindData() {
        if (mTask != null) {
            if (mIsNewJob) {
                // Here data container is task.
                etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobDetail()));
                etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobCode()));
                if (mSelectedProject != null)
                    tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                if (mSelectedLocation != null)
                    tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                // No check time yet, so times are shown as "-".
                tvFromTime.setText("-");
                tvToTime.setText("-");
            } else {
                // Here data container is job. Binding data.
                etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobDetail()));
                if (mSelectedProject != null)
                    tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                if (mSelectedLocation != null)
                    tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobCode()));
                // Show the job's own times.
                tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), FullDateAndTime));
                tvToTime.setText(Utils.getDateString(mJob.getEndTime(), FullDateAndTime));

                // In the task branch a clock label is drawn only when both its time and its
                // location id are set.
                if(mJob.getCheckInTime() != null && mJob.getCheckInLocationId()!=null){
                    MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                    MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
                    if(loc != null) tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
                    tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), TimeFullHourFormat));
                }
                if(mJob.getCheckOutTime() != null && mJob.getCheckOutLocationId()!=null){
                    MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                    MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
                    if(loc != null) tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
                    tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), TimeFullHourFormat));
                }
            }

            // Here data container is task.
            String dueDate = "";
            if (mTask.getStartTime() != null) {
                dueDate = Utils.getDateString(mTask.getStartTime(), FullDateFormatDMY);
            }
            if (mTask.getEndTime() != null) {
                dueDate = dueDate + " - " + Utils.getDateString(mTask.getEndTime(), FullDateFormatDMY);
            }

            if (dueDate.length() == 0) dueDate = Contextor.getInstance().getContext().getString(R.string.no_time);

            tvDueDate.setText(Utils.getBlankIfStringNullOrEmpty(dueDate));
            tvStatus.setText( getJobStatus(mTask.getJobStatus()).getName() );
            tvRemark.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getRemark()));

            etNote.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getNote()));
            // In task mode the status follows the task, even for an existing job.
            mJobStatus = getJobStatus(mTask.getJobStatus());

            lyt_Subcontractor.setVisibility(View.GONE);
            lyt_Job.setVisibility(View.GONE);
            lyt_JobDepartment.setVisibility(View.GONE);
            lyt_project.setVisibility(View.VISIBLE);
            lyt_location.setVisibility(View.VISIBLE);
            lyt_job_code.setVisibility(View.VISIBLE);
        }
        else if (mIsNewJob) {
            // Here data container is job. It is new job.
            mJobStatus = enumJobStatus.New;
            tvStatus.setText(mJobStatus.getName());
            // Show time by default setting
            if (mJob.getStartTime() != null) {
                tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), FullDateAndTime));
            } else {
                tvFromTime.setText("-");
            }
            if (mJob.getEndTime() != null) {
                tvToTime.setText(Utils.getDateString(mJob.getEndTime(), FullDateAndTime));
            } else {
                tvToTime.setText("-");
            }
        }
        else {
            // Here data container is job. Binding data.
            mJobStatus = getJobStatus(mJob.getJobStatus());
            etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobDetail()));
            tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), FullDateAndTime));
            tvToTime.setText(Utils.getDateString(mJob.getEndTime(), FullDateAndTime));
            tvStatus.setText( getJobStatus(mJob.getJobStatus()).getName() );
            etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobCode()));
            etNote.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getNote()));
            // The count uses the locale's number grouping, so 1234 characters show as 1,234 in an
            // English locale. An empty note keeps the zero header set in bindDataFromModel.
            int count = Utils.getBlankIfStringNullOrEmpty(mJob.getNote()).length();
            String countFormat = NumberFormat.getInstance().format(count);

            if(count > 0){tvNoteHeader.setText(String.format("%1$s (%2$s/2,000)", getString(R.string.job_note), countFormat));}

            if(mSelectedProject != null)
                tvProjectValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()) );
            if(mSelectedLocation != null)
                tvLocationValue.setText( Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()) );
            // Here clock times and locations are drawn independently; a location appears even if
            // its time is missing.
            if(mJob.getCheckInTime() != null)  tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), TimeFullHourFormat));
            if(mJob.getCheckInLocationId()!=null){
                MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
                if(loc != null) tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
            }
            if(mJob.getCheckOutTime() != null)  tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), TimeFullHourFormat));
            if(mJob.getCheckOutLocationId()!=null){
                MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
                if(loc != null) tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()) );
            }
        }
    }

    /**
     * Maps a stored status number to its enum by scanning only values above NA. NA itself and any
     * number that matches no constant fall back to New.
     */
    public enumJobStatus getJobStatus(int jobStatusValue) {
        for (enumJobStatus item: enumJobStatus.values()){
            if(item.getValue() > enumJobStatus.NA.getValue()) {
                if (item.getValue() == jobStatusValue) return item;
            }
        }
        return enumJobStatus.New;
    }

    /**
     * Only the calendar date changes here. makeDate gets the current value with the picked year,
     * month and day, the label updates at once, and the matching time picker opens preset to the
     * existing hour and minute.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        if (dialog.getTag().equals(FRAG_TAG_FROM_DATE_PICKER)) {
            // Uses saved date from CalendarDatePickerDialog callback
            mSelectedFromTime = Utils.makeDate(mSelectedFromTime.getTime(), year, monthOfYear, dayOfMonth);
            tvFromTime.setText(Utils.getDateString(mSelectedFromTime.getTime(), FullDateAndTime));
            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(OnlineJobFragment.this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedFromTime.get(Calendar.HOUR_OF_DAY), mSelectedFromTime.get(Calendar.MINUTE));
                rtpd.show(getParentFragmentManager(), FRAG_TAG_FROM_TIME_PICKER);
            }
        } else if (dialog.getTag().equals(FRAG_TAG_TO_DATE_PICKER)) {
            // Uses saved date from CalendarDatePickerDialog callback
            mSelectedToTime = Utils.makeDate(mSelectedToTime.getTime(), year, monthOfYear, dayOfMonth);
            tvToTime.setText(Utils.getDateString(mSelectedToTime.getTime(), FullDateAndTime));
            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(OnlineJobFragment.this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedToTime.get(Calendar.HOUR_OF_DAY), mSelectedToTime.get(Calendar.MINUTE));
                rtpd.show(getParentFragmentManager(), FRAG_TAG_TO_TIME_PICKER);
            }
        }
    }

    /**
     * Finishes the edit started in onDateSet. If a new start lies after the end and there is no
     * task, the end moves to one hour after the start: start 16:30 with end 15:00 makes the end
     * 17:30. Calendar is lenient by default, so 23:30 rolls the end to 00:30 the next day.
     */
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        if (dialog.getTag().equals(FRAG_TAG_FROM_TIME_PICKER)) {
            // Uses saved date from RadialTimePickerDialog callback
            mSelectedFromTime = Utils.makeTime(mSelectedFromTime.getTime(), hourOfDay, minute);
            tvFromTime.setText(Utils.getDateString(mSelectedFromTime.getTime(), FullDateAndTime));
            if (mSelectedFromTime.getTimeInMillis() > mSelectedToTime.getTimeInMillis()) {
                if(mTask == null) {
                    mSelectedToTime.setTimeInMillis(mSelectedFromTime.getTimeInMillis());
                    mSelectedToTime.set(Calendar.HOUR_OF_DAY, mSelectedToTime.get(Calendar.HOUR_OF_DAY) + 1);
                    tvToTime.setText(Utils.getDateString(mSelectedToTime.getTime(), FullDateAndTime));
                }

            }

            // The start is written into mJob here as well as at save. In task mode the end is not
            // moved, so it can stay earlier than the start.
            mJob.setStartTime(mSelectedFromTime.getTime());
        } else if (dialog.getTag().equals(FRAG_TAG_TO_TIME_PICKER)) {
            // Uses saved date from RadialTimePickerDialog callback
            mSelectedToTime = Utils.makeTime(mSelectedToTime.getTime(), hourOfDay, minute);
            tvToTime.setText(Utils.getDateString(mSelectedToTime.getTime(), FullDateAndTime));

            mJob.setEndTime(mSelectedToTime.getTime());
        }
    }

    /**
     * Builds the adapter over the same list object as mJobSignList, so in-place row changes appear
     * after notifyDataSetChanged. The listeners are attached before the list binds its rows.
     */
    private void setAdapterSignature(ArrayList<JobSignModel> items) {

        this.mJobSignList = items;

        mAdapterSignature = new OnlineJobSignListAdapter(getActivity(), mJobSignList);
        rcvSignature.setAdapter(mAdapterSignature);

        // set listener before bind viewholder
        mAdapterSignature.setOnButtonDeleteClickListener(deleteSignatureClickListener);
        mAdapterSignature.setOnButtonReUploadClickListener(reUploadSignatureClickListener);
    }

    /**
     * Swaps the adapter's data to the given list and shows the signature section only when it has
     * at least one row. It relies on setAdapterSignature having created mAdapterSignature first.
     */
    private void refreshSignatureAdapter(ArrayList<JobSignModel> items) {

        this.mJobSignList = items;

        mAdapterSignature.swapItems(mJobSignList);
        lyt_picture_sign.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds an unsaved signature row for the cached file, marked CREATE and with no GUID;
     * prepareSubmitData later gives it a GUID and the upload flag. Inserting at index 0 lists the
     * newest signature first.
     */
    private JobSignModel createTempSignature(String filename) {
        JobSignModel item = new JobSignModel();
        item.setFileName(filename);
        item.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        item.setLocalChangedType(enumLocalChangedType.CREATE.getValue());
        mJobSignList.add(0, item);

        refreshSignatureAdapter(mJobSignList);

        return  item;
    }


    /**
     * Copies form state into mJob and tags photo and signature rows before submitAll. Order
     * matters: mode-specific values come first, then the selections override project and location,
     * then times, total hours, detail and note. Last, the attachment fragment's additions and
     * deletions are merged into mJobPhotoList and new rows get GUIDs.
     */
    private void prepareSubmitData() {
        // The forced status only applies when the ShowJobField environment exists; without it the
        // status shown on screen is submitted.
        if (DBUtils.getUserEnvironment("ShowJobField") != null) {

            if( !UserEnvironment.isShowJobStatus() ){
                mJobStatus = enumJobStatus.Success;     // status is hidden, so a fixed value is assigned
            }
        }

        if(mTask != null){
            // A new task job takes its detail, project, location and code from the task rather
            // than from the form.
            if (mIsNewJob) {
                // Here use values from task
                mJob.setJobGuid(mJob.getJobGuid());
                mJob.setUserId(mJob.getUserId());
                mJob.setOnDate(mJob.getOnDate());
                mJob.setClientCreateTime(mJob.getClientCreateTime());
                mJob.setTaskId(mTask.getTaskId());
                mJob.setJobDetail(mTask.getJobDetail());
                mJob.setProjectId(mTask.getProjectId());
                if(mTask.getLocationId() != null) mJob.setLocationId(mTask.getLocationId());
                mJob.setJobStatus(mJobStatus.getValue());
                mJob.setJobCode(mTask.getJobCode());

            } else {
                // For an existing task job the form's detail and code are used, along with the
                // selected project and location.
                mJob.setJobDetail(Utils.getBlankIfStringNullOrEmpty(etDetail.getText().toString()));
                mJob.setProjectId(mSelectedProject.getProjectId());
                if(mSelectedLocation != null) mJob.setLocationId(mSelectedLocation.getLocationId());
                mJob.setJobStatus(mJobStatus.getValue());
                mJob.setJobCode(Utils.getBlankIfStringNullOrEmpty(etJobCode.getText().toString()));

            }

            if(mJob.getCheckInTime()!=null) mJob.setCheckInTime(mJob.getCheckInTime());
            if(mJob.getCheckOutTime()!=null) mJob.setCheckOutTime(mJob.getCheckOutTime());

            mJob.setTaskId(mTask.getTaskId());
        }else{
            if (mIsNewJob) {
                mJob.setJobGuid(mJob.getJobGuid());
                mJob.setUserId(mJob.getUserId());
                mJob.setOnDate(mJob.getOnDate());
                mJob.setClientCreateTime(mJob.getClientCreateTime());
            }
            if(mJob.getCheckInTime()!=null) mJob.setCheckInTime(mJob.getCheckInTime());
            if(mJob.getCheckOutTime()!=null) mJob.setCheckOutTime(mJob.getCheckOutTime());
            // A free job with no status chosen is sent as NA.
            mJob.setJobStatus( (mJobStatus == null ? enumJobStatus.NA : mJobStatus).getValue() );
            mJob.setJobCode(Utils.getBlankIfStringNullOrEmpty(etJobCode.getText().toString()));
        }

        // These run after both branches, so a chosen project, location or clock location replaces
        // any value set above.
        if(mSelectedProject != null) mJob.setProjectId(mSelectedProject.getProjectId());
        if(mSelectedLocation != null) mJob.setLocationId(mSelectedLocation.getLocationId());
        if(mSelectedLocationForClockIn != null) mJob.setCheckInLocationId(mSelectedLocationForClockIn.getLocationId());
        if(mSelectedLocationForClockOut != null) mJob.setCheckOutLocationId(mSelectedLocationForClockOut.getLocationId());

        // A '-' label means no time was chosen, so the job's start or end keeps its current value
        // instead of taking the default calendar.
        if (!tvFromTime.getText().toString().equals("-")) {
            mJob.setStartTime(mSelectedFromTime.getTime());
        }
        if (!tvToTime.getText().toString().equals("-")) {
            mJob.setEndTime(mSelectedToTime.getTime());
        }

        if(PreferenceManager.getInstance().getAppProjectSite() != enumAppProjectSite.Mahidol){
            if (!tvFromTime.getText().toString().equals("-") && !tvToTime.getText().toString().equals("-")) {
                // Hours are computed only when both ends are shown; Utils.calJobDuration returns a
                // float that is stored as a double.
                float temp = Utils.calJobDuration(mSelectedFromTime, mSelectedToTime);
                mJob.setTotalHour((double) temp);
            }
        }



        // Detail and note come from the form in every mode, overriding the task detail set above.
        // isDeleted is reset to 'N', so a save never deletes.
        mJob.setJobDetail(etDetail.getText().toString());
        mJob.setIsDeleted("N");
        mJob.setNote(etNote.getText().toString());

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            // The attachment fragment is found by tag in the parent manager and read only while it
            // is visible.
            AttachFilesFragment fragment = (AttachFilesFragment) fragmentManager.findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if((fragment != null) && (fragment.isVisible())) {
                ArrayList<AttachFileItem> attachFileList = fragment.getAttachFileItemList();
                File cacheDir = Contextor.getInstance().getContext().getCacheDir();

                for(int i=0; i<attachFileList.size(); i++){
                    String currentPath = attachFileList.get(i).getFileName();

                        // A new attachment becomes a CREATE photo row only if its file still
                        // exists in the app cache directory. An attachment already on the server
                        // is matched by GUID and marked as needing no upload.
                        if( attachFileList.get(i).isNeedUpload ) {

                            if (new File(cacheDir, currentPath).exists()) {
                                JobPhotoModel item = new JobPhotoModel();
                                item.setFileName(currentPath);
                                item.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime() );
                                item.setLocalChangedType(enumLocalChangedType.CREATE.getValue());
                                item.setFileNeedUpload("Y");
                                mJobPhotoList.add(item);
                            }

                        }else{
                            // existing photo kept: no upload needed
                            for(JobPhotoModel item : mJobPhotoList ){
                                if (item.getJobPhotoGuid() != null && item.getJobPhotoGuid().equals( attachFileList.get(i).getKey() )){
                                    item.setFileNeedUpload("N");
                                }
                            }
                        }
                }

                // Keys removed in the attachment fragment are matched to existing photo GUIDs and
                // marked DELETE with no upload.
                ArrayList<String> deletedkey = fragment.getDeletedKey();
                for(int i=0; i<deletedkey.size(); i++){
                    String delkey = deletedkey.get(i);
                    for(JobPhotoModel item : mJobPhotoList ){
                        if (item.getJobPhotoGuid() != null && item.getJobPhotoGuid().equals(delkey)){
                            item.setLocalChangedType(enumLocalChangedType.DELETE.getValue());
                            item.setFileNeedUpload("N");
                        }
                    }
                }
            }

        }

        // A row with no GUID that is marked CREATE gets a new GUID linked to this job's GUID. A
        // row with a GUID that is marked DELETE gets isDeleted 'Y'. A row with no GUID that is not
        // CREATE stays untouched.
        for(JobPhotoModel item : mJobPhotoList){
            if(Utils.isStringNullOrEmpty(item.getJobPhotoGuid())) {
                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()){
                    item.setJobPhotoGuid(UUID.randomUUID().toString());
                    item.setJobGuid(mJob.getJobGuid());
                    item.setIsDeleted("N");
                    item.setFileNeedUpload("Y");        // upload the file on save
                }
            } else {
                if (item.getLocalChangedType() == enumLocalChangedType.DELETE.getValue()) {
                    item.setIsDeleted("Y");
                }
            }
        }

        // This loop must be used for Job Sign only
        for(JobSignModel item : mJobSignList){
            if(Utils.isStringNullOrEmpty(item.getJobSignGuid())) {
                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()){
                    item.setJobSignGuid(UUID.randomUUID().toString());
                    item.setJobGuid(mJob.getJobGuid());
                    item.setIsDeleted("N");
                    item.setFileNeedUpload("Y");        // upload the file on save
                }
            } else {
                if (item.getLocalChangedType() == enumLocalChangedType.DELETE.getValue()) {
                    item.setIsDeleted("Y");
                }
            }
        }

    }


    /**
     * Builds the job call when submitAll runs, choosing create or update from mIsNewJob and
     * serialising mJob to JSON right away. The network call itself runs only on subscription, on
     * the submit thread.
     */
    private Observable<ObservableHttpResponse> getJobRequestObservable() {
        Call<ResultJobDao> call = null;
        if(mIsNewJob){
            call = HttpManager.getInstance().getService().createJob( HttpManager.getInstance().getGson().toJson(mJob));
        } else{
            call = HttpManager.getInstance().getService().updateJob( HttpManager.getInstance().getGson().toJson(mJob) );
        }

        final Call<ResultJobDao> finalCall = call;
        return Observable.fromCallable(new Callable<ObservableHttpResponse>() {
            @Override
            public ObservableHttpResponse call() throws Exception {
                try {
                    Response<ResultJobDao> response = finalCall.execute();
                    // The response is paired with mJob so onNext can tell it is the job result by
                    // the source type.
                    return new ObservableHttpResponse(response, mJob);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * Emits one response per photo in list order, and concatMap finishes each request before
     * starting the next. Every row is sent, unchanged ones included: CREATE rows go to create and
     * all others to update. The file part is attached only when the upload flag is 'Y' or
     * 'retry_upload' and there is a file name.
     */
    private Observable<ObservableHttpResponse> getJobPhotoRequestObservable() {
        return Observable.fromIterable(mJobPhotoList).concatMap(new Function<JobPhotoModel, ObservableSource<ObservableHttpResponse>>() {
            @Override
            public ObservableSource<ObservableHttpResponse> apply(JobPhotoModel item) throws Exception {
                Call<ResultJobPhotoDao> call = null;

                // The row's JSON travels as a text part next to the optional file part.
                RequestBody jobPhoto = RequestBody.create(MediaType.parse("multipart/form-data"), HttpManager.getInstance().getGson().toJson(item));

                MultipartBody.Part mPartFile = null;
                if(item.getFileNeedUpload()!=null
                        && (item.getFileNeedUpload().equals("Y") || item.getFileNeedUpload().equals("retry_upload"))
                        && !Utils.isStringNullOrEmpty(item.getFileName()) ){
                    mPartFile = Utils.getMultipartFileBody(item.getFileName());
                }

                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    call = HttpManager.getInstance().getService().createJobPhoto(mPartFile, jobPhoto);
                } else {
                    call = HttpManager.getInstance().getService().updateJobPhoto(mPartFile, jobPhoto);
                }
                // execute blocks the submit thread; an exception here ends the whole chain through
                // onError.
                Response<ResultJobPhotoDao> response = call.execute();
                return Observable.just(new ObservableHttpResponse(response, item));
            }
        });
    }

    /**
     * Same flow as the photo stage, for signatures, including rows marked DELETE from the list.
     */
    private Observable<ObservableHttpResponse> getJobSignRequestObservable() {
        return Observable.fromIterable(mJobSignList).concatMap(new Function<JobSignModel, ObservableSource<ObservableHttpResponse>>() {
            @Override
            public ObservableSource<ObservableHttpResponse> apply(JobSignModel item) throws Exception {
                Call<ResultJobSignDao> call = null;

                RequestBody jobSign = RequestBody.create(MediaType.parse("multipart/form-data"), HttpManager.getInstance().getGson().toJson(item));

                MultipartBody.Part mPartFile = null;
                if(item.getFileNeedUpload()!=null
                        && (item.getFileNeedUpload().equals("Y") || item.getFileNeedUpload().equals("retry_upload") )
                        && !Utils.isStringNullOrEmpty(item.getFileName()) ){
                    mPartFile = Utils.getMultipartFileBody(item.getFileName());
                }

                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    call = HttpManager.getInstance().getService().createJobSign(mPartFile, jobSign);
                } else {
                    call = HttpManager.getInstance().getService().updateJobSign(mPartFile, jobSign);
                }
                Response<ResultJobSignDao> response = call.execute();
                return Observable.just(new ObservableHttpResponse(response, item));
            }
        });
    }

    /**
     * Null ids are sent as 0. On success only the first subcontractor, job and department entry is
     * shown, with '-' for an empty list or an empty subcontractor text. Server and HTTP errors
     * open an error dialog.
     */
    private void getJobsDetail(Long projectId, Long locationId, Long jobId){
        if (projectId == null) {
            projectId = (long) 0;
        }
        if (locationId == null) {
            locationId = (long) 0;
        }

        if (jobId == null) {
            jobId = (long) 0;
        }
        // Retrofit delivers enqueue callbacks on the Android main thread, so the labels are
        // written directly.
        HttpManager.getInstance().getService().getJobsDetail(projectId.intValue(), locationId.intValue(), jobId.intValue() ).enqueue(new Callback<ResultJobsDetailDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultJobsDetailDao> call, @NonNull Response<ResultJobsDetailDao> response) {
                if (response.isSuccessful()){
                    ResultJobsDetailDao result = response.body();
                    if(result != null){
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                            JobsDetailDao data = result.getData();
                            subcontractorItem = data.getSubcontractors();
                            jobsItem = data.getJobsSyntec();
                            departmentItem = data.getDepartments();

                            if( subcontractorItem.size() >0){

                                if(subcontractorItem.get(0).getText().isEmpty()){
                                    tvSubcontractor.setText("-");
                                }else{
                                    tvSubcontractor.setText(subcontractorItem.get(0).getText());
                                }

                            }else{
                                tvSubcontractor.setText("-");
                            }
                            if( jobsItem.size() > 0){
                                tvJob.setText(jobsItem.get(0).getText());
                            }else{
                                tvJob.setText("-");
                            }
                            if( departmentItem.size() > 0){
                                tvJobDepartment.setText(departmentItem.get(0).getText());
                            }else{
                                tvJobDepartment.setText("-");
                            }


                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else{
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultJobsDetailDao> call, @NonNull Throwable t) {
                Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
            }
        });
    }

    private void getDepartmentList(){
        HttpManager.getInstance().getService().getDepartments().enqueue(new Callback<ResultDepartmentsDataDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultDepartmentsDataDao> call, @NonNull Response<ResultDepartmentsDataDao> response) {
                if (response.isSuccessful()){
                    ResultDepartmentsDataDao result = response.body();
                    if(result != null){
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                            mRequestDepartmentsList = result.getData().getDepartmentsItem();
                            for ( RequestDepartmentsItem item : mRequestDepartmentsList) {
                                if (mJob != null && mJob.getDepartmentId() != null) {
                                    if (item.getDepartmentID().intValue() == mJob.getDepartmentId().intValue()) {
                                        tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(item.getDepartmentName()));

                                        mSelectedDepartment = item;
                                    }
                                } else {
                                    mSelectedDepartment = item;

                                }
                            }

                        }else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }

                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDepartmentsDataDao> call, @NonNull Throwable t) {
                Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));

            }
        });
    }

    /**
     * Sends the job request, then every photo request, then every signature request, strictly in
     * sequence on a new thread, and handles results on the main thread. When the whole chain
     * completes the activity closes. An exception or a non-2xx response stops the remaining
     * requests and shows the network error. Error codes inside a 2xx body do not stop the chain;
     * only a job SUCCESS clears mIsNewJob.
     */
    private void submitAll() {
        showProgressDialog();

        Observable.concat(getJobRequestObservable(), getJobPhotoRequestObservable(), getJobSignRequestObservable())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObservableHttpResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The fragment may have been detached while the requests ran, so the error
                        // dialog is shown only while it is still added.
                        if (getActivity() != null) {
                            if(isAdded()){
                                Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();

                        if (getActivity() != null) {

                            // Finishing returns to the previous screen once every request in the
                            // chain has been handled.
                            getActivity().finish();
                        }
                    }

                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ObservableHttpResponse observableHttpResponse) {
                        // The type of the paired source object tells which body class to cast to:
                        // job, photo or signature.
                        if(observableHttpResponse.getHttpResponse().isSuccessful()) {
                            if (observableHttpResponse.getSrcData() instanceof JobModel) {
                                ResultJobDao result = (ResultJobDao) observableHttpResponse.getHttpResponse().body();
                                if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    mIsNewJob = false;
                                }
                            } else if (observableHttpResponse.getSrcData() instanceof JobPhotoModel) {
                                ResultJobPhotoDao result = (ResultJobPhotoDao) observableHttpResponse.getHttpResponse().body();
                                result.getResultDao().getErrorCode();
                            } else if (observableHttpResponse.getSrcData() instanceof JobSignModel) {
                                ResultJobSignDao result = (ResultJobSignDao) observableHttpResponse.getHttpResponse().body();
                                result.getResultDao().getErrorCode();
                            }

                        } else {
                            // A non-2xx HTTP status ends the chain in onError rather than being
                            // skipped.
                            mDisposable.dispose();
                            onError(new RuntimeException("Server error code " + observableHttpResponse.getHttpResponse().code()));
                        }

                    }
                });
    }

    /**
     * Builds job4ClockCheck and sends one clock-in or clock-out request, separate from save. In
     * task mode it reuses the job stored locally for the task today, or else copies mJob and the
     * task into a system job. Without a task, a new job gets a manual-job copy and an existing job
     * is sent as mJob itself. If no usable location is found, an error dialog opens and nothing is
     * sent.
     */
    private void submitClockCheck(int checkTimeType) {
        job4ClockCheck = new JobModel();

        if(mTask != null){
            // This uses the real current date from Utils.getToday, not the fragment's today, so
            // the two differ when another init date was requested.
            Calendar today = Utils.getToday();
            JobModel createdJob = DBUtils.getJobCreatedByTask(mTask.getTaskId(), today);

            if (createdJob != null) {
                // Reusing the stored job keeps its GUID, so the clock record attaches to the job
                // already made for this task today.
                job4ClockCheck = createdJob;
            } else {
                job4ClockCheck.setJobGuid(mJob.getJobGuid());
                job4ClockCheck.setUserId(mJob.getUserId());
                job4ClockCheck.setOnDate(mJob.getOnDate());
                job4ClockCheck.setClientCreateTime(mJob.getClientCreateTime());
                job4ClockCheck.setTaskId(mTask.getTaskId());
                job4ClockCheck.setJobDetail(mTask.getJobDetail());
                job4ClockCheck.setProjectId(mTask.getProjectId());
                if(mTask.getLocationId() != null) job4ClockCheck.setLocationId(mTask.getLocationId());
                job4ClockCheck.setJobStatus(mTask.getJobStatus());
                job4ClockCheck.setJobCode(mTask.getJobCode());
                job4ClockCheck.setSourceType(enumSourceType.SystemJob.getValue());
            }

        } else{
            if( mIsNewJob ){
                job4ClockCheck.setJobGuid(mJob.getJobGuid());
                job4ClockCheck.setUserId(mJob.getUserId());
                job4ClockCheck.setOnDate(mJob.getOnDate());
                job4ClockCheck.setClientCreateTime(mJob.getClientCreateTime());
                job4ClockCheck.setJobStatus(enumJobStatus.New.getValue());
                job4ClockCheck.setSourceType(enumSourceType.ManualJob.getValue());
            }else{
                // Assigning mJob shares the object, so the clock location fields set next also end
                // up on mJob for a later save.
                job4ClockCheck = mJob;
            }
        }

        boolean rst = true;

        // With the single-button option one request records both in and out from the clock-in
        // selection, and checkTimeType is not sent.
        boolean bSingleButtonOption = DBUtils.getBoolEnvironment("JobSingleButtonClockCheck", false);

        if (bSingleButtonOption){
            rst = fullFillLocationItemSingleButton();
        } else{
            rst = fullFillLocationItem(checkTimeType);
        }


        if( rst ){
            job4ClockCheck.setIsDeleted("N");

            Call<ResultJobDao> call = null;

            if (bSingleButtonOption){
                call = HttpManager.getInstance().getService().clockInAssignedJobSingleButton( HttpManager.getInstance().getGson().toJson(job4ClockCheck) );
            } else{
                call = HttpManager.getInstance().getService().clockInAssignedJob( HttpManager.getInstance().getGson().toJson(job4ClockCheck), checkTimeType );
            }

            call.enqueue(new Callback<ResultJobDao>() {
                @Override
                public void onResponse(@NonNull Call<ResultJobDao> call, @NonNull Response<ResultJobDao> response) {
                    // Any exception while reading the body, its data or its job is shown as an
                    // error with its message.
                    try{
                        if (response.isSuccessful()){
                            ResultJobDao result = response.body();
                            if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                                // After a successful clock call the job exists on the server, so a
                                // later save updates it. The event is posted sticky, so a
                                // subscriber that registers later still gets the latest one, and
                                // it carries the job GUID.
                                mIsNewJob = false;

                                if( result.getData().getJob().getCheckInTime() != null ){
                                    tvTimeClockIn.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getDateString(result.getData().getJob().getCheckInTime(), TimeFullHourFormat)));
                                }
                                if( result.getData().getJob().getCheckOutTime() != null ){
                                    tvTimeClockOut.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getDateString(result.getData().getJob().getCheckOutTime(), TimeFullHourFormat)));
                                }

                                EventBus.getDefault().postSticky( new EventBusMessage(EventBusMessage.enumTopic.DATA_JOB_UPDATED, String.valueOf(result.getData().getJob().getJobGuid())) );

                            } else {
                                Utils.showCallServiceError(getParentFragmentManager(), result.getResultDao().getErrorDetail());
                            }
                        } else{
                            Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    } catch (Exception e){
                        Utils.showCallServiceError(getParentFragmentManager(), e.getMessage());
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResultJobDao> call, @NonNull Throwable t) {
                    if (getActivity() != null) {
                        if(isAdded()){
                            Utils.showToast( Contextor.getInstance().getContext().getResources().getString(R.string.error_network) );
                        }
                    }
                }
            });

        } else{
            if(getParentFragmentManager() != null) {
                AlertDialog dlg = AlertDialog.newInstance(getString(R.string.error), getString(R.string.error_not_available_location), getString(R.string.close), getResources().getColor(R.color.red));
                dlg.show(getParentFragmentManager(), "AlertDialog");
            }
        }

    }

    // keep new job id and getJob
    private void getOnlineJob(JobModel mJob) {
        // Fetches the job, its photos and its signatures by GUID. When the server returns a job,
        // it replaces mJob and both lists and the menu updates to show delete. refreshData runs on
        // any SUCCESS, even without a job.
        showProgressDialog();

        HttpManager.getInstance().getService().getInitialData(mJob.getJobGuid()).enqueue(new Callback<ResultAssignedJobDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResultAssignedJobDetails> call, @NonNull Response<ResultAssignedJobDetails> response) {
                dismissProgressDialog();
                // The callback can arrive after the fragment is detached; nothing is bound then.
                if (getActivity() == null || !isAdded()) return;

                if(response.isSuccessful()){
                    ResultAssignedJobDetails result = response.body();
                    if (result!=null){
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){
                            if (result.getData().getJob() != null) {

                                // Written through the outer instance because the parameter named
                                // mJob shadows the field.
                                OnlineJobFragment.this.mJob = result.getData().getJob();
                                mJobPhotoList = result.getData().getJobPhotos();
                                mJobSignList = result.getData().getJobSigns();

                                mIsNewJob = false;
                                onPrepareOptionsMenu(mOptionMenu);
                            }

                            refreshData();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }

                } else{
                    Utils.showDialogError(getChildFragmentManager(),  response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultAssignedJobDetails> call, @NonNull Throwable t) {
                dismissProgressDialog();
                if (getActivity() != null) {
                    if(isAdded()){
                        Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
                    }
                }
            }
        });

    }

    // keep new task id and getTask, getJob
    private void getOnlineJobFromTask(TaskModel mTask) {
        // Fetches the task and, if one exists, its job for today. Unlike getOnlineJob, the task
        // and both lists are replaced on every SUCCESS, even when no job comes back.
        showProgressDialog();

        String dateRequest = Utils.getDateString(today, ISO8601Format);         // Format date should depend on call-service Format.

        HttpManager.getInstance().getService().getInitialDataFromTask(dateRequest, mTask.getTaskId()).enqueue(new Callback<ResultAssignedJobDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResultAssignedJobDetails> call, @NonNull Response<ResultAssignedJobDetails> response) {
                dismissProgressDialog();
                if (getActivity() == null || !isAdded()) return;

                if(response.isSuccessful()){
                    ResultAssignedJobDetails result = response.body();
                    if (result!=null){
                        if(result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS){

                            OnlineJobFragment.this.mTask =  result.getData().getTask();
                            if (result.getData().getJob() != null) {
                                OnlineJobFragment.this.mJob = result.getData().getJob();
                                OnlineJobFragment.this.mIsNewJob = false;
                                onPrepareOptionsMenu(OnlineJobFragment.this.mOptionMenu);
                            }

                            OnlineJobFragment.this.mJobPhotoList = result.getData().getJobPhotos();
                            OnlineJobFragment.this.mJobSignList = result.getData().getJobSigns();

                            refreshData();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }

                } else{
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultAssignedJobDetails> call, @NonNull Throwable t) {
                dismissProgressDialog();
                if (getActivity() != null) {
                    if(isAdded()){
                        Utils.showCallServiceError(getChildFragmentManager(), getString(R.string.error_network));
                    }
                }
            }
        });

    }

    /**
     * Shows the submitting message for both loading and saving; it is indeterminate because no
     * progress is reported.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(Contextor.getInstance().getContext().getString(R.string.submitting) );
        mProgressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so the many callers need not track whether it was
     * shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Resolves selections after a fetch, then redraws. A job that is still new gets a fresh GUID,
     * user and time from initNewJob, default from/to times, and its project and location from the
     * task. An existing job gets its project, location and clock locations from the local tables
     * by id. Then bindData, the attachment fragment and the signature list are rebuilt from the
     * fetched lists.
     */
    private void refreshData() {
        if (mIsNewJob) {
            initNewJob();

            // set default value start time
            mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
            // set default value to time
            mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);

            mSelectedProject = DBUtils.getProjectFromMyTask(mTask);
            mSelectedLocation = DBUtils.getLocationFromMyTask(mTask);
        } else {
            mSelectedProject = DBUtils.getProject(mJob);
            mSelectedLocation = DBUtils.getLocation(mJob);
            // Related to Clock Check In/Out Objects
            mSelectedLocationForClockIn = DBUtils.getLocationFromJobClockIn(mJob);
            mSelectedLocationForClockOut = DBUtils.getLocationFromJobClockOut(mJob);
        }

        bindData();

        setAttachFilesFragment(lytAttachFilesFragment, mJobPhotoList);
        refreshSignatureAdapter(mJobSignList);

    }

    /**
     * Clock-in and clock-out selections from the location screen. submitClockCheck reads them
     * through the fullFill helpers, and prepareSubmitData writes their ids into mJob on save.
     */
    @Nullable
    private MasLocation mSelectedLocationForClockIn;
    @Nullable
    private MasLocation mSelectedLocationForClockOut;
    @Nullable
    private MasBeacon mSelectedBeaconForClockIn;
    @Nullable
    private MasBeacon mSelectedBeaconForClockOut;
    /**
     * Device position from the latest location-screen result; the fullFill helpers read its
     * latitude and longitude whenever a clock location is set.
     */
    private Location mCurrentLocation;

    /**
     * Copies the chosen location id, distance, device coordinates and optional beacon into the in
     * or out fields of job4ClockCheck; coordinates are stored as strings through String.valueOf.
     * Returns false when no location was chosen or its id is 0, which makes submitClockCheck show
     * an error instead of sending.
     */
    private boolean fullFillLocationItem(int checkTimeType){
        boolean rst = true;
        if (checkTimeType == enumCheckTimeType.IN.getValue() ) {
            if( mSelectedLocationForClockIn != null && mSelectedLocationForClockIn.getLocationId() != 0){
                job4ClockCheck.setCheckInLocationId( mSelectedLocationForClockIn.getLocationId() );
                job4ClockCheck.setCheckInDistance( mSelectedLocationForClockIn.getDistance() );
                job4ClockCheck.setCheckInLatitude( String.valueOf( mCurrentLocation.getLatitude() ) );
                job4ClockCheck.setCheckInLongitude( String.valueOf( mCurrentLocation.getLongitude() ) );
                if( mSelectedBeaconForClockIn != null ) job4ClockCheck.setCheckInBeaconId( mSelectedBeaconForClockIn.getBeaconId() );
            } else{
                rst = false;
            }

        } else {
            if( mSelectedLocationForClockOut != null && mSelectedLocationForClockOut.getLocationId() != 0){
                job4ClockCheck.setCheckOutLocationId( mSelectedLocationForClockOut.getLocationId() );
                job4ClockCheck.setCheckOutDistance( mSelectedLocationForClockOut.getDistance() );
                job4ClockCheck.setCheckOutLatitude( String.valueOf( mCurrentLocation.getLatitude() ) );
                job4ClockCheck.setCheckOutLongitude( String.valueOf( mCurrentLocation.getLongitude() ) );
                if( mSelectedBeaconForClockOut != null ) job4ClockCheck.setCheckOutBeaconId( mSelectedBeaconForClockOut.getBeaconId() );
            } else{
                rst = false;
            }
        }

        return rst;
    }

    /**
     * Single-button variant: it needs a clock-in selection and writes the same location, distance,
     * coordinates and beacon into both the check-in and check-out fields. It returns false when
     * that selection is missing or its id is 0.
     */
    private boolean fullFillLocationItemSingleButton(){
        boolean rst = false;

        if( mSelectedLocationForClockIn != null && mSelectedLocationForClockIn.getLocationId() != 0){

            rst = true;

            // Check In
            job4ClockCheck.setCheckInLocationId( mSelectedLocationForClockIn.getLocationId() );
            job4ClockCheck.setCheckInDistance( mSelectedLocationForClockIn.getDistance() );
            job4ClockCheck.setCheckInLatitude( String.valueOf( mCurrentLocation.getLatitude() ) );
            job4ClockCheck.setCheckInLongitude( String.valueOf( mCurrentLocation.getLongitude() ) );
            if( mSelectedBeaconForClockIn != null ) job4ClockCheck.setCheckInBeaconId( mSelectedBeaconForClockIn.getBeaconId() );

            // Check Out
            job4ClockCheck.setCheckOutLocationId( mSelectedLocationForClockIn.getLocationId() );
            job4ClockCheck.setCheckOutDistance( mSelectedLocationForClockIn.getDistance() );
            job4ClockCheck.setCheckOutLatitude( String.valueOf( mCurrentLocation.getLatitude() ) );
            job4ClockCheck.setCheckOutLongitude( String.valueOf( mCurrentLocation.getLongitude() ) );
            if( mSelectedBeaconForClockIn != null ) job4ClockCheck.setCheckOutBeaconId( mSelectedBeaconForClockIn.getBeaconId() );

        }

        return rst;
    }

    /**
     * Applies per-user field visibility only when the ShowJobField environment exists; otherwise
     * the layout defaults stay. With the single-button clock option the out row is hidden and the
     * in row gets zero width with weight 2, so it fills the space of both.
     */
    private void enableFeature() {

        if (DBUtils.getUserEnvironment("ShowJobField") != null) {
            lyt_project.setVisibility( UserEnvironment.isShowJobProject() ? View.VISIBLE : View.GONE );
            lyt_location.setVisibility( UserEnvironment.isShowJobLocation() ? View.VISIBLE : View.GONE );
            lyt_from_time.setVisibility( UserEnvironment.isShowJobWorkTime() ? View.VISIBLE : View.GONE );
            lyt_to_time.setVisibility( UserEnvironment.isShowJobWorkTime() ? View.VISIBLE : View.GONE );        // use same user environment as time_from
            lyt_status.setVisibility( UserEnvironment.isShowJobStatus() ? View.VISIBLE : View.GONE );
            lyt_job_code.setVisibility( UserEnvironment.isShowJobCode() ? View.VISIBLE : View.GONE );
            lyt_note.setVisibility( UserEnvironment.isShowJobNote() ? View.VISIBLE : View.GONE );
        }

        boolean bSingleButtonOption = DBUtils.getBoolEnvironment("JobSingleButtonClockCheck", false);

        if (bSingleButtonOption){
            lyt_out.setVisibility(View.GONE);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 2f;
            lyt_in.setLayoutParams(params);
        }

    }

    /**
     * Detail is always required. Project and location become required only when the
     * RequiredJobField environment exists and enables them. Every check runs, so all errors show
     * at once, and the label text is what gets checked, so an empty label counts as missing.
     */
    private boolean validateRequiredData() {

        boolean result = true;

        if (etDetail.getText().toString().length() == 0) {
            etDetail.setError(getText(R.string.error_message_required));
            result = false;
        }

        if (DBUtils.getUserEnvironment("RequiredJobField") != null) {

            if (UserEnvironment.isRequiredJobProject()) {
                if (tvProjectValue.getText().toString().length() == 0) {
                    tvProjectValue.setError(getText(R.string.error_message_required));
                    result = false;
                }
            }

            if (UserEnvironment.isRequiredJobLocation()) {
                if (tvLocationValue.getText().toString().length() == 0) {
                    tvLocationValue.setError(getText(R.string.error_message_required));
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Adopts the given list as mJobPhotoList and replaces the attachment fragment in the container
     * with a new one that lists each photo by GUID and file name. Gallery picking is off when the
     * camera-only environment is set. Image size and compression come from the environment,
     * falling back to the Constant defaults.
     */
    private void setAttachFilesFragment(View view,ArrayList<JobPhotoModel> jobPhotoModels) {
        ArrayList<AttachFileItem> attachItemsList = new ArrayList<>();
        this.mJobPhotoList = jobPhotoModels;
        for (JobPhotoModel item : mJobPhotoList) {
            AttachFileItem attachFile = new AttachFileItem(item.getJobPhotoGuid(), item.getFileName());
            attachItemsList.add(attachFile);
        }

        // add maxAttachFile parameter
        int maxAttachFile = 0;
        // add enableGallery parameter
        boolean enableGallery = !IsJobAcceptCameraOnly();
        // Get picture size and compression from user environment.
        int picSize = DBUtils.getIntEnvironment("MaxJobImageSize",
                Constant.DefaultMaxJobImageSize);
        int picCompression = DBUtils.getIntEnvironment("JobImageCompression",
                Constant.DefaultJobImageCompression);
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(view.getId(), AttachFilesFragment.newInstance(
                attachItemsList, maxAttachFile, true, true, enableGallery,
                false, Constant.getJobPhotoUrl(), picSize, picCompression),
                ATTACH_FILE_FRAGMENT_TAG);
        // commit is asynchronous, so findFragmentByTag sees the new fragment only after the
        // transaction has run.
        fragmentTransaction.commit();
    }

    /**
     * Reads the "JobAcceptCameraOnly" user environment.
     *
     * @return True if the environment exists and its value is "Y":
     *          user can only capture image in real time.
     */
    public static Boolean IsJobAcceptCameraOnly(){

        UserEnvironment env = DBUtils.getUserEnvironment("JobAcceptCameraOnly");
        if( env != null ) {
            if( env.getEnvValue().equals("Y") ) return true;
        }

        return false;
    }

    /**
     * Keeps the note header counter in step with the note text, formatting the length with the
     * locale's grouping, so 25 characters show as '<label> (25/2,000)'. The 2,000 is only display
     * text here.
     */
    private TextWatcher onTextChangeListener(final TextView textView) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!s.equals("")){
                    int length = s.length();
                    String countFormat = NumberFormat.getInstance().format(length);
                    String strLabel = getString(R.string.job_note);
                    if(length > 0){
                        textView.setText(String.format("%1$s (%2$s/2,000)", strLabel, countFormat));
                    }else{
                        textView.setText(String.format("%1$s (0/2,000)", strLabel));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

}
