/*
 * Loads the entries of one contact folder for the directory cache. loadItems first reads the
 * folder's contacts as files and then its subfolders as directories from ContactManager's
 * ContactService. Each entry is turned into a CloudEntryAttributes, registered, and appended to
 * the inherited temporary table. withOptions and withCacheIterator build sibling loaders that
 * share the same table and settings but carry a different RowCursor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class CloudDirectoryLoader extends OutlookFolderBase
{
	public CloudDirectoryLoader( String sFolderId, String sPath, String sFolderSessionToken, ContactManager contactManager )
	{
		// The public constructor fixes the item class to CloudEntryAttributes.
		super( sFolderId, sPath, sFolderSessionToken, contactManager, CloudEntryAttributes.class );
	}

	private CloudDirectoryLoader( ContactManager contactManager, String sFolderId, String sPath, String sFolderSessionToken, Class cCls, boolean directory, boolean file, TemporaryTable tt, RowCursor ci, boolean hidden, String src, boolean dblPrecision )
	{
		super( sFolderId, sPath, sFolderSessionToken, contactManager, cCls, directory, file, tt, ci, hidden, src, dblPrecision );
	}

	protected CloudDirectoryLoader withOptions( RowCursor ci )
	{
		return new CloudDirectoryLoader( getContactManager(), this.folderId, this.path, this.folderSessionToken, this.itemClass, this.isDirectory, this.isFile, this.tempTable, ci, this.isHidden, this.source, this.isDoublePrecision );
	}

	public ContactManager getContactManager()
	{
		return (ContactManager) this.cloudManager;
	}

	@Override
	protected void loadItems() throws BackupException2
	{
		try
		{

			// Files are added before directories, so the table holds the contacts first and the
			// folders after them.
			listFiles();
			listDirectories();
		}
		catch( ServiceException e )
		{
			// A ServiceException from either listing becomes a BackupException2 with the same
			// message.
			throw new BackupException2( e.getMessage(), e );
		}
	}

	private void listFiles()
	{
		ContactManager cm = getContactManager();
		ContactService cache = cm.getCache();
		BaseResponse files = cache.contacts( folderId );
		while( files.hasNext() )
		{
			// Each element must be an ObsObjectInfo; any other type fails the cast with a
			// ClassCastException.
			ObsObjectInfo msg = (ObsObjectInfo) files.next();
			CloudEntryAttributes attr = new CloudEntryAttributes( msg );
			registerItem( attr );
			this.tempTable.add( attr );
		}
	}

	private void listDirectories()
	{
		ContactManager cm = getContactManager();
		ContactService cache = cm.getCache();
		BaseRequest folders = cache.contactFolders( folderId );
		while( folders.hasNext() )
		{
			// Folders arrive as KeyValue pairs and are converted through the directory constructor
			// of CloudEntryAttributes.
			KeyValue folder = (KeyValue) folders.next();
			CloudEntryAttributes attr = new CloudEntryAttributes( folder );
			registerItem( attr );
			this.tempTable.add( attr );
		}
	}

	public CloudEntryAttributes duplicate( CloudEntryAttributes rf )
	{
		return rf.copyEntry();
	}

	@Override
	public RemoteFile duplicateFile( RemoteFile rf )
	{
		// Only CloudEntryAttributes are accepted; any other RemoteFile type throws a
		// ClassCastException.
		return duplicate( (CloudEntryAttributes) rf );
	}

	@Override
	public CloudManager getManager()
	{
		return getContactManager();
	}

	@Override
	protected FileAttributeIterator withCacheIterator( RowCursor ci )
	{
		return withOptions( ci );
	}
}
