/*
 * The start (not a test of the app): one run of the app on this machine, with Robolectric as the
 * phone. It plays the phone and its user and no more: it pairs the stand-in headset, starts the
 * stand-in vendor server, sends the launcher intent the manifest declares (MAIN / LAUNCHER), then
 * follows the app's own navigation, opening each screen the app starts, as the phone would:
 * splash -> landing (the first-run model choice answered as a user would) -> connect (the headset
 * tapped, series 5 chosen) -> main. It prints each screen it reaches and what the screen shows.
 * It creates nothing the app should create itself. Run it with `mvn -B test -Dtest=RunApp`.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {

    private Application app;
    private ActivityController<? extends Activity> front;
    private Dialog lastDialog;
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        GooglePlayServicesUtilLight.enableUsingApkIndependentContext();
        // The server's firmware catalogue holds a newer version for the headset's model (40).
        File firmwareDir = Files.createTempDirectory("firmware").toFile();
        Files.write(new File(firmwareDir, "query_firmware_detail.json").toPath(), ("[{\"model_id\": \"40\", \"ver\": \"2.60\", "
                + "\"name\": \"MOTION HDX 02.60\", \"file\": \"motion_hdx_0260.bin\", \"info\": \"Release notes\"}]").getBytes(StandardCharsets.UTF_8));
        VendorServerStandIn server = new VendorServerStandIn(firmwareDir);
        System.setProperty(VendorServerStandIn.PROPERTY, server.start());
        HeadsetStandIn headset = HeadsetStandIn.pair("CLEARLINK HEADSET");
        app = RuntimeEnvironment.getApplication();
        System.out.println("\n=== Phone: stand-in headset \"" + headset.name + "\" (" + HeadsetStandIn.ADDRESS
                + ") paired; stand-in server at " + server.baseUrl());
        try {
            // The home screen taps the app's icon: the launcher intent of the manifest.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
            launcher.setClassName(app.getPackageName(), entries.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The user allowed the app what it asks for (the permissions of its manifest).
            String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            System.out.println("=== Phone: the app's " + permissions.length + " permissions granted");
            System.out.println("=== Phone: launcher intent -> " + launcher.getComponent().getShortClassName());
            open(launcher);

            // Splash: it moves on by itself.
            idleFor(2500);
            follow();

            // Landing: on the first run it asks for the model; the user picks the headset's model.
            Dialog models = lastDialog;
            if (models instanceof AlertDialog && ((AlertDialog) models).getListView() != null) {
                ListView list = ((AlertDialog) models).getListView();
                int choice = list.getCount() - 1;
                for (int i = 0; i < list.getCount(); i++) {
                    if ("MOTION HDX".equals(String.valueOf(list.getItemAtPosition(i)))) {
                        choice = i;
                    }
                }
                user("picks \"" + list.getItemAtPosition(choice) + "\"");
                list.performItemClick(null, choice, choice);
                idle();
                toast();
            }
            user("taps CONNECT");
            click(R.id.button_connect);
            follow();

            // Connect: the paired headsets appear after a second; the user taps the headset.
            idleFor(1500);
            RecyclerView devices = front.get().findViewById(R.id.recycleView_deviceList);
            describe("paired headsets", devices);
            user("taps \"" + headset.name + "\"");
            row(devices, 0).performClick();
            idle();
            if (dialog() != null) {
                user("chooses SERIES 5");
                lastDialog.findViewById(R.id.button_ampSeries5).performClick();
            }
            follow();

            // Main: the dashboard fills in from the headset's replies and the server's firmware check.
            Activity main = front.get();
            TextView firmware = main.findViewById(R.id.textView_firmwareVersion);
            TextView battery = main.findViewById(R.id.textView_batteryLevel);
            View update = main.findViewById(R.id.button_update);
            await(() -> firmware.getText().length() > 0 && battery.getText().length() > 0);
            for (int i = 0; i < 100 && !update.isEnabled(); i++) {
                idleFor(100);
                Thread.sleep(10);
            }
            System.out.println("    dashboard: name \"" + text(main, R.id.textView_deviceName) + "\", model " + text(main, R.id.textView_modelName)
                    + ", firmware " + firmware.getText() + ", battery " + battery.getText() + " mV = " + text(main, R.id.textView_batteryPercentage)
                    + ", update button " + (update.isEnabled() ? "enabled (the server has newer firmware)" : "disabled"));
            System.out.println("=== Run ends on " + front.get().getClass().getSimpleName() + ".\n");
        } finally {
            headset.close();
            server.stop();
        }
    }

    /** Opens the screen of this intent as the phone does, sending the screen in front to the back. */
    private void open(Intent intent) throws ClassNotFoundException {
        if (front != null) {
            front.pause().stop();
            if (front.get().isFinishing()) {
                front.destroy();
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        front = Robolectric.buildActivity(screen, intent).setup();
        idle();
        Activity activity = front.get();
        TextView title = activity.findViewById(R.id.button_title);
        System.out.println("\n--- Screen: " + screen.getSimpleName()
                + (title != null && title.getText().length() > 0 ? " \"" + title.getText() + "\"" : ""));
        describe("shows", activity.getWindow().getDecorView());
        toast();
        dialog();
    }

    /** Opens the next screen the one in front starts (intents to the phone's own apps are only named). */
    private void follow() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(front.get()).getNextStartedActivity(); i != null; i = shadowOf(front.get()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                    next[0] = i;
                    return true;
                }
                System.out.println("    (asks the phone: " + i.getAction() + ")");
            }
            return false;
        });
        open(next[0]);
    }

    private void describe(String what, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("    " + what + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                texts.add(String.valueOf(list.getItemAtPosition(i)));
            }
            return;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (id > 0) {
                texts.add("[image " + view.getResources().getResourceEntryName(id) + "]");
            }
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog newly shown on the screen in front, printed, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog == lastDialog || !dialog.isShowing()) {
            return null;
        }
        lastDialog = dialog;
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("    dialog: " + String.join(" | ", texts));
        return dialog;
    }

    private void toast() {
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("    toast: " + toast);
        }
        lastToast = toast;
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private void user(String action) {
        System.out.println("  > user " + action);
    }

    private void click(int id) {
        front.get().findViewById(id).performClick();
        idle();
    }

    private View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void await(BooleanSupplier condition) {
        HeadsetStandIn.await(condition);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
