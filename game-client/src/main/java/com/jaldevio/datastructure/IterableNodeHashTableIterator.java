/*
 * Visits the nodes of an IterableNodeHashTable bucket by bucket, treating each buckets entry as
 * the sentinel of a circular list walked through previous links. index is one past the bucket
 * being walked, and head is the next node to return, or that bucket's sentinel once the bucket is
 * used up.
 */
package com.jaldevio.datastructure;

import java.util.Iterator;

public class IterableNodeHashTableIterator implements Iterator {

	IterableNodeHashTable hashTable;
	Node head;
	int index;
	Node last = null;

	IterableNodeHashTableIterator(IterableNodeHashTable hashTable) {
		this.hashTable = hashTable;
		this.start();
	}

	void start() {
		this.head = this.hashTable.buckets[0].previous;
		this.index = 1;
		this.last = null;
	}

	public Object next() {
		Node node;
		// Bucket index - 1 still has nodes; otherwise the scan moves on to the next non-empty
		// bucket and returns null after size buckets.
		if (this.hashTable.buckets[this.index - 1] != this.head) {
			node = this.head;
			this.head = node.previous;
			this.last = node;
			return node;
		} else {
			do {
				if (this.index >= this.hashTable.size) {
					return null;
				}

				node = this.hashTable.buckets[this.index++].previous;
			} while (node == this.hashTable.buckets[this.index - 1]);

			this.head = node.previous;
			this.last = node;
			return node;
		}
	}

	public boolean hasNext() {
		if (this.hashTable.buckets[this.index - 1] != this.head) {
			return true;
		} else {
			while (this.index < this.hashTable.size) {
				if (this.hashTable.buckets[this.index++].previous != this.hashTable.buckets[this.index - 1]) {
					// Leaves head on the found node, so the next call to next takes its first
					// branch.
					this.head = this.hashTable.buckets[this.index - 1].previous;
					return true;
				}

				this.head = this.hashTable.buckets[this.index - 1];
			}

			return false;
		}
	}

	public void remove() {
		this.last.remove();
		this.last = null;
	}
	
}
