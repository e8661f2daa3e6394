package app.process;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppContext;

/**
 * Looks up this process's name by matching its pid among the running app processes.
 */
public class ProcessUtils {

    public static Boolean isMiui = null;

    public static Boolean isMeizu = null;

    /**
     * @return the process name of the current process, or an empty string if it is not found
     */
    public static String currentProcessName() {
        Context context = AppContext.getInstance().application;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // Reached when no running process entry has this pid, so callers get an empty string
        // rather than null.
        return "";
    }
}
