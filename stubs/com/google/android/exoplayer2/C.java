/*
 * Stand-in for ExoPlayer 2.7's C (not served by any registry): the constants the stand-ins use for an
 * unknown length or time and for the end of input.
 */
package com.google.android.exoplayer2;

public final class C {
    public static final int RESULT_END_OF_INPUT = -1;
    public static final long LENGTH_UNSET = -1;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
