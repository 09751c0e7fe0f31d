/*
 * Edits a single job, either free-standing or derived from an assigned task, and records clock-in
 * and clock-out for it. onCreate reads the task and job from the arguments and settles whether the
 * job is new and what its times are. onCreateView binds views, may swap in the job the task
 * already produced today, and loads stored signatures and photos. Pickers and launched activities
 * report back through onDateSet, onTimeSet and onActivityResult, which update shared fields.
 * Saving copies those fields into the job and writes photo and signature rows to the local DAO
 * session, while clock events go straight to the server.
 */
package com.dalsaren.humanos.fragments;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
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
import com.dalsaren.humanos.constants.enumCheckTimeType;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.constants.enumLocalChangedType;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.JobPhoto;
import com.dalsaren.humanos.databases.JobSign;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.Task;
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
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.views.adapters.JobSignListAdapter;
import com.dalsaren.humanos.views.widgets.ClockCheckCustomView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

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

/**
 * Implements both picker listeners so the date and time dialogs it opens call back here; the
 * dialog tag tells which end of the time range was picked.
 */
public class JobFragment extends Fragment implements RadialTimePickerDialogFragment.OnTimeSetListener, CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Tags given to the picker dialogs when they are shown; onDateSet and onTimeSet compare
     * dialog.getTag() with them to decide whether the start or the end changed, so each show call
     * and its check must use the same constant.
     */
    private static final String FRAG_TAG_FROM_TIME_PICKER = "from_time";
    private static final String FRAG_TAG_FROM_DATE_PICKER = "from_date";
    private static final String FRAG_TAG_TO_TIME_PICKER = "to_time";
    private static final String FRAG_TAG_TO_DATE_PICKER = "to_date";
    List<String> ImagePath = new ArrayList<>();
    private View viewTitleHorizontalHeaderLine;

    /**
     * Packs the task and the job into the arguments under the keys TASK and JOB that onCreate
     * reads back; the task may be null for a free-standing job, in which case initData uses the
     * job's GUID to tell new from existing.
     */
    public static JobFragment newInstance(Task task, Job job) {
        JobFragment f = new JobFragment();
        Bundle args = new Bundle();
        args.putParcelable("TASK", task);
        args.putParcelable("JOB", job);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read on every creation; values saved in onSaveInstanceState are
        // applied later in onActivityCreated and overwrite what is set here.
        mTask = getArguments().getParcelable("TASK");
        mJob = getArguments().getParcelable("JOB");
        // Both calendars get an instance now because the existing-job paths in initData only set
        // their millis and need an object to set them on.
        mSelectedFromTime = Calendar.getInstance(TimeZone.getDefault());
        mSelectedToTime = Calendar.getInstance(TimeZone.getDefault());

        initData();
    }

    /**
     * Decides mIsNewJob and seeds the from and to calendars. With a task, the job counts as new
     * when DBUtils finds no job made from that task for the day held in today; without a task, a
     * job with an empty GUID is new. New jobs get identity fields from initNewJob and a one-hour
     * slot on the job's date starting at the current hour, so at 14:20 the slot is 14:00 to 15:00.
     * Existing jobs take their stored start and end, falling back to that slot for whichever is
     * missing.
     */
    private void initData() {
        if (mTask != null) {
            JobModel jobCreatedByTask = DBUtils.getJobCreatedByTask(mTask.getTaskId(), today);
            if (jobCreatedByTask == null) {
                mIsNewJob = true;
                initNewJob();
                mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
            } else {
                // The task's existing job only feeds the times here; mJob itself is replaced by it
                // later in bindDataFromModel.
                mIsNewJob = false;
                if (jobCreatedByTask.getStartTime() != null) {
                    mSelectedFromTime.setTimeInMillis(jobCreatedByTask.getStartTime().getTime());
                } else {
                    mSelectedFromTime = Utils.makeTime(jobCreatedByTask.getOnDate(), Utils.getCurrentHour(), 0);
                }

                if (jobCreatedByTask.getEndTime() != null) {
                    mSelectedToTime.setTimeInMillis(jobCreatedByTask.getEndTime().getTime());
                } else {
                    mSelectedToTime = Utils.makeTime(jobCreatedByTask.getOnDate(), Utils.getCurrentHour() + 1, 0);
                }
            }
        } else {
            // A job passed in without a GUID has never been stored, so it is treated as new.
            mIsNewJob = Utils.isStringNullOrEmpty(mJob.getJobGuid());
            if (mIsNewJob) {
                initNewJob();
                mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
            } else {
                if (mJob.getStartTime() != null) {
                    mSelectedFromTime.setTimeInMillis(mJob.getStartTime().getTime());
                } else {
                    mSelectedFromTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour(), 0);
                }

                if (mJob.getEndTime() != null) {
                    mSelectedToTime.setTimeInMillis(mJob.getEndTime().getTime());
                } else {
                    mSelectedToTime = Utils.makeTime(mJob.getOnDate(), Utils.getCurrentHour() + 1, 0);
                }
            }
        }
    }

    /**
     * Gives a new job its identity: a random UUID used as the key for its photos and signatures,
     * the signed-in user's id from preferences and the client creation time. It must run before
     * the GUID is used for lookups in initInstances or copied in prepareSubmitData and
     * submitClockCheck.
     */
    private void initNewJob() {
        mJob.setJobGuid(UUID.randomUUID().toString());
        mJob.setUserId((long) PreferenceManager.getInstance().getUserId());
        mJob.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; initInstances binds and fills everything
        // before the view is returned.
        View view = inflater.inflate(R.layout.fragment_job, container, false);

        initInstances(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves to the parent layout and off the detail field each time the fragment
        // resumes, and enableFeature runs again so row visibility follows the current environment
        // settings.
        lyt_parent.requestFocus();
        etDetail.clearFocus();

        enableFeature();
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so it is not left showing for a
        // fragment that is going away.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Reads back the keys written by onSaveInstanceState, so a rename must be made in both places,
     * including mIsNewItem, which holds mIsNewJob. It runs from onActivityCreated, after
     * onCreateView, so the views it writes to already exist and its values override what bindData
     * showed. The calendars are rebuilt from the saved epoch millis.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        mTask = savedInstanceState.getParcelable("mTask");
        mJob = savedInstanceState.getParcelable("mJob");
        mIsNewJob = savedInstanceState.getBoolean("mIsNewItem");
        mSelectedProject = savedInstanceState.getParcelable("mSelectedProject");
        mSelectedDepartment = savedInstanceState.getParcelable("mSelectedDepartment");
        mSelectedLocation = savedInstanceState.getParcelable("mSelectedLocation");

        mSelectedFromTime = Calendar.getInstance(TimeZone.getDefault());
        mSelectedToTime = Calendar.getInstance(TimeZone.getDefault());
        mSelectedFromTime.setTimeInMillis(savedInstanceState.getLong("mSelectedFromTime"));
        mSelectedToTime.setTimeInMillis(savedInstanceState.getLong("mSelectedToTime"));
        mJobPhotoList = savedInstanceState.getParcelableArrayList("mJobPhotoList");
        mJobSignList = savedInstanceState.getParcelableArrayList("mJobSignList");

        // The time labels are redrawn from the job's stored start and end, not from the restored
        // calendars.
        tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), Constant.FullDateAndTime));
        tvToTime.setText(Utils.getDateString(mJob.getEndTime(), Constant.FullDateAndTime));

        if (mSelectedProject != null) {
            tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
        }
        if (mSelectedLocation != null) {
            tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
        }
        if (mJob.getCheckInTime() != null) {
            tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), Constant.TimeFullHourFormat));
        }
        // Check-in and check-out locations are kept on the job only as ids, so the name is loaded
        // from the MasLocation table and shown only when that row exists.
        if (mJob.getCheckInLocationId() != null) {
            final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
            MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
            if (loc != null) {
                tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
            }
        }
        if (mJob.getCheckOutTime() != null) {
            tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), Constant.TimeFullHourFormat));
        }
        if (mJob.getCheckOutLocationId() != null) {
            final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
            MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
            if (loc != null) {
                tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
            }
        }
        // The restored signature list becomes the adapter's list, so later additions and deletions
        // act on it.
        setAdapterSignature(mJobSignList);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every piece of state kept outside the views is saved, including the photo and signature
        // lists, so a recreated fragment resumes with the same selections and times; the calendars
        // are stored as epoch millis.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring happens only when there is saved state; a first start keeps what initData and
        // bindData set up.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete item is hidden while the job is new and shown once it exists; the task and
        // non-task branches apply the same rule.
        inflater.inflate(R.menu.menu_delete_save, menu);
        if(mTask != null){
            if (mIsNewJob)
                menu.findItem(R.id.action_delete).setVisible(false);
            else
                menu.findItem(R.id.action_delete).setVisible(true);
        }else{
            if (mIsNewJob)
                menu.findItem(R.id.action_delete).setVisible(false);
            else
                menu.findItem(R.id.action_delete).setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the host activity without saving anything.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;

            case R.id.action_delete:
                // Deleting asks for confirmation first; a positive answer sets the job's deleted
                // flag to Y on the in-memory job.
                ConfirmDialog deleteDialog = ConfirmDialog.newInstance(
                        getString(R.string.confirm_delete_job_header),
                        getString(R.string.confirm_delete_job_info),
                        getResources().getColor(R.color.blue_bayoux),
                        getResources().getColor(R.color.red));
                deleteDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        mJob.setIsDeleted("Y");
                    }
                });
                deleteDialog.show(getParentFragmentManager(), "ConfirmDialog");
                return true;
            case R.id.action_save:
                // Saving runs only when validateRequiredData passes; otherwise the item falls
                // through to default handling and the field errors it set stay visible.
                if (validateRequiredData()) {
                    prepareSubmitData();
                    return true;
                } else return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so extras are only read for RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // The chosen project replaces mSelectedProject and clears any required-field error
            // left on its label.
            case Constant.RequestSelectedProject:
                mSelectedProject = data.getParcelableExtra("PROJECT");
                if (mSelectedProject != null) {
                    tvProjectValue.setError(null);
                    tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                }
                break;

            // Request code 20 is handled exactly like the location request, reading the
            // CHOSEN_LOCATION extra.
            case Constant.RequestSelectedLocation:
            case 20:
                mSelectedLocation = data.getParcelableExtra("CHOSEN_LOCATION");
                if (mSelectedLocation != null) {
                    tvLocationValue.setError(null);
                    tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                }
                break;
            case 4:
                // A signature arrives as encoded bitmap bytes; it is decoded, written to the cache
                // by Utils.saveBitmapToCache and put at the top of the signature list as a new,
                // unsaved entry.
                byte[] byteArray = data.getByteArrayExtra("JOB_SIGN_BITMAP");
                Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                final JobSign item = createTempSignature(Utils.saveBitmapToCache(bmp));

                // When rating on job done is enabled, a rating dialog is shown and its result is
                // set on the same signature object just added, then the list is redrawn.
                if (Utils.IsShowRatingOnJobDone()) {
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
                // The chosen location, the device location and any beacon are stored first because
                // submitClockCheck reads these fields when it builds the request.
                mSelectedLocationForClockIn = data.getParcelableExtra("OBJ_LOCATION_CLOCK_IN");
                mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");
                mSelectedBeaconForClockIn = data.getParcelableExtra("OBJ_CLOCK_IN_BEACON");

                // The request is sent before the label changes; the label and arrow color update
                // only when a location came back.
                submitClockCheck(enumCheckTimeType.IN.getValue());

                if (mSelectedLocationForClockIn != null) {
                    tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocationForClockIn.getLocationText()));
                    cvClockCheck.ivClockInRightArrow.setColorFilter(getResources().getColor(R.color.blue_bayoux));
                }
                break;
            case Constant.RequestSelectedLocationForClockOut:
                // Clock-out mirrors clock-in, using the OUT extras and the OUT check type.
                mSelectedLocationForClockOut = data.getParcelableExtra("OBJ_LOCATION_CLOCK_OUT");
                mCurrentLocation = data.getParcelableExtra("CURRENT_LOCATION");
                mSelectedBeaconForClockOut = data.getParcelableExtra("OBJ_CLOCK_OUT_BEACON");

                submitClockCheck(enumCheckTimeType.OUT.getValue());

                if (mSelectedLocationForClockOut != null) {
                    tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocationForClockOut.getLocationText()));
                    cvClockCheck.ivClockOutRightArrow.setColorFilter(getResources().getColor(R.color.blue_bayoux));
                }
                break;
        }
    }

    /**
     * Binds views, fills them from the model, then loads stored signatures and photos keyed by the
     * job GUID. bindDataFromModel must run before those lookups because it may replace mJob with
     * the job the task already produced today, whose GUID is the one with stored rows.
     */
    private void initInstances(View view) {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        etDetail = (EditText) view.findViewById(R.id.etDetail);
        tvProjectValue = (TextView) view.findViewById(R.id.tvProjectValue);
        tvLocationValue = (TextView) view.findViewById(R.id.tvLocationValue);
        tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
        tvLocationName = (TextView) view.findViewById(R.id.tvLocationName);

        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        etJobCode = (EditText) view.findViewById(R.id.etJobCode);
        tvFromTime = (TextView) view.findViewById(R.id.tvFromTime);
        tvToTime = (TextView) view.findViewById(R.id.tvToTime);
        tvDueDate = (TextView) view.findViewById(R.id.tvDueDate);
        etNote = (EditText) view.findViewById(R.id.etNote);
        tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        tvNoteHeader = (TextView) view.findViewById(R.id.tvNoteHeader);

        lyt_parent = (LinearLayout) view.findViewById(R.id.lyt_parent);
        lyt_detail = (LinearLayout) view.findViewById(R.id.lyt_detail);
        lyt_project = (LinearLayout) view.findViewById(R.id.lyt_project);
        lyt_location = (LinearLayout) view.findViewById(R.id.lyt_location);
        lyt_from_time = (LinearLayout) view.findViewById(R.id.lyt_from_time);
        lyt_to_time = (LinearLayout) view.findViewById(R.id.lyt_to_time);
        lyt_due_date = (LinearLayout) view.findViewById(R.id.lyt_due_date);
        lyt_status = (LinearLayout) view.findViewById(R.id.lyt_status);
        lyt_remark = (LinearLayout) view.findViewById(R.id.lyt_remark);

        lyt_job_code = (LinearLayout) view.findViewById(R.id.lyt_job_code);
        lyt_note = (LinearLayout) view.findViewById(R.id.lyt_note);
        lyt_picture_sign = (LinearLayout) view.findViewById(R.id.lyt_picture_sign);

        cvClockCheck = (ClockCheckCustomView) view.findViewById(R.id.cv_clock_check);
        // The clock-in and clock-out controls live inside the ClockCheckCustomView, so they are
        // looked up in it rather than in the fragment's root view.
        lyt_in = (LinearLayout) cvClockCheck.findViewById(R.id.lyt_in);
        lyt_out = (LinearLayout) cvClockCheck.findViewById(R.id.lyt_out);
        tvLocationClockIn = (TextView) cvClockCheck.findViewById(R.id.tvLocationClockIn);
        tvLocationClockOut = (TextView) cvClockCheck.findViewById(R.id.tvLocationClockOut);
        tvTimeClockIn = (TextView) cvClockCheck.findViewById(R.id.tvTimeClockIn);
        tvTimeClockOut = (TextView) cvClockCheck.findViewById(R.id.tvTimeClockOut);
        lytAttachFilesFragment = (FrameLayout) view.findViewById(R.id.lytAttachFilesFragment);

        tvSubcontractor = (TextView) view.findViewById(R.id.tvSubcontractor);
        tvJob = (TextView) view.findViewById(R.id.tvJob);
        tvJobDepartment = (TextView) view.findViewById(R.id.tvJobDepartment);
        tvProjects = (TextView) view.findViewById(R.id.tvProject);

        lyt_Subcontractor = view.findViewById(R.id.lyt_Subcontractor);
        lyt_Job = view.findViewById(R.id.lyt_Job);
        lyt_JobDepartment = view.findViewById(R.id.lyt_job_department);

        viewTitleHorizontalHeaderLine = view.findViewById(R.id.viewTitleHorizontalHeaderLine);

        // The signature list is laid out vertically and has nested scrolling off, so it scrolls
        // with the page instead of on its own.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvSignature = (RecyclerView) view.findViewById(R.id.rcvSignature);
        rcvSignature.setLayoutManager(horizontalLayoutManager);
        rcvSignature.setHasFixedSize(true);
        rcvSignature.setItemAnimator(new DefaultItemAnimator());
        rcvSignature.setNestedScrollingEnabled(false);

        mProgressDialog = new ProgressDialog(getContext());
        viewTitleHorizontalHeaderLine.setVisibility(View.VISIBLE);

        bindDataFromModel();

        // Both lists are wrapped in ArrayLists because the fields and putParcelableArrayList in
        // onSaveInstanceState need that type.
        ArrayList<JobPhoto> jobPhotoArrayList = new ArrayList<>(DBUtils.getJobPhotos(mJob.getJobGuid()));
        ArrayList<JobSign> signArrayList = new ArrayList<>(DBUtils.getJobSignatures(mJob.getJobGuid()));
        setAdapterSignature(signArrayList);
        // The signature section is shown only when stored signatures exist; createTempSignature
        // shows it once one is added.
        if (signArrayList.size() > 0) lyt_picture_sign.setVisibility(View.VISIBLE);
        setAttachFilesFragment(lytAttachFilesFragment, jobPhotoArrayList);

        // The note watcher is attached after bindData has set the note text, so it only reacts to
        // later edits; bindData sets the starting count itself for an existing free-standing job.
        etNote.addTextChangedListener(onTextChangeListener(tvNoteHeader));

        // One listener serves every row and tells them apart by comparing view identity.
        lyt_detail.setOnClickListener(clickListener);
        lyt_project.setOnClickListener(clickListener);
        lyt_location.setOnClickListener(clickListener);
        lyt_from_time.setOnClickListener(clickListener);
        lyt_to_time.setOnClickListener(clickListener);
        lyt_status.setOnClickListener(clickListener);
        lyt_in.setOnClickListener(clickListener);
        lyt_out.setOnClickListener(clickListener);

        // Runs after bindData so its visibility rules override the rows bindData made visible.
        enableFeature();
    }

    View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.getId();
            }
        };
    }

    /**
     * Resolves project, location and clock locations before bindData draws them. Without a task,
     * each is loaded from the job only while still null, so a selection made earlier is kept. With
     * a task, today's job for that task is looked up again: with none, project and location come
     * from the task; with one, it becomes mJob and the job counts as existing.
     */
    private void bindDataFromModel() {
        // The note counter starts at 0 of 2,000; only the existing free-standing path in bindData
        // replaces it with a real count.
        tvNoteHeader.setText(String.format("%1$s (0/2,000)", getString(R.string.job_note)));
        tvProjects.setText(getString(R.string.projects));

        if (mTask == null) {
            mSelectedLocation = (mSelectedLocation == null) ? DBUtils.getLocation(mJob) : mSelectedLocation;
            mSelectedProject = (mSelectedProject == null) ? DBUtils.getProject(mJob) : mSelectedProject;
            mSelectedLocationForClockIn = (mSelectedLocationForClockIn == null) ? DBUtils.getLocationFromJobClockIn(mJob) : mSelectedLocationForClockIn;
            mSelectedLocationForClockOut = (mSelectedLocationForClockOut == null) ? DBUtils.getLocationFromJobClockOut(mJob) : mSelectedLocationForClockOut;
            // Remark and due date come from a task, so they are hidden for a free-standing job.
            lyt_remark.setVisibility(View.GONE);
            lyt_due_date.setVisibility(View.GONE);

        } else {
            JobModel jobCreatedByTask = DBUtils.getJobCreatedByTask(mTask.getTaskId(), today);
            if (jobCreatedByTask == null) {
                mSelectedProject = DBUtils.getProjectFromMyTask(mTask);
                mSelectedLocation = DBUtils.getLocationFromMyTask(mTask);
            } else {
                mIsNewJob = false;
                mJob = jobCreatedByTask;
                mSelectedProject = DBUtils.getProject(mJob);
                mSelectedLocation = DBUtils.getLocation(mJob);
                mSelectedLocationForClockIn = DBUtils.getLocationFromJobClockIn(mJob);
                mSelectedLocationForClockOut = DBUtils.getLocationFromJobClockOut(mJob);
            }
        }

        bindData();
    }

    /**
     * Fills the views in one of three cases, a task job, a new free-standing job or an existing
     * free-standing job, and sets mJobStatus, the value saving will write. Times without a value
     * are shown as a dash.
     */
    private void bindData() {
        if (mTask != null) {
            if (mIsNewJob) {
                etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobDetail()));
                etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobCode()));
                if (mSelectedProject != null) {
                    tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                }
                if (mSelectedLocation != null) {
                    tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                }
                tvFromTime.setText("-");
                tvToTime.setText("-");
            } else {
                etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobDetail()));
                if (mSelectedProject != null) {
                    tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
                }
                if (mSelectedLocation != null) {
                    tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
                }
                etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobCode()));
                tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), Constant.FullDateAndTime));
                tvToTime.setText(Utils.getDateString(mJob.getEndTime(), Constant.FullDateAndTime));

                // Clock-in details are shown only when both the time and the location id are
                // stored on the job.
                if (mJob.getCheckInTime() != null && mJob.getCheckInLocationId() != null) {
                    final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
                    MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
                    if (loc != null)
                        tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
                    tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), Constant.TimeFullHourFormat));
                }

                if (mJob.getCheckOutTime() != null && mJob.getCheckOutLocationId() != null) {
                    final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
                    MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
                    if (loc != null)
                        tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
                    tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), Constant.TimeFullHourFormat));
                }
            }

            // Built from the task's start and end: both present gives start - end, only an end
            // gives a leading dash before the end, and neither gives the no_time string.
            String dueDate = "";
            if (mTask.getStartTime() != null) {
                dueDate = Utils.getDateString(mTask.getStartTime(), Constant.FullDateTimeFormat2);
            }
            if (mTask.getEndTime() != null) {
                dueDate += " - " + Utils.getDateString(mTask.getEndTime(), Constant.FullDateTimeFormat2);
            }
            if (dueDate.length() == 0) {
                dueDate = Contextor.getInstance().getContext().getString(R.string.no_time);
            }
            tvDueDate.setText(Utils.getBlankIfStringNullOrEmpty(dueDate));

            // The task's status number is mapped to the enum, falling back to New for unknown
            // values.
            tvStatus.setText(getJobStatus(mTask.getJobStatus()).getName());

            tvRemark.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getRemark()));

            etNote.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getNote()));
            mJobStatus = getJobStatus(mTask.getJobStatus());

            // hide
            lyt_Subcontractor.setVisibility(View.GONE);
            // Subcontractor, job and department rows are hidden for task jobs while project,
            // location and job code are shown; enableFeature, which runs afterwards, may hide
            // those again.
            lyt_Job.setVisibility(View.GONE);
            lyt_JobDepartment.setVisibility(View.GONE);

            lyt_project.setVisibility(View.VISIBLE);
            lyt_location.setVisibility(View.VISIBLE);
            lyt_job_code.setVisibility(View.VISIBLE);


        } else if (mIsNewJob) {
            // A new free-standing job always starts with status New.
            mJobStatus = enumJobStatus.New;
            tvStatus.setText(mJobStatus.getName());

            if (mJob.getStartTime() != null) {
                tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), Constant.FullDateAndTime));
            } else {
                tvFromTime.setText("-");
            }
            if (mJob.getEndTime() != null) {
                tvToTime.setText(Utils.getDateString(mJob.getEndTime(), Constant.FullDateAndTime));
            } else {
                tvToTime.setText("-");
            }
        } else {
            mJobStatus = getJobStatus(mJob.getJobStatus());

            etDetail.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobDetail()));
            tvFromTime.setText(Utils.getDateString(mJob.getStartTime(), Constant.FullDateAndTime));
            tvToTime.setText(Utils.getDateString(mJob.getEndTime(), Constant.FullDateAndTime));
            tvStatus.setText(getJobStatus(mJob.getJobStatus()).getName());

            etJobCode.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getJobCode()));
            etNote.setText(Utils.getBlankIfStringNullOrEmpty(mJob.getNote()));

            // The count uses the locale's number format, so a 1234-character note reads job_note
            // (1,234/2,000) where commas group digits; an empty note keeps the 0 header.
            int cLen = Utils.getBlankIfStringNullOrEmpty(mJob.getNote()).length();
            String result = NumberFormat.getInstance().format(cLen);
            if (cLen > 0) {
                tvNoteHeader.setText(String.format("%1$s (%2$s/2,000)",
                        getString(R.string.job_note), result));
            }

            if (mSelectedProject != null) {
                tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedProject.getProjectName()));
            }
            if (mSelectedLocation != null) {
                tvLocationValue.setText(Utils.getBlankIfStringNullOrEmpty(mSelectedLocation.getLocationText()));
            }
            if (mJob.getCheckInTime() != null) {
                tvTimeClockIn.setText(Utils.getDateString(mJob.getCheckInTime(), Constant.TimeFullHourFormat));
            }
            if (mJob.getCheckInLocationId() != null) {
                final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckInLocationId());
                if (loc != null) {
                    tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
                }
            }
            if (mJob.getCheckOutTime() != null) {
                tvTimeClockOut.setText(Utils.getDateString(mJob.getCheckOutTime(), Constant.TimeFullHourFormat));
            }
            if (mJob.getCheckOutLocationId() != null) {
                final MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
                MasLocation loc = app.getDaoSession().getMasLocationDao().load(mJob.getCheckOutLocationId());
                if (loc != null) {
                    tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(loc.getLocationText()));
                }
            }
        }
    }

    /**
     * Scans the enum constants whose value is above NA and returns the first whose value equals
     * the argument. NA itself, anything below it and any unmatched number all give New, so callers
     * never get null.
     */
    public enumJobStatus getJobStatus(int value) {
        for (enumJobStatus t : enumJobStatus.values()) {
            if (t.getValue() > enumJobStatus.NA.getValue()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
        }
        return enumJobStatus.New;
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // Changes the date of the chosen end of the range through Utils.makeDate and relabels it,
        // then opens a 24-hour time picker preset to that calendar's hour and minute, tagged so
        // onTimeSet updates the same end. The job's start or end time is only written once the
        // time is set.
        Calendar date;
        if (dialog.getTag().equals(FRAG_TAG_FROM_DATE_PICKER)) {
            mSelectedFromTime = Utils.makeDate(mSelectedFromTime.getTime(), year, monthOfYear, dayOfMonth);
            date = mSelectedFromTime;
            tvFromTime.setText(Utils.getDateString(date.getTime(), Constant.FullDateAndTime));

            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedFromTime.get(Calendar.HOUR_OF_DAY), mSelectedFromTime.get(Calendar.MINUTE));
                rtpd.show(getParentFragmentManager(), FRAG_TAG_FROM_TIME_PICKER);
            }
        } else if (dialog.getTag().equals(FRAG_TAG_TO_DATE_PICKER)) {
            mSelectedToTime = Utils.makeDate(mSelectedToTime.getTime(), year, monthOfYear, dayOfMonth);
            date = mSelectedToTime;
            tvToTime.setText(Utils.getDateString(date.getTime(), Constant.FullDateAndTime));

            if (getParentFragmentManager() != null) {
                RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(this)
                        .setForced24hFormat()
                        .setStartTime(mSelectedToTime.get(Calendar.HOUR_OF_DAY), mSelectedToTime.get(Calendar.MINUTE));
                rtpd.show(getParentFragmentManager(), FRAG_TAG_TO_TIME_PICKER);
            }
        }
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        // Sets the picked hour and minute on the chosen calendar, relabels it and stores the
        // result on the job as its start or end time.
        Calendar time;
        if (dialog.getTag().equals(FRAG_TAG_FROM_TIME_PICKER)) {

            mSelectedFromTime = Utils.makeTime(mSelectedFromTime.getTime(), hourOfDay, minute);
            time = mSelectedFromTime;
            tvFromTime.setText(Utils.getDateString(time.getTime(), Constant.FullDateAndTime));

            // For a free-standing job, a start later than the end pushes the end to one hour after
            // the new start: start 16:30 with end 15:00 gives an end of 17:30. Task jobs keep
            // their end as it is.
            if (mSelectedFromTime.getTimeInMillis() > mSelectedToTime.getTimeInMillis() && mTask == null) {
                mSelectedToTime.setTimeInMillis(mSelectedFromTime.getTimeInMillis());
                mSelectedToTime.set(Calendar.HOUR_OF_DAY, mSelectedToTime.get(Calendar.HOUR_OF_DAY) + 1);
                tvToTime.setText(Utils.getDateString(mSelectedToTime.getTime(), Constant.FullDateAndTime));
            }
            mJob.setStartTime(mSelectedFromTime.getTime());
        } else if (dialog.getTag().equals(FRAG_TAG_TO_TIME_PICKER)) {

            // The end time is taken as picked; no comparison with the start is made on this path.
            mSelectedToTime = Utils.makeTime(mSelectedToTime.getTime(), hourOfDay, minute);
            time = mSelectedToTime;
            tvToTime.setText(Utils.getDateString(time.getTime(), Constant.FullDateAndTime));
            mJob.setEndTime(mSelectedToTime.getTime());
        }
    }

    // region [DIALOG PROGRESS]
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // endregion

    private void setAdapterSignature(ArrayList<JobSign> jobSignArrayList) {
        // mJobSignList is pointed at the list handed to the adapter, so createTempSignature and
        // prepareSubmitData work on the same list the adapter was built with. A new adapter is
        // made on every call and both row listeners are attached again.
        mJobSignList = jobSignArrayList;
        mAdapterSignature = new JobSignListAdapter(getActivity(), mJobSignList);
        rcvSignature.setAdapter(mAdapterSignature);
        mAdapterSignature.setOnButtonDeleteClickListener(deleteSignatureClickListener);
        mAdapterSignature.setOnButtonReUploadClickListener(reUploadSignatureClickListener);

    }

    /**
     * After confirmation the signature is only flagged DELETE and stays in the list;
     * prepareSubmitData then saves it with isDeleted Y when it has a GUID and skips it when it has
     * none.
     */
    JobSignListAdapter.OnButtonDeleteClickListener deleteSignatureClickListener = new JobSignListAdapter.OnButtonDeleteClickListener() {
        @Override
        public void onButtonDeleteClicked(View v, final JobSign item, int position) {
            ConfirmDialog deleteDialog = ConfirmDialog.newInstance(
                    getString(R.string.confirm_delete_sign_info),
                    getString(R.string.delete_job_photo_remark),
                    getResources().getColor(R.color.blue_bayoux),
                    getResources().getColor(R.color.red));
            deleteDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    item.setLocalChangedType(enumLocalChangedType.DELETE.getValue());
                    mAdapterSignature.notifyDataSetChanged();
                }
            });
            deleteDialog.show(getParentFragmentManager(), "ConfirmDialog");
        }
    };

    /**
     * Re-upload sets the retry_upload flag, which the signature upload stream treats like Y and so
     * attaches the file again.
     */
    JobSignListAdapter.OnButtonReUploadClickListener reUploadSignatureClickListener = new JobSignListAdapter.OnButtonReUploadClickListener() {

        @Override
        public void onButtonReUploadClicked(View v, final JobSign item, int position) {
            item.setFileNeedUpload("retry_upload");
            mAdapterSignature.notifyDataSetChanged();
        }
    };

    /**
     * Makes an unsaved signature for a cached file, flagged CREATE with the current client time,
     * and inserts it first so the newest shows on top. It has no GUID or job GUID until
     * prepareSubmitData assigns them, and setAdapterSignature must have run so the list and
     * adapter exist. After the insert the list is never empty, so the section is shown.
     */
    private JobSign createTempSignature(String myFile) {
        JobSign temp = new JobSign();
        temp.setFileName(myFile);
        temp.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        temp.setLocalChangedType(enumLocalChangedType.CREATE.getValue());
        mJobSignList.add(0, temp);
        lyt_picture_sign.setVisibility(mJobSignList.size() == 0 ? View.GONE : View.VISIBLE);
        mAdapterSignature.notifyDataSetChanged();
        return temp;
    }

    /**
     * Copies the screen's state into mJob and writes photo and signature rows to the local DAO
     * session. Task jobs take detail, project, location, status and code from the task when new
     * and from the views when existing; free-standing jobs take status and code from the views.
     * Selected project and locations then override the ids, and detail and note are finally taken
     * from their fields in every case.
     */
    private void prepareSubmitData() {
        // When a ShowJobField environment row exists and job status display is off, the status is
        // forced to Success whatever was chosen before.
        UserEnvironment userJobStatus = DBUtils.getUserEnvironment("ShowJobField");
        if (userJobStatus != null) {
            if (!UserEnvironment.isShowJobStatus()) {
                mJobStatus = enumJobStatus.Success;
            }
        }

        if (mTask != null) {
            if (mIsNewJob) {
                mJob.setJobGuid(mJob.getJobGuid());
                mJob.setUserId(mJob.getUserId());
                mJob.setOnDate(mJob.getOnDate());
                mJob.setClientCreateTime(mJob.getClientCreateTime());

                mJob.setTaskId(mTask.getTaskId());
                mJob.setJobDetail(mTask.getJobDetail());
                mJob.setProjectId(mTask.getProjectId());
                if (mTask.getLocationId() != null) {
                    mJob.setLocationId(mTask.getLocationId());
                }
                mJob.setJobStatus(mJobStatus.getValue());
                mJob.setJobCode(mTask.getJobCode());
            } else {
                mJob.setJobDetail(Utils.getBlankIfStringNullOrEmpty(etDetail.getText().toString()));
                // Expects mSelectedProject to be set for an existing task job, since its id is
                // read directly.
                mJob.setProjectId(mSelectedProject.getProjectId());
                if (mSelectedLocation != null) {
                    mJob.setLocationId(mSelectedLocation.getLocationId());
                }
                mJob.setJobStatus(mJobStatus.getValue());
                mJob.setJobCode(Utils.getBlankIfStringNullOrEmpty(etJobCode.getText().toString()));
            }

            if (mJob.getCheckInTime() != null) {
                mJob.setCheckInTime(mJob.getCheckInTime());
            }
            if (mJob.getCheckOutTime() != null) {
                mJob.setCheckOutTime(mJob.getCheckOutTime());
            }
            mJob.setTaskId(mTask.getTaskId());

        } else {
            if (mIsNewJob) {
                mJob.setJobGuid(mJob.getJobGuid());
                mJob.setUserId(mJob.getUserId());
                mJob.setOnDate(mJob.getOnDate());
                mJob.setClientCreateTime(mJob.getClientCreateTime());
            }
            if (mJob.getCheckInTime() != null) {
                mJob.setCheckInTime(mJob.getCheckInTime());
            }
            if (mJob.getCheckOutTime() != null) {
                mJob.setCheckOutTime(mJob.getCheckOutTime());
            }

            mJob.setJobStatus(mJobStatus.getValue());
            mJob.setJobCode(Utils.getBlankIfStringNullOrEmpty(etJobCode.getText().toString()));
        }

        if (mSelectedProject != null) {
            mJob.setProjectId(mSelectedProject.getProjectId());
        }
        if (mSelectedLocation != null) {
            mJob.setLocationId(mSelectedLocation.getLocationId());
        }
        if (mSelectedLocationForClockIn != null) {
            mJob.setCheckInLocationId(mSelectedLocationForClockIn.getLocationId());
        }
        if (mSelectedLocationForClockOut != null) {
            mJob.setCheckOutLocationId(mSelectedLocationForClockOut.getLocationId());
        }

        if (tvFromTime.getText().toString() != "-") {
            mJob.setStartTime(mSelectedFromTime.getTime());
        }
        if (tvToTime.getText().toString() != "-") {
            mJob.setEndTime(mSelectedToTime.getTime());
        }

        if (tvFromTime.getText().toString() != "-" && tvToTime.getText().toString() != "-"){
            float hours = Utils.calJobDuration(mSelectedFromTime, mSelectedToTime);
            mJob.setTotalHour((double) hours);
        }

        mJob.setJobDetail(etDetail.getText().toString());
        mJob.setIsDeleted("N");
        mJob.setNote(etNote.getText().toString());
        // The photo list is rebuilt from the attachment screen on each save; when that fragment is
        // not found or not visible the list stays empty and no photo rows are written.
        mJobPhotoList = new ArrayList<>();

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            // Found by the tag setAttachFilesFragment used, in the same parent fragment manager.
            AttachFilesFragment attachFilesFragment = (AttachFilesFragment) fragmentManager.findFragmentByTag(ATTACH_FILE_FRAGMENT_TAG);
            if (attachFilesFragment != null) {
                if (attachFilesFragment.isVisible()) {
                    ArrayList<AttachFileItem> itemList = attachFilesFragment.getAttachFileItemList();
                    File dir = Contextor.getInstance().getContext().getCacheDir();
                    for (int i = 0; i < itemList.size(); i++) {
                        String myFile = itemList.get(i).getFileName();
                        // Files marked for upload become new CREATE rows only when their cached
                        // copy still exists, so a missing file is dropped. Files already stored
                        // are reloaded by key and marked not to upload again.
                        if (itemList.get(i).isNeedUpload) {
                            File file = new File(dir, myFile);
                            if (file.exists()) {
                                // Collect new job photos to be saved to the local database for sync
                                JobPhoto temp = new JobPhoto();
                                temp.setFileName(myFile);
                                temp.setClientCreateTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
                                temp.setLocalChangedType(enumLocalChangedType.CREATE.getValue());
                                temp.setFileNeedUpload("Y"); //Mark to upload
                                mJobPhotoList.add(temp);
                            }
                        } else {
                            JobPhoto temp = DBUtils.getJobPhoto(itemList.get(i).getKey());
                            temp.setFileNeedUpload("N");
                            mJobPhotoList.add(temp);
                        }
                    }
                    // Find deleted image
                    ArrayList<String> deletedKeys = attachFilesFragment.getDeletedKey();
                    // Every key the attachment screen reports as deleted is reloaded and flagged
                    // DELETE with no upload.
                    for (int j = 0; j < deletedKeys.size(); j++) {
                        // Mark deleted job photos to be saved to the local database for sync
                        JobPhoto temp = DBUtils.getJobPhoto(deletedKeys.get(j));
                        temp.setLocalChangedType(enumLocalChangedType.DELETE.getValue());
                        temp.setFileNeedUpload("N");
                        mJobPhotoList.add(temp);
                    }
                }
            }
        }

        // Rows without a GUID are saved only if they are CREATE: they get a new GUID, the job's
        // GUID, isDeleted N and the upload flag. Rows with a GUID keep it and get isDeleted Y when
        // flagged DELETE. Two new files, one kept photo and one deleted key give four rows: two
        // with fresh GUIDs to upload, one kept with N and one saved as deleted.
        for (JobPhoto item : mJobPhotoList) {
            if (Utils.isStringNullOrEmpty(item.getJobPhotoGuid())) {
                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    item.setJobPhotoGuid(UUID.randomUUID().toString());
                    item.setJobGuid(mJob.getJobGuid());
                    item.setIsDeleted("N");
                    item.setFileNeedUpload("Y"); //Mark to upload
                } else {
                    continue;
                }
            } else {
                if (item.getLocalChangedType() == enumLocalChangedType.DELETE.getValue()) {
                    item.setIsDeleted("Y");
                }
            }
            // Save job photo to local database prepare to upload
            MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
            app.getDaoSession().getJobPhotoDao().insertOrReplace(item);
        }

        // Signatures follow the same rules, so one added and then deleted before any save has no
        // GUID and a DELETE flag, and is skipped without writing a row.
        for (JobSign item : mJobSignList) {
            if (Utils.isStringNullOrEmpty(item.getJobSignGuid())) {
                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    item.setJobSignGuid(UUID.randomUUID().toString());
                    item.setJobGuid(mJob.getJobGuid());
                    item.setIsDeleted("N");
                    item.setFileNeedUpload("Y"); //Mark to upload
                } else {
                    continue;
                }
            } else {
                if (item.getLocalChangedType() == enumLocalChangedType.DELETE.getValue()) {
                    item.setIsDeleted("Y");
                }
            }
            // Save job sign to local database prepare to upload
            MainApplication app = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext());
            app.getDaoSession().getJobSignDao().insertOrReplace(item);
        }
    }

    /**
     * Chooses create or update from mIsNewJob and serializes mJob to JSON when this method is
     * called, not when the result is subscribed. The call then runs synchronously with execute on
     * whichever thread subscribes and its response is paired with mJob. Because a successful clock
     * check sets mIsNewJob false, a clocked job is then sent as an update.
     */
    private Observable<ObservableHttpResponse> getJobRequestObservable() {
        final retrofit2.Call<ResultJobDao> call = mIsNewJob ?
                HttpManager.getInstance().getService().createJob(HttpManager.getInstance().getGson().toJson(mJob)) :
                HttpManager.getInstance().getService().updateJob(HttpManager.getInstance().getGson().toJson(mJob));

        return Observable.fromCallable(new Callable<ObservableHttpResponse>() {
            @Override
            public ObservableHttpResponse call() throws Exception {
                try {
                    retrofit2.Response<ResultJobDao> resp = call.execute();
                    return new ObservableHttpResponse(resp, mJob);
                } catch (Exception ex) {
                    return null;
                }
            }
        });
    }

    /**
     * concatMap sends one request per photo in list order, each waiting for the previous. The
     * row's JSON goes as a multipart part; a file part is added only when the upload flag is Y or
     * retry_upload and there is a file name, otherwise null is passed. CREATE rows go to the
     * create endpoint and all others, deleted ones included, to update. An exception from execute
     * ends the stream with an error.
     */
    private Observable<ObservableHttpResponse> getJobPhotoRequestObservable() {
        return Observable.fromIterable(mJobPhotoList).concatMap(new Function<JobPhoto, ObservableSource<ObservableHttpResponse>>() {
            @Override
            public ObservableSource<ObservableHttpResponse> apply(JobPhoto item) throws Exception {
                RequestBody jsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), HttpManager.getInstance().getGson().toJson(item));
                retrofit2.Call<ResultJobPhotoDao> jobPhotoCall;

                MultipartBody.Part fileToUpload = null;
                if (item.getFileNeedUpload() != null
                        && (item.getFileNeedUpload().equals("Y") ||
                        item.getFileNeedUpload().equals("retry_upload")))
                    if (!Utils.isStringNullOrEmpty(item.getFileName())) {
                        fileToUpload = Utils.getMultipartFileBody(item.getFileName());
                    }

                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    jobPhotoCall = HttpManager.getInstance().getService().createJobPhoto(fileToUpload, jsonBody);
                } else {
                    jobPhotoCall = HttpManager.getInstance().getService().updateJobPhoto(fileToUpload, jsonBody);
                }
                retrofit2.Response<ResultJobPhotoDao> resp = jobPhotoCall.execute();
                return Observable.just(new ObservableHttpResponse(resp, item));
            }
        });
    }

    /**
     * Works like the photo stream but over mJobSignList, so signatures flagged retry_upload send
     * their file again.
     */
    private Observable<ObservableHttpResponse> getJobSignRequestObservable() {
        return Observable.fromIterable(mJobSignList).concatMap(new Function<JobSign, ObservableSource<ObservableHttpResponse>>() {
            @Override
            public ObservableSource<ObservableHttpResponse> apply(JobSign item) throws Exception {
                RequestBody jsonBody = RequestBody.create(MediaType.parse("multipart/form-data"), HttpManager.getInstance().getGson().toJson(item));
                retrofit2.Call<ResultJobSignDao> jobSignCall;

                MultipartBody.Part fileToUpload = null;
                if (item.getFileNeedUpload() != null
                        && (item.getFileNeedUpload().equals("Y") || item.getFileNeedUpload().equals("retry_upload")))
                    if (!Utils.isStringNullOrEmpty(item.getFileName())) {
                        fileToUpload = Utils.getMultipartFileBody(item.getFileName());
                    }

                if (item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                    jobSignCall = HttpManager.getInstance().getService().createJobSign(fileToUpload, jsonBody);
                } else {
                    jobSignCall = HttpManager.getInstance().getService().updateJobSign(fileToUpload, jsonBody);
                }
                retrofit2.Response<ResultJobSignDao> resp = jobSignCall.execute();
                return Observable.just(new ObservableHttpResponse(resp, item));
            }
        });
    }

    /**
     * Fetches subcontractor, job and department details for the given ids, sending null as 0 and
     * narrowing each Long with intValue. The first entry of each list is shown, or a dash when the
     * list is empty; the subcontractor also shows a dash when its first text is empty. Retrofit on
     * Android delivers these callbacks on the main thread, so views are set directly.
     */
    private void getJobsDetail(Long projectId, Long locationId, Long taskId) {
        if (projectId == null) projectId = 0L;
        if (locationId == null) locationId = 0L;
        if (taskId == null) taskId = 0L;

        HttpManager.getInstance().getService().getJobsDetail(projectId.intValue(), locationId.intValue(), taskId.intValue()).enqueue(new Callback<ResultJobsDetailDao>() {
            @Override
            public void onResponse(Call<ResultJobsDetailDao> call, Response<ResultJobsDetailDao> response) {
                if (response.isSuccessful()) {
                    ResultJobsDetailDao jobResponse = response.body();
                    if (jobResponse != null) {
                        if (jobResponse.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            JobsDetailDao data = jobResponse.getData();
                            subcontractorItem = data.getSubcontractors();
                            jobsItem = data.getJobsSyntec();
                            departmentItem = data.getDepartments();
                            if (subcontractorItem.size() > 0) {
                                if (subcontractorItem.get(0).getText().isEmpty()) {
                                    tvSubcontractor.setText("-");
                                } else {
                                    tvSubcontractor.setText(subcontractorItem.get(0).getText());
                                }
                            } else {
                                tvSubcontractor.setText("-");
                            }
                            if (jobsItem.size() > 0) {
                                tvJob.setText(jobsItem.get(0).getText());
                            } else {
                                tvJob.setText("-");
                            }

                            if (departmentItem.size() > 0) {
                                tvJobDepartment.setText(departmentItem.get(0).getText());
                            } else {
                                tvJobDepartment.setText("-");
                            }

                        } else
                            Utils.showDialogError(getChildFragmentManager(), jobResponse.getResultDao().getErrorDetail());
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultJobsDetailDao> call, Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Loads all departments. When the job has a department id, the matching item becomes
     * mSelectedDepartment and its name is written to tvProjectValue; otherwise every item is
     * assigned in turn, so the last one stays selected, such as the third of three.
     */
    private void getDepartmentList() {
        HttpManager.getInstance().getService().getDepartments().enqueue(new Callback<ResultDepartmentsDataDao>() {
            @Override
            public void onResponse(Call<ResultDepartmentsDataDao> call, Response<ResultDepartmentsDataDao> response) {
                if (response.isSuccessful()) {
                    ResultDepartmentsDataDao jobResponse = response.body();
                    if (jobResponse != null) {
                        if (jobResponse.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            mRequestDepartmentsList = jobResponse.getData().getDepartmentsItem();
                            for (RequestDepartmentsItem item : mRequestDepartmentsList) {
                                if (mJob != null && mJob.getDepartmentId() != null) {
                                    if (item.getDepartmentID().intValue() == mJob.getDepartmentId().intValue()) {
                                        tvProjectValue.setText(Utils.getBlankIfStringNullOrEmpty(item.getDepartmentName()));
                                        mSelectedDepartment = item;
                                    }
                                } else {
                                    mSelectedDepartment = item;
                                }
                            }

                        } else
                            Utils.showDialogError(getChildFragmentManager(), jobResponse.getResultDao().getErrorDetail());
                    }
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultDepartmentsDataDao> call, Throwable t) {
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

    /**
     * Sends a clock-in or clock-out at once, apart from the save path. It builds job4ClockCheck:
     * the task's job for today if one exists, else a new system job with mJob's identity and the
     * task's fields; for a free-standing job, a new manual job with status New, or mJob itself
     * when existing, so location fields then land on mJob too. The JobSingleButtonClockCheck flag,
     * false by default, picks both the location filler and the endpoint.
     */
    private void submitClockCheck(int clockType) {
        job4ClockCheck = new JobModel();
        if (mTask != null) {
            // Uses a fresh today here, not the field computed when the fragment object was built.
            Calendar today = Utils.getToday();
            JobModel jobCreatedByTask = DBUtils.getJobCreatedByTask(mTask.getTaskId(), today);
            if (jobCreatedByTask != null) {
                job4ClockCheck = jobCreatedByTask;
            } else {
                job4ClockCheck.setJobGuid(mJob.getJobGuid());
                job4ClockCheck.setUserId(mJob.getUserId());
                job4ClockCheck.setOnDate(mJob.getOnDate());
                job4ClockCheck.setClientCreateTime(mJob.getClientCreateTime());

                job4ClockCheck.setTaskId(mTask.getTaskId());
                job4ClockCheck.setJobDetail(mTask.getJobDetail());
                job4ClockCheck.setProjectId(mTask.getProjectId());
                if (mTask.getLocationId() != null) {
                    job4ClockCheck.setLocationId(mTask.getLocationId());
                }

                job4ClockCheck.setJobStatus(mTask.getJobStatus());
                job4ClockCheck.setJobCode(mTask.getJobCode());
                job4ClockCheck.setSourceType(enumSourceType.SystemJob.getValue());
            }

        } else {
            if (mIsNewJob) {
                job4ClockCheck.setJobGuid(mJob.getJobGuid());
                job4ClockCheck.setUserId(mJob.getUserId());
                job4ClockCheck.setOnDate(mJob.getOnDate());
                job4ClockCheck.setClientCreateTime(mJob.getClientCreateTime());

                job4ClockCheck.setJobStatus(enumJobStatus.New.getValue());
                job4ClockCheck.setSourceType(enumSourceType.ManualJob.getValue());
            } else {
                job4ClockCheck = mJob;
            }
        }
        boolean isSingleButtonClockCheck = DBUtils.getBoolEnvironment("JobSingleButtonClockCheck", false);

        boolean canFulfill = false;
        if (isSingleButtonClockCheck) {
            canFulfill = fullFillLocationItemSingleButton();
        } else {
            canFulfill = fullFillLocationItem(clockType);
        }
        // Nothing is sent unless a usable location was filled in; otherwise an alert about the
        // location not being available is shown.
        if (canFulfill) {
            job4ClockCheck.setIsDeleted("N");
            retrofit2.Call<ResultJobDao> call = (isSingleButtonClockCheck) ?
                    HttpManager.getInstance().getService().clockInAssignedJobSingleButton(HttpManager.getInstance().getGson().toJson(job4ClockCheck)) :
                    HttpManager.getInstance().getService().clockInAssignedJob(HttpManager.getInstance().getGson().toJson(job4ClockCheck), clockType);

            call.enqueue(new Callback<ResultJobDao>() {
                @Override
                public void onResponse(Call<ResultJobDao> call, Response<ResultJobDao> response) {
                    try {
                        if (response.isSuccessful()) {
                            final ResultJobDao jobResponse = response.body();
                            if (jobResponse.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                // Success means the job exists on the server, so mIsNewJob goes
                                // false and later sends use update. Times are shown from the
                                // server's copy, and a sticky DATA_JOB_UPDATED message with its
                                // GUID tells subscribers, including ones registered later, that
                                // the job changed.
                                mIsNewJob = false;

                                if (jobResponse.getData().getJob().getCheckInTime() != null) {
                                    tvTimeClockIn.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getDateString(
                                            jobResponse.getData().getJob().getCheckInTime(), Constant.TimeFullHourFormat)));
                                }
                                if (jobResponse.getData().getJob().getCheckOutTime() != null) {
                                    tvTimeClockOut.setText(Utils.getBlankIfStringNullOrEmpty(Utils.getDateString(
                                            jobResponse.getData().getJob().getCheckOutTime(), Constant.TimeFullHourFormat)));
                                }
                                EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.DATA_JOB_UPDATED, String.valueOf(jobResponse.getData().getJob().getJobGuid())));
                            } else {
                                // Errors are shown only while the fragment is added, since the
                                // parent fragment manager is needed and the callback may arrive
                                // after the fragment left.
                                if (isAdded())
                                    Utils.showCallServiceError(getParentFragmentManager(), jobResponse.getResultDao().getErrorDetail());
                            }
                        } else {
                            if (isAdded())
                                Utils.showCallServiceError(getParentFragmentManager(), response.message());
                        }
                    } catch (Exception ex) {
                        if (isAdded())
                            Utils.showCallServiceError(getParentFragmentManager(), ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultJobDao> call, Throwable t) {
                    // A network failure shows a toast built from the application context, and only
                    // while the fragment is still attached.
                    if (getActivity() != null && isAdded())
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            });
        } else {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager != null) {
                AlertDialog dialog = AlertDialog.newInstance(
                        getString(R.string.error),
                        getString(R.string.error_not_available_location),
                        getString(R.string.close),
                        getResources().getColor(R.color.red));
                dialog.show(getParentFragmentManager(), "AlertDialog");
            }
        }
    }

    /**
     * Beacons returned together with the clock-in and clock-out locations; a beacon id is sent
     * with the check only when the beacon is not null.
     */
    private MasBeacon mSelectedBeaconForClockIn;
    private MasBeacon mSelectedBeaconForClockOut;

    /**
     * Writes location id, distance and the device latitude and longitude as strings onto
     * job4ClockCheck for one direction, plus the beacon id when present; IN sets the check-in
     * fields and any other value sets the check-out fields. It returns false and writes nothing
     * when that location is null or has id 0. mCurrentLocation must be set whenever the location
     * is valid, as onActivityResult does just before calling.
     */
    private boolean fullFillLocationItem(int clockType) {
        boolean ok = true;
        if (clockType == enumCheckTimeType.IN.getValue()) {
            if (mSelectedLocationForClockIn != null
                    && mSelectedLocationForClockIn.getLocationId() != 0) {
                job4ClockCheck.setCheckInLocationId(mSelectedLocationForClockIn.getLocationId());
                job4ClockCheck.setCheckInDistance(mSelectedLocationForClockIn.getDistance());
                job4ClockCheck.setCheckInLatitude(String.valueOf(mCurrentLocation.getLatitude()));
                job4ClockCheck.setCheckInLongitude(String.valueOf(mCurrentLocation.getLongitude()));
                if (mSelectedBeaconForClockIn != null) {
                    job4ClockCheck.setCheckInBeaconId(mSelectedBeaconForClockIn.getBeaconId());
                }
            } else {
                ok = false;
            }
        } else {
            if (mSelectedLocationForClockOut != null
                    && mSelectedLocationForClockOut.getLocationId() != 0) {
                job4ClockCheck.setCheckOutLocationId(mSelectedLocationForClockOut.getLocationId());
                job4ClockCheck.setCheckOutDistance(mSelectedLocationForClockOut.getDistance());
                job4ClockCheck.setCheckOutLatitude(String.valueOf(mCurrentLocation.getLatitude()));
                job4ClockCheck.setCheckOutLongitude(String.valueOf(mCurrentLocation.getLongitude()));
                if (mSelectedBeaconForClockOut != null) {
                    job4ClockCheck.setCheckOutBeaconId(mSelectedBeaconForClockOut.getBeaconId());
                }
            } else {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * With a single button the clock-in location, device position and beacon fill both the
     * check-in and the check-out fields, and the clock-out selection is not used.
     */
    private boolean fullFillLocationItemSingleButton() {
        boolean ok = (mSelectedLocationForClockIn != null
                && mSelectedLocationForClockIn.getLocationId() != 0);
        if (ok) {
            job4ClockCheck.setCheckInLocationId(mSelectedLocationForClockIn.getLocationId());
            job4ClockCheck.setCheckInDistance(mSelectedLocationForClockIn.getDistance());
            job4ClockCheck.setCheckInLatitude(String.valueOf(mCurrentLocation.getLatitude()));
            job4ClockCheck.setCheckInLongitude(String.valueOf(mCurrentLocation.getLongitude()));
            if (mSelectedBeaconForClockIn != null) {
                job4ClockCheck.setCheckInBeaconId(mSelectedBeaconForClockIn.getBeaconId());
            }
            job4ClockCheck.setCheckOutLocationId(mSelectedLocationForClockIn.getLocationId());
            job4ClockCheck.setCheckOutDistance(mSelectedLocationForClockIn.getDistance());
            job4ClockCheck.setCheckOutLatitude(String.valueOf(mCurrentLocation.getLatitude()));
            job4ClockCheck.setCheckOutLongitude(String.valueOf(mCurrentLocation.getLongitude()));
            if (mSelectedBeaconForClockIn != null) {
                job4ClockCheck.setCheckOutBeaconId(mSelectedBeaconForClockIn.getBeaconId());
            }
        }
        return ok;
    }

    /**
     * Applies environment switches to the form. Row visibility changes only when a ShowJobField
     * row exists and then follows the UserEnvironment flags, the work-time flag covering both from
     * and to. In single-button mode the out control is hidden and the in control gets width 0 with
     * weight 2, so the row's weights decide its size.
     */
    private void enableFeature() {
        // JOB

        UserEnvironment userJobField = DBUtils.getUserEnvironment("ShowJobField");
        if (userJobField != null) {
            lyt_project.setVisibility(UserEnvironment.isShowJobProject() ? View.VISIBLE : View.GONE);
            lyt_location.setVisibility(UserEnvironment.isShowJobLocation() ? View.VISIBLE : View.GONE);
            lyt_from_time.setVisibility(UserEnvironment.isShowJobWorkTime() ? View.VISIBLE : View.GONE);
            lyt_to_time.setVisibility(UserEnvironment.isShowJobWorkTime() ? View.VISIBLE : View.GONE);
            lyt_status.setVisibility(UserEnvironment.isShowJobStatus() ? View.VISIBLE : View.GONE);
            lyt_job_code.setVisibility(UserEnvironment.isShowJobCode() ? View.VISIBLE : View.GONE);
            lyt_note.setVisibility(UserEnvironment.isShowJobNote() ? View.VISIBLE : View.GONE);
        }

        boolean isSingleButtonClockCheck = DBUtils.getBoolEnvironment("JobSingleButtonClockCheck", false);
        if (isSingleButtonClockCheck) {
            lyt_out.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 2.0f;
            lyt_in.setLayoutParams(params);
        }
    }

    /**
     * Runs every check before returning so each missing field shows its error at once. Detail is
     * always required; project and location are required per their flags when a RequiredJobField
     * row exists, judged by their labels' text rather than by the selected objects.
     */
    private boolean validateRequiredData() {
        boolean valid = true;
        int cLen = etDetail.getText().toString().length();
        if (cLen == 0) {
            valid = false;
            etDetail.setError(getText(R.string.error_message_required));
        }

        // JOB

        UserEnvironment requiredUserJobField = DBUtils.getUserEnvironment("RequiredJobField");
        if (requiredUserJobField != null) {
            if (UserEnvironment.isRequiredJobProject() && tvProjectValue.getText().toString().length() == 0) {
                valid = false;
                tvProjectValue.setError(getText(R.string.error_message_required));
            }
            if (UserEnvironment.isRequiredJobLocation() && tvLocationValue.getText().toString().length() == 0) {
                valid = false;
                tvLocationValue.setError(getText(R.string.error_message_required));
            }
        }
        return valid;
    }



    /**
     * Sets mJobPhotoList to the stored photos and shows them in an AttachFilesFragment placed in
     * the given container under ATTACH_FILE_FRAGMENT_TAG, which prepareSubmitData uses to find it.
     * Each photo becomes an AttachFileItem keyed by its GUID, the key later used to reload kept
     * and deleted photos. The gallery is turned off in camera-only mode, and image size and
     * compression come from the environment with defaults from Constant.
     */
    private void setAttachFilesFragment(View view, ArrayList<JobPhoto> jobPhotoArrayList) {
        boolean isAllowChooseFromDevice = true;
        boolean isAllowChooseFromGallery = true;
        ArrayList<AttachFileItem> itemList = new ArrayList<>();
        mJobPhotoList = jobPhotoArrayList;
        for (JobPhoto item : mJobPhotoList) {
            AttachFileItem temp = new AttachFileItem(
                    item.getJobPhotoGuid(),
                    item.getFileName());
            itemList.add(temp);
        }

        isAllowChooseFromGallery = (!IsJobAcceptCameraOnly());

        int maxImageSize = DBUtils.getIntEnvironment("MaxJobImageSize", Constant.DefaultMaxJobImageSize);
        int imageCompression = DBUtils.getIntEnvironment("JobImageCompression", Constant.DefaultJobImageCompression);

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        Fragment attachFilesFragment = AttachFilesFragment.newInstance(
                itemList,
                0,
                isAllowChooseFromDevice,
                true,
                isAllowChooseFromGallery,
                false,
                Constant.getJobPhotoUrl(),
                maxImageSize,
                imageCompression);

        fragmentTransaction.replace(view.getId(), attachFilesFragment, ATTACH_FILE_FRAGMENT_TAG);
        fragmentTransaction.commit();
    }

    /**
     * True only when a JobAcceptCameraOnly row exists and its value is exactly Y; a missing row
     * leaves the gallery allowed.
     */
    public static Boolean IsJobAcceptCameraOnly() {
        UserEnvironment userEnvironment = DBUtils.getUserEnvironment("JobAcceptCameraOnly");
        return userEnvironment != null && userEnvironment.getEnvValue().equals("Y");
    }

    /**
     * Keeps the note header in step with the text, formatting the length with the locale's number
     * format: 25 characters show job_note (25/2,000) and clearing the field shows 0. The 2,000 is
     * fixed text in the format, and the length is not limited here.
     */
    private TextWatcher onTextChangeListener(final TextView textView) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals("")) {
                    int cLen = s.length();
                    String result = NumberFormat.getInstance().format(cLen);
                    String oldLabel = getString(R.string.job_note);
                    if (cLen > 0)
                        textView.setText(String.format("%1$s (%2$s/2,000)", oldLabel, result));
                    else textView.setText(String.format("%1$s (0/2,000)", oldLabel));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Computed once when the fragment object is built, so initData and bindDataFromModel look up
     * the task's job for that day even if the screen stays open past midnight.
     */
    private Calendar today = Utils.getToday();
    // region local variables
    private static final String ATTACH_FILE_FRAGMENT_TAG = "ATTACH_FILE_FRAGMENT_TAG";
    /**
     * The job being edited; bindDataFromModel may replace it with the task's job for today, and
     * submitClockCheck may use this same object as job4ClockCheck.
     */
    private JobModel mJob;
    private TaskModel mTask;
    /**
     * Chooses create or update in getJobRequestObservable and hides delete in the menu while true;
     * it turns false for a job found locally or after a successful clock check.
     */
    private boolean mIsNewJob;

    /**
     * Shared with the signature adapter; entries flagged DELETE stay in it until they are saved.
     */
    private ArrayList<JobSign> mJobSignList;

    private MasProject mSelectedProject;
    private MasLocation mSelectedLocation;
    /**
     * Also supplies the check-out fields in single-button mode.
     */
    private MasLocation mSelectedLocationForClockIn;
    private MasLocation mSelectedLocationForClockOut;
    private RequestDepartmentsItem mSelectedDepartment;

    /**
     * Holds the stored photos at first, then is rebuilt from the attachment screen on each save;
     * the photo upload stream iterates it.
     */
    private ArrayList<JobPhoto> mJobPhotoList;

    /**
     * Working start and end of the job; the pickers change them and saving copies them onto the
     * job.
     */
    private Calendar mSelectedFromTime;
    private Calendar mSelectedToTime;
    /**
     * Status written on save; set by bindData or the status dialog, and forced to Success in
     * prepareSubmitData when status display is off.
     */
    private enumJobStatus mJobStatus;
    // endregion

    // region dialog
    private ProgressDialog mProgressDialog;
    // endregion

    // region views

    private EditText etDetail;
    private TextView tvStatus;
    private TextView tvProjectValue;
    private TextView tvLocationValue;
    private TextView tvProjectName;
    private TextView tvLocationName;
    private EditText etJobCode;
    private TextView tvFromTime;
    private TextView tvToTime;
    private TextView tvDueDate;
    private EditText etNote;
    private TextView tvRemark;
    private TextView tvNoteHeader;

    private TextView tvSubcontractor;
    private TextView tvJob;
    private TextView tvJobDepartment;
    private LinearLayout lyt_picture_sign;
    private FrameLayout lytAttachFilesFragment;
    private TextView tvLocationClockIn;
    private TextView tvLocationClockOut;
    private TextView tvProjects;

    private TextView tvTimeClockIn;
    private TextView tvTimeClockOut;

    private LinearLayout lyt_parent;
    private LinearLayout lytFabDisableBg;
    private LinearLayout lytFabMenuAddImage;
    private LinearLayout lytFabMenuAddSignature;

    private LinearLayout lyt_detail;
    private LinearLayout lyt_project;
    private LinearLayout lyt_location;
    private LinearLayout lyt_from_time;
    private LinearLayout lyt_to_time;
    private LinearLayout lyt_due_date;
    private LinearLayout lyt_status;
    private LinearLayout lyt_remark;
    private LinearLayout lyt_job_code;
    private LinearLayout lyt_note;
    private LinearLayout lyt_Subcontractor;
    private LinearLayout lyt_Job;
    private LinearLayout lyt_JobDepartment;


    private RecyclerView rcvSignature;
    private JobSignListAdapter mAdapterSignature;

    // CLOCK IN/OUT
    private ClockCheckCustomView cvClockCheck;
    private ClockCheckCustomView cvClockCheckSingle;
    private LinearLayout lyt_in;
    private LinearLayout lyt_out;
    /**
     * Device position returned with a clock location; its latitude and longitude are copied into
     * the check.
     */
    private Location mCurrentLocation;
    /**
     * Model built afresh by submitClockCheck for each clock request.
     */
    private JobModel job4ClockCheck;
    private List<RequestDepartmentsItem> mRequestDepartmentsList;

    /**
     * Lists filled by getJobsDetail; they start empty so they are never null before a response
     * arrives.
     */
    private List<JobsDetailItem> subcontractorItem = new ArrayList<>();
    private List<JobsDetailItem> jobsItem = new ArrayList<>();
    private List<JobsDetailItem> departmentItem = new ArrayList<>();

    /**
     * Routes taps by comparing the view with the bound rows. Project and location open pickers
     * whose results return in onActivityResult under the matching request codes; the status row
     * opens a dialog that sets mJobStatus; the from and to rows open date pickers preselected to
     * the current calendar, tagged so onDateSet carries on with the time.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view == lyt_detail) {
                // Makes the detail field focusable in touch mode and gives it focus, so tapping
                // anywhere on the row starts editing.
                etDetail.setFocusableInTouchMode(true);
                etDetail.requestFocus();
            } else if (view == lyt_project) {
                Intent intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.putExtra("PROJECT", mSelectedProject);
                startActivityForResult(intent, Constant.RequestSelectedProject);
            } else if (view == lyt_location) {
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                intent.putExtra("LAST_LOCATION", mSelectedLocation);
                // Location selection passes caller type 2 and clock selection passes 3; the result
                // comes back as CHOSEN_LOCATION here and as the clock-in or clock-out extras for
                // the clock rows.
                intent.putExtra("OBJ_CALLER_TYPE", 2);
                startActivityForResult(intent, Constant.RequestSelectedLocation);
            } else if (view == lyt_status) {
                // The dialog starts from the current status and only changes mJobStatus and its
                // label; the job receives the value when it is saved.
                AssignedJobStatusDialog dialog = AssignedJobStatusDialog.newInstance(mJobStatus);
                dialog.setOnDialogResultListener(new AssignedJobStatusDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult(enumJobStatus jobStatus) {
                        mJobStatus = jobStatus;
                            tvStatus.setText(mJobStatus.getName());
                    }
                });
                dialog.show(getParentFragmentManager(), "Dialog");
            } else if (view == lyt_in) {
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
                    // Preselects the start's date; the tag makes onDateSet change the start and
                    // then ask for its time.
                    CalendarDatePickerDialogFragment fromDateDialog = new CalendarDatePickerDialogFragment()
                            .setOnDateSetListener(JobFragment.this)
                            .setFirstDayOfWeek(Calendar.SUNDAY)
                            .setPreselectedDate(mSelectedFromTime.get(Calendar.YEAR),
                                    mSelectedFromTime.get(Calendar.MONTH), mSelectedFromTime.get(Calendar.DAY_OF_MONTH));

                    fromDateDialog.show(getParentFragmentManager(), FRAG_TAG_FROM_DATE_PICKER);
            } else if (view == lyt_to_time) {
                    CalendarDatePickerDialogFragment toDateDialog = new CalendarDatePickerDialogFragment()
                            .setOnDateSetListener(JobFragment.this)
                            .setFirstDayOfWeek(Calendar.SUNDAY)
                            .setPreselectedDate(mSelectedToTime.get(Calendar.YEAR),
                                    mSelectedToTime.get(Calendar.MONTH), mSelectedToTime.get(Calendar.DAY_OF_MONTH));
                    toDateDialog.show(getParentFragmentManager(), FRAG_TAG_TO_DATE_PICKER);
            }
        }
    };

    // endregion

}
