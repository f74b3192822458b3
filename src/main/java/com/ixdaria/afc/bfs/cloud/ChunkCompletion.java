package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * What a chunk upload task records once its chunk is stored (ChunkedOutputStream.flushBuffer
 * builds one per chunk): the backup set and file the chunk belongs to and the encoded backup job
 * that wrote it. The set and file are taken from the owner's backup file when the chunk is
 * flushed, so a later change of the owner's file does not move the record.
 */
class ChunkCompletion
{
	private final String setID;
	private final long jobID;
	private final long fileID;
	private final String fileName;
	private final int blockSeq;
	private final int chunkIndex;
	private final boolean newChunk;

	/**
	 * @param owner stream that flushes the chunk
	 * @param jobID backup job, as BackupFile.encodeBackupJob gives it
	 * @param blockSeq block sequence of the backup file
	 * @param chunkIndex number of chunks the owner held when the chunk was flushed
	 * @param newChunk whether the chunk is a new one
	 */
	ChunkCompletion(ChunkedOutputStream owner, long jobID, int blockSeq, int chunkIndex, boolean newChunk)
	{
		final BackupFile file = owner.backupFile;
		this.setID = file.getBSetPath();
		this.jobID = jobID;
		this.fileID = file.getFileID();
		this.fileName = file.getFullPath();
		this.blockSeq = blockSeq;
		this.chunkIndex = chunkIndex;
		this.newChunk = newChunk;
	}

	String getSetID()
	{
		return setID;
	}

	long getJobID()
	{
		return jobID;
	}

	long getFileID()
	{
		return fileID;
	}

	String getFileName()
	{
		return fileName;
	}
}
