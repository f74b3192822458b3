/*
 * Wraps a cloud destination. copy clones it, and equals and hashCode compare it null-safely
 * through Objects.
 */
package com.ixdaria.sharepoint;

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
		return destination;
	}

	public DestinationHolder copy()
	{
		// A null destination stays null in the copy; any other destination is cloned, not shared.
		return new DestinationHolder(destination != null ? destination.clone() : null);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof DestinationHolder))
		{
			return false;
		}
		DestinationHolder other = (DestinationHolder)o;
		return Objects.equals(this.destination, other.getDestination());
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
