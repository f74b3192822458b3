// Written for this build: the list of restore dates (NamedHandle entries) that RestoreListUtil builds; members taken from its callers.
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreTime;

import java.util.ArrayList;

/**
 * The restore dates of a backup set, one NamedHandle per date. The list starts with room for
 * initialCapacity entries and grows by growBy entries at a time.
 */
public class EntryList extends ArrayList<NamedHandle>
{
	private final int growBy;

	public EntryList(int initialCapacity, int growBy)
	{
		super(initialCapacity);
		this.growBy = growBy;
	}

	/**
	 * Adds an entry for the date name standing for the backup version handle.
	 */
	public NamedHandle addEntry(String name, RestoreTime handle)
	{
		NamedHandle entry = new NamedHandle(name, handle);
		ensureCapacity(size() + Math.max(1, growBy));
		add(entry);
		return entry;
	}

	/**
	 * The entry with the same name as entry, or null if the list has none.
	 */
	public NamedHandle findEntry(NamedHandle entry)
	{
		int i = indexOf(entry);
		return i < 0 ? null : get(i);
	}
}
