/*
 * Represents a site-level dummy folder of type DEFAULT_SUBSITES whose attributes come from a
 * SubsitesIterator over this folder. Its indexed info is the meta indexed info inherited from the
 * parent class.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SubsitesIterator;

/**
 * InnerMost Folder with no parent
 * <p>
 */
public class SubsitesFolderElement extends SiteDummyFolderElement
{
	public SubsitesFolderElement()
	{
		super();
	}
	
	public SubsitesFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// DEFAULT_SUBSITES is supplied here, so every instance carries that folder type whatever
		// the caller passes.
		super( sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.DEFAULT_SUBSITES );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.Subsites";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		// Each call creates a new SubsitesIterator bound to this folder.
		return new SubsitesIterator( this );
	}
	
	@Override
	public IndexedInfo getIndexedInfo()
	{
		// Returns the inherited meta indexed info, the same choice the other site dummy folders
		// make.
		return super.getMetaIndexedInfo();
	}
}
