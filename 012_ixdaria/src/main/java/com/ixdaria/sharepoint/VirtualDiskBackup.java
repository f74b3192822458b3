/*
 * File backup for virtual disk data that chooses, per file, between DATABASE and incremental
 * handling and reads disk content through CbtStreamProvider. When no delta is requested,
 * createBackupTask resolves the type and opens a stream from the provider. A full VddkInputStream
 * goes to a ChunkUploadFile, another VddkInputStream goes to a VddkVerifiedInputStream with the
 * progress listener attached, and any other stream is closed before the base class handles the
 * file. resolveBackupType can overwrite the backupType field with DATABASE, which then holds for
 * every later call, including shouldBackupFile.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileFilter;
import com.ixdaria.obx.core.backup.file.FileBackup;
import com.ixdaria.obx.core.backup.file.FileContentProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class VirtualDiskBackup extends FileBackup
{

	/**
	 * Created along with this instance, and registered on the delta monitor only for non-full VDDK
	 * streams.
	 */
	protected ProgressListener listener = new CbtProgressListener2( this );

	/**
	 * Disk source settings. CbtStreamProvider opens VDDK streams only when these are a
	 * StorageClient.
	 */
	VirtualDiskSource settings;
	
	/**
	 * Compared against "NOTDEFINED" and "DATABASE"; resolveBackupType can overwrite it with
	 * "DATABASE".
	 */
	private String backupType;

	public VirtualDiskBackup( BackupTimestamp br, BackupSet bset, String sourcePath, BackupTask atask, String deltaListFile_path, CloudBasic timer, VirtualDiskSource settings, BackupFileFilter filter, String creationPath, int runlevel, String backupType, boolean resume, Runnable eventSender )
	{
		// The run level passes through limitLevel before the base class sees it.
		super( bset.getProjectInfo(), br, bset, sourcePath, atask, deltaListFile_path, timer, null, filter, creationPath, limitLevel( settings, runlevel ), null, resume, eventSender );
		this.settings = settings;
		this.backupType = backupType;
	}

	@Override
	public void prepareBackup( CacheFileFactory cacheFactory, boolean loadCache ) throws BlockDbException
	{
		super.prepareBackup( cacheFactory, loadCache );
		// Runs after the base preparation, so the change type is UNKNOWN whatever the base set.
		setChangeType( FileChangeType.UNKNOWN );
	}
	
	@Override
	protected DeltaSource createBackupTask( DeduplicationSettings deduplicationSettings, String path, boolean shouldDelta, boolean resumed, String groupName, long fileSize, File diskFile, InputStream fileInputStream, long checksum, String oldChecksum, String oldGeneratedID, BackupFile oldBackupFile, BackupFileLocal bfl, boolean transferOwnPermission ) throws VddkException, DeltaException, ServiceException2, IOException
	{
		// Resolved once per file. The logs below only explain how the result relates to the
		// requested type.
		String backupTypeToUse = resolveBackupType( deduplicationSettings, oldBackupFile );
		
		// NOTDEFINED is always logged. A differing resolved type is logged only when deduplication
		// is disabled.
		if ( "NOTDEFINED".equals( backupType ) )
		{
			eventLogger.logInfo( "Backup type is not defined, backup by " + backupTypeToUse );
		}
		else if ( !backupTypeToUse.equals( backupType ) && !deduplicationSettings.isEnabled() )
		{
			eventLogger.logInfo( "Deduplication settings disabled / deduplication module disabled, backup by " + backupTypeToUse );
		}

		if ( !shouldDelta )
		{
			boolean fullByUsed = false;
			InputStream it = null;
			// A fresh provider per call, built from this backup's settings and the given entry.
			VMwareBackupTask maker = createStreamProvider( bfl, deduplicationSettings );
			try
			{
				it = maker.openStreamForType( path, backupTypeToUse );
			}
			catch ( Throwable t )
			{
				// Any failure to open the stream, checked or unchecked, becomes an IOException
				// carrying only the message.
				throw new IOException( t.getMessage() );
			}
			// Only VDDK streams take these paths. A non-null stream of another kind is closed, and
			// the base task handles the file.
			if ( it instanceof VddkInputStream )
			{
				updateDeltaInfo( oldChecksum, groupName );
				// A full stream is uploaded as a ChunkUploadFile with no old file. Otherwise the
				// old backup file goes to buildUploadInfo and the listener reports progress.
				fullByUsed = ( (VddkInputStream) it ).isFullBackup();
				if ( fullByUsed )
				{
					return new ChunkUploadFile( deduplicationSettings, this.deltaMonitor, path, fileSize, groupName, null, null, (VddkInputStream) it, -1, Long.MAX_VALUE, false, false, true, true, buildUploadInfo( null, bfl, groupName ), this.backupSetInfo.getID(), this.backupContext, this.backupSetInfo.getWorkingDir() );
				}
				else
				{
					this.deltaMonitor.addListener( this.listener );
					return new VddkVerifiedInputStream( deduplicationSettings, this.deltaMonitor, path, fileSize, groupName, diskFile, fileInputStream, (VddkInputStream) it, -1, checksum, false, false, false, transferOwnPermission, buildUploadInfo( oldBackupFile, bfl, groupName ), this.backupSetInfo.getID(), this.backupContext, this.backupSetInfo.getWorkingDir() );
				}
			}
			if ( it != null )
				it.close();
		}

		return super.createBackupTask( deduplicationSettings, path, shouldDelta, resumed, groupName, fileSize, diskFile, fileInputStream, checksum, oldChecksum, oldGeneratedID, oldBackupFile, bfl, transferOwnPermission );
	}

	@Override
	protected boolean isVddkFile( BackupFileLocal bfl, BackupFile oldBackupFile, InputStream fileInputStream )
	{
		if ( FileCategory.VddkDataFile.toString().equals( bfl.getExtType() ) )
		{
			return true;
		}
		return super.isVddkFile( bfl, oldBackupFile, fileInputStream );
	}

	/**
	 * Subclass hook that here just builds a new provider.
	 */
	protected VMwareBackupTask getStreamProvider( BackupFile vddkFile, DeduplicationSettings settings )
	{
		return createStreamProvider( vddkFile, settings );
	}

	protected VMwareBackupTask createStreamProvider( BackupFile vddkFile, DeduplicationSettings settings )
	{
		// Null settings include both all blocks and used blocks.
		boolean includeAllBlocks = settings == null || settings.isIncludeAllBlocks();
		boolean includeUsedBlocks = settings == null || settings.isIncludeUsedBlocks();
		int blockSize = 8388608;
		return new CbtStreamProvider( this, this.settings, vddkFile, includeAllBlocks, includeUsedBlocks );
	}

	@Override
	protected boolean shouldBackupFile( DeduplicationSettings settings, BackupFile bf )
	{
		// Any non-DATABASE type backs up the file without condition; only DATABASE defers to the
		// base rule.
		if ( !"DATABASE".equals( resolveBackupType( settings, bf ) ) )
		{
			return true;
		}
		return super.shouldBackupFile( settings, bf );
	}
	
	/**
	 * Disabled deduplication forces DATABASE. NOTDEFINED becomes INCREMENTAL when the old file has
	 * delta data, and DATABASE otherwise. For example, NOTDEFINED with deduplication on and an old
	 * file with delta gives INCREMENTAL, unless the version check changes it.
	 */
	private String resolveBackupType( DeduplicationSettings settings, BackupFile bf )
	{
		String type = backupType;
		if ( !settings.isEnabled() )
		{
			type = "DATABASE";
		}
		if ( "NOTDEFINED".equals( type ) )
		{
			if ( bf != null && bf.isDeltaAvailable() )
				type = "INCREMENTAL";
			else
				type = "DATABASE";
		}
		
		// The version check can only downgrade a non-DATABASE type. It writes to both the backupType
		// field and the local type, so this call and later calls see DATABASE.
		if ( VirtualDiskSource.isVersionCheckRequired( backupSetInfo.getApplicationVersion() ) && !"DATABASE".equals( type ) )
		{
			try
			{
				JobAttributes lastSuccessJob = JobHistory.getLastSuccessfulJob();
				String tarVersion = productInfo.isVersion9() ? "9.4.4.0" : "5.4.4.0";
				// Forces DATABASE when there is no successful job or its client version is older.
				if ( lastSuccessJob == null || !VersionUtil.isAtLeast( lastSuccessJob.getClientVersion(), tarVersion ) )
				{
					eventLogger.logInfo( "Force generate full since the client version of last successful job is prior to " + tarVersion + "." );
					backupType = type = "DATABASE";
				}
			}
			catch ( BackupFileException e )
			{
				eventLogger.logInfo( "Force generate full since last successful job cannot be acquired. Error=" + ExceptionUtil.describe( e, true ) );
				backupType = type = "DATABASE";
			}
		}
		return type;
	}


	/**
	 * Caps the run level at 2 only when the settings are non-null and level-limited. For example,
	 * 5 becomes 2 and 1 stays 1; otherwise the level passes unchanged.
	 */
	private static int limitLevel( VirtualDiskSource settings, int i )
	{
		if ( settings != null && settings.isLevelLimited() )
			return Math.min( i, 2 );
		return i;
	}

	@Override
	protected FileContentProvider createFileProcessor( BackupFile bf, DeduplicationSettings settings )
	{
		// File content comes from the same kind of stream provider that createBackupTask uses.
		return getStreamProvider( bf, settings );
	}
	
}
