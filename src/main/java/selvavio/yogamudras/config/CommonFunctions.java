package selvavio.yogamudras.config;

import android.content.Context;
import android.preference.PreferenceManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonFunctions {

    /**
     * Reads a string from the default shared preferences, the same store the screens write to.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Lower-case hex MD5 digest of the string.
     */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            Logger.debugE(ex.toString());
            return "";
        }
    }
}
