/*
 * Holds one migration unit: a source and target BackupFile, plus lists of chunks, shared blocks
 * and skipped items.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;

class ChunkMigrationEntry
{
	private BackupFile sourceFile;
	private BackupFile targetFile;
	private ArrayList chunkList;
	private ArrayList sharedBlockList;
	private ArrayList skippedList;
	final DeltaMergeJob job;

	public ChunkMigrationEntry(DeltaMergeJob job, BackupFile source, BackupFile target,
		ArrayList chunkList, ArrayList sharedBlockList, ArrayList skippedList)
	{
		this.job = job;
		this.sourceFile = source;
		this.targetFile = target;
		// each entry keeps its own copies of the lists
		this.chunkList = new ArrayList(chunkList);
		this.sharedBlockList = new ArrayList(sharedBlockList);
		this.skippedList = new ArrayList(skippedList);
	}

	public BackupFile getSourceFile()
	{
		return sourceFile;
	}

	public BackupFile getTargetFile()
	{
		return targetFile;
	}

	/**
	 * These getters return the entry's own list objects, so a caller that changes a returned list
	 * changes the entry.
	 */
	public ArrayList getChunks()
	{
		return chunkList;
	}

	public ArrayList getSharedBlocks()
	{
		return sharedBlockList;
	}

	public ArrayList getSkipped()
	{
		return skippedList;
	}
}
