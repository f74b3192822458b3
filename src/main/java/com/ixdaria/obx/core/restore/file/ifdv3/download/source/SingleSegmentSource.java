/*
 * Describes one BAK file segment by its offset and length, and passes the tracker and file store
 * to BakFileSourceControl. toString shows both values, for example
 * [SingleSegment][off=4096,len=1024].
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

public class SingleSegmentSource extends BakFileSourceControl
{
	protected final long offset;

	protected final int length;

	public SingleSegmentSource(DownloadTracker downloadTracker, SourceFileStore fileStore, long offset, int length)
	{
		super(downloadTracker, fileStore);
		this.offset = offset;
		this.length = length;
	}

	@Override
	protected String getName()
	{
		return "SingleSegment";
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[").append(getName()).append("]");
		builder.append("[");
		builder.append("off=").append(offset);
		builder.append(",len=").append(length);
		builder.append("]");
		return builder.toString();
	}
}
