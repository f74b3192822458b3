/*
 * Fills a cloud cache by asking the owning manager to list a mailbox folder. createNode passes
 * every argument to listDirectFromCloud, which calls listMailbox. Any failure is wrapped in a
 * BackupException2 naming the folder ID, path and cause message.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class ExchangeCloudLister extends CloudCache
{
	final ExchangeOnlineManager owner;

	ExchangeCloudLister( ExchangeOnlineManager owner, ResumableTarget target, Class rowClass, int columnCount )
	{
		super( target, rowClass, columnCount );
		this.owner = owner;
	}

	@Override
	protected FileAttributeIterator createNode( String sFolderID, String sPath, boolean includeDirectories, boolean includeFiles, boolean includeAllRevision, String extraAttributes, FileListOption filter3 ) throws BackupException2
	{
		return listDirectFromCloud( sFolderID, sPath, includeDirectories, includeFiles, includeAllRevision, extraAttributes, filter3 );
	}

	/**
	 * List a cloud folder directly from the cloud.
	 *
	 * @param sFolderID
	 * 	Cloud folder's ID
	 * @param sPath
	 * 	Relative path
	 *
	 * @throws BackupException2
	 * 	thrown if the listing fails for any reason
	 */
	protected ExchangeAttributeFactory listDirectFromCloud( String sFolderID, String sPath, boolean includeDirectories, boolean includeFiles, boolean includeAllRevision, String extraAttributes, FileListOption filter3 ) throws BackupException2
	{
		try
		{
			// listMailbox takes the path first and the folder ID sixth, and the fourth and fifth
			// flags are always true from this call.
			return owner.listMailbox( sPath, includeDirectories, includeFiles, true, true, sFolderID, includeAllRevision, extraAttributes, filter3 );
		}
		catch( Throwable t )
		{
			throw new BackupException2( "[ExchangeOnlineManager.CloudCache.listDirectFromCloud] Failed to list sFolderID=" + sFolderID + "; sPath=" + sPath + "; Reason=" + t.getMessage(), t );
		}
	}

}
