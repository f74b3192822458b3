package com.ixdaria.afc.cloud;

/**
 * What a manager needs to know, besides the segment itself, when it serves a segment of a chunked
 * file: the folder the segment paths are relative to, and whether what it cached for that path
 * earlier is stale (cached file handles are closed, cached chunks dropped).
 */
public interface SegmentUploadContext
{
	String getBasePath();

	boolean isRefreshRequired();

	/** The local disk manager's name of isRefreshRequired(). */
	default boolean shouldCloseCachedFiles()
	{
		return isRefreshRequired();
	}
}
