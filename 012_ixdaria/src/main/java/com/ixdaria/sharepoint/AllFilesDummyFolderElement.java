/*
 * Placeholder for a site's all-files view, typed DEFAULT_ALL_FILES and listed with a
 * SharePointFolderIterator; its nodes and content are DummyFolderItem instances from
 * AbstractFolderDummyElement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class AllFilesDummyFolderElement extends AbstractFolderDummyElement
{
	public AllFilesDummyFolderElement()
	{
	}
	
	public AllFilesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		// parentPath is trimmed of slashes at both ends and then given one leading slash, so
		// "a/b/" becomes "/a/b".
		super(prefixedName, "/" + StringUtil.removeLeading(StringUtil.removeTrailing(parentPath, "/"), "/"), parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_ALL_FILES);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.AllFiles";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new SharePointFolderIterator(this);
	}
	
	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_ALL_FILES);
	}
}
