/*
 * Static logging helpers that write each message to the Android log twice. The first record uses
 * the requested level, tagged with the version label. The second goes through addRecordToLog,
 * which always logs at error level under a fixed tag, with the version label joined to the front
 * of the message. The boolean overload of debugE first puts the calling class, method and line in
 * front of the message.
 */
package selvavio.yogamudras.config;

import android.os.Environment;
import android.util.Log;

import java.util.logging.FileHandler;

public final class Logger {

    public static FileHandler logger;
    static boolean isExternalStorageAvailable;
    static boolean isExternalStorageWriteable;
    /**
     * Read once, when the class is first initialized, so later changes in storage state are not
     * reflected here.
     */
    static String state = Environment.getExternalStorageState();
    private static String filename = "temp";
    private static String tag = "Yoga Mudra";


    public static void debugE(String errorMessage, String exception) {
        Log.e(ApiConfig.APP_VERSION, errorMessage + ":" + exception);
        addRecordToLog(ApiConfig.APP_VERSION + errorMessage + exception);
    }

    public static void debugE(String errorMessage) {
        Log.e(ApiConfig.APP_VERSION, errorMessage);
        addRecordToLog(ApiConfig.APP_VERSION + errorMessage);
    }

    public static void debugE(String errorMessage, boolean onflag) {
        // index 2 of the current thread's stack is the caller of this method
        String fulcalssName = Thread.currentThread().getStackTrace()[2].getClassName();
        // Keeps only the simple class name: for a.b.MainActivity the last dot index plus one
        // starts at MainActivity; with no dot, -1 + 1 keeps the whole name.
        String className = fulcalssName.substring(fulcalssName.lastIndexOf(".") + 1);
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
        // Produces text such as MainActivity.onCreate():-->42--->message.
        String temp = className + "." + MethodName + "():" + "-->" + line + "--->" + errorMessage;
        Log.e(ApiConfig.APP_VERSION, temp);
        addRecordToLog(ApiConfig.APP_VERSION + temp);
    }

    public static void debugV(String errorMessage) {
        Log.v(ApiConfig.APP_VERSION, errorMessage);
        addRecordToLog(ApiConfig.APP_VERSION + errorMessage);
    }

    public static void debugV(String errorMessage, String exception) {
        Log.v(ApiConfig.APP_VERSION, errorMessage + ":" + exception);
        addRecordToLog(ApiConfig.APP_VERSION + errorMessage + ":" + exception);
    }

    /**
     * Every public helper ends here, so this writes the second record, always at error level
     * whatever level the caller used.
     */
    public static void addRecordToLog(String message) {
        Log.e(tag, message);
    }

}
