/*
 * SQLite helper for the "mudras" database: onCreate makes twelve tables and then fills them from
 * seed scripts in the app's assets. onUpgrade empties the content tables for databases from
 * version 2 or lower and calls onCreate again, so the same seed scripts rebuild that content.
 * Tables holding per-user rows, such as bookmarks and alarms, are never emptied here. The stored
 * context is needed because seeding reads asset files.
 */
package selvavio.yogamudras.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices with an older file.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "mudras";
    /**
     * Used only in onCreate to open the seed files from assets.
     */
    Context context;

    public DatabaseHandler(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = ctx;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS so onCreate can run again from onUpgrade on a
        // database whose tables already exist.
        String createMudraListTable = "CREATE TABLE IF NOT EXISTS mudraList(id INTEGER PRIMARY KEY,cId INTEGER ,listData TEXT ,weight INTEGER )";
        String createMudraDescTable = "CREATE TABLE IF NOT EXISTS mudradesc(id INTEGER PRIMARY KEY,cId INTEGER ,mData INTEGER ,lang INTEGER ,vCode INTEGER ,dtime INTEGER )";
        String createBookmarksTable1 = "CREATE TABLE IF NOT EXISTS bookmarks(id INTEGER PRIMARY KEY,cId INTEGER )";
        String createBookmarksTable2 = "CREATE TABLE IF NOT EXISTS mudraGroupMap(id INTEGER PRIMARY KEY,syncId INTEGER ,cId INTEGER ,gId INTEGER ,weight INTEGER )";
        String createMudraalarm = "CREATE TABLE IF NOT EXISTS mudraalarm(id INTEGER PRIMARY KEY,cId INTEGER,sDay TEXT,ahour INTEGER,aminute INTEGER,isRepeat TEXT,canNotify TEXT,atimeStamp INTEGER,randomNum INTEGER,musicId INTEGER,fdate TEXT )";
        String createpduration = "CREATE TABLE IF NOT EXISTS pduration(id INTEGER PRIMARY KEY,cId INTEGER ,duration INTEGER )";
        String createCatMaster = "CREATE TABLE IF NOT EXISTS catGroups(id INTEGER PRIMARY KEY,syncId INTEGER ,gId INTEGER ,gdata TEXT ,catId INTEGER ,weight INTEGER )";
        String createSuggestMasterList = "CREATE TABLE IF NOT EXISTS masterSuggestList(id INTEGER PRIMARY KEY,cId INTEGER ,genderId INTEGER ,ageId INTEGER ,gId INTEGER ,pId INTEGER ,sId INTEGER ,weight INTEGER )";
        String createSugg = "CREATE TABLE IF NOT EXISTS suggestion(id INTEGER PRIMARY KEY,cId INTEGER ,ageId INTEGER ,genderId INTEGER ,pId INTEGER ,gId INTEGER ,sId INTEGER ,weight INTEGER )";
        String createpdurationstats = "CREATE TABLE IF NOT EXISTS pdurationstats(id INTEGER PRIMARY KEY,cId INTEGER ,pDate TEXT ,duration INTEGER ,userMood INTEGER )";
        String createMudraSearchList = "CREATE TABLE IF NOT EXISTS mudraSearch(id INTEGER PRIMARY KEY,syncId INTEGER ,cId INTEGER ,fId INTEGER ,weight INTEGER )";
        String createSearchKey = "CREATE TABLE IF NOT EXISTS searchKey(id INTEGER PRIMARY KEY,syncId INTEGER ,fText TEXT ,fId INTEGER ,weight INTEGER ,lang TEXT )";


        db.execSQL(createMudraListTable);
        db.execSQL(createMudraDescTable);
        db.execSQL(createBookmarksTable1);
        db.execSQL(createBookmarksTable2);
        db.execSQL(createMudraalarm);
        db.execSQL(createpduration);
        db.execSQL(createCatMaster);
        db.execSQL(createSuggestMasterList);
        db.execSQL(createSugg);
        db.execSQL(createpdurationstats);
        db.execSQL(createMudraSearchList);
        db.execSQL(createSearchKey);
        // SQL seed files bundled in assets, one statement per line
        String[] fileNamesFromAssets = new String[]{"suggestion", "mudralist", "mudramapping", "mudracategory", "mudracontent", "mudra_search", "searchkey"};
        // Each name is opened as "<name>.sql" in assets; the seven files run in this listed order,
        // one transaction each.
        for (String file : fileNamesFromAssets) {
            db.beginTransaction();//start transaction
            try {
                BufferedReader reader;
                InputStream input = context.getAssets().open(file + ".sql");

                reader = new BufferedReader(new InputStreamReader(input));
                String line = "";
                while (reader.ready()) {
                    try {
                        // Each line is run as one complete statement; a line whose statement fails
                        // is logged and skipped, and reading goes on with the next line.
                        line = reader.readLine();
                        db.execSQL(line);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                reader.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();

            } catch (Throwable e) {
                // Any other failure is logged too, and what already ran is committed below. A
                // rollback here would also undo the helper's own transaction, tables included.
                e.printStackTrace();
            }
            // Marked successful whatever happened above, so the statements that did run in this
            // file stay even if others failed.
            db.setTransactionSuccessful();
            db.endTransaction();

        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old, int newVersion) {
        // For version 2 or older, rows of these seven content tables are deleted (the tables stay)
        // so the seeds rerun below start from empty tables; bookmarks, mudraalarm, pduration,
        // pdurationstats and suggestion keep their rows.
        if (old <= 2) {
            db.delete("masterSuggestList", null, null);
            db.delete("mudradesc", null, null);
            db.delete("mudraSearch", null, null);
            db.delete("searchKey", null, null);
            db.delete("catGroups", null, null);
            db.delete("mudraGroupMap", null, null);
            db.delete("mudraList", null, null);
        }
        // Creates any table still missing and reruns every seed file; with DATABASE_VERSION at 3
        // this runs for every upgrade, not only from version 2.
        onCreate(db);
    }
}
