/*
 * Checks Toaster.show. A toast asked for from a worker thread appears after the main looper idles,
 * a new toast cancels the one still showing, and nothing is shown while the activity is paused.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import app.core.nav.ActivityNavigator;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {

    /**
     * A minimal BaseActivity with an empty initView, used only as the foreground activity.
     */
    public static class Screen extends BaseActivity {
        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    /**
     * Reads the text from the toast's own view rather than from the toast itself.
     */
    private static String text(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.toast_tips)).getText().toString();
    }

    @Before
    public void forgetActivitiesOfEarlierTests() {
        // ActivityNavigator keeps its activity list in a singleton, so activities from earlier
        // tests would still be in it.
        ActivityNavigator.getInstance().activities.clear();
    }

    @Test
    public void oneToastAtATimeOnTheForegroundActivityFromAnyThread() throws Exception {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();

        Thread worker = new Thread(() -> Toaster.show("first"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", text(first));

        // From the main thread the toast appears without idling.
        Toaster.show("second");
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", text(ShadowToast.getLatestToast()));

        screen.pause();
        Toaster.show("not shown");
        // The count stays at the two earlier toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        screen.stop().destroy();
    }
}
