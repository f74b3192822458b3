/*
 * Represents a RAW_FOLDER dummy folder that holds raw files and has no attribute builder. Unlike
 * the other dummy folders, it takes both a parent path and a parent display path.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * Folder container for raw files.
 * <p>
 */
public class RawFilesFolderElement extends DummyFolderElement
{
	public RawFilesFolderElement()
	{
		super();
	}
	
	public RawFilesFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr )
	{
		// The base constructor takes these values in a different order from this one: the display
		// parent path goes before the ID and the parent path goes after it. Keep that mapping when
		// editing either signature.
		super( sSiteUrl, sRelativeUrl, sLastModified, sParentDisplayPath, sId, sParentPath, mgr, FolderType.RAW_FOLDER );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.RawFiles";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return null;
	}
}
