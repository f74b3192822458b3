/*
 * Default option settings, built by passing null and true to the BaseSettings constructor.
 */
package com.ixdaria.autoupdate;

public class DefaultSettings
extends BaseSettings
{
	/**
	 * Constructor
	 */
	public DefaultSettings()
	{
		super(null, true);
	}
}
