/*
 * Keeps a secondary copy of cache entries spread across groups, each group a separate SQLite file
 * holding a BoosterGroupCache table. initialize must run once before use: it records the file
 * settings and opens group 0 as the current group. insertEntry fills the current group and stamps
 * the group id on the entry, and later calls use getGroupId to find that group again. removeEntry
 * can switch the current group back to one with room. Subclasses supply the stored entry form,
 * field copying and group id storage.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.sql.SQLException;
import java.util.LinkedList;

// **
// FileCacheBooster provide fast access to cached elements.
// This is done by creating another local index file.

public abstract class FileCacheBooster
{
	private final Class entryClass;
	/**
	 * A maxGroupEntries of 0 or less disables rotation, so every entry uses group 0. A group whose
	 * count has reached groupCapacity is not reused.
	 */
	private final int maxGroupEntries;
	private final int groupCapacity;
	private final LinkedList groups = new LinkedList();
	/**
	 * When true, an entry whose group id is out of range is searched for in every group instead of
	 * failing.
	 */
	private final boolean strictGroups;

	private TempGroup currentGroup = null;
	private File baseFile;
	private boolean persistent;
	private boolean ordered;
	/**
	 * Package-private: each BoosterGroupCache reads it as its availability.
	 */
	boolean sharedTemp;
	private CacheLogOptions logOptions;

	public FileCacheBooster(Class entryClass, int maxGroupEntries, int groupCapacity, boolean strictGroups)
	{
		this.entryClass = entryClass;
		this.maxGroupEntries = maxGroupEntries;
		this.groupCapacity = groupCapacity;
		this.strictGroups = strictGroups;
	}
	
	protected void initialize(File baseFile, boolean persistent, boolean ordered, boolean shareTemp, CacheLogOptions logOptions)
	{
		// Initialization is detected by a non-empty groups list, so a second call throws.
		if (groups.size() > 0)
			throw new RuntimeException("[FileCacheBooster.initialize] Temporary table is already initialized");
		
		this.baseFile = baseFile;
		this.persistent = persistent;
		this.ordered = ordered;
		this.sharedTemp = shareTemp;
		this.logOptions = logOptions;
		this.currentGroup = createGroup(0);
		this.groups.add(currentGroup);
	}
	
	protected TempGroup createGroup(int groupId)
	{
		// Picks the first unused file name next to baseFile. For example, base name cache.db and
		// group 2 try cache.dbb2-0, then cache.dbb2-1, and so on.
		int i = 0;
		File parentDirectory = baseFile.getParentFile();
		String baseName = baseFile.getName();
		File file = null;
		while (file == null || file.exists())
		{
			String fileName = baseName + "b" + groupId + "-" + String.valueOf(i++);
			file = new File(parentDirectory, fileName);
		}
		
		final TempGroup newGroup = new TempGroup();
		newGroup.file = SQLiteStore.open(file);
		// Create the "table"
		newGroup.cache = new BoosterGroupCache(this, newGroup.file, entryClass, persistent, 0, ordered, logOptions);
		newGroup.entryCount = 0;
		newGroup.groupId = groupId;
		return newGroup;
	}

	/**
	 * Commits every group file even after an SQLException, and the first SQLException is rethrown
	 * at the end. Any other exception stops the loop at once.
	 */
	protected void closeAll()
	{
		SQLException firstException = null;
		for (Object obj : groups)
		{
			TempGroup group = (TempGroup)obj;
			try
			{
				group.file.commitAll();
			}
			catch (Exception exception)
			{
				// only SQL errors are collected, the first one is rethrown after all groups
				if (!(exception instanceof SQLException))
					throw exception;
				if (firstException == null)
					firstException = (SQLException)exception;
			}
		}
		if (firstException != null)
			throw sneakyThrow(firstException);
	}
	
	private TempGroup findGroup(SortKey key)
	{
		if (key == null)
			return null;
		
		// For example, with groups 0 to 2 and an entry carrying id 5, the non-strict path throws,
		// while the strict path scans each group's table for the entry.
		int groupId = (maxGroupEntries > 0) ? getGroupId(key) : 0;
		if (groupId >= 0 && groupId < groups.size())
			return (TempGroup)groups.get(groupId);
		
		if (!strictGroups)
			throw new RuntimeException("[FileCacheBooster.getGroup] Invalid temporary group id " + groupId);
		
		// Find object from all groups
		final SortKey tempEntry = toTempEntry(key);
		for (Object obj : groups)
		{
			final TempGroup group = (TempGroup)obj;
			if (group.cache.findRow(tempEntry) != null)
				return group;
		}
		
		return null;
	}
	
	/**
	 * For example, with maxGroupEntries 3 and groupCapacity 5, the third and fourth inserts find
	 * group 0 still below capacity, so it stays current. The fifth insert fills it, and group 1 is
	 * created.
	 */
	protected void insertEntry(SortKey key)
	{
		if (key == null)
			return;
		
		if (currentGroup == null)
			throw new RuntimeException("[FileCacheBooster.insert] Invalid temporary group");
		currentGroup.cache.insert(toTempEntry(key));
		currentGroup.entryCount++;
		// The group id is written into the caller's entry so that later lookups can go straight to
		// this group.
		setGroupId(key, currentGroup.groupId);
		
		if (maxGroupEntries <= 0 || currentGroup.entryCount < maxGroupEntries)
			return;
		
		// Get another group
		currentGroup = null;
		for (Object obj : groups)
		{
			final TempGroup group = (TempGroup)obj;
			if (group.entryCount >= groupCapacity)
				continue;
			
			this.currentGroup = group;
			break;
		}
		
		if (currentGroup == null)
		{
			// A new id equals the list size, so each group's id matches its index in groups.
			currentGroup = createGroup(groups.size());
			groups.add(currentGroup);
		}
	}
	
	protected void updateEntry(SortKey refObj, SortKey obj)
	{
		if (refObj == null || obj == null)
			return;
		
		// Need to update an object previously inserted into the same group
		final TempGroup group = findGroup(obj);
		if (group == null)
			throw new RuntimeException("[FileCacheBooster.update] Invalid temporary group id " + getGroupId(obj));
		
		group.cache.update(toTempEntry(refObj), toTempEntry(obj));
	}
	
	protected boolean removeEntry(SortKey obj)
	{
		if (obj == null)
			return false;
		
		// Find the group holding this object
		final TempGroup group = findGroup(obj);
		
		boolean success = false;
		if (group != null)
			success = group.cache.deleteRow(toTempEntry(obj));
		
		// For example, if the current group holds 4 entries and this group drops to 2 with a
		// capacity of 5, this group becomes current and fills first.
		if (success)
		{
			group.entryCount--;
			// Re-activate this group to be re-used
			if (maxGroupEntries > 0 && currentGroup.entryCount > group.entryCount && group.entryCount < groupCapacity)
				currentGroup = group;
		}
		
		return success;
	}
	
	protected void getEntry(SortKey obj)
	{
		if (obj == null)
			return;
		
		// Unlike findGroup, an out-of-range id always throws here, and strictGroups is not
		// consulted.
		int groupId = (maxGroupEntries > 0) ? getGroupId(obj) : 0;
		if (groupId < 0 || groupId >= groups.size())
			throw new RuntimeException("[FileCacheBooster.get] Invalid temporary group id " + groupId);

		final TempGroup group = (TempGroup)groups.get(groupId);
		final SortKey tempObject = group.cache.findRow(toTempEntry(obj));
		if (tempObject != null)
			copyEntry(tempObject, obj);
	}
	
	/**
	 * Sum of each group table's size().
	 */
	protected long totalSize()
	{
		long totalSize = 0;
		for (Object obj : groups)
		{
			final TempGroup group = (TempGroup)obj;
			totalSize += group.cache.size();
		}
		
		return totalSize;
	}
	
	/**
	 * Drops every group table and zeroes its count but keeps the groups and the current group.
	 * Errors are handled the same way as in closeAll.
	 */
	protected void clearAll()
	{
		SQLException firstException = null;
		for (Object obj : groups)
		{
			TempGroup group = (TempGroup)obj;
			try
			{
				group.cache.drop();
				group.entryCount = 0;
			}
			catch (Exception exception)
			{
				// only SQL errors are collected, the first one is rethrown after all groups
				if (!(exception instanceof SQLException))
					throw exception;
				if (firstException == null)
					firstException = (SQLException)exception;
			}
		}
		if (firstException != null)
			throw sneakyThrow(firstException);
	}

	/**
	 * Maps a cache entry to the row stored in a group table, for insert, lookup, update and
	 * delete.
	 */
	protected abstract SortKey toTempEntry(SortKey obj);
	
	/**
	 * Used by getEntry to copy fields from a stored group row back into the caller's entry.
	 */
	protected abstract void copyEntry(SortKey fromObj, SortKey toObj);
	
	/**
	 * Must return the id last set by setGroupId for lookups to reach the right group.
	 */
	protected abstract int getGroupId(SortKey obj);
	
	protected abstract void setGroupId(SortKey obj, int value);

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
