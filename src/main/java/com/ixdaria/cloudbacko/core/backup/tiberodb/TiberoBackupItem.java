/*
 * A data file that takes part in a tablespace lock. backup starts the lock before the file's
 * stream is opened, and markBackedUp reports a closed stream. setLock must have been called first,
 * as registerItem does; otherwise both calls have no lock to use.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

public class TiberoBackupItem extends TiberoDataFile
{
	private TablespaceBackupLock lock = null;

	public TiberoBackupItem(TiberoDataFile pDataFile)
	{
		super(pDataFile.getPath(), pDataFile.getTablespaceId(), pDataFile.getFileId());
	}

	protected void setLock(TablespaceBackupLock pLock)
	{
		this.lock = pLock;
	}

	protected void backup(TiberoDatabase pDb) throws Exception
	{
		this.lock.startBackup(pDb);
	}

	protected void markBackedUp(TiberoDatabase pDb, Object pStream)
	{
		this.lock.onItemBackedUp(pDb, this, pStream);
	}
}
