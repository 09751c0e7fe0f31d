/*
 * A RecyclerView adapter that shows a grid of map-report people, each as a round avatar with their
 * first name. Binding reads the item at the position, sets the name, loads the photo through
 * bindPhoto, and attaches a listener that passes the item and position to the optional
 * OnItemClickListener. swapItems only swaps the list reference, so a notify call must follow
 * before the grid updates.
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
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.MapReportItemDao;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MapUserAvatarListAdapter extends RecyclerView.Adapter<MapUserAvatarListAdapter.ViewHolder> {
    private List<MapReportItemDao> original_items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Calendar today;
    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, MapReportItemDao itemDao, int position);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public MapUserAvatarListAdapter(Context ctx, List<MapReportItemDao> original_items) {
        today = Utils.getToday();
        this.ctx = ctx;
        this.original_items = original_items;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void swapItems(List<MapReportItemDao> newItems) {
        original_items = newItems;
    }

    /**
     * The id is just the index, so the same person gets a different id if the list is reordered or
     * swapped.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MapUserAvatarListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_map_avatar, parent,
                false);
        return new MapUserAvatarListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MapUserAvatarListAdapter.ViewHolder holder, int position) {
        MapReportItemDao itemDao = original_items.get(position);
        holder.tvName.setText(Utils.getBlankIfStringNullOrEmpty(itemDao.getFName()));
        bindPhoto(holder, itemDao);
        // A fresh listener is set on every bind, so a recycled holder always reports the item and
        // position it currently shows.
        holder.lyt_parent.setOnClickListener(onClickItemList(position, itemDao));
    }

    /**
     * Captures the item and position at bind time, and does nothing when no listener is
     * registered.
     */
    private View.OnClickListener onClickItemList(final int position,
                                                 final MapReportItemDao itemDao) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, itemDao, position);
                }
            }
        };
    }

    /**
     * Builds the URL from the contact-photo base plus the photo file name. The unknown-avatar
     * drawable shows while loading and on failure, and the cropped image is cached on disk in both
     * source and transformed forms.
     */
    private void bindPhoto(ViewHolder holder, MapReportItemDao itemDao) {
        // load image
        String strUrl =
                Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(itemDao.getPhotoFile());

        Glide.with(ctx)
                .load(strUrl)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.unknown_avatar)
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.unknown_avatar)
                .into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    /**
     * Caches the avatar, name and clickable container once per inflated grid cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            ivAvatar = v.findViewById(R.id.ivAvatar);
            tvName = v.findViewById(R.id.tvName);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }
}
