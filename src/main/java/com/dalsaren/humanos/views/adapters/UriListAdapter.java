/*
 * Shows a person's contact details as rows in a RecyclerView, one row per ContactDetail, each with
 * a value line, a label line, a tinted icon and a right arrow that only some rows show. The int
 * contact type on each detail is read as an index into enumContactType. That type picks the icon
 * and, for some types, replaces the row text with values handed to the constructor: the person's
 * names and code, department, position or a fixed string resource. Taps on a row go to the
 * listener set through setOnItemClickListener. Rows are drawn from filtered_items, which the
 * Filter returned by getFilter can swap out before redrawing.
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
import com.dalsaren.humanos.databases.ContactDetail;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public class UriListAdapter extends RecyclerView.Adapter<UriListAdapter.ViewHolder> implements Filterable {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Both lists start as the very list object given to the constructor, which stores the
     * reference and makes no copy of its own.
     */
    private List<ContactDetail> original_items = new ArrayList<>();
    /**
     * Backs getItemCount, getItem and binding, so positions always refer to this list;
     * publishResults replaces it while original_items keeps the constructor's list.
     */
    private List<ContactDetail> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;
    /**
     * These person-level strings are set once by the constructor and used for every row of the
     * matching type, not taken from each ContactDetail; ContactCode holds the constructor's
     * p_ExpatCode argument.
     */
    private String FName;
    private String LName;
    private String FNameOption;
    private String LNameOption;
    private String ContactCode;
    private String departmentName;
    private String workPositionName;

    public UriListAdapter(Context ctx, List<ContactDetail> images, String p_FName, String p_LName, String p_ExpatCode, String p_FNameOption, String p_LNameOption, String departmentName, String workPositionName) {
        this.original_items = images;
        this.filtered_items = images;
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
     * Looks up the row_uri child views once per inflated row, so binding a recycled row needs no
     * further lookups; lyt_parent is the view with id cardview_parent and is the one that receives
     * row taps.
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
    public UriListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_uri, viewGroup, false);
        return new UriListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UriListAdapter.ViewHolder viewHolder, final int i) {
        final ContactDetail uri = filtered_items.get(i);
        // The stored int is used as an ordinal, so it must lie from zero to the number of
        // enumContactType constants minus one, or the array lookup throws
        // ArrayIndexOutOfBoundsException; for example 0 maps to the first declared constant.
        final enumContactType mContactType = enumContactType.values()[uri.getContactType()];

        // Defaults set before the switch: the detail's own text as value and the type's display
        // name as label; the cases below override one or both, and types without an override keep
        // these.
        viewHolder.tvContactUriValue.setText(uri.getContactDesc());
        viewHolder.tvContactUriLabel.setText(mContactType.getName());

        //Set icon of app
        switch (mContactType) {
            case FNameAndLName:
                // The pattern joins first name, last name, two spaces and the code in parentheses,
                // so parts Ann, Lee and A12 read "Ann Lee  (A12)"; the label becomes the two
                // alternative name parts separated by a space.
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
                // The value becomes a fixed localized string and the label is cleared, so this
                // row's own description and type name are not displayed.
                viewHolder.tvContactUriValue.setText(ctx.getString(R.string.label_vaccine_history));
                viewHolder.tvContactUriLabel.setText("");
                break;
            case DepartmentName:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_depart);
                // Only the value is replaced here and for the position row below; the label keeps
                // the type name set before the switch.
                viewHolder.tvContactUriValue.setText(Utils.getBlankIfStringNullOrEmpty(departmentName));
                break;
            case WorkPositionName:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_position);
                viewHolder.tvContactUriValue.setText(Utils.getBlankIfStringNullOrEmpty(workPositionName));
                break;
            case WorkPositionHierarchy:
                viewHolder.ivAppIcon.setImageResource(R.drawable.ic_usergroup_grey);
                viewHolder.tvContactUriValue.setText(ctx.getString(R.string.label_work_position_hierarchy));
                viewHolder.tvContactUriLabel.setText("");
                break;
            default:
                break;
        }
        // Every row's icon gets the same colour tint after the switch, whatever drawable its type
        // selected.
        viewHolder.ivAppIcon.setColorFilter(ctx.getResources().getColor(R.color.blue_bayoux));

        // A new listener is attached on each bind, replacing the one from the row's previous use;
        // it captures this detail and the position i as they were at binding, and does nothing
        // while no listener has been set.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, uri, i);
                }
            }
        });

        // Only the vaccine history and work position hierarchy rows show the arrow; both branches
        // set the visibility, so a recycled row never keeps the arrow state of its previous item.
        if (mContactType == enumContactType.VaccineHistory || mContactType == enumContactType.WorkPositionHierarchy) {
            viewHolder.imvArrowRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imvArrowRight.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes the filtered list, so a position from the RecyclerView maps to the detail that row
     * shows, not to the original list.
     */
    public ContactDetail getItem(int i) {
        return filtered_items.get(i);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Receives the tapped row view, the bound detail and the position it had when bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ContactDetail obj, int i);
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final ArrayList<ContactDetail> list = new ArrayList<>();
            results.values = list;
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Swaps in the filter's result list and redraws every row; Filter calls this on the
            // main thread after performFiltering has run on a worker thread.
            filtered_items = (List<ContactDetail>) results.values;
            notifyDataSetChanged();
        }
    }
}
