/*
 * Holds a bulk overtime response read by Gson: a head item, its detail list and a manager flag.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.RequestOvertimeDetailItem;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;

import java.util.List;

public class ResultBulkOvertimeDataDao {
    @SerializedName("Data")
    private List<RequestOvertimeItem> reqOtItem;

    @SerializedName("OtDetail")
    private List<RequestOvertimeDetailItem> reqOtDetailList;

    @SerializedName("IsManager")
    private String IsManager;

    /**
     * Returns the first "Data" entry, or null for a missing or empty array. A list of three yields
     * only its first.
     */
    public RequestOvertimeItem getReqOtItem() {
        if (reqOtItem == null) return null;
        if (reqOtItem.size() == 0) return null;
        return reqOtItem.get(0);
    }

    public List<RequestOvertimeDetailItem> getReqOtDetailList() {
        return reqOtDetailList;
    }

    /**
     * Only exactly "Y" yields true; null or any other text yields false.
     */
    public boolean getIsManager() {
        if (IsManager == null) return false;
        return IsManager.equals("Y");
    }
}
