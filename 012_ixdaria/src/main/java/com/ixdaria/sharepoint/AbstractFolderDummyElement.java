package com.ixdaria.sharepoint;

/**
 * Base for placeholder folders whose nodes come from createDefaultNode, so a subclass changes both
 * createNode and getContent by overriding that one method.
 */
public abstract class AbstractFolderDummyElement extends AbstractDummyFolderElement
{
	public AbstractFolderDummyElement()
	{
	}
	
	AbstractFolderDummyElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager, SiteObjectType type)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, type);
	}
	
	AbstractFolderDummyElement(String name, String prefixedName, String parentPath, String displayName, String parentUrl, String parentTitle, MetaFolderFactory manager, SiteObjectType type)
	{
		super(name, prefixedName, parentPath, displayName, parentUrl, parentTitle, manager, type);
	}
	
	/**
	 * Return a new instance of {@link DummyFolderItem}
	 */
	public DummyFolderItem createDefaultNode()
	{
		return new DummyFolderItem();
	}
	
	/**
	 * Return a new instance of {@link DummyFolderItem}.
	 * <p>
	 * Call {@link #createDefaultNode()}.
	 */
	@Override
	public IndexedInfo createNode()
	{
		return createDefaultNode();
	}
	
	/**
	 * Return a new instance of {@link DummyFolderItem}.
	 * <p>
	 * Call {@link #createDefaultNode()}.
	 */
	@Override
	public AbstractContent getContent()
	{
		return createDefaultNode();
	}
}
