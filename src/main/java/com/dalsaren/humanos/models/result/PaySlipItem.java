/*
 * Holds one pay slip in the list, with its installment id, the month it covers and the net amount
 * received.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PaySlipItem {
    @SerializedName("InstallmentID")
    private int installmentID;

    /**
     * Gson turns this into a java.util.Date directly, so the accepted text format is whatever the
     * Gson instance that parses it is set up for.
     */
    @SerializedName("OnMonth")
    private Date onMonth;

    @SerializedName("ReceiveNet")
    private double receiveNet;

    public int getInstallmentID() {
        return installmentID;
    }

    public Date getOnMonth() {
        return onMonth;
    }

    public double getReceiveNet() {
        return receiveNet;
    }
}
