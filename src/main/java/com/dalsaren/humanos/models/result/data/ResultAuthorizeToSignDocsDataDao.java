/*
 * Gson wrapper mapping the "Data" array to the items authorized to sign documents. The list stays
 * null if "Data" is missing from the response.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.AuthorizeToSignDocsItem;

import java.util.List;

public class ResultAuthorizeToSignDocsDataDao {
    @SerializedName("Data")
    private List<AuthorizeToSignDocsItem> authorizeToSignDocsItem;

    public List<AuthorizeToSignDocsItem> getAuthorizeToSignDocsItem() {
        return authorizeToSignDocsItem;
    }

    public void setAuthorizeToSignDocsItem(List<AuthorizeToSignDocsItem> authorizeToSignDocsItem) {
        this.authorizeToSignDocsItem = authorizeToSignDocsItem;
    }
}
