/*
 * Caches copies of rows for one BlockDb in an LRU cache keyed by Key2, each key mapping to a list
 * of rows ordered by row key. Rows are added and looked up only for tables where hasIndex is true.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Iterator;

class TableCache implements Settings {
	private static final Comparator KEY_ORDER = new RowKeyComparator();
	private Cache cache;
	private BlockDb def;

	private int hitCount = 0;
	private int missCount = 0;

	/**
	 * A negative size falls back to 256; zero is passed on unchanged.
	 */
	TableCache(int paramInt, BlockDb paramBTreeTableDefinition) {
		if (paramInt < 0)
			paramInt = 256;
		this.cache = new LruCache(paramInt);
		this.def = paramBTreeTableDefinition;
	}

	Iterator getCachedRow(Key2 paramKey2) {
		Object localBackupFileList;
		if (!this.def.hasIndex()) {
			throw new RuntimeException("[TableCache.getCachedRow] bptree cannot be non-unique key table");
		}
		// A hit yields the first row of the key's list; the hit and miss counters change only when
		// debug output is on.
		localBackupFileList = (BackupFileList) this.cache.get(paramKey2);
		Row localRow = (localBackupFileList != null) ? (Row) ((BackupFileList) localBackupFileList).getFirst() : null;
		if ( debug) {
			if (localRow != null) {
				this.hitCount += 1;
				System.out.println(com.ixdaria.afc.util.LogPrefixProvider.getPrefix()
						+ "[TableCache.getCachedRow][" + this.def.getName() + "] ibptkey='" + paramKey2
						+ "' Found");
			} else {
				this.missCount += 1;
				System.out.println(com.ixdaria.afc.util.LogPrefixProvider.getPrefix()
						+ "[TableCache.getCachedRow][" + this.def.getName() + "] ibptkey='" + paramKey2
						+ "' Missed");
			}

		}

		return localRow != null ? new RowIterator(this.def, localRow) : null;
	}

	public int addRow(Key2 paramKey2, Row paramRow) {
		// Copying keeps later changes to the caller's row out of the cache. Returns 1 when the row
		// is cached, 0 when the table has no index.
		Row localRow = paramRow.copy();
		if (this.def.hasIndex()) {
			BackupFileList localBackupFileList = (BackupFileList) this.cache.get(paramKey2);
			if (localBackupFileList == null) {
				localBackupFileList = new BackupFileList(KEY_ORDER);
			}
			((BackupFileList) localBackupFileList).add(localRow);
			this.cache.put(paramKey2, localBackupFileList);
			return 1;
		}
		return 0;
	}

	void clear() {
		this.cache.clear();
	}

	/**
	 * For indexed tables the whole key entry is dropped; otherwise only the matching row leaves
	 * the key's list. Returns whether anything was removed.
	 */
	boolean removeRow(Key2 paramKey2, Row paramRow) {
		boolean bCleanThisKey = false;

		if (this.def.hasIndex()) {
			if (this.cache.remove(paramKey2) != null) {
				bCleanThisKey = true;
			}

		} else {
			BackupFileList localBackupFileList = (BackupFileList) this.cache.get(paramKey2);
			if (localBackupFileList != null)
				bCleanThisKey = localBackupFileList.remove(paramRow);
		}

		return bCleanThisKey;
	}

	void reset() {
		this.cache.clear();
	}
}
