package com.ixdaria.vmwarerestore;

/**
 * A disk to restore with its local temp path, used by VDDKDiskRestoreSet.
 *
 */
class VDDKDiskEntry
{
	//The disk key or disk address of the source machine
	String diskKey;
	
	//The local path of temp folder
	String localPath;
	
	//The disk index of source machine
	int diskIndex;
	
	/* owning restore set */
	final VDDKDiskRestoreSet owner;
	
	/**
	 * localPath holds the tempDir argument. openFile uses it directly as the temp file path.
	 */
	VDDKDiskEntry(VDDKDiskRestoreSet owner, String diskKey, String tempDir, int diskIndex)
	{
		this.owner = owner;
		this.diskKey = diskKey;
		localPath = tempDir;
		this.diskIndex = diskIndex;
	}
}
