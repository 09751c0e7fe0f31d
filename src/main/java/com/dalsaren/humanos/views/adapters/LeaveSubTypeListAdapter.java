/*
 * Shows leave sub-types as a tappable RecyclerView list using the row_leave_type layout, with a
 * marker image on the sub-type chosen earlier. The constructor points both the full list and the
 * displayed list at the caller's list. Binding, getItem and getItemCount all read the displayed
 * list, so positions agree with what is on screen. Taps pass the model and its bound position to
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
import com.dalsaren.humanos.models.result.LeaveSubTypeModel;

import java.util.ArrayList;
import java.util.List;

public class LeaveSubTypeListAdapter extends RecyclerView.Adapter<LeaveSubTypeListAdapter.ViewHolder> {

    private final Context ctx;

    private OnItemClickListener mOnItemClickListener;

    private  List<LeaveSubTypeModel> original_items = new ArrayList<LeaveSubTypeModel>();
    private List<LeaveSubTypeModel> filtered_items = new ArrayList<LeaveSubTypeModel>();

    private ItemFilter mFilter = new ItemFilter();

    /**
     * Compared by reference in onBindViewHolder, so only the very instance passed to the
     * constructor gets the marker. An equal but separate object, or null, marks no row.
     */
    LeaveSubTypeModel mLastSelectedLeaveType;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveSubTypeModel obj, int position);
    }

    /**
     * A null listener, or none set, makes row taps do nothing, because each click checks the field
     * when it fires.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Both list fields share the caller's list with no copy, so later changes to that list appear
     * after the adapter is notified.
     */
    public LeaveSubTypeListAdapter(Context context, List<LeaveSubTypeModel> items, LeaveSubTypeModel selectedLeaveType) {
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

        final LeaveSubTypeModel leaveSub = filtered_items.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(leaveSub.getLeaveName()));
        // Visibility is set on every bind, in both directions, because a recycled holder would
        // otherwise keep the marker of a row it showed earlier.
        holder.ivPreviousSelected.setVisibility( mLastSelectedLeaveType == leaveSub ?   View.VISIBLE : View.GONE);

        // A new listener is made on each bind so that the sub-type and position it reports match
        // this holder's current row.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, leaveSub, position);
                }
            }
        });
    }

    /**
     * Indexes the displayed list, so callers must pass a position taken from this adapter. An
     * index outside that list makes List.get throw IndexOutOfBoundsException.
     */
    public LeaveSubTypeModel getItem(int position)
    {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which is the same list that binding and getItem read.
        return filtered_items.size();
    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

           final List<LeaveSubTypeModel> list = new ArrayList<>();

            results.values = list;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered_items = (List<LeaveSubTypeModel>) results.values;
            notifyDataSetChanged();
        }

    }

}
