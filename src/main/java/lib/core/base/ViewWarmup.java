/*
 * Warms up the views of a list before they are first shown.
 */
package lib.core.base;

public class ViewWarmup {
}
