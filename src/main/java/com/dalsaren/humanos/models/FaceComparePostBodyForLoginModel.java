/*
 * Built through its setters and written by Gson under the SerializedName keys; userID stays 0 if
 * never set.
 */
package com.dalsaren.humanos.models;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of FaceCompare/PostBodyForLogin.
 */
public class FaceComparePostBodyForLoginModel {
    @SerializedName("UserID")
    private int userID;

    @SerializedName("ImageBase64")
    private String imageBase64;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
