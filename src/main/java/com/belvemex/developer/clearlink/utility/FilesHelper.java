/*
 * Builds the app's storage paths and reads the user-interface setting. The external-storage state
 * is read once, in the constructor. getDirectoryPath then uses the app's external files directory
 * when that storage is mounted, and internal files storage otherwise. The GIF, manual and firmware
 * paths are hidden subfolders of that base. The audio and media paths always sit under the
 * external files directory. No method here creates any directory.
 */
package com.belvemex.developer.clearlink.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.belvemex.developer.clearlink.dialog.ProgressDownloadDialog;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;

public class FilesHelper {
    private static final String TAG = "FILE HELPER";

    private Context context;

    private String state = "";
    private String fileName = "";

    private File gifFolder;
    private File gifFile;

    private ArrayList<String> gifAddress, gifTitle, gifAddressCompare, gifTitleCompare;

    private SharedPreferences userInterfacePreference;

    private int fileLength;
    private CustomAlertDialog customAlertDialog;
    private ProgressDownloadDialog progressDownloadDialog;

    private Handler alertHandler;

    public FilesHelper(Context context) {
        this.context = context;

        // Read once, so a later mount or unmount is not seen until a new FilesHelper is built.
        state = Environment.getExternalStorageState();

        // Anything posted through this handler runs on the main (UI) thread.
        alertHandler = new Handler(Looper.getMainLooper());

        gifAddress = new ArrayList<String>();
        gifTitle = new ArrayList<String>();
        gifAddressCompare = new ArrayList<String>();
        gifTitleCompare = new ArrayList<String>();
    }

    private String getDirectoryPath() {
        String dirPath = "";

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            dirPath = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            // Load another directory, probably local memory
            dirPath = context.getFilesDir().getAbsolutePath();
        }

        return dirPath;
    }

    public String getGifDirectoryPath() {
        // For example, a base of ".../files" gives ".../files/.GIF". The leading dot hides the
        // folder from plain listings on Unix-like file systems.
        return getDirectoryPath() + "/.GIF";
    }

    public String getManualDirectoryPath() {
        return getDirectoryPath() + "/.MANUAL";
    }

    public String getFirmwareDirectoryPath() {
        return getDirectoryPath() + "/.FIRMWARE";
    }

    public String getAudioDirectoryPath() {
        // Unlike the dotted folders, this path skips the storage-state check and always uses
        // external storage.
        return context.getExternalFilesDir(null).toString() + "/UCLEAR_DIGITAL/AUDIO";
    }

    public String getMediaDirectoryPath() {
        return context.getExternalFilesDir(null).toString() + "/UCLEAR_DIGITAL/MEDIA";
    }

    public String getUserInterfacePreference() {
        String userInterface = "";

        userInterfacePreference = context.getSharedPreferences("generalPref", 0);

        // Falls back to "OLD_USER_INTERFACE" when the key has never been saved.
        userInterface = userInterfacePreference.getString("userInterfaceKey", "OLD_USER_INTERFACE");

        return userInterface;
    }
}
