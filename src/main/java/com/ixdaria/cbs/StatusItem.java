package com.ixdaria.cbs;

/**
 * One named part of a tree (a path level, a component); id is the text that identifies it.
 */
public class StatusItem
{
	protected String id;

	protected String status;

	/** The state text of the item; a subclass that works it out (ExchangeEntry) overrides this. */
	public String getStatus()
	{
		return status;
	}
}
