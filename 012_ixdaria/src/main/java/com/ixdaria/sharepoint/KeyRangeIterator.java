/*
 * Walks a B+ tree's leaf chain in key order from a minimum key up to a maximum key, returning the
 * stored values. hasNext looks one entry ahead: it places the iterator on a leaf, picks the next
 * entry, checks it against maxKey in tryAdvance and caches the entry and its loaded value in
 * nextKey and nextValue. next then moves that cache into currentKey and currentValue. When a leaf
 * runs out, the iterator follows the leaf's next offset. Once pastMaxKey is set, the iteration is
 * over for good.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * An iterator helper class for searching within ranges.
 * This reads the key/values directly off the tree itself.
 */
class KeyRangeIterator implements Iterator {
	private LeafNode currentLeaf;
	private LeafEntry currentKey;
	private LeafEntry nextKey;
	private LeafValue currentValue;
	private LeafValue nextValue;
	/**
	 * Terminal flag; once true, every later hasNext returns false without touching the tree.
	 */
	private boolean pastMaxKey;
	private Key2 minKey;
	private Key2 maxKey;
	private boolean excludeSameMaxKey;
	final BPlusTree tree;

	public KeyRangeIterator(BPlusTree tree, Key2 minKey, Key2 maxKey, boolean excludeSameMaxKey) {
		this.tree = tree;
		currentLeaf = null;
		currentKey = null;
		nextKey = null;
		currentValue = null;
		nextValue = null;
		pastMaxKey = false;

		this.minKey = minKey;
		// With no max key the range collapses to keys equal to minKey. For example, minKey 7 stops
		// at the first key above 7.
		if (maxKey == null) {
			// Without a max key, the range ends at the min key
			this.maxKey = minKey;
			this.excludeSameMaxKey = false;
		} else {
			this.maxKey = maxKey;
			this.excludeSameMaxKey = excludeSameMaxKey;
		}
	}

	/**
	 * Returns true while a cached look-ahead is waiting. Otherwise it finds the next entry,
	 * recursing after a leaf change or a restart.
	 */
	public boolean hasNext() {
		try {
			// Constraint: only the "key [GT|GE] <ibptkeyMin> AND key [LT|LE] <ibptkeyMax>" filter is supported
			if (pastMaxKey) {
				return false;
			}

			if (nextValue != null) {
				return true;
			}

			// A value of -1 means the leaf is already set, so the entry after currentKey in that
			// leaf is taken.
			int nMinKeyIndex = -1;
			Accessor findResult = new SearchResult();

			// First time, get our lowest record.
			if (currentLeaf == null) {
				if (minKey == null) {
					long lRootOffset = tree.blockFile.getFileHeader().getTreeRootOffset();
					LeafNode root = tree.blockFile.getLeaf(lRootOffset);
					tree.blockFile.findFirstLeaf(findResult, root);
					nMinKeyIndex = 0; // assume that there are at least 1 records
				} else {
					// Search for min key
					nMinKeyIndex = tree.search(findResult, null, minKey, true);

					// A negative result encodes the index as -index - 1
					if (nMinKeyIndex < 0) {
						// For example, a search result of -3 starts the scan at index 2, the first
						// key above minKey.
						nMinKeyIndex = -nMinKeyIndex - 1;
					} else if (currentKey != null) {
						// Restarted at the last returned key: begin with the entry after it
						nMinKeyIndex++;
					}
				}
				// Stays null when the search found no leaf, which ends the iteration just below.
				currentLeaf = (LeafNode) findResult.getResult();
			}

			findResult.clear();

			// Check for terminal case
			if (currentLeaf == null) {
				pastMaxKey = true;
				return false;
			}

			// Look for current key first
			ClassCache keys = currentLeaf.getKeys();

			// When the leaf has no keys, it is dropped and the search restarts from the key of the
			// value last returned. This reads currentValue, so it needs an earlier next call.
			if (keys == null) {

				currentLeaf = null;
				minKey = currentValue.getKey();
				return hasNext();
			}

			// The index can equal keys.size() when minKey sorts after the leaf's last key, and the
			// scan then moves on to the next leaf.
			if (nMinKeyIndex < keys.size()) {
				LeafEntry nextkm = (nMinKeyIndex == -1) ? (LeafEntry) keys.nextAfter(currentKey) : (LeafEntry) keys.get(nMinKeyIndex);

				// Perform the actual check if we can really advance the iterator instance
				if (nextkm != null) {
					return tryAdvance(nextkm);
				}
			}

			// Otherwise, go to the next one.
			long lNextOffset = currentLeaf.getNextOffset();

			// A next offset of -1L marks the last leaf in the chain.
			if (lNextOffset == -1L) {
				pastMaxKey = true;
				return false;
			}

			// The recursive call sees a non-null leaf, so it takes the entry after currentKey with
			// nextAfter on the new leaf's keys.
			currentLeaf = tree.blockFile.getLeaf(lNextOffset);
			currentLeaf.getKeys();

			return hasNext();
		} catch (BlockDbRuntimeException e) {
			// Runtime errors from this package pass through unchanged. Any other throwable is
			// wrapped together with the iterator state.
			throw e;
		} catch (Throwable t) {
			final String MSG_KEYRANGEITERATOR_HASNEXT = "[Bptree.KeyRangeIterator.hasNext] Error=" + t.getMessage() + "tknLeaf=" + ((currentLeaf == null) ? "null" : currentLeaf.toString()) + "tknkmCurrent=" + ((currentKey == null) ? "null" : currentKey.toString()) + "tknkmNext=" + ((nextKey == null) ? "null" : nextKey.toString()) + "tvnCurrent=" + ((currentValue == null) ? "null" : currentValue.toString()) + "tvnNext=" + ((nextValue == null) ? "null" : nextValue.toString()) + "bPastMaxKey=" + pastMaxKey + "ibptkeyMin=" + ((minKey == null) ? "null" : minKey.toString()) + "ibptkeyMax=" + ((maxKey == null) ? "null" : maxKey.toString()) + "bExcludeSameMaxKey=" + excludeSameMaxKey;
			final BlockDbRuntimeException EXPT_KEYRANGEITERATOR_HASNEXT = new BlockDbRuntimeException(MSG_KEYRANGEITERATOR_HASNEXT, t);

			if (BPlusTree.info) {
				EXPT_KEYRANGEITERATOR_HASNEXT.printStackTrace();
			}
			throw EXPT_KEYRANGEITERATOR_HASNEXT;
		}
	}

	/**
	 * Returns null rather than throwing when the range is exhausted.
	 */
	public Object next() {
		long lStart = (BPlusTree.perform == true) ? System.currentTimeMillis() : 0;
		try {
			if (nextValue == null) {
				if (!hasNext()) {
					return null; // no more items!
				}
			}

			// Update to point to next element
			currentKey = nextKey;
			// Clearing the look-ahead makes the next hasNext search for the following entry
			// instead of returning this one again.
			nextKey = null;
			currentValue = nextValue;
			nextValue = null;

			if (BPlusTree.debug) {
				final String MSG_KEYRANGEITERATOR_NEXT = com.ixdaria.afc.util.LogUtil.getPrefix() + "[Bptree.KeyRangeIterator.next][" + tree.blockFile.getName() + "] Returning '" + currentValue + "'";
				System.out.println(MSG_KEYRANGEITERATOR_NEXT);
			}

			return currentValue;
		} catch (BlockDbRuntimeException e) {
			throw e;
		} catch (Throwable t) {
			final String MSG_KEYRANGEITERATOR_NEXT = "[Bptree.KeyRangeIterator.next] Unknown error=" + t.getMessage() + "tknLeaf=" + ((currentLeaf == null) ? "null" : currentLeaf.toString()) + "tknkmCurrent=" + ((currentKey == null) ? "null" : currentKey.toString()) + "tknkmNext=" + ((nextKey == null) ? "null" : nextKey.toString()) + "tvnCurrent=" + ((currentValue == null) ? "null" : currentValue.toString()) + "tvnNext=" + ((nextValue == null) ? "null" : nextValue.toString()) + "bPastMaxKey=" + pastMaxKey + "ibptkeyMin=" + ((minKey == null) ? "null" : minKey.toString()) + "ibptkeyMax=" + ((maxKey == null) ? "null" : maxKey.toString()) + "bExcludeSameMaxKey=" + excludeSameMaxKey;
			final BlockDbRuntimeException EXPT_KEYRANGEITERATOR_NEXT = new BlockDbRuntimeException(MSG_KEYRANGEITERATOR_NEXT, t);

			if (BPlusTree.info) {
				EXPT_KEYRANGEITERATOR_NEXT.printStackTrace();
			}
			throw EXPT_KEYRANGEITERATOR_NEXT;
		} finally {
			if (BPlusTree.perform == true) {
				long lEnd = System.currentTimeMillis();
				long lDifference = lEnd - lStart;

				final String MSG_KEYRANGEITERATOR_NEXT = com.ixdaria.afc.util.LogUtil.getPrefix() + "[Bptree.KeyRangeIterator.next][" + tree.blockFile.getName() + "] Returned row='" + currentValue + "' (" + lDifference + "ms used)";
				System.out.println(MSG_KEYRANGEITERATOR_NEXT);
			}
		}
	}

	/**
	 * Removal through the iterator is not supported.
	 */
	public void remove() {
		throw new BlockDbRuntimeException("[Bptree.KeyRangeIterator.remove] Should never be called");
	}

	/**
	 * Checks the entry against maxKey. For example, with maxKey 5, excludeSameMaxKey true stops at
	 * key 5, while false accepts 5 and stops at 6. A stop sets pastMaxKey permanently. Otherwise
	 * the entry is cached and its value is loaded with findAt using the entry's data offset.
	 */
	private boolean tryAdvance(LeafEntry kmAdvance) {
		boolean isAdvanced = false;

		if (maxKey == BPTree.NULL_KEY) {
			isAdvanced = true;
		} else {
			isAdvanced = !(excludeSameMaxKey ? (kmAdvance.getKey().compareTo(maxKey) >= 0) : (kmAdvance.getKey().compareTo(maxKey) > 0));
		}

		if (!isAdvanced) {
			pastMaxKey = true;
			return false;
		}
		// Record the entry and load its value
		final long L_DATA_LEN = kmAdvance.getDataOffset();
		Key2 ktObj = kmAdvance.getKey();
		this.nextKey = kmAdvance;
		nextValue = tree.findAt(L_DATA_LEN, ktObj);
		return true;
	}

	public String toString() {
		final String MSG_KEYRANGEITERATOR_TO_STRING = "[Bptree.KeyRangeIterator.toString]" + " tknLeaf=" + currentLeaf + " tknkmCurrent=" + ((currentKey == null) ? "null" : currentKey.toString()) + " tknkmNext=" + ((nextKey == null) ? "null" : nextKey.toString()) + " tvnCurrent=" + ((currentValue == null) ? "null" : currentValue.toString()) + " tvnNext=" + ((nextValue == null) ? "null" : nextValue.toString()) + " bPastMaxKey=" + pastMaxKey + " ibptkeyMin=" + ((minKey == null) ? "null" : minKey.toString()) + " ibptkeyMax=" + ((maxKey == null) ? "null" : maxKey.toString()) + " bExcludeSameMaxKey=" + excludeSameMaxKey;
		return MSG_KEYRANGEITERATOR_TO_STRING;
	}
}
