/*
 * Enumerates service states as Gson codes "0" to "4" and names them through Android string
 * resources. The labels therefore follow the app's resource localization rather than locale checks
 * in code.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumService {
    @SerializedName("0") NA(0),
    @SerializedName("1") New(1),
    @SerializedName("2") InProgress(2),
    @SerializedName("3") Success(3),
    @SerializedName("4") Terminated(4);

    private int value;

    enumService(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Resolves the text through the Context held by Contextor on every call. Codes 1 to 4 map to
     * their status strings, with Terminated using the reject string, and NA or any other value
     * falls to the generic other string.
     */
    public String getName() {
        switch (this.value) {
            case 1:
                return Contextor.getInstance().getContext().getString(R.string.service_status_new);
            case 2:
                return Contextor.getInstance().getContext().getString(R.string.service_status_in_progress);
            case 3:
                return Contextor.getInstance().getContext().getString(R.string.service_status_success);
            case 4:
                return Contextor.getInstance().getContext().getString(R.string.service_status_reject);
        }
        return Contextor.getInstance().getContext().getString(R.string.other);
    }
}
