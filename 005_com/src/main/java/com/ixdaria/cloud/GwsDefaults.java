/*
 * Directory options that report themselves disabled and give no description.
 */
package com.ixdaria.cloud;

class GwsDefaults extends DirectoryOptions
{
	GwsDefaults(String name)
	{
		super(name);
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getDescription()
	{
		return null;
	}
}
