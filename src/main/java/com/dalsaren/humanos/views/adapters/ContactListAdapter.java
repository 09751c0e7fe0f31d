/*
 * Shows a searchable list of contacts in a RecyclerView, one row per contact with name, nickname,
 * department, position, mobile number and a round photo. The adapter keeps two lists:
 * original_items, the full set, and filtered_items, which every bind, count and getItem call
 * reads. ItemFilter searches original_items, and its publishResults replaces filtered_items and
 * redraws the whole list, so a caller starts a search with getFilter().filter(text). Row taps go
 * to the listener set with setOnItemClickListener, while the call button opens the phone dialer
 * directly.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable {
    /**
     * Both lists start empty, but the constructor and swapItems point them at the same
     * caller-supplied list; they only diverge once a filter result is published, which installs a
     * new ArrayList.
     */
    private List<ContactModel> original_items = new ArrayList<>();
    private List<ContactModel> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    private final Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, ContactModel obj, int pos);
    }

    public ContactListAdapter(Context context, List<ContactModel> items) {
        original_items = items;
        filtered_items  = items;
        ctx = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Points both lists at the given list, so any earlier filter result is discarded.
     */
    public void swapItems(List<ContactModel> items) {
        original_items = items;
        filtered_items = items;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips binding for this row.
        ContactModel p = filtered_items.get(position);
        if( p == null)
            return;
        final ContactModel contact = p;
        // The listener receives the contact and the position captured at bind time.
        holder.lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, contact, position);
            }
        });

        // Without a mobile number the call button is hidden and the subtitle is blanked; otherwise
        // the number is shown and the button opens the dialer with it, e.g. mobile 0812345678
        // gives the URI tel:0812345678. ACTION_DIAL only prefills the dialer and does not place
        // the call.
        if( Utils.isStringNullOrEmpty(contact.getMobile())) {
            holder.btnCall.setVisibility(View.GONE);
            holder.tvSubTitle.setText("");
        }else{
            holder.btnCall.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(contact.getMobile());
            holder.btnCall.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contact.getMobile()));
                view.getContext().startActivity(intent);
            });
        }
        holder.tvClientName.setVisibility(View.GONE);
        holder.tvDepartment.setText(Utils.getBlankIfStringNullOrEmpty(contact.getDepName()));
        holder.tvPosition.setText(Utils.getBlankIfStringNullOrEmpty(contact.getWorkPositionName()));
        // The nickname is appended in parentheses only when present, e.g. full name "Full Name"
        // with nickname "Nick" gives "Full Name (Nick)", and with no nickname just "Full Name".
        String contactName =  contact.getFullNameByLocale() +
                (!Utils.isStringNullOrEmpty(contact.getNickName()) ? " (" + contact.getNickName() + ")" : "");
        holder.tvTitle.setText( contactName);
        // A missing photo file name leaves only the base photo URL. Glide shows unknown_avatar
        // while loading and again if the load fails, caches on disk, crops to a circle and keeps
        // the original image size instead of scaling to the view.
        String fileUrl = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contact.getPhotoFile());
        Glide.with(ctx)
                .load(fileUrl)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivContact);

    }

    public ContactModel getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvSubTitle;
        public TextView tvClientName;
        public TextView tvDepartment;
        public TextView tvPosition;
        public ImageView ivContact;
        public ImageButton btnCall;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvSubTitle = (TextView) v.findViewById(R.id.tvMessage);
            tvDepartment = (TextView) v.findViewById(R.id.tvDepartment);
            tvPosition = (TextView) v.findViewById(R.id.tvPosition);
            tvClientName = (TextView) v.findViewById(R.id.tvClientName);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            btnCall = (ImageButton) v.findViewById(R.id.btnCall);
            lyt_parent = (LinearLayout) v.findViewById(R.id.cardview_parent);
        }
    }

    /**
     * Custom filter for contact list
     * Filter content in contact list according to the search text
     */
    private class ItemFilter extends Filter {
        /**
         * Runs on the Filter's worker thread and reads only original_items; a contact is kept if
         * the lowercased search text occurs in its first name, last name, optional first or last
         * name, or nickname, checked in that order. Each continue stops at the first match, so no
         * contact is added twice. An empty search matches every contact, since every string
         * contains the empty string; e.g. "ann" matches a first name "Joanna".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<ContactModel> list = original_items;

            List<ContactModel> filteredList = new ArrayList<>();
            for (ContactModel c : list) {
                String contactName = "";

                {// check search method by first name
                    contactName = Utils.getBlankIfStringNullOrEmpty(c.getFName()).toLowerCase();
                    if (contactName.contains(filterString)) {
                        filteredList.add(c);
                        continue;
                    }
                }

                {// check search method by last name
                    contactName = Utils.getBlankIfStringNullOrEmpty(c.getLName()).toLowerCase();
                    if (contactName.contains(filterString)) {
                        filteredList.add(c);
                        continue;
                    }
                }

                {// check search method by optional first / last name
                    contactName = Utils.getBlankIfStringNullOrEmpty(c.getFNameOption()).toLowerCase();
                    if (contactName.contains(filterString)) {
                        filteredList.add(c);
                        continue;
                    }
                    contactName = Utils.getBlankIfStringNullOrEmpty(c.getLNameOption()).toLowerCase();
                    if (contactName.contains(filterString)) {
                        filteredList.add(c);
                        continue;
                    }
                }

                {// check search method by nickname
                    contactName = Utils.getBlankIfStringNullOrEmpty(c.getNickName()).toLowerCase();
                    if (contactName.contains(filterString)) {
                        filteredList.add(c);
                    }
                }

            }

            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, swaps in the new list and redraws every row.
            filtered_items = (List<ContactModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
