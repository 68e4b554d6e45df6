/*
 * Checks the Support screen's actions, the support ticket form, the registration form and the
 * barcode scan that fills in the serial number. The form tests fill every field through typing,
 * spinner selection and the date picker, press Send, then wait for the notice dialog and read what
 * the test server recorded for the script. assertSendRefused compares the number of posts before
 * and after a click to prove that nothing was sent. The scan test feeds a synthetic NV21 camera
 * frame with a Code 128 barcode to BarcodeActivity and passes its result back to the form.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.HeadsetStandIn;

/**
 * Each test starts from the state set up by AppTest; the headset is connected only where a test
 * calls connect().
 */
public class SupportRegisterTest extends AppTest {

    /** Support calls, opens the FAQ, the ticket (web page, or the form in Asia) and the manual. */
    @Test
    public void supportActions() {
        // CALL_PHONE is granted first; the call button is then expected to start ACTION_DIAL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        SupportActivity support = open(SupportActivity.class);
        support.findViewById(R.id.button_callSupport).performClick();
        assertEquals(Intent.ACTION_DIAL, started(support).getAction());
        support.findViewById(R.id.button_faq).performClick();
        assertEquals(Uri.parse("http://support-portal.example/f-a-q/"), started(support).getData());
        support.findViewById(R.id.button_supportTicket).performClick();
        assertEquals(Uri.parse("http://support-portal.example/technical-support/"), started(support).getData());
        support.findViewById(R.id.button_manual).performClick();
        assertEquals(ManualActivity.class.getName(), started(support).getComponent().getClassName());

        // Changing the SIM country to "tw" makes a newly opened Support screen open the in-app
        // ticket form instead of the web page.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("tw");
        SupportActivity taiwan = open(SupportActivity.class);
        taiwan.findViewById(R.id.button_supportTicket).performClick();
        assertEquals(SupportEmailActivity.class.getName(), started(taiwan).getComponent().getClassName());
    }

    /**
     * A filled support ticket reaches the server and its success is shown; one to a two-letter, capitalised
     * domain is sent too, and a field made invalid after a send stops the next one.
     */
    @Test
    public void supportTicketReachesServer() {
        SupportEmailActivity form = open(SupportEmailActivity.class);
        fillTicket(form);
        form.findViewById(R.id.button_send).performClick();

        await(() -> notice().equals(form.getString(R.string.support_send_success)));
        Map<String, String> ticket = last("query_send_support_ticket.php");
        assertEquals("No sound", ticket.get("subject"));
        assertEquals("Intercom", ticket.get("technical_issue"));
        assertEquals("MOTION HDX", ticket.get("product_model"));
        // The picker was set to year 2024, month index 2 and day 5; the month index counts from 0,
        // so this is 5 March, posted day first as "5-3-2024".
        assertEquals("5-3-2024", ticket.get("date_of_purchase"));

        // Only the email is changed; the rest of the form keeps its earlier values, so the second
        // send differs from the first in this field alone.
        type(form, R.id.editText_emailAddress, "anna@Berg.de");
        form.findViewById(R.id.button_send).performClick();
        await(() -> last("query_send_support_ticket.php").get("email").equals("anna@Berg.de"));

        // A phone number made of letters must stop the next send even though the previous send
        // went through.
        type(form, R.id.editText_phoneNumber, "call me");
        assertSendRefused(form, "query_send_support_ticket.php");
    }

    /** A ticket the server does not take (no such script) ends the progress and shows the send error. */
    @Test
    public void supportTicketFailureShown() {
        SupportEmailActivity form = open(SupportEmailActivity.class);
        fillTicket(form);
        // Adding a path segment to the base URL makes every script request miss on the server,
        // which produces the failure path.
        Constant.BASE_URL += "gone/";
        form.findViewById(R.id.button_send).performClick();

        await(() -> notice().equals(form.getString(R.string.support_send_error)));
        // After the error notice, the progress layout must be hidden again.
        assertFalse(form.findViewById(R.id.layout_progressBar).isShown());
    }

    /** A ticket with an empty field is not sent. */
    @Test
    public void supportTicketWithEmptyFieldIsNotSent() {
        SupportEmailActivity form = open(SupportEmailActivity.class);
        fillPerson(form);
        // Both spinners are chosen, but place of purchase, subject and description stay empty, so
        // Send must be refused.
        choose(form, R.id.spinner_technicalIssue, "Intercom");
        choose(form, R.id.spinner_productModel, "MOTION HDX");
        assertSendRefused(form, "query_send_support_ticket.php");
    }

    /** The model sets the serial prefix; the registration (to a two-letter, capitalised domain) reaches the server, succeeds and is remembered. */
    @Test
    public void registrationReachesServer() {
        connect();
        RegisterEmailActivity form = open(RegisterEmailActivity.class);
        EditText address = form.findViewById(R.id.editText_bluetoothAddress);
        // The Bluetooth address field is filled from the connected headset asynchronously; the
        // form is filled only after it has a value.
        await(() -> address.length() > 0);
        fillRegistration(form);
        type(form, R.id.editText_emailAddress, "anna@Berg.de");
        choose(form, R.id.spinner_productModel, "MOTION HDX");
        EditText serial = form.findViewById(R.id.editText_serialNumber);
        // Choosing MOTION HDX puts the prefix "MH" into the serial field.
        assertEquals("MH", serial.getText().toString());
        // The spaces the user types are expected to be stripped before posting, so "MH 2345 6789
        // 01" is sent as "MH2345678901".
        serial.append(" 2345 6789 01");
        form.findViewById(R.id.button_send).performClick();

        // The success notice contains the Bluetooth address, taken from the form's own field.
        await(() -> notice().equals(String.format(form.getString(R.string.register_send_success), address.getText())));
        Map<String, String> registration = last("query_send_registration_email.php");
        assertEquals("MH2345678901", registration.get("serial_number"));
        assertEquals(HeadsetStandIn.ADDRESS, registration.get("bt_address"));
        assertEquals("anna@Berg.de", app.getSharedPreferences(Constant.REGISTER_PREFERENCE, 0).getString(Constant.REGISTER_EMAIL, ""));
    }

    /** Without the headset's address the server refuses the registration, and the failure is shown; so is a server error, and a field made invalid after a send stops the next one. */
    @Test
    public void registrationFailureShown() {
        // connect() is not called here, so the address field stays empty, and the failure notice
        // is formatted with "".
        RegisterEmailActivity form = open(RegisterEmailActivity.class);
        fillRegistration(form);
        choose(form, R.id.spinner_productModel, "AMP");
        ((EditText) form.findViewById(R.id.editText_serialNumber)).append("2345678901");
        form.findViewById(R.id.button_send).performClick();

        await(() -> notice().equals(String.format(form.getString(R.string.register_send_failed), "")));
        // The failed registration leaves the stored registration email unset, so the lookup
        // returns its default "".
        assertEquals("", app.getSharedPreferences(Constant.REGISTER_PREFERENCE, 0).getString(Constant.REGISTER_EMAIL, ""));

        // A server error (no such script) shows the network notice.
        Constant.BASE_URL += "gone/";
        form.findViewById(R.id.button_send).performClick();
        await(() -> notice().equals(form.getString(R.string.network_message_register)));

        // A field made invalid after a send stops the next one.
        type(form, R.id.editText_phoneNumber, "call me");
        assertSendRefused(form, "query_send_registration_email.php");
    }

    /** A registration without a chosen model is not sent. */
    @Test
    public void registrationWithoutModelIsNotSent() {
        RegisterEmailActivity form = open(RegisterEmailActivity.class);
        fillRegistration(form);
        // The serial is filled, but the model spinner is left unchosen, which must be enough to
        // refuse the send.
        type(form, R.id.editText_serialNumber, "MH2345678901");
        assertSendRefused(form, "query_send_registration_email.php");
    }

    /** The barcode scanner reads the serial from the camera and fills it in. */
    @Test
    public void barcodeScanFillsSerial() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        RegisterEmailActivity form = open(RegisterEmailActivity.class);
        form.findViewById(R.id.barcodeImage).performClick();
        // The intent the form started for a result is reused to build the scanner, so the result
        // can be delivered back to the form for that same request.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;

        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class, scan).setup().get();
        // The scanner's private camera field is read through reflection so a preview frame can be
        // pushed through the shadow camera.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is drawn at the camera's reported preview size, so its dimensions match what
        // the preview callback expects.
        shadowOf(camera).invokePreviewCallback(frame("MH2345678901", size.width, size.height));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back to the form as the answer to the
        // scan request.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("MH2345678901", ((EditText) form.findViewById(R.id.editText_serialNumber)).getText().toString());
    }

    /** A camera preview frame (NV21) showing the text as a Code 128 barcode. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter
        // resolution; for example, 640x480 takes 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The value 128 is neutral chroma, so only the luma plane written below carries the image.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bars become black (luma 0) and gaps white (luma 255), one byte per pixel, row by
                // row in the luma plane.
                nv21[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    private static void fillPerson(Activity form) {
        type(form, R.id.editText_firstName, "Anna");
        type(form, R.id.editText_lastName, "Berg");
        type(form, R.id.editText_emailAddress, "anna@example.com");
        type(form, R.id.editText_phoneNumber, "+886 912 345 678");
        form.findViewById(R.id.editText_datePurchase).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument counts from 0, so 2 selects March.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void fillTicket(Activity form) {
        fillPerson(form);
        type(form, R.id.editText_placePurchase, "Taipei");
        type(form, R.id.editText_subject, "No sound");
        type(form, R.id.editText_description, "The left speaker is silent.");
        choose(form, R.id.spinner_technicalIssue, "Intercom");
        choose(form, R.id.spinner_productModel, "MOTION HDX");
    }

    private static void fillRegistration(Activity form) {
        fillPerson(form);
        type(form, R.id.editText_placePurchase, "Moto Shop Taipei");
        type(form, R.id.editText_city, "Taipei");
        type(form, R.id.editText_postalCode, "110");
        type(form, R.id.editText_address, "1 Main Road");
        choose(form, R.id.spinner_country, "Taiwan");
    }

    private static void choose(Activity form, int id, String item) {
        Spinner spinner = form.findViewById(id);
        // Every position is scanned: when no item matches, the selection stays as it was, and when
        // several match, the last one wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Selection callbacks run on the looper, so idle() lets the form react to the new item,
        // for example by setting the serial prefix.
        idle();
    }

    /** Send shows the empty-fields notice, and nothing more reaches the script. */
    private static void assertSendRefused(Activity form, String script) {
        // The count taken before the click is the baseline; an equal count afterwards shows that
        // no post reached the script.
        int sent = server.posted(script).size();
        form.findViewById(R.id.button_send).performClick();
        idle();
        assertEquals(form.getString(R.string.email_error_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.posted(script).size());
    }

    private static Map<String, String> last(String script) {
        List<Map<String, String>> posted = server.posted(script);
        // Throws when nothing has been posted to the script, so callers poll with await or call
        // this only after a successful send.
        return posted.get(posted.size() - 1);
    }

    /** The text of the notice dialog shown last. */
    private static String notice() {
        // Returns "" when no dialog is shown yet or the latest dialog has no description view, so
        // await can keep polling instead of failing.
        TextView text = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.textView_alertDescription);
        return text == null ? "" : text.getText().toString();
    }
}
