package com.brareto.akarcom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.models.user_model.UserData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/** Base of the screen tests: the backend stand-in running with fresh seed data, and a wait that lets the app's work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void startBackend() throws ReflectiveOperationException {
        System.setProperty("akarcom.backend", Backend.start());
        Backend.reset();
        // ButterKnife turns clicks back on from a posted task that a test ending early never runs.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and runs what the click posted: ButterKnife takes the next click only then. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Stores a seed user (ids 2 to 4) as signed in, as LoginActivity does. */
    protected static void login(int id) {
        GlobalPreferences prefs = new GlobalPreferences(RuntimeEnvironment.getApplication());
        prefs.storeUser(new Gson().fromJson("{\"id\":" + id + "}", UserData.class));
        prefs.setStatus(true);
    }

    /** Runs the main looper, its clock in small steps (Picasso, animations), with short real sleeps for network replies, until the condition holds; fails after about 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Condition not met within 10 s");
    }

    /** Asserts that the app started the given screen next, and starts it with that intent as Android would. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** True once no request is running and the main looper has nothing left to run. */
    protected boolean settled() {
        return ((OkHttpClient) RetroWeb.getClient().callFactory()).dispatcher().runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle();
    }

    /** Taps the image slot and picks the camera or the gallery in its chooser; the intent that this starts. */
    protected static Intent chooseImage(Activity screen, int slot, int source) {
        click(screen, slot);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The file behind a capture's EXTRA_OUTPUT, where the camera writes its photo (file_paths.xml: "external" is external storage). */
    protected static File photoFile(Intent capture) {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
    }

    /**
     * A camera app and its permission, external storage for FileProvider (which would keep an earlier test's roots),
     * and files decoded as on a device: a missing or unreadable one gives no bitmap.
     */
    protected static void cameraDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /** The system picker's answer of two gallery images, 40x30 and 60x20 (Robolectric's MediaStore reads a blank bitmap of a hinted size). */
    protected static Intent twoPicked() {
        Uri first = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 11);
        Uri second = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 12);
        ShadowBitmapFactory.provideWidthAndHeightHints(first, 40, 30);
        ShadowBitmapFactory.provideWidthAndHeightHints(second, 60, 20);
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, first));
        picked.getClipData().addItem(new ClipData.Item(second));
        return picked;
    }

    /** Runs the queued image saves one at a time (a file is named by its millisecond); the sizes of the images in Pictures/akaryoon. */
    protected static List<String> saved(PausedExecutorService saves) throws Exception {
        while (saves.runNext())
            Thread.sleep(2);
        shadowOf(getMainLooper()).idle();
        List<String> sizes = new ArrayList<>();
        for (File file : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "akaryoon").listFiles()) {
            BufferedImage image = ImageIO.read(file);
            sizes.add(image.getWidth() + "x" + image.getHeight());
        }
        Collections.sort(sizes);
        return sizes;
    }
}
