/*
 * Backs a RecyclerView of overtime request cards, showing the requester's name and photo, task
 * detail, status and start–end time. Status comes from the request's numeric status used as an
 * index into the status enum. A second list of details can be supplied with swapItems and is read
 * by position during binding. A card tap goes to an optional listener with the item and its bound
 * position.
 */
package com.dalsaren.humanos.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class BulkRequestOvertimeListAdapter extends RecyclerView.Adapter<BulkRequestOvertimeListAdapter.ViewHolder> {
    private Context ctx;
    private List<RequestOvertimeItem> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Detail list read in step with original_items; while it is non-empty it must be at least as
     * long as the item list.
     */
    private List<RequestOvertimeDetailItem> mReqOvertimeDetailList = new ArrayList<>();
    private RequestOvertimeDetailItem mReqOvertimeDetailItem = new RequestOvertimeDetailItem();
    /**
     * Flag passed in at construction and kept on the adapter.
     */
    private boolean pIsChkOT;

    public BulkRequestOvertimeListAdapter(Context pCtx, List<RequestOvertimeItem> items, boolean pIsChkOT) {
        this.original_items = items;
        this.ctx = pCtx;
        this.pIsChkOT = pIsChkOT;
    }

    /**
     * Replaces both lists by reference without notifying, so a redraw depends on the caller.
     */
    public void swapItems(List<RequestOvertimeItem> pItems, List<RequestOvertimeDetailItem> pItemsChk) {
        this.original_items = pItems;
        this.mReqOvertimeDetailList = pItemsChk;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvDepartmentName;
        public TextView tvReqAttendType;
        public TextView tvReqAttendReason;
        public TextView tvTime;
        public TextView tvStatus;
        public TextView tvWarningOTOption;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            ivContact = v.findViewById(R.id.ivContact);
            tvName = v.findViewById(R.id.tvName);
            tvDepartmentName = v.findViewById(R.id.tvDepartmentName);
            tvReqAttendType = v.findViewById(R.id.tvLeaveType);
            tvReqAttendReason = v.findViewById(R.id.tvLeaveReason);
            tvTime = v.findViewById(R.id.tvTime);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvWarningOTOption = v.findViewById(R.id.tvWarningOTOption);
        }
    }

    @NonNull
    @Override
    public BulkRequestOvertimeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bulk_request_overtime, parent, false);
        final BulkRequestOvertimeListAdapter.ViewHolder holder = new BulkRequestOvertimeListAdapter.ViewHolder(v);
        return holder;
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onBindViewHolder(@NonNull BulkRequestOvertimeListAdapter.ViewHolder holder, int position) {
        final RequestOvertimeItem item = original_items.get(position);
        // The detail at the same index is picked only when a non-empty detail list is present;
        // otherwise the previous detail item stays.
        if(mReqOvertimeDetailList != null && mReqOvertimeDetailList.size() > 0) {
            mReqOvertimeDetailItem = mReqOvertimeDetailList.get(position);
        }
        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getReqFullName()));
        holder.tvReqAttendReason.setText(item.getTaskDetail());

        // The status number is used as the enum ordinal, so it must lie between 0 and the number
        // of statuses minus one.
        final enumOtStatus otStatus = enumOtStatus.values()[item.getOtStatus()];
        // Utils styles the status view and returns it, and that result is stored back in the
        // holder.
        holder.tvStatus = Utils.setRequestOvertimeStatus(otStatus, holder.tvStatus);

        // The start is formatted with date and time, and the end with time only, joined by " - ".
        holder.tvTime.setText(Utils.getDateString(item.getOtStart(), Constant.ShortDateMonthTimeNoYear)+" - "+Utils.getDateString(item.getOtEnd(), Constant.TimeFullHourFormat));

        // A missing photo file name shows the default avatar without a network load.
        if(!Utils.isStringNullOrEmpty(item.getReqPhotoFile())){
            String photoUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());

            // The photo is cropped to a circle at its original size, with the default avatar shown
            // while loading and if the load fails.
            Glide.with(ctx).load(photoUrl).transform(new CircleTransform(ctx)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar).dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        } else {
            holder.ivContact.setImageResource(R.drawable.unknown_avatar);
        }

        // The listener captures this bind's item and position and is skipped while none is
        // registered.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the row and not the request.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RequestOvertimeItem obj, int pos);
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }
}
