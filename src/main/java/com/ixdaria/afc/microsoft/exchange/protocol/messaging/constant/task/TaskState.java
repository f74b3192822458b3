package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task;

/**
 * PidLidTaskState values (MS-OXOTASK), as the flattened sharepoint.TaskRecordType holds them.
 */
public enum TaskState
{
	NotAssigned(1), AssignedAssigneeCopy(2), AssignedAssignerCopy(3), RejectedAssignerCopy(4), TaskRejectionEmbedded(0);

	private int value;

	TaskState(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
