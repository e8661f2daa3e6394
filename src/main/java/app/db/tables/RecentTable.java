/*
 * Defines the recent table in flightcrash.db, versioned under its own ":recent" lock key.
 */
package app.db.tables;

import a.x.v;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDatabase;

public class RecentTable extends BaseDatabase {
    public static RecentTable instance;

    @Override
    public String getPath() {
        return v.getBasePath() + "db/flightcrash.db";
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        // timestamp is INTEGER here, unlike the text column in calories, and no key stops the same
        // id and type from appearing in several rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"recent\" (\n" +
                "  \"id\" INTEGER,\n" +
                "  \"timestamp\" INTEGER,\n" +
                "  \"type\" INTEGER\n" +
                ");");
        // The descending timestamp index lets the newest rows be read first without sorting.
        database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_recent_timestamp\"\n" +
                "ON \"recent\" (\n" +
                "  \"timestamp\" DESC\n" +
                ");");
    }

    @Override
    public String getTableName() {
        return "recent";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
