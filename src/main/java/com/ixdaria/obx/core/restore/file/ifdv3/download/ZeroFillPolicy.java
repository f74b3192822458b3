/*
 * Tells the restore whether corrupted chunks are written as zero data; the answer comes from a
 * global constant, not from the stored context.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

public class ZeroFillPolicy
{
	private RestoreContext manager;

	public ZeroFillPolicy(RestoreContext manager)
	{
		this.manager = manager;

	}

	public boolean isZeroFill()
	{
		return IRestoreManagerConstants.ZERO_FILL_CORRUPTED_CHUNK;
	}

}
