/*
 * A local-disk target whose getLocalPath returns the file's absolute path when useAbsolutePath is
 * set, and otherwise the raw restore path.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

public class LocalTarget extends RestoreTarget
{
	public LocalTarget(boolean useAbsolutePath, File file, String restorePath)
	{
		super(useAbsolutePath, file, restorePath);
	}

	@Override
	public String getLocalPath()
	{
		return this.useAbsolutePath ? this.absolutePath : this.restorePath;
	}

	@Override
	public String toString()
	{
		return "Local{}" + " " + super.toString();
	}
}
