/*
 * Shows location entries as a tappable RecyclerView list, reusing the leave-type row layout and
 * its view ids for the name and marker. Both list fields point at one list, set in the constructor
 * or in swapItems. Binding, getItem, getItemCount and clear all work on that list. Taps pass
 * through onClickItemList to an optional OnItemClickListener.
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
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasAutoLocationModel;

import java.util.ArrayList;
import java.util.List;

public class LocationDistanceAdapter extends RecyclerView.Adapter<LocationDistanceAdapter.ViewHolder> {

    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    private  List<MasAutoLocationModel> original_items = new ArrayList<MasAutoLocationModel>();
    private List<MasAutoLocationModel> filtered_items;

    private MasAutoLocationModel mLastSelectedExpenseType;

    public interface OnItemClickListener {
        void onItemClick(View view, MasAutoLocationModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Keeps the caller's list in both fields with no copy, so whatever changes that list also
     * changes the rows.
     */
    public LocationDistanceAdapter(Context context, List<MasAutoLocationModel> items, MasAutoLocationModel expenseType) {
        this.original_items = items;
        this.filtered_items = items;
        ctx = context;
        mLastSelectedExpenseType = expenseType;
    }


    /**
     * Points both lists at the caller's list but calls no notify method, so the caller must notify
     * the adapter afterwards for the rows to refresh.
     */
    public void swapItems(List<MasAutoLocationModel> items)
    {
        original_items = items;
        filtered_items = items;

    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvName;
        public ImageView ivLastSelected;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            // The name and marker use the view ids of the shared row_leave_type layout inflated
            // below.
            tvName = (TextView) v.findViewById(R.id.tvLeaveName);
            ivLastSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final MasAutoLocationModel locationDistance = filtered_items.get(position);
        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(locationDistance.getLocationText()));
        // The marker is hidden on every row. It is set on each bind so a recycled holder stays
        // hidden.
        holder.ivLastSelected.setVisibility(View.GONE);

        holder.lyt_parent.setOnClickListener(onClickItemList(position,locationDistance));
    }

    /**
     * Builds a listener that captures this row's model and position. It reads mOnItemClickListener
     * only when clicked, so a listener set after binding still gets the tap.
     */
    private View.OnClickListener onClickItemList(final int position, final MasAutoLocationModel locationDistance)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, locationDistance, position);
                }
            }
        };
    }

    public MasAutoLocationModel getItem(int position)
    {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Empties the shared list in place, which is also the list the caller passed in, then reports
     * the whole range as removed in one notify call.
     */
    public void clear() {
        int size = filtered_items.size();
        // An already empty list triggers no notification.
        if (size > 0) {

            // Removes index 0 size times, because each removal shifts the remaining items down.
            // With 3 items it removes three times and then notifies a removal starting at 0 with a
            // count of 3.
            for (int i = 0; i < size; i++) {
                filtered_items.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

}
