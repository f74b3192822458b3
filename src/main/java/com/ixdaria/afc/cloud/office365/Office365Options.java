// Written for this build: the backup options an Office 365 attribute carries (the Office 365 destination of the backup set); after 003's flattened copy sharepoint.Office365Options, holding the destination itself (as the built AbstractDestination: the Office 365 destination class of 011 belongs to another settings model, com.ixdaria.blockdb, and no caller asks for its own type).
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Objects;

public class Office365Options
{
	protected final AbstractDestination destination;

	public Office365Options(AbstractDestination destination)
	{
		this.destination = destination;
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	/** A copy holding a clone of the destination; a null destination stays null. */
	public Office365Options copyDestination()
	{
		return new Office365Options(destination != null ? destination.clone() : null);
	}

	public Office365Options copy()
	{
		return copyDestination();
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Office365Options))
		{
			return false;
		}
		return Objects.equals(this.destination, ((Office365Options) other).getDestination());
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(destination);
	}

	@Override
	public Object clone()
	{
		return copyDestination();
	}
}
