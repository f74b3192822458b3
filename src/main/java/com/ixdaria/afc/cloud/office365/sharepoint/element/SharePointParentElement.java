// Written for this build: the SharePoint element that has children (site, list, folder, typed folder); createIterator lists them. Members taken from its callers and subclasses.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.backup.cmd.SharePointIterator;

public abstract class SharePointParentElement extends SharePointElement
{
	public SharePointParentElement()
	{
		super();
	}

	protected SharePointParentElement(String sName, FileSystemObjectType fsoType, long lLastModified, String sSiteUrl, String sRelativeUrl,
			String sDisplayName, String sId, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr)
	{
		super(sName, fsoType, lLastModified, sSiteUrl, sRelativeUrl, sDisplayName, sId, sParentPath, sParentDisplayPath, mgr);
	}

	/** An iterator over this element's children. */
	public abstract SharePointIterator<SharePointAttribute, ?> createIterator();
}
