/*
 * Checks that ProcessUtils.currentProcessName picks the running process whose pid is this
 * process's, giving an empty string when none matches. Also checks that SaveAdChannel stores its
 * channel in the default shared preferences under "adChannel".
 */
package app.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import app.launch.SaveAdChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProcessAndPreferencesTest {

    @Test
    public void theProcessNameIsFoundByPidOrEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // With the default process list, the name found is the package name.
        assertEquals(app.getPackageName(), ProcessUtils.currentProcessName());
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        // One more than this pid, so the only listed process never matches.
        other.pid = android.os.Process.myPid() + 1;
        other.processName = "other";
        shadowOf(manager).setProcesses(Collections.singletonList(other));
        assertEquals("", ProcessUtils.currentProcessName());
    }

    @Test
    public void theAdChannelIsStoredAsAPreference() {
        // run() stores the value before it returns, as the read right after shows.
        new SaveAdChannel("store").run();
        assertEquals("store", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("adChannel", null));
    }
}
