/*
 * Process-wide holder for the Application: withApplication stores it on the shared instance, and
 * the database helper and navigator read it from there.
 */
package app.core;

import android.app.Application;

public class AppContext {
    public static AppContext instance = new AppContext();

    public static synchronized AppContext getInstance() {
        return AppContext.instance;
    }

    public Application application;

    public AppContext withApplication(Application application) {
        this.application = application;
        return this;
    }
}
