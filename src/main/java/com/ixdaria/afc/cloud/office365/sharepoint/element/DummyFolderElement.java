// Written for this build: base of the made-up folders of the hidden kind (meta hidden, non-accessible, managed metadata, raw files); the flattened 012 copy is AbstractFolderDummyElement; members taken from its subclasses and that copy.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

/**
 * A made-up folder whose info comes from createSubfolder(), so a subclass changes both infos by
 * overriding that one method (as 012's createDefaultNode).
 */
public abstract class DummyFolderElement extends SiteDummyFolderElement
{
	public DummyFolderElement()
	{
		super();
	}

	DummyFolderElement(String sSiteUrl, String sRelativeUrl, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr, FolderType folderType)
	{
		super(sSiteUrl, sRelativeUrl, sParentPath, sParentDisplayPath, mgr, folderType);
	}

	DummyFolderElement(String sName, String sSiteUrl, String sRelativeUrl, String sDisplayName, String sParentPath, String sParentDisplayPath,
			SharePointBaseManager mgr, FolderType folderType)
	{
		super(sName, sSiteUrl, sRelativeUrl, sDisplayName, sParentPath, sParentDisplayPath, mgr, folderType);
	}

	public FolderMetaIndexedInfo createSubfolder()
	{
		return new FolderMetaIndexedInfo();
	}

	@Override
	public MetaIndexedInfo getMetaIndexedInfo()
	{
		return createSubfolder();
	}

	@Override
	public IndexedInfo getIndexedInfo()
	{
		return createSubfolder();
	}
}
