/*
 * Adapts a list of Job records into card_job rows for a RecyclerView. Each row shows the job's
 * project name and icon, its start and end time, its detail text and a colored status badge. The
 * list given to the constructor or to swapItems is the one that both onBindViewHolder and
 * getItemCount read. For each row, onBindViewHolder looks up the project through the application's
 * DAO session, and bindPhoto then starts a Glide load of that project's icon. Row taps go to the
 * optional OnItemClickListener along with the job and its bound position.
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
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder> {

    private List<Job> items = new ArrayList<>();

    private Context ctx;
    /**
     * The list that every bind and count reads. Only the reference is held, so later changes the
     * caller makes to this list show up in later binds.
     */
    private List<Job> original_items;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Job obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public JobListAdapter(Context context, List<Job> items) {
        this.ctx = context;
        this.original_items = items;
    }

    /**
     * This only replaces the list reference. The caller must still notify the adapter, for example
     * with notifyDataSetChanged, before RecyclerView redraws from the new list.
     */
    public void swapItems(List<Job> items) {
        original_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View viewStatusColorBar;
        public LinearLayout lyt_parent;
        public ImageView ivProjectIcon;
        public TextView tvJobDetail, tvProjectName, tvTime ,tvStatusValue;
        public ImageView ivCalendar;

        public ViewHolder(View v) {
            super(v);
            viewStatusColorBar = v.findViewById(R.id.viewStatusColorBar);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivProjectIcon =  (ImageView) v.findViewById(R.id.ivProjectIcon);
            tvJobDetail =  (TextView) v.findViewById(R.id.tvJobDetail);
            tvProjectName =  (TextView) v.findViewById(R.id.tvProjectName);
            tvTime =  (TextView) v.findViewById(R.id.tvTime);
            tvStatusValue = (TextView) v.findViewById(R.id.tvStatus);;
            ivCalendar =  (ImageView) v.findViewById(R.id.ivCalendar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from card_job apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_job, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Job job = original_items.get(position);

        // Cancels any icon load started for the job this recycled holder showed before, so a late
        // result cannot land on this row. The default icon then shows until bindPhoto's load, if
        // any, completes.
        Glide.with(ctx).clear(holder.ivProjectIcon);
        holder.ivProjectIcon.setImageResource(R.drawable.ic_unnamed_project);
        if (job.getProjectId() != null) {
            // The project is resolved by id on every bind. If no record is found, the row falls
            // back to the no_project text, the same as a job with no project id, and in both cases
            // the default icon set above stays.
            MasProject masProject = ((MainApplication) ctx.getApplicationContext()).getDaoSession().getMasProjectDao().load(job.getProjectId());
            if (masProject != null) {
                holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(masProject.getProjectName()));
                bindPhoto(holder, masProject);
            } else {
                holder.tvProjectName.setText(Contextor.getInstance().getContext().getString(R.string.no_project));
            }
        } else {
            holder.tvProjectName.setText(Contextor.getInstance().getContext().getString(R.string.no_project));
        }

        // Builds the time text. With both times set, the result is "start - end" in the
        // FullDateAndTime format; with neither set, it stays "-".
        String time = "-";
        if (job.getStartTime() != null) {
            time = Utils.getDateString(job.getStartTime(), Constant.FullDateAndTime);
        }
        if (job.getEndTime() != null) {
            time += " - " + Utils.getDateString(job.getEndTime(), Constant.FullDateAndTime);
        }

        if (time.length() == 0) {
            time = Contextor.getInstance().getContext().getString(R.string.no_time);
        }

        if (Utils.isStringNullOrEmpty(job.getJobDetail())) {
            holder.tvJobDetail.setText(Contextor.getInstance().getContext().getString(R.string.no_job_detail));
        } else {
            holder.tvJobDetail.setText(Utils.getBlankIfStringNullOrEmpty(job.getJobDetail()));
        }

        holder.tvTime.setText(time);

        // The stored status is used as an index into enumJobStatus's declaration order, so 0 maps
        // to the first declared constant. A value outside that range throws
        // ArrayIndexOutOfBoundsException.
        holder.tvStatusValue.setText(enumJobStatus.values()[job.getJobStatus()].getName());

        switch (enumJobStatus.values()[job.getJobStatus()]) {
            case New:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_new);
                break;
            case InProgress:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_in_progress);
                break;
            case Success:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_success);
                break;
            case Terminated:
                holder.tvStatusValue.setBackgroundResource(R.drawable.round_job_status_terminated);
                break;
        }

        // The listener is set again on every bind so that it captures this row's job and position,
        // not those from an earlier bind of the recycled holder.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, job, position);
                }
            }
        });
    }

    /**
     * Loads the icon from the project icon base URL with the file name appended and crops it with
     * CircleTransform. When there is no icon file name, no request is made and the default icon
     * remains.
     */
    private void bindPhoto(ViewHolder holder, MasProject masProject) {
        // load the project icon from the server
        if (!Utils.isStringNullOrEmpty(masProject.getIconFileName())) {

            String fileUrl = Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName());

            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // so rebinding the same project reuses them. A failed load shows the default icon.
            Glide.with(ctx).load(fileUrl)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_unnamed_project)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_unnamed_project)
                    .into(holder.ivProjectIcon);
        }
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow the row position rather than the job.
        return i;
    }
}
