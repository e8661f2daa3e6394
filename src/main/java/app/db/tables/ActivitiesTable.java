/*
 * Defines the activities table in the shared flightcrash.db file. open() calls createTables when
 * this table's stored version is 0 and upgradeTables when it is below getVersion(). Its lock key
 * ends in ":activities", so its lock, holder and version are separate from the other tables in the
 * same file.
 */
package app.db.tables;

import a.x.v;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDatabase;

public class ActivitiesTable extends BaseDatabase {
    public static ActivitiesTable instance;

    @Override
    public String getPath() {
        return v.getBasePath() + "db/flightcrash.db";
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS \"activities\" (\n" +
                "  \"id\" INTEGER NOT NULL,\n" +
                "  \"title\" TEXT,\n" +
                "  \"desc\" TEXT,\n" +
                "  \"calories\" TEXT,\n" +
                "  \"img\" TEXT,\n" +
                "  \"imgdetail\" TEXT,\n" +
                "  \"isfree\" INTEGER,\n" +
                "  PRIMARY KEY (\"id\")\n" +
                ");");

        database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_activities_title\"\n" +
                "ON \"activities\" (\n" +
                "  \"title\" ASC\n" +
                ");");
    }

    @Override
    public String getTableName() {
        return "activities";
    }

    @Override
    public int getVersion() {
        // Raising this to 2 makes open() call upgradeTables(db, 1, 2) wherever version 1 was
        // stored.
        return 1;
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
