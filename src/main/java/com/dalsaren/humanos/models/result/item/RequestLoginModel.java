/*
 * Gson fills reqID from "ReqID"; a missing key leaves 0, which looks the same as a real id of 0.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a login request for another device: the id that its status is asked by.
 */
public class RequestLoginModel {
    @SerializedName("ReqID")
    private int reqID;

    public int getReqID() {
        return reqID;
    }
}
