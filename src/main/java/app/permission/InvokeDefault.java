/*
 * Marks a host method, with no parameters, that Permissions runs for the given request code once
 * a denial has been handled (the denied dialog's buttons, or no dialog).
 */
package app.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InvokeDefault {
    int value();
}
