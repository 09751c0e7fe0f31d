/*
 * Exposes the contact list Gson fills from "ContactList"; with no setter, only deserialization
 * populates it.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.ContactModel;

import java.util.List;

public class DataContactListOnlineDao {
    @SerializedName("ContactList")
    private List<ContactModel> contactList;

    public List<ContactModel> getContactList() {
        return contactList;
    }
}
