/*
 * Shows a dialog where the user picks one of four speaker images or cancels, and taps outside it
 * do not close it. The host context doubles as the SpeakerOnItemClickListener and receives the
 * choice as an index before the dialog dismisses itself. onCreate binds the views and loads the
 * fonts, then applies the fonts, then wires the click and touch listeners. That order matters
 * because the font step uses the typefaces loaded by the layout step. A touch listener tints two
 * of the images while they are pressed.
 */
package com.belvemex.developer.clearlink.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.SpeakerOnItemClickListener;

public class SpeakerSelectionDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private SpeakerOnItemClickListener listener;
    private TextView tv_selectSpeaker, tv_selectDescription;
    private ImageView iv_boostPlus, iv_boostPro, iv_proMic, iv_v2Speaker;
    private Button b_cancel;
    private Context context;
    Typeface Walkway_Expand_Black, Walkway_SemiBold;

    public SpeakerSelectionDialog(Context context) {
        super(context);
        this.context = context;
        // The context must implement SpeakerOnItemClickListener, otherwise this cast throws
        // ClassCastException when the dialog is constructed.
        listener = (SpeakerOnItemClickListener) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_old_speaker_selection);
        setupLayout();
        setupTypeFace();
        setupListener();
    }

    private void setupLayout() {
        // Both typefaces are loaded from assets each time the dialog is created and kept in fields
        // for setupTypeFace.
        Walkway_Expand_Black = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        Walkway_SemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_SemiBold.ttf");

        // Taps outside the dialog do not close it, so a choice is made through the images or the
        // Cancel button.
        setCanceledOnTouchOutside(false);
        tv_selectSpeaker = findViewById(R.id.textView_selectSpeaker);
        tv_selectDescription = findViewById(R.id.textView_selectDescription);
        iv_boostPlus = findViewById(R.id.imageView_boostPlus);
        iv_boostPro = findViewById(R.id.imageView_boostPro);
        iv_proMic = findViewById(R.id.imageView_proMic);
        iv_v2Speaker = findViewById(R.id.imageView_v2Speaker);
        b_cancel = findViewById(R.id.button_cancel);
    }

    /**
     * Applies the typefaces loaded in setupLayout, which must run first or these would be null.
     */
    private void setupTypeFace() {
        tv_selectSpeaker.setTypeface(Walkway_Expand_Black);
        tv_selectDescription.setTypeface(Walkway_Expand_Black);
        b_cancel.setTypeface(Walkway_Expand_Black);
    }

    private void setupListener() {
        iv_boostPro.setOnClickListener(this);
        iv_boostPlus.setOnClickListener(this);
        iv_proMic.setOnClickListener(this);
        iv_v2Speaker.setOnClickListener(this);
        b_cancel.setOnClickListener(this);

        iv_boostPro.setOnTouchListener(this);
        iv_boostPlus.setOnTouchListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each choice is reported as an index before dismissing: boostPlus 0, boostPro 1, proMic
        // 2, v2Speaker 3 and Cancel 4; changing a number changes what the listener receives.
        switch (v.getId()) {
            case R.id.imageView_boostPlus:
                listener.onItemClick(0);
                this.dismiss();
                break;
            case R.id.imageView_boostPro:
                listener.onItemClick(1);
                this.dismiss();
                break;
            case R.id.imageView_proMic:
                listener.onItemClick(2);
                this.dismiss();
                break;
            case R.id.imageView_v2Speaker:
                listener.onItemClick(3);
                this.dismiss();
                break;
            case R.id.button_cancel:
                listener.onItemClick(4);
                this.dismiss();
            default:
                break;
        }
    }

    /**
     * Tints a pressed image with button_color on ACTION_DOWN and sets it back to black on
     * ACTION_UP. Returning false leaves the event unconsumed, so the view's own touch handling
     * continues and its click listener still fires on release.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.imageView_boostPlus:
                    iv_boostPlus.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
                    break;
                case R.id.imageView_boostPro:
                    iv_boostPro.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
                    break;
                case R.id.imageView_proMic:
                    iv_proMic.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
                    break;
                case R.id.imageView_v2Speaker:
                    iv_v2Speaker.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
                    break;
                default:
                    break;
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.imageView_boostPlus:
                    iv_boostPlus.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                    break;
                case R.id.imageView_boostPro:
                    iv_boostPro.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                    break;
                case R.id.imageView_proMic:
                    iv_proMic.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                    break;
                case R.id.imageView_v2Speaker:
                    iv_v2Speaker.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
