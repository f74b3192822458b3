// Written for this build: a restore list entry, a name (a backup date) with the backup version it stands for; members taken from its callers (RestoreListUtil, NameComparator, RestorePanelBase).
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreTime;

/**
 * One entry of a restore date list: the name shown (yyyy-MM-dd, or "Current") and the backup
 * version it was built from. Equality uses the name only, so a list holds one entry per date.
 */
public class NamedHandle
{
	private final String name;
	private final RestoreTime handle;

	public NamedHandle(String name, RestoreTime handle)
	{
		this.name = name;
		this.handle = handle;
	}

	public String getName()
	{
		return name;
	}

	public RestoreTime getHandle()
	{
		return handle;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof NamedHandle && name.equals(((NamedHandle) obj).name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public String toString()
	{
		return name;
	}
}
