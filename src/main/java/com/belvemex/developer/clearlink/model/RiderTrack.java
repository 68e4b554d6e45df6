/*
 * Gson fills one entry of the rider track list from the JSON keys named in the @SerializedName
 * annotations. Every field is a String, so latitude and longitude arrive as text rather than as
 * numbers.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

public class RiderTrack {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("contact")
    String contact;

    @SerializedName("group_password")
    String groupPassword;

    @SerializedName("latitude")
    String latitude;

    @SerializedName("longitude")
    String longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getGroupPassword() {
        return groupPassword;
    }

    /**
     * Gson leaves this null when the entry has no latitude key, since a missing key leaves its
     * field unset.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
