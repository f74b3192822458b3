/*
 * Block restore task for shared-block files. It differs from its parent only in its task name and
 * in how it releases the output: it calls finish on the converter it is given.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Block restore task for a file in a shared block.
 */
public class SharedBlockRestoreTask extends BlockRestoreTask
{
	public SharedBlockRestoreTask(RestoreLogger2 logger, RestoreManager2 merger, int sessionNo,
			RestoreEventSink recorder, TempFileStore stream, ParticipantNode record, BlockChunk chunk,
			BlockChunkIterator proc, CloudBasic tmpStore)
	{
		super(logger, merger, sessionNo, recorder, stream, record, chunk, proc, tmpStore);
	}

	@Override
	protected String getTaskName()
	{
		return "SharedBlockRestoreTask";
	}

	@Override
	protected void releaseTarget(OutputFileWriter converter)
	{
		converter.finish();
	}
}
