/*
 * Callback contract for one download: status updates with start and end flags, completion, a
 * cancellation poll, and hooks for data read or failed per block, each given the index, block
 * record, running read count and caller's user object.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;

public interface DownloadCallback
{
	public void onStatus(int id, long fileId, long completed, boolean isStart, boolean isEnd, Object userObj);
	
	public void onComplete(int id, long fileId, Object userObj);

	public boolean checkCancelled(int id, long fileId, Object userObj);

	public void onDataRead(int id, CloudBackupFileIndex index, BlockRecord br, long fileId, long totalReads, byte[] buf, int startIdx, int length, Object userObj);

	public void onDataError(int id, CloudBackupFileIndex index, BlockRecord br, long fileId, long totalReads, Throwable th, Object userObj);
}
