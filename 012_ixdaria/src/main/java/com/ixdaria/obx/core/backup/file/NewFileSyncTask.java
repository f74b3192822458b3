package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FinishableManagedTask;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.BackupSettings;
import com.ixdaria.sharepoint.DeltaFormatException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import java.io.File;

/**
 * Backs up one changed path during a sync. It compares the path with the cached previous backup,
 * then updates the record, replaces it, or creates a new one. Each resulting task runs inline on
 * this thread. onFinish wakes one thread waiting on waitLock.
 */
public class NewFileSyncTask extends NewFileBackupTask implements FinishableManagedTask
{
	private BackupFileNames fileCache;

	private SyncLock waitLock;

	public NewFileSyncTask( RequestGenerator context, BackupFileLocal entry, BackupFileReader reader, BackupSettings threadObj,
							BackupFileNames fileCache, SyncLock waitLock )
	{
		super( context, entry, reader, threadObj, null );
		this.fileCache = fileCache;
		this.waitLock = waitLock;
	}

	@Override
	public void run()
	{
		String sPath = localFile.getFullPath();
		String sFilePath = localFile.getPath();

		try
		{
			File oFile = new File( sFilePath );
			
			if ( !FileUtil.exists( oFile ) )
				return;

			boolean isDir = FileUtil.isDirectory( oFile );

			// see if we have a previous backup
			BackupFile entry = fileCache.lookup( sPath );
			boolean hasPrevBackup = entry != null;

			// syncExistingFile returns true once it has fully handled the path. On false, the old
			// entry has gone through markDeleted and hasPrevBackup is cleared, so the path is
			// backed up as new below.
			if ( hasPrevBackup )
			{
				// we have a previous backup, see if we are still the same type
				// if it's not the same type, delete the old and backup the new
				if ( this.syncExistingFile( entry, sFilePath ) )
					return;
				hasPrevBackup = false;
			}

			if ( isDir )
			{
				this.mkdirs( sFilePath, sPath );
			}
			else
			{
				if ( hasPrevBackup )
				{
					// directory might not exist in cache
					mkdirs( FileUtil.getParent( sFilePath ), FileUtil.getParent( sPath ) );

					// this is an update to an existing file
					FileInfo fi = FileUtil.getFileInfo( sFilePath, true );
					BackupFileLocal tempEntry = context.getEntryFactory().createEntry( fi, sPath, null, backupLog );
					tempEntry.setChangeType( FileChangeType.UPDATE_FILE );
					fileHelper.setPending( tempEntry, true );
					tempEntry.setBackupSourcePath( quota );

					if ( tempEntry.isUnchanged() || tempEntry.isHeaderOnly() )
					{
						BackupFile oldEntry = fileCache.loadFull( sPath );
						tempEntry.setDataTags( oldEntry.getDataTags() );
					}

					// fix our current job number
					tempEntry.setInJobNo( "Current" );
					// The update task runs synchronously, so run returns only after the update
					// finishes.
					UpdateFileBackupTask task = new UpdateFileBackupTask( context, tempEntry, null, fileReader, threadObj, null );
					task.run();
				}
				else
				{
					// Make sure the directory exists
					mkdirs( FileUtil.getParent( sFilePath ), FileUtil.getParent( sPath ) );

					FileInfo oFileInfo = FileUtil.getFileInfo( sFilePath, true );
					BackupFileLocal localCopy = context.getEntryFactory().createEntry( oFileInfo, sPath, null, backupLog );
					
					// The entry kind comes from fresh file info, not from isDir read earlier.
					if ( localCopy.isDir() )
						localCopy.setChangeType( FileChangeType.NEW_DIRECTORY );
					else
						localCopy.setChangeType( FileChangeType.NEW_FILE );
					fileHelper.setPending( localCopy, true );
					// The markForBackup result is not checked here, unlike in syncExistingFile.
					context.markForBackup( localCopy );

					NewFileBackupTask task = new NewFileBackupTask( context, localCopy, fileReader, threadObj, null );
					task.run();
				}
			}
		}
		catch ( Exception e )
		{
			String sStackTrace = ExceptionUtil.getStackTrace( e, true );
			String sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 1 ), jobContext.getLocale(), sPath, sStackTrace);
			sErrorMsg = wrapMessage( sErrorMsg );
			backupLog.logError( sErrorMsg );
		}
	}
	
	/**
	 * Make sure the directory exists for the file. If no directory, do back up
	 * for the directory.
	 * 
	 * @param sFilePath
	 *            the actual location of the file to backup
	 * @param sRemotePath
	 *            the location of the file on the source side.
	 * @throws BackupFileException
	 */
	private void mkdirs( String sFilePath, String sRemotePath ) throws BackupFileException
	{
		String sMethodName = "[NewFileTask.mkdirs] ";

		try
		{
			// A null path means the climb went past the top.
			if ( sRemotePath == null )
			{
				return;
			}
			
			// look up remote path
			if ( fileCache.lookup( sRemotePath ) != null )
			{
				return;
			}
			
			// Look up up parent path
			String sParent = FileUtil.getParent( sRemotePath );
			boolean isNull = sParent == null;
			// Recursion climbs until an ancestor is in the cache or there is no parent.
			// Directories are then backed up top-down on the way back, so each parent is backed up
			// before its child.
			boolean skipParent = isNull || fileCache.lookup( sParent ) != null;
			if ( !skipParent )
			{
				mkdirs( FileUtil.getParent( sFilePath ), sParent );
			}
	
			// Ok, now either parent is a device, or parent path exists. 
			FileInfo oFileInfo = FileUtil.getFileInfo( isNull ? sRemotePath : sFilePath, true );
			BackupFileLocal tempEntry = context.getEntryFactory().createEntry( oFileInfo, sRemotePath, null, backupLog );
			tempEntry.setChangeType( FileChangeType.NEW_DIRECTORY );
			fileHelper.setPending( tempEntry, true );
			
			NewFileBackupTask task = new NewFileBackupTask( context, tempEntry, fileReader, threadObj, null );
			task.run();
		}
		catch ( Exception e )
		{
			String sMsg = sMethodName + "Failed to mkdirs, sFilePath='" + sFilePath + "'  sRemotePath='" + sRemotePath + "'";
			// Nested levels throw BackupFileException too, so each outer level wraps it again and
			// the chain lists every level's paths.
			throw new BackupFileException( sMsg, e );
		}
	}

	private boolean syncExistingFile( BackupFile entry, String sFilePath ) throws BackupFileException
	{
		boolean isSameType = false;
		FileInfo oFileInfo = FileUtil.getFileInfo( sFilePath, true );
		boolean isOldDir = entry.isDir(), isNewDir = oFileInfo.isDir();
		
		if ( isNewDir && isOldDir )
		{
			// Both are directories, only update the permission if it differs
			updatePermission( entry, oFileInfo );
			return true;
		}
		
		if ( !isNewDir && !isOldDir )
		{
			String sPath = entry.getFullPath();
			BackupFile oldFile = fileCache.lookup( sPath );
			// Equal last-modified times count as unchanged. Only a permission difference is then
			// written, as a header update.
			isSameType =  oFileInfo.getLastModified() == oldFile.getLastModified();
			
			if ( isSameType )
			{
				// Not modified, only update the permission if it differs
				updatePermission( oldFile, oFileInfo ); 
				return true;
			}
			
			// Mark the item for backup, it may be an update to a old file.
			BackupFileLocal tempEntry = context.getEntryFactory().createEntry( oFileInfo, sPath, null, backupLog );
			
			BackupFile tmp = null;
			if ( oldFile.getItemType() == 4 || 
				 oldFile.getItemType() == 5 )
			{
				// tmp holds the full cached record. It is loaded at most once and reused for both
				// the attributes and the data tags.
				tmp = tmp != null ? tmp : fileCache.loadFull( sPath );
				tempEntry.setAttributes( tmp.getAttributes() );
			}
			else
			{
				tempEntry.setAttributes( oldFile.getAttributes() );
			}
			
			if ( oldFile.isUnchanged() || oldFile.isHeaderOnly() )
			{
				tmp = tmp != null ? tmp : fileCache.loadFull( sPath );
				tempEntry.setDataTags( tmp.getDataTags() );
			}
			else
			{
				tempEntry.setDataTags( oldFile.getDataTags() );
			}

			tempEntry.setFileType( oldFile.getFileType() );
			tempEntry.setBackupSourcePath( oldFile.getBackupSourcePath() );
			tempEntry.setLastModified( oFileInfo.getLastModified() );
			tempEntry.setAccessTime( oldFile.getAccessTime() );
			tempEntry.setCreationTime( oldFile.getCreationTime() );
			tempEntry.setInJobNo( "Current" );
			
			// When markForBackup returns false, control falls through to markDeleted and this
			// method returns false.
			if ( context.markForBackup( tempEntry ) )
			{
				// Pending bytes are added using the current file length before the delta check,
				// whichever task then runs.
				fileHelper.addPendingBytes( oFileInfo.length() );
				// It is an update to an existing file, skip folder checking here
				try
				{
					// Never thrown; lets DeltaFormatException be caught below
					if ( false )
					{
						throw (DeltaFormatException) null;
					}
					// checkDelta runs before the change type is set. On DeltaFormatException, the
					// entry becomes a header-only update with file type "F" and the context
					// version.
					context.checkDelta( tempEntry );
					tempEntry.setChangeType( FileChangeType.UPDATE_FILE );
					fileHelper.setPending( tempEntry, true );
					UpdateFileBackupTask task = new UpdateFileBackupTask( context, tempEntry, context.deltaSource, fileReader, threadObj, null );
					task.run();
				}
				catch ( DeltaFormatException to )
				{
					// On a delta format error, only the header is updated.
					tempEntry.setFileType( "F" );
					tempEntry.setVersion( context.getVersion() );
					tempEntry.setChangeType( FileChangeType.UPDATE_HEADER );

					new MetadataBackupTask( context, tempEntry, fileReader, threadObj, null ).run();
				}
				
				return true;
			}
		}
		
		// Different type delete it, create one later
		markDeleted( entry );
		return false;
	}
	

	private void markDeleted( BackupFile oEntry )
	{
		BackupFileLocal oDeleteEntry = new BackupFileLocal( oEntry );

		BackupTask task = new RecursiveFileDeleteTask( context, oDeleteEntry, fileReader, threadObj, fileCache, null );
		
		RecursiveFileDeleteTask del = ( RecursiveFileDeleteTask ) task;
		del.setSkipDelete( true );
		task.run();
	}
	
	private void updatePermission( BackupFile oEntry, FileInfo oFileInfo )
	{
		String sPermission = oFileInfo.getFilePermission();
		// Equal permissions produce no metadata task.
		if ( sPermission.equals( oEntry.getFilePermission() ) )
			return;
		
		BackupFileLocal tempEntry = new BackupFileLocal( oEntry );
		tempEntry.setFilePermission( sPermission );
		tempEntry.setChangeType( FileChangeType.UPDATE_HEADER );
		fileHelper.setPending( tempEntry, true );
		new MetadataBackupTask( context, tempEntry, fileReader, threadObj, null ).run();
	}

	@Override
	public void onFinish()
	{
		// notify wakes only one waiter per finished task. Without a lock this does nothing.
		if ( waitLock != null )
		{
			synchronized ( waitLock )
			{
				waitLock.notify();
			}
		}
	}
}
