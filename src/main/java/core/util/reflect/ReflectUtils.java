/*
 * Calls a public method by name on an object, matching the method by name and argument count;
 * returns its result, or null when there is no such method or the call fails.
 */
package core.util.reflect;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invoke(Object target, String method, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
