/*
 * Placeholder for hidden fields, typed DEFAULT_HIDDEN_FIELDS and listed with a GroupIterator as
 * visible fields are. Its nodes and content are DummyFolderItem instances, whose matches returns
 * false for every filter.
 */
package com.ixdaria.sharepoint;

public class HiddenFieldsDummyFolderElement extends AbstractFolderDummyElement
{
	public HiddenFieldsDummyFolderElement()
	{
	}
	
	public HiddenFieldsDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_HIDDEN_FIELDS);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.HiddenFields";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new GroupIterator(this);
	}
	
	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_HIDDEN_FIELDS);
	}
}
