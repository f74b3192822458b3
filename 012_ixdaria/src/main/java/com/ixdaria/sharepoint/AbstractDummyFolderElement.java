/*
 * Base for placeholder folder elements whose name and display name come from a SiteObjectType, so
 * no server object backs them. The short constructor derives both names from the type and forwards
 * to the full one. getContent returns whatever createNode builds, so a subclass that overrides
 * only createNode changes its content too.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractDummyFolderElement extends SharePointFolderElementBase
{
	public AbstractDummyFolderElement()
	{
	}
	
	AbstractDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager, SiteObjectType type)
	{
		// The stored name is the normalized type display name, while the raw type display name is
		// passed as the display name.
		this(resolveName(type), prefixedName, parentPath, type.getDisplayName(), parentUrl, parentTitle, manager, type);
	}
	
	AbstractDummyFolderElement(String name, String prefixedName, String parentPath, String displayName, String parentUrl, String parentTitle, MetaFolderFactory manager, SiteObjectType type)
	{
		// The name goes to the superclass twice, as the first and the sixth argument, with a fixed
		// 0L as the second.
		super(name, 0L, prefixedName, parentPath, displayName, name, parentUrl, parentTitle, manager, type);
	}

	public IndexedInfo createNode()
	{
		return new DummyFolderItemBase();
	}
	
	protected static String nameFor(SiteObjectType type)
	{
		// Uses the same normalization as the constructor before encoding with the type, so static
		// default names start from the name the constructor stores.
		return encodeName(resolveName(type), type);
	}
	
	private static String resolveName(SiteObjectType type)
	{
		return normalizeName(type.getDisplayName());
	}
	
	@Override
	public AbstractContent getContent()
	{
		return createNode();
	}
}
