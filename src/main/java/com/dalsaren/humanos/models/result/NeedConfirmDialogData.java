/*
 * Wraps the list of confirmation messages read from the Data key, each holding one Message string;
 * it has no setter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NeedConfirmDialogData {

    @SerializedName("Data")
    private List<NeedConfirmDialogMessage> msgData;

    public List<NeedConfirmDialogMessage> getMsgData() {
        return msgData;
    }

}
