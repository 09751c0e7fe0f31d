/*
 * Gson reads an expense type into this class, and Parcelable lets it be written to a Parcel and
 * rebuilt through CREATOR. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. A new field has to be added at the
 * same position in both, or every later field reads the wrong value.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An expense type with its rate and the hints shown on the claim form. Parcelable because it is
 * kept in the saved state and passed back in a result intent.
 */
public class ExpenseTypeModel implements Parcelable {
    @SerializedName("ExpenseTypeID")
    private long expenseTypeId;

    @SerializedName("ExpenseTypeName")
    private String expenseTypeName;

    /**
     * Amount times rate gives the cost.
     */
    @SerializedName("Rate")
    private Double rate;

    @SerializedName("UnitHint")
    private String unitHint;

    @SerializedName("HintNote")
    private String hintNote;

    @SerializedName("HintNoteE")
    private String hintNoteE;

    /**
     * File name of the hint image under the attach-file URL.
     */
    @SerializedName("HintImage")
    private String hintImage;

    /**
     * "Y" when the from/to locations must be filled in.
     */
    @SerializedName("IsRequiredLocation")
    private String isRequiredLocation;

    /**
     * Declared because the Parcel constructor would otherwise leave the class without a
     * no-argument constructor.
     */
    public ExpenseTypeModel() {
    }

    /**
     * Reads exactly in the order writeToParcel writes: long, string, boxed rate, then five
     * strings.
     */
    protected ExpenseTypeModel(Parcel in) {
        expenseTypeId = in.readLong();
        expenseTypeName = in.readString();
        // readValue with a class loader, paired with writeValue, keeps a null rate as null, which
        // a plain double read could not.
        rate = (Double) in.readValue(Double.class.getClassLoader());
        unitHint = in.readString();
        hintNote = in.readString();
        hintNoteE = in.readString();
        hintImage = in.readString();
        isRequiredLocation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expenseTypeId);
        dest.writeString(expenseTypeName);
        dest.writeValue(rate);
        dest.writeString(unitHint);
        dest.writeString(hintNote);
        dest.writeString(hintNoteE);
        dest.writeString(hintImage);
        dest.writeString(isRequiredLocation);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR; Android uses it to rebuild instances and typed
     * arrays from a Parcel.
     */
    public static final Creator<ExpenseTypeModel> CREATOR = new Creator<ExpenseTypeModel>() {
        @Override
        public ExpenseTypeModel createFromParcel(Parcel in) {
            return new ExpenseTypeModel(in);
        }

        @Override
        public ExpenseTypeModel[] newArray(int size) {
            return new ExpenseTypeModel[size];
        }
    };

    public long getExpenseTypeId() {
        return expenseTypeId;
    }

    public String getExpenseTypeName() {
        return expenseTypeName;
    }

    public Double getRate() {
        return rate;
    }

    public String getUnitHint() {
        return unitHint;
    }

    public String getHintNote() {
        return hintNote;
    }

    public String getHintNoteE() {
        return hintNoteE;
    }

    public String getHintImage() {
        return hintImage;
    }

    /**
     * Returned as the raw string, unlike the Y flags in other models that have boolean getters.
     */
    public String getIsRequiredLocation() {
        return isRequiredLocation;
    }
}
