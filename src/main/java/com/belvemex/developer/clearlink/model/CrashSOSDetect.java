/*
 * Plain data holder that Gson maps to and from JSON objects, using the snake_case key on each
 * field's @SerializedName, with getters and setters that only read and write those fields. It
 * holds a Bluetooth address, a plain and a detect-prefixed set of name, contact and email, and SOS
 * and test counts, each beside its limit. Its keys match CrashDetect's except that number_of_crash
 * is replaced by number_of_sos and number_of_sos_limit.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

public class CrashSOSDetect {
    
    /**
     * Package-private fields are visible across this package; a key missing from the JSON leaves
     * its field null rather than empty.
     */
    @SerializedName("id")
    String id;
    
    @SerializedName("bluetooth_address")
    String bluetoothAddress;
    
    @SerializedName("personal_name")    
    String personalName;
    
    @SerializedName("personal_contact")    
    String personalContact;
    
    @SerializedName("personal_email")    
    String personalEmail;
    
    @SerializedName("detect_personal_name")    
    String detectPersonalName; 
    
    @SerializedName("detect_personal_contact")    
    String detectPersonalContact;
    
    @SerializedName("detect_personal_email")    
    String detectPersonalEmail;
    
    /**
     * The SOS count and its limit are strings; turn each into a number, for example with
     * Integer.parseInt, before checking one against the other, since that call throws on null or
     * non-numeric text.
     */
    @SerializedName("number_of_sos")    
    String numberOfSOS;
    
    @SerializedName("number_of_sos_limit")    
    String numberOfSOSLimit;
    
    @SerializedName("number_of_test")    
    String numberOfTest;
    
    @SerializedName("number_of_test_limit")    
    String numberOfTestLimit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    public String getPersonalContact() {
        return personalContact;
    }

    public void setPersonalContact(String personalContact) {
        this.personalContact = personalContact;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public String getDetectPersonalName() {
        return detectPersonalName;
    }

    public void setDetectPersonalName(String detectPersonalName) {
        this.detectPersonalName = detectPersonalName;
    }

    public String getDetectPersonalContact() {
        return detectPersonalContact;
    }

    public void setDetectPersonalContact(String detectPersonalContact) {
        this.detectPersonalContact = detectPersonalContact;
    }

    public String getDetectPersonalEmail() {
        return detectPersonalEmail;
    }

    public void setDetectPersonalEmail(String detectPersonalEmail) {
        this.detectPersonalEmail = detectPersonalEmail;
    }

    public String getNumberOfSOS() {
        return numberOfSOS;
    }

    /**
     * Setters store the given value with no checks, so null or non-numeric text is accepted here
     * and only fails where it is later parsed.
     */
    public void setNumberOfSOS(String numberOfSOS) {
        this.numberOfSOS = numberOfSOS;
    }

    public String getNumberOfSOSLimit() {
        return numberOfSOSLimit;
    }

    public void setNumberOfSOSLimit(String numberOfSOSLimit) {
        this.numberOfSOSLimit = numberOfSOSLimit;
    }

    public String getNumberOfTest() {
        return numberOfTest;
    }

    public void setNumberOfTest(String numberOfTest) {
        this.numberOfTest = numberOfTest;
    }

    public String getNumberOfTestLimit() {
        return numberOfTestLimit;
    }

    public void setNumberOfTestLimit(String numberOfTestLimit) {
        this.numberOfTestLimit = numberOfTestLimit;
    }
    
}
