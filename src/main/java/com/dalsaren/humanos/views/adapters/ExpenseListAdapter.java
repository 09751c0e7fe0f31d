/*
 * Binds ExpenseModel items to card_expense cards. For each row it formats the date with
 * Constant.FullDateFormatDMY, looks up the project name in the local database by id, formats the
 * cost through Utils, and passes the status to Utils.setExpenseStatus. The status must be a valid
 * enumExpenseStatus ordinal, or binding throws. mIsApproved, fixed at construction, turns on the
 * requester block, whose photo Glide loads from the contact photo URL plus the file name. A tap on
 * the whole card goes to the listener with the item and its position.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumExpenseStatus;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists expense claims: date, project, total cost, note and status. In approval mode rows also
 * show the requester's name and photo. Expense claims carry no task status, so the checker column
 * stays hidden.
 */
public class ExpenseListAdapter extends RecyclerView.Adapter<ExpenseListAdapter.ViewHolder> {

    private final Context ctx;
    /**
     * Replaced by the constructor with the caller's list, which is held by reference.
     */
    private List<ExpenseModel> original_items = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set once in the constructor and not changed by swapItems, so the requester block stays on or
     * off for the adapter's whole life.
     */
    private boolean mIsApproved;

    public interface OnItemClickListener {
        void onItemClick(View view, ExpenseModel obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * isAdmin is taken like in the other approval lists, where it only decides the checker column;
     * this list has none, so it is not kept.
     */
    public ExpenseListAdapter(Context ctx, List<ExpenseModel> items, Boolean isApproved, Boolean isAdmin) {
        this.ctx = ctx;
        this.original_items = items;
        // Unboxes isApproved, so a null argument throws NullPointerException here.
        this.mIsApproved = isApproved;
    }

    /**
     * Replaces the list. Does not notify, so the caller must refresh.
     */
    public void swapItems(List<ExpenseModel> items, Boolean isAdmin) {
        // isAdmin is ignored here as well, and the approval mode keeps its value from the
        // constructor.
        this.original_items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvName;
        public TextView tvOnDate;
        public TextView tvExpenseTypeAndProject;
        public TextView tvExpenseTotalCost;
        public TextView tvExpenseRemark;
        public TextView tvStatus;
        public LinearLayout lyt_ivChecked;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivContact = (ImageView) v.findViewById(R.id.ivContact);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvOnDate = (TextView) v.findViewById(R.id.tvOnDate);
            tvExpenseTypeAndProject = (TextView) v.findViewById(R.id.tvExpenseTypeAndProject);
            tvExpenseTotalCost = (TextView) v.findViewById(R.id.tvExpenseTotalCost);
            tvExpenseRemark = (TextView) v.findViewById(R.id.tvExpenseRemark);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            lyt_ivChecked = (LinearLayout) v.findViewById(R.id.lyt_ivChecked);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_expense, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExpenseModel item = original_items.get(position);

        holder.tvOnDate.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY));
        // A null project id is looked up as 0L, and the name shows only when the lookup returns a
        // project. For example, if projectID is null and getProjectById(0L) returns null, the text
        // is empty.
        MasProject project = DBUtils.getProjectById(item.getProjectID() == null ? 0L : item.getProjectID());
        holder.tvExpenseTypeAndProject.setText(project != null ? Utils.getBlankIfStringNullOrEmpty(project.getProjectName()) : "");
        // A null cost shows as an empty text instead of being formatted.
        holder.tvExpenseTotalCost.setText(item.getCost() != null ? Utils.getNumberWithThousandComma(item.getCost()) : "");
        holder.tvExpenseRemark.setText(Utils.getBlankIfStringNullOrEmpty(item.getNote()));
        // The status is an ordinal into enumExpenseStatus.values().
        holder.tvStatus = Utils.setExpenseStatus(enumExpenseStatus.values()[item.getExpenseStatus()], holder.tvStatus);
        // Hidden again on every bind, so a recycled card never shows the checker.
        holder.lyt_ivChecked.setVisibility(View.GONE);

        // The requester block is set in both branches on every bind, so a recycled card does not
        // carry the other mode's state.
        if (mIsApproved) {
            holder.ivContact.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(item.getReqFullName()));
            // The file name is appended to the base from Constant.getPhotoContactUrl to form the
            // photo URL.
            String profileImg = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(item.getReqPhotoFile());
            // DiskCacheStrategy.ALL caches both the fetched data and the transformed image on
            // disk. SIZE_ORIGINAL loads the image at its source size rather than the view size,
            // and unknown_avatar shows both while loading and after a failure.
            Glide.with(ctx).load(profileImg)
                    .transform(new CircleTransform(ctx))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.unknown_avatar)
                    .into(holder.ivContact);
        } else {
            // A claimant's own list needs no name or photo.
            holder.ivContact.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        }

        // The listener is read at click time, so one set after binding still works; position is
        // the value from the last bind.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list most recently set through the constructor or swapItems.
        return original_items.size();
    }
}
