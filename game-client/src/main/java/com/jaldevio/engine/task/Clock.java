/*
 * Abstract clock that implements RSClock and leaves mark and wait to subclasses.
 */
package com.jaldevio.engine.task;

import net.runelite.rs.api.RSClock;

public abstract class Clock implements RSClock {

	public abstract void mark();

	public abstract int wait(int cycleMs, int minimumDelay);
	
}
