/*
 * Consent status codes 0 to 4, with Gson names matching the codes. getName resolves a localized
 * label from string resources through Contextor's context.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumConsentStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    Draft(1),
    @SerializedName("2")
    Publish(2),
    @SerializedName("3")
    Recall(3),
    @SerializedName("4")
    Cancel(4)
    ;

    private int value;
    private enumConsentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up the resource on each call, so the label follows the current locale. NA (value 0)
     * has no case of its own, so it falls to default and returns the R.string.other text.
     */
    public String getName() {
        String consentStatusName;
        switch (this.value) {
            case 1:
                consentStatusName = Contextor.getInstance().getContext().getString(R.string.consent_status_draft);
                break;
            case 2:
                consentStatusName = Contextor.getInstance().getContext().getString(R.string.consent_status_publish);
                break;
            case 3:
                consentStatusName = Contextor.getInstance().getContext().getString(R.string.consent_status_recall);
                break;
            case 4:
                consentStatusName = Contextor.getInstance().getContext().getString(R.string.consent_status_cancel);
                break;

            default: consentStatusName = Contextor.getInstance().getContext().getString(R.string.other);
        }

        return consentStatusName;
    }

}
