/*
 * Gson wrapper mapping the "Data" array to document type items. It stays null if the response
 * lacks that key.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.DocumentTypeItem;

import java.util.List;

public class DocumentTypeData {
    @SerializedName("Data")
    private List<DocumentTypeItem> documentTypeItemList;

    public List<DocumentTypeItem> getDocumentTypeItemList() {
        return documentTypeItemList;
    }

    public void setDocumentTypeItemList(List<DocumentTypeItem> documentTypeItemList) {
        this.documentTypeItemList = documentTypeItemList;
    }
}
