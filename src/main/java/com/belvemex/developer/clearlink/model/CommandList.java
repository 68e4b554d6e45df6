package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

public class CommandList {

    /**
     * "1" when the server reports success; callers compare it with equals("1").
     */
    @SerializedName("value")
    String value;

    @SerializedName("message")
    String message;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

}
