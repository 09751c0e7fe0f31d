/*
 * Binds the picker's MasLocation rows into row_location_extra and leaves list storage, search,
 * selection matching and click dispatch to MasLocationListAdapter. Data flows from original_items
 * through the inherited filter into filtered_items, which onBindViewHolder reads by position. Each
 * bind first makes the type label, distance and options button visible, and only then may the type
 * branch hide them. This order matters because holders are recycled between rows of different
 * location types.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.Utils;

import java.util.List;

/**
 * Location rows of the location picker: type icon and label, name, distance and an options
 * button. original_items is searched and filtered_items is shown. A tap on the row and a tap on
 * the options button both report through the listener; the view tells them apart.
 */
public class ExtraLocationListAdapter extends MasLocationListAdapter<ExtraLocationListAdapter.ViewHolder> {

    /**
     * Adds no methods of its own; setOnItemClickListener accepts only this type.
     */
    public interface OnItemClickListener extends OnLocationClickListener {
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        setListener(mItemClickListener);
    }

    public ExtraLocationListAdapter(Context ctx, List<MasLocation> items, MasLocation lastSelectedLocation) {
        super(ctx, items, lastSelectedLocation);
    }

    /**
     * Both lists point at the new items, so a previous search is dropped. Does not notify.
     */
    public void swapItems(List<MasLocation> items) {
        // With the same list in both fields, a later filter searches these items and the adapter
        // shows them unfiltered until then. filtered_items stays this same instance until a filter
        // publishes a new list.
        this.original_items = items;
        this.filtered_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivLocation;
        public ImageView ivPin;
        public TextView tvLocationName;
        public TextView tvLocationType;
        public TextView tvDistance;
        public Button btnMore;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivLocation = (ImageView) v.findViewById(R.id.ivLocation);
            ivPin = (ImageView) v.findViewById(R.id.ivPin);
            tvLocationName = (TextView) v.findViewById(R.id.tvLocationName);
            tvLocationType = (TextView) v.findViewById(R.id.tvLocationType);
            tvDistance = (TextView) v.findViewById(R.id.tvDistance);
            btnMore = (Button) v.findViewById(R.id.btnMore);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_extra, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MasLocation item = filtered_items.get(position);

        holder.tvLocationName.setText(Utils.getBlankIfStringNullOrEmpty(item.getLocationText()));
        // Reset to visible first because the last branch below hides these three views, and a
        // recycled holder would otherwise keep them hidden for a typed location.
        holder.tvLocationType.setVisibility(View.VISIBLE);
        holder.tvDistance.setVisibility(View.VISIBLE);
        holder.btnMore.setVisibility(View.VISIBLE);
        // Private locations reuse the office icon; a location of type NA ("not specified") has no
        // coordinates, so its type, distance and options are hidden.
        if (item.getLocationType() == enumLocationType.OFFICE.getValue()) {
            holder.ivLocation.setImageResource(R.drawable.ic_circle_office);
            holder.tvLocationType.setText(R.string.location_office);
        } else if (item.getLocationType() == enumLocationType.CLIENT.getValue()) {
            holder.ivLocation.setImageResource(R.drawable.ic_circle_client);
            holder.tvLocationType.setText(R.string.location_client);
        } else if (item.getLocationType() == enumLocationType.PRIVATE.getValue()) {
            holder.ivLocation.setImageResource(R.drawable.ic_circle_office);
            holder.tvLocationType.setText(R.string.location_private);
        } else {
            holder.ivLocation.setImageResource(R.drawable.ic_no_location);
            holder.tvLocationType.setVisibility(View.GONE);
            holder.tvDistance.setVisibility(View.GONE);
            holder.btnMore.setVisibility(View.GONE);
        }

        // The distance text is set even when the view is hidden, so a recycled holder never
        // carries an old value into a visible row. A null distance gives empty text, whereas
        // LocationListAdapter hides the view instead.
        if (item.getDistance() != null) {
            holder.tvDistance.setText(Utils.getBeautyDistance(item.getDistance()));
        } else {
            holder.tvDistance.setText("");
        }

        // The selected location is shown with a colored pin.
        if (isLastSelected(item)) {
            holder.ivPin.setColorFilter(ctx.getResources().getColor(R.color.blue_bayoux));
        } else {
            // Clearing the filter stops a recycled pin from staying tinted after showing the
            // selected row.
            holder.ivPin.clearColorFilter();
        }

        // One listener serves both views and keeps the item and the position from this bind.
        View.OnClickListener clickListener = clickListener(item, position);
        holder.lyt_parent.setOnClickListener(clickListener);
        holder.btnMore.setOnClickListener(clickListener);
    }
}
