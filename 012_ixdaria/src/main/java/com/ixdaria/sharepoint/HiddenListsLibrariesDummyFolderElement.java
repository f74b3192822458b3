/*
 * Placeholder for hidden lists and libraries, using the same ListsLibrariesIterator as the visible
 * variant. It differs in its type, DEFAULT_HIDDEN_LISTS_LIBRARIES, and in producing
 * DummyFolderItem nodes, which match no search filter.
 */
package com.ixdaria.sharepoint;

public class HiddenListsLibrariesDummyFolderElement extends AbstractFolderDummyElement
{
	public HiddenListsLibrariesDummyFolderElement()
	{
	}
	
	public HiddenListsLibrariesDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_HIDDEN_LISTS_LIBRARIES);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.HiddenListsLibraries";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new ListsLibrariesIterator(this);
	}

	public static String defaultName()
	{
		return nameFor(SiteObjectType.DEFAULT_HIDDEN_LISTS_LIBRARIES);
	}
}
