/*
 * Shows job-sign records as cards, each with a photo, a creation time, a five-star rating row and
 * delete and re-upload buttons. The host passes in the list and optional listeners.
 * onBindViewHolder reads the item at the position and hides cards whose local change type is
 * DELETE; otherwise it fills the card through bindPhoto and bindRating and wires the buttons to
 * the listeners. swapItems replaces the whole list and redraws every row. The re-upload button is
 * enabled only when the item is neither marked "retry_upload" nor a local CREATE with no pending
 * file.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumLocalChangedType;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.JobSignModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnlineJobSignListAdapter extends RecyclerView.Adapter<OnlineJobSignListAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference itself; the constructor and swapItems assign it directly,
     * and getItemCount and onBindViewHolder read whichever list is current.
     */
    private List<JobSignModel> items = new ArrayList<>();
    private Context ctx;
    /**
     * The three listeners are optional: each click handler checks for null before calling, so a
     * click before the matching setter has run does nothing.
     */
    private OnButtonDeleteClickListener mOnButtonDeleteClickListener;
    private OnButtonReUploadClickListener mOnButtonReUploadClickListener;
    private OnRatingClickListener mOnRatingClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_rating;
        public CardView cardview_parent;
        public ImageView ivPhoto;
        public TextView tvCreateTime;
        public Button btnDelete;
        public Button btnReUpload;

        /**
         * The five star images that bindRating fills from left to right.
         */
        private ImageView ivRateScore1;
        private ImageView ivRateScore2;
        private ImageView ivRateScore3;
        private ImageView ivRateScore4;
        private ImageView ivRateScore5;

        /**
         * Looks up every child view once per holder, so binding a recycled holder does not search
         * the view tree again.
         */
        public ViewHolder(View v) {
            super(v);
            cardview_parent = v.findViewById(R.id.cardview_parent);
            lyt_rating = v.findViewById(R.id.lyt_rating);
            ivPhoto = v.findViewById(R.id.ivPhoto);
            tvCreateTime = v.findViewById(R.id.tvCreateTime);
            btnDelete = v.findViewById(R.id.btnDelete);
            btnReUpload = v.findViewById(R.id.btnReUpload);

            ivRateScore1 = v.findViewById(R.id.ivRateScore1);
            ivRateScore2 = v.findViewById(R.id.ivRateScore2);
            ivRateScore3 = v.findViewById(R.id.ivRateScore3);
            ivRateScore4 = v.findViewById(R.id.ivRateScore4);
            ivRateScore5 = v.findViewById(R.id.ivRateScore5);
        }
    }

    /**
     * The adapter shares this list with the caller rather than copying it, so the caller's later
     * edits reach the adapter through the same reference.
     */
    public OnlineJobSignListAdapter(Context context, List<JobSignModel> items) {
        this.ctx = context;
        this.items = items;
    }

    public void setOnButtonDeleteClickListener(final OnButtonDeleteClickListener mOnButtonDeleteClickListener) {
        this.mOnButtonDeleteClickListener = mOnButtonDeleteClickListener;
    }

    public void setOnRatingClickListener(final OnRatingClickListener mOnRatingClickListener) {
        this.mOnRatingClickListener = mOnRatingClickListener;
    }

    public void setOnButtonReUploadClickListener(final OnButtonReUploadClickListener mOnButtonReUploadClickListener) {
        this.mOnButtonReUploadClickListener = mOnButtonReUploadClickListener;
    }

    /**
     * Points the adapter at a new list and redraws every row with notifyDataSetChanged, because no
     * per-item change set is computed.
     */
    public void swapItems(List<JobSignModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public OnlineJobSignListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_job_sign, parent, false);
        return new OnlineJobSignListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OnlineJobSignListAdapter.ViewHolder holder, final int position) {
        // The item and position are captured as finals so the click handlers below report the
        // position the row had when it was bound.
        final JobSignModel item = items.get(position);

        // When rating display is turned off, the rating row is removed from the layout.
        if (Utils.IsShowRatingOnJobDone() == false) {
            holder.lyt_rating.setVisibility(View.GONE);
        }

        // Items marked locally as DELETE stay in the list but their card is set to GONE rather
        // than removed, so positions still line up with the backing list.
        if (item.getLocalChangedType() != enumLocalChangedType.DELETE.getValue()) {
            holder.cardview_parent.setVisibility(View.VISIBLE);

            holder.tvCreateTime.setText(Utils.getTimeFullHour(item.getClientCreateTime()));
            bindPhoto(holder, item);
            bindRating(holder, item.getRating());

            // A file marked "retry_upload" is already queued, so the button is disabled, greyed
            // out and shows the waiting text.
            if (item.getFileNeedUpload() != null &&
                    item.getFileNeedUpload().equals("retry_upload")) {
                holder.btnReUpload.setEnabled(false);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            }
            else if (item.getFileNeedUpload() == null &&
                    item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                holder.btnReUpload.setEnabled(false);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            }
            else {
                holder.btnReUpload.setEnabled(true);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.new_blue));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.retry_upload));
                holder.btnReUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnButtonReUploadClickListener != null) {
                            mOnButtonReUploadClickListener.onButtonReUploadClicked(v, item, position);
                        }
                    }
                });
            }

            // Delete is offered on every visible card, whatever its upload state.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnButtonDeleteClickListener != null) {
                        mOnButtonDeleteClickListener.onButtonDeleteClicked(view, item, position);
                    }
                }
            });
            holder.lyt_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRatingClickListener != null) {
                        mOnRatingClickListener.onRatingClicked(view, item, position);
                    }
                }
            });
        }
        else {
            holder.cardview_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the photo only when a file name is set. It prefers a file with that name in the app
     * cache directory and otherwise uses the server copy. Both paths show ic_loading while loading
     * and ic_humanos on error, and load at original size without a fade. With a null or empty name
     * the ImageView is left untouched.
     */
    private void bindPhoto(OnlineJobSignListAdapter.ViewHolder holder, JobSignModel item) {
        if (!Utils.isStringNullOrEmpty(item.getFileName())) {
            // Prefer the locally cached file; fall back to the server copy
            File photoFolder = Contextor.getInstance().getContext().getCacheDir();
            File photoFile = new File(photoFolder, item.getFileName());
            if (photoFile.exists()) {
                Glide.with(ctx)
                        .load(photoFile.getAbsoluteFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_loading)
                        .dontAnimate()
                        .error(R.drawable.ic_humanos)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(holder.ivPhoto);
            }
            else {
                // The server URL is the job-sign base URL with the file name appended, so a file
                // named "a.jpg" loads from that base followed by "a.jpg".
                String photoUrl = Constant.getJobSignUrl() + item.getFileName();
                Glide.with(ctx)
                        .load(photoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_loading)
                        .dontAnimate()
                        .error(R.drawable.ic_humanos)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(holder.ivPhoto);
            }
        }
    }

    /**
     * First resets all five stars to unselected, because holders are reused and may still show an
     * earlier item's rating. It then fills stars 1 through rating. For example, rating 3 selects
     * stars 1 to 3 and leaves 4 and 5 unselected. Null, 0, negative values and values above 5
     * leave every star unselected.
     */
    private void bindRating(OnlineJobSignListAdapter.ViewHolder holder, Integer rating) {

        holder.ivRateScore1.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore2.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore3.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore4.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore5.setImageResource(R.drawable.ic_rating_unselected);

        // This guard is needed because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (rating == null) return;

        switch (rating) {
            case 1:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                break;

            case 2:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                break;

            case 3:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                break;

            case 4:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore4.setImageResource(R.drawable.ic_rating_selected);
                break;

            case 5:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore4.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore5.setImageResource(R.drawable.ic_rating_selected);

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Uses the position as the id, so an id belongs to a slot rather than to a record and changes
     * when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each of the three callbacks receives the clicked view, the bound item and the position
     * captured at bind time.
     */
    public interface OnButtonDeleteClickListener {
        void onButtonDeleteClicked(View view, JobSignModel obj, int position);
    }

    public interface OnButtonReUploadClickListener {
        void onButtonReUploadClicked(View view, JobSignModel obj, int position);
    }

    public interface OnRatingClickListener {
        void onRatingClicked(View view, JobSignModel obj, int position);
    }
}
