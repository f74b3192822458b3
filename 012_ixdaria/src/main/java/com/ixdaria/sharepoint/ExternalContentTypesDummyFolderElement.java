/*
 * Placeholder for external content types, typed DEFAULT_EXTERNAL_CONTENT_TYPES and listed with a
 * MixedIterator; it has no defaultName, and its nodes and content are DummyFolderItem instances.
 */
package com.ixdaria.sharepoint;

public class ExternalContentTypesDummyFolderElement extends AbstractFolderDummyElement
{
	public ExternalContentTypesDummyFolderElement()
	{
	}
	
	public ExternalContentTypesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_EXTERNAL_CONTENT_TYPES);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.ExternalContentTypes";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new MixedIterator(this);
	}
}
