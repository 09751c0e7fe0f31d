/*
 * Backs a RecyclerView of beacon cards showing each beacon's name and battery level taken from its
 * second parameter. The distance field is always hidden. swapItem replaces the list and redraws
 * all rows.
 */
package com.dalsaren.humanos.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.managers.Utils;

import java.util.List;

public class BeaconInfoListAdapter extends RecyclerView.Adapter<BeaconInfoListAdapter.ViewHolder> {
    private Context ctx;
    private List<MasBeacon> beaconList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBeaconName;
        private TextView tvBatteryLevel;
        private TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBeaconName = itemView.findViewById(R.id.tvBeaconName);
            tvBatteryLevel = itemView.findViewById(R.id.tvBatteryLevel);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }

    public BeaconInfoListAdapter(Context context, List<MasBeacon> _beaconList) {
        this.ctx = context;
        this.beaconList = _beaconList;
    }

    /**
     * The list is taken by reference, and all rows are redrawn at once.
     */
    public void swapItem(List<MasBeacon> _beaconList) {
        this.beaconList = _beaconList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_beacon_info, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MasBeacon item = beaconList.get(position);
        holder.tvBeaconName.setText(item.getBeaconName());
        // An empty or null second parameter shows "-" instead of a blank battery level.
        holder.tvBatteryLevel.setText(Utils.isStringNullOrEmpty(item.getParam2()) ? "-" :  item.getParam2());
        // The distance view is hidden on every bind, so no row shows distance.
        holder.tvDistance.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return beaconList.size();
    }
}
