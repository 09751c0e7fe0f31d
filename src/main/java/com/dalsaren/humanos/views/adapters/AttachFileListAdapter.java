/*
 * Backs a RecyclerView of attachment cards, each numbered by its position, showing a thumbnail and
 * size line. Each thumbnail comes from the app cache directory when a file of that name exists
 * there, and otherwise from a preview URL plus the file name. Names containing "pdf" get a fixed
 * icon instead. Preview and delete taps go to one optional listener, together with the item and
 * the position captured at bind time. The add and remove methods change the shared list and then
 * redraw every row.
 */
package com.dalsaren.humanos.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;

import java.io.File;
import java.util.ArrayList;

public class AttachFileListAdapter extends RecyclerView.Adapter<AttachFileListAdapter.ViewHolder> {
    private Context ctx;
    /**
     * The adapter keeps this list reference and edits it in place through addItem and removeItem,
     * so the caller's list changes too.
     */
    private ArrayList<AttachFileItem> original_items;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsAllowDelete;
    /**
     * Base path that a file name is appended to when no cached copy exists.
     */
    private String mPreviewUrl;

    public AttachFileListAdapter(Context ctx, ArrayList<AttachFileItem> originalItems, boolean pIsAllowDelete, String pPreviewUrl) {
        this.ctx = ctx;
        // Replacing a null list here keeps getItemCount and addItem from failing on an absent
        // list.
        if (originalItems == null) {
            //Initialize a new list
            originalItems = new ArrayList<>();
        }
        // A null preview URL falls back to the app-wide attachment URL, so the remote branch of
        // bindAttnFile always has a base to join the file name to.
        if (pPreviewUrl == null) this.mPreviewUrl = Constant.getAttachFileUrl();
        else this.mPreviewUrl = pPreviewUrl;

        this.original_items = originalItems;
        this.mIsAllowDelete = pIsAllowDelete;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivIcon;
        public TextView tvFileName;
        public TextView tvDateTime;
        public Button btnDelete;
        public FrameLayout progressBarHolder;
        public FrameLayout imvHolder;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            ivIcon = v.findViewById(R.id.ivIcon);
            tvFileName = v.findViewById(R.id.tvFileName);
            tvDateTime = v.findViewById(R.id.tvDateTime);
            btnDelete = v.findViewById(R.id.btnDelete);
            progressBarHolder = v.findViewById(R.id.progressBarHolder);
            imvHolder = v.findViewById(R.id.imvHolder);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_attach_file, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint({"LogNotTimber", "CheckResult", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AttachFileItem item = original_items.get(position);
        // Rows are labelled from one, so position 0 shows "#1" and position 4 shows "#5".
        String no = "#" + String.valueOf(position + 1);
        holder.tvFileName.setText(no);
        bindAttnFile(item.getFileName(), holder.ivIcon, holder.tvDateTime);
        // The delete button is only hidden here and never made visible again in this method.
        if (!mIsAllowDelete) holder.btnDelete.setVisibility(View.GONE);

        // Both listeners capture this bind's position, so a position stays correct only until the
        // next full rebind.
        holder.imvHolder.setOnClickListener(onPreviewClicked(position, item));

        holder.btnDelete.setOnClickListener(onDeleteClicked(position, item));
    }

    /**
     * Builds a listener that sends a preview tap to the registered listener and does nothing when
     * none is set.
     */
    private View.OnClickListener onPreviewClicked(int pPosition, AttachFileItem pItem) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPreviewClick(v, pItem, pPosition);
                }
            }
        };
    }

    private View.OnClickListener onDeleteClicked(int pPosition, AttachFileItem pItem) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(v, pItem, pPosition);
                }
            }
        };
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @SuppressLint({"NotifyDataSetChanged", "LogNotTimber"})
    public void swapItems(ArrayList<AttachFileItem> pItems) {
        this.original_items = pItems;
    }

    public ArrayList<AttachFileItem> getItemList() {
        return original_items;
    }

    /**
     * Appends to the shared list and redraws every row, which also renumbers the "#n" labels.
     */
    public void addItem(AttachFileItem pItem) {
        original_items.add(pItem);

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeItem(int pPosition) {
        original_items.remove(pPosition);

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onPreviewClick(View v, AttachFileItem item, int pos);

        void onDeleteClick(View v, AttachFileItem item, int pos);
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    // Shows size info and a thumbnail: the cached local file if present, otherwise the remote preview
    private void bindAttnFile(String pFileName, ImageView ivIcon, TextView tvDateTime) {
        if (!Utils.isStringNullOrEmpty(pFileName)) {
            // The cache directory comes from the global Contextor context rather than ctx; both
            // name the same app cache.
            File dir = Contextor.getInstance().getContext().getCacheDir();
            File imgFile = new File(dir, pFileName);
            // This is a substring test on the whole name, so any name containing "pdf" takes this
            // branch even without a ".pdf" ending.
            if (pFileName.contains("pdf")) {
                // File.length() returns 0 for a file that does not exist, so an uncached PDF shows
                // a zero size.
                CharSequence shortSize = Formatter.formatShortFileSize(ctx, imgFile.length());
                tvDateTime.setText(shortSize);
                ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_pdf_placeholder));
            } else if (imgFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the image header and fills
                // outWidth and outHeight without loading pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                CharSequence shortSize = Formatter.formatShortFileSize(ctx, imgFile.length());
                // A 1920 by 1080 image gives "1920 x 1080px ~ " followed by the formatted size of
                // the cached file.
                String imageDimensions = options.outWidth + " x " + options.outHeight + "px ~ " + shortSize;
                tvDateTime.setText(imageDimensions);

                // The local file is loaded through Glide with ALL disk caching and centre-cropped
                // into the icon.
                Glide.with(ctx)
                        .load(imgFile.getAbsoluteFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .centerCrop()
                        .into(ivIcon);
            } else {
                // The remote path is the preview base with the name appended directly, so the base
                // must already end with its separator; the size line is cleared because no local
                // length is known.
                String imgFullPathFile = mPreviewUrl + pFileName;
                tvDateTime.setText("");
                Glide.with(ctx)
                        .load(imgFullPathFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ctx.getDrawable(R.drawable.ic_image_placeholder))
                        .into(ivIcon);
            }
        } else {
            // An empty or null name gets the image placeholder and a blank size line.
            tvDateTime.setText("");
            ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_image_placeholder));
        }
    }
}
