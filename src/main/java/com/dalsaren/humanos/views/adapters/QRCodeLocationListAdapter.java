/*
 * Shows a searchable list of QR code locations, marking the location chosen last time and greying
 * out inactive ones. Rows are bound from filtered_items, while ItemFilter searches original_items
 * and publishes a new filtered list. Taps on the row or on its QR icon go to the same
 * OnItemClickListener, with a position indexed into the filtered list.
 */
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;

import java.util.ArrayList;
import java.util.List;

public class QRCodeLocationListAdapter extends RecyclerView.Adapter<QRCodeLocationListAdapter.ViewHolder> implements Filterable {
    private Context ctx;
    private List<QrcodeLocationModel> original_items = new ArrayList<>();
    private List<QrcodeLocationModel> filtered_items = new ArrayList<>();
    /**
     * Filtering always reads original_items at the time it runs, so it sees any list set through
     * swapItems.
     */
    private QRCodeLocationListAdapter.ItemFilter mFilter = new QRCodeLocationListAdapter.ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    private QrcodeLocationModel mLastSelectedQRCodeLocation;

    public QRCodeLocationListAdapter(Context context, List<QrcodeLocationModel> items, QrcodeLocationModel lastSelectedQRCodeLocation) {
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = context;
        this.mLastSelectedQRCodeLocation = lastSelectedQRCodeLocation;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Replaces only the search source. The rows on screen do not change until a filter pass
     * publishes a new filtered_items.
     */
    public void swapItems(List<QrcodeLocationModel> items) {
        this.original_items = items;
    }

    @Override
    public android.widget.Filter getFilter() {
        return mFilter;
    }

    @NonNull
    @Override
    public QRCodeLocationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_qr_location, parent, false);
        return new QRCodeLocationListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QRCodeLocationListAdapter.ViewHolder holder, final int position) {
        final QrcodeLocationModel item = filtered_items.get(position);

        holder.tvLocationName.setText(Utils.getBlankIfStringNullOrEmpty(item.getLocationText()));

        // Matched by location id, so a separate instance with the same id is still marked. The
        // GONE branch resets recycled rows.
        if (mLastSelectedQRCodeLocation != null && mLastSelectedQRCodeLocation.getLocationID() == item.getLocationID()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        // Only the text colour reflects the active state here; there is no icon dimming.
        if (DBUtils.IsActive(item.getIsActive())) {
            holder.tvLocationName.setTextColor(ctx.getResources().getColor(R.color.grey_dark));
        } else {
            holder.tvLocationName.setTextColor(ctx.getResources().getColor(R.color.grey_disable));
        }

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
        // Reports the same item and position as the row click, so a listener that needs to tell
        // them apart must check the view it receives.
        holder.ivQRCode.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
    }

    public QrcodeLocationModel getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLocationName;
        public TextView tvDistance;
        public ImageView ivPreviousSelected;
        public ImageView ivQRCode;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            tvLocationName = v.findViewById(R.id.tvNearestLocationName);
            tvDistance = v.findViewById(R.id.tvDistance);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
            ivQRCode = (ImageView) v.findViewById(R.id.ivQRCode);
        }
    }



    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both the constraint and the location text makes the match
            // case-insensitive, and an empty constraint keeps every item.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<QrcodeLocationModel> list = original_items;

            int count = list.size();
            final ArrayList<QrcodeLocationModel> nlist = new ArrayList<QrcodeLocationModel>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = Utils.getBlankIfStringNullOrEmpty(list.get(i).getLocationText());
                // For example, "gate" keeps "Main Gate" because the match is a substring test on
                // the lower-cased text.
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, then rebinds all rows from the new list.
            filtered_items = (ArrayList<QrcodeLocationModel>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, QrcodeLocationModel obj, int position);
    }
}
