package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task;

/**
 * PidLidTaskHistory values (MS-OXOTASK), as the flattened sharepoint.TaskChangeType holds them.
 */
public enum TaskHistory
{
	NoChanges(0), Accepted(1), Rejected(2), OtherChanged(3), DueDateChanged(4), Assigned(5);

	private int value;

	TaskHistory(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
