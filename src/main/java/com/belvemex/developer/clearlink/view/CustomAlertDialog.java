/*
 * Builds and shows modal alert dialogs from inflated layouts, in two kinds: ones that dismiss
 * themselves after a delay posted to the main looper, and ones closed only by their buttons, some
 * of which report the choice to an AlertDialogListener. Every dialog is non-cancelable and ignores
 * touches outside, so the timer or a button is the only way it closes. Most methods pick a new or
 * old layout from the value read by getUserInterfacePreference, and style the title, description
 * and buttons with the Walkway Expand Black font asset. A failed show is caught and logged rather
 * than thrown.
 */
package com.belvemex.developer.clearlink.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;

/**
 * Holds no dialog state between calls; each method creates, shows and then either schedules or
 * wires up its own AlertDialog.
 */
public class CustomAlertDialog {
    /**
     * Used for inflation, asset fonts, dialog building and shared preferences; show throws
     * BadTokenException when this context's window token is no longer valid, which every method
     * catches.
     */
    private Context context;
    /**
     * Set only by the two-argument constructor; simpleActionAlertDialogListener (for a non-empty
     * option) and both buttons of booleanActionAlertDialogListener call it, so those need that
     * constructor.
     */
    private AlertDialogListener listener;

    public CustomAlertDialog(Context context){
        this.context = context;
    }

    public CustomAlertDialog(Context context, AlertDialogListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void simpleSuccessAlertDialog(String description){
        // postDelayed takes milliseconds, so this dialog stays up for 2 seconds.
        int delay = 2 * 1000;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The success and fail dialogs ignore the interface preference and always use these
        // layouts, with the text placed on a Button rather than a TextView.
        View dialogView = inflater.inflate(R.layout.dialog_new_alert_success, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        // With cancelable off here and outside touches off after show, back presses and taps
        // cannot close the dialog; only the posted dismiss does.
        dialogBuilder.setCancelable(false);
        Button alertDescription = (Button)dialogView.findViewById(R.id.button_alertDescription);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        final AlertDialog alert = dialogBuilder.create();
        // If the window token is gone, show throws; the exception is logged and the
        // setCanceledOnTouchOutside call is skipped.
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        // The handler uses the main looper so the dismiss runs on the UI thread whichever thread
        // called this; it is posted even when show failed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismiss();
            }
        }, delay);
    }

    public void simpleFailAlertDialog(String description){
        // Same flow as simpleSuccessAlertDialog, differing only in the layout inflated.
        int delay = 2 * 1000;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_new_alert_fail, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        Button alertDescription = (Button)dialogView.findViewById(R.id.button_alertDescription);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismiss();
            }
        }, delay);
    }

    /**
     * delay is in milliseconds; for example 3000 keeps the dialog up for three seconds before the
     * posted dismiss.
     */
    public void simpleTimerAlertDialog(String description, int delay){
        Typeface walkwayBlackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView;
        // Any stored value other than NEW_USER_INTERFACE, compared ignoring case, including the
        // OLD_USER_INTERFACE default, selects the old layout.
        if(getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            dialogView = inflater.inflate(R.layout.dialog_new_alert_greyout, null);
        }else{
            dialogView = inflater.inflate(R.layout.dialog_old_alert_greyout, null);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        TextView alertDescription = (TextView)dialogView.findViewById(R.id.textView_alertDescription);
        alertDescription.setTypeface(walkwayBlackTypeface);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismiss();
            }
        }, delay);
    }

    /**
     * Timer dialog like simpleTimerAlertDialog but with a title and a scrollable description; it
     * calls no listener and dismisses after delay milliseconds.
     */
    public void batteryAlertDialogListener(String title, String description, int delay){
        Typeface walkwayBlackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView;
        if(getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            dialogView = inflater.inflate(R.layout.dialog_new_battery_life_alert, null);
        }else{
            dialogView = inflater.inflate(R.layout.dialog_old_battery_life_alert, null);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        TextView alertTitle = (TextView)dialogView.findViewById(R.id.textView_alertTitle);
        alertTitle.setTypeface(walkwayBlackTypeface);
        alertTitle.setTextSize(24F);
        alertTitle.setText(title);
        TextView alertDescription = (TextView)dialogView.findViewById(R.id.textView_alertDescription);
        alertDescription.setTypeface(walkwayBlackTypeface);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        // Lets a description longer than the view's height scroll inside the dialog.
        alertDescription.setMovementMethod(new ScrollingMovementMethod());
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alert.dismiss();
            }
        }, delay);
    }

    /**
     * The single button only dismisses; no listener is called, so either constructor works.
     */
    public void simpleAlertDialogListener(String title, String description, String yes){
        Typeface walkwayBlackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView;
        if(getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            dialogView = inflater.inflate(R.layout.dialog_new_alert_simple, null);
        }else{
            dialogView = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        TextView alertTitle = (TextView)dialogView.findViewById(R.id.textView_alertTitle);
        alertTitle.setTypeface(walkwayBlackTypeface);
        alertTitle.setTextSize(24F);
        alertTitle.setText(title);
        TextView alertDescription = (TextView)dialogView.findViewById(R.id.textView_alertDescription);
        alertDescription.setTypeface(walkwayBlackTypeface);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        alertDescription.setMovementMethod(new ScrollingMovementMethod());
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        // Buttons are looked up in dialogView after show; the click handler closes over the final
        // alert to dismiss it.
        Button BUTTONYES = (Button)dialogView.findViewById(R.id.button_alertYes);
        BUTTONYES.setTypeface(walkwayBlackTypeface);
        BUTTONYES.setTextSize(20F);
        BUTTONYES.setText(yes);
        BUTTONYES.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
            }
        });
    }

    /**
     * option must not be null, because the click handler calls isEmpty on it.
     */
    public void simpleActionAlertDialogListener(final String option, String title, String description, String yes){
        Typeface walkwayBlackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView;
        if(getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            dialogView = inflater.inflate(R.layout.dialog_new_alert_simple, null);
        }else{
            dialogView = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        TextView alertTitle = (TextView)dialogView.findViewById(R.id.textView_alertTitle);
        alertTitle.setTypeface(walkwayBlackTypeface);
        alertTitle.setTextSize(24F);
        alertTitle.setText(title);
        TextView alertDescription = (TextView)dialogView.findViewById(R.id.textView_alertDescription);
        alertDescription.setTypeface(walkwayBlackTypeface);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        alertDescription.setMovementMethod(new ScrollingMovementMethod());
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        Button BUTTONYES = (Button)dialogView.findViewById(R.id.button_alertYes);
        BUTTONYES.setTypeface(walkwayBlackTypeface);
        BUTTONYES.setTextSize(20F);
        BUTTONYES.setText(yes);
        BUTTONYES.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
                // An empty option makes the button act like simpleAlertDialogListener, dismissing
                // without a callback; a non-empty option is passed unchanged to
                // onSimpleOptionYesListener.
                if(!option.isEmpty()){
                    listener.onSimpleOptionYesListener(option);
                }
            }
        });
    }

    /**
     * Each of the two buttons dismisses first and then reports the same option string, so the
     * listener tells which dialog answered by the option and which button by the method called.
     */
    public void booleanActionAlertDialogListener(final String option, String title, String description, String yes, String no){
        Typeface walkwayBlackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView;
        if(getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            dialogView = inflater.inflate(R.layout.dialog_new_alert_boolean, null);
        }else{
            dialogView = inflater.inflate(R.layout.dialog_old_alert_boolean, null);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        TextView alertTitle = (TextView)dialogView.findViewById(R.id.textView_alertTitle);
        alertTitle.setTypeface(walkwayBlackTypeface);
        alertTitle.setTextSize(24F);
        alertTitle.setText(title);
        TextView alertDescription = (TextView)dialogView.findViewById(R.id.textView_alertDescription);
        alertDescription.setTypeface(walkwayBlackTypeface);
        alertDescription.setTextSize(20F);
        alertDescription.setText(description);
        alertDescription.setMovementMethod(new ScrollingMovementMethod());
        final AlertDialog alert = dialogBuilder.create();
        try{
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        Button BUTTONYES = (Button)dialogView.findViewById(R.id.button_alertYes);
        BUTTONYES.setTypeface(walkwayBlackTypeface);
        BUTTONYES.setTextSize(20F);
        BUTTONYES.setText(yes);
        BUTTONYES.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismissing before the callback means this dialog is already closed if the
                // listener opens another one.
                alert.dismiss();
                listener.onBooleanOptionYesListener(option);
            }
        });
        Button buttonNo = (Button)dialogView.findViewById(R.id.button_alertNo);
        buttonNo.setTypeface(walkwayBlackTypeface);
        buttonNo.setTextSize(20F);
        buttonNo.setText(no);
        buttonNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
                listener.onBooleanOptionNoListener(option);
            }
        });
    }

    /**
     * Reads userInterfaceKey from the private generalPref preferences on every call, defaulting to
     * OLD_USER_INTERFACE when unset, so a change takes effect on the next dialog built.
     */
    public String getUserInterfacePreference(){
        SharedPreferences preference = context.getSharedPreferences("generalPref", Context.MODE_PRIVATE);
        String userInterfacePreferenceValue = preference.getString("userInterfaceKey", "OLD_USER_INTERFACE");
        return userInterfacePreferenceValue;
    }

}
