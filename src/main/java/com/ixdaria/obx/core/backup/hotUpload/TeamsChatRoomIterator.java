package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;

/**
 * Skips Teams chat room items unless the lister includes chat rooms.
 */
public class TeamsChatRoomIterator extends GDriveFileIterator
{
	final Office365Lister owner5;

	public TeamsChatRoomIterator( Office365Lister owner, AbstractCloudBackupMgr backupMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String uid )
	{
		super( owner, backupMgr, filter, sPath, relativePath, followLinks, includeFiles, uid );
		owner5 = owner;
	}

	@Override
	protected boolean shouldSkip( FileEntry item )
	{
		// Entries without Exchange attributes are never skipped here.
		if( !( item.getAttribute() instanceof ExchangeAttribute ) )
			return false;
		String t = ( ( ExchangeAttribute )item.getAttribute() ).getType();
		// Chat-room folders are dropped only when the lister excludes them, and other types never
		// are.
		return Constant.Office365DummyFolder.TEAMS_CHAT.name().equals( t ) && !owner5.includeChatRooms;
	}

	/**
	 * The change token of the listing: the node iterator's token (007 AbstractNodeIterator.getDisplayId:
	 * Exchange folder sync token, Teams channel delta / chat skip token), or null when the source
	 * is no node listing.
	 */
	public String getDeltaToken()
	{
		if( source instanceof com.ixdaria.obx.core.backup.file.AbstractNodeIterator )
			return ( ( com.ixdaria.obx.core.backup.file.AbstractNodeIterator<?, ?> )source ).getDisplayId();
		return null;
	}
}
