/*
 * Opens one SQLite handle per table object and brings that table's schema up to date. open()
 * obtains the writable database. Then, under a lock shared by all instances with the same path and
 * table name, it runs createTables or upgradeTables against a version stored in default shared
 * preferences. The lock and a one-thread PoolHolder are created together per key in the static
 * maps.
 */
package app.core.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.syvevio.safevault.app.AppApplication;

import app.core.AppContext;
import app.core.task.TaskPool;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseDatabase {
    /**
     * Both maps are static and live for the process. They are concurrent because reads happen
     * outside the lock; creation is guarded on the locks map.
     */
    public static Map<String, ReentrantLock> locks = new ConcurrentHashMap<>();

    public static Map<String, PoolHolder> sessions = new ConcurrentHashMap<String, PoolHolder>();

    public BaseDatabase.DbOpenHelper helper;
    public SQLiteDatabase database;
    /**
     * Shared by every instance with this lock key; open() adds one to its refCount under the key's
     * lock.
     */
    public PoolHolder holder;

    /**
     * getPath() runs here, inside the base constructor and before subclass field initializers, so
     * implementations must return a value without relying on instance fields.
     */
    public BaseDatabase() {
        this.helper = new DbOpenHelper(getPath(), null);
    }

    public abstract String getPath();

    public abstract void createTables(SQLiteDatabase database);
    public abstract void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion);
    public abstract int getVersion();
    public abstract String getTableName();

    /**
     * For path P and table "foods" this gives "DB-P:foods". That string keys the lock, the holder
     * and the stored version, so tables in one file keep separate versions.
     */
    public final String getLockKey() {
        return String.format("DB-%s:%s", getPath(), getTableName());
    }

    public static class PoolHolder extends TaskPool {
        public int refCount = 0;
        public PoolHolder() {
            super(false);
        }
    }

    public static class DbContextWrapper extends ContextWrapper {
        public DbContextWrapper(Context base) {
            super(base);
        }

        // names that contain a path are used as-is instead of the app's database folder
        @Override
        public File getDatabasePath(String name) {
            // The table classes' paths contain a separator, so they open exactly at getPath()
            // instead of in the app's database folder.
            if (name.contains(File.separator) || name.contains(File.pathSeparator)) {
                return new File(name);
            }
            return super.getDatabasePath(name);
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
            return super.openOrCreateDatabase(name, mode, factory);
        }

        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
    }

    /**
     * Schema work is done by open(); this helper's version is fixed at 1 and its callbacks do
     * nothing.
     */
    public class DbOpenHelper extends SQLiteOpenHelper {
        public DbOpenHelper(String name, SQLiteDatabase.CursorFactory factory) {
            super(new DbContextWrapper(AppContext.getInstance().application), name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Opens the database once per instance, then creates or upgrades this table under the shared
     * lock. An exception there is swallowed, but database is cleared so the next open() retries.
     */
    public void open() {
        if (database == null) {
            synchronized (this) {
                if (database != null) {
                    return;
                }
                database = helper.getWritableDatabase();
                helper.getReadableDatabase();
                if (database == null) {
                    return;
                }
            }

            // A second lookup under the map's monitor makes racing instances for one key share one
            // lock and one holder.
            String key = getLockKey();
            ReentrantLock lock = locks.get(key);
            if (lock == null) {
                synchronized (BaseDatabase.locks) {
                    lock = locks.get(key);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        locks.put(key, lock);

                        PoolHolder holder = new PoolHolder();
                        // poolSize was already read by TaskPool's constructor, so the executor
                        // itself is narrowed to one thread here.
                        holder.maxPoolSize = 1;
                        holder.poolSize = 1;
                        if (holder.executor != null) {
                            holder.executor.setMaximumPoolSize(holder.poolSize);
                        }
                        sessions.put(key, holder);
                    }
                }
            }

            lock.lock();

            PoolHolder session = sessions.get(key);
            holder = session;
            holder.refCount += 1;
            int currentVersion;
            int latestVersion;
            try {
                // the schema version of each table is kept in shared preferences under its lock key
                currentVersion = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getInt(getLockKey(), 0);
                latestVersion = getVersion();
                // Example: on first run nothing is stored, so currentVersion is 0 and createTables
                // runs; with getVersion() 1 the key then holds 1, and later opens skip both
                // branches. A stored value above getVersion() runs neither branch and is
                // overwritten with the lower one.
                if (currentVersion == 0) { // new
                    createTables(database);
                } else if (currentVersion < latestVersion) { // upgrade
                    upgradeTables(database, currentVersion, latestVersion);
                }
                // commit() writes synchronously before the lock is released, so the next instance
                // with this key reads the updated version.
                PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putInt(getLockKey(), latestVersion).commit();
            } catch (Exception ignore) {
                database = null;
            } finally {
                lock.unlock();
            }
        }
    }
}
