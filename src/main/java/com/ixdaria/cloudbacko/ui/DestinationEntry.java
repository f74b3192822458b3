package com.ixdaria.cloudbacko.ui;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * A destination of the backup set that an edited or new destination clashes with (the destination
 * panel's duplicate checks, DestinationHelper.findDuplicate/findDuplicateAccessInfo).
 */
public class DestinationEntry
{
	private final AbstractDestination destination;

	public DestinationEntry(AbstractDestination destination)
	{
		this.destination = destination;
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	public String getName()
	{
		return destination.getName();
	}
}
