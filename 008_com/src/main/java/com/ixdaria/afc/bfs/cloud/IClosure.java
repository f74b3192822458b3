/*
 * Receives backup events for one backup file and writes what they carry into the cloud file index,
 * reporting failures back through the objects passed in. File block events insert a block row
 * through the SQLite backup database and hand the resulting keys back on the container. Data chunk
 * events run the chunk bytes through the index's delta processing and store the result on the
 * chunk. Sub-chunk events copy a run of existing sub-chunks from another file onto this file.
 * Errors are recorded on the result or on the event payload rather than thrown.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.sqlite.SqliteResultCode;
import com.ixdaria.backup.cmd.BackupResult;
import com.ixdaria.backup.cmd.DataChunk;
import com.ixdaria.backup.cmd.EventListener2;
import com.ixdaria.backup.cmd.FileBlockContainer;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.SubChunkContainer;

import java.io.IOException;

import org.sqlite.SQLiteException;

/**
 * Stores file blocks, data chunks and sub-chunks of a backup file into the index.
 */
class IClosure extends EventListener2
{
	/**
	 * The file whose ID keys every row written here; it also takes block, chunk and sub-chunk
	 * events whose payload names no other target.
	 */
	final BackupFile file;
	final BackupResult result;
	final CloudBackupFileIndex index;

	IClosure(CloudBackupFileIndex index, BackupFile file, BackupResult result)
	{
		this.index = index;
		this.file = file;
        this.result = result;
	}

	@Override
	public void onFileBlock(LogMessage2 evt)
	{
		Object key = evt.getData();

		// file block
		if (key instanceof FileBlockContainer)
		{
			FileBlockContainer fbc = (FileBlockContainer)key;

			// A container with no target belongs to this closure's file; otherwise the block is
			// stored against the given target, still under this file's ID.
			BackupFile target = (fbc.getTarget() == null) ? file : (BackupFile)fbc.getTarget();

			try
			{
			    long fileId = file.getFileID();
                // Destination ID 0 stands for the pool's default destination; otherwise the ID of
                // destination 0 is stored.
                long destinationID = index.storagePool.useDefaultDestID() ? 0L : index.storagePool.getDestID(0);

				// The insert returns the keys for the block, including whether it already existed,
				// whether it is all zero data, and its stored and data sizes.
				BlockKeys blockKeys = ((SqliteBackupDb) index.backupDb).insertFileBlock(target, fileId, fbc.getChunkNo(), fbc.getFileBlockNum(),
                                                    fbc.getOffset(), fbc.getLength(), fbc.getDataSize(),
                                                    fbc.getDeltaUnitType(), fbc.getRawChecksum(), fbc.getRawChecksumType(),
                                                    fbc.getChecksum(), fbc.getChecksumType(),
                                                    fbc.getSubChunkSeq(), fbc.getFileChunk(), fbc.getFileOffset(),
                                                    fbc.getCrypto(), destinationID, result.getJobID(), result.getBackupTime(),
                                                    result.getBackupType(), result.getFlags(false), (byte)0);

                // The keys are attached to the container so the code that raised the event can
                // read where the block was stored.
                fbc.setAttachment(blockKeys);

				// blocks identified as zero data are only counted in the zero data size
                if (!blockKeys.isZeroData())
                    result.addBlock(!blockKeys.isExisting(), blockKeys.getStoredSize(), blockKeys.getDataSize());

                // update zero data size of file blocks
                else
                    file.setZeroDataSize(file.getZeroDataSize() + blockKeys.getDataSize());
			}
			catch (Throwable t)
			{
                // When the container allows duplicates, a constraint error anywhere in the cause
                // chain means the row already exists, so the event is dropped with no error
                // recorded.
                if (fbc.isIgnoreDuplicatedEntry())
                {
                    final Throwable err = CloudStorage.findCause(t, new Class[] {SQLiteException.class});

                    if ((err instanceof SQLiteException) && SqliteResultCode.isConstraintError(((SQLiteException) err).getResultCode()))
                    {
                        // ignore
                        return;
                    }
                }

                final String msg = "Failed to insert File Block: " + key.toString();
				// Any other failure is added to the result as an error and is not rethrown.
				result.addError(new IOException(msg, t));
			}
		}
	}

	@Override
	public void onDataChunk(LogMessage2 evt)
	{
		Object key = evt.getData();

		// data chunk
		if (key instanceof DataChunk)
		{
			DataChunk chunk = (DataChunk)key;

			try
			{
				// A non-last chunk is processed with the target's path, its position and checksum
				// flag; the last chunk passes only its byte range.
				if (!chunk.isLast)
				{
					BackupFile target = (chunk.getAttachment() == null) ? file : (BackupFile)chunk.getAttachment();
					chunk.delta = index.processChunk(chunk.data, chunk.offset, chunk.length, target.getFullPath(), chunk.position, chunk.hasChecksum);
				}
				else
				{
					chunk.delta = index.processLastChunk(chunk.data, chunk.offset, chunk.length);
				}
			}
			catch (IOException t)
			{
				// The I/O failure is left on the chunk for its producer to check instead of being
				// thrown.
				chunk.setException(t);
			}
		}
	}

	@Override
	public void onSubChunk(LogMessage2 evt)
	{
		Object key = evt.getData();

		// sub-chunk container
		if (key instanceof SubChunkContainer)
		{
			SubChunkContainer container = (SubChunkContainer)key;

			try
			{
				// Copies the given number of sub-chunks, starting at the container's sequence,
				// from the source file ID to this file's ID.
				index.copySubChunks(container.getSeq(), container.getFromFileId(), file.getFileID(), container.getCount());
			}
			catch (IOException t)
			{
				container.setException(t);
			}
		}
	}
}
