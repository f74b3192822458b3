/*
 * Handles one Drive root: a user's drive, one shared drive, or the Shared Drives root. It owns a
 * cache of id-to-name rows for building display paths, and close releases that cache. resolveId
 * uses the context's mapping when the path is mapped and otherwise builds the path through the
 * parent manager with this cache. Shared-drive entries are fetched from the Shared Drives root
 * instance unless this instance is that root.
 */
package com.ixdaria.cloud;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;

public class SingleDriveBackupMgr extends SingleInstanceBackupMgr
{
	private final CacheConfig pathCache;
	
	final DriveBackupMgr driveBackupMgr;
	
	public SingleDriveBackupMgr( DriveBackupMgr handler, String rootFolderPath, DriveManager driveManager )
	{
		super( handler, rootFolderPath, driveManager );
		
		driveBackupMgr = handler;
		pathCache = driveManager.getCacheManager().createCache( DrivePathEntry.class, true, 128 );
	}

	@Override
	public BackupFile convertFileToBackupFile( CloudFile file, String fileId, String rootPath, TaskLogger logger )
	{
		// Here fileId is the path of the entry, and a shared-drive entry is taken from the root
		// instance, which holds its node. A failed lookup becomes a RuntimeException.
		if ( GoogleWorkspacePaths.isSharedDrive( fileId ) && !"Google Workspace/Shared Drives".equals( rootFolderPath ) )
		{
			try
			{
				// Look up the shared drive entry in the shared drives root instance
				SingleInstanceBackupMgr mgr = driveBackupMgr.getOrCreateInstance( "Google Workspace/Shared Drives" );
				file = mgr.getCloudFile( fileId );
			}
			catch ( CloudException e )
			{
				throw new RuntimeException( "[DriveBackupMgr.SingleDrive ." +
						"convertFileAttributeToBackupFile] Failed to get shared drive cfn. " + e, e );
			}
		}
		
		return super.convertFileToBackupFile( file, fileId, rootPath, logger );
	}

	@Override
	public void close()
	{
		// The cache is closed before the base close runs.
		pathCache.close();
		
		super.close();
	}

	@Override
	public String resolveId( String varName, String oldFileName )
	{
		if ( driveBackupMgr.context.isMappedPath( varName ) )
			return driveBackupMgr.context.mapDisplayPath( varName, oldFileName );

		return driveBackupMgr.buildDisplayPath( (DriveManager) getFileMgr(), varName, oldFileName , pathCache );
	}
}
