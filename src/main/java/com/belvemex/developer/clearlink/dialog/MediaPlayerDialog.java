/*
 * Shows a dialog that plays one media file from the app's media directory and lets the user
 * rename, delete or share it. The host context serves as both the dialog's context and its
 * MediaPlayerInterface delegate. The delegate is told to refresh its file list after a rename or a
 * delete. onCreate builds the views, points the VideoView at the file and wires the listeners; the
 * prepared and completion callbacks start playback and restart it at the end, so the file loops.
 * The mutable mediaFileName field is the only source for the file path, so every action rebuilds
 * the path from it and a rename updates it.
 */
package com.belvemex.developer.clearlink.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;

public class MediaPlayerDialog extends Dialog implements View.OnClickListener, OnPreparedListener, OnCompletionListener {

    /**
     * Callback the host implements; refreshVideoFileList is called after a successful rename and
     * after every confirmed delete attempt, whether or not the delete worked.
     */
    public interface MediaPlayerInterface {
        void refreshVideoFileList();
    }

    private static final String TAG = "VIDEO PLAYER DIALOG";
    private MediaPlayerInterface delegate;
    private FilesHelper filesHelper;
    private Context context;
    private Button b_mediaName;
    private VideoView vv_displayScreen;
    private ImageButton ib_delete, ib_share, ib_dismiss;
    /**
     * File URI of the media currently loaded; it is rebuilt from mediaFileName when the file is
     * renamed.
     */
    private Uri mediaURI;
    /**
     * Name of the file inside the media directory, extension included; the rename handler replaces
     * it, so later delete and share calls act on the new name.
     */
    private String mediaFileName;

    public MediaPlayerDialog(Context context, String mediaFileName) {
        super(context);
        this.context = context;
        this.mediaFileName = mediaFileName;
        // The context must implement MediaPlayerInterface, otherwise this cast throws
        // ClassCastException when the dialog is constructed.
        delegate = (MediaPlayerInterface) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_player);
        setupLayout();
        setupListener();
    }

    @SuppressLint("SetTextI18n")
    private void setupLayout() {
        b_mediaName = findViewById(R.id.button_mediaName);
        ib_delete = findViewById(R.id.imageButton_delete);
        ib_share = findViewById(R.id.imageButton_share);
        ib_dismiss = findViewById(R.id.imageButton_dismiss);

        // The label hides ".wav": String.replace removes every occurrence, so "take.wav" displays
        // as "take", while a name with another extension is shown as it is.
        b_mediaName.setText(mediaFileName.replace(".wav", ""));
        filesHelper = new FilesHelper(context);
        // The path is the media directory joined with the stored name, e.g. "<dir>/take.wav";
        // playback is started from onPrepared, not here.
        File file = new File(filesHelper.getMediaDirectoryPath() + "/" + mediaFileName);
        mediaURI = Uri.fromFile(file);

        vv_displayScreen = findViewById(R.id.videoView_displayScreen);
        vv_displayScreen.setMedia(mediaURI);
    }

    private void setupListener() {
        b_mediaName.setOnClickListener(this);
        ib_delete.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ib_dismiss.setOnClickListener(this);
        vv_displayScreen.setOnPreparedListener(this);
        vv_displayScreen.setOnCompletionListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_mediaName:
                // The current label, which has no ".wav", seeds the rename field.
                renameMediaFile(context.getResources().getString(R.string.audio_file_name), b_mediaName.getText().toString(), context.getResources().getString(R.string.util_cancel), context.getResources().getString(R.string.util_save));
                break;
            case R.id.imageButton_delete:
                deleteMediaFile();
                break;
            case R.id.imageButton_share:
                shareMediaFile();
                break;
            case R.id.imageButton_dismiss:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Starts playback as soon as the media is ready, so the dialog plays without a tap.
        vv_displayScreen.start();
    }

    @Override
    public void onCompletion() {
        // Restarting on completion makes playback loop until the dialog is dismissed or an action
        // stops it.
        vv_displayScreen.restart();
    }

    /**
     * Shows a non-cancelable rename dialog over the player; playback stops first and resumes only
     * after a successful rename (through the new prepared listener) or on Cancel.
     */
    private void renameMediaFile(String title, String fileName, String cancel, String save) {
        vv_displayScreen.stop();
        Typeface Walkway_Black = Typeface.createFromAsset(getContext().getAssets(), "fonts/Walkway_Expand_Black.ttf");
        View rename = getLayoutInflater().inflate(R.layout.dialog_old_alert_rename, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setView(rename);
        adb.setCancelable(false);

        TextView tv_title = rename.findViewById(R.id.textView_deviceName);
        tv_title.setTypeface(Walkway_Black);
        tv_title.setTextSize(24);
        tv_title.setText(title);

        final EditText et_rename = rename.findViewById(R.id.editText_rename);
        et_rename.setTypeface(Walkway_Black);
        // Names are capped at 30 typed characters; the ".wav" added on save does not count toward
        // the limit.
        et_rename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        et_rename.setTextSize(20);
        et_rename.setText(fileName);
        // Places the cursor after the existing name so the user can edit its end.
        et_rename.setSelection(et_rename.getText().length());
        et_rename.setFocusable(true);
        et_rename.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_rename, InputMethodManager.SHOW_FORCED);
            }
        });
        final AlertDialog d = adb.show();
        d.setCanceledOnTouchOutside(false);

        Button b_save = rename.findViewById(R.id.button_alertSave);
        b_save.setTypeface(Walkway_Black);
        b_save.setTextSize(20);
        b_save.setText(save);
        b_save.setOnClickListener(v -> {
            // The new name always gets ".wav", whatever the current file's extension: typing
            // "clip2" targets "<dir>/clip2.wav".
            File newFile = new File(filesHelper.getMediaDirectoryPath() + "/" + et_rename.getText().toString() + ".wav");
            File oldFile = new File(filesHelper.getMediaDirectoryPath() + "/" + mediaFileName);

            // Empty input and an existing target each show a notice and keep the rename dialog
            // open; the empty check comes first, so an empty name is never tested as "<dir>/.wav".
            if(et_rename.getText().length() <= 0) {
                simpleAlertDialog(getContext().getResources().getString(R.string.util_notice), getContext().getResources().getString(R.string.audio_notice_one_character), getContext().getResources().getString(R.string.util_ok));
            } else if (newFile.exists()) {
                simpleAlertDialog(getContext().getResources().getString(R.string.util_notice), getContext().getResources().getString(R.string.audio_notice_file_name_exist), getContext().getResources().getString(R.string.util_ok));
            } else {
                // Hides the keyboard before dismissing, since it was forced open when the field
                // took focus.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                d.dismiss();

                // On success the label, stored name and URI move to the new file, the delegate
                // reloads its list and the player reloads the renamed file; on failure only a
                // toast is shown and playback stays stopped.
                if(oldFile.renameTo(newFile)) {
                    setupToast(context.getString(R.string.audio_rename_success));
                    delegate.refreshVideoFileList();
                    b_mediaName.setText(et_rename.getText());

                    if(vv_displayScreen.isPlaying()) {
                        vv_displayScreen.stop();
                    }

                    File file = new File(filesHelper.getMediaDirectoryPath() + "/" + et_rename.getText() + ".wav");
                    // mediaFileName must be updated here because delete and share rebuild their
                    // paths from it.
                    mediaFileName = et_rename.getText() + ".wav";
                    mediaURI = Uri.fromFile(file);

                    vv_displayScreen.setMedia(mediaURI);
                    // These listeners replace the dialog's own ones with the same start and
                    // restart behaviour for the reloaded media.
                    vv_displayScreen.setOnPreparedListener(new OnPreparedListener() {
                        @Override
                        public void onPrepared() {
                            vv_displayScreen.start();
                        }
                    });
                    vv_displayScreen.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            vv_displayScreen.restart();
                        }
                    });
                } else {
                    setupToast(context.getString(R.string.audio_rename_fail));
                }
            }
        });

        Button b_cancel = rename.findViewById(R.id.button_alertCancel);
        b_cancel.setTypeface(Walkway_Black);
        b_cancel.setTextSize(20);
        b_cancel.setText(cancel);
        b_cancel.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Cancel resumes playback from the start because playback was stopped when the rename
            // dialog opened.
            vv_displayScreen.restart();
            d.dismiss();
        });
    }

    /**
     * Stops playback and, only if the file exists, asks for confirmation. OK deletes the file,
     * toasts the result, refreshes the host list and closes the player even when the delete fails;
     * Cancel closes only the confirmation and leaves playback stopped.
     */
    private void deleteMediaFile() {
        vv_displayScreen.stop();
        File oldFile = new File(filesHelper.getMediaDirectoryPath() + "/" + mediaFileName);

        if(oldFile.exists()) {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.audio_remove_title))
                    .setMessage(context.getString(R.string.audio_remove_question))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if(oldFile.delete()) {
                                setupToast(context.getString(R.string.audio_remove_success));
                            } else {
                                setupToast(context.getString(R.string.audio_remove_fail));
                            }
                            delegate.refreshVideoFileList();
                            MediaPlayerDialog.this.dismiss();

                        }
                    }).setNegativeButton(android.R.string.cancel,
                    (dialog, which) -> { }).show();
        }
    }

    private void shareMediaFile() {
        vv_displayScreen.stop();
        File sourceFile = new File(filesHelper.getMediaDirectoryPath() + "/" + mediaFileName);
        // The authority string must match a FileProvider declared for this app, and the file must
        // lie under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.belvemex.developer.clearlink.provider", sourceFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The MIME type is picked by extension: "take.wav" is sent as audio/wav, any other name as
        // video/mp4.
        intent.setType(mediaFileName.endsWith(".wav") ? "audio/wav" : "video/mp4");
        // Lets the app that receives the share read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Util.loggingInfo(TAG, "path: " + uri);
        context.startActivity(Intent.createChooser(intent, "Share video File"));
    }

    /**
     * Shows a non-cancelable notice with a title, a scrollable description and one button that
     * only dismisses it; the rename checks use it, so the rename dialog underneath stays open.
     */
    private void simpleAlertDialog(String title, String description, String buttonText) {
        Typeface Walkway_Expand_Black = Typeface.createFromAsset(getContext().getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View simpleAlert = li.inflate(R.layout.dialog_old_alert_simple, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());

        adb.setView(simpleAlert);
        adb.setCancelable(false);

        TextView tv_title = simpleAlert.findViewById(R.id.textView_alertTitle);
        tv_title.setTypeface(Walkway_Expand_Black);
        tv_title.setTextSize(24);
        tv_title.setText(title);

        TextView tv_description = simpleAlert.findViewById(R.id.textView_alertDescription);
        tv_description.setTypeface(Walkway_Expand_Black);
        tv_description.setTextSize(20);
        tv_description.setText(description);
        tv_description.setMovementMethod(new ScrollingMovementMethod());

        final AlertDialog ad = adb.create();
        ad.show();
        ad.setCanceledOnTouchOutside(false);

        Button b_yes = simpleAlert.findViewById(R.id.button_alertYes);
        b_yes.setTypeface(Walkway_Expand_Black);
        b_yes.setTextSize(20);
        b_yes.setText(buttonText);
        b_yes.setOnClickListener(v -> ad.dismiss());
    }

    public void setupToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
