/*
 * Binds leave-statistics detail rows showing the leave type name, reason, date text and a friendly
 * amount of days. When a record has an attachment, the row also shows an underlined attachment
 * button. Two separate listeners are supported, one for taps on the whole row and one for the
 * attachment button, and both receive the LeaveModel and its bind-time position. The list is held
 * by reference and replaced through swapItems.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;

import java.util.ArrayList;
import java.util.List;

public class LeaveStatDetailAdapter extends RecyclerView.Adapter<LeaveStatDetailAdapter.ViewHolder> {

    public interface OnItemClickListener{
        void onItemClick(View view, LeaveModel obj, int position);
    }

    /**
     * Kept apart from OnItemClickListener so an attachment tap can be handled differently from a
     * tap on the row.
     */
    public interface OnAttachFileClickListener{
        void onItemClick(View view, LeaveModel obj, int position);
    }

    private List<LeaveModel> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnAttachFileClickListener mOnAttachFileClickListener;

    public void setOnAttachFileClickListener (final OnAttachFileClickListener mItemClickListener){
        this.mOnAttachFileClickListener = mItemClickListener;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener){
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must request a refresh
     * afterwards.
     */
    public void swapItems(List<LeaveModel> items){
        this.original_items = items;
    }

    private Context ctx;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout lyt_parent;
        public TextView tvLeaveReason;
        public TextView tvLeaveType;
        public TextView tvLeaveDate;
        public TextView tvLeaveAmount;
        public LinearLayout lyt_leave_attFile;

        public Button btnAttFile;

        public ViewHolder(View v){
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvLeaveReason = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvLeaveType = (TextView) v.findViewById(R.id.tvLeaveType);
            tvLeaveDate = (TextView) v.findViewById(R.id.tvLeaveDate);
            tvLeaveAmount =(TextView) v.findViewById(R.id.tvLeaveAmount);
            lyt_leave_attFile=(LinearLayout) v.findViewById(R.id.lyt_leave_attFile);
            btnAttFile=(Button) v.findViewById(R.id.btnAttFile);
        }
    }

    /**
     * The list is kept by reference, not copied.
     */
    public LeaveStatDetailAdapter(Context ctx, List<LeaveModel> items){
        this.ctx = ctx;
        this.original_items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave_stat_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LeaveModel leave = original_items.get(position);

        // When no leave type is found, a dash is written, so a recycled row never keeps another
        // record's type name.
        MasLeaveType type = DBUtils.getLeaveType(leave);
        if (type != null) {
            holder.tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(type.getLeaveName()));
        }
        else {
            holder.tvLeaveType.setText("-");
        }

        // The reason is set as returned, without the blank-if-empty conversion used for the type
        // name.
        holder.tvLeaveReason.setText(leave.getReason());

        String timeText = Utils.buildLeaveApproveTimeTextForLeaveStatDetail(leave);
        holder.tvLeaveDate.setText(timeText);

        holder.tvLeaveAmount.setText(Utils.convertLeaveDayToFriendlyText(leave.getAmountDay()));

        // A null attachment hides the button row; any non-null value shows it.
        if(leave.getAttnFile() == null)
        {
            holder.lyt_leave_attFile.setVisibility(View.GONE);
        }
        else {
            holder.lyt_leave_attFile.setVisibility(View.VISIBLE);
            // OR-ing UNDERLINE_TEXT_FLAG into the existing flags gives the same result when
            // repeated, so rebinding a recycled holder does not change the flags further.
            holder.btnAttFile.setPaintFlags(holder.btnAttFile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The attachment listener is attached only in this branch; otherwise the button sits
            // inside the hidden layout and cannot be tapped.
            holder.btnAttFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAttachFileClickListener != null) {
                        mOnAttachFileClickListener.onItemClick(v, leave, position);
                    }
                }
            });
        }

        // The row listener is read at click time, so setting it after binding still takes effect.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, leave, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() { return original_items.size(); }

    /**
     * Ids are positions, so they change whenever the list is reordered or items are inserted
     * before a row.
     */
    @Override
    public long getItemId(int position) { return position; }
}
