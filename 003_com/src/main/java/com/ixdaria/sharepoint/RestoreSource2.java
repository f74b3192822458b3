/*
 * Declares the source behind the restore manager: chunk lookups, the chunk record for a node,
 * readiness, options, session keys, availability checks, and putTask, which RestoreFileManager
 * also calls with null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreSource2
{
	public ParticipantNode lookupChunk(CloudBasic cloudBasic, String backupDir, long blockID, boolean isV2Restore);

	public RestoreFileEntry getChunkRecord(CloudBasic cloudBasic, ParticipantNode task);

	public boolean isReady();

	public ZeroFillPolicy getOptions();

	public EncryptionKeyHandler getSessionInfo();

	public boolean isAvailable(RestoreFileInfo file);

	public boolean hasChunk(CloudBasic cloudBasic, String backupDir, long blockId, boolean activate);

	public boolean checkChunk(ParticipantNode chunk);

	public void putTask(long blockId, OutputFileWriter restoreTask);

}
