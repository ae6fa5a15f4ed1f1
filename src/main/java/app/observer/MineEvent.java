/*
 * The Mine page's events: a section view was built (the model carries the section id and its
 * frame), and the Mine tab was selected.
 */
package app.observer;

public class MineEvent {
    public static final int ON_MINE_VIEW_BUILD = 1;
    public static final int ON_MINE_TAB_SELECTED = 2;
}
