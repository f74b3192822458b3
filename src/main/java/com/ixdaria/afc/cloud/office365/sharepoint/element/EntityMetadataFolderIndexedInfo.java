// Written for this build: the indexed info of EntityMetadataFolderElement (the folder of an entity's metadata); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of an entity metadata folder; its class alone marks it.
 */
public class EntityMetadataFolderIndexedInfo extends FolderIndexedInfo
{
	public EntityMetadataFolderIndexedInfo()
	{
	}
}
