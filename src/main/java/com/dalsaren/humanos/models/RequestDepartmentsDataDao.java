/*
 * Gson fills the list from the JSON key Data; the field stays null, not empty, when that key is
 * absent.
 */
package com.dalsaren.humanos.models;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.RequestDepartmentsItem;

import java.util.List;

public class RequestDepartmentsDataDao {
    @SerializedName("Data")
    private List<RequestDepartmentsItem> departmentsItem;

    public List<RequestDepartmentsItem> getDepartmentsItem() {
        return departmentsItem;
    }
}
