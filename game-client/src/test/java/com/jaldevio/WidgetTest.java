/*
 * Tests the status timers in the static Widget.widgets array. place puts a type and a number of
 * seconds into the next free slot, or replaces the timer that has the same type, and each tick
 * counts the timers down. The expected strings are taken as what each slot prints: its type, its
 * time left and a third number.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The status timers the server places. */
class WidgetTest {

	@BeforeEach
	void clear() {
		// widgets is static, so the slots are emptied before each test to keep the tests apart.
		Arrays.fill(Widget.widgets, null);
	}

	private static void tick(int times) {
		for (int i = 0; i < times; i++) {
			Widget.tick();
		}
	}

	private static String slots() {
		return Widget.widgets[0] + " " + Widget.widgets[1];
	}

	@Test
	void placedTimersTakeSlotsInOrderCountDownAndReplaceTheirType() {
		Widget.place(2, 30);
		Widget.place(4, 90);
		assertEquals("[2, 30, 106] [4, 90, 108]", slots());
		tick(3);
		assertEquals("[2, 27, 106] [4, 87, 108]", slots());
		Widget.place(2, 60);
		assertEquals("[2, 60, 106] [4, 87, 108]", slots());
	}

	@Test
	void timeZeroFadesTheTimerOutThenTheNextMovesDown() {
		Widget.place(2, 30);
		Widget.place(4, 90);
		Widget.place(2, 0);
		// After 23 ticks the fading type 2 timer still holds its slot with 30 minus 23, which is
		// 7; one more tick removes it, and the type 4 timer moves down to slot 0.
		tick(23);
		assertEquals("[2, 7, 106] [4, 67, 108]", slots());
		tick(1);
		assertTrue(slots().matches("\\[4, \\d+, 108] null"), slots());
	}

	@Test
	void aTimerThatRunsOutFadesAndIsRemoved() {
		// Two ticks bring 2 seconds to 0; the slot is still held then and is empty by 24 ticks
		// later.
		Widget.place(7, 2);
		tick(2);
		assertEquals("[7, 0, 79]", String.valueOf(Widget.widgets[0]));
		tick(24);
		assertNull(Widget.widgets[0]);
	}
}
