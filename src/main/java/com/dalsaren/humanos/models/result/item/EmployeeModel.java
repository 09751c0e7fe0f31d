/*
 * Employee entry that adds a userID to the contact data inherited from ContactReqInfoParcel.
 * Parcel writing and reading both handle the parent part first and userID last.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.result.ContactReqInfoParcel;

public class EmployeeModel extends ContactReqInfoParcel implements Parcelable
{

    @SerializedName(value = "UserID")
    private long userID;

    /**
     * super(in) must run first so the parent consumes its own fields before userID is read from
     * the remaining data.
     */
    protected EmployeeModel(Parcel in)
    {
        super(in);
        userID = in.readLong();
    }

    /**
     * Its own CREATOR makes unparceling produce EmployeeModel rather than the parent type, so
     * userID is restored.
     */
    public static final Creator<EmployeeModel> CREATOR = new Creator<EmployeeModel>() {
        @Override
        public EmployeeModel createFromParcel(Parcel in)
        {
            return new EmployeeModel(in);
        }

        @Override
        public EmployeeModel[] newArray(int size) {
            return new EmployeeModel[size];
        }
    };

    public EmployeeModel()
    {

    }

    /**
     * Calls the parent first and appends userID, the same order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeLong(userID);
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
