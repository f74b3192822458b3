/*
 * Holds an access path, a pattern stored as name, and a flag stored as isNew, all in public
 * fields.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.IAccessInfo;

public class FileEntry2
{
	public IAccessInfo path;
	public String name;
	public boolean isNew;

	public FileEntry2(IAccessInfo path, String filterPattern, boolean isUpdater)
	{
		this.path = path;
		this.name = filterPattern;
		this.isNew = isUpdater;
	}
}
