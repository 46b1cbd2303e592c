/*
 * Holds the version label that the logger uses as its log tag and message prefix.
 */
package selvavio.yogamudras.config;

public class ApiConfig {

    public static String APP_VERSION = "Yoga 1.0";
}
