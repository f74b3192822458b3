/*
 * Represents a site-level dummy folder of type DEFAULT_QUICK_LAUNCH whose attributes come from a
 * NavigationIterator built with the flag true. TopNavigationBarFolderElement uses the same
 * iterator class with false, and that flag is the only difference between their builders.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.NavigationIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

/**
 * InnerMost Folder with no parent
 * <p>
 */
public class QuickLaunchFolderElement extends SiteDummyFolderElement
{
	public QuickLaunchFolderElement()
	{
		super();
	}
	
	public QuickLaunchFolderElement( String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// DEFAULT_QUICK_LAUNCH is fixed here, so every instance carries that folder type.
		super( sSiteUrl, sRelativeUrl, sLastModified, sId, mgr, FolderType.DEFAULT_QUICK_LAUNCH );
	}
	
	@Override
	public String getElementType()
	{
		return "SharePointDummyFolderElement.QuickLaunch";
	}
	
	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		// The true flag is the only thing that separates this builder from the top navigation bar
		// folder's, which passes false.
		return new NavigationIterator( this, true  );
	}
	
	@Override
	public IndexedInfo getIndexedInfo()
	{
		// Returns the inherited meta indexed info instead of a folder-specific one.
		return super.getMetaIndexedInfo();
	}
}
