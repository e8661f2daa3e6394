/*
 * Runs startup work as a BackgroundTask. doInBackground does the setup only in the process whose
 * name equals the package name: it loads AdConfig, copies the bundled flightcrash.db asset out
 * when no file exists at the target path, then creates and opens five table singletons in turn.
 * Every process then waits one second and returns the context it was given. onResult marks the
 * application initialized and posts AppReadyEvent on the default EventBus.
 */
package app.startup;

import a.x.v;

import android.text.TextUtils;

import app.billing.AdConfig;
import app.core.AppContext;
import app.process.ProcessUtils;
import app.core.task.BackgroundTask;
import app.db.tables.ActivitiesTable;
import app.db.tables.CaloriesTable;
import app.db.tables.FoodsTable;
import app.db.tables.FrequentTable;
import app.db.tables.RecentTable;

import com.syvevio.safevault.app.AppApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StartupInitializer extends BackgroundTask {
    @Override
    public Object doInBackground(Object applicationContext){
        AppApplication app = (AppApplication) applicationContext;
        String currentProcess = ProcessUtils.currentProcessName();
        // Other processes skip all setup yet still sleep and reach onResult.
        if(app.getApplicationInfo().packageName.equals(currentProcess)){
            AdConfig.getInstance().load();
            // Plain concatenation, so the base path must end with a separator: a base of "/files/"
            // gives "/files/db" and then "/files/db/flightcrash.db".
            String dbPath = v.getBasePath() + "db";
            v.makeDirs(dbPath);
            dbPath += "/flightcrash.db";
            // Copy the bundled database out of the assets on first run.
            if (TextUtils.isEmpty(dbPath) || !new File(dbPath).exists()) {
                if( !TextUtils.isEmpty("flightcrash.db") && !TextUtils.isEmpty(dbPath)){
                    File file = new File(dbPath);
                    // If the path names a directory, no copy is attempted.
                    if (!file.isDirectory()) {
                        v.makeDirs(file.getParent());
                        InputStream in = null;
                        FileOutputStream out = null;
                        try {
                            in = AppContext.getInstance().application.getAssets().open("flightcrash.db");
                            out = new FileOutputStream(file);
                            byte[] block = new byte[10240];
                            int length;
                            // Copies in 10240-byte blocks: a 25000-byte asset is read as 10240,
                            // 10240 and 4520 bytes, then read returns -1 and the loop ends.
                            while ((length = in.read(block)) > 0) {
                                out.write(block, 0, length);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A partial copy is removed, so the next start copies again.
                            file.delete();
                        } finally {
                            // Runs on success and on failure, so both streams are released before
                            // the tables are opened.
                            v.closeQuietly(in);
                            v.closeQuietly(out);
                        }
                    }
                }
            }
            // Each table follows the same pattern: create the singleton once, then open it on
            // every run, after the copy so it finds the database file in place.
            if(FoodsTable.instance == null){
                synchronized (FoodsTable.class) {
                    if (FoodsTable.instance == null) {
                        FoodsTable.instance = new FoodsTable();
                    }
                }
            }
            FoodsTable.instance.open();
            if(ActivitiesTable.instance == null){
                synchronized (FoodsTable.class) {
                    if (ActivitiesTable.instance == null) {
                        ActivitiesTable.instance = new ActivitiesTable();
                    }
                }
            }
            ActivitiesTable.instance.open();
            if(FrequentTable.instance == null){
                synchronized (FoodsTable.class) {
                    if (FrequentTable.instance == null) {
                        FrequentTable.instance = new FrequentTable();
                    }
                }
            }
            FrequentTable.instance.open();
            if(RecentTable.instance == null){
                synchronized (FoodsTable.class) {
                    if (RecentTable.instance == null) {
                        RecentTable.instance = new RecentTable();
                    }
                }
            }
            RecentTable.instance.open();
            if(CaloriesTable.instance == null){
                synchronized (CaloriesTable.class) {
                    if (CaloriesTable.instance == null) {
                        CaloriesTable.instance = new CaloriesTable();
                    }
                }
            }
            CaloriesTable.instance.open();
        }
        try{
            // Delays the result by at least one second in every process; an interruption is
            // swallowed and the method simply returns.
            Thread.sleep(1000);
        } catch (Exception e){

        }
        // Returns the same context object so onResult can cast it back to AppApplication.
        return applicationContext;
    }

    @Override
    public void onResult(Object applicationContext){
        AppApplication app = (AppApplication) applicationContext;
        // Set before posting, so subscribers that handle AppReadyEvent already see initialized as
        // true.
        app.initialized = true;
        EventBus.getDefault().post(new AppReadyEvent());
    }
}
