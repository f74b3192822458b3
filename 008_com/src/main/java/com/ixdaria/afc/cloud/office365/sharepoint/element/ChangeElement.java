/*
 * Wraps a ChangeEntry as a SharePoint element so a change can be handled like the other elements.
 * The constructor passes the entry's describe() text to the base constructor, and getChange
 * returns the entry itself.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.renronor.share.ChangeEntry;

public class ChangeElement extends BasicElement
{
	/**
	 * Null when the element was built through the no-argument constructor.
	 */
	private ChangeEntry change;

	public ChangeElement()
	{
	}

	public ChangeElement( ChangeEntry change, String sSiteUrl, String sRelativeUrl, String sLastModified, String sId, SharePointBaseManager mgr )
	{
		// change is dereferenced before anything is stored, so a null entry fails here with a
		// NullPointerException.
		super( change.describe(), sSiteUrl, sRelativeUrl, sLastModified, sId, mgr );
		this.change = change;
	}

	@Override
	public String getElementType()
	{
		return "SharePointChangeElement";
	}

	public ChangeEntry getChange()
	{
		return change;
	}

	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return null;
	}
}
