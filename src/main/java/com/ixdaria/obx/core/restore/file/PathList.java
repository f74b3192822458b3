// Written for this build: the list of restore times of one date (NamedPath entries) that RestoreListUtil builds; members taken from its callers.
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreTime;

import java.util.ArrayList;

/**
 * The restore times of one backup date, one NamedPath per time (name yyyy-MM-dd-HH-mm-ss, path
 * HH-mm-ss). The list starts with room for initialCapacity entries and grows by growBy entries
 * at a time.
 */
public class PathList extends ArrayList<NamedPath>
{
	private final int growBy;

	public PathList(int initialCapacity, int growBy)
	{
		super(initialCapacity);
		this.growBy = growBy;
	}

	/**
	 * Adds an entry named name at path standing for the backup version handle.
	 */
	public NamedPath addEntry(String name, String path, RestoreTime handle)
	{
		NamedPath entry = new NamedPath(name, path, handle);
		ensureCapacity(size() + Math.max(1, growBy));
		add(entry);
		return entry;
	}
}
