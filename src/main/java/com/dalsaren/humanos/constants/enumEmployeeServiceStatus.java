/*
 * Holds the states of an employee service request with integer codes and Gson names equal to those
 * codes. getName turns a state into a locale-dependent label taken from Android string resources
 * via Contextor.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumEmployeeServiceStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    New(1),
    @SerializedName("2")
    InProgress(2),
    @SerializedName("3")
    Success(3),
    @SerializedName("4")
    Terminated(4),
    ;
    private int value;

    private enumEmployeeServiceStatus(int value) {this.value = value;}

    public int getValue() {
        return value;
    }

    /**
     * Code 4, Terminated, reads the service_status_reject resource. NA (0) falls to default and
     * shows the generic 'other' resource.
     */
    public String getName() {
        switch (value) {
            case 1:
                return Contextor.getInstance().getContext().getString(R.string.service_status_new);
            case 2:
                return Contextor.getInstance().getContext().getString(R.string.service_status_in_progress);
            case 3:
                return Contextor.getInstance().getContext().getString(R.string.service_status_success);
            case 4:
                return Contextor.getInstance().getContext().getString(R.string.service_status_reject);
            default:
                return Contextor.getInstance().getContext().getString(R.string.other);
        }
    }
}
