// Written for this build: the indexed info of a folder inside the meta folders; members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a meta folder element that is itself a folder (MetaHiddenFolderElement's
 * createSubfolder).
 */
public class FolderMetaIndexedInfo extends MetaIndexedInfo
{
	public FolderMetaIndexedInfo()
	{
	}
}
