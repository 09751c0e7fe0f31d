/*
 * Shows a list of Integer hour values in row_leave_type rows, one value per row as text, and
 * reports a tap with the tapped value and its position. Binding, counting and getItem all read
 * filtered_items, which the constructor points at the same list object as original_items. The
 * filter's publishResults can later replace filtered_items and redraw all rows. A marker icon on
 * each row shows or hides depending on whether mSelectedHourItem is set.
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

import java.util.ArrayList;
import java.util.List;

public class SelectHourListAdapter extends RecyclerView.Adapter<SelectHourListAdapter.ViewHolder> {
    /**
     * After construction this is the same object as filtered_items, so changes the caller makes to
     * its list show up in both.
     */
    private List<Integer> original_items = new ArrayList<Integer>();
    /**
     * The list the rows are drawn from; getItemCount, getItem and onBindViewHolder all index into
     * it.
     */
    private List<Integer> filtered_items = new ArrayList<Integer>();
    private final Context ctx;
    private SelectHourListAdapter.OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Package-visible, so code in the same package can set it. Each bind shows ivPreviousSelected
     * while it is non-null and hides it while it is null.
     */
    Integer mSelectedHourItem;

    public interface OnItemClickListener {
        void onItemClick(View view, Integer obj, int pos);
    }

    public void setOnItemClickListener(final SelectHourListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public SelectHourListAdapter(Context context, List<Integer> items) {
        original_items = items;
        filtered_items = items;
        ctx = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SelectHourListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        return new SelectHourListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectHourListAdapter.ViewHolder holder, final int position) {
        // The position indexes filtered_items, not original_items, so the value matches what
        // getItem returns for the same position.
        final Integer SelectHour = filtered_items.get(position);

        // Integer.toString gives the decimal form, for example 7 becomes "7"; the element must be
        // non-null, since toString is called before the helper.
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(SelectHour.toString()));
        // Only checks whether mSelectedHourItem is null, not which value it holds, so every row
        // shows or hides the marker the same way.
        holder.ivPreviousSelected.setVisibility(mSelectedHourItem != null ? View.VISIBLE : View.GONE);

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Passes the boxed hour value and the bind-time position to the listener, if
                    // one is set.
                    mOnItemClickListener.onItemClick(view, SelectHour, position);
                }
            }
        });
    }

    /**
     * Reads the same list the rows were bound from, so a tapped position maps back to the shown
     * value.
     */
    public Integer getItem(int position) {
        return filtered_items.get(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return filtered_items.size();
    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Integer> filteredList = new ArrayList<Integer>();
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the list the rows read from. notifyDataSetChanged then redraws every row,
            // because it gives no per-item change details.
            filtered_items = (List<Integer>) results.values;
            notifyDataSetChanged();
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLeaveName;
        public ImageView ivPreviousSelected;
        /**
         * Looks up the row's three views once per holder so each bind can set them directly.
         */
        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvLeaveName = (TextView) v.findViewById(R.id.tvLeaveName);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }


}
