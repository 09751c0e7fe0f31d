/*
 * Shows a read-only preview of one task that arrives as a parcelable TaskModel in the fragment
 * arguments. onCreate reads the task, and onCreateView looks up the views and then calls bindData.
 * bindData fills status, title, times, project, location, reference and remark straight from the
 * task and local database lookups. It also starts two Retrofit requests whose callbacks fill the
 * subcontractor, job and department names and the overtime choice and status once the server
 * answers. The overtime radio buttons are checked from the response and then disabled, so the user
 * can view the choice but not change it.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultJobsDetailDao;
import com.dalsaren.humanos.models.result.ResultTaskHaveOvertimeText;
import com.dalsaren.humanos.models.result.data.JobsDetailDao;
import com.dalsaren.humanos.models.result.data.JobsDetailItem;
import com.dalsaren.humanos.models.result.item.TaskModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SYNTEC_PreviewJobFragment extends Fragment {

    private LinearLayout lyt_parent;
    private TextView tvJobTitle;
    private TextView tvProjectName;
    private TextView tvLocationName;
    private TextView tvDueDate;
    private TextView tvStatus;
    private TextView tvRefNo;
    private TextView tvRemark;
    private enumJobStatus mJobStatus;
    private LinearLayout lytStatus;
    /**
     * Index into enumOtStatus.values(); stays null unless the overtime response carries a
     * non-empty status string.
     */
    private Integer mOTStatus;
    /**
     * Overtime flag text from the server, where "Y" means the task has overtime; it is set only in
     * the overtime callback, just before bindDataTaskHaveOvertime runs.
     */
    private String mResultTaskHaveOvertime;
    private TaskModel mTask;
    private TextView tvOtStatus;
    private RadioButton rdoGetOT;
    private RadioButton rdoNoOT;
    /**
     * These three lists are replaced wholesale by the job detail response, and only their first
     * element is ever shown.
     */
    private List<JobsDetailItem> subcontractorItem = new ArrayList<>();
    private List<JobsDetailItem> jobsItem = new ArrayList<>();
    private List<JobsDetailItem> departmentItem = new ArrayList<>();
    private TextView tvSubcontractor;
    private TextView tvJob;
    private TextView tvJobDepartment;

    public SYNTEC_PreviewJobFragment() {
        // Required empty public constructor
    }

    /**
     * The task travels in the arguments bundle under "TASK_MODEL", so the fragment can read it
     * again when Android recreates it with the empty constructor.
     */
    public static SYNTEC_PreviewJobFragment newInstance(TaskModel mTask) {
        SYNTEC_PreviewJobFragment fragment = new SYNTEC_PreviewJobFragment();
        Bundle args = new Bundle();
        args.putParcelable("TASK_MODEL",mTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Must be set here, before onCreateView, because initInstances calls bindData, which reads
        // mTask straight away.
        mTask = getArguments().getParcelable("TASK_MODEL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syntec_fragment_preview_job, container, false);
        initInstances(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lyt_parent.requestFocus();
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
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Event onclick menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the whole hosting activity rather than popping only this
        // fragment.
        switch (item.getItemId()) {
            // Close the screen when the back icon on the action bar is clicked
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Init Fragment
     */
    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View view) {
        // Without this call the fragment would not receive onOptionsItemSelected for the home
        // arrow.
        setHasOptionsMenu(true);
        lyt_parent = view.findViewById(R.id.lyt_parent);
        tvJobTitle = (TextView) view.findViewById(R.id.tvJobTitle);
        tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
        tvLocationName = (TextView) view.findViewById(R.id.tvLocationName);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvDueDate = (TextView) view.findViewById(R.id.tvDueDate);
        tvRefNo = (TextView) view.findViewById(R.id.tvRefNo);
        tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        lytStatus = (LinearLayout) view.findViewById(R.id.lyt_status);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvOtStatus = (TextView) view.findViewById(R.id.tvOtStatus);
        rdoGetOT = (RadioButton) view.findViewById(R.id.rdoGetOT);
        rdoNoOT = (RadioButton) view.findViewById(R.id.rdoNoOT);
        tvJob = (TextView) view.findViewById(R.id.tvJob);
        tvSubcontractor = (TextView) view.findViewById(R.id.tvSubcontractor);
        tvJobDepartment = (TextView) view.findViewById(R.id.tvJobDepartment);
        // Runs last because bindData and both network callbacks write into the views looked up
        // above.
        bindData();
    }

    /**
     * Bind Data to View
     */

    private void bindData() {
        String dueDate = "";


        // The job status is used as an ordinal into enumJobStatus.values(), so it must be from 0
        // up to the constant count minus one; for example 1 picks the second constant.
        tvStatus.setText(enumJobStatus.values()[mTask.getJobStatus()].getName());
        tvStatus.setTextColor(getResources().getColor(R.color.white));
        // Any constant not listed here keeps the layout's default background behind the white
        // text.
        switch (enumJobStatus.values()[mTask.getJobStatus()]) {
            case New:
                tvStatus.setBackgroundResource(R.drawable.round_job_status_new);
                break;
            case InProgress:
                tvStatus.setBackgroundResource(R.drawable.round_job_status_in_progress);
                break;
            case Success:
                tvStatus.setBackgroundResource(R.drawable.round_job_status_success);
                break;
            case Terminated:
                tvStatus.setBackgroundResource(R.drawable.round_job_status_terminated);
                break;
        }
        tvJobTitle.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobDetail()));

        // Asynchronous; the three name views keep their layout text until the response arrives.
        getJobsDetail(mTask.getSubId(), mTask.getJobId(), mTask.getDepartmentId());

        // dueDate becomes "start - end" when both times exist, " - end" when only the end exists,
        // and only the start when only the start exists.
        if (mTask.getStartTime() != null) {
            dueDate = Utils.getDateString(mTask.getStartTime(), Constant.FullDateTimeFormat2);
        }
        if (mTask.getEndTime() != null) {
            dueDate = dueDate + " - " + Utils.getDateString(mTask.getEndTime(), Constant.FullDateTimeFormat2);
        }
        // If neither time is set, the string is still empty, so the localized no_time text is
        // shown instead.
        dueDate = dueDate.length() == 0 ? Contextor.getInstance().getContext().getString(R.string.no_time) : dueDate;

        // Also asynchronous; the radio buttons and status badge are set only when this response
        // returns.
        getTaskHaveOvertime();
        tvDueDate.setText(Utils.getBlankIfStringNullOrEmpty(dueDate));

        // Project and location come from the local database; a null result leaves the layout's own
        // text in place.
        MasProject masProject = DBUtils.getProjectFromMyTask(mTask);
        if (masProject != null) {
            tvProjectName.setText(masProject.getProjectName());
        }

        MasLocation masLocation = DBUtils.getLocationFromMyTask(mTask);
        if (masLocation != null) {
            tvLocationName.setText(masLocation.getLocationText());
        }
        tvRefNo.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobCode()));

        if (mTask.getRemark() != null)
            tvRemark.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getRemark()));
    }

    /**
     * Static, so it takes colors through the app context held by Contextor instead of a fragment.
     * It returns the same TextView it was given. Any status other than the three listed gets its
     * name but keeps the default background and color.
     */
    public static TextView setRequestOTStatus(enumOtStatus status, TextView tv) {
        tv.setText(Utils.getBlankIfStringNullOrEmpty(status.getName()));
        switch (status) {
            case Waiting:
                tv.setBackgroundResource(R.drawable.round_orange_opacity);
                tv.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                tv.setBackgroundResource(R.drawable.round_green_opacity);
                tv.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                tv.setBackgroundResource(R.drawable.round_red_opacity);
                tv.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return tv;
    }

    private void bindDataTaskHaveOvertime() {

        // Any value other than "Y" counts as no overtime, and the status row is shown only when
        // overtime is present.
        if (mResultTaskHaveOvertime.equals("Y")) {
            rdoGetOT.setChecked(true);
            lytStatus.setVisibility(View.VISIBLE);
        } else {
            rdoNoOT.setChecked(true);
            lytStatus.setVisibility(View.GONE);
        }
        // Both buttons are disabled after checking, which keeps this preview read-only.
        rdoGetOT.setEnabled(false);
        rdoNoOT.setEnabled(false);
        if (mOTStatus != null) {
            // The status string was parsed to an int and is used as an ordinal, e.g. "2" picks the
            // third enumOtStatus constant.
            tvOtStatus = setRequestOTStatus(enumOtStatus.values()[mOTStatus], tvOtStatus);
        }
    }

    private void getTaskHaveOvertime() {
        // The task id is sent as a string path or query value.
        HttpManager.getInstance().getService().getTaskHaveOvertime(String.valueOf(mTask.getTaskId())).enqueue(new Callback<ResultTaskHaveOvertimeText>() {
            @Override
            public void onResponse(Call<ResultTaskHaveOvertimeText> call, Response<ResultTaskHaveOvertimeText> response) {
                // Any exception here, such as a null body or a non-numeric status making
                // Integer.valueOf throw NumberFormatException, ends in the generic not_found_item
                // dialog.
                try {
                    if (response.isSuccessful()) {
                        ResultTaskHaveOvertimeText result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            String resultTaskHaveOvertime = result.getRequestTaskHaveOvertime().getTaskHaveOvertimeText();
                            String otStatus = result.getRequestTaskHaveOvertime().getTaskHaveOTStatus();
                            // A null flag text means the server found no overtime record, so the
                            // not-found warning is shown and the radio buttons stay untouched.
                            if (resultTaskHaveOvertime != null) {
                                mResultTaskHaveOvertime = resultTaskHaveOvertime;
                                if (!Utils.isStringNullOrEmpty(otStatus)) {
                                    mOTStatus = Integer.valueOf(otStatus);
                                }
                                bindDataTaskHaveOvertime();
                            } else {
                                if (getParentFragmentManager() != null)
                                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                            }
                        } else {
                            // A non-success error code shows the server's own error detail text.
                            if (getParentFragmentManager() != null)
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), result.getResultDao().getErrorDetail());
                        }
                    } else {
                        // Checking attachment first matters because getString and the parent
                        // fragment manager need an attached fragment.
                        if (getActivity() != null && isAdded()) {
                            if (getParentFragmentManager() != null)
                                Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded()) {
                        if (getParentFragmentManager() != null)
                            Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultTaskHaveOvertimeText> call, Throwable t) {
                // The fragment may already be detached when the request fails
                if (getActivity() != null && isAdded()) {
                    Utils.showWarningMessageDialog(getParentFragmentManager(), getString(R.string.error), getString(R.string.not_found_item));
                }
            }
        });
    }

    private void getJobsDetail(Long SubId, Long JobId, Long DepartmentId) {
        // Null ids are replaced by 0 before sending, e.g. a task with no department sends
        // DepartmentId 0. intValue narrows each Long, so only ids inside the int range keep their
        // value.
        Long Id = 0L;
        SubId = (SubId == null) ? Id : SubId;
        JobId = (JobId == null) ? Id : JobId;
        DepartmentId = (DepartmentId == null) ? Id : DepartmentId;

        HttpManager.getInstance().getService().getJobsDetail(SubId.intValue(), JobId.intValue(), DepartmentId.intValue()).enqueue(new Callback<ResultJobsDetailDao>() {
            @Override
            public void onResponse(Call<ResultJobsDetailDao> call, Response<ResultJobsDetailDao> response) {
                if (response.isSuccessful()) {
                    ResultJobsDetailDao jobsDetailDao = response.body();
                    // A null body is ignored silently, leaving the three name views as they are.
                    if (jobsDetailDao != null) {
                        if (jobsDetailDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            JobsDetailDao data = jobsDetailDao.getData();
                            subcontractorItem = data.getSubcontractors();
                            jobsItem = data.getJobsSyntec();
                            departmentItem = data.getDepartments();

                            if (subcontractorItem.size() > 0) {
                                // An empty subcontractor name shows "-", but job and department
                                // names are shown as received even when empty.
                                if (subcontractorItem.get(0).getText().isEmpty()){
                                    tvSubcontractor.setText("-");
                                }else {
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

                        } else {
                            // Errors in this callback go through the child fragment manager and
                            // are shown only while the fragment is attached.
                            if (isAdded())
                                Utils.showDialogError(getChildFragmentManager(), jobsDetailDao.getResultDao().getErrorDetail());
                        }

                    }
                } else {
                    if (isAdded())
                        Utils.showDialogError(getChildFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultJobsDetailDao> call, Throwable t) {
                if (isAdded())
                    Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });
    }

}
