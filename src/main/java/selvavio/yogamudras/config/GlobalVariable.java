/*
 * Process-wide settings and fixed strings kept in static fields, so any class can read them
 * without passing them around. The fields that are not final can be changed from anywhere, and
 * every later reader in the same process sees the change.
 */
package selvavio.yogamudras.config;

public class GlobalVariable {


    public static String mudra_img_url = "http://mudra-images.example/Yoga Mudra/MudraImage/";
    public static boolean slide_act_flag = true;

    /**
     * These final strings cannot be reassigned, unlike the other fields here, so their values stay
     * constant for the whole process.
     */
    public static final String IS_FAVORITE = "is_favorite";
    public static final String ALL_MUDRA = "all_mudra";
    public static final String SELECTED_TITLE = "select_title";
    public static final String PRACTICE_TIME = "practice_time";
    public static final String BODY_PART = "body_part";
    public static final String BENEFIT = "by_benefit";
    public static final String SELECTED_ITEM = "select_item";
    public static final String SELECTED_JSON = "select_json";


    public static String notificationsetting = "NotificationSetting";
    public static String notificationsettingvirate = "NotificationSettingVibrate";

    public static boolean appIsForgound = true;
}
