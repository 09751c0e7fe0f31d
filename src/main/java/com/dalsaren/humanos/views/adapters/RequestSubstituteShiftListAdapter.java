/*
 * Binds shift-substitution requests to card_replace_shift cards, each showing the requester and
 * the substitute as code and name pairs, a status view, and the date followed by the timetable
 * text. The list from the constructor or swapItems is kept by reference and read on every bind and
 * count. swapItems does not notify, so the caller must refresh the view after a swap. A tap passes
 * the bound item and its position to the listener set through setOnItemClickListener, if one is
 * set.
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

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;

import java.util.ArrayList;
import java.util.List;

public class RequestSubstituteShiftListAdapter extends RecyclerView.Adapter<RequestSubstituteShiftListAdapter.ViewHolder> {

    /**
     * Must be non-null once the constructor has run, since getItemCount reads its size directly.
     */
    private List<RequestSubstituteModel> original_items = new ArrayList<>();
    private Context ctx;
    private RequestSubstituteShiftListAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestSubstituteModel obj, int pos);
    }

    public void setOnItemClickListener(final RequestSubstituteShiftListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public RequestSubstituteShiftListAdapter(Context context, List<RequestSubstituteModel> items) {
        original_items = items;
        ctx = context;
    }

    /**
     * Swaps only the reference; the caller must call a notify method for the new rows to show.
     */
    public void swapItems(List<RequestSubstituteModel> list)
    {
        original_items = list;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RequestSubstituteShiftListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_replace_shift, parent, false);
        RequestSubstituteShiftListAdapter.ViewHolder vh = new RequestSubstituteShiftListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RequestSubstituteModel item = original_items.get(position);

        // Joins code and name with " : ", so code "E01" gives "E01 : " followed by the name. Java
        // concatenation writes a null part as the text "null", so the string passed to the helper
        // is never null or empty.
        holder.tvFromUser.setText(Utils.getBlankIfStringNullOrEmpty(item.getEmployeeCode() + " : " + item.getReqFullName()));
        // Uses the same pairing for the substitute's contact code and full name.
        holder.tvToUser.setText(Utils.getBlankIfStringNullOrEmpty(item.getSubsContactCode() + " : " + item.getSubsFullName()));
        // The int status indexes enumReqSubstituteStatus.values() and must be in range, or the
        // lookup throws. The TextView the helper returns replaces the holder's reference.
        holder.tvStatus = Utils.setReqSubstituteStatus(enumReqSubstituteStatus.values()[item.getReqSubstituteStatus()], holder.tvStatus);
        // Shows the date in the FullDateFormatDMY pattern, a space, then the timetable text passed
        // through the blank-if-empty helper.
        holder.tvTime.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY) + " " + Utils.getBlankIfStringNullOrEmpty(item.getDisplayTimeTable()));

        // A new listener is made per bind and captures this item and the position at bind time.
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
        // The id is the position, so it changes when rows move.
        return position;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent ;
        public TextView tvMessage ;
        public TextView tvFromUser ;
        public TextView tvToUser ;
        public TextView tvTime ;
        public TextView tvStatus ;
        public ImageView ivContact ;
        public TextView tvAmountDay;
        public LinearLayout lyt_amount_day;

        /**
         * Looks up the card's views once; each cast assumes the layout id has that view type.
         */
        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvMessage = (TextView) v.findViewById(R.id.tvMessage);
            tvFromUser = (TextView) v.findViewById(R.id.tvFromUser);
            tvToUser = (TextView) v.findViewById(R.id.tvToUser);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvAmountDay = (TextView) v.findViewById(R.id.tvAmountDay);
            lyt_amount_day = (LinearLayout) v.findViewById(R.id.lyt_amount_day);
        }
    }
}
