/*
 * Enumerates sync result codes that Gson reads and writes as "0" to "9". SUCCESS is 0, and each
 * other constant is a distinct error case, including a duplicated Firebase token and a needed face
 * comparison.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumSyncErrorCode {
    @SerializedName("0") SUCCESS(0),
    @SerializedName("1") ERROR(1),
    @SerializedName("2") ERROR_WITH_EXCEPTION(2),
    @SerializedName("3") ERROR_LOCAL_DATA_OUTDATED(3),
    @SerializedName("4") ERROR_USER_OR_PASSWORD_WRONG(4),
    @SerializedName("5") ERROR_USER_IS_LOCKED(5),
    @SerializedName("6") ERROR_USER_IS_DUPLICATED(6),
    @SerializedName("7") ERROR_DUPLICATED_ITEM(7),
    @SerializedName("8") ERROR_DUPLICATED_FIREBASE_TOKEN(8), //Firebase token ซ้ำ
    @SerializedName("9") ERROR_NEED_FACE_COMPARE(9);

    private int value;

    enumSyncErrorCode(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, for example 4 for ERROR_USER_OR_PASSWORD_WRONG.
     */
    public int getValue() {
        return value;
    }
}
