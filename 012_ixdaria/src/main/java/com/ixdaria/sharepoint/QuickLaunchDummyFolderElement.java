/*
 * Placeholder for the quick launch navigation, typed DEFAULT_QUICK_LAUNCH; it lists entries with a
 * SharePointNavigationIterator created with true, and its content comes from the base createNode.
 */
package com.ixdaria.sharepoint;

public class QuickLaunchDummyFolderElement extends AbstractDummyFolderElement
{
	public QuickLaunchDummyFolderElement()
	{
	}
	
	public QuickLaunchDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_QUICK_LAUNCH);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.QuickLaunch";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new SharePointNavigationIterator(this, true);
	}

	@Override
	public AbstractContent getContent()
	{
		return super.createNode();
	}

}
