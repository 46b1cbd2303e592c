/*
 * Shows a splash layout for one second, then finishes itself after routing to language selection,
 * user details or the dashboard. The route depends on two flags in the default SharedPreferences.
 * Routing runs from a Runnable posted to a Handler, and onDestroy removes every pending callback,
 * so a splash closed early never routes.
 */
package selvavio.yogamudras;

import selvavio.yogamudras.dashboard.DashboardActivity;
import selvavio.yogamudras.util.ContextWrap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.util.Locale;

public class SplashActivity extends RootActivity {

    /**
     * Delay in milliseconds before routing.
     */
    static private int SPLASH_TIME_OUT = 1000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        // The runnable is posted to this thread's looper and routes once the delay has passed,
        // unless the splash is closed before then.
        handler.postDelayed(new PostDelay(this), SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes all callbacks and messages on this handler, including the pending
        // PostDelay.
        handler.removeCallbacksAndMessages(null);
    }


    private void changeActivity() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both flags default to true, so a fresh install goes to LanguageActivity. Once its Done
        // clears first_time_lang_selection, the next launch goes to UserDetailsActivity. Once
        // isFirstTime is false, launches go to DashboardActivity.
        boolean isFirstTime = preferences.getBoolean("isFirstTime", true);
        boolean first_time_lang_selection = preferences.getBoolean("first_time_lang_selection", true);

        if (first_time_lang_selection) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (isFirstTime) {
            startActivity(new Intent(this, UserDetailsActivity.class));
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
        }

        finish();
    }

    class PostDelay implements Runnable {
        final SplashActivity splash;

        PostDelay(SplashActivity splash) {
            this.splash = splash;
        }

        @Override
        public void run() {
            splash.changeActivity();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        Locale locale = new Locale(preferences.getString("lang", "en"));

        super.attachBaseContext(ContextWrap.localFX(newBase, locale));


    }

}
