/*
 * Filters Exchange backup files. When the backup set's application version is a DAG version,
 * mailbox and public-folder database entries whose file-permission value differs from this
 * machine's host name are included outright, and every other entry is decided by
 * TypedBackupFileFilter. A file counts as a log file by its path suffix, and no local file is ever
 * deletable.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.backup.file.TypedBackupFileFilter;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ExchangeDagBackupFilter extends TypedBackupFileFilter
{
	public ExchangeDagBackupFilter(BackupSet backupSet, RemoteBDB remoteBDB, BackupSetEvent backupSetEvent, String backupSetType, boolean isBackup, RequestGenerator requestGenerator, String backupRetainPeriod)
	{
		super(backupSet, remoteBDB, backupSetEvent, backupSetType, true, requestGenerator, backupRetainPeriod);
	}

	@Override
	public boolean isBackupFileIncluded(BackupFile backupFile)
	{
		// All three parts must hold. The host comparison ignores case, so a permission value of
		// "NODE1" on a host named "node1" falls through to the superclass check.
		if (MSExchangeBackupManager.isDAGVersion(this.backupSet.getApplicationVersion()) && (("MAILBOX_DATABASE_TYPE".equals(backupFile.getExtType()) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(backupFile.getExtType())) && !backupFile.getFilePermission().equalsIgnoreCase(SystemInfo.getLocalhostName())))
		{
			// DAG database file owned by another node
			return true;
		}
		else
		{
			return super.isBackupFileIncluded(backupFile);
		}
	}

	@Override
	protected boolean isNonLogFile(BackupFile backupFile)
	{
		return !backupFile.getFullPath().endsWith(".log");
	}

	/**
	 * Determine if the current BackupFileLocal is deletable; always false
	 * 
	 * @param bkupF BackupFileLocal
	 * @return boolean
	 */
	@Override
	public boolean isDeletable(BackupFileLocal bkupF)
	{
		return false;
	}
}
