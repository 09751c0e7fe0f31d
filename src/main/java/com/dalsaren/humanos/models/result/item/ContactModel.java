/*
 * Contact record filled by Gson from response keys and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel move the twelve fields in one fixed order.
 * The two ByLocale methods pick between the main and option name pairs. They read the
 * "MobileLanguage" setting through DBUtils, and for default values they also check whether the
 * current locale is Thai. Every other accessor returns a field unchanged.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.Utils;

public class ContactModel implements Parcelable
{

    @SerializedName(value = "ContactID")
    private long contactId;

    @SerializedName(value = "PhotoFile")
    private String photoFile;

    @SerializedName(value = "NickName")
    private String nickName;

    @SerializedName(value = "FName")
    private String fName;

    @SerializedName(value = "LName")
    private String lName;

    @SerializedName(value = "FNameOption")
    private String fNameOption;

    @SerializedName(value = "LNameOption")
    private String lNameOption;

    @SerializedName(value = "ContactCode")
    private String contactCode;

    @SerializedName(value = "DepName")
    private String depName;

    @SerializedName(value = "WorkPositionName")
    private String workPositionName;

    @SerializedName(value = "Mobile")
    private String mobile;

    @SerializedName(value = "ClientName")
    private String clientName;

    public long getContactId() {
        return contactId;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getFNameOption() {
        return fNameOption;
    }

    public String getLNameOption() {
        return lNameOption;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getDepName() {
        return depName;
    }

    public String getWorkPositionName() {
        return workPositionName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * one side only would shift every later value when the object is rebuilt.
     */
    protected ContactModel(Parcel in) {
        contactId = in.readLong();
        photoFile = in.readString();
        nickName = in.readString();
        fName = in.readString();
        lName = in.readString();
        fNameOption = in.readString();
        lNameOption = in.readString();
        contactCode = in.readString();
        depName = in.readString();
        workPositionName = in.readString();
        mobile = in.readString();
        clientName = in.readString();
    }

    /**
     * Write order must match the read order in the Parcel constructor; contactId goes first as a
     * long, then the eleven strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contactId);
        dest.writeString(photoFile);
        dest.writeString(nickName);
        dest.writeString(fName);
        dest.writeString(lName);
        dest.writeString(fNameOption);
        dest.writeString(lNameOption);
        dest.writeString(contactCode);
        dest.writeString(depName);
        dest.writeString(workPositionName);
        dest.writeString(mobile);
        dest.writeString(clientName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild ContactModel objects and arrays from a
     * Parcel.
     */
    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    // MobileLanguage 3 uses the option names, 2 the main names, anything else follows the device locale
    public String getFullNameByLocale()
    {
        // With no stored setting the default 1 is used, which matches neither case and lands in
        // the locale-based branch.
        int confLang = DBUtils.getIntEnvironment("MobileLanguage", 1);

        String nameLocale = "";
        switch (confLang)
        {
            case 3:
            {
                // Setting 3 uses the option names even when they are empty; only the default
                // branch falls back to the main names.
                nameLocale = Utils.getBlankIfStringNullOrEmpty(fNameOption) + " " + Utils.getBlankIfStringNullOrEmpty(lNameOption);
            }
            break;
            case 2:
            {
                nameLocale = Utils.getBlankIfStringNullOrEmpty(fName) + " " + Utils.getBlankIfStringNullOrEmpty(lName);
            }
            break;
            default:
            {
                // In a Thai locale the main names are used. Otherwise the option names are used
                // only when both are non-empty. For example, fNameOption "A" with an empty
                // lNameOption falls back to fName plus lName.
                if (Utils.isThaiCurrentLocale())
                {
                    // Each part passes through Utils.getBlankIfStringNullOrEmpty and is joined
                    // with one space. That space is added even when both parts are blank.
                    nameLocale = Utils.getBlankIfStringNullOrEmpty(fName) + " " + Utils.getBlankIfStringNullOrEmpty(lName);
                } else if (fNameOption != null && fNameOption.length() != 0 && lNameOption != null && lNameOption.length() != 0)
                {
                    nameLocale = Utils.getBlankIfStringNullOrEmpty(fNameOption) + " " + Utils.getBlankIfStringNullOrEmpty(lNameOption);
                } else
                {
                    nameLocale = Utils.getBlankIfStringNullOrEmpty(fName) + " " + Utils.getBlankIfStringNullOrEmpty(lName);
                }
            }
            break;
        }
        return nameLocale;
    }

    /**
     * Same setting and locale rules as getFullNameByLocale, but for the first name alone. The
     * fallback here checks only fNameOption, so a missing last-name option does not matter.
     */
    public String getFNameByLocale()
    {
        int confLang = DBUtils.getIntEnvironment("MobileLanguage", 1);
        String result= Utils.getBlankIfStringNullOrEmpty(fName);

        switch (confLang)
        {
            case 3:
            {
                result= Utils.getBlankIfStringNullOrEmpty(fNameOption);
            }
            break;
            case 2:
            {
                result= Utils.getBlankIfStringNullOrEmpty(fName);
            }
            break;
            default:
            {
                if (Utils.isThaiCurrentLocale())
                {
                    result= Utils.getBlankIfStringNullOrEmpty(fName);
                } else if (fNameOption != null && fNameOption.length() != 0)
                {
                    result= Utils.getBlankIfStringNullOrEmpty(fNameOption);
                } else
                {
                    result= Utils.getBlankIfStringNullOrEmpty(fName);
                }
            }
            break;
        }
        return result;
    }
}
