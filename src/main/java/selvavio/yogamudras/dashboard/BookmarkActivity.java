/*
 * Bookmark screen that sets its title, enables the up arrow and binds the no_recrd_found layout to
 * llNoRecord. Its context is wrapped with the locale from the stored "lang" preference, and the up
 * arrow acts as back.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.util.ContextWrap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

public class BookmarkActivity extends RootActivity {
    private SharedPreferences preferences;

    @BindView(R.id.no_recrd_found)
    LinearLayout llNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.action_bookmark);
        initcompnets();
    }

    private void initcompnets() {
        try {
            // Any failure while binding or reading preferences is only logged, and the screen
            // stays open.
            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            preferences.getString("lang","en");
        } catch (Throwable e) {
            Logger.debugE(e.toString());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Builds a Locale from the stored "lang" code (default "en"), passes it with the base to
        // ContextWrap.localFX, and attaches the returned context instead of the original base.
        Context newContext = ContextWrap.localFX(base, new Locale(PreferenceManager.getDefaultSharedPreferences(base).getString("lang", "en")));
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home item is the up arrow enabled in onCreate; it acts like back, and the superclass
        // still receives the event.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
