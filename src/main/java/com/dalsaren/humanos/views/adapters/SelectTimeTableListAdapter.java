/*
 * Displays TimeTableModel entries by their text and forwards a tapped row, with its model and
 * position, to a registered listener. Rows are read from mOriginal_items, which the constructor
 * points at the caller's list, and getItemCount counts that same list, so binding and counting
 * stay in step. A row's check mark is shown when its timetable ID equals mLastItemSelected.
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
import com.dalsaren.humanos.models.result.TimeTableModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectTimeTableListAdapter extends RecyclerView.Adapter<SelectTimeTableListAdapter.ViewHolder> {
    private List<TimeTableModel> mOriginal_items = new CopyOnWriteArrayList<>();
    private List<TimeTableModel> mFilter_items ;
    private Context mCtx;
    /**
     * Starts at 0 and is not changed within this class, so each row whose getTimeTableID() is 0 is
     * the one marked; for IDs 0, 3 and 7 only the first row shows the check mark.
     */
    private int mLastItemSelected = 0;

            public interface OnItemClickListener {
        void onItemClicked(View view, TimeTableModel timeTableModel, int position) ;
    }

    private OnItemClickListener mOnItemClickListener ;
    /**
     * Keeps the caller's list reference, replacing the CopyOnWriteArrayList from the field
     * initializer; edits to that list reach the screen only after the adapter is notified.
     */
    public SelectTimeTableListAdapter(Context ctx, List<TimeTableModel> original_items) {
        this.mCtx = ctx;
        mOriginal_items = original_items;
        mFilter_items = original_items;
    }
    @Override
    public SelectTimeTableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        SelectTimeTableListAdapter.ViewHolder vh = new SelectTimeTableListAdapter.ViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(final SelectTimeTableListAdapter.ViewHolder holder, final int position) {
        // Reads the same list that getItemCount counts, so position is within that list's range.
        final  TimeTableModel tableModel = mOriginal_items.get(position);
        holder.tvLeaveName.setText(tableModel.getTimeTableText());
        holder.ivPreviousSelected.setVisibility(tableModel.getTimeTableID() == mLastItemSelected ? View.VISIBLE : View.GONE);
        // Re-attached on each bind so the captured model and position follow the row the recycled
        // view currently shows.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClicked(v,tableModel,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOriginal_items.size();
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
