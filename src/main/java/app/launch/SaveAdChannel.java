/*
 * When run, stores the channel string under the adChannel key in the application's default shared
 * preferences, writing it synchronously with commit.
 */
package app.launch;

import com.syvevio.safevault.app.AppApplication;

public final class SaveAdChannel implements Runnable {
    public final String channel;

    public SaveAdChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public final void run() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putString("adChannel", channel).commit();
    }
}
