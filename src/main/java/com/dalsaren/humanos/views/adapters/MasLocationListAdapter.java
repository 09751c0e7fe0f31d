/*
 * Shared base for the location list adapters. Subclasses supply the holder and the binding, while
 * this class owns the two lists, the Filterable search and the click callback. A search runs
 * performFiltering over original_items on the filter's worker thread. publishResults then swaps
 * the new list into filtered_items on the main thread and notifies. Subclasses must read rows from
 * filtered_items so that positions agree with getItemCount.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Location rows searched by name: original_items is searched and filtered_items is shown and
 * indexed by position. The previously chosen location is matched by id.
 */
public abstract class MasLocationListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable {

    protected final Context ctx;
    protected List<MasLocation> original_items = new ArrayList<>();
    /**
     * Starts as the same instance as original_items. This class replaces it with each published
     * filter result rather than changing its contents.
     */
    protected List<MasLocation> filtered_items = new ArrayList<>();
    /**
     * One filter per adapter, returned by getFilter for every search.
     */
    private ItemFilter mFilter = new ItemFilter();
    private OnLocationClickListener mOnItemClickListener;
    private MasLocation mLastSelectedLocation;

    public interface OnLocationClickListener {
        void onItemClick(View view, MasLocation obj, int position);
    }

    protected void setListener(OnLocationClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    MasLocationListAdapter(Context ctx, List<MasLocation> items, MasLocation lastSelectedLocation) {
        this.ctx = ctx;
        this.original_items = items;
        this.filtered_items = items;
        this.mLastSelectedLocation = lastSelectedLocation;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /** Locations are matched by id, not instance. */
    protected boolean isLastSelected(MasLocation item) {
        // A null previous selection marks no row.
        return mLastSelectedLocation != null && mLastSelectedLocation.getLocationId() == item.getLocationId();
    }

    /** Reports the view tapped, item and position to the listener, when one is set. */
    protected View.OnClickListener clickListener(final MasLocation item, final int position) {
        // A new listener is built on each bind, so the item and position are fixed at bind time.
        // The click field is read only at tap time, so a listener set after binding is still
        // called.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        };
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
            // The field is read once here, so a list swap during filtering does not change the
            // list being walked.
            final List<MasLocation> list = original_items;
            final ArrayList<MasLocation> nlist = new ArrayList<>(list.size());

            for (MasLocation location : list) {
                // Each name goes through getBlankIfStringNullOrEmpty before lowercasing, the same
                // treatment the rows use for display.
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
            // Filtering always builds a new list and leaves original_items untouched, so a later,
            // shorter query searches the full set again.
            filtered_items = (List<MasLocation>) results.values;
            notifyDataSetChanged();
        }
    }
}
