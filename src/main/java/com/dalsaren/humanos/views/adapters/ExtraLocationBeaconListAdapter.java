/*
 * Binds each in-range beacon to a row_location_extra row and looks up its location id through
 * DBUtils at bind time, so the adapter holds no locations of its own. It keeps no filter:
 * original_items is both the data and what is shown, read directly by position. The row text, icon
 * and click behaviour all depend on whether that lookup gave a location. The click listener keeps
 * the beacon and location found in the same bind.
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
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for beacons found in range: the beacon's location (looked up in the local database) with
 * the beacon name in place of the type label. A tap reports the location together with the
 * beacon. A beacon whose location is not in the database shows only its name and is not tappable.
 */
public class ExtraLocationBeaconListAdapter extends RecyclerView.Adapter<ExtraLocationBeaconListAdapter.ViewHolder> {

    private final Context ctx;
    /**
     * Replaced by reference in the constructor and in swapItems. getItemCount and onBindViewHolder
     * read it directly, so it must not be null.
     */
    private List<MasBeacon> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * The location passed here is never null, because the row's click guard drops taps on rows
         * without one. The position is the one captured when the row was bound.
         */
        void onItemClick(View view, MasLocation location, MasBeacon beacon, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ExtraLocationBeaconListAdapter(Context ctx, List<MasBeacon> items) {
        this.ctx = ctx;
        this.original_items = items;
    }

    /**
     * Replaces the list without notifying; the caller refreshes the adapter.
     */
    public void swapItems(List<MasBeacon> items) {
        this.original_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivLocation;
        public TextView tvLocationName;
        public TextView tvLocationType;
        public TextView tvDistance;
        /**
         * Held as a plain View because this adapter only ever hides it.
         */
        public View btnMore;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivLocation = (ImageView) v.findViewById(R.id.ivLocation);
            tvLocationName = (TextView) v.findViewById(R.id.tvLocationName);
            tvLocationType = (TextView) v.findViewById(R.id.tvLocationType);
            tvDistance = (TextView) v.findViewById(R.id.tvDistance);
            btnMore = v.findViewById(R.id.btnMore);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_extra, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MasBeacon beacon = original_items.get(position);
        // A beacon with no location id skips the database entirely. When the lookup returns null,
        // the row is drawn the same way as a beacon with no id.
        final MasLocation location = (beacon.getLocationId() != null) ? DBUtils.getLocationById(beacon.getLocationId()) : null;

        // A beacon stands at its location, so no distance is shown, and beacon rows have no
        // options.
        holder.tvDistance.setVisibility(View.GONE);
        holder.btnMore.setVisibility(View.GONE);
        // The type line carries the beacon name whether or not a location was found.
        holder.tvLocationType.setText(Utils.getBlankIfStringNullOrEmpty(beacon.getBeaconName()));

        if (location != null) {
            holder.tvLocationName.setText(Utils.getBlankIfStringNullOrEmpty(location.getLocationText()));
            // Only CLIENT gets the client icon; every other type shows the office icon.
            holder.ivLocation.setImageResource(location.getLocationType() == enumLocationType.CLIENT.getValue()
                    ? R.drawable.ic_circle_client : R.drawable.ic_circle_office);
        } else {
            // Cleared explicitly because a recycled holder may still show a previous row's name
            // and icon.
            holder.tvLocationName.setText("");
            holder.ivLocation.setImageResource(R.drawable.ic_no_location);
        }

        // A listener is set on every bind, even for rows with no location, so a recycled row never
        // keeps an earlier beacon's callback. The guard below makes those rows do nothing when
        // tapped.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && location != null) {
                    mOnItemClickListener.onItemClick(v, location, beacon, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }
}
