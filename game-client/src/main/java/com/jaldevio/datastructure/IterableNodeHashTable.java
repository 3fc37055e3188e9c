package com.jaldevio.datastructure;

import java.util.Iterator;

public final class IterableNodeHashTable implements Iterable {

	int size;
	Node[] buckets;

	/**
	 * size must be a power of two: a key's bucket is key & (size - 1).
	 */
	public IterableNodeHashTable(int size) {
		this.size = size;
		buckets = new Node[size];
		for (int i = 0; i < size; i++) {
			Node sentinel = buckets[i] = new Node();
			sentinel.previous = sentinel;
			sentinel.next = sentinel;
		}
	}

	public Node get(long key) {
		Node sentinel = buckets[(int)(key & (size - 1))];
		for (Node node = sentinel.previous; node != sentinel; node = node.previous) {
			if (node.key == key) {
				return node;
			}
		}

		return null;
	}

	/**
	 * The node goes in front of the sentinel's previous end, where the iterator starts.
	 */
	public void put(Node node, long key) {
		node.remove();
		Node sentinel = buckets[(int)(key & (size - 1))];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void clear() {
		for (Node sentinel : buckets) {
			while (sentinel.previous != sentinel) {
				sentinel.previous.remove();
			}
		}
	}

	public Iterator iterator() {
		return new IterableNodeHashTableIterator(this);
	}

}
