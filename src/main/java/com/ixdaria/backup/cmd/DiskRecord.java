/*
 * Layout record naming a disk, listed ahead of that disk's partition records.
 */
package com.ixdaria.backup.cmd;

public class DiskRecord extends LayoutRecord
{
	private DiskDevice disk;
	
	public DiskRecord(DiskDevice disk)
	{
		this.disk = disk;
	}
}
