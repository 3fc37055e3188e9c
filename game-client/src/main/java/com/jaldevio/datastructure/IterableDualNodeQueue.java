package com.jaldevio.datastructure;

import java.util.Iterator;

public final class IterableDualNodeQueue implements Iterable {

	DualNode sentinel = new DualNode();

	public IterableDualNodeQueue() {
		sentinel.previousDual = sentinel;
		sentinel.nextDual = sentinel;
	}

	/**
	 * The most recently used node sits at sentinel.previousDual, so the iterator visits the
	 * newest first.
	 */
	public void add(DualNode node) {
		node.removeDual();
		node.previousDual = sentinel.previousDual;
		node.nextDual = sentinel;
		node.previousDual.nextDual = node;
		node.nextDual.previousDual = node;
	}

	/**
	 * Unlinks the least recently used node, at sentinel.nextDual; null when empty.
	 */
	public DualNode removeLast() {
		DualNode node = sentinel.nextDual;
		if (node == sentinel) {
			return null;
		}

		node.removeDual();
		return node;
	}

	public void clear() {
		while (sentinel.nextDual != sentinel) {
			sentinel.nextDual.removeDual();
		}
	}

	public Iterator iterator() {
		return new IterableDualNodeQueueIterator(this);
	}

}
