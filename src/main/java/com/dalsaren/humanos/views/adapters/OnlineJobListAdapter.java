/*
 * Binds JobModel items to the same job card layout, showing each job's project name and round
 * icon, its start and end date-time range, its detail text and a coloured status badge. The
 * project is read by id from the application's DAO session during each bind, while times and
 * status come straight from the job. Taps on a card go to one optional listener with the job and
 * the position it was bound at.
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
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class OnlineJobListAdapter extends RecyclerView.Adapter<OnlineJobListAdapter.ViewHolder> {

    /**
     * Backing list for counts and binds; the constructor and swapItems replace it with the
     * caller's list, so passing null makes the next count fail.
     */
    private List<JobModel> original_items = new ArrayList<JobModel>();
    private Context ctx;
    /**
     * Optional; while unset, taps on a card do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, JobModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public OnlineJobListAdapter(Context ctx, List<JobModel> myDataset) {
        this.ctx = ctx;
        this.original_items = myDataset;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter for the RecyclerView to
     * show the new items.
     */
    public void swapItems(List<JobModel> list) {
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
        public ImageView ivCalendar;

        public ViewHolder(View itemView) {
            super(itemView);

            viewStatusColorBar = (View) itemView.findViewById(R.id.viewStatusColorBar);
            lyt_parent = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            ivProjectIcon = (ImageView) itemView.findViewById(R.id.ivProjectIcon);
            tvJobDetail = (TextView) itemView.findViewById(R.id.tvJobDetail);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvProjectName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStatusValue = (TextView) itemView.findViewById(R.id.tvStatus);
            ivCalendar = (ImageView) itemView.findViewById(R.id.ivCalendar);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public OnlineJobListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_job, parent, false);

        OnlineJobListAdapter.ViewHolder vh = new OnlineJobListAdapter.ViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(OnlineJobListAdapter.ViewHolder vh, final int position) {
        // The position comes from the layout manager and must lie within the current list size.
        final JobModel job = original_items.get(position);

        // Cancels any icon request still pending for this recycled holder and shows the
        // placeholder, so a late load or an earlier row's icon cannot appear on this job.
        Glide.with(ctx).clear(vh.ivProjectIcon);
        vh.ivProjectIcon.setImageResource(R.drawable.ic_unnamed_project);

        //Project name
        if (job.getProjectId() != null) {
            MainApplication mainApplication = (MainApplication) ctx.getApplicationContext();
            // Looks up the project by id on every bind; a missing row shows the same no-project
            // text as a job without a project id.
            MasProject project = mainApplication.getDaoSession().getMasProjectDao().load(job.getProjectId());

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

        //time
        String time = "-";
        // Times use the full date-and-time format; start and end give "start - end", start alone
        // gives just the start, end alone gives "- - end", and neither leaves "-".
        if (job.getStartTime() != null){
            time = Utils.getDateString(job.getStartTime(), Constant.FullDateAndTime);
        }

        if (job.getEndTime() != null){
            time = time + " - " + Utils.getDateString(job.getEndTime(), Constant.FullDateAndTime);
        }

        if (time.length() == 0){
            time = Contextor.getInstance().getContext().getString(R.string.no_time);
        }

        //bind text
        if (Utils.isStringNullOrEmpty(job.getJobDetail())){
            // A null or empty detail shows a fixed no-detail string instead of a blank line.
            vh.tvJobDetail.setText(Contextor.getInstance().getContext().getString(R.string.no_job_detail));
        }else{
            vh.tvJobDetail.setText(Utils.getBlankIfStringNullOrEmpty(job.getJobDetail()));
        }

        vh.tvTime.setText(time);

        //bind status
        vh.tvStatusValue.setText(enumJobStatus.values()[job.getJobStatus()].getName());
        // The stored status is an index into enumJobStatus.values() and must be within its range;
        // a constant not matched below leaves the badge background as it was.
        switch (enumJobStatus.values()[job.getJobStatus()]){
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

        // A fresh listener per bind captures this job and its bound position, and forwards them
        // only when a listener is registered.
        vh.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, job, position);
                }
            }
        });

    }

    /**
     * Only a project with a non-empty icon file name starts a download; otherwise the placeholder
     * set at the start of the bind remains.
     */
    private void bindPhoto(OnlineJobListAdapter.ViewHolder vh, MasProject masProject){

        if (!Utils.isStringNullOrEmpty(masProject.getIconFileName())){
            // The URL is the project icon base followed by the file name; the request draws a
            // circle at original size, caches on disk, and shows the unnamed-project drawable
            // while loading and on error.
            String staffPhotoUrl= Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName());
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
        // Ids follow positions rather than items, so they change when items move.
        return position;
    }
}
