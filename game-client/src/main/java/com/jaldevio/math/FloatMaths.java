/*
 * Holds the gap between 1.0F and the next larger float, and twice that gap.
 */
package com.jaldevio.math;

public class FloatMaths {
    public static final float ulp1 = Math.ulp(1.0F);
    public static final float ulpSq = ulp1 * 2.0F;
}
