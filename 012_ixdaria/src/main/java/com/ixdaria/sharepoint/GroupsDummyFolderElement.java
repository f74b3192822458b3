/*
 * Placeholder for site groups, typed DEFAULT_GROUPS and listed with a UserIterator. It has no
 * defaultName, and getContent builds a DummyFolderItemBase through the base createNode.
 */
package com.ixdaria.sharepoint;

public class GroupsDummyFolderElement extends AbstractDummyFolderElement
{
	public GroupsDummyFolderElement()
	{
	}
	
	public GroupsDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_GROUPS);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.Groups";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new UserIterator(this);
	}

	@Override
	public AbstractContent getContent()
	{
		return super.createNode();
	}

}
