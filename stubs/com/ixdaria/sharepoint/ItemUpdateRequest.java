// Stand-in for the bundled EWS library's item change reference (ItemUpdateRequest): the id of an item to update, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A request to update one item, keyed by the item's id; callers keep it as a map key and send a
 * list of them to the service's updateItems. toString gives the EWS ItemChange element (the item's
 * id and its update).
 */
public class ItemUpdateRequest
{
	private final FileEntry3 itemId;
	private final ItemUpdate update;

	public ItemUpdateRequest(FileEntry3 itemId)
	{
		this(itemId, null);
	}

	public ItemUpdateRequest(FileEntry3 itemId, ItemUpdate update)
	{
		this.itemId = itemId;
		this.update = update;
	}

	public FileEntry3 getItemId()
	{
		return itemId;
	}

	@Override
	public String toString()
	{
		return "<t:ItemChange>" + itemId.toXml() + "<t:Updates>" + (update != null ? update.toString() : "") + "</t:Updates></t:ItemChange>";
	}
}
