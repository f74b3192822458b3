/*
 * Ties a partition device to the path the rewritten layout gives it on a disk.
 */
package com.ixdaria.backup.cmd;

public class PartitionRecord extends LayoutRecord
{
	private DiskDevice disk;
	private String path;
	private Device partition;
	
	public PartitionRecord(DiskDevice disk, String path, Device partition)
	{
		this.disk = disk;
		this.path = path;
		this.partition = partition;
	}
}
