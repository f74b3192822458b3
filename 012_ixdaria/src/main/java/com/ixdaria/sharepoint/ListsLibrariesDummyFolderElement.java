/*
 * Placeholder for a site's lists and libraries, typed DEFAULT_LISTS_LIBRARIES and listed with a
 * ListsLibrariesIterator; defaultName encodes the normalized type display name.
 */
package com.ixdaria.sharepoint;

public class ListsLibrariesDummyFolderElement extends AbstractDummyFolderElement
{
	public ListsLibrariesDummyFolderElement()
	{
	}

	public ListsLibrariesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_LISTS_LIBRARIES);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.ListsLibraries";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new ListsLibrariesIterator(this);
	}

	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_LISTS_LIBRARIES);
	}

	@Override
	public AbstractContent getContent()
	{
		// Calls the base createNode directly, so content is a DummyFolderItemBase even if a
		// subclass overrides createNode.
		return super.createNode();
	}
}
