// Stand-in for the bundled EWS library's item change reference (ItemUpdateRequest): the id of an item to update, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A request to update one item, keyed by the item's id; callers keep it as a map key and send a
 * list of them to the service's updateItems.
 */
public class ItemUpdateRequest
{
	private final FileEntry3 itemId;

	public ItemUpdateRequest(FileEntry3 itemId)
	{
		this.itemId = itemId;
	}

	public FileEntry3 getItemId()
	{
		return itemId;
	}
}
