/*
 * Holds one chunk read's outcome: bytes filled, whether the stream ended, and the reading task.
 */
package com.ixdaria.afc.cloud.gcs;

class ChunkReadResult
{
	final int bytesRead;
	final boolean endOfStream;
	final GcsUploadTask owner;

	ChunkReadResult(GcsUploadTask owner, int bytesRead, boolean endOfStream)
	{
		this.owner = owner;
		this.bytesRead = bytesRead;
		this.endOfStream = endOfStream;
	}
}
