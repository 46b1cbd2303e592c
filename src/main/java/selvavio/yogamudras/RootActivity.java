/*
 * Base activity that wraps each incoming base context with CalligraphyContextWrapper, so every
 * subclass calling super.attachBaseContext inherits that wrapping.
 */
package selvavio.yogamudras;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RootActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }
}
