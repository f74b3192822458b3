/*
 * Wraps one destination so it can be copied and compared by value. copy and clone build a new
 * holder around a clone of the destination. equals and hashCode both defer to the destination, so
 * two holders with null destinations are equal.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Objects;

public class DestinationHolder
{

	protected final AbstractDestination destination;

	public DestinationHolder(AbstractDestination destination)
	{
		this.destination = destination;
	}

	public AbstractDestination getDestination()
	{
		return this.destination;
	}

	public DestinationHolder copy()
	{
		// A null destination stays null in the copy instead of being cloned.
		return new DestinationHolder(this.destination != null ? this.destination.clone() : null);
	}

	@Override
	public boolean equals(Object thatObj)
	{
		if(!(thatObj instanceof DestinationHolder))
		{
			return false;
		}

		DestinationHolder that = (DestinationHolder) thatObj;
		return Objects.equals(this.destination, that.getDestination());
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(this.destination);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}
