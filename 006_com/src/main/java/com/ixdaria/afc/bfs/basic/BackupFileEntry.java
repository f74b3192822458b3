/*
 * Wraps a FileBSetValidator in the AbstractBSetValidator base, either one passed in directly or
 * one built here from backup-set settings.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.GeneralEventManager;

public class BackupFileEntry extends AbstractBSetValidator
{
	public BackupFileEntry( FileBSetValidator fbv )
	{
		super(fbv);
	}

	public BackupFileEntry( String backupSetID, String fileDest, String fileSuffix, boolean isCompressed, GeneralEventManager eventMgr,
							BackupSetSystem systemFileMgr, String timezone, boolean isIgnoreCaseInZeroByte )
	{
		// Every argument is forwarded in order, except that null is passed in the slot between
		// systemFileMgr and timezone.
		this(new FileBSetValidator(backupSetID, fileDest, fileSuffix, isCompressed, eventMgr, systemFileMgr, null, timezone, isIgnoreCaseInZeroByte));
	}
}
