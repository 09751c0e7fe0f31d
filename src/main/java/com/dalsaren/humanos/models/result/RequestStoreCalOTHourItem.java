/*
 * Holds one row of the overtime hour calculation returned by the server, with the error text, the
 * current hour span and the rate.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the server's overtime hour calculation. The rate and hours are only displayed, so
 * they are kept as text. ErrMsg is empty, not null, when there is no error.
 */
public class RequestStoreCalOTHourItem {
    @SerializedName("ErrMsg")
    private String errMsg;

    @SerializedName("TimeSpanCurrentHour")
    private String timeSpanCurrentHour;

    /**
     * The JSON key begins in lower case, unlike the other keys here, and the getter keeps the same
     * casing.
     */
    @SerializedName("oTRate")
    private String oTRate;

    public String getErrMsg() {
        return errMsg;
    }

    public String getTimeSpanCurrentHour() {
        return timeSpanCurrentHour;
    }

    public String getoTRate() {
        return oTRate;
    }
}
