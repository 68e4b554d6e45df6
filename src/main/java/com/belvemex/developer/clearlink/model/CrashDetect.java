/*
 * Plain data holder that Gson maps to and from JSON objects, using the snake_case key given in
 * each field's @SerializedName; the getters and setters only read and write those fields. It pairs
 * a Bluetooth address with two sets of name, contact and email, one plain and one prefixed detect,
 * and carries a crash count, a test count and a test limit. Every value is kept as a String, so
 * counts need parsing before any arithmetic.
 */
package com.belvemex.developer.clearlink.model;

import com.google.gson.annotations.SerializedName;

public class CrashDetect {
    
    /**
     * Fields are package-private, so classes in this package can reach them without the accessors;
     * a key absent from the JSON leaves its field null.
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
     * Counts arrive as text; Integer.parseInt throws on a null or non-numeric value, so callers
     * must check before comparing.
     */
    @SerializedName("number_of_crash")    
    String numberOfCrash;
    
    @SerializedName("number_of_test")    
    String numberOfTest;
    
    /**
     * Held as a String like the other counts, so comparing it with numberOfTest via
     * String.compareTo orders "9" after "10"; parse both first.
     */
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

    public String getNumberOfCrash() {
        return numberOfCrash;
    }

    public void setNumberOfCrash(String numberOfCrash) {
        this.numberOfCrash = numberOfCrash;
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
