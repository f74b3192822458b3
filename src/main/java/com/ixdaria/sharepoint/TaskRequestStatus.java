/*
 * Task request states 0 to 5, declared in numeric order so ordinal equals value.
 */
package com.ixdaria.sharepoint;

public enum TaskRequestStatus
{
	NotAssigned(0),
	TaskRequestEmbedded(1),
	Accepted(2),
	Rejected(3),
	TaskUpdateEmbedded(4),
	SelfDelegation(5);

	private int value;

	TaskRequestStatus(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
