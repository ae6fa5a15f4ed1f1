/*
 * The direction a DiscreteScrollView pages in.
 */
package com.elbebex.feed.pseudo.view.gtem;

public enum DiscreteScrollOrientation {
    HORIZONTAL, VERTICAL
}
