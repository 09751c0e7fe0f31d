/*
 * Holds one department as Gson reads it, and can also travel through a Parcel.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable because the selected department is kept in the saved state and passed in intents.
 */
public class RequestDepartmentsItem implements Parcelable {
    /**
     * Boxed Integer, so a missing id stays null; writeValue and readValue carry that null through
     * the parcel, which writeInt and readInt could not.
     */
    @SerializedName("DepartmentID")
    private Integer departmentID;

    @SerializedName("DepartmentName")
    private String departmentName;

    /**
     * The empty constructor leaves both fields null until Gson fills them.
     */
    public RequestDepartmentsItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, id first and then name;
     * changing one order without the other swaps or corrupts the values.
     */
    protected RequestDepartmentsItem(Parcel in) {
        departmentID = (Integer) in.readValue(Integer.class.getClassLoader());
        departmentName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(departmentID);
        dest.writeString(departmentName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild items, and arrays of
     * them, from a parcel.
     */
    public static final Creator<RequestDepartmentsItem> CREATOR = new Creator<RequestDepartmentsItem>() {
        @Override
        public RequestDepartmentsItem createFromParcel(Parcel in) {
            return new RequestDepartmentsItem(in);
        }

        @Override
        public RequestDepartmentsItem[] newArray(int size) {
            return new RequestDepartmentsItem[size];
        }
    };

    public Integer getDepartmentID() {
        return departmentID;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
