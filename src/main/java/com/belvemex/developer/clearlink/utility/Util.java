/*
 * Static helpers for an Android app that pack and unpack integers, floats and doubles as bytes,
 * read and hash files, turn raw 16-bit mono PCM into a WAV file, map a battery voltage reading to
 * a percentage or a remaining-time string, size dialogs to the screen, check connectivity and wrap
 * logcat output. No mutable state is shared; the only fields are constant logging switches and a
 * tag. Several helpers feed each other: batteryEstimateTime formats through getBatteryLifeTime,
 * the percentage tables interpolate with getBatteryVoltage, and rawToWave writes its header with
 * writeString, writeInt and writeShort before copying audio read by fullyReadFileToBytes. The
 * dialog helpers request a window feature before showing the dialog and resize the window after
 * it.
 */
package com.belvemex.developer.clearlink.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.appcompat.app.AlertDialog;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.model.GeneralList;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so callers use it as Util.method(...) without an instance.
 */
public final class Util {
    /**
     * Compile-time constants set to true, so each logging helper forwards to logcat; setting one
     * to false silences that level for every caller.
     */
    private static final boolean loggingDebug = true;
    private static final boolean loggingError = true;
    private static final boolean loggingInfo = true;
    private static final boolean loggingWarn = true;

    /**
     * Tag used only for this class's own log lines in batteryEstimateTime and getErrorMessageData.
     */
    private static final String TAG = "UTIL";


    /**
     * Packs size bytes starting at offset into an int. With bigEndian true the loop starts at the
     * last byte and gives it the highest shift, so the byte at offset lands lowest: data {0x12,
     * 0x34}, size 2 gives 0x3412; with bigEndian false the same bytes give 0x1234. Size 0 runs no
     * loop and returns 0; size 4 with a top bit of 1 returns a negative int.
     */
    public static int extractIntField(byte[] data, int offset, int size, boolean bigEndian) {
        // Sizes outside 0..4 throw here; offset and size are not checked against data.length, so
        // reading past the end throws ArrayIndexOutOfBoundsException.
        if (size < 0 |size > 4)
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");

        int result = 0;
        int shiftAmount = 8 * (size - 1);

        if (bigEndian) {
            for (int i = offset + size - 1, ii = offset; i >= ii; --i) {
                result |= (data[i] & 0xFF) << shiftAmount;
                shiftAmount -= 8;
            }
        } else {
            for (int i = offset, ii = offset + size; i < ii; ++i) {
                result |= (data[i] & 0xFF) << shiftAmount;
                shiftAmount -= 8;
            }
        }
        return result;
    }

    /**
     * Renders each byte as "0x%02x " with a trailing space, e.g. {1, -1} gives "0x01 0xff "; an
     * empty array gives "" and null gives the text "null".
     */
    public static String getStringFromBytes(byte[] dataBytes) {
        String stringData = "";
        if (dataBytes == null) {
            return "null";
        }

        // Iterating as Object boxes each element to Byte, and the formatter treats a negative Byte
        // as unsigned, which is why -1 prints as 0xff.
        for (Object dataByte : dataBytes) {
            stringData += String.format("0x%02x ", dataByte);
        }

        return stringData;
    }

    /**
     * Encodes with the platform default charset, not a fixed one.
     */
    public static byte[] getByteArrayFromString(String str) {
        return str.getBytes();
    }

    /**
     * Below KitKat this returns null instead of a string, since StandardCharsets is not used
     * there; callers must handle null.
     */
    public static String getStringFromByteArray(byte[] data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new String(data, StandardCharsets.UTF_8);
        }

        return null;
    }

    /**
     * Writes the IEEE 754 bit pattern most significant byte first: 1.0f has bits 0x3F800000 and
     * gives {0x3F, 0x80, 0x00, 0x00}.
     */
    public static byte[] floatToByteArray(float value) {
        int bits = Float.floatToIntBits(value);
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (bits >> 24);
        bytes[1] = (byte) (bits >> 16);
        bytes[2] = (byte) (bits >> 8);
        bytes[3] = (byte) bits;
        return bytes;
    }

    /**
     * Inverse of floatToByteArray; bytes[0] needs no mask because shifting by 24 pushes its
     * sign-extension bits out of the int. Needs at least four bytes.
     */
    public static float byteArrayToFloat(byte[] bytes) {
        return Float.intBitsToFloat((bytes[0]) << 24
                | (bytes[1] & 0xff) << 16
                | (bytes[2] & 0xff) << 8
                | bytes[3] & 0xff);
    }

    /**
     * ByteBuffer defaults to big-endian, so the eight bytes come out most significant first.
     */
    public static byte[] doubleToByteArray(double value) {
        byte[] bytes = new byte[8];
        ByteBuffer.wrap(bytes).putDouble(value);
        return bytes;
    }

    /**
     * Reads the first eight bytes big-endian; a shorter array throws BufferUnderflowException.
     */
    public static double byteArrayToDouble(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getDouble();
    }

    /**
     * Big-endian, giving the same bytes as intToByteArray.
     */
    public static byte[] intToBytes(int i) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(i);
        return bb.array();
    }

    /**
     * Inverse of intToBytes: b[0] is the most significant byte, so {0, 0, 1, 0} gives 256. Each
     * byte is masked so a negative byte does not set higher bits.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[3] & 0xFF |
                (b[2] & 0xFF) << 8 |
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;
    }

    /**
     * Widens with the sign kept, so (short) 0xFFFF returns -1; both branches yield the same int.
     */
    public static int unsignedToInt(short x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Short.valueOf(x).intValue();
        } else {
            return new Short(x).intValue();
        }
    }

    /**
     * a becomes the high byte and b the low byte; masking through unsignedToBytes keeps a negative
     * b from filling the high byte: 0x12 and 0x85 give 0x1285, and 0xFF, 0xFF give (short) -1.
     */
    public static short combine2bytesToOne(byte a, byte b) {
        return (short) ((unsignedToBytes(a) << 8) | (unsignedToBytes(b)));
    }

    /**
     * Same sign-keeping widening as unsignedToInt.
     */
    public static int stortToInt(short x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Short.valueOf(x).intValue();
        } else {
            return new Short(x).intValue();
        }
    }

    /**
     * Concatenates a then b; if either is null the result is an empty array and the other array's
     * contents are dropped.
     */
    public static int[] combine(int[] a, int[] b) {
        int[] result;
        if (a == null || b == null) {
            result = new int[0];
            return result;
        }

        int length = a.length + b.length;
        result = new int[length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Masks to 0..255 and returns it as a short, so -1 becomes 255.
     */
    public static short unsignedToBytes(byte b) {
        int value = b & 0xFF;
        return (short) value;
    }

    /**
     * Joins the bytes as in combine2bytesToOne, then widens with the sign, so a high byte of 0x80
     * or more gives a negative result: 0xFF, 0xFE give -2.
     */
    public static int combine2bytesToOneToInt(byte a, byte b) {
        return stortToInt(combine2bytesToOne(a, b));
    }

    /***
     *   Copy a array field from source data at the given offset into the a array field in
     *   destination data.
     * @param sourceData the array data that was received with the field
     * @param offset the offset in the source data that the field starts at
     * @param destData the array to copy the field into
     * @param destOffset the offset in the destination data that the field is copied to
     * @param length the length of the field
     * @param bigEndian if true the return data is copied in reverse order
     */
    public static void putArrayField(byte[] sourceData, int offset, byte[] destData, int destOffset, int length, boolean bigEndian) {
        if (bigEndian) {
            // i starts at the last source byte of the field and moves down while j moves up;
            // source {1, 2, 3} with length 3 lands as {3, 2, 1}. A length of 0 copies nothing.
            for (int i = offset + length - 1, j = destOffset; j < destOffset + length; j++) {
                destData[j] = sourceData[i];
                i--;
            }
        } else {
            // arraycopy throws if either range runs past its array.
            System.arraycopy(sourceData, offset, destData, destOffset, length);
        }
    }

    /**
     * Streams the file through MD5 in 1 KB chunks and returns the 16-byte digest; any exception,
     * such as a missing file, yields null instead of propagating.
     */
    public static byte[] getMD5FromFile(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);

            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // The loop ends once read returns -1; the > 0 check skips reads that return no bytes.
            while (numRead != -1) {
                numRead = is.read(buffer);
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            }
            byte[] md5Bytes = digest.digest();
            return md5Bytes;
        } catch (Exception e) {
            return null;
        } finally {
            // Close failures are swallowed so they cannot replace the digest or the null already
            // chosen.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * Reads the file with one read call into an array sized to its length; any exception,
     * including a missing file, returns null.
     */
    public static byte[] getBytesFromFile(File file) {
        try {
            InputStream is = new FileInputStream(file);
            try {
                // Long.intValue narrows the length, so a file over Integer.MAX_VALUE bytes gets a
                // wrongly sized array.
                byte[] wavBytes = new byte[Long.valueOf(file.length()).intValue()];
                is.read(wavBytes);
                return wavBytes;
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the low 16 bits as four uppercase hex digits: 0x12ABCD gives "ABCD" and 10 gives
     * "000A".
     */
    public static String getIntToHexadecimal(int serialNumInt) {
        String hexUuid = String.format("%04X", serialNumInt & 0xffff);
        return hexUuid;
    }

    /**
     * Piecewise linear table: each band between two thresholds adds up to 10 points (5 points
     * below 3680), and getBatteryVoltage gives the position inside the band. For 4000 the band is
     * 3980..4060, the fraction is 20 / 80 = 0.25, and 0.8 + 0.025 becomes 82.
     */
    public static int batteryLevelPercentageNew(int voltage) {
        float battery = (float) voltage;
        float batteryWatts;
        float batteryPercentage;
        if (battery > 4150) {
            batteryPercentage = 1.0F;
        } else if ((battery > 4060) && (battery <= 4150)) {
            batteryWatts = getBatteryVoltage(battery, 4060, 4150);
            batteryPercentage = 0.9F + (batteryWatts * 0.1F);
        } else if ((battery > 3980) && (battery <= 4060)) {
            batteryWatts = getBatteryVoltage(battery, 3980, 4060);
            batteryPercentage = 0.8F + (batteryWatts * 0.1F);
        } else if ((battery > 3920) && (battery <= 3980)) {
            batteryWatts = getBatteryVoltage(battery, 3920, 3980);
            batteryPercentage = 0.7F + (batteryWatts * 0.1F);
        } else if ((battery > 3870) && (battery <= 3920)) {
            batteryWatts = getBatteryVoltage(battery, 3870, 3920);
            batteryPercentage = 0.6F + (batteryWatts * 0.1F);
        } else if ((battery > 3820) && (battery <= 3870)) {
            batteryWatts = getBatteryVoltage(battery, 3820, 3870);
            batteryPercentage = 0.5F + (batteryWatts * 0.1F);
        } else if ((battery > 3790) && (battery <= 3820)) {
            batteryWatts = getBatteryVoltage(battery, 3790, 3820);
            batteryPercentage = 0.4F + (batteryWatts * 0.1F);
        } else if ((battery > 3770) && (battery <= 3790)) {
            batteryWatts = getBatteryVoltage(battery, 3770, 3790);
            batteryPercentage = 0.3F + (batteryWatts * 0.1F);
        } else if ((battery > 3740) && (battery <= 3770)) {
            batteryWatts = getBatteryVoltage(battery, 3740, 3770);
            batteryPercentage = 0.2F + (batteryWatts * 0.1F);
        } else if ((battery > 3680) && (battery <= 3740)) {
            batteryWatts = getBatteryVoltage(battery, 3680, 3740);
            batteryPercentage = 0.1F + (batteryWatts * 0.1F);
        } else if ((battery > 3450) && (battery <= 3680)) {
            batteryWatts = getBatteryVoltage(battery, 3450, 3680);
            batteryPercentage = 0.05F + (batteryWatts * 0.05F);
        } else if ((battery > 3000) && (battery <= 3450)) {
            batteryWatts = getBatteryVoltage(battery, 3000, 3450);
            batteryPercentage = batteryWatts * 0.05F;
        } else {
            // Given the bands above, only readings at or below 3000 get here, so the result is 0.
            if (battery <= 3000) {
                battery = 0.0F;
            }

            batteryPercentage = battery;
        }

        // The cast truncates rather than rounds, so 82.5 gives 82.
        return (int) (batteryPercentage * 100);
    }

    /**
     * Chooses a capacity figure from the voltage band (multiples of 130), turns it into hours with
     * the formula below and formats it through getBatteryLifeTime. For 4100 the band gives 4.5 *
     * 130 = 585; 585 * 4100 / 156.9 / 1000 is about 15.287 hours, which prints as 15 hours and 17
     * minutes in the resource strings.
     */
    public static String batteryEstimateTime(Context context, int voltage) {
        float battery = (float) voltage;
        double batteryMah;
        if (battery > 4170) {
            batteryMah = (double) (5.0F * 130.0F);
        } else if ((battery > 4060) && (battery <= 4170)) {
            batteryMah = (double) (4.5F * 130.0F);
        } else if ((battery > 3980) && (battery <= 4060)) {
            batteryMah = (double) (4.0F * 130.0F);
        } else if ((battery > 3920) && (battery <= 3980)) {
            // A double literal just under 455, which sits between the 520 of the band above and
            // the 390 of the band below.
            batteryMah = 454.99999999999994;
        } else if ((battery > 3870) && (battery <= 3920)) {
            batteryMah = (double) (3.0F * 130.0F);
        } else if ((battery > 3820) && (battery <= 3870)) {
            batteryMah = (double) (2.5F * 130.0F);
        } else if ((battery > 3790) && (battery <= 3820)) {
            batteryMah = (double) (2.0F * 130.0F);
        } else if ((battery > 3770) && (battery <= 3790)) {
            batteryMah = (double) (1.5F * 130.0F);
        } else if ((battery > 3740) && (battery <= 3770)) {
            batteryMah = (double) (1.0F * 130.0F);
        } else if ((battery > 3680) && (battery <= 3740)) {
            batteryMah = (double) (0.5F * 130.0F);
        } else if ((battery > 3350) && (battery <= 3680)) {
            batteryMah = (double) (0.25F * 130.0F);
        } else if ((battery > 3290) && (battery <= 3350)) {
            batteryMah = (double) (0.125F * 130.0F);
        } else if ((battery > 3180) && (battery <= 3290)) {
            batteryMah = (double) (0.0625F * 130.0F);
        } else if ((battery > 3000) && (battery <= 3180)) {
            batteryMah = (double) (0.03125F * 130.0F);
        } else {
            // Both branches give 0, so readings at or below 3000 report 0 hours 0 minutes.
            if (battery <= 3000) {
                batteryMah = (double) (0.0F * 130.0F);
            } else {
                batteryMah = (double) (0.0F * 130.0F);
            }
        }

        double batteryWattHour = (batteryMah * (double) battery) / 156.9 / 1000;
        loggingInfo(TAG, "Battery Watts-hour (Wh) : " + batteryWattHour);

        // The string is built twice, once for the log and once for the result; both calls give the
        // same text.
        loggingInfo(TAG, "Battery Life : " + getBatteryLifeTime(context, batteryWattHour));

        return getBatteryLifeTime(context, batteryWattHour);
    }

    /**
     * Splits the decimal text of hour on '.', keeps the whole part as hours and turns the fraction
     * into minutes: 1.5 gives "1" and "5", then 0.5 * 60 = 30.0, giving "1 <hour> 30 <minute>".
     */
    public static String getBatteryLifeTime(Context context, double hour) {
        String hourStr = String.valueOf(hour);
        String[] hourArray = hourStr.split("\\.");

        String hourData = hourArray[0];

        // Replacing the whole fraction text with itself behind "0." just prefixes "0.", so "2868"
        // becomes 0.2868, which times 60 is about 17.2.
        double minuteDouble = 60 * Double.parseDouble(hourArray[1].replace(hourArray[1], "0." + hourArray[1]));
        String minuteStr = String.valueOf(minuteDouble);
        String[] minuteArray = minuteStr.split("\\.");

        String minuteData = minuteArray[0];

        // Only the whole part of the minutes is kept; labels come from the main_hour and
        // main_minute string resources.
        return hourData + " " + context.getResources().getString(R.string.main_hour) + " " + Integer.parseInt(minuteData) + " " + context.getResources().getString(R.string.main_minute);

    }

    /**
     * Shows the dialog over the whole screen; percentWidth and percentHeight are not used.
     */
    public static void showPercentScreenDialog(Activity activity, Window window, Dialog dialog,
                                               float percentWidth, float percentHeight) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // A window feature must be requested before the dialog's content is added, so this call
        // has to come before dialog.show().
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // The size is written into the window's layout attributes after show(), using the full
        // screen size measured above.
        window.getAttributes().width = width;
        window.getAttributes().height = height;
        // Removes the dimming behind the dialog and makes its own background see-through.
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * On API 30 and later the width comes from the current window bounds; in landscape on a device
     * whose smallest width is under 600 dp, the left and right system-bar insets are subtracted.
     * Older versions use DisplayMetrics.widthPixels of the default display.
     */
    public static int getScreenWidth(Activity activity) {
        int screenWidth = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            // Ignoring visibility counts the system bars even while they are hidden, so the result
            // does not change when they show or hide.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetsWidth = insets.right + insets.left;

            final Rect bounds = metrics.getBounds();

            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
                    // On smaller devices
                    screenWidth = bounds.width() - insetsWidth;
                } else {
                    screenWidth = bounds.width();
                }
            } else {
                screenWidth = bounds.width();
            }
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }

        return screenWidth;
    }

    /**
     * On API 30 and later the bottom system-bar inset is subtracted except in landscape on devices
     * under 600 dp smallest width: portrait bounds of 2400 with a 48 px inset give 2352. Older
     * versions use DisplayMetrics.heightPixels.
     */
    public static int getScreenHeight(Activity activity) {
        int screenHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            final Rect bounds = metrics.getBounds();

            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
                    // On smaller devices
                    screenHeight = bounds.height();
                } else {
                    screenHeight = bounds.height() - insets.bottom;
                }
            } else {
                screenHeight = bounds.height() - insets.bottom;
            }
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }

        return screenHeight;
    }

    /**
     * Shows the full screen dialog with a transparent background
     */
    public static void showFullScreenDialog(Activity activity, Window window, Dialog dialog) {
        // Same order as showPercentScreenDialog: measure, request the no-title feature, show, then
        // resize, leaving the default dim behind the dialog.
        int heightPix = getScreenHeight(activity);
        int widthPix = getScreenWidth(activity);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.getAttributes().width = widthPix;
        window.getAttributes().height = heightPix;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the full screen dialog with a dark translucent or a transparent background
     */
    public static void showFullScreenDialog(Activity activity, Window window, Dialog dialog,
                                            boolean darkBackground) {
        int heightPix = getScreenHeight(activity);
        int widthPix = getScreenWidth(activity);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.getAttributes().width = widthPix;
        window.getAttributes().height = heightPix;
        if (darkBackground) {
            // ARGB black with alpha 0xA0, which is 160 of 255, about 63% opaque.
            window.setBackgroundDrawable(new ColorDrawable(0xA0000000));
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * On Android M and later, reports true only when an active network exists and carries Wi-Fi,
     * cellular, Ethernet or Bluetooth transport; it does not check that the network reaches the
     * internet. Older versions rely on NetworkInfo.isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        } else {
            NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
            return nwInfo != null && nwInfo.isConnected();
        }
    }

    /**
     * Display a message to say that the user needs to enable their
     * GPS or other location service for the app to locate their
     * current location.  Takes them directly to the location
     * settings so they can do that.
     *
     * @param activity the activity that needs to be informed
     */

    public static void displayPromptForEnablingGPS(final Activity activity) {

        // Builds a two-button prompt; OK opens the system location settings and Cancel only closes
        // the dialog.
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        final String message = "Enable either GPS or any other location"
                + " service to find current location.  Click OK to go to"
                + " location services settings to let you do so.";

        builder.setMessage(message)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                // The settings screen is started first, then the prompt is
                                // dismissed so it is gone when the user returns.
                                activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                d.dismiss();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                d.cancel();
                            }
                        });
        builder.create().show();
    }

    /**
     * Logs the error, then sends it to the server asynchronously through Retrofit; the method
     * returns at once and the reply is only logged, never handed back to the caller.
     */
    public static void getErrorMessageData(String error) {

        loggingError(TAG, "getErrorMessageData : " + error);

        ApiListener service = ApiClient.retrofitUserProfile().create(ApiListener.class);

        Call<GeneralList> call = service.getErrorMessageData(error);

        call.enqueue(new Callback<GeneralList>() {
            @Override
            public void onResponse(Call<GeneralList> call, Response<GeneralList> response) {
                // Stops on a non-2xx status or an empty body before any body field is read.
                if (!response.isSuccessful() || response.body() == null) {
                    loggingError(TAG, "getErrorMessageData : HTTP " + response.code());
                    return;
                }
                String rsValue = response.body().getValue();
                String rsMsg = response.body().getMessage();

                // Both outcomes log the server message at info level; the value only picks which
                // branch runs.
                if (rsValue.equals("1")) {
                    loggingInfo(TAG, "getErrorMessageData : " + rsMsg);
                } else {
                    loggingInfo(TAG, "getErrorMessageData : " + rsMsg);
                }
            }

            @Override
            public void onFailure(Call<GeneralList> call, Throwable t) {
                // Network or parsing failures are only printed, never retried or reported.
                t.printStackTrace();
            }
        });

    }

    /**
     * Writes a 44-byte RIFF/WAVE header for 16 kHz mono 16-bit PCM, then the raw file's bytes. For
     * a one-second raw file of 32000 bytes, ChunkSize is 32036 and Subchunk2Size is 32000.
     */
    public static void rawToWave(final File rawFile, final File waveFile) throws IOException {
        byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            // The raw bytes are read here only so that the header sizes can use their length.
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new FileOutputStream(waveFile));
            // WAVE header
            writeString(output, "RIFF"); // ChunkID
            writeInt(output, 36 + rawData.length); // ChunkSize
            writeString(output, "WAVE"); // Format
            writeString(output, "fmt "); // Subchunk1ID
            writeInt(output, 16); // Subchunk1Size
            writeShort(output, (short) 1); // AudioFormat (1 = PCM)
            writeShort(output, (short) 1); // NumChannels (1 = Mono)
            writeInt(output, 16000); // SampleRate
            writeInt(output, 16000 * 2); // ByteRate
            writeShort(output, (short) 2); // BlockAlign
            writeShort(output, (short) 16); // BitsPerSample
            writeString(output, "data"); // Subchunk2ID
            writeInt(output, rawData.length); // Subchunk2Size
            short[] shorts = new short[rawData.length / 2];
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            ByteBuffer bytes = ByteBuffer.allocate(shorts.length * 2);
            for (short s : shorts) {
                bytes.putShort(s);
            }

            // Audio data is written as read from the raw file
            byte[] buffer = Util.fullyReadFileToBytes(rawFile);
            // The audio bytes are copied from the raw file unchanged, so the raw file must already
            // hold little-endian 16-bit samples to match the header.
            output.write(buffer);
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Reads the whole file, looping until size bytes have arrived: with a 10-byte file and a first
     * read of 6, the next read copies the last 4 bytes to index 6. The length is narrowed to int.
     */
    public static byte[] fullyReadFileToBytes(File f) throws IOException {
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } catch (IOException e) {
            // Rethrown so the caller sees the IOException, after the finally block closes the
            // stream.
            throw e;
        } finally {
            fis.close();
        }

        return bytes;
    }

    /**
     * WAV fields are little-endian, unlike DataOutputStream.writeInt, so each byte is written low
     * first; write(int) keeps only the low 8 bits, and 16000 (0x3E80) gives 80 3E 00 00.
     */
    public static void writeInt(final DataOutputStream output, final int value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
        output.write(value >> 16);
        output.write(value >> 24);
    }

    /**
     * The short widens with its sign, but only the low byte of each shift is written: 16 gives 10
     * 00.
     */
    public static void writeShort(final DataOutputStream output, final short value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
    }

    /**
     * Writes the low 8 bits of each char, so only single-byte characters survive; "RIFF" gives
     * four bytes.
     */
    public static void writeString(final DataOutputStream output, final String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            output.write(value.charAt(i));
        }
    }

    /**
     * Each helper prefixes the message with "==== " and is gated by its matching flag.
     */
    public static void loggingDebug(String tag, String result) {
        if (loggingDebug) {
            Log.d(tag, "==== " + result);
        }
    }

    public static void loggingError(String tag, String result) {
        if (loggingError) {
            Log.e(tag, "==== " + result);
        }
    }

    public static void loggingInfo(String tag, String result) {
        if (loggingInfo) {
            Log.i(tag, "==== " + result);
        }
    }

    /**
     * Gated by loggingWarn but written at debug priority through Log.d.
     */
    public static void loggingWarn(String tag, String result) {
        if (loggingWarn) {
            Log.d(tag, "==== " + result);
        }
    }

    /**
     * Three-band table: above 4000 is 100, 3500..4000 covers 10..100, 3000..3500 covers 0..10, and
     * 3000 or less reports 1. For 3750, 0.1 + (250 / 500) * 0.9 = 0.55 gives 55.
     */
    public static int batteryLevelPercentage(int voltage) {
        float battery = (float) voltage;
        float batteryPercentage;
        if (battery > 4000) {
            batteryPercentage = 1.0F;
        } else if ((battery > 3500) && (battery <= 4000)) {
            batteryPercentage = 0.1F + ((battery - 3500) / 500) * 0.9F;
        } else if ((battery > 3000) && (battery <= 3500)) {
            batteryPercentage = ((battery - 3000) / 500) * 0.1F;
        } else if (battery <= 3000) {
            batteryPercentage = 0.01F;
        } else {
            batteryPercentage = battery;
        }

        return (int) (batteryPercentage * 100);
    }

    /**
     * Returns where data sits between start and end as a fraction, 0 at start and 1 at end: (4000,
     * 3980, 4060) gives 0.25. Equal start and end divide by zero and give Infinity or NaN.
     */
    public static float getBatteryVoltage(float data, float start, float end) {
        float result = 0;

        result = (data - start) / (end - start);

        return result;
    }

    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToByteArray(int a) {
        byte[] ret = new byte[4];
        ret[3] = (byte) (a & 0xFF);
        ret[2] = (byte) ((a >> 8) & 0xFF);
        ret[1] = (byte) ((a >> 16) & 0xFF);
        ret[0] = (byte) ((a >> 24) & 0xFF);
        return ret;
    }

    /**
     * Keeps only the low 16 bits, so 65 and 0x10041 both give 'A'.
     */
    public static char intToCharacter(int a) {
        return (char) a;
    }

    /**
     * Four-band table: above 4150 is 100, 3850..4150 covers 50..100, 3700..3850 covers 10..50,
     * 3300..3700 covers 0..10, and 3300 or less reports 1. For 3925, 0.5 + (75 / 300) * 0.5 =
     * 0.625 gives 62.
     */
    public static int oldBatteryLevelPercentage(int voltage) {
        float battery = (float) voltage;
        float batteryPercentage;
        if (battery > 4150) {
            batteryPercentage = 1.0F;
        } else if (battery > 3850 && battery <= 4150) {
            batteryPercentage = 0.5F + ((battery - 3850) / 300) * 0.5F;
        } else if (battery > 3700 && battery <= 3850) {
            batteryPercentage = 0.1F + ((battery - 3700) / 150) * 0.4F;
        } else if (battery > 3300 && battery <= 3700) {
            batteryPercentage = ((battery - 3300) / 400) * 0.1F;
        } else if (battery <= 3300) {
            batteryPercentage = 0.01F;
        } else {
            batteryPercentage = battery;
        }

        return (int) (batteryPercentage * 100);
    }
}
