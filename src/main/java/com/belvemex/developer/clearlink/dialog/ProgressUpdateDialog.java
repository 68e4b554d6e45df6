/*
 * Shows a non-cancelable dialog fragment for an update in progress, with an Abort button that
 * forwards to an UpdateProgressListener. newInstance stores the listener, and onCreateDialog
 * builds an AlertDialog around an inflated progress layout and binds its views. The public methods
 * then update that layout: the percentage label, the error views and the progress bar's
 * indeterminate state.
 */
package com.belvemex.developer.clearlink.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.UpdateProgressListener;
import com.belvemex.developer.clearlink.utility.Constant;
import com.csr.vmupgradelibrary.codes.ResumePoints;

public class ProgressUpdateDialog extends DialogFragment {

    private UpdateProgressListener listener;
    private TextView tv_error, tv_errorMessage, tv_step, tv_percentage;
    private ProgressBar progressBar;

    /**
     * Stores the listener in a field rather than in the fragment arguments; the abort handler
     * checks it for null before calling it.
     */
    public static ProgressUpdateDialog newInstance(UpdateProgressListener listener) {
        ProgressUpdateDialog myFragment = new ProgressUpdateDialog();
        myFragment.setListener(listener);
        return myFragment;
    }

    private void setListener(UpdateProgressListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstances) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.update_in_progress);

        View progressView = getActivity().getLayoutInflater().inflate(R.layout.dialog_update_in_progress, null);
        builder.setView(progressView);

        // Abort forwards to the listener, and the AlertDialog's default button handling then
        // dismisses the dialog.
        builder.setNegativeButton(R.string.update_abort, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    listener.abortUpdate();
                }
            }
        });

        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Making the fragment non-cancelable stops back presses and outside taps from dismissing
        // the dialog, which leaves Abort as the way out.
        setCancelable(false);
        // Views are bound from the inflated layout before the dialog is created, so the update
        // methods can use them once this method has run.
        setupLayout(progressView);
        return builder.create();
    }

    /**
     * Clamps to 0..100 and shows the value with a leading space: -5 shows " 0%", 42 shows " 42%"
     * and 130 shows " 100%". It does nothing unless the fragment is added or visible.
     */
    public void displayPercentage(int percentage) {
        if (isAdded() || isVisible()) {
            if (percentage < 0) {
                percentage = 0;
            } else if (percentage > 100) {
                percentage = 100;
            }
            tv_percentage.setText(" " + percentage + "%");
        }
    }

    public void showError(String errorDetails) {
    }

    /**
     * Hides both the error label and its message.
     */
    public void hideError() {
        tv_error.setVisibility(View.GONE);
        tv_errorMessage.setVisibility(View.GONE);
    }

    public void updateStep() {
    }

    /**
     * True shows an animated bar with no fixed progress; false returns it to a determinate bar.
     */
    public void setProgressIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    private void updateProgress() {
        ResumePoints resumePoint = listener.getResumePoint();

        if (resumePoint != null) {
            int pointOrdinal = resumePoint.ordinal();
            pointOrdinal ++;
            int resumePointTotal = Constant.RESUME_POINTS_LENGTH;
            int percentage = pointOrdinal * 100 / resumePointTotal;
        }
    }

    private void setupLayout(View dialogView) {
        progressBar = dialogView.findViewById(R.id.progressBar_update);
        tv_error = dialogView.findViewById(R.id.textView_updateError);
        tv_errorMessage = dialogView.findViewById(R.id.textView_updateErrorMessage);
        tv_step = dialogView.findViewById(R.id.textView_step);
        tv_percentage = dialogView.findViewById(R.id.textView_percentage);
    }

    private String getStepLabel() {
        if (listener.getResumePoint() == null) {
            return getResources().getString(R.string.update_step_initialisation);
        }

        switch (listener.getResumePoint()) {
            case COMMIT:
                return getResources().getString(R.string.update_step_commit);

            case DATA_TRANSFER:
                return getResources().getString(R.string.update_step_data_transfer);

            case VALIDATION:
                return getResources().getString(R.string.update_step_validation);

            case IN_PROGRESS:
                return getResources().getString(R.string.update_step_in_progress);

            case TRANSFER_COMPLETE:
                return getResources().getString(R.string.update_step_transfer_complete);

            default:
                return getResources().getString(R.string.update_step_initialisation);
        }
    }
}
