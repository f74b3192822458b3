package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.AccessInfo;

/**
 * Plain holder; the constructor stores filterPattern as name and isUpdater as isNew.
 */
public class FileEntry2
{
	public AccessInfo path;
	public String name;
	public boolean isNew;

	public FileEntry2(AccessInfo path, String filterPattern, boolean isUpdater)
	{
		this.path = path;
		this.name = filterPattern;
		this.isNew = isUpdater;
	}
}
