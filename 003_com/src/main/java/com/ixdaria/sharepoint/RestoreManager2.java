/*
 * Declares the restore manager contract: chunk lookup and availability checks, opening and
 * releasing a writer per participant node, completion and blacklist state per id, and
 * beginFileRestore paired with endFileRestore around a SourceProvider.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreManager2
{
	public ParticipantNode lookupChunk(CloudBasic cloudBasic, String backupDir, long blockId, boolean activate);

	public boolean isReady();

	public ZeroFillPolicy getOptions();

	public EncryptionKeyHandler getSessionInfo();

	public OutputFileWriter openTask(CloudBasic cloudBasic, ParticipantNode node);

	public void releaseTask(OutputFileWriter task);

	public boolean isAvailable(RestoreFileInfo file);

	public boolean hasChunk(CloudBasic cloudBasic, String backupDir, long blockId, boolean activate);

	public boolean isCompleted(long blockId);

	public boolean isBlacklisted(long chunkId);

	public void blacklist(long chunkId);

	/**
	 * In RestoreFileManager a null return means a provider for the same block id is already
	 * active, and its endFileRestore ignores a null task.
	 */
	public SourceProvider beginFileRestore(CloudBasic cloudBasic, FileChunk backupSet, ParticipantNode cacheItem, List newDirOps, TempFileStore tempFileStore);

	public void endFileRestore(SourceProvider task) throws IOException;

}
