/*
 * Runs one sub command of a broken-down backup. It copies the logger, file context and schedule of
 * a BreakDownableMainCmd parent and registers with the parent's hot file watcher, then execute and
 * executeJob2 drive prepare, upload and cleanup. Upload buffers come from a one-slot private queue
 * filled by initChunkBuffers, with the shared chunkBufferPool as fallback, and each buffer handed
 * out is tracked so freeChunkBuffer can reject unknown arrays. executeJob2 runs initChunkBuffers
 * before uploadFiles and freeChunkBuffers after it. The open shared block counter and the pending
 * task queue are shared between the listener callbacks and flushTasks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.CountingBackupStatistics;
import com.ixdaria.obx.core.backup.file.FileBackupCleanupException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileBackupFinalizeException;
import com.ixdaria.obx.core.backup.file.FileBackupStateException;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

public abstract class BackupSubCommand extends BackupCmdBase implements SharedBlockListener
{
	/**
	 * Supplies resumability, the backup file manager that releases this sub command in
	 * cleanupBackup, and the shared context used for the remote file list.
	 */
	protected final BreakDownableMainCmd sharedParent;

	protected final String subCmdName;

	protected final boolean skipSource;

	/**
	 * Read once at construction from CloudFileSystem.chunkBufferDebug, so later changes to that
	 * flag do not reach this instance.
	 */
	protected final boolean debugEnabled = CloudFileSystem.chunkBufferDebug;

	/**
	 * Null until initChunkBuffers runs and again after freeChunkBuffers, and never set for a local
	 * destination; getChunkBuffer rechecks it inside its wait loop for that reason.
	 */
	protected BufferQueue chunkPool = null;
	private final int poolSizeLimit = 1; // always use max 1 chunk buffer!
	/**
	 * Filled by addTask and drained by pollTask and flushTasks.
	 */
	protected final ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue();
	/**
	 * Threshold checked by hasNoOpenBlocks.
	 */
	private final int maxBlockCount = 1;
	private volatile AtomicInteger sharedBlockCount = new AtomicInteger( 0 ); // keep track of the number of created shared blocks not yet closed and uploaded
	private final OccupiedChunkBuffers chunkBufferTracker = new OccupiedChunkBuffers( this ); // keep track of the chunk buffer being occupied for debug purpose

	protected BackupSubCommand( AbstractCommandInfo i_basiCmdSetting, BackupSet i_backupSet, String i_jobName, String i_jobType, BackupTimestamp i_backupTimestamp, String i_backupType, BackupSetRunner i_backupSetRunner, AbstractDestination i_destination, String name, boolean skipSource, BreakDownableMainCmd i_sharedParent )
	{
		super( i_basiCmdSetting, i_backupSet, i_jobName, i_jobType, i_backupTimestamp, i_backupType, i_backupSetRunner, i_destination );

		// Runs before the fields below are assigned, so during copyStatusFrom and the watcher's
		// register call subCmdName and sharedParent are still null and skipSource is false.
		this.copyStatusFrom( i_sharedParent );

		this.subCmdName = name;
		this.skipSource = skipSource;
		this.sharedParent = i_sharedParent;
	}

	@Override
	public void copyStatusFrom( BaseCommand source )
	{
		super.copyStatusFrom( source );
		if ( source instanceof BreakDownableMainCmd )
		{
			BreakDownableMainCmd parentSubCmd = ( BreakDownableMainCmd )source;
			this.backupFileContext = parentSubCmd.backupFileContext;
			this.jobLogger = parentSubCmd.jobLogger; // use the same job logger
			this.scheduleInfo = parentSubCmd.scheduleInfo; // copy the same schedulerInfo

			// Only a BreakDownableMainCmd source is registered; the value returned becomes the
			// count reported by getChunkCount.
			this.chunkCount = parentSubCmd.hotFileWatcher.register( this );
		}
	}

	protected abstract String getLogTag();

	public int getChunkCount()
	{
		return chunkCount;
	}

	@Override
	protected void loadScheduleComputers()
	{
	}

	@Override
	public String getSubCmdName()
	{
		return subCmdName;
	}

	@Override
	protected String getDownloadRemoteFilesMessage()
	{
		String subCmdName = getSubCmdName();
		// Appends the sub command name in parentheses only when it is non-empty; for example, the
		// name Docs gives the start-download text followed by (Docs).
		return ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", jobRegistry.getLocale(), new Object[] { ObxResources.resources.getMessage( "BS_START_DOWNLOAD_REMOTE_FILES", jobRegistry.getLocale() ) + ( subCmdName == null || "".equals( subCmdName ) ? "" : " (" + subCmdName + ")" ) } );
	}

	@Override
	protected String getMessageSuffix()
	{
		return DEBUG ? "[" + getSubCmdName() + "] " : super.getMessageSuffix();
	}

	@Override
	public void execute()
	{
		// The listener is registered before any work and removed in the outer finally, so an early
		// return or an error still unregisters it.
		registerListener();
		try
		{
			if ( DEBUG )
			{
				System.out.println( LogPrefixProvider.getPrefix() + DebugLog.getPrefix() + "[" + getLogTag() + ".execute] Start" );
			}

			try
			{
				DebugLog.debug( getLogTag(), "Execute..." );
				executeJob2();
				// An interrupted run returns without the End trace, but jobLogger is still closed
				// below.
				if ( isInterrupted() )
				{
					return;
				}

				if ( DEBUG )
				{
					System.out.println( LogPrefixProvider.getPrefix() + DebugLog.getPrefix() + "[" + getLogTag() + ".execute] End" );
				}
			}
			catch ( Throwable t )
			{
				// Any failure that escapes executeJob2 is logged with its full stack trace rather
				// than propagated to the caller.
				statusLogger.logError( DebugLog.getStackTrace( t ) );
			}
			finally
			{
				if ( jobLogger != null )
				{
					jobLogger.close();
				}
			}
		}
		finally
		{
			unregisterListener();
		}
	}

	private void executeJob2() throws BackupJobException, RequestException, HostQuotaExceededException, FileBackupException, FileBackupStateException, FileBackupCleanupException, FileBackupFinalizeException, IOException, InterruptedException, SQLException
	{
		if ( DEBUG )
		{
			System.out.println( LogPrefixProvider.getPrefix() + DebugLog.getPrefix() + "[" + getLogTag() + ".executeJob] Start" );
		}

		BackupRequestTask.record( backupSet, statusLogger );

		if ( jobThread != null )
		{
			jobThread.setPriority( 16384 );
		}

		// Backup set settings are applied only when SystemInfo is supported and the set runs on
		// the client.
		if ( SystemInfo.isSupported() && backupSet.isRunOnClient() )
		{
			applyBackupSetSettings();
		}

		// Only BackupException and InterruptedIOException are logged here, by message alone; any
		// other exception reaches execute after cleanupBackup, the permission change and the temp
		// file cleanup have run.
		try
		{
			try
			{
				prepareBackupFiles();

				// Returning here still runs cleanupBackup and the outer finally block.
				if ( isInterrupted() )
				{
					return;
				}

				// The pool must exist before uploads request buffers; the finally below returns it
				// even when uploadFiles throws.
				initChunkBuffers();

				try
				{
					uploadFiles();
				}
				finally
				{
					freeChunkBuffers();
				}
			}
			catch ( com.ixdaria.obx.core.backup.file.BackupException e )
			{
				statusLogger.logError( e.getMessage() ); // don't print stack trace in backup status
			}
			catch ( InterruptedIOException e )
			{
				statusLogger.logError( e.getMessage() ); // don't print stack trace in backup status
			}
			finally
			{
				// Runs even after an interrupted prepare, and it also releases this sub command
				// from the parent's file manager.
				cleanupBackup();
			}
		}
		finally
		{
			// Sets mode 755 recursively on the parent of this backup set's IPC directory, whatever
			// the outcome of the backup.
			FileUtil.chmodRecursive( jobRegistry.getBackupSetIpcDir( backupSet.getID() ).getParentFile(), "755" );

			cleanupTempFiles();
		}
	}

	@Override
	protected abstract HotUploadWatcher createHotUploader( UploadHandler uploadTask ) throws HotUploadException;

	@Override
	protected abstract void sendBackupFiles( HotUploadWatcher hotUploadWatcher, List hotUploadFiles ) throws SharePointException, CommandException, IOException, SQLException;

	@Override
	protected abstract UploadHandler createHotUploadTask();

	@Override
	protected abstract void createRequestGenerator();

	@Override
	public void ensureWorkingDir()
	{
	}

	@Override
	public void executeJob()
	{
	}

	@Override
	protected void preBackupHook()
	{
	}

	@Override
	protected void saveDestinationSettings() throws BackupJobException, IOException
	{
		User user = jobRegistry.getUser();
		// Settings are written only when there are settings and a user and
		// updateDestinationSettings reports true; without scheduleInfo, null schedule settings are
		// passed.
		if ( destinationSettings != null && user != null && user.updateDestinationSettings( jobRegistry, destinationSettings, scheduleInfo != null ? scheduleInfo.getScheduleSettings() : null, scheduleInfo ) )
		{
			user.writeDestinationSettings( jobRegistry, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false );
		}
	}

	protected boolean isParentResumable()
	{
		return sharedParent.isResumable();
	}

	@Override
	protected List listExistingSources( BackupSet backupSet )
	{
		// A skipped source marks the upload as skipped and reports no sources, so this sub command
		// uploads nothing.
		if ( this.skipSource )
		{
			skipUpload = true;
			return Collections.emptyList();
		}
		else
		{
			return super.listExistingSources( backupSet );
		}
	}

	@Override
	protected void updateThreadCount()
	{

	}

	@Override
	public String toString()
	{
		return getLogTag() + " (" + getSubCmdName() + ")";
	}

	@Override
	protected void cleanupBackup() throws BackupJobException, FileBackupCleanupException, FileBackupFinalizeException, IOException, InterruptedException
	{
		// Counts this sub command as a secondary completion before the base cleanup runs.
		if ( backupFileContext instanceof CountingBackupStatistics )
		{
			( ( CountingBackupStatistics )backupFileContext ).incrementSecondary();
		}

		try
		{
			super.cleanupBackup();
		}
		finally
		{
			// Released in finally so the parent's file manager frees this sub command even when
			// the base cleanup throws.
			sharedParent.backupFileManager.release( sharedParent, this );
		}
	}

	protected RemoteBDB$Cloud getChunkBufferPool()
	{
		return sharedParent.fileBackupContext;
	}

	@Override
	protected void downloadRemoteFileList( String startTime ) throws IOException, SQLException
	{
		// The startTime argument is not read; the file list is loaded from the parent's shared
		// context returned by getChunkBufferPool.
		loadFileList( getChunkBufferPool() );
	}

	@Override
	protected void commitBackupFiles()
	{
	}

	@Override
	protected void preCommit()
	{
	}

	@Override
	protected void deleteTempDirs()
	{
	}

	@Override
	protected void saveServerInfo()
	{
	}

	@Override
	protected void accumulateDedupeStats()
	{
	}

	@Override
	protected boolean hasSelectedSource()
	{
		// Always returns true; a deselected source only produces a warning, so the sub command
		// still runs.
		if ( backupSet.isNoBackupSourceSelected() )
		{
			statusLogger.logWarning( "The path " + getSubCmdName() + " has been deselected from the backup set. No selected source for this backup sub-command" );
		}

		return true;
	}

	@Override
	protected void finalizeBackup()
	{
	}

	@Override
	protected void removeCorruptedFiles() {
	}

	public String getSubCmdLabel()
	{
		return "SubCmd \"" + getCommandName() + "\"";
	}

	@Override
	public boolean hasChunkPool()
	{
		return this.chunkPool != null;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public byte[] getChunkBuffer( boolean shared, String chunkFileName, boolean bWait ) throws ChunkBufferException
	{
		// With a private pool, a buffer comes first from it and then from chunkBufferPool without
		// blocking; without one, chunkBufferPool is asked directly and blocks only when bWait is
		// set.
		if ( hasChunkPool() )
		{
			// All takes, puts and waits on the private pool synchronize on the queue itself, so
			// the notifyAll in freeChunkBuffer wakes waiters here.
			synchronized ( chunkPool )
			{
				try
				{
					for ( ;; )
					{
						if ( isInterrupted() )
						{
							throw new InterruptedException();
						}

						// The private pool was released while waiting; continue with the shared pool.
						if ( chunkPool == null )
						{
							break;
						}

						// A null result means the private slot is empty; with one slot, a second
						// caller gets null while the first still holds the preallocated buffer.
						Object obj = chunkPool.take();
						if ( obj != null )
						{
							ChunkBuffer chunkBuffer = ( ChunkBuffer )obj;
							chunkBufferTracker.addOccupied( chunkBuffer, shared );

							if ( debugEnabled )
							{
								System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " getChunkBuffer INIT SCPOOL SB=" + shared + " bWait=" + bWait + ": " + chunkFileName + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
							}

							return chunkBuffer.getData();
						}
						else
						{
							// Asks the shared pool without waiting, so the monitor is held only
							// briefly; any waiting happens on chunkPool, where a freed buffer or a
							// released pool can end it.
							byte[] chunkData = chunkBufferPool.allocateChunkBuffer( shared, getSubCmdLabel() + " : " + chunkFileName, false, false );
							if ( chunkData != null )
							{
								chunkBufferTracker.addOccupied( new ChunkBuffer( this, chunkData, shared ), shared );

								if ( debugEnabled )
								{
									System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " getChunkBuffer INIT CFSPOOL SB=" + shared + " bWait=" + bWait + ": " + chunkFileName + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
								}

								return chunkData;
							}

							// A non-waiting caller gets null when neither pool has a buffer.
							if ( !bWait )
							{
								return null;
							}

							// wait releases the monitor; after waking or after 5 seconds, the loop
							// rechecks interruption and whether the pool was released, then
							// retries both pools.
							chunkPool.wait( 1000 * 5 ); // wake up every 5 secs
						}
					}
				}
				catch ( InterruptedException ie )
				{
					throw new ChunkBufferException( "[ICmdUseSharedBlockPool.getChunkBuffer] InterruptedException", ie );
				}
			}
			// Reached only after the pool was released; this call sees no pool and takes the
			// direct chunkBufferPool branch with the caller's bWait.
			return getChunkBuffer( shared, chunkFileName, bWait );
		}
		else
		{
			try
			{
				byte[] chunkData = chunkBufferPool.allocateChunkBuffer( shared, getSubCmdLabel() + " : " + chunkFileName, bWait, false );
				if ( chunkData != null )
				{
					chunkBufferTracker.addOccupied( new ChunkBuffer( this, chunkData, shared ), shared );
				}
				return chunkData;
			}
			finally
			{
				if ( debugEnabled )
				{
					System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " getChunkBuffer NoInit SB=" + shared + " bWait=" + bWait + ": " + chunkFileName );
				}
			}
		}
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public void freeChunkBuffer( byte[] chunkData, boolean shared, String chunkFileName ) throws ChunkBufferException
	{
		// Only arrays handed out by getChunkBuffer are accepted; any other array throws before
		// either pool is touched.
		ChunkBuffer chunkBuf = chunkBufferTracker.removeOccupied( chunkData, shared );
		if ( chunkBuf == null )
		{
			throw new ChunkBufferException( getSubCmdLabel() + " freeChunkBuffer is called while not in InUse list SB=" + shared + ": " + chunkFileName + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
		}

		if ( hasChunkPool() )
		{
			synchronized ( chunkPool )
			{
				try
				{
					// Refills the private slot first, whichever pool the buffer came from; with a
					// limit of one, the buffer goes into the queue only when the queue is empty
					// and otherwise goes back to chunkBufferPool.
					if ( chunkPool.size() < poolSizeLimit )
					{
						chunkPool.put( chunkBuf );
						if ( debugEnabled )
						{
							System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " freeChunkBuffer INIT SCPOOL SB=" + shared + ": " + chunkFileName + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
						}
					}
					else
					{
						chunkBufferPool.releaseChunkBuffer( chunkBuf.getData(), chunkBuf.isShared(), getSubCmdLabel() + " : " + chunkFileName );
						if ( debugEnabled )
						{
							System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " freeChunkBuffer INIT CFSPOOL SB=" + shared + ": " + chunkFileName + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
						}
					}

					// Wakes the getChunkBuffer callers waiting on the queue in both cases.
					chunkPool.notifyAll();
				}
				catch ( InterruptedException ie )
				{
					throw new ChunkBufferException( "[ICmdUseSharedBlockPool.freeChunkBuffer] InterruptedException", ie );
				}
			}
		}
		else
		{
			chunkBufferPool.releaseChunkBuffer( chunkBuf.getData(), chunkBuf.isShared(), getSubCmdLabel() + " : " + chunkFileName );
			if ( debugEnabled )
			{
				System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " getChunkBuffer NOINIT SB=" + shared + ": " + chunkFileName );
			}
		}
	}

	public String getCommandName()
	{
		return subCmdName;
	}

	@Override
	public void addTask( PendingTask task )
	{
		pendingTasks.add( task );
	}

	@Override
	public PendingTask pollTask()
	{
		// ConcurrentLinkedQueue.remove throws NoSuchElementException on an empty queue rather than
		// returning null.
		return ( PendingTask )pendingTasks.remove();
	}

	/**
	 * Runs each queued task through chunkBufferPool and finishes it only when it reported no
	 * errors; any other failure is logged at info level and the loop moves on.
	 */
	public synchronized void flushTasks( TaskContext taskContext ) throws StorageFullException
	{
		if ( pendingTasks.size() <= 0 )
		{
			return;
		}

		List flushed = new ArrayList();
		Iterator it = pendingTasks.iterator();
		while ( it.hasNext() )
		{
			PendingTask task = ( PendingTask )it.next();
			flushed.add( task );

			try
			{
				chunkBufferPool.runPendingTask( task, this );
				if ( task.getErrors().isEmpty() )
				{
					task.finish( taskContext );
				}
			}
			catch ( StorageFullException sfe )
			{
				// A full storage finishes the current task and rethrows, which skips removeAll, so
				// every task stays queued, including those already run.
				task.finish( taskContext );
				throw sfe;
			}
			catch ( Throwable t )
			{
				statusLogger.logInfo( t.getMessage() );
				// ignore
			}
		}
		// Only the tasks visited in this pass are removed.
		pendingTasks.removeAll( flushed );
	}

	public synchronized void initChunkBuffers() throws ChunkBufferException
	{
		// no buffer pool is used for a local destination
		if ( destination instanceof LocalDestination )
		{
			return;
		}

		// A second call while a pool exists keeps the current pool.
		if ( hasChunkPool() )
		{
			return;
		}

		// The bounded queue holds at most poolSizeLimit buffers, and freeChunkBuffer relies on
		// this when it decides where a freed buffer goes.
		this.chunkPool = new BoundedBufferQueue( poolSizeLimit );

		synchronized ( this.chunkPool )
		{
			for ( int i = 0; i < poolSizeLimit; i++ )
			{
				try
				{
					// Allocates shared buffers with waiting enabled, so initialization blocks
					// until chunkBufferPool can supply one.
					byte[] chunkData = chunkBufferPool.allocateChunkBuffer( true, getSubCmdLabel(), true, true );

					if ( debugEnabled )
					{
						System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " init getChunkBuffer INIT CFSPOOL SB=true: " + getSubCmdLabel() + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
					}

					try
					{
						this.chunkPool.put( new ChunkBuffer( this, chunkData, true ) );
					}
					catch ( InterruptedException ie )
					{
						throw new ChunkBufferException( "[ICmdUseSharedBlockPool.initChunkBuffers] InterruptedException", ie );
					}
				}
				catch ( ChunkBufferException be )
				{
					// On any failure, including an interrupted put wrapped above, the buffers
					// already queued are released and the pool is reset to null before the error
					// is rethrown.
					freeChunkBuffers();
					throw be;
				}
			}

			if ( debugEnabled )
			{
				System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " initialize chunk buffer of size " + this.chunkPool.size() );
			}
		}
	}

	@SneakyThrows
	public synchronized void freeChunkBuffers()
	{
		// do nothing if chunk pool is not assigned
		if ( !hasChunkPool() )
		{
			return;
		}

		if ( debugEnabled )
		{
			System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " free chunk buffer of size " + chunkPool.size() );
		}

		ChunkBufferException be = null;

		synchronized ( chunkPool )
		{
			for ( int i = 0; i < chunkPool.size(); i++ )
			{
				try
				{
					ChunkBuffer chunkBuf = ( ChunkBuffer )chunkPool.take();
					chunkBufferPool.releaseChunkBuffer( chunkBuf.getData(), chunkBuf.isShared(), getSubCmdLabel() );

					if ( debugEnabled )
					{
						System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " final freeChunkBuffer INIT CFSPOOL SB=" + chunkBuf.isShared() + ": " + getSubCmdLabel() + " (" + getBufferStatus() + ")" + chunkBufferPool.getStatusText() );
					}
				}
				catch ( ChunkBufferException e )
				{
					// Only the first failure is kept, and the remaining buffers are still
					// released.
					if ( be == null )
					{
						be = e;
					}
				}
			}

			// Cleared while holding the queue's monitor, so a getChunkBuffer caller woken from its
			// wait sees null and falls back to chunkBufferPool.
			chunkPool = null;
		}

		if ( be != null )
		{
			throw be;
		}
	}

	@Override
	public void onSharedBlockCreated( int blockId )
	{
		sharedBlockCount.incrementAndGet();
		if ( debugEnabled )
		{
			System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " Create SharedBlock " + blockId );
		}
	}

	@Override
	public void onSharedBlockClosed( int blockId )
	{
		sharedBlockCount.decrementAndGet();
		if ( debugEnabled )
		{
			System.out.println( LogPrefixProvider.getPrefix() + getSubCmdLabel() + " Close and upload SharedBlock " + blockId );
		}
	}

	@Override
	public boolean hasNoOpenBlocks()
	{
		// True only while fewer than maxBlockCount shared blocks are open; with the limit of 1,
		// that means none are open.
		return sharedBlockCount.get() < maxBlockCount;
	}

	public String getBufferStatus()
	{
		// For example, [OccupiedChunkBuffer] SB:1/C:0/F:0 means one shared buffer is in use, no
		// non-shared ones are, and no free buffer sits in the private queue.
		return chunkBufferTracker.getStatus() + "/F:" + chunkPool.size();
	}
}
