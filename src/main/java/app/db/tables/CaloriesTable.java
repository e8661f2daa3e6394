/*
 * Defines the calories table in the same flightcrash.db file as the other tables, with its own
 * lock key ending in ":calories" and its own stored version.
 */
package app.db.tables;

import a.x.v;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDatabase;

public class CaloriesTable extends BaseDatabase {
    public static CaloriesTable instance;

    @Override
    public String getPath() {
        return v.getBasePath() + "db/flightcrash.db";
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        // IF NOT EXISTS lets createTables run again when the stored version reads 0 but the file
        // already holds the table. With no primary key, identical rows may repeat.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"calories\" (\n" +
                "  \"id\" integer,\n" +
                "  \"timestamp\" text,\n" +
                "  \"type\" text,\n" +
                "  \"amount\" real,\n" +
                "  \"calorie\" real\n" +
                ");");

        database.execSQL("CREATE INDEX IF NOT EXISTS \"main\".\"idx_calories\"\n" +
                "ON \"calories\" (\n" +
                "  \"timestamp\" DESC,\n" +
                "  \"type\" ASC\n" +
                ")");
    }

    @Override
    public String getTableName() {
        return "calories";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
