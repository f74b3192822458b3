/*
 * Placeholder for site content types, typed DEFAULT_CONTENT_TYPES and listed with a
 * SharePointDataIterator; defaultName encodes the normalized type display name.
 */
package com.ixdaria.sharepoint;

public class ContentTypesDummyFolderElement extends AbstractDummyFolderElement
{
	public ContentTypesDummyFolderElement()
	{
	}
	
	public ContentTypesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_CONTENT_TYPES);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.ContentTypes";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new SharePointDataIterator(this);
	}
	
	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_CONTENT_TYPES);
	}

	@Override
	public AbstractContent getContent()
	{
		// Calls the base createNode directly, so content is a DummyFolderItemBase even if a
		// subclass overrides createNode.
		return super.createNode();
	}
}
