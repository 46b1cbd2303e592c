/*
 * Wraps a single SQLiteDatabase handle from DatabaseHandler and offers read and write helpers for
 * mudra listings, bookmarks, profile-based suggestions, alarms, practice-duration totals, cached
 * descriptions and search keywords. readDatabase must run before any other method, because every
 * query and write goes through the database field it sets, and dbClose releases that handle. The
 * list readers share one pattern: run a join, walk the cursor, and parse each row's listData JSON
 * into a MudraItem. That JSON has "tImg", "aImg" and a "data" object keyed by language code, each
 * entry holding "name", "desc" and "mTags". The sync methods insert, update or delete rows keyed
 * by syncId or cId, and the alarm methods address a row by the pair cId and randomNum.
 */
package selvavio.yogamudras.database;

import selvavio.yogamudras.R;
import selvavio.yogamudras.dto.AlarmItem;
import selvavio.yogamudras.dto.MudraItem;
import selvavio.yogamudras.dto.SearchItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBConfig {

    /**
     * Supplies the database through getReadableDatabase. It is created in the constructor, but
     * nothing is opened until readDatabase runs.
     */
    private DatabaseHandler databaseHandler;
    /**
     * Stays null until readDatabase assigns it. Every method dereferences it, so calling one
     * before readDatabase throws a NullPointerException. It is public, so callers can also query
     * the handle directly.
     */
    public SQLiteDatabase database;
    /**
     * Kept only so getMins can read the localized hour and minute labels from resources.
     */
    Context context;

    /**
     * Builds the handler but opens nothing. Call readDatabase before using any query or write
     * method.
     */
    public DBConfig(Context context) {
        this.context = context;
        databaseHandler = new DatabaseHandler(context);

    }

    /**
     * The insert, update and delete helpers in this class use this same handle, so one call here
     * serves both reads and writes.
     */
    public void readDatabase() {
        this.database = databaseHandler.getReadableDatabase();
    }

    /**
     * Once closed, queries on this handle throw IllegalStateException until readDatabase assigns a
     * new handle.
     */
    public void dbClose() {
        database.close();
    }

    /**
     * Returns every mudra ordered by weight, highest first, with its bookmark flag. The LEFT JOINs
     * keep mudras that have no bookmarks or pduration row, and IFNULL turns a missing bookmark
     * into 0. For example, cId 7 with a bookmarks row yields bcId 7 and bookmarked true, while cId
     * 8 without one yields bcId 0 and bookmarked false. localLang must be a key inside each row's
     * "data" object, or that row is dropped.
     */
    public ArrayList<MudraItem> getMudraList(String localLang) {
        ArrayList<MudraItem> items = new ArrayList<MudraItem>();
        String sqlList = "SELECT mudraList.listData,mudraList.cId, IFNULL(bookmarks.cId,0) as bcId " +
                ", IFNULL(pduration.duration,0) as duration " +
                "FROM mudraList " +
                "LEFT JOIN bookmarks ON mudraList.cId=bookmarks.cId " +
                "LEFT JOIN pduration ON mudraList.cId=pduration.cId " +
                "ORDER BY weight DESC";

        Cursor cursor = database.rawQuery(sqlList, null);
        // An empty result skips the loop. Both branches close the cursor, and the caller gets an
        // empty list rather than null.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    MudraItem listItem = new MudraItem();
                    int cId = cursor.getInt(cursor.getColumnIndex("cId"));
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    int bcId = cursor.getInt(cursor.getColumnIndex("bcId"));
                    JSONObject obj;

                    try {
                        obj = new JSONObject(listData);
                        listItem.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        listItem.setNames(data.getJSONObject(localLang).getString("name"));
                        listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                        listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                        listItem.setColId(cId);
                        listItem.setBookmarked(bcId != 0);
                        items.add(listItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return items;
    }

    public String getDurationText(int cId) {
        Cursor cursor = database.rawQuery("SELECT * FROM pduration WHERE cId =" + cId, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                } while (cursor.moveToNext());
            }
        } else {
            cursor.close();
            return " -";
        }
        cursor.close();

        return " -";
    }

    /**
     * True when at least one bookmarks row carries this cId. Only the row count is examined, never
     * the row contents.
     */
    public boolean isBookmarked(int cId) {
        boolean flag = false;
        Cursor cursor = database.rawQuery("SELECT * FROM bookmarks WHERE cId =" + cId, null);
        if (cursor.getCount() > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

    /**
     * The presence of a bookmarks row is the bookmark itself. When exactly one row already exists,
     * the update writes the same cId back, so calling this again for a bookmarked mudra still
     * leaves one row.
     */
    public void addBookmark(int cId) {
        Cursor cursor = database.rawQuery("SELECT * FROM bookmarks WHERE cId = " + cId, null);
        ContentValues data = new ContentValues();

        // cId is the only column written; bookmarks holds no other data per row.
        data.put("cId", cId);


        if (cursor.getCount() == 1) {// Update

            database.update("bookmarks", data, "cId = " + cId, null);
        } else {
            database.insert("bookmarks", null, data);
        }
        cursor.close();

    }

    /**
     * Reads the suggestion table, which insertSuggest fills, for one age and gender profile. With
     * GROUP BY cId and a single MAX(weight) aggregate, SQLite takes the bare columns from the row
     * that holds the maximum weight. For example, if cId 5 is listed under gId 2 with weight 10
     * and under gId 3 with weight 40, one item comes back with group id 3. The LEFT JOINs add the
     * bookmark flag in the same way as getMudraList.
     */
    public ArrayList<MudraItem> getSuggestions(
            String localLang,
            int ageId,
            int genderId,
            int pId
    ) {
        String sqlList = "";
        // A pId of 0 means no specific profile was chosen, so the query asks for the rows stored
        // under pId 100 instead.
        if (pId != 0) {
            sqlList = "SELECT suggestion.gId, suggestion.cId, MAX(suggestion.weight) , mudraList.listData, IFNULL(bookmarks.cId,0) as bcId, IFNULL(pduration.duration,0) as duration " +
                    "FROM suggestion " +
                    "INNER JOIN mudraList ON suggestion.cId=mudraList.cId " +
                    "LEFT JOIN bookmarks ON suggestion.cId=bookmarks.cId  " +
                    "LEFT JOIN pduration ON suggestion.cId=pduration.cId  " +
                    "WHERE ageId = " + ageId + " AND genderId = " + genderId + " AND pId = " + pId +
                    " GROUP BY suggestion.cId " +
                    "ORDER BY suggestion.weight DESC";
        } else {
            sqlList = "SELECT suggestion.gId, suggestion.cId,MAX(suggestion.weight) , mudraList.listData, IFNULL(bookmarks.cId,0) as bcId, IFNULL(pduration.duration,0) as duration  " +
                    "FROM suggestion " +
                    "INNER JOIN mudraList ON suggestion.cId=mudraList.cId " +
                    "LEFT JOIN bookmarks ON suggestion.cId=bookmarks.cId  " +
                    "LEFT JOIN pduration ON suggestion.cId=pduration.cId  " +
                    "WHERE ageId = " + ageId + " AND genderId = " + genderId + " AND pId = 100 " +
                    "GROUP BY suggestion.cId " +
                    "ORDER BY suggestion.weight DESC";
        }


        ArrayList<MudraItem> items = new ArrayList<MudraItem>();

        Cursor cursorLocal = database.rawQuery(sqlList, null);
        // Rows are parsed exactly as in getMudraList, except that each item also keeps the gId of
        // its highest-weight suggestion row.
        if (cursorLocal.getCount() > 0) {

            if (cursorLocal.moveToFirst()) {
                do {
                    MudraItem listItem = new MudraItem();
                    int gId = cursorLocal.getInt(cursorLocal.getColumnIndex("gId"));
                    int cId = cursorLocal.getInt(cursorLocal.getColumnIndex("cId"));
                    String listData = cursorLocal.getString(cursorLocal.getColumnIndex("listData"));
                    int bcId = cursorLocal.getInt(cursorLocal.getColumnIndex("bcId"));

                    JSONObject obj;

                    try {
                        obj = new JSONObject(listData);
                        listItem.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        listItem.setNames(data.getJSONObject(localLang).getString("name"));
                        listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                        listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                        listItem.setColId(cId);
                        listItem.setBookmarked(bcId != 0);
                        listItem.setGroupId(gId);
                        items.add(listItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } while (cursorLocal.moveToNext());
            }
            cursorLocal.close();

        } else {
            // No suggestions for this profile, fall back to the default pId
            String sqlSuggestions = "SELECT DISTINCT suggestion.gId, suggestion.cId, MAX(suggestion.weight) , mudraList.listData, IFNULL(bookmarks.cId,0) as bcId, IFNULL(pduration.duration,0) as duration " +
                    "FROM suggestion " +
                    "INNER JOIN mudraList ON suggestion.cId=mudraList.cId " +
                    "LEFT JOIN bookmarks ON suggestion.cId=bookmarks.cId  " +
                    "LEFT JOIN pduration ON suggestion.cId=pduration.cId  " +
                    "WHERE ageId = " + ageId + " AND genderId = " + genderId + " AND pId = 100 " +
                    "GROUP BY suggestion.cId " +
                    "ORDER BY suggestion.weight DESC";

            // This branch runs only when the first query returned nothing. Its rows are converted
            // in the same way and added to the same list.
            Cursor cursor = database.rawQuery(sqlSuggestions, null);
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        MudraItem listItem = new MudraItem();
                        int gId = cursor.getInt(cursor.getColumnIndex("gId"));
                        int cId = cursor.getInt(cursor.getColumnIndex("cId"));
                        String listData = cursor.getString(cursor.getColumnIndex("listData"));
                        int bcId = cursor.getInt(cursor.getColumnIndex("bcId"));

                        JSONObject obj;

                        try {
                            obj = new JSONObject(listData);
                            listItem.setTimes(obj.getString("tImg"));
                            JSONObject data = obj.getJSONObject("data");
                            listItem.setNames(data.getJSONObject(localLang).getString("name"));
                            listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                            listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                            listItem.setColId(cId);
                            listItem.setBookmarked(bcId != 0);
                            listItem.setGroupId(gId);
                            items.add(listItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

            // cursorLocal stays open through the fallback query and is closed here, after the
            // second cursor.
            cursorLocal.close();
        }
        return items;

    }

    /**
     * Lists the mudras mapped to group gId through mudraGroupMap, ordered by mapping weight,
     * highest first. DISTINCT merges repeated mappings of the same mudra to this group, provided
     * the other selected columns also match. The bookmark flag comes from the LEFT JOIN, as in
     * getMudraList.
     */
    public ArrayList<MudraItem> getMudrasByGroup(String localLang, int gId) {
        String sqlList = "SELECT DISTINCT mudraList.listData,mudraList.cId,mudraGroupMap.gId,  " +
                "IFNULL(bookmarks.cId,0) as bcId, IFNULL(pduration.duration,0) as duration  " +
                "FROM " +
                "mudraList " +
                "INNER JOIN mudraGroupMap ON " +
                "mudraList.cId=mudraGroupMap.cId " +
                "LEFT JOIN bookmarks ON mudraList.cId=bookmarks.cId  " +
                "LEFT JOIN pduration ON mudraList.cId=pduration.cId  " +
                "WHERE mudraGroupMap.gId=" + gId + " " +
                "ORDER BY mudraGroupMap.weight DESC";
        ArrayList<MudraItem> items = new ArrayList<MudraItem>();

        Cursor cursor = database.rawQuery(sqlList, null);
        if (cursor.getCount() > 0) {

            if (cursor.moveToFirst()) {
                do {
                    MudraItem listItem = new MudraItem();
                    // The WHERE clause restricts rows to the requested group, so this value equals
                    // the gId argument.
                    int cIdGroup = cursor.getInt(cursor.getColumnIndex("gId"));
                    int cId = cursor.getInt(cursor.getColumnIndex("cId"));
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    int bcId = cursor.getInt(cursor.getColumnIndex("bcId"));

                    JSONObject obj;

                    try {
                        obj = new JSONObject(listData);
                        listItem.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        listItem.setNames(data.getJSONObject(localLang).getString("name"));
                        listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                        listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                        listItem.setColId(cId);
                        listItem.setBookmarked(bcId != 0);
                        listItem.setGroupId(cIdGroup);
                        items.add(listItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();

        } else {
            cursor.close();
        }
        return items;
    }

    /**
     * The INNER JOIN with bookmarks keeps only bookmarked mudras, so every item is flagged
     * bookmarked without reading a bcId column. There is no ORDER BY, so the list follows whatever
     * order SQLite returns.
     */
    public ArrayList<MudraItem> getBookmarkedMudras(String localLang) {
        Cursor cursor = database.rawQuery("SELECT mudraList.listData,mudraList.cId,pduration.duration " +
                "FROM mudraList " +
                "INNER JOIN bookmarks ON mudraList.cId=bookmarks.cId " +
                "LEFT JOIN pduration ON bookmarks.cId=pduration.cId", null);
        ArrayList<MudraItem> items = new ArrayList<>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    MudraItem listItem = new MudraItem();
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    int cId = cursor.getInt(cursor.getColumnIndex("cId"));

                    JSONObject obj;
                    try {
                        obj = new JSONObject(listData);
                        listItem.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        listItem.setNames(data.getJSONObject(localLang).getString("name"));
                        listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                        listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                        listItem.setColId(cId);
                        listItem.setBookmarked(true);
                        items.add(listItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return items;
    }

    /**
     * Deletes every bookmarks row for this cId. If no row matches, nothing changes and no error is
     * raised.
     */
    public void removeBookmark(int cId) {
        database.delete("bookmarks", "cId = " + cId, null);
    }

    /**
     * Returns null when mudraList has no row with this colId. Unlike the list readers, it also
     * sets the large image from "aImg". If the JSON fails partway, the partly filled item is still
     * returned: for example, a missing language entry leaves times set but names unset.
     */
    public MudraItem getMudra(String localLang, int colId) {
        MudraItem listItem = null;
        Cursor cursor = database.rawQuery("SELECT mudraList.listData,mudraList.cId, IFNULL(bookmarks.cId,0) as bcId " +
                ", IFNULL(pduration.duration,0) as duration " +
                "FROM mudraList " +
                "LEFT JOIN bookmarks ON mudraList.cId=bookmarks.cId " +
                "LEFT JOIN pduration ON mudraList.cId=pduration.cId " +
                "WHERE mudraList.cId=" + colId,
                null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // If the joins yield several rows for one cId, each pass builds a new item and the
                // last one is returned.
                do {
                    listItem = new MudraItem();
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    int bcId = cursor.getInt(cursor.getColumnIndex("bcId"));
                    JSONObject obj;
                    try {
                        obj = new JSONObject(listData);
                        listItem.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        listItem.setNames(data.getJSONObject(localLang).getString("name"));
                        listItem.setDescs(data.getJSONObject(localLang).getString("desc"));
                        listItem.setTags(data.getJSONObject(localLang).getString("mTags"));
                        listItem.setImage(obj.getString("aImg"));
                        listItem.setColId(colId);
                        listItem.setBookmarked(bcId != 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return listItem;
    }

    /**
     * Replaces the cached description text and version for one (cId, lang) row of mudradesc.
     * update never inserts, so this does nothing when no such row exists.
     */
    public void updateDescription(int cId, String data, String locale, int version) {

        ContentValues cv = new ContentValues();
        cv.put("mData", data);
        cv.put("vCode", version);
        // The language is bound as a parameter. String.valueOf turns a null locale into the text
        // "null" rather than binding SQL NULL.
        database.update("mudradesc", cv, "cId = " + cId + " AND lang = ?", new String[]{String.valueOf(locale)});
    }

    /**
     * Stores the dtime stamp that getDescriptionInfo later returns under "localTimeStamp". As with
     * updateDescription, a missing (cId, lang) row means nothing is written.
     */
    public void updateDescriptionTime(int cId, long dtime, String locale) {
        ContentValues cv = new ContentValues();
        cv.put("dtime", dtime);
        database.update("mudradesc", cv, "cId = " + cId + " AND lang = ?", new String[]{String.valueOf(locale)});
    }

    /**
     * Builds one map per catGroups row of this category, ordered by weight, highest first. Each
     * map holds "groupId" (the gId as a decimal string), "name" (taken from
     * gdata.groupName[localLang].name) and "image" (taken from gImg).
     */
    public ArrayList<HashMap<String, String>> getCategoryGroups(String localLang, int category) {
        Cursor cursor = database.rawQuery("SELECT * " +
                "FROM catGroups " +
                "WHERE catId = " + category + " " +
                "ORDER BY weight DESC", null);
        ArrayList<HashMap<String, String>> categoryList = new ArrayList<HashMap<String, String>>();


        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    HashMap<String, String> map = new HashMap<>();
                    int gId = cursor.getInt(cursor.getColumnIndex("gId"));
                    String jsonData = cursor.getString(cursor.getColumnIndex("gdata"));
                    try {
                        JSONObject obj = new JSONObject(jsonData);
                        JSONObject groupName = obj.getJSONObject("groupName");
                        // The map is added to the list only after every lookup succeeds. If the
                        // name or image lookup throws, the partly filled map is discarded.
                        map.put("groupId", String.valueOf(gId));
                        map.put("name", groupName.getJSONObject(localLang).getString("name"));
                        map.put("image", obj.getString("gImg"));
                        categoryList.add(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();

        } else {
            cursor.close();
        }

        return categoryList;
    }

    /**
     * Returns the mData text for one (cId, language) pair, or null when no row matches. If several
     * rows match, the last one read wins.
     */
    public String getDescription(String requiredLang, int cId) {
        Cursor cursor = database.rawQuery("SELECT * " +
                "FROM mudradesc " +
                "WHERE cId = " + cId + " AND lang = ?", new String[]{String.valueOf(requiredLang)});
        String descData = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    descData = cursor.getString(cursor.getColumnIndex("mData"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return descData;
    }

    /**
     * Returns null when no (cId, language) row exists. Otherwise the map holds "localTimeStamp"
     * from dtime and "version" from vCode, both as decimal strings, which callers must parse back
     * into numbers.
     */
    public HashMap<String, String> getDescriptionInfo(String requiredLang, int cId) {
        Cursor cursor = database.rawQuery("SELECT * " +
                "FROM mudradesc " +
                "WHERE cId = " + cId + " AND lang = ?", new String[]{String.valueOf(requiredLang)});
        HashMap<String, String> descData = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    descData = new HashMap<>();
                    descData.put("localTimeStamp", String.valueOf(cursor.getLong(cursor.getColumnIndex("dtime"))));
                    descData.put("version", String.valueOf(cursor.getLong(cursor.getColumnIndex("vCode"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return descData;
    }

    /**
     * Copies the profile's rows from masterSuggestList into suggestion, using pId 100 when pid is
     * 0. The empty check that follows covers the whole suggestion table, not just this profile.
     * dbRemove clears the table, so calling it first makes the fallback depend only on this
     * profile. For example, with pid 3 and no master rows for gender 1 and age 2, the first insert
     * adds nothing, the table stays empty, and the pId 100 rows for gender 1 and age 2 are copied
     * instead.
     */
    public void insertSuggest(int gender, int age, int pid) {
        String query = "";
        if (pid == 0) {
            query = "INSERT INTO suggestion ( cId,genderId,ageId,gId,pId,sId,weight ) " +
                    " SELECT  cId,genderId,ageId,gId,pId,sId,weight FROM  masterSuggestList WHERE genderId = " + gender + " AND pId = 100 AND ageId = " + age +
                    " ORDER BY weight DESC";
        } else {
            query = "INSERT INTO suggestion ( cId,genderId,ageId,gId,pId,sId,weight ) " +
                    " SELECT  cId,genderId,ageId,gId,pId,sId,weight FROM  masterSuggestList WHERE genderId = " + gender + " AND ageId = " + age + " AND pId = " + pid +
                    " ORDER BY weight DESC";

        }
        database.execSQL(query);
        // The cursor is opened only to count rows; its contents are never read.
        Cursor cursor = database.rawQuery("SELECT * FROM suggestion", null);
        if (cursor.getCount() == 0) {
            query = "INSERT INTO suggestion ( cId,genderId,ageId,gId,pId,sId,weight ) " +
                    " SELECT  cId,genderId,ageId,gId,pId,sId,weight FROM  masterSuggestList WHERE genderId = " + gender + " AND ageId = " + age + " AND pId = 100 " +
                    " ORDER BY weight DESC";
            database.execSQL(query);
        }
        cursor.close();
    }

    /**
     * A null where clause deletes every row in suggestion, whichever profile it belongs to.
     */
    public void dbRemove() {
        database.delete("suggestion", null, null);
    }

    public ArrayList<MudraItem> loadPreviousSuggestions(String localLang, int sId, int limit) {
        ArrayList<MudraItem> items = new ArrayList<>();
        int prevSId = 0;

        Cursor cursorLocal = database.rawQuery("SELECT * FROM suggestion WHERE sId < " + sId + " ORDER BY sId DESC LIMIT 1", null);
        if (cursorLocal.getCount() == 1) {
            if (cursorLocal.moveToFirst()) {
                do {
                    prevSId = cursorLocal.getInt(cursorLocal.getColumnIndex("sId"));
                } while (cursorLocal.moveToNext());
                cursorLocal.close();
                if (prevSId != 0) {
                    String query = "SELECT suggestion.cId,suggestion.sId,suggestion.gId,mudraList.listData " +
                            "FROM suggestion INNER JOIN mudraList ON suggestion.cId=mudraList.cId " +
                            "WHERE suggestion.sId = " + prevSId + " " +
                            "ORDER BY suggestion.weight DESC " +
                            "LIMIT " + limit;
                    cursorLocal = database.rawQuery(query, null);
                    cursorLocal.getCount();
                    cursorLocal.close();
                }
            } else {
                cursorLocal.close();
            }
            return items;
        } else {
            cursorLocal.close();
            return items;
        }

    }


    /*
     * Functions related to alarm
     * */


    public ArrayList<AlarmItem> getAlarms(String lang) {
        // Joins each alarm to its mudra and sorts by hour, then minute, so the list runs from the
        // earliest time of day to the latest. Each AlarmItem keeps the raw sDay JSON along with
        // per-day fields decoded from it, and its image comes from "aImg". An item is added even
        // when its JSON fails to parse, in which case the title and image stay unset.
        Cursor cursor = database.rawQuery("SELECT DISTINCT mudraList.listData,mudraList.cId,mudraalarm.id," +
                "mudraalarm.sDay,mudraalarm.ahour,mudraalarm.aminute,mudraalarm.isRepeat,mudraalarm.atimeStamp,mudraalarm.canNotify,mudraalarm.randomNum,mudraalarm.musicId " +
                "FROM mudraList " +
                "INNER JOIN mudraalarm ON mudraList.cId=mudraalarm.cId " +
                "ORDER BY mudraalarm.ahour ASC ,mudraalarm.aminute ASC ", null);
        ArrayList<AlarmItem> items = new ArrayList<AlarmItem>();
        // moveToFirst returns false on an empty result, so no items are built and an empty list is
        // returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int cId = cursor.getInt(cursor.getColumnIndex("cId"));
                String listData = cursor.getString(cursor.getColumnIndex("listData"));
                String sDay = cursor.getString(cursor.getColumnIndex("sDay"));
                int hour = cursor.getInt(cursor.getColumnIndex("ahour"));
                int minute = cursor.getInt(cursor.getColumnIndex("aminute"));
                String repeat = cursor.getString(cursor.getColumnIndex("isRepeat"));
                String canNotify = cursor.getString(cursor.getColumnIndex("canNotify"));
                long timeStamp = cursor.getLong(cursor.getColumnIndex("atimeStamp"));
                int musicId = cursor.getInt(cursor.getColumnIndex("musicId"));
                int randomNum = cursor.getInt(cursor.getColumnIndex("randomNum"));
                cursor.getInt(cursor.getColumnIndex("id"));


                AlarmItem item = new AlarmItem();
                item.setDay(sDay);
                item.setHour(hour);
                item.setMinute(minute);
                item.setTimeStamp(timeStamp);
                item.setRepeat(repeat);
                item.setMusicId(musicId);
                // The time text is built without zero padding: hour 7 and minute 5 give "7:5".
                // SimpleDateFormat ignores pattern letter counts when parsing numbers, so "HH:mm"
                // still reads this as 07:05, and formatTime returns "07:05 AM" in an English
                // locale.
                item.setFDate(formatTime(hour + ":" + minute));
                item.setCanNotify(canNotify);
                item.setRandomNum(randomNum);
                JSONObject obj;
                try {
                    obj = new JSONObject(listData);
                    JSONObject data = obj.getJSONObject("data");
                    item.setTitle(data.getJSONObject(lang).getString("name"));
                    item.setImage(obj.getString("aImg"));
                    item.setCId(cId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray daysJsonArray;
                try {
                    // sDay is expected to be a JSON array of objects, each with an integer "day"
                    // and an "aId". A day value d from 1 to 7 calls the matching setDayd with d
                    // itself, so days 2 and 5 set day2 to 2 and day5 to 5. Other values are
                    // ignored. If sDay is malformed, the exception is logged and the day fields
                    // are left unset.
                    daysJsonArray = new JSONArray(sDay);
                    int jsonArrayLength = daysJsonArray.length();
                    for (int i = 0; i < jsonArrayLength; i++) {
                        int day = daysJsonArray.getJSONObject(i).getInt("day");
                        daysJsonArray.getJSONObject(i).getInt("aId");

                        switch (day) {
                            case 1:
                                item.setDay1(day);
                                break;
                            case 2:
                                item.setDay2(day);
                                break;
                            case 3:
                                item.setDay3(day);
                                break;
                            case 4:
                                item.setDay4(day);
                                break;
                            case 5:
                                item.setDay5(day);
                                break;
                            case 6:
                                item.setDay6(day);
                                break;
                            case 7:
                                item.setDay7(day);
                                break;
                            default:
                                break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                items.add(item);
            } while (cursor.moveToNext());
        }


        if (cursor != null) {
            cursor.close();
        }

        return items;
    }

    /**
     * Inserts or updates the alarm identified by (randomNum, cId). fdate is not among the columns
     * written, so a date stored by setFinishDate survives later saves.
     */
    public void saveAlarm(int cId, String sDay, String isRepeat, long atimeStamp, int ahour, int aminute, int musicId, int randomNum, String canNotify) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId, null);
        ContentValues data = new ContentValues();
        data.put("cId", cId);
        data.put("sDay", sDay);
        data.put("isRepeat", isRepeat);
        data.put("atimeStamp", atimeStamp);
        data.put("ahour", ahour);
        data.put("aminute", aminute);
        data.put("musicId", musicId);
        data.put("randomNum", randomNum);

        // A new alarm always starts with canNotify "Y" and ignores the argument. Only an existing
        // alarm takes the caller's canNotify value.
        if (cursor.getCount() == 0) {
            data.put("canNotify", "Y");
            database.insert("mudraalarm", null, data);
        } else {
            data.put("canNotify", canNotify);
            database.update("mudraalarm", data, "randomNum = " + randomNum + " AND cId = " + cId, null);
        }

        cursor.close();
    }

    /**
     * Returns true if any alarm matched before the delete, and false without touching the table
     * when none did. Every matching row is removed, not just one.
     */
    public boolean deleteAlarm(int cId, int randomNum) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            database.delete("mudraalarm", "randomNum = " + randomNum + " AND cId = " + cId, null);
            cursor.close();
            return true;
        }
    }

    /**
     * Returns the stored sDay JSON text only when exactly one alarm matches (randomNum, cId). Zero
     * or several matches give an empty string.
     */
    public String getAlarmDays(int cId, int randomNum) {
        String sDay = "";
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId, null);
        if (cursor.getCount() == 1) {
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    sDay = cursor.getString(cursor.getColumnIndex("sDay"));
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return sDay;
    }

    /**
     * True only when isRepeat is exactly 'Y'. SQLite's default BINARY collation compares
     * case-sensitively, so a stored 'y' counts as not repeating.
     */
    public boolean isAlarmRepeating(int cId, int randomNum) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId + " AND isRepeat = 'Y'", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Falls back to music id 1 unless exactly one alarm matches (randomNum, cId).
     */
    public int getAlarmMusicId(int cId, int randomNum) {
        int musicId = 1;


        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId, null);
        if (cursor.getCount() == 1) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    musicId = cursor.getInt(cursor.getColumnIndex("musicId"));
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return musicId;
    }

    /**
     * Changes canNotify only when exactly one alarm matches. With zero or several matches, nothing
     * is written.
     */
    public void setAlarmNotify(int cId, String canNotify, int randomNum) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum + " AND cId = " + cId, null);
        if (cursor.getCount() == 1) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("canNotify", canNotify);

            database.update("mudraalarm", contentValues, "randomNum = " + randomNum + " AND cId = " + cId, null);

        }
        cursor.close();
    }

    /**
     * Sets canNotify on every alarm of this mudra, whatever its randomNum. No existence check is
     * made, and matching zero rows is harmless.
     */
    public void setNotifyForMudra(int cId, String canNotify) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("canNotify", canNotify);

        database.update("mudraalarm", contentValues, "cId = " + cId, null);
    }

    /**
     * True when the mudra has at least one alarm row of any kind.
     */
    public boolean hasAlarms(int cId) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE cId = " + cId, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }

    }

    /**
     * Counts only alarms whose canNotify is exactly 'Y', compared case-sensitively, so 'y' or 'N'
     * rows do not count.
     */
    public boolean hasNotifyingAlarm(int cId) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE cId = " + cId + " AND canNotify = 'Y'", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }

    }

    /**
     * Converts 24-hour "H:m" text into 12-hour text with a marker, so "13:30" becomes "01:30 PM"
     * in an English locale. Both formats use the default locale and time zone, so the marker text
     * follows the device. Unparsable input is logged and gives an empty string.
     */
    public String formatTime(String input) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");

        String formatTime = "";
        try {
            formatTime = displayFormat.format(parseFormat.parse(input));
            return formatTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTime;
    }

    /**
     * Loads one alarm by (cId, randomNum). When none matches, it returns a fresh, empty AlarmItem
     * rather than null, so callers cannot detect a missing alarm by a null check. Only the first
     * row is read.
     */
    public AlarmItem getAlarm(String lang, int cId, int randomNum) {
        Cursor cursor = database.rawQuery("SELECT DISTINCT mudraList.listData,mudraList.cId,mudraalarm.id," +
                "mudraalarm.sDay,mudraalarm.ahour,mudraalarm.aminute,mudraalarm.isRepeat,mudraalarm.atimeStamp,mudraalarm.canNotify,mudraalarm.randomNum,mudraalarm.musicId " +
                "FROM mudraList " +
                "INNER JOIN mudraalarm ON mudraList.cId=mudraalarm.cId " +
                "WHERE mudraalarm.cId=" + cId + " AND mudraalarm.randomNum=" + randomNum, null);
        AlarmItem item = new AlarmItem();

        if (cursor != null && cursor.moveToFirst()) {
            int cIds = cursor.getInt(cursor.getColumnIndex("cId"));
            String listData = cursor.getString(cursor.getColumnIndex("listData"));
            String sDay = cursor.getString(cursor.getColumnIndex("sDay"));
            int hour = cursor.getInt(cursor.getColumnIndex("ahour"));
            int minute = cursor.getInt(cursor.getColumnIndex("aminute"));
            String repeat = cursor.getString(cursor.getColumnIndex("isRepeat"));
            String canNotify = cursor.getString(cursor.getColumnIndex("canNotify"));
            long timeStamp = cursor.getLong(cursor.getColumnIndex("atimeStamp"));
            int musicId = cursor.getInt(cursor.getColumnIndex("musicId"));
            int alarmRandomNum = cursor.getInt(cursor.getColumnIndex("randomNum"));

            item.setCId(cIds);
            item.setDay(sDay);
            item.setHour(hour);
            item.setMinute(minute);
            item.setTimeStamp(timeStamp);
            item.setRepeat(repeat);
            item.setMusicId(musicId);
            item.setFDate(formatTime(hour + ":" + minute));
            item.setCanNotify(canNotify);
            item.setRandomNum(alarmRandomNum);


            JSONObject obj;
            try {
                obj = new JSONObject(listData);
                JSONObject data = obj.getJSONObject("data");
                item.setTitle(data.getJSONObject(lang).getString("name"));
                item.setDesc(data.getJSONObject(lang).getString("desc"));
                // Unlike getAlarms, which sets the image from "aImg", this method sets it from
                // "tImg" and also fills the description.
                item.setImage(obj.getString("tImg"));
                item.setCId(cIds);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            JSONArray daysJsonArray;
            try {
                // Decodes the per-day fields with the same rule as getAlarms: day values 1 to 7
                // each set their own field, and other values are skipped.
                daysJsonArray = new JSONArray(sDay);
                int jsonArrayLength = daysJsonArray.length();
                for (int i = 0; i < jsonArrayLength; i++) {
                    int day = daysJsonArray.getJSONObject(i).getInt("day");
                    daysJsonArray.getJSONObject(i).getInt("aId");

                    switch (day) {
                        case 1:
                            item.setDay1(day);
                            break;
                        case 2:
                            item.setDay2(day);
                            break;
                        case 3:
                            item.setDay3(day);
                            break;
                        case 4:
                            item.setDay4(day);
                            break;
                        case 5:
                            item.setDay5(day);
                            break;
                        case 6:
                            item.setDay6(day);
                            break;
                        case 7:
                            item.setDay7(day);
                            break;
                        default:
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Adds this session's duration to today's row for the mudra in pdurationstats. The row key is
     * cId plus pDate, the text from getCurrentDate. For example, a stored 60000 plus a duration of
     * 30000 saves 90000. If no row exists for today, a new one is inserted with userMood 0.
     */
    public void updateDurationStats(int cId, long duration) {
        Cursor cursor = database.rawQuery("SELECT * FROM pdurationstats WHERE cId = " + cId + " AND pDate = '" + getCurrentDate() + "'", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ContentValues data = new ContentValues();
                    // The new total is the stored value plus the argument. The update's WHERE
                    // clause matches the same (cId, pDate) rows the cursor read.
                    data.put("duration", cursor.getLong(cursor.getColumnIndex("duration")) + duration);

                    database.update("pdurationstats", data, "cId = " + cId + " AND pDate = '" + getCurrentDate() + "'", null);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            ContentValues data = new ContentValues();

            data.put("cId", cId);
            data.put("pDate", getCurrentDate());
            data.put("duration", duration);
            data.put("userMood", 0);

            database.insert("pdurationstats", null, data);

        }
        cursor.close();
    }

    /**
     * Records a mood only on the mudra's row for today. If updateDurationStats has not yet created
     * that row, nothing is stored, so the duration must be saved before the mood.
     */
    public void setUserMood(int cId, int mood) {
        Cursor cursor = database.rawQuery("SELECT * FROM pdurationstats WHERE cId = " + cId + " AND pDate = '" + getCurrentDate() + "'", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ContentValues data = new ContentValues();

                    data.put("userMood", mood);

                    database.update("pdurationstats", data, "cId = " + cId + " AND pDate = '" + getCurrentDate() + "'", null);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
    }

    /**
     * Keeps a running all-time total per mudra in pduration, adding the argument to the stored
     * value or inserting a first row. The list queries join this table, and getTotalDurationHtml
     * sums it.
     */
    public void updateDuration(int cId, long duration) {
        Cursor cursor = database.rawQuery("SELECT * FROM pduration WHERE cId = " + cId, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ContentValues data = new ContentValues();
                    data.put("duration", cursor.getLong(cursor.getColumnIndex("duration")) + duration);

                    database.update("pduration", data, "cId = " + cId, null);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            ContentValues data = new ContentValues();

            data.put("cId", cId);
            data.put("duration", duration);

            database.insert("pduration", null, data);

        }
        cursor.close();
    }


    /**
     * Formats the current device date, in the default time zone, as two-digit day, two-digit month
     * and four-digit year joined by dashes. The stats rows are matched on this exact text.
     */
    private String getCurrentDate() {

        Date now = Calendar.getInstance().getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(now);
        return String.valueOf(currentDate);
    }

    /**
     * Overwrites weight and listData for an existing mudra. update never inserts, so an unknown
     * cId changes nothing.
     */
    public void updateMudraList(int cId, int weight, String listData) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("weight", weight);
        contentValues.put("listData", listData);

        database.update("mudraList", contentValues, "cId = " + cId, null);
    }

    /**
     * Applies one sync record to mudraGroupMap, keyed by syncId. Type "A" updates an existing row
     * or inserts a new one, and "R" deletes; both letters are matched case-insensitively. Every
     * other combination writes nothing: "R" with no row, any type when two or more rows share the
     * syncId, or any other letter.
     */
    public void syncMudraGroupMap(int syncId, int cId, int gId, int weight, String type) {

        Cursor cursor = database.rawQuery("SELECT * FROM mudraGroupMap WHERE syncId = " + syncId, null);
        int count = cursor.getCount();

        if (count == 1 && type.equalsIgnoreCase("A")) {//Update

            ContentValues contentValues = new ContentValues();

            contentValues.put("cId", cId);
            contentValues.put("gId", gId);
            contentValues.put("weight", weight);

            database.update("mudraGroupMap", contentValues, "syncId = " + syncId, null);

        } else if (count == 1 && type.equalsIgnoreCase("R")) {//Delete

            database.delete("mudraGroupMap", "syncId = " + syncId, null);

        } else if (count == 0 && type.equalsIgnoreCase("A")) {

            //Insert

            ContentValues contentValues = new ContentValues();

            contentValues.put("syncId", syncId);
            contentValues.put("cId", cId);
            contentValues.put("gId", gId);
            contentValues.put("weight", weight);


            database.insert("mudraGroupMap", null, contentValues);
        }
        cursor.close();


    }

    /**
     * Updates only an existing catGroups row with this syncId. An unknown syncId changes nothing,
     * because no insert path exists.
     */
    public void updateCatGroup(int syncId, int catId, int gId, int weight) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("catId", catId);
        contentValues.put("gId", gId);
        contentValues.put("weight", weight);

        database.update("catGroups", contentValues, "syncId = " + syncId, null);
    }

    /**
     * Returns the gId of the category's highest-weight group, or 0 when the category has no
     * groups.
     */
    public int getTopGroupId(int catId) {

        Cursor cursor = database.rawQuery("SELECT * FROM catGroups WHERE catId = " + catId + " ORDER BY weight desc LIMIT 1", null);
        int gId = 0;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    gId = cursor.getInt(cursor.getColumnIndex("gId"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return gId;
    }

    /**
     * Sums all pduration totals (treated as milliseconds by getTime) and renders them as marked-up
     * text. 5400000 gives "01:30" and then "<SPAN1>1</SPAN1>h <SPAN2>30</SPAN2>m". 7200000 gives
     * "<SPAN1>2</SPAN1>h". 1500000 gives "<SPAN1>25</SPAN1>m". A total under one minute gives "0".
     */
    public String getTotalDurationHtml() {
        Cursor cursor = database.rawQuery("SELECT sum(duration) as TOTAL FROM pduration", null);
        String htmlTag;

        if (cursor.getCount() > 0) {
            long l = 0;
            String dFormat = "0";
            if (cursor.moveToFirst()) {
                do {
                    l = cursor.getLong(cursor.getColumnIndex("TOTAL"));
                    dFormat = getMins(l);
                } while (cursor.moveToNext());
            }
            cursor.close();

            // getMins adds a leading space, so the text is trimmed before comparing. "0 Mins" is
            // its unlocalized result for a total under a minute.
            if (dFormat.trim().equalsIgnoreCase("0 Mins")) {
                htmlTag = "0";
            } else {
                String dur = getTime(l);
                String[] durSplit = dur.split(":");


                // In this branch, hours are SPAN1 and minutes SPAN2. Minutes alone move into
                // SPAN1.
                if (Integer.parseInt(durSplit[0]) > 0 && Integer.parseInt(durSplit[1]) > 0) {
                    htmlTag = "<SPAN1>" + Integer.parseInt(durSplit[0]) + "</SPAN1>h <SPAN2>" + Integer.parseInt(durSplit[1]) + "</SPAN2>m";

                } else {
                    if (Integer.parseInt(durSplit[0]) > 0) {
                        htmlTag = "<SPAN1>" + Integer.parseInt(durSplit[0]) + "</SPAN1>h";

                    } else {
                        if (Integer.parseInt(durSplit[1]) > 0) {
                            htmlTag = "<SPAN1>" + Integer.parseInt(durSplit[1]) + "</SPAN1>m";

                        } else {
                            htmlTag = dFormat;
                        }
                    }
                }
            }
        } else {
            cursor.close();
            htmlTag = "0";
        }
        return htmlTag;
    }

    /**
     * Splits milliseconds into whole hours and the remaining whole minutes, and drops the seconds.
     * For example, 5400000 gives 1 hour and 90 - 60 = 30 minutes, so "01:30". Hours are not
     * wrapped at 24: 90000000 gives "25:00".
     */
    public String getTime(long millis) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
    }

    /**
     * Returns one unit only, with a leading space: whole hours if any, otherwise minutes. Labels
     * come from resources in singular or plural form. For example, 5400000 yields " 1 " plus the
     * singular hour label and drops the 30 minutes, and 1500000 yields " 25 " plus the plural
     * minute label. A total under a minute yields " 0 Mins".
     */
    public String getMins(long millis) {
        String mins = "0 Mins";
        String time = getTime(millis);
        if (!time.equalsIgnoreCase("00:00")) {
            String[] duration = time.split(":");
            if (Integer.parseInt(duration[0]) > 0) {
                mins = Integer.parseInt(duration[0]) + " " + context.getResources().getString(Integer.parseInt(duration[0]) == 1 ? R.string.hour_en : R.string.hours_en);

            } else {
                if (Integer.parseInt(duration[1]) > 0) {
                    mins = Integer.parseInt(duration[1]) + " " + context.getResources().getString(Integer.parseInt(duration[1]) == 1 ? R.string.minute_en : R.string.minutes_en);
                }
            }

        }
        return " " + mins;
    }

    /**
     * Picks up to limit mudras from group gId at random, leaving out cIdNot. The NOT IN list holds
     * a single value, so it acts as a not-equal test. Bookmarks are not joined, so the bookmark
     * flag is never set, and every item takes the gId argument as its group.
     */
    public ArrayList<MudraItem> getRandomMudras(int cIdNot, int gId, String localLang, int limit) {
        String query = "SELECT " +
                " mudraList.cId,mudraList.listData,mudraGroupMap.cId" +
                " FROM mudraGroupMap" +
                " INNER JOIN mudraList ON mudraList.cId=mudraGroupMap.cId" +
                " WHERE mudraGroupMap.cId NOT IN(" + cIdNot + ") AND mudraGroupMap.gId=" + gId +
                " ORDER BY RANDOM() LIMIT " + limit;
        Cursor cursor = database.rawQuery(query, null);

        ArrayList<MudraItem> items = new ArrayList<>();

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    // Two selected columns are named cId. The join condition makes both equal, so
                    // whichever one getColumnIndex finds gives the same value.
                    int cId = cursor.getInt(cursor.getColumnIndex("cId"));

                    JSONObject obj;
                    try {
                        MudraItem item = new MudraItem();
                        obj = new JSONObject(listData);
                        item.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        item.setNames(data.getJSONObject(localLang).getString("name"));
                        item.setDescs(data.getJSONObject(localLang).getString("desc"));
                        item.setTags(data.getJSONObject(localLang).getString("mTags"));
                        item.setColId(cId);
                        item.setGroupId(gId);
                        items.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }


        return items;
    }

    /**
     * Stamps today's date on every alarm with this randomNum, across all cIds.
     */
    public void setFinishDate(int randomNum) {
        ContentValues data = new ContentValues();

        data.put("fdate", getCurrentDate());

        database.update("mudraalarm", data, "randomNum = " + randomNum, null);
    }

    /**
     * Returns fdate from the last alarm row matching randomNum, or null when no alarm matches.
     */
    public String getFinishDate(int randomNum) {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm WHERE randomNum = " + randomNum, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String fDate;
                do {
                    fDate = cursor.getString(cursor.getColumnIndex("fdate"));
                } while (cursor.moveToNext());
                cursor.close();
                return fDate;
            } else {
                cursor.close();
            }
        } else {
            cursor.close();
        }

        return null;
    }

    /**
     * Counts the rows of a full-table cursor, so the result is the total number of alarms across
     * all mudras.
     */
    public int getAlarmCount() {
        Cursor cursor = database.rawQuery("SELECT * FROM mudraalarm", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Prefix search over searchKey.fText, returning at most 50 matches ordered by weight, highest
     * first. Single quotes are doubled so the keyword stays inside the SQL string literal. % and _
     * in the keyword still act as LIKE wildcards, and SQLite's LIKE ignores case for ASCII
     * letters.
     */
    public ArrayList<SearchItem> searchKeywords(String keyword, String localLang) {
        String query = "SELECT fId,fText FROM searchKey WHERE fText LIKE '" + keyword.replaceAll("'", "''") + "%' ORDER BY weight DESC LIMIT 50";
        Cursor cursor = database.rawQuery(query, null);

        ArrayList<SearchItem> items = new ArrayList<>();

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    SearchItem item = new SearchItem();

                    String fText = cursor.getString(cursor.getColumnIndex("fText"));
                    int fId = cursor.getInt(cursor.getColumnIndex("fId"));

                    item.setFId(fId);
                    item.setText(fText);
                    items.add(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }


        return items;
    }

    /**
     * Lists the mudras linked to search key fId through mudraSearch, one per cId. With GROUP BY
     * and the single max() aggregate, the ordering weight is each mudra's highest link weight. The
     * bookmark flag is not set here.
     */
    public ArrayList<MudraItem> getMudrasBySearch(int fId, String localLang) {
        String query = "SELECT  DISTINCT mudraList.cId as cId, mudraList.listData as listData " +
                ",max(tempSearch.weight) " +
                "FROM " +
                "(SELECT mudraSearch.cId,mudraSearch.weight " +
                "FROM mudraSearch " +
                "WHERE mudraSearch.fId = " + fId + " " +
                ") " +
                "as tempSearch INNER JOIN mudraList ON mudraList.cId=tempSearch.cId " +
                "GROUP BY mudraList.cId " +
                "ORDER BY tempSearch.weight DESC";

        ArrayList<MudraItem> items = new ArrayList<>();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    MudraItem item = new MudraItem();
                    int cId = cursor.getInt(cursor.getColumnIndex("cId"));
                    String listData = cursor.getString(cursor.getColumnIndex("listData"));
                    try {
                        JSONObject obj = new JSONObject(listData);
                        item.setTimes(obj.getString("tImg"));
                        JSONObject data = obj.getJSONObject("data");
                        item.setNames(data.getJSONObject(localLang).getString("name"));
                        item.setDescs(data.getJSONObject(localLang).getString("desc"));
                        item.setTags(data.getJSONObject(localLang).getString("mTags"));
                        item.setColId(cId);

                        items.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            cursor.close();
        }

        return items;
    }

    /**
     * Applies one sync record to searchKey. Type "R" deletes by syncId; any other type updates the
     * text, fId, weight and lang of a single existing row, or otherwise inserts a new row with the
     * syncId.
     */
    public void saveSearchKey(SearchItem item) {
        if (item.getType().equalsIgnoreCase("R")) {

            database.delete("searchKey", "syncId = " + item.getSyncId(), null);
        } else {
            Cursor cursor = database.rawQuery("SELECT * FROM searchKey WHERE syncId = " + item.getSyncId(), null);
            ContentValues contentValues;
            if (cursor.getCount() == 1) {
                contentValues = new ContentValues();
                contentValues.put("fText", item.getText());
                contentValues.put("fId", item.getFId());
                contentValues.put("weight", item.getWeight());
                contentValues.put("lang", item.getLang());

                // syncId is the match key, so it is left out of the updated values.
                database.update("searchKey", contentValues, "syncId = " + item.getSyncId(), null);
            } else {
                contentValues = new ContentValues();
                contentValues.put("fText", item.getText());
                contentValues.put("fId", item.getFId());
                contentValues.put("syncId", item.getSyncId());
                contentValues.put("weight", item.getWeight());
                contentValues.put("lang", item.getLang());

                database.insert("searchKey", null, contentValues);
            }
            cursor.close();
        }
    }

    public void saveMudraSearch(SearchItem item) {
        // As in saveSearchKey, "R", in any case, deletes by syncId.
        if (item.getType().equalsIgnoreCase("R")) {

            database.delete("mudraSearch", "syncId = " + item.getSyncId(), null);
        } else {
            // Any type other than "R" updates the row with this syncId when exactly one exists and
            // inserts one otherwise. Unlike saveSearchKey, the update writes syncId back with its
            // unchanged value.
            Cursor cursor = database.rawQuery("SELECT * FROM mudraSearch WHERE syncId = " + item.getSyncId(), null);
            ContentValues contentValues;
            if (cursor.getCount() == 1) {
                contentValues = new ContentValues();
                contentValues.put("fId", item.getFId());
                contentValues.put("syncId", item.getSyncId());
                contentValues.put("weight", item.getWeight());
                contentValues.put("cId", item.getCId());

                database.update("mudraSearch", contentValues, "syncId = " + item.getSyncId(), null);
            } else {
                contentValues = new ContentValues();
                contentValues.put("fId", item.getFId());
                contentValues.put("syncId", item.getSyncId());
                contentValues.put("weight", item.getWeight());
                contentValues.put("cId", item.getCId());

                database.insert("mudraSearch", null, contentValues);
            }
            cursor.close();
        }
    }
}
