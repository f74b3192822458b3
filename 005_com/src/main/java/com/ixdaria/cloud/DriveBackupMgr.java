/*
 * Backs up Google Workspace drives. It maps each full path to an instance root (a user's My Drive,
 * one shared drive, or the Shared Drives root) and builds a DriveManager for that root, with
 * credentials chosen by path type. It converts Drive nodes into BackupFile records and rebuilds
 * readable display paths from id-based ones. createCloudManager and createInstance are the
 * base-class hooks; they route to createDriveHandler and createSingleDrive. getSharedDrive looks
 * up shared-drive nodes through the Shared Drives root instance and serves both handler creation
 * and display-path building.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.LogConfig;
import com.ixdaria.afc.util.ProgressMonitor;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupFileIndex;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class DriveBackupMgr extends AbstractGwsAppBackupMgr
{
	protected DriveBackupMgr(BackupSet bs, BackupFileIndex fileStore,
							 GwsBackupMgr gwsBackupMgr)
		throws IOException
	{
		super( bs, fileStore, gwsBackupMgr );
	}

	@Override
	protected String getRootPath( String fullPath )
	{
		// The checks run in this order: My Drive, then a shared drive or anything under it, then
		// the Shared Drives root itself. A path that matches none of them gives null.
		if ( GoogleWorkspacePaths.isDriveOrDescendant( fullPath ) )
		{
			return GoogleWorkspacePaths.getUserAppName( fullPath );
		}
		else if ( GoogleWorkspacePaths.isSharedDriveOrDescendant( fullPath ) )
		{
			return GoogleWorkspacePaths.getSharedDrivePath( fullPath );
		}
		else if ( GoogleWorkspacePaths.isSharedDrivesRoot( fullPath ) )
		{
			return "Google Workspace/Shared Drives";
		}
		
		return null;
	}

	protected DriveManager createDriveHandler( String path, File destinationDir,
											   ProgressMonitor monitor, FileSystemSettings settings,
											   LogConfig logConfig, boolean verbose,
											   AccountInfo info )
		throws CloudException
	{
		// The Shared Drives root gets the admin credentials and a SharedDrivesManager. My Drive
		// uses the user's own credentials. A single shared drive uses the credentials of its
		// delegate user.
		GwsManager gwsMgr = context.getManager();

		// Handle Shared Drives root – use admin credentials
		if ( GoogleWorkspacePaths.isSharedDrivesRoot( path ) )
		{
			return new SharedDrivesManager( info, destinationDir, monitor, settings,
					logConfig, verbose, gwsMgr.getAdminCredentials(), gwsMgr );
		}

		String folderId;
		GoogleCredentials credentials;
		
		if ( GoogleWorkspacePaths.isDrive( path ) )
		{
			// My Drive – use the user's credentials
			String email = GoogleWorkspacePaths.getUserId( path );
			folderId = resolvePath( email );
			credentials = gwsMgr.getUserCredentials( email );
		}
		else
		{
			// Shared Drive
			folderId = GoogleWorkspacePaths.getSharedDriveId( path );
			
			DriveNode drive = getSharedDrive( folderId );
			
			// The delegate email is read from the shortcut-target field of the shared drive's
			// node. With no delegate, creation fails with CloudException.
			String delegateEmail = drive.getShortcutTargetId();
			if ( delegateEmail == null )
				throw new CloudException( "Delegate user not found for shared drive: "
										  + drive.getName() + " (" + folderId + ")" );
			
			credentials = gwsMgr.getUserCredentials( delegateEmail );
		}
		
		return new DriveManager( info, destinationDir, monitor, settings,
								 logConfig, verbose, folderId, credentials );
	}

	protected SingleDriveBackupMgr createSingleDrive( String fullPath,
													  DriveManager driveHandler )
	{
		return new SingleDriveBackupMgr( this, fullPath, driveHandler );
	}

	@Override
	public BackupFile convertFileToBackupFile( CloudFile file, String filePath, String rootPath, TaskLogger logger )
	{
		CloudEntryCopy attribute = file.getNode();
		// Rejects any node that is not a DriveNode, because every field below is read from
		// Drive-specific accessors.
		if ( !(attribute instanceof DriveNode) ) throw new IllegalArgumentException( "DriveAttribute expected. " + attribute.toString() );

		DriveNode driveNode = (DriveNode) attribute;

		boolean isDir = driveNode.getType().isDirectory();
		String fileType = isDir ? "T" : "F"; // directories use file type "T"
		DebugLog.debug( "convertFileToBackupFile sType ", fileType );

		long mTime = attribute.getModifiedTime();
		long fileSize = attribute.getSize();
		// Directories get -1 as their displayed size, and the size string passed to the
		// constructor follows this value.
		long displayFileSize = isDir ? -1 : fileSize;
		
		String origType = driveNode.getNodeType();
		String oName = driveNode.getName();
		// attribute and driveNode are the same object, so this gives 0 for directories and 2 for
		// files.
		int folderType = attribute.getType().isDirectory() ? 0 : 2;
		String oPath = "";
		int downloadType = 1;
		String actualMTime = Long.toString( mTime );

		String oParentId = "";

		// A shortcut keeps its former folder type as the download type and takes folder type 7.
		// Its original path and parent id are both set to the target id. Example: a shortcut to a
		// file ends with downloadType 2 and folderType 7.
		if ( "DRIVE_SHORTCUT".equals( origType ) )
		{
			downloadType = folderType;
			folderType = 7;
			String targetId = driveNode.getShortcutTargetId();
			oPath = targetId;
			oParentId = targetId;
		}

		BackupFile backupFile = new BackupFile( fileType, "", rootPath, actualMTime, -1, "", false, "", displayFileSize, displayFileSize,
												"", -1, -1, "", driveNode.getFileId(), "", "", "", "", "", "", "", "", "",
												origType, Long.toString( displayFileSize ), "", "", filePath, "" );
		backupFile.setFolderType( (byte) folderType );
		backupFile.setOrigPath( oPath );
		backupFile.setOrigParentId( oParentId );
		backupFile.setDownloadType( (byte) downloadType );
		backupFile.setOrigName( oName );

		if ( "DRIVE_FILE".equals( origType ) || "DRIVE_SHORTCUT".equals( origType ) )
		{
			backupFile.setVersion( String.valueOf( driveNode.getFile().getVersion() ) );
		}

		if ( "DRIVE_FILE".equals( origType ) )
		{
			backupFile.setMimeType( driveNode.getMimeType() );
			backupFile.setSizeText( String.valueOf( fileSize ) );
		}

		// For revision content, the mime type field is overwritten with the export link URL of the
		// instance for rootPath, when that URL is non-empty. A CloudException here becomes a
		// RuntimeException.
		if ( "DRIVE_REVISION_CONTENT".equals( origType ) )
		{
			try
			{
				SingleInstanceBackupMgr gwsInstance = getOrCreateInstance( rootPath );
				DriveManager handler = (DriveManager) gwsInstance.getFileMgr();
				
				ExportLink exportLink = handler.getExportLink( gwsInstance.lookupFile( rootPath ) );
				
				String link = exportLink != null ? exportLink.getUrl() : null;
				
				if ( link != null && !link.isEmpty() )
					backupFile.setMimeType( link );
			}
			catch ( CloudException e )
			{
				throw new RuntimeException( "Failed to get export link for '" + rootPath + "'. Reason=" + e, e );
			}
		}

		if ( "DRIVE_FILE_JSON".equals( origType )
			 || "DRIVE_FOLDER_JSON".equals( origType )
			 || "DRIVE_SHORTCUT_JSON".equals( origType )
			 || "DRIVE_REVISION_JSON".equals( origType ) )
		{
			backupFile.setJson( driveNode.getJson() );
		}

		DebugLog.debug( "convertFileToBackupFile ", backupFile.toString() );
		// Every converted record is also added to fileCollector before it is returned.
		fileCollector.add( backupFile );
		
		return backupFile;
	}

	protected String getDisplayPath( DriveManager driveHandler, String origPath, String rootPath )
	{
		// Always throws; the CloudStorage overload below delegates here. Display paths come from
		// buildDisplayPath with a path cache instead.
		throw new UnsupportedOperationException( "[DriveBackupMgr.getDisplayPath] Call with TMP_TBL" );
	}

	protected String buildDisplayPath( DriveManager driveHandler, String origPath,
												String rootPath, CacheConfig pathCache )
	{
		// Paths with fewer than three segments are returned unchanged. Segment 2 becomes the
		// shared-drive name (the id is kept if the lookup fails) or the name resolved for the user
		// id. Folder ids are then replaced from index 3 for shared drives and from index 4 for My
		// Drive, and the loop stops at "revisions" or at a ".json" segment. Example: in a
		// five-segment shared-drive path, segment 3 comes from the cache, and segment 4, the last,
		// becomes rootPath and is cached.
		String[] entryNames = GoogleWorkspacePaths.splitPath( origPath );
		int length = entryNames.length;
		
		if ( length < 3 )
			return origPath;
		
		boolean isSharedDrive = false;
		
		// Replace user id and shared drive id with name
		if ( entryNames[ 1 ].equals( "Shared Drives" ) )
		{
			isSharedDrive = true;
			
			try
			{
				DriveNode drive = getSharedDrive( entryNames[ 2 ] );
				entryNames[ 2 ] = drive.getName();
			}
			catch ( CloudException e )
			{
				// keep the id when the shared drive is not found
			}
		}
		else
		{
			// User's My Drive
			String name = resolvePath( entryNames[ 2 ] );
			entryNames[ 2 ] = name;
		}
		
		int index = isSharedDrive ? 3 : 4;
		
		// Replace folder ids with name
		for ( int i = index; i < length; i++ )
		{
			String id = entryNames[ i ];
			
			if ( "revisions".equals( id ) )
				break;			
			
			if ( id.endsWith( ".json" ) )
				break;			
			
			try
			{
				String name = null;
				if ( i == length - 1 ) // last element
				{
					// The last segment takes the rootPath argument as its name, and the id-to-name
					// pair is stored so that later paths can resolve this id as an intermediate
					// folder.
					name = rootPath;
					pathCache.add( new DrivePathEntry( id, rootPath ) );
				}
				else
				{
					DrivePathEntry entry = (DrivePathEntry) pathCache.find( new DrivePathEntry( id, null ) );
					// On a cache miss the id stays in place and the loop moves to the next
					// segment.
					if ( entry == null ) continue;
					name = entry.getValue();
				}
				
				if ( name != null && !name.isEmpty() )
					entryNames[ i ] = name;
			}
			catch ( SQLException e )
			{
			}
		}
		
		// Join the entries back into a display path
		return StringUtil.join( entryNames, "/", 0, length );
	}

	private DriveNode getSharedDrive( String id )
		throws CloudException
	{
		String sharedPath = "Google Workspace/Shared Drives";

		// Shared drives are nodes named "<root>/<id>" inside the Shared Drives root instance. A
		// missing or non-Drive node, including null, raises CloudException.
		SingleInstanceBackupMgr mgr = getOrCreateInstance( sharedPath );

		CloudEntryCopy node = mgr.getNode( sharedPath + "/" + id );

		if ( node instanceof DriveNode )
			return (DriveNode) node;
		else
			throw new CloudException( "Shared drive not found: " + id );
	}

	@Override
	protected String getDisplayPath( CloudStorage handler, String origPath,
											  String rootPath )
	{
		return getDisplayPath( (DriveManager) handler, origPath, rootPath );
	}

	@Override
	protected SingleInstanceBackupMgr createInstance( String fullPath, CloudStorage handler )
	{
		return createSingleDrive( fullPath, (DriveManager) handler );
	}

	@Override
	protected CloudStorage createCloudManager( String path, File destinationDir, ProgressMonitor monitor, FileSystemSettings settings, LogConfig logConfig, boolean verbose, AccountInfo info ) throws CloudException
	{
		return createDriveHandler( path, destinationDir, monitor, settings, logConfig, verbose, info );
	}
}
