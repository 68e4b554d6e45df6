/*
 * Shows a download progress dialog with a title, a description and a determinate progress bar.
 */
package com.belvemex.developer.clearlink.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvemex.developer.clearlink.R;

public class ProgressDownloadDialog extends AlertDialog {

    TextView tv_progressBarTitle, tv_progressBarDescription;
    ProgressBar pb_download;

    public ProgressDownloadDialog(Context context) {
        super(context);
    }

    /**
     * The layout is set and its views are looked up only after super.show(), so setItemMessage,
     * setMax and setProgress must be called after show(); before that their fields are null and
     * they throw NullPointerException.
     */
    @Override
    public void show() {
        super.show();
        setContentView(R.layout.progress_bar_download);
        tv_progressBarTitle = findViewById(R.id.textView_progressBarTitle);
        tv_progressBarDescription = findViewById(R.id.textView_progressBarDescription);
        pb_download = findViewById(R.id.progressBar_download);
    }

    @SuppressLint("SetTextI18n")
    public void setItemMessage(String title, String description) {
        tv_progressBarTitle.setText(title);
        tv_progressBarDescription.setText(description);
    }

    public void setMax(int max) {
        pb_download.setMax(max);
    }

    public void setProgress(int progress) {
        pb_download.setProgress(progress);
    }
}
