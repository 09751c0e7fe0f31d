/*
 * Shows a searchable list of employees, each row with the employee code, full name and round
 * photo, inflated from select_employee. original_items holds all employees and filtered_items the
 * rows shown; binding, counting and getItem read filtered_items. ItemFilter matches the search
 * text against the full name, then the employee code, and publishes a new filtered list before
 * redrawing everything; taps go to the listener from setOnItemClickListener.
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
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.EmployeeModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.ViewHolder> implements Filterable {
    private List<EmployeeModel> original_items = new ArrayList<>();
    private List<EmployeeModel> filtered_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private EmployeeModel mSelectEmployee;
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, EmployeeModel obj, int pos);
    }

    /**
     * The constructor points both lists at the caller's list and stores the given employee in
     * mSelectEmployee.
     */
    public EmployeeListAdapter(Context context, List<EmployeeModel> items, EmployeeModel SelectEmp) {
        original_items = items;
        filtered_items = items;
        ctx = context;
        mSelectEmployee = SelectEmp;
    }

    public void setOnItemClickListener(final EmployeeListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_employee, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmployeeModel p = filtered_items.get(position);
        final EmployeeModel employee = p;

        // The title is code, colon, full name, with blanks for nulls, e.g. code E001 and name
        // "Full Name" give "E001 : Full Name", and a missing code gives " : Full Name".
        holder.tvTitleText.setText(Utils.getBlankIfStringNullOrEmpty( employee.getEmployeeCode()) + " : " + Utils.getBlankIfStringNullOrEmpty(employee.getReqFullName()));
        // The previous-selection mark is hidden on every bind, whatever the employee.
        holder.ivPreviousSelected.setVisibility(View.GONE);

        bindPhoto( employee, holder.ivEmployee );

        // The tap reports the employee and the position captured at this bind.
        holder.lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, employee, position);
            }
        });
    }

    /**
     * Builds the photo URL from the contact photo base URL and the employee's photo file, blank if
     * missing. Glide shows unknown_avatar while loading and on failure, crops the image to a
     * circle, caches on disk and keeps the source size rather than the view size.
     */
    private void bindPhoto(EmployeeModel contact, ImageView imageView) {
        String fileUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contact.getReqPhotoFile());
        Glide.with(ctx)
                .load(fileUrl)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(imageView);
    }

    public EmployeeModel getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_parent;
        public ImageView ivEmployee;
        public ImageView ivPreviousSelected;
        public TextView tvTitleText;
        public TextView tvSubTitleText;

        public ViewHolder(View itemView) {
            super(itemView);
            lyt_parent = (RelativeLayout) itemView.findViewById(R.id.cardview_parent);
            ivEmployee = (ImageView) itemView.findViewById(R.id.ivEmployee);
            ivPreviousSelected = (ImageView) itemView.findViewById(R.id.ivPreviousSelected);
            tvTitleText = (TextView) itemView.findViewById(R.id.tvTitleText);
            tvSubTitleText = (TextView) itemView.findViewById(R.id.tvSubTitleText);
        }
    }

    /**
     * Custom filter for employee list
     * Filter content in employee list according to the search text
     */
    private class ItemFilter extends Filter {
        /**
         * Runs on the Filter's worker thread. Lowercasing both sides gives a case-insensitive
         * match, e.g. "e00" matches code "E001" and "ful" matches "Full Name". The name is checked
         * first and continue skips the code check, so a match on both adds the employee once. An
         * empty search keeps everyone.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<EmployeeModel> list = original_items;

            List<EmployeeModel> filteredList = new ArrayList<>();
            for (EmployeeModel c : list) {
                String contactName = Utils.getBlankIfStringNullOrEmpty(c.getReqFullName()).toLowerCase();
                if (contactName.contains(filterString)) {
                    filteredList.add(c);
                    continue;
                }

                String empId = Utils.getBlankIfStringNullOrEmpty(c.getEmployeeCode()).toLowerCase();
                if (empId.contains(filterString)) {
                    filteredList.add(c);
                }
            }

            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, replacing the shown list and redrawing
            // all rows.
            filtered_items = (List<EmployeeModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
