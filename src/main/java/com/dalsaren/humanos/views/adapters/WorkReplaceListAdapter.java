/*
 * Lists ApproverModel entries by full name in a RecyclerView so one can be picked, marking the row
 * whose contact ID matches a previously chosen approver. Rows are inflated from row_project and
 * bound from filtered_items. A tap hands the view, the approver and its bound position to the
 * listener set with setOnItemClickListener. ItemFilter keeps approvers whose full name contains
 * the lowercased constraint, scanning original_items each time, and publishes the matches into
 * filtered_items before redrawing every row.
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
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkReplaceListAdapter extends RecyclerView.Adapter<WorkReplaceListAdapter.ViewHolder> implements Filterable {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Both lists start as the caller's list object itself; original_items stays the source every
     * filter pass scans, while filtered_items is what the rows show.
     */
    private List<ApproverModel> original_items = new ArrayList<>();
    private List<ApproverModel> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * The earlier choice, used only to decide which row shows the marker; may be null, in which
     * case no row is marked.
     */
    private ApproverModel mLastSelectWorkReplace;

    public WorkReplaceListAdapter(Context ctx, List<ApproverModel> items, ApproverModel lastSelectWorkReplace) {
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = ctx;
        mLastSelectWorkReplace = lastSelectWorkReplace;
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    /**
     * Holds the row_project views; tvProjectName is bound to the view with id tvLeaveType, and
     * lyt_parent, the cardview_parent view, takes the taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProjectName;
        public ImageView ivProjectIcon;
        public ImageView ivPreviousSelected;
        public RelativeLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (RelativeLayout) v.findViewById(R.id.cardview_parent);
            ivProjectIcon = (ImageView) v.findViewById(R.id.ivProjectIcon);
            ivPreviousSelected = (ImageView) v.findViewById(R.id.ivPreviousSelected);
            tvProjectName = (TextView) v.findViewById(R.id.tvLeaveType);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only supplies
        // its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ApproverModel approverModel = filtered_items.get(position);

        holder.tvProjectName.setText(Utils.getBlankIfStringNullOrEmpty(approverModel.getFullName()));

        // Visibility is set in both branches so a recycled row does not keep the marker of its
        // previous approver; with no last selection every row hides it.
        if (mLastSelectWorkReplace != null && mLastSelectWorkReplace.getContactID() == approverModel.getContactID()) {
            holder.ivPreviousSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivPreviousSelected.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener capturing this approver and position; nothing happens
        // on tap until a listener is set.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, approverModel, position);
                }
            }
        });
    }

    private void bindPhoto(ApproverModel item, ImageView iview) {
        File cacheDir = Contextor.getInstance().getContext().getCacheDir();
        File cacheFile = new File(cacheDir, Utils.getBlankIfStringNullOrEmpty(item.getFullName()));
        if (cacheFile.exists()) {
            // From Cache
            Glide.with(ctx)
                    .load(cacheFile.getAbsoluteFile())
                    .placeholder(R.drawable.ic_unnamed_project)
                    .transform(new CircleTransform(ctx))
                    .dontAnimate()
                    .error(R.drawable.ic_unnamed_project)
                    .into(iview);
        } else {
            // From Internet
            String url = Constant.getProjectIconUrl() + Utils.getBlankIfStringNullOrEmpty(item.getFullName());
            Glide.with(ctx)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(ctx))
                    .placeholder(R.drawable.ic_unnamed_project)
                    .dontAnimate()
                    .error(R.drawable.ic_unnamed_project)
                    .into(iview);
        }

    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Indexes the filtered list, matching what the RecyclerView displays.
     */
    public ApproverModel getItem(int pos) {
        return filtered_items.get(pos);
    }

    /**
     * Receives the tapped row view, the bound approver and the position it had when bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ApproverModel obj, int pos);
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must not be null, since toString is called on it; both it and each
            // name are lowercased so the match ignores case.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // Filtering always starts from the full list, so deleting characters widens the result
            // again instead of narrowing the previous one.
            final List<ApproverModel> list = original_items;
            int count = list.size();
            final ArrayList<ApproverModel> nlist = new ArrayList<ApproverModel>(count);

            for (ApproverModel c : list) {
                // A substring test: constraint "an" keeps "Ann Lee" and "Joan" but drops "Lee"; an
                // empty constraint keeps every approver, since any string contains the empty
                // string.
                if (Utils.getBlankIfStringNullOrEmpty(c.getFullName()).toLowerCase().contains(filterString)) {
                    nlist.add(c);
                }
            }
            results.values = nlist;
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Filter calls this on the main thread with the match list built on its worker thread;
            // the shown list is swapped and every row is redrawn.
            filtered_items = (List<ApproverModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
