/*
 * Gson's target for the rider track reply: a status value and a message, beside the
 * rider_track_list array, each of whose elements becomes a RiderTrack.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RiderTrackList {

    /**
     * "1" when the server reports success; callers compare it with equals("1").
     */
    @SerializedName("value")
    String value;

    @SerializedName("message")
    String message;

    @SerializedName("rider_track_list")
    List<RiderTrack> riderTrackList;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null, not empty, when the reply carries no rider_track_list key.
     */
    public List<RiderTrack> getRiderTrackList() {
        return riderTrackList;
    }

}
