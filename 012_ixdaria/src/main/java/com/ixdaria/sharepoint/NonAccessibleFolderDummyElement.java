/*
 * Placeholder for a folder that cannot be opened, named by the caller and typed
 * NON_ACCESSIBLE_FOLDER. It returns no iterator, and withNonAccessibleName produces the encoded
 * name for such a folder.
 */
package com.ixdaria.sharepoint;

public class NonAccessibleFolderDummyElement extends AbstractFolderDummyElement
{
	public NonAccessibleFolderDummyElement()
	{
	}
	
	public NonAccessibleFolderDummyElement(String prefixedName, String parentPath, String name, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(name, prefixedName, parentPath, name, parentUrl, parentTitle, manager, SiteObjectType.NON_ACCESSIBLE_FOLDER);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.NonAccessibleFolder";
	}

	@Override
	public ListingIterator createIterator()
	{
		// Returns null, so listing code must handle the absence of an iterator.
		return null;
	}
	
	public static String withNonAccessibleName(String name)
	{
		return encodeName(name, SiteObjectType.NON_ACCESSIBLE_FOLDER);
	}
	
}
