package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

/**
 * One emergency-contact record in a UserList reply. The id is what the update requests post back.
 */
public class User {

    @SerializedName("id")
    String id;

    public String getId() {
        return id;
    }

}
