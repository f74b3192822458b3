/*
 * Drives a block restore. startBlock and endBlock bracket each block, while isSkipped,
 * isBlockLocked, acceptsFile and isBlockRestorable filter its entries. findBlock and createTask
 * resolve the file tasks that releaseTask takes back, and isReady gates checksum checks.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreService {
	public FileNode findBlock(CloudBasic store, String bakFilePath, long blockId, boolean local);
	
	public boolean isReady();
	
	public RestoreSettings getOptions();
	
	public RestoreLogWriter getChunkCache();

	public RestoreFile createTask(CloudBasic store, FileNode options);

	public void releaseTask(RestoreFile task);

	public boolean acceptsFile(ChunkRecordEntry sourceItem);

	public boolean isBlockRestorable(CloudBasic store, String bakFilePath, long blockId, boolean local);

	public boolean isSkipped(long blockId);

	public boolean isBlockLocked(long blockId);
	
	public void markSkipped(long blockId);
	
	public SourceHolder startBlock(CloudBasic store, BlockKey chunk, FileNode options, List refChunk);
	
	public void endBlock(SourceHolder holder);
}
