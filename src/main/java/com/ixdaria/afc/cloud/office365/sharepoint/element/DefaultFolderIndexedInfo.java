// Written for this build: the indexed info of a grouping folder the backup makes up (the flattened 012 copy is DummyFolderItem); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a grouping folder ("Lists and Libraries", "Site Columns", ...). Such a folder is
 * no SharePoint object, so it never goes into the search index (012's DummyFolderItem matches no
 * search filter).
 */
public class DefaultFolderIndexedInfo extends FolderIndexedInfo
{
	public DefaultFolderIndexedInfo()
	{
	}

	@Override
	public boolean isIndexable(Mode mode)
	{
		return false;
	}
}
