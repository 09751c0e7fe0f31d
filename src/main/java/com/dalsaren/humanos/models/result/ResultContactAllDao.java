/*
 * Gson fills this with every contact detail for the user, as the Result block plus a Data object
 * wrapping the list.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.ContactDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultContactAllDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ContactAllData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ContactAllData getData() {
        return data;
    }

    /**
     * The contact details as stored by the server, with their ids.
     */
    public class ContactAllData {
        /**
         * The list items are the ContactDetail database class itself, so the parsed rows can be
         * handed to the local store without mapping.
         */
        @SerializedName("Data")
        private List<ContactDetail> contactDetailList;

        public List<ContactDetail> getContactDetailList() {
            return contactDetailList;
        }
    }
}
