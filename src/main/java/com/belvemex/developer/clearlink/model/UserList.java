/*
 * Gson's target for a user list reply: a status value and a message, beside the user_list array,
 * each of whose entries becomes a User.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserList {

    /**
     * "1" when the server reports success; callers compare it with equals("1").
     */
    @SerializedName("value")
    String value;

    @SerializedName("message")
    String message;

    @SerializedName("user_list")
    List<User> userList;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null, not empty, when the reply has no user_list key.
     */
    public List<User> getUserList() {
        return userList;
    }

}
