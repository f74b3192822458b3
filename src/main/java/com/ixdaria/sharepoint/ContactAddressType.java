/*
 * Address kinds, each with a fixed integer code returned by getCode.
 */
package com.ixdaria.sharepoint;

public enum ContactAddressType
{
	NotSet(0), Home(1), Work(2), Other(3);

	private int code;

	private ContactAddressType(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
