/*
 * Wraps a backup manager's entry listing as a lazy iterator of BackupFileLocal items with one item
 * of look-ahead. The constructor picks the source: a CachedLocalBackupMgr lists files with
 * listFilesIn, and any other manager lists cloud objects with listObjects, starting after
 * lastFilePath. hasNext fills the nextItem buffer through listNext, which subclasses override with
 * their own filtering, and nextLocal or next hands the buffered item out and clears it. close
 * releases a closable source and marks the iterator closed.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.IBackupFilterable;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class FileIterator implements AutoCloseableResource, Iterator
{
	protected Iterator<? extends FileEntry> source; // the source of cloud nodes
	protected AbstractCloudBackupMgr<?, ?> fileMgr;

	protected HotUploader filter;
	protected String path;
	protected boolean followLinks;
	protected boolean includeFiles;
	/**
	 * Look-ahead buffer: while it is non-null, hasNext answers true without touching the source.
	 */
	protected BackupFileLocal nextItem;
	protected boolean closed;
	/**
	 * Only GDriveFileIterator increments this, once per entry read; the base listNext never
	 * changes it, so it stays 0 there.
	 */
	protected int count;
	final HotUploadFileLister owner;

	public FileIterator( HotUploadFileLister owner, AbstractCloudBackupMgr bkpMgr, HotUploader filter, String sPath, String relativePath, boolean followLinks, boolean includeFiles, String lastFilePath )
	{
		this.owner = owner;
		source = null;
		nextItem = null;
		closed = false;
		count = 0;
		this.filter = filter;
		this.path = sPath;
		this.fileMgr = bkpMgr;
		this.followLinks = followLinks;
		this.includeFiles = includeFiles;
		// Cached local managers list files on disk, following links as asked; other managers
		// resume a cloud listing after lastFilePath.
		source = ( bkpMgr instanceof CachedLocalBackupMgr ) ? ( ( CachedLocalBackupMgr )bkpMgr ).listFilesIn( sPath, relativePath, followLinks ) : bkpMgr.listObjects( sPath, relativePath, lastFilePath );
	}

	@Override
	public boolean hasNext()
	{
		// A buffered item is still reported after close, because this check runs before the closed
		// check.
		if( nextItem != null )
		{
			return true;
		}
		// A closed iterator, or a listing call that returned null, yields no further items.
		if( closed || source == null )
		{
			return false;
		}
		nextItem = listNext();
		return nextItem != null;
	}

	public BackupFileLocal nextLocal()
	{
		// Returns null instead of throwing when there is nothing left.
		if( !hasNext() )
			return null;
		// Reached only when an item was buffered before close, since hasNext returns false
		// otherwise.
		if( closed )
		{
			throw new RuntimeException( "[FileIterator.next] Try to get next item from a closed FileIterator, sPath: " + path );
		}
		BackupFileLocal item = nextItem;
		nextItem = null;
		return item;
	}

	@Override
	public void remove()
	{
		// Nothing is removed; the method only rejects calls on a closed iterator.
		if( closed )
		{
			throw new RuntimeException( "[FileIterator.remove] Try to remove item from a closed FileIterator, sPath: " + path );
		}
	}

	@Override
	public void close()
	{
		// The source is released only when it is closable, but the iterator is marked closed
		// either way.
		if( source instanceof AutoCloseableResource )
			( ( AutoCloseableResource )source ).close();
		closed = true;
	}

	/**
	 * Iterates through the source to find the next valid item.
	 * 
	 * @return the next valid item, or null if there is none
	 */
	protected BackupFileLocal listNext()
	{
		// When the path maps to a UNC share that does not exist, the call returns at once with no
		// item.
		String uncPath = FileUtil.getUNCSharePath( path );
		if( uncPath != null && !FileUtil.exists( new File( uncPath ) ) )
			return null;

		try
		{
			while( source.hasNext() )
			{
				FileEntry item = source.next();
				String entryPath = item.getPath();
				String sUserPath = entryPath;
				// The shadow copy is non-null only for a cached local manager that has one; then
				// entry paths are shadow paths that must be mapped back.
				ShadowCopy scp = owner.fileHandler instanceof CachedLocalBackupMgr ? ( ( CachedLocalBackupMgr )owner.fileHandler ).getShadowCopy() : null;
				if( scp != null ) // cached version
				{
					// Filtering and the item's user path use the volume path, not the shadow path.
					sUserPath = scp.ShadowPathToVolume( entryPath );
					if( !item.isLink() && item.isDir() )
					{
						try
						{
							// A non-link directory is resolved; when the real path differs from
							// the entry path, its info is looked up again at the real path.
							String realPath = owner.resolvePath( sUserPath );
							if( !StringUtil.isEqual( entryPath, realPath ) )
							{
								item = ( ( CachedLocalBackupMgr )owner.fileHandler ).findFileInfo( realPath, followLinks );
							}
						}
						catch( FileNotFoundException x ) // no action
						{
							// A directory that no longer exists is skipped silently.
							continue;
						}
						catch( IOException x )
						{
							// Other I/O errors are logged and only this entry is skipped; the loop
							// goes on.
							String message = ObxResources.resources.getMessage( "MSG_WITH_REASON", owner.context.getLocale(), new Object[] { ObxResources.resources.getMessage( "FAILED_TO_LIST_FILES", owner.context.getLocale(), new Object[] { path } ), x.getMessage() } );
							owner.logger.fireLogErrorEvent( message );
							continue;
						}
					}
				}
				// A true result here is the case that lists the item; listFileIfSupported may
				// still return null, and that entry is skipped.
				if( isExcluded( new BackupFilterable( sUserPath, item.isDir(), item.getExtType(), item.size(), item.lastModified() ) ) )
				{
					BackupFileLocal ret = owner.listFileIfSupported( item, sUserPath, filter, followLinks, includeFiles );
					if( ret == null )
						continue;
					return ret;
				}
			}
			return null;
		}
		catch( Throwable e )
		{
			// Any failure while iterating is logged and ends this call with no item; a later
			// hasNext calls listNext again.
			String message = ObxResources.resources.getMessage( "MSG_WITH_REASON", owner.context.getLocale(), new Object[] { ObxResources.resources.getMessage( "FAILED_TO_LIST_FILES", owner.context.getLocale(), new Object[] { path } ), e.getMessage() } );
			owner.logger.fireLogErrorEvent( message );
			return null;
		}
	}

	protected boolean isExcluded( IBackupFilterable item )
	{
		// get default status
		char status = filter.getDefaultStatus( item );
		// The filter's default status is combined with '~', and the item passes only when the
		// combined result is 'T'.
		return filter.combineStatus( status, '~' ) == 'T';
	}

	public int getCount()
	{
		return count;
	}

	public String getRootPath()
	{
		// Only a NodeIterator source has a name; any other source gives the empty string.
		if( source instanceof NodeIterator )
		{
			return ( ( NodeIterator )source ).getName();
		}
		return "";
	}

	public boolean isPaged()
	{
		// True only for a NodeIterator source that reports a partial listing.
		if( source instanceof NodeIterator )
		{
			return ( ( NodeIterator )source ).isPartial();
		}
		return false;
	}

	/**
	 * Delegates to nextLocal, so an exhausted iterator returns null here as well.
	 */
	@Override
	public Object next()
	{
		return nextLocal();
	}
}
