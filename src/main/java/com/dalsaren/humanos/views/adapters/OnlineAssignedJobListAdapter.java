/*
 * Fills each job card in a RecyclerView from a list of TaskModel items. For each bound row it
 * loads the task's project from the application's DAO session to show the project name and round
 * icon. It looks up the job created for that task on the day captured at construction to show
 * start and end times, and colours a status badge from the task's numeric job status. Taps on a
 * card go to one optional listener with the task and the position it was bound at.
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
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the caller's list by reference and reads it only when the layout manager asks for a count
 * or a bind.
 */
public class OnlineAssignedJobListAdapter extends RecyclerView.Adapter<OnlineAssignedJobListAdapter.ViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder; the constructor and swapItems
     * replace this empty initial list with the caller's list, so passing null makes the next count
     * fail.
     */
    private List<TaskModel> original_items = new ArrayList<>();
    private Context ctx;
    /**
     * Day used for every job lookup in onBindViewHolder; it is taken once in the constructor, so
     * rows bound later still use that same day.
     */
    private Calendar today;
    /**
     * Optional; while unset, taps on a card do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TaskModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public OnlineAssignedJobListAdapter(Context ctx, List<TaskModel> myDataset) {
        today = Utils.getToday();
        this.ctx = ctx;
        this.original_items = myDataset;
    }

    /**
     * Replaces the backing list without calling any notify method, so the caller must notify the
     * adapter for the RecyclerView to redraw with the new items.
     */
    public void swapItems(List<TaskModel> list) {
        this.original_items = list;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View viewStatusColorBar;
        public LinearLayout lyt_parent;
        public ImageView ivProjectIcon;
        public TextView tvJobDetail;
        public TextView tvProjectName;
        public TextView tvTime;
        public TextView tvStatusValue;

        public ViewHolder(View itemView) {
            super(itemView);

            viewStatusColorBar = (View) itemView.findViewById(R.id.viewStatusColorBar);
            lyt_parent = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            ivProjectIcon = (ImageView) itemView.findViewById(R.id.ivProjectIcon);
            tvJobDetail = (TextView) itemView.findViewById(R.id.tvJobDetail);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvProjectName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStatusValue = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public OnlineAssignedJobListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_job, parent, false);

        OnlineAssignedJobListAdapter.ViewHolder vh = new OnlineAssignedJobListAdapter.ViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(OnlineAssignedJobListAdapter.ViewHolder vh, final int position) {
        // The position comes from the layout manager and must lie within the current list size.
        final TaskModel task = original_items.get(position);

        //Project name
        Glide.with(ctx).load((String) null).placeholder(R.drawable.ic_unnamed_project).into(vh.ivProjectIcon);
        // The icon has already been reset to the placeholder just above, so a recycled holder does
        // not keep another row's icon; only a found project with an icon file name replaces it.
        if (task.getProjectId() != null) {
            MainApplication mainApplication = (MainApplication) ctx.getApplicationContext();
            // Reads the project by id on every bind; a missing row falls through to the no-project
            // text.
            MasProject project = mainApplication.getDaoSession().getMasProjectDao().load(task.getProjectId());

            if (project != null) {
                //Bind text
                String projectName = Utils.getBlankIfStringNullOrEmpty(project.getProjectName());
                vh.tvProjectName.setText(projectName);

                //Bind photo
                bindPhoto(vh, project);
            } else {
                vh.tvProjectName.setText(Contextor.getInstance().getContext().getString(R.string.no_project));
            }

        }else {
            vh.tvProjectName.setText(Contextor.getInstance().getContext().getString(R.string.no_project));
        }

        //bind text
        if (Utils.isStringNullOrEmpty(task.getJobDetail())){
            // A null or empty detail shows a fixed no-detail string instead of a blank line.
            vh.tvJobDetail.setText(Contextor.getInstance().getContext().getString(R.string.no_job_detail));
        }else{
            vh.tvJobDetail.setText(Utils.getBlankIfStringNullOrEmpty(task.getJobDetail()));
        }

        //time
        JobModel jobModel = DBUtils.getJobCreatedByTask(task.getTaskId(), today);

        // Times come from the job recorded for this task on the stored day, not from the task
        // itself; with no such job, or with null fields, they stay null.
        Date startTime = null;
        Date endTime = null;

        if (jobModel != null){
            if (jobModel.getStartTime() != null) startTime = jobModel.getStartTime();
            if (jobModel.getEndTime() != null) endTime = jobModel.getEndTime();
        }

        // Builds the label step by step: start and end give "start - end", start alone gives just
        // the start, end alone gives "- - end", and neither leaves "-".
        String time = "-";
        if (startTime != null){
            time = Utils.getDateString(startTime, Constant.TimeFullHourFormat);
        }
        if (endTime != null){
            time = time + " - " + Utils.getDateString(endTime, Constant.TimeFullHourFormat);
        }
        if (time.length() == 0){
            time = Contextor.getInstance().getContext().getString(R.string.no_time);
        }
        vh.tvTime.setText(time);

        //bind status
        vh.tvStatusValue.setText(enumJobStatus.values()[task.getJobStatus()].getName());
        // The numeric status is used as an index into enumJobStatus.values(), so it must be
        // between zero and the number of constants minus one; the label text above comes from the
        // same constant, and a constant not matched here leaves the badge background as it was.
        switch (enumJobStatus.values()[task.getJobStatus()]){
            case New:
                vh.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_new);
                break;
            case InProgress:
                vh.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_in_progress);
                break;
            case Success:
                vh.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_success);
                break;
            case Terminated:
                vh.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_terminated);
                break;

        }

        // A new listener is set on each bind; it captures this task and the bound position and
        // forwards both only when a listener is registered.
        vh.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, task, position);
                }
            }
        });

    }

    /**
     * Starts a load only when the project has an icon file name; otherwise the placeholder set in
     * onBindViewHolder stays.
     */
    private void bindPhoto(OnlineAssignedJobListAdapter.ViewHolder vh, MasProject masProject){

        if (!Utils.isStringNullOrEmpty(masProject.getIconFileName())){
            // The icon URL is the configured project icon base followed by the file name.
            String staffPhotoUrl= Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName());
            // Draws the icon through CircleTransform at its original size, caches source and
            // result on disk, and shows the unnamed-project drawable while loading and on failure.
            Glide.with(ctx)
                    .load(staffPhotoUrl)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_unnamed_project)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_unnamed_project)
                    .into(vh.ivProjectIcon);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not items, so an item's id changes when it moves in the list.
        return position;
    }
}
