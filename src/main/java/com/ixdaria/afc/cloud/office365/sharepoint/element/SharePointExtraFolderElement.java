// Written for this build: base of the hidden "extra" grouping folders (All Files, Hidden ..., External Content Types); the flattened 012 copy is AbstractFolderDummyElement; members taken from its subclasses.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

/**
 * A grouping folder of the hidden kind. As 012's AbstractFolderDummyElement it is a dummy folder
 * whose info never matches a search (DefaultFolderIndexedInfo, inherited); its default name comes
 * from the inherited defaultName(FolderType).
 */
public abstract class SharePointExtraFolderElement extends SharePointDummyFolderElement
{
	public SharePointExtraFolderElement()
	{
		super();
	}

	SharePointExtraFolderElement(String aGroupName, String aSiteId, String aListId, String aName,
		SharePointBaseManager aBaseManager, Constant.FolderType aFolderType)
	{
		super(aGroupName, aSiteId, aListId, aName, aBaseManager, aFolderType);
	}
}
