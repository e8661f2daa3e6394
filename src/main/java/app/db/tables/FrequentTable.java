/*
 * Defines the frequent table in flightcrash.db, versioned under its own ":frequent" lock key and
 * created on first open().
 */
package app.db.tables;

import a.x.v;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDatabase;

public class FrequentTable extends BaseDatabase {
    public static FrequentTable instance;

    @Override
    public String getPath() {
        return v.getBasePath() + "db/flightcrash.db";
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        // "order" must stay quoted because ORDER is an SQL keyword; the column is NOT NULL, so
        // each row needs a value.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"frequent\" (\n" +
                "  \"id\" INTEGER,\n" +
                "  \"order\" integer NOT NULL,\n" +
                "  \"type\" integer\n" +
                ");");

        // The index runs on type first, then order, so rows of one type can be read in order
        // straight from the index.
        database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_frequent\"\n" +
                "ON \"frequent\" (\n" +
                "  \"type\" ASC,\n" +
                "  \"order\" ASC\n" +
                ");");
    }

    @Override
    public String getTableName() {
        return "frequent";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
