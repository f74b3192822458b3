// Written for this build: the JSON body the OBS migrate service posts for a migration event (ObsMigrateService serialises it with Jackson); this build's own form, read by no other part.
package com.ixdaria.cbs;

/**
 * The values of a {@link MigrateEvent} as bean properties; the files go as their paths.
 */
public class MigrateEventBean
{
	private final MigrateEvent event;

	public MigrateEventBean(MigrateEvent event)
	{
		this.event = event;
	}

	public String getBackupSetName()
	{
		return event.backupSetName;
	}

	public String getV6BackupFile()
	{
		return event.v6BackupFile == null ? null : event.v6BackupFile.getPath();
	}

	public String getV7BlockFile()
	{
		return event.v7BlockFile == null ? null : event.v7BlockFile.getPath();
	}

	public long getV6FileSize()
	{
		return event.v6FileSize;
	}

	public long getMigratedSize()
	{
		return event.migratedSize;
	}

	public int getBlockSeq()
	{
		return event.blockSeq;
	}

	public int getSharedStart()
	{
		return event.sharedStart;
	}

	public int getChunkNo()
	{
		return event.chunkNo;
	}

	public String getErrMsg()
	{
		return event.errMsg;
	}

	public int getFileCount()
	{
		return event.fileCount;
	}
}
