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
import com.dalsaren.humanos.models.LeaveChoicesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists leave choices (full day, half day, hours...) and marks the one chosen before, matched by
 * its value.
 */
public class LeaveChoiceListAdapter extends RecyclerView.Adapter<LeaveChoiceListAdapter.ViewHolder> {

    private final Context ctx;
    private List<LeaveChoicesDataItem> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private LeaveChoicesDataItem mLastSelected;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveChoicesDataItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public LeaveChoiceListAdapter(Context ctx, List<LeaveChoicesDataItem> items, LeaveChoicesDataItem lastSelected) {
        this.ctx = ctx;
        this.original_items = items;
        this.mLastSelected = lastSelected;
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
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LeaveChoicesDataItem item = original_items.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(item.getLeaveChoiceText()));

        boolean isSelected = mLastSelected != null && mLastSelected.getLeaveChoiceValue() != null
                && mLastSelected.getLeaveChoiceValue().equals(item.getLeaveChoiceValue());
        holder.ivPreviousSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }
}
