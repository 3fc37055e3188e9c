/*
 * Checks one value each from JagexAngle, CinematicState and FloatMaths.
 */
package com.jaldevio.math;

import static org.junit.jupiter.api.Assertions.*;

import net.runelite.api.CinematicState;
import org.junit.jupiter.api.Test;

class AnglesStatesAndUlpTest {

	@Test
	void anglesStatesAndUlp() {
		// 4096 maps to pi over 2, and 20480, which is 16384 more, maps to the same, so a full turn
		// is 16384 units.
		assertEquals(Math.PI / 2, JagexAngle.mapAngleToTWO_PI(4096), 1e-6);
		assertEquals(JagexAngle.mapAngleToTWO_PI(4096), JagexAngle.mapAngleToTWO_PI(20480));
		assertEquals(CinematicState.ACTIVE, CinematicState.of(10));
		// 5 is not a known state, so of gives UNKNOWN.
		assertEquals(CinematicState.UNKNOWN, CinematicState.of(5));
		assertEquals(2 * Math.ulp(1f), FloatMaths.ulpSq);
	}

}
