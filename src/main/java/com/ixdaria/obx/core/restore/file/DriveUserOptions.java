/*
 * Holds one Drive restore flag, restoring all versions, which is on until turned off; toString
 * starts with a comma so it can follow other fields.
 */
package com.ixdaria.obx.core.restore.file;

public class DriveUserOptions
{
	private boolean restoreAllVersions = true;

	public boolean isRestoreAllVersions()
	{
		return this.restoreAllVersions;
	}

	public void setRestoreAllVersions(boolean restoreAllVersions)
	{
		this.restoreAllVersions = restoreAllVersions;
	}

	@Override
	public String toString()
	{
		return ", bRestoreAllVersions=" + this.restoreAllVersions;
	}
}
