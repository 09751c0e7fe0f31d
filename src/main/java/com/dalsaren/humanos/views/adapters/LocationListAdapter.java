/*
 * Binds filtered MasLocation rows into row_location, a simpler layout with only a name, a distance
 * and a marker for the earlier choice. Storage, name search, id-based selection matching and the
 * click callback come from MasLocationListAdapter. This class reads filtered_items by position and
 * attaches the inherited clickListener to the row. It has no swapItems, so the list given to the
 * constructor is the one that gets searched.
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
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.Utils;

import java.util.List;

/**
 * Lists locations by name with their distance, when one is set, and marks the previously chosen
 * one.
 */
public class LocationListAdapter extends MasLocationListAdapter<LocationListAdapter.ViewHolder> {

    /**
     * Declares no methods of its own; setOnItemClickListener accepts only this type.
     */
    public interface OnItemClickListener extends OnLocationClickListener {
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        setListener(mItemClickListener);
    }

    public LocationListAdapter(Context ctx, List<MasLocation> items, MasLocation lastSelectedLocation) {
        super(ctx, items, lastSelectedLocation);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvNearestLocationName;
        public TextView tvDistance;
        public ImageView ivPreviousSelected;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvNearestLocationName = (TextView) v.findViewById(R.id.tvNearestLocationName);
            tvDistance = (TextView) v.findViewById(R.id.tvDistance);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MasLocation item = filtered_items.get(position);

        holder.tvNearestLocationName.setText(Utils.getBlankIfStringNullOrEmpty(item.getLocationText()));
        // Without a device location the distance is null and the text is hidden.
        if (item.getDistance() != null) {
            // Visibility is set in both branches because holders are recycled, and a row without a
            // distance would otherwise leave the text hidden for later rows.
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(Utils.getBeautyDistance(item.getDistance()));
        } else {
            holder.tvDistance.setVisibility(View.GONE);
        }

        // Set on every bind so a recycled holder does not keep the previous row's marker.
        holder.ivPreviousSelected.setVisibility(isLastSelected(item) ? View.VISIBLE : View.GONE);
        holder.lyt_parent.setOnClickListener(clickListener(item, position));
    }
}
