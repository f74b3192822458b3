/*
 * Wraps a SiteElement as a SharePoint attribute, handing it to the parent constructor and casting
 * getElement's result back to SiteElement.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.obcs.SiteElement;

public class SharePointManager$SharePointTopSiteAttribute extends SharePointAttribute
{
	protected SharePointManager$SharePointTopSiteAttribute(SiteElement attributeList)
	{
		super(attributeList);
	}

	@Override
	public SiteElement getElement()
	{
		return (SiteElement)super.getElement();
	}
}
