/*
 * Caches table rows by IBptree$IKey in an LruCache, in front of a BlockDb table. putRow stores the
 * value's copy() only when the table has an index, and getCachedRow turns a hit back into a
 * RowIterator over that cached value. removeRow, clear and reset evict entries.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.LruCache;
import com.ixdaria.cbs.RepBSetList;

import java.util.Comparator;
import java.util.Iterator;

class TableCache implements BlockDbConstants {
	/**
	 * Orders values by key, with null keys sorting first; non-IBptree$IValue arguments throw.
	 */
	private static final Comparator VALUE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			if (!(o1 instanceof IBptree$IValue)) {
				throw new RuntimeException("[TableCache.TABLE_CACHE_VALUES_CMP.compare]" +
										   " o1 is not an instance of IBptree$IValue");
			}

			if (!(o2 instanceof IBptree$IValue)) {
				throw new RuntimeException("[TableCache.TABLE_CACHE_VALUES_CMP.compare]" +
										   " o2 is not an instance of IBptree$IValue");
			}

			IBptree$IValue ibptval1 = (IBptree$IValue) o1;
			IBptree$IValue ibptval2 = (IBptree$IValue) o2;

			IBptree$IKey ibptkey1 = ibptval1.getKey();
			IBptree$IKey ibptkey2 = ibptval2.getKey();
			if (ibptkey1 == null) {
				if (ibptkey2 == null) {
					return 0;
				}
				else {
					return -1;
				}
			}
			else if (ibptkey2 == null) {
				return 1;
			}
			else {
				return ibptkey1.compareTo(ibptkey2);
			}
		}
	};

	private AbstractLruCache map;
	private BlockDb table;
	private int hits = 0, misses = 0;

	/**
	 * A negative size falls back to 256 entries; zero and positive sizes go to LruCache unchanged.
	 */
	TableCache(int iMaxEntries,
			   BlockDb oBlockDb) {
		if (iMaxEntries < 0) {
			iMaxEntries = 256;
		}
		map = new LruCache(iMaxEntries);
		table = oBlockDb;
	}

	/**
	 * Tables without an index throw here. A hit returns a RowIterator built from the cached value
	 * and a miss returns null. The hit and miss counters change only while debugEnabled is set.
	 */
	Iterator getCachedRow(IBptree$IKey ibptkey) {
		if (!table.hasIndex()) {
			throw new RuntimeException("[TableCache.getCachedRow]" +
									   " bptree cannot be non-unique key table");
		}
		// B-Tree table
		IBptree$IValue ibptval = null;
		ibptval = (IBptree$IValue) map.get(ibptkey);
		if (debugEnabled) {
			if (ibptval != null) {
				hits += 1;
				String msg = DateUtil.getTimestamp() + "[TableCache.getCachedRow]" + "[" + table.getName() + "]" +
							 " ibptkey=\'" + ibptkey + "\'" + " Found";
				System.out.println(msg);
			}
			else {
				misses += 1;
				String msg = DateUtil.getTimestamp() + "[TableCache.getCachedRow]" + "[" + table.getName() + "]" +
							 " ibptkey=\'" + ibptkey + "\'" + " Missed";
				System.out.println(msg);
			}
		}
		return ibptval != null ? new RowIterator(table, ibptval) : null;
	}

	public int putRow(IBptree$IKey ibptkey, IBptree$IValue ibptval) {
		// The result of copy(), not the caller's instance, is cached. copy() runs even when the
		// table has no index and nothing is stored, and the method then returns 0 instead of 1.
		IBptree$IValue ibptval_copy = ibptval.copy();
		if (table.hasIndex()) {
			map.put(ibptkey, ibptval_copy);
			return 1;
		}
		return 0;
	}

	void clear() {
		map.clear();
	}

	/**
	 * For indexed tables the whole entry for the key is evicted. Otherwise the entry is read as a
	 * RepBSetList of rows, and only the matching value is removed from that list.
	 */
	boolean removeRow(IBptree$IKey ibptkey,
					  IBptree$IValue ibptval) {
		if (table.hasIndex()) {
			return map.remove(ibptkey) != null;
		}
		else {
			RepBSetList rows = (RepBSetList) map.get(ibptkey);
			if (rows != null) {
				return rows.remove(ibptval);
			}
			return false;
		}
	}

	void reset() {
		map.clear();
	}
}
