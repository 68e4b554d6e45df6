package com.belvemex.developer.clearlink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvemex.developer.clearlink.activity.ConfigureActivity;
import com.belvemex.developer.clearlink.activity.ConnectActivity;
import com.belvemex.developer.clearlink.activity.MainActivity;
import com.belvemex.developer.clearlink.utility.Constant;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaLink;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.HeadsetStandIn;
import standin.VendorServerStandIn;

/**
 * The phone for the job tests: the stand-in server on this machine (the app points at it through the
 * clearlink.server setting) and the stand-in headset, paired; {@link #connect()} joins the app's link to it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static File firmwareDir;
    protected static VendorServerStandIn server;
    protected HeadsetStandIn headset;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        GooglePlayServicesUtilLight.enableUsingApkIndependentContext();
        firmwareDir = Files.createTempDirectory("firmware").toFile();
        server = new VendorServerStandIn(firmwareDir);
        System.setProperty(VendorServerStandIn.PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pairHeadset() {
        app = RuntimeEnvironment.getApplication();
        Constant.project("CLEARLINK");
        Gaia.COMMAND_VOICE = "";
        Gaia.COMMAND_INPUT = "";
        headset = HeadsetStandIn.pair("HEADSET");
        // FileProvider keeps its folders in a static cache, which would outlive this test's own folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** The link outlives the test: it is closed, and its last events must not reach the next test's screens. */
    @After
    public void closeHeadset() {
        GaiaLink link = GaiaLink.getInstance(app);
        link.setReceiveHandler(null);
        link.disconnect();
        headset.close();
    }

    /** Connects the app's link to the headset as the connect screen does (series 5: SPP). */
    protected GaiaLink connect() {
        GaiaLink link = GaiaLink.getInstance(app);
        link.connect(GaiaLink.Transport.BT_SPP, headset.getDevice());
        await(link::isConnected);
        return link;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    /** The screen that the given one started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void await(BooleanSupplier condition) {
        HeadsetStandIn.await(condition);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens Main, then Configure from its button, as the user does, and waits for every setting read. */
    protected ConfigureActivity configure() {
        // The motion sensor is read last; its (hidden) row turns on when all replies are in.
        headset.setSetting(0x503E, 1);
        connect();
        MainActivity main = open(MainActivity.class);
        await(() -> text(main, R.id.textView_firmwareVersion).length() > 0 && text(main, R.id.textView_modelName).length() > 0);
        main.findViewById(R.id.button_configuration).performClick();
        ConfigureActivity configure = open(ConfigureActivity.class, screen(main));
        await(() -> isOn(configure, R.id.button_motionSensorOff, R.id.button_motionSensorOn));
        return configure;
    }

    /** The next screen the activity started, past the speech-data checks the screens start on open. */
    protected static Intent screen(Activity from) {
        Intent next = started(from);
        while (next != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(next.getAction())) {
            next = started(from);
        }
        return next;
    }

    protected static int colour(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    protected static boolean highlighted(Activity activity, int id) {
        return activity.findViewById(id).getBackground() instanceof ColorDrawable
                && colour(activity, id) == Color.parseColor(Constant.COLOR_CONFIGURATION_ON);
    }

    /** The pair shows on when its On button has the highlight colour. */
    protected static boolean isOn(Activity activity, int off, int on) {
        return highlighted(activity, on) && colour(activity, off) == Color.parseColor(Constant.COLOR_CONFIGURATION_OFF);
    }

    /** Whether the activity has started Connect, past whatever else it started. */
    protected static boolean startedConnect(Activity activity) {
        for (Intent next = started(activity); next != null; next = started(activity)) {
            if (next.getComponent() != null && ConnectActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
