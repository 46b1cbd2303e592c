package selvavio.yogamudras.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a screen's base context in one whose configuration holds the chosen locale, so that its
 * resources resolve in that language (values-hi for "hi").
 */
public class ContextWrap extends ContextWrapper {

    private ContextWrap(Context base) {
        super(base);
    }

    public static ContextWrap localFX(Context context, Locale newLocale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        return new ContextWrap(context.createConfigurationContext(configuration));
    }
}
