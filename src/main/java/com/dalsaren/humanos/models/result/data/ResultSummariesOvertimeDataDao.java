/*
 * Gson target for the overtime summary response, holding the overtime rows, a row count, the hour
 * total as both a number and display text, per-row detail items, and a manager flag. Only the flag
 * is interpreted: getIsManager turns the raw string into a boolean, and unlike the other fields it
 * has no setter.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;

import java.util.List;

public class ResultSummariesOvertimeDataDao
{

    @SerializedName(value = "Data")
    private List<RequestOvertimeItem> RequestOvertimeItems ;

    @SerializedName(value = "TotalRows")
    private int totalRows;

    /**
     * The numeric total and its text form come separately from the response, and nothing here
     * keeps them in step; setting one does not update the other.
     */
    @SerializedName(value = "TotalHours")
    private double totalHours;

    @SerializedName(value = "TotalHoursText")
    private String totalHoursText;

    @SerializedName(value = "OtDetail")
    private List<RequestOvertimeDetailItem> requestOvertimeDetailItems;

    /**
     * Raw flag text from the response, read only through getIsManager.
     */
    @SerializedName(value = "IsManager")
    private String IsManager;

    public ResultSummariesOvertimeDataDao(){}

    public List<RequestOvertimeItem> getRequestOvertimeItems() {
        return RequestOvertimeItems;
    }

    public void setRequestOvertimeItems(List<RequestOvertimeItem> requestOvertimeItems) {
        this.RequestOvertimeItems = requestOvertimeItems;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public String getTotalHoursText() {
        return totalHoursText;
    }

    public void setTotalHoursText(String totalHoursText) {
        this.totalHoursText = totalHoursText;
    }

    public List<RequestOvertimeDetailItem> getRequestOvertimeDetailItems(){ return requestOvertimeDetailItems;}

    public void setRequestOvertimeDetailItems(List<RequestOvertimeDetailItem> requestOvertimeDetailItems)
    {
        this.requestOvertimeDetailItems = requestOvertimeDetailItems;
    }

    /**
     * Returns true only for the exact, case-sensitive string "Y". A missing key (null), "y", "N"
     * or an empty string all give false.
     */
    public boolean getIsManager() {
        if (IsManager == null)
            return false;
        else if (IsManager.equals("Y"))
            return true;
        else
            return false;
    }
}
