/*
 * Declares the form-encoded HTTP POST requests the client sends to its server. They cover records
 * built from personal, primary, secondary and tertiary name, contact and email values, crash and
 * SOS detect counters, rider tracking, road samples, command and button usage, equalizer values
 * and error text. Retrofit builds the implementation, writes each String argument as a form field
 * under its annotated key, and posts it to the annotated path relative to the Retrofit base URL.
 * Nothing is sent until the returned Call is executed or enqueued, and the reply body is converted
 * into the model type named in that Call. The methods share no state and none requires another to
 * run first.
 */
package com.belvemex.developer.clearlink.api;

import com.belvemex.developer.clearlink.model.CommandList;
import com.belvemex.developer.clearlink.model.CrashDetectList;
import com.belvemex.developer.clearlink.model.CrashSOSDetectList;
import com.belvemex.developer.clearlink.model.EqualizerDetectList;
import com.belvemex.developer.clearlink.model.GeneralList;
import com.belvemex.developer.clearlink.model.RiderTrackList;
import com.belvemex.developer.clearlink.model.UserList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The implementation comes from Retrofit.create. Every parameter is a String, so the compiler
 * cannot catch swapped arguments: callers must pass values in exactly the declared order, or the
 * server receives them under the wrong keys. Each returned Call runs once; a retry needs clone().
 */
public interface ApiListener {

    /**
     * Posts 17 fields: the personal, primary, secondary and tertiary name/contact/email triples,
     * followed by five email_* fields. Retrofit skips a null argument rather than sending it, so
     * the server sees that key as absent, not empty.
     */
    @FormUrlEncoded
    @POST("query_crash_create_send.php")
    Call<UserList> createDataSend(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                                  @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                                  @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                                  @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email,
                                  @Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_message")String email_message,
                                  @Field("email_regard")String email_regard, @Field("email_from")String email_from);

    /**
     * Carries the same email_* block as createDataSend but only the personal triple, 8 fields in
     * all, and posts them to the _testing path. The primary, secondary and tertiary triples are
     * not part of this request.
     */
    @FormUrlEncoded
    @POST("query_crash_create_send_testing.php")
    Call<UserList> createDataSendTesting(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                                         @Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_message")String email_message,
                                         @Field("email_regard")String email_regard, @Field("email_from")String email_from);

    /**
     * Unlike createDataSend, this carries bluetooth_address first and has no email_* fields, 13
     * fields in all. The contact set is sent without any message content.
     */
    @FormUrlEncoded
    @POST("query_crash_create_by_email.php")
    Call<UserList> createData(@Field("bluetooth_address")String bluetooth_address, @Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact,
                              @Field("personal_email")String personal_email, @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact,
                              @Field("primary_email")String primary_email, @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact,
                              @Field("secondary_email")String secondary_email, @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact,
                              @Field("tertiary_email")String tertiary_email);

    /**
     * The widest contact request, at 26 fields. It sends id, the four current triples and the five
     * email_* fields, then an old_* block that pairs earlier names, emails, subject and message
     * with the new values. The old_* block has no personal or contact-number entries, so only
     * names, emails and the message text are sent in both forms.
     */
    @FormUrlEncoded
    @POST("query_crash_update_send.php")
    Call<UserList> updateDataSend(@Field("id")String id, @Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                                  @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                                  @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                                  @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email,
                                  @Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_message")String email_message,
                                  @Field("email_regard")String email_regard, @Field("email_from")String email_from,
                                  @Field("old_primary_name")String old_primary_name, @Field("old_primary_email")String old_primary_email,
                                  @Field("old_secondary_name")String old_secondary_name, @Field("old_secondary_email")String old_secondary_email,
                                  @Field("old_tertiary_name")String old_tertiary_name, @Field("old_tertiary_email")String old_tertiary_email,
                                  @Field("old_email_subject")String old_email_subject, @Field("old_email_message")String old_email_message);

    /**
     * Mirrors createData with id placed first, 14 fields in all. Because bluetooth_address now
     * sits second, every later argument moves one position compared with createData, which matters
     * when copying a call site.
     */
    @FormUrlEncoded
    @POST("query_crash_update_by_email.php")
    Call<UserList> updateData(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact,
                              @Field("personal_email")String personal_email, @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact,
                              @Field("primary_email")String primary_email, @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact,
                              @Field("secondary_email")String secondary_email, @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact,
                              @Field("tertiary_email")String tertiary_email);

    /**
     * Sends the same 12 contact fields as searchData but to the read path. The client only
     * supplies the values and the reply is parsed as UserList.
     */
    @FormUrlEncoded
    @POST("query_crash_read_by_email.php")
    Call<UserList> readData(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                            @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                            @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                            @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email);

    /**
     * Posts 24 fields: the four triples, email_to, email_subject, email_regard and email_from,
     * then text_message, address, location, nearby_hospital, rider_information and the rider
     * name/contact/email. There is no email_message key here; the message travels as text_message
     * instead.
     */
    @FormUrlEncoded
    @POST("query_crash_impact_send.php")
    Call<UserList> sendData(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                            @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                            @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                            @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email,
                            @Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_regard")String email_regard,
                            @Field("email_from")String email_from, @Field("text_message")String text_message, @Field("address")String address, @Field("location")String location,
                            @Field("nearby_hospital")String nearby_hospital, @Field("rider_information")String rider_information,
                            @Field("rider_name")String rider_name, @Field("rider_contact")String rider_contact, @Field("rider_email")String rider_email);

    /**
     * Identical to sendData field for field, including order; only the _testing path differs.
     * Changing one signature without the other would stop callers from switching between them by
     * name alone.
     */
    @FormUrlEncoded
    @POST("query_crash_impact_send_testing.php")
    Call<UserList> sendTestData(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                                @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                                @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                                @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email,
                                @Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_regard")String email_regard,
                                @Field("email_from")String email_from, @Field("text_message")String text_message, @Field("address")String address, @Field("location")String location,
                                @Field("nearby_hospital")String nearby_hospital, @Field("rider_information")String rider_information,
                                @Field("rider_name")String rider_name, @Field("rider_contact")String rider_contact, @Field("rider_email")String rider_email);

    /**
     * Posts 116 fields: 4 email_* keys, bluetooth_address, the personal triple,
     * primary/secondary/tertiary name and email only, rider_information and the rider triple, five
     * table/row labels, three messages, then 30 samples per axis with zero-padded suffixes 00 to
     * 29. The 26 fields before the samples fix the positions. For example, x_coordinate_10 is
     * parameter 37, y_coordinate_00 is parameter 57 and z_coordinate_00 is parameter 87. A caller
     * with fewer samples must still fill every slot; a null slot is dropped from the body.
     */
    @FormUrlEncoded
    @POST("query_crash_impact_coordinate_send.php")
    Call<UserList> sendCoordinateData(@Field("email_to")String email_to, @Field("email_subject")String email_subject, @Field("email_regard")String email_regard,
                                      @Field("email_from")String email_from, @Field("bluetooth_address")String bluetooth_address,
                                      @Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                                      @Field("primary_name")String primary_name, @Field("primary_email")String primary_email,
                                      @Field("secondary_name")String secondary_name, @Field("secondary_email")String secondary_email,
                                      @Field("tertiary_name")String tertiary_name, @Field("tertiary_email")String tertiary_email, @Field("rider_information")String rider_information,
                                      @Field("rider_name")String rider_name, @Field("rider_contact")String rider_contact, @Field("rider_email")String rider_email,
                                      @Field("table_title")String table_title, @Field("column_title")String column_title, @Field("row_x")String row_x, @Field("row_y")String row_y, @Field("row_z")String row_z,
                                      @Field("message_1")String message_1, @Field("message_2")String message_2, @Field("message_3")String message_3,
                                      @Field("x_coordinate_00")String x_coordinate_00, @Field("x_coordinate_01")String x_coordinate_01,
                                      @Field("x_coordinate_02")String x_coordinate_02, @Field("x_coordinate_03")String x_coordinate_03,
                                      @Field("x_coordinate_04")String x_coordinate_04, @Field("x_coordinate_05")String x_coordinate_05,
                                      @Field("x_coordinate_06")String x_coordinate_06, @Field("x_coordinate_07")String x_coordinate_07,
                                      @Field("x_coordinate_08")String x_coordinate_08, @Field("x_coordinate_09")String x_coordinate_09,
                                      @Field("x_coordinate_10")String x_coordinate_10, @Field("x_coordinate_11")String x_coordinate_11,
                                      @Field("x_coordinate_12")String x_coordinate_12, @Field("x_coordinate_13")String x_coordinate_13,
                                      @Field("x_coordinate_14")String x_coordinate_14, @Field("x_coordinate_15")String x_coordinate_15,
                                      @Field("x_coordinate_16")String x_coordinate_16, @Field("x_coordinate_17")String x_coordinate_17,
                                      @Field("x_coordinate_18")String x_coordinate_18, @Field("x_coordinate_19")String x_coordinate_19,
                                      @Field("x_coordinate_20")String x_coordinate_20, @Field("x_coordinate_21")String x_coordinate_21,
                                      @Field("x_coordinate_22")String x_coordinate_22, @Field("x_coordinate_23")String x_coordinate_23,
                                      @Field("x_coordinate_24")String x_coordinate_24, @Field("x_coordinate_25")String x_coordinate_25,
                                      @Field("x_coordinate_26")String x_coordinate_26, @Field("x_coordinate_27")String x_coordinate_27,
                                      @Field("x_coordinate_28")String x_coordinate_28, @Field("x_coordinate_29")String x_coordinate_29,
                                      @Field("y_coordinate_00")String y_coordinate_00, @Field("y_coordinate_01")String y_coordinate_01,
                                      @Field("y_coordinate_02")String y_coordinate_02, @Field("y_coordinate_03")String y_coordinate_03,
                                      @Field("y_coordinate_04")String y_coordinate_04, @Field("y_coordinate_05")String y_coordinate_05,
                                      @Field("y_coordinate_06")String y_coordinate_06, @Field("y_coordinate_07")String y_coordinate_07,
                                      @Field("y_coordinate_08")String y_coordinate_08, @Field("y_coordinate_09")String y_coordinate_09,
                                      @Field("y_coordinate_10")String y_coordinate_10, @Field("y_coordinate_11")String y_coordinate_11,
                                      @Field("y_coordinate_12")String y_coordinate_12, @Field("y_coordinate_13")String y_coordinate_13,
                                      @Field("y_coordinate_14")String y_coordinate_14, @Field("y_coordinate_15")String y_coordinate_15,
                                      @Field("y_coordinate_16")String y_coordinate_16, @Field("y_coordinate_17")String y_coordinate_17,
                                      @Field("y_coordinate_18")String y_coordinate_18, @Field("y_coordinate_19")String y_coordinate_19,
                                      @Field("y_coordinate_20")String y_coordinate_20, @Field("y_coordinate_21")String y_coordinate_21,
                                      @Field("y_coordinate_22")String y_coordinate_22, @Field("y_coordinate_23")String y_coordinate_23,
                                      @Field("y_coordinate_24")String y_coordinate_24, @Field("y_coordinate_25")String y_coordinate_25,
                                      @Field("y_coordinate_26")String y_coordinate_26, @Field("y_coordinate_27")String y_coordinate_27,
                                      @Field("y_coordinate_28")String y_coordinate_28, @Field("y_coordinate_29")String y_coordinate_29,
                                      @Field("z_coordinate_00")String z_coordinate_00, @Field("z_coordinate_01")String z_coordinate_01,
                                      @Field("z_coordinate_02")String z_coordinate_02, @Field("z_coordinate_03")String z_coordinate_03,
                                      @Field("z_coordinate_04")String z_coordinate_04, @Field("z_coordinate_05")String z_coordinate_05,
                                      @Field("z_coordinate_06")String z_coordinate_06, @Field("z_coordinate_07")String z_coordinate_07,
                                      @Field("z_coordinate_08")String z_coordinate_08, @Field("z_coordinate_09")String z_coordinate_09,
                                      @Field("z_coordinate_10")String z_coordinate_10, @Field("z_coordinate_11")String z_coordinate_11,
                                      @Field("z_coordinate_12")String z_coordinate_12, @Field("z_coordinate_13")String z_coordinate_13,
                                      @Field("z_coordinate_14")String z_coordinate_14, @Field("z_coordinate_15")String z_coordinate_15,
                                      @Field("z_coordinate_16")String z_coordinate_16, @Field("z_coordinate_17")String z_coordinate_17,
                                      @Field("z_coordinate_18")String z_coordinate_18, @Field("z_coordinate_19")String z_coordinate_19,
                                      @Field("z_coordinate_20")String z_coordinate_20, @Field("z_coordinate_21")String z_coordinate_21,
                                      @Field("z_coordinate_22")String z_coordinate_22, @Field("z_coordinate_23")String z_coordinate_23,
                                      @Field("z_coordinate_24")String z_coordinate_24, @Field("z_coordinate_25")String z_coordinate_25,
                                      @Field("z_coordinate_26")String z_coordinate_26, @Field("z_coordinate_27")String z_coordinate_27,
                                      @Field("z_coordinate_28")String z_coordinate_28, @Field("z_coordinate_29")String z_coordinate_29);

    /**
     * Sends the same 12 keys as readData, but to the search path. The reply is the same UserList
     * type, so both responses are parsed identically.
     */
    @FormUrlEncoded
    @POST("query_crash_search.php")
    Call<UserList> searchData(@Field("personal_name")String personal_name, @Field("personal_contact")String personal_contact, @Field("personal_email")String personal_email,
                              @Field("primary_name")String primary_name, @Field("primary_contact")String primary_contact, @Field("primary_email")String primary_email,
                              @Field("secondary_name")String secondary_name, @Field("secondary_contact")String secondary_contact, @Field("secondary_email")String secondary_email,
                              @Field("tertiary_name")String tertiary_name, @Field("tertiary_contact")String tertiary_contact, @Field("tertiary_email")String tertiary_email);

    /**
     * A two-field request, id and voice_command. Its reply is GeneralList, the shared type also
     * returned by the button, road condition, registration and error message calls.
     */
    @FormUrlEncoded
    @POST("query_command_usage.php")
    Call<GeneralList> updateCommandUsageData(@Field("id")String id, @Field("voice_command")String voice_command);

    /**
     * Same shape as updateCommandUsageData, with button in place of voice_command, and the same
     * GeneralList reply.
     */
    @FormUrlEncoded
    @POST("query_button_usage.php")
    Call<GeneralList> updateButtonData(@Field("id")String id, @Field("button")String button);

    /**
     * Sends only bluetooth_address. readDetectData takes the same single field, so the two differ
     * only in path, and calling the wrong one would still compile.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_create.php")
    Call<CrashDetectList> createDetectData(@Field("bluetooth_address")String bluetooth_address);

    /**
     * Read counterpart of createDetectData. The CrashDetectList reply is the same type returned by
     * the create, send and update crash detect calls.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_read.php")
    Call<CrashDetectList> readDetectData(@Field("bluetooth_address")String bluetooth_address);

    /**
     * Four fields in this order: bluetooth_address, detect_personal_name, detect_personal_contact
     * and detect_personal_email. They match parameters two to five of updateDetectData, which adds
     * a leading id.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_send.php")
    Call<CrashDetectList> sendDetectData(@Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                         @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email);

    /**
     * Ten fields: id, bluetooth_address, the three detect_personal_* values, number_of_crash,
     * number_of_test, number_of_test_limit, country and date_time. The counters are typed as
     * String, so the caller formats them; for example, String.valueOf(3) puts the text "3" in the
     * body.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_update.php")
    Call<CrashDetectList> updateDetectData(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                           @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email,
                                           @Field("number_of_crash")String number_of_crash, @Field("number_of_test")String number_of_test, @Field("number_of_test_limit")String number_of_test_limit,
                                           @Field("country")String country, @Field("date_time")String date_time);

    /**
     * Single-field SOS counterpart of createDetectData. It replies with CrashSOSDetectList instead
     * of CrashDetectList.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_create.php")
    Call<CrashSOSDetectList> createSOSDetectData(@Field("bluetooth_address")String bluetooth_address);

    /**
     * Sends the same single bluetooth_address field as createSOSDetectData; only the _testing path
     * differs.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_create_testing.php")
    Call<CrashSOSDetectList> createSOSDetectTestingData(@Field("bluetooth_address")String bluetooth_address);

    /**
     * Reads by bluetooth_address alone, the same key that both SOS create calls send.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_read.php")
    Call<CrashSOSDetectList> readSOSDetectData(@Field("bluetooth_address")String bluetooth_address);

    /**
     * Uses the same four fields in the same order as sendDetectData, but posts to the SOS send
     * path and gets the SOS reply type.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_send.php")
    Call<CrashSOSDetectList> sendSOSDetectData(@Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                               @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email);

    /**
     * Eleven fields: id, bluetooth_address, the detect_personal_* triple, number_of_sos,
     * number_of_sos_limit, number_of_test, number_of_test_limit, country and date_time. Compared
     * with updateDetectData, number_of_crash is replaced by the SOS count and its limit, so the
     * argument count rises from ten to eleven.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_update.php")
    Call<CrashSOSDetectList> updateSOSDetectData(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                                 @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email,
                                                 @Field("number_of_sos")String number_of_sos, @Field("number_of_sos_limit")String number_of_sos_limit,
                                                 @Field("number_of_test")String number_of_test, @Field("number_of_test_limit")String number_of_test_limit,
                                                 @Field("country")String country, @Field("date_time")String date_time);

    /**
     * Identical to updateSOSDetectData field for field; only the _limit path tells them apart.
     * Callers choose the endpoint by which method they call, not by the arguments they pass.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_update_limit.php")
    Call<CrashSOSDetectList> updateSOSDetectDataLimit(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                                      @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email,
                                                      @Field("number_of_sos")String number_of_sos, @Field("number_of_sos_limit")String number_of_sos_limit,
                                                      @Field("number_of_test")String number_of_test, @Field("number_of_test_limit")String number_of_test_limit,
                                                      @Field("country")String country, @Field("date_time")String date_time);

    /**
     * Sends only detect_personal_contact and detect_personal_email, with no id or
     * bluetooth_address. Its path lacks the detect_crash_sos prefix of the other SOS calls, yet it
     * still replies with CrashSOSDetectList.
     */
    @FormUrlEncoded
    @POST("query_update_verified_email.php")
    Call<CrashSOSDetectList> updateSOSDetectDataEmail(@Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email);

    /**
     * Eight fields: region, latitude, longitude, altitude, average_speed_ms, and speed under the
     * speed_ms, speed_kmh and speed_mph keys as three separate strings. The interface converts
     * nothing, so any consistency among the three speed values is left to the caller.
     */
    @FormUrlEncoded
    @POST("query_master_road_condition.php")
    Call<GeneralList> uploadRoadConditionData(@Field("region")String region, @Field("latitude")String latitude, @Field("longitude")String longitude, @Field("altitude")String altitude,
                                              @Field("average_speed_ms")String average_speed_ms, @Field("speed_ms")String speed_ms, @Field("speed_kmh")String speed_kmh, @Field("speed_mph")String speed_mph);

    /**
     * Uses the key bt_address, while every other call here that sends a device address uses
     * bluetooth_address. A caller that builds fields through shared code must keep this key as
     * written.
     */
    @FormUrlEncoded
    @POST("query_registration_check.php")
    Call<GeneralList> registrationCheck(@Field("bt_address")String bt_address);

    /**
     * Six fields: command_title, region and four word slots keyed first_word, second_word,
     * third_word and four_word. CommandList is returned by no other method in this interface.
     */
    @FormUrlEncoded
    @POST("query_command_train.php")
    Call<CommandList> updateCommandTrainData(@Field("command_title")String command_title, @Field("region")String region, @Field("first_word")String first_word,
                                             @Field("second_word")String second_word, @Field("third_word")String third_word, @Field("four_word")String four_word);

    /**
     * Although named with a get prefix, this is a POST that uploads error_message as a form field
     * and returns GeneralList.
     */
    @FormUrlEncoded
    @POST("query_error_message_detect_send.php")
    Call<GeneralList> getErrorMessageData(@Field("error_message")String error_message);

    /**
     * The read and create rider track calls take the same four fields in the same order, so the
     * path alone decides which request runs. group_password is sent as an ordinary form field in
     * the request body.
     */
    @FormUrlEncoded
    @POST("query_rider_track_read.php")
    Call<RiderTrackList> readRiderTrackData(@Field("bluetooth_address")String bluetooth_address, @Field("name")String name,
                                            @Field("contact")String contact, @Field("group_password")String group_password);

    /**
     * Sends the same four fields as readRiderTrackData, posted to the create path, with the same
     * RiderTrackList reply.
     */
    @FormUrlEncoded
    @POST("query_rider_track_create.php")
    Call<RiderTrackList> createRiderTrackData(@Field("bluetooth_address")String bluetooth_address, @Field("name")String name,
                                              @Field("contact")String contact, @Field("group_password")String group_password);

    /**
     * Seven fields: id, then the four fields of the create call, then latitude and longitude as
     * strings. The coordinate text is sent exactly as the caller formats it, so the caller's
     * formatting sets its precision.
     */
    @FormUrlEncoded
    @POST("query_rider_track_update.php")
    Call<RiderTrackList> updateRiderTrackData(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("name")String name,
                                              @Field("contact")String contact, @Field("group_password")String group_password, @Field("latitude")String latitude,
                                              @Field("longitude")String longitude);

    /**
     * Six fields: bluetooth_address, bass_value, mid_value, treble_value, country and date_time.
     * It is the only call that replies with EqualizerDetectList.
     */
    @FormUrlEncoded
    @POST("query_detect_equalizer_create.php")
    Call<EqualizerDetectList> createEqualizerDetectData(@Field("bluetooth_address")String bluetooth_address, @Field("bass_value")String bass_value,
                                                        @Field("mid_value")String mid_value, @Field("treble_value")String treble_value,
                                                        @Field("country")String country, @Field("date_time")String date_time);

    /**
     * Sends five fields, the same first five as updateSOSDetectData: id, bluetooth_address and the
     * detect_personal_* triple. It has no counters, country or date_time, and posts to the
     * verify-phone path with the same CrashSOSDetectList reply.
     */
    @FormUrlEncoded
    @POST("query_detect_crash_sos_update_verify_phone_new.php")
    Call<CrashSOSDetectList> updateSOSDetectDataPhone(@Field("id")String id, @Field("bluetooth_address")String bluetooth_address, @Field("detect_personal_name")String detect_personal_name,
                                                      @Field("detect_personal_contact")String detect_personal_contact, @Field("detect_personal_email")String detect_personal_email);
}
