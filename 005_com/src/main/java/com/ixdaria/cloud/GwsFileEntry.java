/*
 * A CloudFile whose node is a ResourceItem. Its display name comes from the item's label and its
 * ext type from the item. GwsBackupMgr.convertFileAttribute reads these fields.
 */
package com.ixdaria.cloud;

public class GwsFileEntry
		extends CloudFile {
	public GwsFileEntry (String path, ResourceItem node) {
		super (path, node);
	}

	public ResourceItem getGwsFile () {
		return (ResourceItem) super.getNode ();
	}

	@Override
	public String getDisplayName () {
		return getGwsFile ().getLabel ();
	}

	@Override
	public String getExtType () {
		return getGwsFile ().getExtType ();
	}

	@Override
	public CloudEntryCopy getNode () {
		return getGwsFile ();
	}
}
