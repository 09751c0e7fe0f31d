/*
 * Read-only route entry filled by Gson. Every field is boxed, so any absent key comes back as
 * null, Distance included, and callers must check it before unboxing. Serializable, so a chosen
 * route can be passed between screens in a Bundle.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A route between two locations with its distance, picked for a mileage expense. A null location
 * id means the place is given only by its text.
 */
public class MasAutoLocationDistanceModel implements Serializable {
    @SerializedName("FromLocationID")
    private Long fromLocationID;

    @SerializedName("FromLocationText")
    private String fromLocationText;

    @SerializedName("ToLocationID")
    private Long toLocationID;

    @SerializedName("ToLocationText")
    private String toLocationText;

    @SerializedName("Distance")
    private Double distance;

    public Long getFromLocationID() {
        return fromLocationID;
    }

    public String getFromLocationText() {
        return fromLocationText;
    }

    public Long getToLocationID() {
        return toLocationID;
    }

    public String getToLocationText() {
        return toLocationText;
    }

    public Double getDistance() {
        return distance;
    }
}
