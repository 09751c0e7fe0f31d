/*
 * Holds one message string decoded from the Message key; it has no setter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class NeedConfirmDialogMessage {

    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }

}
