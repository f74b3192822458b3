/*
 * Response states numbered 0 to 3 in declaration order, so ordinal equals value.
 */
package com.ixdaria.sharepoint;

public enum ResponseStatus
{
	NotAssigned(0),
	Unknown(1),
	Accepted(2),
	Rejected(3);

	private int value;

	ResponseStatus(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
