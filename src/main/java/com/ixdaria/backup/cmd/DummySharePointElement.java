/*
 * Minimal SharePoint element that holds only a manager, a site URL and a parent path, and serves
 * as the parent element of SharePointChangesSiteIterator. The full path and the display path both
 * resolve to the parent path. Description and indexed info are not supported and throw.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

class DummySharePointElement extends SharePointElement
{
	DummySharePointElement(SharePointBaseManager manager, String sSiteUrl, String sParentPath)
	{
		setManager(manager);
		this.sSiteUrl = sSiteUrl;
		this.sParentPath = sParentPath;		
		// The display path is set to the same value as the parent path.
		sParentDisplayPath = sParentPath;
	}

	@Override
	public String getFullPath()
	{
		return sParentPath; 
	}

	@Override
	public String getDisplayPath()
	{
		return sParentDisplayPath; 
	}

	@Override
	public String getDescription()
	{
		// Any caller that reads the description gets a RuntimeException.
		throw new RuntimeException("Operation \"getType\" not support");
	}
	
	@Override
	public IndexedInfo getIndexedInfo() 
	{
		throw new RuntimeException("Operation \"getIndexedInfo\" not support");
	}
	
	@Override
	public String getElementType()
	{
		// Fixed label naming the iterator this element serves.
		return "DummyElement - SharePointChangesSiteIterator";
	}
	
}
