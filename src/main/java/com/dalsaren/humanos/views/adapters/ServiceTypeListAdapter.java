/*
 * Presents MasServiceTypes by service name in a searchable pick list, marking the entry whose ID
 * matches a previously chosen service type. original_items holds every entry and filtered_items
 * holds what is on screen; the constructor sets both to the caller's list, and ItemFilter rebuilds
 * filtered_items from original_items. Binding, item counting and getItem read filtered_items, so
 * click positions refer to the filtered view. bindPhoto shows a project icon in a circle, taking
 * it from the cache directory when a file of that name exists and from the icon URL otherwise.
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
import com.dalsaren.humanos.models.result.item.MasServiceTypes;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceTypeListAdapter extends RecyclerView.Adapter<ServiceTypeListAdapter.ViewHolder> implements Filterable {

    private List<MasServiceTypes> original_items = new ArrayList<>();
    private List<MasServiceTypes> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * Earlier choice, possibly null; rows are compared to it by service type ID only.
     */
    private  MasServiceTypes mLastSelectServiceTypes;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View v, MasServiceTypes serviceTypes, int pos);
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
     * Stores the caller's list by reference in both fields; the list parameter holds service types
     * despite its name.
     */
    public ServiceTypeListAdapter(Context ctx, List<MasServiceTypes> shiftList, MasServiceTypes lastSelectServiceTypes) {
        this.original_items = shiftList;
        this.filtered_items = shiftList;
        this.ctx = ctx;
        this.mLastSelectServiceTypes = lastSelectServiceTypes;
    }

    @Override
    public ServiceTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_service_type, parent, false);
        ServiceTypeListAdapter.ViewHolder vh = new ServiceTypeListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ServiceTypeListAdapter.ViewHolder holder, final int position) {
        final MasServiceTypes serviceTypes = filtered_items.get(position);
        holder.tvTitle.setText(Utils.getBlankIfStringNullOrEmpty(serviceTypes.getServiceName()));
        // Both branches set visibility, so a recycled row never keeps the mark of the item it
        // showed before; a previous choice with ID 4 marks only rows whose ID is 4.
        if(mLastSelectServiceTypes!= null && mLastSelectServiceTypes.getServiceTypeID() == serviceTypes.getServiceTypeID())
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        else holder.ivPreviousSelected.setVisibility(View.GONE);
        // Attached anew on each bind so the captured service type and position belong to the row
        // now shown; a null listener makes taps do nothing.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, serviceTypes, position);
                }
            }
        });
    }

    // Loads the project icon from the cache dir if present, otherwise from the icon URL.
    private void bindPhoto(MasProject project, ImageView ivIcon){
        // Looks in getCacheDir() for a file named after the project's icon, so an icon stored
        // there earlier is shown without a network request.
        File docFile = new File(Contextor.getInstance().getContext().getCacheDir(), Utils.getBlankIfStringNullOrEmpty(project.getIconFileName())) ;
        if(docFile.exists()){
            Glide.with(this.ctx)
                    .load(docFile.getAbsoluteFile())
                    .transform(new CircleTransform(this.ctx) )
                    .dontAnimate()
                    .into(ivIcon);
        } else {
            // The fallback URL joins the project icon base from Constant with the same file name;
            // DiskCacheStrategy.ALL makes Glide cache both the downloaded image and its
            // circle-cropped form.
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
     * Uses the filtered list, so a position from the current view returns the row actually tapped.
     */
    public MasServiceTypes getItem(int position){
        return filtered_items.get(position) ;
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // The query and each service name are lowercased before contains, so "ELEC" finds
            // "Electrical". A null constraint throws here because toString is called on it
            // directly.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            final List<MasServiceTypes> list = new ArrayList<>();
            // Executes on Filter's background thread over the full list, so every query is applied
            // to all entries and matches keep their source order.
            for (MasServiceTypes obj : original_items) {
                String strSearch = "";
                strSearch += Utils.getBlankIfStringNullOrEmpty(obj.getServiceName());
                if(strSearch.toLowerCase().contains(filterString)){
                    list.add(obj);
                }
            }
            results.values = list;
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread: filtered_items takes the new list and every row is rebound,
            // refreshing the positions captured by click listeners.
            filtered_items = (List<MasServiceTypes>) results.values;
            notifyDataSetChanged();
        }
    }

}
