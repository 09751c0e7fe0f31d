/*
 * Adapts a list of JobSign records into card_job_sign cards. Each card shows the signature image,
 * its client creation time, a five-star rating row, and delete and re-upload buttons.
 * onBindViewHolder hides the whole card when the local change type is DELETE, and hides the rating
 * row when Utils.IsShowRatingOnJobDone returns false. Otherwise it binds the image, the stars and
 * the re-upload button state. bindPhoto prefers a copy in the app cache directory and falls back
 * to the job sign URL, and bindRating fills the stars from the record's rating. Taps on the two
 * buttons and on the rating row go to three optional listeners along with the record and its bound
 * position.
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
import com.dalsaren.humanos.databases.JobSign;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JobSignListAdapter extends RecyclerView.Adapter<JobSignListAdapter.ViewHolder> {

    private List<JobSign> items = new ArrayList<>();

    private Context ctx;
    /**
     * Each listener is optional; while one is null, the matching tap does nothing.
     */
    private OnButtonDeleteClickListener mOnButtonDeleteClickListener;
    private OnButtonReUploadClickListener mOnButtonReUploadClickListener;
    private OnRatingClickListener mOnRatingClickListener;


    public interface OnButtonDeleteClickListener {
        void onButtonDeleteClicked(View view, JobSign obj, int position);
    }
    public void setOnButtonDeleteClickListener(final OnButtonDeleteClickListener mItemClickListener) {
        this.mOnButtonDeleteClickListener = mItemClickListener;
    }

    public interface OnRatingClickListener {
        void onRatingClicked(View view, JobSign obj, int position);
    }
    public void setOnRatingClickListener(final OnRatingClickListener mItemClickListener) {
        this.mOnRatingClickListener = mItemClickListener;
    }

    public interface OnButtonReUploadClickListener {
        void onButtonReUploadClicked(View view, JobSign obj, int position);
    }
    public void setOnButtonReUploadClickListener(final OnButtonReUploadClickListener mItemClickListener) {
        this.mOnButtonReUploadClickListener = mItemClickListener;
    }

    public JobSignListAdapter(Context context, List<JobSign> items) {
        this.ctx = context;
        this.items = items;
    }

    /**
     * This only replaces the list reference. The caller must notify the adapter before
     * RecyclerView redraws from the new list.
     */
    public void swapItems(List<JobSign> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardview_parent;
        public LinearLayout lyt_rating;
        public ImageView ivPhoto;
        public TextView tvCreateTime;
        public Button btnDelete, btnReUpload;
        /**
         * These fields are private, but bindRating can still use them because Java lets an outer
         * class reach the private members of its inner classes.
         */
        private ImageView ivRateScore1, ivRateScore2, ivRateScore3, ivRateScore4, ivRateScore5;

        public ViewHolder(View v) {
            super(v);
            cardview_parent = (CardView) v.findViewById(R.id.cardview_parent);
            lyt_rating = (LinearLayout) v.findViewById(R.id.lyt_rating);
            ivPhoto =  (ImageView) v.findViewById(R.id.ivPhoto);
            tvCreateTime =  (TextView) v.findViewById(R.id.tvCreateTime);
            btnDelete =  (Button) v.findViewById(R.id.btnDelete);
            btnReUpload = (Button) v.findViewById(R.id.btnReUpload);
            ivRateScore1 = (ImageView) v.findViewById(R.id.ivRateScore1);
            ivRateScore2 = (ImageView) v.findViewById(R.id.ivRateScore2);
            ivRateScore3 = (ImageView) v.findViewById(R.id.ivRateScore3);
            ivRateScore4 = (ImageView) v.findViewById(R.id.ivRateScore4);
            ivRateScore5 = (ImageView) v.findViewById(R.id.ivRateScore5);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_job_sign, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JobSign photo = items.get(position);

        // This check runs for every row, whether or not the record is deleted. While the rating
        // row is gone, its tap listener set below cannot be reached.
        if (!Utils.IsShowRatingOnJobDone()) {
            holder.lyt_rating.setVisibility(View.GONE);
        }

        // not load if it had been deleted.
        if (photo.getLocalChangedType() != enumLocalChangedType.DELETE.getValue()) {
            // Set back to VISIBLE because this recycled holder may last have shown a deleted
            // record and been hidden.
            holder.cardview_parent.setVisibility(View.VISIBLE);

            holder.tvCreateTime.setText(Utils.getTimeFullHour(photo.getClientCreateTime()));

            bindPhoto(holder, photo);

            // A null rating leaves all five stars unselected.
            bindRating(holder, photo.getRating());

            // The button has three states. A "retry_upload" flag, or no flag on a locally created
            // record, both mean an upload is still pending, so the button is disabled and shows
            // the wait text. Any other combination enables it as a retry button wired to the
            // re-upload listener.
            if (photo.getFileNeedUpload() != null && photo.getFileNeedUpload().equals("retry_upload")) {
                holder.btnReUpload.setEnabled(false);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            } else if (photo.getFileNeedUpload() == null
                    && photo.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                //in case of this job sign is pending for uploading, disable the button.
                holder.btnReUpload.setEnabled(false);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            } else {
                holder.btnReUpload.setEnabled(true);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.new_blue));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.retry_upload));
                // The listener is only set in the enabled state. A disabled state may keep a
                // listener from an earlier bind, but a disabled button delivers no clicks.
                holder.btnReUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnButtonReUploadClickListener != null) {
                            mOnButtonReUploadClickListener.onButtonReUploadClicked(view, photo, position);
                        }
                    }
                });
            }

            // Delete stays available in every visible state, including while an upload is pending.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnButtonDeleteClickListener != null) {
                        mOnButtonDeleteClickListener.onButtonDeleteClicked(view, photo, position);
                    }
                }
            });

            // The whole rating row is a single tap target. The listener receives only the record
            // and its position, not which star was tapped.
            holder.lyt_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRatingClickListener != null) {
                        mOnRatingClickListener.onRatingClicked(view, photo, position);
                    }
                }
            });


        } else {
            // hide deleted items.
            holder.cardview_parent.setVisibility(View.GONE);
        }
    }

    /**
     * With a null or empty file name, no load starts and ivPhoto keeps whatever it showed before.
     */
    private void bindPhoto(ViewHolder holder, JobSign photo) {
        // load the signature image from the local cache or from the server
        if (!Utils.isStringNullOrEmpty(photo.getFileName())) {

            // check file existence in device.
            File cacheDir = Contextor.getInstance().getContext().getCacheDir();
            // The file is looked for by name directly inside the cache directory of the context
            // held by Contextor. If a local copy exists, it is shown without a download.
            File localFile = new File(cacheDir, photo.getFileName());

            if (localFile.exists()) {
                Glide.with(ctx).load(localFile.getAbsoluteFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_loading)
                        .dontAnimate()
                        .error(R.drawable.ic_humanos)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(holder.ivPhoto);
            } else {
                // Otherwise the image comes from the job sign base URL with the file name
                // appended. No separator is added between the two.
                String fileUrl = Constant.getJobSignUrl() + photo.getFileName();

                Glide.with(ctx).load(fileUrl)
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
     * All five stars are reset first because a recycled holder may still show a previous record's
     * stars. The switch then selects stars 1 through n for a rating of n. For example, 3 selects
     * stars 1, 2 and 3 and leaves 4 and 5 unselected. A rating outside 1 to 5, such as 0 or 6,
     * matches no case, so every star stays unselected.
     */
    private void bindRating(ViewHolder holder, Integer rating) {

        holder.ivRateScore1.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore2.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore3.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore4.setImageResource(R.drawable.ic_rating_unselected);
        holder.ivRateScore5.setImageResource(R.drawable.ic_rating_unselected);

        // A null rating means no score, so the reset stars are left as they are.
        if (rating == null) {
            return;
        }

        // Each case sets every star it needs and ends with break, so no case depends on falling
        // through to the next.
        switch (rating) {
            case 5:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore4.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore5.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 4:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore4.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 3:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore3.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 2:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                holder.ivRateScore2.setImageResource(R.drawable.ic_rating_selected);
                break;
            case 1:
                holder.ivRateScore1.setImageResource(R.drawable.ic_rating_selected);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Deleted records are counted too, because they are hidden rather than removed from the
        // list.
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow the row position rather than the record.
        return i;
    }
}
