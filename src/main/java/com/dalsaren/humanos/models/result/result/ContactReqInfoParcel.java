/*
 * Holds twelve text fields about a requester and a substitute, filled either by Gson from JSON or
 * from a Parcel when passed between Android components. The Parcel constructor and writeToParcel
 * handle the same fields in the same order. Only getters are public, so the values do not change
 * after the object is built.
 */
package com.dalsaren.humanos.models.result.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Requester and substitute details that the server adds to substitute-shift items and employees.
 * Subclasses call super(in) first and super.writeToParcel first, so these fields always lead the
 * parcel. A subclass without a CREATOR of its own is read back through this one, as a
 * ContactReqInfoParcel.
 */
public class ContactReqInfoParcel implements Parcelable {
    @SerializedName("EmployeeCode")
    private String employeeCode;

    @SerializedName("ReqFullName")
    private String reqFullName;

    @SerializedName("ReqPhotoFile")
    private String reqPhotoFile;

    @SerializedName("RequesterBranchName")
    private String requesterBranchName;

    @SerializedName("RequesterDepartmentName")
    private String requesterDepartmentName;

    @SerializedName("RequesterWorkPositionName")
    private String requesterWorkPositionName;

    @SerializedName("SubsContactCode")
    private String subsContactCode;

    @SerializedName("SubsFullName")
    private String subsFullName;

    @SerializedName("SubsPhotoFile")
    private String subsPhotoFile;

    @SerializedName("SubsBranchName")
    private String subsBranchName;

    @SerializedName("SubsDepartmentName")
    private String subsDepartmentName;

    @SerializedName("SubsWorkPositionName")
    private String subsWorkPositionName;

    /**
     * Leaves every field null; Gson and subclasses start from this empty state.
     */
    public ContactReqInfoParcel() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected ContactReqInfoParcel(Parcel in) {
        // Each readString takes the next string in the parcel. Swapping two lines here, or adding
        // a field without adding it at the same place in writeToParcel, shifts every later value;
        // for example, reqFullName would then receive the employee code.
        employeeCode = in.readString();
        reqFullName = in.readString();
        reqPhotoFile = in.readString();
        requesterBranchName = in.readString();
        requesterDepartmentName = in.readString();
        requesterWorkPositionName = in.readString();
        subsContactCode = in.readString();
        subsFullName = in.readString();
        subsPhotoFile = in.readString();
        subsBranchName = in.readString();
        subsDepartmentName = in.readString();
        subsWorkPositionName = in.readString();
    }

    /**
     * Required by Parcelable: the platform finds this static field by the name CREATOR and uses it
     * to rebuild objects and arrays from a parcel.
     */
    public static final Creator<ContactReqInfoParcel> CREATOR = new Creator<ContactReqInfoParcel>() {
        @Override
        public ContactReqInfoParcel createFromParcel(Parcel in) {
            return new ContactReqInfoParcel(in);
        }

        @Override
        public ContactReqInfoParcel[] newArray(int size) {
            return new ContactReqInfoParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null string is written as null and read back as null by readString, so fields missing
        // from the JSON keep their null through a round trip.
        parcel.writeString(employeeCode);
        parcel.writeString(reqFullName);
        parcel.writeString(reqPhotoFile);
        parcel.writeString(requesterBranchName);
        parcel.writeString(requesterDepartmentName);
        parcel.writeString(requesterWorkPositionName);
        parcel.writeString(subsContactCode);
        parcel.writeString(subsFullName);
        parcel.writeString(subsPhotoFile);
        parcel.writeString(subsBranchName);
        parcel.writeString(subsDepartmentName);
        parcel.writeString(subsWorkPositionName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getReqFullName() {
        return reqFullName;
    }

    public String getReqPhotoFile() {
        return reqPhotoFile;
    }

    public String getRequesterBranchName() {
        return requesterBranchName;
    }

    public String getRequesterDepartmentName() {
        return requesterDepartmentName;
    }

    public String getRequesterWorkPositionName() {
        return requesterWorkPositionName;
    }

    public String getSubsContactCode() {
        return subsContactCode;
    }

    public String getSubsFullName() {
        return subsFullName;
    }

    public String getSubsPhotoFile() {
        return subsPhotoFile;
    }

    public String getSubsBranchName() {
        return subsBranchName;
    }

    public String getSubsDepartmentName() {
        return subsDepartmentName;
    }

    public String getSubsWorkPositionName() {
        return subsWorkPositionName;
    }
}
