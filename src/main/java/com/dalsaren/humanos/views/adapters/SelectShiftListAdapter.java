/*
 * Shows a list of TimeAttendance shifts, each row labelled with its valid clock-in and clock-out
 * times, and passes a tapped row to a registered listener. The constructor stores the caller's
 * list as both the source and the displayed list, and binding, counting and getItem all index the
 * displayed list, so a position from a click maps back through getItem. The inner filter, when
 * run, replaces the displayed list and triggers a full redraw.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectShiftListAdapter extends RecyclerView.Adapter<SelectShiftListAdapter.ViewHolder> {

    private List<TimeAttendance> original_items = new ArrayList<>();
    private List<TimeAttendance> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Package-visible and not assigned inside this class; while it is null every row hides its
     * check mark, and once non-null every row shows it, because only null-ness is tested and the
     * value is not compared to the row.
     */
    Integer mSelectedHourItem;

    public interface OnItemClickListener {
        void onItemClick(View view, TimeAttendance previous_in_out_status, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLeaveName;
        public ImageView ivPreviousSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            tvLeaveName = itemView.findViewById(R.id.tvLeaveName);
            ivPreviousSelected = itemView.findViewById(R.id.ivPreviousSelected);
        }
    }

    /**
     * Both list fields end up pointing at shiftList itself rather than a copy, so the empty lists
     * from the field initializers are discarded and later changes to the caller's list show once
     * the adapter is notified.
     */
    public SelectShiftListAdapter(Context ctx, List<TimeAttendance> shiftList) {
        this.original_items = shiftList;
        this.filtered_items = shiftList;
        this.ctx = ctx;
    }

    @Override
    public SelectShiftListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        SelectShiftListAdapter.ViewHolder vh = new SelectShiftListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SelectShiftListAdapter.ViewHolder holder, final int position) {
        final TimeAttendance shiftType = filtered_items.get(position);

        // The label is clock-in then clock-out, each formatted with Constant.TimeFullHourFormat
        // and joined by " - ".
        holder.tvLeaveName.setText(Utils.getDateString(shiftType.getValidClockInTime(), Constant.TimeFullHourFormat)+" - "+
                Utils.getDateString(shiftType.getValidClockOutTime(), Constant.TimeFullHourFormat));

        holder.ivPreviousSelected.setVisibility(mSelectedHourItem != null ? View.VISIBLE : View.GONE);

        // A fresh listener is attached on every bind so that a recycled view reports its current
        // item and position; mOnItemClickListener is read at click time, so a listener set after
        // binding is still used.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, shiftType, position);
                }
            }
        });
    }


    public TimeAttendance getItem(int position){
        return filtered_items.get(position) ;
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    // Filtering yields an empty result regardless of the constraint.
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();

            final List<TimeAttendance> list = new ArrayList<>();

            results.values = list;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread after performFiltering; with the empty result built above,
            // getItemCount drops to 0 and the list shows no rows.
            filtered_items = (List<TimeAttendance>) results.values;
            notifyDataSetChanged();
        }

    }

}
