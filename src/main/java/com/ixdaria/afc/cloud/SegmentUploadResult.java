// Written for this build: the engine's segment load result (CloudStorage.uploadSegment), 007's LoadResult under the engine's name; constructors from its 008 callers.
package com.ixdaria.afc.cloud;

/**
 * What one segment load gave: the segment and the bytes it put in the caller's buffer (007
 * LoadResult). The no-argument form is the empty result of a null segment ("a null segment
 * yields empty data rather than an error", 008 LocalDiskManager): no segment, zero bytes.
 */
public class SegmentUploadResult extends LoadResult
{
	public SegmentUploadResult()
	{
		super(null, 0);
	}

	public SegmentUploadResult(SegmentInfo segment, int bytesLoaded)
	{
		super(segment, bytesLoaded);
	}

	public SegmentInfo getSegment()
	{
		return segment;
	}

	public int getBytesLoaded()
	{
		return bytesLoaded;
	}
}
