/*
 * Drives the app's start-up under Robolectric. The first test clears the table singletons and the
 * database file, then reruns StartupInitializer through TaskExecutor. It checks that the rerun
 * posts one AppReadyEvent, recreates the file, creates five tables and sets each table's
 * preference key to 1. The second test makes table creation fail once and checks that the key
 * stays 0 until a later open creates the table.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import a.x.v;
import app.core.task.TaskExecutor;
import app.db.tables.ActivitiesTable;
import app.db.tables.CaloriesTable;
import app.db.tables.FoodsTable;
import app.db.tables.FrequentTable;
import app.db.tables.RecentTable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvevio.safevault.app.AppApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    public static class ReadyListener {
        public int events;

        @Subscribe
        public void onReady(AppReadyEvent event) {
            events++;
        }
    }

    /**
     * Polls up to 400 rounds of 25 ms, about 10 seconds, idling the main looper each round so
     * start-up's main-thread step can set initialized.
     */
    private static void awaitReady(AppApplication app) throws InterruptedException {
        for (int i = 0; i < 400 && !app.initialized; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(app.initialized);
    }

    @Test
    public void startUpCopiesTheDatabaseOpensTheTablesAndReportsReady() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        awaitReady(app);

        // The table objects are statics that outlive one test's application: start over as a new
        // process does, with no database file yet.
        FoodsTable.instance = null;
        ActivitiesTable.instance = null;
        FrequentTable.instance = null;
        RecentTable.instance = null;
        CaloriesTable.instance = null;
        // Deleting the file lets the isFile check below show that the rerun put it back.
        File db = new File(v.getBasePath() + "db/flightcrash.db");
        db.delete();
        // Cleared so awaitReady waits for this run instead of returning at once.
        app.initialized = false;
        ReadyListener listener = new ReadyListener();
        // Registered before the run so its event is not missed, and unregistered in finally so the
        // listener does not outlive the test.
        EventBus.getDefault().register(listener);
        try {
            TaskExecutor.getInstance().execute(app, new StartupInitializer());
            awaitReady(app);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(1, listener.events);
        assertTrue(db.isFile());

        List<String> tables = new ArrayList<>();
        // Only the foods table's handle is queried, so finding all five names shows the tables
        // share one database.
        Cursor cursor = FoodsTable.instance.database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[] {"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        String[] names = {"activities", "calories", "foods", "frequent", "recent"};
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList(names)));
        for (String name : names) {
            // The key joins the database path and the table name, for example "DB-<path>:foods".
            String key = "DB-" + db.getPath() + ":" + name;
            assertEquals(key, 1, PreferenceManager.getDefaultSharedPreferences(app).getInt(key, 0));
        }
    }

    @Test
    public void aTableWhoseCreationFailedIsCreatedOnTheNextOpen() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        awaitReady(app);
        int[] creates = {0};
        // A table named "retried" whose first createTables call throws and whose later calls
        // create it normally. The counter lives in an array so the anonymous class can change it.
        FoodsTable table = new FoodsTable() {
            @Override
            public String getTableName() {
                return "retried";
            }

            @Override
            public void createTables(SQLiteDatabase database) {
                if (creates[0]++ == 0) {
                    throw new SQLException("disk I/O error");
                }
                super.createTables(database);
            }
        };
        // The failed creation is not thrown out of open and leaves the key at 0; the next open
        // tries again.
        table.open();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt(table.getLockKey(), 0));
        table.open();
        assertEquals(2, creates[0]);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(table.getLockKey(), 0));
    }
}
