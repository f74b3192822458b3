/*
 * Placeholder for site fields, typed DEFAULT_FIELDS and listed with a GroupIterator; defaultName
 * encodes the normalized type display name.
 */
package com.ixdaria.sharepoint;

public class FieldsDummyFolderElement extends AbstractDummyFolderElement
{
	public FieldsDummyFolderElement()
	{
	}
	
	public FieldsDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_FIELDS);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.Fields";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new GroupIterator(this);
	}
	
	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_FIELDS);
	}

	@Override
	public AbstractContent getContent()
	{
		// Uses the base createNode directly, so content is a DummyFolderItemBase whatever a
		// subclass does to createNode.
		return super.createNode();
	}

}
