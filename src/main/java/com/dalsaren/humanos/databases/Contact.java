/*
 * Holds one contact record that Gson fills from JSON keys given by the SerializedName annotations,
 * and that Android can pass between components as a Parcelable. The Parcel constructor and
 * writeToParcel must stay in step, since each reads back exactly the values the other writes, in
 * the same order. The two ByLocale methods build a display name by choosing between the primary
 * and the option name fields, based on the stored integer setting "MobileLanguage" and on the
 * device locale.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;

import java.util.Date;

public class Contact implements Parcelable {

    /**
     * Each annotation fixes the JSON key Gson uses for the field below it, so renaming a Java
     * field is safe but changing a key string breaks the mapping with the incoming data.
     */
    @SerializedName(value="ContactID")
    private long contactId;
    @SerializedName(value="PhotoFile")
    private String photoFile;
    @SerializedName(value="NickName")
    private String nickName;
    @SerializedName(value="Prefix")
    private String prefix;
    @SerializedName(value="FName")
    private String fName;
    @SerializedName(value="LName")
    private String lName;
    @SerializedName(value="PrefixOption")
    private String prefixOption;
    @SerializedName(value="FNameOption")
    private String fNameOption;
    @SerializedName(value="LNameOption")
    private String lNameOption;
    /**
     * Boxed types such as Long, Integer and Date can hold null when a key is absent, unlike the
     * primitive contactId, which stays 0.
     */
    @SerializedName(value="WorkPositionID")
    private Long workPositionId;
    @SerializedName(value="StartWorkingDate")
    private Date startWorkingDate;
    @SerializedName(value="StartTestWorkingDate")
    private Date startTestWorkingDate;
    @SerializedName(value="EndWorkingDate")
    private Date endWorkingDate;
    @SerializedName(value="Sex")
    private Integer sex;
    @SerializedName(value="IsActive")
    private String isActive;
    @SerializedName(value="UserGroupID")
    private Integer userGroupId;
    @SerializedName(value="ContactCode")
    private String contactCode;
    @SerializedName(value="ParentID")
    private Integer parentID;
    @SerializedName(value="PathCode")
    private String pathCode;
    @SerializedName(value="Mobile")
    private String mobile;
    @SerializedName(value="DepName")
    private String depName;
    @SerializedName(value="WorkPositionName")
    private String workPositionName;

    /**
     * A no-argument constructor leaves every field at its default, with object fields null and
     * contactId 0.
     */
    public Contact() {
    }

    /**
     * Only the id is set, so every name field is null, and the ByLocale methods then depend on how
     * the blank helper treats null.
     */
    public Contact(long contactId) {
        this.contactId = contactId;
    }

    public Contact(long contactId, String photoFile, String nickName, String prefix, String fName, String lName, String prefixOption, String fNameOption, String lNameOption, Long workPositionId, Date startWorkingDate, Date startTestWorkingDate, Date endWorkingDate, Integer sex, String isActive, Integer userGroupId, String contactCode, Integer parentID, String pathCode, String mobile, String depName, String workPositionName) {
        this.contactId = contactId;
        this.photoFile = photoFile;
        this.nickName = nickName;
        this.prefix = prefix;
        this.fName = fName;
        this.lName = lName;
        this.prefixOption = prefixOption;
        this.fNameOption = fNameOption;
        this.lNameOption = lNameOption;
        this.workPositionId = workPositionId;
        this.startWorkingDate = startWorkingDate;
        this.startTestWorkingDate = startTestWorkingDate;
        this.endWorkingDate = endWorkingDate;
        this.sex = sex;
        this.isActive = isActive;
        this.userGroupId = userGroupId;
        this.contactCode = contactCode;
        this.parentID = parentID;
        this.pathCode = pathCode;
        this.mobile = mobile;
        this.depName = depName;
        this.workPositionName = workPositionName;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getPrefixOption() {
        return prefixOption;
    }

    public void setPrefixOption(String prefixOption) {
        this.prefixOption = prefixOption;
    }

    public String getFNameOption() {
        return fNameOption;
    }

    public void setFNameOption(String fNameOption) {
        this.fNameOption = fNameOption;
    }

    public String getLNameOption() {
        return lNameOption;
    }

    public void setLNameOption(String lNameOption) {
        this.lNameOption = lNameOption;
    }

    public Long getWorkPositionId() {
        return workPositionId;
    }

    public void setWorkPositionId(Long workPositionId) {
        this.workPositionId = workPositionId;
    }

    public Date getStartWorkingDate() {
        return startWorkingDate;
    }

    public void setStartWorkingDate(Date startWorkingDate) {
        this.startWorkingDate = startWorkingDate;
    }

    public Date getStartTestWorkingDate() {
        return startTestWorkingDate;
    }

    public void setStartTestWorkingDate(Date startTestWorkingDate) {
        this.startTestWorkingDate = startTestWorkingDate;
    }

    public Date getEndWorkingDate() {
        return endWorkingDate;
    }

    public void setEndWorkingDate(Date endWorkingDate) {
        this.endWorkingDate = endWorkingDate;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Integer getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getContactCode() {
        return contactCode;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public Integer getParentID() {
        return parentID;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public String getPathCode() {
        return pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getWorkPositionName() {
        return workPositionName;
    }

    public void setWorkPositionName(String workPositionName) {
        this.workPositionName = workPositionName;
    }

    /**
     * Reads values in the same sequence writeToParcel writes them, one long then twelve strings.
     * Fields that are never written, such as workPositionId, the three dates, sex, userGroupId,
     * parentID, pathCode and mobile, keep their defaults in the rebuilt object.
     */
    protected Contact(Parcel in) {
        contactId = in.readLong();
        photoFile = in.readString();
        nickName = in.readString();
        prefix = in.readString();
        fName = in.readString();
        lName = in.readString();
        prefixOption = in.readString();
        fNameOption = in.readString();
        lNameOption = in.readString();
        isActive = in.readString();
        contactCode = in.readString();
        depName = in.readString();
        workPositionName =  in.readString();
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the matching position in the Parcel constructor, or
     * every later value will be read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contactId);
        dest.writeString(photoFile);
        dest.writeString(nickName);
        dest.writeString(prefix);
        dest.writeString(this.fName);
        dest.writeString(lName);
        dest.writeString(prefixOption);
        dest.writeString(fNameOption);
        dest.writeString(lNameOption);
        dest.writeString(isActive);
        dest.writeString(contactCode);
        dest.writeString(depName);
        dest.writeString(workPositionName);
    }

    /**
     * Android looks up this static CREATOR to rebuild Contact objects and arrays from a Parcel.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * Joins a first and last name with one space between them, choosing which pair to use by the
     * stored language setting.
     */
    public String getFullNameByLocale() {
        // When no stored value exists the default 1 is used, which sends control to the final else
        // branch.
        int mobileLang = DBUtils.getIntEnvironment("MobileLanguage", 1);

        String fullname = "";
        // Setting 3 always uses the option pair, and setting 2 always uses the primary pair,
        // whatever the device locale is.
        if (mobileLang == 3) {
            fullname = Utils.getBlankIfStringNullOrEmpty(this.fNameOption)
                    +" "+
                    Utils.getBlankIfStringNullOrEmpty(this.lNameOption);

        } else if (mobileLang == 2) {
            fullname = Utils.getBlankIfStringNullOrEmpty(this.fName)
                    +" "+
                    Utils.getBlankIfStringNullOrEmpty(this.lName);
        } else {
            // For any other setting value, a Thai device locale picks the primary pair.
            if(Utils.isThaiCurrentLocale()) {
                fullname = Utils.getBlankIfStringNullOrEmpty(this.fName)
                        + " " +
                        Utils.getBlankIfStringNullOrEmpty(this.lName);
            } else {
                // The option pair is used only when both option names are non-null and non-empty.
                // For example, fNameOption "A" with an empty lNameOption falls back to fName plus
                // lName.
                if(this.fNameOption == null || this.fNameOption.length() == 0
                        || this.lNameOption == null || this.lNameOption.length() == 0) {
                    fullname = Utils.getBlankIfStringNullOrEmpty(this.fName)
                            + " " +
                            Utils.getBlankIfStringNullOrEmpty(this.lName);
                } else {
                    fullname = Utils.getBlankIfStringNullOrEmpty(this.fNameOption)
                            +" "+
                            Utils.getBlankIfStringNullOrEmpty(this.lNameOption);
                }
            }
        }
        return fullname;
    }

    /**
     * Follows the same branch order as getFullNameByLocale but returns only a first name, with no
     * space added.
     */
    public String getFNameByLocale() {
        int mobileLang = DBUtils.getIntEnvironment("MobileLanguage", 1);

        String fullname = "";
        if (mobileLang == 3) {
            fullname = Utils.getBlankIfStringNullOrEmpty(this.fNameOption);

        } else if (mobileLang == 2) {
            fullname = Utils.getBlankIfStringNullOrEmpty(this.fName);
        } else {
            if(Utils.isThaiCurrentLocale()) {
                fullname = Utils.getBlankIfStringNullOrEmpty(this.fName);
            } else {
                // Unlike the full-name method, this check looks only at fNameOption, so an empty
                // lNameOption does not force the primary first name.
                if(this.fNameOption == null || this.fNameOption.length() == 0) {
                    fullname = Utils.getBlankIfStringNullOrEmpty(this.fName);
                } else {
                    fullname = Utils.getBlankIfStringNullOrEmpty(this.fNameOption);
                }
            }
        }
        return fullname;
    }
}
