/*
 * Draws each day cell of a Caldroid month grid with a custom layout and attendance markers.
 * getView reads the attendance list from extraData under "TIME_ATTENDANCE" and finds the record
 * whose date matches the cell. It colours the day number by holiday, weekend or workday, then
 * greys days outside the shown month. Next it applies the disabled, selected or today backgrounds
 * and sets a coloured dot from the record's status flags. Cells are recycled, so every branch sets
 * or restores its backgrounds rather than assuming a fresh view.
 */
package com.dalsaren.humanos.views.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumAttendanceStatus;
import com.dalsaren.humanos.constants.enumClockInStatus;
import com.dalsaren.humanos.constants.enumClockOutStatus;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CaldroidCustomAdapter  extends CaldroidGridAdapter {

    /**
     * Passes everything straight to the base adapter; extraData is where getView later looks up
     * the attendance and overtime lists by key.
     */
    public CaldroidCustomAdapter(Context context, int month, int year,
                           Map<String, Object> caldroidData,
                           Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    /**
     * Linear scan that returns the first record whose date falls on the cell's day in the device
     * time zone, or null if none does or the list is empty. date4j months run 1 to 12 while
     * Calendar.MONTH runs 0 to 11, hence the -1: a cell for 2024-03-05 gives month 2, which
     * matches a record whose Calendar month is 2 (March).
     */
    private TimeAttendance getCalendarItemOfDayCell(DateTime currentDateTime, List<TimeAttendance> calendarItemList) {
        int yearOfCurrentDateTime = currentDateTime.getYear();
        int monthOfCurrentDateTime = currentDateTime.getMonth()-1;
        int dayOfCurrentDateTime = currentDateTime.getDay();
        for (int i=0; i<calendarItemList.size(); i++) {
            TimeAttendance item = calendarItemList.get(i);
            // A fresh Calendar per item converts the record's instant to local year, month and
            // day, so a record stored just after local midnight still lands on the right cell.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTimeInMillis(item.getOnDate().getTime());
            int calendarItemYear = calendar.get(Calendar.YEAR);
            int calendarItemMonth = calendar.get(Calendar.MONTH);
            int calendarItemDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (yearOfCurrentDateTime == calendarItemYear && monthOfCurrentDateTime == calendarItemMonth
                    && dayOfCurrentDateTime == calendarItemDay) {
                return item;
            }
        }
        return null;
    }

    /**
     * Gathers every overtime request starting on the cell's day, compared by local year, month and
     * day as in the attendance lookup, then picks one by status. Returns null when nothing starts
     * that day or when none of the gathered requests is Approved, Waiting or Rejected.
     */
    private RequestOvertimeItem getOvertimeItemOfDayCell(DateTime currentDateTime, List<RequestOvertimeItem> calendarItemList) {
        List<RequestOvertimeItem> otListOfCurrentDateTime = new ArrayList<>();
        int yearOfCurrentDateTime = currentDateTime.getYear();
        int monthOfCurrentDateTime = currentDateTime.getMonth()-1;
        int dayOfCurrentDateTime = currentDateTime.getDay();
        for (int i=0; i<calendarItemList.size(); i++) {
            RequestOvertimeItem item = calendarItemList.get(i);
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTimeInMillis(item.getOtStart().getTime());
            int calendarItemYear = calendar.get(Calendar.YEAR);
            int calendarItemMonth = calendar.get(Calendar.MONTH);
            int calendarItemDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (yearOfCurrentDateTime == calendarItemYear && monthOfCurrentDateTime == calendarItemMonth
                    && dayOfCurrentDateTime == calendarItemDay) {
                otListOfCurrentDateTime.add(item);
            }
        }
        if (otListOfCurrentDateTime.size() == 0) {
            return null;
        }

        // Priority: approved, then waiting, then rejected
        for (int i=0; i<otListOfCurrentDateTime.size(); i++) {
            RequestOvertimeItem request = otListOfCurrentDateTime.get(i);
            if (request.getOtStatus() == enumOtStatus.Approved.getValue()) {
                return request;
            }
        }
        for (int i=0; i<otListOfCurrentDateTime.size(); i++) {
            RequestOvertimeItem request = otListOfCurrentDateTime.get(i);
            if (request.getOtStatus() == enumOtStatus.Waiting.getValue()) {
                return request;
            }
        }
        for (int i=0; i<otListOfCurrentDateTime.size(); i++) {
            RequestOvertimeItem request = otListOfCurrentDateTime.get(i);
            if (request.getOtStatus() == enumOtStatus.Rejected.getValue()) {
                return request;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Unchecked casts of the shared extra data; a missing key yields null, and the attendance
        // lookup and text colouring are then skipped.
        List<TimeAttendance> calendarItems = (ArrayList<TimeAttendance>)extraData.get("TIME_ATTENDANCE");
        List<RequestOvertimeItem> otItems = (ArrayList<RequestOvertimeItem>)extraData.get("mOvertimeListOnMonth");

        if(convertView == null) {
            // Inflated without a parent, and the layout's original background is kept as a tag
            // under R.id.llBackground. This lets a recycled view that was last drawn as disabled
            // get its normal background back in the else branch below.
            convertView = inflater.inflate(R.layout.calendar_custom_cell, null);
            convertView.setTag(R.id.llBackground, convertView.getBackground());
        }

        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivDotImage);
        View viewUnderline = convertView.findViewById(R.id.viewUnderline);
        RelativeLayout llBackground = (RelativeLayout) convertView.findViewById(R.id.llBackground);

        // Get dateTime of this cell
        DateTime currentDateTime = datetimeList.get(position);
        TimeAttendance calendarItemOfDayCell = null;
        if(calendarItems != null)
        {
            calendarItemOfDayCell = getCalendarItemOfDayCell(currentDateTime, calendarItems);
            // Runs first, so the out-of-month grey and the disabled colour below can overwrite the
            // holiday or weekend colour.
            setHolidayOrWeekend(tvDate, calendarItemOfDayCell);
        }

        // Set color of the dates in prev / next month
        if(currentDateTime.getMonth().intValue() != month) {
            tvDate.setTextColor(resources.getColor(R.color.grey_dark_opacity_50));
        }

        boolean shouldResetDisabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if ((minDateTime != null && currentDateTime.lt(minDateTime))
                || (maxDateTime != null && currentDateTime.gt(maxDateTime))
                || (disableDates != null && disableDates.indexOf(currentDateTime) != -1) ) {

            tvDate.setTextColor(CaldroidFragment.disabledTextColor);
            // A value of -1 means no custom disabled drawable was configured, so the app's own
            // disabled cell drawable is used.
            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                convertView.setBackgroundResource(R.drawable.calendar_disable_cell);;
            } else {
                convertView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            // Today keeps its highlight on the inner layout even when disabled, layered over the
            // disabled cell background.
            if (currentDateTime.equals(getToday())) {
                llBackground.setBackgroundResource(R.drawable.calendar_today);
            }

        } else {
            shouldResetDisabledView = true;
            // Restores the background saved at inflation, undoing any disabled styling left on a
            // recycled view.
            convertView.setBackgroundDrawable((Drawable) convertView.getTag(R.id.llBackground));
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDates.indexOf(currentDateTime) != -1
                ) {
            llBackground.setBackgroundResource(R.drawable.calendar_selected_date);

        } else {
            shouldResetSelectedView = true;
        }

        // The inner layout is reset only when the cell is neither disabled nor selected. This
        // clears a selected or today highlight that a recycled view may still carry from an
        // earlier date.
        if (shouldResetDisabledView && shouldResetSelectedView) {
            // Customize for today
            if (currentDateTime.equals(getToday())) {
                llBackground.setBackgroundResource(R.drawable.calendar_today);
            }
            else {
                llBackground.setBackgroundResource(android.R.color.transparent);
            }
        }

        tvDate.setText(String.valueOf(currentDateTime.getDay()));
        // Runs after the styling above, so anything the base class applies for this date wins over
        // it.
        setCustomResources(currentDateTime,convertView,tvDate);
        // Called even when no record was found; a null record gives the transparent icon, which
        // clears a dot left by a recycled view.
        showDotIconByAttendanceStatus(ivImage, calendarItemOfDayCell);

        return convertView;
    }

    /**
     * Picks the dot by first match: full-day leave is blue; a clock-in without a clock-out, or the
     * reverse, is red; then OnTime green, Late or Early orange, Absence red; otherwise
     * transparent. The attendance status is a bit set, so one record can carry several flags. For
     * example, OnTime together with Late shows green because OnTime is tested first.
     */
    private void showDotIconByAttendanceStatus(ImageView convertView, TimeAttendance timeAttendanceItem) {
        enumClockInStatus clockInStatus = enumClockInStatus.NA;
        enumClockOutStatus clockOutStatus = enumClockOutStatus.NA;
        if (timeAttendanceItem != null) {
            if (timeAttendanceItem.getClockInStatus() != null) {
                // The stored number is used as the enum's ordinal, so it must lie within the
                // enum's range or the array access throws.
                clockInStatus = enumClockInStatus.values()[timeAttendanceItem.getClockInStatus()];
            }
            if (timeAttendanceItem.getClockOutStatus() != null) {
                clockOutStatus = enumClockOutStatus.values()[timeAttendanceItem.getClockOutStatus()];
            }

            // Leave is checked before the clock states, so a full-day leave with a lone clock-in
            // still shows blue.
            if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.LeaveFullDay.getValue()) > 0) {
                convertView.setBackgroundResource(R.drawable.ic_dot_blue);
                return;
            }
            if (clockInStatus != enumClockInStatus.NA && clockOutStatus == enumClockOutStatus.NA) {
                convertView.setBackgroundResource(R.drawable.ic_dot_red);
                return;
            }
            if (clockInStatus == enumClockInStatus.NA && clockOutStatus != enumClockOutStatus.NA) {
                convertView.setBackgroundResource(R.drawable.ic_dot_red);
                return;
            }

            if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0) {
                convertView.setBackgroundResource(R.drawable.ic_dot_green);
                return;
            }
            if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.Late.getValue()) > 0 || (timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.Early.getValue()) > 0) {
                convertView.setBackgroundResource(R.drawable.ic_dot_orange);
                return;
            }
            if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.Absence.getValue()) > 0) {
                convertView.setBackgroundResource(R.drawable.ic_dot_red);
                return;
            }

        }
        convertView.setBackgroundResource(R.drawable.ic_calendar_transparent);
    }

    /**
     * A stricter colouring keyed on actual clock times rather than clock statuses. Full-day leave
     * is blue, and dates after Utils.getToday() stay transparent. For past or current dates, both
     * times present gives green only when OnTime is set and red otherwise. Exactly one time
     * present is red. With no times, a weekend or holiday is transparent and any other day is red.
     */
    private void showDotIconByAttendanceStatusRicoh(ImageView convertView, TimeAttendance timeAttendanceItem) {
        enumClockInStatus clockInStatus = enumClockInStatus.NA;
        enumClockOutStatus clockOutStatus = enumClockOutStatus.NA;
        if (timeAttendanceItem != null) {

            if (timeAttendanceItem.getClockInStatus() != null) {
                clockInStatus = enumClockInStatus.values()[timeAttendanceItem.getClockInStatus()];
            }
            if (timeAttendanceItem.getClockOutStatus() != null) {
                clockOutStatus = enumClockOutStatus.values()[timeAttendanceItem.getClockOutStatus()];
            }

            if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.LeaveFullDay.getValue()) > 0) {
                convertView.setBackgroundResource(R.drawable.ic_dot_blue);
                return;
            }
             else if (timeAttendanceItem.getOnDate().getTime() <= Utils.getToday().getTimeInMillis()) {
                // Weekend and holiday days differ from workdays only when no clock time exists: a
                // day off with no punches is not shown as missed.
                if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.Weekend.getValue()) > 0 || (timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.Holiday.getValue()) > 0) {
                    if (timeAttendanceItem.getClockInTime() == null && timeAttendanceItem.getClockOutTime() == null) {
                        convertView.setBackgroundResource(R.drawable.ic_calendar_transparent);
                        return;
                    } else if (timeAttendanceItem.getClockInTime() != null && timeAttendanceItem.getClockOutTime() != null) {
                        if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0) {
                            convertView.setBackgroundResource(R.drawable.ic_dot_green);
                            return;
                        } else {
                            convertView.setBackgroundResource(R.drawable.ic_dot_red);
                            return;
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.ic_dot_red);
                        return;
                    }
                } else {
                    if (timeAttendanceItem.getClockInTime() == null && timeAttendanceItem.getClockOutTime() == null) {
                        convertView.setBackgroundResource(R.drawable.ic_dot_red);
                        return;
                    } else if (timeAttendanceItem.getClockInTime() != null && timeAttendanceItem.getClockOutTime() != null) {
                        if ((timeAttendanceItem.getAttendanceStatus() & enumAttendanceStatus.OnTime.getValue()) > 0) {
                            convertView.setBackgroundResource(R.drawable.ic_dot_green);
                            return;
                        } else {
                            convertView.setBackgroundResource(R.drawable.ic_dot_red);
                            return;
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.ic_dot_red);
                        return;
                    }
                }
            }

        }
        convertView.setBackgroundResource(R.drawable.ic_calendar_transparent);
    }

    /**
     * Holiday is tested before Weekend, so a holiday on a weekend is blue, not red. Every other
     * case, including a null record or a null status, falls back to black; this also overwrites
     * colours left on a recycled text view.
     */
    private void setHolidayOrWeekend(TextView convertView, TimeAttendance calendarItem) {
        if (calendarItem != null && calendarItem.getAttendanceStatus() != null) {
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Holiday.getValue()) > 0) {
                convertView.setTextColor(resources.getColor(R.color.caldroid_holo_blue_dark));
                return;
            }
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Weekend.getValue()) > 0) {
                convertView.setTextColor(Color.RED);
                return;
            }
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Workday.getValue()) > 0) {
                convertView.setTextColor(resources.getColor(R.color.caldroid_black));
                return;
            }

            convertView.setTextColor(resources.getColor(R.color.caldroid_black));
            return;
        } else {
            convertView.setTextColor(resources.getColor(R.color.caldroid_black));
        }

    }

    /**
     * Same precedence as the plain version: holiday blue, then weekend red, otherwise black,
     * including when the record or its status is null.
     */
    private void setHolidayOrWeekendRicoh(TextView convertView, TimeAttendance calendarItem) {
        if (calendarItem != null && calendarItem.getAttendanceStatus() != null) {
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Holiday.getValue()) > 0) {
                convertView.setTextColor(resources.getColor(R.color.caldroid_holo_blue_dark));
                return;
            }
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Weekend.getValue()) > 0) {
                convertView.setTextColor(Color.RED);
                return;
            }
            if ((calendarItem.getAttendanceStatus() & enumAttendanceStatus.Workday.getValue()) > 0) {
                convertView.setTextColor(resources.getColor(R.color.caldroid_black));
                return;
            }

            convertView.setTextColor(resources.getColor(R.color.caldroid_black));
            return;
        } else {
            convertView.setTextColor(resources.getColor(R.color.caldroid_black));
        }

    }

    /**
     * Colours an underline view by overtime status: green for Approved, red for Rejected, orange
     * for Waiting, and transparent for a null request. A request with any other status leaves the
     * current background untouched.
     */
    private void showUnderlineByAttendanceStatus(View convertView, RequestOvertimeItem otItem) {
        if (otItem != null) {
            if (otItem.getOtStatus() == enumOtStatus.Approved.getValue()) {
                convertView.setBackgroundResource(R.color.green2);
            } else if (otItem.getOtStatus() == enumOtStatus.Rejected.getValue()) {
                convertView.setBackgroundResource(R.color.red);
            } else if (otItem.getOtStatus() == enumOtStatus.Waiting.getValue()) {
                convertView.setBackgroundResource(R.color.orange);
            }
        } else {
            convertView.setBackgroundResource(android.R.color.transparent);
        }
    }
}
