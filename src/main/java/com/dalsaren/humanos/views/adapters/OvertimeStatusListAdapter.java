/*
 * Shows overtime status enum values as a single-choice list, marks the previously selected status
 * with an icon and reports clicks to an optional listener. Rows are bound straight from
 * original_items by position. A nested ItemFilter, when run, publishes an empty list into
 * original_items and redraws.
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

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public class OvertimeStatusListAdapter extends RecyclerView.Adapter<OvertimeStatusListAdapter.ViewHolder> {

    private final Context ctx;
    private List<enumOtStatus> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Compared by reference in onBindViewHolder, which for enum constants is the same as equality;
     * null leaves every row unmarked.
     */
    enumOtStatus mLastSelected;

    public OvertimeStatusListAdapter(Context ctx, List<enumOtStatus> original_items, enumOtStatus lastSelected) {
        this.original_items = original_items;
        this.ctx = ctx;
        this.mLastSelected = lastSelected;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, enumOtStatus obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivPreviousSelected;
        public TextView tvDisplayText;

        public ViewHolder(View v) {
            super(v);
            // Rows come from row_leave_type, whose lyt_parent must be a LinearLayout for this cast
            // to succeed.
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvDisplayText = (TextView) v.findViewById(R.id.tvLeaveName);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }

    @Override
    public OvertimeStatusListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        OvertimeStatusListAdapter.ViewHolder vh = new OvertimeStatusListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final OvertimeStatusListAdapter.ViewHolder holder, final int position) {
        final enumOtStatus otStatus = original_items.get(position);
        // A null or empty status name is shown as blank text.
        holder.tvDisplayText.setText(Utils.getBlankIfStringNullOrEmpty(otStatus.getName()));
        // The icon is set to visible or gone on every bind, so recycled holders do not keep a
        // stale mark.
        holder.ivPreviousSelected.setVisibility(mLastSelected == otStatus ? View.VISIBLE : View.GONE);

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener receives the enum constant itself along with the row position
                    // at bind time.
                    mOnItemClickListener.onItemClick(view, otStatus, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    private class ItemFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always yields an empty result
            final ArrayList<enumOtStatus> nlist = new ArrayList<enumOtStatus>();

            results.values = nlist;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the list the adapter binds from and redraws every row, so the row count
            // becomes the size of the published result.
            original_items = (List<enumOtStatus>) results.values;
            notifyDataSetChanged();
        }
    }
}
