/*
 * Binds requested-document items to cards showing document name, date, running number and status.
 * In approved mode, set by the four-argument constructor, a card is titled with the requester's
 * name from the local contact found by user id. It then shows the document name as its message
 * along with a round profile photo, and non-admin users may also see a checker icon. Otherwise the
 * card takes the document name as its title and the request note as its message, with the photo
 * hidden. The document name follows the current locale, Thai or English, and clicks go to a single
 * listener.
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
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumRequestDocStatus;
import com.dalsaren.humanos.constants.enumTaskStatus;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;

import java.util.ArrayList;
import java.util.List;

public class RequestDocumentListAdapter extends RecyclerView.Adapter<RequestDocumentListAdapter.ViewHolder> {

    private List<RequestDocumentItem> original_item = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stays false unless the four-argument constructor sets it, so the two-argument constructor
     * gives the non-approved layout.
     */
    private boolean mIsApproved;
    private boolean mIsAdmin = false;

    public interface OnItemClickListener {
        void onItemClick(View view, RequestDocumentItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Leaves both flags false.
     */
    public RequestDocumentListAdapter(Context context, List<RequestDocumentItem> items) {
        ctx = context;
        original_item = items;
    }
    public RequestDocumentListAdapter(Context context, List<RequestDocumentItem> items, boolean isApproved, boolean isAdmin) {
        ctx = context;
        original_item = items;
        mIsApproved =  isApproved;
        mIsAdmin = isAdmin;
    }

    /**
     * Updates only the list and the admin flag, not the mode; the view is not notified here.
     */
    public void swapItems(List<RequestDocumentItem> items, boolean isAdmin){
        original_item = items;
        mIsAdmin = isAdmin;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView ivContact;
        public TextView tvTitle;
        public TextView tvMessage;
        public TextView tvStatus;
        public TextView tvDate;
        public TextView tvDocNo;
        public ImageView ivChecked;
        public LinearLayout lyt_ivChecked;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);

            ivContact = v.findViewById(R.id.ivContact);
            tvTitle =  v.findViewById(R.id.tvTitle);
            tvMessage = v.findViewById(R.id.tvMessage);
            tvStatus =  v.findViewById(R.id.tvStatus);
            tvDate =  v.findViewById(R.id.tvDate);
            tvDocNo = v.findViewById(R.id.tvDocNo);
            ivChecked = v.findViewById(R.id.ivChecked);
            lyt_ivChecked = v.findViewById(R.id.lyt_ivChecked) ;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_request_document, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final RequestDocumentItem item = original_item.get(position);
        item.getDocumentTypeItem();
        // The request status is an ordinal into enumRequestDocStatus, computed once and used by
        // every branch, so it must be within the enum's range.
        enumRequestDocStatus status = enumRequestDocStatus.values()[item.getRequestStatus()];
        if (mIsApproved) {
            // Looks up the requester by the item's user id; a null result takes the placeholder
            // branch below.
            Contact contact = DBUtils.getContact(item.getUserId());
            if (contact != null) {
                // Joins first and last name with one space, using blanks for missing parts, so a
                // contact with only a first name gets a trailing space.
                String fullName = String.format("%1$s %2$s", Utils.getBlankIfStringNullOrEmpty(contact.getFName())
                        , Utils.getBlankIfStringNullOrEmpty(contact.getLName()));
                viewHolder.tvTitle.setText(fullName);
                // Utils.isThaiCurrentLocale picks the Thai document name; any other locale gets
                // the English one.
                viewHolder.tvMessage.setText(Utils.isThaiCurrentLocale() ? item.getDocumentName() : item.getDocumentNameE());
                viewHolder.tvDate.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY));
                viewHolder.tvStatus = Utils.setRequestDocumentStatus(status, viewHolder.tvStatus);
                // Shows the document_no label followed by the running number.
                viewHolder.tvDocNo.setText(String.format("%s %s", ctx.getString(R.string.document_no), item.getRunningNo()));
                // set image profile
                String url_photo = Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contact.getPhotoFile());
                // Here the photo file comes from the contact record,
                // RequestOptions.circleCropTransform crops it round, and Integer.MIN_VALUE asks
                // for the original size.
                Glide.with(ctx)
                        .load(url_photo)
                        .apply(RequestOptions.circleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.unknown_avatar)
                        .dontAnimate()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .error(R.drawable.unknown_avatar)
                        .into(viewHolder.ivContact);
            }else{
                // set default image profile
                Glide.with(ctx)
                        .load(R.drawable.unknown_avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.unknown_avatar)
                        .dontAnimate()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .error(R.drawable.unknown_avatar)
                        .into(viewHolder.ivContact);

                // Without a local contact the title is "-" and the default avatar is shown. The
                // document number is set as in the branch above.
                viewHolder.tvTitle.setText("-");
                viewHolder.tvDocNo.setText(String.format("%s %s", ctx.getString(R.string.document_no), item.getRunningNo()));
                viewHolder.tvMessage.setText(Utils.isThaiCurrentLocale() ? item.getDocumentName() : item.getDocumentNameE());
                viewHolder.tvDate.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY));
                Utils.setRequestDocumentStatus(status, viewHolder.tvStatus);
            }
            // The checker icon logic runs for non-admin approved rows whether or not a contact was
            // found, and UseCheckerApprovalList is read with false as its fallback argument.
            if (!mIsAdmin) {
                boolean useCheckerApprovalList = DBUtils.getBoolEnvironment("UseCheckerApprovalList", false);
                viewHolder.lyt_ivChecked.setVisibility(useCheckerApprovalList ? View.VISIBLE : View.GONE);
                if (useCheckerApprovalList) {
                    // Same ordinal lookup as for the status: NA shows the admin-check icon, Action
                    // the waiting icon and Complete the checked icon.
                    enumTaskStatus taskStatus = enumTaskStatus.values()[item.getTaskStatus()];
                    switch (taskStatus) {
                        case NA:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_admin_check);
                            break;
                        case Action:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_waiting_check);
                            break;
                        case Complete:
                            viewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                            break;
                    }
                }
            }
        }
        else{
            // In this mode the card has no photo, and its title and message switch to the document
            // name and the request note.
            viewHolder.ivContact.setVisibility(View.GONE);
            viewHolder.tvTitle.setText(Utils.isThaiCurrentLocale() ? item.getDocumentName() : item.getDocumentNameE());
            viewHolder.tvMessage.setText(Utils.getBlankIfStringNullOrEmpty(item.getRequestNote()));
            viewHolder.tvDate.setText(Utils.getDateString(item.getOnDate(), Constant.FullDateFormatDMY));
            viewHolder.tvDocNo.setText(String.format("%s %s", ctx.getString(R.string.document_no), item.getRunningNo()));
            Utils.setRequestDocumentStatus(status, viewHolder.tvStatus);
        }

        // The listener captures the bound item and position, and it is skipped while none is set.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    /**
     * Counts the whole list, since this adapter does no filtering.
     */
    @Override
    public int getItemCount() {
        return original_item.size();
    }
}
