/*
 * Receives reports while one backup file's chunks are deleted. It sums the deleted chunk lengths
 * and forwards cache events. For each completed file chunk it rebuilds a FileChunk, drops it from
 * the statistics and has the owner delete its physical block. Foreign-key violations are swallowed
 * as still-referenced rows and other SQL errors propagate. complete writes the sizes to the file
 * and then rethrows the first held delete failure.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.DeleteCallback;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.cbs.GeneralEvent;

import java.sql.SQLException;

import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;

public class ChunkDeleteCallback implements DeleteCallback
{
	private BackupFile file;
	/**
	 * dedupeOriginalSize is stored as given, while dedupeDataSize starts at zero and grows only in
	 * onChunkDeleted.
	 */
	private long dedupeOriginalSize  = 0;
	private long dedupeDataSize      = 0;
	private FileStatistics chunkCollector;
	private boolean forceDelete;
	private RecycleBin$Option recycleOption;
	private boolean complete;
	private CacheEventDispatcher eventSender;
	private GeneralEvent log;
	
	public ChunkDeleteCallback(AbstractCloudFileSystem owner, BackupFile file, long dedupeOriginalSize,
		FileStatistics chunkCollector, boolean forceDelete, RecycleBin$Option recycleOption, boolean complete,
		CacheEventDispatcher eventSender, GeneralEvent log)
	{
		this.owner = owner;
		this.file = file;
		this.dedupeOriginalSize = dedupeOriginalSize;
		this.chunkCollector = chunkCollector;
		this.forceDelete = forceDelete;
		this.recycleOption = recycleOption;
		this.complete = complete;
		this.eventSender = eventSender;
		this.log = log;
	}

	@Override
	public void onBlockDeleted(long blockID)
	{
	}

	@Override
	public boolean isComplete()
	{
		return complete;
	}

	/**
	 * Only the first physical delete failure is kept; later ones are just logged.
	 */
	private BackupSetIndexError deleteError = null;
	@Override
	public void onChunkDeleted(long chunkBlockID, long chunkLength, int chunkType)
	{
		// chunks of type 4 are not counted in the dedupe data size
		if (4 != chunkType)
			dedupeDataSize += chunkLength;
		// The listener payload here is the block ID autoboxed to Long, not a path.
		eventSender.fireMoved(chunkBlockID);
	}
	
	@Override
	public void onChunkDeleteError(SQLException e, long blockID) throws SQLException
	{		
		// A foreign-key violation means the chunk is still referenced. It is swallowed, so
		// deletion continues without removing that chunk.
		if(isForeignKeyViolation(e))
		{
			if (AbstractCloudFileSystem.debugEnabled)
				System.out.println("Chunk " + blockID + " cannot be deleted since it is still being referenced. Corresponding block will not be deleted too");
		}
		else
		{
			throw e;
		}
	}

	@Override
	public void onFileChunkDeleted(long chunkBlockID, long offset, int chunkNo, int subChunkSeq, boolean complete,
		long dataLength, long originalLength, long adjustedOriginalLength, boolean v6Migrated, int chunkType)
	{
		// Only the file ID, position, lengths, block ID, type, migration flags and remote path
		// come from this call. The bak file path read from the rebuilt chunk names it in events
		// and messages.
		FileChunk chunk = new FileChunk(
			-1,
			file.getFileID(),
			-1, 
			offset,
			chunkNo,
			subChunkSeq,
			-1, 
			-1, 
			-1, 
			complete, 
			(byte) 0x01, 
			-1, 
			null, 
			(byte) 0x00, 
			null, 
			(byte) 0x00, 
			-1, 
			-1, 
			-1, 
			dataLength,
			originalLength,
			adjustedOriginalLength, 
			chunkBlockID, 
			(byte) chunkType,
			IRestoreDrillConstants.Status.UNKNOWN,
			IRestoreDrillConstants.StatusReason.UNKNOWN,
			0,
			v6Migrated,
			null,
			owner.getRemotePath(),
			true,
			file.isInMigrateDummyJob());

		eventSender.fireChanged(chunk.getBakFilePath());

		// An incomplete chunk only raises the change event, and its statistics and physical block
		// are left alone.
		if ( !complete )
		{
			return;
		}
		
		// The statistics drop the chunk before the physical delete, so it stays removed from them
		// even if that delete fails.
		chunkCollector.removeChunk(chunk);
		try
		{
			owner.deleteChunkBlock(file, 
				chunk, 
				chunkCollector, 
				chunk.getDestID(), 
				chunk.getChunkNo(), 
				forceDelete,
				recycleOption);
		}
		catch (BackupSetIndexError e)
		{
			// The error is caught so the remaining chunks are still processed, and it is logged as
			// hidden info.
			String message = "Failed to delete physical file \"" + chunk.getBakFilePath() + "\". " +
				"Error=" + MessageUtil.getErrorMessage(e, true);
			log.fireHideInfoEvent(message);
			if ( AbstractCloudFileSystem.debugEnabled )
			{
				System.out.println(message);
			}
			if ( deleteError == null )
			{
				deleteError = e;
			}
		}
	}

	@Override
	public void onBlockDeleteError(SQLException e, long blockID) throws SQLException
	{
		if(isForeignKeyViolation(e))
		{
			if (AbstractCloudFileSystem.debugEnabled)
				System.out.println("Block " + blockID + " cannot be deleted since it is still being referenced");
		}
		else
		{
			throw e;
		}
	}
	
	@Override
	public void onFinished()
	{
		// For example, deleted chunks of 100 (type 1), 50 (type 4) and 30 (type 2) leave
		// dedupeDataSize at 130.
		file.setDedupeDataSize(dedupeDataSize);
		file.setDedupeOriginalSize(dedupeOriginalSize);
	}
	
	@Override
	public void checkError() throws BackupSetIndexError
	{
		if(deleteError != null)
		{
			// re-throw exception for delete to handle 
			throw deleteError;
		}
	}
	
	/**
	 * The file row is gone (the deleting code calls this only then): the deleted sizes are written
	 * to the file and the first physical delete failure is rethrown.
	 */
	@Override
	public void complete() throws BackupSetIndexError
	{
		// The sizes are written before checkError runs, so they are set even when an error is
		// rethrown.
		onFinished();
		checkError();
	}

	private boolean isForeignKeyViolation(SQLException e)
	{
		// This is false for any SQLException that is not a SQLiteException, so both error handlers
		// rethrow such errors.
		return e instanceof SQLiteException &&
		    SQLiteErrorCode.SQLITE_CONSTRAINT_FOREIGNKEY == ((SQLiteException) e).getResultCode();
	}
	
	final AbstractCloudFileSystem owner;
}
