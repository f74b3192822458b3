// Written for this build: base of the grouping folders a site shows (Permissions, Quick Launch, Subsites, ...); the flattened 012 copy is AbstractDummyFolderElement; members taken from its subclasses, their 007 callers and that copy.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

/**
 * A folder that stands for no SharePoint item; it is named after its type (the type's name, which
 * also serves as its id and display name) and has no date. Callers (007 SharePointFolderIterator3)
 * pass the site URL, the web URL, the parent path and the parent display path.
 */
public abstract class SiteDummyFolderElement extends FolderElement
{
	public SiteDummyFolderElement()
	{
		super();
	}

	SiteDummyFolderElement(String sSiteUrl, String sRelativeUrl, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr, FolderType folderType)
	{
		// Named after the type's name with path characters escaped (012's normalizeName), shown as the type's name.
		this(encodeUrl(folderType.getName()), sSiteUrl, sRelativeUrl, folderType.getName(), sParentPath, sParentDisplayPath, mgr, folderType);
	}

	SiteDummyFolderElement(String sName, String sSiteUrl, String sRelativeUrl, String sDisplayName, String sParentPath, String sParentDisplayPath,
			SharePointBaseManager mgr, FolderType folderType)
	{
		super(sName, 0L, sSiteUrl, sRelativeUrl, sDisplayName, sName, sParentPath, sParentDisplayPath, mgr, folderType);
	}

	/** The info such a folder keeps (no state of its own). */
	public MetaIndexedInfo getMetaIndexedInfo()
	{
		return new MetaIndexedInfo();
	}

	@Override
	public IndexedInfo getIndexedInfo()
	{
		return getMetaIndexedInfo();
	}
}
