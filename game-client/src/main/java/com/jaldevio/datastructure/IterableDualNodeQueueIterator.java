/*
 * Walks an IterableDualNodeQueue from sentinel.previousDual along previousDual links until it is
 * back at the sentinel; remove unlinks the node that next returned last.
 */
package com.jaldevio.datastructure;

import java.util.Iterator;

public class IterableDualNodeQueueIterator implements Iterator {

	IterableDualNodeQueue queue;
	DualNode head;
	DualNode last = null;

	IterableDualNodeQueueIterator(IterableDualNodeQueue queue) {
		this.queue = queue;
		this.head = this.queue.sentinel.previousDual;
		this.last = null;
	}

	public Object next() {
		DualNode node = this.head;
		// Reaching the sentinel yields null instead of throwing.
		if (node == this.queue.sentinel) {
			node = null;
			this.head = null;
		} else {
			this.head = node.previousDual;
		}

		this.last = node;
		return node;
	}

	public boolean hasNext() {
		return this.queue.sentinel != this.head;
	}

	public void remove() {
		this.last.removeDual();
		this.last = null;
	}

}
