/*
 * Binds a list of daily time-attendance records into cards that show clock-in, clock-out and break
 * times with their locations and status colours. onBindViewHolder first fills each card from the
 * attendance record. BindRequestAttendance then overwrites a side with any pending correction
 * request whose attendance id matches, and the break rows and overtime mark are set last. Per-card
 * state (pending flags and request status) lives in the ViewHolder and is reset on every bind. The
 * click listeners read that state back and forward it, with the section tapped, to the optional
 * OnItemClickListener.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAttendanceStatus;
import com.dalsaren.humanos.constants.enumClockInStatus;
import com.dalsaren.humanos.constants.enumClockOutStatus;
import com.dalsaren.humanos.constants.enumClockTimeStatus;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumRequestType;
import com.dalsaren.humanos.constants.enumRestTimeConfig;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;

import java.util.Date;
import java.util.List;

/**
 * Each row in mAttendanceItems becomes one card; mRequestAttendanceItems is only a lookup table
 * searched per row, so its order and size do not change the item count.
 */
public class ClockCheckListAdapter extends RecyclerView.Adapter<ClockCheckListAdapter.ViewHolder> {

    /**
     * Used for strings, colours and the error dialogs built in the bind methods, so it should be a
     * context that can show an AlertDialog, such as an Activity.
     */
    private Context ctx;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder index into it directly.
     */
    private List<TimeAttendance> mAttendanceItems;
    /**
     * May be null or empty, in which case every card is bound from its attendance record alone.
     */
    private List<RequestAttendanceItem> mRequestAttendanceItems;
    /**
     * Controls only whether both right arrows are visible; their tint is still set by the bind
     * methods either way.
     */
    private boolean mIsShowArrow;
    /**
     * Chooses the reference date for getTimeString: today for DateIsNotToday, the record's own
     * OnDate otherwise.
     */
    private ShowDateMode mShowDateMode;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Passed as the section argument so one listener can tell a tap on the clock-in half from one
     * on the clock-out half.
     */
    public static final int SECTION_IN = 1;
    public static final int SECTION_OUT = 2;

    /**
     * Only two values exist, so every check against DateIsNotToday treats TwoDateNotEqual as the
     * else branch.
     */
    public enum ShowDateMode {
        DateIsNotToday, TwoDateNotEqual
    }

    /**
     * isWaitForClockIn and isWaitForClockOut are true when a pending request replaced that side's
     * values; requestStatus is Wait or NA as left by the latest bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, TimeAttendance item, int position, int section, Boolean isWaitForClockIn, Boolean isWaitForClockOut, enumRequestAttendanceStatus requestStatus);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The lists are stored by reference, so changes the caller makes to them show up on the next
     * bind.
     */
    public ClockCheckListAdapter(Context context, ShowDateMode showDateMode, List<TimeAttendance> attendanceItems, List<RequestAttendanceItem> requestAttendanceItems, boolean isShowArrow) {
        ctx = context;
        mAttendanceItems = attendanceItems;
        mRequestAttendanceItems = requestAttendanceItems;
        mShowDateMode = showDateMode;
        mIsShowArrow = isShowArrow;
    }

    /**
     * Replaces both lists but does not notify the RecyclerView, so callers need to trigger a
     * refresh afterwards (for example notifyDataSetChanged) or visible cards keep old data and the
     * count may disagree with what is drawn.
     */
    public void swapItems(List<TimeAttendance> attendanceItems, List<RequestAttendanceItem> requestAttendanceItems) {
        mAttendanceItems = attendanceItems;
        mRequestAttendanceItems = requestAttendanceItems;
    }

    /**
     * Inflates one card_clockcheck layout per holder; the parent supplies layout params but the
     * view is not attached, since RecyclerView attaches it itself.
     */
    @Override
    public ClockCheckListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_clockcheck, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Every visible field is set on each call because holders are recycled between rows and would
     * otherwise keep the previous row's text, colours and flags.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TimeAttendance item = mAttendanceItems.get(position);

        // Weekend rows use the off-day variants of the section captions.
        if (item.isWeekend()) {
            holder.tvClockInWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_in_with_off));
            holder.tvClockOutWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_out_with_off));
        } else {
            holder.tvClockInWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_in));
            holder.tvClockOutWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_out));
        }

        if (mIsShowArrow) {
            holder.ivClockInRightArrow.setVisibility(View.VISIBLE);
            holder.ivClockOutRightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivClockInRightArrow.setVisibility(View.GONE);
            holder.ivClockOutRightArrow.setVisibility(View.GONE);
        }

        // Order matters: BindClockIn and BindClockOut reset the wait flags to false and write the
        // recorded values, and BindRequestAttendance must run after them so a pending request can
        // set the flags to true and overwrite the times. Reversing them would hide pending
        // requests.
        BindClockIn(holder, item);
        BindClockOut(holder, item);
        BindRequestAttendance(holder, position, item);
        BindTimeBreak(holder, item);
        BindOTMark(holder, item);
        enableFeature(holder, item);

        // The listeners capture item and pos at bind time but read the holder's flags and
        // requestStatus when tapped, so they pass the values from this holder's latest bind.
        final int pos = position;
        holder.lytClockIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, pos, SECTION_IN, holder.isWaitForClockIn, holder.isWaitForClockOut, holder.requestStatus);
                }
            }
        });

        holder.lytClockOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, pos, SECTION_OUT, holder.isWaitForClockIn, holder.isWaitForClockOut, holder.requestStatus);
                }
            }
        });
    }

    /**
     * Re-binds only the side named by requestType from the attendance record (both sides for NA),
     * then refreshes break times and break-row visibility. Used when a matched request is not
     * pending, so that side falls back to the recorded values.
     */
    private void onBindViewHolderFromTimeAttendance(ViewHolder holder, int position, TimeAttendance item, enumRequestType requestType) {
        switch (requestType) {
            case ClockIn:
                BindClockIn(holder, item);
                break;
            case ClockOut:
                BindClockOut(holder, item);
                break;
            case NA:
                BindClockIn(holder, item);
                BindClockOut(holder, item);
                break;
        }
        BindTimeBreak(holder, item);
        enableFeature(holder, item);
    }

    /**
     * Shows the recorded clock-in, or the expected time faded when none exists, and colours the
     * time and arrow from the attendance status bits. An exception is reported in an error dialog
     * with its message instead of being thrown, leaving the card partly bound.
     */
    private void BindClockIn(ViewHolder holder, TimeAttendance item) {
        try {
            // Start of the reset that keeps a recycled holder from showing a previous row's
            // pending badge.
            holder.tvClockInStatus.setVisibility(View.GONE); //ẩn
            holder.isWaitForClockIn = false;
            if (item.getClockInTime() != null) {
                // A recorded time without a location id shows the not-specified label; otherwise
                // the stored location text is shown, with null or empty becoming blank.
                if (item.getClockInLocationId() == null) {
                    holder.tvLocationClockIn.setText(ctx.getString(R.string.label_not_specify));
                } else {
                    if (item == null) {
                        holder.tvLocationClockIn.setText(Contextor.getInstance().getContext().getResources().getString(R.string.error));
                    } else {
                        holder.tvLocationClockIn.setText(Utils.getBlankIfStringNullOrEmpty(item.getClockInLocationText()));
                    }
                }
                // When the actual and expected clock-in fall on different days, the expected time
                // is the reference, so the date line is always added. Example: clocking in late in
                // the evening before an expected early-morning start shows the time with its date
                // in either mode.
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    if (Utils.IsSameDay(item.getClockInTime(), item.getValidClockInTime())) {
                        holder.tvTimeClockIn.setText(getTimeString(item.getClockInTime()));
                    } else {
                        holder.tvTimeClockIn.setText(getTimeString(item.getClockInTime(), item.getValidClockInTime()));
                    }
                } else {
                    if (Utils.IsSameDay(item.getClockInTime(), item.getValidClockInTime())) {
                        holder.tvTimeClockIn.setText(getTimeString(item.getClockInTime(), item.getOnDate()));
                    } else {
                        holder.tvTimeClockIn.setText(getTimeString(item.getClockInTime(), item.getValidClockInTime()));
                    }
                }
                // The status is a bit mask tested in this order: WaitForCompute uses the clock-in
                // status (Normal is green, anything else red), then OnTime gives green, then Late
                // gives red. If none of these bits is set, colour and tint are not changed here.
                if ((item.getAttendanceStatus() & enumAttendanceStatus.WaitForCompute.getValue()) > 0) {
                    if (item.getClockInStatus() == enumClockInStatus.Normal.getValue()) {
                        holder.tvTimeClockIn.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                        holder.ivClockInRightArrow.setColorFilter(ctx.getResources().getColor(R.color.mountain_meadow));
                    } else {
                        holder.tvTimeClockIn.setTextColor(ctx.getResources().getColor(R.color.red));
                        holder.ivClockInRightArrow.setColorFilter(ctx.getResources().getColor(R.color.red));
                    }
                } else if ((item.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0) {
                    holder.tvTimeClockIn.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                    holder.ivClockInRightArrow.setColorFilter(ctx.getResources().getColor(R.color.mountain_meadow));
                } else if ((item.getAttendanceStatus() & enumAttendanceStatus.Late.getValue()) > 0) {
                    holder.tvTimeClockIn.setTextColor(ctx.getResources().getColor(R.color.red));
                    holder.ivClockInRightArrow.setColorFilter(ctx.getResources().getColor(R.color.red));
                }
            } else {
                // No clock-in yet: a dash for the location, faded text, and the expected clock-in
                // time so the user sees when it is due.
                holder.tvLocationClockIn.setText("-");
                holder.tvTimeClockIn.setTextColor(ctx.getResources().getColor(R.color.grey_light_opacity_50));
                holder.ivClockInRightArrow.setColorFilter(ctx.getResources().getColor(R.color.blue_bayoux));
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    holder.tvTimeClockIn.setText(getTimeString(item.getValidClockInTime()));
                } else {
                    holder.tvTimeClockIn.setText(getTimeString(item.getValidClockInTime(), item.getOnDate()));
                }
            }
        } catch (Exception exc) {
            AlertDialog.Builder msgBox = new AlertDialog.Builder(ctx);
            msgBox.setTitle(Contextor.getInstance().getContext().getResources().getString(R.string.error));
            msgBox.setMessage(exc.getMessage());
            msgBox.create().show();
        }
    }

    /**
     * Mirrors BindClockIn for the clock-out side, with Early instead of Late as the red bit and no
     * comparison against the expected time when choosing the reference date.
     */
    private void BindClockOut(ViewHolder holder, TimeAttendance item) {

        try {
            holder.tvClockOutStatus.setVisibility(View.GONE);
            holder.isWaitForClockOut = false;
            if (item.getClockOutTime() != null) {
                if (item.getClockOutLocationId() == null) {
                    holder.tvLocationClockOut.setText(ctx.getString(R.string.label_not_specify));
                } else {
                    if (item == null) {
                        holder.tvLocationClockOut.setText(Contextor.getInstance().getContext().getResources().getString(R.string.error));
                    } else {
                        holder.tvLocationClockOut.setText(Utils.getBlankIfStringNullOrEmpty(item.getClockOutLocationText()));
                    }
                }
                // Unlike clock-in, the reference here is always today or OnDate, so a clock-out
                // past midnight gets its date line from that comparison alone.
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    holder.tvTimeClockOut.setText(getTimeString(item.getClockOutTime()));
                } else {
                    holder.tvTimeClockOut.setText(getTimeString(item.getClockOutTime(), item.getOnDate()));
                }
                if ((item.getAttendanceStatus() & enumAttendanceStatus.WaitForCompute.getValue()) > 0) {
                    if (item.getClockOutStatus() == enumClockOutStatus.Normal.getValue()) {
                        holder.tvTimeClockOut.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                        holder.ivClockOutRightArrow.setColorFilter(ctx.getResources().getColor(R.color.mountain_meadow));
                    } else {
                        holder.tvTimeClockOut.setTextColor(ctx.getResources().getColor(R.color.red));
                        holder.ivClockOutRightArrow.setColorFilter(ctx.getResources().getColor(R.color.red));
                    }
                } else if ((item.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0) {
                    holder.tvTimeClockOut.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                    holder.ivClockOutRightArrow.setColorFilter(ctx.getResources().getColor(R.color.mountain_meadow));
                } else if ((item.getAttendanceStatus() & enumAttendanceStatus.Early.getValue()) > 0) {
                    holder.tvTimeClockOut.setTextColor(ctx.getResources().getColor(R.color.red));
                    holder.ivClockOutRightArrow.setColorFilter(ctx.getResources().getColor(R.color.red));
                }
            } else {
                holder.tvLocationClockOut.setText("-");
                holder.tvTimeClockOut.setTextColor(ctx.getResources().getColor(R.color.grey_light_opacity_50));
                holder.ivClockOutRightArrow.setColorFilter(ctx.getResources().getColor(R.color.blue_bayoux));
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    holder.tvTimeClockOut.setText(getTimeString(item.getValidClockOutTime()));
                } else {
                    holder.tvTimeClockOut.setText(getTimeString(item.getValidClockOutTime(), item.getOnDate()));
                }
            }
        } catch (Exception exc) {
            AlertDialog.Builder msgBox = new AlertDialog.Builder(ctx);
            msgBox.setTitle(Contextor.getInstance().getContext().getResources().getString(R.string.error));
            msgBox.setMessage(exc.getMessage());
            msgBox.create().show();
        }
    }

    /**
     * Overlays pending correction requests on the card. Every request whose time attendance id
     * equals this row's is applied in list order, so when several match, later ones overwrite the
     * fields and requestStatus set by earlier ones.
     */
    private void BindRequestAttendance(ViewHolder holder, int position, TimeAttendance item) {
        // With no requests, both sides are still re-bound from the record, repeating what
        // onBindViewHolder just did, and the break rows are refreshed.
        if (mRequestAttendanceItems == null || mRequestAttendanceItems.size() <= 0) {
            holder.requestStatus = enumRequestAttendanceStatus.NA;
            onBindViewHolderFromTimeAttendance(holder, position, item, enumRequestType.NA);
            return;
        }

        // Reset so a row with no matching request reports NA even if this holder last showed a
        // pending one.
        holder.requestStatus = enumRequestAttendanceStatus.NA;
        for (RequestAttendanceItem raItem : mRequestAttendanceItems) {
            if (raItem.getTimeAttendanceID() == item.getTimeAttendanceId()) {
                // The stored integers are used as enum ordinals, so they must lie within each
                // enum's range or the lookup throws; this method has no catch.
                enumRequestAttendanceStatus reqStatus = enumRequestAttendanceStatus.values()[raItem.getRequestStatus()];
                enumRequestType reqType = enumRequestType.values()[raItem.getRequestType()];
                if (reqStatus == enumRequestAttendanceStatus.Wait ) {
                    holder.requestStatus = enumRequestAttendanceStatus.Wait;
                    // The colour of the requested time comes from the request's own clock-time
                    // status, not from the attendance record: Normal is green, anything else red.
                    int timeColor = raItem.getClockTimeStatus() == enumClockTimeStatus.Normal.getValue() ? ctx.getResources().getColor(R.color.mountain_meadow) : ctx.getResources().getColor(R.color.red);
                    switch (reqType) {
                        case ClockIn:
                            Utils.setRequestAttendanceStatus(reqStatus, holder.tvClockInStatus);
                            holder.tvClockInStatus.setVisibility(View.VISIBLE);
                            holder.isWaitForClockIn = true;
                            // The location comes from the request when it has a location id, else
                            // the not-specified label; the time is compared with the request's own
                            // OnDate.
                            holder.tvLocationClockIn.setText(raItem != null && raItem.getLocationID()!=null  ? raItem.getLocationText() : ctx.getString(R.string.label_not_specify));
                            holder.tvTimeClockIn.setTextColor(timeColor);
                            holder.ivClockInRightArrow.setColorFilter(timeColor);
                            holder.tvTimeClockIn.setText(getTimeString(raItem.getClockTime(), raItem.getOnDate()));
                            break;
                        case ClockOut:
                            Utils.setRequestAttendanceStatus(reqStatus, holder.tvClockOutStatus);
                            holder.tvClockOutStatus.setVisibility(View.VISIBLE);
                            holder.isWaitForClockOut = true;
                            holder.tvLocationClockOut.setText(raItem != null && raItem.getLocationID()!=null  ? raItem.getLocationText() : ctx.getString(R.string.label_not_specify));
                            holder.tvTimeClockOut.setTextColor(timeColor);
                            holder.ivClockOutRightArrow.setColorFilter(timeColor);
                            holder.tvTimeClockOut.setText(getTimeString(raItem.getClockTime(), raItem.getOnDate()));
                            break;
                    }
                } else {
                    // A matched request that is not Wait restores the recorded values for its own
                    // side only; the other side keeps whatever was bound before.
                    holder.requestStatus = enumRequestAttendanceStatus.NA;
                    onBindViewHolderFromTimeAttendance(holder, position, item, reqType);
                }
            }
        }
    }

    /**
     * Break times are written only when the EnableStampOnBreak environment flag is on; otherwise
     * the text views keep their text and enableFeature hides their rows. A recorded break time is
     * green and an expected one grey. An exception ends the method quietly and leaves the previous
     * text.
     */
    private void BindTimeBreak(ViewHolder holder, TimeAttendance item) {
        try {
            if (!DBUtils.getBoolEnvironment("EnableStampOnBreak", false))
                return;
            if (item.getTimeBreakStart() == null) {
                holder.tvStartBreakTime.setText(getTimeString(item.getValidBreakStart()));
                holder.tvStartBreakTime.setTextColor(ctx.getResources().getColor(R.color.new_grey));
            } else {
                holder.tvStartBreakTime.setText(getTimeString(item.getTimeBreakStart()));
                holder.tvStartBreakTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
            }
            if (item.getTimeBreakEnd() == null) {
                holder.tvEndBreakTime.setText(getTimeString(item.getValidBreakEnd()));
                holder.tvEndBreakTime.setTextColor(ctx.getResources().getColor(R.color.new_grey));
            } else {
                holder.tvEndBreakTime.setText(getTimeString(item.getTimeBreakEnd()));
                holder.tvEndBreakTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
            }
        } catch (Exception ex) {
        }
    }

    private void BindOTMark(ViewHolder holder, TimeAttendance item) {
        try {
            // OverTimeItem is another bit in the same attendance status mask used for the clock
            // colours.
            if ((item.getAttendanceStatus() & enumAttendanceStatus.OverTimeItem.getValue()) > 0) {
                holder.imvOverTime.setVisibility(View.VISIBLE);
            } else {
                holder.imvOverTime.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        // mAttendanceItems alone sets the count.
        return mAttendanceItems.size();
    }

    /**
     * Views are looked up once per holder. The status fields hold per-card state that the bind
     * methods write and the click listeners read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytClockIn, lytClockOut, lytStartBreak, lytEndBreak;
        public TextView tvLocationClockIn, tvTimeClockIn, tvLocationClockOut, tvTimeClockOut, tvClockInStatus, tvClockOutStatus, tvClockInWithAttendanceStatus, tvClockOutWithAttendanceStatus;
        public TextView tvStartBreakTime, tvEndBreakTime;
        public ImageView ivClockInRightArrow, ivClockOutRightArrow, imvOverTime;
        public enumRequestAttendanceStatus requestStatus = enumRequestAttendanceStatus.NA;
        /**
         * Boxed Boolean to match the listener signature; initialised to false so a holder never
         * passes null.
         */
        public Boolean isWaitForClockIn = false, isWaitForClockOut = false;

        public ViewHolder(View itemView) {
            super(itemView);
            lytClockIn = (LinearLayout) itemView.findViewById(R.id.lyt_in);
            lytClockOut = (LinearLayout) itemView.findViewById(R.id.lyt_out);
            lytStartBreak = (LinearLayout) itemView.findViewById(R.id.lytStartBreak);
            lytEndBreak = (LinearLayout) itemView.findViewById(R.id.lytEndBreak);
            tvLocationClockIn = (TextView) itemView.findViewById(R.id.tvLocationClockIn);
            tvTimeClockIn = (TextView) itemView.findViewById(R.id.tvTimeClockIn);
            tvLocationClockOut = (TextView) itemView.findViewById(R.id.tvLocationClockOut);
            tvTimeClockOut = (TextView) itemView.findViewById(R.id.tvTimeClockOut);
            ivClockInRightArrow = (ImageView) itemView.findViewById(R.id.ivClockInRightArrow);
            ivClockOutRightArrow = (ImageView) itemView.findViewById(R.id.ivClockOutRightArrow);
            tvClockInStatus = (TextView) itemView.findViewById(R.id.tvClockInStatus);
            tvClockOutStatus = (TextView) itemView.findViewById(R.id.tvClockOutStatus);
            tvStartBreakTime = (TextView) itemView.findViewById(R.id.tvStartBreakTime);
            tvEndBreakTime = (TextView) itemView.findViewById(R.id.tvEndBreakTime);
            tvClockInWithAttendanceStatus = (TextView) itemView.findViewById(R.id.tvClockInWithAttendanceStatus);
            tvClockOutWithAttendanceStatus = (TextView) itemView.findViewById(R.id.tvClockOutWithAttendanceStatus);
            imvOverTime = (ImageView) itemView.findViewById(R.id.imvOverTime);
        }
    }

    /**
     * Compares against today, so a time on any other day gets the two-line date format.
     */
    private String getTimeString(Date time) {
        return getTimeString(time, Utils.getTodayDateType());
    }

    // Time only when on the same day as the reference date, otherwise time plus date
    private String getTimeString(Date time, Date date) {
        // Example: with today as the reference, a time from today prints in
        // Constant.TimeFullHourFormat, while a time from yesterday prints as hours and minutes
        // above the day and abbreviated month.
        if (Utils.IsSameDay(time, date))
            return Utils.getDateString(time, Constant.TimeFullHourFormat);
        return Utils.getDateString(time, "HH:mm\nd MMM");
    }

    /**
     * Returns the adapter position as the id, so an id follows the slot rather than the record and
     * changes when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Decides break-row visibility. With stamping off, both rows are hidden; with stamping on and
     * fixed rest, both are shown; with flexible rest, each row appears only once its actual break
     * time is recorded. Example: flexible rest with a start stamp but no end stamp shows the start
     * row and hides the end row.
     */
    private void enableFeature(ViewHolder holder, TimeAttendance item) {
        boolean isEnableStampOnBreak = DBUtils.getBoolEnvironment("EnableStampOnBreak", false);
        // IsFlexibleRest is a bit in the rest-time config mask, so other bits in that value do not
        // affect it.
        boolean isEnableFlexibleRest = (item.getRestTimeConfig() & enumRestTimeConfig.IsFlexibleRest.getValue()) > 0;

        if (isEnableStampOnBreak) {
            if (isEnableFlexibleRest) {
                if (item.getTimeBreakStart() == null) {
                    holder.lytStartBreak.setVisibility(View.GONE);
                } else {
                    holder.lytStartBreak.setVisibility(View.VISIBLE);
                }
                if (item.getTimeBreakEnd() == null) {
                    holder.lytEndBreak.setVisibility(View.GONE);
                } else {
                    holder.lytEndBreak.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lytStartBreak.setVisibility(View.VISIBLE);
                holder.lytEndBreak.setVisibility(View.VISIBLE);
            }
        } else {
            holder.lytStartBreak.setVisibility(View.GONE);
            holder.lytEndBreak.setVisibility(View.GONE);
        }
    }
}
