/*
 * Holds one vaccine record as Gson reads it, with ids for the record and its sub-type, both
 * display names and the date it was received.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable because it is put in intent extras for the detail screen.
 */
public class RequestVaccineRecordItem implements Serializable {
    /**
     * Primitive ints, so any id missing from the JSON reads back as 0.
     */
    @SerializedName("VaccineRecordID")
    private int vaccineRecordID;

    @SerializedName("VaccineSubTypeID")
    private int vaccineSubTypeID;

    @SerializedName("VaccineTypeName")
    private String vaccineTypeName;

    /**
     * The type name and the sub-type name are separate display strings, and either stays null if
     * its key is absent.
     */
    @SerializedName("VaccineSubTypeName")
    private String vaccineSubTypeName;

    /**
     * Gson parses this straight into a Date using its own configured format; the class keeps a
     * reference to that Date and its getter returns the same object.
     */
    @SerializedName("ReceiveDate")
    private Date receiveDate;

    public int getVaccineRecordID() {
        return vaccineRecordID;
    }

    public int getVaccineSubTypeID() {
        return vaccineSubTypeID;
    }

    public String getVaccineTypeName() {
        return vaccineTypeName;
    }

    public String getVaccineSubTypeName() {
        return vaccineSubTypeName;
    }

    public Date getReceiveDate() {
        return receiveDate;
    }
}
