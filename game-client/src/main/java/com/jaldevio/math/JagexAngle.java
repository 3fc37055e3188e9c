package com.jaldevio.math;

public class JagexAngle {
    public static float mapAngleToTWO_PI(int angle) {
        // Angles are 14-bit values covering a full turn.
        angle &= 16383;
        final double TWO_PI = 2.0 * Math.PI;
        // Example: 4096 is a quarter turn and gives about 1.5708 (PI/2).
        return (float) ((angle / 16384.0F) * TWO_PI);
    }
}
