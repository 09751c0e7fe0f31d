/*
 * Shows overtime reasons in a searchable list and marks the previously chosen reason with an icon.
 * It keeps two lists: original_items holds every reason and filtered_items is what is displayed,
 * and both start as the same list. getFilter returns an ItemFilter that matches reason text
 * case-insensitively against original_items and publishes the matches into filtered_items. After
 * filtering, the positions used by onBindViewHolder, getItem and the click callback refer to the
 * filtered list.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasOtReasonDataItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtReasonsListAdapter extends RecyclerView.Adapter<OtReasonsListAdapter.ViewHolder> implements Filterable {

    private final Context ctx;
    private List<MasOtReasonDataItem> original_items = new ArrayList<>();
    private List<MasOtReasonDataItem> filtered_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * The earlier choice; a row shows the check icon when its OtReasonID matches this item's. A
     * null value means nothing was chosen before, and no row is marked.
     */
    private MasOtReasonDataItem mLastSelectDepartments;

    public OtReasonsListAdapter(Context ctx, List<MasOtReasonDataItem> original_items, MasOtReasonDataItem lastSelectDepartments) {
        this.original_items = original_items;
        this.filtered_items = original_items;
        this.ctx = ctx;
        this.mLastSelectDepartments = lastSelectDepartments;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MasOtReasonDataItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public android.widget.Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public ImageView ivProjectIcon;
        public ImageView ivPreviousSelected;
        public TextView tvProjectName;

        public ViewHolder(View v) {
            super(v);
            // Rows come from row_project, so its cardview_parent view must be a RelativeLayout or
            // this cast throws ClassCastException.
            lyt_parent = (RelativeLayout) v.findViewById(R.id.cardview_parent);
            ivProjectIcon = (ImageView) v.findViewById(R.id.ivProjectIcon);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
            tvProjectName = (TextView) v.findViewById(R.id.tvLeaveType);
        }
    }

    @Override
    public OtReasonsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent, false);
        OtReasonsListAdapter.ViewHolder vh = new OtReasonsListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final OtReasonsListAdapter.ViewHolder holder, final int position) {
        final MasOtReasonDataItem otReasonData = filtered_items.get(position);
        // A null or empty reason is shown as blank text.
        holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(otReasonData.getOtReason()));

        // Sets the icon's visibility on every bind, both shown and hidden, so a recycled holder
        // never keeps a mark from another row.
        if (mLastSelectDepartments != null &&
                mLastSelectDepartments.getOtReasonID() == otReasonData.getOtReasonID()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        // The click reports the item and its position in the filtered list, not in original_items.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, otReasonData, position);
                }
            }
        });
    }

    /**
     * Loads a project icon, preferring a file with that name in the app cache directory and
     * otherwise the project-icon base URL followed by the file name. Both paths crop the icon with
     * CircleTransform. A null icon name is turned into a blank string before either path is built.
     */
    private void bindPhoto(MasProject masProject, ImageView ivProjectIcon) {
        File photoFolder = Contextor.getInstance().getContext().getCacheDir();
        File photoFile = new File(photoFolder, Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName()));
        if (photoFile.exists()) {
            Glide.with(ctx)
                    .load(photoFile.getAbsoluteFile())
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .into(ivProjectIcon);
        } else {
            String photoUrl = Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(masProject.getIconFileName());
            Glide.with(ctx)
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .into(ivProjectIcon);
        }
    }

    /**
     * The position is read from filtered_items, matching the positions passed to the click
     * callback.
     */
    public MasOtReasonDataItem getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-cases the constraint once and each reason below as well, so typing "night"
            // matches "Night Shift". An empty constraint matches every item, because every string
            // contains the empty string.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always filters from the full original list, so shortening the search text brings
            // back items that an earlier, longer text had removed.
            final List<MasOtReasonDataItem> list = original_items;

            int count = list.size();
            final ArrayList<MasOtReasonDataItem> nlist = new ArrayList<>();

            MasOtReasonDataItem filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (Utils.getBlankIfStringNullOrEmpty(filterableString.getOtReason()).toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the matches and redraws every row; getItemCount
            // then reports the number of matches.
            filtered_items = (List<MasOtReasonDataItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
