package com.syvevio.safevault;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Properties;

import com.syvevio.safevault.activity.LaunchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of `mvn test`): starts the app from its launcher activity
 * under Robolectric, follows it to the subscribe screen, saves a PNG of each screen in
 * target/screens/ and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent, the same one a home screen uses to start the app.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(intent);
        // Prepares the launch video as a device would, so the launch screen can move on.
        LaunchActivityTest.prepareVideo(screen);

        Bitmap shot = pass(screen);
        // Up to 100 rounds of 100 ms (10 s) until the launch screen starts its next activity. The
        // last frame drawn is the one saved.
        for (int i = 0; i < 100 && (intent = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            shot = pass(screen);
        }
        save(screen, shot, "1-launch");
        screen = start(intent);
        // Ten rounds (1 s) let the subscribe screen settle before it is saved.
        for (int i = 0; i < 10; i++) {
            shot = pass(screen);
        }
        save(screen, shot, "2-subscribe");
    }

    /**
     * Lets 100 ms pass, on the main thread and for the app's background threads alike, and draws
     * the screen as a display would.
     */
    private static Bitmap pass(Activity screen) throws InterruptedException {
        // The real sleep gives background threads time to run, and idleFor then advances the main
        // looper's clock by the same 100 ms.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = screen.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Activity start(Intent intent) throws Exception {
        // The class named in the intent's component is loaded, and asSubclass throws if it is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, Bitmap bitmap, String name) throws Exception {
        // target/ (the build directory) holds the resources apk that the build's test config names.
        Properties config = new Properties();
        config.load(StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        // screens/ is placed beside the resources apk named in the build's test config.
        File dir = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> " + file);
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Prints only visible, non-empty texts, depth first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
