/*
 * Declares chunk loading, lookup and update keyed by participant nodes, plus an entry check per
 * restore file.
 */
package com.ixdaria.sharepoint;

public interface FileChunkStore
{
	RestoreFileSet loadChunk(ParticipantNode task);

	boolean hasEntry(RestoreFileInfo file);

	ResultWaiter findChunkMeta(ParticipantNode chunk);

	void updateChunk(ParticipantNode chunk, boolean error);

}
