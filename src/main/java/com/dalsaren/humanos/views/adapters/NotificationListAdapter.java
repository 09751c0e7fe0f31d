/*
 * A RecyclerView adapter for notification rows. Each row shows the sender, a formatted push time,
 * message text whose form depends on the notification type, title and message styling set by read
 * or unread status, and a round avatar. Binding reads filtered_items, which starts as the very
 * list given to the constructor or swapItems. remove and add also change filtered_items and redraw
 * every row. A row click passes the notification and its position to the optional listener.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumNotificationType;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder>
    implements Filterable {
  /**
   * Until a filter result is published, both fields point at the caller's list.
   */
  private List<Notification> original_items = new ArrayList<Notification>();
  private List<Notification> filtered_items = new ArrayList<Notification>();

  private ItemFilter mFilter = new ItemFilter();
  private OnItemClickListener mOnItemClickListener;
  /**
   * Used for string resources and Glide, while the status colors are fetched through Contextor's
   * context.
   */
  private final Context ctx;

  public interface OnItemClickListener {
    void onItemClick(View view, Notification obj, int position);
  }

  public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
    this.mOnItemClickListener = mItemClickListener;
  }

  public NotificationListAdapter(Context context, List<Notification> items) {

    original_items = items;
    filtered_items = items;

    ctx = context;
  }

  public void swapItems(List<Notification> newItems) {
    original_items = newItems;
    filtered_items = newItems;
  }

  @Override
  public Filter getFilter() {

    return mFilter;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_notification, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {

    final Notification notification = filtered_items.get(position);

    holder.tvTitle.setText(notification.getFromUserFullName());
    holder.tvPushTime.setText(Utils.getBeautyDateTime(notification.getPushTime()));
    // The stored type number is used as an index into enumNotificationType.values(). A negative or
    // too-large number raises ArrayIndexOutOfBoundsException, which is a subclass of the caught
    // type, so the row falls back to NA and takes the default branch.
    enumNotificationType notificationType = enumNotificationType.NA;
    try {
      notificationType =
          enumNotificationType.values()[notification.getNotificationType()];
    } catch (IndexOutOfBoundsException e) {
      // Do nothing
    }

    switch (notificationType) {
      case NormalMessage:
      case UrgentMessage:
      case Pin:
        // Message-like types show the localized "message" label, a colon and the notification
        // title, not its body.
        holder.tvMessage.setText(
            Utils.getBlankIfStringNullOrEmpty(
                ctx.getResources().getString(R.string.message) + ": " + notification.getTitle()));
        break;
      case HTMLMessage:
      case InnerMessage:
        // Two-character "\n" sequences are turned into real newlines before HTML parsing. A null
        // message skips the replace call, which would otherwise throw.
        String strNotificationMessage =
            notification.getMessage() != null
                ? Utils.getBlankIfStringNullOrEmpty(
                    notification.getMessage().replace("\\n", "\n"))
                : Utils.getBlankIfStringNullOrEmpty(notification.getMessage());
        holder.tvMessage.setText(Html.fromHtml(strNotificationMessage));
        break;
      // Leave notifications show the raw message, exactly as the default branch does.
      case LeaveRequest:
      case LeaveApprove:
      case LeaveApprovedAlert:
        holder.tvMessage.setText(Utils.getBlankIfStringNullOrEmpty(notification.getMessage()));
        break;
      default:
        holder.tvMessage.setText(Utils.getBlankIfStringNullOrEmpty(notification.getMessage()));
        break;
    }
    // The status number indexes the enum directly with no catch around it, so an out-of-range
    // status throws here.
    enumNotificationStatus targetNotificationStatus =
        enumNotificationStatus.values()[notification.getNotificationStatus()];
    switch (targetNotificationStatus) {
      // An unread row gets a primary-colored medium title, the default message color and a bold
      // time. Its status icon is hidden unless the notification is a pin, which shows a bookmark.
      case UnRead:
        holder.tvTitle.setTextColor(
            Contextor.getInstance().getContext().getResources().getColor(R.color.colorPrimary));
        holder.tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        holder.tvMessage.setTextColor(
            Contextor.getInstance().getContext().getResources().getColor(R.color.font_default));
        holder.ivReadStatus.setVisibility(View.GONE);
        holder.tvPushTime.setTypeface(null, Typeface.BOLD);
        // This compares the raw stored type number with Pin's value, not the parsed enum.
        if (notification.getNotificationType() == enumNotificationType.Pin.getValue()) {
          holder.ivReadStatus.setImageResource(R.drawable.ic_bookmark);
          holder.ivReadStatus.setVisibility(View.VISIBLE);
        }
        break;
      // A read row greys the title and message, resets the weights and always shows the icon: a
      // bookmark for pins and a red mail otherwise.
      case Read:
        holder.tvTitle.setTextColor(
            Contextor.getInstance()
                .getContext()
                .getResources()
                .getColor(R.color.new_grey_light));
        holder.tvTitle.setTypeface(null, Typeface.NORMAL);
        holder.tvMessage.setTextColor(
            Contextor.getInstance()
                .getContext()
                .getResources()
                .getColor(R.color.new_grey_light));
        holder.ivReadStatus.setVisibility(View.VISIBLE);
        holder.tvPushTime.setTypeface(null, Typeface.NORMAL);
        if (notification.getNotificationType() == enumNotificationType.Pin.getValue()) {
          holder.ivReadStatus.setImageResource(R.drawable.ic_bookmark);
        } else {
          holder.ivReadStatus.setImageResource(R.drawable.ic_red_mail);
        }

        break;
    }
    // load image
    String strUrl =
        Constant.getPhotoContactUrl()
            + Utils.getBlankIfStringNullOrEmpty(notification.getPhotoFile());
    Glide.with(ctx)
        .load(strUrl)
        .transform(new CircleTransform(ctx))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.unknown_avatar)
        .dontAnimate()
        .error(R.drawable.unknown_avatar)
        .into(holder.ivContact);

    // set data and list listener
    holder.lyt_parent.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(v, notification, position);
            }
          }
        });
  }

  public Notification getItem(int position) {
    return filtered_items.get(position);
  }

  @Override
  public int getItemCount() {
    return filtered_items.size();
  }

  /**
   * The removal acts on the displayed list. While it is still the constructor's list, this also
   * removes the item from original_items and from the caller's list.
   */
  public void remove(int position) {
    filtered_items.remove(position);
    notifyDataSetChanged();
  }

  /**
   * Inserts into the displayed list, which can be the same instance as original_items and the
   * caller's list, and then redraws every row.
   */
  public void add(int position, Notification item) {
    filtered_items.add(position, item);
    notifyDataSetChanged();
  }

  /**
   * Caches one row's container, status icon, avatar and three text views.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout lyt_parent;
    public ImageView ivReadStatus;
    public ImageView ivContact;
    public TextView tvTitle;
    public TextView tvMessage;
    public TextView tvPushTime;

    public ViewHolder(View v) {
      super(v);
      lyt_parent = v.findViewById(R.id.lyt_parent);
      ivReadStatus = v.findViewById(R.id.ivReadStatus);
      ivContact = v.findViewById(R.id.ivContact);
      tvTitle = v.findViewById(R.id.tvTitle);
      tvMessage = v.findViewById(R.id.tvMessage);
      tvPushTime = v.findViewById(R.id.tvPushTime);
    }
  }

  private class ItemFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

      String filterString = constraint.toString().toLowerCase();

      FilterResults results = new FilterResults();

      final ArrayList<Notification> nlist = new ArrayList<Notification>();

      results.values = nlist;

      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Filter delivers this on the UI thread. It replaces only the displayed list, while
      // original_items keeps its entries.
      filtered_items = (List<Notification>) results.values;
      notifyDataSetChanged();
    }
  }
}
