/*
 * Wraps a single cloud destination that cannot be reassigned. It copies and compares by that
 * destination, and Office365Options builds on it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Objects;

public class CloudFileOptions
{
	protected final AbstractDestination destination;

	public CloudFileOptions(AbstractDestination destination)
	{
		this.destination = destination;
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	/**
	 * Clones the destination so the copy does not share it, and keeps null as null.
	 */
	public CloudFileOptions copy()
	{
		return new CloudFileOptions(destination != null ? destination.clone() : null);
	}

	/**
	 * Accepts subclasses such as Office365Options, and compares through the other's
	 * getDestination, where two null destinations count as equal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof CloudFileOptions))
		{
			return false;
		}

		CloudFileOptions option = (CloudFileOptions)other;

		return Objects.equals(this.destination, option.getDestination());
	}

	public Object clone()
	{
		return copy();
	}
}
