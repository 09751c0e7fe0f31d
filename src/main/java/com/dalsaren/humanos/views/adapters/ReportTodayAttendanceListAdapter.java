/*
 * Builds one attendance card per employee from card_report_attendance: full name with contact
 * code, group name, a circular photo, and up to four shift rows of clock-in and clock-out location
 * and time. Rows come from filtered_items, which starts as the same list as original_items;
 * ItemFilter, returned by getFilter, narrows it by a case-insensitive substring match and redraws.
 * onBindViewHolder first sets shift visibility through disableUnusedLayout, then calls bindView
 * once per attendance entry to fill that shift's views and colour its times by status. swapItems
 * resets both lists without notifying, so the caller triggers the redraw.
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
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAttendanceStatus;
import com.dalsaren.humanos.constants.enumClockInStatus;
import com.dalsaren.humanos.constants.enumClockOutStatus;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.AttendanceReportItemDao;
import com.dalsaren.humanos.models.result.AttendanceReportUserDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReportTodayAttendanceListAdapter extends RecyclerView.Adapter<ReportTodayAttendanceListAdapter.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(View view, AttendanceReportItemDao obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<AttendanceReportUserDao> original_items = new ArrayList<>();
    private List<AttendanceReportUserDao> filtered_items = new ArrayList<>();
    private Calendar mSelectedDate = Calendar.getInstance(TimeZone.getDefault());
    private ItemFilter mFilter = new ItemFilter();
    private final Context ctx;

    /**
     * Both lists start as the caller's list object, so until a filter runs, filtered_items and
     * original_items are the same list.
     */
    public ReportTodayAttendanceListAdapter(Context ctx, List<AttendanceReportUserDao> items) {
        this.original_items = items;
        this.filtered_items = items;
        this.ctx = ctx;
    }

    /**
     * Any earlier filter result is dropped because both fields now point to newList. The method
     * does not call notifyDataSetChanged, so the rows change only once the caller notifies the
     * adapter.
     */
    public void swapItems(List<AttendanceReportUserDao> newList) {
        original_items = newList;
        filtered_items = newList;
    }

    /**
     * Returns the same ItemFilter on every call, so each filter run reads the current
     * original_items.
     */
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Holds four fixed shift slots, each a layout plus clock-in and clock-out location and time
     * views, matched to attendance entries by index.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivContact;
        public TextView tvFullName;
        public TextView tvGroupName;

        public LinearLayout lyt_shift1;
        public LinearLayout lyt_shift2;
        public LinearLayout lyt_shift3;
        public LinearLayout lyt_shift4;

        public TextView tvLocationClockInShift1;
        public TextView tvTimeClockInShift1;
        public TextView tvLocationClockOutShift1;
        public TextView tvTimeClockOutShift1;

        public TextView tvLocationClockInShift2;
        public TextView tvTimeClockInShift2;
        public TextView tvLocationClockOutShift2;
        public TextView tvTimeClockOutShift2;

        public TextView tvLocationClockInShift3;
        public TextView tvTimeClockInShift3;
        public TextView tvLocationClockOutShift3;
        public TextView tvTimeClockOutShift3;

        public TextView tvLocationClockInShift4;
        public TextView tvTimeClockInShift4;
        public TextView tvLocationClockOutShift4;
        public TextView tvTimeClockOutShift4;


        public ViewHolder(View v) {
            super(v);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvFullName = (TextView) v.findViewById(R.id.tvFullName);
            tvGroupName = (TextView) v.findViewById(R.id.tvGroupName);

            lyt_shift1 = (LinearLayout) v.findViewById(R.id.lyt_shift1);
            lyt_shift2 = (LinearLayout) v.findViewById(R.id.lyt_shift2);
            lyt_shift3 = (LinearLayout) v.findViewById(R.id.lyt_shift3);
            lyt_shift4 = (LinearLayout) v.findViewById(R.id.lyt_shift4);

            tvLocationClockInShift1 = (TextView) v.findViewById(R.id.tvLocationClockInShift1);
            tvTimeClockInShift1 = (TextView) v.findViewById(R.id.tvTimeClockInShift1);
            tvLocationClockOutShift1 = (TextView) v.findViewById(R.id.tvLocationClockOutShift1);
            tvTimeClockOutShift1 = (TextView) v.findViewById(R.id.tvTimeClockOutShift1);

            tvLocationClockInShift2 = (TextView) v.findViewById(R.id.tvLocationClockInShift2);
            tvTimeClockInShift2 = (TextView) v.findViewById(R.id.tvTimeClockInShift2);
            tvLocationClockOutShift2 = (TextView) v.findViewById(R.id.tvLocationClockOutShift2);
            tvTimeClockOutShift2 = (TextView) v.findViewById(R.id.tvTimeClockOutShift2);

            tvLocationClockInShift3 = (TextView) v.findViewById(R.id.tvLocationClockInShift3);
            tvTimeClockInShift3 = (TextView) v.findViewById(R.id.tvTimeClockInShift3);
            tvLocationClockOutShift3 = (TextView) v.findViewById(R.id.tvLocationClockOutShift3);
            tvTimeClockOutShift3 = (TextView) v.findViewById(R.id.tvTimeClockOutShift3);

            tvLocationClockInShift4 = (TextView) v.findViewById(R.id.tvLocationClockInShift4);
            tvTimeClockInShift4 = (TextView) v.findViewById(R.id.tvTimeClockInShift4);
            tvLocationClockOutShift4 = (TextView) v.findViewById(R.id.tvLocationClockOutShift4);
            tvTimeClockOutShift4 = (TextView) v.findViewById(R.id.tvTimeClockOutShift4);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_attendance, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AttendanceReportUserDao item = filtered_items.get(position);
        // For first name Ana, last name Lee and contact code E7, the label reads "Ana Lee (E7)".
        // An empty contact code adds nothing, because the ternary then appends that empty string
        // itself.
        String contactNameFull = Utils.getBlankIfStringNullOrEmpty(item.getfName()) + " " + Utils.getBlankIfStringNullOrEmpty(item.getlName());
        String contactCode = Utils.getBlankIfStringNullOrEmpty(item.getContactCode());
        contactNameFull = contactNameFull + (contactCode.length() > 0 ? " (" + contactCode + ")" : contactCode);
        holder.tvFullName.setText(contactNameFull);
        holder.tvGroupName.setText(Utils.getBlankIfStringNullOrEmpty(item.getUserGroupName()));

        // The photo file name is appended to the base from Constant.getPhotoContactUrl. Glide
        // loads it at full size, crops it round through CircleTransform, caches it on disk, and
        // shows unknown_avatar while loading and on error.
        String url = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getPhotoFile());
        Glide.with(ctx)
                .load(url)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivContact);

        // The list must be non-null, since size() is called on it directly.
        List<AttendanceReportItemDao> attendancesList = item.getAttendanceReportItem();
        // Visibility is set before binding. With two entries, shift1 and shift2 show and shift3
        // and shift4 are hidden, even if a recycled card had them visible.
        disableUnusedLayout(holder, attendancesList.size());

        // Index i picks the shift slot; entries from the fifth on reach the default branch and are
        // not shown.
        for (int i = 0; i < attendancesList.size(); i++) {
            switch (i) {
                case 0:
                    bindView(holder.tvLocationClockInShift1, holder.tvTimeClockInShift1, holder.tvLocationClockOutShift1, holder.tvTimeClockOutShift1, attendancesList.get(i));
                    break;
                case 1:
                    bindView(holder.tvLocationClockInShift2, holder.tvTimeClockInShift2, holder.tvLocationClockOutShift2, holder.tvTimeClockOutShift2, attendancesList.get(i));
                    break;
                case 2:
                    bindView(holder.tvLocationClockInShift3, holder.tvTimeClockInShift3, holder.tvLocationClockOutShift3, holder.tvTimeClockOutShift3, attendancesList.get(i));
                    break;
                case 3:
                    bindView(holder.tvLocationClockInShift4, holder.tvTimeClockInShift4, holder.tvLocationClockOutShift4, holder.tvTimeClockOutShift4, attendancesList.get(i));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills one shift's four views from a single attendance entry, handling clock-in and clock-out
     * separately. Each side shows a dash in blue_bayoux when its time is null, and otherwise the
     * location name and a coloured time.
     */
    private void bindView(TextView clockInLocation, TextView clockInTime, TextView clockOutLocation, TextView clockOutTime, AttendanceReportItemDao item) {
        if (item.getClockInTime() != null) {
            clockInLocation.setText(Utils.getBlankIfStringNullOrEmpty(item.getClockInLocationName()));
            // When the clock-in and the valid clock-in fall on the same local day, the time uses
            // Constant.TimeFullHourFormat. Otherwise it uses the pattern HH:mm with d MMM on a
            // second line, so a clock-in made on a different day from its valid time also shows
            // its day and month.
            if (Utils.IsSameDay(Utils.utcToLocal(item.getClockInTime()), Utils.utcToLocal(item.getValidClockInTime()))) {
                clockInTime.setText(Utils.getTimeFullHourWithConvertUtcToLocal(item.getClockInTime(), Constant.TimeFullHourFormat));
            } else {
                clockInTime.setText(Utils.getTimeFullHourWithConvertUtcToLocal(item.getClockInTime(), "HH:mm\nd MMM"));
            }

            // Utils.getToday supplies the reference that splits past shifts from current ones.
            Date today = Utils.getToday().getTime();
            // Valid clock-in times before that reference read the stored attendance flags. Times
            // at or after it compare the clock-in status with Normal and show red for any other
            // value.
            if (item.getValidClockInTime().getTime() < today.getTime()) {
                //clock in before today
                //status can be normal or late
                if (item.getAttendanceStatus() != null) {
                    // The status is a set of bit flags. The AND keeps only the Late bit, so any
                    // nonzero result means late and turns the time red, whatever other flags are
                    // set. If the status is null, no colour is set here.
                    if ((item.getAttendanceStatus() & enumAttendanceStatus.Late.getValue()) > 0) {
                        //red
                        clockInTime.setTextColor(ctx.getResources().getColor(R.color.red));
                    } else {
                        //blue_light
                        clockInTime.setTextColor(ctx.getResources().getColor(R.color.new_blue_light2));
                    }
                }
            } else if (item.getValidClockInTime().getTime() >= today.getTime()) {
                //clock in today
                if (item.getClockInStatus() == enumClockInStatus.Normal.getValue()) {
                    //blue
                    clockInTime.setTextColor(ctx.getResources().getColor(R.color.new_blue_light2));
                } else {
                    //red
                    clockInTime.setTextColor(ctx.getResources().getColor(R.color.red));
                }
            }
        } else {
            // No clock-in: both views get a dash and the time is drawn in blue_bayoux, which also
            // replaces any colour left from a recycled card.
            clockInLocation.setText("-");
            clockInTime.setText("-");
            clockInTime.setTextColor(ctx.getResources().getColor(R.color.blue_bayoux));
        }

        // Clock-out follows the clock-in steps, using the Early flag and clock-out status in place
        // of Late and clock-in status.
        if (item.getClockOutTime() != null) {
            clockOutLocation.setText(Utils.getBlankIfStringNullOrEmpty(item.getClockOutLocationName()));
            // The same-day test compares the valid clock-in with the valid clock-out, not the
            // actual clock-out, so a valid shift that crosses midnight shows the date form for its
            // clock-out.
            if (Utils.IsSameDay(Utils.utcToLocal(item.getValidClockInTime()), Utils.utcToLocal(item.getValidClockOutTime()))) {
                clockOutTime.setText(Utils.getTimeFullHourWithConvertUtcToLocal(item.getClockOutTime(), Constant.TimeFullHourFormat));
            } else {
                clockOutTime.setText(Utils.getTimeFullHourWithConvertUtcToLocal(item.getClockOutTime(), "HH:mm\nd MMM"));
            }

            Date today = Utils.getToday().getTime();
            if (item.getValidClockOutTime().getTime() < today.getTime()) {
                //clock out before today
                //status can be normal or early
                if (item.getAttendanceStatus() != null) {
                    // Only the Early bit is tested, so other flags in the status do not affect the
                    // colour, and a null status leaves the colour unchanged.
                    if ((item.getAttendanceStatus() & enumAttendanceStatus.Early.getValue()) > 0) {
                        //red
                        clockOutTime.setTextColor(ctx.getResources().getColor(R.color.red));
                    } else {
                        //blue_light
                        clockOutTime.setTextColor(ctx.getResources().getColor(R.color.new_blue_light2));
                    }
                }
            } else if (item.getValidClockOutTime().getTime() >= today.getTime()) {
                //clock out today
                if (item.getClockOutStatus() == enumClockOutStatus.Normal.getValue()) {
                    //blue
                    clockOutTime.setTextColor(ctx.getResources().getColor(R.color.new_blue_light2));
                } else {
                    //red
                    clockOutTime.setTextColor(ctx.getResources().getColor(R.color.red));
                }
            }
        } else {
            // Same dash and blue_bayoux fallback as for a missing clock-in.
            clockOutLocation.setText("-");
            clockOutTime.setText("-");
            clockOutTime.setTextColor(ctx.getResources().getColor(R.color.blue_bayoux));
        }
    }

    /**
     * Shows the first size shift layouts and hides the rest, so size 3 shows shift1 to shift3 and
     * hides shift4. A size outside 0 to 4 matches no case and changes no visibility.
     */
    private void disableUnusedLayout(ViewHolder holder, int size) {
        switch (size) {
            case 0:
                holder.lyt_shift1.setVisibility(View.GONE);
                holder.lyt_shift2.setVisibility(View.GONE);
                holder.lyt_shift3.setVisibility(View.GONE);
                holder.lyt_shift4.setVisibility(View.GONE);
                break;
            case 1:
                holder.lyt_shift1.setVisibility(View.VISIBLE);
                holder.lyt_shift2.setVisibility(View.GONE);
                holder.lyt_shift3.setVisibility(View.GONE);
                holder.lyt_shift4.setVisibility(View.GONE);
                break;
            case 2:
                holder.lyt_shift1.setVisibility(View.VISIBLE);
                holder.lyt_shift2.setVisibility(View.VISIBLE);
                holder.lyt_shift3.setVisibility(View.GONE);
                holder.lyt_shift4.setVisibility(View.GONE);
                break;
            case 3:
                holder.lyt_shift1.setVisibility(View.VISIBLE);
                holder.lyt_shift2.setVisibility(View.VISIBLE);
                holder.lyt_shift3.setVisibility(View.VISIBLE);
                holder.lyt_shift4.setVisibility(View.GONE);
                break;
            case 4:
                holder.lyt_shift1.setVisibility(View.VISIBLE);
                holder.lyt_shift2.setVisibility(View.VISIBLE);
                holder.lyt_shift3.setVisibility(View.VISIBLE);
                holder.lyt_shift4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Indexes the filtered list, matching the positions the rows are bound from.
     */
    public AttendanceReportUserDao getItem(int pos) {
        return filtered_items.get(pos);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it, so the list is
     * built here and only swapped in on the UI thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must be non-null. An empty constraint keeps every item, since every
            // string contains the empty string.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            List<AttendanceReportUserDao> filteredList = new ArrayList<>();
            // The else-if chain adds an item only once even when several fields match, and the
            // result keeps the original order. For the constraint "an", an item with first name
            // Ana matches on the first test and is added.
            for (AttendanceReportUserDao item : original_items) {
                if (Utils.getBlankIfStringNullOrEmpty(item.getfName()).toLowerCase().contains(filterString)) {
                    filteredList.add(item);
                } else if (Utils.getBlankIfStringNullOrEmpty(item.getlName()).toLowerCase().contains(filterString)) {
                    filteredList.add(item);
                } else if (Utils.getBlankIfStringNullOrEmpty(item.getNickName()).toLowerCase().contains(filterString)) {
                    filteredList.add(item);
                } else if (Utils.getBlankIfStringNullOrEmpty(item.getContactCode()).toLowerCase().contains(filterString)) {
                    filteredList.add(item);
                }
            }

            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the displayed list and rebinds all rows; original_items stays whole
            // for the next search.
            filtered_items = (List<AttendanceReportUserDao>) results.values;
            notifyDataSetChanged();
        }

    }
}
