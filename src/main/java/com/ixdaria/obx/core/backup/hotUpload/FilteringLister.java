/*
 * Adds a recursion flag and a conversion step to CloudFileLister. createLocalFile turns a listed
 * entry into a BackupFileLocal through the backup manager. Entries that are not FileEntry objects
 * are first fetched again by path.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class FilteringLister extends CloudFileLister
{
	/**
	 * Only stored and reported by isRecursive; no code in this class reads it.
	 */
	private final boolean recursive;

	public FilteringLister( AbstractCommandInfo commandInfo, AbstractCloudBackupMgr<?, ?> backupMgr_ref, BackupSet backupSet, BackupSetEvent event, String enumPath, boolean recursive )
	{
		super( commandInfo, backupMgr_ref, backupSet, event, enumPath );
		this.recursive = recursive;
	}

	public boolean isRecursive()
	{
		return recursive;
	}

	@Override
	public BackupFileLocal createLocalFile( NativeFile item, String sUserPath, HotUploader filter, BackupSetEvent event )
	{
		try
		{
			FileEntry node = null;
			if( !( item instanceof FileEntry ) )
			{
				// A plain NativeFile carries no cloud data, so the object is fetched again by its
				// path; it may come back null.
				node = fileHandler.getCloudObject( item.getPath() );
			}
			else
			{
				node = ( FileEntry )item;
			}
			// The entry's own path and the user path are both passed on, with the event wrapped in
			// an adapter.
			return fileHandler.convertToBackupFile( node, item.getPath(), sUserPath, new com.ixdaria.cbs.BackupSetEventAdapter( event ) );
		}
		catch( Exception sk )
		{
			// Any failure yields null, which GDriveFileIterator treats as an entry to skip.
			return null;
		}
	}
}
