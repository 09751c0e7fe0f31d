/*
 * One contact entry. The type is boxed, so a missing ContactType stays null and must be checked
 * before use as an ordinal; the setter lets code change it after parsing.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ContactDetailModel {
    /**
     * Value of enumContactType, used as an ordinal into its values().
     */
    @SerializedName("ContactType")
    private Integer contactType;

    @SerializedName("ContactDesc")
    private String contactDesc;

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public String getContactDesc() {
        return contactDesc;
    }
}
