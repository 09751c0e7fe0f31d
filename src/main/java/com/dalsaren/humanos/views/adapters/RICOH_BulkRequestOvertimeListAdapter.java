/*
 * Lists the employee entries of a bulk overtime request, showing name, weekly overtime text, a
 * status label, the time range and a round photo. reloadData fills the list and sets the parent
 * request. The parent's overall status decides whether each row's status is drawn as pending. Row
 * taps are passed to an optional OnItemClickListener along with the tapped item and its position.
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
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class RICOH_BulkRequestOvertimeListAdapter extends RecyclerView.Adapter<RICOH_BulkRequestOvertimeListAdapter.ViewHolder> {
    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    private List<RequestOvertimeDetailItem> original_items = new ArrayList<>();
    /**
     * Stays null until reloadData is called, and while it is null no row is treated as pending.
     */
    private RequestOvertimeItem reqOvertimeItem;
    private boolean pIsChkOT;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public RICOH_BulkRequestOvertimeListAdapter(Context context, List<RequestOvertimeDetailItem> items, boolean isChkOT) {
        this.original_items = items;
        this.ctx = context;
        pIsChkOT = isChkOT;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RequestOvertimeDetailItem obj, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bulk_request_overtime, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName, tvDepartmentName, tvReqAttendType, tvReqAttendReason, tvTime;
        public TextView tvStatus, tvWarningOTOption;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);

            tvName = (TextView) v.findViewById(R.id.tvName);
            tvDepartmentName = (TextView) v.findViewById(R.id.tvDepartmentName);
            tvReqAttendType = (TextView) v.findViewById(R.id.tvLeaveType);
            tvReqAttendReason = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvWarningOTOption = (TextView) v.findViewById(R.id.tvWarningOTOption);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows read original_items directly; there is no filtering here.
        final RequestOvertimeDetailItem item = original_items.get(position);

        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getReqFullName()));

        String OT_HOUR = ctx.getString(R.string.label_ot_hour_in_week);
        // The label and the weekly minute text are joined as "label : text".
        String OT_HOUR_IN_WEEK = String.format("%s : %s", OT_HOUR, Utils.getBlankIfStringNullOrEmpty(item.getOtMinuteInWeekText()));

        holder.tvReqAttendReason.setText(OT_HOUR_IN_WEEK);

        boolean isReqPending = false;

        // isReqPending is true only when a parent request is set and its status is not Approved.
        // This lets a row's own status be shown differently while the whole request is still open.
        if (reqOvertimeItem != null && reqOvertimeItem.getOtStatus() != enumOtStatus.Approved.getValue()) {
            isReqPending = true;
        }

        // The item's status number is used as an index into enumOtStatus.values(), so it must be a
        // valid ordinal or the lookup throws ArrayIndexOutOfBoundsException.
        holder.tvStatus = Utils.setBulkRequestOvertimeStatus(enumOtStatus.values()[item.getOtStatus()], holder.tvStatus, isReqPending);

        // The start is formatted with its date and time and the end with time only, then joined by
        // " - ". This reads as one range on a single day.
        String timeStr = Utils.getDateString(item.getOtStart(), Constant.ShortDateMonthTimeNoYear) + " - " +
                Utils.getDateString(item.getOtEnd(), Constant.TimeFullHourFormat);

        holder.tvTime.setText(timeStr);

        // A photo URL is built only when a file name exists; otherwise the default avatar is set
        // directly, which also clears any image left on a recycled row.
        if (!Utils.isStringNullOrEmpty(item.getReqPhotoFile())) {
            String photoUrl = Constant.getPhotoContactUrl();
            photoUrl += Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());

            Glide.with(ctx)
                    .load(photoUrl)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        } else {
            holder.ivContact.setImageResource(R.drawable.unknown_avatar);
        }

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
    public int getItemCount() {
        return original_items.size();
    }

    /**
     * Clears and refills the existing list in place. The list object given to the constructor is
     * therefore the one that gets modified, and the rows are then fully redrawn.
     */
    public void reloadData(List<RequestOvertimeDetailItem> items, RequestOvertimeItem parent) {
        original_items.clear();
        original_items.addAll(items);
        this.reqOvertimeItem = parent;

        notifyDataSetChanged();
    }

    /**
     * The id is the row position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
