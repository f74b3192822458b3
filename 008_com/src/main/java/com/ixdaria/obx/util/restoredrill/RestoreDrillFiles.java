/*
 * Runs a restore drill for one backup set and destination. runDrill starts the drill log worker, a
 * task logger and a backup monitor, then opens the remote index, drills the main index and each
 * sub-index with BlockDecryptDrill, and uploads each index afterwards. All steps share one
 * RestoreDrillProgress, which records the current index and the finished ones, so a resumed run
 * skips finished indexes and starts with the interrupted one. Interrupt messages set the exit
 * action, and the exit code packs that action and the end status into one int. Static helpers
 * build the local and server paths for drill files and completion markers.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.BackupSetEventAdapter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.BackupMonitorThread;
import com.ixdaria.backup.cmd.CommandBase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.SpaceFreeingListener;
import com.ixdaria.backup.cmd.TaskLogger;
import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogRow;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class RestoreDrillFiles extends AbstractBackupLogs
{
	/**
	 * True only when the named system property equals true, in any letter case; it is read once,
	 * when the class loads.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.util.restoredrill.RestoreDrillManager.debug" ) );

	/**
	 * Set by runDrill; until then getWorker returns null, so writeLogs and uploadFiles do nothing.
	 */
	private RestoreDrillLog worker;

	/**
	 * Stays COMPLETED unless an interrupt message carries a numeric action code; isPaused and the
	 * exit code both read it.
	 */
	ExitAction exitAction = ExitAction.COMPLETED;

	/**
	 * Null when the command info supports no OBS access; every server call in this class checks
	 * for null first.
	 */
	private final ObsManagerImpl obsManager;

	final AbstractCommandInfo cmdInfo;

	private final LogManager2 manager;

	final BackupSet backupSet;

	final AbstractDestination destination;

	final String sJobName;

	final RestoreDrillProgress progress;

	/**
	 * Passed unchanged to each BlockDecryptDrill created in runIndex.
	 */
	private final long maxLoopIntervalMillis;

	public RestoreDrillFiles( AbstractCommandInfo cmdInfo, BackupSet backupSet, AbstractDestination dest, String sJobName, String sProgressFile, long maxLoopIntervalMillis )
	{
		this.cmdInfo = cmdInfo;
		this.manager = cmdInfo.getStorageContext();
		manager.addWriter( this );

		this.backupSet = backupSet;
		this.destination = dest;
		this.sJobName = sJobName;

		// With OBS support the default client must be an ObsManagerImpl; a lookup failure or
		// another client type aborts construction with a RuntimeException.
		if ( cmdInfo.isSupportedAny() )
		{
			ObsManager client;
			try
			{
				client = cmdInfo.getDefaultObsClient();
			}
			catch ( CloudServiceException e )
			{
				throw new RuntimeException( "[RestoreDrillManager.init] Failed to get obsmanager from cmdInfo. Error = " + e.getMessage(), e);
			}
			if ( client instanceof ObsManagerImpl )
			{
				this.obsManager = ( ObsManagerImpl )client;
			}
			else
			{
				throw new RuntimeException( "[RestoreDrillManager.init] cmdInfo.obsmanager is not ObsManager." );
			}
		}
		else
		{
			obsManager = null;
		}

		// The tracker gets the same obsManager, possibly null, so it reports to the server only
		// when this class can.
		progress = new RestoreDrillProgress( backupSet.getID(), dest.getID(), sJobName, cmdInfo, obsManager, sProgressFile );
		this.maxLoopIntervalMillis = maxLoopIntervalMillis;
	}

	/**
	 * Run Restore Drill for a single BSet and Destination.
	 *
	 * @param sfl listener added to the task logger
	 * @return exit code
	 */
	public int runDrill( SpaceFreeingListener sfl )
	{

		final String sBsetId = backupSet.getID();
		final String sDstId = destination.getID();
		worker = new RestoreDrillLog( manager.getLogDir(), sBsetId, sDstId, sJobName, cmdInfo.getLocale() );
		// A missing log directory means this job has not run before: a first run prints the start
		// summary and records the start on the server, while a later run logs only a resumed
		// notice.
		final boolean isFirstRun = !worker.getDir().exists();

		// run the communication thread
		final String threadName = "[RestoreDrill] " + backupSet.getName() + ", " + destination.getName();
		final Thread workerThread = new Thread( worker, threadName );
		// Daemon, so the log worker thread cannot keep the JVM alive; worker.close is called in
		// the finally block.
		workerThread.setDaemon( true );
		workerThread.start();

		// create Task logger.
		final TaskLogger logger = new TaskLogger();
		// Warnings and errors fired on this logger reach RestoreDrillEventHandler, which raises
		// the progress end status.
		logger.addListener( new RestoreDrillEventHandler( this, null, worker, "Utilities" ) );
		logger.addListener( sfl );

		// Bridges BackupSetEvent callbacks to the task logger, so messages raised inside the index
		// drills reach the same listeners.
		final BackupSetEventAdapter eventListener = new BackupSetEventAdapter()
		{
			@Override
			public void onHideInfo( LogMessage2 logMessage )
			{
				// this will trigger RestoreDrillEventHandler
				logger.fireHideInfoEvent( logMessage );
			}

			@Override
			public void onInfo( LogMessage2 logMessage )
			{
				// this will trigger RestoreDrillEventHandler
				logger.fireInfoEvent( logMessage );
			}

			@Override
			public void onWarn( LogMessage2 logMessage )
			{
				// this will trigger RestoreDrillEventHandler
				logger.fireWarnEvent( logMessage );
			}

			@Override
			public void onError( LogMessage2 logMessage )
			{
				// this will trigger RestoreDrillEventHandler
				logger.fireErrorEvent( logMessage );
			}

			@Override
			public void onProgress( LogMessage2 logMessage )
			{
				// this will trigger RestoreDrillEventHandler
				logger.fireLogProgressEvent( logMessage );
			}

			@Override
			public void onInterrupt( LogMessage2 logMessage )
			{
				// The logger is marked interrupted even when the message is null.
				logger.setInterrupted();
				if ( logMessage == null )
				{
					return;
				}

				try
				{
					// The message text is read as an integer ExitAction code; for example, text 2
					// selects getInstance(2). Non-numeric text leaves exitAction as it was.
					exitAction = ExitAction.getInstance( Integer.parseInt( logMessage.toString() ) );
				}
				catch ( NumberFormatException e )
				{
				}

				// A BackupSetEvent source is marked interrupted. For the drill's own event, this
				// makes the next runIndex call throw BackupSetIndexClosedException, which is
				// handled below as a pause or interruption.
				final Object oSource = logMessage.getSource();
				if ( oSource instanceof BackupSetEvent )
				{
					final BackupSetEvent evt = ( BackupSetEvent )oSource;
					evt.setInterrupted();
				}
			}
		};

		final BackupSetEvent evt = new BackupSetEvent();
		evt.addListener( eventListener );

		// print summary
		if ( isFirstRun )
		{
			printJobStart( cmdInfo, logger, backupSet, destination );
		}
		else
		{
			final String sResumed = ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_RESUMED", cmdInfo.getLocale() );
			logger.fireInfoEvent( sResumed );
		}

		BackupMonitorThread bms = null;
		// Created before the try, so the finally block can stop and join it whether or not it
		// started; a thread that never started is not alive.
		final Thread progressThread = new Thread( progress );

		try
		{
			// start monitoring
			final String sTaskClass = BackupMonitorThread.buildTaskName( backupSet.getType(), backupSet.getName(), "RESTORE_DRILL" );
			// getDrillDir places the monitored folder at RestoreDrill/<destination ID> under the
			// backup set's IPC file.
			bms = new BackupMonitorThread( getDrillDir( cmdInfo.getBackupSetIpcFile( sBsetId ), sDstId ), sTaskClass, cmdInfo.getLocale(), evt );
			// skip if backupset is running
			if ( bms.isBackupSetSkipped() )
			{
				// The skip is logged as an error, which raises the end status to ERROR through the
				// event handler before the exit code is computed. The finally block still runs.
				final String skipMessage = bms.getSkipMessage();
				logger.fireErrorEvent( "RestoreDrillManager.runDrill", ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BS_SKIPPED", cmdInfo.getLocale(), new Object[]{ getBackupSetDisplayName( backupSet ), skipMessage } ) );
				return getExitCode();
			}
			bms.start();

			// Progress reporting starts only after the monitor is running and the skip check has
			// passed.
			progressThread.start();

			// do restore Drill
			runIndexes( this.cmdInfo, logger, evt, backupSet, destination, sJobName );
			// This value is computed before the finally block runs, so errors logged there, such
			// as a failed end record, do not change the returned code.
			return getExitCode();
		}
		catch ( BackupSetIndexClosedException e )
		{
			// A pause action is logged as info and the end summary below is skipped. Any other
			// interruption is logged as a warning, which raises the status to WARN.
			if ( isPaused() )
			{
				logger.fireInfoEvent( "RestoreDrillManager.runDrillOnAllIndices", ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_PAUSED", cmdInfo.getLocale() ) );
			}
			else
			{
				logger.fireWarnEvent( "RestoreDrillManager.runDrillOnAllIndices", ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_INTERRUPTED", cmdInfo.getLocale() ) );
			}
		}
		catch ( Throwable t )
		{
			// Any other failure is logged as an error, which sets the end status to ERROR through
			// the event handler.
			logger.fireErrorEvent( "RestoreDrillManager.runDrillOnAllIndices", ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_FAILED", cmdInfo.getLocale(), new Object[]{ getDestinationDisplayName( destination ), DebugLog.getExceptionDetail( t, true ) } ) );
		}
		finally
		{
			// finish monitoring thread
			if ( bms != null )
			{
				bms.finish();
			}

			// progress.stop closes the per-index CSV writers before the thread is joined; an
			// interrupted join is ignored.
			if ( progressThread.isAlive() )
			{
				progress.stop();
				try
				{
					progressThread.join();
				}
				catch ( InterruptedException e )
				{
				}
			}

			// print summary if the job is not paused
			if ( !isPaused() )
			{
				// A paused job skips both the end summary and the server end record.
				printJobEnd( cmdInfo, logger, backupSet, destination );
			}

			// do cleanup of the task
			flushLogs();

			logger.removeAllListeners();
			evt.removeListener( eventListener );

			// Listeners are removed before the worker is closed, so no further event reaches the
			// closed log through them.
			worker.close();

			// upload log to server
			if ( cmdInfo.isHybridProduct() )
			{
				// Hybrid products upload the client log after every run, including skipped, failed
				// and paused ones.
				RemoteBDB$Cloud.uploadLogToServer( cmdInfo, ( BackupSetEvent )null, backupSet.getLastUploadLogToServerTime() );
			}
		}

		// Reached only after a caught exception; otherwise the try block returns directly.
		return getExitCode();
	}

	protected RestoreDrillLog getWorker()
	{
		return this.worker;
	}

	/**
	 * Overridden to list files under the RestoreDrill folder
	 *
	 * @param logDir Log dir
	 *
	 * @return List of RestoreDrill files
	 */
	@Override
	public List< String> listJobs( File logDir )
	{
		// Lists jobs from this backup set's and destination's drill folder rather than from logDir
		// itself; a null logDir gives an empty list.
		return logDir != null ? super.listJobs( RestoreDrillLog.getRestoreDrillDir( logDir, backupSet.getID(), destination.getID()) ) : new ArrayList< String>( 0);
	}

	/**
	 * Reads the rows of the current RestoreDrillLog into the given list.
	 *
	 * @return 0 if no drill log is available
	 */
	public long uploadFiles( Collection< LogRow> files, String httpsAddr, int instance, int timeout, String target) throws IOException
	{
		final RestoreDrillLog worker = this.getWorker();
		// Before runDrill creates the log there is nothing to read, so zero is returned.
		return worker != null ? super.read( files, httpsAddr, instance, timeout, target, worker) : 0L;
	}

	@Override
	protected void flushLogs()
	{
		// try to run another task
		manager.flush( "RestoreDrill" );
	}

	/**
	 * Overriden to request RestoreDrillLog to pause
	 */
	@Override
	public void writeLogs()
	{
		final RestoreDrillLog worker = this.getWorker();
		// Before runDrill has created the worker there is nothing to pause.
		if ( worker != null )
		{
			worker.requestPause();
		}
	}

	private void runIndexes( final AbstractCommandInfo cmdInfo, final TaskLogger logger, final BackupSetEvent evt, BackupSet bset, AbstractDestination dest, String sJobName ) throws CloudException, BackupSetIndexClosedException
	{
		// Null means opening failed or the cached index changed since the saved progress. The
		// error is already logged, and the drill ends with the status that error set.
		final RemoteBDB$Cloud cloud = openRemoteBDB( logger, evt );
		if ( cloud == null )
		{
			return;
		}

		try
		{
			// Only SQLite-backed indexes are drilled; other backends log a skip error that asks
			// for migration.
			if ( cloud.getFileSystem().isSqliteBackend() )
			{
				final List< String> indexes = cloud.getFileSystem().getBackupSetIndexLinks();

				// keep track of the name of indexes covered by the drill.
				progress.addIndexes( Collections.singletonList( "main" ) );
				progress.addIndexes( indexes );
				// Captured before runIndex on the main index, which overwrites the current index
				// and clears it when done. The value read here is the index an earlier interrupted
				// run was working on.
				final String lastIndex = progress.getCurrentIndex();

				// The main index runs first; runIndex returns at once if it is already complete.
				runIndex( cloud, cmdInfo, evt );

				// When an earlier run stopped inside a sub-index, that index is sorted to the
				// front. The comparator treats all other names as equal and Collections.sort is
				// stable, so [a, b, c] with lastIndex c becomes [c, a, b].
				if ( lastIndex != null && !"main".equals( lastIndex ) )
				{
					// resume from the index that was in progress
					Collections.sort( indexes, new Comparator()
					{
						@Override
						public int compare( Object o1, Object o2 )
						{
							return compareNames( ( String )o1, ( String )o2 );
						}

						public int compareNames( String name1, String name2 )
						{
							if ( lastIndex.equals( name1 ) )
							{
								return -1;
							}
							else if ( lastIndex.equals( name2 ) )
							{
								return 1;
							}
							return 0;
						}
					} );
				}

				for ( String sIndexName : indexes )
				{
					// skip completed indexes
					if ( progress.isIndexDone( sIndexName) )
					{
						continue;
					}

					// it's okay for this to be null
					final RemoteBDB$Cloud subIndex = cloud.openSubIndex( sIndexName, evt );
					if ( subIndex == null )
					{
						continue;
					}

					try
					{
						runIndex( subIndex, cmdInfo, evt );
					}
					finally
					{
						// The sub-index is closed before its backup file is read for upload, and
						// both steps run even if the drill throws.
						subIndex.close( false );
						uploadIndex( subIndex );
					}
				}

			}
			else
			{
				final String sMessage = ObxResources.resources.getMessage( "REQUEST_INDEX_MIGRATE_TO_DATABASE", cmdInfo.getLocale() );
				final String sSummary = getBackupSetDisplayName( bset ) + " - " + getDestinationDisplayName( dest );
				logger.fireErrorEvent( "RestoreDrillManager.runDrillOnAllIndices", ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BS_SKIPPED", cmdInfo.getLocale(), new Object[]{ sSummary, sMessage } ) );
			}
		}
		finally
		{
			cloud.close( false );
			uploadIndex( cloud );
		}
	}

	/**
	 * Opens the remote index for the drill. When saved progress exists, it refuses to resume if
	 * opening changed the cached index files. On any failure it logs an error and returns null.
	 */
	private RemoteBDB$Cloud openRemoteBDB( final TaskLogger logger, final BackupSetEvent evt )
	{
		try
		{
			final File cacheRoot = new File( cmdInfo.getTempDirFor( backupSet, destination ) );
			final File indexDir = new File( cacheRoot, "index" );

			// size and modification time of the cached index files before opening
			final Map< String, String> index_files = new HashMap< String, String>();

			// With no indexes in the saved progress the drill starts fresh, so the whole temp
			// cache is deleted first.
			if ( !progress.hasIndexes() )
			{
				FileUtil.deleteTree( cacheRoot );
			}
			else
			{
				if ( FileUtil.exists( indexDir ) )
				{
					// ".db".substring(1) gives db, the extension form iterateFiles expects. Each
					// cached file is stored as length,lastModified under its absolute path; for
					// example, a 4096-byte file modified at 1000 ms is stored as 4096,1000.
					final Iterator iter = FileUtils.iterateFiles( indexDir, new String[]{ ".db".substring( 1 ) }, true );
					while ( iter.hasNext() )
					{
						final File file = ( File )iter.next();
						index_files.put( file.getAbsolutePath(), file.length() + "," + file.lastModified() );
					}
				}
			}

			// Opened with BASIC validation under the restore-drill operation name.
			final RemoteBDB$Cloud cloud = cmdInfo.openRemoteBDBCloud( backupSet, destination, evt, sJobName, "restore-drill", logger, RemoteBDB$Cloud$ValidationLevel.BASIC );

			if ( progress.hasIndexes() )
			{
				final Iterator< File> iter = FileUtils.iterateFiles( indexDir, new String[]{ ".db".substring( 1 ) }, true );
				while ( iter.hasNext() )
				{
					final File file = iter.next();
					// A file missing from the snapshot, or with a different size or time, means
					// the cached index no longer matches the saved progress, so the drill is not
					// resumed.
					String val = index_files.get( file.getAbsolutePath() );
					if ( val == null || !val.equals( file.length() + "," + file.lastModified() ) )
					{
						logger.fireErrorEvent( "Failed to resume job, index outdated" );
						cloud.close( false );
						return null;
					}
				}
			}

			return cloud;
		}
		catch ( Throwable e )
		{
			// Any throwable while opening is logged as an error, which marks the drill ERROR, and
			// null is returned.
			logger.fireErrorEvent( "RestoreDrillManager.getRemoteBDB", ObxResources.resources.getMessage( "CFS_GET_REMOTE_BDB_FAILED", cmdInfo.getLocale(), new Object[]{ getBackupSetDisplayName( backupSet ), getDestinationDisplayName( destination ), DebugLog.getExceptionDetail( e ) } ) );
		}
		return null;
	}

	/**
	 * SneakyThrows lets checked exceptions from the upload escape without a throws clause; they
	 * end up in runDrill's Throwable handler.
	 */
	@SneakyThrows
	private void uploadIndex( final RemoteBDB$Cloud subIndex )
	{
		if ( obsManager == null )
		{
			return;
		}

		// Index upload only happens for hybrid products or when the drill runs on the client for a
		// non-OBS destination.
		if ( !cmdInfo.isHybridProduct() && !RestoreDrillFiles.isRunOnClient( backupSet, destination) )
		{
			return;
		}

		// A local index that reports no pending upload is not uploaded.
		if ( subIndex.isLocalIndex() && !subIndex.needsUpload() )
		{
			return;
		}

		FileInputStream is = null;
		GZIPOutputStream go = null;
		try
		{
			is = new FileInputStream( subIndex.getFileSystem().getBackupPath() );

			String sIndexName = subIndex.getSubIndexName();
			// An index with a null or empty sub-index name is uploaded without a sub-index ID; a
			// named sub-index includes its ID in the path.
			go = new GZIPOutputStream( obsManager.createIndexOutputStream( RestoreDrillFiles.buildIndexDbPath( backupSet.getID(), destination.getID(), sJobName, sIndexName, ( sIndexName == null || "".equals( sIndexName ) ? null : subIndex.getSubIndexId( sIndexName) ) ) ) );

			IOUtils.copy( is, go );
			// Closed inside the try so that a failure while finishing the gzip stream is thrown,
			// since closeQuietly below would swallow it.
			go.close();
		}
		finally
		{
			IOUtils.closeQuietly( is, null );
			IOUtils.closeQuietly( go, null );
		}
	}

	/**
	 * Drills one index unless the event is interrupted or the index is already done. It records
	 * the index as current before the work and as done afterwards, so an interruption leaves it
	 * current for the next run.
	 */
	private void runIndex( RemoteBDB$Cloud cloud, final AbstractCommandInfo cmdInfo, BackupSetEvent evt ) throws CloudException, BackupSetIndexClosedException
	{
		if ( evt.isInterrupted() )
		{
			// runDrill handles this exception as a pause or interruption, so the empty message is
			// never shown.
			throw new BackupSetIndexClosedException( "" );
		}

		String sIndexName = cloud.getDisplayIndexKey();

		if ( progress.isIndexDone( sIndexName) )
		{
			return;
		}

		progress.setCurrentIndex( sIndexName );

		cloud.getFileSystem().prepareForRestoreDrill();

		final BlockDecryptDrill bd = new BlockDecryptDrill( cloud, cmdInfo, evt, progress, maxLoopIntervalMillis );
		bd.execute();

		// Reached only if execute returns normally; an exception leaves the index unfinished for a
		// later run.
		progress.markIndexDone( sIndexName);
	}

	/**
	 * Logs the start messages. For hybrid products with an OBS client, it also records the drill
	 * start on the server with the current time in milliseconds. A server failure is logged as an
	 * error, which raises the drill status to ERROR.
	 */
	private void printJobStart( final AbstractCommandInfo cmdInfo, final TaskLogger logger, BackupSet bset, AbstractDestination dest )
	{
		logger.fireInfoEvent( "RestoreDrillManager.printJobStart", CommandBase.buildStartMessage( cmdInfo ) );

		final String sMessage = ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_START", cmdInfo.getLocale(), new Object[]{ getBackupSetDisplayName( bset ), getDestinationDisplayName( dest ) } );
		logger.fireStartEvent( "RestoreDrillManager.printJobStart", sMessage );
		cmdInfo.getStorageContext().logInfo( "RestoreDrillManager.printJobStart", "Utilities", sMessage );

		if ( !cmdInfo.isHybridProduct() || obsManager == null )
		{
			return;
		}

		try
		{
			obsManager.recordDrillStart( "restore-drill", bset.getID(), dest.getID(), sJobName, Long.toString( System.currentTimeMillis() ), cmdInfo.getCloudContext().getMinorVersion(), new TreeMap(), cmdInfo.isInitialized(), null );
		}
		catch ( Throwable t )
		{
			logger.fireErrorEvent( "RestoreDrillManager.runDrill", t.getMessage() );
		}
	}

	/**
	 * Maps the end status to a message key and level: ERROR maps to ERROR, WARN or INTERRUPTED to
	 * WARN, and every other status, including invalid or unverifiable findings, to INFO.
	 */
	private void printJobEnd( final AbstractCommandInfo cmdInfo, final TaskLogger logger, BackupSet bset, AbstractDestination dest )
	{
		String sMsgKey;
		String sStatus;
		final EndStatus status = progress.getStatus();
		if ( status == EndStatus.ERROR )
		{
			sMsgKey = "RESTORE_DRILL_JOB_ERROR";
			sStatus = "ERROR";
		}
		else if ( status == EndStatus.WARN || status == EndStatus.INTERRUPTED )
		{
			sMsgKey = "RESTORE_DRILL_JOB_WARN";
			sStatus = "WARN";
		}
		else
		{
			sMsgKey = "RESTORE_DRILL_JOB_OK";
			sStatus = "INFO";
		}

		final String sMessage = ObxResources.resources.getMessage( sMsgKey, cmdInfo.getLocale(), new Object[]{ getBackupSetDisplayName( bset ), getDestinationDisplayName( dest ) } );
		logger.fireEndEvent( "RestoreDrillManager.printJobEnd", sMessage, sStatus );
		cmdInfo.getStorageContext().logInfo( "RestoreDrillManager.printJobEnd", "Utilities", sMessage );

		if ( !cmdInfo.isHybridProduct() || obsManager == null )
		{
			return;
		}

		try
		{
			obsManager.recordDrillEnd( "restore-drill", bset.getID(), dest.getID(), sJobName, Long.toString( System.currentTimeMillis() ), cmdInfo.getCloudContext().getMinorVersion(), sStatus, -1L, -1L, -1, null );
		}
		catch ( Throwable t )
		{
			logger.fireErrorEvent( "RestoreDrillManager.runDrill", t.getMessage() );
		}
	}

	/**
	 * Only the two pause actions count, so an interrupt with any other action still gets the end
	 * summary.
	 */
	private boolean isPaused()
	{
		return exitAction == ExitAction.PAUSED || exitAction == ExitAction.PAUSED_FOR_SHUTDOWN;
	}

	private int getExitCode()
	{
		return toExitCode( exitAction, progress.getStatus() );
	}

	/**
	 * Puts the action code in the tens and the status ordinal in the units; for example, action
	 * code 2 with ordinal 3 gives 23. The decoders below split it back apart while the ordinal
	 * stays below 10.
	 */
	public static int toExitCode( ExitAction exitAction, EndStatus status )
	{
		return exitAction.getValue() * 10 + status.ordinal();
	}

	public static ExitAction exitActionFromCode( int exitCode )
	{
		// Integer division drops the status digit; for example, 23 / 10 gives action code 2.
		return ExitAction.getInstance( exitCode / 10 );
	}

	public static EndStatus endStatusFromCode( int exitCode )
	{
		// abs turns a negative remainder into an index, so -23 gives 3; an ordinal beyond the enum
		// falls back to ERROR.
		int absValue = Math.abs( exitCode % 10 );
		try
		{
			return EndStatus.values()[absValue];
		}
		catch ( IndexOutOfBoundsException e )
		{
			return EndStatus.ERROR;
		}
	}

	/**
	 * Gives <fDir>/RestoreDrill/<sJobName>; runDrill passes a destination ID as the last part.
	 */
	public static File getDrillDir( File fDir, String sJobName )
	{
		return new File( new File( fDir, "RestoreDrill" ), sJobName );
	}

	/**
	 * Null, empty and main all map to main; any other name goes through
	 * CloudBackupFileIndex.toIndexName.
	 */
	public static String sanitizeIndexName( String sIndexName )
	{
		return sIndexName == null || sIndexName.isEmpty() || "main".equals( sIndexName ) ? "main" : CloudBackupFileIndex.toIndexName( sIndexName, true );
	}

	public static File getDrillFile( File fDir, String sBsetId, String sDstId, String sJobName, String sIndexName )
	{
		return new File( fDir, buildCsvPath( sBsetId, sDstId, sJobName, sIndexName ) );
	}

	/**
	 * The CSV for one index sits in the job folder from buildIndexPath and is named after the
	 * index with a .csv suffix.
	 */
	public static String buildCsvPath( String sBsetId, String sDstId, String sJobName, String sIndexName )
	{
		return buildIndexPath( sBsetId, sDstId, sJobName ) + "/" + sIndexName + ".csv";
	}

	public static String buildIndexPath( String sBsetId, String sDstId, String sJobName )
	{
		return buildDrillPath( sBsetId, sDstId ) + "/" + sJobName;
	}

	public static String buildDrillPath( String sBsetId, String sDstId )
	{
		return StringUtil.merge( new String[]
		{ "files", "RestoreDrill", sBsetId, sDstId }, "/" );
	}

	/**
	 * Hyphens are removed from the job name, so job a-b uses folder ab. Only sub-indexes get the
	 * extra subindex/<ID> level; a null, empty or main name stays at the job folder.
	 */
	public static String buildIndexDbPath( String sBsetId, String sDstId, String sJobName, String sIndexName, String sSubIndexId )
	{
		String sPath = StringUtil.merge( new String[]
		{ "temp", "ClientRestoreDrillIndex", sBsetId, sDstId, sJobName.replace( "-", "" ) }, "/" );
		if ( sIndexName != null && !sIndexName.isEmpty() && !"main".equals( sIndexName ) )
		{
			sPath = StringUtil.merge( new String[]
			{ sPath, "subindex", sSubIndexId }, "/" );
		}
		return sPath + "/index.db.gz";
	}

	/**
	 * Creates a marker named after the status in the job folder; for example, WARN gives
	 * .completed-with-warn. Nothing is written for a null status or a missing job folder.
	 */
	public static void markCompleted( File fDir, String sBsetId, String sDstId, String sJobName, EndStatus endStatus )
	{
		if ( endStatus == null )
		{
			return;
		}

		File fPath = new File( fDir, buildIndexPath( sBsetId, sDstId, sJobName ) );
		if ( !FileUtil.exists( fPath ) )
		{
			return;
		}

		FileUtil.createFile( new File( fPath, ".completed-with-" + endStatus.name().toLowerCase() ) );
	}

	/**
	 * Checks for the same marker that markCompleted writes; a null status gives false.
	 */
	public static boolean isCompleted( File fDir, String sBsetId, String sDstId, String sJobName, EndStatus endStatus )
	{
		if ( endStatus == null )
		{
			return false;
		}

		File fPath = new File( fDir, buildIndexPath( sBsetId, sDstId, sJobName ) );
		return FileUtil.exists( new File( fPath, ".completed-with-" + endStatus.name().toLowerCase() ) );
	}

	/**
	 * Parses the destination's type string into IConstant$Cloud; a null destination is rejected.
	 */
	public static boolean isRunOnClient( BackupSet bset, AbstractDestination dest )
	{
		if ( dest == null )
		{
			throw new IllegalArgumentException( "[RestoreDrillManager.isRunOnClient] dest cannot be null" );
		}
		return isRunOnClient( bset, IConstant$Cloud.parse( dest.getType() ) );
	}

	public static boolean isRunOnClient( BackupSet bset, IConstant$Cloud destType )
	{
		if ( bset == null || destType == null )
		{
			// Apart from OBS types, the result follows the backup set's own isRunOnClient.
			throw new IllegalArgumentException( "[RestoreDrillManager.isRunOnClient] bset and destType cannot be null" );
		}

		// OBS destinations never count as run on client
		return destType != IConstant$Cloud.OBS && bset.isRunOnClient();
	}
}
