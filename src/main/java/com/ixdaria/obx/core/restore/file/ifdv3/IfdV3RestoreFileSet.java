/*
 * A bare restore request that RestoreManager accepts when it opens IFDv3 streams.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;

public class IfdV3RestoreFileSet extends RestoreManagerFileSet
{
	public IfdV3RestoreFileSet(RestoreFile restoreFile)
	{
		super(restoreFile);
	}
}
