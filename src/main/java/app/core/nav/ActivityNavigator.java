package app.core.nav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.core.AppContext;
import app.util.Strings;

import java.util.LinkedList;

public class ActivityNavigator {
    public final LinkedList<Activity> activities;
    public static ActivityNavigator instance;
    public String packageName;

    public static ActivityNavigator getInstance() {
        if (instance == null) {
            synchronized (ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * packageName stays null when no Application is set yet, and relative class names then resolve
     * against null.
     */
    public ActivityNavigator() {
        activities = new LinkedList<>();

        if (AppContext.getInstance().application != null) {
            packageName = AppContext.getInstance().application.getPackageName();
        }
    }

    public Activity getTopActivity() {
        return activities.peekLast();
    }

    /**
     * Starts className plus an "Activity" suffix, for example "Home" becomes "HomeActivity". With
     * no top activity it starts from the Application in a new task. Returns false only when no
     * activity matches.
     */
    public boolean launchActivity(String className, Intent intent, int requestCode) {
        Activity top = getTopActivity();

        AppContext appContext = AppContext.getInstance();
        if (intent == null) {
            intent = new Intent();
        }

        // A null or empty class name leaves the intent's own target untouched.
        if (className != null && !"".equals(className)) {
            String packageName;
            if (top != null) {
                packageName = top.getApplicationContext().getPackageName();
            } else {
                // With no top activity this needs AppContext's application to be set.
                packageName = appContext.application.getPackageName();
            }

            // a leading dot means a class relative to the application package
            if (className.startsWith(".")) {
                className = Strings.concat(this.packageName, className, "Activity");
            } else {
                className = Strings.append(className, "Activity");
            }
            intent.setClassName(packageName, className);
        }


        try {
            if (top != null) {
                top.startActivityForResult(intent, requestCode);
            } else {
                // A start from a non-Activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                appContext.application.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * A created activity joins the list on top.
     */
    public void attach(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.addLast(activity);
        }
    }

    /**
     * A destroyed activity leaves the list, so the one below it is the top again.
     */
    public void detach(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * A resumed activity is the one in front, so it moves to the top.
     */
    public void resume(Activity activity) {
        synchronized (activities) {
            if (activities.remove(activity)) {
                activities.addLast(activity);
            }
        }
    }

    // The remaining lifecycle steps do not change which activities are live or which is on top.
    public void start(Activity activity) {
    }

    public void pause(Activity activity) {
    }

    public void stop(Activity activity) {
    }

    public void saved(Activity activity) {
    }
}
