/*
 * Lists time-table summaries, one row per TimeTableSummary, showing its name, its pay amount with
 * a baht sign and its progress text. The caller's list is held by reference and read by position
 * in onBindViewHolder. The rows take no clicks.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.TimeTableSummary;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListTableTimeSummaryAdapter extends RecyclerView.Adapter<ListTableTimeSummaryAdapter.ViewHolder> {

    private final Context ctx;

    /**
     * Holds the caller's list itself, so rows reflect that list's contents whenever the adapter is
     * notified.
     */
    private  List<TimeTableSummary> summary_items = new ArrayList<TimeTableSummary>();



    public ListTableTimeSummaryAdapter(Context context, List<TimeTableSummary> items) {
        this.summary_items = items;
        ctx = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvShiftTimeWork;
        public TextView tvShiftFee;
        public TextView tvShiftHours;

        public ViewHolder(View v) {
            super(v);
            tvShiftTimeWork = (TextView) v.findViewById(R.id.tvShiftTimeWork);
            tvShiftFee = (TextView) v.findViewById(R.id.tvShiftFee);
            tvShiftHours = (TextView) v.findViewById(R.id.tvShiftHours);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_summary_today, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final TimeTableSummary summary = summary_items.get(position);
        holder.tvShiftTimeWork.setText(summary.getTimeTableName());
        // The pay amount is cast to int before formatting, which drops any fraction toward zero,
        // so 1250.75 is formatted from 1250. SetBathString then adds the currency sign in front.
        holder.tvShiftFee.setText(SetBathString(Utils.getNumberWithThousandComma((int) summary.getPayAmount())));
        holder.tvShiftHours.setText(summary.getProgress());
    }

    /**
     * Puts the Thai baht sign in front of the given text and changes nothing else, so "1,250"
     * becomes "฿1,250".
     */
    public String SetBathString(String value)
    {
        return "฿" + value;
    }

    @Override
    public int getItemCount() {
        return summary_items.size();
    }

    /**
     * Uses the position as the id, so ids follow row order and not the summary shown in the row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
