/*
 * Groups a base disk handle with its child disk handles, keyed by name.
 */
package com.ixdaria.cbs;

import java.util.Map;

public class FileEntry
{
	public DiskHandle baseDisk;
	
	Map<String, DiskHandle> childDisks;
}
