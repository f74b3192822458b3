/*
 * Element for one list item or list folder item, with its type chosen from the item's folder flag.
 * Names depend on whether the list's controller is hidden. Hidden lists use the item's name; other
 * lists use its title for the encoded name and its relative name for the relative path. The size
 * comes from the item's version info. The extra A, B and C values are the display name, the list
 * name and the item ID.
 */
package com.ixdaria.sharepoint;

public class SharePointListItemElement extends AbstractEntityElement
{

	/**
	 * Read once, when the class loads, from the system property. Any letter case of 'true' turns
	 * it on.
	 */
	static final boolean noVersioning = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement.nover"));

	private ListElementInfo metadata;

	public SharePointListItemElement()
	{
		super();
	}

	public SharePointListItemElement(ListItemInfo item, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(item, getEncodedName(metadata, item), getItemSize(item), folder, item.getGuid(), getRelativeName(metadata, item), String.valueOf(item.getItemId()), oid, id, metaFactory,
				item.isFolder() ? SiteObjectType.LIST_FOLDER_ITEM : SiteObjectType.LIST_ITEM);
		this.metadata = metadata;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListItemElement";
	}

	@Override
	public String getExtraA()
	{
		return getDisplayName();
	}

	@Override
	public String getExtraB()
	{
		return metadata.getName();
	}

	@Override
	public String getExtraC()
	{
		return String.valueOf(((ListItemInfo) getInfo()).getItemId());
	}

	@Override
	public ListingIterator getIterator()
	{
		// Children are not listed through this element, so any call throws.
		throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
	}

	public ListItemAttributes createAttributes(Source2 item)
	{
		// The item argument is ignored; the attributes always come from this element's own
		// ListItemInfo.
		return new ListItemAttributes((ListItemInfo) getInfo());
	}

	public ListElementInfo getMetadata()
	{
		return metadata;
	}

	protected static String getRelativeName(ListElementInfo metadata, ListItemInfo li)
	{
		return metadata.isHidden()
						? li.getName()
						: li.getRelativeName();
	}

	protected static String getEncodedName(ListElementInfo metadata, ListItemInfo li)
	{
		return encodeName(metadata.isHidden()
						? li.getName()
						: li.getTitle());
	}

	private static long getItemSize(ListItemInfo li)
	{
		SharePointVersionInfo vi = (li != null
					? li.getVersionInfo()
					: null);
		// Size is 0 when the item or its version info is null.
		return vi != null ? vi.getSize() : 0;
	}

	public static ListElementInfo getMetadataOf(AbstractSharePointItem element)
	{
		// Item, item-metadata and list elements each supply their controller from a different
		// member. Any other type throws, and a null element fails when getTypeName is called on
		// it.
		if (element instanceof SharePointListItemElement)
			return ((SharePointListItemElement) element).metadata;
		else if (element instanceof ListItemMetadataElement)
			return ((ListItemMetadataElement) element).manager;
		else if (element instanceof SharePointListElement)
			return ((SharePointListElement) element).getDependencyController();
		else
			throw new RuntimeException("[SharePointListItemElement.getDependencyController] Invalid element '" + element.getTypeName() + "'");
	}

	@Override
	public IndexedInfo createInfo(SerializableEntity src)
	{
		return createAttributes((Source2) src);
	}

}
