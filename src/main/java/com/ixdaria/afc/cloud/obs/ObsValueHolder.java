/*
 * Mutable holder for one string; setValue stores it and returns the same value.
 */
package com.ixdaria.afc.cloud.obs;

public class ObsValueHolder
{
	public String value;

	public String setValue(String value)
	{
		this.value = value;
		return value;
	}
}
