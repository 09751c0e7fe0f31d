/*
 * Adapts a list of JobPhoto records into card_job_photo cards. Each card shows the photo, its
 * client creation time, a delete button and a re-upload button. onBindViewHolder hides cards whose
 * local change type is DELETE; for the rest it sets the re-upload button's state from the photo's
 * upload flag and change type. bindPhoto loads the image from the app cache directory when the
 * file exists there, and from the job photo URL otherwise. Button taps go to the optional delete
 * and re-upload listeners along with the photo and its bound position.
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
import com.dalsaren.humanos.databases.JobPhoto;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JobPhotoListAdapter extends RecyclerView.Adapter<JobPhotoListAdapter.ViewHolder> {

    private List<JobPhoto> items = new ArrayList<>();

    private Context ctx;
    /**
     * Both listeners are optional; while one is null, taps on its button do nothing.
     */
    private OnButtonDeleteClickListener mOnButtonDeleteClickListener;
    private OnButtonReUploadClickListener mOnButtonReUploadClickListener;


    public interface OnButtonDeleteClickListener {
        void onButtonDeleteClicked(View view, JobPhoto obj, int position);
    }
    public void setOnButtonDeleteClickListener(final OnButtonDeleteClickListener mItemClickListener) {
        this.mOnButtonDeleteClickListener = mItemClickListener;
    }


    public interface OnButtonReUploadClickListener {
        void onButtonReUploadClicked(View view, JobPhoto obj, int position);
    }
    public void setOnButtonReUploadClickListener(final OnButtonReUploadClickListener mItemClickListener) {
        this.mOnButtonReUploadClickListener = mItemClickListener;
    }


    public JobPhotoListAdapter(Context context, List<JobPhoto> items) {
        this.ctx = context;
        this.items = items;
    }

    /**
     * This only replaces the list reference. The caller must notify the adapter before
     * RecyclerView redraws from the new list.
     */
    public void swapItems(List<JobPhoto> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardview_parent;
        public ImageView ivPhoto;
        public TextView tvCreateTime;
        public Button btnDelete, btnReUpload;

        public ViewHolder(View v) {
            super(v);
            cardview_parent = (CardView) v.findViewById(R.id.cardview_parent);
            ivPhoto =  (ImageView) v.findViewById(R.id.ivPhoto);
            tvCreateTime =  (TextView) v.findViewById(R.id.tvCreateTime);
            btnDelete =  (Button) v.findViewById(R.id.btnDelete);
            btnReUpload = (Button) v.findViewById(R.id.btnReUpload);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_job_photo, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JobPhoto photo = items.get(position);

        // not load if it had been deleted.
        if (photo.getLocalChangedType() != enumLocalChangedType.DELETE.getValue()) {
            // Set back to VISIBLE because this recycled holder may last have shown a deleted photo
            // and been hidden.
            holder.cardview_parent.setVisibility(View.VISIBLE);

            holder.tvCreateTime.setText(Utils.getTimeFullHour(photo.getClientCreateTime()));

            bindPhoto(holder, photo);

            // The button has three states. A "retry_upload" flag, or no flag on a locally created
            // photo, both mean an upload is still pending, so the button is disabled and shows the
            // wait text. Any other combination enables it as a retry button wired to the re-upload
            // listener.
            if (photo.getFileNeedUpload() != null && photo.getFileNeedUpload().equals("retry_upload")) {
                holder.btnReUpload.setEnabled(false);
                holder.btnReUpload.setTextColor(ctx.getResources().getColor(R.color.default_text_color_holo_light_disabled));
                holder.btnReUpload.setText(ctx.getResources().getString(R.string.wait_for_upload));
            } else if (photo.getFileNeedUpload() == null
                    && photo.getLocalChangedType() == enumLocalChangedType.CREATE.getValue()) {
                //in case of this job photo is pending for uploading, disable the button.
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


        } else {
            // hide deleted items.
            holder.cardview_parent.setVisibility(View.GONE);
        }
    }

    /**
     * With a null or empty file name, no load starts and ivPhoto keeps whatever it showed before.
     */
    private void bindPhoto(ViewHolder holder, JobPhoto photo) {
        // load the photo from the local cache or from the server
        if (!Utils.isStringNullOrEmpty(photo.getFileName())) {

            // check file existence in device.
            File cacheDir = Contextor.getInstance().getContext().getCacheDir();
            // The file is looked for by name directly inside the cache directory of the context
            // held by Contextor. If the device still has a copy there, it is shown without a
            // download.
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
                // Otherwise the image comes from the job photo base URL with the file name
                // appended. No separator is added between the two.
                String fileUrl = Constant.getJobPhotoUrl() + photo.getFileName();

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

    @Override
    public int getItemCount() {
        // Deleted photos are counted too, because they are hidden rather than removed from the
        // list.
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
