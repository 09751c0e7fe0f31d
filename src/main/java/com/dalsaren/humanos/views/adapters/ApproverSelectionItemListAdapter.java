/*
 * Lists section, department or approver choices and filters them by name, ignoring case. The type
 * passed to the constructor decides which model class every element is cast to, in both binding
 * and filtering, so the list must hold only that class. original_items is the full list that
 * ItemFilter searches; filtered_items is what is shown and counted. The two start as the same
 * list, and publishResults replaces filtered_items with each filter result. Taps pass the element
 * and its position in the filtered list.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumChangeApproverSelectionType;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApproverModel;
import com.dalsaren.humanos.models.result.MasDepartmentModel;
import com.dalsaren.humanos.models.result.MasSectionModel;

import java.util.ArrayList;
import java.util.List;

public class ApproverSelectionItemListAdapter extends RecyclerView.Adapter<ApproverSelectionItemListAdapter.ViewHolder> implements Filterable {

    /**
     * The unfiltered source. It is only read, never changed, so clearing a filter can always
     * rebuild the full list from it.
     */
    private List<Object> original_items = new ArrayList<>();
    private List<Object> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    private final Context ctx;
    private enumChangeApproverSelectionType mType;

    public interface OnItemClickListener {
        void onItemClick(View view, Object obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The unchecked cast lets one adapter take lists of any of the three model types. Both fields
     * start out pointing to the caller's list.
     */
    public ApproverSelectionItemListAdapter(Context context, enumChangeApproverSelectionType type, List<?> items) {
        this.original_items = (List<Object>) items;
        this.filtered_items = (List<Object>) items;
        this.mType = type;
        this.ctx = context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public ApproverSelectionItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_change_approver_selection_item, parent, false);
        ApproverSelectionItemListAdapter.ViewHolder vh = new ApproverSelectionItemListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ApproverSelectionItemListAdapter.ViewHolder holder, final int position) {
        // Each branch casts to the class that matches mType. A type other than the three listed
        // leaves the row's name and click listener unset.
        if (mType == enumChangeApproverSelectionType.SECTION) {
            final MasSectionModel section = (MasSectionModel) filtered_items.get(position);
            holder.tvName.setText(section.getSectionName());

            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // position counts within filtered_items, so after a filter it does not
                        // match the element's index in the original list.
                        mOnItemClickListener.onItemClick(v, section, position);
                    }
                }
            });
        } else if (mType == enumChangeApproverSelectionType.DEPARTMENT) {
            final MasDepartmentModel department = (MasDepartmentModel)filtered_items.get(position);
            holder.tvName.setText(department.getDepartmentName());

            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, department, position);
                    }
                }
            });
        } else if (mType == enumChangeApproverSelectionType.APPROVER) {
            final ApproverModel approver = (ApproverModel)filtered_items.get(position);
            holder.tvName.setText(approver.getFullName());

            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, approver, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list: for example, 20 sections filtered to 3 matches give
        // 3 rows.
        return filtered_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            // lyt_parent is bound to the cardview_parent view, so taps anywhere on the card reach
            // the listener.
            lyt_parent = v.findViewById(R.id.cardview_parent);
        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both sides makes matching case-insensitive: "dev" matches "Development".
            // An empty constraint matches every element, because every string contains "".
            String filterString = constraint.toString().toLowerCase();
            // performFiltering runs on a worker thread, so it only reads original_items and builds
            // a new list instead of changing the shown one.
            final List<Object> list = original_items;
            final List<Object> nList = new ArrayList<>();

            for (Object obj : list) {
                if (mType == enumChangeApproverSelectionType.SECTION) {
                    MasSectionModel section = (MasSectionModel)obj;
                    // A null name becomes blank, so that element matches only an empty filter.
                    String sectionName = Utils.getBlankIfStringNullOrEmpty(section.getSectionName());
                    if (sectionName.toLowerCase().contains(filterString)) {
                        nList.add(section);
                    }
                } else if (mType == enumChangeApproverSelectionType.DEPARTMENT) {
                    MasDepartmentModel department = (MasDepartmentModel) obj;
                    String departmentName = Utils.getBlankIfStringNullOrEmpty(department.getDepartmentName());
                    if (departmentName.toLowerCase().contains(filterString)) {
                        nList.add(department);
                    }
                } else if (mType == enumChangeApproverSelectionType.APPROVER) {
                    ApproverModel approver = (ApproverModel) obj;
                    String approverFullName = Utils.getBlankIfStringNullOrEmpty(approver.getFullName());
                    if (approverFullName.toLowerCase().contains(filterString)) {
                        nList.add(approver);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = nList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread. Swapping the list there and then calling
            // notifyDataSetChanged keeps the count and the binding consistent.
            filtered_items = (List<Object>) results.values;
            notifyDataSetChanged();
        }
    }
}
