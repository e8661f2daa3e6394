/*
 * Sets up the process at start. The constructor sets instance, and onCreate then configures
 * Fresco, registers the app with AppContext and an activity lifecycle tracker, runs
 * main-process-only setup, and queues StartupInitializer on TaskExecutor. isMainProcess picks out
 * the main process by comparing the process name with the package name.
 */
package com.syvevio.safevault.app;

import android.app.Application;

import app.core.AppContext;
import app.process.ActivityLifecycleTracker;
import app.process.ProcessUtils;
import app.core.task.TaskExecutor;
import app.startup.StartupInitializer;

import g.a.b.e_2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class AppApplication extends Application {

    /**
     * Set in the constructor, so the static reference exists before onCreate runs.
     */
    public static AppApplication instance;
    public boolean initialized = false;

    public AppApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fresco is initialized first in onCreate, using the Java-only pipeline config defined
        // below.
        Fresco.initialize(this, imagePipelineConfig(), null, false);

        AppContext.getInstance().withApplication(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        if (this.isMainProcess()) {
            initMainProcessLibs();
        }


        TaskExecutor.getInstance().execute(this, new StartupInitializer());

        TaskExecutor.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);

    }

    public boolean isMainProcess() {
        String currentPackageName = getApplicationInfo().packageName;
        String currentProcessName = ProcessUtils.currentProcessName();
        // A process declared with a suffix runs under the package name plus that suffix, such as
        // ":remote", so only the main process name equals the package name exactly.
        return currentPackageName.equals(currentProcessName);
    }

    public final void initMainProcessLibs() {
        e_2.h(this);
    }

    public static int clickCount = 0;

    /**
     * Fresco decodes in Java: buffer memory chunks, the Java transcoder and no native code.
     */
    public ImagePipelineConfig imagePipelineConfig() {
        return ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }

}
