/*
 * Lists Teams items so that message files always count as not yet uploaded. Child listing goes
 * through a TeamsMessageIterator, which drops chat messages sent by selected users.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class TeamsMessageLister extends FilteringLister
{
	public TeamsMessageLister( AbstractCommandInfo commandInfo, AbstractCloudBackupMgr<?, ?> backupMgr, BackupSet backupSet, BackupSetEvent event, String enumPath, boolean followLinks )
	{
		super( commandInfo, backupMgr, backupSet, event, enumPath, followLinks );
	}

	@Override
	public boolean isAlreadyUploaded( BackupFileLocal item )
	{
		// Teams message files are not checked
		if( item.isTeamsMessageFiles() )
			return false;
		// All other items keep the inherited upload check.
		return super.isAlreadyUploaded( item );
	}

	@Override
	protected FileIterator createChildLister( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// The followLinks argument passed to the constructor also becomes the inherited recursion
		// flag, while the iterator gets checkNetworkDrive in its followLinks slot.
		return new TeamsMessageIterator( this, fileHandler, filter, sPath, relativePath, checkNetworkDrive, false, lastFilePath );
	}
}
