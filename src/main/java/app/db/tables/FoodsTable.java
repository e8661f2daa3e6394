/*
 * Defines the foods table in flightcrash.db; open() creates it when the stored version under the
 * ":foods" lock key is 0.
 */
package app.db.tables;

import a.x.v;

import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDatabase;

public class FoodsTable extends BaseDatabase {
    public static FoodsTable instance;

    @Override
    public String getPath() {
        return v.getBasePath() + "db/flightcrash.db";
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        // id is the INTEGER PRIMARY KEY, so inserting an id that already exists fails unless a
        // conflict clause is given.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"foods\" (\n" +
                "  \"id\" INTEGER primary key,\n" +
                "  \"title\" TEXT,\n" +
                "  \"desc\" TEXT,\n" +
                "  \"calories\" text,\n" +
                "  \"img\" TEXT\n" +
                ");");

        // The title index lets searches and sorts by title avoid a full scan.
        database.execSQL("CREATE INDEX IF NOT EXISTS \"idx_foods_title\"\n" +
                "ON \"foods\" (\n" +
                "  \"title\" ASC\n" +
                ");");
    }

    @Override
    public String getTableName() {
        return "foods";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
