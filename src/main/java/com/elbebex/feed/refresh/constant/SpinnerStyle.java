/*
 * How a header follows the drag: moved along with the content, or stretched to the drag height.
 */
package com.elbebex.feed.refresh.constant;

public enum SpinnerStyle {
    Translate, Scale
}
