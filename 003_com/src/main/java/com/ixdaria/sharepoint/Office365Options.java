package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.util.Objects;

/**
 * Holds an Office365ExchangeOnlineDestination in the inherited field. getOffice365Destination
 * casts it back.
 */
public class Office365Options extends CloudFileOptions
{
	public Office365Options(Office365ExchangeOnlineDestination destination)
	{
		super(destination);
	}

	public Office365ExchangeOnlineDestination getOffice365Destination()
	{
		return (Office365ExchangeOnlineDestination) destination;
	}
	
	/**
	 * Clones through the typed getter so the result is again an Office365Options. A null
	 * destination stays null.
	 */
	public Office365Options copyDestination()
	{
		Office365ExchangeOnlineDestination destination = getOffice365Destination();
		return new Office365Options(destination != null ? destination.clone() : null);
	}

	public boolean equals(Object other)
	{
		// Requires an Office365Options, so a plain CloudFileOptions never equals this one, even
		// with the same destination.
		if (!(other instanceof Office365Options))
		{
			return false;
		}

		Office365Options option = (Office365Options)other;

		return Objects.equals(this.destination, option.getOffice365Destination());
	}

	// Override the method in CloudFileOptions for getting the copied destination
	public CloudFileOptions copy()
	{
		return copyDestination();
	}

	// Override the method in CloudFileOptions for getting the destination
	public AbstractDestination getDestination()
	{
		return getOffice365Destination();
	}
	
	// Override the method in CloudFileOptions for getting the cloned destination
	public Object clone()
	{
		return copyDestination();
	}
}
