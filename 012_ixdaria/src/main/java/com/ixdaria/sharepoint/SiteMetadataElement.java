/*
 * Builds the metadata entry for a site, named "meta" and stamped with the wall-clock time of
 * construction, from the site's URL, id and name.
 */
package com.ixdaria.sharepoint;

import java.util.Date;

// encapsulates SharePoint site metadata.
public class SiteMetadataElement extends EntityMetadataElement
{
	public SiteMetadataElement()
	{
	}
	
	public SiteMetadataElement(SiteInfo site, String parentPath, String parentName, MetaFolderFactory factory)
	{
		super(site, "meta", new Date().getTime(), site.getUrl(), site.getId(), site.getName(), parentPath, parentName, factory, ItemTypeCode.SITE);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointSiteElement.Metadata";
	}	
}
