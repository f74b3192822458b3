/*
 * Task copy roles numbered 0 to 2 in declaration order.
 */
package com.ixdaria.sharepoint;

public enum TaskCopyType
{
	NotAssigned(0),
	AssignerCopy(1),
	AsigneeCopy(2);

	private int value;

	TaskCopyType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
