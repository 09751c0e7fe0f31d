/*
 * Builds the leave-choice lists a leave form offers and maps a stored value back to its label.
 * getListItem and getListItemCustom assemble choices from fixed values, Constant values and labels
 * picked by Utils.isThaiCurrentLocale. getListItemCustomRicoh derives one choice from an hour
 * count, and getLeaveChoice searches the union of the lists for a value. Labels are built on every
 * call, so they follow the locale at that moment and nothing is cached.
 */
package com.dalsaren.humanos.models;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalsaren.humanos.BuildConfig;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One leave choice: the value stored in Leave.LeaveChoice and sent to the server, and its label.
 * Values have the form "leaveDay|partDate" ("1|1" full day, "0.5|1" first half, "0.5|2" second
 * half), "N|0" for N hours, "2|6" for the by-hour entry that opens the hour list, "6" for a free
 * range, and "6|1" / "6|2" for hours counted from the start / back from the end of work.
 */
public class LeaveChoicesDataItem implements Serializable {
    /**
     * Hours offered by the hour list.
     */
    private static final int MaxHourChoice = 7;

    /**
     * Matched by equals in getLeaveChoice; the label never takes part in matching.
     */
    private String leaveChoiceValue;
    private String leaveChoiceText;

    public LeaveChoicesDataItem(String leaveChoiceValue, String leaveChoiceText) {
        this.leaveChoiceValue = leaveChoiceValue;
        this.leaveChoiceText = leaveChoiceText;
    }

    public String getLeaveChoiceValue() {
        return leaveChoiceValue;
    }

    public String getLeaveChoiceText() {
        return leaveChoiceText;
    }

    /**
     * Hour choices end in "|0"; null or any other value is not one.
     */
    public static boolean IsHourChoice(String pLeaveChoice) {
        // For example "3|0" matches, while "1|1" and "0.5|2" do not.
        return pLeaveChoice != null && pLeaveChoice.contains("|0");
    }

    /**
     * The hour list when isHourChoiceOnly; otherwise full day and both halves, then the free
     * range when isLeaveTypeCustom and the by-hour entry when canLeaveByHour.
     */
    public static List<LeaveChoicesDataItem> getListItem(Context context, boolean isLeaveTypeCustom, boolean canLeaveByHour, boolean isHourChoiceOnly) {
        List<LeaveChoicesDataItem> list = new ArrayList<>();
        // The hour list stands alone and returns before the day choices are added, so
        // isLeaveTypeCustom and canLeaveByHour are ignored here.
        if (isHourChoiceOnly) {
            for (int hour = 1; hour <= MaxHourChoice; hour++) {
                // Values run from "1|0" to "7|0"; 3 gives "3|0" with the label "3 " followed by
                // the leave_text_hour string.
                list.add(new LeaveChoicesDataItem(hour + "|0", getHourText(context, hour)));
            }
            return list;
        }
        // Full day is always added first, so index 0 of this list is the full-day choice.
        list.add(new LeaveChoicesDataItem("1|1", Utils.isThaiCurrentLocale() ? "เต็มวัน" : "Full day"));
        list.add(new LeaveChoicesDataItem("0.5|1", Utils.isThaiCurrentLocale() ? "ครึ่งวันแรก" : "First half"));
        list.add(new LeaveChoicesDataItem("0.5|2", Utils.isThaiCurrentLocale() ? "ครึ่งวันหลัง" : "Second half"));
        if (isLeaveTypeCustom) {
            list.add(getCustomItem());
        }
        if (canLeaveByHour) {
            list.add(getByHourItem());
        }
        return list;
    }

    /**
     * For leave types taken by whole days: the free range, the by-hour entry when
     * canLeaveByHour, and on Ricoh builds the hours from the start or end of work.
     */
    public static List<LeaveChoicesDataItem> getListItemCustom(Context context, boolean canLeaveByHour) {
        List<LeaveChoicesDataItem> list = new ArrayList<>();
        list.add(getCustomItem());
        if (canLeaveByHour) {
            list.add(getByHourItem());
        }
        // BuildConfig.Ricoh is fixed at build time, so these two entries exist only in builds
        // where it is true.
        if (BuildConfig.Ricoh) {
            list.add(new LeaveChoicesDataItem(Constant.LeaveChoiceCustomFirst,
                    Utils.isThaiCurrentLocale() ? "นับจากเวลาเข้างาน" : "From start of work"));
            list.add(new LeaveChoicesDataItem(Constant.LeaveChoiceCustomSecond,
                    Utils.isThaiCurrentLocale() ? "นับถึงเวลาเลิกงาน" : "Until end of work"));
        }
        return list;
    }

    /**
     * The choice for pHours hours counted from the start ("6|1") or back from the end ("6|2") of
     * work, coded as hours / 10 before the "|": 2 hours from the start is "0.2|1".
     */
    public static List<LeaveChoicesDataItem> getListItemCustomRicoh(LeaveChoicesDataItem pItem, int pHours) {
        List<LeaveChoicesDataItem> list = new ArrayList<>();
        // Any item other than the from-end entry, including one with an unexpected value, counts
        // from the start and gets part "1".
        String part = Constant.LeaveChoiceCustomSecond.equals(pItem.getLeaveChoiceValue()) ? "2" : "1";
        // Floating division printed by Java's double formatting: 2 gives "0.2|1", 7 gives "0.7|1",
        // 10 gives "1.0|1".
        list.add(new LeaveChoicesDataItem((pHours / 10.0) + "|" + part,
                getHourText(Contextor.getInstance().getContext(), pHours)));
        return list;
    }

    /**
     * Finds the choice with this value among all lists. An hour value outside the hour list gets
     * its own label; any other unknown value is shown as it is.
     */
    public static LeaveChoicesDataItem getLeaveChoice(FragmentActivity activity, String pValue) {
        List<LeaveChoicesDataItem> all = new ArrayList<>();
        // With every flag on, these three calls cover all fixed entries. The Ricoh entries join
        // only when BuildConfig.Ricoh is true. Derived values such as "0.2|1" are in no list and
        // reach the final fallback.
        all.addAll(getListItem(activity, true, true, false));
        all.addAll(getListItem(activity, false, false, true));
        all.addAll(getListItemCustom(activity, true));
        for (LeaveChoicesDataItem item : all) {
            // The first match wins; the custom and by-hour entries appear twice, but both copies
            // are built the same way, so the label is the same.
            if (item.getLeaveChoiceValue().equals(pValue)) {
                return item;
            }
        }
        if (IsHourChoice(pValue)) {
            try {
                // Takes the part before "|": "9|0" gives 9 and an hour label. A non-integer part
                // such as "0.5|0" throws and falls through to the plain fallback.
                int hour = Integer.parseInt(pValue.split("\\|")[0]);
                return new LeaveChoicesDataItem(pValue, getHourText(activity, hour));
            } catch (NumberFormatException e) {
                // shown as it is below
            }
        }
        // A null value matches nothing and is not an hour choice, so it yields an item whose value
        // and label are both null.
        return new LeaveChoicesDataItem(pValue, pValue);
    }

    private static LeaveChoicesDataItem getCustomItem() {
        return new LeaveChoicesDataItem(Constant.LeaveChoiceCustomValue,
                Utils.isThaiCurrentLocale() ? "ระบุวันเวลาเอง" : "Custom");
    }

    private static LeaveChoicesDataItem getByHourItem() {
        return new LeaveChoicesDataItem(Constant.LeaveHourChoice,
                Utils.isThaiCurrentLocale() ? "รายชั่วโมง" : "By hour");
    }

    private static String getHourText(Context context, int hour) {
        // The int goes through %s, so it appears as its plain toString digits ahead of the
        // resource text.
        return String.format("%s %s", hour, context.getString(R.string.leave_text_hour));
    }
}
