/*
 * Holds one department from the master list, an id and a name, both filled by Gson and read
 * through getters only.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it is put in intent extras.
 */
public class MasDepartmentModel implements Serializable {
    /**
     * This is a primitive int, so if "DepartmentID" is absent from the JSON the value stays 0
     * rather than null.
     */
    @SerializedName("DepartmentID")
    private int departmentID;

    @SerializedName("DepartmentName")
    private String departmentName;

    public int getDepartmentID() {
        return departmentID;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
