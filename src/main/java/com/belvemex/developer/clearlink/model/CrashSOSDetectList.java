/*
 * Holds a server reply parsed by Gson: a status value, a message and the crash SOS detection
 * records under "crash_sos_detect_list". Callers read these only through the getters.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrashSOSDetectList {

    /**
     * "1" when the server reports success; callers compare it with equals("1").
     */
    @SerializedName("value")
    String value;

    @SerializedName("message")
    String message;

    @SerializedName("crash_sos_detect_list")
    List<CrashSOSDetect> crashSOSDetectList;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the reply lacks the "crash_sos_detect_list" key, because Gson leaves
     * absent fields unset.
     */
    public List<CrashSOSDetect> getCrashSOSDetectList() {
        return crashSOSDetectList;
    }

}
