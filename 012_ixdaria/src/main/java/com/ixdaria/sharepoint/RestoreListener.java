/*
 * Callbacks from the block restore tasks: a block claim, its release, a lock attempt, and one
 * written-or-failed report per counted chunk with its entry and file counts.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreListener {
	public void onRestoreBlock(int taskId, long lBlockId, long lBlockSize, boolean sameBlock, boolean sameSize, Object data);
	
	public void onReleaseBlock(int taskId, long lBlockId, Object data);
	
	public boolean tryLockBlock(int taskId, long lBlockId, Object data);
	
	public void onChunkWritten(int taskId, CloudBasic store, DatabaseFileEntry fileInfo, long chunkCount, long fileCount, byte[] buffer, int startOffset, int length, Object data); 
	
	public void onChunkFailed(int taskId, CloudBasic store, DatabaseFileEntry fileInfo, long chunkCount, long fileCount, Throwable error, Object data);
}
