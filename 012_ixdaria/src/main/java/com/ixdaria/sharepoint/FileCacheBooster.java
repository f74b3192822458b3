/*
 * Mirrors cache entries as keys into side tables ("groups"), each stored in its own file next to
 * the cache file, and lets subclasses turn a stored key back into data through onFetched.
 * initialize creates group 0 and must run before inserts. insert fills the current group; once a
 * positive groupSize is reached, it moves to the first group under groupLimit or opens a new one.
 * Each entry carries its group id, which update, delete and get use to reach its table; with
 * dynamicGroups, an out-of-range id falls back to searching every group.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.sql.SQLException;
import java.util.LinkedList;

import lombok.SneakyThrows;

public abstract class FileCacheBooster {
	private final Class<?> entryClass;
	private final int groupSize;
	private final int groupLimit;
	/**
	 * A group's position in this list equals its groupId, because groups are only appended, with
	 * id groups.size().
	 */
	private final LinkedList<TempGroup> groups = new LinkedList<TempGroup>();
	private final boolean dynamicGroups;

	private TempGroup currentGroup = null;

	private File baseFile;
	private boolean keepOpen;
	private boolean indexed;
	/**
	 * Package-visible so each TempTable can report it from isReady.
	 */
	boolean swapEnabled;
	private CacheConfig config;

	public FileCacheBooster(Class<?> entryClass, int groupSize, int groupLimit, boolean dynamicGroups) {
		this.entryClass = entryClass;
		this.groupSize = groupSize;
		this.groupLimit = groupLimit;
		this.dynamicGroups = dynamicGroups;
	}

	protected void initialize(File baseFile, boolean keepOpen, boolean indexed, boolean swapEnabled, CacheConfig config) {
		// Only one initialization is allowed; if any group already exists, it throws.
		if ( this.groups.size() > 0 ) {
			throw new RuntimeException("[FileCacheBooster.initialize] Temporary table is already initialized");
		}
		this.baseFile = baseFile;
		this.keepOpen = keepOpen;
		this.indexed = indexed;
		this.swapEnabled = swapEnabled;
		this.config = config;

		this.currentGroup = this.createGroup(0);
		this.groups.add(this.currentGroup);
	}

	protected TempGroup createGroup(int groupid) {
		int iCount = 0;
		File parent = baseFile.getParentFile();
		String filename = baseFile.getName();
		File newFile = null;
		// Tries counters 0, 1, 2 and so on until the name is free; for base file cache.db and
		// group 1, the first candidate is cache.dbb1-0.
		while ( newFile == null || newFile.exists() ) {
			newFile = new File(parent, filename + "b" + groupid + "-" + String.valueOf(iCount++));
		}

		TempGroup group = new TempGroup();
		group.file = CacheFileFactory.open(newFile);
		group.table = new TempTable(this, group.file, this.entryClass, this.keepOpen, 0, this.indexed, this.config);
		group.count = 0;
		group.groupId = groupid;
		return group;
	}

	@SneakyThrows
	protected void closeAll() {
		// Every group is attempted even after a failure, and the first SQLException is rethrown at
		// the end through @SneakyThrows.
		SQLException firstException = null;
		for ( TempGroup group : this.groups ) {
			try {
				group.file.close();
			} catch (SQLException e) {
				if ( firstException == null ) {
					firstException = e;
				}
				continue;
			}
		}
		if ( firstException != null ) {
			throw firstException;
		}
	}

	protected abstract BackupEntry toCacheKey(BackupEntry proxyObj);

	protected abstract void onFetched(BackupEntry cacheObj, BackupEntry proxyObj);

	protected abstract int groupIdOf(BackupEntry proxyObj);

	protected abstract void setGroupId(BackupEntry proxyObj, int groupid);

	private TempGroup findGroup(BackupEntry os) {
		if ( null == os ) {
			return null;
		}
		// With groupSize 0 or less, every entry lives in group 0 and the stored id is ignored.
		int groupid = this.groupSize > 0 ? this.groupIdOf(os) : 0;
		if ( groupid >= 0 && groupid < this.groups.size() ) {
			return this.groups.get(groupid);
		}
		if ( !this.dynamicGroups ) {
			throw new RuntimeException("[FileCacheBooster.getGroup] Invalid temporary group id " + groupid);
		}
		// For an out-of-range id, searches each group's table for the key and returns null if none
		// holds it.
		BackupEntry cacheObj = this.toCacheKey(os);
		for ( TempGroup group : this.groups ) {
			if ( null != group.table.findOne(cacheObj) ) {
				return group;
			}
		}
		return null;
	}

	protected void insert(BackupEntry os) {
		if ( null == os ) {
			return;
		}
		if ( null == this.currentGroup ) {
			throw new RuntimeException("[FileCacheBooster.insert] Invalid temporary group");
		}
		this.currentGroup.table.insert(this.toCacheKey(os));
		this.currentGroup.count++;
		// Writing the group id back into the entry lets later lookups go straight to this group.
		this.setGroupId(os, this.currentGroup.groupId);

		if ( this.groupSize <= 0 ) {
			return;
		}
		// Example: with groupSize 1000, after the 1000th insert the current group is replaced by
		// the first group holding fewer than groupLimit entries, or else by a new group with the
		// next id.
		if ( this.currentGroup.count < this.groupSize ) {
			return;
		}
		this.currentGroup = null;
		for ( TempGroup group : this.groups ) {
			if ( group.count < this.groupLimit ) {
				this.currentGroup = group;
				break;
			}
		}
		if ( this.currentGroup == null ) {
			this.currentGroup = this.createGroup(this.groups.size());
			this.groups.add(this.currentGroup);
		}
	}

	protected void update(BackupEntry os, BackupEntry where) throws SQLException {
		if ( null == os || null == where ) {
			return;
		}
		TempGroup group = this.findGroup(where);
		if ( null == group ) {
			throw new RuntimeException("[FileCacheBooster.update] Invalid temporary group id " + this.groupIdOf(where));
		}
		group.table.update(this.toCacheKey(os), this.toCacheKey(where));
	}

	protected boolean delete(BackupEntry os) throws SQLException {
		if ( null == os ) {
			return false;
		}
		boolean deleted = false;
		final TempGroup group = this.findGroup(os);
		if ( null != group ) {
			deleted = group.table.delete(this.toCacheKey(os));
		}
		if ( !deleted ) {
			return false;
		}
		group.count--;
		// A removal frees room: if this group now holds fewer entries than the current one and is
		// under groupLimit, later inserts go to it.
		if ( this.groupSize > 0 && this.currentGroup.count > group.count ) {
			if ( group.count < this.groupLimit ) {
				this.currentGroup = group;
			}
		}
		return true;
	}

	protected void get(BackupEntry os) {
		if ( null == os ) {
			return;
		}
		int groupid = this.groupSize > 0 ? this.groupIdOf(os) : 0;
		// Unlike findGroup, this never searches; an out-of-range id throws even with
		// dynamicGroups.
		if ( groupid < 0 || groupid >= this.groups.size() ) {
			throw new RuntimeException("[FileCacheBooster.get] Invalid temporary group id " + groupid);
		}
		final BackupEntry cacheObj = this.groups.get(groupid).table.findOne(this.toCacheKey(os));
		if ( null == cacheObj ) {
			return;
		}
		// Only a hit reaches onFetched, which gets the stored row and the caller's entry.
		this.onFetched(cacheObj, os);
	}

	protected long totalSize() throws SQLException {
		// Sums the row counts of all groups, with one count query per group.
		long size = 0;
		for ( TempGroup group : this.groups ) {
			size += group.table.count();
		}
		return size;
	}

	@SneakyThrows
	protected void clearAll() {
		SQLException firstException = null;
		for ( TempGroup group : this.groups ) {
			try {
				group.table.drop();
				// A group's count is reset only when its drop succeeded; the first SQLException is
				// rethrown after all groups have been tried.
				group.count = 0;
			} catch (SQLException e) {
				if ( firstException == null ) {
					firstException = e;
				}
				continue;
			}
		}
		if ( firstException != null ) {
			throw firstException;
		}
	}
}
