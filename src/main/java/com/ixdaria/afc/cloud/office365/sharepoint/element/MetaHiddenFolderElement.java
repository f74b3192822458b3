/*
 * Represents a META_HIDDEN_FOLDER dummy folder that has no attribute builder of its own. All three
 * indexed info accessors lead to createSubfolder, so each call returns a new
 * MetaHiddenFolderIndexedInfo.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;

public class MetaHiddenFolderElement extends DummyFolderElement
{
	public MetaHiddenFolderElement() {}

	public MetaHiddenFolderElement( String sParentPath, String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// sRelativeUrl is passed twice, first ahead of the parent path and again in the URL
		// position.
		super(sRelativeUrl, sParentPath, sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.META_HIDDEN_FOLDER );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.MetaHiddenFolder";
	}

	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return null;
	}

	/**
	 * Every call creates a new info object; getMetaIndexedInfo and getIndexedInfo both go through
	 * here, so all three accessors give the same kind of result.
	 */
	@Override
	public FolderMetaIndexedInfo createSubfolder()
	{
		return new MetaHiddenFolderIndexedInfo();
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
