/*
 * Dependency content for an item's versions. When version info is given, it also records the
 * file's version label under 'fileVersion'.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ItemVersionList extends DependencyContent
{

	public ItemVersionList()
	{
		super();
	}

	public ItemVersionList(List versionItems, FileVersionInfo versionInfo)
	{
		super(versionItems);
		if (versionInfo != null)
			attributes.put("fileVersion", versionInfo.getVersionLabel());
	}

}
