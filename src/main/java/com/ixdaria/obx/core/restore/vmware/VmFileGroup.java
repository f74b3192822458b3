// Written for this build: no file holds it. The common base of the restore-side disk groups VmFileGrouping sorts the
// backed-up VM files into (FileDiskGroup, VddkDiskGroup and its V1/V2 forms); its one member is the setConfig(FileEntity)
// every group overrides and VmFileGrouping calls for each file it routes to a group.
package com.ixdaria.obx.core.restore.vmware;

/**
 * A group of the backed-up files of one VM disk.
 */
public abstract class VmFileGroup
{
	/** Adds a file of the disk to the group (each group takes the file kinds it holds and throws on others). */
	public abstract void setConfig(FileEntity configEntity);
}
