/*
 * Holds the drill's progress state and reports it as JSON to stdout and, when an OBS client is
 * set, to the server. That state covers per-index sizes, completion and resume identifier,
 * job-wide chunk counts and sizes, the current index and file, and the end status. Most mutating
 * methods set the firstRun flag, and doAction reports only while it is set, clearing it after a
 * successful report. Verified files are written to one lazily opened FileIdentifierWriter per
 * index, which is closed when that index is marked done or the tracker stops.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks restore drill progress and reports it periodically.
 * Stores file identifiers into corresponding csv files.
 */
public class RestoreDrillProgress extends ActionTimer
{
	private final String backupSetId;
	private final String destinationId;
	private final String jobName;
	private final AbstractCommandInfo cmdInfo;
	private final ObsManagerImpl obsManager;
	private final Map< String, FileIdentifierWriter> writers = new HashMap< String, FileIdentifierWriter>();

	/**
	 * Set by every state change and cleared after a successful report; while it is false, doAction
	 * sends nothing.
	 */
	private boolean firstRun = true;

	private final ProgressInfo2 state;

	public RestoreDrillProgress( String sBsetId, String sDstId, String sJobName, AbstractCommandInfo cmdInfo, ObsManagerImpl obsManager, String sProgressFile )
	{
		super( 10000L ); // each interval
		this.backupSetId = sBsetId;
		this.destinationId = sDstId;
		this.jobName = sJobName;
		this.obsManager = obsManager;
		this.cmdInfo = cmdInfo;
		this.state = new ProgressInfo2( sProgressFile, true );
	}

	@Override
	protected synchronized void doAction()
	{
		if ( !firstRun )
		{
			return;
		}

		try
		{
			// The state is serialized once, and the same JSON goes to stdout after a
			// RESTORE_DRILL_PROGRESS| prefix and to the server.
			final String s = state.toJson().toString();

			System.out.println( "RESTORE_DRILL_PROGRESS|" + s );

			if ( obsManager != null )
			{
				obsManager.updateRestoreDrillProgress( backupSetId, destinationId, jobName, s, false );
			}
			firstRun = false;
		}
		catch ( IOException e )
		{
			// On failure the flag stays set, so the next call retries with the state current at
			// that time.
			final String msg = ObxResources.resources.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", cmdInfo.getLocale()) + " " + e;
			cmdInfo.getStorageContext().logError("[RestoreDrillProgress.doAction]", "RestoreDrill", msg);
		}

	}

	@Override
	public void stop()
	{
		for ( FileIdentifierWriter writer : writers.values() )
		{
			closeWriter( writer );
		}

		super.stop();
	}

	public synchronized boolean hasIndexes()
	{
		return !state.indices.isEmpty();
	}

	public synchronized void addIndexes( List< String> indexes )
	{
		for ( String index : indexes )
		{
			// putIfAbsent keeps existing progress for a name, so re-adding names on resume does
			// not reset completed indexes.
			state.indices.putIfAbsent( index, new IndexProgress() );
		}

		firstRun = true;
	}

	public boolean isIndexDone( String sIndexName )
	{
		// Unknown names count as not done.
		final IndexProgress indexProgress = state.indices.get( sIndexName );
		return indexProgress != null && indexProgress.completed;
	}

	public String getCurrentIndex()
	{
		return state.currentIndex;
	}

	public synchronized void setCurrentIndex( String currentIndex )
	{
		state.currentIndex = currentIndex;
		firstRun = true;
	}

	public boolean hasDataRead( String sIndexName )
	{
		return getIndexProgress( sIndexName ).totalChunkSize > 0L;
	}

	public FileIdentifier getIdentifier( String sIndexName )
	{
		return FileIdentifier.parse( getIndexProgress( sIndexName ).lastProcessedBlockIdentifier );
	}

	public synchronized void addSizes( String sIndexName, long chunkCount, long chunkSize )
	{
		// The index's own size is replaced while the job totals are added to; for example,
		// chunkCount 5 and chunkSize 800 add 5 and 800 to the totals.
		getIndexProgress( sIndexName ).totalChunkSize = chunkSize;
		state.totalChunkCount += chunkCount;
		state.totalChunkSize += chunkSize;

		firstRun = true;
	}

	public synchronized void setIdentifier( String sIndexName, NamedFileIdentifier blockIdentifier, String currentFile )
	{
		// Only block and chunk identifiers are kept as resume points; any other identifier leaves
		// the state unchanged.
		if ( !( blockIdentifier instanceof BlockIdentifier )
				&& !( blockIdentifier instanceof ChunkIdentifier ) )
		{
			return;
		}

		// Stored as text, which getIdentifier parses back with FileIdentifier.parse.
		getIndexProgress( sIndexName ).lastProcessedBlockIdentifier = blockIdentifier.toString();
		state.currentFile = currentFile;

		firstRun = true;
	}

	public synchronized void recordFile( String sIndexName, FileIdentifier identifier, int chunkCount, long chunkSize, boolean skipReport )
			throws IOException
	{
		if ( !( identifier instanceof FileIdentifierFile ) && !( identifier instanceof FileIdentifier$IFDv3Chunk ) )
		{
			return;
		}

		// Processed size grows even when skipReport is true. Skipped entries add nothing to the
		// valid, invalid or unverifiable totals and write no CSV line.
		getIndexProgress( sIndexName ).processedChunkSize += chunkSize;
		firstRun = true;

		if ( skipReport )
		{
			return;
		}

		final IRestoreDrillConstants.Status status = identifier.getStatus();
		if ( status == IRestoreDrillConstants.Status.VALID )
		{
			state.validChunkSize += chunkSize;
			state.validChunkCount += chunkCount;
		}
		else if ( status == IRestoreDrillConstants.Status.INVALID )
		{
			state.invalidChunkSize += chunkSize;
			state.invalidChunkCount += chunkCount;
			updateStatus( EndStatus.INVALID_DETECTED );
		}
		else if ( status == IRestoreDrillConstants.Status.UNVERIFIABLE )
		{
			state.unverifiableChunkSize += chunkSize;
			state.unverifiableChunkCount += chunkCount;
			updateStatus( EndStatus.UNVERIFIABLE_DETECTED );
		}
		else
		{
			// Any status other than these three is rejected here, after the processed size has
			// already been added.
			throw new IllegalStateException( "Unknown file identifier type: " + status );
		}

		FileIdentifierWriter writer = getWriter( sIndexName );
		writer.writeIdentifier( identifier );
	}

	public synchronized void markIndexDone( String sIndexName )
	{
		getIndexProgress( sIndexName ).completed = true;

		setCurrentIndex( null );

		closeWriter( writers.get( sIndexName ) );

		firstRun = true;
	}

	public EndStatus getStatus()
	{
		return state.endStatus;
	}

	public synchronized void updateStatus( EndStatus endStatus )
	{
		// The status only moves up by ordinal, and null is ignored: with ordinal 3 stored, ordinal
		// 2 is dropped and ordinal 4 replaces it.
		if ( endStatus != null && endStatus.ordinal() > state.endStatus.ordinal() )
		{
			state.endStatus = endStatus;
			firstRun = true;
		}
	}

	private IndexProgress getIndexProgress(String sIndexName )
	{
		IndexProgress indexProgress = state.indices.get( sIndexName );
		if ( indexProgress == null )
		{
			// The message includes the stack trace of a new exception to show which caller used a
			// name never passed to addIndexes.
			throw new RuntimeException( "Missing index progress, sIndexName=" + sIndexName + ". stacktrace=" + DebugLog.getExceptionDetail( new Exception(), true ) );
		}
		return indexProgress;
	}

	private FileIdentifierWriter getWriter( String sIndexName ) throws IOException
	{
		FileIdentifierWriter writer = writers.get( sIndexName );
		if ( writer == null )
		{
			// The writer is keyed by the raw index name, while the file path uses the normalized
			// name.
			writer = new FileIdentifierWriter( RestoreDrillManager.getIndexFile( cmdInfo.getRootFile(), backupSetId, destinationId, jobName, RestoreDrillManager.normalizeIndex( sIndexName ) ) );
			writers.put( sIndexName, writer );
		}
		return writer;
	}

	private void closeWriter( FileIdentifierWriter writer )
	{
		if ( writer != null )
		{
			try
			{
				writer.close();
			}
			catch ( IOException e )
			{
				// Close failures are logged rather than thrown, so stop and markIndexDone carry
				// on.
				cmdInfo.getStorageContext().logError( "[RestoreDrillProgress.closeWriter]", "RestoreDrill", String.valueOf( e ) );
			}
		}
	}

	public String getJobName()
	{
		return this.jobName;
	}
}
