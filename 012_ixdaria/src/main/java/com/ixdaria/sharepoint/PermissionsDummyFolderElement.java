/*
 * Placeholder for site permissions, typed DEFAULT_PERMISSIONS and listed with a
 * SharePointListIterator; getContent builds a DummyFolderItemBase through the base createNode.
 */
package com.ixdaria.sharepoint;

public class PermissionsDummyFolderElement extends AbstractDummyFolderElement
{
	public PermissionsDummyFolderElement()
	{
	}
	
	public PermissionsDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_PERMISSIONS);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.Permissions";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new SharePointListIterator(this);
	}

	@Override
	public AbstractContent getContent()
	{
		return super.createNode();
	}
}
