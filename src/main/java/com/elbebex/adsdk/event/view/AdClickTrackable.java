/*
 * Marks a layout that reports the touches on the ad inside it to AdClickTracker.
 */
package com.elbebex.adsdk.event.view;

public interface AdClickTrackable {
}
