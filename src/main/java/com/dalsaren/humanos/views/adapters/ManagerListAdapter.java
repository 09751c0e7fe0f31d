/*
 * A RecyclerView adapter that shows contact rows (name with an optional nickname, department,
 * position and a round avatar) and can narrow them with a text filter. The constructor and
 * swapItems point both lists at the same caller-supplied list. ItemFilter searches original_items
 * and then replaces only filtered_items, so the item count, getItem and binding all read the
 * narrowed list. A row click hands the contact and its filtered position to the optional listener.
 * swapItems does not notify the RecyclerView, so callers must follow it with a notify call before
 * the new data shows.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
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
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.ViewHolder>
    implements Filterable {
  /**
   * original_items is the full set the filter searches, while filtered_items is what is displayed;
   * after construction or swapItems both refer to the very same list instance.
   */
  private List<ContactModel> original_items = new ArrayList<ContactModel>();
  private List<ContactModel> filtered_items = new ArrayList<ContactModel>();

  private ItemFilter mFilter = new ItemFilter();
  private OnItemClickListener mOnItemClickListener;

  private final Context ctx;

  public interface OnItemClickListener {
    void onItemClick(View view, ContactModel obj, int position);
  }

  public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
    this.mOnItemClickListener = mItemClickListener;
  }

  /**
   * Both fields hold the caller's list itself rather than a copy.
   */
  public ManagerListAdapter(Context context, List<ContactModel> items) {

    original_items = items;
    filtered_items = items;

    ctx = context;
  }

  public void swapItems(List<ContactModel> newItems) {
    original_items = newItems;
    filtered_items = newItems;
  }

  @Override
  public Filter getFilter() {

    return mFilter;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manager, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // The position indexes filtered_items, so while a filter is active it differs from the
    // contact's index in the full list.
    final ContactModel obj = filtered_items.get(position);
    // Null entries are skipped without touching any view or setting a click listener.
    if (obj == null) return;
    // set data and list listener
    holder.lyt_parent.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(v, obj, position);
            }
          }
        });

    // Both branches set visibility explicitly because holders are recycled. With 3 rows, row 0
    // hides the top divider, row 1 shows both dividers, and row 2 hides the bottom divider and
    // shows fytParent. A single row hides both dividers.
    if (position == 0) {
      holder.lineDivider1.setVisibility(View.INVISIBLE);
    } else holder.lineDivider1.setVisibility(View.VISIBLE);
    if (position == filtered_items.size() - 1) {
      holder.lineDivider2.setVisibility(View.INVISIBLE);
      holder.fytParent.setVisibility(View.VISIBLE);
    } else {
      holder.lineDivider2.setVisibility(View.VISIBLE);
      holder.fytParent.setVisibility(View.GONE);
    }
    // A contact with full name "A B" and nickname "Bo" shows "A B (Bo)", while a null or empty
    // nickname adds nothing.
    String fullWokName =
            obj.getFullNameByLocale()
            + (Utils.isStringNullOrEmpty(obj.getNickName())
            ? ""
            : " (" + obj.getNickName() + ")");
    holder.tvTitle.setText(fullWokName);
    holder.tvDepartment.setText(obj.getDepName());
    holder.tvPosition.setText(obj.getWorkPositionName());

    // The URL is the contact-photo base plus the photo file name, so a missing file name leaves
    // just the base URL.
    String strUrl =
        Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(obj.getPhotoFile());

    // The placeholder shows while the image loads and the same avatar shows on error.
    // DiskCacheStrategy.ALL caches both the source and the circle-transformed result, and
    // SIZE_ORIGINAL requests the full-size image instead of the view's size.
    Glide.with(ctx)
        .load(strUrl)
        .transform(new CircleTransform(ctx))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.unknown_avatar)
        .dontAnimate()
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .error(R.drawable.unknown_avatar)
        .into(holder.ivContact);
  }

  public ContactModel getItem(int position) {
    return filtered_items.get(position);
  }

  @Override
  public int getItemCount() {
    return filtered_items.size();
  }

  /**
   * Looks up each row's child views once per inflated layout, so binding doesn't repeat
   * findViewById.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvDepartment;
    public TextView tvPosition;
    public ImageView ivContact;
    public LinearLayout lyt_parent;
    public LinearLayout lyt_LineDivider;
    public View lineDivider1;
    public View lineDivider2;
    public FrameLayout fytParent;

    public ViewHolder(View v) {
      super(v);
      tvTitle = (TextView) v.findViewById(R.id.tvTitle);
      tvDepartment = (TextView) v.findViewById(R.id.tvDepartment);
      tvPosition = (TextView) v.findViewById(R.id.tvPosition);
      ivContact = (ImageView) v.findViewById(R.id.ivContact);
      lyt_parent = (LinearLayout) v.findViewById(R.id.cardview_parent);
      lyt_LineDivider = (LinearLayout) v.findViewById(R.id.lytLineDivider);
      lineDivider1 = v.findViewById(R.id.LineDivider1);
      lineDivider2 = v.findViewById(R.id.LineDivider2);
      this.fytParent = (FrameLayout) v.findViewById(R.id.fyt_parent);
    }
  }

  /**
   * Matches contacts case-insensitively by substring against first name, last name, their option
   * variants and nickname.
   */
  private class ItemFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

      // An empty constraint becomes "", which every string contains, so every contact matches and
      // the full list comes back.
      String filterString = constraint.toString().toLowerCase();

      FilterResults results = new FilterResults();

      final ArrayList<ContactModel> nlist = new ArrayList<ContactModel>();

      // The checks stop at the first matching field, via continue, so a contact that matches
      // several fields is added only once. The original order is kept. For example, the filter
      // "an" matches first name "Dan" at the first check.
      for (ContactModel contactModel : original_items) {
        if (Utils.getBlankIfStringNullOrEmpty(contactModel.getFName())
            .toLowerCase()
            .contains(filterString)) {
          nlist.add(contactModel);
          continue;
        }
        if (Utils.getBlankIfStringNullOrEmpty(contactModel.getLName())
            .toLowerCase()
            .contains(filterString)) {
          nlist.add(contactModel);
          continue;
        }
        if (Utils.getBlankIfStringNullOrEmpty(contactModel.getFNameOption())
            .toLowerCase()
            .contains(filterString)) {
          nlist.add(contactModel);
          continue;
        }
        if (Utils.getBlankIfStringNullOrEmpty(contactModel.getLNameOption())
            .toLowerCase()
            .contains(filterString)) {
          nlist.add(contactModel);
          continue;
        }
        if (Utils.getBlankIfStringNullOrEmpty(contactModel.getNickName())
            .toLowerCase()
            .contains(filterString)) {
          nlist.add(contactModel);
        }
      }
      results.values = nlist;

      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Filter delivers this on the UI thread. Only filtered_items is replaced, so a later,
      // broader filter still searches the untouched full list.
      filtered_items = (List<ContactModel>) results.values;
      notifyDataSetChanged();
    }
  }
}
