/*
 * Shows leave report rows in a RecyclerView and narrows them by a name search. Both lists start as
 * the list given to the constructor or to swapItems. The filter builds a new list from
 * original_items and publishes it into filtered_items, which onBindViewHolder, getItemCount and
 * getItem all read, so positions always refer to the filtered view. Each bind looks up the row's
 * user in the local contact table for the display name, and a row with no local contact shows no
 * name or photo and takes no clicks.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveReportItemDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ReportTodayLeaveListAdapter extends RecyclerView.Adapter<ReportTodayLeaveListAdapter.ViewHolder> implements Filterable {

    /**
     * Full list that the filter searches; filtering never changes it.
     */
    private List<LeaveReportItemDao> original_items = new ArrayList<>();
    /**
     * List actually displayed; it is the same object as original_items until a filter result
     * replaces it.
     */
    private List<LeaveReportItemDao> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveReportItemDao obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
    public ReportTodayLeaveListAdapter(Context context, List<LeaveReportItemDao> items) {
        ctx = context;
        original_items = items;
        filtered_items = items;
    }

    /**
     * Replaces both lists with the new one and drops any active filter result; it does not notify
     * the RecyclerView, so the caller has to trigger a redraw.
     */
    public void swapItems(List<LeaveReportItemDao> items){
        original_items = items;
        filtered_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public TextView tvLeaveType;
        public TextView tvLeaveDetail;
        public TextView tvName;
        public TextView tvTime;
        public ImageView ivContact;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            // The leave name goes into the view with id tvMessage and the reason into the one with
            // id tvTitle.
            tvLeaveType = v.findViewById(R.id.tvMessage);
            tvLeaveDetail = v.findViewById(R.id.tvTitle);
            tvName =  v.findViewById(R.id.tvName);
            tvTime =  v.findViewById(R.id.tvTime);
            ivContact = v.findViewById(R.id.ivContact);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_leave, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The position indexes the filtered list, matching getItemCount.
        final LeaveReportItemDao item = filtered_items.get(position);

        viewHolder.tvLeaveType.setText(Utils.getBlankIfStringNullOrEmpty(item.getLeaveName()));
        viewHolder.tvLeaveDetail.setText(Utils.getBlankIfStringNullOrEmpty(item.getReason()));
        viewHolder.tvTime.setText(Utils.getDisplayLeaveText(item.getLeaveText()));

        // The contact table is reached through the application taken from Contextor's context
        // rather than through ctx, and the user id is widened to long as the DAO key.
        MainApplication app = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        Contact contact = app.getDaoSession().getContactDao().load((long)item.getUserId());
        // Without a local contact the row shows only leave type, reason and time. Name, photo and
        // click handler are cleared here and set only past this point.
        if (contact == null){
            viewHolder.tvName.setText("");
            Glide.with(ctx)
                    .load(R.drawable.unknown_avatar)
                    .into(viewHolder.ivContact);
            viewHolder.lyt_parent.setOnClickListener(null);
            return;
        }
        String name = contact.getFullNameByLocale();
        viewHolder.tvName.setText(name);


        // set image
        String url_photo = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getContactPhotoFile());
        // The photo path comes from the leave item, not from the contact, and a missing file name
        // leaves just the base URL; Integer.MIN_VALUE is Glide's marker for loading at the
        // original image size.
        Glide.with(ctx)
                .load(url_photo)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.unknown_avatar)
                .into(viewHolder.ivContact);

        // The listener captures the item and the position at bind time, and it does nothing until
        // setOnItemClickListener has been called.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public Filter getFilter(){
        return mFilter;
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults runs on the main thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match on first name, then last name; the else-if adds
            // each item at most once. An empty query matches every item, and the query "ab" keeps
            // an item whose last name is "Xaby" even when its first name has no "ab".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Always searches the full list, so a new query is not narrowed by the previous one.
            final List<LeaveReportItemDao> list = original_items;
            final List<LeaveReportItemDao> filterList = new ArrayList<>();

            for (LeaveReportItemDao filterableString : list) {
                if (Utils.getBlankIfStringNullOrEmpty(filterableString.getfName()).toLowerCase().contains(filterString))
                {
                    filterList.add(filterableString);
                } else if (Utils.getBlankIfStringNullOrEmpty(filterableString.getlName()).toLowerCase().contains(filterString))
                {
                    filterList.add(filterableString);
                }
            }

            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList of items here.
            filtered_items = (List<LeaveReportItemDao>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Returns the item at a filtered position, the same item a click on that row reports.
     */
    public LeaveReportItemDao getItem(int position){
        return filtered_items.get(position);
    }

}
