/*
 * Binds leave statistics into a RecyclerView, one row per LeaveStatItemDao, showing the leave
 * name, a ratio text, used-over-allowed text, a progress bar and an optional carry-over line.
 * onBindViewHolder works out the bar value by comparing the used amount with the allowance. It
 * then picks a green, red or blue bar drawable from how full the bar is. The list is held by
 * reference and replaced only through swapItems, and row taps go to an optional
 * OnItemClickListener.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.LeaveStatItemDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveStatListAdapter extends RecyclerView.Adapter<LeaveStatListAdapter.ViewHolder> {

    /**
     * Resolves colors, drawables and strings while binding, so it must be able to reach this app's
     * resources.
     */
    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds the caller's list itself, not a copy, so getItemCount and binding see whatever that
     * list contains when the adapter is notified.
     */
    private  List<LeaveStatItemDao> original_items = new ArrayList<LeaveStatItemDao>();

    public interface OnItemClickListener {
        void onItemClick(View view, LeaveStatItemDao obj, int position);
    }

    /**
     * Can be set or replaced at any time: each click reads the field when it fires, and a null
     * listener makes taps do nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    public LeaveStatListAdapter(Context context, List<LeaveStatItemDao> items) {
        this.original_items = items;
        ctx = context;

    }

    /**
     * Only swaps the reference and calls no notify method, so the caller must notify the adapter
     * afterwards for the shown rows to match the new list.
     */
    public void swapItems(List<LeaveStatItemDao> items)
    {
        original_items = items;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvLeaveTypeName;
        public TextView tvLeaveRatio;
        public ProgressBar progressBar;
        public TextView tvLeaveCarryAmt;
        public TextView tvAmountDayText;
        public LinearLayout lty_CarryAmt;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            lty_CarryAmt = (LinearLayout) v.findViewById(R.id.lty_CarryAmt);
            tvLeaveTypeName = (TextView) v.findViewById(R.id.tvLeaveTypeName);
            tvLeaveRatio = (TextView) v.findViewById(R.id.tvLeaveRatio);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            tvLeaveCarryAmt = (TextView) v.findViewById(R.id.tvLeaveCarryAmt);
            tvAmountDayText = (TextView) v.findViewById(R.id.tvAmountDayText);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stat_leave, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The bar value is clamped. Zero used gives an empty bar, and a positive amount at or
        // above the allowance gives a full bar. Any other amount is the used share of the
        // allowance scaled to the bar's max. For example, with a max of 100, 12 used against an
        // allowance of 10 fills the bar to 100 rather than 120.
        final LeaveStatItemDao item = original_items.get(position);
        double progress = 0;
        if(item.getAmountDay() == 0)
        {
            progress = 0;
        }
        else if(item.getAmountDay() > 0 && item.getAmountDay() >= item.getOverrideAmt())
        {
            progress = holder.progressBar.getMax();
        }else {
            progress = item.getAmountDay() / item.getOverrideAmt() * holder.progressBar.getMax();
        }


        String amountDayText = Utils.convertLeaveDayToFriendlyTextItem(item.getOverrideAmt(),Calendar.getInstance(Utils.getCurrentLocale()));
        // The carry amount is turned into friendly text for the current locale's calendar, and
        // that text is used only when the carry-over line is shown below.
        String carryAmtText = Utils.convertLeaveDayToFriendlyTextItem(item.getCarryAmt(),Calendar.getInstance(Utils.getCurrentLocale()));

        holder.tvLeaveTypeName.setTextColor( ctx.getResources().getColor(R.color.textColorPrimary));
        holder.tvLeaveTypeName.setText(item.getLeaveName());

        DecimalFormat df = new DecimalFormat("###.#");
        holder.tvLeaveRatio.setText(item.getCalDayText());
        // Puts the used-amount text and the allowance text side by side with a single space
        // between them.
        holder.tvAmountDayText.setText(item.getAmountDayText() +" " + item.getOverrideAmtText());

        // The cast drops any fraction, so a computed 37.9 sets the bar to 37.
        holder.progressBar.setProgress((int)progress);
        holder.tvLeaveCarryAmt.setTextColor(ctx.getResources().getColor(R.color.grey_light_opacity_50));
        holder.tvLeaveCarryAmt.setBackgroundResource(R.drawable.round);
         holder.tvLeaveCarryAmt.setTextColor(  Contextor.getInstance().getContext().getResources().getColor(R.color.blue2));

        // Any non-zero carry amount shows the line, including a negative one. The line is hidden
        // otherwise so that a recycled row does not keep the value of an earlier item.
        if(item.getCarryAmt() != 0)
        {
            holder.lty_CarryAmt.setVisibility(View.VISIBLE);
            holder.tvLeaveCarryAmt.setText(ctx.getResources().getString(R.string.carry_amt) + " " + carryAmtText);
        }else
        {
            holder.lty_CarryAmt.setVisibility(View.GONE);
        }

        // The first test that matches wins. With a max of 100, progress from 0 to 50 is green,
        // above 50 and below 100 is red, and 100 is blue, so an empty bar is drawn green.
        if(progress <= holder.progressBar.getMax() / 2 ) {
            holder.progressBar.setProgressDrawable(ctx.getResources().getDrawable(R.drawable.progress_green));
        }else if(progress > 0 && progress < holder.progressBar.getMax() ) {
            holder.progressBar.setProgressDrawable( ctx.getResources().getDrawable(R.drawable.progress_red));
        }
        else if(progress >= holder.progressBar.getMax() ) {
            holder.progressBar.setProgressDrawable(ctx.getResources().getDrawable(R.drawable.progress_blue));
        }
        else {
            holder.progressBar.setProgressDrawable(ctx.getResources().getDrawable(R.drawable.progress_blue));
        }

        // A new listener is attached on every bind so that the item and position it reports belong
        // to the data this holder now shows, and the position is the one passed to this bind.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // Reads the size of the list the adapter holds now, so it reflects the latest swapItems
        // call.
        return original_items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids follow row order rather than the item itself.
        return position;
    }

}
