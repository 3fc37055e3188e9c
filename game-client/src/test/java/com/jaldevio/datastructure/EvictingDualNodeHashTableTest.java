/*
 * Tests EvictingDualNodeHashTable, a table with a fixed number of slots that drops its least
 * recently used entry when a put needs room. The local put helper makes a fresh DualNode for each
 * key, and each test checks which keys get still finds.
 */
package com.jaldevio.datastructure;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EvictingDualNodeHashTableTest {

	// Puts a fresh node under each key.
	static void put(EvictingDualNodeHashTable table, long... keys) {
		for (long key : keys) {
			table.put(new DualNode(), key);
		}
	}

	@Test
	void getKeepsAnEntryAndTheLeastRecentlyUsedIsEvicted() {
		EvictingDualNodeHashTable table = new EvictingDualNodeHashTable(4);
		put(table, 1, 2, 3, 4);
		// This get makes 1 the most recently used, so the fifth put evicts 2, now the oldest,
		// instead of 1.
		DualNode first = table.get(1);
		put(table, 5);
		assertNull(table.get(2));
		assertSame(first, table.get(1));
	}

	@Test
	void withoutGetTheOldestGoesFirst() {
		EvictingDualNodeHashTable table = new EvictingDualNodeHashTable(4);
		// Six puts into four slots evict the two oldest keys, 1 and 2.
		put(table, 1, 2, 3, 4, 5, 6);
		assertNull(table.get(1));
		assertNull(table.get(2));
		for (long key = 3; key <= 6; key++) {
			assertNotNull(table.get(key));
		}
	}

	@Test
	void onlyRemovingAPresentKeyGivesASlotBack() {
		EvictingDualNodeHashTable table = new EvictingDualNodeHashTable(2);
		put(table, 1, 2);
		// 99 is not in the table, so no slot is freed and putting 3 still evicts 1.
		table.remove(99);
		put(table, 3);
		assertNull(table.get(1));
		table.remove(2);
		assertNull(table.get(2));
		// Removing 2 freed a slot, so 4 fits without evicting 3.
		put(table, 4);
		assertNotNull(table.get(3));
		assertNotNull(table.get(4));
	}

	@Test
	void clearEmptiesItAndFreesEverySlot() {
		EvictingDualNodeHashTable table = new EvictingDualNodeHashTable(4);
		put(table, 1, 2, 3, 4);
		// clear frees all four slots, so the next four puts evict nothing.
		table.clear();
		assertNull(table.get(1));
		put(table, 5, 6, 7, 8);
		for (long key = 5; key <= 8; key++) {
			assertNotNull(table.get(key));
		}
	}

}
