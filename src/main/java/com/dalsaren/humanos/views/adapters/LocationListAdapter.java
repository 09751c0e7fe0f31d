package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists locations by name with their distance, when one is set, and marks the previously chosen
 * one. original_items is searched and filtered_items is shown and indexed by position.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> implements Filterable {

    private final Context ctx;
    private List<MasLocation> original_items = new ArrayList<>();
    private List<MasLocation> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    private MasLocation mLastSelectedLocation;

    public interface OnItemClickListener {
        void onItemClick(View view, MasLocation obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public LocationListAdapter(Context ctx, List<MasLocation> items, MasLocation lastSelectedLocation) {
        this.ctx = ctx;
        this.original_items = items;
        this.filtered_items = items;
        this.mLastSelectedLocation = lastSelectedLocation;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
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
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(Utils.getBeautyDistance(item.getDistance()));
        } else {
            holder.tvDistance.setVisibility(View.GONE);
        }

        // Locations are matched by id, not instance.
        if (mLastSelectedLocation != null && mLastSelectedLocation.getLocationId() == item.getLocationId()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match on the location name; an empty query keeps all.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();
            final List<MasLocation> list = original_items;
            final ArrayList<MasLocation> nlist = new ArrayList<>(list.size());

            for (MasLocation location : list) {
                if (Utils.getBlankIfStringNullOrEmpty(location.getLocationText()).toLowerCase().contains(filterString)) {
                    nlist.add(location);
                }
            }

            results.values = nlist;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filtered_items = (List<MasLocation>) results.values;
            notifyDataSetChanged();
        }
    }
}
