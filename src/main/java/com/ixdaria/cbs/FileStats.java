// Written for this build: no file holds it. The deduplication figures of one file that cbs.DeltaFileGenerator.finishBuild
// hands to DeltaEventSource.fireDeduplicationStatus, as its constructor call gives them (the 003 renamed copy passes the
// same six to sharepoint.RatedItem; the 008 listener reads them as afc.event.DeduplicationStatus path/duplicate ratio/
// duplicate count/total count/duplicate size/total size). Getters: the ones 007 obx RequestGeneratorDeltaListener calls
// for the path, ratio, reused count and total bytes; the other two under the names of what they hold.
package com.ixdaria.cbs;

/**
 * The chunk reuse of one file's delta: how many chunks and bytes were found in earlier backups,
 * out of how many in all.
 */
public class FileStats
{
	private final String path;
	private final double ratio;
	private final int count;
	private final int totalCount;
	private final long bytes;
	private final long totalBytes;

	public FileStats(String path, double ratio, int count, int totalCount, long bytes, long totalBytes)
	{
		this.path = path;
		this.ratio = ratio;
		this.count = count;
		this.totalCount = totalCount;
		this.bytes = bytes;
		this.totalBytes = totalBytes;
	}

	/** The path of the file as shown to the user. */
	public String getPath()
	{
		return path;
	}

	/** The reuse ratio, 0 to 1. */
	public double getRatio()
	{
		return ratio;
	}

	/** The number of reused chunks. */
	public int getCount()
	{
		return count;
	}

	/** The number of chunks in all. */
	public int getTotalCount()
	{
		return totalCount;
	}

	/** The bytes of the reused chunks. */
	public long getBytes()
	{
		return bytes;
	}

	/** The bytes of all chunks. */
	public long getTotalBytes()
	{
		return totalBytes;
	}
}
