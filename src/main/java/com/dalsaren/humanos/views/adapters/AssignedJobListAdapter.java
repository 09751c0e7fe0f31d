/*
 * Shows Task entities as card_job cards with the project name and icon, the job detail, a time
 * range and a colored status badge. Each bind loads the task's project through the application's
 * DAO session and today's job for the task through DBUtils, so binding performs database reads.
 * The date used is captured once, when the adapter is created. Taps go to the listener together
 * with the Task and its position.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumJobStatus;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.Task;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssignedJobListAdapter extends RecyclerView.Adapter<AssignedJobListAdapter.ViewHolder> {
    private List<Task> original_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed when the adapter is constructed. An adapter that stays alive past midnight keeps
     * looking up jobs for the earlier day.
     */
    private Calendar today = Utils.getToday();

    public interface OnItemClickListener {
        void onItemClick(View view, Task obj, int position);
    }

    public AssignedJobListAdapter(Context context, List<Task> items) {
        this.ctx = context;
        this.original_items = items;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Only the list reference changes. Rows are redrawn only after the caller notifies the
     * adapter.
     */
    public void swapItems(List<Task> task) {
        this.original_items = task;
    }

    @Override
    public AssignedJobListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_job, parent, false);
        AssignedJobListAdapter.ViewHolder vh = new AssignedJobListAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final AssignedJobListAdapter.ViewHolder holder, final int position) {
        final Task task = original_items.get(position);
        // A null project id skips the lookup. An id with no stored project also yields null from
        // load, and both cases fall to the "no project" branch.
        MasProject masProject = task.getProjectId() == null ? null
                : ((MainApplication) ctx.getApplicationContext()).getDaoSession().getMasProjectDao().load(task.getProjectId());
        if (masProject != null) {
            holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(masProject.getProjectName()));
            // The project icon is bound only for tasks whose project is stored; others show the default icon.
            bindPhoto(holder, masProject);
        } else {
            // The text comes from the Contextor context, not ctx, so it uses that context's locale
            // and resources.
            holder.tvProjectName.setText(Contextor.getInstance().getContext().getString(R.string.no_project));
            Glide.with(ctx).load(R.drawable.ic_unnamed_project).into(holder.ivProjectIcon);
        }
        // A null or empty job detail shows the no_job_detail text instead of a blank line.
        if (Utils.isStringNullOrEmpty(task.getJobDetail())) {
            holder.tvJobDetail.setText(Contextor.getInstance().getContext().getString(R.string.no_job_detail));
        } else {
            holder.tvJobDetail.setText(Utils.getBlankIfStringNullOrEmpty(task.getJobDetail()));
        }

        // Finds the job created from this task for today. With no job, both times stay null.
        JobModel jobModel = DBUtils.getJobCreatedByTask(task.getTaskId(), today);
        Date startTime = null;
        Date endTime = null;
        if (jobModel != null) {
            if (jobModel.getStartTime() != null) {
                startTime = jobModel.getStartTime();
            }
            if (jobModel.getEndTime() != null) {
                endTime = jobModel.getEndTime();
            }
        }

        // Builds the time range. With both times it gives "start - end", for example "09:00 -
        // 17:30" if the format yields those strings. With only an end it gives "- - 17:30", with
        // only a start "09:00", and with neither "-".
        String strTime = "";
        if (startTime != null) {
            strTime = Utils.getDateString(startTime, Constant.TimeFullHourFormat);
        } else {
            strTime = "-";
        }

        if (endTime != null) {
            strTime += " - " + Utils.getDateString(endTime, Constant.TimeFullHourFormat);
        }

        if (strTime.length() == 0) {
            strTime = Contextor.getInstance().getContext().getString(R.string.no_time);
        }
        holder.tvTime.setText(strTime);
        // The job status int is an ordinal into enumJobStatus. The label comes from its getName,
        // and a value outside the enum's range throws during binding.
        holder.tvStatusValue.setText(enumJobStatus.values()[task.getJobStatus()].getName());
        // Only the four listed statuses set a background. Any other status keeps the background
        // the recycled view already had.
        switch (enumJobStatus.values()[task.getJobStatus()]) {
            case New:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_new);
                break;
            case Success:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_success);
                break;
            case Terminated:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_terminated);
                break;
            case InProgress:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_in_progress);
                break;
        }

        // The task and position are captured at bind time. The listener field is read when the tap
        // happens.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, task, position);
                }
            }
        });
    }

    /**
     * Loads the project icon from the project-icon base URL plus the stored file name, cropping it
     * with CircleTransform.
     */
    private void bindPhoto(final AssignedJobListAdapter.ViewHolder holder, MasProject masProject) {

        // With no icon file name ivProjectIcon shows the default project icon.
        if (!Utils.isStringNullOrEmpty(masProject.getIconFileName())) {
            String imageUrl = Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName());
            // Every cache form is stored on disk. The default project icon is shown while loading
            // and stays if the load fails.
            Glide.with(ctx).load(imageUrl)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_unnamed_project)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_unnamed_project)
                    .into(holder.ivProjectIcon);
        } else {
            Glide.with(ctx).load(R.drawable.ic_unnamed_project).into(holder.ivProjectIcon);
        }
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so a task's id changes whenever the list is reordered or
        // swapped.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View viewStatusColorBar;
        public LinearLayout lyt_parent;
        public ImageView ivProjectIcon;
        public TextView tvJobDetail;
        public TextView tvProjectName;
        public TextView tvTime;
        public TextView tvStatusValue;

        public ViewHolder(View v) {
            super(v);
            viewStatusColorBar = v.findViewById(R.id.viewStatusColorBar);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            ivProjectIcon = v.findViewById(R.id.ivProjectIcon);
            tvJobDetail = v.findViewById(R.id.tvJobDetail);
            tvProjectName = v.findViewById(R.id.tvProjectName);
            tvTime = v.findViewById(R.id.tvTime);
            tvStatusValue = v.findViewById(R.id.tvStatus);
        }
    }
}
