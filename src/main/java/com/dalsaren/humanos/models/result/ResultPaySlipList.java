/*
 * Gson fills this with the user's pay slips, as Result plus a Data object whose own "Data" array
 * holds PaySlipItem rows.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPaySlipList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private PaySlipListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public PaySlipListData getData() {
        return data;
    }

    /**
     * Wraps the list because the outer "Data" is an object; a missing inner key leaves the list
     * null.
     */
    public class PaySlipListData {
        @SerializedName("Data")
        private List<PaySlipItem> paySlipList;

        public List<PaySlipItem> getPaySlipList() {
            return paySlipList;
        }
    }
}
