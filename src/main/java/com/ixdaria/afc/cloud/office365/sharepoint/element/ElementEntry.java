/*
 * Holds a SharePoint metadata element together with its relative path and its display relative
 * path, and is Serializable so entries can be stored with the element.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListItem;

import java.io.Serializable;

/**
 * Helper class to store SharePointElement Entry
 *
 */
public class ElementEntry implements Serializable
{
	/**
	 * The fields are package-private and have no accessors, so only code in this package reads
	 * them.
	 */
	String sRelativePath;
	String sDisplayRelativePath;
	
	SharePointMetadataElement<?, ListItem> element;

	public ElementEntry()
	{
		super();
	}

	public ElementEntry( String sRelativeUrl, String sDisplayName, SharePointMetadataElement<?, ListItem> element )
	{
		super();
		this.sRelativePath			= sRelativeUrl;
		this.sDisplayRelativePath	= sDisplayName;
		this.element				= element;
	}

}
