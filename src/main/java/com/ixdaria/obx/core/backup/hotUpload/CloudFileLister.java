/*
 * Lists cloud-file items for hot upload by plugging cloud lookups into HotUploadFileLister. A
 * single path is resolved through the backup manager's getCloudObject and wrapped in an
 * ItemHolder. Children are enumerated lazily by a GDriveFileIterator built in createChildLister,
 * which several subclasses override to swap in their own iterator. Root listing starts from empty
 * root and relative paths and an empty last-file path. Entry paths pass through mapPath unchanged,
 * while getFullPath escapes the item's path segments according to the backup set's cloud-file
 * source type.
 */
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
public class CloudFileLister extends HotUploadFileLister
{
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns it on. A
	 * missing or different value leaves it false, so GDriveFileIterator reports skipped duplicates
	 * as warnings.
	 */
	public static final boolean logSkipDuplicate = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.core.backup.hotUpload.MiniUtil_CloudFile_Backup.logInfoForSkipDuplicate" ) );

	// -- OVERRIDDEN METHODS OF HotUploadFileLister ---------------------------|

	public CloudFileLister( AbstractCommandInfo commandInfo, AbstractCloudBackupMgr<?, ?> backupMgr, BackupSet backupSet, BackupSetEvent event, String enumPath )
	{
		super( commandInfo, backupMgr, backupSet, event, true, enumPath );
	}

	/**
	 * Left empty on purpose, so no root-type setup happens for cloud sources.
	 */
	@Override
	protected void initRootTypes()
	{
	}

	@Override
	public String getFullPath( BackupFileLocal item )
	{
		return CloudStorage.escapePathSegments( backupSet.getCloudFileSourceType(), item.getFullPath() );
	}

	@Override
	public String mapPath( String entryPath )
	{
		return entryPath;
	}

	/**
	 * The node, includeFolder and includeFiles arguments are ignored; the path alone is looked up,
	 * and null comes back when the manager finds no object for it.
	 */
	@Override
	protected PathEntry buildFileHandle( FileEntry node, String path, boolean includeFolder, boolean includeFiles )
	{
		FileEntry entry = fileHandler.getCloudObject( path );
		if( entry == null )
			return null;
		return new ItemHolder( entry );
	}

	@Override
	protected Iterator<BackupFileLocal> listPathChildren( HotUploader filter, String rootPath, String sPath, String relativePath, ArrayList<String> folderToRemove, String lastFilePath )
	{
		// Only rootPath is used as the listing path; sPath and folderToRemove are not read here.
		return createChildLister( filter, rootPath, relativePath, lastFilePath );
	}

	@Override
	protected FileIterator createChildLister( HotUploader filter, String sPath, String relativePath, String lastFilePath )
	{
		// checkNetworkDrive goes into the iterator's followLinks slot and includeFiles is false;
		// the GDrive listNext reads neither value.
		return new GDriveFileIterator( this, this.fileHandler, filter, sPath, relativePath, this.checkNetworkDrive, false, lastFilePath );
	}

	@Override
	protected Iterator<BackupFileLocal> loadRootChildren( HotUploader filter )
	{
		// The relative path is null at the root, and the empty last-file path starts the listing
		// from the beginning.
		return listPathChildren( filter, "", "", null, new ArrayList<String>(), "" );
	}
}
