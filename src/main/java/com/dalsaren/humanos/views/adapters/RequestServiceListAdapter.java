/*
 * Binds employee service requests to card_request_service cards, each showing the service name,
 * either a subtype name or free text, a status view and the creation time, with the contact image
 * hidden on every row. The list given to the constructor or swapItems is kept by reference and
 * read on each bind and count, and swapItems makes no notify call, so the caller must refresh the
 * RecyclerView itself. A tap passes the item and its bound position to the listener set through
 * setOnItemClickListener, if one is set.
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
import com.dalsaren.humanos.constants.enumEmployeeServiceStatus;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.ResultRequestServiceModel;

import java.util.ArrayList;
import java.util.List;

public class RequestServiceListAdapter extends RecyclerView.Adapter<RequestServiceListAdapter.ViewHolder> {

    private List<ResultRequestServiceModel> original_items = new ArrayList<>();
    private Context ctx;
    private RequestServiceListAdapter.OnItemClickListener mOnItemClickListener;
    private boolean pIsChkOT = true;
    private boolean pIsApprovalMode;

    public interface OnItemClickListener {
        void onItemClick(View view, ResultRequestServiceModel obj, int pos);
    }

    public void setOnItemClickListener(final RequestServiceListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public RequestServiceListAdapter(Context context, List<ResultRequestServiceModel> items) {
        // Keeps only the item list, by reference, and it must be non-null before the first count.
        original_items = items;
    }


    /**
     * Replaces the reference without notifying, so old rows stay on screen until the caller
     * triggers a notify method.
     */
    public void swapItems(List<ResultRequestServiceModel> list) {
        original_items = list;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RequestServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_request_service, parent, false);
        RequestServiceListAdapter.ViewHolder vh = new RequestServiceListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ResultRequestServiceModel item = original_items.get(position);

        // Set to GONE on every bind, so the card never shows a contact image or reserves space for
        // it.
        holder.ivContact.setVisibility(View.GONE);
        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getServiceName()));
        // A positive subtype id selects the subtype name, and zero or a negative id selects the
        // free text; for example, id 3 shows the subtype name and id 0 shows the other text.
        if(item.getServiceSubTypeID() > 0)
            holder.tvDetail.setText(item.getServiceSubTypeName());
        else
            holder.tvDetail.setText(item.getServiceOtherText());

        // The int status indexes enumEmployeeServiceStatus.values(), so it must be between 0 and
        // the constant count minus one. The helper's returned TextView replaces the holder's
        // reference.
        holder.tvStatus = Utils.setRequestServiceStatus(enumEmployeeServiceStatus.values()[item.getEmployeeServiceStatus()], holder.tvStatus);
        // Shows the creation time with the FullDate4Leave pattern.
        holder.tvTime.setText(Utils.getDateString(item.getCreateTime(), Constant.FullDate4Leave));

        // Builds a new listener on each bind that captures this item and the bind-time position.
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
        // Returns the position as the id, so ids track row order and not the request.
        return position;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvDetail;
        public TextView tvDepartmentName;
        public TextView tvReqAttendType;
        public TextView tvReqAttendReason;
        public TextView tvTime;
        public TextView tvDetailStatus;
        public TextView tvStatus;
        public TextView tvWarningOTOption;

        /**
         * Looks up each view once per holder so binding can set them directly.
         */
        public ViewHolder(View v) {
            super(v);

            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvName = (TextView) v.findViewById(R.id.tvName);
            // tvDetail and tvReqAttendReason both point at R.id.tvLeaveReason, so they are the
            // same view, and text set through one shows through the other.
            tvDetail = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvDepartmentName = (TextView) v.findViewById(R.id.tvDepartmentName);
            tvReqAttendType = (TextView) v.findViewById(R.id.tvLeaveType);
            tvReqAttendReason = (TextView) v.findViewById(R.id.tvLeaveReason);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvDetailStatus = (TextView) v.findViewById(R.id.tvDetailStatus);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvWarningOTOption = (TextView) v.findViewById(R.id.tvWarningOTOption);
        }
    }
}
