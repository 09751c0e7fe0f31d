/*
 * Shows a read-only summary of one TaskModel that is passed in through the fragment arguments.
 * newInstance stores the task under "TASK_MODEL" and onCreate reads it back. onCreateView then
 * inflates the layout, looks up the views and fills them in one pass through bindData, so the task
 * must be loaded before the view is built. Project and location names come from database lookups
 * through DBUtils rather than from the task itself. The toolbar home button closes the whole host
 * activity.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.TaskModel;

public class PreviewJobFragment extends Fragment {

    private LinearLayout lyt_parent;
    private TextView tvJobTitle, tvProjectName, tvLocationName, tvStatus, tvDueDate, tvRefNo, tvRemark;
    private TaskModel mTask;
    private enumJobStatus mJobStatus;

    /**
     * Packs the task as a Parcelable so the system can recreate the fragment with the same
     * argument; the key must match the one read in onCreate.
     */
    public static PreviewJobFragment newInstance(TaskModel object) {
        PreviewJobFragment fragment = new PreviewJobFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TASK_MODEL", object);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Runs before onCreateView, so mTask is set by the time bindData reads it; a fragment
        // built without newInstance has null arguments, and this call then throws
        // NullPointerException.
        mTask = getArguments().getParcelable("TASK_MODEL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_job, container, false);
        initInstances(view);
        return view;
    }

    // Fragment Lifecycle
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This only arrives here because initInstances calls setHasOptionsMenu(true); it
            // finishes the activity, not just this fragment.
            case android.R.id.home:
                // handle close button click here
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Custom Method
    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        setHasOptionsMenu(true);
        lyt_parent = rootView.findViewById(R.id.lyt_parent);
        tvJobTitle = rootView.findViewById(R.id.tvJobTitle);
        tvProjectName = rootView.findViewById(R.id.tvProjectName);
        tvLocationName = rootView.findViewById(R.id.tvLocationName);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvDueDate = rootView.findViewById(R.id.tvDueDate);
        tvRefNo = rootView.findViewById(R.id.tvRefNo);
        tvRemark = rootView.findViewById(R.id.tvRemark);

        // Binding runs once per view creation, so the views are refilled from mTask whenever the
        // view is recreated.
        bindData();
    }

    private void bindData() {
        // The stored job status is used as an ordinal index into enumJobStatus, so it must lie
        // between 0 and the number of constants minus one; for example, a status of 1 picks the
        // second constant.
        tvStatus.setText(enumJobStatus.values()[mTask.getJobStatus()].getName());
        tvStatus.setTextColor(getResources().getColor(R.color.white));
        // Each of the four handled statuses gets its own rounded background behind the white text;
        // any other constant leaves the layout's default background.
        switch (enumJobStatus.values()[mTask.getJobStatus()]) {
            case New: {
                tvStatus.setBackgroundResource(R.drawable.round_job_status_new);
            }
            break;

            case InProgress: {
                tvStatus.setBackgroundResource(R.drawable.round_job_status_in_progress);
            }
            break;

            case Success: {
                tvStatus.setBackgroundResource(R.drawable.round_job_status_success);
            }
            break;

            case Terminated: {
                tvStatus.setBackgroundResource(R.drawable.round_job_status_terminated);
            }
            break;
        }
        tvJobTitle.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobDetail()));

        // Builds the date range: a start time alone gives "start", both times give "start - end",
        // and neither leaves the string empty so the no_time resource text is shown instead.
        String time = "";
        if (mTask.getStartTime() != null)
            time += Utils.getDateString(mTask.getStartTime(), Constant.FullDateFormatDMY);

        if (mTask.getEndTime() != null) {
            time += " - " + Utils.getDateString(mTask.getEndTime(), Constant.FullDateFormatDMY);
        }
        if (time.length() == 0) time = Contextor.getInstance().getContext().getString(R.string.no_time);
        tvDueDate.setText(Utils.getBlankIfStringNullOrEmpty(time));

        // When a lookup returns null, the view keeps whatever text the layout gave it.
        MasProject project = DBUtils.getProjectFromMyTask(mTask);
        if (project != null)
            tvProjectName.setText(project.getProjectName());

        MasLocation location = DBUtils.getLocationFromMyTask(mTask);
        if (location != null)
            tvLocationName.setText(location.getLocationText());

        tvRefNo.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getJobCode()));
        // A null remark leaves the layout's text untouched rather than replacing it.
        if (mTask.getRemark() != null)
            tvRemark.setText(Utils.getBlankIfStringNullOrEmpty(mTask.getRemark()));
    }
}
