/*
 * Binds leave requests for an approval list. Each row shows the requester's name and photo,
 * reason, leave type, status and a time text that depends on the display mode. For non-admin
 * viewers it can also show a check-state icon. Requester data comes straight from each LeaveModel,
 * while the leave type name is looked up through DBUtils. mDisplayType selects calendar or list
 * time formatting, and mIsAdmin together with the UseCheckerApprovalList environment flag decides
 * whether the check column is touched. Row taps go to the registered OnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class LeaveListApproveAdapter extends RecyclerView.Adapter<LeaveListApproveAdapter.ViewHolder> {

    /**
     * The only values mDisplayType is compared against; any other value leaves tvTime without new
     * text in onBindViewHolder.
     */
    public static int DISPLAY_CALENDAR = 1;
    public static int DISPLAY_NON_CALENDAR = 2;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveModel obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private List<LeaveModel> original_items = new ArrayList<>();
    private int mDisplayType;
    private boolean mIsAdmin;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the list and the admin flag together but does not notify observers, so the caller
     * must request a refresh for rows to rebind with the new values.
     */
    public void swapItems(List<LeaveModel> items, boolean isAdmin) {
        this.original_items = items;
        this.mIsAdmin = isAdmin;
    }

    private Context ctx;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public ImageView ivChecked;
        public TextView tvName;
        public TextView tvLeaveReason;
        public TextView tvLeaveType;
        public TextView tvTime;
        public TextView tvStatus;
        public TextView tvAmountDay;
        public LinearLayout lyt_amount_day;
        public LinearLayout lyt_ivChecked;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            ivChecked = (ImageView) v.findViewById(R.id.ivChecked);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvLeaveReason = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvLeaveType = (TextView) v.findViewById(R.id.tvLeaveType);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvAmountDay = (TextView) v.findViewById(R.id.tvAmountDay);
            lyt_amount_day = (LinearLayout) v.findViewById(R.id.lyt_amount_day);
            lyt_ivChecked = (LinearLayout) v.findViewById(R.id.lyt_ivChecked);
        }
    }

    /**
     * The list is kept by reference, not copied.
     */
    public LeaveListApproveAdapter(Context ctx, List<LeaveModel> items, int displayType, boolean isAdmin) {
        this.ctx = ctx;
        this.original_items = items;
        this.mDisplayType = displayType;
        this.mIsAdmin = isAdmin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave_approve, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LeaveModel leave = original_items.get(position);
        // Checked for null below; when it is null, the leave-type text is not set on this bind.
        final MasLeaveType masLeaveType = DBUtils.getLeaveTypeByLeaveModel(leave);

        holder.lyt_amount_day.setVisibility(View.GONE);
        // The leave status is used as an index into enumLeaveStatus.values(), so it must lie
        // between 0 and the number of constants minus one, or the array access throws; for
        // example, 0 selects the first declared constant.
        holder.tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[leave.getLeaveStatus()], holder.tvStatus);

        holder.tvName.setText(leave.getReqFullName());
        holder.tvLeaveReason.setText(Utils.getBlankIfStringNullOrEmpty(leave.getReason()));

        if (masLeaveType != null) {
            holder.tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(masLeaveType.getLeaveName()));
        }

        // DISPLAY_CALENDAR (1) uses the calendar time text and DISPLAY_NON_CALENDAR (2) the
        // leave-list format; with a display type of 3, neither branch runs.
        if (this.mDisplayType == DISPLAY_CALENDAR) {
            String timeText = Utils.buildLeaveTimeTextForCalendar(leave);
            holder.tvTime.setText(timeText);
        } else if (this.mDisplayType == DISPLAY_NON_CALENDAR) {
            String timeText = Utils.buildLeaveTimeTextForLeaveList(leave);
            holder.tvTime.setText(timeText);
        }

        // The URL is built even when the requester has no photo file: an empty name yields just
        // the base URL, and the error drawable is shown if the load fails.
        String profileImg = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(leave.getReqPhotoFile());
        Glide.with(ctx).load(profileImg)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivContact);

        // Admin viewers skip this whole block, so the check column keeps whatever visibility it
        // already has.
        if(!mIsAdmin) {
            // Read from the stored environment settings on every bind, with false as the default.
            boolean isCheckerApprovalList = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            holder.lyt_ivChecked.setVisibility(isCheckerApprovalList ? View.VISIBLE : View.GONE);

            if (isCheckerApprovalList) {
                // The task status is an index into enumTaskStatus: NA shows the admin-check icon,
                // Action the waiting icon and Complete the checked icon; any other constant leaves
                // the image unchanged.
                enumTaskStatus ts = enumTaskStatus.values()[leave.getTaskStatus()];
                switch (ts) {
                    case NA:
                        holder.ivChecked.setImageResource(R.drawable.ic_admin_check);
                        break;
                    case Action:
                        holder.ivChecked.setImageResource(R.drawable.ic_waiting_check);
                        break;
                    case Complete:
                        holder.ivChecked.setImageResource(R.drawable.ic_checked);
                        break;
                    default:
                        break;
                }
            }
        }

        // Captures the leave and the bind-time position; the listener field is read only when the
        // row is tapped.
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
    public int getItemCount() {
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
