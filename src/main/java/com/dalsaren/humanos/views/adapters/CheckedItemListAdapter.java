/*
 * Binds each FilterOptionDataItem to a row_checked_item row, putting its text into tvItemName and
 * its selected flag into chkItem. The list is shared with the caller, so when the listener flips
 * itemSelected and the caller refreshes, each box is redrawn from its item.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.FilterOptionDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists filter options with a check box each. The box shows the item's selected flag; a tap on the
 * box reports the box itself as the view, so the listener can read its new checked state. The
 * adapter never changes the items.
 */
public class CheckedItemListAdapter extends RecyclerView.Adapter<CheckedItemListAdapter.ViewHolder> {

    private final Context ctx;
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<FilterOptionDataItem> original_items = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and clicks before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, FilterOptionDataItem item, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public CheckedItemListAdapter(Context ctx, List<FilterOptionDataItem> items) {
        this.ctx = ctx;
        // Keeps the caller's list rather than a copy, so later changes show on the next bind; a
        // null list makes getItemCount throw.
        this.original_items = items;
    }

    /**
     * Replaces the list without notifying; the caller refreshes the adapter.
     */
    public void swapItem(List<FilterOptionDataItem> items) {
        this.original_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox chkItem;
        public TextView tvItemName;

        public ViewHolder(View v) {
            super(v);
            chkItem = (CheckBox) v.findViewById(R.id.chkItem);
            tvItemName = (TextView) v.findViewById(R.id.tvItemName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checked_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FilterOptionDataItem item = original_items.get(position);
        holder.tvItemName.setText(Utils.getBlankIfStringNullOrEmpty(item.getText()));
        // Set on every bind because holders are recycled; without this, a reused row would keep
        // the previous item's check mark.
        holder.chkItem.setChecked(item.isItemSelected());

        // A new listener is set on each bind and captures this row's item and position, so a
        // recycled holder does not report the item it showed before.
        holder.chkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // position is the value captured at the last bind; it is not re-read from the
                    // holder.
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after swapItem the count changes once the adapter is
        // refreshed.
        return original_items.size();
    }
}
