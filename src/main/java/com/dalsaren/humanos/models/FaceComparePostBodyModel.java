/*
 * Filled through its single setter and serialized by Gson under the key ImageB.
 */
package com.dalsaren.humanos.models;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of FaceCompare/PostBody. ImageB is the base64 JPEG taken at clock time.
 */
public class FaceComparePostBodyModel {
    @SerializedName("ImageB")
    private String imageB;

    public void setImageB(String imageB) {
        this.imageB = imageB;
    }
}
