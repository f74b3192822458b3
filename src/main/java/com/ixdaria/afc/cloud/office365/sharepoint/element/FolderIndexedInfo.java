// Written for this build: the indexed info of a folder element (the flattened 012 copy is DummyFolderItemBase); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a folder: it keeps nothing of its own, its class marks the entry a folder.
 */
public class FolderIndexedInfo extends SharePointElement.IndexedInfo
{
	public FolderIndexedInfo()
	{
	}
}
