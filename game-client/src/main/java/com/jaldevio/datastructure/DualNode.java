/*
 * Node with a second pair of links; removeDual unlinks it only when nextDual is set, and otherwise
 * does nothing.
 */
package com.jaldevio.datastructure;

public class DualNode extends Node {

	public long keyDual;
	public DualNode previousDual;
	public DualNode nextDual;

	public DualNode() {}

	public void removeDual() {
		if (nextDual != null) {
			nextDual.previousDual = previousDual;
			previousDual.nextDual = nextDual;
			previousDual = null;
			nextDual = null;
		}
	}

}
