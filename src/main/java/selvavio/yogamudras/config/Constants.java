/*
 * Holds one shared string in a static field that is not final, so any class can reassign it.
 */
package selvavio.yogamudras.config;

public class Constants {

    public static String open_permission = "open_permission";


}
