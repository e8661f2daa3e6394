package com.syvevio.safevault.app;

import a.s.b_2;

import app.core.AppContext;
import app.process.ActivityLifecycleTracker;
import app.process.ProcessUtils;
import app.core.task.TaskExecutor;
import app.startup.StartupInitializer;

import g.a.b.e_2;

public class AppApplication extends b_2 {

    public static AppApplication instance;
    public boolean mainProcessInitDone = false;

    public AppApplication() {
        // Set in the constructor, so instance is available before onCreate runs.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        e.e.g.b.a.b_2.a(this);

        AppContext.getInstance().withApplication(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        // Libraries for the main process only. The app's other processes skip them.
        if (this.isMainProcess()) {
            initMainProcessLibs();
        }


        // Startup work runs in every process, not only the main one.
        TaskExecutor.getInstance().execute(this, new StartupInitializer());

        TaskExecutor.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);

    }

    /**
     * The main process is named after the package. Processes declared with their own process name
     * differ, so they return false.
     */
    public boolean isMainProcess() {
        String currentPackageName = getApplicationInfo().packageName;
        String currentProcessName = ProcessUtils.currentProcessName();
        return currentPackageName.equals(currentProcessName);
    }

    public final void initMainProcessLibs() {
        e_2.h(this);
    }

    public static int instanceCount = 0;

}
