/*
 * DestinationHolder restricted to an Office 365 Exchange Online destination. The constructor
 * accepts only that type, and getDestination returns the same object through
 * getOffice365Destination. copy and clone both go through copyOffice365, so duplicates keep this
 * class and get a cloned destination. hashCode is inherited and hashes the same field equals
 * compares.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.util.Objects;

public class Office365DestinationHolder extends DestinationHolder
{
	public Office365DestinationHolder(Office365ExchangeOnlineDestination destination)
	{
		super(destination);
	}

	public Office365ExchangeOnlineDestination getOffice365Destination()
	{
		// The cast always succeeds, because the only constructor accepts this type.
		return (Office365ExchangeOnlineDestination)destination;
	}

	public Office365DestinationHolder copyOffice365()
	{
		Office365ExchangeOnlineDestination destination = this.getOffice365Destination();
		// A null destination is carried over as null; any other destination is cloned.
		return new Office365DestinationHolder(destination != null ? destination.clone() : null);
	}

	@Override
	public boolean equals(Object o)
	{
		// A plain DestinationHolder is never equal from this side, even with the same destination.
		if(!(o instanceof Office365DestinationHolder))
			return false;
		Office365DestinationHolder other = (Office365DestinationHolder)o;
		return Objects.equals(this.destination, other.getOffice365Destination());
	}

	@Override
	public DestinationHolder copy()
	{
		return this.copyOffice365();
	}

	@Override
	public AbstractDestination getDestination()
	{
		return this.getOffice365Destination();
	}

	@Override
	public Object clone()
	{
		return this.copyOffice365();
	}
}
