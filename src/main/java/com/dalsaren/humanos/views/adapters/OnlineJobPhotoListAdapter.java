/*
 * Shows the photos attached to a job as cards with a timestamp, an image, a delete button and a
 * re-upload button. Each photo's local change type and upload marker decide what its card shows:
 * photos marked for deletion are hidden but stay in the list, and the re-upload button is either
 * disabled with a waiting label or enabled to report a retry. Images are read from the app cache
 * directory when a file of the same name exists there, otherwise from the job photo URL. Delete
 * and re-upload taps go to two separate optional listeners.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dalsaren.humanos.models.result.item.JobPhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnlineJobPhotoListAdapter extends RecyclerView.Adapter<OnlineJobPhotoListAdapter.ViewHolder> {

    /**
     * Backing list; the constructor and swapItems replace it with the caller's list, and
     * getItemCount reads its size directly.
     */
    private List<JobPhotoModel> items = new ArrayList<JobPhotoModel>();
    private Context ctx;
    /**
     * Optional; while unset, delete taps do nothing.
     */
    private OnButtonDeleteClickListener mOnButtonDeleteClickListener;
    /**
     * Optional; while unset, retry taps do nothing.
     */
    private OnButtonReUploadClickListener mOnButtonReUploadClickListener;

    public interface OnButtonDeleteClickListener {
        void onButtonDeleteClicked(View view, JobPhotoModel obj, int position);
    }

    public interface OnButtonReUploadClickListener {
        void onButtonReUploadClicked(View view, JobPhotoModel obj, int position);
    }

    public void setOnButtonDeleteClickListener(final OnButtonDeleteClickListener onButtonDeleteClickListener) {
        this.mOnButtonDeleteClickListener = onButtonDeleteClickListener;
    }

    public void setOnButtonReUploadClickListener(final OnButtonReUploadClickListener onButtonReUploadClickListener) {
        this.mOnButtonReUploadClickListener = onButtonReUploadClickListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public OnlineJobPhotoListAdapter(Context ctx, List<JobPhotoModel> items) {
        this.ctx = ctx;
        this.items = items;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter for the change to show.
     */
    public void swapItems(List<JobPhotoModel> list) {
        this.items = list;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cardview_parent;
        public ImageView ivPhoto;
        public TextView tvCreateTime;
        public Button btnDelete;
        public Button btnReUpload;

        public ViewHolder(View itemView) {
            super(itemView);

            cardview_parent = (CardView) itemView.findViewById(R.id.cardview_parent);
            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tvCreateTime);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnReUpload = (Button) itemView.findViewById(R.id.btnReUpload);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public OnlineJobPhotoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_job_photo, parent, false);

        OnlineJobPhotoListAdapter.ViewHolder vh = new OnlineJobPhotoListAdapter.ViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(OnlineJobPhotoListAdapter.ViewHolder vh, final int position) {
        // The position comes from the layout manager and must lie within the current list size.
        final JobPhotoModel item = items.get(position);

        // Rows whose local change type is DELETE are hidden with GONE rather than removed, so
        // getItemCount still counts them and positions stay aligned with the list.
        if (item.getLocalChangedType() != enumLocalChangedType.DELETE.getValue()){

            // Visibility is set back explicitly because a recycled holder may have been hidden for
            // a deleted photo.
            vh.cardview_parent.setVisibility(View.VISIBLE);

            //Bind text
            vh.tvCreateTime.setText(Utils.getTimeFullHour(item.getClientCreateTime()));

            //Bind photo
            bindPhoto(vh, item);

            // An upload marker of "retry_upload", or no marker on a locally created photo, means
            // an upload is still pending, so the button is disabled and labelled as waiting; every
            // other case offers a retry.
            if (item.getFileNeedUpload() != null && item.getFileNeedUpload().equals("retry_upload")){
                vh.btnReUpload.setEnabled(false);
                vh.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                vh.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            }else if (item.getFileNeedUpload() == null && item.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()){
                vh.btnReUpload.setEnabled(false);
                vh.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                vh.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            }else {
                // The retry listener is attached only in this branch; in the waiting branches the
                // button is disabled, so a listener left from an earlier bind gets no taps.
                vh.btnReUpload.setEnabled(true);
                vh.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.new_blue));
                vh.btnReUpload.setText(ctx.getResources().getString(R.string.retry_upload));

                vh.btnReUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnButtonReUploadClickListener != null) {
                            mOnButtonReUploadClickListener.onButtonReUploadClicked(view, item, position);
                        }
                    }
                });
            }

            // Delete is wired in every visible state, including while an upload is pending, and
            // passes the photo with its bound position.
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnButtonDeleteClickListener != null) {
                        mOnButtonDeleteClickListener.onButtonDeleteClicked(view, item, position);
                    }
                }
            });

        }else{
            vh.cardview_parent.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when the photo has no file name.
     */
    private void bindPhoto(OnlineJobPhotoListAdapter.ViewHolder vh, JobPhotoModel model){

        if (!Utils.isStringNullOrEmpty(model.getFileName())){

            File cacheDir = Contextor.getInstance().getContext().getCacheDir();


            // A file with the photo's name in the app cache directory is preferred, so a photo
            // still held locally shows without a network request.
            File imageTempFile = new File(cacheDir, model.getFileName());
            if (imageTempFile.exists()){
                // Loads the local file at original size, with a loading placeholder, an app
                // drawable on error, and disk caching.
                Glide.with(ctx)
                        .load(imageTempFile.getAbsoluteFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_loading)
                        .dontAnimate()
                        .error(R.drawable.ic_humanos)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(vh.ivPhoto);
            }else{
                // Otherwise the image is fetched from the job photo base URL followed by the same
                // file name, with the same placeholder, error and size settings.
                String photoUrl = Constant.getJobPhotoUrl() + model.getFileName();
                Glide.with(ctx)
                        .load(photoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_loading)
                        .dontAnimate()
                        .error(R.drawable.ic_humanos)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(vh.ivPhoto);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions rather than photos, and hidden deleted rows still take up a
        // position.
        return position;
    }
}
