package com.jaldevio.datastructure;

public class Node {

	public long key;
	public Node previous;
	public Node next;

	/**
	 * Unlinking runs only when next is set, so calling this on a node that is not in a chain
	 * does nothing.
	 */
	public void remove() {
		if (next != null) {
			next.previous = previous;
			previous.next = next;
			previous = null;
			next = null;
		}
	}

}
