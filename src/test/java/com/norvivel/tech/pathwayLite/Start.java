/*
 * Opens the launcher activity through open, optionally fills in and submits the login, and follows
 * any activity that login starts. It then draws the front screen into a bitmap and saves it as a
 * PNG.
 */
package com.norvivel.tech.pathwayLite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, from the launch intent of its package, and writes what
 * the screen shows to target/screen.png. No test: the README's start command runs it. With
 * -Dmobile=... -Dpassword=... it types them into the login screen, taps Login and shows what follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the activity declared as the launcher; open needs its component
        // to be set.
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The login runs only when a mobile property is given; the password defaults to empty.
        if (System.getProperty("mobile") != null) {
            ((EditText) activity.findViewById(R.id.et_email_mobile)).setText(System.getProperty("mobile"));
            ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.login_btn).performClick();
            Intent next = null;
            // Polls at most 1000 × 10 ms, stopping at the first started activity or the first
            // Toast, since no Toast has been shown before in this run.
            for (int i = 0; i < 1000 && next == null && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // getTextOfLatestToast gives null when no Toast was shown, so null is printed then.
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            if (next != null) {
                System.out.println("Opened " + next.getComponent().getClassName() + " with " + next.getExtras());
                // The started intent is opened as it is, so its extras reach the next activity.
                activity = open(next);
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view laid out by setup; the NATIVE graphics mode makes
        // draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
