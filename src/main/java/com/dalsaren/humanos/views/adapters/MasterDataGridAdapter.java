/*
 * A grid adapter that lists master-data categories, showing each one's name, its item count and an
 * icon picked from its type. Clicks on a cell are forwarded with the item and its position to the
 * optional listener. swapItems replaces the list reference without notifying, so callers must
 * trigger a refresh themselves.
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

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.models.MasterDataItem;

import java.util.List;

public class MasterDataGridAdapter
    extends RecyclerView.Adapter<MasterDataGridAdapter.ViewHolder> {
  private Context ctx;
  private OnItemClickListener mOnItemClickListener;
  /**
   * The caller's list is stored by reference, not copied.
   */
  private List<MasterDataItem> original_items;

  public interface OnItemClickListener {
    void onItemClick(View view, MasterDataItem obj, int position);
  }

  public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
    this.mOnItemClickListener = mItemClickListener;
  }

  public MasterDataGridAdapter(Context context, List<MasterDataItem> items) {
    ctx = context;
    original_items = items;
  }

  public void swapItems(List<MasterDataItem> newItems) {
    original_items = newItems;
  }

  @Override
  public MasterDataGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_master_data, parent, false);
    return new MasterDataGridAdapter.ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final MasterDataItem item = original_items.get(position);
    holder.tvMasterDataName.setText(item.getName());
    // The count goes through String.valueOf because TextView.setText(int) would treat a raw int as
    // a string resource id.
    holder.tvItemCount.setText(String.valueOf(item.getCount()));
    // Only Location, QRCode and Project set an icon, and every other type leaves the ImageView
    // unchanged.
    switch (item.getMasterDataType()) {
      case Location:
        holder.ivIcon.setImageResource(R.drawable.ic_master_location);
        break;
      case QRCode:
        holder.ivIcon.setImageResource(R.drawable.ic_qr_code_location);
        break;
      case Project:
        holder.ivIcon.setImageResource(R.drawable.ic_master_project);
        break;
      default:
        break;
    }

    holder.lyt_parent.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(v, item, position);
            }
          }
        });
  }

  /**
   * The id equals the index, so it is not stable across changes to the list order.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    return original_items.size();
  }

  /**
   * Holds the name, count, icon and clickable parent views of one grid cell.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvMasterDataName;
    public TextView tvItemCount;
    public ImageView ivIcon;
    public LinearLayout lyt_parent;

    public ViewHolder(View v) {
      super(v);
      tvMasterDataName = v.findViewById(R.id.tvMasterDataName);
      tvItemCount = v.findViewById(R.id.tvItemCount);
      ivIcon = v.findViewById(R.id.image);
      lyt_parent = v.findViewById(R.id.cardview_parent);
    }
  }
}
