/*
 * Fills the base ChoiceListDialog's recyclerView with a fixed list of job statuses through an
 * inner adapter. newInstance passes the current status to withLastSelected, and each row compares
 * its own status with mLastSelected to decide whether to show the check icon. A row tap calls
 * report with that row's status, and the caller receives it through the listener set with
 * setOnDialogResultListener.
 */
package com.dalsaren.humanos.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumJobStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the job statuses a job can be set to (every status but NA), each with its status color,
 * and marks the current one. A tap reports the status and closes the dialog.
 */
public class AssignedJobStatusDialog extends ChoiceListDialog<enumJobStatus> {

    /**
     * Adds no methods. It only fixes the base listener type to enumJobStatus so that callers have
     * a named type.
     */
    public interface OnDialogResultListener extends OnResultListener<enumJobStatus> {
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        setListener(onDialogResultListener);
    }

    public static AssignedJobStatusDialog newInstance(enumJobStatus lastSelected) {
        return withLastSelected(new AssignedJobStatusDialog(), lastSelected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_job_status;
    }

    @Override
    protected void initInstances(View rootView) {
        // The order here is the row order on screen: New, InProgress, Success, Terminated.
        List<enumJobStatus> items = new ArrayList<>();
        items.add(enumJobStatus.New);
        items.add(enumJobStatus.InProgress);
        items.add(enumJobStatus.Success);
        items.add(enumJobStatus.Terminated);
        recyclerView.setAdapter(new JobStatusAdapter(items));
    }

    private class JobStatusAdapter extends RecyclerView.Adapter<JobStatusAdapter.ViewHolder> {
        private final List<enumJobStatus> items;

        JobStatusAdapter(List<enumJobStatus> items) {
            this.items = items;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View lyt_parent;
            View viewStatusColorBar;
            TextView tvLeaveName;
            ImageView ivPreviousSelected;

            ViewHolder(View v) {
                super(v);
                lyt_parent = v.findViewById(R.id.lyt_parent);
                viewStatusColorBar = v.findViewById(R.id.viewStatusColorBar);
                // tvLeaveName holds the status name, set from getName in onBindViewHolder.
                tvLeaveName = (TextView) v.findViewById(R.id.tvLeaveName);
                ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_job_status, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final enumJobStatus jobStatus = items.get(position);
            holder.tvLeaveName.setText(jobStatus.getName());
            // A null mLastSelected matches no row, so no icon is shown. == is enough because enum
            // constants are singletons.
            holder.ivPreviousSelected.setVisibility(mLastSelected == jobStatus ? View.VISIBLE : View.GONE);
            // Every status in items has a case. A status added to items without a case here would
            // keep whatever bar background its recycled row last had.
            switch (jobStatus) {
                case New:
                    holder.viewStatusColorBar.setBackgroundResource(R.drawable.round_job_status_new);
                    break;
                case InProgress:
                    holder.viewStatusColorBar.setBackgroundResource(R.drawable.round_job_status_in_progress);
                    break;
                case Success:
                    holder.viewStatusColorBar.setBackgroundResource(R.drawable.round_job_status_success);
                    break;
                case Terminated:
                    holder.viewStatusColorBar.setBackgroundResource(R.drawable.round_job_status_terminated);
                    break;
            }

            // The listener is replaced on each bind, so a recycled row reports the status of its
            // current position, captured in the final local.
            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    report(jobStatus);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count equals the fixed list of four.
            return items.size();
        }
    }
}
