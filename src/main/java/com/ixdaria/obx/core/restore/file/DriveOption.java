package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>Drive option is to store the user's preferred options when restoring Google Workspace Drive entities</p>
 */
public class DriveOption
{
	/**
	 * Defaults to restoring all versions.
	 */
	@JsonProperty("restoreAllVersions")
	private boolean restoreAllVersions = true;


	public boolean isRestoreAllVersions()
	{
		return this.restoreAllVersions;
	}

	public void setRestoreAllVersions(boolean restoreAllVersions)
	{
		this.restoreAllVersions = restoreAllVersions;
	}

	public String toString()
	{
		return ", bRestoreAllVersions=" + this.restoreAllVersions;
	}

}
