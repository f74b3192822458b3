/*
 * Cache of Outlook folder nodes sized by Office365Manager.CACHE_SIZE. createNode hands
 * construction to PathFormatter.buildFolder, fixing two of its boolean arguments to true and
 * passing the rest through in a different order.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class OutlookFolderFactory extends CloudCache
{

	final PathFormatter owner;

	OutlookFolderFactory(PathFormatter owner)
	{
		super(owner, OutlookItem.class, Office365Manager.CACHE_SIZE);
		this.owner = owner;
	}

	@Override
	protected FileAttributeIterator createNode(String parentPath, String path, boolean cachable, boolean ignoreEmpty, boolean ownEntry, String charId, FileListOption filter)
	{
		return owner.buildFolder(path, cachable, ignoreEmpty, true, true, parentPath, ownEntry, charId, filter);
	}
}
