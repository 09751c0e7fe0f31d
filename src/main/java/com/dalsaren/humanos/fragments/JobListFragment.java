/*
 * Lists, for one selected day, the jobs and the assigned tasks fetched from the server, and lets
 * the user step the day back or forward, open a job or task, or start a manual job. mOnDate holds
 * the selected day and is shared by the request, the date label and every click handler.
 * initInstances builds the two lists and calls getOnlineJob, which requests jobs with tasks for
 * that day, keeps at most one request in flight, and on success replaces mJobList and mTaskList
 * and rebinds both lists in showOnlineJob. The day arrows shift mOnDate and reload, and onResume
 * together with setUserVisibleHint reloads whenever the page is visible. Item clicks pass JobModel
 * or TaskModel extras to OnlineJobActivity or PreviewJobActivity.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.HumanOSCustomFragment;
import com.dalsaren.humanos.activities.OnlineJobActivity;
import com.dalsaren.humanos.activities.PreviewJobActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.Task;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.models.result.result.ResultOnlineJobWithTask;
import com.dalsaren.humanos.views.adapters.AssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineAssignedJobListAdapter;
import com.dalsaren.humanos.views.adapters.OnlineJobListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobListFragment extends HumanOSCustomFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tvDay, tvEmpty, tvTitleSectionJobs;
    private ImageView ivPrevious, ivNext;

    private RelativeLayout lytDaySelector;
    private RecyclerView recyclerView, recyclerJob, recyclerAssignJob;
    private LinearLayout lytJob, lytAssignJob;
    private FloatingActionButton fab;
    private TabLayout tabStatus;
    private ProgressDialog mProgressDialog;

    /**
     * Gives a non-null calendar from construction on; onCreate replaces it with a US-locale
     * calendar passed through Utils.removeTime.
     */
    private Calendar mOnDate = Calendar.getInstance(TimeZone.getDefault());

    /**
     * Both lists are replaced as a whole by each successful response, never merged; mTaskList is
     * also searched when a job is tapped.
     */
    private List<TaskModel> mTaskList = new ArrayList<>();
    private List<JobModel> mJobList = new ArrayList<>();

    private int mCurTabIndex;
    /**
     * Holds the latest request so that the next one can cancel it.
     */
    private Call<ResultOnlineJobWithTask> mCurrentCall;

    public static JobListFragment newInstance() {
        JobListFragment fragment = new JobListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        mOnDate = Calendar.getInstance(TimeZone.getDefault(), Locale.US);
        // The arrows and every click handler work from this processed value, and the online-task
        // click compares its millis with Utils.getToday().
        mOnDate = Utils.removeTime(mOnDate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_list, container, false);
        initInstances(rootView);
        return rootView;
    }

    @SuppressWarnings("unused")
    private void initInstances(View rootView) {
        mProgressDialog = new ProgressDialog(getActivity());
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);

        tvDay = (TextView) rootView.findViewById(R.id.tvDay);
        ivPrevious = (ImageView) rootView.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) rootView.findViewById(R.id.ivNext);
        lytDaySelector = (RelativeLayout) rootView.findViewById(R.id.lytDaySelector);

        lytJob = (LinearLayout) rootView.findViewById(R.id.lyt_job);
        lytAssignJob = (LinearLayout) rootView.findViewById(R.id.lyt_assigned_job);
        tvTitleSectionJobs = (TextView) rootView.findViewById(R.id.tvTitleSectionJobs);

        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        recyclerJob = (RecyclerView) rootView.findViewById(R.id.recyclerViewJob);
        recyclerJob.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets RecyclerView skip a layout pass when adapter contents change; each load
        // here sets a fresh adapter instead.
        recyclerJob.setHasFixedSize(true);
        recyclerJob.setItemAnimator(new DefaultItemAnimator());

        recyclerAssignJob = (RecyclerView) rootView.findViewById(R.id.recyclerViewAssignJob);
        recyclerAssignJob.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAssignJob.setHasFixedSize(true);
        recyclerAssignJob.setItemAnimator(new DefaultItemAnimator());

        // Both arrows share one listener that tells them apart by view id.
        ivPrevious.setOnClickListener(onClickedFilterOnDate);
        ivNext.setOnClickListener(onClickedFilterOnDate);
        fab.setOnClickListener(onClickedFab());

        // The label is set before the request, so it already shows the day whose data is being
        // loaded.
        setDisplayDay();
        getOnlineJob();
    }

    private void setDisplayDay () {
        tvDay.setText(Utils.getDateString(mOnDate.getTime(), Constant.FullDateFormatDMY));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
    * Get Job List from Api
    * */
    private void getOnlineJob() {
        // The request carries the selected day formatted with Constant.ISO8601Format.
        String strDate = Utils.getDateString(mOnDate, Constant.ISO8601Format);

        Call<ResultOnlineJobWithTask> callResponse = HttpManager.getInstance().getService().getAllJobWithTask(strDate);
        // Cancelling the previous call before storing the new one stops a slow answer for an
        // earlier day from overwriting the lists after rapid arrow taps; the cancelled call then
        // reaches onFailure, which returns early.
        if (mCurrentCall != null) mCurrentCall.cancel();
        mCurrentCall = callResponse;
        callResponse.enqueue(new Callback<ResultOnlineJobWithTask>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultOnlineJobWithTask> call, @NonNull Response<ResultOnlineJobWithTask> response) {
                        // A response can arrive after the fragment has left its activity; views
                        // and the child fragment manager are unusable then, so the result is
                        // dropped.
                        if (getActivity() == null || !isAdded()) return;
                        if (response.isSuccessful()) {

                            ResultOnlineJobWithTask resultJob = response.body();
                            // A null body is ignored without a message.
                            if (resultJob != null) {
                                if (resultJob.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                    // replace current job & task lists with the loaded ones
                                    mJobList = resultJob.getData().getJobList();
                                    mTaskList = resultJob.getData().getTaskList();
                                    showOnlineJob();
                                } else {
                                    // On a server error the lists keep the previous day's content
                                    // while the label already shows the new day.
                                    Utils.showDialogError(getChildFragmentManager(), resultJob.getResultDao().getErrorDetail());
                                }
                            }
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultOnlineJobWithTask> call, @NonNull Throwable t) {
                        if (call.isCanceled())
                            return;
                        // The string is read through Contextor's context instead of the fragment,
                        // so this line does not need the fragment to be attached.
                        Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                    }
                });
    }

    /*
     * bind & display when online list was found
     * */
    private void showOnlineJob() {
        tvTitleSectionJobs.setText(getResources().getString(R.string.section_job));

        List<JobModel> newModelList = new ArrayList<>();
        DBUtils.getMyTasks(mOnDate);

        // A new adapter is built on each load, and each section is hidden when its adapter is
        // empty; for example, no jobs and two tasks hide the job section and show the
        // assigned-task section.
        OnlineJobListAdapter adapter = new OnlineJobListAdapter(getActivity(), mJobList);
        recyclerJob.setAdapter(adapter);
        lytJob.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        adapter.setOnItemClickListener(clickOnlineJobListener);

        OnlineAssignedJobListAdapter adapter1 = new OnlineAssignedJobListAdapter(getActivity(), mTaskList);
        recyclerAssignJob.setAdapter(adapter1);
        lytAssignJob.setVisibility(adapter1.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        adapter1.setOnItemClickListener(clickOnlineAssignJobListener);
    }

    OnlineJobListAdapter.OnItemClickListener clickOnlineJobListener = new OnlineJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, JobModel jobModel, int position) {
            // find related task from current loaded task list
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            // A job gets TASK_MODEL and the day's millis only when its task id is positive and a
            // task with a positive id is found in the current mTaskList; for example, task id 7
            // present in the list gives three extras, while a null or zero id gives JOB_MODEL
            // alone.
            if (jobModel.getTaskId() != null && jobModel.getTaskId() > 0) {
                TaskModel taskModel = Utils.getJobCreatedByTaskOnline(mTaskList, jobModel.getTaskId());

                if (taskModel != null && taskModel.getTaskId() > 0) {
                    intent.putExtra("JOB_MODEL", jobModel);
                    intent.putExtra("TASK_MODEL", taskModel);
                    // The selected day is passed as epoch milliseconds taken from mOnDate.
                    intent.putExtra("EXTRA_REQ_INIT_DATE_MILLIS", mOnDate.getTime().getTime());
                } else {
                    intent.putExtra("JOB_MODEL", jobModel);
                }
            } else {
                intent.putExtra("JOB_MODEL", jobModel);
            }
            startActivity(intent);
        }
    };

    /**
     * Builds a system job for the selected day from a local Task; when DBUtils already finds a job
     * created from that task on this day, the JOB_MODEL extra is null, so the next screen receives
     * only the task.
     */
    AssignedJobListAdapter.OnItemClickListener clickAssignJobListener = new AssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Task task, int position) {
            Job job = new Job();
            job.setOnDate(mOnDate.getTime());
            job.setSourceType(enumSourceType.SystemJob.getValue());
            Job newJob = job;

            // prevent create/duplicate job record from assign task item
            JobModel duplicatedJob = DBUtils.getJobCreatedByTask(task.getTaskId(), mOnDate);
            if (duplicatedJob != null)
                newJob = null;

            // go to next activity, and pass job instance & task model
            // into next screen
            Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
            intent.putExtra("TASK_MODEL", task);
            intent.putExtra("JOB_MODEL", newJob);
            startActivity(intent);
        }
    };

    OnlineAssignedJobListAdapter.OnItemClickListener clickOnlineAssignJobListener = new OnlineAssignedJobListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TaskModel model, int position) {
            // A fresh system job for the selected day is tied to the tapped task by its task id.
            JobModel jobModel = new JobModel();
            jobModel.setOnDate(mOnDate.getTime());
            jobModel.setSourceType(enumSourceType.SystemJob.getValue());
            jobModel.setTaskId(model.getTaskId());

            // Both comparisons together hold only when mOnDate's millis equal those of
            // Utils.getToday(), so only today's tasks open the job screen; any past or future day,
            // for example yesterday, opens PreviewJobActivity with the task alone.
            if (mOnDate.getTimeInMillis() >= Utils.getToday().getTimeInMillis()
                    && mOnDate.getTimeInMillis() <= Utils.getToday().getTimeInMillis()) {
                Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
                intent.putExtra("TASK_MODEL", model);
                intent.putExtra("JOB_MODEL", jobModel);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), PreviewJobActivity.class);
                intent.putExtra("TASK", model);
                startActivity(intent);

            }
        }
    };

    View.OnClickListener onClickedFilterOnDate = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An id other than the two arrows leaves the date unchanged but still reloads.
            switch (v.getId()) {
                case R.id.ivPrevious:
                    // setTime copies the shifted instant into the existing calendar, so the field
                    // keeps the same object; a shift of -1 from 5 March gives 4 March.
                    mOnDate.setTime(Utils.getShiftDay(mOnDate, -1).getTime());
                    break;
                case R.id.ivNext:
                    mOnDate.setTime(Utils.getShiftDay(mOnDate, 1).getTime());
                    break;
            }

            setDisplayDay();
            getOnlineJob();
        }
    };

    /**
     * Creates a manual job for the selected day with no task id; the switch acts only for the
     * FAB's id.
     */
    View.OnClickListener onClickedFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fab:
                        // calendar is the same object as mOnDate, but getTime returns a new Date,
                        // so later day changes do not alter this job's date.
                        Calendar calendar = mOnDate;
                        JobModel job = new JobModel();
                        job.setOnDate(calendar.getTime());
                        job.setSourceType(enumSourceType.ManualJob.getValue());

                        // go to next activity, and pass job instance into next screen
                        Intent intent = new Intent(getActivity(), OnlineJobActivity.class);
                        intent.putExtra("JOB_MODEL", job);
                        startActivity(intent);
                        break;
                }
            }
        };
    }


    @Override
    public void onRefresh() {
        // Delegates to SyncManager and does not call getOnlineJob, so this method by itself does
        // not rebind the lists.
        SyncManager.getInstance().getChangedDataFromServer();
    }

    /*
     * Fragment Overrides
     * */
    @Override
    public void onResume() {
        super.onResume();

        // A ViewPager-style host can resume pages that are off-screen; returning here avoids a
        // request for a page the user cannot see.
        if (!getUserVisibleHint()) {
            return;
        }

        // Reloads on each visible resume, so coming back from OnlineJobActivity shows the server's
        // current lists.
        getOnlineJob();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private void init(Bundle savedInstanceState) {
    }
}
