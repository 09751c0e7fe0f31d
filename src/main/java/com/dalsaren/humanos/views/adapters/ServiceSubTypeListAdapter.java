/*
 * Lists MasServiceSubTypes by name for picking, marks the one matching a previously chosen
 * sub-type, and supports text search through getFilter. original_items keeps the full list while
 * filtered_items is what the RecyclerView sees; both start as the same caller-supplied list, and
 * the filter scans original_items to rebuild filtered_items. Binding, counting and getItem all use
 * filtered_items, so positions given to the click listener are positions in the current filtered
 * view. bindPhoto loads a project icon into an ImageView, preferring a file in the app cache
 * directory over a download.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.MasServiceSubTypes;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceSubTypeListAdapter extends RecyclerView.Adapter<ServiceSubTypeListAdapter.ViewHolder> implements Filterable {

    private List<MasServiceSubTypes> original_items = new ArrayList<>();
    private List<MasServiceSubTypes> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * Sub-type chosen earlier, possibly null; only its ID is used, to decide which row shows the
     * check mark.
     */
    private  MasServiceSubTypes mLastSelectServiceSubtypes;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View v, MasServiceSubTypes serviceSubTypes, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public TextView tvTitle;
        public ImageView ivPreviousSelected;
        public ViewHolder(View itemView) {
            super(itemView);

            lyt_parent = itemView.findViewById(R.id.cardview_parent);
            tvTitle =  itemView.findViewById(R.id.tvTitle);
            ivPreviousSelected = itemView.findViewById(R.id.ivPreviousSelected);
        }
    }

    /**
     * No copy is made: both lists refer to the caller's list until a filter result replaces
     * filtered_items.
     */
    public ServiceSubTypeListAdapter(Context ctx, List<MasServiceSubTypes> serviceSubtypesList, MasServiceSubTypes lastSelectServiceSubTypes) {
        this.original_items = serviceSubtypesList;
        this.filtered_items = serviceSubtypesList;
        this.ctx = ctx;
        this.mLastSelectServiceSubtypes = lastSelectServiceSubTypes;
    }

    @Override
    public ServiceSubTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_service_type, parent, false);
        ServiceSubTypeListAdapter.ViewHolder vh = new ServiceSubTypeListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ServiceSubTypeListAdapter.ViewHolder holder, final int position) {
        final MasServiceSubTypes serviceSubType = filtered_items.get(position);
        holder.tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(serviceSubType.getServiceSubTypeName()));
        holder.ivPreviousSelected.setVisibility(View.GONE);
        // Visibility is set on every bind because views are recycled, so a row never keeps a mark
        // left by an earlier item; a previous pick with ID 12 marks only rows whose ID is 12.
        if(mLastSelectServiceSubtypes!= null && mLastSelectServiceSubtypes.getServiceSubTypeID() == serviceSubType.getServiceSubTypeID())
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        else holder.ivPreviousSelected.setVisibility(View.GONE);
        // The item and position captured here are those of the filtered list at bind time, which
        // notifyDataSetChanged refreshes after each filter run.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, serviceSubType, position);
                }
            }
        });
    }

    // Loads the project icon from the cache dir if present, otherwise from the icon URL.
    private void bindPhoto(MasProject project, ImageView ivIcon){
        // The cache file is named after the project's icon file name, so an icon saved earlier
        // under that name in getCacheDir() is shown without a network load.
        File docFile = new File(Contextor.getInstance().getContext().getCacheDir(), Utils.getBlankIfStringNullOrEmpty(project.getIconFileName())) ;
        if(docFile.exists()){
            Glide.with(this.ctx)
                    .load(docFile.getAbsoluteFile())
                    .transform(new CircleTransform(this.ctx) )
                    .dontAnimate()
                    .into(ivIcon);
        } else {
            // Otherwise the URL is the project icon base from Constant plus the same file name;
            // DiskCacheStrategy.ALL lets Glide keep both the download and the circle-transformed
            // result on disk for later loads.
            String projectIconUrl = Constant.getProjectIconUrl() +Utils.getBlankIfStringNullOrEmpty(project.getIconFileName());
            Glide.with(this.ctx)
                    .load(projectIconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this.ctx) )
                    .dontAnimate()
                    .into(ivIcon);
        }
    }

    /**
     * Indexes the filtered list, so callers must pass positions from the current view, not from
     * the full list.
     */
    public MasServiceSubTypes getItem(int position){
        return filtered_items.get(position) ;
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Matching is case-insensitive because the query and each name are both lowercased
            // before contains; the query "Ins" finds "Installation" and "Reinstall". toString is
            // called directly, so a null constraint throws.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            final List<MasServiceSubTypes> list = new ArrayList<>();
            // Runs on Filter's worker thread and scans the full list each time, so narrowing or
            // widening a query always starts from every item; matches keep their original order.
            for (MasServiceSubTypes obj : original_items) {
                String strSearch = "";
                strSearch += Utils.getBlankIfStringNullOrEmpty(obj.getServiceSubTypeName());
                if(strSearch.toLowerCase().contains(filterString)){
                    list.add(obj);
                }
            }
            results.values = list;
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread; the new list replaces filtered_items and notifyDataSetChanged
            // rebinds every row, which also refreshes the positions captured by the click
            // listeners.
            filtered_items = (List<MasServiceSubTypes>) results.values;
            notifyDataSetChanged();
        }
    }

}
