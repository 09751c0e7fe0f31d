/*
 * Shows a searchable list of departments, each row with the department name and a mark on the
 * department chosen earlier. original_items holds every department and filtered_items the rows on
 * screen; binding, counting and getItem read only filtered_items. ItemFilter rebuilds
 * filtered_items from original_items by a case-insensitive substring match on the department name
 * and redraws the list, and row taps go to the listener from setOnItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.ViewHolder> implements Filterable {
    private List<RequestDepartmentsItem> original_items = new ArrayList<>();
    private List<RequestDepartmentsItem> filtered_items = new ArrayList<>();
    private DepartmentListAdapter.OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * The department chosen earlier, or null; rows whose department ID equals its ID show the
     * previous-selection mark.
     */
    private RequestDepartmentsItem mLastSelectDepartments;
    private final Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestDepartmentsItem obj, int pos);
    }

    /**
     * Both lists start out as the caller's same list instance.
     */
    public DepartmentListAdapter(Context context, List<RequestDepartmentsItem> items, RequestDepartmentsItem lastSelect) {
        original_items = items;
        filtered_items = items;
        ctx = context;
        mLastSelectDepartments = lastSelect;
    }

    public void setOnItemClickListener(final DepartmentListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestDepartmentsItem p = filtered_items.get(position);
        final RequestDepartmentsItem departments = p;

        holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty( departments.getDepartmentName()));

        // The mark is set or cleared on every bind, so a recycled row does not keep the state of
        // the department it showed before. equals is called on the earlier selection's ID, so that
        // ID must be non-null when a selection is given.
        if( mLastSelectDepartments != null && mLastSelectDepartments.getDepartmentID().equals(departments.getDepartmentID())) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        }else{
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        // The tap reports the department and the position captured at this bind.
        holder.lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, departments, position);
            }
        });
    }

    /**
     * Loads a project icon into the given view as a circle: a file with the icon's name in the app
     * cache directory is used when it exists, otherwise the icon is fetched from the project icon
     * URL plus that name with full disk caching. The cache directory comes from the Contextor
     * context, while Glide is bound to the adapter's ctx.
     */
    private void bindPhoto(MasProject departments, ImageView imageView) {
        MasProject p = departments;
        Context context =  Contextor.getInstance().getContext();
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, Utils.getBlankIfStringNullOrEmpty(p.getIconFileName()));
        if (file.exists()) {
            Glide.with(ctx)
                    .load(file.getAbsoluteFile())
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .into(imageView);
        } else {
            String imgLink = Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(p.getIconFileName());
            Glide.with(ctx)
                    .load(imgLink)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public RequestDepartmentsItem getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public ImageView ivProjectIcon;
        public ImageView ivPreviousSelected;
        public TextView tvProjectName;

        public ViewHolder(View itemView) {
            super(itemView);
            lyt_parent = (RelativeLayout) itemView.findViewById(R.id.cardview_parent);
            ivProjectIcon = (ImageView) itemView.findViewById(R.id.ivProjectIcon);
            ivPreviousSelected = (ImageView) itemView.findViewById(R.id.ivPreviousSelected);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvLeaveType);
        }
    }

    /**
     * Custom filter for department list
     * Filter content in department list according to the search text
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; e.g. the search "fin" keeps a department named
            // "Finance", and an empty search keeps every department, since any string contains the
            // empty string. A null name counts as blank.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<RequestDepartmentsItem> list = original_items;

            List<RequestDepartmentsItem> filteredList = new ArrayList<>();
            for (RequestDepartmentsItem c : list) {
                String projectName = Utils.getBlankIfStringNullOrEmpty(c.getDepartmentName()).toLowerCase();
                if (projectName.contains(filterString)) {
                    filteredList.add(c);
                }
            }

            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; replaces the shown list, even with an empty one, and redraws
            // all rows.
            filtered_items = (List<RequestDepartmentsItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
