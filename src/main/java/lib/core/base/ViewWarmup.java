/*
 * Made by the related list once its adapter is set. It is handed no list or views, so there is
 * nothing for it to warm up: it holds nothing and does nothing.
 */
package lib.core.base;

public class ViewWarmup {
}
