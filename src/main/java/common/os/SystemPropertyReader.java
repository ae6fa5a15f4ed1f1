/*
 * Reads an Android system property through the hidden android.os.SystemProperties class; an
 * unknown key or a failed call gives "".
 */
package common.os;

public class SystemPropertyReader {
    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
