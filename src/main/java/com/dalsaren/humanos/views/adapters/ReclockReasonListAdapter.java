/*
 * Shows ReclockReason objects as single-text rows inflated from row_simple, each showing the
 * reason name. The adapter reads one list, the caller's own, with no filtering, so the row count
 * and contents follow that list directly. A tap on a row passes the ReclockReason and its position
 * to the listener set through setOnItemClickListener, if one is set.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ReclockReason;

import java.util.List;

public class ReclockReasonListAdapter extends RecyclerView.Adapter<ReclockReasonListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, ReclockReason obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<ReclockReason> original_items;
    private final Context ctx;

    /**
     * The list is kept by reference, not copied, so after changing it the caller has to notify the
     * adapter for the rows to update.
     */
    public ReclockReasonListAdapter(Context ctx, List<ReclockReason> items) {
        this.original_items = items;
        this.ctx = ctx;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvReasonName;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvReasonName = (TextView) v.findViewById(R.id.tvName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The object shown in this row is the same one sent to the click listener, so the handler
        // gets the full ReclockReason and not just its name.
        final ReclockReason item = original_items.get(position);
        holder.tvReasonName.setText(Utils.getBlankIfStringNullOrEmpty(item.getReasonName()));

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if(mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    public ReclockReason getItem(int pos) {
        return original_items.get(pos);
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }
}
