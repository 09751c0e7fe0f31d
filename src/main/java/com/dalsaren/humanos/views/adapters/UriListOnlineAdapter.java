/*
 * Shows a person's contact details, held as ContactDetailModel results, as rows in a RecyclerView
 * with a value line, a label line, a tinted icon and a right arrow. Each model's int contact type
 * indexes enumContactType. That type chooses the icon and, for some types, swaps the row text for
 * values the constructor received: names and code, department, position or a fixed string
 * resource. Row taps reach the listener set through setOnItemClickListener with the view, the
 * model and its bound position. Binding reads filtered_items, which the Filter from getFilter can
 * replace before a full redraw.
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
import com.dalsaren.humanos.constants.enumContactType;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ContactDetailModel;

import java.util.ArrayList;
import java.util.List;

public class UriListOnlineAdapter extends RecyclerView.Adapter<UriListOnlineAdapter.ViewHolder> implements Filterable {

    private OnItemClickListener mOnItemClickListener;
    private List<ContactDetailModel> original_items = new ArrayList<>();
    /**
     * Starts as the same list object passed to the constructor, shared with original_items;
     * publishResults later points it at the filter's result, and every position-based method reads
     * it.
     */
    private List<ContactDetailModel> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * Constructor-supplied strings shared by every row of the matching type rather than read per
     * model; ContactCode is filled from the p_ExpatCode argument.
     */
    private String FName;
    private String LName;
    private String FNameOption;
    private String LNameOption;
    private String ContactCode;
    private String departmentName;
    private String workPositionName;

    public UriListOnlineAdapter(Context ctx, List<ContactDetailModel> p_Images, String p_FName, String p_LName, String p_ExpatCode, String p_FNameOption, String p_LNameOption,
                                String departmentName, String workPositionName) {
        this.original_items = p_Images;
        this.filtered_items = p_Images;
        this.ctx = ctx;
        FName = p_FName;
        LName = p_LName;
        FNameOption = p_FNameOption;
        LNameOption = p_LNameOption;
        ContactCode = p_ExpatCode;
        this.departmentName = departmentName;
        this.workPositionName = workPositionName;
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Caches the row_uri child views so a recycled row is rebound without new lookups; lyt_parent
     * is the cardview_parent view that takes the taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContactUriValue;
        public TextView tvContactUriLabel;
        public ImageView ivAppIcon;
        public LinearLayout lyt_parent;
        public ImageView imvArrowRight;

        public ViewHolder(View v) {
            super(v);
            tvContactUriValue = (TextView) v.findViewById(R.id.tvContactUriValue);
            tvContactUriLabel = (TextView) v.findViewById(R.id.tvContactUriLabel);
            ivAppIcon = (ImageView) v.findViewById(R.id.ivAppIcon);
            lyt_parent = (LinearLayout) v.findViewById(R.id.cardview_parent);
            imvArrowRight = (ImageView) v.findViewById(R.id.imvArrowRight);
        }
    }

    @NonNull
    @Override
    public UriListOnlineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_uri, viewGroup, false);
        return new UriListOnlineAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UriListOnlineAdapter.ViewHolder viewHolder, final int i) {
        final ContactDetailModel uri = filtered_items.get(i);
        // getContactType must return a valid ordinal, zero up to the constant count minus one, or
        // this lookup throws ArrayIndexOutOfBoundsException.
        final enumContactType mContactType = enumContactType.values()[uri.getContactType()];

        // Value and label start as the model's description and the type's display name; the switch
        // below overrides them only for the types that need other text.
        viewHolder.tvContactUriValue.setText(uri.getContactDesc());
        viewHolder.tvContactUriLabel.setText(mContactType.getName());

        //Set icon of app
        switch (mContactType) {
            case FNameAndLName:
                // Parts Ann, Lee and A12 give "Ann Lee  (A12)", with two spaces before the code in
                // parentheses; the label becomes the alternative first and last name separated by
                // one space.
                viewHolder.tvContactUriValue.setText(String.format("%s %s  (%s)",
                        Utils.getBlankIfStringNullOrEmpty(FName),
                        Utils.getBlankIfStringNullOrEmpty(LName),
                        Utils.getBlankIfStringNullOrEmpty(ContactCode)));
                viewHolder.tvContactUriLabel.setText(String.format("%s %s",
                        Utils.getBlankIfStringNullOrEmpty(FNameOption),
                        Utils.getBlankIfStringNullOrEmpty(LNameOption)));
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_person_grey);
                break;
            case Skype:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_skype_grey);
                break;
            case GMail:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_gmail_grey);
                break;
            case Facebook:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_facebook_grey);
                break;
            case Line:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_line_grey);
                break;
            case SVN:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_svn_grey);
                break;
            case EMail:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_email_grey);
                break;
            case Mobile:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_phone_grey);
                break;
            case Telephone:
            case Fax:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_typical_phone_grey);
                break;

            case Other:
            case NA:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_person_grey);
                break;

            case AppleID:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_apple_grey);
                break;
            case VaccineHistory:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_vaccine_gray_light);
                // The fixed localized text replaces the model's own description and the label is
                // emptied, so neither the description nor the type name appears in this row.
                viewHolder.tvContactUriValue.setText(ctx.getString(R.string.label_vaccine_history));
                viewHolder.tvContactUriLabel.setText("");
                break;
            case DepartmentName:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_depart);
                viewHolder.tvContactUriValue.setText(Utils.getBlankIfStringNullOrEmpty(departmentName));
                // Department and position rows hide the right arrow; their label stays the type
                // name set before the switch.
                viewHolder.imvArrowRight.setVisibility(View.GONE);
                break;
            case WorkPositionName:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_position);
                viewHolder.tvContactUriValue.setText(Utils.getBlankIfStringNullOrEmpty(workPositionName));
                viewHolder.imvArrowRight.setVisibility(View.GONE);
                break;
            case WorkPositionHierarchy:
                // The hierarchy row uses the person icon here and, like the vaccine row, shows
                // fixed text with an empty label.
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_person_grey);
                viewHolder.tvContactUriValue.setText(ctx.getString(R.string.label_work_position_hierarchy));
                viewHolder.tvContactUriLabel.setText("");
                break;
            default:
                break;
        }
        // One colour tint is applied to each icon after the switch, whichever drawable the type
        // chose.
        viewHolder.ivAppIcon.setColorFilter(ctx.getResources().getColor(R.color.blue_bayoux));

        // Rebinding replaces the listener with one that captures this model and position i at bind
        // time; taps are ignored while no listener is set.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, uri, i);
                }
            }
        });
    }

    /**
     * Reads the filtered list, so RecyclerView positions map to the model actually shown in that
     * row.
     */
    public ContactDetailModel getItem(int i) {
        return filtered_items.get(i);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Gets the tapped row view, the bound model and the position recorded at binding.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ContactDetailModel obj, int i);
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final ArrayList<ContactDetailModel> list = new ArrayList<>();
            results.values = list;
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Replaces the shown list with the filter's result and redraws all rows; Filter runs
            // this on the main thread once performFiltering has finished on its worker thread.
            filtered_items = (List<ContactDetailModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
