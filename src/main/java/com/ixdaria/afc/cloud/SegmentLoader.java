package com.ixdaria.afc.cloud;

import java.io.IOException;

/**
 * Loads the data of the segments a ConcatenatedStream does not read from its destinations
 * directly: it is positioned at a segment's source offset, then fills the buffer with that
 * segment (it may take the data the stream cached before), and is closed with the stream.
 */
public interface SegmentLoader
{
	void seek(long sourceOffset) throws IOException;

	/** @return the number of bytes loaded into data */
	int load(SegmentInfo segment, byte[] data, SegmentStreamState state, SegmentDataCache dataCache) throws IOException;

	void close();
}
