/*
 * Lets a BackupSet serve as a DriveKeyResolver, mapping reader numbers to drive keys and drive
 * keys to drives. A single-drive set maps every reader to key 0 and every key to drive 0.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

class ChunkIndexView implements DriveKeyResolver
{
	private BackupSet		 backupSet			    =	null;

	ChunkIndexView(BackupSet backupSet)
	{
		this.backupSet			    =    backupSet;
	}

	@Override
	public int getDriveKey(long _readerNo)
	{
		return backupSet.isSingleDrive() ? 0 : backupSet.getDriveKey(_readerNo);
	}

	@Override
	public CloudManager getDrive(int _iDriveKey)
	{
		try
		{
			// On a set with more than one drive, a key outside the drive range returns null
			// instead of throwing.
			return backupSet.isSingleDrive() ? backupSet.getDrive(0) : backupSet.getDrive(_iDriveKey);
		}
		catch	(IndexOutOfBoundsException _e)
		{
			return null;
		}
	}

	@Override
	public int getDriveCount()
	{
		return backupSet.getDriveCount();
	}

	@Override
	public boolean isChunkStoreCloud()
	{
	  // True only for a single-drive set whose drive is a ObsManagerImpl.
	  return backupSet.isSingleDrive() && backupSet.getDrive(0) instanceof ObsManagerImpl;
	}
}
