/*
 * Lists country names in a RecyclerView with a text search, reusing the row_leave_type row layout.
 * mItem_original holds the full list and mItem_filtered the shown one; getItemCount and
 * onBindViewHolder read only the filtered list. swapItem replaces both and refreshes, and
 * ItemFilter narrows the shown list by a case-insensitive substring match on the country name.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.CountryItem;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> implements Filterable {
    private List<CountryItem> mItem_original;
    private List<CountryItem> mItem_filtered;
    private CountryListAdapter.OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, CountryItem obj, int position);
    }

    public CountryListAdapter(Context context, List<CountryItem> item) {
        ctx = context;
        // The constructor points both fields at the caller's list until a filter result replaces
        // mItem_filtered.
        mItem_original = item;
        mItem_filtered = mItem_original;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces both lists with the given one, dropping any filtered view, and redraws all rows.
     */
    public void swapItem(List<CountryItem> mLeaveType) {
        mItem_original = mLeaveType;
        mItem_filtered = mLeaveType;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setOnItemClickListener(final CountryListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        CountryItem item = mItem_filtered.get(position);
        holder.tvCountryName.setText(item.getCountryName());
        // Only the name text is clickable. The click reads the filtered list at click time with
        // the position captured at bind, and reports the row's itemView rather than the clicked
        // text view.
        holder.tvCountryName.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, mItem_filtered.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItem_filtered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountryName;
        ImageView imvPrevSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvLeaveName);
            imvPrevSelected = itemView.findViewById(R.id.ivPreviousSelected);
            // The previous-selection mark in this shared layout is always hidden for countries.
            imvPrevSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Custom filter for country list
     * Filter content in country list according to the search text
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both sides makes the match case-insensitive, e.g. "tha" matches
            // "Thailand"; a null country name is treated as blank and never matches a non-empty
            // search.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<CountryItem> mainList = mItem_original;
            List<CountryItem> filteredList = new ArrayList<>();

            // An empty search string gives the full list, so the whole country list is shown
            // again when the search is cleared.
            if (filterString.length() > 0) {
                for (CountryItem item : mainList) {
                    String countryName = Utils.getBlankIfStringNullOrEmpty(item.getCountryName()).toLowerCase();
                    if (countryName.contains(filterString)) {
                        filteredList.add(item);
                    }
                }
            } else {
                // addAll copies into a new list, so the published list is not the original
                // instance.
                filteredList.addAll(mainList);
            }

            results.values = filteredList;

            return results;
        }

        /**
         * Runs on the UI thread after performFiltering has run on the Filter's worker thread.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // an empty result keeps the current list
            if (((List<CountryItem>) results.values).size() > 0) {
                mItem_filtered = (List<CountryItem>) results.values;
            }
            notifyDataSetChanged();
        }
    }
}
