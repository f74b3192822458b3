package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Source that reads a queue of segments from a BAK file.
 */
public class MultiSegmentSource extends BakFileSourceControl
{

	/**
	 * Queue of segments still to read, head first; it is null until a list is given.
	 */
	protected LinkedList<SegmentInfo> segments;

	public MultiSegmentSource(DownloadTracker downloadTracker, SourceFileStore fileStore, List<SegmentInfo> segmentInfo)
	{
		super(downloadTracker, fileStore);
		// Copied so that later removals never touch the caller's list; null stays null so that
		// getSegmentInfo and removeSegment report the list as not initialized.
		this.segments = segmentInfo != null ? new LinkedList<SegmentInfo>(segmentInfo) : null;
	}

	@Override
	protected String getName()
	{
		return "MultiSegments";
	}

	/**
	 * Replaces the source's segment list.
	 */
	public void setSegments(Collection<SegmentInfo> segmentInfo)
	{
		this.segments = new LinkedList<>(segmentInfo);
	}

	/**
	 * Checks that the next segment starts at offset, then returns the live queue rather than a
	 * copy, so later removals show through to the caller.
	 */
	protected synchronized List<SegmentInfo> getSegmentInfo(long offset, String path)
	{
		if (segments == null)
		{
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] Segments list is not initialized for BAK file " + path);
		}
		else if (segments.isEmpty())
		{
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] No segments to get from BAK file " + path);
		}
		else if (segments.peek().getOffset() != offset)
		{
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] Invalid chunk offset " + offset + " to open BAK stream of " + path);
		}

		return segments;
	}

	/**
	 * Remove the top segment from this source of BAK file stream. The removed segmented block offset
	 * should match the first SegmentInfo in {@link #segments}
	 * 
	 * @param offset
	 *            - offset of the segmented BAK file segment
	 * @param path
	 *            - path of segmented BAK file
	 * @return SegmentInfo - the segmented which associated with this offset in the stream
	 */
	protected synchronized SegmentInfo removeSegment(long offset, String path)
	{
		if (segments == null)
		{
			throw new RuntimeException("[" + getName() + ".removeSegment] Segments list is not initialied for BAK file " + path);
		}
		else if (segments.isEmpty())
		{
			throw new RuntimeException("[" + getName() + ".removeSegment] No segments to be removed from "
											+ " segment list of BAK file " + path);
		}
		else if (segments.peek().getOffset() != offset)
		{
			throw new RuntimeException("[" + getName() + ".removeSegment] Invalid chunk offset " + offset + " to be removed from segment list of BAK file " + path);
		}

		// Segments must be consumed in queue order; any other offset throws before anything is
		// polled.
		return segments.poll();
	}

	/**
	 * Sums the remaining segments, e.g. lengths 100 and 200 give 300. segments must be non-null
	 * here.
	 */
	protected long getTotalLength()
	{
		long total = 0;
		for (SegmentInfo segment : segments)
		{
			total += segment.getLength();
		}
		return total;
	}

	@Override
	public String toString()
	{
		// e.g. "[MultiSegments][off=0,len=100][off=100,len=200]".
		StringBuilder builder = new StringBuilder();
		builder.append("[").append(getName()).append("]");
		for (SegmentInfo info : segments != null ? segments : new LinkedList<SegmentInfo>())
		{
			builder.append("[");
			builder.append("off=").append(info.getOffset());
			builder.append(",len=").append(info.getLength());
			builder.append("]");
		}
		return builder.toString();
	}
}
