package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <pre>
 * Create item location for cloud-file source type.
 * 
 * <b>Note:</b> To log skipped duplicate entries as info instead of warnings, set the system property
 * "com.ixdaria.obx.core.backup.hotUpload.MiniUtil_CloudFile_Backup.logInfoForSkipDuplicate" 
 * to "true".
 * </pre>
 */
public class CloudFileLister extends BackupFileLister
{
	/**
	 * Read once at class load; changing the property later has no effect.
	 */
	public static final boolean logSkipDuplicate = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.core.backup.hotUpload.MiniUtil_CloudFile_Backup.logInfoForSkipDuplicate" ) );

	// -- OVERRIDDEN METHODS OF BackupFileLister ---------------------------|

	public CloudFileLister( AbstractCommandInfo commandInfo, AbstractCloudBackupMgr<?, ?> backupMgr, BackupSet backupSet, BackupSetEvent event, String enumPath )
	{
		// The fifth argument is passed as true for every cloud lister.
		super( commandInfo, backupMgr, backupSet, event, true, enumPath );
	}

	@Override
	protected void onStart()
	{
	}

	@Override
	public String getItemKey( BackupFileLocal item )
	{
		return CloudStorage.escapePathSegments( backupSet.getCloudFileSourceType(), item.getFullPath() );
	}

	@Override
	public String toDisplayPath( String entryPath )
	{
		return entryPath;
	}

	@Override
	protected PathEntry createPathEntry( FileEntry node, String path, boolean includeFolder, boolean includeFiles )
	{
		// Looks the entry up again by path and ignores the node passed in; an unknown path yields
		// null.
		FileEntry entry = backupMgr.findFile( path );
		if( entry == null )
			return null;
		return new ItemHolder( entry );
	}

	@Override
	protected Iterator<BackupFileLocal> createIterator( HotUploader filter, String rootPath, String sPath, String relativePath, ArrayList<String> folderToRemove, String lastFilePath )
	{
		// The sPath and folderToRemove arguments are ignored; rootPath is listed instead.
		return createFileIterator( filter, rootPath, relativePath, lastFilePath );
	}

	@Override
	protected FileIterator createFileIterator( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// includeFiles is always false for cloud listings.
		return new GDriveFileIterator( this, this.backupMgr, filter, sPath, relativePath, this.followLinks, false, lastFilePath );
	}

	@Override
	protected Iterator<BackupFileLocal> createRootIterator( HotUploader filter )
	{
		// The root listing starts from an empty path with no resume marker.
		return createIterator( filter, "", "", null, new ArrayList<String>(), "" );
	}
}
