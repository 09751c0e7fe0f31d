/*
 * Binds attendance request items to cards showing the requester's name, request type, note,
 * status, date and photo. Two flags set in the constructor decide the layout. In approve mode the
 * name is shown, and for non-admin users a checker icon appears when the stored environment
 * setting UseCheckerApprovalList is on; outside approve mode the name is hidden. swapItems
 * replaces the list and the admin flag but keeps the approve flag, and clicks go to the one
 * listener set through setOnItemClickListener.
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
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumRequestType;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class RequestAttendanceListAdapter extends RecyclerView.Adapter<RequestAttendanceListAdapter.ViewHolder> {

    private List<RequestAttendanceItem> original_items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Boxed flag that is unboxed on every bind, so it has to be non-null.
     */
    private Boolean mIsApprove  = true;
    private Boolean mIsAdmin  = false;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestAttendanceItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
    public RequestAttendanceListAdapter(Context context, List<RequestAttendanceItem> items, Boolean isApprove, boolean isAdmin) {
        original_items = items;
        ctx = context;
        mIsApprove =  isApprove;
        mIsAdmin = isAdmin;
    }

    /**
     * Updates only the list and the admin flag; approve mode stays as constructed, and nothing is
     * notified here.
     */
    public void swapItems(List<RequestAttendanceItem> items, boolean isAdmin){
        original_items = items;
        mIsAdmin = isAdmin;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;

        public ImageView ivContact;
        public TextView tvName;
        public TextView tvReqAttendType;
        public TextView tvReqAttendReason;
        public TextView tvStatus;
        public TextView tvTime;
        public ImageView ivChecked;
        public LinearLayout lyt_ivChecked;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);

            ivContact = v.findViewById(R.id.ivContact);
            tvName =  v.findViewById(R.id.tvName);

            // The type and note reuse the view ids tvLeaveType and tvLeaveReason from
            // card_leave_approve.
            tvReqAttendType = v.findViewById(R.id.tvLeaveType);
            tvReqAttendReason =  v.findViewById(R.id.tvLeaveReason);
            tvTime =  v.findViewById(R.id.tvTime);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivChecked = v.findViewById(R.id.ivChecked) ;
            lyt_ivChecked = v.findViewById(R.id.lyt_ivChecked) ;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave_approve, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final RequestAttendanceItem item = original_items.get(position);

        if (mIsApprove) {
            viewHolder.tvName.setVisibility(View.VISIBLE);

            if (!mIsAdmin) {
                // The setting is read through DBUtils on every bind of a non-admin approve row,
                // with false as the fallback argument.
                boolean useCheckerApprovalList = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
                viewHolder.lyt_ivChecked.setVisibility(useCheckerApprovalList ? View.VISIBLE : View.GONE);
                if (useCheckerApprovalList) {
                    // The stored task status is an ordinal into enumTaskStatus, so it must be
                    // within the enum's range; 0, for example, selects the first declared
                    // constant. Any constant other than NA, Action or Complete leaves the icon as
                    // it was.
                    enumTaskStatus taskStatus = enumTaskStatus.values()[item.getTaskStatus()];
                    switch (taskStatus) {
                        case NA:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_admin_check);
                            break;
                        case Action:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_waiting_check);
                            break;
                        case Complete:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                            break;
                    }
                }
            }

        }
        else{
            viewHolder.tvName.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(item.getReqFullName());

        // Request type and request status are stored as ordinals too, and they index
        // enumRequestType and enumRequestAttendanceStatus in the same way.
        viewHolder.tvReqAttendType.setText(enumRequestType.values()[item.getRequestType()].getName());
        viewHolder.tvReqAttendReason.setText(item.getNote());
        // Utils.setRequestAttendanceStatus returns the TextView it styles, and that view is stored
        // back into the holder.
        viewHolder.tvStatus = Utils.setRequestAttendanceStatus(enumRequestAttendanceStatus.values()[item.getRequestStatus()], viewHolder.tvStatus);
        viewHolder.tvTime.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY));

        // set image
        if (!Utils.isStringNullOrEmpty(item.getReqPhotoFile())){
            String url_photo = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());
            // Integer.MIN_VALUE asks Glide for the original image size, and the unknown avatar is
            // shown both while loading and on error.
            Glide.with(ctx)
                    .load(url_photo)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .error(R.drawable.unknown_avatar)
                    .into(viewHolder.ivContact);
        }else{
            Glide.with(ctx)
                    .load(R.drawable.unknown_avatar)
                    .into(viewHolder.ivContact);
        }
        // The captured position is the one at bind time, and the handler does nothing while no
        // listener is set.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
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
     * Ids are plain positions, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
