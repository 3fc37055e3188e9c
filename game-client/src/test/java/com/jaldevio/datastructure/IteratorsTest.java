/*
 * Tests the iterators of IterableNodeHashTable and IterableDualNodeQueue through for-each loops,
 * checking that each node is visited exactly once.
 */
package com.jaldevio.datastructure;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class IteratorsTest {

	@Test
	void hashTableIteratorVisitsEveryNodeOnceAcrossEmptyBuckets() {
		// Of 8 buckets only 1, 3 and 6 hold nodes.
		IterableNodeHashTable table = new IterableNodeHashTable(8);
		List<Object> expected = new ArrayList<>();
		// 1, 9 and 17 share a bucket, so the iterator has to walk a chain as well as skip the
		// empty buckets.
		for (long key : new long[] {1, 9, 17, 3, 6}) {
			Node node = new Node();
			table.put(node, key);
			expected.add(node);
		}
		List<Object> seen = new ArrayList<>();
		for (Object node : table) {
			seen.add(node);
		}
		assertEquals(5, seen.size());
		assertTrue(seen.containsAll(expected));
	}

	@Test
	void queueIteratorVisitsEveryNodeOnceNewestFirst() {
		IterableDualNodeQueue queue = new IterableDualNodeQueue();
		DualNode a = new DualNode(), b = new DualNode(), c = new DualNode();
		queue.add(a);
		queue.add(b);
		queue.add(c);
		// Adding a again moves it instead of duplicating it, so the newest-first order is a, c, b.
		queue.add(a);
		List<Object> seen = new ArrayList<>();
		for (Object node : queue) {
			seen.add(node);
		}
		assertEquals(List.of(a, c, b), seen);
		queue.clear();
		// After clear the queue is empty, so removeLast gives null.
		assertNull(queue.removeLast());
	}

}
