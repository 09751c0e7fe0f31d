/*
 * Binds leave records into card rows showing leave type, reason, time text, status and the
 * requester's avatar, and forwards row taps to an OnItemClickListener. For each row the user's
 * Contact is loaded through the DAO session held by the application object. When that contact has
 * a photo file, the photo is fetched with Glide from the contact-photo base URL. The list is held
 * by reference and replaced through swapItems, and the constructor's display type is stored
 * alongside it.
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
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.ViewHolder> {

    /**
     * Values callers pass as displayType to the constructor.
     */
    public static int DISPLAY_CALENDAR = 1;
    public static int DISPLAY_NON_CALENDAR = 2;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveModel obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private List<LeaveModel> original_items = new ArrayList<>();
    private int mDisplayType;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must request a refresh
     * afterwards for the new rows to be bound.
     */
    public void swapItems(List<LeaveModel> items) {
        this.original_items = items;
    }

    private Context ctx;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLeaveType;
        public TextView tvLeaveDetail;
        public TextView tvTime;
        public TextView tvStatus;
        public ImageView ivContact;
        public ImageView ivChecked;
        public TextView tvAmountDay;
        public LinearLayout lyt_amount_day;
        public LinearLayout lyt_ivChecked;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvLeaveType = (TextView) v.findViewById(R.id.tvMessage);
            tvLeaveDetail = (TextView) v.findViewById(R.id.tvTitle);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            ivChecked = (ImageView) v.findViewById(R.id.ivChecked);

            tvAmountDay = (TextView) v.findViewById(R.id.tvAmountDay);
            lyt_amount_day = (LinearLayout) v.findViewById(R.id.lyt_amount_day);
            lyt_ivChecked = (LinearLayout) v.findViewById(R.id.lyt_ivChecked);

        }
    }

    /**
     * The list is kept by reference, not copied.
     */
    public LeaveListAdapter(Context ctx, List<LeaveModel> items, int displayType) {
        this.ctx = ctx;
        this.original_items = items;
        this.mDisplayType = displayType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final LeaveModel leave = original_items.get(position);
        // The amount-of-days block is hidden on every bind, so this card never shows it.
        holder.lyt_amount_day.setVisibility(View.GONE);

        // Relies on Contextor holding a context whose application object is a MainApplication; any
        // other application class makes this cast throw.
        MainApplication mainApplication = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();

        // The lookup key is the leave's user id, and one lookup is made on each bind.
        Contact contact = mainApplication.getDaoSession().getContactDao().load(leave.getUserId());
        // With no local Contact row, the row is still bound and shows the default avatar.

        holder.tvStatus = Utils.setLeaveStatus(enumLeaveStatus.values()[leave.getLeaveStatus()], holder.tvStatus);

        holder.tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(leave.getLeaveTypeName()));

        holder.tvLeaveDetail.setText(Utils.getBlankIfStringNullOrEmpty(leave.getReason()));

        // Time text always comes from the leave-list-extra builder, whatever display type was
        // given to the constructor.
        String timeText = Utils.buildLeaveTimeTextForLeaveListExtra(leave);
        holder.tvTime.setText(timeText);

        // A URL is built only when a Contact exists and has a non-empty photo file; for example, a
        // photo file abc.jpg is appended directly to the contact-photo base URL.
        if(contact != null && !Utils.isStringNullOrEmpty(contact.getPhotoFile())) {
            String profileImg = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contact.getPhotoFile());
            // Glide shows unknown_avatar while loading and on failure, crops the image to a
            // circle, caches it on disk with the ALL strategy and loads it at its original size.
            Glide.with(ctx).load(profileImg)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        }
        else {
            // Loading the default drawable explicitly replaces any photo a recycled holder still
            // shows from an earlier row.
            Glide.with(ctx).load(R.drawable.unknown_avatar).into(holder.ivContact);
        }

        // The leave and position are captured at bind time, and the listener field is checked only
        // when the row is tapped.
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
