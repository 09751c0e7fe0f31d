/*
 * Holds one contact-detail record with Gson JSON names on its fields and Android Parcelable
 * support, so it can be built from JSON, stored through ContactDetailDao and passed in a Parcel.
 * The Parcel constructor and writeToParcel must handle the fields in the same order and with
 * matching read and write calls.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactDetail implements Parcelable {
    /**
     * Gson reads and writes this field under the JSON key "ContactDetailID", and each annotated
     * field below maps the same way. Being a primitive long, it stays 0 when the key is missing
     * from the JSON.
     */
    @SerializedName("ContactDetailID")
    private long contactDetailId;
    /**
     * Boxed types allow null for an absent value, which ContactDetailDao stores as SQL NULL and
     * the Parcel code carries through writeValue.
     */
    @SerializedName("ContactID")
    private Long contactId;
    @SerializedName("ContactType")
    private Integer contactType;
    @SerializedName("ContactDesc")
    private String contactDesc;
    @SerializedName("IsDeleted")
    private String isDeleted;

    public ContactDetail() {
    }

    public ContactDetail(long contactDetailId) {
        this.contactDetailId = contactDetailId;
    }

    public ContactDetail(long contactDetailId, Long contactId, Integer contactType, String contactDesc, String isDeleted) {
        this.contactDetailId = contactDetailId;
        this.contactId = contactId;
        this.contactType = contactType;
        this.contactDesc = contactDesc;
        this.isDeleted = isDeleted;
    }

    public long getContactDetailId() {
        return contactDetailId;
    }

    public void setContactDetailId(long contactDetailId) {
        this.contactDetailId = contactDetailId;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public String getContactDesc() {
        return contactDesc;
    }

    public void setContactDesc(String contactDesc) {
        this.contactDesc = contactDesc;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: id, contact id, contact
     * type, description, then deletion flag. A field added to one side must be added to the other
     * at the same position.
     */
    protected ContactDetail(Parcel in) {
        contactDetailId = in.readLong();
        // readValue returns exactly what writeValue wrote, including null, so the cast keeps a
        // missing contactId as null.
        contactId = (Long) in.readValue(Long.class.getClassLoader());
        contactType = (Integer) in.readValue(Integer.class.getClassLoader());
        contactDesc = in.readString();
        isDeleted = in.readString();
    }

    /**
     * Android rebuilds ContactDetail objects from a Parcel through this static CREATOR;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ContactDetail> CREATOR = new Creator<ContactDetail>() {
        @Override
        public ContactDetail createFromParcel(Parcel in) {
            return new ContactDetail(in);
        }

        @Override
        public ContactDetail[] newArray(int size) {
            return new ContactDetail[size];
        }
    };

    /**
     * Returning 0 declares that the Parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contactDetailId);
        // writeValue, unlike writeLong, records a type tag and accepts null, which the boxed
        // contactId and contactType need.
        dest.writeValue(contactId);
        dest.writeValue(contactType);
        dest.writeString(contactDesc);
        dest.writeString(isDeleted);
    }
}
