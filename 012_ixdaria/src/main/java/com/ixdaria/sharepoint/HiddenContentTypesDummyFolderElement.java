/*
 * Placeholder for hidden content types, typed DEFAULT_HIDDEN_CONTENT_TYPES and listed with the
 * same SharePointDataIterator as the visible one. Because it extends AbstractFolderDummyElement,
 * its nodes and content are DummyFolderItem instances, which match no search filter.
 */
package com.ixdaria.sharepoint;

public class HiddenContentTypesDummyFolderElement extends AbstractFolderDummyElement
{
	public HiddenContentTypesDummyFolderElement()
	{
	}
	
	public HiddenContentTypesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_HIDDEN_CONTENT_TYPES);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.HiddenContentTypes";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new SharePointDataIterator(this);
	}
	
	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_HIDDEN_CONTENT_TYPES);
	}
}
