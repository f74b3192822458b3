/*
 * Represents a site-level dummy folder of type DEFAULT_PERMISSIONS whose attributes come from a
 * PermissionsIterator over this folder. Its indexed info is the meta indexed info inherited from
 * the parent class.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.PermissionsIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * InnerMost Folder with no parent
 * <p>
 */
public class PermissionsFolderElement extends SiteDummyFolderElement
{
	public PermissionsFolderElement()
	{
		super();
	}
	
	public PermissionsFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// DEFAULT_PERMISSIONS is supplied here rather than by the caller, so every instance
		// carries that folder type.
		super( sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.DEFAULT_PERMISSIONS );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.Permissions";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		// A new PermissionsIterator is created on every call, each one bound to this folder.
		return new PermissionsIterator( this );
	}
	
	@Override
	public IndexedInfo getIndexedInfo()
	{
		// Uses the inherited meta indexed info instead of a separate folder info object.
		return super.getMetaIndexedInfo();
	}
}
