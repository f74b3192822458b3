/*
 * Backs up one item that is new to the backup, which may be a link, a directory or a regular file,
 * and records it with status NEW. run passes the task's local entry to backupFile with no extra
 * stream. backupFile refreshes the metadata of FILE sources from disk, builds one BackupRecord and
 * takes a branch by item kind. It then maps each kind of failure to a log message, and every
 * failure except an abort also clears the entry's pending flag. For FILE sources that use a
 * BackupMgr, backupItem first calls makeCloudParentDirectory, which recurses up the path and adds
 * missing ancestor directories from the top down.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.CompressionStreamBase;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.SharingViolationException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.ResourceForkInfo;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.sharepoint.BackupAbortException;
import com.ixdaria.sharepoint.BackupChangeSet;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;
import com.ixdaria.sharepoint.BackupFolder;
import com.ixdaria.sharepoint.BackupSettings;
import com.ixdaria.sharepoint.BfsConstants;
import com.ixdaria.sharepoint.BfsSettingArray;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.FailedUploadException;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.ItemCompleteEvent;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.NonFatalCauseException;
import com.ixdaria.sharepoint.QuotaExceededHandler;
import com.ixdaria.sharepoint.TempDirSpaceException;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * NewFileBackupTask creates a backup record for a new item found on the file system. For file sources
 * backed up through a BackupMgr, missing parent directories are created before the item is backed up.
 *
 */
public class NewFileBackupTask extends FileBackupTask
{
	/**
	 * Keeps no state of its own; every argument goes to the superclass.
	 */
	public NewFileBackupTask( RequestGenerator context, BackupFileLocal entry, BackupFileReader reader, BackupSettings threadObj,
							  TaskHandler handler )
	{
		super( context, entry, reader, threadObj, handler );
	}

	/**
	 * Checks whether this task conflicts with a started task.
	 *
	 * @param task - a started task
	 * @return whether this task is conflicting with the started task.
	 */
	@Override
	public boolean checkConflict( ManagedTask task )
	{
		// A conflict found by the superclass rule wins; otherwise the task conflicts only if
		// MoveConflictChecker reports a conflicting path.
		if ( super.checkConflict( task ) )
			return true;

		return MoveConflictChecker.isConflictingPath( this, task );
	}

	/**
	 * run never lets an exception escape: anything from backupFile is logged as a task error with
	 * its stack trace, including a rethrown BackupAbortException.
	 */
	@Override
	public void run()
	{
		try
		{
			backupFile( localFile, null );
		}
		catch ( Throwable eOuter )
		{
			String sError = ExceptionUtil.getStackTrace( eOuter, true );
			String sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 1 ), jobContext.getLocale(), sourcePath, sError);
			backupLog.logTaskError( sErrorMsg );
		}
	}

	/**
	 * @param baThumbData optional stream passed on to the backup, may be null
	 * @throws BackupAbortException
	 */
	protected void backupFile( BackupFileLocal entry, InputStream baThumbData ) throws BackupAbortException
	{
		// A cancelled task returns before it reads metadata, logs anything or changes the pending
		// flag.
		if ( cancelled )
		{
			return;
		}

		// sFullPath is the source-side path used in every log entry and message below.
		String sFullPath = getSourcePath( entry );
	
		try
		{
			// Never thrown; these lets the checked exceptions below be caught
			if ( false )
			{
				throw (BackupAbortException) null;
			}
			else if ( false )
			{
				throw (FailedUploadException) null;
			}
			else if ( false )
			{
				throw (DiskFullException) null;
			}
			else if ( false )
			{
				throw (TempDirSpaceException) null;
			}
			else if ( false )
			{
				throw (FileNotFoundException) null;
			}

			// Backup this item with status NEW
			// prepare data source for backup
			if ( "FILE".equals( backupSource.getType() ) )
			{
				// Re-reads the item from disk so the entry carries the current modification time,
				// sizes and permission before it is recorded.
				FileInfo fi = FileUtil.getFileInfo( entry.getPath(), true );
				entry.setLastModified( fi.getLastModified() );
				entry.setActualFileSize( fi.getActualFileSize() );
				entry.setSize( fi.getSize() );

				entry.setFilePermission( fi.getFilePermission() );
			}
			prepareSource( backupSource, backupLog );
			String sStatus = Messages2.INSTANCE.getMessage( "NEW", jobContext.getLocale() ) + " ";
			// This one record is shared by recordEntry, the log entry and the item-complete event
			// of whichever branch runs.
			BackupRecord info = new BackupRecord( "new", entry, backupSource, backupMgr, jobContext.getLocale() );

			// Links are tested before directories, so an entry that reports both is handled as a
			// link.
			if ( entry.isLink() )
			{
				ExceptionUtil.trace( "BackupToLocal", "seedBackupLink" );
				sStatus += Messages2.INSTANCE.getMessage( "LINK", jobContext.getLocale() );
		        LogEntry logEntry = new LogEntry( "new", sStatus, sFullPath, "", 0 );
				recordEntry( logEntry, info, "new" );
				
				backupLog.addEntry( logEntry );
				backupLog.fireItemComplete( new ItemCompleteEvent( info, false, true ) );
			}
			else if ( entry.isDir() )
			{
				ExceptionUtil.trace( "BackupToLocal", "seedBackupDir" );
				sStatus += Messages2.INSTANCE.getMessage( "DIRECTORY", jobContext.getLocale() );
				
				// Internal paths are recorded with a null log entry and fire no item-complete
				// event, so they never show in the backup log.
				if ( fileHelper.isInternalPath( entry.getFullPath() ) )
				{
					recordEntry( null, info, "new" );
				}
				else
				{
					LogEntry logEntry = new LogEntry( "new", sStatus, sFullPath, "", 0 );
					recordEntry( logEntry, info, "new" );
					
					backupLog.addEntry( logEntry );
					backupLog.fireItemComplete( new ItemCompleteEvent( info, false, true ) );
				}

			}
			else // regular files
			{
				// The MAPI and other branches differ only in trace text and in the status word
				// appended.
				if ( "Microsoft Exchange Mail (MAPI)".equals( backupSource.getType() ) )
				{
					ExceptionUtil.trace( "BackupToLocal", "seedBackupMAPIMail" );
					sStatus += Messages2.INSTANCE.getMessage( "MAIL", jobContext.getLocale() );
				}
				else
				{
					ExceptionUtil.trace( "BackupToLocal", "doNewFiles backupFile", entry.getFile().getAbsolutePath() );
					sStatus += Messages2.INSTANCE.getMessage( "FILE", jobContext.getLocale() );
				}
				LogEntry logEntry = new LogEntry( "new", sStatus, sFullPath, "", 0 );

				entry.setLimit( Integer.MAX_VALUE );
				entry.getTag();

				// With resource forks, the total size covers both forks: for a data fork of 1000
				// bytes and a resource fork of 200, dataSize and its text become 1000 and size
				// becomes 1200.
				if ( ResourceForkInfo.ENABLED && "FILE".equals( backupSource.getType() ) )
				{
					ResourceForkInfo forkInfo = BackupFolder.getCurrent();
					if ( forkInfo != null )
					{
						long lDataSize = forkInfo.getDataSize( sFullPath );
						long lTotalSize = lDataSize + forkInfo.getResourceSize( sFullPath );
						entry.setDataSize( lDataSize );
						entry.setDataSizeText( Long.toString( lDataSize ) );
						entry.setSize( lTotalSize );
					}
				}
				
				{
					// The item-complete event and the mark in "Current" happen only if backupEntry
					// returns normally; any exception skips both.
					backupEntry( logEntry, info, entry, baThumbData );
					
					backupLog.fireItemComplete( new ItemCompleteEvent( info, false, true ) );
					fileReader.markCompleted( "Current", entry.getFullPath() );
				}
			}
		}
		catch ( BackupAbortException e )
		{
			// Aborts are passed up unchanged so the caller can stop the whole backup.
			throw e;
		}
		catch ( FailedUploadException to )
		{
			// A failed upload caused by a full disk is logged as a disk error; any other cause is
			// treated as an exceeded quota and also sends a QUOTA_EXCEEDED reply.
			fileHelper.setPending( entry, false );
			if ( to.getCause() instanceof DiskFullException )
			{
				String sErrorMsg = Messages2.INSTANCE.getMessage( "DISK_FULL_ERROR", jobContext.getLocale() );
				backupLog.logDiskError( sErrorMsg );
			}
			else
			{
				QuotaExceededHandler.notifyQuotaExceeded( backupLog, to, jobContext.getLocale() );
				backupLog.sendReply( "<Reply><QUOTA_EXCEEDED/></Reply>" );
			}
		}
		catch ( DiskFullException e )
		{
			fileHelper.setPending( entry, false );
			String sErrorMsg = Messages2.INSTANCE.getMessage( "DISK_FULL_ERROR", jobContext.getLocale() );
			backupLog.logDiskError( sErrorMsg );
		}
		catch ( TempDirSpaceException e )
		{
			fileHelper.setPending( entry, false );
			// The message names the parent of the temp path and the required size, formatted with
			// a "B" suffix.
			String sErrorMsg = Messages2.INSTANCE.getMessage( "TEMP_DIR_NOT_ENOUGH_DISK_SPACE", jobContext.getLocale(),
													   FileUtil.getParent( e.getPath() ),
													   SizeFormatter.format( e.getRequiredSize(), 0 ) + "B");
			backupLog.logDiskError( sErrorMsg );
		}
		catch ( InterruptedBackupException e )
		{
			// Interrupted: nothing is reported here
		}
		catch ( FileNotFoundException e )
		{
			// A file that vanished during the backup only raises a warning for FILE, Cloud File,
			// Office 365 and MAPI sources; other source types log an error with the stack trace.
			fileHelper.setPending( entry, false );
			
			String sType = backupSource.getType();
			if ( "FILE".equals( sType ) ||
				 "Cloud File".equals( sType ) ||
				 "Office 365 Exchange Online".equals( sType ) )
			{
				String sErrorMsg = Messages2.INSTANCE.getMessage( "BS_FILE_REMOVED_AFTER_BACKUP_STARTED", jobContext.getLocale(), sFullPath );
				backupLog.logWarning(sErrorMsg);
			}
			else if ( "Microsoft Exchange Mail (MAPI)".equals( sType ) )
			{
				String sErrorMsg = Messages2.INSTANCE.getMessage( "BS_FILE_REMOVED_AFTER_BACKUP_STARTED", jobContext.getLocale(), sFullPath );
				backupLog.logWarning(sErrorMsg);
			}
			else
			{
				String sStackTrace = ExceptionUtil.getStackTrace( e, true );
				String sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 1 ), jobContext.getLocale(), sFullPath, sStackTrace);
				sErrorMsg = wrapMessage( sErrorMsg );
				backupLog.logError( sErrorMsg );
			}
		}
		catch ( Throwable t )
		{
			// The pending flag is cleared before any of the silent returns below, so a dropped
			// error still leaves the entry not pending.
			fileHelper.setPending( entry, false );

			// A non-fatal cause is dropped without logging unless the item's path is itself in the
			// selected source list.
			if ( t instanceof NonFatalCauseException  )
			{
				if ( !backupSource.getSelectedSourceList().contains( entry.getPath() ) )
				{
					return;
				}
			}

			// Failures whose cause chain contains one of the comparator classes are dropped
			// without any log entry.
			if ( CloudStorage.hasCause( t, BfsConstants.comparatorClasses ) )
			{
				// Ignore, no backup log
				return;
			}
			else if ( t instanceof SharingViolationException && FileUtil.isOneDrivePath( entry.getFullPath() ) )
			{
				// A sharing violation on a OneDrive path is logged as a notice with the reason,
				// not as an error.
				String sMessage =
					Messages2.INSTANCE.getMessage( "MSG_WITH_REASON", jobContext.getLocale(), new Object[]
					{
						Messages2.INSTANCE.getMessage( "SKIP_BACKUP_ONEDRIVE_FILE", jobContext.getLocale(), sFullPath ),
						t.getMessage()
					} );
				backupLog.logNotice( sMessage );
				return;
			}

			String sStackTrace = ExceptionUtil.getStackTrace( t, true );
			String sType = backupSource.getType();
			String sErrorMsg = null;
			// The message key depends on the item kind: 19 for links, 11 for directories, 25 for
			// MAPI mail and 1 otherwise, each with the path and stack trace.
			if ( entry.isLink() )
			{
				sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 19 ), jobContext.getLocale(), sFullPath, sStackTrace);
			}
			else if ( entry.isDir() )
			{
				sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 11 ), jobContext.getLocale(), sFullPath, sStackTrace);
			}
			else if ( "Microsoft Exchange Mail (MAPI)".equals( sType ) )
			{
				sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 25 ), jobContext.getLocale(), sFullPath, sStackTrace);
				// In debug mode the entry's full path is appended, because it can differ from the
				// source path shown in the message.
				if ( NewFileBackupTask.debugMode )
				{
					sErrorMsg += " Actual path=\"" + entry.getFullPath() + "\"";
				}
			}
			else
			{
				sErrorMsg = Messages2.INSTANCE.getMessage( getMessageKey( 1 ), jobContext.getLocale(), sFullPath, sStackTrace);
			}
			sErrorMsg = wrapMessage( sErrorMsg );
			reportError( sErrorMsg );
		}
	}

	/**
	 * For file sources backed up through a BackupMgr, creates the parent directory before the backup.
	 *
	 * @throws NonFatalCauseException 
	 *
	 */
	@Override
	protected void backupItem( String sInJobNoToUse, String sInJobNoForThumb, BackupFile entry, CompressionStreamBase stream,
			String sFilePath, String sStatus, LogEntry logEntry, BackupChangeSet changeSet, boolean doThumb, boolean allowControlFile, String sActualPathToUse ) throws NonFatalCauseException
	{
		// mkdirs the parent folder if not exists
		if ( this.isFileType() )
		{
			// Only FILE sources whose manager is a BackupMgr get parent creation; all other cases
			// go straight to the superclass.
			if ( backupMgr instanceof BackupMgr )
			{
				this.makeCloudParentDirectory( (BackupMgr) backupMgr, entry.getInJobNo(), entry.getBackupSourcePath(), entry.getFullPath() );
			}
		}

		// The superclass runs even when parent creation returned false; a NonFatalCauseException
		// from parent creation skips it.
		super.backupItem( sInJobNoToUse, sInJobNoForThumb, entry, stream, sFilePath, sStatus, logEntry, changeSet, doThumb, allowControlFile, sActualPathToUse );
	}

	/**
	 * Check is the parent directory of the file exists. If not, recursively upload the parent directories.
	 *
	 * @return whether the parent directory was created
	 * 
	 * @throws NonFatalCauseException 
	 */
	protected boolean makeCloudParentDirectory( BackupMgr cloudMgr, String sInJobNo, String sBackupSourcePath, String sFullPath ) throws NonFatalCauseException
	{
		// A null or empty parent ends the recursion at the root and returns false.
		String sDir = BackupFile.getParentPath( sFullPath );

		if ( sDir == null || "".equals( sDir ) )
			return false;

		try
		{
			// check in the given job
			BackupFile newFile = fileReader.findEntry( sInJobNo, sDir, BfsSettingArray.DIR, "", false, false, true );
			// A parent already present in the given job needs nothing, so the method returns
			// false, meaning nothing was created rather than an error.
			if ( newFile != null )
			{
				return false;
			}
			String sMessage = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + sFullPath + "\" because it doesn't exist in InJob " + sInJobNo;
			backupLog.logDebug( sMessage );

			// Parent do not exist

			// recursive call to create the parent directory
			makeCloudParentDirectory( cloudMgr, sInJobNo, sBackupSourcePath, sDir );

			// Check again in "Current"
			if ( !"Current".equals( sInJobNo ) )
			{
				// Outside "Current", an existing parent entry in "Current" is reused instead of
				// fetching the node again; when the job is "Current", newFile stays null from the
				// first lookup.
				newFile = fileReader.findEntry( "Current", sDir, BfsSettingArray.DIR, "", false, false, true );
			}
			
			if ( newFile == null )
			{
				// for cloud, get the cloudFileNode
				FileEntry4 cloudFileNode = getCloudFileNode( cloudMgr, sDir );
				// A missing node is thrown as non-fatal, bypasses the generic catch below, and
				// reaches backupFile's handler through backupItem.
				if ( cloudFileNode == null )
					throw new NonFatalCauseException( "[NewFileTask.Cloud.mkdirs] Cannot get cloudFileNode of path: " + sDir );

				// The directory entry built from the cloud node is marked as a stub.
				newFile = cloudMgr.createDirectoryEntry( cloudFileNode, cloudFileNode.getPath(), sDir, backupLog );
				newFile.setStub( true );
			}

			// The entry is added under sInJobNo whichever job it was found in, and its setting
			// array comes from the entry's file type; the method returns true only when addEntry
			// returns an entry.
			BackupFile newCloudFile = fileReader.addEntry( sInJobNo, sDir, BfsSettingArray.fromFileType( newFile.getFileType() ), sBackupSourcePath, sBackupSourcePath, newFile, true );
			sMessage = "";
			if ( newCloudFile != null )
				sMessage = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + sFullPath + "\" successfully";
			else
				sMessage = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + sFullPath + "\" failed";
			backupLog.logDebug( sMessage );

			return ( newCloudFile != null );
		}
		catch ( NonFatalCauseException e )
		{
			throw e;
		}
		catch ( Throwable t )
		{
			// Any other failure is only logged at debug level and returns false, so the item's own
			// backup still goes ahead.
			String sCause = "";
			if ( t.getCause() != null )
			{
				sCause = ". Cause=" + t.getCause().getMessage();
			}

			String sMessage = "[NewFileTask.Cloud.mkdirs] Cannot create parent directory for path: " + sFullPath + ". Reason=" + t.getMessage() + sCause;
			backupLog.logDebug( sMessage );

			return false;
		}
	}

	/**
	 * Gets the cloudFileNode for the path.
	 *
	 * @param cloudMgr
	 * @param sPath
	 *
	 * @return the node of the path
	 *
	 * @throws BackupException2
	 */
	protected FileEntry4 getCloudFileNode( BackupMgr cloudMgr, String sPath ) throws BackupException2
	{
		// A CachedLocalBackupMgr reads file info using the source's upload-permission setting; any
		// other manager is asked for the file node directly.
		return cloudMgr instanceof CachedLocalBackupMgr ? ( (CachedLocalBackupMgr) cloudMgr ).getFileInfo( sPath, backupSource.isUploadPermission() ) : cloudMgr.getFileNode( sPath );
	}

	/**
	 *
	 * @return whether the backupSource is file type
	 */
	protected boolean isFileType()
	{
		// Uses the same "FILE" type test that backupFile applies inline.
		return "FILE".equals( backupSource.getType() );
	}
}
