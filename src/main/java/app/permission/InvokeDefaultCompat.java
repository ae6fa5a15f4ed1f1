/*
 * Marks a host method, with no parameters, that Permissions runs for the given request code when
 * every requested permission was granted.
 */
package app.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InvokeDefaultCompat {
    int value();
}
