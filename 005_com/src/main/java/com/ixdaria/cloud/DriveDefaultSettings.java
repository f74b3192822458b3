/*
 * Settings used by DriveManager that are never locked and whose null value is null.
 */
package com.ixdaria.cloud;

class DriveDefaultSettings extends LogCategory
{
	DriveDefaultSettings(String caller)
	{
		super(caller);
	}

	@Override
	public boolean isLocked()
	{
		return false;
	}

	@Override
	public String getNullValue()
	{
		return null;
	}
}
