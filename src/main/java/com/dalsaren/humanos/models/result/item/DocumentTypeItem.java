/*
 * Document template entry filled by Gson and passed between components as a Parcelable, with
 * separate Thai and alternate-language names. getList4TypeSelection converts a list of entries
 * into KeyValuePair options. The key of each option is the template id, and the label is chosen by
 * the current locale.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class DocumentTypeItem implements Parcelable
{

    @SerializedName(value = "ReqDocTemplateID")
    private long reqDocTemplateID;

    @SerializedName(value = "DocumentName")
    private String documentName;

    @SerializedName(value = "DocumentNameE")
    private String documentNameE;

    @SerializedName(value = "DocumentType")
    private int documentType;

    /**
     * Reads id, both names, then type, matching the order in writeToParcel; any change must be
     * made on both sides.
     */
    protected DocumentTypeItem(Parcel in)
    {
        reqDocTemplateID = in.readLong();
        documentName = in.readString();
        documentNameE = in.readString();
        documentType = in.readInt();
    }

    public static final Creator<DocumentTypeItem> CREATOR = new Creator<DocumentTypeItem>() {
        @Override
        public DocumentTypeItem createFromParcel(Parcel in)
        {
            return new DocumentTypeItem(in);
        }

        @Override
        public DocumentTypeItem[] newArray(int size) {
            return new DocumentTypeItem[size];
        }
    };

    /**
     * Sets the id to 0 explicitly; the other fields keep Java defaults (null names, type 0).
     */
    public DocumentTypeItem()
    {
        reqDocTemplateID = 0;
    }

    public long getReqDocTemplateID()
    {
        return reqDocTemplateID;
    }

    public void setReqDocTemplateID(long reqDocTemplateID)
    {
        this.reqDocTemplateID = reqDocTemplateID;
    }

    public String getDocumentName()
    {
        return documentName;
    }

    public void setDocumentName(String documentName)
    {
        this.documentName = documentName;
    }

    public String getDocumentNameE()
    {
        return documentNameE;
    }

    public void setDocumentNameE(String documentNameE)
    {
        this.documentNameE = documentNameE;
    }

    public int getDocumentType()
    {
        return documentType;
    }

    public void setDocumentType(int documentType)
    {
        this.documentType = documentType;
    }

    /**
     * Builds one pair per item, in input order. For example, id 12 becomes the key "12", and the
     * label is the DocumentName in a Thai locale, otherwise DocumentNameE. The locale is checked
     * again for each item, and a null name is passed through unchanged. A null list fails in the
     * for-each loop.
     */
    public static List<KeyValuePair> getList4TypeSelection(List<DocumentTypeItem> items)
    {
        List<KeyValuePair> keyValuePairs = new ArrayList<>();
        for(DocumentTypeItem item : items)
        {
            KeyValuePair keyValuePair = new KeyValuePair(
                    String.valueOf(item.getReqDocTemplateID()),
                    Utils.isThaiCurrentLocale() ? item.getDocumentName() : item.getDocumentNameE()
            );
            keyValuePairs.add(keyValuePair);
        }

        return keyValuePairs;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor: long id, the two strings, then the int type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeLong(reqDocTemplateID);
        parcel.writeString(documentName);
        parcel.writeString(documentNameE);
        parcel.writeInt(documentType);
    }

}
