// Written for this build: Office365BackupMgr.verifySiteCollectionsExist throws it when selected
// site collections of a restore are no longer in the tenant; members taken from that caller.
package com.ixdaria.afc.cloud.office365;

import java.util.Collection;
import java.util.Collections;

/**
 * Signals that items selected for restore no longer exist in Office 365. It carries the missing
 * items (the backed-up entries, as given) with the message.
 */
public class ItemNotExistException extends Office365Exception
{
	private final Collection<?> items;

	public ItemNotExistException(Collection<?> items, String message)
	{
		super(message);
		this.items = items != null ? items : Collections.emptyList();
	}

	/** The missing items, in the collection the thrower gave. */
	public Collection<?> getItems()
	{
		return items;
	}
}
