/*
 * Robolectric run that boots the app as a launcher would and records what the last screen reached
 * shows. It grants every permission the manifest requests and adds one Google account. Starting
 * from the package's launch intent, it follows each activity the current screen starts, for up to
 * ten hops. The last activity's decor view is then walked for shown, non-empty texts, which are
 * printed, and drawn into a PNG; native graphics mode gives that drawing real pixels.
 */
package com.galsatix.budget;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): grants the manifest's permissions, gives the device one Google account,
 * starts the manifest's LAUNCHER activity, follows the activities it starts, prints the texts on
 * the screen and saves target/screens/start.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = Rows.app();
        PackageManager packageManager = app.getPackageManager();
        // Granting every requested permission up front lets the screens' permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(AccountManager.get(app)).addAccount(new Account("budget.user@example.com", "com.google"));

        Intent next = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop ends when a screen starts nothing, or after ten hops if screens keep starting
        // one another. An activity that finishes during create gets no further lifecycle steps,
        // but the intent it started is still followed, so a screen that only redirects hands over
        // to the next one.
        for (int hops = 0; next != null && hops < 10; hops++) {
            System.out.println("start: " + next.getComponent().getClassName());
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            // Idling the main looper runs posted work, such as delayed starts, before the next
            // started activity is read.
            ShadowLooper.idleMainLooper();
            activity = controller.get();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The decor view covers the whole window, toolbar included, so both the printout and the
        // image show the full screen.
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, and the PNG is written at full quality.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // mkdirs creates target/screens when it does not exist; the try-with-resources block
        // closes the stream even if compress throws.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so hidden subtrees are
     * skipped whole. Buttons are TextViews, so their labels are printed too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
