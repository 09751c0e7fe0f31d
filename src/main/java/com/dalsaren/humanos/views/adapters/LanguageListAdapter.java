/*
 * Supplies a RecyclerView with one row per language, showing a localized name and a check mark on
 * the language that matches the device's current locale. The constructor picks that language once.
 * onBindViewHolder maps each entry to its label and check-mark state, and forwards row taps to the
 * registered OnItemClickListener. Rows are read from filtered_items, which starts as the same list
 * as original_items and is replaced only when ItemFilter publishes a result.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLanguage;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(View view, enumLanguage obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    private List<enumLanguage> original_items = new ArrayList<>();
    /**
     * getItemCount, getItem and onBindViewHolder all read this list rather than original_items, so
     * whatever the filter publishes is what the RecyclerView shows.
     */
    private List<enumLanguage> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * Set once in the constructor from the device locale and not changed elsewhere in this class;
     * its only use is deciding which row shows the check mark.
     */
    private enumLanguage mLastSelectLanguage;

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public TextView tvLanguageName;
        public ImageView ivPreviousSelected;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (RelativeLayout) v.findViewById(R.id.cardview_parent);
            tvLanguageName = (TextView) v.findViewById(R.id.tvLanguageName);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
        }
    }

    public LanguageListAdapter(Context ctx, List<enumLanguage> items) {
        // Both fields point at the caller's list, not a copy, so changes the caller makes to it
        // appear here after a data-set notification.
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = ctx;

        // Locales are tested in the order Thai, Lao, Chinese, with English as the fallback; a
        // locale none of the three helpers recognizes marks EN.
        if(Utils.isThaiCurrentLocale()){
            mLastSelectLanguage = enumLanguage.TH;
        }
        else if(Utils.isLaoCurrentLocale()){
            mLastSelectLanguage = enumLanguage.LO;
        }
        else if(Utils.isChineseCurrentLocale()){
            mLastSelectLanguage = enumLanguage.CN;
        }
        else{
            mLastSelectLanguage = enumLanguage.EN;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes filtered_items, so it must be below the current getItemCount().
        final enumLanguage language = filtered_items.get(position);
        if(language == enumLanguage.TH) {
            holder.tvLanguageName.setText(R.string.thai);
        }
        else if(language == enumLanguage.EN) {
            holder.tvLanguageName.setText(R.string.english);
        }
        else if(language == enumLanguage.LO) {
            holder.tvLanguageName.setText(R.string.lao);
        }
        else if(language == enumLanguage.CN) {
            holder.tvLanguageName.setText(R.string.chinese);
        }
        else{
            // Any constant without a dedicated string resource shows its enum constant name as the
            // label.
            holder.tvLanguageName.setText(language.name());
        }

        // Rows are matched by getValue() rather than by identity, and the null check keeps an
        // unset selection from throwing.
        if(mLastSelectLanguage != null && mLastSelectLanguage.getValue() == language.getValue()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        }
        else{
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position passed is the one captured when this row was bound.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, language, position);
                }
            }
        });
    }

    /**
     * Uses the same index space as onBindViewHolder: a position in the filtered list, not in
     * original_items.
     */
    public enumLanguage getItem(int position){
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // No matching is done; the result is always an empty list
            final ArrayList<enumLanguage> nlist = new ArrayList<enumLanguage>();

            results.values = nlist;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The published list replaces filtered_items wholesale and notifyDataSetChanged
            // redraws every row, while original_items is left untouched.
            filtered_items = (List<enumLanguage>) results.values;
            notifyDataSetChanged();
        }
    }
}
