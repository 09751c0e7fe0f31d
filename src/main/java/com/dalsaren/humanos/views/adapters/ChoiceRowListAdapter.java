/*
 * Base for lists whose rows come from row_leave_type. Subclasses supply each item's text and
 * whether it was the earlier choice, while this class inflates the rows, binds them and forwards
 * clicks. Subclasses expose their own listener subtype and hand it to setListener, which is
 * protected so only they can set it. The items list is held by reference and never changed here.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists items by name in row_leave_type rows and marks the one chosen before. A tap reports the
 * item and its position.
 */
public abstract class ChoiceRowListAdapter<T> extends RecyclerView.Adapter<ChoiceRowListAdapter.ViewHolder> {

    protected final Context ctx;
    protected List<T> original_items = new ArrayList<>();
    /**
     * Null until a subclass calls setListener; until then, taps do nothing.
     */
    private OnChoiceClickListener<T> mOnItemClickListener;

    public interface OnChoiceClickListener<T> {
        void onItemClick(View view, T obj, int position);
    }

    protected void setListener(OnChoiceClickListener<T> mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Package-private, so only adapters in this package can extend the class. The caller's list is
     * kept as is, not copied.
     */
    ChoiceRowListAdapter(Context ctx, List<T> items) {
        this.ctx = ctx;
        this.original_items = items;
    }

    /**
     * Static because the holder does not depend on T, so one holder type serves every subclass.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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

    /** The row's text; null shows as blank. */
    protected abstract String getName(T item);

    /** Whether the row is marked as the one chosen before. */
    protected abstract boolean isLastSelected(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final T item = original_items.get(position);
        holder.tvLeaveName.setText(Utils.getBlankIfStringNullOrEmpty(getName(item)));
        // Both states are set on every bind, so a recycled row does not keep a marker from its
        // previous item.
        holder.ivPreviousSelected.setVisibility(isLastSelected(item) ? View.VISIBLE : View.GONE);

        // The tap target is the whole row, so the reported view is lyt_parent.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the caller's list; a null list from the constructor would throw
        // here.
        return original_items.size();
    }
}
