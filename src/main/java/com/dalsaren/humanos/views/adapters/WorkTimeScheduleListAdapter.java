/*
 * Renders one card per attendance summary in a RecyclerView, each with a clock-in and a clock-out
 * section showing the time table name, the actual or scheduled time, and a colour taken from
 * attendance status bit flags. Binding runs in a fixed order: clock-in, then clock-out, then a
 * pass over the separate request list that either overlays pending (Wait) requests or rebinds from
 * the summary, then the pay description. The ViewHolder keeps wait flags and a request status from
 * that pass, and the click listeners read them later, so the callback reflects the most recent
 * bind. How dates are printed depends on ShowDateMode.
 */
package com.dalsaren.humanos.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalsaren.humanos.databases.TimeAttendanceSummary;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestAttendanceItem;

import java.util.Date;
import java.util.List;

/**
 * Adapter holding two parallel data sources: the attendance rows, which drive item count and
 * positions, and request items, which are matched to a row only by time attendance id.
 */
public class WorkTimeScheduleListAdapter extends RecyclerView.Adapter<WorkTimeScheduleListAdapter.ViewHolder> {
    /**
     * Passed as clickSection to the listener so a single callback can tell which half of the card
     * was tapped.
     */
    public static final int SECTION_IN = 1;
    public static final int SECTION_OUT = 2;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder need it to be non-null.
     */
    private List<TimeAttendanceSummary> mAttendanceItems;
    /**
     * May be null or empty, in which case each row is bound purely from its summary.
     */
    private List<RequestAttendanceItem> mRequestAttendanceItems;
    private Context ctx;
    private boolean mIsShowArrow;
    private WorkTimeScheduleListAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(WorkTimeScheduleListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    private ShowDateMode mShowDateMode;

    /**
     * Caches the card's views plus per-row state (wait flags and request status) that
     * BindRequestAttendance writes and the click listeners read back.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lytIn, lytOut;
        public LinearLayout lytClockOutOT;
        public LinearLayout lytClockInOT;
        public LinearLayout lytPayAmount;
        private TextView tvTimeTableClockIn;
        private TextView tvClockInWithAttendanceStatus;
        private TextView tvClockInTime;
        private TextView tvTimeTableClockOut;
        private TextView tvClockOutWithAttendanceStatus;
        private TextView tvPayAmount;
        /**
         * Reset to false by BindClockIn on every bind and set true only when a matching Wait
         * request of type ClockIn is found.
         */
        public Boolean isWaitForClockIn = false;
        public Boolean isWaitForClockOut = false;
        private TextView tvClockInTimeRequest;
        private TextView tvClockOutTimeRequest;
        private TextView tvClockOutTime;
        /**
         * Starts at NA and is set to NA again on each bind before any Wait match can raise it.
         */
        public enumRequestAttendanceStatus requestStatus = enumRequestAttendanceStatus.NA;

        public ViewHolder(View itemView) {
            super(itemView);
            lytIn = itemView.findViewById(R.id.lyt_In);
            lytOut = itemView.findViewById(R.id.lyt_Out);
            lytClockOutOT = itemView.findViewById(R.id.lyt_ClockOut_OT);
            lytClockInOT = itemView.findViewById(R.id.lyt_ClockIn_OT);
            lytPayAmount = itemView.findViewById(R.id.lytPayAmount);

            tvTimeTableClockIn = itemView.findViewById(R.id.tvTimeTableClockIn);
            tvClockInWithAttendanceStatus = itemView.findViewById(R.id.tvClockInWithAttendanceStatus);
            tvClockInTimeRequest = itemView.findViewById(R.id.tvClockInTimeRequest);
            tvClockInTime = itemView.findViewById(R.id.tvClockInTime);

            tvTimeTableClockOut = itemView.findViewById(R.id.tvTimeTableClockOut);
            tvClockOutWithAttendanceStatus = itemView.findViewById(R.id.tvClockOutWithAttendanceStatus);
            tvClockOutTimeRequest = itemView.findViewById(R.id.tvClockOutTimeRequest);
            tvClockOutTime = itemView.findViewById(R.id.tvClockOutTime);

            tvPayAmount = itemView.findViewById(R.id.tvPayAmount);
        }
    }

    public WorkTimeScheduleListAdapter(Context ctx, ShowDateMode showDateMode, List<TimeAttendanceSummary> attendanceItems, List<RequestAttendanceItem> requestAttendanceItems, boolean showArrow) {
        this.ctx = ctx;
        this.mAttendanceItems = attendanceItems;
        this.mRequestAttendanceItems = requestAttendanceItems;
        this.mShowDateMode = showDateMode;
        mIsShowArrow = showArrow;
    }

    /**
     * Only replaces the references and does not notify the adapter, so the caller must issue a
     * notify call for the list to redraw.
     */
    public void swapItems(List<TimeAttendanceSummary> attendanceItems, List<RequestAttendanceItem> requestAttendanceItems) {
        this.mAttendanceItems = attendanceItems;
        this.mRequestAttendanceItems = requestAttendanceItems;
    }

    @Override
    public WorkTimeScheduleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_work_time_schedule, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder , final int position) {

        // The status labels are reset to their plain text first, because a recycled holder may
        // still show a request status from a previous row.
        final TimeAttendanceSummary item = mAttendanceItems.get(position);
        holder.tvClockInWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_in));
        holder.tvClockOutWithAttendanceStatus.setText(ctx.getResources().getString(R.string.clock_out));

        // The pay row shows only for a positive amount; zero or negative hides it.
        holder.lytPayAmount.setVisibility(item.getPayAmount() > 0 ? View.VISIBLE : View.GONE);

        BindClockIn(holder,item);
        BindClockOut(holder,item);
        // Must run after both section binds, since it overwrites their time table text and colours
        // when a waiting request exists.
        BindRequestAttendance(holder,position,item);
        BindResultTab(holder, item);

        // item and position are captured at bind time, but the wait flags and request status are
        // read from the holder when the tap happens.
        holder.lytIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view,item,position,SECTION_IN,holder.isWaitForClockIn,holder.isWaitForClockOut,holder.requestStatus);
                }
            }
        });

        holder.lytOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view,item,position,SECTION_OUT,holder.isWaitForClockIn,holder.isWaitForClockOut,holder.requestStatus);
                }
            }
        });
    }

    /**
     * Rebinds from the summary according to the request type: ClockIn or ClockOut redoes one
     * section, NA redoes both, and any other type leaves the card unchanged.
     */
    private void onBindViewHolderFromTimeAttendance(ViewHolder holder,int position,TimeAttendanceSummary item,enumRequestType requestType){
        switch (requestType) {
            case ClockIn:
                BindClockIn(holder, item);

                break;
            case ClockOut:

                BindClockOut(holder, item);
                break;
            case NA:
                BindClockIn(holder,item);
                BindClockOut(holder,item);
                break;
            default:
                break;
        }
    }
    /**
     * Fills the clock-in section from the summary and clears the clock-in wait flag; any exception
     * is shown to the user in an error dialog rather than thrown.
     */
    private void BindClockIn(ViewHolder holder, TimeAttendanceSummary item) {
        try {

            holder.isWaitForClockIn = false;

            //Time Table
            holder.tvTimeTableClockIn.setText(item.getTimeTableName());

            //Clock time
            if (item.getClockInTime() != null) {

                //PasterClockTimeAndValidTime
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    // In DateIsNotToday mode, a clock-in on the same day as the valid time is
                    // compared against today, so the date line appears only if that day is not
                    // today; otherwise it is compared against the valid time itself.
                    if(Utils.IsSameDay(item.getClockInTime(), item.getValidClockInTime())){
                        holder.tvClockInTime.setText(getTimeString(item.getClockInTime()));
                        holder.tvClockInTimeRequest.setText(getTime(item.getValidClockInTime()));
                    }else{
                        holder.tvClockInTime.setText(getTimeString(item.getClockInTime(), item.getValidClockInTime()));
                        holder.tvClockInTimeRequest.setText(getTime(item.getValidClockInTime()));
                    }

                } else {
                    // In every other mode both branches compare against the valid time, so the
                    // date line appears only when the actual clock-in falls on a different day
                    // from the scheduled one.
                    if(Utils.IsSameDay(item.getClockInTime(), item.getValidClockInTime())){
                        holder.tvClockInTime.setText(getTimeString(item.getClockInTime(), item.getValidClockInTime()));
                        holder.tvClockInTimeRequest.setText(getTime(item.getValidClockInTime()));

                    }else{
                        holder.tvClockInTime.setText(getTimeString(item.getClockInTime(), item.getValidClockInTime()));
                        holder.tvClockInTimeRequest.setText(getTime(item.getValidClockInTime()));
                    }
                }
                // Attendance status is a bit mask checked in priority order: WaitForCompute
                // decides by the clock-in status, then OnTime gives green, then Late gives red; if
                // no bit matches, no colour is set and the view keeps its previous colour.
                if ((item.getAttendanceStatus() & enumAttendanceStatus.WaitForCompute.getValue()) > 0 ) {

                    if(item.getClockInStatus() == enumClockInStatus.Normal.getValue()){
                        holder.tvClockInTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                    }else{
                        holder.tvClockInTime.setTextColor(ctx.getResources().getColor(R.color.red));
                    }

                }else if ((item.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0 ) {

                    holder.tvClockInTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));

                }else if ((item.getAttendanceStatus() & enumAttendanceStatus.Late.getValue()) > 0) {
                    holder.tvClockInTime.setTextColor(ctx.getResources().getColor(R.color.red));
                }
            } else {
                // With no clock-in, the scheduled time is shown in grey in place of the actual
                // time.
                holder.tvClockInTime.setTextColor(ctx.getResources().getColor(R.color.grey_light_opacity_50));
                holder.tvClockInTimeRequest.setText(getTime(item.getValidClockInTime()));

                //PasterClockTimeAndValidTime
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                        holder.tvClockInTime.setText(getTimeString(item.getValidClockInTime()));
                }else{
                    // Outside DateIsNotToday the scheduled time is compared against the row's own
                    // date rather than today.
                    holder.tvClockInTime.setText(getTimeString(item.getValidClockInTime(), item.getOnDate()));
                }

            }

        } catch (Exception e) {
            // The dialog uses the adapter's context, while the title string is read through
            // Contextor's context.
            AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
            dialog.setTitle(Contextor.getInstance().getContext().getResources().getString(R.string.error));
            dialog.setMessage(e.getMessage());
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    /**
     * Mirrors BindClockIn for the clock-out side, but with the Early bit instead of Late, and the
     * requested-time label always shows the valid clock-out time.
     */
    private void BindClockOut(ViewHolder holder, TimeAttendanceSummary item) {

        try {

            holder.isWaitForClockOut = false;

            //Time Table
            holder.tvTimeTableClockOut.setText(item.getTimeTableName());

            //Clock time
            if (item.getClockOutTime() != null) {

                // DateIsNotToday compares the actual clock-out with today; other modes compare it
                // with the row's date, so a clock-out past midnight gets a second date line.
                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    holder.tvClockOutTime.setText(getTimeString(item.getClockOutTime()));
                    holder.tvClockOutTimeRequest.setText(getTime(item.getValidClockOutTime()));

                }else {
                    holder.tvClockOutTime.setText(getTimeString(item.getClockOutTime(),item.getOnDate()));
                    holder.tvClockOutTimeRequest.setText(getTime(item.getValidClockOutTime()));
                }

                // Same priority as clock-in: WaitForCompute uses the clock-out status, then OnTime
                // is green, then Early is red, and otherwise the colour is left unchanged.
                if ((item.getAttendanceStatus() & enumAttendanceStatus.WaitForCompute.getValue()) > 0 ) {

                    if(item.getClockOutStatus() == enumClockOutStatus.Normal.getValue()){
                        holder.tvClockOutTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));
                    }else{
                        holder.tvClockOutTime.setTextColor(ctx.getResources().getColor(R.color.red));
                    }

                }else if ((item.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0 ) {

                    holder.tvClockOutTime.setTextColor(ctx.getResources().getColor(R.color.mountain_meadow));

                }else if ((item.getAttendanceStatus() & enumAttendanceStatus.Early.getValue()) > 0) {
                    holder.tvClockOutTime.setTextColor(ctx.getResources().getColor(R.color.red));

                }

            } else {
                holder.tvClockOutTime.setTextColor(ctx.getResources().getColor(R.color.grey_light_opacity_50));

                if (mShowDateMode == ShowDateMode.DateIsNotToday) {
                    holder.tvClockOutTime.setText(getTimeString(item.getValidClockOutTime()));
                    holder.tvClockOutTimeRequest.setText(getTime(item.getValidClockOutTime()));

                }else {
                    holder.tvClockOutTime.setText(getTimeString(item.getValidClockOutTime(), item.getOnDate()));
                    holder.tvClockOutTimeRequest.setText(getTime(item.getValidClockOutTime()));
                }

            }

        } catch (Exception e) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
            dialog.setTitle(Contextor.getInstance().getContext().getResources().getString(R.string.error));
            dialog.setMessage(e.getMessage());
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    /**
     * Scans all request items for those with this row's time attendance id and processes them in
     * list order, so a later match can override an earlier one: a non-waiting match rebinds from
     * the summary, which clears the wait flag and resets requestStatus to NA.
     */
    private void BindRequestAttendance(ViewHolder holder,int position, TimeAttendanceSummary item) {
        if(mRequestAttendanceItems != null && mRequestAttendanceItems.size() > 0){
            holder.requestStatus = enumRequestAttendanceStatus.NA;
            for (RequestAttendanceItem itemRA : mRequestAttendanceItems){

                if(itemRA.getTimeAttendanceID() == item.getTimeAttendanceId()){
                    // The stored status and type are used as ordinals into the enum values, so an
                    // out-of-range number throws here; this method has no catch.
                    enumRequestAttendanceStatus status = enumRequestAttendanceStatus.values()[itemRA.getRequestStatus()];
                    enumRequestType requestType = enumRequestType.values()[itemRA.getRequestType()];

                    //ค้นหาเจอว่าอันไหน waiting
                    if(status == enumRequestAttendanceStatus.Wait)
                    {
                        holder.requestStatus = enumRequestAttendanceStatus.Wait;

                        int updateColor;
                        // The requested clock time is coloured green only when its clock time
                        // status is Normal, and red otherwise.
                        if(itemRA.getClockTimeStatus() == enumClockTimeStatus.Normal.getValue()){
                            updateColor = ctx.getResources().getColor(R.color.mountain_meadow);
                        }else{
                            updateColor = ctx.getResources().getColor(R.color.red);
                        }

                        switch (requestType){
                            case ClockIn:
                                Utils.setRequestAttendanceStatus(status,holder.tvClockInWithAttendanceStatus);
                                holder.tvClockInWithAttendanceStatus.setVisibility(View.VISIBLE);

                                holder.isWaitForClockIn = true;

                                // For a pending request the time table label is reused to show the
                                // requested time, coloured by that request, while the bracketed
                                // label shows the same time as "(HH:mm)".
                                holder.tvTimeTableClockIn.setTextColor(updateColor);

                                //Clock time
                                holder.tvClockInTimeRequest.setText(getTime(itemRA.getClockTime()));

                                // The requested time is compared with the request's own date, so
                                // it gets a date line only if it falls on another day.
                                holder.tvTimeTableClockIn.setText(getTimeString(itemRA.getClockTime(),itemRA.getOnDate()));

                            break;
                            case ClockOut:
                                Utils.setRequestAttendanceStatus(status,holder.tvClockOutWithAttendanceStatus);
                                holder.tvClockOutWithAttendanceStatus.setVisibility(View.VISIBLE);

                                holder.isWaitForClockOut = true;

                                holder.tvTimeTableClockOut.setTextColor(updateColor);

                                holder.tvClockOutTimeRequest.setText(getTime(itemRA.getClockTime()));
                                holder.tvTimeTableClockOut.setText(getTimeString(itemRA.getClockTime(),itemRA.getOnDate()));

                            break;
                            default:
                            break;
                            }
                    }else{
                        holder.requestStatus = enumRequestAttendanceStatus.NA;
                        // A matched request that is not waiting falls back to the summary,
                        // rebinding only the section named by its type.
                        onBindViewHolderFromTimeAttendance(holder,position,item,requestType);
                    }
                }
            }
        }else{
            holder.requestStatus = enumRequestAttendanceStatus.NA;
            // With no requests at all, both sections are rebound from the summary, so each is
            // bound twice per onBindViewHolder call.
            onBindViewHolderFromTimeAttendance(holder,position,item,enumRequestType.NA);
        }
    }



    /**
     * Puts the formatted pay amount with thousands separators in place of the "##@@##" token in
     * the description; any exception, such as a null description, is swallowed and the previous
     * text stays.
     */
    public void BindResultTab(ViewHolder holder, TimeAttendanceSummary item) {
        try{
            //Day Status board
            holder.tvPayAmount.setText(item.getDescText().replace( "##@@##",Utils.getNumberWithThousandComma(item.getPayAmount())));
        }
        catch (Exception ex)
        {
    }
    }

    @Override
    public int getItemCount() {
        // Counts attendance rows only; request items never add rows.
        return mAttendanceItems.size();
    }

    /**
     * Single-date form that compares against today's date from Utils, so a time from today prints
     * without a date line.
     */
    private String getTimeString(Date clockTime){
        return getTimeString(clockTime, Utils.getTodayDateType());

    }

    private String getTime(Date clockTime){
        // Wraps the time in brackets, for example a time of 8:05 in the morning becomes "(08:05)".
        return Utils.getDateString(clockTime, "(HH:mm)");
    }

    private String getTimeString(Date clockTime, Date otherDate) {
        // If both dates share a day, only the full-hour format is used; otherwise the result is
        // two lines, the time then the day and short month, so a clock-out just after midnight
        // following the compared day shows "00:15" above that day's number and month.
        if (Utils.IsSameDay(clockTime , otherDate)) {//Same Day
            return Utils.getDateString(clockTime, Constant.TimeFullHourFormat);
        } else { // Not Same Day
            return Utils.getDateString(clockTime,"HH:mm\nd MMM");
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever rows move or are swapped.
        return position;
    }

    public interface OnItemClickListener {
        /**
         * Gets the bind-time summary and position, the tapped section (SECTION_IN or SECTION_OUT),
         * and the holder's wait flags and request status.
         */
        void onItemClick(View v, TimeAttendanceSummary item, int pos,int clickSection,Boolean isWaitClockIn,Boolean isWaitClockOut,enumRequestAttendanceStatus requestStatus);
    }

    /**
     * Only DateIsNotToday is checked anywhere; TwoDateNotEqual takes the else branches in the bind
     * methods.
     */
    public enum ShowDateMode {
        DateIsNotToday,
        TwoDateNotEqual
    }
}
