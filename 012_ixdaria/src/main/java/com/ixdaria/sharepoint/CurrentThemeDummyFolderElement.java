/*
 * Placeholder for a site's current theme, typed DEFAULT_CURRENT_THEME and listed with a
 * FileIterator. createItem builds a fresh CurrentThemeItem, and both createNode and getContent go
 * through it, so a change to createItem changes both.
 */
package com.ixdaria.sharepoint;

public class CurrentThemeDummyFolderElement extends AbstractDummyFolderElement
{
	public CurrentThemeDummyFolderElement()
	{
	}
	
	public CurrentThemeDummyFolderElement(String prefixedName, String parentPath, String parentUrl, String parentTitle, MetaFolderFactory manager)
	{
		super(prefixedName, parentPath, parentUrl, parentTitle, manager, SiteObjectType.DEFAULT_CURRENT_THEME);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointDummyFolderElement.CurrentTheme";
	}

	@Override
	public ListingIterator createIterator()
	{
		return new FileIterator(this);
	}
	
	public CurrentThemeItem createItem()
	{
		return new CurrentThemeItem();
	}
	
	@Override
	public IndexedInfo createNode()
	{
		return createItem();
	}

	@Override
	public AbstractContent getContent()
	{
		return createItem();
	}
}
