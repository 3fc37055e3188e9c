/*
 * Linked task record; status and result are volatile, so a write from one thread is visible to
 * others.
 */
package com.jaldevio.engine.task;

import net.runelite.rs.api.RSTask;

public class Task implements RSTask {

	Task next;
	
	public volatile int status = 0;
	
	int type;
	public int intArgument;
	
	Object objectArgument;
	
	public volatile Object result;

}
