/*
 * A GDriveFileIterator for TeamsMessageLister that drops chat messages sent by a user the backup
 * manager reports as selected. Only entries with a TeamsAttribute of the CHAT_MESSAGE type whose
 * item is a ChatMessageItem are checked; every other entry falls through to the parent hook and is
 * kept.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Identity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IdentitySet;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsItem;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;

/**
 * Skips chat messages whose sender is a selected user.
 */
public class TeamsMessageIterator extends GDriveFileIterator
{
	/**
	 * Kept with the narrower type so the lister's handler can be cast below.
	 */
	final TeamsMessageLister owner6;

	public TeamsMessageIterator( TeamsMessageLister owner, AbstractCloudBackupMgr backupMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String uid )
	{
		super( owner, backupMgr, filter, sPath, relativePath, followLinks, includeFiles, uid );
		owner6 = owner;
	}

	@Override
	protected boolean shouldSkip( FileEntry item )
	{
		// Entries without Teams attributes are never skipped.
		if( !( item.getAttribute() instanceof TeamsAttribute ) )
			return false;
		// Assumes the owning lister's handler is a TeamsFileBackup; any other type fails with a
		// ClassCastException.
		TeamsFileBackup backupMgr = ( TeamsFileBackup )owner6.fileHandler;
		TeamsAttribute attribute = ( TeamsAttribute )item.getAttribute();
		String type = attribute.getType();
		if( Constant.Office365DummyFolder.CHAT_MESSAGE.name().equals( type ) )
		{
			TeamsItem teamsItem = attribute.getTeamsItem();
			if( teamsItem instanceof ChatMessageItem )
			{
				IdentitySet from = ( ( ChatMessageItem )teamsItem ).getFrom();
				Identity user = from != null ? from.getUser() : null;
				// A message without a sender or without a user in it is kept; one whose sender's
				// user ID is selected is skipped.
				if( user != null && backupMgr.isSelectedUser( user.getId() ) )
				{
					return true;
				}
				return false;
			}
		}
		// Other types, and chat-message entries whose item is not a ChatMessageItem, fall to the
		// parent hook, which returns false.
		return super.shouldSkip( item );
	}
}
