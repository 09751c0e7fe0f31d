/*
 * Lists pay slips, showing the month name, the formatted net amount and a download button whose
 * clicks go to the host's listener. The adapter keeps original_items and filtered_items, which
 * start as the same list, and display reads filtered_items. ItemFilter passes original_items
 * through unchanged, so running it republishes the full list and redraws. swapItems points both
 * fields at a new list, and the rows change when the adapter is next notified, for example by
 * running the filter.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.PaySlipItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PaySlipListAdapter extends RecyclerView.Adapter<PaySlipListAdapter.ViewHolder> implements Filterable {

    private final Context ctx;
    private List<PaySlipItem> original_items = new ArrayList<>();
    private List<PaySlipItem> filtered_items = new ArrayList<>();
    private OnDownloadClickListener mOnDownloadClickListener;
    private ItemFilter mFilter = new ItemFilter();

    /**
     * Called when a row's download button is clicked, with the button view, the pay slip and its
     * position at bind time.
     */
    public interface OnDownloadClickListener {
        void onItemClick(View view, PaySlipItem obj, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvOnMonth;
        public TextView tvReceiveNet;
        public ImageButton btnDownload;

        public ViewHolder(View v) {
            super(v);
            tvOnMonth = (TextView) v.findViewById(R.id.tvOnMonth);
            tvReceiveNet = (TextView) v.findViewById(R.id.tvReceiveNet);
            btnDownload = (ImageButton) v.findViewById(R.id.btnDownload);
            // The cardview_parent view in row_pay_slip must be a LinearLayout for this cast to
            // succeed.
            lyt_parent = (LinearLayout) v.findViewById(R.id.cardview_parent);
        }
    }

    public PaySlipListAdapter(Context ctx, List<PaySlipItem> original_items) {
        this.original_items = original_items;
        this.filtered_items = original_items;
        this.ctx = ctx;
    }

    public void setOnDownloadClickListener(final OnDownloadClickListener mOnDownloadClickListener) {
        this.mOnDownloadClickListener = mOnDownloadClickListener;
    }

    /**
     * Makes the new list both the source and the displayed list, so they stay the same object
     * until a filter publishes something else.
     */
    public void swapItems(List<PaySlipItem> original_items) {
        this.original_items = original_items;
        this.filtered_items = original_items;
    }

    @Override
    public android.widget.Filter getFilter() {
        return mFilter;
    }

    @Override
    public PaySlipListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pay_slip, parent, false);
        PaySlipListAdapter.ViewHolder vh = new PaySlipListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final PaySlipListAdapter.ViewHolder holder, final int position) {
        final PaySlipItem slipItem = filtered_items.get(position);
        // A null entry returns early and leaves the holder's views as they were.
        if (slipItem == null) return;

        // Shows only the month of the slip date, using the "MMMM" pattern.
        holder.tvOnMonth.setText(Utils.getDateString(slipItem.getOnMonth(), "MMMM"));
        // The "#,###.00" pattern groups thousands and always prints two decimals, using the
        // default locale's symbols. For example, 1234567.5 becomes "1,234,567.50" and 0.5 becomes
        // ".50", because the pattern requires no integer digit.
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        holder.tvReceiveNet.setText(formatter.format(slipItem.getReceiveNet()));

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set through
                // setOnDownloadClickListener before the button can be clicked.
                mOnDownloadClickListener.onItemClick(view, slipItem, position);
            }
        });
    }

    /**
     * Reads from filtered_items, the same list whose positions the rows and click callbacks use.
     */
    public PaySlipItem getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // No filtering; the full list is always returned
            FilterResults results = new FilterResults();
            // Returns the original list object itself, so after publishResults filtered_items and
            // original_items are the same list again.
            results.values = original_items;

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered_items = (List<PaySlipItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
