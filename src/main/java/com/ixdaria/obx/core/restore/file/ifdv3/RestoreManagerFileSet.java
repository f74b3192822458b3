/*
 * Wraps one RestoreFile. isIfdv3 reports that file's format flag, which RestoreManager uses to
 * choose a restore path.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;

public abstract class RestoreManagerFileSet
{
	protected final RestoreFile restoreFile;

	public RestoreManagerFileSet(RestoreFile restoreFile)
	{
		this.restoreFile = restoreFile;
	}

	public boolean isIfdv3()
	{
		return (restoreFile.isIFDv3());
	}
}
