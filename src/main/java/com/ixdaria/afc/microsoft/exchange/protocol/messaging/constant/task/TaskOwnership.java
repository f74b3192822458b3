/*
 * Three task ownership states, each carrying a fixed integer code that getValue returns.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task;

public enum TaskOwnership
{
	NotAssigned(0x00000000), AssignerCopy(0x00000001), AssigneeCopy(0x00000002);

	private int iVal;

	TaskOwnership(int iVal)
	{
		this.iVal = iVal;
	}

	public int getValue()
	{
		return iVal;
	}
}
