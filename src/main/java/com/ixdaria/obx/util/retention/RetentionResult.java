/*
 * Extends a delete result with the dedupe data size and original size that the retention runner
 * reads from its statistics after a run.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.cbs.DeleteResult;

public class RetentionResult extends DeleteResult
{
	private long dataSize;
	private long originalSize;

	public RetentionResult(boolean isDiscarded, boolean needUpdateQuota, long dataSize, long originalSize)
	{
		super(isDiscarded, needUpdateQuota);
		this.dataSize = dataSize;
		this.originalSize = originalSize;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public long getOriginalSize()
	{
		return originalSize;
	}
}
