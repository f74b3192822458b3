/*
 * Placeholder for a hidden meta folder whose name is supplied by the caller rather than derived
 * from the type. It offers no iterator, and its nodes are HiddenMetaFolderItem instances.
 */
package com.ixdaria.sharepoint;

public class MetaHiddenFolderDummyElement extends AbstractFolderDummyElement
{
	public MetaHiddenFolderDummyElement()
	{
	}
	
	public MetaHiddenFolderDummyElement(String prefixedName, String parentPath, String name, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		// The caller's name serves as both name and display name.
		super(name, prefixedName, parentPath, name, parentUrl, parentTitle, manager, SiteObjectType.META_HIDDEN_FOLDER);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.MetaHiddenFolder";
	}

	@Override
	public ListingIterator createIterator()
	{
		// Returns no iterator, so callers must handle null.
		return null;
	}

	@Override
	public DummyFolderItem createDefaultNode()
	{
		// HiddenMetaFolderItem matches every filter, and both createNode and getContent return it
		// through this method.
		return new HiddenMetaFolderItem();
	}
	
	@Override
	public IndexedInfo createNode()
	{
		return createDefaultNode();
	}
	
	@Override
	public AbstractContent getContent()
	{
		return createDefaultNode();
	}
}
