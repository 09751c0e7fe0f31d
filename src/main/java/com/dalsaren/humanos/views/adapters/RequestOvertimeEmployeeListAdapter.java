/*
 * Binds a list of RequestOvertimeDetailItem records to cards inflated from
 * card_request_ot_employee, one card per item, each showing the requester's name, the valid shift
 * window, the actual clock-in and clock-out times and a circular contact photo. The list given to
 * the constructor or to swapItems is kept by reference and read on every bind and count, so the
 * caller owns it and must notify the adapter after changing or swapping it. A tap on a card goes
 * to the listener set through setOnItemClickListener, if one is set.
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
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class RequestOvertimeEmployeeListAdapter extends RecyclerView.Adapter<RequestOvertimeEmployeeListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and read by both getItemCount and onBindViewHolder, so it
     * must be non-null once the constructor has run.
     */
    private List<RequestOvertimeDetailItem> original_items = new ArrayList<>();
    /**
     * Used for string resources and as the scope of each Glide photo request.
     */
    private Context ctx;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestOvertimeDetailItem obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public RequestOvertimeEmployeeListAdapter(Context context, List<RequestOvertimeDetailItem> items) {
        original_items = items;
        ctx = context;
    }


    /**
     * Only replaces the reference and makes no notify call, so the RecyclerView keeps showing the
     * old rows until the caller calls one of the adapter's notify methods.
     */
    public void swapItems(List<RequestOvertimeDetailItem> list) {
        original_items = list;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_request_ot_employee, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RequestOvertimeDetailItem item = original_items.get(position);
        String localName = Utils.getBlankIfStringNullOrEmpty(item.getReqFullName());


        holder.tvName.setText(localName);
        // Builds the label, a space, the valid clock-in, " - " and the valid clock-out, each time
        // formatted by Utils.getTimeFullHour; formatted times A and B give "<label> A - B".
        holder.tvShift.setText(ctx.getResources().getString(R.string.label_shift) + " " + Utils.getTimeFullHour(item.getValidClockInTime()) + " - " + Utils.getTimeFullHour(item.getValidClockOutTime()));
        // Uses the same layout as the shift line but with the actual clock times, so the two lines
        // line up for comparison.
        holder.tvTimeAttendance.setText(ctx.getResources().getString(R.string.label_clock_time) + " " + Utils.getTimeFullHour(item.getClockInTime()) + " - " + Utils.getTimeFullHour(item.getClockOutTime()));

        // Every row starts a photo request, even when the item has no photo file; the base URL
        // from Constant comes first, then the file name.
        String photoURL = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());
        // Loading into the holder's ImageView replaces any request still pending for that recycled
        // view. ALL caches both the fetched and the circle-transformed image, SIZE_ORIGINAL
        // decodes at source size instead of view size, and unknown_avatar shows while loading and
        // on error.
        Glide.with(ctx)
                .load(photoURL)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivContact);


        // A new listener is made on each bind and captures this item and the position given at
        // bind time.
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
        // The id is just the position, so it follows the row's place in the list and not the
        // record.
        return position;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvShift;
        public TextView tvTimeAttendance;

        /**
         * Looks up the card's views once so each bind can set them directly; each cast assumes the
         * layout id has that view type.
         */
        public ViewHolder(View v) {
            super(v);

            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvShift = (TextView) v.findViewById(R.id.tvShift);
            tvTimeAttendance = (TextView) v.findViewById(R.id.tvTimeAttendance);
        }
    }
}
