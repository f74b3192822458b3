/*
 * Counts chunk requests from a drive size, flagging failure once any request is not a full chunk.
 */
package com.ixdaria.sharepoint;

class ChunkCounter
{
	long total = 0;

	long successes = 0;

	boolean failed = false;

	ChunkCounter(long sizeOnDrive)
	{
		total = sizeOnDrive;
		successes = sizeOnDrive;
	}

	final void record(ChunkRequester request)
	{
		total++;
		if (request.isFullChunk())
		{
			successes++;
		}
		else
		{
			failed = true;
		}
	}

}
