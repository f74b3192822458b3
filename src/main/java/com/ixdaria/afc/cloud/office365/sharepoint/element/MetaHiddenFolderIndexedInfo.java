// Written for this build: the indexed info of a META_HIDDEN_FOLDER folder; members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of MetaHiddenFolderElement; its class marks the hidden meta folder.
 */
public class MetaHiddenFolderIndexedInfo extends FolderMetaIndexedInfo
{
	public MetaHiddenFolderIndexedInfo()
	{
	}
}
