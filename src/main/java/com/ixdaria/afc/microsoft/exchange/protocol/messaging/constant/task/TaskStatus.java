package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task;

/**
 * PidLidTaskStatus values (MS-OXOTASK), as the flattened sharepoint.TaskStatus holds them.
 */
public enum TaskStatus
{
	NotStarted(0), InProgress(1), Completed(2), Waiting(3), Deferred(4);

	private int value;

	TaskStatus(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
