/*
 * Binds overtime requests to card_request_overtime cards, each showing the requester's name, task
 * detail, an optional receive-type label, a status view, the overtime start and end, a contact
 * photo and, in some modes, a checker icon. Two environment switches, read through DBUtils on
 * every bind, decide whether the receive-type label and the checker icon appear. The approval-mode
 * and admin flags decide whether the checker logic runs at all. The item list is kept by
 * reference, swapItems also replaces the admin flag, and the caller must notify the adapter after
 * either change. Taps go to an optional listener.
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
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class RequestOvertimeListAdapter extends RecyclerView.Adapter<RequestOvertimeListAdapter.ViewHolder> {

    private List<RequestOvertimeItem> original_items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private boolean pIsChkOT;
    /**
     * Set only in the constructor; together with pIsAdmin it decides whether onBindViewHolder
     * manages the checker icon.
     */
    private boolean pIsApprovalMode;
    /**
     * Unlike approval mode, this can change after construction through swapItems.
     */
    private boolean pIsAdmin;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestOvertimeItem obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public RequestOvertimeListAdapter(Context context, List<RequestOvertimeItem> items, boolean isChkOT, boolean isApprovalMode, boolean isAdmin) {
        original_items = items;
        ctx = context;
        pIsChkOT = isChkOT;
        pIsApprovalMode = isApprovalMode;
        pIsAdmin = isAdmin;
    }

    /**
     * Swaps the list and the admin flag together, so rows bound after the swap use the new role
     * for the checker icon; no notify call is made here.
     */
    public void swapItems(List<RequestOvertimeItem> list, boolean isAdmin) {
        original_items = list;
        pIsAdmin = isAdmin;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_request_overtime, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RequestOvertimeItem item = original_items.get(position);

        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getReqFullName()));
        // Task detail is set as returned, while the name goes through the blank-if-empty helper.
        holder.tvReqAttendReason.setText(item.getTaskDetail());

        // Read on every bind, so a change to this setting shows up as rows are bound again.
        boolean isEnableCompensateLeave = DBUtils.getBoolEnvironment("EnableCompensateLeave", false);
        if (!isEnableCompensateLeave) {
            // GONE, not INVISIBLE, so the hidden label takes no space in the card.
            holder.tvReceiveType.setVisibility(View.GONE);
        } else {
            // Only the exact text "Y" selects the leave-quota label and any other value selects
            // the money label; the value must be non-null for equals to be called.
            if (item.getIsLeaveQuota().equals("Y"))
                holder.tvReceiveType.setText(R.string.label_request_leave_quota);
            else
                holder.tvReceiveType.setText(R.string.label_request_money);
            // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
            // bind.
            holder.tvReceiveType.setVisibility(View.VISIBLE);
        }

        // The int status is used as an index into enumOtStatus.values(), so it must be between 0
        // and the constant count minus one, or the lookup throws ArrayIndexOutOfBoundsException.
        // The TextView the helper returns replaces the holder's reference.
        holder.tvStatus = Utils.setRequestOvertimeStatus(enumOtStatus.values()[item.getOtStatus()], holder.tvStatus);

        // Runs only in approval mode for non-admins; otherwise the checker layout's visibility is
        // left as the layout file or an earlier bind set it.
        if (pIsApprovalMode && !pIsAdmin) {
            boolean useCheckerApproval = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
            holder.lyt_ivChecked.setVisibility(useCheckerApproval ? View.VISIBLE : View.GONE);
            if (useCheckerApproval) {
                // Task status uses the same index rule. NA shows the admin-check icon, Action the
                // waiting icon and Complete the checked icon; any other constant leaves the image
                // from the holder's earlier bind.
                enumTaskStatus taskSt = enumTaskStatus.values()[item.getTaskStatus()];
                switch (taskSt) {
                    case NA:
                        holder.ivChecked.setImageResource(R.drawable.ic_admin_check);
                        break;
                    case Action:
                        holder.ivChecked.setImageResource(R.drawable.ic_waiting_check);
                        break;
                    case Complete:
                        holder.ivChecked.setImageResource(R.drawable.ic_checked);
                        break;
                }
            }
        }

        // The start uses the short date-month-time pattern without a year, while the end uses only
        // the full-hour time pattern.
        String d = Utils.getDateString(item.getOtStart(), Constant.ShortDateMonthTimeNoYear);
        // The middle argument " - " already has spaces and the format adds one more on each side,
        // so start "A" and end "B" give "A  -  B".
        String dt = String.format("%s %s %s", d,
                " - ",
                Utils.getDateString(item.getOtEnd(), Constant.TimeFullHourFormat));
        holder.tvTime.setText(dt);

        // Without a photo file, the default avatar is loaded into the view, which replaces any
        // earlier image request still pending for it.
        if (!Utils.isStringNullOrEmpty(item.getReqPhotoFile())) {
            // Reached only with a non-empty photo file name, which is appended to the base photo
            // URL.
            String photoURL = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());
            // ALL caches both the fetched and the transformed image, SIZE_ORIGINAL decodes at
            // source size, and unknown_avatar covers both loading and failure.
            Glide.with(ctx)
                    .load(photoURL)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        } else
            Glide.with(ctx).load(R.drawable.unknown_avatar).into(holder.ivContact);
        // Captures this item and the position given at bind time, and forwards them only when a
        // listener is set.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is tied to the row's place and not to the request.
        return position;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvDepartmentName;
        public TextView tvReceiveType;
        public TextView tvReqAttendType;
        public TextView tvReqAttendReason;
        public TextView tvTime;
        public TextView tvDetailStatus;
        public TextView tvStatus;
        public TextView tvWarningOTOption;
        public ImageView ivChecked;
        public LinearLayout lyt_ivChecked;

        /**
         * tvReqAttendType and tvReqAttendReason are read from the layout's tvLeaveType and
         * tvLeaveReason ids; ivChecked and lyt_ivChecked use the generic findViewById, so they
         * need no cast.
         */
        public ViewHolder(View v) {
            super(v);

            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvDepartmentName = (TextView) v.findViewById(R.id.tvDepartmentName);
            tvReceiveType = (TextView) v.findViewById(R.id.tvReceiveType);
            tvReqAttendType = (TextView) v.findViewById(R.id.tvLeaveType);
            tvReqAttendReason = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvDetailStatus = (TextView) v.findViewById(R.id.tvDetailStatus);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvWarningOTOption = (TextView) v.findViewById(R.id.tvWarningOTOption);
            ivChecked = v.findViewById(R.id.ivChecked);
            lyt_ivChecked = v.findViewById(R.id.lyt_ivChecked);
        }
    }
}
