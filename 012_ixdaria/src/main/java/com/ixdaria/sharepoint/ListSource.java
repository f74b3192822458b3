/*
 * Wraps a ListItemData and, when details are requested, fills it from the site before returning
 * it.
 */
package com.ixdaria.sharepoint;

// encapsulates a list item.
public class ListSource extends ElementLoader
{
	public static SerializationMode PARAMS = new SerializationMode(0);

	private ListItemData item;

	public ListSource(ListItemData item)
	{
		this.item = item;
	}

	public ListItemData loadItem(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details) throws ServiceException2
	{
		// Details are loaded into the wrapped object itself, so later calls return the enriched
		// item even with details false; pageSize plays no part.
		if (details)
			site.getConnection().getClient().loadItemDetails(site.getDisplayName(), item, new ServiceOption(site.getConfig(), params));  

		return item;
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details) throws ServiceException2
	{
		return loadItem(site, pageSize, params, details);
	}
}
