/*
 * Abstract holder of a restore path, whose toString reports that path.
 */
package com.ixdaria.sharepoint;

public abstract class RestoreTarget
{
	protected String restorePath;

	public String toString()
	{
		return "Location{" +
			"sRestoreToPath='" + restorePath + '\'' +
			'}';
	}
}
