/*
 * Lists a user's location history entries, one row per MyLocationHistory, showing an icon, the
 * clock time and the location text. Entries are read directly from the caller's list by position.
 * The rows take no clicks.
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
import com.dalsaren.humanos.constants.enumLatestLocationType;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultMyLocationHistory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class LocationHistoryListAdapter extends RecyclerView.Adapter<LocationHistoryListAdapter.ViewHolder> {

    private final Context ctx;
    /**
     * Holds the caller's list itself, not a copy, so the rows show its contents as of the last
     * notify.
     */
    private List<ResultMyLocationHistory.MyLocationHistory> original_items = new ArrayList<>();


    public LocationHistoryListAdapter(Context context, List<ResultMyLocationHistory.MyLocationHistory> items) {
        this.original_items = items;
        ctx = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView tvText;

        public ViewHolder(View v) {
            super(v);
            ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvText = (TextView) v.findViewById(R.id.tvText);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_history, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Fields of the history entry are read directly rather than through getters.
        ResultMyLocationHistory.MyLocationHistory location = original_items.get(position);

        if(location.latestLocationType == enumLatestLocationType.TimeAttendance.getValue()) {
            holder.ivIcon.setImageResource(R.drawable.ic_job_location);
        }
        else {
            holder.ivIcon.setImageResource(R.drawable.ic_job_location);
        }


        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(location.clockTime);

        // The time text comes from Utils.getDateString, given the entry's clockTime and the
        // TimeFullHourFormat pattern constant.
        holder.tvTime.setText(Utils.getDateString(location.clockTime,Constant.TimeFullHourFormat));
        holder.tvText.setText(location.locationText);
    }



    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so it matches what onBindViewHolder indexes.
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
