/*
 * Backs a RecyclerView of people who may sign documents, one name per row, reusing the leave-type
 * row layout. A check icon is shown on the row whose contact id equals the id given at
 * construction. A row tap goes to an optional listener with the item and its bound position.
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
import com.dalsaren.humanos.models.result.item.AuthorizeToSignDocsItem;

import java.util.List;

public class AuthorizeToSignDocsListAdapter extends RecyclerView.Adapter<AuthorizeToSignDocsListAdapter.ViewHolder> {
    private Context ctx;
    private List<AuthorizeToSignDocsItem> original_item;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Contact id of the earlier selection; rows with this id show the check icon.
     */
    private long mItemSelected;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyt_parent;
        TextView tvFullName;
        ImageView ivPreviousSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            this.lyt_parent = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            // The name goes into the tvLeaveName view of the shared leave-type layout.
            this.tvFullName = (TextView) itemView.findViewById(R.id.tvLeaveName);
            this.ivPreviousSelected = (ImageView) itemView.findViewById(R.id.ivPreviousSelected);
        }
    }

    public AuthorizeToSignDocsListAdapter(Context context, List<AuthorizeToSignDocsItem> items, long pLastSelected) {
        this.ctx = context;
        this.original_item = items;
        this.mItemSelected = pLastSelected;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void swapItem(List<AuthorizeToSignDocsItem> pItems) {
        this.original_item = pItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AuthorizeToSignDocsItem item = this.original_item.get(position);
        holder.tvFullName.setText(item.getFullName());
        // Visibility is set both ways on each bind, so a recycled row cannot keep an earlier row's
        // check mark.
        holder.ivPreviousSelected.setVisibility(item.getContactId() == this.mItemSelected ? View.VISIBLE : View.GONE);
        // The click handler captures this bind's item and position; it does nothing while no
        // listener is registered.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthorizeToSignDocsListAdapter.this.mOnItemClickListener != null) {
                    AuthorizeToSignDocsListAdapter.this.mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.original_item.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AuthorizeToSignDocsItem authorizeToSignDocsItem, int position);
    }
}
