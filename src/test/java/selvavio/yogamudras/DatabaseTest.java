/*
 * Robolectric tests of DBConfig's practice-time records, and of DatabaseHandler opening even when
 * its seed assets cannot be read.
 */
package selvavio.yogamudras;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selvavio.yogamudras.database.DBConfig;
import selvavio.yogamudras.database.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void practiceTimeAddsUpPerMudraAndPerDay() {
        DBConfig db = new DBConfig(RuntimeEnvironment.getApplication());
        db.readDatabase();
        // Two sessions for mudra 1 add up to 60000 + 120000 = 180000 ms, which is 3 minutes. The
        // total comes back as the minutes inside SPAN1 markers, followed by "m".
        db.updateDuration(1, 60000);
        db.updateDuration(1, 120000);
        assertEquals("<SPAN1>3</SPAN1>m", db.getTotalDurationHtml());

        // Two stats updates for the same mudra on the same day merge into a single row holding the
        // summed duration.
        db.updateDurationStats(1, 60000);
        db.updateDurationStats(1, 120000);
        Cursor today = db.database.rawQuery("SELECT duration FROM pdurationstats WHERE cId = 1", null);
        assertEquals(1, today.getCount());
        today.moveToFirst();
        assertEquals(180000, today.getLong(0));
        today.close();
    }

    @Test
    public void aSeedFileThatCannotBeReadIsLeftOutAndTheDatabaseStillOpens() {
        // A context whose getAssets always throws, so every attempt to read a seed file fails.
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        };
        // The database still opens; the suggestion master table just starts with no rows.
        SQLiteDatabase db = new DatabaseHandler(noAssets).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "masterSuggestList"));
    }
}
