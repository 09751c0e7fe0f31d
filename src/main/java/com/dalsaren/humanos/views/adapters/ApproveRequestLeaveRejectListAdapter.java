/*
 * Shows leave requests (RequestLeaveRejectModel) as card_leave_approve cards with the requester's
 * name, photo, reason, leave type, time range and status label. Rows read directly from the list
 * passed to the constructor or to swapItems; the adapter keeps no copy of its own. For non-admin
 * users, the "UseCheckerApprovalList" environment flag decides whether a checker icon appears.
 * Taps go to the listener set through setOnItemClickListener, together with the model and its
 * position.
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;

import java.util.ArrayList;
import java.util.List;

public class ApproveRequestLeaveRejectListAdapter extends RecyclerView.Adapter<ApproveRequestLeaveRejectListAdapter.ViewHolder> {
    public static int DISPLAY_NON_CALENDAR = 2;
    public static int DISPLAY_CALENDAR = 1;

    /**
     * Holds the caller's list reference, so changes the caller makes to that list show up on the
     * next bind.
     */
    private List<RequestLeaveRejectModel> original_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private boolean isAdmin;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestLeaveRejectModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ApproveRequestLeaveRejectListAdapter(Context context, List<RequestLeaveRejectModel> items, boolean isAdmin) {
        this.ctx = context;
        this.original_items = items;
        this.isAdmin = isAdmin;
    }

    /**
     * Replaces both the list and the admin flag. Nothing is redrawn until the caller notifies the
     * adapter of the change.
     */
    public void swapItems(List<RequestLeaveRejectModel> originalItems, boolean isAdmin) {
        this.original_items = originalItems;
        this.isAdmin = isAdmin;
    }

    @Override
    public ApproveRequestLeaveRejectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave_approve, parent, false);
        ApproveRequestLeaveRejectListAdapter.ViewHolder vh = new ApproveRequestLeaveRejectListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ApproveRequestLeaveRejectListAdapter.ViewHolder holder, final int position) {
        final RequestLeaveRejectModel requestLeaveRejectModel = original_items.get(position);
        String name = requestLeaveRejectModel.getReqFullName();
        // The stored status int is used as an ordinal index into enumRequestRejectStatus. A value
        // outside the enum's range throws ArrayIndexOutOfBoundsException during binding.
        enumRequestRejectStatus requestType = enumRequestRejectStatus.values()[requestLeaveRejectModel.getRequestLeaveRejectStatus()];

        if (requestType != enumRequestRejectStatus.NA) {
            // Utils styles the label for the given status and returns the TextView, which is
            // stored back into the holder.
            holder.tvStatus = Utils.setRequestLeaveRejectStatus(requestType, holder.tvStatus);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }

        holder.tvName.setText(name);
        holder.tvLeaveReason.setText(Utils.getBlankIfStringNullOrEmpty(requestLeaveRejectModel.getReason()));
        holder.tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(requestLeaveRejectModel.getLeaveTypeName()));

        // A temporary LeaveModel carries only the start and end dates, so the leave-list time
        // formatter can be reused for these requests.
        LeaveModel leave = new LeaveModel();
        leave.setStartDate(requestLeaveRejectModel.getStartDate());
        leave.setEndDate(requestLeaveRejectModel.getEndDate());

        String time = Utils.buildLeaveTimeTextForLeaveList(leave);
        holder.tvTime.setText(time);

        // The URL is the contact-photo base URL plus the file name. A null or empty file name
        // leaves only the base URL, and a failed load falls back to unknown_avatar.
        String imageUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(requestLeaveRejectModel.getReqPhotoFile());
        // The photo is cropped to a circle, every cache form is kept on disk, and the image loads
        // at its original size.
        Glide.with(ctx)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivContact);

        // For admins this block is skipped, so the checker section's visibility and icon are not
        // set here.
        if (!isAdmin) {
            // Defaults to false when the environment has no such setting, which hides the checker
            // section.
            boolean useApprovalList = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            holder.lyt_ivChecked.setVisibility(useApprovalList ? View.VISIBLE : View.GONE);
            if (useApprovalList) {
                // The task status int is an ordinal into enumTaskStatus. Only Complete, NA and
                // Action set an icon; any other value leaves the current icon as it is.
                switch (enumTaskStatus.values()[requestLeaveRejectModel.getTaskStatus()]) {
                    case Complete:
                        holder.ivChecked.setImageResource(R.drawable.ic_checked);
                        break;
                    case NA:
                        holder.ivChecked.setImageResource(R.drawable.ic_admin_check);
                        break;
                    case Action:
                        holder.ivChecked.setImageResource(R.drawable.ic_waiting_check);
                        break;
                }
            }
        }

        // position and the model are captured at bind time. The listener field is read at click
        // time, so a listener set after binding is still called.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, requestLeaveRejectModel, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvLeaveReason;
        public TextView tvLeaveType;
        public TextView tvTime;
        public TextView tvStatus;
        public ImageView ivChecked;
        public LinearLayout lyt_ivChecked;


        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            ivContact = v.findViewById(R.id.ivContact);
            tvName = v.findViewById(R.id.tvName);
            tvLeaveReason = v.findViewById(R.id.tvLeaveReason);
            tvLeaveType = v.findViewById(R.id.tvLeaveType);
            tvTime = v.findViewById(R.id.tvTime);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivChecked = v.findViewById(R.id.ivChecked);
            lyt_ivChecked = v.findViewById(R.id.lyt_ivChecked);

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever the items before it shift.
        return position;
    }

}
