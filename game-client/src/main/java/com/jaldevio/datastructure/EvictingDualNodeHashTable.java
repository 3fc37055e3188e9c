/*
 * Fixed-capacity cache that keeps each node in two places: the hash table, for lookup by key, and
 * the deque, for order of use. get re-adds a hit to the deque, and once remainingCapacity reaches
 * zero, put drops the removeLast node from both before adding.
 */
package com.jaldevio.datastructure;

public final class EvictingDualNodeHashTable {

	DualNode dualNode;
	int capacity;
	int remainingCapacity;
	IterableNodeHashTable hashTable;
	IterableDualNodeQueue deque;

	public EvictingDualNodeHashTable(int size) {
		deque = new IterableDualNodeQueue();
		dualNode = new DualNode();
		capacity = size;
		remainingCapacity = size;
		int bucketCount;
		// smallest power of two with bucketCount * 2 >= size
		for (bucketCount = 1; bucketCount + bucketCount < size; bucketCount += bucketCount);
		// For size 100 the loop stops at 64, because 32 + 32 = 64 < 100 but 64 + 64 = 128.
		hashTable = new IterableNodeHashTable(bucketCount);
	}
	
	public DualNode get(long key) {
		DualNode node = (DualNode)hashTable.get(key);
		if (node != null) {
			deque.add(node);
		}

		return node;
	}

	public void remove(long key) {
		DualNode node = (DualNode)hashTable.get(key);
		if (node != null) {
			node.remove();
			node.removeDual();
			remainingCapacity++;
		}
	}

	public void put(DualNode node, long key) {
		if (remainingCapacity == 0) {
			DualNode evicted = deque.removeLast();
			evicted.remove();
			evicted.removeDual();
			// When removeLast yields the dualNode marker, a second node is evicted so that a real
			// entry leaves.
			if (evicted == dualNode) {
				evicted = deque.removeLast();
				evicted.remove();
				evicted.removeDual();
			}
		} else {
			remainingCapacity--;
		}

		hashTable.put(node, key);
		deque.add(node);
	}

	public void clear() {
		deque.clear();
		hashTable.clear();
		dualNode = new DualNode();
		remainingCapacity = capacity;
	}
}
