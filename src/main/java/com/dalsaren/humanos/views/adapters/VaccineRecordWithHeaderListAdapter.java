/*
 * Flattens vaccine records into a single row list when the data is set, so RecyclerView positions
 * map straight onto it. buildRows walks headerNames in order and, for each header, scans every
 * record for a matching type name, which puts each header before its records. getItemViewType
 * picks the row kind from the object's class, onCreateViewHolder picks a layout from that type,
 * and onBindViewHolder casts to match. These three must stay in agreement.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestVaccineRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Vaccine records grouped by vaccine type: a header row for each name in headerNames, in that
 * order, followed by the records of that type. swapItems replaces both the records and the header
 * names. headerViewType is the view type used for header rows (record
 * rows use 0).
 */
public class VaccineRecordWithHeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;

    private final Context ctx;
    /**
     * Must differ from VIEW_TYPE_ITEM: onCreateViewHolder checks it first, so if it were 0 every
     * row would get a header holder.
     */
    private final int mHeaderViewType;
    /**
     * Replaced rather than copied by swapItems. buildRows iterates it, so it must not be null.
     */
    private List<String> mHeaderNames;
    // Header names (String) and records (RequestVaccineRecordItem) in display order.
    private List<Object> mRows = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestVaccineRecordItem obj);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public VaccineRecordWithHeaderListAdapter(Context ctx, List<RequestVaccineRecordItem> items, int headerViewType, List<String> headerNames) {
        this.ctx = ctx;
        this.mHeaderViewType = headerViewType;
        this.mHeaderNames = headerNames;
        // Rows are built once here, so later changes to items or headerNames show only after
        // swapItems.
        buildRows(items);
    }

    /**
     * Regroups the new records under the headers of their own types. Does not notify.
     */
    public void swapItems(List<RequestVaccineRecordItem> items, List<String> headerNames) {
        mHeaderNames = headerNames;
        // The headers must be stored first because buildRows iterates mHeaderNames.
        buildRows(items);
    }

    private void buildRows(List<RequestVaccineRecordItem> items) {
        List<Object> rows = new ArrayList<>();
        // Example: headers [A, B] with records a1, b1, a2 give the rows A, a1, a2, B, b1. A header
        // with no records still appears, and a record whose type matches no header is left out. A
        // header listed twice repeats its records.
        for (String headerName : mHeaderNames) {
            rows.add(headerName);
            for (RequestVaccineRecordItem item : items) {
                // Same key as the fragment uses for the header names, so a null name matches "null".
                if (headerName.equals(String.valueOf(item.getVaccineTypeName()))) {
                    rows.add(item);
                }
            }
        }
        // Assigned only after the whole list is built.
        mRows = rows;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public HeaderViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public ImageView ivContact;
        public TextView tvTitle;
        public TextView tvTime;

        public ItemViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any String row is a header, and every other row is treated as a record.
        return (mRows.get(position) instanceof String) ? mHeaderViewType : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == mHeaderViewType) {
            return new HeaderViewHolder(inflater.inflate(R.layout.row_simple, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.card_vaccine_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        // The check is on the holder rather than the row; the two agree because the holder was
        // created for this position's view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvName.setText((String) row);
            return;
        }

        final RequestVaccineRecordItem item = (RequestVaccineRecordItem) row;
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Every record row uses the same drawable.
        vh.ivContact.setImageResource(R.drawable.ic_vaccine_gray_light);
        vh.tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(item.getVaccineSubTypeName()));
        vh.tvTime.setText(Utils.getDateString(item.getReceiveDate(), Constant.FullDateFormatDMY));

        // Only record rows get a click listener, and it reports just the record.
        vh.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
