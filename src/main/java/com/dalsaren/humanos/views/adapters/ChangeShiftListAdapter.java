/*
 * Backs a RecyclerView of shift-change requests, showing the type, source and target date with
 * time code, request date and status. In approved mode it also shows the requester's name and
 * circular photo; otherwise both are hidden. The type and status shown come from the request's
 * numeric fields. Row taps go to an optional listener with the item and the position captured at
 * bind time.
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
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumChangeShiftStatus;
import com.dalsaren.humanos.constants.enumChangeShiftType;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestChangeShiftModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.List;

public class ChangeShiftListAdapter extends RecyclerView.Adapter<ChangeShiftListAdapter.ViewHolder> {
    private Context ctx;
    private List<RequestChangeShiftModel> original_items;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Boxed flag that is unboxed in every bind, so it must be non-null.
     */
    private Boolean mIsApprovedMode;

    public ChangeShiftListAdapter(Context ctx, List<RequestChangeShiftModel> pItems, Boolean pIsAppMode) {
        this.ctx = ctx;
        this.original_items = pItems;
        this.mIsApprovedMode = pIsAppMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_change_shift, parent, false);
        final ChangeShiftListAdapter.ViewHolder holder = new ChangeShiftListAdapter.ViewHolder(v);
        return holder;
    }

    @SuppressLint({"LogNotTimber", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ChangeShiftListAdapter.ViewHolder holder, int position) {
        final RequestChangeShiftModel item = original_items.get(position);
        String fullName = Utils.getBlankIfStringNullOrEmpty(item.getReqFullName());
        // Only the exact day-off value maps to ChangeDayOff; every other value, including unknown
        // ones, shows as ChangeShift.
        enumChangeShiftType mEnumChaneShiftType = item.getChangeShiftType() == enumChangeShiftType.ChangeDayOff.getValue()
                ? enumChangeShiftType.ChangeDayOff
                : enumChangeShiftType.ChangeShift;

        holder.tvChaneShiftType.setText(mEnumChaneShiftType.getName());
        // Text is the label, the date and the time code, separated as "label: date code".
        holder.tvFromTime.setText(String.format("%s: %s %s", ctx.getString(R.string.request_change_shift_start_time), Utils.getDateString(item.getFromDate(), Constant.FullDateFormatDMY3), item.getFromTimeCode()));
        holder.tvToTime.setText(String.format("%s: %s %s", ctx.getString(R.string.request_change_shift_to_time_table), Utils.getDateString(item.getToDate(), Constant.FullDateFormatDMY3), item.getToTimeCode()));

        holder.tvOnDate.setText(Utils.getDateString(item.getRequestTime(), Constant.FullDateFormatDMY3));

        // The name view is hidden in non-approved mode, but this branch sets only its text.
        if(mIsApprovedMode){
            holder.ivContact.setVisibility(View.VISIBLE);
            holder.tvFullName.setText(fullName);
        } else {
            holder.tvFullName.setVisibility(View.GONE);
            holder.ivContact.setVisibility(View.GONE);
        }

        // The status number is the enum ordinal, so it must lie within the enum's range.
        enumChangeShiftStatus mShiftStatus = enumChangeShiftStatus.values()[item.getChangeShiftStatus()];
        holder.tvStatus = Utils.setChangeShiftStatus(mShiftStatus, holder.tvStatus);

        // The photo is loaded only in approved mode, since the photo view is hidden otherwise.
        if (mIsApprovedMode) {
            // A missing photo name leaves just the base URL, so the load falls back to the default
            // avatar when it fails.
            String mPhotoPath = String.format("%s%s", Constant.getPhotoContactUrl(), Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile()));
            Glide.with(ctx)
                    .load(mPhotoPath)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        }

        // The listener keeps this bind's position, which is correct only until the list is changed
        // and rebound.
        holder.lyt_parent.setOnClickListener(onItemClicked(position, item));
    }

    /**
     * Returns a lambda that forwards the tap and does nothing while no listener is set.
     */
    private View.OnClickListener onItemClicked(int pPosition, RequestChangeShiftModel pItem) {
        return view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, pItem, pPosition);
            }
        };
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    public void swapItems(List<RequestChangeShiftModel> pItems) {
        // Replaces the list reference without notifying, so the caller has to trigger the redraw.
        this.original_items = pItems;
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, RequestChangeShiftModel item, int pos);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a request's id changes if the list order changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivContact;
        public TextView tvFullName;
        public TextView tvChaneShiftType;
        public TextView tvFromTime;
        public TextView tvToTime;
        public TextView tvStatus;
        public TextView tvOnDate;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            ivContact = v.findViewById(R.id.ivContact);
            tvFullName = v.findViewById(R.id.tvFullName);
            tvChaneShiftType = v.findViewById(R.id.tvChaneShiftType);
            tvFromTime = v.findViewById(R.id.tvFromTime);
            tvToTime = v.findViewById(R.id.tvToTime);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvOnDate = v.findViewById(R.id.tvOnDate);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }
}
