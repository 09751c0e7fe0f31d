/*
 * Shows a list of time strings as tappable rows inflated from row_leave_type, one row per entry of
 * the filtered list. The constructor sets the original and filtered lists to the same list from
 * the caller. ItemFilter's publishResults later replaces the filtered list and redraws every row.
 * A tap passes the row's string and position to the listener set through setOnItemClickListener.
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

public class RICOH_SelectTimeListAdapter extends RecyclerView.Adapter<RICOH_SelectTimeListAdapter.ViewHolder> {

    /**
     * Only whether this is null is read. When it is set, every bound row shows the
     * ivPreviousSelected icon, and when it is null, every row hides it.
     */
    Integer mSelectedHourItem;

    public interface OnItemClickListener {
        void onItemClick(View view, String selectedTime, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<String> original_items = new ArrayList<>();
    private List<String> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    /**
     * Both list fields hold the caller's list object itself, so edits the caller makes to that
     * list change what the rows show.
     */
    public RICOH_SelectTimeListAdapter(Context ctx, List<String> items) {
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = ctx;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivPreviousSelected;
        public TextView tvLeaveName;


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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String date = filtered_items.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(date.toString()));
        holder.ivPreviousSelected.setVisibility(mSelectedHourItem != null ? View.VISIBLE : View.GONE);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is registered are ignored rather than failing.
                if(mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(v, date, position);
                }
            }
        });
    }

    /**
     * Reads the filtered list, so the index lines up with the adapter position of the rows on
     * screen.
     */
    public String getItem(int pos) {
        return filtered_items.get(pos);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<String> filteredList = new ArrayList<String>();
            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The original list is kept and only the displayed list is swapped;
            // notifyDataSetChanged then rebinds all rows at once.
            filtered_items = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }

}
