/*
 * Adds the dedupe data size and original size freed by retention to DeleteResult's two flags; all
 * values are fixed at construction.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.obx.util.retention.RetentionResult;

public class RetentionResult2 extends com.ixdaria.cbs.DeleteResult
{
	private long dataSize, originalSize;

	public RetentionResult2(boolean other, boolean daily, long dataSize, long originalSize)
	{
		// The other flag comes first and the daily flag second, matching the order PolicyExecutor2
		// passes them.
		super(other, daily);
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
