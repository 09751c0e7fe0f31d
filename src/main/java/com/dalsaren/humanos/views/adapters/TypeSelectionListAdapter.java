/*
 * Lists KeyValuePair entries by their value text and sends the tapped pair and its position to a
 * listener. The constructor and swapItem each point both the source and the displayed list at one
 * caller-supplied list; binding, counting and getItem read the displayed list. The inner filter,
 * when run, replaces the displayed list with its result and redraws.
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
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectionListAdapter extends RecyclerView.Adapter<TypeSelectionListAdapter.ViewHolder> {

    private List<KeyValuePair> dataSource_original = new ArrayList<>();
    private List<KeyValuePair> dataSource_filtered = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Set from the constructor argument and may be null; package-visible.
     */
    Integer mLastSelectedItem;
    public interface OnItemClickListener {
        void onItemClick(View view, KeyValuePair previous_in_out_status, int position);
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
     * Both list fields take the caller's list by reference, so its later changes show once the
     * adapter is notified.
     */
    public TypeSelectionListAdapter(Context ctx, List<KeyValuePair> shiftList,Integer itemSelected) {
        this.dataSource_original = shiftList;
        this.dataSource_filtered = shiftList;
        this.ctx = ctx;
        this.mLastSelectedItem = itemSelected;
    }

    /**
     * Replaces both lists with newDataSet by reference and rebinds every row, so any earlier
     * filter result is dropped and the full new list is shown.
     */
    public void swapItem(List<KeyValuePair> newDataSet){
        this.dataSource_original = newDataSet;
        this.dataSource_filtered = newDataSet;
        notifyDataSetChanged();
    }

    @Override
    public TypeSelectionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        TypeSelectionListAdapter.ViewHolder vh = new TypeSelectionListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final TypeSelectionListAdapter.ViewHolder holder, final int position) {
        // Only the value text is shown; the key reaches the listener inside the pair.
        final KeyValuePair selectedItem = dataSource_filtered.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(selectedItem.getValue()));
        // Every row hides its check mark, whatever mLastSelectedItem holds.
        holder.ivPreviousSelected.setVisibility(View.GONE);

        // Re-attached on each bind so a recycled view reports the pair and position it currently
        // shows; nothing happens on tap while no listener is set.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedItem, position);
                }
            }
        });
    }


    /**
     * Indexes the displayed list, matching the positions passed to the click listener.
     */
    public KeyValuePair getItem(int position){
        return dataSource_filtered.get(position) ;
    }

    @Override
    public int getItemCount() {
        return dataSource_filtered.size();
    }

    // Filtering yields an empty result regardless of the constraint.
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // toString is called directly, so a null constraint throws before any result is built.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();

            final List<KeyValuePair> list = new ArrayList<>();

            results.values = list;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread; with the empty result built above, getItemCount becomes 0
            // until swapItem supplies a new list.
            dataSource_filtered = (List<KeyValuePair>) results.values;
            notifyDataSetChanged();
        }

    }

}
