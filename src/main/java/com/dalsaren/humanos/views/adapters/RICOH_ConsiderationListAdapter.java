/*
 * Lists approval tasks as rows showing an employee code and name, the action time, a coloured
 * status label and a round photo. A task's status number picks its label and decides whether the
 * row can be tapped. Only tasks still awaiting action forward taps to the OnItemClickListener.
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
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumApprovalType;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.List;

public class RICOH_ConsiderationListAdapter extends RecyclerView.Adapter<RICOH_ConsiderationListAdapter.ViewHolder> {
    private Context ctx;
    private List<ApprovalTaskItem> mListApprovalTask;
    private OnItemClickListener mOnItemClickListener;
    private boolean mUseAction;
    private enumApprovalType mApprovalType = enumApprovalType.NA;

    public RICOH_ConsiderationListAdapter(Context context, List<ApprovalTaskItem> items, boolean useAction, enumApprovalType pType) {
        this.ctx = context;
        this.mListApprovalTask = items;
        this.mUseAction = useAction;
        this.mApprovalType = pType;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ApprovalTaskItem obj, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivPerson, imvChanged;
        public TextView tvFullName, tvStatus, tvApproveTime;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            ivPerson = (ImageView) v.findViewById(R.id.ivPerson);
            imvChanged = (ImageView) v.findViewById(R.id.imvChanged);
            tvFullName = (TextView) v.findViewById(R.id.tvFullName);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvApproveTime = (TextView) v.findViewById(R.id.tvApproveTime);
        }
    }

    @Override
    public RICOH_ConsiderationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_consideration, parent, false);
        RICOH_ConsiderationListAdapter.ViewHolder vh = new RICOH_ConsiderationListAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RICOH_ConsiderationListAdapter.ViewHolder holder, final int position) {
        final ApprovalTaskItem mAppTask = mListApprovalTask.get(position);

        // The task status number is an index into enumTaskStatus.values(), so it must be a valid
        // ordinal.
        enumTaskStatus pTaskStatus = enumTaskStatus.values()[mAppTask.getTaskStatus()];

        // Under a Thai locale the Thai full name is used, and the English one otherwise.
        String pFullName = Utils.isThaiCurrentLocale() ? mAppTask.getFullNameT() : mAppTask.getFullNameE();

        pFullName = Utils.getBlankIfStringNullOrEmpty(pFullName);

        // With code "E01" and name "Ann" this gives "E01 : Ann". Without a code the separator is
        // dropped and the result is just "Ann".
        pFullName = String.format("%s%s%s", Utils.getBlankIfStringNullOrEmpty(mAppTask.getEmployeeCode()), Utils.isStringNullOrEmpty(mAppTask.getEmployeeCode()) ? "" : " : ", pFullName);

        holder.tvFullName.setText(pFullName);

        holder.tvApproveTime.setText(Utils.getDateString(mAppTask.getActionTime(), Constant.FullDateTimeFormatDMY3));

        setStatus(holder.tvStatus, mAppTask);

        // The photo URL is always requested, even with no file name. A failed load shows the
        // unknown avatar, as the error drawable is set.
        String photoUrl = Constant.getPhotoContactUrl();
        photoUrl += Utils.getBlankIfStringNullOrEmpty(mAppTask.getPhotoFile());

        Glide.with(ctx)
                .load(photoUrl)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .error(R.drawable.unknown_avatar)
                .into(holder.ivPerson);

        // The change marker is hidden on every bind.
        holder.imvChanged.setVisibility(View.GONE);

        // Only tasks in the Action state are clickable. Other rows clear both the listener and
        // clickability, since a recycled row could otherwise keep a listener from an earlier
        // Action task.
        if (pTaskStatus == enumTaskStatus.Action) {
            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, mAppTask, position);
                    }
                }
            });
        } else {
            holder.lyt_parent.setOnClickListener(null);
            holder.lyt_parent.setClickable(false);
        }
    }

    /**
     * Picks text, background and colour from the task status. Statuses other than Action and
     * Complete are not matched, so they leave the TextView as it already is.
     */
    private void setStatus(TextView tvStatus, ApprovalTaskItem pTask) {
        enumTaskStatus taskStatus = enumTaskStatus.values()[pTask.getTaskStatus()];

        switch (taskStatus) {
            case Action:
                tvStatus.setText(ctx.getString(R.string.wait));
                tvStatus.setBackgroundResource(R.drawable.round_orange_opacity);
                tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));

                break;
            case Complete:
                // When the flow is finished, the description text "Approve" or "Reject" decides
                // between green and red. Any other description shows "-" and keeps its previous
                // background. An unfinished flow shows the "checked" style.
                if (pTask.getIsFinishedFlow()) {
                    if (pTask.getDescription().equals("Approve")) {
                        tvStatus.setText(ctx.getString(R.string.approved));
                        tvStatus.setBackgroundResource(R.drawable.round_green_opacity);
                        tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                    } else if (pTask.getDescription().equals("Reject")) {
                        tvStatus.setText(ctx.getString(R.string.rejected));
                        tvStatus.setBackgroundResource(R.drawable.round_red_opacity);
                        tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("-");
                    }
                } else {
                    tvStatus.setText(ctx.getString(R.string.checked));
                    tvStatus.setBackgroundResource(R.drawable.bg_status_check);
                    tvStatus.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.check_text));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListApprovalTask.size();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * the redraw.
     */
    public void swapItem(List<ApprovalTaskItem> items) {
        this.mListApprovalTask = items;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
}
