/*
 * Shows leave types as a tappable RecyclerView list using the row_leave_type layout, with a marker
 * image on the type chosen earlier. The constructor points both the full list and the displayed
 * list at the caller's list. Binding, getItem and getItemCount all read the displayed list, so
 * positions agree with the rows on screen. Taps pass the LeaveTypeModel and its bound position to
 * an optional OnItemClickListener.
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
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.LeaveTypeModel;

import java.util.ArrayList;
import java.util.List;

public class LeaveTypeListAdapter extends RecyclerView.Adapter<LeaveTypeListAdapter.ViewHolder> {

    private final Context ctx;

    private OnItemClickListener mOnItemClickListener;

    private  List<LeaveTypeModel> original_items = new ArrayList<LeaveTypeModel>();
    private List<LeaveTypeModel> filtered_items = new ArrayList<LeaveTypeModel>();

    private ItemFilter mFilter = new ItemFilter();

    /**
     * Compared by reference in onBindViewHolder, so only the very instance given to the
     * constructor gets the marker. An equal but distinct model, or null, marks no row.
     */
    LeaveTypeModel mLastSelectedLeaveType;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveTypeModel obj, int position);
    }

    /**
     * Each click reads this field when it fires, so a listener set after binding still receives
     * taps, and null makes taps do nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Both list fields share the caller's list without copying, so later changes to that list
     * appear once the adapter is notified.
     */
    public LeaveTypeListAdapter(Context context, List<LeaveTypeModel> items, LeaveTypeModel selectedLeaveType) {
        this.original_items = items;
        this.filtered_items = items;
        ctx = context;
        mLastSelectedLeaveType = selectedLeaveType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLeaveName;
        public ImageView ivPreviousSelected;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvLeaveName = (TextView) v.findViewById(R.id.tvLeaveName);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final LeaveTypeModel leaveType = filtered_items.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(leaveType.getLeaveName()));
        // Visibility is set both ways on every bind so that a recycled holder does not keep a
        // marker left over from another row.
        holder.ivPreviousSelected.setVisibility( mLastSelectedLeaveType == leaveType ?   View.VISIBLE : View.GONE);

        // A new listener is created on each bind so the leave type and position it reports belong
        // to this holder's current row.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, leaveType, position);
                }
            }
        });
    }

    /**
     * Reads the displayed list, so a position taken from this adapter maps to the row the user
     * sees. A position outside that list throws IndexOutOfBoundsException from List.get.
     */
    public LeaveTypeModel getItem(int position)
    {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which is the same list that binding and getItem index.
        return filtered_items.size();
    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<LeaveTypeModel> list = new ArrayList<>();

            results.values = list;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered_items = (List<LeaveTypeModel>) results.values;
            notifyDataSetChanged();
        }

    }

}
