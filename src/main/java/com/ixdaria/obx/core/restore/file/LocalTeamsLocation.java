/*
 * The Teams counterpart of LocalTarget: getAbsolutePath returns the file's absolute path when the
 * flag is set, and otherwise the restore path unchanged.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

public class LocalTeamsLocation extends TeamsLocation
{
	public LocalTeamsLocation(boolean useAbsolutePath, File file, String restorePath)
	{
		super(useAbsolutePath, file, restorePath);
	}

	@Override
	public String getAbsolutePath()
	{
		return this.useAbsolutePath ? this.absolutePath : this.restorePath;
	}

	@Override
	public String toString()
	{
		return "Local{}" + " " + super.toString();
	}
}
