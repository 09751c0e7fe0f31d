/*
 * Holds the contact detail list read from the JSON key "Data"; the setter replaces the whole list
 * reference.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactDetailListData {
    @SerializedName("Data")
    private List<ContactDetailModel> data;

    public List<ContactDetailModel> getData() {
        return data;
    }

    public void setData(List<ContactDetailModel> data) {
        this.data = data;
    }
}
