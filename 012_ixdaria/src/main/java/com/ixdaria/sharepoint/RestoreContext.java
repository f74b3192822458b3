/*
 * Declares what a restore needs from its context: file nodes for a block, acceptance and
 * restorability checks, settings, the chunk cache, a string cache and file-task release by block
 * id.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreContext {
	public FileNode findBlock(CloudBasic store, String bakFilePath, long blockId, boolean local);

	public RestoreFileWrapper lookupBlockInfo(CloudBasic store, FileNode options);

	public boolean isReady();

	public RestoreSettings getOptions();

	public RestoreLogWriter getChunkCache();

	public boolean acceptsFile(ChunkRecordEntry sourceItem);

	public boolean isBlockRestorable(CloudBasic store, String bakFilePath, long blockId, boolean local);

	public boolean isBlockAllowed(FileNode options);

	public LongStringCache getStore();

	public void releaseFile(long blockId, RestoreFile task);
}
