package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class Office365Lister extends FilteringLister
{
	private BackupSetChangeFile mgrFilter;
	final boolean includeChatRooms;

	public Office365Lister( AbstractCommandInfo commandInfo, AbstractCloudBackupMgr<?, ?> bkpMgr_ref, BackupSet backupSet, BackupSetEvent event, String sPath, boolean followLinks, BackupSetChangeFile mgrFilter, boolean includeChatRooms )
	{
		super( commandInfo, bkpMgr_ref, backupSet, event, sPath, followLinks );
		this.mgrFilter = mgrFilter;
		this.includeChatRooms = includeChatRooms;
	}

	@Override
	public String getFullPath( BackupFileLocal item )
	{
		// Folders are keyed by path only; files also include the mail subject, so same-path items
		// with different subjects get different keys.
		// Office365Item.buildItemKey = CloudEntry.getDisplayPath: the 003 twin ContentFilteredBackup makes this call in the same slot
		return CloudEntry.getDisplayPath( item.getFullPath(), item.isDir() ? "" : item.getExMailSubject(), context.getLocale() );
	}

	@Override
	public boolean isAlreadyUploaded( BackupFileLocal item )
	{
		// don't check for chat room items
		if( item.isUserTeamsChatRoom() )
			return false;
		return super.isAlreadyUploaded( item );
	}

	@Override
	protected FileIterator createChildLister( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// Uses an iterator that drops Teams chat rooms unless they are included.
		return new TeamsChatRoomIterator( this, fileHandler, filter, sPath, relativePath, checkNetworkDrive, false, lastFilePath );
	}

	/**
	 * Whether folders can be listed by change token: a token is only kept by an earlier backup, so
	 * the change file must have stored data (not move mode).
	 */
	public boolean isDeltaSupported()
	{
		return mgrFilter != null && !mgrFilter.isRemoteEmpty();
	}
}
