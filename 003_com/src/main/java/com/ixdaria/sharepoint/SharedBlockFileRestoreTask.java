/*
 * Restores one file held in a shared block by reusing BlockFileRestoreTask and changing three
 * things: how tasks compare, when a file is skipped, and how chunks are read. Two tasks are equal
 * when their shared block ids match, so tasks for different files of the same block compare as the
 * same. Per-block work is done by SharedBlockRestoreTask. IFDv3 files use the parent's chunk
 * iterator, while other files read their sections from the temp store's "tmpStore" area using the
 * first chunk info.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.QueueTask;

import java.util.List;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Restore task for a file stored in a shared block.
 */
public class SharedBlockFileRestoreTask extends BlockFileRestoreTask {

	public SharedBlockFileRestoreTask(RestoreLogger2 logger, RestoreManager2 merger, int sessionNo,
			RestoreEventSink recorder, CloudBasic source, String dest, boolean useCompress,
			ParticipantNode entry, FileFilter2 keyHolder)
	{
		super(logger, merger, sessionNo, recorder, source, dest, useCompress, entry, keyHolder);
	}

	@Override
	protected String getTaskName()
	{
		return "SharedBlockFileRestoreTask";
	}

	/**
	 * @return the ID of the shared block that holds the file
	 */
	public Long getSharedBlockId()
	{
		return this.block.getBlockId();
	}

	@Override
	public boolean equals(Object obj)
	{
		// A task of another type is never equal, and a null block id matches only another null id.
		if (!(obj instanceof SharedBlockFileRestoreTask)) return false;

		Long bid1 = getSharedBlockId(), bid2 = ((SharedBlockFileRestoreTask) obj).getSharedBlockId();

		if (bid1 == null) return (bid2 == null);

		return bid1.equals(bid2);
	}

	@Override
	public boolean isSameAs(QueueTask other)
	{
		// Comparison in the queue follows equals, so it goes by block id.
		return equals(other);
	}

	@Override
	protected BlockRestoreTask createBlockTask(ParticipantNode e, BlockChunk c,
			BlockChunkIterator proc)
	{
		// No stream is handed on; the null takes its place.
		return new SharedBlockRestoreTask(context, selector, jobId, observer, null, e, c, proc,
				tempStore);
	}

	@Override
	protected boolean isSkipped() throws BackupException4
	{
		if (super.isSkipped())
			return true;

		// After the parent's checks, a block marked as skipped in the temp store's "tmpStore" area
		// skips this file; the skip is logged only when debug logging is on.
		if (tempStore.isBlockSkipped("tmpStore", block.getBlockId()
				.longValue()))
		{
			if (isDebugLogging())
			{
				logEvent("isSkipRestore",
						"Skip file restore from shared block(SkipRestoreFile) FID='" + block.getFileId()
								+ "', BID='" + block.getBlockId() + "'",
						false);
			}
			return true;
		}
		return false;
	}

	@Override
	protected BlockChunkIterator createChunkIterator()
	{
		try {
			if (block.isIfdV3())
			{
				return super.createChunkIterator();
			}

			// An empty list throws, and the catch passes it on unchecked. Only the first entry's
			// offset, length and action are used.
			List infos = block.getChunkInfos();
			if (infos.isEmpty())
			{
				throw new Exception("no chunk info found for v2 shared block file");
			}
			Chunk2 info = (Chunk2) infos.get(0);
			long offset = info.getOffset();
			int length = info.getLength();
			byte action = info.getAction();
			// retrieve v2 file sections
			return tempStore.getSectionIterator(block.getBlockId().longValue(), block.getFullPath(), block.getFileSize(),
					hash, !sharedRead, offset, length, action, block.getLastModified(),
					"tmpStore", chunkStore);
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
