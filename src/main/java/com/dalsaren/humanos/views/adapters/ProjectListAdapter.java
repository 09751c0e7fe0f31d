/*
 * Shows a searchable list of projects, each row with its name, a round icon, a marker on the
 * project chosen last time and dimmed styling for inactive projects. Rows are bound from
 * filtered_items, while ItemFilter always searches original_items and swaps in a new filtered list
 * when it finishes. Because of this, the positions given to click callbacks and to getItem are
 * indexes into the filtered list, not the full one. Icons are loaded with Glide, from a cached
 * file when one exists and from the project icon URL otherwise.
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
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ViewHolder> implements Filterable {
    private final Context ctx;
    /**
     * original_items is the full set that filtering searches, and filtered_items is what is
     * displayed and counted. The constructor points both at the caller's list, so they are the
     * same object until the first filter result replaces filtered_items.
     */
    private List<MasProject> original_items = new ArrayList<>();
    private List<MasProject> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    /**
     * May be null, in which case no row shows the previous-selection marker.
     */
    private MasProject mLastSelectProject;

    public ProjectListAdapter(Context context, List<MasProject> items, MasProject lastSelectProject) {
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = context;
        this.mLastSelectProject = lastSelectProject;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public android.widget.Filter getFilter() {
        return mFilter;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MasProject obj, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public ImageView ivProjectIcon;
        public ImageView ivPreviousSelected;
        public TextView tvProjectName;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (RelativeLayout) v.findViewById(R.id.cardview_parent);
            ivProjectIcon = (ImageView) v.findViewById(R.id.ivProjectIcon);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
            tvProjectName = (TextView) v.findViewById(R.id.tvLeaveType);
        }
    }

    @Override
    public ProjectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent, false);
        ProjectListAdapter.ViewHolder vh = new ProjectListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProjectListAdapter.ViewHolder holder, final int position) {
        final MasProject projectItem = filtered_items.get(position);

        holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(projectItem.getProjectName()));

        // Rows are matched by project id rather than by object, so an equal id on a different
        // instance still shows the marker. The GONE branch is needed because recycled rows keep
        // their old visibility.
        if (mLastSelectProject != null && mLastSelectProject.getProjectId() == projectItem.getProjectId()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }

        bindPhoto(projectItem, holder.ivProjectIcon);

        // Both branches set colour and alpha so a recycled row never keeps an earlier row's
        // styling. Inactive projects get the disabled grey and an icon drawn at 50% opacity.
        if (DBUtils.IsActive(projectItem.getIsActive())) {
            holder.tvProjectName.setTextColor(ctx.getResources().getColor(R.color.grey_dark));
            holder.ivProjectIcon.setAlpha(1f);
        } else {
            holder.tvProjectName.setTextColor(ctx.getResources().getColor(R.color.grey_disable));
            holder.ivProjectIcon.setAlpha(0.5f);
        }

        // The captured position is the bind-time index into filtered_items.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, projectItem, position);
                }
            }
        });
    }

    /**
     * Looks for a file in the app cache directory named after the project's icon file name, and
     * loads it from there when it exists. Otherwise the image is fetched by URL with Glide's full
     * disk cache. Both paths crop to a circle and fall back to the unnamed-project drawable.
     */
    private void bindPhoto(MasProject item, ImageView imageView) {
        File internalDir = Contextor.getInstance().getContext().getCacheDir();
        File internalImageFile = new File(internalDir, Utils.getBlankIfStringNullOrEmpty(item.getIconFileName()));

        if (internalImageFile.exists()) {
            Glide.with(ctx)
                    .load(internalImageFile.getAbsoluteFile())
                    .placeholder(R.drawable.ic_unnamed_project)
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .error(R.drawable.ic_unnamed_project)
                    .into(imageView);
        } else {
            // The URL is the icon base URL followed by the icon file name, for example base +
            // "logo.png".
            String photoUrl = Constant.getProjectIconUrl();
            photoUrl += Utils.getBlankIfStringNullOrEmpty(item.getIconFileName());

            Glide.with(ctx)
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(ctx))
                    .placeholder(R.drawable.ic_unnamed_project)
                    .dontAnimate()
                    .error(R.drawable.ic_unnamed_project)
                    .into(imageView);
        }
    }

    public MasProject getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * the list is only swapped where the RecyclerView reads it.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is case-insensitive because both sides are lower-cased. An empty constraint
            // keeps every item, since the empty string is contained in any name.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<MasProject> list = original_items;

            int count = list.size();
            final ArrayList<MasProject> nlist = new ArrayList<MasProject>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = Utils.getBlankIfStringNullOrEmpty(list.get(i).getProjectName());
                // Substring match: the constraint "pro" keeps "New Project" but drops "Alpha".
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the new ArrayList and redraws every row;
            // original_items is left untouched.
            filtered_items = (ArrayList<MasProject>) results.values;
            notifyDataSetChanged();
        }
    }

}
